package cn.com.jalmevan.ayc.model.task;

import cn.com.jalmevan.ayc.model.user.MentorBriefInfo;

/**
 * A task on the student home: its picture, tag, title, the mentor who published it and how many
 * students have signed up.
 */
public class IndexTaskInfo {
    private String task_id;
    private String pic;
    private String tag;
    private String title;
    private MentorBriefInfo mentor;
    private int signedup_count;

    public String getTaskId() {
        return task_id;
    }

    public String getPic() {
        return pic;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public MentorBriefInfo getMentor() {
        return mentor;
    }

    public String getNamePositionCompany() {
        // A task without a mentor gives an empty string instead of throwing. The text itself comes
        // from MentorBriefInfo.
        return mentor == null ? "" : mentor.getNamePositionCompany();
    }

    public int getSignedupCount() {
        return signedup_count;
    }
}
