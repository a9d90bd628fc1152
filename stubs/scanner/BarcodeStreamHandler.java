// Stand-in for the scanner plugin's barcode stream handler.
package scanner;

import io.flutter.plugin.common.EventChannel;

public final class BarcodeStreamHandler {
    public EventChannel.EventSink eventSink;
}
