// Stand-in for ExoPlayer r1's com.google.android.exoplayer.text.CaptionStyleCompat (not served by any registry):
// the colours and typeface of subtitles.
package com.google.android.exoplayer.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager;

public final class CaptionStyleCompat {

    public static final CaptionStyleCompat DEFAULT =
            new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT, null);

    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final Typeface typeface;

    public static CaptionStyleCompat createFromCaptionStyle(CaptioningManager.CaptionStyle captionStyle) {
        // Edge type and edge colour are dropped here, which ExoPlayer's class also copies from the
        // caption style.
        return new CaptionStyleCompat(captionStyle.foregroundColor, captionStyle.backgroundColor,
                captionStyle.windowColor, captionStyle.getTypeface());
    }

    private CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.typeface = typeface;
    }
}
