package cn.com.jalmevan.usercenter.join;

/**
 * One photo slot of the application: the placeholder drawable shown until a photo is uploaded,
 * then the uploaded photo's url.
 */
public class StarImageBean {
    /**
     * Package-private with no setter, so only this package sets it; otherwise it stays 0.
     */
    int image;
    private String url;

    public int getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
