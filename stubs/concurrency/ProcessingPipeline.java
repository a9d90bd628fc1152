// Stand-in for the camera library's processing pipeline, rebuilt from a dispatcher and its settings.
package concurrency;

import events.EventDispatcher;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class ProcessingPipeline {
    public final AtomicReference current = new AtomicReference();
    public Object settings;

    // A stage: the dispatcher, the settings and its depth in the pipeline.
    public Object build(EventDispatcher dispatcher, Object settings, int depth) {
        return Arrays.asList(dispatcher, settings, depth);
    }
}
