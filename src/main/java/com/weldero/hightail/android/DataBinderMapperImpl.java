/*
 * Routes Android data binding requests for this app's layouts to the binding class built for each
 * one, and answers the reverse lookups the binding runtime asks a mapper for. A layout resource id
 * is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP; the switch in
 * getDataBinder then checks the root view's tag against the exact string that layout expects and
 * constructs the matching binding. getLayoutId goes the other way, from tag string to resource id,
 * and convertBrIdToString turns a numeric bindable id into its property name; both read tables
 * kept in nested holder classes. collectDependencies names the one further mapper, from the
 * library's base adapters, that sits beside this one.
 */
package com.weldero.hightail.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.databinding.ActivityDiscussionBindingImpl;
import com.weldero.hightail.android.databinding.ActivityDiscussionThreadBindingImpl;
import com.weldero.hightail.android.databinding.ActivityMainNavigationBindingImpl;
import com.weldero.hightail.android.databinding.ActivityPasscodeBindingImpl;
import com.weldero.hightail.android.databinding.ActivitySelectSpaceBindingImpl;
import com.weldero.hightail.android.databinding.ActivitySettingsBindingImpl;
import com.weldero.hightail.android.databinding.ActivityShareFormBindingImpl;
import com.weldero.hightail.android.databinding.ActivitySpaceDetailBindingImpl;
import com.weldero.hightail.android.databinding.AddFilesBackgroundBindingImpl;
import com.weldero.hightail.android.databinding.CollapsableCommentViewerBindingImpl;
import com.weldero.hightail.android.databinding.DeveloperSettingsBindingImpl;
import com.weldero.hightail.android.databinding.DiscussionCardBindingImpl;
import com.weldero.hightail.android.databinding.DiscussionCommentCardBindingImpl;
import com.weldero.hightail.android.databinding.DiscussionLoadingBackgroundBindingImpl;
import com.weldero.hightail.android.databinding.DiscussionPinnedCommentCardBindingImpl;
import com.weldero.hightail.android.databinding.ExpiredSpaceBackgroundBindingImpl;
import com.weldero.hightail.android.databinding.FileCardBindingImpl;
import com.weldero.hightail.android.databinding.FileProviderListItemBindingImpl;
import com.weldero.hightail.android.databinding.FileStatusCardBindingImpl;
import com.weldero.hightail.android.databinding.FragmentUsersDialogBindingImpl;
import com.weldero.hightail.android.databinding.IuserListItemBindingImpl;
import com.weldero.hightail.android.databinding.LoadingBackgroundBindingImpl;
import com.weldero.hightail.android.databinding.ManageOauthConnectionsBindingImpl;
import com.weldero.hightail.android.databinding.NoFilesBackgroundBindingImpl;
import com.weldero.hightail.android.databinding.NoNetworkConnectionBindingImpl;
import com.weldero.hightail.android.databinding.NoPinnedItemsBackgroundBindingImpl;
import com.weldero.hightail.android.databinding.SpaceDetailHeaderViewBindingImpl;
import com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBindingImpl;
import com.weldero.hightail.android.databinding.SpaceDetailSendHeaderViewBindingImpl;
import com.weldero.hightail.android.databinding.SpaceDiscussionsViewBindingImpl;
import com.weldero.hightail.android.databinding.SpaceFilesViewBindingImpl;
import com.weldero.hightail.android.databinding.SpacePinnedViewBindingImpl;
import com.weldero.hightail.android.databinding.SpaceTodosViewBindingImpl;
import com.weldero.hightail.android.databinding.TextAvatarBindingImpl;
import com.weldero.hightail.android.databinding.UserListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled in static initializers, so every instance shares the same tables;
 * no method here writes to them after their initializers run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 to 35 in the alphabetical order of the layout names, and each one labels
   * exactly one case in the single-view switch.
   */
  private static final int LAYOUT_ACTIVITYDISCUSSION = 1;

  private static final int LAYOUT_ACTIVITYDISCUSSIONTHREAD = 2;

  private static final int LAYOUT_ACTIVITYMAINNAVIGATION = 3;

  private static final int LAYOUT_ACTIVITYPASSCODE = 4;

  private static final int LAYOUT_ACTIVITYSELECTSPACE = 5;

  private static final int LAYOUT_ACTIVITYSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYSHAREFORM = 7;

  private static final int LAYOUT_ACTIVITYSPACEDETAIL = 8;

  private static final int LAYOUT_ADDFILESBACKGROUND = 9;

  private static final int LAYOUT_COLLAPSABLECOMMENTVIEWER = 10;

  private static final int LAYOUT_DEVELOPERSETTINGS = 11;

  private static final int LAYOUT_DISCUSSIONCARD = 12;

  private static final int LAYOUT_DISCUSSIONCOMMENTCARD = 13;

  private static final int LAYOUT_DISCUSSIONLOADINGBACKGROUND = 14;

  private static final int LAYOUT_DISCUSSIONPINNEDCOMMENTCARD = 15;

  private static final int LAYOUT_EXPIREDSPACEBACKGROUND = 16;

  private static final int LAYOUT_FILECARD = 17;

  private static final int LAYOUT_FILEPROVIDERLISTITEM = 18;

  private static final int LAYOUT_FILESTATUSCARD = 19;

  private static final int LAYOUT_FRAGMENTUSERSDIALOG = 20;

  private static final int LAYOUT_IUSERLISTITEM = 21;

  private static final int LAYOUT_LOADINGBACKGROUND = 22;

  private static final int LAYOUT_MANAGEOAUTHCONNECTIONS = 23;

  private static final int LAYOUT_NOFILESBACKGROUND = 24;

  private static final int LAYOUT_NONETWORKCONNECTION = 25;

  private static final int LAYOUT_NOPINNEDITEMSBACKGROUND = 26;

  private static final int LAYOUT_SPACEDETAILHEADERVIEW = 27;

  private static final int LAYOUT_SPACEDETAILLOADINGBACKGROUND = 28;

  private static final int LAYOUT_SPACEDETAILSENDHEADERVIEW = 29;

  private static final int LAYOUT_SPACEDISCUSSIONSVIEW = 30;

  private static final int LAYOUT_SPACEFILESVIEW = 31;

  private static final int LAYOUT_SPACEPINNEDVIEW = 32;

  private static final int LAYOUT_SPACETODOSVIEW = 33;

  private static final int LAYOUT_TEXTAVATAR = 34;

  /**
   * Highest local id. A new layout needs a fresh constant here, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view switch and a tag entry in
   * InnerLayoutIdLookup, or one direction of lookup will miss it.
   */
  private static final int LAYOUT_USERLISTITEM = 35;

  /**
   * Keys are generated R.layout resource ids and values are the local constants above; the initial
   * capacity of 35 matches the number of put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Filled when the outer class is initialised, before any getDataBinder call can read it; each
    // resource id appears once, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discussion, LAYOUT_ACTIVITYDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discussion_thread, LAYOUT_ACTIVITYDISCUSSIONTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_navigation, LAYOUT_ACTIVITYMAINNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passcode, LAYOUT_ACTIVITYPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_space, LAYOUT_ACTIVITYSELECTSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_form, LAYOUT_ACTIVITYSHAREFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_space_detail, LAYOUT_ACTIVITYSPACEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_files_background, LAYOUT_ADDFILESBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsable_comment_viewer, LAYOUT_COLLAPSABLECOMMENTVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_settings, LAYOUT_DEVELOPERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discussion_card, LAYOUT_DISCUSSIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discussion_comment_card, LAYOUT_DISCUSSIONCOMMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discussion_loading_background, LAYOUT_DISCUSSIONLOADINGBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discussion_pinned_comment_card, LAYOUT_DISCUSSIONPINNEDCOMMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expired_space_background, LAYOUT_EXPIREDSPACEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_card, LAYOUT_FILECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_provider_list_item, LAYOUT_FILEPROVIDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_status_card, LAYOUT_FILESTATUSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_users_dialog, LAYOUT_FRAGMENTUSERSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iuser_list_item, LAYOUT_IUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_background, LAYOUT_LOADINGBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_oauth_connections, LAYOUT_MANAGEOAUTHCONNECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_files_background, LAYOUT_NOFILESBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_network_connection, LAYOUT_NONETWORKCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_pinned_items_background, LAYOUT_NOPINNEDITEMSBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_detail_header_view, LAYOUT_SPACEDETAILHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_detail_loading_background, LAYOUT_SPACEDETAILLOADINGBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_detail_send_header_view, LAYOUT_SPACEDETAILSENDHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_discussions_view, LAYOUT_SPACEDISCUSSIONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_files_view, LAYOUT_SPACEFILESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_pinned_view, LAYOUT_SPACEPINNEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_todos_view, LAYOUT_SPACETODOSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_avatar, LAYOUT_TEXTAVATAR);
    // Last of 35 entries; the mapping is one-to-one, so each local id from 1 to 35 is reached from
    // exactly one layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_list_item, LAYOUT_USERLISTITEM);
  }

  /**
   * Single-root path: it resolves the layout, checks the root's tag and returns a newly
   * constructed binding on each call, or null when the layout id is not one of the 35 registered
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive means registered here: SparseIntArray.get yields 0 for a missing key and no
    // constant is 0, so this one test separates hits from misses, and any unregistered id goes
    // straight to the final return null.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read, and only for known layouts; it is checked before the
      // switch, so a missing tag fails with the same message for every layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag is treated as a hard error, not as a miss.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with equals, so a tag of another type
      // or with any other text throws instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDISCUSSION: {
          // This string is the same one registered for this layout in InnerLayoutIdLookup, which
          // keeps getLayoutId and getDataBinder in agreement.
          if ("layout/activity_discussion_0".equals(tag)) {
            return new ActivityDiscussionBindingImpl(component, view);
          }
          // The message carries the received tag, so the offending value shows up in the failure.
          throw new IllegalArgumentException("The tag for activity_discussion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCUSSIONTHREAD: {
          if ("layout/activity_discussion_thread_0".equals(tag)) {
            return new ActivityDiscussionThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_discussion_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNAVIGATION: {
          if ("layout/activity_main_navigation_0".equals(tag)) {
            return new ActivityMainNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSCODE: {
          if ("layout/activity_passcode_0".equals(tag)) {
            return new ActivityPasscodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_passcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSPACE: {
          if ("layout/activity_select_space_0".equals(tag)) {
            return new ActivitySelectSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREFORM: {
          if ("layout/activity_share_form_0".equals(tag)) {
            return new ActivityShareFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPACEDETAIL: {
          if ("layout/activity_space_detail_0".equals(tag)) {
            return new ActivitySpaceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_space_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDFILESBACKGROUND: {
          if ("layout/add_files_background_0".equals(tag)) {
            return new AddFilesBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_files_background is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSABLECOMMENTVIEWER: {
          if ("layout/collapsable_comment_viewer_0".equals(tag)) {
            return new CollapsableCommentViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsable_comment_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPERSETTINGS: {
          if ("layout/developer_settings_0".equals(tag)) {
            return new DeveloperSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for developer_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCUSSIONCARD: {
          if ("layout/discussion_card_0".equals(tag)) {
            return new DiscussionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discussion_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCUSSIONCOMMENTCARD: {
          if ("layout/discussion_comment_card_0".equals(tag)) {
            return new DiscussionCommentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discussion_comment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCUSSIONLOADINGBACKGROUND: {
          if ("layout/discussion_loading_background_0".equals(tag)) {
            return new DiscussionLoadingBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discussion_loading_background is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCUSSIONPINNEDCOMMENTCARD: {
          if ("layout/discussion_pinned_comment_card_0".equals(tag)) {
            return new DiscussionPinnedCommentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discussion_pinned_comment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPIREDSPACEBACKGROUND: {
          if ("layout/expired_space_background_0".equals(tag)) {
            return new ExpiredSpaceBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expired_space_background is invalid. Received: " + tag);
        }
        // Worked case: getDataBinder(c, v, R.layout.file_card) reads 17 from the lookup; a root
        // tag of "layout/file_card_0" yields a FileCardBindingImpl, while any other non-null tag
        // throws IllegalArgumentException naming it.
        case  LAYOUT_FILECARD: {
          if ("layout/file_card_0".equals(tag)) {
            return new FileCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEPROVIDERLISTITEM: {
          if ("layout/file_provider_list_item_0".equals(tag)) {
            return new FileProviderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_provider_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESTATUSCARD: {
          if ("layout/file_status_card_0".equals(tag)) {
            return new FileStatusCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_status_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSDIALOG: {
          if ("layout/fragment_users_dialog_0".equals(tag)) {
            return new FragmentUsersDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_users_dialog is invalid. Received: " + tag);
        }
        // iuser_list_item and user_list_item are separate layouts with local ids 21 and 35;
        // neither case accepts the other's tag.
        case  LAYOUT_IUSERLISTITEM: {
          if ("layout/iuser_list_item_0".equals(tag)) {
            return new IuserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iuser_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGBACKGROUND: {
          if ("layout/loading_background_0".equals(tag)) {
            return new LoadingBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_background is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEOAUTHCONNECTIONS: {
          if ("layout/manage_oauth_connections_0".equals(tag)) {
            return new ManageOauthConnectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_oauth_connections is invalid. Received: " + tag);
        }
        case  LAYOUT_NOFILESBACKGROUND: {
          if ("layout/no_files_background_0".equals(tag)) {
            return new NoFilesBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_files_background is invalid. Received: " + tag);
        }
        case  LAYOUT_NONETWORKCONNECTION: {
          if ("layout/no_network_connection_0".equals(tag)) {
            return new NoNetworkConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_network_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_NOPINNEDITEMSBACKGROUND: {
          if ("layout/no_pinned_items_background_0".equals(tag)) {
            return new NoPinnedItemsBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_pinned_items_background is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACEDETAILHEADERVIEW: {
          if ("layout/space_detail_header_view_0".equals(tag)) {
            return new SpaceDetailHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_detail_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACEDETAILLOADINGBACKGROUND: {
          if ("layout/space_detail_loading_background_0".equals(tag)) {
            return new SpaceDetailLoadingBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_detail_loading_background is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACEDETAILSENDHEADERVIEW: {
          if ("layout/space_detail_send_header_view_0".equals(tag)) {
            return new SpaceDetailSendHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_detail_send_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACEDISCUSSIONSVIEW: {
          if ("layout/space_discussions_view_0".equals(tag)) {
            return new SpaceDiscussionsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_discussions_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACEFILESVIEW: {
          if ("layout/space_files_view_0".equals(tag)) {
            return new SpaceFilesViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_files_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACEPINNEDVIEW: {
          if ("layout/space_pinned_view_0".equals(tag)) {
            return new SpacePinnedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_pinned_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACETODOSVIEW: {
          if ("layout/space_todos_view_0".equals(tag)) {
            return new SpaceTodosViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_todos_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTAVATAR: {
          if ("layout/text_avatar_0".equals(tag)) {
            return new TextAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_avatar is invalid. Received: " + tag);
        }
        // Last case. The switch has no default, but every value stored in the lookup has a case,
        // so a known layout always either returns here or throws.
        case  LAYOUT_USERLISTITEM: {
          if ("layout/user_list_item_0".equals(tag)) {
            return new UserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id not registered in this class; null reports that this mapper
    // does not handle it.
    return null;
  }

  /**
   * Array overload: it checks input and the first view's tag the same way, but its switch has no
   * cases, so it returns null once the tag check passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; the other views in the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Empty switch: for every known layout the result is null, though a null tag on the first
      // view has already thrown above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: it maps a root tag string to its R.layout id and
   * returns 0 for a null tag or an unknown one, the same miss value SparseIntArray uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/text_avatar_0" gives R.layout.text_avatar, while "layout/text_avatar_1" is
    // absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before unboxing avoids a NullPointerException when the map has no entry.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name: 15 gives "space" and 0 gives "_all"; ids outside 0
   * to 47 give null, because SparseArray.get returns null for a missing key and no default is
   * applied.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list on each call, holding a new instance of the data binding
   * library's base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: by the JVM's class initialisation rules its table is built once, the first time
   * convertBrIdToString touches it, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * 48 entries keyed 0 to 47 with no gaps, so every id in that range has a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(49);

    static {
      // Id 0 is "_all", the data binding entry that stands for all properties together rather than
      // a single field.
      sKeys.put(0, "_all");
      sKeys.put(1, "fileName");
      sKeys.put(2, "showTouchId");
      sKeys.put(3, "iconResId");
      sKeys.put(4, "approvalInfo");
      sKeys.put(5, "creationTime");
      sKeys.put(6, "allowDisconnect");
      sKeys.put(7, "displayName");
      sKeys.put(8, "description");
      sKeys.put(9, "discussionThread");
      sKeys.put(10, "discussion");
      sKeys.put(11, "itemBinding");
      sKeys.put(12, "discussionComment");
      sKeys.put(13, "title");
      sKeys.put(14, "fileCount");
      sKeys.put(15, "space");
      sKeys.put(16, "spaceId");
      sKeys.put(17, "canEditSpaceAccess");
      sKeys.put(18, "file");
      sKeys.put(19, "expired");
      sKeys.put(20, "fileStatus");
      sKeys.put(21, "provider");
      sKeys.put(22, "downloads");
      sKeys.put(23, "scope");
      sKeys.put(24, "headline");
      sKeys.put(25, "providerName");
      sKeys.put(26, "bytesProgress");
      sKeys.put(27, "controller");
      sKeys.put(28, "hasApprovalInfo");
      sKeys.put(29, "received");
      sKeys.put(30, "percentComplete");
      sKeys.put(31, "message");
      sKeys.put(32, "sent");
      sKeys.put(33, "commentCount");
      sKeys.put(34, "connected");
      sKeys.put(35, "pinnedComment");
      sKeys.put(36, "hasDownloadedFile");
      sKeys.put(37, "sendSpace");
      sKeys.put(38, "selectedShareOptionText");
      sKeys.put(39, "fileSize");
      sKeys.put(40, "sender");
      sKeys.put(41, "recipients");
      sKeys.put(42, "name");
      sKeys.put(43, "files");
      sKeys.put(44, "scrollY");
      sKeys.put(45, "user");
      sKeys.put(46, "items");
      // Last id is 47; a property id not added to this table converts to null.
      sKeys.put(47, "backgroundImageUrl");
    }
  }

  /**
   * Holder for the tag-to-id map read by getLayoutId; like InnerBrLookup, it is initialised on
   * first access, so the map is built lazily and only once.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root-tag strings the single-view switch accepts and values are the
     * matching R.layout ids, so a tag and its layout id agree in both directions.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      sKeys.put("layout/activity_discussion_0", R.layout.activity_discussion);
      sKeys.put("layout/activity_discussion_thread_0", R.layout.activity_discussion_thread);
      sKeys.put("layout/activity_main_navigation_0", R.layout.activity_main_navigation);
      sKeys.put("layout/activity_passcode_0", R.layout.activity_passcode);
      sKeys.put("layout/activity_select_space_0", R.layout.activity_select_space);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_share_form_0", R.layout.activity_share_form);
      sKeys.put("layout/activity_space_detail_0", R.layout.activity_space_detail);
      sKeys.put("layout/add_files_background_0", R.layout.add_files_background);
      sKeys.put("layout/collapsable_comment_viewer_0", R.layout.collapsable_comment_viewer);
      sKeys.put("layout/developer_settings_0", R.layout.developer_settings);
      sKeys.put("layout/discussion_card_0", R.layout.discussion_card);
      sKeys.put("layout/discussion_comment_card_0", R.layout.discussion_comment_card);
      sKeys.put("layout/discussion_loading_background_0", R.layout.discussion_loading_background);
      sKeys.put("layout/discussion_pinned_comment_card_0", R.layout.discussion_pinned_comment_card);
      sKeys.put("layout/expired_space_background_0", R.layout.expired_space_background);
      sKeys.put("layout/file_card_0", R.layout.file_card);
      sKeys.put("layout/file_provider_list_item_0", R.layout.file_provider_list_item);
      sKeys.put("layout/file_status_card_0", R.layout.file_status_card);
      sKeys.put("layout/fragment_users_dialog_0", R.layout.fragment_users_dialog);
      sKeys.put("layout/iuser_list_item_0", R.layout.iuser_list_item);
      sKeys.put("layout/loading_background_0", R.layout.loading_background);
      sKeys.put("layout/manage_oauth_connections_0", R.layout.manage_oauth_connections);
      sKeys.put("layout/no_files_background_0", R.layout.no_files_background);
      sKeys.put("layout/no_network_connection_0", R.layout.no_network_connection);
      sKeys.put("layout/no_pinned_items_background_0", R.layout.no_pinned_items_background);
      sKeys.put("layout/space_detail_header_view_0", R.layout.space_detail_header_view);
      sKeys.put("layout/space_detail_loading_background_0", R.layout.space_detail_loading_background);
      sKeys.put("layout/space_detail_send_header_view_0", R.layout.space_detail_send_header_view);
      sKeys.put("layout/space_discussions_view_0", R.layout.space_discussions_view);
      sKeys.put("layout/space_files_view_0", R.layout.space_files_view);
      sKeys.put("layout/space_pinned_view_0", R.layout.space_pinned_view);
      sKeys.put("layout/space_todos_view_0", R.layout.space_todos_view);
      sKeys.put("layout/text_avatar_0", R.layout.text_avatar);
      // 35 entries, one per layout, so every tag accepted by getDataBinder resolves to a non-zero
      // id here.
      sKeys.put("layout/user_list_item_0", R.layout.user_list_item);
    }
  }
}
