/*
 * Fills a FileSizeLimitDialogBuilder's public subscriptionResource and logService fields from
 * Dagger bindings, then passes the object to the BaseDataDialog members binding. attach must
 * resolve the three Binding fields from the Linker before getDependencies reports them or
 * injectMembers reads them.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger Injection adapter for FileSizeLimitDialogBuilder.
 */
public final class FileSizeLimitDialogBuilder$$InjectAdapter extends Binding<FileSizeLimitDialogBuilder> implements MembersInjector<FileSizeLimitDialogBuilder> {
    private Binding<BaseDataDialog> supertype;
    private Binding<SubscriptionResource> subscriptionResource;
    private Binding<LogService> logService;

    public FileSizeLimitDialogBuilder$$InjectAdapter() {
        // A null provide key means this adapter only fills existing builders; it implements
        // MembersInjector but not Provider.
        super(null, "members/com.weldero.hightail.android.spaces.widget.dialog.FileSizeLimitDialogBuilder", false, FileSizeLimitDialogBuilder.class);
    }

    @Override
    public void attach(Linker linker) {
        subscriptionResource = (Binding<SubscriptionResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", FileSizeLimitDialogBuilder.class, getClass().getClassLoader());
        logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileSizeLimitDialogBuilder.class, getClass().getClassLoader());
        // BaseDataDialog is requested by its members key so injectMembers can delegate the
        // parent's fields to it.
        supertype = (Binding<BaseDataDialog>)linker.requestBinding(
                "members/com.weldero.hightail.android.spaces.widget.dialog.BaseDataDialog", FileSizeLimitDialogBuilder.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(subscriptionResource);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(FileSizeLimitDialogBuilder object) {
        object.subscriptionResource = subscriptionResource.get();
        object.logService = logService.get();
        // Delegation to the parent binding comes after both fields of this class are set.
        supertype.injectMembers(object);
    }
}
