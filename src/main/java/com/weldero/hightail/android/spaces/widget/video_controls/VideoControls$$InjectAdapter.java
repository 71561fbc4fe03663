/*
 * Dagger binding that injects the single LogService field of VideoControls. attach resolves that
 * binding through the Linker. getDependencies lists it as a field-injection dependency, and
 * injectMembers copies its value into the view's public field.
 */
package com.weldero.hightail.android.spaces.widget.video_controls;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger injection adapter for VideoControls
 */
public final class VideoControls$$InjectAdapter extends Binding<VideoControls> implements MembersInjector<VideoControls> {

    private Binding<LogService> logServiceBinding;

    @Override
    public void injectMembers(VideoControls object) {
        injectFields(object);
    }

    public VideoControls$$InjectAdapter() {
        // Members-only binding keyed to VideoControls, with no provides key and singleton set to
        // false.
        super(null, "members/com.weldero.hightail.android.spaces.widget.video_controls.VideoControls", false, VideoControls.class);
    }

    @Override
    public void attach(Linker linker) {
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", VideoControls.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(logServiceBinding);
    }

    public void injectFields(VideoControls object) {
        // logServiceBinding stays null until attach has run, so this must follow attach.
        object.logService = logServiceBinding.get();
    }
}
