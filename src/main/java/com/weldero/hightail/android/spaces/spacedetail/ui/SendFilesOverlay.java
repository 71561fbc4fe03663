/*
 * Overlay view for a file selection that shows a count label and passes close, send and
 * send-via-link clicks to a single listener. The view fields start null and are filled by the
 * SendFilesOverlay_ subclass once its layout is inflated.
 */
package com.weldero.hightail.android.spaces.spacedetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SendFilesOverlay extends RelativeLayout {

    TextView vSendFileCountText;
    TextView vSendViaLinkText;
    TextView vSendFilesText;
    ImageView vIconClose;

    /**
     * Only one listener is held: setting a new one replaces the old, and null turns forwarding
     * off.
     */
    private SendFilesOverlayActionListener actionListener;

    public SendFilesOverlay(Context context) {
        super(context);
    }

    public SendFilesOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendFilesOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SendFilesOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs the views bound first; until SendFilesOverlay_ binds vSendFileCountText, this call
     * dereferences null.
     */
    public void setSendFilesCount(String sendFilesCount) {
        vSendFileCountText.setText(sendFilesCount);
    }

    public void setActionListener(SendFilesOverlayActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Each click handler forwards only when a listener is set; with none, the click is dropped.
     */
    void onClickClose() {
        if (actionListener != null) {
            actionListener.onClickClose();
        }
    }

    void onClickSendFiles() {
        if (actionListener != null) {
            actionListener.onClickSendFiles();
        }
    }

    void onClickSendViaLink() {
        if (actionListener != null) {
            actionListener.onClickSendViaLink();
        }
    }

    public interface SendFilesOverlayActionListener {
        void onClickClose();
        void onClickSendFiles();
        void onClickSendViaLink();

    }

}
