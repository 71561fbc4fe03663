/*
 * Shows a block of text that is clipped to a set number of lines when it is long, with an
 * indicator view that switches between the clipped and full heights. setText marks the text for
 * remeasuring. The next onMeasure measures the text at full length and records its full height;
 * while the expanded flag is true it also clamps the text to collapsedLines and records the
 * layout's whole height. toggleExpanded flips that flag and animates or sets the height between
 * the recorded values, saving the flag in a shared per-position array when setTextAndState
 * supplied one. Touches are kept from children while an animation runs.
 */
package com.weldero.hightail.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldero.hightail.android.R;

public class ExpandableTextView2 extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ExpandableTextView2";
    protected TextView textView;
    protected View expandCollapseView;
    /**
     * Set by setText and cleared by the next onMeasure, so the two-pass measurement runs once per
     * new text rather than on every layout pass.
     */
    private boolean needsMeasure;
    /**
     * Full height of the text view with no line limit, including compound padding; only measured
     * when the text has more lines than collapsedLines.
     */
    private int collapsedHeight;
    /**
     * Whole measured height of this layout while the text is clamped to collapsedLines; only
     * updated when the expanded flag is true at measure time.
     */
    private int expandedHeight;
    /**
     * This layout's height minus the text view's height, i.e. the indicator and padding; added
     * back whenever a text height becomes a layout height.
     */
    private int extraHeight;
    private int collapsedLines;
    private int animationDuration;
    private float textAlpha;
    private boolean animating;
    /**
     * While true the text is clamped and the indicator shows the expand icon or label; listeners
     * receive the opposite value as isExpanded.
     */
    private boolean expanded = true;
    private OnExpandStateChangeListener expandStateListener;
    /**
     * Shared per-position flags, so a view reused for another position restores that position's
     * state; null until setTextAndState is called.
     */
    private SparseBooleanArray expandStates;
    private int position;

    private Drawable expandIcon;
    private Drawable collapseIcon;
    private String expandText = "Expand";
    private String collapseText = "Collapse";


    public ExpandableTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View v) {
        // The indicator stays GONE when the text fits within collapsedLines, so taps on a short
        // text do nothing.
        if (expandCollapseView.getVisibility() != View.VISIBLE) {
            return;
        }

        toggleExpanded(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while animating sends every touch to this layout instead of its children,
        // so a tap cannot start a second toggle mid-animation.
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        bindViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE layout, or one whose text has not changed, is measured normally.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        // First pass: hide the indicator and lift the line limit so getLineCount reports the whole
        // text.
        expandCollapseView.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: with the default 8 collapsed lines, a 5-line text returns here with the
        // indicator still GONE, while a 12-line text goes on to be clamped.
        if (textView.getLineCount() <= collapsedLines) {
            return;
        }

        // Taken before clamping, so it is the full text height used when the text is shown in
        // full.
        collapsedHeight = measureCollapsedHeight(textView);
        if (expanded) {
            textView.setMaxLines(collapsedLines);
        }
        expandCollapseView.setVisibility(View.VISIBLE);
        // Second pass with the indicator visible and, if the flag is true, the text clamped, so
        // the final size includes both.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (expanded) {
            // getHeight is only valid after layout, so the difference is read in a posted runnable
            // rather than from the measured values.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    extraHeight = getHeight() - textView.getHeight();
                }
            });
            expandedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    public void setText(@Nullable CharSequence text) {
        needsMeasure = true;
        textView.setText(text);
        // Null or empty text hides the whole layout.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTextAndState(@Nullable CharSequence text, @NonNull SparseBooleanArray states, int position) {
        expandStates = states;
        this.position = position;
        // Positions never stored default to true, the clamped state.
        boolean isExpanded = states.get(position, true);
        clearAnimation();
        expanded = isExpanded;
        updateIndicator(expanded);
        setText(text);
        // Toggling fixes the layout height in pixels; WRAP_CONTENT lets the new text size the view
        // again.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Nullable
    public CharSequence getText() {
        return textView == null ? "" : textView.getText();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.ms.square.android.expandabletextview.R.styleable.ExpandableTextView);
        // Defaults are 8 collapsed lines, a 300 ms animation and a text alpha starting at 0.7.
        collapsedLines = a.getInt(com.ms.square.android.expandabletextview.R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animationDuration = a.getInt(com.ms.square.android.expandabletextview.R.styleable.ExpandableTextView_animDuration, 300);
        textAlpha = a.getFloat(com.ms.square.android.expandabletextview.R.styleable.ExpandableTextView_animAlphaStart, 0.7f);
        expandIcon = a.getDrawable(com.ms.square.android.expandabletextview.R.styleable.ExpandableTextView_expandDrawable);
        collapseIcon = a.getDrawable(com.ms.square.android.expandabletextview.R.styleable.ExpandableTextView_collapseDrawable);
        if (expandIcon == null) {
            expandIcon = loadDrawable(getContext(), R.drawable.ic_expand_small_holo_light);
        }
        if (collapseIcon == null) {
            collapseIcon = loadDrawable(getContext(), R.drawable.ic_collapse_small_holo_light);
        }
        a.recycle();
        setETV2Attrs(attrs);

        setOrientation(LinearLayout.VERTICAL);
        // Starts hidden; setText with non-empty text makes it visible.
        setVisibility(View.GONE);

    }

    private void bindViews() {
        textView = (TextView) findViewById(R.id.expandable_text);
        textView.setOnClickListener(this);
        expandCollapseView = findViewById(R.id.expand_collapse);
        updateIndicator(expanded);
        expandCollapseView.setOnClickListener(this);
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View view, float alpha) {
        if (isHoneycombOrLater()) {
            view.setAlpha(alpha);
        } else {
            // Before Honeycomb there is no View.setAlpha, so a zero-length animation that fills
            // after holds the alpha instead.
            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable loadDrawable(@NonNull Context context, @DrawableRes int drawableId) {
        Resources resources = context.getResources();
        return isLollipopOrLater() ? resources.getDrawable(drawableId, context.getTheme()) : resources.getDrawable(drawableId);
    }

    private static int measureCollapsedHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        // getLineTop at index lineCount is the bottom of the last line, giving the full laid-out
        // text height; this needs the text view to have a layout, i.e. to be measured.
        int textHeight = layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight;
    }

    /**
     * Toggles the expandable TextView, optionally animating the transition.
     */
    public void toggleExpanded(boolean animate) {
        // The flag flips before the target is chosen, so true here means the view is heading to
        // the clamped height.
        expanded = !expanded;
        updateIndicator(expanded);
        if (expandStates != null) {
            expandStates.put(position, expanded);
        }
        if (animate) {
            animating = true;
            Animation animation;
            if (expanded) {
                animation = new ExpandAnimation(this, getHeight(), expandedHeight);
            } else {
                // Unclamping grows the layout by the gap between the full text height and the
                // current text view height. Example: getHeight 300, text view 240 and
                // collapsedHeight 600 give a target of 660.
                animation = new ExpandAnimation(this, getHeight(), getHeight() + collapsedHeight - textView.getHeight());
            }
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The text starts faded to textAlpha; ExpandAnimation brings it back towards
                    // opaque.
                    setViewAlpha(textView, textAlpha);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearAnimation();
                    animating = false;
                    if (expandStateListener != null) {
                        expandStateListener.onExpandStateChanged(textView, !expanded);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Cancels any running animation so two height animations never compete for the layout
            // params.
            clearAnimation();
            startAnimation(animation);
        } else {
            clearAnimation();
            animating = false;
            textView.setAlpha(1f);
            if (expanded) {
                // expandedHeight is a whole-layout height, so extraHeight is taken off for the
                // text view; setTextViewHeight adds it back for the layout.
                setTextViewHeight(expandedHeight - extraHeight);
            } else {
                setTextViewHeight(collapsedHeight);
            }
            if (expandStateListener != null) {
                expandStateListener.onExpandStateChanged(textView, !expanded);
            }
        }
    }

    private void setTextViewHeight(int height) {
        textView.setMaxHeight(height);
        this.getLayoutParams().height = height + extraHeight;
        requestLayout();
    }

    private void updateIndicator(boolean isExpanded) {
        // Icons go to an ImageButton and labels to any TextView, Buttons included; other view
        // types are left unchanged.
        if (expandCollapseView instanceof ImageButton) {
            ((ImageButton) expandCollapseView).setImageDrawable(isExpanded ? expandIcon : collapseIcon);
        } else if (expandCollapseView instanceof TextView) {
            ((TextView) expandCollapseView).setText(isExpanded ? expandText : collapseText);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    class ExpandAnimation extends Animation {
        private final int mStartHeight;
        private final int mEndHeight;
        private final View mTarget;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            mTarget = target;
            mStartHeight = startHeight;
            mEndHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear height step. Example: start 200 and end 500 at interpolatedTime 0.5 give 350,
            // and the text view may then be 350 minus extraHeight tall.
            int newHeight = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
            textView.setMaxHeight(newHeight - extraHeight);
            // Skipped when textAlpha is 1; otherwise alpha rises from textAlpha to 1, e.g. from
            // 0.7 to 0.85 halfway.
            if (Float.compare(textAlpha, 1f) != 0) {
                setViewAlpha(textView, textAlpha + interpolatedTime * (1f - textAlpha));
            }
            mTarget.getLayoutParams().height = newHeight;
            mTarget.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }

    /**
     * Reads custom expand and collapse labels from the attributes, if set.
     */
    private void setETV2Attrs(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray tva = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView2);
            // Index 1 holds the expand label and index 0 the collapse label; a missing or empty
            // value keeps the default.
            String expand = tva.getString(1);
            if( expand != null && !expand.isEmpty() ) {
                expandText = expand;
            }
            String collapse = tva.getString(0);
            if( collapse != null && !collapse.isEmpty() ) {
                collapseText = collapse;
            }
            tva.recycle();
        }
    }



}
