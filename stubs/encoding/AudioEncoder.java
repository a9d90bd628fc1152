// Stand-in for the recorder plugin's audio encoder; it writes the PCM it is given to an output.
package encoding;

import java.io.ByteArrayOutputStream;

public final class AudioEncoder {
    public final ByteArrayOutputStream output;
    public boolean started;

    public AudioEncoder(ByteArrayOutputStream output) {
        this.output = output;
    }

    public void start() {
        started = true;
    }

    public void encode(byte[] bytes) {
        if (!started) {
            throw new IllegalStateException("Encoder not started");
        }
        output.write(bytes, 0, bytes.length);
    }

    public void stop() {
        started = false;
    }
}
