package cn.com.jalmevan.im.imservie;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

import java.nio.charset.Charset;

/**
 * A frame's bytes (big-endian), over a netty ChannelBuffer: Protol writes its header and body
 * into one and reads a received frame from one.
 */
public class DataBuffer {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final ChannelBuffer buffer;

    public DataBuffer(int length) {
        // length is only the starting capacity, since the buffer grows on writes. It is kept at 1
        // or more so that a zero or negative length still makes a buffer.
        buffer = ChannelBuffers.dynamicBuffer(Math.max(length, 1));
    }

    public DataBuffer(ChannelBuffer buffer) {
        this.buffer = buffer;
    }

    public ChannelBuffer getOrignalBuffer() {
        return buffer;
    }

    public int readInt() {
        // Reads four bytes big-endian. With fewer bytes readable, netty throws
        // IndexOutOfBoundsException.
        return buffer.readInt();
    }

    public short readShort() {
        return buffer.readShort();
    }

    /**
     * The next length bytes (or what is left, if fewer) as UTF-8 text.
     */
    public String readString(int length) {
        // Clamped to what is readable: asking for 10 with 4 left reads 4, and a negative length
        // reads no bytes and returns empty text.
        int n = Math.max(0, Math.min(length, buffer.readableBytes()));
        byte[] bytes = new byte[n];
        buffer.readBytes(bytes);
        return new String(bytes, UTF8);
    }

    public void writeInt(int value) {
        buffer.writeInt(value);
    }

    public void writeShort(short value) {
        buffer.writeShort(value);
    }

    public void writeBytes(byte[] bytes) {
        buffer.writeBytes(bytes);
    }
}
