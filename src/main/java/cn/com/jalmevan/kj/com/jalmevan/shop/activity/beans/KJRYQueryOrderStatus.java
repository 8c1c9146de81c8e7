/*
 * Unlike the sibling beans, the field sits on the outer class: Jackson reads the JSON object under
 * "map" into MapBean, which keeps auditStatus as text.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJRYQueryOrderStatus implements Serializable {
    /**
     * Null when the response lacks a map key, so getMap().getAuditStatus() needs a null check on
     * the first call.
     */
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MapBean implements Serializable {
        private String auditStatus;

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

    }

}
