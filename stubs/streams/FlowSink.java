// Stand-in for the media library's chunk sink.
package streams;

import chunks.ChunkInfo;

public interface FlowSink {
    void submit(ChunkInfo info);
}
