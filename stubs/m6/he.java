// Stand-in for the coroutine library's awaitClose (obfuscated m6.he).
package m6;

import kotlin.Unit;

public final class he {
    // Waits until the producer's channel closes, then runs block and resumes cont.
    public static Object a(w9.u_2 producer, y4.i_2 block, z8.c_2 cont) {
        if (producer.channel.invokeOnClose(cause -> {
            block.run();
            cont.resumeWith(Unit.INSTANCE);
            return null;
        })) {
            return a9.a_2.COROUTINE_SUSPENDED;
        }
        block.run();
        return Unit.INSTANCE;
    }
}
