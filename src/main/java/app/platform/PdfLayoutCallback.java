/*
 * Layout callback for the print adapter. A cancel or a failure ends the conversion with an error,
 * and a finished layout creates the temporary PDF and starts writing every page into it.
 */
package app.platform;

import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;

public final class PdfLayoutCallback extends android.print.a_2 {
    public final PdfConverter converter;
    public final PrintDocumentAdapter adapter;

public PdfLayoutCallback(PdfConverter converter, PrintDocumentAdapter adapter) {
    this.converter = converter;
    this.adapter = adapter;
}

@Override
public final void onLayoutCancelled() {
    this.converter.fail("PDF conversion cancelled");
}

@Override
public final void onLayoutFailed(CharSequence error) {
    this.converter.fail("Unable to lay out the PDF");
}

@Override
public final void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
    PdfConverter converter = this.converter;
    // A null result means the conversion has already ended, so no file is created.
    if (converter.pendingResult == null) {
        return;
    }
    try {
        File fileCreateTempFile = File.createTempFile("exampleapp-analysis-", ".pdf", converter.activity.getCacheDir());
        // These are stored before onWrite so fail or cleanup can close and delete them if a later
        // step goes wrong. The document info and changed flag are not used.
        converter.tempFile = fileCreateTempFile;
        ParcelFileDescriptor parcelFileDescriptorOpen = ParcelFileDescriptor.open(fileCreateTempFile, 872415232);
        converter.descriptor = parcelFileDescriptorOpen;
        this.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, parcelFileDescriptorOpen, converter.cancellation, new PdfWriteCallback(converter, parcelFileDescriptorOpen, fileCreateTempFile));
    } catch (Exception e) {
        converter.fail("Unable to create the PDF");
    }
}
}
