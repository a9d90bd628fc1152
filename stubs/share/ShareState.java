// Stand-in for the share plugin's callback state (also o8.a_2's V).
package share;

import java.util.concurrent.atomic.AtomicBoolean;

import io.flutter.plugin.common.MethodChannel;

public final class ShareState {
    public final AtomicBoolean finished = new AtomicBoolean();
    public MethodChannel.Result pendingResult;
}
