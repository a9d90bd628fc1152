// Stand-in for the camera library's lazily made value that releases its owner's resource once.
package value;

public final class MemoValue {
    public final Object lock = new Object();
    public final Owner owner;
    public boolean released;

    public MemoValue(Owner owner) {
        this.owner = owner;
    }
}
