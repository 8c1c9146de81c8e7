package cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp;

import java.io.Serializable;

public class EduExpAddBean implements Serializable {

}
