/*
 * Describes message records for Jackson. The nested Info type binds eight string properties
 * through its get and set pairs, for example getSender_name to sender_name. Data declares no
 * properties of its own and only encloses Info.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJMessageList implements Serializable {
    /**
     * Declares no fields; with unknown keys ignored, Jackson reads a JSON object into it without
     * error and keeps none of its keys, so records are bound only through Info.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        /**
         * Static and nested twice, so it is created as new KJMessageList.Data.Info() with no outer
         * instance; Jackson needs that to build one per JSON element.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Info implements Serializable {
            private String company_view_logo;
            private String content;
            /**
             * Kept as raw text in whatever format the server sends; a numeric timestamp arrives as
             * its string form, so callers convert it themselves.
             */
            private String ctime;
            private String message_id;
            private String sender_id;
            private String sender_name;
            /**
             * A string, so a JSON number here such as 1 is stored as "1" and must be compared as
             * text.
             */
            private String sender_type;
            private String user_view_avatar;

            public String getCompany_view_logo() {
                return company_view_logo;
            }

            public void setCompany_view_logo(String company_view_logo) {
                this.company_view_logo = company_view_logo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getMessage_id() {
                return message_id;
            }

            public void setMessage_id(String message_id) {
                this.message_id = message_id;
            }

            public String getSender_id() {
                return sender_id;
            }

            public void setSender_id(String sender_id) {
                this.sender_id = sender_id;
            }

            public String getSender_name() {
                return sender_name;
            }

            public void setSender_name(String sender_name) {
                this.sender_name = sender_name;
            }

            public String getSender_type() {
                return sender_type;
            }

            public void setSender_type(String sender_type) {
                this.sender_type = sender_type;
            }

            public String getUser_view_avatar() {
                return user_view_avatar;
            }

            public void setUser_view_avatar(String user_view_avatar) {
                this.user_view_avatar = user_view_avatar;
            }

        }

    }

}
