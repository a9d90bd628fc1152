// Stand-in for the Kotlin library's collection functions (obfuscated w8.j_2).
package w8;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class j_2 {
    // first()
    public static Object l(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    // toList(): a copy
    public static List z(Iterable items) {
        ArrayList copy = new ArrayList();
        for (Object item : items) {
            copy.add(item);
        }
        return copy;
    }

    // joinToString; mask bits 1, 2, 4 and 8 take the default separator, prefix, postfix and no transform
    public static String q(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, j9.l_2 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            transform = null;
        }
        StringBuilder text = new StringBuilder(prefix);
        CharSequence before = "";
        for (Object item : items) {
            text.append(before).append(transform == null ? item : transform.b(item));
            before = separator;
        }
        return text.append(postfix).toString();
    }
}
