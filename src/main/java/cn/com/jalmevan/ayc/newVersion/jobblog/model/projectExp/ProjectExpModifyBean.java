package cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp;

import java.io.Serializable;

public class ProjectExpModifyBean implements Serializable {

}
