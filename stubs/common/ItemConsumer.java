// Stand-in for the media library's item consumer.
package common;

public interface ItemConsumer {
    void accept(Object data);
}
