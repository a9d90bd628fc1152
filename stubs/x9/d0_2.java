// Stand-in for the coroutine library's sharing command (obfuscated x9.d0_2).
package x9;

public enum d0_2 {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
