package cn.com.jalmevan.im.immodel;

import java.io.Serializable;

/**
 * The body of a class notice (a request to join a class and its outcome): title, text and the
 * id of the join request.
 */
public class ClassJoinMsg implements Serializable {
    /**
     * title and applyId have no setters; only content can be changed after the bean is filled.
     */
    private String title;
    private String content;
    private String applyId;

    public String getTitle() {
        return title;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
