package cn.com.jalmevan.point.model;

/**
 * One level of the level rules: the experience it needs and its medal picture.
 */
public class ExperienceSampleBean {
    /**
     * There are no setters or constructor, so a bean made in code keeps exp 0 and medal null.
     */
    private int exp;
    private String medal;

    public int getExp() {
        return exp;
    }

    public String getMedal() {
        return medal;
    }
}
