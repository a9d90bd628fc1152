/*
 * Packs raw AAC frames into self-contained ADTS frames by prefixing each with a 7-byte header
 * built from the profile, frequency index and channel count fixed at construction. wrapFrame works
 * regardless of lifecycle state, while the other methods only track state: one track, index 0, may
 * be added before start, and samples are checked against it after start, with misuse logged
 * through AssertionLog rather than thrown.
 */
package app.adts;

import android.media.MediaCodec;
import android.media.MediaFormat;

import checks.AssertionLog;

import java.nio.ByteBuffer;
import java.util.Arrays;

import text.HashUtils;

import audio.AudioUtil;

/**
 * ADTS container writer.
 */
public final class AdtsWriter implements Muxer {
    /**
     * Index of the only track; it stays -1 until addTrack claims track 0.
     */
    public int track;

    public boolean started;

    public final int sampleRateIndex;
    public final int profile;
    public final int channelCount;

    /**
     * Sampling frequencies in ADTS index order, searched by AudioUtil.indexOf to fill the 4-bit
     * frequency field.
     */
    public final int[] sampleRates;

    public AdtsWriter(int sampleRateIndex, int profile, int channelCount) {
        this.sampleRateIndex = sampleRateIndex;
        this.profile = profile;
        this.channelCount = channelCount;

        this.sampleRates = new int[]{
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000
        };

        track = -1;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final byte[] wrapFrame(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        // Throws NullPointerException on a null bufferInfo; its contents are not otherwise used.
        bufferInfo.getClass();
        // The 13-bit frame length counts header plus payload, e.g. 364 payload bytes give 371, so
        // byte 3 gets 371>>11 = 0, byte 4 gets 371>>3 = 46 and byte 5 gets (3<<5)+0x1F = 127.
        int totalLen = (buffer.remaining()) + 7;

        /*
         * ADTS header (7 bytes, no CRC):
         *
         * bits | field
         * -----|------------------------------------------
         * 12   | sync word: 0xFFF
         * 1    | MPEG version: 1 (MPEG-2)
         * 2    | layer: 00
         * 1    | protection absent: 1 (no CRC)
         * 2    | profile (object type - 1)
         * 4    | sampling frequency index
         * 1    | private bit: 0
         * 3    | channel configuration
         * 1    | original/copy: 0
         * 1    | home: 0
         * 1    | copyright ID bit: 0
         * 1    | copyright ID start: 0
         * 13   | frame length, header included
         * 11   | buffer fullness: 0x7FF (VBR)
         * 2    | number of AAC frames - 1: 0
         */

        final byte[] adts = {
                -1,
                (byte) 249, //1111 1 00 1
                (byte) ((profile - 1 << 6) + (AudioUtil.indexOf(sampleRateIndex, sampleRates) << 2) + (channelCount >> 2)),
                (byte) (((channelCount & 3) << 6) + (totalLen >> 11)),
                (byte) ((totalLen & 0x7FF) >> 3),
                (byte) (((totalLen & 7) << 5) + 0x1F),
                (byte) 0xFC//111111 00
        };

        // Reading drains the buffer, leaving the caller's position at its limit.
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out, 0, out.length);

        // copyOf pads the header with zeros out to totalLen, then the payload fills from offset 7.
        byte[] data = Arrays.copyOf(adts, totalLen);
        System.arraycopy(out, 0, data, 7, out.length);
        return data;
    }

    @Override
    public final int addTrack(MediaFormat mediaFormat) {
        mediaFormat.getClass();
        // Only the first call before start yields a real track; later calls log and still return
        // 0.
        if (!started) {
            if (track < 0) {
                track = 0;
                return track;
            } else {
                AssertionLog.log("Track already added");
            }
        } else {
            AssertionLog.log("Container already started");
        }
        return 0;
    }

    @Override
    public final void writeSampleData(int track, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        bufferInfo.getClass();

        // Checks call order and track id only, logging each failure instead of throwing.
        if (!started)
            AssertionLog.log("Container not started");
        else if (this.track >= 0) {
            if (this.track != track)
                AssertionLog.log(HashUtils.prefixWith(track, "Invalid track: "));
        } else
            AssertionLog.log("No track has been added");
    }

    @Override
    public final void release() {
        // Clears the flag so start can succeed again; does nothing if never started.
        if (started) {
            if (started) {
                started = false;
            } else
                AssertionLog.log("Container not started");
        }
    }

    @Override
    public final void start() {
        if (!started)
            started = true;
        else AssertionLog.log("Container already started");
    }
}
