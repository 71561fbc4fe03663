/*
 * Shows a full-screen, untitled dialog from the dialog_onboarding layout over a transparent,
 * undimmed window, and closes itself when its HtProgressButton listener reports a click.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.widget.HtProgressButton;

public class OnboardingDialog extends Dialog {
    public OnboardingDialog(Context context) {
        super(context);
        // Has to come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_onboarding);

        Window window = getWindow();
        // The window fills the screen, dimming is cleared and the background is transparent, so
        // only the layout's own views cover what lies behind the dialog.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        HtProgressButton gotItButton = (HtProgressButton) findViewById(R.id.vGotItButton);
        gotItButton.addListener(new HtProgressButton.Listener() {
            @Override
            public void onClicked() {
                dismiss();
            }
        });
    }
}
