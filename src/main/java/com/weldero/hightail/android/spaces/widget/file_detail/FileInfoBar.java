/*
 * Shows a file's comment and follow-up counts, an unread-comments marker and its like state, and
 * turns taps into RxJava events for the screen that hosts it. A caller passes the annotations and
 * file id to setAnnotations, which fills the comment summary and starts a reaction load. That load
 * sets the like button and likes count and makes the summary and controls visible. A user toggling
 * the like button goes through likeToggleSubject to the subscriber in observeLikeToggle, which
 * sends a like or delete request and reloads the reactions on success. The mIgnoreLikeToggle flag
 * keeps button updates made by a load from being sent back as toggles.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionSummaryModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionType;
import com.weldero.hightail.android.spaces.resources.ReactionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.widget.SvgImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Info bar display view for the File Detail screen
 * <p/>
 * Shows:
 * 1. Like button (toggle button), likes summary, clicking will display likes dialog
 * 2. nb of comments and nb of follow-ups, clicking will open the comments
 * 3. Add comment button
 */

@SuppressWarnings("deprecation")
@EViewGroup(R.layout.file_info_bar)
public class FileInfoBar extends RelativeLayout {

    private static final String TAG = FileInfoBar.class.getSimpleName();

    @Inject
    public ReactionResource reactionResource;

    @Inject
    public LogService logService;

    public FileInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs here in the constructor, ahead of view binding, so reactionResource and
        // logService are in place before bindClicks or setAnnotations use them.
        injectDependencies();
    }

    private void injectDependencies() {
        SpacesApplication.inject(this);
    }

    /**
     * These are bound by FileInfoBar_ after inflation and are null until then, so nothing may
     * touch them before bindClicks runs.
     */
    @ViewById public ViewGroup vFileActionsBar;
    @ViewById public ViewGroup vAddFileLevelComment;
    @ViewById public ViewGroup vReactionLikeControl;
    @ViewById public ViewGroup vLikesLayout;
    @ViewById public ViewGroup vFileSummaryLayout;
    @ViewById public ViewGroup vFileControlsLayout;
    @ViewById public ToggleButton vLikeButton;
    @ViewById public TextView vLikesCountText;
    @ViewById public TextView vCommentCountText;
    @ViewById public SvgImageView vUnreadCommentsIcon;

    /**
     * Null until setAnnotations is called; it is used for the summary load, the likes dialog and
     * the like request.
     */
    private String mFileId;
    /**
     * Holds the id of the user's own reaction from the last summary that had one, and an unlike
     * deletes this id. It keeps its starting value until such a summary arrives, and a later
     * summary without a user reaction leaves it unchanged.
     */
    private String mCurrentUserReactionId = "";

    private int mCommentCount = 0;
    private int mFollowUpCount = 0;

    /**
     * Holds the thumbs-up total from the last summary; the likes layout is shown only when it is
     * above zero.
     */
    private int mThumbsUpCount = 0;

    /**
     * Set while the reaction load or its error handler updates the like button, so the change is
     * not sent on as a user toggle.
     */
    private boolean mIgnoreLikeToggle = false;

    /**
     * A PublishSubject passes on only items emitted while someone is subscribed, and earlier
     * clicks are not replayed. The items are null because the type is Void; this applies to all
     * three subjects.
     */
    private final PublishSubject<Void> addCommentSubject = PublishSubject.create();

    public Observable<Void> addCommentClicks() {
        return addCommentSubject;
    }

    private final PublishSubject<Void> showCommentsSubject = PublishSubject.create();

    public Observable<Void> showCommentsClicks() {
        return showCommentsSubject;
    }

    private final PublishSubject<Boolean> likeToggleSubject = PublishSubject.create();

    public Observable<Boolean> likeToggles() {
        return likeToggleSubject;
    }

    /**
     * Called by FileInfoBar_.onViewChanged once the views are bound. It wires the like listener,
     * the toggle subscriber and three click streams.
     */
    @AfterViews
    public void bindClicks() {

        // Emits on every checked change, including the programmatic setChecked in the like error
        // handler; changes made by the reaction load and its error handler are not emitted.
        vLikeButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The listener runs synchronously inside setChecked, which is why
                // setLikeCheckedSilently can clear the flag right after the call.
                if (!mIgnoreLikeToggle) {
                    likeToggleSubject.onNext(isChecked);
                }
            }
        });

        // Subscribed before any reaction load.
        observeLikeToggle();

        // Tapping the likes summary (vLikesLayout), not the like button, tracks an event and opens
        // LikesDialogFragment for the current file.
        com.jakewharton.rxbinding.view.RxView.clicks(vLikesLayout).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onAddLikeClicked(aVoid);
            }

            public void onAddLikeClicked(Void aVoid) {
                Log.d(TAG, "[click] Clicked Add Like control");
                new AnalyticsEventBuilder("file_like_icon_selected").track();
                // The cast requires the view's context to be an AppCompatActivity; any other
                // context throws ClassCastException. mFileId is still null if setAnnotations has
                // not run.
                FragmentTransaction fm = ((AppCompatActivity) getContext())
                        .getSupportFragmentManager().beginTransaction();
                LikesDialogFragment.newInstance(mFileId).show(fm, "txn_tag");
            }
        });

        com.jakewharton.rxbinding.view.RxView.clicks(vAddFileLevelComment).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onAddCommentClicked(aVoid);
            }

            public void onAddCommentClicked(Void aVoid) {
                Log.d(TAG, "[click] Clicked Add comment control");
                // Hosts learn only that a click happened; no data travels with it.
                addCommentSubject.onNext(null);
            }
        });

        com.jakewharton.rxbinding.view.RxView.clicks(vCommentCountText).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onShowCommentsClicked(aVoid);
            }

            public void onShowCommentsClicked(Void aVoid) {
                Log.d(TAG, "[click] Clicked Show comments control");
                showCommentsSubject.onNext(null);
            }
        });
    }

    /**
     * Order matters. The counts must be stored before updateCommentSummary reads them through
     * getCommentCount and getFollowUpCount, and mFileId must be set before loadReactions uses it.
     */
    public void setAnnotations(List<AnnotationModel> annotations, String fileId) {
        this.mCommentCount = AnnotationModel.getCommentCount(annotations);
        this.mFollowUpCount = AnnotationModel.getUnresolvedFollowUpCount(annotations);

        updateCommentSummary(annotations);

        this.mFileId = fileId;

        loadReactions();
    }

    /**
     * INVISIBLE keeps the space the layouts take, and either outcome of the next reaction load
     * makes both visible again.
     */
    public void hideSummary() {
        vFileSummaryLayout.setVisibility(View.INVISIBLE);
        vFileControlsLayout.setVisibility(View.INVISIBLE);
    }

    private void updateCommentSummary(List<AnnotationModel> annotations) {

        // update new comment icon visibility
        ViewUtil.setVisible(vUnreadCommentsIcon, AnnotationModel.hasNewComments(annotations));

        String strComments = SpacesApplication.getPluralString(R.plurals.x_comments, R.string.no_comments,
                                                   getCommentCount());

        // For example, 4 comments and 2 unresolved follow-ups give the two plural strings joined
        // by " - ". With 0 follow-ups, only the comments string is shown.
        if (getFollowUpCount() > 0) {
            String strFollowUp = SpacesApplication.getQuantityStringWithNumber(R.plurals.x_followups, getFollowUpCount());
            strComments = String.format("%s - %s", strComments, strFollowUp);
        }

        vCommentCountText.setText(strComments);
    }

    private void loadReactions() {

        // Each call starts its own request. Unlike the like and unlike requests, this chain is not
        // composed with RxLifecycle.untilDestroy.
        reactionResource.getReactionSummary(mFileId)
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber<ReactionSummaryModel>() {
                    @Override
                    public void onNext(ReactionSummaryModel reactionSummary) {
                        onReactionSummary(reactionSummary);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e); logService.error(TAG, e.getMessage());
                        // On failure the button is shown unliked without sending an unlike, and
                        // the summary and controls still become visible.
                        setLikeCheckedSilently(false);
                        vFileSummaryLayout.setVisibility(View.VISIBLE);
                        vFileControlsLayout.setVisibility(View.VISIBLE);
                    }

                    public void onReactionSummary(ReactionSummaryModel reactionSummary) {
                        super.onNext(reactionSummary);

                        ReactionModel reaction = reactionSummary.getCurrentUserReaction();
                        // Without a DTO the user has no reaction: mCurrentUserReactionId keeps its
                        // previous value and the button is set unchecked.
                        if (reaction.hasDto()) {
                            mCurrentUserReactionId = reaction.getId();
                        }

                        // Set without notifying the toggle listener, so no like or unlike
                        // request is sent from here.
                        setLikeCheckedSilently(reaction.hasDto() &&
                                               reaction.getType() == ReactionType.THUMBSUP);

                        // For example, a summary with 3 thumbs-up shows the likes layout with the
                        // text "3"; with 0, the layout is hidden.
                        mThumbsUpCount = reactionSummary.getReactionCount(ReactionType.THUMBSUP);

                        ViewUtil.setVisible(vLikesLayout, mThumbsUpCount > 0);

                        vLikesCountText.setText("" + mThumbsUpCount);

                        vFileSummaryLayout.setVisibility(View.VISIBLE);
                        vFileControlsLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void observeLikeToggle() {
        // One subscriber handles every toggle for the life of the view, and each toggle fires its
        // own request, so quick taps can send several.
        likeToggles().compose(RxLifecycle.untilDestroy(getContext())).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean isChecked) {
                onLikeToggled(isChecked);
            }

            public void onLikeToggled(Boolean isChecked) {
                super.onNext(isChecked);

                new AnalyticsEventBuilder("file_like_button_selected").track();

                // The color changes at once, before the server answers; the reload on success then
                // resets the checked state and color from the summary.
                if (isChecked) {
                    vLikeButton.setTextColor(getContext().getResources().getColor(R.color.campbell_green));
                } else {
                    vLikeButton.setTextColor(getContext().getResources().getColor(R.color.white));
                }

                if (isChecked) {
                    // add thumbs up
                    reactionResource.giveThumbsUp(mFileId)
                            .compose(RxLifecycle.untilDestroy(getContext()))
                            .subscribe(new SimpleSubscriber<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    onLikeSuccess(responseBody);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e); logService.error(TAG, e.getMessage());
                                    vLikeButton.setChecked(false);
                                }

                                public void onLikeSuccess(ResponseBody responseBody) {
                                    // The reload brings the count, button state and stored
                                    // reaction id in line with the server.
                                    loadReactions();
                                }
                            });
                } else {
                    // remove thumbs up

                    reactionResource.deleteReaction(mCurrentUserReactionId)
                            .compose(RxLifecycle.untilDestroy(getContext()))
                            .subscribe(new SimpleSubscriber<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    onUnlikeSuccess(responseBody);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The button keeps its unchecked state and no reload runs.
                                    super.onError(e); logService.error(TAG, e.getMessage());
                                }

                                public void onUnlikeSuccess(ResponseBody responseBody) {
                                    loadReactions();
                                }
                            });

                }
            }
        });
    }

    /**
     * Applies only to the inner vFileActionsBar and leaves this layout's own visibility unchanged;
     * the views must already be bound.
     */
    @Override
    public void setVisibility(int visibility) {
        vFileActionsBar.setVisibility(visibility);
    }

    /**
     * The flag is raised only around setChecked, so the listener drops just this change. The color
     * is set here because onLikeToggled, which colors the button for user toggles, never sees
     * silent changes. CompoundButton notifies only when the checked value actually changes.
     */
    private void setLikeCheckedSilently(boolean checked) {
        mIgnoreLikeToggle = true;
        vLikeButton.setChecked(checked);
        mIgnoreLikeToggle = false;
        vLikeButton.setTextColor(getContext().getResources().getColor(
                checked ? R.color.campbell_green : R.color.white));
    }

    private int getCommentCount() {
        return mCommentCount;
    }

    private int getFollowUpCount() {
        return mFollowUpCount;
    }
}
