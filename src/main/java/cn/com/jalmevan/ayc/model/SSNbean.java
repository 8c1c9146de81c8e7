package cn.com.jalmevan.ayc.model;

/**
 * Plain bean pairing a face id with text content.
 */
public class SSNbean {
    private int face_id;
    private String content;

    public int getFace_id() {
        return face_id;
    }

    public void setFace_id(int face_id) {
        this.face_id = face_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
