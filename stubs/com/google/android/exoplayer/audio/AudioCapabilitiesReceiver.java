// Stand-in for ExoPlayer r1's com.google.android.exoplayer.audio.AudioCapabilitiesReceiver (not served by any
// registry): reports the audio capabilities when an HDMI audio output is plugged or unplugged.
package com.google.android.exoplayer.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class AudioCapabilitiesReceiver {

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Context context;
    private final Listener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast reaches the listener, even with unchanged capabilities; ExoPlayer's
            // receiver reports only a change.
            listener.onAudioCapabilitiesChanged(new AudioCapabilities(
                    intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0)));
        }
    };

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void register() {
        context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }
}
