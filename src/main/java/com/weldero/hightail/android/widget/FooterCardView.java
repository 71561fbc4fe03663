/*
 * Card that moves the first two child views added to it, other than its own container views, into
 * a content container and a footer container. The first such child goes to the content container
 * and the second to the footer container; later children stay where they were added.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.weldero.hightail.android.R;

public class FooterCardView extends CardView {

    private static final String TAG = "FooterCardView";
    public RelativeLayout contentContainer;
    public RelativeLayout footerContainer;
    private View contentView;
    private View footerView;

    protected FooterCardView() {
        super(null);
    }

    public FooterCardView(Context context) {
        super(context);
    }

    public FooterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        int id = child.getId();
        // The card's own container views are excluded so they are never moved into themselves.
        boolean isFooterCardViewContainerChild = id != R.id.vCardContainer && id != R.id.vCardContentContainer && id != R.id.vCardFooterContainer;
        if (isFooterCardViewContainerChild) {
            if (!hasContentView()) {
                contentView = child;
                moveViewTo(contentView, contentContainer);
            } else if (!hasFooterView()) {
                footerView = child;
                moveViewTo(footerView, footerContainer);
            }
        }
    }

    private void moveViewTo(View view, ViewGroup otherParent) {
        // A view can have only one parent, so it is detached before being added to the new one.
        ViewGroup tmpParent = (ViewGroup) view.getParent();
        if (tmpParent != null) {
            tmpParent.removeView(view);
        }

        otherParent.addView(view);
    }

    private boolean hasContentView() {
        return contentView != null;
    }

    private boolean hasFooterView() {
        return footerView != null;
    }

}
