/*
 * Dagger binding that can both construct and field-inject ApproversDialogFragment2. It sets
 * approvalResource and then hands the same object to the members binding of DialogFragment, so
 * injection declared higher in the hierarchy also runs.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import androidx.fragment.app.DialogFragment;

import com.weldero.hightail.android.spaces.resources.ApprovalResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ApproversDialogFragment2$$InjectAdapter extends Binding<ApproversDialogFragment2> implements Provider<ApproversDialogFragment2>, MembersInjector<ApproversDialogFragment2> {
  private Binding<ApprovalResource> approvalResource;
  private Binding<DialogFragment> supertype;

  public ApproversDialogFragment2$$InjectAdapter() {
    // Both a provide key and a members key are given, so this binding can serve requests for the
    // fragment itself as well as requests to inject an existing instance.
    super("com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2", "members/com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2", false, com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2.class);
  }

  @Override
  public void attach(Linker linker) {
    approvalResource = (Binding<ApprovalResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.ApprovalResource", com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2.class, getClass().getClassLoader());
    // Requests the members binding of DialogFragment for the supertype, not a provider for it.
    supertype = (Binding<DialogFragment>) linker.requestBinding("members/androidx.fragment.app.DialogFragment", com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(approvalResource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2 get() {
    // get builds the fragment with its no-argument constructor, then injects it before returning.
    com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2 result = new com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2 object) {
    object.approvalResource = approvalResource.get();
    // The subclass field is set before supertype injection runs.
    supertype.injectMembers(object);
  }
}
