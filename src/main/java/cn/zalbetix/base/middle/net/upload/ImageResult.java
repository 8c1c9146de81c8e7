package cn.zalbetix.base.middle.net.upload;

/**
 * One uploaded picture: where the server keeps it.
 */
public class ImageResult {

    /**
     * Null until set.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
