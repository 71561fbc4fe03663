/*
 * A MediaController that stays on screen because its hide override does nothing; only hideControls
 * reaches the real hide. On construction it takes its EventBus and LogService from the application
 * injector and hides itself once. Every child view added later triggers a recursive tint of the
 * seek bars in its tree. Back key presses go to the hosting HtActivity on key-up. When
 * getHtActivity yields null, they are reposted on the event bus if something subscribes to
 * KeyEvent.
 */
package com.weldero.hightail.android.spaces.widget.video_controls;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

import androidx.core.graphics.drawable.WrappedDrawable;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Version of MediaController that always remains visible and handles
 * the native back button.
 */
public class AlwaysShowMediaController extends MediaController {

    private static final String TAG = "AlwaysShowMediaController";

    /**
     * Set by SpacesApplication.inject in init, so both fields hold their values before any key
     * event reaches dispatchKeyEvent.
     */
    @Inject public EventBus     eventBus;
    @Inject public LogService   logService;

    public AlwaysShowMediaController(Context context) {
        super(context);

        init();
    }


// -------------------------------------------------------------------------------------------------
//      Initialization
// -------------------------------------------------------------------------------------------------

    private void init() {

        SpacesApplication.inject(this);
        // Calls the real hide through hideControls, because the overridden hide ignores every
        // request.
        hideControls();
    }


    /**
     * Runs after each child is added and re-tints the whole controller tree, not just the new
     * child, so views added in any order end up tinted.
     */
    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);

        // Pick up view additions and color the controls
        tintControls(this);
    }

// -------------------------------------------------------------------------------------------------
//      Hiding
// -------------------------------------------------------------------------------------------------

    @Override
    public void hide() {
    }

    /**
     * The only path to MediaController.hide, since hide in this class is empty.
     */
    public void hideControls() {
        super.hide();
    }

// -------------------------------------------------------------------------------------------------
//      Key Handling
// -------------------------------------------------------------------------------------------------

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the back key is intercepted; every other key goes straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HtActivity activity = getHtActivity();
            if (activity != null) {
                // Acts only on key-up, so one press calls onBackPressed once; the event still
                // continues on to the superclass afterwards.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    activity.onBackPressed();
                }
            }
            else if (eventBus.hasSubscriberForEvent(KeyEvent.class)) {
                // Posts a copy made with the KeyEvent copy constructor, not the event that was
                // passed in.
                eventBus.post(new KeyEvent(event));
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private Activity getActivity() {
        return (Activity)getContext();
    }
    /**
     * A plain cast: a context that is not an HtActivity throws ClassCastException rather than
     * returning null.
     */
    private HtActivity getHtActivity() {
        return (HtActivity)getContext();
    }

// -------------------------------------------------------------------------------------------------
//      UI Skinning
// -------------------------------------------------------------------------------------------------

    /**
     * Recursively colorize the controls.
     *
     * @param root Starting point for the colorization.
     */
    public static void tintControls(View root) {
        Resources res = root.getContext().getResources();
        // Recursion walks into MediaController and LinearLayout children only; other containers
        // end the walk.
        if (root instanceof MediaController) {
            MediaController controller = (MediaController)root;
            for (int i = 0; i < controller.getChildCount(); i++) {
                tintControls(controller.getChildAt(i));
            }
        }
        else if (root instanceof LinearLayout) {
            LinearLayout group = (LinearLayout)root;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintControls(group.getChildAt(i));
            }
        }
        else if (root instanceof SeekBar) {
            SeekBar bar = (SeekBar)root;
            // mutate gives this bar its own drawable state, so the color filter does not spread to
            // other views that share the same drawable.
            Drawable meter = bar.getProgressDrawable().mutate();
            meter.setColorFilter(res.getColor(R.color.MediaPlayerMeterColor), PorterDuff.Mode.SRC_IN);

            Drawable thumb = bar.getThumb().mutate();
            // Thumbs that are compat WrappedDrawable instances are left untinted.
            if (!(thumb instanceof WrappedDrawable)) {
                thumb.setColorFilter(res.getColor(R.color.MediaPlayerThumbColor), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
