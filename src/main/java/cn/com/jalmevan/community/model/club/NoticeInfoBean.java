/*
 * Serializable record of one notice that pairs its identifier with its text. Both are plain
 * strings with no checks and stay null until set.
 */
package cn.com.jalmevan.community.model.club;

import java.io.Serializable;

/**
 * A club's notice.
 */
public class NoticeInfoBean implements Serializable {
    private String notice_id;
    private String content;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
