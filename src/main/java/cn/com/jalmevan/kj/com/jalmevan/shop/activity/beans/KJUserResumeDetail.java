/*
 * Models one resume as Jackson binds it from JSON. Data keeps the scalar fields as text, plus four
 * lists: education_experience, imgs, tags and work_experience, built element by element into
 * Education_experience, String, Tags and Work_experience. Every class ignores JSON keys it has no
 * setter for, so extra server fields never fail the parse. Getters return the stored lists
 * themselves, so editing a list changes this bean. The nested classes implement Serializable
 * because ArrayList serializes its elements, which lets the whole Data tree travel as one
 * Serializable value.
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
public class KJUserResumeDetail implements Serializable {
    /**
     * Property names come from the setters: each JSON key is the text after "set" with its first
     * letter lowercased, so setExpect_city binds "expect_city". Renaming a setter changes the
     * expected key, and because unknown keys are ignored, the old key is then silently dropped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        private String avatar_show;
        private String description;
        private String education_background;
        /**
         * Null when the key is absent but empty when the JSON array is empty, so code that walks
         * it must guard for null as well.
         */
        private ArrayList<Education_experience> education_experience;
        /**
         * education_id also appears on each Education_experience entry; both are Strings, so
         * matching one against the other needs equals rather than ==.
         */
        private String education_id;
        private String expect_city;
        private String expected_position;
        /**
         * expected_salary is text, so any range check or sum needs parsing, and a null or
         * non-numeric value must be handled where it is parsed.
         */
        private String expected_salary;
        private String gender;
        private String img_path;
        /**
         * Unlike the other lists, imgs holds bare strings, so each JSON array element is expected
         * as a string value, not an object.
         */
        private ArrayList<String> imgs;
        private String job_status;
        private String phone;
        private String region_name;
        private String signal;
        private String signature;
        /**
         * Written with the full KJUserResumeDetail.Data.Tags name, this is a different type from
         * the Tags nested in KJUserResumeList.Data.Info, which keeps only tag_name, so the two
         * lists cannot be assigned to each other.
         */
        private ArrayList<KJUserResumeDetail.Data.Tags> tags;
        private String username;
        private ArrayList<Work_experience> work_experience;
        /**
         * work_year is text, not a number, and stays null when absent.
         */
        private String work_year;

        public String getAvatar_show() {
            return avatar_show;
        }

        public void setAvatar_show(String avatar_show) {
            this.avatar_show = avatar_show;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEducation_background() {
            return education_background;
        }

        public void setEducation_background(String education_background) {
            this.education_background = education_background;
        }

        /**
         * Returns the stored list, not a copy, so adding or removing entries through it changes
         * this Data.
         */
        public ArrayList<Education_experience> getEducation_experience() {
            return education_experience;
        }

        public void setEducation_experience(ArrayList<Education_experience> education_experience) {
            this.education_experience = education_experience;
        }

        public String getEducation_id() {
            return education_id;
        }

        public void setEducation_id(String education_id) {
            this.education_id = education_id;
        }

        public String getExpect_city() {
            return expect_city;
        }

        public void setExpect_city(String expect_city) {
            this.expect_city = expect_city;
        }

        public String getExpected_position() {
            return expected_position;
        }

        public void setExpected_position(String expected_position) {
            this.expected_position = expected_position;
        }

        public String getExpected_salary() {
            return expected_salary;
        }

        public void setExpected_salary(String expected_salary) {
            this.expected_salary = expected_salary;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public ArrayList<String> getImgs() {
            return imgs;
        }

        public void setImgs(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        public String getJob_status() {
            return job_status;
        }

        public void setJob_status(String job_status) {
            this.job_status = job_status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getSignal() {
            return signal;
        }

        public void setSignal(String signal) {
            this.signal = signal;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public ArrayList<KJUserResumeDetail.Data.Tags> getTags() {
            return tags;
        }

        public void setTags(ArrayList<KJUserResumeDetail.Data.Tags> tags) {
            this.tags = tags;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public ArrayList<Work_experience> getWork_experience() {
            return work_experience;
        }

        public void setWork_experience(ArrayList<Work_experience> work_experience) {
            this.work_experience = work_experience;
        }

        public String getWork_year() {
            return work_year;
        }

        public void setWork_year(String work_year) {
            this.work_year = work_year;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Education_experience implements Serializable {
            private String education_experience_id;
            private String education_id;
            private String end_time;
            private String major;
            private String school;
            private String start_time;

            public String getEducation_experience_id() {
                return education_experience_id;
            }

            public void setEducation_experience_id(String education_experience_id) {
                this.education_experience_id = education_experience_id;
            }

            public String getEducation_id() {
                return education_id;
            }

            public void setEducation_id(String education_id) {
                this.education_id = education_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Tags implements Serializable {
            /**
             * A primitive int, so a missing is_use key reads as 0, the same as an explicit 0, and
             * code cannot tell the two apart.
             */
            private int is_use;
            private String tag_id;
            private String tag_name;

            public int getIs_use() {
                return is_use;
            }

            public void setIs_use(int is_use) {
                this.is_use = is_use;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Work_experience implements Serializable {
            private String btime;
            private String category_id;
            private String category_name;
            private String company_name;
            private String department;
            private String etime;
            private String introduce;
            private String position_name;
            /**
             * status is text, so checks against it must use equals.
             */
            private String status;
            /**
             * Kept as a String, so comparing ids must use equals, and it is null when the key is
             * absent.
             */
            private String work_experience_id;

            public String getBtime() {
                return btime;
            }

            public void setBtime(String btime) {
                this.btime = btime;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getPosition_name() {
                return position_name;
            }

            public void setPosition_name(String position_name) {
                this.position_name = position_name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getWork_experience_id() {
                return work_experience_id;
            }

            public void setWork_experience_id(String work_experience_id) {
                this.work_experience_id = work_experience_id;
            }

        }

    }

}
