/*
 * Models the response of the all-enumeration request, whose map object holds one list of
 * EnumInfoBean entries per category. AycNewMainFragment stores a fetched instance in EnumDS, and
 * EnumDS then reads the category lists through MapBean's getters.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.enumType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllEnumBean {

    /**
     * If the response has no map, this stays null, and EnumDS falls back to an empty MapBean; a
     * category key missing from the map leaves that list null.
     */
    @SerializedName("map")
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public static class MapBean {
        @SerializedName("Experience")
        private List<EnumInfoBean> Experience;
        @SerializedName("Education")
        private List<EnumInfoBean> Education;
        /**
         * EnumDS serves PositionType1, PositionType2 and PositionType3 as the full-time,
         * internship and part-time job type lists, and clears their selection flags each time it
         * hands them out.
         */
        @SerializedName("PositionType1")
        private List<EnumInfoBean> PositionType1;
        @SerializedName("PositionType2")
        private List<EnumInfoBean> PositionType2;
        @SerializedName("PositionType3")
        private List<EnumInfoBean> PositionType3;
        @SerializedName("CompanySize")
        private List<EnumInfoBean> CompanySize;
        @SerializedName("Industry")
        private List<EnumInfoBean> Industry;
        @SerializedName("FinanceStage")
        private List<EnumInfoBean> FinanceStage;
        /**
         * JobCategory, Payway, EventsType, JobStatus and ApplyStatus are private and reached only
         * through these accessors; EnumDS has no fallback getter for them, so a caller gets null
         * when the key was absent.
         */
        @SerializedName("JobCategory")
        private List<EnumInfoBean> JobCategory;
        @SerializedName("Payway")
        private List<EnumInfoBean> Payway;
        @SerializedName("EventsType")
        private List<EnumInfoBean> EventsType;
        @SerializedName("JobStatus")
        private List<EnumInfoBean> JobStatus;

        public List<EnumInfoBean> getJobCategory() {
            return JobCategory;
        }

        public void setJobCategory(List<EnumInfoBean> jobCategory) {
            JobCategory = jobCategory;
        }

        public List<EnumInfoBean> getFinanceStage() {
            return FinanceStage;
        }

        public void setFinanceStage(List<EnumInfoBean> financeStage) {
            FinanceStage = financeStage;
        }

        public List<EnumInfoBean> getPayway() {
            return Payway;
        }

        public void setPayway(List<EnumInfoBean> payway) {
            Payway = payway;
        }

        public List<EnumInfoBean> getEventsType() {
            return EventsType;
        }

        public void setEventsType(List<EnumInfoBean> eventsType) {
            EventsType = eventsType;
        }

        public List<EnumInfoBean> getPositionType3() {
            return PositionType3;
        }

        public void setPositionType3(List<EnumInfoBean> positionType3) {
            PositionType3 = positionType3;
        }

        public List<EnumInfoBean> getJobStatus() {
            return JobStatus;
        }

        public void setJobStatus(List<EnumInfoBean> jobStatus) {
            JobStatus = jobStatus;
        }

        /**
         * Although it is declared among the methods, ApplyStatus is mapped by Gson in the same way
         * as the other fields.
         */
        @SerializedName("ApplyStatus")
        private List<EnumInfoBean> ApplyStatus;

        public List<EnumInfoBean> getApplyStatus() {
            return ApplyStatus;
        }

        public void setApplyStatus(List<EnumInfoBean> applyStatus) {
            ApplyStatus = applyStatus;
        }

        public List<EnumInfoBean> getExperience() {
            return Experience;
        }

        public void setExperience(List<EnumInfoBean> Experience) {
            this.Experience = Experience;
        }

        public List<EnumInfoBean> getEducation() {
            return Education;
        }

        public void setEducation(List<EnumInfoBean> Education) {
            this.Education = Education;
        }

        public List<EnumInfoBean> getPositionType1() {
            return PositionType1;
        }

        public void setPositionType1(List<EnumInfoBean> PositionType1) {
            this.PositionType1 = PositionType1;
        }

        public List<EnumInfoBean> getPositionType2() {
            return PositionType2;
        }

        public void setPositionType2(List<EnumInfoBean> PositionType2) {
            this.PositionType2 = PositionType2;
        }

        public List<EnumInfoBean> getCompanySize() {
            return CompanySize;
        }

        public void setCompanySize(List<EnumInfoBean> CompanySize) {
            this.CompanySize = CompanySize;
        }

        public List<EnumInfoBean> getIndustry() {
            return Industry;
        }

        public void setIndustry(List<EnumInfoBean> Industry) {
            this.Industry = Industry;
        }

    }
}
