/*
 * Describes the shape of the server configuration: a list of environments, each bundling base
 * URLs, web page paths, a font, OAuth integrations, onboarding items, preview sizes, and settings
 * for push, Heap and feedback. EnvironmentModel, OnboardingItemModel and BaseUrlsModel read these
 * fields.
 */
package com.weldero.hightail.android.spaces.model.config;

import android.graphics.Point;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderDTO;

import java.util.HashMap;
import java.util.List;

public class SpacesConfigDTO {

    @Expose
    public List<Environment> environments;

    public static class Environment {

        public String type;

        public BaseUrls baseUrls;

        public Web web;

        public Font font;

        /**
         * Keyed by the lower-cased OAuthProviderModel.Name, the key
         * EnvironmentModel.getOAuthProvider uses for lookup.
         */
        public HashMap<String, OAuthProviderDTO> integrations;

        public List<OnboardingItem> onboarding;

        public Preview preview;

        public Pusher pusher;

        public Heap heap;

        public Feedback feedback;
    }

    /**
     * Has the same eight URL fields as BaseUrlsDTO but no row id; BaseUrlsModel.convert fills it.
     */
    public static class BaseUrls {

        public String api;
        public String web;
        public String content;
        public String upload;
        public String download;
        public String preview;
        public String billing;
        public String folders;
    }

    public static class Web {

        /**
         * Each path is joined to baseUrls.web with a slash, except pathPrivacyPolicy, which
         * EnvironmentModel returns unchanged.
         */
        public String pathSignUp;
        public String pathUpgrade;
        public String pathForgotPassword;
        public String pathTerms;
        public String pathPrivacyPolicy;
    }

    public static class Font {

        public String name;
        public String path;
    }

    public static class OnboardingItem {

        /**
         * Resource names, not numeric ids; OnboardingItemModel resolves them through R.string.
         */
        public String messageTextResId;
        public String titleTextResId;
        public String videoFile;
    }

    public static class Preview {

        /**
         * Must equal the type of one entry in sizes for the DEFAULT size to resolve.
         */
        public String defaultSize;
        public List<Size> sizes;

        public static class Size {

            /**
             * getPreviewSize maps the first three constants to the names "thumbnail", "medium" and
             * "large"; DEFAULT uses defaultSize.
             */
            public enum Type {

                THUMBNAIL,
                MEDIUM,
                LARGE,
                DEFAULT;
            };

            public String type;
            public Point dimensions;
        };
    }

    public static class Pusher {
        public String apiKey;
        /** Where the push service listens; when not given, the client library's own server. */
        public String host;
        /**
         * Boxed types, so an absent value stays null instead of 0 or false.
         */
        public Integer port;
        public Boolean encrypted;
    }

    public static class Heap {
        public String baseUrl;
        public String applicationId;
    }

    public static class Feedback {
        public String email;
    }
}
