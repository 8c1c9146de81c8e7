package cn.com.jalmevan.point.model;

/**
 * One point task: its icon, title, reward, description, completion (2 = done) and where doing it
 * jumps to (an AppMsgJumpUtils code and its data).
 */
public class AccumulatePointEventBean {
    private int id;
    private String icon;
    private String title;
    private int score;
    private String des;
    /**
     * Any value other than 2 counts as not done.
     */
    private int completeStatus;
    /**
     * The jump code is a string, so compare it with equals, not ==.
     */
    private String jumpType;
    private String jumpTarget;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public String getDes() {
        return des;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpTarget() {
        return jumpTarget;
    }
}
