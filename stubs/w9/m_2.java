// Stand-in for the coroutine library's closed channel result (obfuscated w9.m_2).
package w9;

public final class m_2 extends n_2 {
    // null when closed normally
    public final Throwable cause;

    public m_2(Throwable cause) {
        this.cause = cause;
    }
}
