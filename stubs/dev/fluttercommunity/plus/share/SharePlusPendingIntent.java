// Stand-in for the share plugin's chooser receiver: keeps the component the user picked.
package dev.fluttercommunity.plus.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SharePlusPendingIntent extends BroadcastReceiver {
    public static Object chosen;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps the ComponentName itself, where share_plus stores its flattened string.
        chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    }
}
