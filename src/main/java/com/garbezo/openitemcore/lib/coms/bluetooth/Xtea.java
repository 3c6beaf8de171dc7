/*
 * Runs XTEA rounds over one 64-bit block, using a 128-bit key held as four 32-bit words. The key
 * and the round count are instance state, and encrypt and decrypt must share both. encrypt(String)
 * reads hex as big-endian words. The byte methods read the first 8 bytes little-endian and
 * overwrite them in place. Unsigned 32-bit arithmetic is kept in longs by masking with
 * 4294967295L, which is 2^32 − 1.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth;

public class Xtea {
    /**
     * Four key words; each half-round picks one by two bits of the running sum.
     */
    long[] key = new long[4];
    String DELTA = "9E3779B9";
    /**
     * Rounds per call; each iteration updates both halves, and zero or less leaves the words
     * unchanged.
     */
    int cycles = 32;

    public Xtea() {
    }

    public Xtea(String argHexKey) {
        this.setKey(argHexKey);
    }

    public Xtea(String argHexKey, int argCycles) {
        this.setKey(argHexKey);
        this.setCycles(argCycles);
    }

    public Xtea(byte[] argByteKey) {
        this.setKey(argByteKey);
    }

    public Xtea(byte[] argByteKey, int argCycles) {
        this.setKey(argByteKey);
        this.setCycles(argCycles);
    }

    /**
     * Reads 8-digit hex chunks as key words, and everything from index 24 on becomes key[3]. A
     * string of 24 characters or fewer makes substring or parseLong throw.
     */
    public void setKey(String argHexKey) {
        this.key[0] = Long.parseLong(argHexKey.substring(0, 8), 16);
        this.key[1] = Long.parseLong(argHexKey.substring(8, 16), 16);
        this.key[2] = Long.parseLong(argHexKey.substring(16, 24), 16);
        this.key[3] = Long.parseLong(argHexKey.substring(24), 16);
    }

    /**
     * Packs 16 bytes little-endian, so bytes 01 02 03 04 give key[0] = 0x04030201. Fewer than 16
     * bytes throws ArrayIndexOutOfBoundsException.
     */
    public void setKey(byte[] argByteKey) {
        this.key[0] = (long)(255 & argByteKey[0] | (255 & argByteKey[1]) << 8 | (255 & argByteKey[2]) << 16 | (255 & argByteKey[3]) << 24);
        this.key[1] = (long)(255 & argByteKey[4] | (255 & argByteKey[5]) << 8 | (255 & argByteKey[6]) << 16 | (255 & argByteKey[7]) << 24);
        this.key[2] = (long)(255 & argByteKey[8] | (255 & argByteKey[9]) << 8 | (255 & argByteKey[10]) << 16 | (255 & argByteKey[11]) << 24);
        this.key[3] = (long)(255 & argByteKey[12] | (255 & argByteKey[13]) << 8 | (255 & argByteKey[14]) << 16 | (255 & argByteKey[15]) << 24);
    }

    public void setCycles(int argCycles) {
        this.cycles = argCycles;
    }

    public String encrypt(String argHexString) {
        long delta = Long.parseLong(this.DELTA, 16) & 4294967295L;
        // Reads only the first 16 hex digits: "0011223344556677" gives v0 = 0x00112233 and v1 =
        // 0x44556677.
        long v0 = (Long.parseLong(argHexString.substring(0, 2), 16) << 24) + (Long.parseLong(argHexString.substring(2, 4), 16) << 16) + (Long.parseLong(argHexString.substring(4, 6), 16) << 8) + Long.parseLong(argHexString.substring(6, 8), 16);
        long v1 = (Long.parseLong(argHexString.substring(8, 10), 16) << 24) + (Long.parseLong(argHexString.substring(10, 12), 16) << 16) + (Long.parseLong(argHexString.substring(12, 14), 16) << 8) + Long.parseLong(argHexString.substring(14, 16), 16);
        long sum = 0L;

        for(int i = 0; i < this.cycles; ++i) {
            // Because + binds tighter than ^, the mixed half is xored with key word plus sum. The
            // key index uses sum's low two bits before delta is added, and bits 11–12 after.
            v0 = v0 + ((v1 << 4 & 4294967295L ^ v1 >>> 5) + v1 ^ this.key[(int)(sum & 3L)] + sum) & 4294967295L;
            sum += delta;
            v1 = v1 + ((v0 << 4 & 4294967295L ^ v0 >>> 5) + v0 ^ this.key[(int)(sum >>> 11 & 3L)] + sum) & 4294967295L;
        }

        // Both words stay below 2^32, so the result is always 16 uppercase hex digits.
        return String.format("%08X%08X", v0, v1);
    }

    /**
     * Runs the same round steps on bytes 0–7, read little-endian. The array passed in is
     * overwritten and returned.
     */
    public byte[] encrypt(byte[] argBytes) {
        long delta = Long.parseLong(this.DELTA, 16);
        long v0 = (long)(255 & argBytes[0] | (255 & argBytes[1]) << 8 | (255 & argBytes[2]) << 16 | (255 & argBytes[3]) << 24) & 4294967295L;
        long v1 = (long)(255 & argBytes[4] | (255 & argBytes[5]) << 8 | (255 & argBytes[6]) << 16 | (255 & argBytes[7]) << 24) & 4294967295L;
        long sum = 0L;

        for(int i = 0; i < this.cycles; ++i) {
            v0 = v0 + ((v1 << 4 ^ v1 >>> 5) + v1 ^ sum + this.key[(int)(sum & 3L)]) & 4294967295L;
            sum += delta;
            v1 = v1 + ((v0 << 4 ^ v0 >>> 5) + v0 ^ sum + this.key[(int)(sum >>> 11 & 3L)]) & 4294967295L;
        }

        argBytes[0] = (byte)((int)(v0 & 255L));
        argBytes[1] = (byte)((int)(v0 >>> 8 & 255L));
        argBytes[2] = (byte)((int)(v0 >>> 16 & 255L));
        argBytes[3] = (byte)((int)(v0 >>> 24 & 255L));
        argBytes[4] = (byte)((int)(v1 & 255L));
        argBytes[5] = (byte)((int)(v1 >>> 8 & 255L));
        argBytes[6] = (byte)((int)(v1 >>> 16 & 255L));
        argBytes[7] = (byte)((int)(255L & v1 >>> 24));
        return argBytes;
    }

    /**
     * Undoes encrypt(byte[]) under the same key and cycles by running the rounds backwards, v1
     * before v0, with subtraction. The int casts keep the low 32 bits.
     */
    public byte[] decrypt(byte[] argBytes) {
        long delta = Long.parseLong(this.DELTA, 16);
        int v0 = 255 & argBytes[0] | (255 & argBytes[1]) << 8 | (255 & argBytes[2]) << 16 | (255 & argBytes[3]) << 24;
        int v1 = 255 & argBytes[4] | (255 & argBytes[5]) << 8 | (255 & argBytes[6]) << 16 | (255 & argBytes[7]) << 24;
        // Starts sum where encrypt ends, at cycles times delta, so each round reuses its mirror's
        // key indices.
        long sum = (long)this.cycles * delta;

        for(int i = 0; i < this.cycles; ++i) {
            v1 = (int)((long)v1 - ((v0 << 4 ^ v0 >>> 5) + v0 ^ this.key[(int)(sum >>> 11 & 3L)] + sum));
            sum -= delta;
            v0 = (int)((long)v0 - ((v1 << 4 ^ v1 >>> 5) + v1 ^ this.key[(int)(sum & 3L)] + sum));
        }

        argBytes[0] = (byte)(v0 & 255);
        argBytes[1] = (byte)(v0 >>> 8 & 255);
        argBytes[2] = (byte)(v0 >>> 16 & 255);
        argBytes[3] = (byte)(v0 >>> 24 & 255);
        argBytes[4] = (byte)(v1 & 255);
        argBytes[5] = (byte)(v1 >>> 8 & 255);
        argBytes[6] = (byte)(v1 >>> 16 & 255);
        argBytes[7] = (byte)(v1 >>> 24 & 255);
        return argBytes;
    }

    /**
     * Matches the 8 bytes the byte methods read and write.
     */
    public int getBlockSize() {
        return 8;
    }

    /**
     * Matches the 16 bytes setKey(byte[]) reads.
     */
    public int getKeySize() {
        return 16;
    }
}
