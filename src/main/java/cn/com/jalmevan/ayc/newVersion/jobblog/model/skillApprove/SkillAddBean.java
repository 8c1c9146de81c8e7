package cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove;

/**
 * The body of a request adding a skill to the résumé: its name.
 */
public class SkillAddBean {
    /**
     * Null until setSkill_name is called. No constructor takes it.
     */
    private String skill_name;

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }
}
