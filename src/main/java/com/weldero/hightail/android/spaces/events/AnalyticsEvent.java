/*
 * Defines the analytics event value object together with the string catalogues used to fill it:
 * event-name constants, extra-property keys in Property, and screen names in ScreenName. An
 * instance bundles one event name with optional user, space, file, file-status, upload,
 * annotation, send-request and error context, plus a string-to-string map of extra properties.
 * Instances are normally produced by AnalyticsEventBuilder, which passes null for any part it was
 * not given. track() looks up the application's AnalyticsService and hands the whole event to it.
 * Only the constructor assigns the fields, since the class has no setters.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.services.AnalyticsService;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent {
    /**
     * Only the string value of each constant travels with the event, through getEventName. The
     * Java names do not always match their values: DOWNLOAD_COMPLETED is "download_file",
     * UPLOAD_COMPLETED is "upload" and SPACE_CREATED is "start_space". Match recorded events
     * against the values listed here, not against the constant names.
     */
    public static final String USER_LOGGED_IN = "user_login";
    public static final String USER_LOGGED_OUT = "user_logout";
    public static final String FILE_LIKE_ICON_SELECTED = "file_like_icon_selected";
    public static final String FILE_LIKE_BUTTON_SELECTED = "file_like_button_selected";
    public static final String SHARE_FILE_LINK_INITIATED = "initiate_share_file_link";
    public static final String FILE_LINK_COPIED = "copy_file_link";
    public static final String DOWNLOAD_INITIATED = "initiate_download_file";
    public static final String DOWNLOAD_STARTED = "start_download_file";
    public static final String DOWNLOAD_COMPLETED = "download_file";
    public static final String DOWNLOAD_ERROR = "download_file_error";
    public static final String FILE_DELETED = "delete_file";
    public static final String SHARE_SPACE_LINK_INITIATED = "initiate_share_space_link";
    public static final String SPACE_LINK_COPIED = "copy_space_link";
    public static final String SPACE_CREATED = "start_space";
    public static final String SPACE_UNFOLLOWED = "unfollow_space";
    public static final String SPACE_DELETED = "delete_space";
    public static final String SPACE_RENAMED = "rename_space";
    public static final String SPACE_ACTION_OVERLAY_OPENED = "space_action_overlay_opened";
    public static final String SPACE_ACTION_OVERLAY_CLOSED = "space_action_overlay_closed";
    public static final String SPACE_TOOLBAR_MENU_UNFOLLOW_SPACE = "space_toolbar_menu_unfollow_space";
    public static final String SPACE_TOOLBAR_MENU_DELETE_SPACE = "space_toolbar_menu_delete_space";
    public static final String SPACE_TOOLBAR_MENU_RENAME_SPACE = "space_toolbar_menu_rename_space";
    public static final String SPACE_TOOLBAR_MENU_ADD_FILES = "space_toolbar_menu_add_files";
    public static final String SPACE_TOOLBAR_MENU_SHARE_SPACE = "space_toolbar_menu_share_space";
    public static final String GOOGLE_LOGIN_OPENED = "google_login_opened";
    public static final String EMAIL_LOGIN_OPENED = "email_login_opened";
    public static final String SEARCH_SCROLL_RESULTS = "search_scroll_results";
    public static final String SEARCH_TYPE_CHANGED = "search_type_changed";
    public static final String SEARCH_RESULT_SELECTED = "search_result_selected";
    public static final String SEARCH_RESULT_COUNT = "search_result_count";
    public static final String RESET_PASSWORD_COMPLETED_COUNT = "reset_password_completed_count";
    public static final String DISCUSSIONS_CREATE_INITIATED = "create_discussion_initiated";
    public static final String DISCUSSIONS_CREATE = "discussions_create";
    public static final String DISCUSSIONS_REPLY = "discussions_reply";
    public static final String SIGNUPS_INITIATED_COUNT = "signups_initiated_count";
    public static final String SIGNUPS_COMPLETED_COUNT = "signups_completed_count";
    public static final String SIGNUPS_ACCOUNT_EXISTS_COUNT = "signups_account_exists_count";
    public static final String OPEN_FILE_IN_BROWSER_INITIATED = "initiate_open_file_in_browser";
    public static final String OPEN_SPACE_IN_BROWSER_INITIATED = "initiate_open_space_in_browser";
    public static final String FILE_ACTION_OVERLAY_OPENED = "file_action_overlay_opened";
    public static final String FILE_ACTION_OVERLAY_CLOSED = "file_action_overlay_closed";
    public static final String UPLOAD_INITIATED = "initiate_upload";
    public static final String UPLOAD_RESUMED = "resume_upload";
    public static final String UPLOAD_COMPLETED = "upload";
    public static final String UPLOAD_ERROR = "upload_file_error";
    public static final String FILE_SELECTED = "file_selected";
    public static final String ADD_FILES_INITIATED = "add_files_initiated";
    public static final String CREATE_SPACE_INITIATED = "create_space_initiated";
    public static final String CREATE_SPACE_FILES_SELECTED = "create_space_files_selected";
    public static final String CREATE_SPACE_COMPLETE = "create_space_complete";
    public static final String RESOLVE_FOLLOW_UP_COMPLETE = "resolve_follow_up_complete";
    public static final String SHARE_COMPLETE = "share_complete";
    public static final String DASHBOARD_MENU_OPENED = "dashboard_menu_opened";
    public static final String DASHBOARD_FILTER_SELECTED = "dashboard_filter_selected";
    public static final String COMMENT_EDIT_SELECTED = "comment_edit_selected";
    public static final String COMMENT_DELETE_SELECTED = "comment_delete_selected";
    public static final String COMMENT_REPLY_SELECTED = "comment_reply_selected";
    public static final String COMMENT_REPLY_COMPLETED = "comment_reply_completed";
    public static final String COMMENT_ADDED = "comment_added";
    public static final String COMMENT_CREATE_FILE_LEVEL_SELECTED = "comment_create_file_level_selected";
    public static final String COMMENT_CREATE_FILE_LEVEL_COMPLETED = "comment_create_file_level_completed";
    public static final String COMMENT_DRAWER_OPENED = "comment_drawer_opened";
    public static final String COMMENT_DRAWER_CLOSED = "comment_drawer_closed";
    public static final String ANNOTATION_SELECTED = "annotation_selected";
    public static final String COMMENT_LIST_HEADER_RESOLVE_FOLLOW_UP_SELECTED = "comment_list_header_resolve_follow_up_selected";
    public static final String REPLY_MENU_RESOLVE_FOLLOW_UP_SELECTED = "reply_menu_resolve_follow_up_selected";
    public static final String REPLY_MENU_REPLY_SELECTED = "reply_menu_reply_selected";
    public static final String REPLY_MENU_CANCEL_SELECTED = "reply_menu_cancel_selected";
    public static final String FILE_ACTION_APPROVAL_COMPLETE = "file_action_approve_complete";
    public static final String DOWNLOAD_LINKED_FILE_INITIATED = "initiate_download_linked_file";
    public static final String DOWNLOAD_LINKED_FILE_COMPLETED = "download_linked_file";

    // Send events
    public static final String SEND_INITIATED = "send_initiated";
    public static final String SEND_ATTEMPTED = "send_attempted";
    // Send options events
    public static final String SEND_FILES_SELECTED = "send_files_selected";
    public static final String SEND_OPTION_ACTIVATED = "send_recipient_added";
    public static final String SEND_COMPLETE = "send_complete";
    public static final String SEND_RECIPIENT_ADDED = "send_recipient_added";

    // Download linked file events
    public static final String DOWNLOAD_LINKED_FILE_ERROR = "download_linked_file_error";
    public static final String DOWNLOAD_LINKED_FILE_STARTED = "start_download_linked_file";

    // Startup
    public static final String STARTUP_FROM_PREEXISTING_SESSION = "startup_from_preexisting_session";

    // Zendesk
    public static final String ZENDESK_HOME_SCREEN_SUPPORT_LINK_SELECTED = "zendesk_home_screen_support_link_selected";
    public static final String ZENDESK_SIDE_NAVIGATION_SUPPORT_LINK_SELECTED = "zendesk_side_nav_support_link_selected";
    public static final String ZENDESK_SIDE_NAVIGATION_CONTACT_US_LINK_SELECTED = "zendesk_side_nav_contact_us_link_selected";

    /**
     * Keys for the extra-properties map, normally set through AnalyticsEventBuilder.setProperty,
     * and written in camel case unlike the snake-case event names.
     * AnalyticsEventBuilder.setPageName writes the literal key "page", which is not listed here.
     */
    public static class Property {
        public static final String FILTER_NAME = "filterName";
        public static final String SEARCH_TERM = "searchTerm";
        public static final String SEARCH_TYPE = "searchType";
        /**
         * Inside this nested class the unqualified name SEARCH_RESULT_COUNT resolves to this key
         * and hides the outer event name "search_result_count". Outside it,
         * AnalyticsEvent.SEARCH_RESULT_COUNT and AnalyticsEvent.Property.SEARCH_RESULT_COUNT are
         * two different strings.
         */
        public static final String SEARCH_RESULT_COUNT = "searchResultCount";
        public static final String SEARCH_RESULT_POSITION = "searchResultPosition";
    }

    /**
     * As interface fields these are implicitly public, static and final. Their values use capitals
     * and spaces, for example "Space Detail", so they differ in form from both the event names and
     * the property keys.
     */
    public interface ScreenName {
        String START_UP = "StartUp";
        String ON_BOARDING = "Onboarding";
        String CORPORATE_SIGN_IN = "Corporate Sign In";
        String HOME = "Home";
        String DASHBOARD = "Dashboard";
        String FILE_PROVIDER_SELECTOR = "File Provider Selector";
        String SPACE_DETAIL = "Space Detail";
        String FILE_DETAIL = "File Detail";
        String SEARCH = "Search";
        String SEND = "Send";
        String ACCESS_DENIED = "Access Denied";
        String DEVELOPER_SETTINGS = "Developer Settings";
    }

    /**
     * Assigned exactly as given and not checked anywhere in this class, so the value passed to
     * AnalyticsEventBuilder's constructor reaches AnalyticsService unchanged.
     */
    private String eventName;
    /**
     * Each context field from here down is optional. AnalyticsEventBuilder leaves any part it was
     * not given at null and this class passes it on as is, so readers of the getters must expect
     * null.
     */
    private UserModel user;
    private ISpaceModel space;
    private FileModel file;
    private FileStatusModel fileStatus;
    private UploadModel upload;
    private AnnotationModel annotation;
    private SpaceSendRequestModel sendRequest;
    private Throwable throwable;
    /**
     * Always a map created by this object's constructor, never the caller's instance, so changes
     * made to the source map after construction do not reach this event.
     */
    private Map<String, String> extraProperties;

    /**
     * The ten parameters come in a fixed order that AnalyticsEventBuilder.build mirrors, so adding
     * a field means changing both together. extraProperties must not be null, because the HashMap
     * copy constructor throws NullPointerException on null; the builder always supplies an
     * initialised map.
     */
    public AnalyticsEvent(String eventName, UserModel user, ISpaceModel space, FileModel file, FileStatusModel fileStatus, UploadModel upload,
                          AnnotationModel annotation, SpaceSendRequestModel sendRequest, Throwable throwable, Map<String, String> extraProperties) {
        this.eventName = eventName;
        this.user = user;
        this.space = space;
        this.file = file;
        this.fileStatus = fileStatus;
        this.upload = upload;
        this.annotation = annotation;
        this.sendRequest = sendRequest;
        this.throwable = throwable;

        // Copying detaches the event from the builder's map. A builder can keep calling
        // setProperty after build() or track(), and events already built keep what they had:
        // {"page": "Home"} stays as it is even if the builder later adds "filterName".
        Map<String, String> tmpExtraProperties = new HashMap<>(extraProperties);
        this.extraProperties = tmpExtraProperties;
    }

    public String getEventName() {
        return eventName;
    }

    public UserModel getUser() {
        return user;
    }

    public ISpaceModel getSpace() {
        return space;
    }

    public FileModel getFile() {
        return file;
    }

    public FileStatusModel getFileStatus() {
        return fileStatus;
    }

    public UploadModel getUpload() {
        return upload;
    }

    public AnnotationModel getAnnotation() {
        return annotation;
    }

    public SpaceSendRequestModel getSendRequest() {
        return sendRequest;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Hands this event to the AnalyticsService registered with SpacesApplication, which decides
     * what is recorded. Calling track twice passes the same object twice.
     */
    public void track() {
        SpacesApplication.getService(AnalyticsService.class).track(this);
    }

    /**
     * Returns the internal map itself, not a copy, so a caller that puts or removes entries
     * changes this event's properties for everyone who reads them later.
     */
    public Map<String, String> getExtraProperties() {
        return extraProperties;
    }
}
