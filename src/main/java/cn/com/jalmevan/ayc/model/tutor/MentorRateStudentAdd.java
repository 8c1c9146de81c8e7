package cn.com.jalmevan.ayc.model.tutor;

import java.io.Serializable;

/**
 * A mentor's score for one student of a task, sent with the mentor's comment.
 */
public class MentorRateStudentAdd implements Serializable {
    private String student_id;
    private String student_name;
    /**
     * Stays 0 until setScore is called, so an unscored student goes out as 0.
     */
    private int score;

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
