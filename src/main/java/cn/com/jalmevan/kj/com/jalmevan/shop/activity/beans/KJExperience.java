/*
 * Binds a JSON object with experience_id and experience_name into the nested Data type through
 * Jackson's get and set pairs, skipping any other keys; both fields stay null when their keys are
 * absent.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJExperience implements Serializable {
    /**
     * Static, so Jackson can create it without an enclosing instance before calling the setters.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        private String experience_id;
        private String experience_name;

        public String getExperience_id() {
            return experience_id;
        }

        public void setExperience_id(String experience_id) {
            this.experience_id = experience_id;
        }

        public String getExperience_name() {
            return experience_name;
        }

        public void setExperience_name(String experience_name) {
            this.experience_name = experience_name;
        }

    }

}
