// Stand-in for the coroutine library's continuation (obfuscated z8.c_2).
package z8;

public interface c_2 {
    // a job, or h_2.U
    Object getContext();

    // the value, or a v8.g when it failed
    void resumeWith(Object result);
}
