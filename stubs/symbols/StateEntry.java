// Stand-in for the coroutine library's named marker object; markers compare by reference.
package symbols;

public final class StateEntry {
    public final String name;

    public StateEntry(int kind, String name, boolean flag) {
        this.name = name;
    }
}
