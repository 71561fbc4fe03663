/*
 * Fills the four injected dependencies of ZiplineContainer2 for Dagger's runtime graph. attach
 * looks up a binding by key for each one, and getDependencies lists all four so the linker
 * resolves them before injection. injectMembers assigns the three direct fields from their
 * bindings, then hands the object to the OverlayScalableRecyclerView members binding so the
 * superclass's injectable members are filled as well. attach must run before injectMembers,
 * because the binding fields are null until then.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.layout.OverlayScalableRecyclerView;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A binding for members of {@link ZiplineContainer2}.
 * @see ZiplineContainer2
 */
public final class ZiplineContainer2$$InjectAdapter extends Binding<ZiplineContainer2> implements MembersInjector<ZiplineContainer2> {
    private Binding<FilePreviewResource> filePreviewResourceBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<LogService> logServiceBinding;
    private Binding<OverlayScalableRecyclerView> overlayViewBinding;

    public ZiplineContainer2$$InjectAdapter() {
        // The null provide key marks this as a members-only binding: Dagger calls it on a view
        // that already exists instead of creating one.
        super(null, "members/com.weldero.hightail.android.spaces.widget.zipline.ZiplineContainer2", false, ZiplineContainer2.class);
    }

    /**
    * Used internally to link bindings/providers together at run time
    * according to their dependency graph.
    */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        filePreviewResourceBinding = (Binding<FilePreviewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource", ZiplineContainer2.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", ZiplineContainer2.class, getClass().getClassLoader());
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", ZiplineContainer2.class, getClass().getClassLoader());
        // The members/ key requests the superclass's members injector. The false, true flags let
        // the superclass link even if it has no injectable members itself.
        overlayViewBinding = (Binding<OverlayScalableRecyclerView>) linker.requestBinding("members/com.weldero.hightail.android.layout.OverlayScalableRecyclerView", ZiplineContainer2.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings go into the members-injection set, because this adapter only fills
        // fields and never provides an instance.
        injectMembersBindings.add(filePreviewResourceBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(logServiceBinding);
        injectMembersBindings.add(overlayViewBinding);
    }

    @Override
    public void injectMembers(ZiplineContainer2 object) {
        object.filePreviewResource = filePreviewResourceBinding.get();
        object.eventBus = eventBusBinding.get();
        object.logService = logServiceBinding.get();
        // Runs after the three direct assignments and covers the superclass's injectable members,
        // which this adapter does not set itself.
        overlayViewBinding.injectMembers(object);
    }

}
