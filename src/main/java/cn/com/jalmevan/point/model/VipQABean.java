package cn.com.jalmevan.point.model;

/**
 * One question and answer of the membership levels page.
 */
public class VipQABean {
    /**
     * There are no setters, so both strings stay null unless they were set from outside.
     */
    private String problem;
    private String answer;

    public String getProblem() {
        return problem;
    }

    public String getAnswer() {
        return answer;
    }
}
