package cn.com.jalmevan.widget.richeditor.edit;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed rich text: its html content, the sources of its images in order, and the length of its
 * plain text.
 */
public class Rich {
    private String content;
    /**
     * Starts as an empty list, not null.
     */
    private List<String> imgs = new ArrayList<>();
    private int length;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * The number of characters of the text without markup.
     */
    public int getLength() {
        // Set by the caller; it is not derived from content here.
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
