/*
 * Jackson-mapped model for a goods comment feed: CommentBean wraps a list of DataBean top-level
 * comments, each with an author UinfoBean and a list of Reply entries that name both the writer
 * and the addressee as UinfoBean. UinfoBean turns relative avatar paths into full URLs when they
 * are set. Reply builds its display line in getString and colours that same text in
 * getSpannableString, so the span offsets depend on the exact separators getString writes. The
 * spannable is built once and then cached.
 */
package cn.com.jalmevan.activity.sell.beans;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.common.util.Tools;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Jackson skips unknown JSON keys instead of failing, so extra server fields do not break parsing;
 * each nested class carries the same annotation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable  {
        private static final long serialVersionUID = 1L;
        private int goods_id;
        private String comment;
        private int comment_id;
        private UinfoBean uinfo;
        private String create_time;
        private String schoolName;
        private String goods_name;

        public List<Reply> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<Reply> reply_list) {
            this.reply_list = reply_list;
        }

        private List<Reply> reply_list;


        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public UinfoBean getUinfo() {
            // A missing author is replaced lazily by a new UinfoBean with a fixed default nickname
            // and stored in the field. Later calls return that same instance, and callers can read
            // getNickname without a null check.
            if (uinfo == null) {
                uinfo = new UinfoBean();
                uinfo.setNickname("佚名");
            }
            return uinfo;
        }

        public void setUinfo(UinfoBean uinfo) {
            this.uinfo = uinfo;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        Random mRandom = new Random();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UinfoBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int uid;

        private String nickname;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            // A null avatar is replaced by an empty string and stored, so this getter never
            // returns null.
            if (avatar == null) {
                avatar = "";
            }
            return avatar;
        }

        public void setAvatar(String avatar) {
            // A full http URL is kept as given; anything else is treated as a path under
            // Constants.HEAD_IMAGE_HOST, so a/b.jpg becomes HEAD_IMAGE_HOST followed by a/b.jpg. A
            // null that reaches the else branch is concatenated as the text null.
            if (Tools.isTrueHttpUrl(avatar)) {
                this.avatar = avatar;
            } else {
                this.avatar = Constants.HEAD_IMAGE_HOST + avatar;
            }
        }

        private int school_id;
        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Reply implements Serializable {
        private String schoolName;
        private String goods_id;
        private String comment_id;
        private String comment;
        private UinfoBean uinfo;
        private UinfoBean reply_uinfo;
        private String create_time;
        Random mRandom = new Random();

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public void setUinfo(UinfoBean uinfo) {
            this.uinfo = uinfo;
        }

        public UinfoBean getReply_uinfo() {
            return reply_uinfo;
        }

        public void setReply_uinfo(UinfoBean reply_uinfo) {
            this.reply_uinfo = reply_uinfo;
        }


        /**
         * Transient, so it is not serialized and is rebuilt on first use after deserialization.
         * Once set, it is returned for every later call, whatever mainUid is passed.
         */
        private transient SpannableString spannableString ;
        /**
         * Colours the writer's name blue and, when the reply is addressed to someone other than
         * mainUid, colours the reply prefix and the addressee's name gray, using offsets that
         * follow getString. For writer Tom and addressee Ann the text starts Tom : 回复Ann, so blue
         * covers 0 to 3 and gray covers 6 (3 plus the three-character separator) to 11 (3 plus 5
         * plus 3). Any exception, such as a null uinfo, is printed and the field stays null, so
         * null is returned and the next call tries again.
         */
        public SpannableString getSpannableString(int mainUid){
            try {
            if(spannableString==null){
                SpannableString ss = new SpannableString(getString(mainUid));
                String userName = uinfo.getNickname();
                ss.setSpan(new ForegroundColorSpan(Color.BLUE),0,userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                boolean mainReciver = (reply_uinfo == null || reply_uinfo.getUid() == mainUid);
                if(!mainReciver){
                    int length = userName.length();
                    ss.setSpan(new ForegroundColorSpan(Color.GRAY), (length+3), (length + 5 + reply_uinfo.getNickname().length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString = ss;
            }
            }catch (Exception ex){
                ex.printStackTrace();
            }

            return spannableString;
        }

        public SpannableString getSpannableString(){
            // Picks mainUid 0 or 12 at random; because the result is cached, only the first call's
            // pick affects what is shown.
            if(mRandom.nextBoolean()){
                return getSpannableString(0);
            }else{
                return getSpannableString(12);
            }
        }

        /**
         * Builds writer : [回复addressee : ]comment time, where the bracketed part appears only when
         * reply_uinfo is set and its uid differs from mainUid. Unlike DataBean, Reply has no
         * default author, so a null uinfo throws a NullPointerException here; a null comment or
         * create_time is written as the text null.
         */
        public String getString(int mainUid){
            boolean mainReciver = (reply_uinfo == null || reply_uinfo.getUid() == mainUid);//是不是对楼主回复

            String huifuName = "";
            if(!mainReciver){
                huifuName = "回复"+reply_uinfo.getNickname()+" : ";
            }
            return uinfo.getNickname()+" : " +huifuName+ comment + " "  + create_time;
        }

        /**
         * Builds five sample replies that share the same two UinfoBean instances, whose uid stays
         * 0. With mainUid 0 they count as replies to the main author and show no reply part; with
         * 12 they show it.
         */
        public static List<Reply> createTestData(){
            List<Reply> replies = new ArrayList<Reply>();
            UinfoBean uinfoBean = new UinfoBean();
            uinfoBean.setNickname("回复者");
            UinfoBean uinfoBean1 = new UinfoBean();
            uinfoBean1.setNickname("被回复者");
            for(int i = 0 ;i<5;i++){
                Reply  reply = new Reply();
                reply.setComment("测试内容测试内容测试内容测试内容测试内容测试内容测试内容");
                reply.setUinfo(uinfoBean);
                reply.setReply_uinfo(uinfoBean1);
                reply.setCreate_time("2015-08-23 21:06");
                replies.add(reply);
            }

            return replies;
        }
    }



}
