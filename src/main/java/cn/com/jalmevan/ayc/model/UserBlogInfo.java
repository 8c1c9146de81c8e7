package cn.com.jalmevan.ayc.model;

import java.util.List;

/**
 * A student's posts on the résumé page, each with its icon (face_id, AycBlogSsnCode), the time it
 * was written and the server's time.
 */
public class UserBlogInfo {
    private List<UserBlogInfoItem> list;

    public List<UserBlogInfoItem> getList() {
        return list;
    }

    public static class UserBlogInfoItem {
        private int id;
        private String content;
        /**
         * face_id selects the icon through AycBlogSsnCode. create_at and server_time stay text as
         * received and are not parsed here.
         */
        private int face_id;
        private String create_at;
        private String server_time;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getFace_id() {
            return face_id;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getServer_time() {
            return server_time;
        }
    }
}
