package com.weldero.hightail.android;

/**
 * Aliases of resources that the code reads by index or by name: the styleables of the app's views,
 * and the string ids that the config names.
 */
public class Resources2 {

    public static class Styleable {
        public static final int[] CardOverlayActionView = R.styleable.CardOverlayActionView;
        public static final int[] StateAttributes = R.styleable.StateAttributes;
        public static final int[] HtDigitView = R.styleable.HtDigitView;
        public static final int[] OAuthLogin = R.styleable.OAuthLogin;
        public static final int[] FilePreviewPlaceholder = R.styleable.FilePreviewPlaceholder;
        public static final int[] SendControlBaseOptions = R.styleable.SendControlBaseOptions;
        public static final int[] ExpandableTextView2 = R.styleable.ExpandableTextView2;
        public static final int[] AllDoneEditText = R.styleable.AllDoneEditText;
        public static final int[] ColorToggleSwitch = R.styleable.ColorToggleSwitch;
        public static final int[] HtButton = R.styleable.HtButton;
    }

    /**
     * Looked up by field name, so each field is named as its string resource.
     */
    public static class string {
        public static final int onboarding_title_1 = R.string.onboarding_title_1;
        public static final int onboarding_title_2 = R.string.onboarding_title_2;
        public static final int onboarding_title_3 = R.string.onboarding_title_3;
        public static final int onboarding_title_4 = R.string.onboarding_title_4;
        public static final int onboarding_message_1 = R.string.onboarding_message_1;
        public static final int onboarding_message_2 = R.string.onboarding_message_2;
        public static final int onboarding_message_3 = R.string.onboarding_message_3;
        public static final int onboarding_message_4 = R.string.onboarding_message_4;
    }
}
