package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;
import java.util.List;

/**
 * An application for verified-creator status: who applies, their account elsewhere and its followers, pictures, and the app that sends it.
 */
public class WebCelebrityApplyVO implements Serializable {
    private String name;
    private String school;
    private String sex;
    private String snsNickname;
    private String snsFans;
    private String snsPlatform;
    private String wechatMobile;
    private List<String> imageList;
    private String appplt;
    private String appver;
    private String token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSnsNickname() {
        return snsNickname;
    }

    public void setSnsNickname(String snsNickname) {
        this.snsNickname = snsNickname;
    }

    public String getSnsFans() {
        return snsFans;
    }

    public void setSnsFans(String snsFans) {
        this.snsFans = snsFans;
    }

    public String getSnsPlatform() {
        return snsPlatform;
    }

    public void setSnsPlatform(String snsPlatform) {
        this.snsPlatform = snsPlatform;
    }

    public String getWechatMobile() {
        return wechatMobile;
    }

    public void setWechatMobile(String wechatMobile) {
        this.wechatMobile = wechatMobile;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getAppplt() {
        return appplt;
    }

    public void setAppplt(String appplt) {
        this.appplt = appplt;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
