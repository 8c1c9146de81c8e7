/*
 * Computes an MSB-first CRC-32 over byte ranges: the static block precomputes a remainder for each
 * of the 256 byte values, and checksum folds bytes through that table, taking the running value so
 * data can be summed in pieces.
 */
package cn.com.jalmevan.audio;

public class OggCrc {

    private static int[] crc_lookup = new int[256];

    static {
        int i;
        int r;
        for (i = 0; i < crc_lookup.length; i++) {
            r = i << 24;
            for (int j = 0; j < 8; j++) {
                if ((r & 0x80000000) != 0) {
                    r = (r << 1) ^ 0x04c11db7; /* The same as the ethernet
													 * generator polynomial */
                } else {
                    r <<= 1;
                }
            }

            crc_lookup[i] = (r & 0xffffffff);
        }
    }

    public static int checksum(int checksum, final byte[] data, int o, final int bytes) {
        for (int i = o; i < bytes + o; i++)
            checksum = (checksum << 8) ^ crc_lookup[((checksum >>> 24) & 0xff) ^ (data[i] & 0xff)];
        return checksum;
    }
}
