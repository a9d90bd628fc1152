// Stand-in for a plugin's posted update: sends the new value to the target's sink.
package common;

public final class Update implements Runnable {
    public final ChannelTarget target;
    public final Object value;
    public final int kind;

    public Update(ChannelTarget target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target.sink != null) {
            target.sink.success(value);
        }
    }
}
