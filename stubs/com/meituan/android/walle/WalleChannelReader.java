// Stand-in for meituan Walle: reads the channel that the packaging tool wrote into the APK Signing
// Block of the installed apk (a JSON value under id 0x71777777); without one it answers the given
// default.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        String channel = null;
        try {
            String apk = context.getApplicationInfo().sourceDir;
            if (apk != null && new File(apk).isFile()) {
                String json = readChannelBlock(new File(apk));
                if (json != null) {
                    channel = new JSONObject(json).optString("channel", null);
                }
            }
        } catch (Exception ignored) {
            // A damaged or unsigned apk carries no channel.
        }
        return channel == null || channel.isEmpty() ? defaultChannel : channel;
    }

    /** The value stored under the channel id in the apk's signing block, or null. */
    private static String readChannelBlock(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            int tail = (int) Math.min(length, 0xFFFF + 22);
            ByteBuffer end = read(file, length - tail, tail);
            long cdOffset = -1;
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) == 0x06054b50) {
                    cdOffset = end.getInt(i + 16) & 0xFFFFFFFFL;
                    break;
                }
            }
            if (cdOffset < 24) {
                return null;
            }
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
                return null;
            }
            // The footer size is used as it stands; Walle also checks it against the copy at the
            // block's start.
            long blockSize = footer.getLong(0);
            long pairsStart = cdOffset - blockSize;
            ByteBuffer pairs = read(file, pairsStart, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long size = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) (size - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
