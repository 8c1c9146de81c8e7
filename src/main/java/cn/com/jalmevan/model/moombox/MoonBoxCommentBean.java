/*
 * Holds one comment as four strings: its text, the poster's nickname, an avatar string and a
 * creation time. Nothing is parsed or checked, so createTime stays the raw string given to the
 * setter, and each getter returns null until its setter runs.
 */
package cn.com.jalmevan.model.moombox;

import java.io.Serializable;

public class MoonBoxCommentBean implements Serializable {
    private String content;
    private String nickname;
    private String createTime;
    private String avatar;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
