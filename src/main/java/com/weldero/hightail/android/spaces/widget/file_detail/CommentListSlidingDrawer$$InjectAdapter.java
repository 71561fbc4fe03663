/*
 * Wires CommentListSlidingDrawer's two injected fields for Dagger. attach looks up the LogService
 * and SubscriptionResource bindings by class-name key through the Linker. getDependencies reports
 * both as members-injection dependencies, and injectMembers copies their current values into the
 * drawer's public fields. attach must run before injectMembers, because the binding fields stay
 * null until then.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CommentListSlidingDrawer$$InjectAdapter extends Binding<CommentListSlidingDrawer> implements MembersInjector<CommentListSlidingDrawer> {
    private Binding<LogService> logService;
    private Binding<SubscriptionResource> subscriptionResource;

    public CommentListSlidingDrawer$$InjectAdapter() {
        // The members/ key, the null provide key and the false singleton flag make this a
        // members-only binding, so it fills fields on an existing drawer and never constructs one.
        super(null, "members/com.weldero.hightail.android.spaces.widget.file_detail.CommentListSlidingDrawer", false, CommentListSlidingDrawer.class);
    }

    @Override
    public void attach(Linker linker) {
        this.logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", CommentListSlidingDrawer.class, getClass().getClassLoader());
        this.subscriptionResource = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", CommentListSlidingDrawer.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.logService);
        injectMembersBindings.add(this.subscriptionResource);
    }

    @Override
    public void injectMembers(CommentListSlidingDrawer object) {
        object.logService = this.logService.get();
        object.subscriptionResource = this.subscriptionResource.get();
    }
}
