// Stand-in for the printing plugin's result callback.
package app.task;

public interface PrintCallback {
    void onFinished(PrintTask task, boolean completed, String error);
}
