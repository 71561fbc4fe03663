package com.weldero.hightail.android.spaces.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.model.dashboard.CommentPayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.SpaceSharePayloadModel;
import com.weldero.hightail.android.spaces.model.deeplink.SpacesRouteInfoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.IntentUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.io.File;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Application utility class for generating and starting intents relevant to major and minor features of the application.
 */
public class HtIntent {

	private static final String logTag = "HtIntent";

	/**
	 * The context must be an Activity, because it is cast and finished after the relaunch; any
	 * other context makes the cast throw.
	 */
	public static void restartApp(Context context) {
		Activity currentActivity = (Activity) context;
		Intent i = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		// NEW_TASK with CLEAR_TASK discards the whole existing task, so the relaunched entry
		// activity becomes the only one on the stack.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(i);
		// The calling activity is finished after the launch intent is started, so it is not left
		// behind if the flags do not clear it.
		currentActivity.finish();
	}

	/**
	 * Codes run from 9001 to 9019 and must stay unique, because fromCode returns the first match
	 * and onActivityResult handlers switch on these values.
	 */
	public enum RequestCode {
		EXTERNAL_STORAGE(9001),
		GALLERY_FILES(9002),
		SEND_SPACE(9003),
		INTEGRATION_FILES(9004),
		FILE_PROVIDER_FILES(9005),
		COLLECTIONS_DIALOG_FRAGMENT(9006),
		ACCESS_CODE_VALIDATION(9007),
		AIRPLANE_MODE_SETTINGS(9008),
		WIFI_SETTINGS(9009),
		NO_NETWORK(9010),
		ADD_FILES(9011),
		VERIFY_PASSCODE(9012),
		DISABLE_PASSCODE(9013),
		SHARE_SPACE(9014),
		GDPR_CONSENT(9015),
		GDPR_CONSENT_GOOGLE(9016),
		SPACE_CARD_MENU_OPTIONS_DIALOG_FRAGMENT(9017),
		SEND_SPACE_VIA_LINK(9018),
		INPUT_ACCESS_CODE(9019);

		private final int code;

		private RequestCode(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

		/**
		 * The values() array is filled lazily on the first lookup and reused, which avoids cloning
		 * the array on every call. A concurrent first call at worst assigns it twice.
		 */
		private static RequestCode[] cachedValues;

		/**
		 * Converts an int value into a RequestCode enum value, if it has one.
		 *
		 * @param requestCode int value of the request code
		 * @return the corresponding RequestCode enum value, or null if there isn't one defined
		 * for the specified requestCode
		 */
		public static RequestCode fromCode(int requestCode) {
			if (cachedValues == null) {
				cachedValues = RequestCode.values();
			}
			RequestCode match = null;
			for (RequestCode value : cachedValues) {
				if (value.matchesCode(requestCode)) {
					match = value;
					break;
				}
			}
			// An unknown code is logged and then returned as null, so callers must handle a null
			// result.
			if(match == null) {
				Log.e(logTag, String.format("Unable to convert requestCode=%s into RequestCode enum value", requestCode));
			}

			return match;
		}

		public boolean matchesCode(int requestCode) {
			return equalsCode(requestCode);
		}

		private boolean equalsCode(int requestCode) {
			return code == requestCode;
		}

		/**
		 * With no types passed, this returns false.
		 */
		public static boolean anyMatches(int requestCode, RequestCode... types) {
			for (RequestCode type : types) {
				if (type.matchesCode(requestCode))
					return true;
			}

			return false;
		}
	}

	// *************************************************************************
	//                            Stand alone Intents
	// *************************************************************************

	/**
	 * Opens the space detail screen
	 */
	public static void openSpaceDetail(Context context, String spaceUrl, String spaceId, SpaceSummaryV2Model.SpaceQueryType spaceType) {
		startIfResolvable(context, spaceDetailIntent(spaceUrl, spaceId, spaceType));
	}

	/**
	 * Opens the space detail screen after sending a new space.
	 */
	public static void openNewSpaceDetail(Context context, String spaceUrl, String spaceId, SpaceSummaryV2Model.SpaceQueryType spaceType, boolean showEmailSharedMsg) {
		startIfResolvable(context, newSpaceDetailIntent(spaceUrl, spaceId, spaceType, showEmailSharedMsg));
	}

	/**
	 * Opens the space detail screen for a shared space payload.
	 */
	public static void openSpaceFromShare(Context context, SpaceSharePayloadModel spaceSharePayload) {
		// The share payload must carry a space summary, because its query type is read without a
		// null check.
		startIfResolvable(context, spaceDetailIntent(spaceSharePayload.getSpaceUrl(), spaceSharePayload.getSpaceId(), spaceSharePayload.getSpaceSummary().getQueryType()));
	}

	/**
	 * Returns an intent to open space detail screen
	 */
	public static Intent spaceDetailIntent(String spaceUrl, String spaceId, SpaceSummaryV2Model.SpaceQueryType spaceType) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_SPACE_DETAIL")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_URL", spaceUrl)
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", spaceId)
				.putExtra("com.weldero.hightail.android.ARG_SPACE_TYPE", spaceType);
	}

	/**
	 * Returns an intent to open space detail screen after sending a new space.
	 */
	public static Intent newSpaceDetailIntent(String spaceUrl, String spaceId, SpaceSummaryV2Model.SpaceQueryType spaceType, boolean showEmailSharedMsg) {
		return spaceDetailIntent(spaceUrl, spaceId, spaceType)
				.putExtra("com.weldero.hightail.android.ARG_NEW_SPACE", showEmailSharedMsg);
	}

	/**
	 * Returns an intent to open file detail screen
	 */
	public static Intent fileDetailIntent(String spaceUrl, String spaceId, String fileId, String annotationId, String commentId) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_FILE_DETAIL")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_URL", spaceUrl)
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", spaceId)
				.putExtra("com.weldero.hightail.android.ARG_FILE_ID", fileId)
				.putExtra("com.weldero.hightail.android.ARG_ANNOTATION_ID", annotationId)
				.putExtra("com.weldero.hightail.android.ARG_COMMENT_ID", commentId);
	}

	/**
	 * Returns an intent to open file detail screen
	 */
	public static Intent fileDetailIntentFromComment(CommentPayloadModel commentPayload) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_FILE_DETAIL")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_URL", commentPayload.getSpaceUrl())
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", commentPayload.getSpaceId())
				.putExtra("com.weldero.hightail.android.ARG_FILE_ID", commentPayload.getFileId())
				.putExtra("com.weldero.hightail.android.ARG_ANNOTATION_ID", commentPayload.getAnnotationId())
				.putExtra("com.weldero.hightail.android.ARG_COMMENT_ID", commentPayload.getCommentId());
	}

    /**
     * Returns an intent to open the access denied screen.
     */
    public static Intent accessDeniedIntent() {
        return new Intent("com.weldero.hightail.android.ACTION_OPEN_ACCESS_DENIED");
    }

	/**
	 * Returns an intent to open the access code validation screen.
	 */
	public static Intent accessCodeValidationIntent(String spaceId, SpaceSummaryV2Model.SpaceQueryType spaceType) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_ACCESS_CODE_VALIDATION")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", spaceId)
				.putExtra("com.weldero.hightail.android.ARG_SPACE_TYPE", spaceType);
	}

	public static Intent accessCodeValidationIntentByUrl(String spaceUrl) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_ACCESS_CODE_VALIDATION")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_URL", spaceUrl);
	}

	/**
	 * Returns an intent to start Input Access Code screen
	 */
	public static Intent inputAccessCodeIntent(Context context, int selectedFilesCount, boolean isAccessCodeCreated) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_INPUT_ACCESS_CODE")
				.putExtra("com.weldero.hightail.android.ARG_FILE_COUNT", selectedFilesCount)
				.putExtra("com.weldero.hightail.android.ARG_ACCESS_CODE_COMPLEXITY_REQUIRED", isAccessCodeCreated);
	}

	/**
	 * Returns an intent to open all spaces screen
	 */
	public static Intent allSpacesIntent() {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_ALL_SPACES");
	}

	/**
	 * Returns an intent to open gdpr consent screen.
	 */
	public static Intent gdprConsentIntent() {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_GDPR_CONSENT");
	}

	public static void startGdprConsentForResult(Context context, int requestCode) {
		Intent gdprIntent = HtIntent.gdprConsentIntent();
		((Activity) context).startActivityForResult(gdprIntent, requestCode);
	}

	/**
	 * Returns an intent to open account email verification screen
	 */
	public static Intent accountEmailVerificationIntent() {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_ACCOUNT_EMAIL_VERIFICATION");
	}

	/**
	 * Opens the account email verification screen
	 */
	public static void openAccountEmailVerification(Context context) {
		startIfResolvable(context, accountEmailVerificationIntent());
	}

	/* Returns an intent to account email verification validation message.
	 */
	public static Intent validateAccountEmailVerificationIntent(String emailVerificationCode) {
		Intent intent = new Intent("com.weldero.hightail.android.ACTION_OPEN_VALIDATE_ACCOUNT_EMAIL_VERIFICATION");
		intent.putExtra("com.weldero.hightail.android.ARG_ACCOUNT_EMAIL_VERIFICATION_CODE", emailVerificationCode);
		return intent;
	}

	/**
	 * Starts the all spaces screen
	 */
	public static void openAllSpaces(Context context) {
		Intent intent = allSpacesIntent();
		addClearTopFlags(intent);
		startIfResolvable(context, intent);
	}

	public static void openOnboarding(Context context) {
		Intent intent = new Intent("com.weldero.hightail.android.ACTION_OPEN_ONBOARDING");
		addClearTopFlags(intent);
		startIfResolvable(context, intent);
	}

	/**
	 * Returns an intent to open send form screen
	 */
	public static Intent sendFormIntent(Context context, String directoryId, int selectedFilesCount) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_SEND_FORM")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", directoryId)
				.putExtra("com.weldero.hightail.android.ARG_FILE_COUNT", selectedFilesCount)
				.putExtra("com.weldero.hightail.android.ARG_SEND_TYPE", SendType.FORM_SEND)
				.putExtra("com.weldero.hightail.android.ARG_ACCESS_CODE", "");
	}

	/**
	 * Returns an intent to open send form via public link screen
	 */
	public static Intent sendFormWithLinkIntent(Context context, String directoryId, int selectedFilesCount, String spaceLink, SendType sendType, String accessCode) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_SEND_FORM")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", directoryId)
				.putExtra("com.weldero.hightail.android.ARG_FILE_COUNT", selectedFilesCount)
				.putExtra("com.weldero.hightail.android.ARG_SPACE_LINK", spaceLink)
				.putExtra("com.weldero.hightail.android.ARG_SEND_TYPE", sendType)
				.putExtra("com.weldero.hightail.android.ARG_ACCESS_CODE", accessCode);
	}

	public enum SendType {
		FORM_SEND,
		LINK
	}

	/**
	 * Returns an intent to open share form screen
	 */
	public static Intent shareFormIntent(Context context, String directoryId, String spaceName, boolean isMultipleAccessSpace) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_SHARE_FORM")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", directoryId)
				.putExtra("com.weldero.hightail.android.ARG_SPACE_NAME", spaceName)
				.putExtra("com.weldero.hightail.android.ARG_IS_EDIT_SPACE_ACCESS", isMultipleAccessSpace);
	}

	public static void startShareForm(Context context, String directoryId, String spaceName, boolean isMultipleAccessSpace) {
		Intent intent = HtIntent.shareFormIntent(context, directoryId, spaceName, isMultipleAccessSpace);
		((Activity) context).startActivityForResult(intent, HtIntent.RequestCode.SHARE_SPACE.getCode());
	}

	/**
	 * Returns an intent to open discussion screen
	 */
	public static Intent discussionIntent(String directoryId) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_DISCUSSION")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", directoryId);
	}

	public static void openDiscussion(Context context, String directoryId) {
		((Activity) context).startActivity(discussionIntent(directoryId));
	}

	/**
	 * Returns an intent to open discussion thread screen
	 */
	public static Intent discussionThreadIntent(String spaceUrl, String spaceId, String threadId, String threadHead, String commentId) {
		return new Intent("com.weldero.hightail.android.ACTION_OPEN_DISCUSSION_THREAD")
				.putExtra("com.weldero.hightail.android.ARG_SPACE_URL", spaceUrl)
				.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", spaceId)
				.putExtra("com.weldero.hightail.android.ARG_THREAD_ID", threadId)
				.putExtra("com.weldero.hightail.android.ARG_THREAD_HEADLINE", threadHead)
				.putExtra("com.weldero.hightail.android.ARG_COMMENT_ID", commentId);
	}

	public static void openDiscussionThread(Context context, String spaceUrl, String spaceId, String threadId, String threadHead, String commentId) {
		/*
		 * The context may be a wrapper, so start the thread screen from the hosting activity.
		 */
		findActivity(context).startActivity(discussionThreadIntent(spaceUrl, spaceId, threadId, threadHead, commentId));
	}

	/**
	 * Returns null for a null context, or for a context that is neither an Activity nor a context
	 * wrapper around one.
	 */
	private static Activity findActivity(Context context) {
		if (context == null) {
			return null;
		} else if (context instanceof Activity) {
			return (Activity) context;
		} else if (context instanceof ContextWrapper) {
			return findActivity(((ContextWrapper) context).getBaseContext());
		} else {
			return null;
		}
	}

	/**
	 * Returns an intent to open wireless settings screen.
	 */
	@SuppressWarnings("deprecation")
	public static Intent wirelessSettingsIntent() {
		Intent wirelessIntent;
		// Below API 17 the airplane mode settings screen is opened. From API 17 on, the general
		// wireless settings screen is opened.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wirelessIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		} else {
			wirelessIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		}
		return wirelessIntent;
	}

	/**
	 * Returns an intent to open wifi settings screen.
	 */
	public static Intent wifiSettingsIntent() {
		return new Intent(Settings.ACTION_WIFI_SETTINGS);
	}

	/**
	 * Opens the home screen
	 */
	public static void openHome(Context context){
		openHomeWithUrl(context, null);
	}

	/**
	 * Opens the home screen
	 */
	public static void openHomeWithUrl(Context context, String spaceUrl){
		Intent homeIntent =  new Intent("com.weldero.hightail.android.ACTION_OPEN_HOME");
		// A null or empty url is skipped, so openHome starts home with no space url extra.
		putSpaceUrlIfValid(homeIntent, spaceUrl);
		addClearTopFlags(homeIntent);
		startIfResolvable(context, homeIntent);
	}

	/**
	 * Opens the corporate login screen
	 */
	public static void openCorporateLogin(Context context) {
		startIfResolvable(context, new Intent("com.weldero.hightail.android.ACTION_OPEN_CORPORATE_LOGIN"));
	}

	/**
	 * Opens the reset password screen
	 */
	public static void openResetPassword(Context context, String emailAddress) {
		startIfResolvable(context,
				new Intent("com.weldero.hightail.android.ACTION_OPEN_RESET_PASSWORD")
						.putExtra("com.weldero.hightail.android.ARG_EMAIL_ADDRESS", emailAddress));
	}

	/**
	 * Opens the file detail screen
	 */
	public static void openFileDetail(Context context, String fileId, String spaceId) {
		startIfResolvable(context,
				new Intent("com.weldero.hightail.android.ACTION_OPEN_FILE_DETAIL")
						.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", spaceId)
						.putExtra("com.weldero.hightail.android.ARG_FILE_ID", fileId));
	}

	public static boolean isIntentResolvable(Context context, Intent intent) {
		boolean ret;
		// An intent resolves when resolveActivity finds a matching activity. When none matches, an
		// error is logged and false is returned.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			ret = true;
		} else {
			Log.e(logTag, "No package found to run intent!");
			ret = false;
		}
		return ret;
	}

	/**
	 * Starts the specified intent, if an app exists to respond to it.
	 *
	 * @return true if an app successfully found to run the intent and the intent was started; false of no app found
	 */
	public static boolean startIfResolvable(Context context, Intent intent) {
		// When nothing resolves, startActivity is skipped, so no ActivityNotFoundException is
		// thrown. The failure is logged twice, once here and once in isIntentResolvable.
		boolean ret = isIntentResolvable(context, intent);
		if (ret) {
			context.startActivity(intent);
		} else {
			Log.e(logTag, "No package found to run intent!");
		}
		return ret;
	}

	public static boolean startForResultIfResolvable(Activity activity, Intent intent, int requestCode) {
		boolean ret = isIntentResolvable(activity, intent);
		if (ret) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			Log.e(logTag, "No package found to run intent!");
		}
		return ret;
	}

	public static int countActivitiesFor(Context context, Intent forIntent) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(forIntent, 0);
		return activities.size();
	}

	/**
	 * Creates an intent that can be sent to Intent.createChooser to determine where to get a list of files
	 */
	private static Intent createFilePickerIntent() {
		Intent intent = new Intent();
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

		// Below KitKat, GET_CONTENT is used. From KitKat on, OPEN_DOCUMENT with CATEGORY_OPENABLE
		// limits results to streams that can be opened.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent.setAction(Intent.ACTION_GET_CONTENT);
		} else {
			intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		}
		return intent;
	}

	/**
	 * Adapts the concept of Intent.createChooser so it avoids showing a useless 'chooser' when
	 * there is only one app that can respond to the action (thus eliminating unnecessary user-interaction).
	 */
	public static Intent createChooserIfNeeded(Context context, Intent intent, CharSequence title) {
		int numActivities = countActivitiesFor(context, intent);
		// With zero or one matching activity, the raw intent is returned. With zero matches,
		// starting it will fail.
		return (numActivities > 1) ? Intent.createChooser(intent, title) : intent;
	}

	/**
	 * Opens the files screen for choosing where to get the files
	 */
	public static void openGalleryFiles(Context context) {
		// The context must be an Activity, because the result is delivered with request code
		// GALLERY_FILES.
		Activity activity = (Activity) context;
		new AnalyticsEventBuilder("initiate_upload").build().track();
		activity.startActivityForResult(createSelectFilesIntent(context), HtIntent.RequestCode.GALLERY_FILES.getCode());
	}

	private static Intent createSelectFilesIntent(Context context) {
		Resources res = context.getResources();
		String chooserTitle = res.getString(R.string.select_files);
		Intent chooserIntent = createChooserIfNeeded(context, createFilePickerIntent(), chooserTitle);
		return chooserIntent;
	}

	/**
	 * Opens search activity.
	 */
	public static void openSearch(Context context) {
		startIfResolvable(context, new Intent("com.weldero.hightail.android.ACTION_OPEN_SEARCH"));
	}

	/**
	 * Opens manage oauth connections
	 */
	public static void openManageOAuthConnections(Context context) {
		startIfResolvable(context, new Intent("com.weldero.hightail.android.ACTION_OPEN_MANAGE_OAUTH_CONNECTIONS"));
	}

	/**
	 * Opens select space (to add additional files to)
	 */
	public static void openSelectSpaceForAddFiles(Activity activity) {
		HtIntent.startForResultIfResolvable(activity, new Intent("com.weldero.hightail.android.ACTION_OPEN_SELECT_SPACE"), RequestCode.ADD_FILES.getCode());
	}

	/**
	 * Opens settings screen.
	 */
	public static void openSettings(Context context) {
		startIfResolvable(context, new Intent("com.weldero.hightail.android.ACTION_OPEN_SETTINGS"));
	}

	/**
	 * Opens passcode screen.
	 */
	public static void openPasscode(Context context) {
		HtIntent.startIfResolvable(context, new Intent("com.weldero.hightail.android.ACTION_OPEN_PASSCODE"));
	}

	public static void openPasscodeVerification(Activity activity) {
		HtIntent.startForResultIfResolvable(activity, new Intent("com.weldero.hightail.android.ACTION_OPEN_PASSCODE_VERIFICATION"), RequestCode.VERIFY_PASSCODE.getCode());
	}

	public static void openPasscodeDisable(Activity activity) {
		// This uses the same verification screen as openPasscodeVerification. Only the request
		// code tells the two results apart.
		HtIntent.startForResultIfResolvable(activity, new Intent("com.weldero.hightail.android.ACTION_OPEN_PASSCODE_VERIFICATION"), RequestCode.DISABLE_PASSCODE.getCode());
	}

	/**
	 * Creates an intent to open provider selector screen
	 */
	private static Intent fileProviderSelectorIntent(String toolbarTitle) {

		Intent intent = new Intent();
		intent.setAction("com.weldero.hightail.android.ACTION_OPEN_FILE_PROVIDER_SELECTOR");
		intent.putExtra("com.weldero.hightail.android.ARG_TOOLBAR_TITLE", toolbarTitle);
		return intent;
	}

	/**
	 * Creates an intent to open no network connection screen
	 */
	public static Intent noNetworkConnectionIntent() {
		Intent intent = new Intent();
		intent.setAction("com.weldero.hightail.android.ACTION_OPEN_NO_NETWORK_CONNECTION_SCREEN");
		return intent;
	}

	/**
	 * Adds route information to the specified Intent
	 *
	 * @param intent the Intent to enhance
	 * @param uri    optional Uri from which to parse out RouteInfo
	 */
	public static Intent applyRouteInfo(Intent intent, Uri uri) {
		String spaceUrl = null;
		String fileId = null;
		String annotationId = null;
		String commentId = null;
		// With a null uri, all four values stay null. The space url is skipped, but the file,
		// annotation and comment extras are still put with null values.
		if (uri != null) {
			SpacesRouteInfoModel routeInfo = new SpacesRouteInfoModel(uri);
			spaceUrl = routeInfo.getSpaceUrl();
			fileId = routeInfo.getFileId();
			annotationId = routeInfo.getAnnotationId();
			commentId = routeInfo.getCommentId();
		}

		putSpaceUrlIfValid(intent, spaceUrl);
		withFileId(intent, fileId);
		withAnnotationId(intent, annotationId);
		withCommentId(intent, commentId);

		return intent;
	}

	/**
	 * Opens the file provider selector screen
	 *
	 * @param context      the context
	 * @param toolbarTitle the title for the toolbar
	 */
	public static void startFileProviderSelector(IContext context, String toolbarTitle) {
		context.startActivityForResult(fileProviderSelectorIntent(toolbarTitle), HtIntent.RequestCode.FILE_PROVIDER_FILES.getCode());
	}

	public static void openSpaceWebLink(Context context, ISpaceModel spaceModel) {
		openInBrowser(context, Uri.parse(spaceModel.getWebLink()));
	}

	public static void openInBrowser(Context context, Uri uri) {
		Intent activityIntent = new Intent(Intent.ACTION_VIEW, uri);
		// The app's own package is excluded, so its deep-link handler cannot catch its own browser
		// link.
		Intent webLinkIntent = IntentUtil.createChooserExcludingPackages(activityIntent, "Open in browser", new String[] { "com.weldero.hightail.android" }, context.getPackageManager());
		context.startActivity(webLinkIntent);
	}

	/**
	 * Shares the link to open the specified space.
	 */
	public static void shareSpace(Context context, ISpaceModel space) {
		String subject = space.getName() == null ? null : space.getName().toString();

		String emailMessage = String.format("Check out \"%s\" on Acme Drive", subject);
		String message = emailMessage;

		// A name that is null or contains the text "null" falls back to the generic share message
		// from resources.
		if (subject == null || (subject != null && subject.contains("null"))) {
			message = SpacesApplication.getString2(R.string.share_send_space_message);
		} else {
			message = emailMessage;
		}

		IntentUtil.shareText(context, message, space.getWebLink());
	}

	/**
	 * Shares the link to open the specified file.
	 */
	public static void shareFile(Context context, SpaceModel space, FileModel file) {
		String emailMessage = String.format("Check out \"%s\" on Acme Drive", file.getName());
		IntentUtil.shareText(context, emailMessage, space.getWebLink(file));
	}

	/**
	 * Opens a folder
	 *
	 * @param context    the context
	 * @param folderPath the folder path
	 */
	public static void openFolder(Context context, String folderPath) {
		Uri uri = Uri.fromFile(new File(folderPath));
		String[] mimeType = new String[]{"vnd.android.cursor.dir/*", "inode/directory", "x-directory/normal", "resource/folder", "vnd.android.cursor.item/file"};
		Log.d(logTag, "mimeType: " + "*/*");
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		// Only the wildcard type is used, and the mimeType list is not applied. The chooser is
		// always shown, even with a single handler.
		intent.setDataAndType(uri, "*/*");
		HtIntent.startIfResolvable(context, Intent.createChooser(intent, "Open folder"));
	}

	/**
	 * Handles intents carrying a space url or space id.
	 */
	public static void handleSpaceUrlIntent(Intent intent,
											final Activity activity,
											SpaceResource spaceResource,
											final LogService logService) {
		final String spaceUrl = intent.getStringExtra("com.weldero.hightail.android.ARG_SPACE_URL");
		String spaceId = intent.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID");
		final String emailVerificationCode = intent.getStringExtra("com.weldero.hightail.android.ARG_ACCOUNT_EMAIL_VERIFICATION_CODE");

		/* Introducing a access denied flag to identify no access to space errors. */
		final boolean[] accessDenied = {false};
		/* Retrieve the space, so its id can be put on the intent. */
		if (StringUtil.isNotEmpty(spaceUrl) || StringUtil.isNotEmpty(spaceId)) {
			spaceResource.getApiResource().fetchSpace(spaceUrl, spaceId)
					.compose(RxTransformers.scheduleBgUi())
					.onErrorResumeNext(new Func1<Throwable, Observable<? extends SpaceModel>>() {
						@Override
						public Observable<? extends SpaceModel> call(Throwable throwable) {
							if (throwable instanceof HttpException) {
								HttpException httpException = (HttpException) throwable;
								// A 412 means the space needs an access code. It and all other
								// HTTP errors resolve to a null space. Non-HTTP errors still reach
								// onError.
								if (httpException.code() == 412) {
									accessDenied[0] = true;
									SpacesApplication.getLogService().e(logTag, "Access denied");
								} else if (httpException.code() == 403) {
									SpacesApplication.getLogService().e(logTag, "Permission denied");
								}
								return Observable.just((SpaceModel) null);
							}
							return Observable.error(throwable);
						}
					}).subscribe(new SimpleSubscriber<SpaceModel>() {
				@Override
				public void onNext(SpaceModel space) {
					onSpaceLoaded(space);
				}

				public void onSpaceLoaded(SpaceModel space) {
					Intent targetIntent;
					// The order matters: a loaded space forwards the original intent with the
					// resolved id, 412 goes to access code validation, and any other HTTP failure
					// goes to access denied.
					if (space != null) {
						HtIntent.withSpaceId(intent, space.getId());
						targetIntent = intent;
					} else if (accessDenied[0]) {
						targetIntent = HtIntent.accessCodeValidationIntentByUrl(spaceUrl);
					}
					else {
						targetIntent = HtIntent.accessDeniedIntent();
					}
					// The task is cleared so this routing activity does not stay on the back stack
					// behind the target.
					targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					HtIntent.startIfResolvable(activity, targetIntent);
					activity.finish();
				}

				@Override
				public void onError(Throwable throwable) {
					logService.e(logTag, "Error loading space information from url: " + spaceUrl, throwable);
					// For non-HTTP errors, the user falls back to the all spaces list.
					HtIntent.openAllSpaces(activity);
					activity.finish();
				}
			});
		} else if (StringUtil.isNotEmpty(emailVerificationCode)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			HtIntent.startIfResolvable(activity, intent);
			activity.finish();
		} else {
			openAllSpaces(activity);
			activity.finish();
		}
	}

	/**
	 * Puts the space url argument with specified space url if the space url is valid.
	 *
	 * @param intent   the intent to add space url into.
	 * @param spaceUrl the space url.
	 * @return {@code true} if argument added to the intent.
	 */
	public static boolean putSpaceUrlIfValid(Intent intent, String spaceUrl) {
		// Null and empty urls are rejected, so an existing extra is never overwritten with an
		// empty value.
		boolean valid = StringUtil.isNotEmpty(spaceUrl);
		if (valid) {
			intent.putExtra("com.weldero.hightail.android.ARG_SPACE_URL", spaceUrl);
		}
		return valid;
	}

	/**
	 * Adds flags to the specified intent, the use of which will clear out the Activitiy stack
	 *
	 * @param intent the Intent
	 */
	public static void addClearTopFlags(Intent intent) {
		// CLEAR_TOP reuses an existing instance and removes the activities above it. Unlike
		// CLEAR_TASK, it keeps the activities below it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * Adds a space Id argument to the specified intent
	 */
	public static Intent withSpaceId(Intent intent, String spaceId) {
		return intent.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", spaceId);
	}

	/**
	 * Adds an access code argument to the specified intent
	 */
	public static Intent withAccessCode(Intent intent, String accessCode) {
		return intent.putExtra("com.weldero.hightail.android.ARG_ACCESS_CODE", accessCode);
	}

	/**
	 * Adds a space name argument to the specified intent
	 */
	public static Intent withSpaceName(Intent intent, String spaceName) {
		return intent.putExtra("com.weldero.hightail.android.ARG_SPACE_NAME", spaceName);
	}

	/**
	 * Adds a file Id argument to the specified intent
	 */
	public static Intent withFileId(Intent intent, String fileId) {
		return intent.putExtra("com.weldero.hightail.android.ARG_FILE_ID", fileId);
	}

	/**
	 * Adds an annotation Id argument to the specified intent
	 */
	public static Intent withAnnotationId(Intent intent, String annotationId) {
		return intent.putExtra("com.weldero.hightail.android.ARG_ANNOTATION_ID", annotationId);
	}

	/**
	 * Adds a comment Id argument to the specified intent
	 */
	public static Intent withCommentId(Intent intent, String commentId) {
		return intent.putExtra("com.weldero.hightail.android.ARG_COMMENT_ID", commentId);
	}

	/**
	 * Determines if the specified Intent contains a pending 'send space' space Id
	 *
	 * @param intent the Intent to check
	 * @return true if the Intent contains a pending 'send space' space Id; false otherwise
	 */
	public static boolean hasPendingSendSpaceId(Intent intent) {
		// Only the key's presence is checked, so an extra put with a null id still counts as
		// pending.
		return intent.hasExtra("com.weldero.hightail.android.ARG_PENDING_SEND_SPACE_ID");
	}

	/**
	 * Adds a pending 'send space' Id argument to the Intent
	 *
	 * @param intent  the Intent
	 * @param spaceId the spaceId of the pending space send
	 * @return the Intent after having the pending 'send space' space Id added to it
	 */
	public static Intent withPendingSendSpaceId(Intent intent, String spaceId) {
		return intent.putExtra("com.weldero.hightail.android.ARG_PENDING_SEND_SPACE_ID", spaceId);
	}

	/**
	 * Determines if the specified Intent contains an access code
	 *
	 * @param intent the Intent to check
	 * @return true if the Intent contains an access code; false otherwise
	 */
	public static boolean hasAccessCode(Intent intent) {
		// Only the key's presence is checked. Send form intents always put this key, possibly as
		// an empty string.
		return intent.hasExtra("com.weldero.hightail.android.ARG_ACCESS_CODE");
	}

	/**
	 * Fetches an access code from the specified Intent
	 */
	public static String getAccessCode(Intent intent) {
		return intent.getStringExtra("com.weldero.hightail.android.ARG_ACCESS_CODE");
	}

}
