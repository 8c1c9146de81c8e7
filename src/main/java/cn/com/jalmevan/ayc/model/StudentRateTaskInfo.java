package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;
import cn.com.jalmevan.utils.TimeUtils;

/**
 * A student's comment on a task: the student, the text and when it was written (seconds).
 */
public class StudentRateTaskInfo {
    private StudentBriefInfo student;
    private String content;
    private long create_at;

    public StudentBriefInfo getStudent() {
        return student;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_at() {
        return create_at;
    }

    public String getCreateAtString() {
        // Seconds times 1000 gives the milliseconds TimeUtils takes. For example, 1500 s becomes
        // 1500000 ms, computed in long without overflow.
        return TimeUtils.getTime(create_at * 1000);
    }
}
