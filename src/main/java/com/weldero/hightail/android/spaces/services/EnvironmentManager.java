/*
 * Maps environment names to EnvironmentType values, tracks the current environment, and builds the
 * Dagger ObjectGraph for it. setEnvironment() rebuilds the graph only when the type changes or no
 * graph exists yet, and then tells every registered Listener so holders of injected objects can
 * refresh. Environment settings and base URLs come from the SpacesConfigModel, looked up by the
 * current type. The application Context is held weakly and passed to the dependency module each
 * time a graph is built.
 */
package com.weldero.hightail.android.spaces.services;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.AnalyticsDM;
import com.weldero.hightail.android.spaces.app.SpacesDependencyModule;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsDTO;
import com.weldero.hightail.android.spaces.model.config.EnvironmentModel;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigModel;
import com.weldero.hightail.android.spaces.util.SpacesConfigUtil;

import dagger.ObjectGraph;

import java.lang.ref.WeakReference;

/**
 * This manager handles various aspects of environment management. It holds the environment config and base urls,
 * and constructs the ObjectGraph for the current environment.
 */
public class EnvironmentManager {

    private static final String LOG_TAG = EnvironmentManager.class.getSimpleName();

    public static final String ENV_LOCAL = "local";
    public static final String ENV_STAGE = "stage";
    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_US_DEV = "us-dev";
    public static final String ENV_IND_DEV = "ind-dev";
    public static final String ENV_MAJOR_QA = "major-qa";
    public static final String ENV_MINOR_QA = "minor-qa";

    public static EnvironmentType getEnvFromString(String key) {
        // Matching ignores case, so "STAGE" gives STAGE. key must be non-null, and any name not
        // listed here returns null.
        switch (key.toLowerCase()) {
            case ENV_LOCAL:
                return EnvironmentType.LOCAL;

            case ENV_STAGE:
                return EnvironmentType.STAGE;

            case ENV_PRODUCTION:
            // "prod" is an extra alias, so "prod" → PROD → getStringFromEnv gives back
            // "production", not the original text.
            case "prod":
                return EnvironmentType.PROD;

            case ENV_IND_DEV:
                return EnvironmentType.IND_DEV;

            case ENV_US_DEV:
                return EnvironmentType.US_DEV;

            case ENV_MAJOR_QA:
                return EnvironmentType.MAJOR_QA;

            case ENV_MINOR_QA:
                return EnvironmentType.MINOR_QA;

            default:
                return null;
        }
    }

    public static String getStringFromEnv(EnvironmentType type) {
        // type must be non-null, because switching on a null enum throws NullPointerException.
        switch (type) {
            case LOCAL:
                return ENV_LOCAL;

            case STAGE:
                return ENV_STAGE;

            case PROD:
                return ENV_PRODUCTION;

            case IND_DEV:
                return ENV_IND_DEV;

            case US_DEV:
                return ENV_US_DEV;

            case MAJOR_QA:
                return ENV_MAJOR_QA;

            case MINOR_QA:
                return ENV_MINOR_QA;

            default:
                return null;
        }
    }

    public enum EnvironmentType {
        LOCAL,
        STAGE,
        PROD,
        IND_DEV,
        US_DEV,
        MAJOR_QA,
        MINOR_QA;
    }

    private WeakReference<Context> mContextRef;
    private ObjectGraph mCurObjectGraph;
    /**
     * Starts as PROD, but mCurObjectGraph starts null, so the first setEnvironment call builds a
     * graph even when PROD is passed.
     */
    private EnvironmentType mCurEnvType = EnvironmentType.PROD;
    private SpacesConfigModel mConfig;
    /**
     * Listeners notified each time a new ObjectGraph replaces the old one.
     */
    private FunctionalList<Listener> mListenerManager = new FunctionalList<>();

    public EnvironmentManager(Context applicationContext, SpacesConfigModel config) {
        mContextRef = new WeakReference<>(applicationContext);
        mConfig = config;
    }

    public void setEnvironment(EnvironmentType key) {
        //Only rebuild the ObjectGraph if the env key is different than the old one OR the ObjectGraph is null
        if (mCurEnvType != key || mCurObjectGraph == null) {
            mCurEnvType = key;
            Log.d(LOG_TAG, "Creating ObjectGraph for " + mCurEnvType);
            // The graph is replaced before listeners run, so getObjectGraph() inside
            // onDependenciesChanged already returns the new graph.
            mCurObjectGraph = getObjectGraphForEnv(mCurEnvType);
            mListenerManager.forEach(new Function<Listener, Void>() {
                @Override
                public Void apply(Listener listener) {
                    listener.onDependenciesChanged();
                    return null;
                }
            });
        } else {
            Log.d(LOG_TAG, "ObjectGraph creation skipped. Already in " + key);
        }
    }

    public ObjectGraph getObjectGraph() {
        return mCurObjectGraph;
    }

    public void setEnvironment(String envId) {
        // An unrecognized name becomes null, which differs from any current type, so the current
        // type becomes null and a graph is rebuilt for it.
        setEnvironment(getEnvFromString(envId));
    }

    @Nullable
    public EnvironmentModel getEnvironment() {
        // mConfig must be non-null. Returns whatever the config holds for the current type, which
        // may be null.
        return mConfig.getEnvironment(mCurEnvType);
    }

    public boolean hasEnvironment() {
        // Only checks that a config exists, not that it has an entry for the current type.
        return mConfig != null;
    }

    public EnvironmentType getEnvironmentType() {
        return mCurEnvType;
    }

    @Nullable
    public SpacesConfigDTO.Environment getEnvironmentDto() {
        // Guards both the missing config and the missing entry, and returns null for either.
        EnvironmentModel env = hasEnvironment() ? getEnvironment() : null;
        return env != null ? env.getDto() : null;
    }

    private void setConfig(final String json) {
        mConfig = SpacesConfigUtil.parseConfig(json);
    }

    public void setBaseUrls(BaseUrlsDTO base) {
        // Stored under the current type, so call this after setEnvironment() has selected the
        // intended environment.
        mConfig.setBaseUrls(mCurEnvType, base);
    }

    public ObjectGraph getObjectGraphForEnv(EnvironmentType key) {
        // The Context comes from a WeakReference, so the module receives null if the application
        // Context has been collected.
        return ObjectGraph.create(new SpacesDependencyModule(mContextRef.get()), new AnalyticsDM(key));
    }

    public void logDebugInfo() {
        // The current type must have an environment in the config, or env is null and the next
        // line throws.
        EnvironmentModel env = getEnvironment();
        Log.d(LOG_TAG, "Environment Info\n" + env.getPrettyJsonString());
    }

    public interface Listener {
        void onDependenciesChanged();
    }

    /**
     * No-op Listener for callers that need an instance but have nothing to refresh.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onDependenciesChanged() {

        }
    }

    public void addListener(Listener listener) {
        mListenerManager.add(listener);
    }

    public void removeListener(Listener listener) {
        mListenerManager.remove(listener);
    }
}
