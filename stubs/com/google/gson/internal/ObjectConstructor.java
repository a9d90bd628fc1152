// Stand-in for gson's object constructor.
package com.google.gson.internal;

public interface ObjectConstructor {
    Object construct();
}
