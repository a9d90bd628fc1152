// Stand-in for the printing plugin's print request: its job and the callback told when it ends.
package app.task;

import android.print.PrintJob;

public final class PrintTask {
    public final PrintCallback callback;
    public PrintJob job;

    public PrintTask(PrintCallback callback) {
        this.callback = callback;
    }
}
