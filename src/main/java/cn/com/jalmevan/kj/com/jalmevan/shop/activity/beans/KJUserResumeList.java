/*
 * Carries one page of a resume list: Data holds the Info rows, per-type counts in resume_count,
 * and the totals totalnum and totalpage, all bound by Jackson from JSON with unknown keys ignored.
 * Each Info row embeds its own Tags list, whose class keeps only tag_name. Several ids here are
 * primitive ints, so missing keys read as 0 rather than null, while the String fields stay null.
 * Getters return the stored lists themselves, not copies.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJUserResumeList implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        /**
         * Null when the key is absent but empty for an empty JSON array; guard for null before
         * iterating.
         */
        private ArrayList<Info> info;
        /**
         * Each Resume_count pairs a type_id with num. type_id is a String there but an int on
         * Info, so matching a count to rows needs conversion: Integer.parseInt("2") gives 2, which
         * matches an Info whose type_id is 2.
         */
        private ArrayList<Resume_count> resume_count;
        /**
         * Both totals are ints and read 0 when their keys are missing. totalnum is an int here but
         * a String in KJScoreGetScoreContent.Data.
         */
        private int totalnum;
        private int totalpage;

        public ArrayList<Info> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<Info> info) {
            this.info = info;
        }

        public ArrayList<Resume_count> getResume_count() {
            return resume_count;
        }

        public void setResume_count(ArrayList<Resume_count> resume_count) {
            this.resume_count = resume_count;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Info implements Serializable {
            private String avatar_show;
            /**
             * An int here, so a missing key gives 0; KJUserResumeDetail's Work_experience keeps
             * category_id as a String.
             */
            private int category_id;
            private String expected_position;
            /**
             * favorite_id is a String and stays null when the key is absent, so a null check, not
             * a zero check, detects its absence.
             */
            private String favorite_id;
            private String position_name;
            private String position_type;
            private String region_name;
            /**
             * A missing resume_id reads as 0, so a value of 0 cannot tell absence apart from a
             * real id of 0.
             */
            private int resume_id;
            private String signature;
            /**
             * Tags here resolves to Info.Tags, the nested class below, not
             * KJUserResumeDetail.Data.Tags.
             */
            private ArrayList<Tags> tags;
            /**
             * An int, unlike Resume_count.type_id, which is a String; compare them only after
             * converting one side.
             */
            private int type_id;
            private String username;
            private String view_avatar;

            public String getAvatar_show() {
                return avatar_show;
            }

            public void setAvatar_show(String avatar_show) {
                this.avatar_show = avatar_show;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getExpected_position() {
                return expected_position;
            }

            public void setExpected_position(String expected_position) {
                this.expected_position = expected_position;
            }

            public String getFavorite_id() {
                return favorite_id;
            }

            public void setFavorite_id(String favorite_id) {
                this.favorite_id = favorite_id;
            }

            public String getPosition_name() {
                return position_name;
            }

            public void setPosition_name(String position_name) {
                this.position_name = position_name;
            }

            public String getPosition_type() {
                return position_type;
            }

            public void setPosition_type(String position_type) {
                this.position_type = position_type;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public int getResume_id() {
                return resume_id;
            }

            public void setResume_id(int resume_id) {
                this.resume_id = resume_id;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public ArrayList<Tags> getTags() {
                return tags;
            }

            public void setTags(ArrayList<Tags> tags) {
                this.tags = tags;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getView_avatar() {
                return view_avatar;
            }

            public void setView_avatar(String view_avatar) {
                this.view_avatar = view_avatar;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Tags implements Serializable {
                private String tag_name;

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

            }

        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Resume_count implements Serializable {
            private String num;
            private String type_id;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

        }

    }

}
