// Stand-in for the media extractor's caption reader (its track outputs).
package reader;

import java.util.function.ObjLongConsumer;

public final class ReadContext {
    public ObjLongConsumer<byte[]>[] outputs;
}
