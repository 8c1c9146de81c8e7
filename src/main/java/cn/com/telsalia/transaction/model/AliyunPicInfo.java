package cn.com.telsalia.transaction.model;

/**
 * Size of a picture on the image server.
 */
public class AliyunPicInfo implements java.io.Serializable {
    /**
     * Plain ints, so a size that was never filled in reads as 0 by 0.
     */
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
