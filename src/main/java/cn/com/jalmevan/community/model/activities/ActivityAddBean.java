/*
 * Holds the fields of a new event as plain properties, each with a getter and setter and no
 * checks. The server receives whatever was set. Under Java serialization every non-null field must
 * be serializable, including the RequestAddBean in request.
 */
package cn.com.jalmevan.community.model.activities;

import java.io.Serializable;
import java.util.List;

/**
 * A new event sent to the server.
 */
public class ActivityAddBean implements Serializable {
    private String holderRefId;
    private String title;
    private String intro;
    /**
     * setImages keeps the caller's list itself, so later changes to that list show up here.
     */
    private List<String> images;
    /**
     * The int and long fields read 0 until they are set, so an unset type, number or level is sent
     * as 0.
     */
    private int type;
    /**
     * The bean does not compare startTime with endTime; any ordering between them is left to the
     * caller.
     */
    private long startTime;
    private long endTime;
    private int number;
    private String addr;
    /**
     * lng and lat are kept as strings, so no parsing or range check happens here.
     */
    private String lng;
    private String lat;
    /**
     * request stays null until setRequest is called.
     */
    private RequestAddBean request;
    private int level;

    public String getHolderRefId() {
        return holderRefId;
    }

    public void setHolderRefId(String holderRefId) {
        this.holderRefId = holderRefId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public RequestAddBean getRequest() {
        return request;
    }

    public void setRequest(RequestAddBean request) {
        this.request = request;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
