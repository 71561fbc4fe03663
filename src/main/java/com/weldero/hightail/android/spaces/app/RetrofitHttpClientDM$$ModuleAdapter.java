/*
 * Registers the four objects that RetrofitHttpClientDM provides with the Dagger 1 graph and wires
 * each one to its inputs. getBindings adds one adapter per provided type, keyed by its fully
 * qualified class name. The linker then calls each adapter's attach to look up the bindings it
 * needs by key, and getDependencies reports those bindings. get calls the module's matching method
 * with their current values. Keys are plain strings, so they must stay identical to the type names
 * used in the requestBinding calls in this class.
 */
package com.weldero.hightail.android.spaces.app;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * A manifest of {@code @Provides} methods for {@link RetrofitHttpClientDM}.
 */
public final class RetrofitHttpClientDM$$ModuleAdapter extends ModuleAdapter<RetrofitHttpClientDM> {
  /**
   * These are empty because the module declares no injects, no static injections and no included
   * modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public RetrofitHttpClientDM$$ModuleAdapter() {
    // The flags mirror the module annotation. It is not an override. It is incomplete because
    // Context, LogService, UserPreferenceResource and Gson are requested here but not bound by
    // this module. It is a library, so bindings nobody uses are tolerated.
    super(RetrofitHttpClientDM.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Other adapters pass these keys to requestBinding. For example, the Retrofit adapter asks for
   * "okhttp3.Cache" and is linked to the adapter added on the second line, so changing one string
   * without the other breaks linking.
   */
  @Override public void getBindings(BindingsGroup bindings, RetrofitHttpClientDM module) {
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor", new ProvideSpacesRequestInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("okhttp3.Cache", new ProvideCacheProvidesAdapter(module));
    bindings.contributeProvidesBinding("okhttp3.logging.HttpLoggingInterceptor", new ProvideHttpLoggingInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("retrofit2.Retrofit", new ProvideRetrofitProvidesAdapter(module));
  }

  /**
   * Lets the graph create the module itself through its no-argument constructor.
   */
  @Override public RetrofitHttpClientDM newModule()
  {
    return new RetrofitHttpClientDM();
  }

  /**
   * This adapter has no dependencies, so it needs no attach or getDependencies, and get just
   * delegates to the module.
   */
  public static final class ProvideSpacesRequestInterceptorProvidesAdapter
      extends ProvidesBinding<SpacesRequestInterceptor>
      implements Provider<SpacesRequestInterceptor>
  {
    private final RetrofitHttpClientDM module;

    public ProvideSpacesRequestInterceptorProvidesAdapter(RetrofitHttpClientDM module)
    {
      // The arguments are the provided key and singleton true, matching @Singleton, so the graph
      // keeps one instance. They also name the module class and the method the value comes from.
      super("com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor", true, "com.weldero.hightail.android.spaces.app.RetrofitHttpClientDM", "provideSpacesRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SpacesRequestInterceptor get()
    {
      return module.provideSpacesRequestInterceptor();
    }
  }

  public static final class ProvideCacheProvidesAdapter
      extends ProvidesBinding<Cache>
      implements Provider<Cache>
  {
    private final RetrofitHttpClientDM module;

    /**
     * Both fields stay null until attach runs, so get only works after the graph has been linked.
     */
    private Binding<Context> contextBinding;
    private Binding<LogService> logServiceBinding;

    public ProvideCacheProvidesAdapter(RetrofitHttpClientDM module)
    {
      super("okhttp3.Cache", true, "com.weldero.hightail.android.spaces.app.RetrofitHttpClientDM", "provideCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Each request is made on behalf of the module class and uses this adapter's class loader.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", RetrofitHttpClientDM.class, getClass().getClassLoader());
      logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", RetrofitHttpClientDM.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting both lets the graph link Context and LogService before this binding is used.
      getBindings.add(contextBinding);
      getBindings.add(logServiceBinding);
    }

    @Override
    public Cache get()
    {
      // The module returns null when creating the cache throws, and that null is what the Retrofit
      // adapter's cache binding then yields.
      return module.provideCache(contextBinding.get(), logServiceBinding.get());
    }
  }

  public static final class ProvideHttpLoggingInterceptorProvidesAdapter
      extends ProvidesBinding<HttpLoggingInterceptor>
      implements Provider<HttpLoggingInterceptor>
  {
    private final RetrofitHttpClientDM module;

    /**
     * Resolved in attach. The preference value supplies the HTTP log level.
     */
    private Binding<UserPreferenceResource> userPreferenceBinding;
    private Binding<LogService> logServiceBinding;

    public ProvideHttpLoggingInterceptorProvidesAdapter(RetrofitHttpClientDM module)
    {
      super("okhttp3.logging.HttpLoggingInterceptor", true, "com.weldero.hightail.android.spaces.app.RetrofitHttpClientDM", "provideHttpLoggingInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      userPreferenceBinding = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", RetrofitHttpClientDM.class, getClass().getClassLoader());
      logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", RetrofitHttpClientDM.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userPreferenceBinding);
      getBindings.add(logServiceBinding);
    }

    @Override
    public HttpLoggingInterceptor get()
    {
      return module.provideHttpLoggingInterceptor(userPreferenceBinding.get(), logServiceBinding.get());
    }
  }

  public static final class ProvideRetrofitProvidesAdapter
      extends ProvidesBinding<Retrofit>
      implements Provider<Retrofit>
  {
    private final RetrofitHttpClientDM module;

    /**
     * Each of these is another binding in the graph. The first three are provided by this module's
     * own adapters above, and Gson comes from elsewhere.
     */
    private Binding<SpacesRequestInterceptor> spacesRequestInterceptorBinding;
    private Binding<HttpLoggingInterceptor> httpLoggingInterceptorBinding;
    private Binding<Cache> cacheBinding;
    private Binding<Gson> gsonBinding;

    public ProvideRetrofitProvidesAdapter(RetrofitHttpClientDM module)
    {
      super("retrofit2.Retrofit", true, "com.weldero.hightail.android.spaces.app.RetrofitHttpClientDM", "provideRetrofit");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      spacesRequestInterceptorBinding = (Binding<SpacesRequestInterceptor>) linker.requestBinding("com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor", RetrofitHttpClientDM.class, getClass().getClassLoader());
      httpLoggingInterceptorBinding = (Binding<HttpLoggingInterceptor>) linker.requestBinding("okhttp3.logging.HttpLoggingInterceptor", RetrofitHttpClientDM.class, getClass().getClassLoader());
      // Resolves to the binding added for provideCache, whose value can be null.
      cacheBinding = (Binding<Cache>) linker.requestBinding("okhttp3.Cache", RetrofitHttpClientDM.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RetrofitHttpClientDM.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(spacesRequestInterceptorBinding);
      getBindings.add(httpLoggingInterceptorBinding);
      getBindings.add(cacheBinding);
      getBindings.add(gsonBinding);
    }

    @Override
    public Retrofit get()
    {
      // The argument order must match provideRetrofit's parameters: request interceptor, logging
      // interceptor, cache, Gson.
      return module.provideRetrofit(spacesRequestInterceptorBinding.get(), httpLoggingInterceptorBinding.get(), cacheBinding.get(), gsonBinding.get());
    }
  }
}
