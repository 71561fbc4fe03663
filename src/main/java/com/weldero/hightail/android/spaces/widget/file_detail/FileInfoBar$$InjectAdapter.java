/*
 * Fills the two @Inject fields of FileInfoBar through a Dagger member-injection binding. attach
 * looks up each binding by its type key, getDependencies reports them, and injectMembers assigns
 * their values.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import com.weldero.hightail.android.spaces.resources.ReactionResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FileInfoBar$$InjectAdapter extends Binding<FileInfoBar> implements MembersInjector<FileInfoBar> {
  private Binding<ReactionResource> reactionResourceBinding;
  private Binding<LogService> logServiceBinding;

  public FileInfoBar$$InjectAdapter() {
    // The null provide key leaves this binding able only to inject members of an existing
    // FileInfoBar, which is named by the members key.
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_detail.FileInfoBar", NOT_SINGLETON, FileInfoBar.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    reactionResourceBinding = (Binding<ReactionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.ReactionResource", FileInfoBar.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileInfoBar.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // Both are added as inject dependencies, not get dependencies, because they feed fields rather
    // than a constructor.
    injectBindings.add(reactionResourceBinding);
    injectBindings.add(logServiceBinding);
  }

  @Override
  public void injectMembers(FileInfoBar object) {
    // Requires attach to have run first; each get() asks the linked binding for its current value.
    object.reactionResource = reactionResourceBinding.get();
    object.logService = logServiceBinding.get();
  }
}
