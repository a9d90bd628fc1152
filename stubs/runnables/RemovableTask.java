// Stand-in for a plugin's delayed dialog close.
package runnables;

import android.app.Dialog;

public final class RemovableTask implements Runnable {
    public Dialog dialog;

    @Override
    public void run() {
        dialog.dismiss();
    }
}
