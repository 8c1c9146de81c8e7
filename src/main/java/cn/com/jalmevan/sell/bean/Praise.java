/*
 * Models the praise of one goods as a total plus a list of PraiseItem. Unlike Comments, the list
 * starts as an empty ArrayList, so getList returns a list unless setList was given null.
 */
package cn.com.jalmevan.sell.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Who praised a second-hand goods: the total and the praising users.
 */
public class Praise implements Serializable {
    private int total;
    /**
     * The empty starting list lets callers iterate without a null check until setList replaces it,
     * and setList keeps whatever list it is given.
     */
    private List<PraiseItem> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PraiseItem> getList() {
        return list;
    }

    public void setList(List<PraiseItem> list) {
        this.list = list;
    }

    public static class PraiseItem implements Serializable {
        private String uid;
        private String nickname;
        private String avatar;
        /**
         * Kept as the raw string it was set to; no date parsing happens here.
         */
        private String create_time;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
