/*
 * Write callback for the print adapter. A finished write is read back from the temporary file and
 * sent as the result. Cancels, failures and read errors end the conversion with an error.
 */
package app.platform;

import android.os.ParcelFileDescriptor;
import android.print.PageRange;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import kotlin.io.FilesKt;

public final class PdfWriteCallback extends android.print.b_2 {
    public final PdfConverter converter;
    public final ParcelFileDescriptor descriptor;
    public final File file;

public PdfWriteCallback(PdfConverter converter, ParcelFileDescriptor descriptor, File file) {
    this.converter = converter;
    this.descriptor = descriptor;
    this.file = file;
}

@Override
public final void onWriteCancelled() {
    this.converter.fail("PDF conversion cancelled");
}

@Override
public final void onWriteFailed(CharSequence error) {
    this.converter.fail("Unable to write the PDF");
}

@Override
public final void onWriteFinished(PageRange[] pages) {
    PdfConverter converter = this.converter;
    if (converter.pendingResult == null) {
        return;
    }
    try {
        // The descriptor is closed and cleared on the converter here, so cleanup does not close it
        // again.
        this.descriptor.close();
        converter.descriptor = null;
        byte[] bytes = FilesKt.readBytes(this.file);
        // Fewer than five bytes counts as empty, so a zero-byte file fails here.
        if (bytes.length < 5) {
            converter.fail("The PDF is empty");
            return;
        }
        MethodChannel.Result result = converter.pendingResult;
        converter.pendingResult = null;
        // Cleanup deletes the temp file, but only after its bytes are already in memory.
        converter.cleanup();
        if (result != null) {
            result.success(bytes);
        }
    } catch (Exception e) {
        converter.fail("Unable to read the PDF");
    }
}
}
