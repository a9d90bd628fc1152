// Stand-in for the scanner plugin's controller (the analyze call waiting for its reply).
package scanner;

import io.flutter.plugin.common.MethodChannel;

public final class ScannerController {
    public MethodChannel.Result pendingResult;
}
