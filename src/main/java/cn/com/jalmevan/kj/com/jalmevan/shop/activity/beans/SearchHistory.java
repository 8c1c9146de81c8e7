/*
 * The outer class has no fields of its own; its nested Data carries a single search keyword, and
 * both classes skip unknown JSON fields when Jackson reads them.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHistory implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

    }

}
