package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth;

import java.io.Serializable;

public class QualificationModifyBean implements Serializable {

}
