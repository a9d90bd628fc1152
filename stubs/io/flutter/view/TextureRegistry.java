// Stand-in for Flutter's texture registry: only the surface producer that a camera preview draws into.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        // Told about the producer's surface life; the preview's callback implements it.
        interface Callback {
        }
    }
}
