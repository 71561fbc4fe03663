/*
 * Fills the injected field of SpacesZipAnimatorBuilder for Dagger's runtime graph. attach resolves
 * two bindings by key through the Linker, and getDependencies reports both as members-injection
 * dependencies. injectMembers then sets filePreviewResource and passes the object to the
 * ZipAnimator.Builder members binding, so the superclass's injectable members are filled too.
 * attach must run before injectMembers, because both binding fields stay null until it does.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.animation.ZipAnimator;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link SpacesZipAnimatorBuilder}.
 * @see SpacesZipAnimatorBuilder
 */
public final class SpacesZipAnimatorBuilder$$InjectAdapter extends Binding<SpacesZipAnimatorBuilder> implements MembersInjector<SpacesZipAnimatorBuilder> {
    private Binding<FilePreviewResource> filePreviewResourceBinding;
    private Binding<ZipAnimator.Builder> zipAnimatorBuilderBinding;

    public SpacesZipAnimatorBuilder$$InjectAdapter() {
        // A null provide key means this binding only injects members into an existing instance and
        // never constructs one itself; the members/ key names that role.
        super(null, "members/com.weldero.hightail.android.spaces.widget.zipline.SpacesZipAnimatorBuilder", false, SpacesZipAnimatorBuilder.class);
    }

    /**
    * Used internally to link bindings/providers together at run time
    * according to their dependency graph.
    */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        filePreviewResourceBinding = (Binding<FilePreviewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource", SpacesZipAnimatorBuilder.class, getClass().getClassLoader());
        // The members/ key requests the superclass's members injector rather than a provider of
        // instances. The trailing false, true flags let the link succeed even when
        // ZipAnimator.Builder declares no injectable members of its own.
        zipAnimatorBuilderBinding = (Binding<ZipAnimator.Builder>) linker.requestBinding("members/com.weldero.hightail.android.animation.ZipAnimator$Builder", SpacesZipAnimatorBuilder.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(filePreviewResourceBinding);
        injectMembersBindings.add(zipAnimatorBuilderBinding);
    }

    @Override
    public void injectMembers(SpacesZipAnimatorBuilder object) {
        object.filePreviewResource = filePreviewResourceBinding.get();
        // Delegates after setting this class's own field, so the builder's superclass fields are
        // filled by their own binding instead of being repeated here.
        zipAnimatorBuilderBinding.injectMembers(object);
    }

}
