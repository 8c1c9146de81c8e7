package cn.com.jalmevan.ayc.model.task;

/**
 * The PK task of a task: its type and text.
 */
public class PkTaskInfo {
    /**
     * The received counterpart of PkTaskAdd. type reads 0 and content null when absent.
     */
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
