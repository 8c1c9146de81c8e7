/*
 * Holds a video and four text fields (avatar, id, name, title), each with a getter and setter and
 * no checks.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import java.io.Serializable;

import cn.com.jalmevan.community.model.bbs.VideoBean;

public class BossInfoBean implements Serializable {
    /**
     * Serializing this bean also writes video, so VideoBean must implement Serializable or writing
     * throws NotSerializableException.
     */
    private VideoBean video;
    private String avatar;
    /**
     * Spelled bossId in camel case, while the other beans use snake_case ids such as company_id.
     */
    private String bossId;
    private String name;
    private String title;

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBossId() {
        return bossId;
    }

    public void setBossId(String bossId) {
        this.bossId = bossId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
