// Stand-in for an audio plugin's generated API, which keeps the system audio manager.
package app.task;

import android.media.AudioManager;

public final class GeneratedAndroidAudioManager {
    public static AudioManager audioManager;
}
