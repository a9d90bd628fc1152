/*
 * Drives one HTML-to-PDF conversion and holds everything it opens: a hidden WebView, the print
 * adapter, the output descriptor, a temporary file and a timeout task on a main-looper handler.
 * The call handler loads the HTML, PdfWebViewClient reacts to the loaded page, PdfLayoutCallback
 * opens the file and starts the write, and PdfWriteCallback reads the bytes back. pendingResult
 * marks a live conversion; whoever settles it first clears it and calls cleanup.
 */
package app.platform;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PrintDocumentAdapter;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import scheduling.DelayedTask;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

public final class PdfConverter {
    public WebView webView;
    public final Activity activity;
    public PrintDocumentAdapter printAdapter;
    public ParcelFileDescriptor descriptor;
    public final Handler handler;
    public File tempFile;
    public MethodChannel.Result pendingResult;
    public final CancellationSignal cancellation;
    public boolean pageFinished;
    public final DelayedTask timeoutTask;

public PdfConverter(Activity activity) {
    this.activity = activity;
    this.handler = new Handler(Looper.getMainLooper());
    this.cancellation = new CancellationSignal();
    this.timeoutTask = new DelayedTask(14, this);
}

/**
 * The timeout goes first so it cannot run during teardown. Close and onFinish errors are swallowed
 * so the WebView and temp file are still released. Each field is nulled, so a second call only
 * removes the timeout again.
 */
public final void cleanup() {
    boolean z;
    this.handler.removeCallbacks(this.timeoutTask);
    try {
        ParcelFileDescriptor parcelFileDescriptor = this.descriptor;
        if (parcelFileDescriptor != null) {
            parcelFileDescriptor.close();
        }
    } catch (Exception e) {
    }
    this.descriptor = null;
    try {
        PrintDocumentAdapter printDocumentAdapter = this.printAdapter;
        if (printDocumentAdapter != null) {
            printDocumentAdapter.onFinish();
        }
    } catch (Exception e2) {
    }
    this.printAdapter = null;
    WebView webView = this.webView;
    if (webView != null) {
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            z = true;
        } else {
            z = false;
        }
        ViewGroup viewGroup = z ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
        try {
            webView.destroy();
        } catch (Exception e3) {
        }
    }
    this.webView = null;
    File file = this.tempFile;
    if (file != null) {
        file.delete();
    }
    this.tempFile = null;
    this.pageFinished = false;
}

/**
 * The result is taken and cleared before cleanup so later callbacks see the conversion as settled.
 * If it was already null, nothing is reported, but resources are still released.
 */
public final void fail(String message) {
    MethodChannel.Result result = this.pendingResult;
    this.pendingResult = null;
    cleanup();
    if (result != null) {
        result.error("pdf_conversion_failed", message, null);
    }
}
}
