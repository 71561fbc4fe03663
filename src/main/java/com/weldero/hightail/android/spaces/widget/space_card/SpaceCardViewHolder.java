/*
 * Card for a SpaceSummaryV2Model that lays out as a grid card (cardType 0) or as a list row (any
 * other value). The constructor picks the matching name, lock and percent views and hides the
 * other layout. SpacesApplication.inject supplies the services before any view is read. bind fills
 * the preview, avatar, name, created date, comment count and lock icon, then starts two background
 * lookups: the pending upload percent, which can replace the title of a sent space, and the
 * entitlements, which decide whether the highlight bar shows.
 */
package com.weldero.hightail.android.spaces.widget.space_card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;
import com.weldero.hightail.android.spaces.widget.card_action_overlay.SpaceCardActionOverlay;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;
import com.weldero.hightail.android.widget.NoTouchRelativeLayout;
import com.weldero.hightail.android.widget.SvgImageView;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SpaceCardViewHolder extends BindableRecyclerViewHolder<SpaceSummaryV2Model> {
    private static final String TAG = "SpaceCardViewHolder";

    /**
     * Item from the latest bind. The tap handler, the upload callback's staleness check and
     * setUploadProgress all read it later.
     */
    protected SpaceSummaryV2Model space;
    protected SpaceCardActionOverlay actionOverlay;

    protected final View view;
    protected final NoTouchRelativeLayout contentLayout;
    protected final RelativeLayout listContentLayout;
    protected final CardView cardView;
    protected final TextView nameText;
    protected final TextView commentCountText;
    protected final UserAvatarView avatar;
    protected final FilePreviewPlaceholder filePreview;
    protected final ViewGroup obfuscatedPlaceholder;
    protected final ImageView lockIcon;
    protected final ProgressBar uploadProgress;
    protected final CircularProgressView uploadPercent;
    protected final TextView createdDateText;
    protected View highlightBar;
    protected TextView sentDateText;
    protected TextView previewFileNameText;
    protected final SvgImageView moreIcon;
    protected final RelativeLayout detailLayout;

    /**
     * Set through setClickListener; while it is null, a long press or a tap on the more icon does
     * nothing.
     */
    private SpaceCardClickListener clickListener;

    /**
     * Filled by the inject call in the constructor. bind and its helpers use databaseService,
     * displayTextResource, subscriptionResource and logService.
     */
    @Inject
    public SpacesDatabaseService databaseService;
    @Inject
    public SubscriptionResource subscriptionResource;
    @Inject
    public InsightResource insightResource;
    @Inject
    public DisplayTextResource displayTextResource;
    @Inject
    public EventBus eventBus;
    @Inject
    public LogService logService;

    public interface SpaceCardClickListener {
        void onClickMoreMenu(SpaceSummaryV2Model space);
    }

    public SpaceCardViewHolder(View view, int cardType) {
        super(view);
        // Runs first, so the injected services exist before bind can be called.
        SpacesApplication.inject(this);

        this.view = view;
        contentLayout = (NoTouchRelativeLayout)view.findViewById(R.id.vSpaceCardContent);
        listContentLayout = (RelativeLayout)view.findViewById(R.id.vSpaceCardContentList);
        cardView = (CardView) view.findViewById(R.id.vSpaceCard);
        // The grid layout (cardType 0) and the list layout use different view ids for the name,
        // lock icon and upload percent; views with a single id are shared by both.
        nameText = cardType == 0 ? (TextView)view.findViewById(R.id.vSpaceNameText) : (TextView) view.findViewById(R.id.vSpaceNameTextList);
        commentCountText = (TextView) view.findViewById(R.id.vCommentCountText_card);
        avatar = (UserAvatarView) view.findViewById(R.id.vUserAvatar_card);
        filePreview = (FilePreviewPlaceholder) view.findViewById(R.id.vFilePreviewPlaceholder_card);
        obfuscatedPlaceholder = (ViewGroup) view.findViewById(R.id.vOfuscatedSpacePlaceholder_card);
        lockIcon = cardType == 0 ? (ImageView)view.findViewById(R.id.vSpaceLockIcon) : (ImageView) view.findViewById(R.id.vSpaceLockIconList);
        uploadProgress = (ProgressBar) view.findViewById(R.id.vSpaceUploadProgress_card);
        uploadPercent = cardType == 0 ? (CircularProgressView)view.findViewById(R.id.vSpaceUploadProgressPercent) : (CircularProgressView)view.findViewById(R.id.vSpaceUploadProgressPercentList);
        highlightBar = view.findViewById(R.id.vSpaceHighLightBar);
        sentDateText= (TextView) view.findViewById(R.id.vSpaceSentDate);
        previewFileNameText= (TextView) view.findViewById(R.id.vSpacePreviewFileName);
        createdDateText = (TextView) view.findViewById(R.id.vSpaceCreatedDateList);
        moreIcon = (SvgImageView)view.findViewById(R.id.vMoreActionsIcon);
        detailLayout = (RelativeLayout)view.findViewById(R.id.vSpaceDetailList);

        // Only the content layout that matches the views chosen above is shown.
        if(cardType == 0){
            contentLayout.setVisibility(View.VISIBLE);
            listContentLayout.setVisibility(View.GONE);
        }else {
            contentLayout.setVisibility(View.GONE);
            listContentLayout.setVisibility(View.VISIBLE);
        }

        // Opens the detail screen using the space's own query type; a tap before the first bind is
        // ignored.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (space != null) {
                    HtIntent.openSpaceDetail(view.getContext(), space.getSpaceUrl(), space.getSpaceId(), space.getQueryType());
                }
            }
        });
        // A long press does the same as the more icon and returns true to consume the event.
        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                notifyMoreMenu();
                return true;
            }
        });

        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyMoreMenu();
            }
        });
    }

    /**
     * When the model's flag is set, the file preview is hidden and the placeholder group is shown;
     * otherwise the preview receives the summary before it becomes visible.
     */
    private void bindPreview(SpaceSummaryV2Model space) {
        if (space.isObfuscated()) {
            filePreview.setVisibility(View.GONE);
            obfuscatedPlaceholder.setVisibility(View.VISIBLE);
        } else {
            obfuscatedPlaceholder.setVisibility(View.GONE);
            filePreview.setSpaceSummary(space);
            filePreview.setVisibility(View.VISIBLE);
        }
    }

    private void notifyMoreMenu() {
        if (clickListener != null) {
            clickListener.onClickMoreMenu(space);
        }
    }

    @Override
    public void bind(SpaceSummaryV2Model space) {
        if (actionOverlay != null) {
            actionOverlay.hide();
        }
        this.space = space;

        bindPreview(space);

        if (space.getCreator() != null) {
            avatar.setUser(space.getCreator());
        }

        nameText.setText(space.getDisplayName());

        // createdDateText comes from the list-layout id but is set for both card types.
        createdDateText.setText(TimeUtil.formatRelativeTime(this.space.getCreationTime()));

        // The comments text is built for any count, but the view shows only above zero: 0 hides
        // it, and 2 shows the resource's text for 2.
        final int commentCount = space.getCommentCount();
        final String commentsText = displayTextResource.getCommentsText(commentCount);
        view.getContext();
        if (commentCount > 0) {
            commentCountText.setText(commentsText);
            commentCountText.setVisibility(View.VISIBLE);
        } else {
            commentCountText.setVisibility(View.GONE);
        }
        if(space.hasAccessCode()) {
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            lockIcon.setVisibility(View.GONE);
        }

        // Each bind starts a new subscription; a late result for an item that is no longer bound
        // to this holder is ignored.
        final SpaceSummaryV2Model boundSpace = this.space;
        // Each emitted value is treated as a fraction, and setUploadProgress hides the percent
        // view once the value reaches 1.
        databaseService
                .getPendingUploadPercent(this.space.getSpaceId())
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {

                    @Override
                    public void onNext(Object item) {
                        if (SpaceCardViewHolder.this.space != boundSpace) {
                            return;
                        }
                        // The item is cast to Double, so the stream must emit Double values.
                        onProgress((Double) item);
                    }


                    public void onProgress(final Double progress) { setUploadProgress(progress.doubleValue()); }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the percent view keeps its current state.
                        logService.e(TAG, e.getMessage(), e);
                    }
                });

        // Raises the highlight bar above its sibling views so it draws on top; whether it is
        // visible is decided next by updateSendState.
        highlightBar.bringToFront();
        updateSendState();
    }

    /**
     * Posted to the view's queue so the view changes run on the UI thread. The runnable reads
     * space when it runs, not when it is posted. Example: 0.42 shows the percent view at 42 and,
     * for a SENT space, replaces the title with the still-being-sent text; 1.0 hides the percent
     * view and leaves the title as bind set it.
     */
    public void setUploadProgress(final double progress) {
        this.view.post(new Runnable() {
            @Override
            public void run() {
                if (progress < 1) {
                    if(space.isQueryType(SpaceSummaryV2Model.SpaceQueryType.SENT))
                        nameText.setText(R.string.your_files_are_still_being_sent);
                    uploadPercent.setVisibility(View.VISIBLE);
                    uploadPercent.setProgress((float) progress * 100.0F);
                } else {
                    uploadPercent.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setClickListener(SpaceCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows the highlight bar only when the entitlements say sending is enabled. A null model or a
     * null DTO returns early and leaves the bar unchanged.
     */
    private void updateSendState() {
        subscriptionResource.getEntitlements()
                .compose(RxTransformers.<EntitlementsModel>scheduleBgUi())
                .subscribe(new SimpleSubscriber() {

                    @Override
                    public void onNext(Object item) {
                        onEntitlements((EntitlementsModel) item);
                    }


                    public void onEntitlements(EntitlementsModel ents) {
                        if (ents == null || ents.getDto() == null) {
                            return;
                        }

                        ViewUtil.setVisible(highlightBar, ents.isSendEnabled());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
