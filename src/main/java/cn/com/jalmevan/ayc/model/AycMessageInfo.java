package cn.com.jalmevan.ayc.model;

/**
 * A message of the mentor module's message list: its type (a server jump code, 1038-1048), title,
 * text and data (JSON with the task_id it is about).
 */
public class AycMessageInfo {
    private int type;
    private String title;
    private String content;
    /**
     * data is the raw JSON text. The reader has to parse task_id out of it.
     */
    private String data;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }
}
