/*
 * Wraps a nested Data type that extends KJBaseBean and adds one resume_id string. The outer type
 * has no members of its own.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 简历ID bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResumeID {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data extends KJBaseBean{
        private String resume_id;

        public String getResume_id() {
            return resume_id;
        }

        public void setResume_id(String resume_id) {
            this.resume_id = resume_id;
        }
    }
}
