// Stand-in for a plugin's pending channel reply.
package channel;

import io.flutter.plugin.common.MethodChannel;

public final class PendingResult {
    public final MethodChannel.Result result;

    public PendingResult(MethodChannel.Result result) {
        this.result = result;
    }
}
