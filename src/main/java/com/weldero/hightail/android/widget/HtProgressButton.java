/*
 * Button that swaps itself for a progress spinner while work runs, driven by a two-state machine.
 * The constructor injects the log service and reads the label and background colour. Once
 * container, button and progressBar are assigned, applyAppearance paints them and builds the
 * machine, which starts in TEXT. showProgress and showDone fire triggers whose state entry actions
 * call updateViewState to switch visibility, and notifyClicked relays clicks to every added
 * listener.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.oxo42.stateless4j.delegates.Action;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import javax.inject.Inject;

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

    /**
     * PROGRESS enters the spinner state, DONE and TEXT return to the text state, and TOGGLE flips
     * between the two.
     */
    private enum ProgressAction {
        DONE,
        TOGGLE,
        PROGRESS,
        TEXT
    }

    /**
     * Null until applyAppearance runs, so showProgress, showDone and updateViewState need that
     * call first.
     */
    private StateMachine<State, ProgressAction> stateMachine;

    public static class SimpleListener implements HtProgressButton.Listener {
        @Override
        public void onClicked() {
        }
    }

    public interface Listener {
        void onClicked();
    }

    public HtProgressButton( final Context context, final AttributeSet attrs ) {
        super(context, attrs);
        SpacesApplication.inject(this);
        readAttributes(context, attrs);
        onInit();
    }

    /**
     * Empty hook, called at the end of the constructor after the attributes are read.
     */
    public void onInit() {
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // Uses the HtButton attribute set: index 0 is the background colour, black by default, and
        // index 1 is the label, ignored when empty.
        TypedArray tva = context.obtainStyledAttributes(attrs, R.styleable.HtButton, 0, 0);
        String myString = tva.getString(1);
        backgroundColor = tva.getColor(0, Color.BLACK);
        if (StringUtil.isNotEmpty(myString)) {
            text = myString;
        }
        tva.recycle();
    }

    public void applyAppearance() {
        // Needs container and button to be assigned; each call rebuilds the machine and resets it
        // to TEXT.
        ViewUtil.setBackgroundColor(container, backgroundColor);
        button.setText(text);
        configureStateMachine();
    }

    public void updateViewState() {
        logService.d( TAG, "[updateView_state] " + stateMachine.getState() );
        // Reads the machine's current state, so it reflects the transition whose entry action just
        // ran.
        switch( stateMachine.getState() ) {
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
        stateMachine.fire( ProgressAction.PROGRESS );
    }

    public void showDone() {
        stateMachine.fire( ProgressAction.DONE );
    }

    public void configureStateMachine() {
        Action textEnter = new Action() {
            @Override
            public void doIt() {
                updateViewState();
            }
        };
        Action progressEnter = new Action() {
            @Override
            public void doIt() {
                updateViewState();
            }
        };
        StateMachineConfig builder = new StateMachineConfig<State, ProgressAction>();
        // TEXT ignores TEXT and DONE, so showDone while the text is showing does nothing.
        builder.configure( State.TEXT )
                .onEntry( textEnter )
                .ignore( ProgressAction.TEXT )
                .ignore( ProgressAction.DONE )
                .permit( ProgressAction.PROGRESS, State.PROGRESS )
                .permit( ProgressAction.TOGGLE, State.PROGRESS );
        // PROGRESS ignores a repeated PROGRESS trigger, so every trigger has a rule in both
        // states.
        builder.configure( State.PROGRESS )
                .onEntry( progressEnter )
                .ignore( ProgressAction.PROGRESS )
                .permit( ProgressAction.DONE, State.TEXT)
                .permit( ProgressAction.TEXT, State.TEXT)
                .permit( ProgressAction.TOGGLE, State.TEXT);

        stateMachine = new StateMachine<State, ProgressAction>( State.TEXT, builder );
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
