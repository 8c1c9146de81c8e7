/*
 * Holds one task or activity entry parsed by Gson. SerializedName maps the snake_case JSON keys
 * onto the camelCase fields, and the other fields are matched by their own names. Besides plain
 * accessors it derives two display strings. getLimitTimeStr turns the limitTime text into an hours
 * or days label, and each nested Event's getProcessStr formats its progress in one of three styles
 * picked by processUnitType. The type field drives isTask and isActivity, and eventList carries
 * the per-event progress that Event formats.
 */
package cn.com.jalmevan.myshop.vip.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskBean {

    @SerializedName("activity_id")
    private long activityId;
    @SerializedName("task_id")
    private long taskId;
    private String name;
    private String intro;
    private String icon;
    private String code;
    @SerializedName("limit_time_type")
    private int limitTimeType;
    @SerializedName("limit_time")
    private String limitTime;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * isTask matches 200 and isActivity matches 100, so any other value makes both false.
     */
    private int type;
    private String tips;
    private int received;
    @SerializedName("button_msg")
    private String buttonMsg;
    @SerializedName("user_task_id")
    private String userTaskId;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLimitTimeType() {
        return limitTimeType;
    }

    public void setLimitTimeType(int limitTimeType) {
        this.limitTimeType = limitTimeType;
    }

    public String getLimitTime() {
        return limitTime;
    }

    /**
     * limitTime is parsed on every call, so a null or non-numeric value lands in the catch and
     * yields an empty string. Values up to 24, including zero and negatives, are shown as hours,
     * e.g. "24" gives "24小时". Larger values use integer division by 24, so "72" gives "3天" and
     * "30" gives "1天", the remainder dropped.
     */
    public String getLimitTimeStr() {
        try {
            if (Integer.valueOf(limitTime) <= 24) {
                return limitTime + "小时";
            } else {
                return Integer.valueOf(limitTime) / 24 + "天";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTask() {
        return type == 200;
    }

    public boolean isActivity() {
        return type == 100;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public void setButtonMsg(String buttonMsg) {
        this.buttonMsg = buttonMsg;
    }

    public String getUserTaskId() {
        return userTaskId;
    }

    public void setUserTaskId(String userTaskId) {
        this.userTaskId = userTaskId;
    }


    /**
     * msg and rule have no SerializedName, so Gson fills them from JSON keys spelled exactly "msg"
     * and "rule".
     */
    private String msg;
    private String rule;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Gson leaves this null when the key is absent, so it can be null as well as empty.
     */
    @SerializedName("event_list")
    private List<Event> eventList;

    public List<Event> getEventList() {
        return eventList;
    }

    public void setEventList(List<Event> eventList) {
        this.eventList = eventList;
    }

    /**
     * One progress item of a task. completeNum counts progress toward finishTimes, and
     * processUnitType with processUnit decide how getProcessStr shows the pair.
     */
    public static class Event {
        @SerializedName("event_name")
        private String eventName;
        private int code;
        @SerializedName("process_unit_type")
        private int processUnitType;
        @SerializedName("process_unit")
        private String processUnit;
        @SerializedName("complete_num")
        private int completeNum;
        @SerializedName("finish_times")
        private int finishTimes;

        public int getFinishTimes() {
            return finishTimes;
        }

        public void setFinishTimes(int finishTimes) {
            this.finishTimes = finishTimes;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public int getProcessUnitType() {
            return processUnitType;
        }

        public void setProcessUnitType(int processUnitType) {
            this.processUnitType = processUnitType;
        }

        public String getProcessUnit() {
            return processUnit;
        }

        public void setProcessUnit(String processUnit) {
            this.processUnit = processUnit;
        }

        /**
         * Type 0 appends the unit to both counts, e.g. 3, 5 and "次" give "3次/5次". Type 1 gives a
         * whole percentage: 3 of 8 is 0.375, times 100 is 37.5, and the int cast truncates it to
         * "37%". Type 2 gives bare counts such as "3/5", and any other type gives an empty string.
         */
        public String getProcessStr() {
            if (processUnitType == 0) {
                return completeNum + processUnit + "/" + finishTimes + processUnit;
            } else if (processUnitType == 1) {
                // The division is done in float, so a finishTimes of 0 does not throw. 0 over 0 is
                // NaN, which the int cast turns into 0, and a positive count over 0 is infinity,
                // which casts to Integer.MAX_VALUE.
                return (int) (((float) completeNum / (float) finishTimes) * 100) + "%";
            } else if (processUnitType == 2) {
                return completeNum + "/" + finishTimes;
            } else {
                return "";
            }
        }

    }


}
