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

import com.github.c.a.b.a_2;
import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.TimeUtil;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Playback bar with seek, time labels and a play/pause button, driven by a state machine.
 */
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
        @Override
        public void run() {
            // The TimerTask runs on a timer thread, so the view update is posted to the handler's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Throws if videoView was never set while the timer is running.
                    int progress = videoView.getCurrentPosition();
                    updateProgress(progress, duration);
                }
            });
        }
    }

// -------------------------------------------------------------------------------------------------
//      Interfaces
// -------------------------------------------------------------------------------------------------

    public interface VideoControlListener {
        public void onPlayRequested();
        public void onPauseRequested();
        public void onSeekStarted();
        public void onSeekCompleted(int progress);
    }

// -------------------------------------------------------------------------------------------------
//      Fields
// -------------------------------------------------------------------------------------------------

    @Inject public LogService                               logService;

    private c_2<State, ControlAction>                       stateMachine;
    private FunctionalList<VideoControlListener>            listeners;
    /**
     * Duration in milliseconds; it also sets the seek bar maximum.
     */
    private int                                             duration;
    private Timer                                           progressTimer;
    /**
     * Bound to the looper of the thread that builds this view.
     */
    private final android.os.Handler handler          = new Handler();
    private VideoView                                       videoView;

    public SeekBar                                          seekBar;
    public TextView                                         currentTimeText;
    public TextView                                         durationText;
    public ImageView ploardImage;
    public ProgressBar                progressBar;

// -------------------------------------------------------------------------------------------------
//      Constructors
// -------------------------------------------------------------------------------------------------

    public VideoControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injects logService before any other setup runs.
        SpacesApplication.inject(this);

        readAttributes(context, attrs);
        initListeners();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
    }

    private void initListeners() {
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
        // Cancels the progress timer so it stops posting updates after the view leaves the window.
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

        // Each state gets an entry action, a set of actions it accepts without moving, and its
        // transitions.
        d_2<State, ControlAction> stateMachineBuilder = new d_2<State, ControlAction>();
        a_2 playingAction                    = new a_2() { @Override public void a() {
            // Playing shows the play/pause button instead of the spinner and starts one-second
            // progress updates.
            progressBar.setVisibility(View.INVISIBLE);
            ploardImage.setVisibility(View.VISIBLE);
            startTimer();
        } };
        a_2 pausedAction                     = new a_2() { @Override public void a() {
            stopTimer();
            progressBar.setVisibility(View.INVISIBLE);
            ploardImage.setVisibility(View.VISIBLE);
        } };
        a_2 idleAction                        = new a_2() { @Override public void a() {
            stopTimer();
            progressBar.setVisibility(View.INVISIBLE);
            ploardImage.setVisibility(View.VISIBLE);
        } };
        // Buffering hides the button and shows the spinner.
        a_2 bufferingAction             = new a_2() { @Override public void a() {
            stopTimer();
            ploardImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } };

        stateMachineBuilder.c(State.PLAYING)
                .a(playingAction)
                .b(ControlAction.PLAY)
                .a(ControlAction.PAUSE, State.PAUSED)
                .a(ControlAction.IDLE, State.IDLE)
                .a(ControlAction.BUFFER, State.BUFFERING)
                .a(ControlAction.DONE, State.IDLE)
        ;
        stateMachineBuilder.c(State.PAUSED)
                .a(pausedAction)
                .b(ControlAction.PAUSE)
                .a(ControlAction.PLAY, State.PLAYING)
                .a(ControlAction.IDLE, State.IDLE)
                .a(ControlAction.BUFFER, State.BUFFERING)
                .a(ControlAction.DONE, State.IDLE)
        ;
        stateMachineBuilder.c(State.IDLE)
                .a(idleAction)
                .b(ControlAction.IDLE)
                .b(ControlAction.PAUSE)
                .b(ControlAction.DONE)
                .a(ControlAction.PLAY, State.PLAYING)
                .a(ControlAction.BUFFER, State.BUFFERING)
        ;
        // Finishing a buffer moves back to PLAYING, whereas DONE from the other states moves to
        // IDLE.
        stateMachineBuilder.c(State.BUFFERING)
                .a(bufferingAction)
                .b(ControlAction.PLAY)
                .b(ControlAction.PAUSE)
                .b(ControlAction.BUFFER)
                .a(ControlAction.IDLE, State.IDLE)
                .a(ControlAction.DONE, State.PLAYING)
        ;

        // The machine starts in IDLE, but the initial state's entry action is run by hand just
        // below.
        stateMachine = new c_2<State, ControlAction>(State.IDLE,  stateMachineBuilder);

        // Fire idle state so display initializes correctly
        idleAction.a();
    }

    /**
     * Needs seekBar, ploardImage, progressBar and the labels set before it is called, so it runs
     * after views are found.
     */
    public void bindControls() {

        setupStateMachine();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentTimeText.setText(TimeUtil.formatElapsedMillis(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops timer updates so they do not move the thumb while the user drags it.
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
                        listener.onSeekCompleted(getProgress());
                        return null;
                    }
                });
                // Progress updates resume only when the machine is still PLAYING.
                if (stateMachine.b(State.PLAYING)) {
                    startTimer();
                }
            }

        });

        ploardImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                listeners.forEach(new Function<VideoControlListener, Void>() {
                    @Override
                    public Void apply(VideoControlListener listener) {
                        // Each listener is asked to pause when playing, and to play in any other
                        // state.
                        if (stateMachine.b(State.PLAYING)) {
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
        // Needs videoView to be set.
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
     * Value is in milliseconds; the display refreshes immediately.
     */
    public void setDuration(int durationMillis) {
        duration = durationMillis;
        updateDisplay();
    }

// -------------------------------------------------------------------------------------------------
//      Methods
// -------------------------------------------------------------------------------------------------

    public void play() {
        // These actions go through the state machine, which runs the entry actions for each state.
        stateMachine.a(ControlAction.PLAY);
    }
    public void pause() {
        stateMachine.a(ControlAction.PAUSE);
    }
    public void stop() {
        stateMachine.a(ControlAction.IDLE);
    }

    public void addListener(VideoControlListener listener) {
        listeners.add(listener);
    }

    private void stopTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void startTimer() {
        // Cancels any earlier timer so only one ever runs.
        stopTimer();
        progressTimer = new Timer();
        // The first tick comes after 500 ms, then one every 1000 ms.
        progressTimer.scheduleAtFixedRate(new ProgressTimerTask(), 500, 1000);
    }

    public void updateProgress(int curr, int max) {
        seekBar.setProgress(curr);
        // Setting progress before max means a value above the old max is clamped.
        seekBar.setMax(max);
        currentTimeText.setText(TimeUtil.formatElapsedMillis(curr));
        durationText.setText(TimeUtil.formatElapsedMillis(max));
    }
}
