/*
 * Turns a WAV recording into an AMR-NB file next to it and returns the new path. readPcm checks
 * the 44-byte header and returns the sample bytes after it. convertWavToAmr feeds those bytes to a
 * MediaCodec encoder and writes each encoded frame after the AMR file header, until the encoder
 * signals end of stream. The codec is released on every path, including failures.
 */
package com.galvanix.openitemsdk.ivr;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * Converts a recording to AMR-NB before upload: the WAV file (16-bit PCM, 8 kHz mono) is encoded
 * with the platform's AMR-NB encoder into a .amr file beside it, whose path is returned. Throws
 * when the WAV is in another form or the device has no encoder.
 */
public class AudioProcessHelper {

    private static final int SAMPLE_RATE = 8000;
    /**
     * Each dequeue waits up to 10 ms, so the loop polls rather than blocking.
     */
    private static final long TIMEOUT_US = 10000;

    public static String convertWavToAmr(String wavPath) throws IOException {
        byte[] pcm = readPcm(wavPath);
        // Replaces the extension after the last dot; for example, /rec/call.wav gives
        // /rec/call.amr. The path must contain a dot.
        String amrPath = wavPath.substring(0, wavPath.lastIndexOf('.')) + ".amr";

        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, SAMPLE_RATE, 1);
        // 12.2 kbit/s is the highest AMR-NB mode.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 12200);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_NB);
        try (FileOutputStream out = new FileOutputStream(amrPath)) {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // "#!AMR\n" is the magic that starts a single-channel AMR-NB storage file; the
            // encoder's frames follow it unchanged.
            out.write("#!AMR\n".getBytes("US-ASCII"));
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int offset = 0;
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffer(inIndex);
                        // Each input buffer takes as much PCM as fits. For example, with 4096-byte
                        // buffers, 160,000 bytes (10 s) fill 39 buffers plus a last one of 256
                        // bytes. An empty WAV queues one zero-length buffer.
                        int size = Math.min(input.remaining(), pcm.length - offset);
                        input.put(pcm, offset, size);
                        offset += size;
                        inputDone = offset >= pcm.length;
                        // The last chunk carries END_OF_STREAM so the encoder flushes and flags
                        // its final output.
                        codec.queueInputBuffer(inIndex, 0, size, 0, inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                // Negative indexes (try again later, format or buffer changes) are skipped, and
                // the loop polls again.
                if (outIndex >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(outIndex);
                    byte[] frame = new byte[info.size];
                    output.get(frame);
                    out.write(frame);
                    codec.releaseOutputBuffer(outIndex, false);
                    // Only the output end-of-stream flag ends the loop, so every frame is written
                    // first.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
                }
            }
        } finally {
            codec.release();
        }
        return new File(amrPath).getPath();
    }

    /** The PCM samples of a 16-bit, 8 kHz, mono WAV file. */
    private static byte[] readPcm(String wavPath) throws IOException {
        try (RandomAccessFile wav = new RandomAccessFile(wavPath, "r")) {
            byte[] header = new byte[44];
            wav.readFully(header);
            ByteBuffer le = ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            // Offset 22 holds the channel count, 24 the sample rate and 34 the bits per sample,
            // all little-endian.
            if (!new String(header, 0, 4, "US-ASCII").equals("RIFF") || le.getShort(22) != 1
                    || le.getInt(24) != SAMPLE_RATE || le.getShort(34) != 16) {
                throw new IOException("Not a 16-bit 8 kHz mono WAV: " + wavPath);
            }
            // Everything after the 44-byte header is treated as samples; for example, a
            // 160,044-byte file gives 160,000 PCM bytes.
            byte[] pcm = new byte[(int) (wav.length() - 44)];
            wav.readFully(pcm);
            return pcm;
        }
    }
}
