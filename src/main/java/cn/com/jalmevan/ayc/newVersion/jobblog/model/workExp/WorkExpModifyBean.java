package cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp;

import java.io.Serializable;

public class WorkExpModifyBean implements Serializable {

}
