package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.c.a.b.a_2;
import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.google.common.base.Function;
import com.weldero.hightail.android.Resources2;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import javax.inject.Inject;

/**
 * Button that swaps itself for a progress spinner. container, button and progressBar must be bound
 * before applyAppearance runs.
 */
public class HtProgressButton extends RelativeLayout {

    private static final String TAG = "HtProgressButton";

    @Inject public LogService logService;

    public ViewGroup container;
    public Button button;
    public ProgressBar progressBar;

    private FunctionalList<Listener> listeners = new FunctionalList<>();
    private String text;
    private int backgroundColor;

    public enum State {
        PROGRESS,
        TEXT
    }

    private enum ProgressAction {
        DONE,
        TOGGLE,
        PROGRESS,
        TEXT
    }

    /**
     * Assigned only in configureStateMachine; showProgress, showDone and updateViewState fail
     * until applyAppearance has run.
     */
    private c_2<State, ProgressAction> stateMachine;

    /**
     * No-op Listener for overriding only what is needed.
     */
    public static class SimpleListener implements HtProgressButton.Listener {
        @Override
        public void onClicked() {
        }
    }

    public interface Listener {
        void onClicked();
    }

    public HtProgressButton( final Context context, final AttributeSet attrs ) {
        // Injection comes first so logService exists; onInit runs last and is empty here.
        super(context, attrs);
        SpacesApplication.inject(this);
        readAttributes(context, attrs);
        onInit();
    }

    public void onInit() {
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // Shares the HtButton styleable: index 0 is the background colour (black by default),
        // index 1 the label.
        TypedArray tva = context.obtainStyledAttributes(attrs, Resources2.Styleable.HtButton, 0, 0);
        String myString = tva.getString(1);
        backgroundColor = tva.getColor(0, Color.BLACK);
        if (StringUtil.isNotEmpty(myString)) {
            text = myString;
        }
        tva.recycle();
    }

    public void applyAppearance() {
        // Also rebuilds the state machine, so calling this again resets it to TEXT.
        ViewUtil.setBackgroundColor(container, backgroundColor);
        button.setText(text);
        configureStateMachine();
    }

    public void updateViewState() {
        logService.d( TAG, "[updateView_state] " + stateMachine.a() );
        // TEXT shows only the button and PROGRESS only the spinner.
        switch( stateMachine.a() ) {
            case TEXT:
                button.setVisibility( VISIBLE );
                progressBar.setVisibility( GONE );
                break;
            case PROGRESS:
                button.setVisibility( GONE );
                progressBar.setVisibility( VISIBLE );
                break;
        }
    }

    public void updateText() {
        button.setText( text );
    }

    public void setText(String text) {
        this.text = text;
        updateText();
    }

    public void showProgress() {
        stateMachine.a( ProgressAction.PROGRESS );
    }

    public void showDone() {
        stateMachine.a( ProgressAction.DONE );
    }

    public void configureStateMachine() {
        // Both callbacks just refresh visibility from the current state.
        a_2 textEnter = new a_2() {
            @Override
            public void a() {
                updateViewState();
            }
        };
        a_2 progressEnter = new a_2() {
            @Override
            public void a() {
                updateViewState();
            }
        };
        d_2 builder = new d_2<State, ProgressAction>();
        builder.c( State.TEXT )
                .a( textEnter )
                .b( ProgressAction.TEXT )
                .b( ProgressAction.DONE )
                .a( ProgressAction.PROGRESS, State.PROGRESS )
                .a( ProgressAction.TOGGLE, State.PROGRESS );
        builder.c( State.PROGRESS )
                .a( progressEnter )
                .b( ProgressAction.PROGRESS )
                .a( ProgressAction.DONE, State.TEXT)
                .a( ProgressAction.TEXT, State.TEXT)
                .a( ProgressAction.TOGGLE, State.TEXT);

        stateMachine = new c_2<State, ProgressAction>( State.TEXT, builder );
    }

    public void notifyClicked() {
        listeners.forEach( new Function<Listener, Void>() {
            @Override
            public Void apply( final Listener listener ) {
                listener.onClicked();
                return null;
            }
        } );
    }

    public void addListener( Listener listener ) {
        listeners.add( listener );
    }

}
