// Stand-in for ExoPlayer r1's com.google.android.exoplayer.text.SubtitleLayout (not served by any registry): a view
// that shows the current subtitle cues, one per line, in the given caption style.
package com.google.android.exoplayer.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

public final class SubtitleLayout extends TextView {

    public SubtitleLayout(Context context) {
        this(context, null);
    }

    public SubtitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public void setCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Cue cue : cues) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(cue.text);
            }
        }
        setText(text);
    }

    /**
     * backgroundColor is ignored here, while ExoPlayer draws it behind each cue's text.
     */
    public void setStyle(CaptionStyleCompat style) {
        setTextColor(style.foregroundColor);
        setBackgroundColor(style.windowColor);
        setTypeface(style.typeface);
    }
}
