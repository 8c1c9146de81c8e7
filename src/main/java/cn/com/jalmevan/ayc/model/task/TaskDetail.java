/*
 * Holds one task's detail record read from JSON and builds display values from it: formatted time
 * strings, highlight texts and a status icon resource. The count and time fields are boxed
 * Integers so that a key missing from the JSON stays null. The int getters turn that null into 0,
 * while the string getters return an empty string instead of formatting 0. Each derived string and
 * the highlight list is built on first request through DateUtil or AycCommonData and kept in an
 * unannotated field for later calls. getStateImage reads only status and picks a drawable from R.
 */
package cn.com.jalmevan.ayc.model.task;

import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.data.AycCommonData;
import cn.com.jalmevan.ayc.model.TaskState;
import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.utils.DateUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * 任务详情
 * </p>
 *
 */

public class TaskDetail implements TaskState {
    @SerializedName("title")
    private String title;
    @SerializedName("sub_type")
    private int subType;
    @SerializedName("salary")
    private int salary;
    /**
     * Boxed so that an absent key can be told apart from 0; the int setters box their argument, so
     * after a setter has run the field is non-null.
     */
    @SerializedName("enroll_count")
    private Integer enrollCount;
    @SerializedName("task_start_time")
    private Integer taskStartTime;
    @SerializedName("task_end_time")
    private Integer taskEndTime;
    @SerializedName("enroll_end_time")
    private Integer enrollEndTime;
    @SerializedName("signup_count")
    private int signupCount;
    @SerializedName("left_signup_count")
    private int leftSignupCount;
    @SerializedName("desc")
    private String desc;
    @SerializedName("harvet")
    private String harvet;
    @SerializedName("is_signed")
    private boolean isSigned;
    @SerializedName("is_collect")
    private boolean isCollect;
    @SerializedName("pk_task")
    private PkTaskInfo pkTask;
    @SerializedName("mentor")
    private MentorInfo mentor;
    @SerializedName("highlights")
    private List<Integer> highlights;
    @SerializedName("city")
    private int city;//城市id
    @SerializedName("status")
    private int status;

    /**
     * Has no SerializedName key, unlike leftSignupCount, which reads left_signup_count; the two
     * are separate fields with separate accessors.
     */
    private int left_enroll_count;

    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //报名截止时间
    private String enrollEndTimeStr;

    /**
     * Cache for getLights, holding the strings that AycCommonData returns for the highlights ids.
     */
    private List<String> lights;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public void setTaskStartTime(int taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskEndTime(int taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setEnrollEndTime(int enrollEndTime) {
        this.enrollEndTime = enrollEndTime;
    }

    public void setSignupCount(int signupCount) {
        this.signupCount = signupCount;
    }

    public void setLeftSignupCount(int leftSignupCount) {
        this.leftSignupCount = leftSignupCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHarvet(String harvet) {
        this.harvet = harvet;
    }

    public void setIsSigned(boolean isSigned) {
        this.isSigned = isSigned;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }


    public void setPkTask(PkTaskInfo pkTask) {
        this.pkTask = pkTask;
    }


    public void setMentor(MentorInfo mentor) {
        this.mentor = mentor;
    }

    public void setHighlights(List<Integer> highlights) {
        this.highlights = highlights;
    }


    public String getTitle() {
        return title;
    }

    public int getSubType() {
        return subType;
    }

    public int getSalary() {
        return salary;
    }


    /**
     * Returns 0 if enroll_count was absent from the JSON. The same
     * holds for the three time getters below.
     */
    public int getEnrollCount() {
        return enrollCount == null ? 0 : enrollCount;
    }


    public int getTaskStartTime() {
        return taskStartTime == null ? 0 : taskStartTime;
    }


    public int getTaskEndTime() {
        return taskEndTime == null ? 0 : taskEndTime;
    }


    public int getEnrollEndTime() {
        return enrollEndTime == null ? 0 : enrollEndTime;
    }

    public int getSignupCount() {
        return signupCount;
    }


    public int getLeftSignupCount() {
        return leftSignupCount;
    }


    public String getDesc() {
        return desc;
    }


    public String getHarvet() {
        return harvet;
    }


    public boolean isIsSigned() {
        return isSigned;
    }


    public boolean isIsCollect() {
        return isCollect;
    }


    public PkTaskInfo getPkTask() {
        return pkTask;
    }


    public MentorInfo getMentor() {
        return mentor;
    }


    public List<Integer> getHighlights() {
        return highlights;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLeft_enroll_count() {
        return left_enroll_count;
    }

    public void setLeft_enroll_count(int left_enroll_count) {
        this.left_enroll_count = left_enroll_count;
    }

    /**
     * Uses the same test as the early null return in getLights, so true here means getLights goes
     * on to do the lookup instead of returning null at once.
     */
    public boolean haveLights() {
        return highlights != null && highlights.size() > 0;
    }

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

    /**
     * Status 0, 1 and 3 each map to their own drawable; any other value, for example 2 or a
     * negative number, falls to the default completed icon.
     */
    public int getStateImage() {
        int image;
        switch (status) {
            case 0://报名期
                image = R.drawable.ayc_icon_task_bm;
                break;
            case 1://进行中
                image = R.drawable.ayc_icon_task_doing;
                break;
            case 3://取消
                image = R.drawable.ayc_icon_task_canceled;
                break;
            default://默认结束
                image = R.drawable.ayc_icon_task_complete;
                break;
        }
        return image;
    }

    /**
     * Example: with task_start_time absent, taskStartTime is null and this returns an empty
     * string, while getTaskStartTime returns 0. Otherwise the DateUtil text is cached, and once it
     * is non-empty a later setTaskStartTime does not refresh it.
     */
    public String getStartTime() {
        if (taskStartTime == null) {
            return "";
        }
        if (TextUtils.isEmpty(startTime)) {
            startTime = DateUtil.getTimeStr(taskStartTime);
        }
        return startTime;
    }

    /**
     * Follows the same null and caching rules as getStartTime, applied to taskEndTime.
     */
    public String getEndTime() {
        if (taskEndTime == null) {
            return "";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = DateUtil.getTimeStr(taskEndTime);
        }
        return endTime;
    }

    /**
     * Follows the same null and caching rules, but formats with DateUtil.getTimeMinuteStr rather
     * than the getTimeStr used by the two getters above.
     */
    public String getEnrollEndTimeStr() {
        if (enrollEndTime == null) {
            return "";
        }
        if (TextUtils.isEmpty(enrollEndTimeStr)) {
            enrollEndTimeStr = DateUtil.getTimeMinuteStr(enrollEndTime);
        }
        return enrollEndTimeStr;
    }
}
