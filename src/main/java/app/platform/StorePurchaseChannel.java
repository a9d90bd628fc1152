/*
 * Creates the beilei/store_purchase method channel on the given messenger, installs a StoreHandler
 * built with 4 as its handler, and keeps the channel in a field.
 */
package app.platform;

import com.alteren.beilei_app.MainActivity;

import store.StoreHandler;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public final class StorePurchaseChannel {
    public final MethodChannel channel;

public StorePurchaseChannel(MainActivity mainActivity, BinaryMessenger binaryMessenger) {
    MethodChannel methodChannel = new MethodChannel(binaryMessenger, "beilei/store_purchase");
    this.channel = methodChannel;
    methodChannel.setMethodCallHandler(new StoreHandler(4));
}
}
