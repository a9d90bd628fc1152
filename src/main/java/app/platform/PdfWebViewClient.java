/*
 * Continues the conversion once the hidden page has loaded, and turns a renderer crash into a
 * conversion error.
 */
package app.platform;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.task.TaskRunnable;

public final class PdfWebViewClient extends WebViewClient {
    public final PdfConverter converter;

public PdfWebViewClient(PdfConverter converter) {
    this.converter = converter;
}

@Override
public final void onPageFinished(WebView view, String url) {
    PdfConverter converter = this.converter;
    // Only the first onPageFinished of a live conversion posts the next step; cleanup resets the
    // flag.
    if (converter.pageFinished || converter.pendingResult == null) {
        return;
    }
    converter.pageFinished = true;
    converter.handler.post(new TaskRunnable(18, converter, view));
}

@Override
public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    this.converter.fail("The system HTML renderer stopped");
    // Returning true tells WebView the crash was handled.
    return true;
}
}
