/*
 * Models a page of comments as a total and a list of Comment, where each Comment may hold a
 * further list of Comment in children, so replies nest as the same type. Neither list is created
 * here. A page or comment without them returns null from getList or getChildren, so callers check
 * before iterating.
 */
package cn.com.jalmevan.sell.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments on a second-hand goods: the total and the top-level comments, each with
 * its replies.
 */
public class Comments implements Serializable {
    /**
     * Held apart from the list, so it is never recomputed from the list's size.
     */
    private int total;
    private List<Comment> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public static class Comment implements Serializable {
        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private String comment;
        private String comment_id;
        private String create_time;
        /**
         * An int, so a comment whose type was never set reads 0.
         */
        private int comment_type;
        /**
         * Each comment keeps its own total beside its children, and nothing here ties that number
         * to the size of children.
         */
        private int total;
        /**
         * The same type as the outer list, so the class itself sets no limit on nesting depth;
         * null when no replies were set.
         */
        private List<Comment> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getComment_type() {
            return comment_type;
        }

        public void setComment_type(int comment_type) {
            this.comment_type = comment_type;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Comment> getChildren() {
            return children;
        }

        public void setChildren(List<Comment> children) {
            this.children = children;
        }
    }
}
