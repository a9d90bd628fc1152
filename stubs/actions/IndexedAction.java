// Stand-in for a library's indexed action entry.
package actions;

public final class IndexedAction {
    public final int index;
    public final ActionTarget target;

    public IndexedAction(int index, ActionTarget target) {
        this.index = index;
        this.target = target;
    }
}
