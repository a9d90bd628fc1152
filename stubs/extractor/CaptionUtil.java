// Stand-in for the media extractor's CEA-608/708 caption helper.
package extractor;

import java.util.Arrays;
import java.util.function.ObjLongConsumer;

import common.ReadBuffer;

public final class CaptionUtil {
    // Walks SEI messages; registered user data (type 4) holding ATSC "GA94" cc_data goes to consumeDirect.
    public static void consume(long timeUs, ReadBuffer buf, ObjLongConsumer<byte[]>[] outputs) {
        byte[] d = buf.data;
        while (buf.limit - buf.position > 1) {
            int type = readSum(buf);
            int size = readSum(buf);
            int next = buf.position + size;
            if (next > buf.limit) {
                return;
            }
            int p = buf.position;
            // Only the ATSC provider code is accepted here; CeaUtil also accepts DirecTV's.
            if (type == 4 && size >= 8 && (d[p] & 0xFF) == 181 && d[p + 1] == 0 && d[p + 2] == 49
                    && d[p + 3] == 'G' && d[p + 4] == 'A' && d[p + 5] == '9' && d[p + 6] == '4' && d[p + 7] == 3) {
                buf.position = p + 8;
                consumeDirect(timeUs, buf, outputs);
            }
            buf.position = next;
        }
    }

    // cc_data: a header byte (cc_count in its low 5 bits), a reserved byte, then cc_count 3-byte packets.
    public static void consumeDirect(long timeUs, ReadBuffer buf, ObjLongConsumer<byte[]>[] outputs) {
        // The process_cc_data_flag bit is not checked here; CeaUtil skips cc_data that has it
        // clear.
        int from = buf.position + 2;
        int end = from + (buf.data[buf.position] & 0x1F) * 3;
        byte[] cc = Arrays.copyOfRange(buf.data, from, end);
        buf.position = end;
        for (ObjLongConsumer<byte[]> output : outputs) {
            output.accept(cc, timeUs);
        }
    }

    // SEI type and size: a run of 0xFF bytes, each adding 255, ended by the last byte.
    private static int readSum(ReadBuffer buf) {
        int sum = 0;
        int b;
        do {
            b = buf.data[buf.position++] & 0xFF;
            sum += b;
        } while (b == 0xFF && buf.position < buf.limit);
        return sum;
    }
}
