package com.weldero.hightail.android.spaces.app;

import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the analytics service of the graph built for one environment.
 */
@dagger.Module(
        library = true)
public class AnalyticsDM {

    /**
     * Fixed for the life of this module instance, so one graph's analytics service stays tied to
     * the environment type the module was built with.
     */
    private final EnvironmentManager.EnvironmentType environmentType;

    public AnalyticsDM(EnvironmentManager.EnvironmentType environmentType) {
        this.environmentType = environmentType;
    }

    /**
     * A singleton per graph: every AnalyticsService injection in one graph shares the first
     * instance built.
     */
    @Provides
    @Singleton
    AnalyticsService provideAnalyticsService() {
        // The service injects itself from the application's graph when it is built, which happens
        // on first use, after that graph is in place.
        return new AnalyticsService(EnvironmentManager.getStringFromEnv(environmentType));
    }
}
