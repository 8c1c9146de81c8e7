/*
 * Declares a nested type named data that holds one settings record as six strings: id, remind_id,
 * focused, viewed, desired and type. All values stay as received text, so callers decide what
 * focused, viewed or desired mean as flags. Unknown JSON members are skipped on both the outer and
 * the nested type.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 消息提醒  bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJGetSettingInfo extends KJBaseBean{
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data{
        /**
         * Declared apart from the other five fields, which follow the accessors; field order has
         * no effect on the mapping.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemind_id() {
            return remind_id;
        }

        public void setRemind_id(String remind_id) {
            this.remind_id = remind_id;
        }

        public String getFocused() {
            return focused;
        }

        public void setFocused(String focused) {
            this.focused = focused;
        }

        public String getViewed() {
            return viewed;
        }

        public void setViewed(String viewed) {
            this.viewed = viewed;
        }

        public String getDesired() {
            return desired;
        }

        public void setDesired(String desired) {
            this.desired = desired;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String remind_id;
        private String focused;
        private String viewed;
        private String desired;
        private String type;
    }
}
