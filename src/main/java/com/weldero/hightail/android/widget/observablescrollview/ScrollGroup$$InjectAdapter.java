/*
 * Lets the dependency injector build and fill ScrollGroup instances. attach must run first: it
 * asks the linker for the LogService binding and for the members binding of BaseObservable, and
 * getDependencies reports both as injection-time dependencies. After that, get and createInstance
 * build a new ScrollGroup and pass it to injectFields, while injectMembers fills an existing one.
 * injectFields sets the logService field and then lets the superclass binding inject its own
 * members.
 */
package com.weldero.hightail.android.widget.observablescrollview;

import androidx.databinding.BaseObservable;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ScrollGroup$$InjectAdapter extends Binding<ScrollGroup>
        implements Provider<ScrollGroup>, MembersInjector<ScrollGroup> {
    private Binding<LogService> logServiceBinding;
    private Binding<BaseObservable> baseObservableBinding;

    @Override
    public ScrollGroup get() {
        return createInstance();
    }

    @Override
    public void injectMembers(ScrollGroup instance) {
        injectFields(instance);
    }

    public ScrollGroup$$InjectAdapter() {
        // Not marked as a singleton, so each get call builds a separate ScrollGroup rather than
        // reusing one.
        super("com.weldero.hightail.android.widget.observablescrollview.ScrollGroup", "members/com.weldero.hightail.android.widget.observablescrollview.ScrollGroup", false, ScrollGroup.class);
    }

    @Override
    public void attach(Linker linker) {
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", ScrollGroup.class, getClass().getClassLoader());
        baseObservableBinding = (Binding<BaseObservable>) linker.requestBinding("members/androidx.databinding.BaseObservable", ScrollGroup.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(logServiceBinding);
        injectBindings.add(baseObservableBinding);
    }

    public ScrollGroup createInstance() {
        ScrollGroup result = new ScrollGroup();
        injectFields(result);
        return result;
    }

    public void injectFields(ScrollGroup instance) {
        instance.logService = logServiceBinding.get();
        baseObservableBinding.injectMembers(instance);
    }
}
