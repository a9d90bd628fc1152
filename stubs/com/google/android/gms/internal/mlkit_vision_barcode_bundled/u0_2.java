// Stand-in for ML Kit's bundled protobuf size helper (obfuscated u0_2).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class u0_2 {
    // Bytes of the value as an unsigned varint (1 to 5).
    public static int a(int value) {
        int size = 1;
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }
}
