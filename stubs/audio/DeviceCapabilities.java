// Stand-in for the media player's audio capabilities of an output device.
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;

import attributes.PlaybackAttributes;

public final class DeviceCapabilities {
    public final int deviceType;

    private DeviceCapabilities(int deviceType) {
        this.deviceType = deviceType;
    }

    public static DeviceCapabilities forDevice(Context context, PlaybackAttributes attributes, AudioDeviceInfo device) {
        return new DeviceCapabilities(device.getType());
    }
}
