/*
 * A row with a label and a ColorToggleSwitch that reports user clicks as a stream of checked
 * states. The constructor creates the subject and reads the label attribute. Later,
 * HtToggleableRowView_ inflates the layout, binds the child views and calls bindContent.
 * bindContent sets the label and wires the click listener that feeds the stream. setChecked
 * changes the switch directly and pushes nothing to the stream itself.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.touch.TouchInterceptor;

import rx.Observable;
import rx.subjects.PublishSubject;

public class HtToggleableRowView extends TouchProxyView {

    private String text = "";

    public TouchProxyView touchProxy;

    public TextView labelText;

    public ColorToggleSwitch toggleSwitch;

    /**
     * Being a PublishSubject, it gives subscribers only the clicks after they subscribe; earlier
     * values are not replayed.
     */
    private final PublishSubject<Boolean> toggleSubject;

    // ****************************************
    // ** CONSTRUCTORS
    // ****************************************

    public HtToggleableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.toggleSubject = PublishSubject.create();
        initialize(attrs);
    }

    /**
     * Typed as Observable so callers see only the reading side of the subject.
     */
    public Observable<Boolean> checkedChanges() {
        return toggleSubject;
    }

    public void initialize(AttributeSet attrs) {
        SpacesApplication.inject(this);
        setAttrs(attrs);

        setOnInterceptTouchEventHandler(new TouchInterceptor() {
            @Override
            public boolean handleTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                }
                return false;
            }
        });
    }

    public void setAttrs(AttributeSet args) {
        TypedArray a = getContext().obtainStyledAttributes(args, R.styleable.HtToggleableRowView, 0, 0);

        // Label text
        String s = a.getString(0);
        // A missing or empty attribute keeps "", which bindContent still writes over any layout
        // text.
        if (StringUtil.isNotEmpty(s)) {
            text = s;
        }
        a.recycle();
    }

    /**
     * Must run after labelText and toggleSwitch are bound; onViewChanged in HtToggleableRowView_
     * calls it. The emitted value is isChecked as read inside the click callback.
     */
    public void bindContent() {
        labelText.setText(text);
        toggleSwitch.setEnabled(true);
        toggleSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSubject.onNext(toggleSwitch.isChecked());
            }
        });
    }

    /**
     * Requires toggleSwitch bound; only the click listener from bindContent feeds toggleSubject.
     */
    public void setChecked(boolean value) {
        toggleSwitch.setChecked(value);
    }
}
