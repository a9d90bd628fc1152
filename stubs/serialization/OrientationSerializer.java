// Stand-in for the scanner plugin's device orientation serializer.
package serialization;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public final class OrientationSerializer {
    public static String serialize(PlatformChannel.DeviceOrientation orientation) {
        return orientation.name();
    }
}
