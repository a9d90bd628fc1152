// Stand-in for the media player's receiver of audio capabilities.
package audio;

public final class CapabilitiesReceiver {
    public Object routedDevice;
    public Object context;
    public Object attributes;
    public DeviceCapabilities capabilities;

    public void onCapabilitiesChanged(DeviceCapabilities changed) {
        if (capabilities == null || capabilities.deviceType != changed.deviceType) {
            capabilities = changed;
        }
    }
}
