/*
 * Wraps a single text value, light, which Jackson binds from JSON into the nested data class while
 * dropping any extra keys.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJSaveCompanyOther implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private String light;

        public String getLight() {
            return light;
        }

        public void setLight(String light) {
            this.light = light;
        }

    }

}
