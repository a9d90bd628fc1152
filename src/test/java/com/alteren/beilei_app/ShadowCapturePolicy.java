/*
 * Stands in for AudioManager's capture-policy calls under Robolectric: the setter writes the
 * static policy unless the static refused flag is set, and the getter returns it, starting from
 * ALLOW_CAPTURE_BY_ALL.
 */
package com.alteren.beilei_app;

import android.media.AudioAttributes;
import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Keeps the app's audio capture policy, which Robolectric's AudioManager does not. As on a device, it is one
 * value for the whole app, whichever AudioManager sets it.
 */
@Implements(AudioManager.class)
public class ShadowCapturePolicy extends ShadowAudioManager {
    public static int policy = AudioAttributes.ALLOW_CAPTURE_BY_ALL;
    // Set by a test to play a device on which the policy does not take.
    public static boolean refused;

    @Implementation(minSdk = 29)
    protected void setAllowedCapturePolicy(int capturePolicy) {
        // While refused is true the call is dropped without any error, so a later get still
        // returns the earlier policy.
        if (!refused) {
            policy = capturePolicy;
        }
    }

    @Implementation(minSdk = 29)
    protected int getAllowedCapturePolicy() {
        return policy;
    }
}
