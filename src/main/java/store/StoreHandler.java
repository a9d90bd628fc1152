/*
 * Answers each call on its channel exactly once, with a store_unavailable error whose details are
 * the called method's name, so Dart always gets an error and never a success.
 */
package store;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handler of the store channel (kind 4). This host has no store: every call is answered once, as
 * unavailable, and never as bought.
 */
public final class StoreHandler implements MethodChannel.MethodCallHandler {
    public final int kind;

    public StoreHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (this.kind) {
            case 4:
                result.error("store_unavailable", "No store is available on this device", call.method);
                return;
            default:
                // Any kind other than 4 reports the method as not implemented instead of answering
                // with the store error.
                result.notImplemented();
        }
    }
}
