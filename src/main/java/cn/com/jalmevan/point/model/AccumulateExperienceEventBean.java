package cn.com.jalmevan.point.model;

/**
 * One way to earn experience: icon, title and description.
 */
public class AccumulateExperienceEventBean {
    /**
     * No setter or constructor sets these; they are filled by reflection or stay null.
     */
    private String icon;
    private String title;
    private String des;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
