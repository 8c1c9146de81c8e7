/*
 * Holds one rating summary for a task: its id and name as strings, three int scores and the
 * comment text, with plain accessors and no validation.
 */
package cn.com.jalmevan.ayc.model.tutor;

/**
 * <p>
 * 导师评论信息
 * </p>
 *
 */

public class MentorRateBriefInfo {

    /**
     * Kept as a String, so a caller comparing it with an int id has to convert one side first.
     */
    private String task_id;
    private String task_name;

    /**
     * Scores default to 0 when unset, so a score of 0 cannot be told apart from a missing one.
     */
    private int corp_score;
    private int exec_score;
    private int resp_score;

    private String content;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
