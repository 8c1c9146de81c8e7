/*
 * Models the shift data that Gson reads: a total, a message, then the days, each with its slots. A
 * day's selection and a slot's join status and free count have setters, so they can change after
 * parsing. The TimeListBean constructor also builds entries by hand with only a type.
 */
package cn.com.jalmevan.usercenter.graborder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Next week's shifts of a courier at one building: the days, each with its time slots.
 */
public class CloudEditBean {

    /**
     * SerializedName maps the JSON key "select_total" to this field; plain fields such as msg use
     * their own names as keys.
     */
    @SerializedName("select_total")
    private String selectTotal;
    private String msg;
    private List<ListBean> list;

    public String getSelectTotal() {
        return selectTotal;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String day;
        private String weekday;
        @SerializedName("time_list")
        private List<TimeListBean> timeList;
        /**
         * Read from the key "select", and setSelected lets it change after parsing.
         */
        private boolean select;

        public String getDay() {
            return day;
        }

        public String getWeekday() {
            return weekday;
        }

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        /**
         * Lets a day's slot list be swapped for another list after parsing.
         */
        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A slot; type 0. Types 1 and 2 are the lunch and dinner headers the page puts in the list.
     */
    public static class TimeListBean {
        private int type;
        @SerializedName("start_time")
        private String startTime;
        /**
         * endtime has no SerializedName, so its JSON key is "endtime" itself, unlike "start_time".
         */
        private String endtime;
        @SerializedName("work_type")
        private String workType;
        /**
         * joinsatus and freenum have setters, so one slot can be updated in place after parsing.
         */
        private int joinsatus;
        private String freenum;
        @SerializedName("select_total")
        private String selectTotal;

        /**
         * The only constructor takes the type; entries built through it have null strings and
         * joinsatus 0.
         */
        public TimeListBean(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getWorkType() {
            return workType;
        }

        public int getJoinsatus() {
            return joinsatus;
        }

        public void setJoinsatus(int joinsatus) {
            this.joinsatus = joinsatus;
        }

        public String getFreenum() {
            return freenum;
        }

        public void setFreenum(String freenum) {
            this.freenum = freenum;
        }

        public String getSelectTotal() {
            return selectTotal;
        }
    }
}
