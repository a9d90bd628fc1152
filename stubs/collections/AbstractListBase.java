// Stand-in for the Kotlin stdlib's AbstractList base (size through getSize).
package collections;

import java.io.Serializable;
import java.util.AbstractList;

// Serializable so a subclass can be read back (AbstractList gives the no-arg constructor).
public abstract class AbstractListBase extends AbstractList implements Serializable {
    public AbstractListBase(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
