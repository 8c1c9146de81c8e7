/*
 * Jackson model of the answer to adding a favourite: only favorite_id is read, other keys are
 * skipped.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JHAddFavorite implements Serializable {
    /**
     * The outer class is empty; parse into this nested data class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private String favorite_id;

        public String getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(String favorite_id) {
            this.favorite_id = favorite_id;
        }

    }

}
