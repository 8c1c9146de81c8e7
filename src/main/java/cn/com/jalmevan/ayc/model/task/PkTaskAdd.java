package cn.com.jalmevan.ayc.model.task;

/**
 * The PK task a mentor publishes with a task: its type and text.
 */
public class PkTaskAdd {
    /**
     * Only setters: it is filled to be sent and never read in this class.
     */
    private int type;
    private String content;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
