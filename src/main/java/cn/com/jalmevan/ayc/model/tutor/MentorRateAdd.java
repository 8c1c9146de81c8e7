/*
 * Collects a mentor rating: a text comment, three int scores and a list of per-student entries,
 * each set and read through accessors. The fields are snake_case and have no SerializedName
 * annotations, so any mapper that uses field names as keys takes them exactly as written.
 */
package cn.com.jalmevan.ayc.model.tutor;

import java.util.List;

/**
 * <p>
 * 导师评分
 * </p>
 *
 */

public class MentorRateAdd {

    private String content;
    //企业资质打分
    private int corp_score;
    //执行力打分
    private int exec_score;
    //责任心打分
    private int resp_score;
    //学生打分
    private List<MentorRateStudentAdd> student_score_list;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCorp_score() {
        return corp_score;
    }

    public void setCorp_score(int corp_score) {
        this.corp_score = corp_score;
    }

    public int getExec_score() {
        return exec_score;
    }

    public void setExec_score(int exec_score) {
        this.exec_score = exec_score;
    }

    public int getResp_score() {
        return resp_score;
    }

    public void setResp_score(int resp_score) {
        this.resp_score = resp_score;
    }

    public List<MentorRateStudentAdd> getStudent_score_list() {
        return student_score_list;
    }

    public void setStudent_score_list(List<MentorRateStudentAdd> student_score_list) {
        this.student_score_list = student_score_list;
    }
}
