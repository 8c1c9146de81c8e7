/*
 * Holds a list of buyer records that Jackson reads from server JSON. Each record has an avatar,
 * buyer id, creation time, message, nickname and phone, all as strings. Unknown JSON fields are
 * ignored at both levels. Both classes are Serializable, so the whole bean can go through Java
 * serialization.
 */
package cn.com.jalmevan.activity.sell.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhoBuyBean implements Serializable {
    /**
     * Null, not empty, until it is set or filled from a JSON "data" array, so callers must check
     * it before iterating.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so Jackson can build each element without an outer instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        private String avatar;
        private String buyer_id;
        /**
         * Kept as the server's string; nothing here parses the time.
         */
        private String create_time;
        private String message;
        private String nickname;
        private String tel;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

    }

}
