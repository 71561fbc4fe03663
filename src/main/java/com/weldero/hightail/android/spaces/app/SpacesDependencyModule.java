/*
 * Builds the Dagger 1 module for the Spaces app: it holds the application Context, names in its
 * annotation every class that may receive members from the graph, and supplies resource clients,
 * services, utilities, a configured Gson and a Pusher client. Construction has side effects in a
 * fixed order: it stores the context, runs the Crashlytics check (which reads device settings
 * through that context) only to log the outcome, then installs a process-wide default data-binding
 * component. Provider methods run when the graph first resolves their type. Those marked
 * @Singleton are built once per graph and reused, while the Pusher and PushHelper providers build
 * a new object on every request. The Pusher and Heap providers read settings from the environment
 * configuration held by SpacesApplication, so that configuration must be loaded before either type
 * is first injected.
 */
package com.weldero.hightail.android.spaces.app;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.weldero.hightail.android.common.CommonInjectable;
import com.weldero.hightail.android.io.FileUploadHelper;
import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.rxjava.SchedulerProvider;
import com.weldero.hightail.android.spaces.accesscode.ui.AccessCodeActivity_;
import com.weldero.hightail.android.spaces.activities.AccessCodeValidationActivity_;
import com.weldero.hightail.android.spaces.activities.AccessDeniedActivity_;
import com.weldero.hightail.android.spaces.activities.AccountEmailVerificationActivity_;
import com.weldero.hightail.android.spaces.activities.CorporateLoginActivity_;
import com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity;
import com.weldero.hightail.android.spaces.activities.DiscussionActivity;
import com.weldero.hightail.android.spaces.activities.DiscussionThreadActivity;
import com.weldero.hightail.android.spaces.activities.FileChooserActivity;
import com.weldero.hightail.android.spaces.activities.FileDetailActivity_;
import com.weldero.hightail.android.spaces.activities.FileProviderSelectorActivity_;
import com.weldero.hightail.android.spaces.activities.HomeActivity_;
import com.weldero.hightail.android.spaces.activities.MainNavigationActivity;
import com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity;
import com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity;
import com.weldero.hightail.android.spaces.activities.OnboardingActivity_;
import com.weldero.hightail.android.spaces.activities.PasscodeActivity;
import com.weldero.hightail.android.spaces.activities.PasscodeVerificationActivity;
import com.weldero.hightail.android.spaces.activities.ResetPasswordActivity_;
import com.weldero.hightail.android.spaces.activities.SearchActivity_;
import com.weldero.hightail.android.spaces.activities.SelectSpaceActivity;
import com.weldero.hightail.android.spaces.activities.SendFormActivity_;
import com.weldero.hightail.android.spaces.activities.SettingsActivity;
import com.weldero.hightail.android.spaces.activities.ShareFormActivity;
import com.weldero.hightail.android.spaces.activities.SpaceDetailActivity;
import com.weldero.hightail.android.spaces.activities.StartUpActivity_;
import com.weldero.hightail.android.spaces.activities.ValidateAccountEmailVerificationActivity_;
import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.model.SpacesUrl;
import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;
import com.weldero.hightail.android.spaces.model.config.OnboardingItemModel;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadDTO;
import com.weldero.hightail.android.spaces.model.dashboard.PayloadTypeAdapter;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.pusher.PushHelper;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.AnnotationResource;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.BranchResource;
import com.weldero.hightail.android.spaces.resources.BroadcastResource;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.CollectionViewStateResource;
import com.weldero.hightail.android.spaces.resources.ConnectResource;
import com.weldero.hightail.android.spaces.resources.DashboardSearchResource;
import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.DownloadResource;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.FileTransferResource;
import com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.IntegrationResource;
import com.weldero.hightail.android.spaces.resources.OAuth2Resource;
import com.weldero.hightail.android.spaces.resources.OAuthWebViewResource;
import com.weldero.hightail.android.spaces.resources.OrganisationResource;
import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.resources.ReactionResource;
import com.weldero.hightail.android.spaces.resources.SamlResource;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SpacesApiResource;
import com.weldero.hightail.android.spaces.resources.SpacesWebResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.SysInfoResource;
import com.weldero.hightail.android.spaces.resources.UploadResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.UserSessionResource;
import com.weldero.hightail.android.spaces.resources.VerifyAccountResource;
import com.weldero.hightail.android.spaces.resources.ZendeskResource;
import com.weldero.hightail.android.spaces.sendform.ui.SendFormActivityNew_;
import com.weldero.hightail.android.spaces.sendform.viewmodel.SendFormViewModel;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.AndroidUtilLogService;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.CrashlyticsLogService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.services.UploadService_;
import com.weldero.hightail.android.spaces.spacedetail.viewmodel.SpaceDetailViewModel;
import com.weldero.hightail.android.spaces.util.BitmapUtil;
import com.weldero.hightail.android.spaces.util.DeviceUtil;
import com.weldero.hightail.android.spaces.util.IntentUtil;
import com.weldero.hightail.android.spaces.util.PackageUtil;
import com.weldero.hightail.android.spaces.util.PowerUtil;
import com.weldero.hightail.android.spaces.util.TimeHelper;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.all_spaces.CollectionsDialogFragment;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu_;
import com.weldero.hightail.android.spaces.widget.all_spaces.SentReceivedFragment_;
import com.weldero.hightail.android.spaces.widget.all_spaces.SpaceCollectionsFragment_;
import com.weldero.hightail.android.spaces.widget.avatar.LetterAvatarView_;
import com.weldero.hightail.android.spaces.widget.avatar.TextAvatarView_;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;
import com.weldero.hightail.android.spaces.widget.card_action_overlay.CardActionsOverlay;
import com.weldero.hightail.android.spaces.widget.card_action_overlay.FileCardActionOverlay_;
import com.weldero.hightail.android.spaces.widget.card_action_overlay.SpaceCardActionOverlay_;
import com.weldero.hightail.android.spaces.widget.comments.CollapsableCommentViewer_;
import com.weldero.hightail.android.spaces.widget.comments.CommentListView_;
import com.weldero.hightail.android.spaces.widget.comments.EditCommentControl_;
import com.weldero.hightail.android.spaces.widget.contact_autocomplete.ContactsCompletionView_;
import com.weldero.hightail.android.spaces.widget.contact_autocomplete.PasteableContactsCompletionView_;
import com.weldero.hightail.android.spaces.widget.dialog.DeleteSpaceDialogBuilder;
import com.weldero.hightail.android.spaces.widget.dialog.DeleteSpaceDialogFragment;
import com.weldero.hightail.android.spaces.widget.dialog.FileSizeLimitDialogBuilder;
import com.weldero.hightail.android.spaces.widget.dialog.RenameSpaceDialogBuilder;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceAccessCodeDialogBuilder;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceCardMenuOptionsDialogFragment;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceLimitReachedDialogBuilder;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceSummaryDataDialog;
import com.weldero.hightail.android.spaces.widget.dialog.TrackerSentMenuOptionsDialogFragment;
import com.weldero.hightail.android.spaces.widget.file_detail.AnnotationManager;
import com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment;
import com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2;
import com.weldero.hightail.android.spaces.widget.file_detail.CommentListSlidingDrawer_;
import com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment_;
import com.weldero.hightail.android.spaces.widget.file_detail.FileInfoBar;
import com.weldero.hightail.android.spaces.widget.file_detail.FileInfoBar_;
import com.weldero.hightail.android.spaces.widget.file_detail.FileOptionsMenu;
import com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment;
import com.weldero.hightail.android.spaces.widget.file_detail.LikesDialogFragment;
import com.weldero.hightail.android.spaces.widget.file_picker.HightailFoldersFragment;
import com.weldero.hightail.android.spaces.widget.file_picker.IntegrationFilePickerFragment;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder_;
import com.weldero.hightail.android.spaces.widget.file_preview.FileStatusPreviewPlaceholder_;
import com.weldero.hightail.android.spaces.widget.file_preview.FileUploadView_;
import com.weldero.hightail.android.spaces.widget.file_view.FileViewExo_;
import com.weldero.hightail.android.spaces.widget.file_view.FileViewImage_;
import com.weldero.hightail.android.spaces.widget.file_view.FileViewMultipage_;
import com.weldero.hightail.android.spaces.widget.file_view.FileViewVideo_;
import com.weldero.hightail.android.spaces.widget.home.ExpandableLogin_;
import com.weldero.hightail.android.spaces.widget.home.ExpandableRegistration_;
import com.weldero.hightail.android.spaces.widget.home.OAuthLogin_;
import com.weldero.hightail.android.spaces.widget.my_hightail.ApprovalFeedItemViewHolder;
import com.weldero.hightail.android.spaces.widget.my_hightail.CommentFeedItemViewHolder;
import com.weldero.hightail.android.spaces.widget.my_hightail.DashboardItemViewHolder;
import com.weldero.hightail.android.spaces.widget.my_hightail.FileFeedItemViewHolder;
import com.weldero.hightail.android.spaces.widget.my_hightail.FollowUpFeedItemViewHolder;
import com.weldero.hightail.android.spaces.widget.my_hightail.GenericFeedItemViewHolder;
import com.weldero.hightail.android.spaces.widget.my_hightail.MentionFeedItemViewHolder;
import com.weldero.hightail.android.spaces.widget.my_hightail.MyHightailFragment_;
import com.weldero.hightail.android.spaces.widget.my_hightail.SendFeedItemViewHolder;
import com.weldero.hightail.android.spaces.widget.my_hightail.ShareFeedItemViewHolder;
import com.weldero.hightail.android.spaces.widget.navigation.NavigationViewContent_;
import com.weldero.hightail.android.spaces.widget.navigation.NavigationViewHeader_;
import com.weldero.hightail.android.spaces.widget.passcode.HtDigitView_;
import com.weldero.hightail.android.spaces.widget.passcode.PasscodeFragment;
import com.weldero.hightail.android.spaces.widget.passcode.PasscodeVerificationFragment;
import com.weldero.hightail.android.spaces.widget.search.CommentSearchItemViewHolder;
import com.weldero.hightail.android.spaces.widget.search.FileSearchItemViewHolder;
import com.weldero.hightail.android.spaces.widget.search.SearchItemViewHolder;
import com.weldero.hightail.android.spaces.widget.search.SearchResultsFragment_;
import com.weldero.hightail.android.spaces.widget.search.SelectSpaceHeaderItemViewHolder;
import com.weldero.hightail.android.spaces.widget.search.SelectSpaceItemViewHolder;
import com.weldero.hightail.android.spaces.widget.search.SelectSpaceResultsFragment_;
import com.weldero.hightail.android.spaces.widget.search.SpaceSearchItemViewHolder;
import com.weldero.hightail.android.spaces.widget.send.SendControlBaseOptions_;
import com.weldero.hightail.android.spaces.widget.send.SendControlExpirationFragment_;
import com.weldero.hightail.android.spaces.widget.send.SendControlFragment;
import com.weldero.hightail.android.spaces.widget.send.SendControlPasswordFragment_;
import com.weldero.hightail.android.spaces.widget.send.SendControlReceiptFragment_;
import com.weldero.hightail.android.spaces.widget.send.SendControlVerifyRecipientsFragment_;
import com.weldero.hightail.android.spaces.widget.send.SendPermissionOption_;
import com.weldero.hightail.android.spaces.widget.space_card.SpaceCardViewHolder;
import com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.FileCardViewHolder;
import com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceFilesViewComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceOptionsMenu;
import com.weldero.hightail.android.spaces.widget.space_detail.SpacePinnedViewComponent;
import com.weldero.hightail.android.spaces.widget.video_controls.AlwaysShowMediaController;
import com.weldero.hightail.android.spaces.widget.video_controls.VideoControls_;
import com.weldero.hightail.android.spaces.widget.video_view.PlayerFragment;
import com.weldero.hightail.android.spaces.widget.video_view.SeekableVideoFragment_;
import com.weldero.hightail.android.spaces.widget.video_view.VideoPlayer_;
import com.weldero.hightail.android.spaces.widget.zipline.PagedFileAdapter;
import com.weldero.hightail.android.spaces.widget.zipline.PipOverlay_;
import com.weldero.hightail.android.spaces.widget.zipline.SpacesZipAnimatorBuilder;
import com.weldero.hightail.android.spaces.widget.zipline.ZiplineContainer2_;
import com.weldero.hightail.android.spaces.widget.zipline.ZiplineFragmentPager_;
import com.weldero.hightail.android.spaces.widget.zipline.ZiplineFragment_;
import com.weldero.hightail.android.spaces.widget.zipline.ZiplineRecyclerViewPager_;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.BetterTextInputLayout;
import com.weldero.hightail.android.widget.HtButton_;
import com.weldero.hightail.android.widget.HtProgressButton_;
import com.weldero.hightail.android.widget.HtSelectableRowView_;
import com.weldero.hightail.android.widget.HtToggleableRowView_;
import com.weldero.hightail.android.widget.KeyboardDetector;
import com.weldero.hightail.android.widget.LinkTextView;
import com.weldero.hightail.android.widget.ObservableEditText;
import com.weldero.hightail.android.widget.blur.BlurTransitionView_;
import com.weldero.hightail.android.widget.blur.BlurredOverlayView;
import com.weldero.hightail.android.widget.observablescrollview.ScrollGroup;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

@dagger.Module(
        includes = {
                AnalyticsDM.class,
                RetrofitHttpClientDM.class
        },
        complete = false,
        injects = {
                /**
                 * Activities
                 */
                HtActivity.class,
                StartUpActivity_.class,
                HomeActivity_.class,
                CorporateLoginActivity_.class,
                DeveloperSettingsActivity.class,
                SpaceDetailActivity.class,
                AccessDeniedActivity_.class,
                FileDetailActivity_.class,
                OnboardingActivity_.class,
                SendFormActivity_.class,
                SendFormActivityNew_.class,
                SendPermissionOption_.class,
                FileChooserActivity.class,
                FileProviderSelectorActivity_.class,
                MainNavigationActivity.class,
                SearchActivity_.class,
                ResetPasswordActivity_.class,
                AccessCodeValidationActivity_.class,
                ManageOAuthConnectionsActivity.class,
                SelectSpaceActivity.class,
                NoNetworkConnectionActivity.class,
                SettingsActivity.class,
                PasscodeActivity.class,
                PasscodeVerificationActivity.class,
                ShareFormActivity.class,
                DiscussionActivity.class,
                DiscussionThreadActivity.class,
                ValidateAccountEmailVerificationActivity_.class,
                AccountEmailVerificationActivity_.class,

                /**
                 * Fragments
                 */
                FileDetailFragment_.class,
                DeleteSpaceDialogFragment.class,
                SeekableVideoFragment_.class,
                PlayerFragment.class,
                SendControlFragment.class,
                SendControlExpirationFragment_.class,
                SendControlPasswordFragment_.class,
                SendControlVerifyRecipientsFragment_.class,
                SendControlReceiptFragment_.class,
                IUsersDialogFragment.class,
                ApproversDialogFragment.class,
                ApproversDialogFragment2.class,
                IntegrationFilePickerFragment.class,
                HightailFoldersFragment.class,
                SpaceCollectionsFragment_.class,
                SentReceivedFragment_.class,
                CollectionsDialogFragment.class,
                SearchResultsFragment_.class,
                LikesDialogFragment.class,
                MyHightailFragment_.class,
                SelectSpaceResultsFragment_.class,
                PasscodeFragment.class,
                PasscodeVerificationFragment.class,
                SpaceFilesViewComponent.class,
                SpaceDiscussionsViewComponent.class,
                SpacePinnedViewComponent.class,
                SpaceCardMenuOptionsDialogFragment.class,
                TrackerSentMenuOptionsDialogFragment.class,

                /**
                 * Views
                 */
                CommentListView_.class,
                BlurTransitionView_.class,
                BlurredOverlayView.class,
                SpaceCardActionOverlay_.class,
                FileCardActionOverlay_.class,
                CardActionsOverlay.class,
                FilePreviewPlaceholder_.class,
                FileStatusPreviewPlaceholder_.class,
                FileUploadView_.class,
                VideoControls_.class,
                ExpandableLogin_.class,
                ExpandableRegistration_.class,
                OAuthLogin_.class,
                KeyboardDetector.class,
                AllDoneEditText.class,
                CommentListSlidingDrawer_.class,
                VideoPlayer_.class,
                FileViewImage_.class,
                FileViewVideo_.class,
                FileViewExo_.class,
                FileViewMultipage_.class,
                PipOverlay_.class,
                UserAvatarView.class,
                AlwaysShowMediaController.class,
                LinkTextView.class,
                CollapsableCommentViewer_.class,
                HtButton_.class,
                HtProgressButton_.class,
                EditCommentControl_.class,
                ZiplineContainer2_.class,
                ZiplineFragmentPager_.class,
                ZiplineRecyclerViewPager_.class,
                ZiplineFragment_.class,
                SpacesZipAnimatorBuilder.class,
                NavigationViewHeader_.class,
                NavigationViewContent_.class,
                ContactsCompletionView_.class,
                SendControlBaseOptions_.class,
                CreateActionsMenu.class,
                CreateActionsMenu_.class,
                LetterAvatarView_.class,
                TextAvatarView_.class,
                PasteableContactsCompletionView_.class,
                BetterTextInputLayout.class,
                HtSelectableRowView_.class,
                HtToggleableRowView_.class,
                FileInfoBar_.class,
                ObservableEditText.class,
                HtDigitView_.class,

                /**
                 * View Holders
                 */
                PagedFileAdapter.class,
                SpaceCardViewHolder.class,
                FileCardViewHolder.class,
                SearchItemViewHolder.class,
                SpaceSearchItemViewHolder.class,
                FileSearchItemViewHolder.class,
                CommentSearchItemViewHolder.class,
                FileInfoBar.class,

                DashboardItemViewHolder.class,
                FileFeedItemViewHolder.class,
                SendFeedItemViewHolder.class,
                ShareFeedItemViewHolder.class,
                CommentFeedItemViewHolder.class,
                MentionFeedItemViewHolder.class,
                FollowUpFeedItemViewHolder.class,
                ApprovalFeedItemViewHolder.class,
                GenericFeedItemViewHolder.class,

                SelectSpaceItemViewHolder.class,
                SelectSpaceHeaderItemViewHolder.class,

                /**
                 * Dialogs
                 */
                SpaceSummaryDataDialog.class,
                SpaceLimitReachedDialogBuilder.class,
                FileSizeLimitDialogBuilder.class,
                RenameSpaceDialogBuilder.class,
                DeleteSpaceDialogBuilder.class,
                SpaceAccessCodeDialogBuilder.class,

                /**
                 * Other Injectable
                 */

                SpaceOptionsMenu.class,
                FileOptionsMenu.class,

                /**
                 * Services
                 */
                UploadService_.class,

                LogService.class,
                CrashlyticsLogService.class,
                AndroidUtilLogService.class,
                PusherService_.class,
                NotificationService.class,
                AnalyticsService.class,
                SpacesDatabaseService.class,
                FileUploadHelper.class,
                /**
                 * Resource Clients
                 */
                SpacesApiResource.class,
                SysInfoResource.class,
                SpaceResource.class,
                FileResource.class,
                AnnotationResource.class,
                SamlResource.class,
                BroadcastResource.class,
                UserPreferenceResource.class,
                FilePreviewResource.class,
                CollectionResource.class,
                CollectionViewStateResource.class,
                DownloadResource.class,
                IntegrationResource.class,
                ConnectResource.class,
                BranchResource.class,
                SubscriptionResource.class,
                AuthResource.class,
                UserSessionResource.class,
                UserResource.class,
                SpacesWebResource.class,
                SearchResource.class,
                DashboardSearchResource.class,
                HeapAnalyticsResource.class,
                ReactionResource.class,
                InsightResource.class,
                DisplayTextResource.class,
                ZendeskResource.class,
                ApprovalResource.class,
                OAuth2Resource.class,
                OAuthWebViewResource.class,
                PasscodeResource.class,
                DiscussionResource.class,
                UploadResource.class,
                FileTransferResource.class,
                OrganisationResource.class,
                VerifyAccountResource.class,

                /**
                 * Other injectable classes
                 */
                AccessCodeActivity_.class,
                UploadModel.class,
                FileStatusModel.class,
                UserModel.class,
                UserSummaryModel.class,
                SubscriberModel.class,
                OnboardingItemModel.class,
                ApprovalModel.class,
                SpaceDetailHeaderComponent.class,
                IUserComponentController.class,
                FileCardComponent.class,
                FileStatusCardComponent.class,
                DiscussionCardComponent.class,
                DiscussionCommentCardComponent.class,
                DiscussionPinnedCommentCardComponent.class,
                AnnotationManager.class,
                IntentUtil.class,
                BitmapUtil.class,
                PackageUtil.class,
                CommonInjectable.class,
                EventBus.class,
                AssetLoader.class,
                PushHelper.class,
                SpacesUrl.class,
                Gson.class,
                SpacesRequestInterceptor.class,
                HttpLoggingInterceptor.class,
                Retrofit.class,
                Cache.class,
                ScrollGroup.class,
                SendFormViewModel.class,
                SpaceDetailViewModel.class
        }
)
public class SpacesDependencyModule {

    // Tag for the android.util.Log debug lines written by the constructor and by
    // provideLogService.
    private static final String logTag = "SpacesDependencyModule";

    // Static switch that is ANDed into isCrashlyticsEnabled. While it is true, the result depends
    // only on the ADB and device checks. If it were false, Crashlytics would be reported as
    // disabled on every device.
    private static boolean crashlyticsEnabled = true;

    // Application context passed to the constructor. It is returned by provideContext and read by
    // isAdbEnabled to query system settings and USB power state.
    private Context context;

    /**
     * Instantiates an instance of the module with the application context
     *
     * @param context the context provided by this module
     */
    public SpacesDependencyModule(Context context) {
        // Must be assigned before the Crashlytics check below, because isAdbEnabled calls
        // context.getContentResolver() and would throw a NullPointerException if the field were
        // still null.
        this.context = context;

        // Here the check only selects which debug message is logged; this constructor does no
        // Crashlytics setup.
        if (isCrashlyticsEnabled()) {
            Log.d(logTag, "Starting Crashlytics");
        } else {
            Log.d(logTag, "Debugging with ADB via USB. Disabling Crashlytics.");
        }

        // Runs during module construction, so data bindings inflated after this point without an
        // explicit component use SpacesDataBindingComponent. The setting is process-wide and
        // replaces any earlier default.
        initDataBindingComponent();
    }

    // Crashlytics counts as enabled only when three conditions all hold: ADB is not both switched
    // on and USB-powered, the device is not generic, and the static flag is true. Example: a
    // physical phone with USB debugging on but running on battery gives isAdbEnabled false, so the
    // result is true; once it is plugged into USB the result becomes false. The value is
    // recomputed on every call, so it can differ between the constructor and a later
    // provideLogService call.
    public boolean isCrashlyticsEnabled() {
        return !(isAdbEnabled() || DeviceUtil.isGenericDevice()) && crashlyticsEnabled;
    }

    // Returns true only when the system ADB setting reads 1 and the device is currently
    // USB-powered. A missing setting defaults to 0, which gives false.
    private boolean isAdbEnabled() {
        // Below API 17 (JELLY_BEAN_MR1) the ADB flag is read through Settings.Secure, and from API
        // 17 on through Settings.Global; both lookups use the same key. Because && short-circuits,
        // the USB power check runs only when ADB reads as on.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                1 == Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Global.ADB_ENABLED, 0) :
                1 == Settings.Global.getInt(context.getContentResolver(),
                        Settings.Global.ADB_ENABLED, 0))
                && PowerUtil.isUsbPowered(context);
    }

    private void initDataBindingComponent() {
        // A fresh SpacesDataBindingComponent is created on each call. The constructor is the only
        // caller shown.
        DataBindingUtil.setDefaultComponent(new SpacesDataBindingComponent());
    }

    /**
     * Provides application wide context
     *
     * @return The context associated with this module instance
     */
    @Provides
    @Singleton
    Context provideContext() {
        // Returns the same context given to the constructor. Providers that take a Context
        // parameter (user preferences, collection view state, Heap, Firebase) receive this value
        // from the graph.
        return context;
    }

    /**
     * Provides the database service
     *
     * @return The database service to be used by the app
     */
    @Provides
    @Singleton
    SpacesDatabaseService provideDatabaseService() {
        // @Singleton makes Dagger call this once per graph and cache the result, so every
        // injection point shares one SpacesDatabaseService.
        return new SpacesDatabaseService();
    }

    /**
     * Provides saml resource
     *
     * @return The {@link SamlResource} to use
     */
    @Provides
    @Singleton
    SamlResource provideSamlResource() {
        // Like the other no-argument resource providers below, this builds the resource with its
        // default constructor. The instance is created on first request and then shared by every
        // consumer in the graph.
        return new SamlResource();
    }

    /**
     * Provides filePreview resource
     *
     * @return The {@link FilePreviewResource} to use
     */
    @Provides
    @Singleton
    FilePreviewResource provideFilePreviewResource() {
        // One FilePreviewResource serves all preview requests in the graph.
        return new FilePreviewResource();
    }

    /**
     * Provides collection resource
     *
     * @return The {@link CollectionResource} to use
     */
    @Provides
    @Singleton
    CollectionResource provideCollectionResource() {
        // Shared instance: every screen injecting CollectionResource receives the same object.
        return new CollectionResource();
    }

    /**
     * Provides download resource
     *
     * @return The {@link DownloadResource} to use
     */
    @Provides
    @Singleton
    DownloadResource provideDownloadResource() {
        // A single DownloadResource is shared app-wide, so any state it keeps is visible to every
        // class that injects it.
        return new DownloadResource();
    }

    /**
     * Provides integration resource
     *
     * @return The {@link IntegrationResource} to use
     */
    @Provides
    @Singleton
    IntegrationResource provideIntegrationResource() {
        // Built without arguments; the single IntegrationResource is reused for every injection.
        return new IntegrationResource();
    }

    /**
     * Provides connect resource
     *
     * @return The {@link ConnectResource} to use
     */
    @Provides
    @Singleton
    ConnectResource provideConnectResource() {
        // Shared ConnectResource, created once on first request.
        return new ConnectResource();
    }

    /**
     * Provides search resource
     *
     * @return The {@link SearchResource} to use
     */
    @Provides
    @Singleton
    SearchResource provideSearchResource() {
        // SearchResource and DashboardSearchResource are bound separately, so each has its own
        // singleton instance.
        return new SearchResource();
    }

    /**
     * Provides dashboard search resource
     *
     * @return The {@link DashboardSearchResource} to use
     */
    @Provides
    @Singleton
    DashboardSearchResource provideDashboardSearchResource() {
        // Separate singleton from SearchResource; injecting one never yields the other.
        return new DashboardSearchResource();
    }

    /**
     * Provides event bus
     *
     * @return The default {@link EventBus}
     */
    @Provides
    @Singleton
    EventBus provideEventBus() {
        // Returns EventBus's process-wide default instance rather than a new bus. Classes that
        // receive the bus by injection and code that calls EventBus.getDefault() directly
        // therefore post to and subscribe on the same bus.
        return EventBus.getDefault();
    }

    /**
     * Provides the log service
     *
     * @return The log service to use for logging with this app
     */
    @Provides
    @Singleton
    LogService provideLogService() {

        // The Crashlytics check runs again when the log service is first requested. The branch
        // decides only which debug line is written, and each branch returns an
        // AndroidUtilLogService, which @Singleton then caches for the graph.
        if (isCrashlyticsEnabled()) {
            Log.d(logTag, "LOGGING: Crashlytics");
            return new AndroidUtilLogService();
        } else {
            Log.d(logTag, "LOGGING: android.util.Log");
            return new AndroidUtilLogService();
        }
    }

    /**
     * Provides the notification service
     *
     * @return The {@link NotificationService} to use
     */
    @Provides
    @Singleton
    NotificationService provideNotificationService() {
        // One NotificationService is shared across the graph.
        return new NotificationService();
    }

    /**
     * Provides the asset loader
     *
     * @return The {@link AssetLoader} to use
     */
    @Provides
    @Singleton
    AssetLoader provideAssetLoader() {
        // Shared AssetLoader, built on first request.
        return new AssetLoader();
    }

    /**
     * Provides the IntentUtil
     *
     * @return The {@link IntentUtil} to use
     */
    @Provides
    @Singleton
    IntentUtil provideIntentUtil() {
        // IntentUtil is provided as a shared instance rather than used statically, so injecting
        // classes all receive this one object.
        return new IntentUtil();
    }

    /**
     * Provides the PackageUtil
     *
     * @return The {@link PackageUtil} to use
     */
    @Provides
    @Singleton
    PackageUtil providePackageUtil() {
        // Shared PackageUtil instance, created with its default constructor.
        return new PackageUtil();
    }

    /**
     * Provides the GSON Object
     *
     * @return The {@link Gson} to use
     */
    @Provides
    @Singleton
    Gson provideGson() {
        // Builds the single Gson shared by the graph. excludeFieldsWithoutExposeAnnotation means
        // only fields marked @Expose are read or written; an unannotated field keeps its default
        // value after parsing and is left out of output. The PayloadTypeAdapter is registered for
        // exactly BasePayloadDTO, so it handles fields declared with that type. A field declared
        // with a subclass type is not routed to it, because registerTypeAdapter does not cover
        // subtypes.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(BasePayloadDTO.class, new PayloadTypeAdapter())
                .create();
    }

    /**
     * Provides the api resource
     *
     * @return The {@link SpacesApiResource} to use
     */
    @Provides
    @Singleton
    SpacesApiResource provideSpacesApiResource() {
        // Shared SpacesApiResource, created once per graph.
        return new SpacesApiResource();
    }

    /**
     * Provides the bitmap util
     *
     * @return The {@link BitmapUtil} to use
     */
    @Provides
    @Singleton
    BitmapUtil provideBitmapUtil() {
        // Shared BitmapUtil, created once per graph.
        return new BitmapUtil();
    }

    /*
     * Provides the pusher object to be used with pusher
     */
    @Provides
    Pusher providePusher() {
        // Not @Singleton: each request builds a new PusherOptions and a new Pusher client, so two
        // injection points receive two separate clients.
        PusherOptions options = new PusherOptions();
        // Encryption defaults to on. The encrypted setting below overrides it only when the
        // configuration sets that value explicitly.
        options.setEncrypted(true);
        // The API key and the server block both come from the same pusher section of the
        // environment configuration. A null environment, DTO or pusher section here throws a
        // NullPointerException.
        String apiKey = SpacesApplication.getEnvironment().getDto().pusher.apiKey;
        SpacesConfigDTO.Pusher server = SpacesApplication.getEnvironment().getDto().pusher;
        // Each override applies only when its configuration value is non-null, so an absent host,
        // port or encrypted value keeps the default already in the options.
        if (server.host != null) options.setHost(server.host);
        // One configured port is used for both plain (ws) and TLS (wss) connections; a port of
        // 443, for example, sets both to 443.
        if (server.port != null) options.setWsPort(server.port).setWssPort(server.port);
        // A configured false turns encryption off despite the default set above; a configured true
        // leaves it on.
        if (server.encrypted != null) options.setEncrypted(server.encrypted);
        // The client is returned unconnected as built; connecting is left to whoever injects it.
        return new Pusher(apiKey, options);
    }

    // Also unscoped, so each injection point receives its own PushHelper.
    @Provides
    PushHelper providePushHelper() {
        return new PushHelper();
    }

    // Dagger resolves the Context argument through provideContext, so the resource receives the
    // module's application context. The parameter shadows the field of the same name but holds the
    // same object.
    @Provides
    @Singleton
    UserPreferenceResource provideUserPreferenceResource(Context context) {
        return new UserPreferenceResource(context);
    }

    // Receives the graph's Context in the same way as the preference resource and is then cached
    // as a singleton.
    @Provides
    @Singleton
    CollectionViewStateResource provideCollectionViewStateResource(Context context) {
        return new CollectionViewStateResource(context);
    }

    // Shared SubscriptionResource, built with no arguments.
    @Provides
    @Singleton
    SubscriptionResource provideSubscriptionResource() {
        return new SubscriptionResource();
    }

    // Shared AuthResource. Every injecting class receives this one instance.
    @Provides
    @Singleton
    AuthResource provideAuthResource() {
        return new AuthResource();
    }

    // Shared UserResource, created on first request.
    @Provides
    @Singleton
    UserResource provideUserResource() {
        return new UserResource();
    }

    // Shared SpacesWebResource, created on first request.
    @Provides
    @Singleton
    SpacesWebResource provideSpacesWebResource() {
        return new SpacesWebResource();
    }

    // Shared BranchResource, created on first request.
    @Provides
    @Singleton
    BranchResource provideBranchResource() {
        return new BranchResource();
    }

    // Reads the Heap application id from the environment configuration at first request, so the
    // configuration must be loaded by then. Because the result is a singleton, the id stays fixed
    // for the life of the graph even if the environment changes later.
    @Provides
    @Singleton
    HeapAnalyticsResource provideHeapAnalyticsResource(Context context) {
        String applicationId = SpacesApplication.getEnvironment().getDto().heap.applicationId;
        return new HeapAnalyticsResource(context, applicationId);
    }

    // FirebaseAnalytics.getInstance already returns one instance per process, and @Singleton also
    // caches it in the graph, so repeated injections are cheap.
    @Provides
    @Singleton
    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    // Shared SpaceResource, created on first request.
    @Provides
    @Singleton
    SpaceResource provideSpaceResource() {
        return new SpaceResource();
    }

    // Shared OrganisationResource, created on first request.
    @Provides
    @Singleton
    OrganisationResource provideOrganisationResource() {
        return new OrganisationResource();
    }

    // Shared FileResource, created on first request.
    @Provides
    @Singleton
    FileResource provideFileResource() {
        return new FileResource();
    }

    // Shared AnnotationResource, created on first request.
    @Provides
    @Singleton
    AnnotationResource provideAnnotationResource() {
        return new AnnotationResource();
    }

    // Shared UserSessionResource. All consumers see the same instance.
    @Provides
    @Singleton
    UserSessionResource provideUserSessionResource() {
        return new UserSessionResource();
    }

    // Shared ReactionResource, created on first request.
    @Provides
    @Singleton
    ReactionResource provideReactionResource() {
        return new ReactionResource();
    }

    // Shared InsightResource, created on first request.
    @Provides
    @Singleton
    InsightResource provideInsightResource() {
        return new InsightResource();
    }

    // Shared DisplayTextResource, created on first request.
    @Provides
    @Singleton
    DisplayTextResource provideDisplayTextResource() {
        return new DisplayTextResource();
    }

    // Shared ZendeskResource, created on first request.
    @Provides
    @Singleton
    ZendeskResource provideZendeskResource() {
        return new ZendeskResource();
    }

    // Shared ApprovalResource, created on first request.
    @Provides
    @Singleton
    ApprovalResource provideApprovalResource() {
        return new ApprovalResource();
    }

    // OAuth2Resource and OAuthWebViewResource are separate bindings, each with its own singleton.
    @Provides
    @Singleton
    OAuth2Resource provideOAuth2Resource() {
        return new OAuth2Resource();
    }

    // Separate singleton from OAuth2Resource.
    @Provides
    @Singleton
    OAuthWebViewResource provideOAuthWebViewResource() {
        return new OAuthWebViewResource();
    }

    // Shared PasscodeResource, used by every injected passcode screen.
    @Provides
    @Singleton
    PasscodeResource providePasscodeResource() {
        return new PasscodeResource();
    }

    // Shared DiscussionResource, created on first request.
    @Provides
    @Singleton
    DiscussionResource provideDiscussionResource() {
        return new DiscussionResource();
    }

    // Shared FileTransferResource, created on first request.
    @Provides
    @Singleton
    FileTransferResource provideFileTransferResource() {
        return new FileTransferResource();
    }

    // Shared VerifyAccountResource, created on first request.
    @Provides
    @Singleton
    VerifyAccountResource provideVerifyAccountResource() {
        return new VerifyAccountResource();
    }

    // One TimeHelper is shared by every injecting class.
    @Provides
    @Singleton
    TimeHelper provideTimeHelper() {
        return new TimeHelper();
    }

    // Injection points declare the BaseSchedulerProvider interface and receive this
    // SchedulerProvider, so changing the implementation needs only this method to change.
    @Provides
    @Singleton
    BaseSchedulerProvider provideBaseSchedulerProvider() {
        return new SchedulerProvider();
    }
}
