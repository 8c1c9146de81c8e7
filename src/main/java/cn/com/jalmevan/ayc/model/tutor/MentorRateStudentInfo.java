package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;

/**
 * A mentor's comment on a student of a task: the comment (MentorRateBriefInfo), the student and the
 * student's score.
 */
public class MentorRateStudentInfo extends MentorRateBriefInfo {
    /**
     * There are no setters, so student and score read as null and 0 until filled from outside.
     */
    private StudentBriefInfo student;
    private int score;

    public StudentBriefInfo getStudent() {
        return student;
    }

    public int getScore() {
        return score;
    }
}
