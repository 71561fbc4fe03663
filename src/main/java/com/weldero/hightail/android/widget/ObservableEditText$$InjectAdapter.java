/*
 * A Dagger members-injection binding for ObservableEditText. It fills the view's own logService
 * field and then delegates to the members binding of its superclass, MentionsEditText. attach
 * resolves both bindings by key, getDependencies lists both, and injectMembers runs them in that
 * order.
 */
package com.weldero.hightail.android.widget;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ObservableEditText$$InjectAdapter extends Binding<ObservableEditText>
    implements MembersInjector<ObservableEditText> {

    private Binding<LogService> logService;
    private Binding<MentionsEditText> supertype;

    public ObservableEditText$$InjectAdapter() {
        // No provision key: this only injects into instances created elsewhere, here by inflation.
        super(null, "members/com.weldero.hightail.android.widget.ObservableEditText", NOT_SINGLETON,
            ObservableEditText.class);
    }

    @Override
    public void attach(Linker linker) {
        logService = ((Binding<LogService>) linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.LogService", ObservableEditText.class,
                getClass().getClassLoader()));
        // The false flag lets linking succeed even if MentionsEditText declares no injectable
        // members.
        supertype = ((Binding<MentionsEditText>) linker
            .requestBinding("members/com.linkedin.android.spyglass.ui.MentionsEditText",
                ObservableEditText.class, getClass().getClassLoader(), false, true));
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(logService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(ObservableEditText object) {
        object.logService = logService.get();
        // The superclass's members are injected after this class's own field.
        supertype.injectMembers(object);
    }
}
