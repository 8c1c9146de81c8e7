package cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp;

import java.io.Serializable;

public class EduExpModifyBean implements Serializable {

}
