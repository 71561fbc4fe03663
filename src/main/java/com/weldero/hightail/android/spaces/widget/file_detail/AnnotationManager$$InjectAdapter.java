/*
 * Dagger binding that fills the two injected fields of an AnnotationManager, `logService` and
 * `annotationResource`. `attach` resolves each dependency through the Linker, `getDependencies`
 * reports them as members-injection dependencies, and `injectMembers` copies their current values
 * onto the object.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import com.weldero.hightail.android.spaces.resources.AnnotationResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AnnotationManager$$InjectAdapter extends Binding<AnnotationManager> implements MembersInjector<AnnotationManager> {
  private Binding<LogService> logService;
  private Binding<AnnotationResource> annotationResource;

  /**
   * The provide key is null, so this binding never constructs an AnnotationManager. It only fills
   * fields of an instance built elsewhere; the AnnotationManager constructor takes a Context and
   * calls SpacesApplication.inject(this).
   */
  public AnnotationManager$$InjectAdapter() {
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_detail.AnnotationManager", false, com.weldero.hightail.android.spaces.widget.file_detail.AnnotationManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Both lookups pass AnnotationManager as the requiring class, so an unresolved key is reported
    // against it.
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", com.weldero.hightail.android.spaces.widget.file_detail.AnnotationManager.class, getClass().getClassLoader());
    annotationResource = (Binding<AnnotationResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AnnotationResource", com.weldero.hightail.android.spaces.widget.file_detail.AnnotationManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set rather than the get set, because they are used only by
    // injectMembers.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(annotationResource);
  }

  @Override
  public void injectMembers(com.weldero.hightail.android.spaces.widget.file_detail.AnnotationManager object) {
    // Assignment writes the public fields directly, which is why AnnotationManager declares them
    // public.
    object.logService = logService.get();
    object.annotationResource = annotationResource.get();
  }
}
