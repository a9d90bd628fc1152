/*
 * A Runnable whose action is chosen by kind only when it runs. Kind 14 casts target to
 * PdfConverter and fails that conversion with a timeout message.
 */
package scheduling;

import app.platform.PdfConverter;

/**
 * A task posted to run later, chosen by kind: 14 fails the PDF conversion it holds as timed out.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                ((PdfConverter) this.target).fail("PDF conversion timed out");
                return;
            default:
                // Any other kind throws only when run, not when the task is built or posted, so a
                // wrong kind surfaces on the thread that runs it.
                throw new IllegalStateException("Unknown delayed task kind " + this.kind);
        }
    }
}
