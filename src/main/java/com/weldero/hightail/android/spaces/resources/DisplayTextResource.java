/*
 * Builds the user-facing strings for spaces, users, follow-ups and counts from Android string and
 * plural resources looked up through SpacesApplication. Most count helpers choose between a
 * singular id, a plural id or an empty-case id before formatting the number. The follow-up helpers
 * test identity and logged-in flags in a fixed order to pick wording such as "your own" or
 * "themselves". Only getUserDisplayName and getVersionLabel read injected fields; the other
 * helpers depend only on their arguments and on static resource lookups.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;
import android.text.Spanned;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.annotation.IFollowUpModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.PackageUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.TextUtil;
import com.weldero.hightail.android.spaces.util.TimeUtil;

import java.util.List;

import javax.inject.Inject;

public class DisplayTextResource {
    private static final String TAG = DisplayTextResource.class.getSimpleName();

    @Inject public Context context;
    @Inject public LogService logService;
    @Inject public UserResource userResource;
    @Inject public PackageUtil packageUtil;

    public DisplayTextResource() {
        // Passes the new instance to the application's injector, so callers that use new directly
        // still go through injection.
        SpacesApplication.inject(this);
    }

    public static String getExpirationText(SpaceModel space) {
        if (space != null) {
            // An expired space gives only the uppercased "expired" string; otherwise the
            // uppercased label and the space's display date are joined with one space.
            return space.isExpired() ? getString(R.string.expired).toUpperCase() : String.format("%s %s", getString(R.string.expires_at).toUpperCase(), space.getDisplayExpiresAt());
        } else {
            return null;
        }
    }

    public String getUserDisplayName(IUserModel userModel) {
        // userModel must not be null, because its id is read before any check.
        String currentUserId = userModel.getUserId();

        // The current user always shows as "you", even when a name or email is present.
        if (userResource.isCurrentUser(currentUserId)) {
            return getString(R.string.you);

        }
        // A blank name falls back to the email, which may itself be null.
        if ((userModel.getName() == null) || StringUtil.isEmpty(userModel.getName())) {
            return userModel.getEmail();
        }

        return userModel.getName();
    }

    public String getPeopleSummary(List<UserSummaryModel> users) {
        int userCount = users.size();

        // Exactly one user is shown by display name; zero or several users go through the plural
        // helper with the no_one id as its alternate string. A null list throws on size.
        if (userCount == 1) {
            return users.get(0).getDisplayName();
        } else {
            return SpacesApplication.getPluralString(R.plurals.x_people, R.string.no_one, userCount);
        }
    }

    public static String getDownloadsText(int downloadCount) {
        // 0 and anything above 1 use the plural string, and 1 uses the singular; a negative count
        // matches neither test and returns "".
        if ((downloadCount > 1) || (0 == downloadCount)) {
            return SpacesApplication.getFormattedString(R.string.x_downloads, downloadCount);
        } else  if (1 == downloadCount) {
            return SpacesApplication.getFormattedString(R.string.x_download, downloadCount);
        }
        return "";
    }

    public String getViewsText(int viewsCount) {
        return SpacesApplication.getPluralString(R.plurals.x_views, R.string.zero_views, viewsCount);
    }

    public String getCommentsText(int commentsCount) {
        // Only exactly 1 takes the singular form, so 0 and negatives are formatted with the plural
        // string.
        return (commentsCount == 1) ? String.format(getString(R.string.x_comment), commentsCount) :
            String.format(getString(R.string.x_comments), commentsCount);
    }

    public Spanned getSpannedText(String messageText) {
        return TextUtil.toSpanned(messageText);
    }

    public String getRequestorText(IFollowUpModel followUp) {
        String requestorName = FollowUpModel.getRequestorDisplayName(followUp);
        // hasResolver is checked before getResolvedBy is read in the first two branches. When the
        // resolver is also the person asked, the logged-in flag picks "their own" or "your own".
        if (FollowUpModel.hasResolver(followUp) && StringUtil.equalsNullSafe(followUp.getResolvedBy().getId(), followUp.getRequestedFrom().getId()) && !followUp.getResolvedBy().isLoggedInUser()) {
            return getString(R.string.their_own);
        } else if (FollowUpModel.hasResolver(followUp) && StringUtil.equalsNullSafe(followUp.getResolvedBy().getId(), followUp.getRequestedFrom().getId()) && followUp.getResolvedBy().isLoggedInUser()) {
            return getString(R.string.your_own);
        } else if (followUp.getRequestedFrom().isLoggedInUser()) {
            return getString(R.string.your);
        } else if (StringUtil.isNotEmpty(requestorName)) {
            // Builds a possessive, so a requestor named Sam gives "Sam's"; an empty name falls
            // through to null.
            return String.format("%s's", requestorName);
        }

        return null;
    }

    public String getAssigneeText(IFollowUpModel followUp) {
        // The display name is the default result, and each branch below can replace it.
        String assigneeText = FollowUpModel.getAssigneeDisplayName(followUp);
        if (!FollowUpModel.hasAssignee(followUp)) {
            assigneeText = getString(R.string.anyone);
        } else if (StringUtil.equalsNullSafe(followUp.getRequestedFrom().getId(), followUp.getAssignedTo().getId()) && !followUp.getAssignedTo().isLoggedInUser()) {
            assigneeText = getString(R.string.themselves);
        } else if (StringUtil.equalsNullSafe(followUp.getRequestedFrom().getId(), followUp.getAssignedTo().getId()) && followUp.getAssignedTo().isLoggedInUser()) {
            assigneeText = getString(R.string.yourself);
        } else if (followUp.getAssignedTo().isLoggedInUser()) {
            // A different logged-in assignee gets the lowercased "you" string.
            assigneeText = getString(R.string.you).toLowerCase();
        } else if (!StringUtil.isNotEmpty(assigneeText)) {
            assigneeText = null;
        }

        return assigneeText;
    }

    public String getVersionLabel() {
        // Adds a prefix to the version name, so "2.4" becomes "v2.4".
        return "v" + packageUtil.getVersionName();
    }

    public static String getFilesText(int numFiles) {
        // Above 1 gives the plural string and exactly 1 the singular; 0 and negatives both give
        // the no-files string.
        if(numFiles > 1) {
            return SpacesApplication.getFormattedString(R.string.x_files, numFiles);
        } else if(numFiles == 1) {
            return SpacesApplication.getFormattedString(R.string.x_file, numFiles);
        } else {
            return SpacesApplication.getString2(R.string.no_files);
        }
    }

    /**
     * The space's web link, or null for a null space.
     */
    public static String formatSpace(SpaceModel space) {
        return space != null ? space.getWebLink() : null;
    }

    public static String getRelativeTime(long epochTime) {
        return TimeUtil.formatRelativeTime(epochTime);
    }

    /**
     * Kept static so the static helpers can look up strings without any injected state.
     */
    private static String getString(int resourceId) {
        return SpacesApplication.getString2(resourceId);
    }


}
