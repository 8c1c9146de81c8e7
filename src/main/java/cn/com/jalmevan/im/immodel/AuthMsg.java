/*
 * Maps a certification message to and from JSON with a title, a content text, an image and an id
 * read from the certify_id key.
 */
package cn.com.jalmevan.im.immodel;

import com.google.gson.annotations.SerializedName;

public class AuthMsg {
    String title;
    String content;
    String img;
    @SerializedName("certify_id")
    String certifyId;

    public AuthMsg(String title, String content, String img, String certifyId) {
        this.title = title;
        this.content = content;
        this.img = img;
        this.certifyId = certifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getCertifyId() {
        return certifyId;
    }
}
