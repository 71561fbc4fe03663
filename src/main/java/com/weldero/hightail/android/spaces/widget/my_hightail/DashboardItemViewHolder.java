/*
 * Base holder for every dashboard feed card. The constructor injects services and looks up the
 * shared card views. It hides the message area, inflates the subclass footer when getFooterLayout
 * is not -1, and routes card clicks to onItemClick. bind stores the payload and sets the avatar,
 * description and relative time; subclasses override bind, buildDescription, getFooterLayout and
 * onItemClick, and call super.bind first so getPayload returns the new item.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.content.Context;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.binaryfork.spanny.Spanny;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;
import com.weldero.hightail.android.widget.ExpandableTextView2;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DashboardItemViewHolder extends BindableRecyclerViewHolder<BasePayloadModel> {

    private static final String TAG = DashboardItemViewHolder.class.getSimpleName();

    /**
     * Public so DashboardItemViewHolder$$InjectAdapter can assign these fields directly.
     */
    @Inject
    public EventBus eventBus;
    @Inject
    public LogService logService;
    @Inject
    public AssetLoader assetLoader;
    @Inject
    public DisplayTextResource displayTextResource;

    protected final View itemView;
    protected final UserAvatarView avatarView;
    protected final TextView descriptionView;
    protected final TextView dateView;
    protected final CardView cardView;
    protected final ImageView previewView;
    protected final ExpandableTextView2 messageView;
    protected final ViewGroup messageContainer;
    protected final ViewGroup footerContainer;
    protected final ViewGroup overlayContainer;


    /**
     * Set at the start of bind and null until the first bind, so getPayload and the subclass casts
     * only work after that.
     */
    protected BasePayloadModel payload;
    protected View footerView;


    public DashboardItemViewHolder(View itemView) {
        super(itemView);

        // Injection happens before any view setup, so assetLoader and displayTextResource are
        // available to bind and loadPreview.
        SpacesApplication.inject(this);

        this.itemView = itemView;
        this.avatarView = (UserAvatarView) itemView.findViewById(R.id.vUserAvatar_feedItem);
        this.descriptionView = (TextView) itemView.findViewById(R.id.vFeedItemDescription);
        this.dateView = (TextView) itemView.findViewById(R.id.vFeedItemDate);
        this.messageContainer = (ViewGroup) itemView.findViewById(R.id.vFeedItemMessageContainer);
        this.messageView = (ExpandableTextView2) itemView.findViewById(R.id.vFeedItemMessage);
        this.cardView = (CardView) itemView.findViewById(R.id.vFeedItemCard);
        this.previewView = (ImageView) itemView.findViewById(R.id.vFeedItemPreview);
        this.overlayContainer = (ViewGroup) itemView.findViewById(R.id.vFeedCardOverlayContainer);
        this.footerContainer = (ViewGroup) itemView.findViewById(R.id.vFeedCardFooterContainer);

        // Hidden by default; holders that have a message, such as the comment holder, make it
        // visible in their bind.
        messageContainer.setVisibility(View.GONE);

        // getFooterLayout is a virtual call from the constructor, so a subclass override runs
        // before that subclass's own fields are initialized and may only return a constant layout
        // id. The footer is inflated here so subclass field initializers can then find views
        // inside it.
        if (hasFooter()) {
            footerView = getInflater().inflate(getFooterLayout(), footerContainer, true);
        }

        // Without LinkMovementMethod the ClickableSpans built by FeedItemSpanFactory would not
        // react to taps in the description.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick();
            }
        });
    }

    @Override
    public void bind(BasePayloadModel payload) {
        this.payload = payload;

        // The avatar is only updated when the payload has a creator.
        if(payload.getCreator() != null) {
            avatarView.setUser(payload.getCreator());
        }

        // Dispatches to the subclass override, which can use getPayload because payload was
        // assigned above.
        descriptionView.setText(buildDescription(payload));

        String timeText = TimeUtil.formatRelativeTime(payload.getCreatedAt());
        this.dateView.setText(timeText);
    }

    public Spanned buildDescription(BasePayloadModel payload) {
        // Fallback text for generic cards made from the enum names, e.g. activity type FILE with
        // verb APPROVED gives "FILE: APPROVED".
        return new Spanny(String.format("%s: %s", payload.getActivityType(), payload.getActivityVerb()));
    }

    protected int getFooterLayout() {
        // -1 is the no-footer sentinel that hasFooter compares against; subclasses return a real
        // layout id to get a footer.
        return -1;
    }

    protected boolean hasFooter() {
        return getFooterLayout() != -1;
    }

    protected BasePayloadModel getPayload() {
        return payload;
    }

    protected boolean hasContext() {
        return getContext() != null;
    }
    protected Context getContext() {
        return itemView.getContext();
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    protected String getString(int res) {
        return getContext().getString(res);
    }

    protected LayoutInflater getInflater() {
        return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Nothing is loaded for a null or empty URL (a space with no files), and any image from a previous
     * bind is cleared.
     */
    protected void loadPreview(String previewUrl) {
        if (hasContext() && StringUtil.isNotEmpty(previewUrl)) {
            // The load is composed with RxLifecycle.untilPause on the item's context, tying it to
            // the host's pause lifecycle, and SimpleSubscriber consumes the result.
            assetLoader.loadImage(Uri.parse(previewUrl), previewView, ImageView.ScaleType.FIT_CENTER)
                    .compose(RxLifecycle.untilPause(getContext()))
                    .subscribe(new SimpleSubscriber());
        } else {
            // Cancelling keeps an earlier in-flight load from filling the recycled view after it
            // has been cleared.
            assetLoader.cancelRequest(previewView);
            previewView.setImageDrawable(null);
        }
    }

    /**
     * Empty by default, so generic cards ignore clicks; each subclass opens its own detail screen.
     */
    public void onItemClick() {
    }
}
