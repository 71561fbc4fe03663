/*
 * Dagger members-injection binding that fills the injectable fields of SendFeedItemViewHolder.
 * attach asks the linker for two bindings: one for InsightResource and one for the members of
 * DashboardItemViewHolder. getDependencies reports both bindings. injectMembers then uses them.
 * attach must run before injectMembers, because both binding fields stay null until then.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import com.weldero.hightail.android.spaces.resources.InsightResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} of {@link SendFeedItemViewHolder}'s members.
 */
public final class SendFeedItemViewHolder$$InjectAdapter extends Binding<SendFeedItemViewHolder> implements MembersInjector<SendFeedItemViewHolder> {
  private Binding<InsightResource> insightResource;
  private Binding<DashboardItemViewHolder> supertype;

  public SendFeedItemViewHolder$$InjectAdapter() {
    // The provide key is null and only a "members/" key is given, so this binding injects fields
    // into an existing holder and never constructs one.
    super(null, "members/com.weldero.hightail.android.spaces.widget.my_hightail.SendFeedItemViewHolder", false, SendFeedItemViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    insightResource = (Binding<InsightResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.InsightResource", SendFeedItemViewHolder.class, getClass().getClassLoader());
    // The "members/" key requests the superclass's field injector rather than a provider of a
    // DashboardItemViewHolder instance, so inherited @Inject fields get filled too.
    supertype = (Binding<DashboardItemViewHolder>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.my_hightail.DashboardItemViewHolder", SendFeedItemViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(insightResource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SendFeedItemViewHolder object) {
    // This class's own field is set first, and then the superclass members are injected through
    // the linked supertype binding.
    object.insightResource = insightResource.get();
    supertype.injectMembers(object);
  }
}
