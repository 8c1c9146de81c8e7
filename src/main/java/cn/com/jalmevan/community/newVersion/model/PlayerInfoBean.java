package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;
import java.util.List;

/**
 * A contest player's profile.
 */
public class PlayerInfoBean implements Serializable {
    private int uid;
    private String name;
    private int age;
    private int sex;
    private String college;
    private String manifesto;
    private String headImg;
    private List<FeedVideoBean> videoList;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getManifesto() {
        return manifesto;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public List<FeedVideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<FeedVideoBean> videoList) {
        this.videoList = videoList;
    }
}
