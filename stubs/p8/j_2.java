// Stand-in for the window library's layout listener (obfuscated p8.j_2, kind 2): offers each value to the producer.
package p8;

import java.util.function.Consumer;

public final class j_2 implements Consumer {
    public final w9.u_2 producer;

    public j_2(int kind, w9.u_2 producer) {
        this.producer = producer;
    }

    @Override
    public void accept(Object value) {
        producer.l(value);
    }
}
