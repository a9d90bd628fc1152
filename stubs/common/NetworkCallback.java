// Stand-in for the media player's connectivity receiver: each broadcast re-reads the network type.
package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.task.TaskRunnable;

public final class NetworkCallback extends BroadcastReceiver {
    public final int kind;
    public final NetworkStateTracker tracker;

    public NetworkCallback(int kind, NetworkStateTracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        tracker.executor.execute(new TaskRunnable(context, 10, this));
    }
}
