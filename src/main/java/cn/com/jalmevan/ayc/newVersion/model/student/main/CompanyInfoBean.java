/*
 * Holds one company's names, logo, industry, scale, description, video, images and addresses, plus
 * ids and two collect markers, as plain fields with getters and setters. Being Serializable,
 * writing it also writes video and every element of images and addresses, so VideoBean and
 * AddressAddBean must stay Serializable.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import java.io.Serializable;

import cn.com.jalmevan.community.model.bbs.VideoBean;
import java.util.List;

public class CompanyInfoBean implements Serializable {
    private String short_name;
    private String logo;
    private String companyIndustry;
    private String companyScale;
    /**
     * cstIsCollect and collectFlag below are separate fields, one boolean and one int; neither
     * setter updates the other, so they can disagree.
     */
    private boolean cstIsCollect;
    /**
     * user_id and company_id are separate ids; nothing here links them.
     */
    private String user_id;
    private String company_id;
    private String full_name;
    private String desc;
    private VideoBean video;
    private List<String> images;
    private List<AddressAddBean> addresses;
    /**
     * size is an int beside the text companyScale; nothing here keeps the two consistent.
     */
    private int size;
    private int collectFlag;

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

    public boolean getCstIsCollect() {
        return cstIsCollect;
    }

    public void setCstIsCollect(boolean cstIsCollect) {
        this.cstIsCollect = cstIsCollect;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list as is, without copying it.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns the stored list itself, so changes to it change this bean; it is null until set.
     */
    public List<AddressAddBean> getAddresses() {
        return addresses;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setAddresses(List<AddressAddBean> addresses) {
        this.addresses = addresses;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    /**
     * Takes any int; no range is enforced.
     */
    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }
}
