/*
 * Defines the calls a container writer takes: register a track with addTrack, start, pass encoded
 * samples to writeSampleData, then release.
 */
package app.adts;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.system.ErrnoException;

import java.io.IOException;
import java.nio.ByteBuffer;

import errors.UnsupportedException;

/**
 * Media container muxer.
 */
public interface Muxer {

    /**
     * Accepts any non-null format by default; getClass throws NullPointerException on null.
     */
    default boolean supportsFormat(MediaFormat format) {
        format.getClass();//NPE cheking trick
        return true;
    }

    default boolean isReady() {
        return false;
    }

    /**
     * By default frame wrapping is unsupported and throws, after the same null check on bf.
     */
    default byte[] wrapFrame(ByteBuffer bb, MediaCodec.BufferInfo bf) {
        bf.getClass();
        throw new UnsupportedException("An operation is not implemented.");
    }

    default void setConfig(byte[] codecConfig) throws ErrnoException, IOException {}

    int addTrack(MediaFormat mediaFormat);

    void start();

    void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) throws ErrnoException, IOException;

    void release();
}
