/*
 * Shadows WebView so that HTML printing runs end to end in tests. loadDataWithBaseURL fires the
 * page-load client callbacks and lets the base shadow record the call, which
 * createPrintDocumentAdapter later reads, so a page must be loaded before the adapter is made. The
 * adapter always lays out one page, and onWrite puts the bytes from pdf into the destination
 * descriptor. Both callbacks report cancellation and do nothing more when the signal is already
 * cancelled.
 */
package com.alteren.beilei_app;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the system HTML renderer, which Robolectric's WebView lacks: a page loaded from data finishes loading, and
 * the print adapter lays out one A4 page and writes a small real PDF that holds the page's text.
 */
@Implements(WebView.class)
public class ShadowPrintingWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        performSuccessfulPageLoadClientCallbacks();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        // Tags become spaces, whitespace runs become one space, and the ends are trimmed, so
        // "<p>Hi <b>there</b></p>" gives "Hi there". The text is taken once here, so a page loaded
        // after the adapter exists is not the one it prints.
        String text = getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                    CancellationSignal cancel, LayoutResultCallback callback, Bundle extras) {
                if (cancel.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }
                // One page whatever the new attributes are, and true marks the layout as changed.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).setPageCount(1).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                    WriteResultCallback callback) {
                if (cancel.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                try {
                    // The descriptor stays open: its owner closes it.
                    new FileOutputStream(destination.getFileDescriptor()).write(pdf(text));
                    callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        };
    }

    // One A4 page (595 x 842 pt) showing the text in Helvetica; characters outside ASCII become '?'.
    static byte[] pdf(String text) {
        // Backslashes are escaped before parentheses; in the other order the backslashes added for
        // parentheses would be doubled. For example, "a(b)" followed by a non-ASCII letter becomes
        // a\(b\)?.
        String shown = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        // One text line at x 40, y 800 in 12 pt; nothing wraps, so long text runs past the right
        // edge.
        String content = "BT /F1 12 Tf 40 800 Td (" + shown + ") Tj ET";
        // Object i gets number i+1, so the 2 0 R, 3 0 R, 4 0 R and 5 0 R references rely on this
        // order.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >>"
                        + " /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before the object is appended, and the char count equals the
            // byte count because every char is ASCII. The first object therefore sits at
            // 0000000009, after the 9-char header, and every entry is 20 bytes.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // The byte offset of the xref table, written after startxref.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
