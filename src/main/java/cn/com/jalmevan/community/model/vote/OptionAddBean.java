package cn.com.jalmevan.community.model.vote;

import java.io.Serializable;

/**
 * An option of a new vote: its text and picture.
 */
public class OptionAddBean implements Serializable {
    private String content;
    /**
     * image and content are set on their own; either may stay null.
     */
    private String image;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
