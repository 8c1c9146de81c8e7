/*
 * Maps a JSON reply whose data member lists education options, each an education_id with its
 * education_background text. It has the same shape as EduMode, and unknown members are skipped at
 * both levels.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 教育背景 bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJEducation extends KJBaseBean{
    /**
     * Null when the reply has no data member; callers must check it before iterating.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        private String education_id;

        public String getEducation_id() {
            return education_id;
        }

        public void setEducation_id(String education_id) {
            this.education_id = education_id;
        }

        public String getEducation_background() {
            return education_background;
        }

        public void setEducation_background(String education_background) {
            this.education_background = education_background;
        }

        private String education_background;
    }
}
