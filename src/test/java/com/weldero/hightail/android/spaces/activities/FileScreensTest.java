/*
 * Robolectric tests that drive the real file-detail and space-detail screens against the HTTP API
 * of a `StandInSession`, which is created before each test and stopped after it. State is set up
 * either through the app's own resource classes, blocking on their observables, or through `call`,
 * which sends JSON the way a client would, with the session's id as authorization. The tests then
 * click or tap views and use `waitFor`, which alternately checks a condition and runs the main
 * looper until the condition holds or 15 s pass. `find` walks the view tree depth-first, so a test
 * can reach views by type or content without an id.
 */
package com.weldero.hightail.android.spaces.activities;

import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.FileCardBinding;
import com.weldero.hightail.android.spaces.accesscode.ui.AccessCodeActivity_;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpDTO;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpStatus;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.AnnotationResource;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.ReactionResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.widget.card_action_overlay.FileCardActionOverlay;
import com.weldero.hightail.android.spaces.widget.comments.EditCommentControl;
import com.weldero.hightail.android.spaces.widget.file_detail.ApproversDialogFragment2;
import com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment;
import com.weldero.hightail.android.spaces.widget.file_detail.LikesDialogFragment;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;
import com.weldero.hightail.android.spaces.widget.file_view.FileViewExo;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** File detail comments, mentions and likes, file card actions and video playback, on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    /**
     * A fresh session per test, giving each test its own signed-in user, space and file.
     */
    private StandInSession session;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes a bind to this service fail, so the push service never starts during a
        // test.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PusherService_.class));
    }

    @After
    public void stop() throws Exception {
        session.stop();
    }

    @Test
    public void commentsAreWrittenInTheEditorAndShownInTheDrawer() throws Exception {
        // `open` returns only once the likes count reads "0", i.e. after the file's info bar has
        // loaded.
        FileDetailFragment f = fragment(open(session.file));
        assertEquals(View.GONE, f.continueButton.getVisibility());   // only once an annotation is placed
        // `tap` goes through the window's touch dispatch rather than `performClick`, so whatever
        // view lies on top at that point takes the tap.
        tap(f.fileInfoBar.vAddFileLevelComment);   // a comment on the file
        idle();
        assertEquals(View.VISIBLE, f.editCommentControl.getVisibility());
        post(f, "");   // empty text is not sent: only the comment after it is there once that one is shown
        post(f, "Looks good");
        // The server check that follows shows that the empty post created nothing: there is
        // exactly one annotation, holding one comment.
        waitFor(() -> shows(f.drawer, "Looks good"));
        assertEquals(1, annotations().size());
        assertEquals(1, annotations().get(0).getComments().size());
        assertEquals("Looks good", annotations().get(0).getComments().get(0).getComment());

        // The drawer opens from the comment count; its reply button writes the next comment.
        f.fileInfoBar.vCommentCountText.performClick();
        waitFor(f.drawer::isDrawerOpened);
        f.drawer.replyButton.button.performClick();
        idle();
        // The reply joins the annotation selected in the drawer, so the first annotation ends with
        // two comments.
        post(f, "Second thought");
        waitFor(() -> shows(f.drawer, "Second thought"));
        assertEquals(2, annotations().get(0).getComments().size());
    }

    @Test
    public void theDrawersFollowUpHeaderResolvesTheFollowUpWithTheNextComment() throws Exception {
        session.api.setPlan("ann@example.org", "Pro"); // assigned follow-ups are not on the unpaid plan
        // Made before the file opens, so the drawer loads the follow-up with the annotation.
        askForFollowUp();

        FileDetailFragment f = fragment(open(session.file));
        f.fileInfoBar.vCommentCountText.performClick();
        waitFor(() -> f.drawer.needsFollowUpContainer.getVisibility() == View.VISIBLE);
        f.drawer.needsFollowUpContainer.performClick();
        idle();
        post(f, "Fixed");
        waitFor(() -> shows(f.drawer, "Fixed"));
        // The comments are, in order, "Check the date" at index 0, the follow-up request "Please"
        // at 1, and "Fixed" at 2.
        assertTrue(annotations().get(0).getComments().get(2).getFollowUp().isFollowUpStatus(FollowUpStatus.RESOLVED));
    }

    @Test
    public void onTheUnpaidPlanTheDrawerHasNoFollowUpHeaderAndReplyGoesStraightToTheEditor() throws Exception {
        // No plan is set, so the session's default plan applies.
        askForFollowUp();
        FileDetailFragment f = fragment(open(session.file));
        f.fileInfoBar.vCommentCountText.performClick();
        // Waiting for "Please" as well makes sure the annotation is loaded and selected before
        // reply is pressed.
        waitFor(() -> f.drawer.isDrawerOpened() && shows(f.drawer, "Please"));
        f.drawer.replyButton.button.performClick();
        idle();
        assertEquals(View.VISIBLE, f.editCommentControl.getVisibility()); // no menu to resolve the follow-up first
        // The reply answered the annotation selected in the drawer, whose selection set the header from the plan's
        // features (which the drawer loads as it is made).
        assertEquals(View.GONE, f.drawer.needsFollowUpContainer.getVisibility());
    }

    @Test
    public void anotherMembersCommentIsUnreadUntilTheFileIsViewed() throws Exception {
        // A second user registers through the raw API; its session id is used to comment as that
        // member.
        String cy = call("POST", "users/register", null, "{'email':'cy@example.org','password':'tide-pool'}")
                .getAsJsonObject().get("sessionId").getAsString();
        // The space owner's session adds the new user as a subscriber, so that user can comment.
        call("PUT", "spaces/" + session.space.getId() + "/subscribers", session.sessionId, "{'subscribers':[{'userEmail':'cy@example.org'}]}");
        // The comment is posted on the file's current version, with space, file and version ids in
        // the path.
        call("POST", "annotations/" + session.space.getId() + "/" + session.file.getFileId() + "/" + session.file.getVersionId(), cy,
                "{'comments':[{'comment':'Shorter?'}]}");

        // The screen is built with its controller rather than through `open`, because the test
        // later drives its lifecycle with `pause().stop()`.
        ActivityController<FileDetailActivity_> viewing = Robolectric.buildActivity(FileDetailActivity_.class,
                HtIntent.fileDetailIntent(session.space.getUrl(), session.space.getId(), session.file.getFileId(), "", "")).setup();
        FileDetailFragment f = fragment(viewing.get());
        waitFor(() -> "1 comment".contentEquals(f.fileInfoBar.vCommentCountText.getText()));
        assertEquals(View.VISIBLE, f.fileInfoBar.vUnreadCommentsIcon.getVisibility());

        viewing.pause().stop(); // the user leaves the file, which reports it viewed
        InsightResource insights = new InsightResource();
        // Polls the space's share summary on each round until the server has counted one view.
        waitFor(() -> insights.getApiResource().getSpaceShareSummary(session.space.getId()).toBlocking().first().getViews() == 1);
        FileDetailFragment again = fragment(open(session.file));
        // The reopened file still has one comment, but that comment no longer counts as unread.
        waitFor(() -> "1 comment".contentEquals(again.fileInfoBar.vCommentCountText.getText()));
        assertEquals(View.GONE, again.fileInfoBar.vUnreadCommentsIcon.getVisibility());
    }

    @Test
    public void aChainedApprovalWaitsForTheApproverBeforeMe() throws Exception {
        // Registers two more users and adds each as a subscriber of the space.
        for (String who : new String[]{"bob", "cy"}) {
            call("POST", "users/register", null, "{'email':'" + who + "@example.org','password':'tide-pool'}");
            call("PUT", "spaces/" + session.space.getId() + "/subscribers", session.sessionId, "{'subscribers':[{'userEmail':'" + who + "@example.org'}]}");
        }
        // The second registered user asks for a chained approval; the other new user is listed
        // first and the session's own user second.
        session.api.requestApproval("cy@example.org", session.file.getFileId(), "CHAIN", null, "bob@example.org", "ann@example.org");

        FileDetailActivity activity = open(session.file);
        // The dialog fragment is shown directly on the open file screen rather than through a
        // menu.
        ApproversDialogFragment2.newInstance(session.space.getId(), session.file.getFileId(), session.file.getVersionId())
                .show(activity.getSupportFragmentManager(), "approvers");
        idle();
        Dialog approvers = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("approvers")).getDialog();
        TextView title = approvers.findViewById(R.id.vToolbarTitle);
        RecyclerView rows = approvers.findViewById(R.id.vUsersList);
        // The list ends with three children, of which index 1 carries the first approver's order
        // number.
        waitFor(() -> "Pending 2 approvers".contentEquals(title.getText()) && rows.getChildCount() == 3);
        assertEquals(View.GONE, approvers.findViewById(R.id.vToolbarSubTitle).getVisibility()); // not my turn yet
        TextView first = rows.getChildAt(1).findViewById(R.id.vApprovalOrder);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("1", first.getText().toString());
    }

    @Test
    public void aLikeFromTheInfoBarIsPostedListedAndTakenBack() throws Exception {
        FileDetailActivity activity = open(session.file);
        FileDetailFragment f = fragment(activity);
        assertEquals(View.GONE, f.fileInfoBar.vLikesLayout.getVisibility());   // no likes yet

        f.fileInfoBar.vLikeButton.performClick();
        waitFor(() -> "1".contentEquals(f.fileInfoBar.vLikesCountText.getText()));
        // The server, read through a new `ReactionResource`, holds exactly one reaction on the
        // version.
        assertEquals(1, new ReactionResource().getReactions(session.file.getVersionId()).toBlocking().first().size());

        // The likes layout opens the likes dialog, found afterwards by its fragment tag.
        f.fileInfoBar.vLikesLayout.performClick();
        idle();
        LikesDialogFragment likes = (LikesDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("txn_tag");
        // The dialog title and its one-row list show that the like is listed.
        waitFor(() -> "1 like".contentEquals(((TextView) likes.getView().findViewById(R.id.vToolbarTitle)).getText()));
        assertEquals(1, ((RecyclerView) likes.getView().findViewById(R.id.vUsersList)).getAdapter().getItemCount());

        f.fileInfoBar.vLikeButton.performClick();   // taken back
        waitFor(() -> "0".contentEquals(f.fileInfoBar.vLikesCountText.getText()));
        assertTrue(new ReactionResource().getReactions(session.file.getVersionId()).toBlocking().first().isEmpty());
    }

    @Test
    public void aFileCardShowsTheFilesPreview() throws Exception {
        // Opened by id with the `SPACE` query type, the files tab shows the session's file as a
        // card.
        SpaceDetailActivity activity = Robolectric.buildActivity(SpaceDetailActivity.class, HtIntent.spaceDetailIntent(
                null, session.space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        // `card` returns null until a file card is in the view tree, so the wait covers both the
        // space load and the page binding.
        waitFor(() -> card(activity) != null);
        FileCardBinding card = card(activity);
        waitFor(() -> card.fileIcon.getDrawable() instanceof BitmapDrawable);   // the preview the stand-in made, not its placeholder
    }

    @Test
    public void aFileCardsOverlayOffersApprovalOnlyWhenItIsAskedForAndApproves() throws Exception {
        SpaceDetailActivity activity = Robolectric.buildActivity(SpaceDetailActivity.class, HtIntent.spaceDetailIntent(
                null, session.space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        waitFor(() -> card(activity) != null);
        FileCardBinding card = card(activity);
        waitFor(() -> card.statusText.getCurrentTextColor() != 0);   // the card has the file's approval info
        assertEquals("", card.statusText.getText().toString());        // which has no status to show
        // A long press opens the card's action overlay; an alpha of 1 means it has finished
        // appearing.
        card.cardView.performLongClick();
        waitFor(() -> overlay(card) != null && overlay(card).getAlpha() == 1f);
        FileCardActionOverlay overlay = overlay(card);
        assertEquals(View.GONE, overlay.getApproveFileAction().getVisibility());   // no one asked me to approve
        // Closing the overlay before the status change lets the second long press open it afresh.
        overlay.getCloseOverlayTouchArea().performClick();
        waitFor(() -> overlay.getVisibility() != View.VISIBLE);

        // Once I am asked to approve (and the card's info reloads), the overlay offers it.
        ApprovalResource.ApiResource approvals = new ApprovalResource().getApiResource();
        // A null second argument marks the approval as asked of the session's own user.
        approvals.updateApprovalStatus(session.file, null, ApprovalInfoModel.ApprovalStatus.PENDING).toBlocking().first();
        approvals.fetchApprovalInfo(session.file).toBlocking().first();
        card.cardView.performLongClick();
        waitFor(() -> overlay.getApproveFileAction().getVisibility() == View.VISIBLE && overlay.getAlpha() == 1f);
        // Approving from the overlay closes the overlay and updates the server.
        overlay.getApproveFileAction().container.performClick();
        waitFor(() -> overlay.getVisibility() != View.VISIBLE);
        assertTrue(approvals.fetchApproval(session.file).toBlocking().first().isApprovalStatus(ApprovalInfoModel.ApprovalStatus.APPROVED));
    }

    @Test
    public void aSendViaLinkThatTheOrganisationWantsProtectedAsksForTheCodeAndSendsWithIt() throws Exception {
        session.api.setPlan("ann@example.org", "Pro");   // organisation send policies are not on the unpaid plan
        SpaceDetailActivity activity = Robolectric.buildActivity(SpaceDetailActivity.class, HtIntent.spaceDetailIntent(
                null, session.space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        UserPreferenceResource prefs = SpacesApplication.getService(UserPreferenceResource.class);
        waitFor(() -> card(activity) != null && prefs.getOrgOptions() != null);   // the screen has the organisation's policies
        session.api.setPolicy("ann@example.org", "sendPasswordProtected", true);   // which the administrator then changes

        // Checking the card's first check box posts the selection event, which shows the send
        // overlay.
        find(card(activity).getRoot(), CheckBox.class::isInstance).performClick();   // the file is selected to send
        idle();
        // Send via link first goes out with no code; the organisation's policy makes the screen
        // ask for one instead of sharing.
        activity.findViewById(R.id.vSendViaLinkText).performClick();
        // One-element arrays let the lambdas below store what they found.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(HtIntent.RequestCode.INPUT_ACCESS_CODE.getCode(), asked[0].requestCode);
        // The access-code screen is built from a copy of the intent the space screen asked to
        // start.
        AccessCodeActivity_ code = Robolectric.buildActivity(AccessCodeActivity_.class, new Intent(asked[0].intent)).setup().get();
        code.accessCode.setText("tulip-42");
        code.createLinkButton.button.performClick();
        // Pressing the button sets the result and finishes the screen.
        assertTrue(code.isFinishing());
        // Hands the result back to the space screen, whose `onActivityResult` sends the link again
        // with the code.
        shadowOf(activity).receiveResult(asked[0].intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());

        Intent[] shared = new Intent[1];
        // A chooser intent is the share that follows a successful send via link.
        waitFor(() -> (shared[0] = shadowOf(activity).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(shared[0].getAction()));
        // The shared text is the link; its last path segment is used as the space url to fetch the
        // new space.
        String link = shared[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        SpaceModel sent = new SpaceResource().getApiResource().fetchSpace(link.substring(link.lastIndexOf('/') + 1), null).toBlocking().first();
        assertEquals("tulip-42", sent.getAccessCode());
    }

    @Test
    public void aSendViaLinkAsksForTheCodeWhenTheOrganisationWantedItProtectedAllAlong() throws Exception {
        session.api.setPlan("ann@example.org", "Pro");
        session.api.setPolicy("ann@example.org", "sendPasswordProtected", true);   // before the screen reads the policies
        SpaceDetailActivity activity = Robolectric.buildActivity(SpaceDetailActivity.class, HtIntent.spaceDetailIntent(
                null, session.space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        UserPreferenceResource prefs = SpacesApplication.getService(UserPreferenceResource.class);
        // Here the policy is already on when the screen loads, so the first send via link asks for
        // the code.
        waitFor(() -> card(activity) != null && prefs.getOrgOptions() != null);

        find(card(activity).getRoot(), CheckBox.class::isInstance).performClick();
        idle();
        activity.findViewById(R.id.vSendViaLinkText).performClick();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(HtIntent.RequestCode.INPUT_ACCESS_CODE.getCode(), asked[0].requestCode);
    }

    @Test
    public void theFileMenusApprovalItemOffersToApproveOrAskForChanges() throws Exception {
        ApprovalResource.ApiResource approvals = new ApprovalResource().getApiResource();
        approvals.updateApprovalStatus(session.file, null, ApprovalInfoModel.ApprovalStatus.PENDING).toBlocking().first();   // I am asked
        FileDetailActivity activity = open(session.file);
        waitFor(() -> activity.approvalInfoText.getVisibility() == View.VISIBLE);   // the file's approval is read

        // The approval menu item opens a list dialog offering two choices.
        shadowOf(activity).clickMenuItem(R.id.menu_item_approval_request);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        waitFor(() -> choices.getChildCount() == 2);
        choices.performItemClick(choices.getChildAt(1), 1, 1);   // changes are needed
        // Picking "changes are needed" sets the server's approval status to `NEEDS_WORK`.
        waitFor(() -> approvals.fetchApproval(session.file).toBlocking().first().isApprovalStatus(ApprovalInfoModel.ApprovalStatus.NEEDS_WORK));
    }

    @Test
    public void aVideoOpensInTheFileDetailAndPlaysThroughThePlayer() throws Exception {
        // Uploads a new file named as a video into the space.
        FileModel video = upload("clip.mp4");
        FileDetailActivity activity = open(video);
        // The player view exists once the file detail has laid out its viewer.
        waitFor(() -> find(activity.getWindow().getDecorView(), FileViewExo.class::isInstance) != null);
        FileViewExo view = (FileViewExo) find(activity.getWindow().getDecorView(), FileViewExo.class::isInstance);
        waitFor(view::hasFile);

        // The play control starts the player; the test passes once the player's control reports
        // playing.
        view.filePreview.vPlayControl.performClick();
        waitFor(() -> view.getExoPlayer() != null && view.getExoPlayer().getPlayer() != null
                && view.getExoPlayer().getPlayer().getPlayerControl().isPlaying());
        assertNotNull(view.getAssetView());
        // While the video plays, its preview overlay is gone.
        assertEquals(View.GONE, view.previewOverlay.getVisibility());
    }

    @Test
    public void aFileWithoutAPreviewShowsItsExtensionInThePlaceholder() throws Exception {
        FileDetailActivity activity = open(upload("plans.xyz"));   // a type the server doesn't know
        waitFor(() -> find(activity.getWindow().getDecorView(), FilePreviewPlaceholder.class::isInstance) != null);
        FilePreviewPlaceholder preview = (FilePreviewPlaceholder) find(activity.getWindow().getDecorView(), FilePreviewPlaceholder.class::isInstance);
        waitFor(() -> preview.vPlaceholderContainer.getVisibility() == View.VISIBLE);
        // The placeholder shows the part of the name after its dot.
        assertEquals("xyz", preview.vFileExtentionText.getText().toString());
    }

    //
    // helpers

    /** Opens the file's detail and waits until its info bar has loaded. */
    @Test
    public void aMemberChosenFromTheSuggestionsIsPostedAsAMention() throws Exception {
        // This registration includes a display name, and the new user's id is read from the
        // response's `user` object.
        String cy = call("POST", "users/register", null, "{'email':'cy@example.org','password':'tide-pool','name':'Cy Park'}")
                .getAsJsonObject().getAsJsonObject("user").get("id").getAsString();
        call("PUT", "spaces/" + session.space.getId() + "/subscribers", session.sessionId, "{'subscribers':[{'userEmail':'cy@example.org'}]}");

        FileDetailFragment f = fragment(open(session.file));
        // Opens the comment editor for a file-level comment.
        f.fileInfoBar.vAddFileLevelComment.performClick();
        idle();
        EditCommentControl editor = f.editCommentControl;
        // Focuses the field and appends to its text; typing "@" followed by part of a name brings
        // up member suggestions.
        editor.commentEditText.requestFocus();
        editor.commentEditText.getText().append("Over to @Cy");
        // Exactly one suggestion matches, and it shows the member's display name.
        waitFor(() -> editor.mentionsRecyclerView.getAdapter().getItemCount() == 1 && shows(editor.mentionsRecyclerView, "Cy Park"));
        // Choosing the suggestion replaces the typed mention with the full name plus a space, as
        // the drawer's "Over to Cy Park " shows.
        editor.mentionsRecyclerView.getChildAt(0).performClick();
        idle();
        editor.submitButton.performClick();
        waitFor(() -> shows(f.drawer, "Over to Cy Park "));
        // Reads the stored first comment straight from the server's annotations response.
        JsonObject comment = call("GET", "annotations/" + session.space.getId() + "/" + session.file.getFileId() + "/"
                + session.file.getVersionId(), session.sessionId, null).getAsJsonObject().getAsJsonArray("annotations").get(0).getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject();
        // The server stores the mention as the name inside "[:" and ":]", and lists the chosen
        // user's id in `mentions`.
        assertEquals("Over to [:Cy Park :]", comment.get("comment").getAsString());
        assertEquals("[\"" + cy + "\"]", comment.get("mentions").toString());
    }

    private FileDetailActivity open(FileModel file) throws Exception {
        // Built through the generated activity subclass with the session's space url and id and
        // the file's id; the last two arguments are empty strings.
        FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity_.class, HtIntent.fileDetailIntent(
                session.space.getUrl(), session.space.getId(), file.getFileId(), "", "")).setup().get();
        // A likes count of "0" is the sign that the info bar has loaded, so this helper only suits
        // files that have no likes. A file with a like would make it time out.
        waitFor(() -> "0".contentEquals(fragment(activity).fileInfoBar.vLikesCountText.getText()));
        return activity;
    }

    /** Ann asks for a follow-up on her file. */
    private void askForFollowUp() {
        // Creates a file-level annotation whose first comment is "Check the date", then adds
        // "Please" with a requested follow-up. Both calls block, so the server has both before the
        // file is opened.
        AnnotationResource resource = new AnnotationResource();
        AnnotationModel asked = resource.addAnnotation(AnnotationModel.createFileLevelAnnotationForFile(session.file),
                "Check the date", emptyList()).toBlocking().first();
        FollowUpDTO ask = new FollowUpDTO();
        ask.status = FollowUpStatus.REQUESTED;
        resource.addComment(asked, "Please", emptyList(), new FollowUpModel(ask)).toBlocking().first();
    }

    private static FileDetailFragment fragment(FileDetailActivity activity) {
        // The file detail fragment lives in the activity's fragment container.
        return (FileDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vFileDetailFragmentContainer);
    }

    private static void post(FileDetailFragment f, String text) {
        // Posts without waiting; callers wait for the drawer or check the server afterwards.
        f.editCommentControl.commentEditText.setText(text);
        f.editCommentControl.submitButton.performClick();
    }

    private List<AnnotationModel> annotations() {
        // Reads the server's current annotations each time, blocking until they arrive.
        return new AnnotationResource().getAnnotations(session.file).toBlocking().first();
    }

    /** Puts a file into the space the way the upload endpoint takes it. */
    private FileModel upload(String name) throws Exception {
        // Appends the upload path and space id to the session API's base URL. The file name goes
        // into both upload headers, and the body is 2048 bytes sent as `video/mp4` whatever the
        // name is.
        Request request = new Request.Builder().url(session.api.getBaseUrl().replaceAll("/?$", "/api/v1/upload/") + session.space.getId())
                .header("Authorization", session.sessionId).header("X-Resumable-Identifier", name).header("X-File-Name", name)
                .post(RequestBody.create(MediaType.parse("video/mp4"), new byte[2048])).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // The response's `fileId` is fetched back as a `FileModel`, so callers get the file as
            // the app sees it.
            String id = new JsonParser().parse(r.body().string()).getAsJsonObject().get("fileId").getAsString();
            return new FileResource().getApiResource().fetchFile(session.space.getId(), id).toBlocking().first();
        }
    }

    private static FileCardBinding card(Activity activity) {
        // Finds the first view whose data binding is a file card.
        View card = find(activity.getWindow().getDecorView(), v -> DataBindingUtil.getBinding(v) instanceof FileCardBinding);
        return card == null ? null : (FileCardBinding) DataBindingUtil.getBinding(card);
    }

    private static FileCardActionOverlay overlay(FileCardBinding card) {
        // The overlay lives inside the card's own view tree.
        return (FileCardActionOverlay) find(card.getRoot(), FileCardActionOverlay.class::isInstance);
    }

    /** True when a text view under the view shows exactly the text. */
    private static boolean shows(View view, String text) {
        // `contentEquals` compares the whole text, so a view showing "Looks good!" does not match
        // "Looks good".
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** The first view in the tree that matches. */
    private static View find(View view, Predicate<View> match) {
        // Pre-order: the view itself is tested before its children, and children are searched in
        // index order. A view that is not a `ViewGroup` ends the loop at once and returns null
        // when it does not match.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper, with its clock, a moment. */
    private static void idle() throws Exception {
        // Each round moves the looper's clock 50 ms and then sleeps 20 ms of real time, which lets
        // work on other threads post back. Six rounds give 300 ms of looper time and about 120 ms
        // of real time.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A finger's tap at the middle of the view: the window decides which view takes it. */
    private static void tap(View view) {
        // The centre point comes from the window location plus half the size: a view at (100, 40)
        // measuring 200 by 60 is tapped at (200, 70).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one point, so the touch is dispatched from the root view
        // as a tap rather than a press or a drag.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper until done, failing after 15 s. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before any idling, so one that already holds returns at once. A
        // false condition fails once the wall clock passes 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** A call to the stand-in as a client would make it. */
    private JsonElement call(String method, String path, String sid, String json) throws Exception {
        // A null session id sends an empty `Authorization` header, and null JSON sends no body.
        // Single quotes become double quotes, so `{'a':1}` is sent as `{"a":1}`, which means a
        // JSON value here cannot contain an apostrophe.
        Request r = new Request.Builder().url(session.api.getBaseUrl().replaceAll("/?$", "/api/v1/") + path).header("Authorization", sid == null ? "" : sid)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json.replace('\'', '"'))).build();
        // The response is closed by the try block once its body has been parsed.
        try (Response answer = new OkHttpClient().newCall(r).execute()) {
            return new JsonParser().parse(answer.body().string());
        }
    }
}
