/*
 * Registers AnalyticsDM with a Dagger 1 graph: one AnalyticsService binding whose get() calls the
 * module's provider method. The module declares no entry points, static injections or includes of
 * its own.
 */
package com.weldero.hightail.android.spaces.app;

import com.weldero.hightail.android.spaces.services.AnalyticsService;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AnalyticsDM}.
 */
public final class AnalyticsDM$$ModuleAdapter extends ModuleAdapter<AnalyticsDM> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AnalyticsDM$$ModuleAdapter() {
    // Complete means this module needs no bindings from outside it. Library means the graph won't
    // flag its binding as unused.
    super(AnalyticsDM.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override public void getBindings(BindingsGroup bindings, AnalyticsDM module) {
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.services.AnalyticsService", new ProvideAnalyticsServiceProvidesAdapter(module));
  }

  /**
   * The module needs the environment type, so it must be passed to ObjectGraph.create.
   */
  @Override public AnalyticsDM newModule()
  {
    throw new UnsupportedOperationException("No no-args constructor on " + AnalyticsDM.class);
  }

  public static final class ProvideAnalyticsServiceProvidesAdapter
      extends ProvidesBinding<AnalyticsService>
      implements Provider<AnalyticsService>
  {
    private final AnalyticsDM module;

    public ProvideAnalyticsServiceProvidesAdapter(AnalyticsDM module)
    {
      // The singleton flag is true, so the graph keeps the first AnalyticsService it gets and
      // reuses it.
      super("com.weldero.hightail.android.spaces.services.AnalyticsService", true, "com.weldero.hightail.android.spaces.app.AnalyticsDM", "provideAnalyticsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnalyticsService get()
    {
      // This calls the module each time it runs; the reuse of the value happens in the graph.
      return module.provideAnalyticsService();
    }
  }
}
