package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class Bean1022 implements Serializable {
    public boolean isNeedLogin;
    private String url;
    private String title;
    private int alyHidden;
    private String urlAddToken;
    private String urlAddUserIdAndNickname;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAlyHidden() {
        return alyHidden;
    }

    public void setAlyHidden(int alyHidden) {
        this.alyHidden = alyHidden;
    }

    public String getUrlAddToken() {
        return urlAddToken;
    }

    public void setUrlAddToken(String urlAddToken) {
        this.urlAddToken = urlAddToken;
    }

    public String getUrlAddUserIdAndNickname() {
        return urlAddUserIdAndNickname;
    }

    public void setUrlAddUserIdAndNickname(String urlAddUserIdAndNickname) {
        this.urlAddUserIdAndNickname = urlAddUserIdAndNickname;
    }
}
