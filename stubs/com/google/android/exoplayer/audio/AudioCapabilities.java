// Stand-in for ExoPlayer r1's com.google.android.exoplayer.audio.AudioCapabilities (not served by any registry):
// the encodings and channel count that the audio output (e.g. HDMI) supports.
package com.google.android.exoplayer.audio;

import java.util.Arrays;

public final class AudioCapabilities {

    private final int[] supportedEncodings;
    private final int maxChannelCount;

    AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings == null ? new int[0] : supportedEncodings.clone();
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities that = (AudioCapabilities) other;
        return Arrays.equals(supportedEncodings, that.supportedEncodings) && maxChannelCount == that.maxChannelCount;
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(supportedEncodings) + maxChannelCount;
    }
}
