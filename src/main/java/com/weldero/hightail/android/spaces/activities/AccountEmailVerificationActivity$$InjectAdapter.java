/*
 * Dagger binding that supplies AccountEmailVerificationActivity both as a new instance and as
 * member injection into an existing one. attach resolves three bindings by string key from the
 * linker, and getDependencies reports them for graph checks. get and injectMembers then read those
 * bindings. attach must run first: until it does, all three binding fields are null and
 * injectMembers fails.
 */
package com.weldero.hightail.android.spaces.activities;

import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.VerifyAccountResource;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AccountEmailVerificationActivity$$InjectAdapter extends Binding<AccountEmailVerificationActivity> implements MembersInjector<AccountEmailVerificationActivity>, Provider<AccountEmailVerificationActivity> {
    private Binding<VerifyAccountResource> verifyAccountResourceBinding;
    private Binding<UserResource> userResourceBinding;
    private Binding<com.weldero.hightail.android.spaces.widget.HtActivity> htActivityBinding;

    public AccountEmailVerificationActivity$$InjectAdapter() {
        // The first key lets the type be provided and the second, prefixed with members/, lets it
        // be member-injected; NOT_SINGLETON means each get call builds a new activity.
        super("com.weldero.hightail.android.spaces.activities.AccountEmailVerificationActivity", "members/com.weldero.hightail.android.spaces.activities.AccountEmailVerificationActivity", NOT_SINGLETON, AccountEmailVerificationActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        verifyAccountResourceBinding = (Binding<VerifyAccountResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.VerifyAccountResource", AccountEmailVerificationActivity.class, getClass().getClassLoader());
        userResourceBinding = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", AccountEmailVerificationActivity.class, getClass().getClassLoader());
        // The members/ key resolves the superclass's member injector rather than a provider, so
        // HtActivity's own fields are filled by its own binding.
        htActivityBinding = (Binding<com.weldero.hightail.android.spaces.widget.HtActivity>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtActivity", AccountEmailVerificationActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are member-injection dependencies; nothing goes into getBindings because the
        // activity is built with its no-argument constructor.
        injectMembersBindings.add(verifyAccountResourceBinding);
        injectMembersBindings.add(userResourceBinding);
        injectMembersBindings.add(htActivityBinding);
    }

    @Override
    public AccountEmailVerificationActivity get() {
        AccountEmailVerificationActivity result = new AccountEmailVerificationActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AccountEmailVerificationActivity object) {
        // The two fields declared on the activity are set first, then the superclass binding fills
        // HtActivity's fields on the same object.
        object.verifyAccountResource = verifyAccountResourceBinding.get();
        object.userResource = userResourceBinding.get();
        htActivityBinding.injectMembers(object);
    }
}
