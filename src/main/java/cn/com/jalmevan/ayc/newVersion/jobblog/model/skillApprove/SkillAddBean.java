package cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove;

import java.io.Serializable;

public class SkillAddBean implements Serializable {

}
