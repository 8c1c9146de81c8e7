/*
 * Models one frame of a binary message protocol: a 16-byte header of length, header length,
 * version, operation code and sequence id, followed by a UTF-8 text body. The two-argument
 * constructor sets version 1, header length 16 and a length computed from the body. encode writes
 * the fields into a DataBuffer in header order, and decode reads them back in that same order. The
 * fields are public and mutable, so encode uses whatever values are current when it is called.
 */
package cn.com.jalmevan.im.imservie;

import android.text.TextUtils;

import java.nio.charset.Charset;

public class Protol {

    /**
     * 解码
     */
    public void decode(DataBuffer dataBuffer) {
        // Reads 4+2+2+4+4 = 16 header bytes, then length - headerlen bytes as the body. A null
        // buffer leaves every field unchanged, and any read error is rethrown as
        // IllegalArgumentException with the cause kept.
        if (dataBuffer == null) {
            return;
        }
        try {
            length = dataBuffer.readInt();
            headerlen = dataBuffer.readShort();
            versionId = dataBuffer.readShort();
            op = dataBuffer.readInt();
            seqId = dataBuffer.readInt();
            body = dataBuffer.readString(length - headerlen);
        } catch (Exception e) {
            throw new IllegalArgumentException("Malformed frame", e);
        }
    }

    public DataBuffer encode() {
        DataBuffer dataToSend = new DataBuffer(length);
        dataToSend.writeInt(length);
        dataToSend.writeShort(headerlen);
        dataToSend.writeShort(versionId);
        dataToSend.writeInt(op);
        dataToSend.writeInt(seqId);
        // A null or empty body writes nothing after the header, which matches a length equal to
        // headerlen.
        if (!TextUtils.isEmpty(body)) {
            // UTF-8 bytes, as length counts them.
            dataToSend.writeBytes(body.getBytes(Charset.forName("UTF-8")));
        }
        return dataToSend;
    }


    @Override
    public String toString() {
        return "Protol{" +
                "length=" + length +
                ", headerlen=" + headerlen +
                ", versionId=" + versionId +
                ", op=" + op +
                ", seqId=" + seqId +
                ", body='" + body + '\'' +
                '}';
    }

    public int length;
    public short headerlen;
    public short versionId;
    public int op;
    public int seqId;
    public String body;

    public int getLength() {
        return length;
    }

    public short getHeaderlen() {
        return headerlen;
    }

    public int getSeqId() {
        return seqId;
    }

    public short getVersionId() {
        return versionId;
    }

    public int getOp() {
        return op;
    }

    public String getBody() {
        return body;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setHeaderlen(short headerlen) {
        this.headerlen = headerlen;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    public void setVersionId(short versionId) {
        this.versionId = versionId;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * seqId is not set here and stays 0 until setSeqId is called.
     */
    public Protol(int op, String body) {
        super();
        setVersionId((short) 1);
        setHeaderlen((short) 16);
        setOp(op);
        if (TextUtils.isEmpty(body)) {
            setBody("");
            setLength(getHeaderlen());
        } else {
            setBody(body);
            // Length is header plus the body's UTF-8 byte count, for example 16 + 5 = 21 for a
            // five-letter ASCII body.
            setLength(getHeaderlen() + body.getBytes(Charset.forName("UTF-8")).length);
        }
    }

    public Protol() {
        super();
    }
}
