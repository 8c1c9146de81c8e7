/*
 * Holds a page's address, title and two flags, and builds addresses carrying the current user's
 * token, or id and nickname, read from Constant.
 */
package cn.com.jalmevan.model.home;

import android.net.Uri;

import cn.com.jalmevan.env.Constant;

import java.io.Serializable;

public class Bean1022 implements Serializable {
    public boolean isNeedLogin;
    private String url;
    private String title;
    private int alyHidden;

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

    /** The page's address with the signed-in user's token. */
    public String getUrlAddToken() {
        // The separator depends on whether url already has a query: "page?a=1" becomes
        // "page?a=1&token=...", while "page" becomes "page?token=..."; the token is appended
        // without encoding.
        return url + (url != null && url.contains("?") ? "&" : "?") + "token=" + Constant.loginTokenSecret;
    }

    /** The page's address with the signed-in user's id and nickname. */
    public String getUrlAddUserIdAndNickname() {
        // Only the nickname is URL-encoded, and a null name is sent as an empty value.
        return url + (url != null && url.contains("?") ? "&" : "?") + "userId=" + Constant.userId
                + "&nickname=" + Uri.encode(Constant.userName == null ? "" : Constant.userName);
    }
}
