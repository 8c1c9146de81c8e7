/*
 * Maps a JSON reply whose data member lists job-status options. Each option pairs a jobstatus_id
 * with its job_status text. Unknown members are skipped at both levels.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 求职状态bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Jobstatus extends KJBaseBean{
    /**
     * Null when the reply lacks data; an empty JSON array gives an empty list instead.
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
        /**
         * Both values stay strings, so any comparison of ids is textual, not numeric.
         */
        private String jobstatus_id;
        private String job_status;

        public String getJobstatus_id() {
            return jobstatus_id;
        }

        public void setJobstatus_id(String jobstatus_id) {
            this.jobstatus_id = jobstatus_id;
        }

        public String getJob_status() {
            return job_status;
        }

        public void setJob_status(String job_status) {
            this.job_status = job_status;
        }
    }
}
