// Stand-in for the Kotlin library's file-system exception of a copy target (bundled as mlkit v0_2).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.io.File;

public final class v0_2 extends g9.b_2 {
    public v0_2(File file, File other, String reason) {
        super(file, other, reason);
    }
}
