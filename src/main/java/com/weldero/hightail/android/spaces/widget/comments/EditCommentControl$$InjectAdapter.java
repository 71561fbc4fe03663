/*
 * Fills the five injected fields of an EditCommentControl from Dagger bindings. The linker first
 * calls attach, which looks up one binding per field by its fully qualified type name, and
 * getDependencies reports those same bindings to the graph. injectMembers only works after attach
 * has run, because it delegates to injectFields, which copies each binding's current value into
 * the matching public field of the target view.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import com.weldero.hightail.android.spaces.resources.AnnotationResource;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class EditCommentControl$$InjectAdapter extends Binding<EditCommentControl> implements MembersInjector<EditCommentControl> {
	private Binding<AnnotationResource> annotationResourceBinding;
	private Binding<SearchResource> searchResourceBinding;
	private Binding<UserResource> userResourceBinding;
	private Binding<EventBus> eventBusBinding;
	private Binding<LogService> logServiceBinding;


	public EditCommentControl$$InjectAdapter() {
		// The null first key means this binding provides no instance itself, only members
		// injection under the "members/" key; false marks it as not a singleton.
		super(null, "members/com.weldero.hightail.android.spaces.widget.comments.EditCommentControl", false, EditCommentControl.class);
	}
	@Override
    public void injectMembers(EditCommentControl object) {
		injectFields(object);	}
	@Override
	public void attach(Linker linker) {
		// Each key is the dependency's class name; EditCommentControl.class is passed as the
		// requester, and this adapter's class loader resolves the type.
		annotationResourceBinding = (Binding<AnnotationResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AnnotationResource", EditCommentControl.class, getClass().getClassLoader());
		searchResourceBinding = (Binding<SearchResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SearchResource", EditCommentControl.class, getClass().getClassLoader());
		userResourceBinding = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", EditCommentControl.class, getClass().getClassLoader());
		eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", EditCommentControl.class, getClass().getClassLoader());
		logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", EditCommentControl.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> dependencies) {
		dependencies.add(annotationResourceBinding);
		dependencies.add(searchResourceBinding);
		dependencies.add(userResourceBinding);
		dependencies.add(eventBusBinding);
		dependencies.add(logServiceBinding);
	}

    /**
     * Values are assigned straight onto the target, so these fields must stay public in
     * EditCommentControl; a binding left null by a skipped attach would throw here.
     */
    public void injectFields(EditCommentControl object) {
		object.annotationResource = annotationResourceBinding.get();
		object.searchResource = searchResourceBinding.get();
		object.userResource = userResourceBinding.get();
		object.eventBus = eventBusBinding.get();
		object.logService = logServiceBinding.get();
	}

}
