/*
 * Wraps one configured server environment and derives web page URLs, preview sizes, onboarding
 * item models and OAuth providers from it. getBaseUrl decides which base URL serves a request
 * path: it matches the path against per-server regular expressions in a fixed order, falls back to
 * the API base URL, and remembers each answer in a per-instance map.
 */
package com.weldero.hightail.android.spaces.model.config;

import android.graphics.Point;
import android.util.Log;

import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Server config wrapper model
 *
 */
public class EnvironmentModel extends BaseDtoModel<SpacesConfigDTO.Environment> {

    private static final String LOG_TAG = EnvironmentModel.class.getSimpleName();

    /**
     * Every routing pattern starts with this prefix; for example, getPathRegex("upload/") gives
     * "/api/v[0-9]+/upload/.*", which fits "/api/v2/upload/x".
     */
    private static final String API_PREFIX_REGEX = "/api/v[0-9]+/";
    /**
     * Although it is an instance method, it can be called from the field initializers below,
     * because it reads only the static constant, which is set before any instance exists.
     */
    private String getPathRegex(String pathSuffix) {
        return API_PREFIX_REGEX + pathSuffix + ".*";
    }
    final private String[] PREVIEW_SERVER_PATHS = {
            getPathRegex("previews/"),
            getPathRegex("avatars/")
    };
    final private String[] UPLOAD_SERVER_PATHS = {
            getPathRegex("upload/")
    };
    final private String[] DOWNLOAD_SERVER_PATHS = {
            getPathRegex("download/"),
            getPathRegex("stream/")
    };
    final private String[] CONTENT_SERVER_PATHS = {};
    final private String[] BILLING_SERVER_PATHS = {
            getPathRegex("billing/")
    };

    /**
     * Maps a path to its base URL. Only getBaseUrl fills it and nothing clears it, so it keeps the
     * answers computed from the dto values at first lookup.
     */
    private HashMap<String, String> mEndpointForPathMap;

    public EnvironmentModel(SpacesConfigDTO.Environment environment) {
        super(environment);
        Log.d(LOG_TAG, "[EnvironmentModel]");
        mEndpointForPathMap = new HashMap<>();
    }

    public String getType() {
        return dto.type;
    }

    public Point getPreviewSize(SpacesConfigDTO.Preview.Size.Type previewSizeType) {
        SpacesConfigDTO.Preview.Size size;
        // A probe that carries only the wanted type name; the comparator below looks only at type.
        size = new SpacesConfigDTO.Preview.Size();

        // Translate from enum to string to find the correct size
        String sizeTypeString;
        switch(previewSizeType) {
            case THUMBNAIL:
                sizeTypeString = "thumbnail";
                break;
            case MEDIUM:
                sizeTypeString = "medium";
                break;
            case LARGE:
                sizeTypeString = "large";
                break;
            case DEFAULT:
                // Get the default size
                sizeTypeString = dto.preview.defaultSize;
                break;
            default:
                sizeTypeString = "none";
                break;
        }
        size.type = sizeTypeString;
        size = CollectionUtil.find(size, dto.preview.sizes, new Comparator<SpacesConfigDTO.Preview.Size>() {
            @Override
            public int compare(SpacesConfigDTO.Preview.Size lhs, SpacesConfigDTO.Preview.Size rhs) {
                return lhs.type.compareTo(rhs.type);
            }
        });

        if (size != null) {
            // Returns a copy of the configured Point, so the caller can change it without altering
            // the config; null is returned when no size has the requested name.
            return new Point(size.dimensions);
        }

        return null;
    }

    public String getBaseWebUrl() {
        return dto.baseUrls.web;
    }

    public String getWebSignUpUrl() {
        // Joins with a single slash; for example, a web base "B" and pathSignUp "signup" give
        // "B/signup".
        return getBaseWebUrl() + "/" + dto.web.pathSignUp;
    }

    public String getUpgradePath() {return "/" + dto.web.pathUpgrade;}

    public String getUpgradeUrl() {
        return getBaseWebUrl() + "/" + dto.web.pathUpgrade;
    }

    public String getForgotPasswordUrl() {
        return getBaseWebUrl() + "/" + dto.web.pathForgotPassword;
    }

    public String getForgotPasswordUrl(String username) {
        return getForgotPasswordUrl() + "?email=" + username;
    }

    public String getPrimaryFontPath() {
        return dto.font.path;
    }

    public Point getDefaultPreviewSize() {
        return getPreviewSize(SpacesConfigDTO.Preview.Size.Type.DEFAULT);
    }

    public String getWebTermsUrl() {
        return getBaseWebUrl() + "/" + dto.web.pathTerms;
    }

    public String getWebPrivacyPolicyUrl() {
        return dto.web.pathPrivacyPolicy;
    }

    public List<OnboardingItemModel> getOnboardingItems() {
        // Builds a new list on each call, empty when onboarding is absent; each
        // OnboardingItemModel resolves its strings when it is constructed.
        List<OnboardingItemModel> onboardingList = new ArrayList<>();

        if (dto.onboarding != null) {
            for (SpacesConfigDTO.OnboardingItem onboardingItem:dto.onboarding) {
                onboardingList.add(new OnboardingItemModel(onboardingItem));
            }
        }

        return onboardingList;
    }

    public String getBaseUrl(String sPath) {

        String baseUrl;

        // containsKey is used instead of a null check, so a cached null base URL is returned
        // without matching again.
        if (mEndpointForPathMap.containsKey(sPath)) {
            baseUrl = mEndpointForPathMap.get(sPath);
        }
        else {

            // The order settles overlaps: preview and billing are tried before upload and
            // download, and a path matching none goes to the api base. Example:
            // "/api/v3/stream/abc" misses preview, billing and upload, and gets the download base.
            if (StringUtil.matchesAny(sPath, PREVIEW_SERVER_PATHS)) {
                baseUrl = dto.baseUrls.preview;
            }
            else if (StringUtil.matchesAny(sPath,BILLING_SERVER_PATHS)) {
                baseUrl = dto.baseUrls.billing;
            }
            else if (StringUtil.matchesAny(sPath, UPLOAD_SERVER_PATHS)) {
                baseUrl = dto.baseUrls.upload;
            }
            else if (StringUtil.matchesAny(sPath, DOWNLOAD_SERVER_PATHS)) {
                baseUrl = dto.baseUrls.download;
            }
            else if (StringUtil.matchesAny(StringUtil.ensurePrefix(sPath, "/"), DOWNLOAD_SERVER_PATHS)) {
                baseUrl = dto.baseUrls.download;
            }
            else if (StringUtil.matchesAny(sPath, CONTENT_SERVER_PATHS)) {
                baseUrl = dto.baseUrls.content;
            }
            else {
                baseUrl = dto.baseUrls.api;
            }

            // Stored under the path exactly as passed, so the same path with and without a leading
            // slash takes two entries.
            mEndpointForPathMap.put(sPath, baseUrl);
        }

        return baseUrl;
    }

    public String getApiBaseUrl() {
        return dto.baseUrls.api;
    }

    public OAuthProviderModel getOAuthProvider(OAuthProviderModel.Name name) {
         // Looks up the integration whose key is the provider name lower-cased; an absent key
         // passes null to OAuthProviderModel.
         return new OAuthProviderModel(dto.integrations.get(name.toString().toLowerCase()));
    }
}
