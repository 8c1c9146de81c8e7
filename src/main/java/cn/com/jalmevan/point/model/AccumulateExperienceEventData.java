/*
 * Gson response for the experience-event list. It pairs the list of events with the active_time
 * text that MyExperienceFragment shows above the list.
 */
package cn.com.jalmevan.point.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccumulateExperienceEventData {
    @SerializedName("active_time")
    private String activeTime;
    /**
     * Mapped by its field name "list"; it may be null if the response omits it.
     */
    private List<AccumulateExperienceEventBean> list;

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public List<AccumulateExperienceEventBean> getList() {
        return list;
    }

    public void setList(List<AccumulateExperienceEventBean> list) {
        this.list = list;
    }

}
