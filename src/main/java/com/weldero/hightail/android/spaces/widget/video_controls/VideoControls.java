/*
 * A playback bar for a VideoView, made of a seek bar, current and total time labels, a play/pause
 * image and a buffering spinner, driven by a four-state machine. bindControls must run once the
 * child views are set; it builds the machine and wires drag and click handlers that only notify
 * the registered listeners. Callers change state through play, pause and stop, and supply the
 * video view and duration. In the playing state a Timer reads the video position every second and
 * posts updateProgress through the handler. Leaving the playing state, or detaching from the
 * window, cancels that timer.
 */
package com.weldero.hightail.android.spaces.widget.video_controls;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.oxo42.stateless4j.delegates.Action;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.TimeUtil;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class VideoControls extends RelativeLayout {
    private static final String TAG = "VideoControls";

// -------------------------------------------------------------------------------------------------
//      Public constants
// -------------------------------------------------------------------------------------------------

    public enum State {
        PLAYING,
        PAUSED,
        IDLE,
        BUFFERING
    }

// -------------------------------------------------------------------------------------------------
//      Private constants
// -------------------------------------------------------------------------------------------------

    private enum ControlAction {
        /**
         * Triggers fed to the state machine; play, pause and stop fire PLAY, PAUSE and IDLE.
         */
        PLAY,
        PAUSE,
        IDLE,
        BUFFER,
        DONE
    }

// -------------------------------------------------------------------------------------------------
//      Inner classes
// -------------------------------------------------------------------------------------------------

    private class ProgressTimerTask extends TimerTask {
        /**
         * Runs on the Timer's own thread, so reading the video position and updating the views are
         * posted to handler instead of done here.
         */
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    int progress = videoView.getCurrentPosition();
                    // Passes duration as the max, so each tick also resets the seek bar maximum
                    // and the duration label to the value from setDuration.
                    updateProgress(progress, duration);
                }
            });
        }
    }

// -------------------------------------------------------------------------------------------------
//      Interfaces
// -------------------------------------------------------------------------------------------------

    public interface VideoControlListener {
        /**
         * Callbacks for user input only. Each is sent to every registered listener, and none of
         * them changes the controls' state.
         */
        public void onPlayRequested();
        public void onPauseRequested();
        public void onSeekStarted();
        public void onSeekCompleted(int progress);
    }

// -------------------------------------------------------------------------------------------------
//      Fields
// -------------------------------------------------------------------------------------------------

    @Inject public LogService                               logService;

    /**
     * Null until bindControls runs; play, pause, stop, the seek handlers and the click handler all
     * read it.
     */
    private StateMachine<State, ControlAction>                       stateMachine;
    private FunctionalList<VideoControlListener>            listeners;
    /**
     * Video length in milliseconds, also used as the seek bar maximum.
     */
    private int                                             duration;
    /**
     * Non-null only while progress polling runs; startTimer always cancels the old timer first, so
     * at most one exists.
     */
    private Timer                                           progressTimer;
    /**
     * Bound to the looper of the thread that constructs the view, which is where timer ticks are
     * moved to.
     */
    private final android.os.Handler handler          = new Handler();
    /**
     * Must be set through setVideoView before updateDisplay or any timer tick reads its position.
     */
    private VideoView                                       videoView;

    /**
     * The public view fields are assigned from outside this class, and bindControls and the
     * display methods assume all five are set.
     */
    public SeekBar                                          seekBar;
    public TextView                                         currentTimeText;
    public TextView                                         durationText;
    public ImageView playPauseImage;
    public ProgressBar                progressBar;

// -------------------------------------------------------------------------------------------------
//      Constructors
// -------------------------------------------------------------------------------------------------

    public VideoControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injects logService first, before attribute reading and listener setup.
        SpacesApplication.inject(this);

        readAttributes(context, attrs);
        initListeners();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
    }

    private void initListeners() {
        // The listener list exists from construction, so addListener works even before
        // bindControls.
        listeners = new FunctionalList<VideoControlListener>();
    }

// -------------------------------------------------------------------------------------------------
//      View Lifecycle
// -------------------------------------------------------------------------------------------------

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels polling so the Timer thread does not keep running after the view leaves the
        // window.
        stopTimer();
        super.onDetachedFromWindow();
    }

// -------------------------------------------------------------------------------------------------
//      Initialization
// -------------------------------------------------------------------------------------------------

    /**
     * Build up the state machine with the appropriate actions
     */
    private void setupStateMachine() {

        StateMachineConfig<State, ControlAction> stateMachineBuilder = new StateMachineConfig<State, ControlAction>();
        // Each entry action chooses whether the play/pause image or the spinner shows; only the
        // playing action starts the timer.
        Action playingAction                    = new Action() { @Override public void doIt() {
            progressBar.setVisibility(View.INVISIBLE);
            playPauseImage.setVisibility(View.VISIBLE);
            startTimer();
        } };
        Action pausedAction                     = new Action() { @Override public void doIt() {
            stopTimer();
            progressBar.setVisibility(View.INVISIBLE);
            playPauseImage.setVisibility(View.VISIBLE);
        } };
        Action idleAction                        = new Action() { @Override public void doIt() {
            stopTimer();
            progressBar.setVisibility(View.INVISIBLE);
            playPauseImage.setVisibility(View.VISIBLE);
        } };
        // Buffering swaps the image for the spinner and stops polling, so no position updates run
        // while buffering.
        Action bufferingAction             = new Action() { @Override public void doIt() {
            stopTimer();
            playPauseImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } };

        // In PLAYING, a repeated PLAY is ignored with no transition or entry action, and both IDLE
        // and DONE lead to IDLE.
        stateMachineBuilder.configure(State.PLAYING)
                .onEntry(playingAction)
                .ignore(ControlAction.PLAY)
                .permit(ControlAction.PAUSE, State.PAUSED)
                .permit(ControlAction.IDLE, State.IDLE)
                .permit(ControlAction.BUFFER, State.BUFFERING)
                .permit(ControlAction.DONE, State.IDLE)
        ;
        stateMachineBuilder.configure(State.PAUSED)
                .onEntry(pausedAction)
                .ignore(ControlAction.PAUSE)
                .permit(ControlAction.PLAY, State.PLAYING)
                .permit(ControlAction.IDLE, State.IDLE)
                .permit(ControlAction.BUFFER, State.BUFFERING)
                .permit(ControlAction.DONE, State.IDLE)
        ;
        // IDLE ignores IDLE, PAUSE and DONE, so stop or pause before playback starts changes
        // nothing; only PLAY or BUFFER leave it.
        stateMachineBuilder.configure(State.IDLE)
                .onEntry(idleAction)
                .ignore(ControlAction.IDLE)
                .ignore(ControlAction.PAUSE)
                .ignore(ControlAction.DONE)
                .permit(ControlAction.PLAY, State.PLAYING)
                .permit(ControlAction.BUFFER, State.BUFFERING)
        ;
        // While buffering, PLAY, PAUSE and BUFFER are ignored; DONE goes on to PLAYING and IDLE
        // stops.
        stateMachineBuilder.configure(State.BUFFERING)
                .onEntry(bufferingAction)
                .ignore(ControlAction.PLAY)
                .ignore(ControlAction.PAUSE)
                .ignore(ControlAction.BUFFER)
                .permit(ControlAction.IDLE, State.IDLE)
                .permit(ControlAction.DONE, State.PLAYING)
        ;

        // Replaces any earlier machine, so a second bindControls call resets the state to IDLE.
        stateMachine = new StateMachine<State, ControlAction>(State.IDLE,  stateMachineBuilder);

        // Fire idle state so display initializes correctly
        idleAction.doIt();
    }

    /**
     * Needs seekBar, playPauseImage, progressBar and the labels set before it is called, so it runs
     * after views are found.
     */
    public void bindControls() {

        // Building the machine first means every handler wired below finds stateMachine non-null.
        setupStateMachine();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic progress changes from timer ticks as well as for drags,
                // so the label follows both.
                currentTimeText.setText(TimeUtil.formatElapsedMillis(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops during a drag so timer ticks do not move the thumb under the
                // user's finger.
                stopTimer();
                listeners.forEach(new Function<VideoControlListener, Void>() {
                    @Override
                    public Void apply(final VideoControlListener listener) {
                        listener.onSeekStarted();
                        return null;
                    }
                });
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listeners.forEach(new Function<VideoControlListener, Void>() {
                    @Override
                    public Void apply(final VideoControlListener listener) {
                        // Listeners receive the thumb position where the drag ended, in
                        // milliseconds.
                        listener.onSeekCompleted(getProgress());
                        return null;
                    }
                });
                // Polling resumes only when the state is still PLAYING, so a seek made while
                // paused or idle leaves the timer off.
                if (stateMachine.isInState(State.PLAYING)) {
                    startTimer();
                }
            }

        });

        playPauseImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The choice is made per listener from the current state. The click itself changes
                // no state, so the controls update only once play or pause is called.
                listeners.forEach(new Function<VideoControlListener, Void>() {
                    @Override
                    public Void apply(VideoControlListener listener) {
                        if (stateMachine.isInState(State.PLAYING)) {
                            listener.onPauseRequested();
                        } else {
                            listener.onPlayRequested();
                        }
                        return null;
                    }
                });
            }
        });

    }

// -------------------------------------------------------------------------------------------------
//      Display
// -------------------------------------------------------------------------------------------------

    public void updateDisplay() {
        // Needs videoView and the text and seek bar fields to be set.
        currentTimeText.setText(TimeUtil.formatElapsedMillis(videoView.getCurrentPosition()));
        durationText.setText(TimeUtil.formatElapsedMillis(duration));
        seekBar.setMax(duration);
    }

    public void setVideoView(VideoView view) {
        videoView = view;
    }

// -------------------------------------------------------------------------------------------------
//      Getters and Setters
// -------------------------------------------------------------------------------------------------

    public int getProgress() {
        return seekBar.getProgress();
    }

    /**
     * Takes milliseconds: 90000 shows 90000 formatted as elapsed time and sets the seek bar max to
     * 90000.
     */
    public void setDuration(int durationMillis) {
        duration = durationMillis;
        updateDisplay();
    }

// -------------------------------------------------------------------------------------------------
//      Methods
// -------------------------------------------------------------------------------------------------

    public void play() {
        // PLAY moves PAUSED or IDLE to PLAYING and starts polling; in PLAYING or BUFFERING it is
        // ignored.
        stateMachine.fire(ControlAction.PLAY);
    }
    public void pause() {
        // PAUSE moves PLAYING to PAUSED and is ignored in PAUSED, IDLE and BUFFERING.
        stateMachine.fire(ControlAction.PAUSE);
    }
    public void stop() {
        // IDLE stops polling from PLAYING, PAUSED or BUFFERING, and is ignored when already idle.
        stateMachine.fire(ControlAction.IDLE);
    }

    public void addListener(VideoControlListener listener) {
        listeners.add(listener);
    }

    /**
     * Does nothing when no timer runs, and clears the field so the next startTimer begins with a
     * new Timer.
     */
    private void stopTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Cancels any running timer first so two never poll at once; the first tick comes after 500
     * ms, then one every 1000 ms.
     */
    private void startTimer() {
        stopTimer();
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new ProgressTimerTask(), 500, 1000);
    }

    /**
     * Both arguments are in milliseconds and set the thumb, the seek bar max and both labels
     * together.
     */
    public void updateProgress(int curr, int max) {
        seekBar.setProgress(curr);
        seekBar.setMax(max);
        currentTimeText.setText(TimeUtil.formatElapsedMillis(curr));
        durationText.setText(TimeUtil.formatElapsedMillis(max));
    }
}
