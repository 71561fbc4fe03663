/*
 * Turns one configured onboarding entry into values for display: a raw video resource URI, title
 * and message strings looked up by resource name, and a still image to show in place of the video.
 * The Context needed for the string lookups arrives by injection in init, which the constructors
 * call before the DTO is read.
 */
package com.weldero.hightail.android.spaces.model.config;

import android.content.Context;
import android.net.Uri;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.util.ResourcesUtil;
import com.weldero.hightail.android.spaces.util.UriUtil;

import javax.inject.Inject;

public class OnboardingItemModel extends BaseDtoModel<SpacesConfigDTO.OnboardingItem> {

    private static final String LOG_TAG = OnboardingItemModel.class.getSimpleName();
    private String mVideoUri;
    private String mTitleText;
    private String mMessageText;

    @Inject
    public Context iAppContext;

    public OnboardingItemModel() {
        // Only injects; the video and text fields stay null because there is no DTO to read.
        init();
    }

    public OnboardingItemModel(SpacesConfigDTO.OnboardingItem onboardingItem) {
        super(onboardingItem);
        // init must run before updateFromDto, since getResourceStringById uses iAppContext, which
        // stays null until injection.
        init();
        updateFromDto();
    }

    private void init() {
        SpacesApplication.inject(this);
    }

    private void updateFromDto() {
        mVideoUri = getVideoUriFromRawFileName(dto.videoFile);
        mTitleText = getResourceStringById(dto.titleTextResId);
        mMessageText = getResourceStringById(dto.messageTextResId);
    }

    public String getVideoUri() {
        return mVideoUri;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getMessageText() {return mMessageText; }

    public android.net.Uri getPlaceholderUri() {
        // Map each onboarding video to its still image drawable
        Uri resourceUri = null;
        // A switch on a null videoFile throws NullPointerException. screen4 shares the default
        // branch, so it and any unlisted name get the screen5 still.
        switch(dto.videoFile) {
            case "screen1":
                resourceUri = UriUtil.getResourceUri(R.drawable.screen1_still);
                break;
            case "screen2":
                resourceUri = UriUtil.getResourceUri(R.drawable.screen3_still);
                break;
            case "screen3":
                resourceUri = UriUtil.getResourceUri(R.drawable.screen4_still);
                break;
            case "screen4":
            default:
                resourceUri = UriUtil.getResourceUri(R.drawable.screen5_still);
                break;
        }
        return resourceUri;
    }

    public String getTag() {
        // The video file name doubles as the item's tag.
        return dto.videoFile;
    }

    /**
     * Takes a string resource name, not an id. It is resolved through R.string before
     * lookup.
     */
    private String getResourceStringById(String stringResourceId) {
        int reourceId = ResourcesUtil.getResourceId(stringResourceId, R.string.class);
        return iAppContext.getString(reourceId);
    }

    private String getVideoUriFromRawFileName(String videoFile) {
        // The name is appended as is, with no extension, to an android.resource URI under this
        // package's raw folder.
        return "android.resource://com.weldero.hightail.android/raw/" + videoFile;
    }

}
