/*
 * Fills the LogService field of CommentListView through Dagger's runtime binding graph. attach
 * resolves the binding, getDependencies reports it, and injectFields copies its value into the
 * view. attach must run before injectFields.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CommentListView$$InjectAdapter extends Binding<CommentListView> implements MembersInjector<CommentListView> {
    private Binding<LogService> logServiceBinding;

    @Override
    public void injectMembers(CommentListView object) {
        injectFields(object);
    }

    public CommentListView$$InjectAdapter() {
        // The null provide key and false flag make this a non-singleton binding that only injects
        // members into an existing list view.
        super(null, "members/com.weldero.hightail.android.spaces.widget.comments.CommentListView", false, CommentListView.class);
    }

    @Override
    public void attach(Linker linker) {
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", CommentListView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> required, Set<Binding<?>> dependencies) {
        dependencies.add(logServiceBinding);
    }

    public void injectFields(CommentListView object) {
        object.logService = logServiceBinding.get();
    }
}
