package cn.zalbetix.base.middle.net.upload;

import java.util.List;

/**
 * The server's answer to an upload: one ImageResult per file, in the order sent.
 */
public class ImageResultListData {

    /**
     * May be null; UploadUtils turns a null list into an empty one.
     */
    private List<ImageResult> list;

    public List<ImageResult> getList() {
        return list;
    }

    public void setList(List<ImageResult> list) {
        this.list = list;
    }
}
