/*
 * Registers SpacesDependencyModule with a Dagger 1 object graph. The constructor declares the
 * members-injection entry points, the two included modules and the module flags. getBindings adds
 * one binding per provides method, keyed by the returned type's name. Each nested adapter answers
 * get() by calling the matching method on the module instance it was given. Four adapters first
 * ask the linker for the Context binding in attach and pass its value to the module. Pusher and
 * PushHelper are the only bindings without the singleton flag, and newModule always throws, so the
 * caller must supply the module.
 */
package com.weldero.hightail.android.spaces.app;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods and injectable types for {@link SpacesDependencyModule}.
 */
public final class SpacesDependencyModule$$ModuleAdapter extends ModuleAdapter<SpacesDependencyModule> {
  private static final String[] INJECTS = {
    "members/com.weldero.hightail.android.spaces.widget.HtActivity",
    "members/com.weldero.hightail.android.spaces.activities.StartUpActivity_",
    "members/com.weldero.hightail.android.spaces.activities.HomeActivity_",
    "members/com.weldero.hightail.android.spaces.activities.CorporateLoginActivity_",
    "members/com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity",
    "members/com.weldero.hightail.android.spaces.activities.SpaceDetailActivity",
    "members/com.weldero.hightail.android.spaces.activities.AccessDeniedActivity_",
    "members/com.weldero.hightail.android.spaces.activities.FileDetailActivity_",
    "members/com.weldero.hightail.android.spaces.activities.OnboardingActivity_",
    "members/com.weldero.hightail.android.spaces.activities.SendFormActivity_",
    "members/com.weldero.hightail.android.spaces.sendform.ui.SendFormActivityNew_",
    "members/com.weldero.hightail.android.spaces.widget.send.SendPermissionOption_",
    "members/com.weldero.hightail.android.spaces.activities.FileChooserActivity",
    "members/com.weldero.hightail.android.spaces.activities.FileProviderSelectorActivity_",
    "members/com.weldero.hightail.android.spaces.activities.MainNavigationActivity",
    "members/com.weldero.hightail.android.spaces.activities.SearchActivity_",
    "members/com.weldero.hightail.android.spaces.activities.ResetPasswordActivity_",
    "members/com.weldero.hightail.android.spaces.activities.AccessCodeValidationActivity_",
    "members/com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity",
    "members/com.weldero.hightail.android.spaces.activities.SelectSpaceActivity",
    "members/com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity",
    "members/com.weldero.hightail.android.spaces.activities.SettingsActivity",
    "members/com.weldero.hightail.android.spaces.activities.PasscodeActivity",
    "members/com.weldero.hightail.android.spaces.activities.PasscodeVerificationActivity",
    "members/com.weldero.hightail.android.spaces.activities.ShareFormActivity",
    "members/com.weldero.hightail.android.spaces.activities.DiscussionActivity",
    "members/com.weldero.hightail.android.spaces.activities.DiscussionThreadActivity",
    "members/com.weldero.hightail.android.spaces.activities.ValidateAccountEmailVerificationActivity_",
    "members/com.weldero.hightail.android.spaces.activities.AccountEmailVerificationActivity_",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment_",
    "members/com.weldero.hightail.android.spaces.widget.dialog.DeleteSpaceDialogFragment",
    "members/com.weldero.hightail.android.spaces.widget.video_view.SeekableVideoFragment_",
    "members/com.weldero.hightail.android.spaces.widget.video_view.PlayerFragment",
    "members/com.weldero.hightail.android.spaces.widget.send.SendControlFragment",
    "members/com.weldero.hightail.android.spaces.widget.send.SendControlExpirationFragment_",
    "members/com.weldero.hightail.android.spaces.widget.send.SendControlPasswordFragment_",
    "members/com.weldero.hightail.android.spaces.widget.send.SendControlVerifyRecipientsFragment_",
    "members/com.weldero.hightail.android.spaces.widget.send.SendControlReceiptFragment_",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2",
    "members/com.weldero.hightail.android.spaces.widget.file_picker.IntegrationFilePickerFragment",
    "members/com.weldero.hightail.android.spaces.widget.file_picker.HightailFoldersFragment",
    "members/com.weldero.hightail.android.spaces.widget.all_spaces.SpaceCollectionsFragment_",
    "members/com.weldero.hightail.android.spaces.widget.all_spaces.SentReceivedFragment_",
    "members/com.weldero.hightail.android.spaces.widget.all_spaces.CollectionsDialogFragment",
    "members/com.weldero.hightail.android.spaces.widget.search.SearchResultsFragment_",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.LikesDialogFragment",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.MyHightailFragment_",
    "members/com.weldero.hightail.android.spaces.widget.search.SelectSpaceResultsFragment_",
    "members/com.weldero.hightail.android.spaces.widget.passcode.PasscodeFragment",
    "members/com.weldero.hightail.android.spaces.widget.passcode.PasscodeVerificationFragment",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.SpaceFilesViewComponent",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.SpacePinnedViewComponent",
    "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceCardMenuOptionsDialogFragment",
    "members/com.weldero.hightail.android.spaces.widget.dialog.TrackerSentMenuOptionsDialogFragment",
    "members/com.weldero.hightail.android.spaces.widget.comments.CommentListView_",
    "members/com.weldero.hightail.android.widget.blur.BlurTransitionView_",
    "members/com.weldero.hightail.android.widget.blur.BlurredOverlayView",
    "members/com.weldero.hightail.android.spaces.widget.card_action_overlay.SpaceCardActionOverlay_",
    "members/com.weldero.hightail.android.spaces.widget.card_action_overlay.FileCardActionOverlay_",
    "members/com.weldero.hightail.android.spaces.widget.card_action_overlay.CardActionsOverlay",
    "members/com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder_",
    "members/com.weldero.hightail.android.spaces.widget.file_preview.FileStatusPreviewPlaceholder_",
    "members/com.weldero.hightail.android.spaces.widget.file_preview.FileUploadView_",
    "members/com.weldero.hightail.android.spaces.widget.video_controls.VideoControls_",
    "members/com.weldero.hightail.android.spaces.widget.home.ExpandableLogin_",
    "members/com.weldero.hightail.android.spaces.widget.home.ExpandableRegistration_",
    "members/com.weldero.hightail.android.spaces.widget.home.OAuthLogin_",
    "members/com.weldero.hightail.android.widget.KeyboardDetector",
    "members/com.weldero.hightail.android.widget.AllDoneEditText",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.CommentListSlidingDrawer_",
    "members/com.weldero.hightail.android.spaces.widget.video_view.VideoPlayer_",
    "members/com.weldero.hightail.android.spaces.widget.file_view.FileViewImage_",
    "members/com.weldero.hightail.android.spaces.widget.file_view.FileViewVideo_",
    "members/com.weldero.hightail.android.spaces.widget.file_view.FileViewExo_",
    "members/com.weldero.hightail.android.spaces.widget.file_view.FileViewMultipage_",
    "members/com.weldero.hightail.android.spaces.widget.zipline.PipOverlay_",
    "members/com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView",
    "members/com.weldero.hightail.android.spaces.widget.video_controls.AlwaysShowMediaController",
    "members/com.weldero.hightail.android.widget.LinkTextView",
    "members/com.weldero.hightail.android.spaces.widget.comments.CollapsableCommentViewer_",
    "members/com.weldero.hightail.android.widget.HtButton_",
    "members/com.weldero.hightail.android.widget.HtProgressButton_",
    "members/com.weldero.hightail.android.spaces.widget.comments.EditCommentControl_",
    "members/com.weldero.hightail.android.spaces.widget.zipline.ZiplineContainer2_",
    "members/com.weldero.hightail.android.spaces.widget.zipline.ZiplineFragmentPager_",
    "members/com.weldero.hightail.android.spaces.widget.zipline.ZiplineRecyclerViewPager_",
    "members/com.weldero.hightail.android.spaces.widget.zipline.ZiplineFragment_",
    "members/com.weldero.hightail.android.spaces.widget.zipline.SpacesZipAnimatorBuilder",
    "members/com.weldero.hightail.android.spaces.widget.navigation.NavigationViewHeader_",
    "members/com.weldero.hightail.android.spaces.widget.navigation.NavigationViewContent_",
    "members/com.weldero.hightail.android.spaces.widget.contact_autocomplete.ContactsCompletionView_",
    "members/com.weldero.hightail.android.spaces.widget.send.SendControlBaseOptions_",
    "members/com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu",
    "members/com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu_",
    "members/com.weldero.hightail.android.spaces.widget.avatar.LetterAvatarView_",
    "members/com.weldero.hightail.android.spaces.widget.avatar.TextAvatarView_",
    "members/com.weldero.hightail.android.spaces.widget.contact_autocomplete.PasteableContactsCompletionView_",
    "members/com.weldero.hightail.android.widget.BetterTextInputLayout",
    "members/com.weldero.hightail.android.widget.HtSelectableRowView_",
    "members/com.weldero.hightail.android.widget.HtToggleableRowView_",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.FileInfoBar_",
    "members/com.weldero.hightail.android.widget.ObservableEditText",
    "members/com.weldero.hightail.android.spaces.widget.passcode.HtDigitView_",
    "members/com.weldero.hightail.android.spaces.widget.zipline.PagedFileAdapter",
    "members/com.weldero.hightail.android.spaces.widget.space_card.SpaceCardViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.FileCardViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.search.SearchItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.search.SpaceSearchItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.search.FileSearchItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.search.CommentSearchItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.FileInfoBar",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.DashboardItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.FileFeedItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.SendFeedItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.ShareFeedItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.CommentFeedItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.MentionFeedItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.FollowUpFeedItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.ApprovalFeedItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.my_hightail.GenericFeedItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.search.SelectSpaceItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.search.SelectSpaceHeaderItemViewHolder",
    "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceSummaryDataDialog",
    "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceLimitReachedDialogBuilder",
    "members/com.weldero.hightail.android.spaces.widget.dialog.FileSizeLimitDialogBuilder",
    "members/com.weldero.hightail.android.spaces.widget.dialog.RenameSpaceDialogBuilder",
    "members/com.weldero.hightail.android.spaces.widget.dialog.DeleteSpaceDialogBuilder",
    "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceAccessCodeDialogBuilder",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.SpaceOptionsMenu",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.FileOptionsMenu",
    "members/com.weldero.hightail.android.spaces.services.UploadService_",
    "members/com.weldero.hightail.android.spaces.services.LogService",
    "members/com.weldero.hightail.android.spaces.services.CrashlyticsLogService",
    "members/com.weldero.hightail.android.spaces.services.AndroidUtilLogService",
    "members/com.weldero.hightail.android.spaces.pusher.PusherService_",
    "members/com.weldero.hightail.android.spaces.services.NotificationService",
    "members/com.weldero.hightail.android.spaces.services.AnalyticsService",
    "members/com.weldero.hightail.android.spaces.services.SpacesDatabaseService",
    "members/com.weldero.hightail.android.io.FileUploadHelper",
    "members/com.weldero.hightail.android.spaces.resources.SpacesApiResource",
    "members/com.weldero.hightail.android.spaces.resources.SysInfoResource",
    "members/com.weldero.hightail.android.spaces.resources.SpaceResource",
    "members/com.weldero.hightail.android.spaces.resources.FileResource",
    "members/com.weldero.hightail.android.spaces.resources.AnnotationResource",
    "members/com.weldero.hightail.android.spaces.resources.SamlResource",
    "members/com.weldero.hightail.android.spaces.resources.BroadcastResource",
    "members/com.weldero.hightail.android.spaces.resources.UserPreferenceResource",
    "members/com.weldero.hightail.android.spaces.resources.FilePreviewResource",
    "members/com.weldero.hightail.android.spaces.resources.CollectionResource",
    "members/com.weldero.hightail.android.spaces.resources.CollectionViewStateResource",
    "members/com.weldero.hightail.android.spaces.resources.DownloadResource",
    "members/com.weldero.hightail.android.spaces.resources.IntegrationResource",
    "members/com.weldero.hightail.android.spaces.resources.ConnectResource",
    "members/com.weldero.hightail.android.spaces.resources.BranchResource",
    "members/com.weldero.hightail.android.spaces.resources.SubscriptionResource",
    "members/com.weldero.hightail.android.spaces.resources.AuthResource",
    "members/com.weldero.hightail.android.spaces.resources.UserSessionResource",
    "members/com.weldero.hightail.android.spaces.resources.UserResource",
    "members/com.weldero.hightail.android.spaces.resources.SpacesWebResource",
    "members/com.weldero.hightail.android.spaces.resources.SearchResource",
    "members/com.weldero.hightail.android.spaces.resources.DashboardSearchResource",
    "members/com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource",
    "members/com.weldero.hightail.android.spaces.resources.ReactionResource",
    "members/com.weldero.hightail.android.spaces.resources.InsightResource",
    "members/com.weldero.hightail.android.spaces.resources.DisplayTextResource",
    "members/com.weldero.hightail.android.spaces.resources.ZendeskResource",
    "members/com.weldero.hightail.android.spaces.resources.ApprovalResource",
    "members/com.weldero.hightail.android.spaces.resources.OAuth2Resource",
    "members/com.weldero.hightail.android.spaces.resources.OAuthWebViewResource",
    "members/com.weldero.hightail.android.spaces.resources.PasscodeResource",
    "members/com.weldero.hightail.android.spaces.resources.DiscussionResource",
    "members/com.weldero.hightail.android.spaces.resources.UploadResource",
    "members/com.weldero.hightail.android.spaces.resources.FileTransferResource",
    "members/com.weldero.hightail.android.spaces.resources.OrganisationResource",
    "members/com.weldero.hightail.android.spaces.resources.VerifyAccountResource",
    "members/com.weldero.hightail.android.spaces.accesscode.ui.AccessCodeActivity_",
    "members/com.weldero.hightail.android.spaces.model.upload.UploadModel",
    "members/com.weldero.hightail.android.spaces.model.file.FileStatusModel",
    "members/com.weldero.hightail.android.spaces.model.user.UserModel",
    "members/com.weldero.hightail.android.spaces.model.user.UserSummaryModel",
    "members/com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel",
    "members/com.weldero.hightail.android.spaces.model.config.OnboardingItemModel",
    "members/com.weldero.hightail.android.spaces.model.approval.ApprovalModel",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent",
    "members/com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent",
    "members/com.weldero.hightail.android.spaces.widget.file_detail.AnnotationManager",
    "members/com.weldero.hightail.android.spaces.util.IntentUtil",
    "members/com.weldero.hightail.android.spaces.util.BitmapUtil",
    "members/com.weldero.hightail.android.spaces.util.PackageUtil",
    "members/com.weldero.hightail.android.common.CommonInjectable",
    "members/org.greenrobot.eventbus.EventBus",
    "members/com.weldero.hightail.android.spaces.services.AssetLoader",
    "members/com.weldero.hightail.android.spaces.pusher.PushHelper",
    "members/com.weldero.hightail.android.spaces.model.SpacesUrl",
    "members/com.google.gson.Gson",
    "members/com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor",
    "members/okhttp3.logging.HttpLoggingInterceptor",
    "members/retrofit2.Retrofit",
    "members/okhttp3.Cache",
    "members/com.weldero.hightail.android.widget.observablescrollview.ScrollGroup",
    "members/com.weldero.hightail.android.spaces.sendform.viewmodel.SendFormViewModel",
    "members/com.weldero.hightail.android.spaces.spacedetail.viewmodel.SpaceDetailViewModel"
  };
  /**
   * No class has static fields injected by this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The graph loads these two modules together with this one. AnalyticsDM's adapter can't build an
   * instance itself, so one must be supplied alongside this module.
   */
  private static final Class<?>[] INCLUDES = { AnalyticsDM.class, RetrofitHttpClientDM.class };

  public SpacesDependencyModule$$ModuleAdapter() {
    // Matches the module annotation: not complete, so AnalyticsDM and RetrofitHttpClientDM supply
    // the rest of the graph.
    super(SpacesDependencyModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  /**
   * Adds 48 bindings, one per provides method, each keyed by the fully qualified type it returns.
   * A dependency is looked up by that exact string, so changing a key here without changing the
   * matching requests leaves them unresolved. One such request is the Context lookup in the attach
   * methods below.
   */
  @Override public void getBindings(BindingsGroup bindings, SpacesDependencyModule module) {
    // This Context binding is also what the four adapters with an attach step ask the linker for.
    bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", new ProvideDatabaseServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.SamlResource", new ProvideSamlResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource", new ProvideFilePreviewResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.CollectionResource", new ProvideCollectionResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.DownloadResource", new ProvideDownloadResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.IntegrationResource", new ProvideIntegrationResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.ConnectResource", new ProvideConnectResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.SearchResource", new ProvideSearchResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.DashboardSearchResource", new ProvideDashboardSearchResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("org.greenrobot.eventbus.EventBus", new ProvideEventBusProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.services.LogService", new ProvideLogServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.services.NotificationService", new ProvideNotificationServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.services.AssetLoader", new ProvideAssetLoaderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.util.IntentUtil", new ProvideIntentUtilProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.util.PackageUtil", new ProvidePackageUtilProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.SpacesApiResource", new ProvideSpacesApiResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.util.BitmapUtil", new ProvideBitmapUtilProvidesAdapter(module));
    // Pusher and PushHelper are the two bindings here without the singleton flag; see their
    // adapters.
    bindings.contributeProvidesBinding("com.pusher.client.Pusher", new ProvidePusherProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.pusher.PushHelper", new ProvidePushHelperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", new ProvideUserPreferenceResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.CollectionViewStateResource", new ProvideCollectionViewStateResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", new ProvideSubscriptionResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.AuthResource", new ProvideAuthResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.UserResource", new ProvideUserResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.SpacesWebResource", new ProvideSpacesWebResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.BranchResource", new ProvideBranchResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource", new ProvideHeapAnalyticsResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.firebase.analytics.FirebaseAnalytics", new ProvideFirebaseAnalyticsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", new ProvideSpaceResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.OrganisationResource", new ProvideOrganisationResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.FileResource", new ProvideFileResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.AnnotationResource", new ProvideAnnotationResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.UserSessionResource", new ProvideUserSessionResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.ReactionResource", new ProvideReactionResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.InsightResource", new ProvideInsightResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.DisplayTextResource", new ProvideDisplayTextResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.ZendeskResource", new ProvideZendeskResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.ApprovalResource", new ProvideApprovalResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.OAuth2Resource", new ProvideOAuth2ResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.OAuthWebViewResource", new ProvideOAuthWebViewResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.PasscodeResource", new ProvidePasscodeResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.DiscussionResource", new ProvideDiscussionResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.FileTransferResource", new ProvideFileTransferResourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.resources.VerifyAccountResource", new ProvideVerifyAccountResourceProvidesAdapter(module));
    // TimeHelper and BaseSchedulerProvider are bound for other types to receive, but neither
    // appears in INJECTS as an entry point.
    bindings.contributeProvidesBinding("com.weldero.hightail.android.spaces.util.TimeHelper", new ProvideTimeHelperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.weldero.hightail.android.rxjava.BaseSchedulerProvider", new ProvideBaseSchedulerProviderProvidesAdapter(module));
  }

  /**
   * The module needs a Context, so Dagger can't make one: it must be passed to ObjectGraph.create.
   */
  @Override public SpacesDependencyModule newModule() {
    throw new UnsupportedOperationException("No no-args constructor on " + SpacesDependencyModule.class);
  }

  /**
   * Supplies the graph's Context by calling provideContext. The Context-taking adapters further
   * down reach it through the graph, via this binding, rather than calling the module for it.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<android.content.Context> implements Provider<android.content.Context> {
    private final SpacesDependencyModule module;

    public ProvideContextProvidesAdapter(SpacesDependencyModule module) {
      // The arguments are the key the binding is found under, the singleton flag, and the module
      // class and method that provide it. Singleton here means the graph asks for a Context at
      // most once and hands every requester that same object.
      super("android.content.Context", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideContext");
      this.module = module;
      // Not marked as library, so a check of the whole graph may report this binding if nothing
      // uses it. The binding in AnalyticsDM's adapter is a library one.
      setLibrary(false);
    }

    @Override
    public android.content.Context get() {
      // get() calls the module every time it runs. The reuse of a singleton's value comes from how
      // the graph wraps the binding, not from this method.
      return module.provideContext();
    }
  }

  /**
   * The SpacesDatabaseService binding. Like most adapters here it holds only the module and needs
   * nothing else from the graph, so it has no attach step.
   */
  public static final class ProvideDatabaseServiceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.services.SpacesDatabaseService> implements Provider<com.weldero.hightail.android.spaces.services.SpacesDatabaseService> {
    private final SpacesDependencyModule module;

    public ProvideDatabaseServiceProvidesAdapter(SpacesDependencyModule module) {
      // The method is named provideDatabaseService while the key is the full type name. Only the
      // key is matched when a type asks for a SpacesDatabaseService.
      super("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideDatabaseService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.services.SpacesDatabaseService get() {
      // Returns whatever the module builds. With the singleton flag set, later requests get that
      // same instance from the graph.
      return module.provideDatabaseService();
    }
  }

  /**
   * The SamlResource binding: a singleton whose provider takes no arguments.
   */
  public static final class ProvideSamlResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.SamlResource> implements Provider<com.weldero.hightail.android.spaces.resources.SamlResource> {
    private final SpacesDependencyModule module;

    public ProvideSamlResourceProvidesAdapter(SpacesDependencyModule module) {
      // The key string must equal the injected type's fully qualified name exactly, or a request
      // for SamlResource finds no binding.
      super("com.weldero.hightail.android.spaces.resources.SamlResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideSamlResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.SamlResource get() {
      // No arguments are passed, so any setup the resource needs happens inside
      // provideSamlResource.
      return module.provideSamlResource();
    }
  }

  /**
   * The FilePreviewResource binding, registered by getBindings under this class's key.
   */
  public static final class ProvideFilePreviewResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.FilePreviewResource> implements Provider<com.weldero.hightail.android.spaces.resources.FilePreviewResource> {
    private final SpacesDependencyModule module;

    public ProvideFilePreviewResourceProvidesAdapter(SpacesDependencyModule module) {
      // true: the graph creates one FilePreviewResource and shares it for the graph's lifetime.
      super("com.weldero.hightail.android.spaces.resources.FilePreviewResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideFilePreviewResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.FilePreviewResource get() {
      // This is a direct call with no dependencies, so linking this binding never depends on
      // another binding being present.
      return module.provideFilePreviewResource();
    }
  }

  /**
   * The CollectionResource binding. There is no attach step because its provider takes no
   * parameters.
   */
  public static final class ProvideCollectionResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.CollectionResource> implements Provider<com.weldero.hightail.android.spaces.resources.CollectionResource> {
    private final SpacesDependencyModule module;

    public ProvideCollectionResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, so every injected CollectionResource in the graph is the same object, and state
      // held in it is seen by all users.
      super("com.weldero.hightail.android.spaces.resources.CollectionResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideCollectionResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.CollectionResource get() {
      // This delegates to provideCollectionResource on the module instance passed in at
      // construction.
      return module.provideCollectionResource();
    }
  }

  /**
   * The DownloadResource binding, resolved by key when a type asks for a DownloadResource.
   */
  public static final class ProvideDownloadResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.DownloadResource> implements Provider<com.weldero.hightail.android.spaces.resources.DownloadResource> {
    private final SpacesDependencyModule module;

    public ProvideDownloadResourceProvidesAdapter(SpacesDependencyModule module) {
      // The module class and method name identify where the binding comes from; the key and the
      // singleton flag are what the graph acts on.
      super("com.weldero.hightail.android.spaces.resources.DownloadResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideDownloadResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.DownloadResource get() {
      // The graph caches the result because of the singleton flag; this method does not.
      return module.provideDownloadResource();
    }
  }

  /**
   * The IntegrationResource binding, with no dependencies of its own.
   */
  public static final class ProvideIntegrationResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.IntegrationResource> implements Provider<com.weldero.hightail.android.spaces.resources.IntegrationResource> {
    private final SpacesDependencyModule module;

    public ProvideIntegrationResourceProvidesAdapter(SpacesDependencyModule module) {
      // true marks it singleton, so provideIntegrationResource runs at most once per graph.
      super("com.weldero.hightail.android.spaces.resources.IntegrationResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideIntegrationResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.IntegrationResource get() {
      // This hands back the module's result unchanged.
      return module.provideIntegrationResource();
    }
  }

  /**
   * The ConnectResource binding, built from the module alone.
   */
  public static final class ProvideConnectResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.ConnectResource> implements Provider<com.weldero.hightail.android.spaces.resources.ConnectResource> {
    private final SpacesDependencyModule module;

    public ProvideConnectResourceProvidesAdapter(SpacesDependencyModule module) {
      // Keyed by the full class name, which is exactly the string a request for ConnectResource is
      // matched against.
      super("com.weldero.hightail.android.spaces.resources.ConnectResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideConnectResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.ConnectResource get() {
      // Calls the module with no arguments. Nothing from the graph is passed, since this adapter
      // requested no bindings.
      return module.provideConnectResource();
    }
  }

  /**
   * The SearchResource binding. It is separate from the DashboardSearchResource binding below, and
   * each has its own key and provider.
   */
  public static final class ProvideSearchResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.SearchResource> implements Provider<com.weldero.hightail.android.spaces.resources.SearchResource> {
    private final SpacesDependencyModule module;

    public ProvideSearchResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, so searches across the graph share one SearchResource.
      super("com.weldero.hightail.android.spaces.resources.SearchResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideSearchResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.SearchResource get() {
      // This delegates to provideSearchResource.
      return module.provideSearchResource();
    }
  }

  /**
   * The DashboardSearchResource binding, keyed apart from SearchResource even though the names are
   * close.
   */
  public static final class ProvideDashboardSearchResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.DashboardSearchResource> implements Provider<com.weldero.hightail.android.spaces.resources.DashboardSearchResource> {
    private final SpacesDependencyModule module;

    public ProvideDashboardSearchResourceProvidesAdapter(SpacesDependencyModule module) {
      // Both the key and the provider method differ from SearchResource's, so asking for one type
      // never yields the other.
      super("com.weldero.hightail.android.spaces.resources.DashboardSearchResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideDashboardSearchResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.DashboardSearchResource get() {
      // Returns the module's DashboardSearchResource, which the graph keeps as a singleton.
      return module.provideDashboardSearchResource();
    }
  }

  /**
   * The EventBus binding. Because it is a singleton, every injected component gets one shared bus.
   * ShareFormActivity, for example, registers on that bus and posts to it, and so does any other
   * listed type that injects an EventBus.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<org.greenrobot.eventbus.EventBus> implements Provider<org.greenrobot.eventbus.EventBus> {
    private final SpacesDependencyModule module;

    public ProvideEventBusProvidesAdapter(SpacesDependencyModule module) {
      // If this flag were false, each injection would get its own bus, and events posted by one
      // component would not reach listeners registered on another.
      super("org.greenrobot.eventbus.EventBus", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideEventBus");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public org.greenrobot.eventbus.EventBus get() {
      // provideEventBus runs once; every later request gets the bus the graph kept.
      return module.provideEventBus();
    }
  }

  /**
   * The LogService binding. Listed types such as HtActivity receive the LogService this method
   * returns.
   */
  public static final class ProvideLogServiceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.services.LogService> implements Provider<com.weldero.hightail.android.spaces.services.LogService> {
    private final SpacesDependencyModule module;

    public ProvideLogServiceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton: all components log through one LogService instance.
      super("com.weldero.hightail.android.spaces.services.LogService", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideLogService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.services.LogService get() {
      // A direct call on the module; the adapter needs no other binding.
      return module.provideLogService();
    }
  }

  /**
   * The NotificationService binding, provided by the module without arguments.
   */
  public static final class ProvideNotificationServiceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.services.NotificationService> implements Provider<com.weldero.hightail.android.spaces.services.NotificationService> {
    private final SpacesDependencyModule module;

    public ProvideNotificationServiceProvidesAdapter(SpacesDependencyModule module) {
      // Keyed by the type name NotificationService and marked singleton.
      super("com.weldero.hightail.android.spaces.services.NotificationService", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideNotificationService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.services.NotificationService get() {
      // Returns the module's instance; the graph reuses it after the first call.
      return module.provideNotificationService();
    }
  }

  /**
   * The AssetLoader binding, built by the module alone.
   */
  public static final class ProvideAssetLoaderProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.services.AssetLoader> implements Provider<com.weldero.hightail.android.spaces.services.AssetLoader> {
    private final SpacesDependencyModule module;

    public ProvideAssetLoaderProvidesAdapter(SpacesDependencyModule module) {
      // The singleton flag is true, so one AssetLoader serves the whole graph.
      super("com.weldero.hightail.android.spaces.services.AssetLoader", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideAssetLoader");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.services.AssetLoader get() {
      // This delegates to provideAssetLoader with no arguments.
      return module.provideAssetLoader();
    }
  }

  /**
   * The IntentUtil binding. IntentUtil is also listed in INJECTS, so the graph can fill its fields
   * when the type is handed to the graph for injection.
   */
  public static final class ProvideIntentUtilProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.util.IntentUtil> implements Provider<com.weldero.hightail.android.spaces.util.IntentUtil> {
    private final SpacesDependencyModule module;

    public ProvideIntentUtilProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, keyed by the full IntentUtil class name.
      super("com.weldero.hightail.android.spaces.util.IntentUtil", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideIntentUtil");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.util.IntentUtil get() {
      // Returns what provideIntentUtil builds.
      return module.provideIntentUtil();
    }
  }

  /**
   * The PackageUtil binding, with a no-argument provider.
   */
  public static final class ProvidePackageUtilProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.util.PackageUtil> implements Provider<com.weldero.hightail.android.spaces.util.PackageUtil> {
    private final SpacesDependencyModule module;

    public ProvidePackageUtilProvidesAdapter(SpacesDependencyModule module) {
      // Singleton flag set, so repeated requests share one PackageUtil.
      super("com.weldero.hightail.android.spaces.util.PackageUtil", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "providePackageUtil");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.util.PackageUtil get() {
      // This calls the module's providePackageUtil.
      return module.providePackageUtil();
    }
  }

  /**
   * The Gson binding. Any listed type that injects a Gson gets this module's configured instance,
   * not a default one.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<com.google.gson.Gson> implements Provider<com.google.gson.Gson> {
    private final SpacesDependencyModule module;

    public ProvideGsonProvidesAdapter(SpacesDependencyModule module) {
      // Keyed by the library class name com.google.gson.Gson, so a request for Gson anywhere in
      // the graph resolves to this method.
      super("com.google.gson.Gson", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideGson");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.google.gson.Gson get() {
      // One Gson is built and then shared, since the binding is a singleton.
      return module.provideGson();
    }
  }

  /**
   * The SpacesApiResource binding, provided by the module with no graph dependencies.
   */
  public static final class ProvideSpacesApiResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.SpacesApiResource> implements Provider<com.weldero.hightail.android.spaces.resources.SpacesApiResource> {
    private final SpacesDependencyModule module;

    public ProvideSpacesApiResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, so all API calls in the graph go through one SpacesApiResource.
      super("com.weldero.hightail.android.spaces.resources.SpacesApiResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideSpacesApiResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.SpacesApiResource get() {
      // This delegates to provideSpacesApiResource.
      return module.provideSpacesApiResource();
    }
  }

  /**
   * The BitmapUtil binding, a no-argument provider.
   */
  public static final class ProvideBitmapUtilProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.util.BitmapUtil> implements Provider<com.weldero.hightail.android.spaces.util.BitmapUtil> {
    private final SpacesDependencyModule module;

    public ProvideBitmapUtilProvidesAdapter(SpacesDependencyModule module) {
      // Keyed by BitmapUtil's full name and marked singleton.
      super("com.weldero.hightail.android.spaces.util.BitmapUtil", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideBitmapUtil");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.util.BitmapUtil get() {
      // Returns the module's BitmapUtil; the graph reuses it afterwards.
      return module.provideBitmapUtil();
    }
  }

  /**
   * The Pusher binding, one of the two in this module without the singleton flag.
   */
  public static final class ProvidePusherProvidesAdapter extends ProvidesBinding<com.pusher.client.Pusher> implements Provider<com.pusher.client.Pusher> {
    private final SpacesDependencyModule module;

    public ProvidePusherProvidesAdapter(SpacesDependencyModule module) {
      // false: the graph keeps nothing here, so every type that asks for a Pusher gets the result
      // of a new providePusher call.
      super("com.pusher.client.Pusher", false, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "providePusher");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.pusher.client.Pusher get() {
      // Whether repeated calls return the same object is up to providePusher; this adapter adds no
      // reuse.
      return module.providePusher();
    }
  }

  /**
   * The PushHelper binding, also without the singleton flag.
   */
  public static final class ProvidePushHelperProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.pusher.PushHelper> implements Provider<com.weldero.hightail.android.spaces.pusher.PushHelper> {
    private final SpacesDependencyModule module;

    public ProvidePushHelperProvidesAdapter(SpacesDependencyModule module) {
      // false, as for Pusher: each injection of PushHelper calls providePushHelper again instead
      // of reusing an earlier result.
      super("com.weldero.hightail.android.spaces.pusher.PushHelper", false, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "providePushHelper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.pusher.PushHelper get() {
      // The adapter passes through whatever the module returns on each call.
      return module.providePushHelper();
    }
  }

  /**
   * The UserPreferenceResource binding. Its provider takes a Context, so unlike the no-argument
   * adapters it links to another binding before it can answer get().
   */
  public static final class ProvideUserPreferenceResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.UserPreferenceResource> implements Provider<com.weldero.hightail.android.spaces.resources.UserPreferenceResource> {
    private final SpacesDependencyModule module;
    /**
     * Set by attach. It is null until the graph links this binding, so get() must not run before
     * linking.
     */
    private Binding<android.content.Context> contextBinding;

    public ProvideUserPreferenceResourceProvidesAdapter(SpacesDependencyModule module) {
      super("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideUserPreferenceResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks the linker for the binding under the Context key that getBindings registered, naming
      // SpacesDependencyModule as the requester. If that key had no binding, linking this adapter
      // would fail.
      contextBinding = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", SpacesDependencyModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context as a dependency needed by get(). The members set stays empty, because
      // nothing is injected into fields.
      getBindings.add(contextBinding);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.UserPreferenceResource get() {
      // Reads the linked Context and passes it to the module. With the singleton flag set, this
      // runs once per graph.
      return module.provideUserPreferenceResource(contextBinding.get());
    }
  }

  /**
   * The CollectionViewStateResource binding, which needs a Context from the graph just as the
   * UserPreferenceResource binding does.
   */
  public static final class ProvideCollectionViewStateResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.CollectionViewStateResource> implements Provider<com.weldero.hightail.android.spaces.resources.CollectionViewStateResource> {
    private final SpacesDependencyModule module;
    /**
     * Filled in attach before the graph can call get(). Until then it is null.
     */
    private Binding<android.content.Context> contextBinding;

    public ProvideCollectionViewStateResourceProvidesAdapter(SpacesDependencyModule module) {
      super("com.weldero.hightail.android.spaces.resources.CollectionViewStateResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideCollectionViewStateResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Links to the Context binding by its key, so this adapter depends on the Context provider
      // registered in getBindings.
      contextBinding = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", SpacesDependencyModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares the Context dependency to the graph so that linking and checks see it.
      getBindings.add(contextBinding);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.CollectionViewStateResource get() {
      // Gets the Context from its binding and hands it to provideCollectionViewStateResource.
      return module.provideCollectionViewStateResource(contextBinding.get());
    }
  }

  /**
   * The SubscriptionResource binding, built from the module alone.
   */
  public static final class ProvideSubscriptionResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.SubscriptionResource> implements Provider<com.weldero.hightail.android.spaces.resources.SubscriptionResource> {
    private final SpacesDependencyModule module;

    public ProvideSubscriptionResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, keyed by the full SubscriptionResource name.
      super("com.weldero.hightail.android.spaces.resources.SubscriptionResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideSubscriptionResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.SubscriptionResource get() {
      // This delegates to provideSubscriptionResource.
      return module.provideSubscriptionResource();
    }
  }

  /**
   * The AuthResource binding, which takes no dependencies.
   */
  public static final class ProvideAuthResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.AuthResource> implements Provider<com.weldero.hightail.android.spaces.resources.AuthResource> {
    private final SpacesDependencyModule module;

    public ProvideAuthResourceProvidesAdapter(SpacesDependencyModule module) {
      // The singleton flag is true, so there is one AuthResource per graph.
      super("com.weldero.hightail.android.spaces.resources.AuthResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideAuthResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.AuthResource get() {
      // Returns the module's AuthResource unchanged.
      return module.provideAuthResource();
    }
  }

  /**
   * The UserResource binding, provided without arguments.
   */
  public static final class ProvideUserResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.UserResource> implements Provider<com.weldero.hightail.android.spaces.resources.UserResource> {
    private final SpacesDependencyModule module;

    public ProvideUserResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, keyed by UserResource's full class name.
      super("com.weldero.hightail.android.spaces.resources.UserResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideUserResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.UserResource get() {
      // Calls provideUserResource on the module.
      return module.provideUserResource();
    }
  }

  /**
   * The SpacesWebResource binding, with a no-argument provider.
   */
  public static final class ProvideSpacesWebResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.SpacesWebResource> implements Provider<com.weldero.hightail.android.spaces.resources.SpacesWebResource> {
    private final SpacesDependencyModule module;

    public ProvideSpacesWebResourceProvidesAdapter(SpacesDependencyModule module) {
      // Marked singleton, so one SpacesWebResource is shared.
      super("com.weldero.hightail.android.spaces.resources.SpacesWebResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideSpacesWebResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.SpacesWebResource get() {
      // This delegates to provideSpacesWebResource.
      return module.provideSpacesWebResource();
    }
  }

  /**
   * The BranchResource binding, built by the module alone.
   */
  public static final class ProvideBranchResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.BranchResource> implements Provider<com.weldero.hightail.android.spaces.resources.BranchResource> {
    private final SpacesDependencyModule module;

    public ProvideBranchResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton flag set and keyed by the full type name.
      super("com.weldero.hightail.android.spaces.resources.BranchResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideBranchResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.BranchResource get() {
      // Returns what provideBranchResource builds.
      return module.provideBranchResource();
    }
  }

  /**
   * The HeapAnalyticsResource binding, one of the four whose providers take the graph's Context.
   */
  public static final class ProvideHeapAnalyticsResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource> implements Provider<com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource> {
    private final SpacesDependencyModule module;
    /**
     * Null until attach runs during linking; get() depends on it being set.
     */
    private Binding<android.content.Context> contextBinding;

    public ProvideHeapAnalyticsResourceProvidesAdapter(SpacesDependencyModule module) {
      super("com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideHeapAnalyticsResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the Context binding from the linker under the same key the Context adapter uses.
      contextBinding = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", SpacesDependencyModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Adds Context to the dependencies the graph sees for this binding.
      getBindings.add(contextBinding);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource get() {
      // Passes the linked Context to provideHeapAnalyticsResource. The graph keeps the result as a
      // singleton.
      return module.provideHeapAnalyticsResource(contextBinding.get());
    }
  }

  /**
   * The FirebaseAnalytics binding, keyed by the library class name, whose provider needs a
   * Context.
   */
  public static final class ProvideFirebaseAnalyticsProvidesAdapter extends ProvidesBinding<com.google.firebase.analytics.FirebaseAnalytics> implements Provider<com.google.firebase.analytics.FirebaseAnalytics> {
    private final SpacesDependencyModule module;
    /**
     * Set in attach. It stays null if the graph never links this binding.
     */
    private Binding<android.content.Context> contextBinding;

    public ProvideFirebaseAnalyticsProvidesAdapter(SpacesDependencyModule module) {
      super("com.google.firebase.analytics.FirebaseAnalytics", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideFirebaseAnalytics");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Links to the Context binding so that get() can read a Context without calling the module
      // for it.
      contextBinding = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", SpacesDependencyModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares the Context dependency for linking and graph checks.
      getBindings.add(contextBinding);
    }

    @Override
    public com.google.firebase.analytics.FirebaseAnalytics get() {
      // Builds FirebaseAnalytics from the linked Context. Because it is a singleton, this happens
      // once per graph.
      return module.provideFirebaseAnalytics(contextBinding.get());
    }
  }

  /**
   * The SpaceResource binding. ShareFormActivity's spaceResource field receives the instance this
   * method returns.
   */
  public static final class ProvideSpaceResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.SpaceResource> implements Provider<com.weldero.hightail.android.spaces.resources.SpaceResource> {
    private final SpacesDependencyModule module;

    public ProvideSpaceResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, so ShareFormActivity and every other injected user share one SpaceResource.
      super("com.weldero.hightail.android.spaces.resources.SpaceResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideSpaceResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.SpaceResource get() {
      // This delegates to provideSpaceResource with no arguments.
      return module.provideSpaceResource();
    }
  }

  /**
   * The OrganisationResource binding, provided by the module alone.
   */
  public static final class ProvideOrganisationResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.OrganisationResource> implements Provider<com.weldero.hightail.android.spaces.resources.OrganisationResource> {
    private final SpacesDependencyModule module;

    public ProvideOrganisationResourceProvidesAdapter(SpacesDependencyModule module) {
      // Marked singleton and keyed by OrganisationResource's full name.
      super("com.weldero.hightail.android.spaces.resources.OrganisationResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideOrganisationResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.OrganisationResource get() {
      // Returns the module's OrganisationResource.
      return module.provideOrganisationResource();
    }
  }

  /**
   * The FileResource binding, which takes no dependencies.
   */
  public static final class ProvideFileResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.FileResource> implements Provider<com.weldero.hightail.android.spaces.resources.FileResource> {
    private final SpacesDependencyModule module;

    public ProvideFileResourceProvidesAdapter(SpacesDependencyModule module) {
      // The singleton flag is true, so one FileResource serves the graph.
      super("com.weldero.hightail.android.spaces.resources.FileResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideFileResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.FileResource get() {
      // This calls provideFileResource.
      return module.provideFileResource();
    }
  }

  /**
   * The AnnotationResource binding, built from the module alone.
   */
  public static final class ProvideAnnotationResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.AnnotationResource> implements Provider<com.weldero.hightail.android.spaces.resources.AnnotationResource> {
    private final SpacesDependencyModule module;

    public ProvideAnnotationResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, keyed by the full AnnotationResource class name.
      super("com.weldero.hightail.android.spaces.resources.AnnotationResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideAnnotationResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.AnnotationResource get() {
      // This delegates to provideAnnotationResource.
      return module.provideAnnotationResource();
    }
  }

  /**
   * The UserSessionResource binding, with a no-argument provider.
   */
  public static final class ProvideUserSessionResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.UserSessionResource> implements Provider<com.weldero.hightail.android.spaces.resources.UserSessionResource> {
    private final SpacesDependencyModule module;

    public ProvideUserSessionResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, so the graph holds a single UserSessionResource that every injected type
      // shares.
      super("com.weldero.hightail.android.spaces.resources.UserSessionResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideUserSessionResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.UserSessionResource get() {
      // Returns what provideUserSessionResource builds.
      return module.provideUserSessionResource();
    }
  }

  /**
   * The ReactionResource binding, provided without dependencies.
   */
  public static final class ProvideReactionResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.ReactionResource> implements Provider<com.weldero.hightail.android.spaces.resources.ReactionResource> {
    private final SpacesDependencyModule module;

    public ProvideReactionResourceProvidesAdapter(SpacesDependencyModule module) {
      // Marked singleton under ReactionResource's full name.
      super("com.weldero.hightail.android.spaces.resources.ReactionResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideReactionResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.ReactionResource get() {
      // This calls provideReactionResource on the module.
      return module.provideReactionResource();
    }
  }

  /**
   * The InsightResource binding, built from the module alone.
   */
  public static final class ProvideInsightResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.InsightResource> implements Provider<com.weldero.hightail.android.spaces.resources.InsightResource> {
    private final SpacesDependencyModule module;

    public ProvideInsightResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton flag set, so there is one InsightResource per graph.
      super("com.weldero.hightail.android.spaces.resources.InsightResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideInsightResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.InsightResource get() {
      // This delegates to provideInsightResource.
      return module.provideInsightResource();
    }
  }

  /**
   * The DisplayTextResource binding, with a no-argument provider.
   */
  public static final class ProvideDisplayTextResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.DisplayTextResource> implements Provider<com.weldero.hightail.android.spaces.resources.DisplayTextResource> {
    private final SpacesDependencyModule module;

    public ProvideDisplayTextResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, keyed by DisplayTextResource's full class name.
      super("com.weldero.hightail.android.spaces.resources.DisplayTextResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideDisplayTextResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.DisplayTextResource get() {
      // Returns the module's DisplayTextResource.
      return module.provideDisplayTextResource();
    }
  }

  /**
   * The ZendeskResource binding, provided without dependencies.
   */
  public static final class ProvideZendeskResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.ZendeskResource> implements Provider<com.weldero.hightail.android.spaces.resources.ZendeskResource> {
    private final SpacesDependencyModule module;

    public ProvideZendeskResourceProvidesAdapter(SpacesDependencyModule module) {
      // Marked singleton, so one ZendeskResource is shared.
      super("com.weldero.hightail.android.spaces.resources.ZendeskResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideZendeskResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.ZendeskResource get() {
      // This calls provideZendeskResource.
      return module.provideZendeskResource();
    }
  }

  /**
   * The ApprovalResource binding, built from the module alone.
   */
  public static final class ProvideApprovalResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.ApprovalResource> implements Provider<com.weldero.hightail.android.spaces.resources.ApprovalResource> {
    private final SpacesDependencyModule module;

    public ProvideApprovalResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, keyed by ApprovalResource's full name.
      super("com.weldero.hightail.android.spaces.resources.ApprovalResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideApprovalResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.ApprovalResource get() {
      // This delegates to provideApprovalResource.
      return module.provideApprovalResource();
    }
  }

  /**
   * The OAuth2Resource binding. It is separate from the OAuthWebViewResource binding below, and
   * each has its own key.
   */
  public static final class ProvideOAuth2ResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.OAuth2Resource> implements Provider<com.weldero.hightail.android.spaces.resources.OAuth2Resource> {
    private final SpacesDependencyModule module;

    public ProvideOAuth2ResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton flag set under the OAuth2Resource key.
      super("com.weldero.hightail.android.spaces.resources.OAuth2Resource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideOAuth2Resource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.OAuth2Resource get() {
      // Returns what provideOAuth2Resource builds.
      return module.provideOAuth2Resource();
    }
  }

  /**
   * The OAuthWebViewResource binding, with a no-argument provider.
   */
  public static final class ProvideOAuthWebViewResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.OAuthWebViewResource> implements Provider<com.weldero.hightail.android.spaces.resources.OAuthWebViewResource> {
    private final SpacesDependencyModule module;

    public ProvideOAuthWebViewResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, keyed by OAuthWebViewResource's full class name.
      super("com.weldero.hightail.android.spaces.resources.OAuthWebViewResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideOAuthWebViewResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.OAuthWebViewResource get() {
      // This calls provideOAuthWebViewResource.
      return module.provideOAuthWebViewResource();
    }
  }

  /**
   * The PasscodeResource binding. SettingsActivity's passcodeResource field gets this instance.
   */
  public static final class ProvidePasscodeResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.PasscodeResource> implements Provider<com.weldero.hightail.android.spaces.resources.PasscodeResource> {
    private final SpacesDependencyModule module;

    public ProvidePasscodeResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, so the flags SettingsActivity writes are kept in the same PasscodeResource that
      // every other injected user reads.
      super("com.weldero.hightail.android.spaces.resources.PasscodeResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "providePasscodeResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.PasscodeResource get() {
      // This delegates to providePasscodeResource.
      return module.providePasscodeResource();
    }
  }

  /**
   * The DiscussionResource binding, built from the module alone.
   */
  public static final class ProvideDiscussionResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.DiscussionResource> implements Provider<com.weldero.hightail.android.spaces.resources.DiscussionResource> {
    private final SpacesDependencyModule module;

    public ProvideDiscussionResourceProvidesAdapter(SpacesDependencyModule module) {
      // Marked singleton under DiscussionResource's full name.
      super("com.weldero.hightail.android.spaces.resources.DiscussionResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideDiscussionResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.DiscussionResource get() {
      // Returns the module's DiscussionResource.
      return module.provideDiscussionResource();
    }
  }

  /**
   * The FileTransferResource binding, provided without dependencies.
   */
  public static final class ProvideFileTransferResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.FileTransferResource> implements Provider<com.weldero.hightail.android.spaces.resources.FileTransferResource> {
    private final SpacesDependencyModule module;

    public ProvideFileTransferResourceProvidesAdapter(SpacesDependencyModule module) {
      // The singleton flag is true, so one FileTransferResource serves the graph.
      super("com.weldero.hightail.android.spaces.resources.FileTransferResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideFileTransferResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.FileTransferResource get() {
      // This calls provideFileTransferResource.
      return module.provideFileTransferResource();
    }
  }

  /**
   * The VerifyAccountResource binding, with a no-argument provider.
   */
  public static final class ProvideVerifyAccountResourceProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.resources.VerifyAccountResource> implements Provider<com.weldero.hightail.android.spaces.resources.VerifyAccountResource> {
    private final SpacesDependencyModule module;

    public ProvideVerifyAccountResourceProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, keyed by VerifyAccountResource's full class name.
      super("com.weldero.hightail.android.spaces.resources.VerifyAccountResource", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideVerifyAccountResource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.resources.VerifyAccountResource get() {
      // This delegates to provideVerifyAccountResource.
      return module.provideVerifyAccountResource();
    }
  }

  /**
   * The TimeHelper binding. Types that inject a TimeHelper get this module's instance.
   */
  public static final class ProvideTimeHelperProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.spaces.util.TimeHelper> implements Provider<com.weldero.hightail.android.spaces.util.TimeHelper> {
    private final SpacesDependencyModule module;

    public ProvideTimeHelperProvidesAdapter(SpacesDependencyModule module) {
      // Singleton, so the whole graph shares one TimeHelper.
      super("com.weldero.hightail.android.spaces.util.TimeHelper", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideTimeHelper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.spaces.util.TimeHelper get() {
      // Returns what provideTimeHelper builds.
      return module.provideTimeHelper();
    }
  }

  /**
   * The BaseSchedulerProvider binding. Any injected BaseSchedulerProvider resolves to the module's
   * choice here.
   */
  public static final class ProvideBaseSchedulerProviderProvidesAdapter extends ProvidesBinding<com.weldero.hightail.android.rxjava.BaseSchedulerProvider> implements Provider<com.weldero.hightail.android.rxjava.BaseSchedulerProvider> {
    private final SpacesDependencyModule module;

    public ProvideBaseSchedulerProviderProvidesAdapter(SpacesDependencyModule module) {
      // Singleton flag set, so every component asking for a BaseSchedulerProvider gets the same
      // one.
      super("com.weldero.hightail.android.rxjava.BaseSchedulerProvider", true, "com.weldero.hightail.android.spaces.app.SpacesDependencyModule", "provideBaseSchedulerProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.weldero.hightail.android.rxjava.BaseSchedulerProvider get() {
      // This delegates to provideBaseSchedulerProvider with no arguments.
      return module.provideBaseSchedulerProvider();
    }
  }
}
