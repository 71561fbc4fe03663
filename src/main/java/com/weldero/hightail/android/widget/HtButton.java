/*
 * Wraps a Button inside a FrameLayout, takes its label from layout attributes and publishes each
 * click on an Rx stream. The constructor injects the log service and reads the label. button has
 * to be assigned and bindView called before clicks or text updates reach the button.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class HtButton extends FrameLayout {

    private static final String TAG = "HtButton";

    public Button button;

    @Inject public LogService logService;

    private String text;
    /**
     * A PublishSubject only delivers clicks made after a subscriber joins; each click emits null
     * as its item.
     */
    private final PublishSubject<Void> clickSubject = PublishSubject.create();

    public HtButton( final Context context, final AttributeSet attrs ) {
        super(context, attrs);
        initialize(attrs);
    }

    public Observable<Void> clicks() {
        return clickSubject;
    }

    public void bindView() {
        button.setText(text);
        button.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View view ) {
                logService.d( TAG, "[onClick]" );
                clickSubject.onNext(null);
            }
        } );
    }

    public void updateText() {
        button.setText( text );
    }

    public void setText(String text) {
        this.text = text;
        // Requires button to be assigned, because updateText writes to it at once.
        updateText();
    }

    public void initialize(AttributeSet attrs) {
        SpacesApplication.inject(this);
        setAttrs(attrs);
    }

    private void setAttrs(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray tva = getContext().obtainStyledAttributes(attrs, R.styleable.HtButton, 0, 0);
            // Index 1 of the HtButton attribute set is the label; a missing or empty value leaves
            // text null.
            String myString = tva.getString(1);
            if(StringUtil.isNotEmpty(myString)) {
                text = myString;
            }
            tva.recycle();
        }
    }


}
