/*
 * Keypad key that carries one digit and an optional label, both read from XML attributes, and
 * reports presses as a stream of that digit. A touch interceptor emits the digit on each
 * ACTION_DOWN. updateViews shows the digit and label once a subclass has assigned the text views.
 */
package com.weldero.hightail.android.spaces.widget.passcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.widget.TouchProxyView;

import rx.Observable;
import rx.subjects.PublishSubject;

public class HtDigitView extends TouchProxyView {

    /**
     * A PublishSubject sends only to current subscribers, so presses that happen before anyone
     * subscribes are lost.
     */
    private final PublishSubject<Integer> selectionSubject = PublishSubject.create();

    private int digit;
    private String label;

    public TouchProxyView touchProxy;

    public TextView primaryText;

    public TextView secondaryText;


    public Observable<Integer> selections() {
        return selectionSubject;
    }

    public HtDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public void init(AttributeSet attrs) {
        SpacesApplication.inject(this);
        setAttrs(attrs);

        setOnInterceptTouchEventHandler(new TouchInterceptor() {
            @Override
            public boolean handleTouch(MotionEvent event) {
                // Only the down event emits, so one press gives one value. The handler returns
                // false for every event, including the down that emitted.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    selectionSubject.onNext(digit);
                }
                return false;
            }
        });
    }

    public void setAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, com.weldero.hightail.android.R.styleable.HtDigitView, 0, 0);

        // Index 0 is the digit, which defaults to 0 when the attribute is absent.
        digit = array.getInteger(0, 0);

        final String value = array.getString(1);
        // An empty or absent label leaves label null, and updateViews then shows it as empty text.
        if (StringUtil.isNotEmpty(value)) {
            label = value;
        }

        // The TypedArray must be recycled once the reads are done.
        array.recycle();
    }

    public void updateViews() {
        // Needs primaryText and secondaryText to be set first; they stay null until the subclass
        // binds them.
        primaryText.setText(Integer.toString(digit));
        secondaryText.setText(label);
    }
}
