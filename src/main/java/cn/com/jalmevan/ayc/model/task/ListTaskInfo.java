/*
 * Holds one task entry read from JSON through Gson's SerializedName keys, and builds two display
 * values from the raw fields when they are first asked for. getLeftTime turns the enroll_left_time
 * number into text through DateUtil, and getLights turns the highlights id list into strings
 * through AycCommonData. Each result is kept in a plain field with no SerializedName key and
 * reused on later calls. Because both are filled lazily, the raw fields must be set before these
 * getters are read.
 */
package cn.com.jalmevan.ayc.model.task;

import android.text.TextUtils;

import cn.com.jalmevan.ayc.data.AycCommonData;
import cn.com.jalmevan.ayc.model.TaskState;
import cn.com.jalmevan.ayc.model.user.MentorBriefInfo;
import cn.com.jalmevan.ayc.utils.DateUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * 任务列表信息
 * </p>
 *
 */

public class ListTaskInfo implements TaskState {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("salary")
    private int salary;
    @SerializedName("enroll_count")
    private int enrollCount;
    @SerializedName("signup_count")
    private int signupCount;
    @SerializedName("progress")
    private int progress;
    @SerializedName("status")
    private int status;
    /**
     * Raw number handed to DateUtil.getLeftTime; once getLeftTime has cached a non-empty string,
     * later setEnrollLeftTime calls do not change the text it returns.
     */
    @SerializedName("enroll_left_time")
    private int enrollLeftTime;
    @SerializedName("highlights")
    private List<Integer> highlights;
    @SerializedName("mentor")
    private MentorBriefInfo mentor;
    private String leftTime;

    private List<String> lights;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public void setSignupCount(int signupCount) {
        this.signupCount = signupCount;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setEnrollLeftTime(int enrollLeftTime) {
        this.enrollLeftTime = enrollLeftTime;
    }


    public void setHighlights(List<Integer> highlights) {
        this.highlights = highlights;
    }


    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSalary() {
        return salary;
    }


    public int getEnrollCount() {
        return enrollCount;
    }


    public int getSignupCount() {
        return signupCount;
    }


    public int getStatus() {
        return status;
    }


    public int getEnrollLeftTime() {
        return enrollLeftTime;
    }


    public List<Integer> getHighlights() {
        return highlights;
    }

    public MentorBriefInfo getMentor() {
        return mentor;
    }

    public void setMentor(MentorBriefInfo mentor) {
        this.mentor = mentor;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Computes only while the cached text is null or empty, so if DateUtil returns an empty string
     * the conversion runs again on every read.
     */
    public String getLeftTime() {
        if (TextUtils.isEmpty(leftTime)) {
            leftTime = DateUtil.getLeftTime(enrollLeftTime);
        }
        return leftTime;
    }

    /**
     * Returns null when highlights is null or empty, and otherwise the cached list; an empty list
     * from AycCommonData does not count as cached, so it is looked up again on the next call.
     */
    public List<String> getLights() {
        if (lights == null || lights.size() == 0) {
            if (highlights == null || highlights.size() == 0) {
                return null;
            } else {
                lights = AycCommonData.getHighlightInfoById(highlights);
            }
        }
        return lights;
    }
}
