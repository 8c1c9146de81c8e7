/*
 * Reads a JSON object whose map key holds an object with two string values into MapBean through
 * Jackson. The top-level map field stays null when that key is absent, and any other keys are
 * skipped at both levels.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJFenQiCalculateBase implements Serializable {
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MapBean implements Serializable {
        /**
         * Camel-case property, so the JSON must spell the key benXiPerMonth exactly; Jackson
         * matches keys case-sensitively by default, so a differently cased key is skipped and the
         * field stays null.
         */
        private String benXiPerMonth;
        private String lixiPerMonth;

        public String getBenXiPerMonth() {
            return benXiPerMonth;
        }

        public void setBenXiPerMonth(String benXiPerMonth) {
            this.benXiPerMonth = benXiPerMonth;
        }

        public String getLixiPerMonth() {
            return lixiPerMonth;
        }

        public void setLixiPerMonth(String lixiPerMonth) {
            this.lixiPerMonth = lixiPerMonth;
        }

    }

}
