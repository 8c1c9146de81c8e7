package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.score;

import java.io.Serializable;

public class ScoreAddBean implements Serializable {

}
