/*
 * Holds one rating entry: the rating student's brief info, the comment text, three int scores and
 * a creation time, each set and read through plain accessors with no checks.
 */
package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;

/**
 * <p>
 * 导师点评
 * </p>
 *
 */

public class StudentRateMentorInfo {

    private StudentBriefInfo student;

    private String content;//点评内容

    /**
     * Each score is a plain int with no range check here, and 0 is also its value when never set.
     */
    private int attitude_score;//态度分
    private int ability_score;//能力分
    private int difficulty_score;//难度分

    /**
     * Stored as a long, unlike the int and Integer times in the task models, so large values fit
     * without narrowing.
     */
    private long create_at;

    public StudentBriefInfo getStudent() {
        return student;
    }

    public void setStudent(StudentBriefInfo student) {
        this.student = student;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAttitude_score() {
        return attitude_score;
    }

    public void setAttitude_score(int attitude_score) {
        this.attitude_score = attitude_score;
    }

    public int getAbility_score() {
        return ability_score;
    }

    public void setAbility_score(int ability_score) {
        this.ability_score = ability_score;
    }

    public int getDifficulty_score() {
        return difficulty_score;
    }

    public void setDifficulty_score(int difficulty_score) {
        this.difficulty_score = difficulty_score;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }
}
