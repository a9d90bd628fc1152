// Stand-in for gson's constructor lookup (unsafe allocation and no-args constructors).
package com.google.gson.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorConstructor {
    // Allocates an instance without running any constructor.
    public static Object e(Class type) {
        // Tries only sun.misc.Unsafe; gson's allocator also falls back to other platform hooks,
        // such as on older Android.
        try {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create instance of " + type, e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    public static Object s(Constructor constructor) {
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to invoke constructor " + constructor, e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }
}
