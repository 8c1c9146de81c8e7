/*
 * Holds one school manager's permission flags, read from JSON through Gson, and can also stand for
 * a group of child schools. With cstType 0 the getters return the school's own values. With
 * cstType 1 getSchoolId reads null, and the query and complaint getters return 1 if any child
 * reports 1. getCstSchoolList turns a permission into the list of school ids that hold it. The SMS
 * getters never aggregate, so on a group bean they return the group's own fields.
 */
package cn.com.jalmevan.model.home;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolManagerBean implements Serializable {
    @SerializedName("school_id")
    private String schoolId;

    @SerializedName("school_name")
    private String schoolName;
    //SMS提醒
    @SerializedName("sms_reminder")
    private int smsReminder;
    //sms投诉
    @SerializedName("sms_complaint")
    private int smsComplaint;
    //查询
    @SerializedName("query_business_data")
    private int queryBusinessData;
    //查询订单
    @SerializedName("query_orders")
    private int queryOrders;
    //处理投诉
    @SerializedName("handle_complaints")
    private int handleComplaints;


    //子school列表,当cstType=1时有效
    private List<SchoolManagerBean> cstSchoolList = new ArrayList<>();
    //当前school的类型 0表示单个学校 1表示区域学校管理列表
    private int cstType = 0;

    /**
     * The type passed here decides, from construction on, whether the getters below read this
     * bean's own fields or scan the child list.
     */
    public SchoolManagerBean(int cstType) {
        this.cstType = cstType;
    }

    public String getSchoolId() {
        // A group has no single school id, so it returns null. Callers that need ids for a group
        // should use getCstSchoolList instead.
        if (cstType==1){
            return null;
        }
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return this.schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Unlike the query and complaint getters, this one ignores cstType and the child list.
     */
    public int getSmsReminder() {
        return smsReminder;
    }

    public void setSmsReminder(int smsReminder) {
        this.smsReminder = smsReminder;
    }

    public int getSmsComplaint() {
        return smsComplaint;
    }

    public void setSmsComplaint(int smsComplaint) {
        this.smsComplaint = smsComplaint;
    }

    /**
     * On a group, the result is 1 as soon as one child reports 1. Children [0, 0, 1] give 1; [0,
     * 0] or an empty or null list give 0. Each child answers through this same getter, so nested
     * groups are handled recursively. Children are compared only with 1, so other values count as
     * absent.
     */
    public int getQueryBusinessData() {
        if (cstType==1){
            if (NoNullUtils.isEmptyOrNull(cstSchoolList)){
                return 0;
            }
            for (SchoolManagerBean bean:cstSchoolList){
                if (bean.getQueryBusinessData() == 1) {
                    return 1;
                }
            }
            return 0;
        }
        return queryBusinessData;
    }

    public void setQueryBusinessData(int queryBusinessData) {
        this.queryBusinessData = queryBusinessData;
    }

    /**
     * Aggregates the same way as getQueryBusinessData: 1 if any child has 1, otherwise 0,
     * including for an empty or null child list.
     */
    public int getQueryOrders() {
        if (cstType==1){
            if (NoNullUtils.isEmptyOrNull(cstSchoolList)){
                return 0;
            }
            for (SchoolManagerBean bean:cstSchoolList){
                if (bean.getQueryOrders() == 1) {
                    return 1;
                }
            }
            return 0;
        }
        return queryOrders;
    }

    public void setQueryOrders(int queryOrders) {
        this.queryOrders = queryOrders;
    }

    /**
     * Aggregates the same way as getQueryBusinessData, over each child's complaint-handling flag.
     */
    public int getHandleComplaints() {
        if (cstType==1){
            if (NoNullUtils.isEmptyOrNull(cstSchoolList)){
                return 0;
            }
            for (SchoolManagerBean bean:cstSchoolList){
                if (bean.getHandleComplaints() == 1) {
                    return 1;
                }
            }
            return 0;
        }
        return handleComplaints;
    }

    public void setHandleComplaints(int handleComplaints) {
        this.handleComplaints = handleComplaints;
    }

    /**
     * @param permissionType 权限类型
     * @return 各个权限对应的学校列表(拥有该权限)
     */
    public List<String> getCstSchoolList(PermissionType permissionType) {
        // A new list is built on each call, so changing it does not affect the bean.
        List<String> schoolIds = new ArrayList<>();
        // A single school returns its own id whatever permissionType is, even None, and even if
        // that id is null.
        if (cstType == 0) {//单个成员
            schoolIds.add(schoolId);
            return schoolIds;
        }
        if (NoNullUtils.isEmptyOrNull(cstSchoolList)) {
            return schoolIds;
        }

        // Only one condition can match per child, so each child is added at most once. Example:
        // children A(query 1, orders 0) and B(query 1, orders 1) give [A, B] for
        // QueryBusinessData, [B] for QueryOrders and [] for None. A child that is itself a group
        // adds null, because its getSchoolId returns null.
        for (SchoolManagerBean bean : cstSchoolList) {
            if (permissionType == PermissionType.QueryBusinessData && bean.getQueryBusinessData() == 1) {
                schoolIds.add(bean.getSchoolId());
            }
            if (permissionType == PermissionType.QueryOrders && bean.getQueryOrders() == 1) {
                schoolIds.add(bean.getSchoolId());
            }
            if (permissionType == PermissionType.HandleComplaints && bean.getHandleComplaints() == 1) {
                schoolIds.add(bean.getSchoolId());
            }
        }
        return schoolIds;
    }


    /**
     * The given list is stored as is, not copied, so later changes the caller makes to it show up
     * in the aggregate getters.
     */
    public void setCstSchoolList(List<SchoolManagerBean> cstSchoolList) {
        this.cstSchoolList = cstSchoolList;
    }

    public int getCstType() {
        return cstType;
    }

    /**
     * Changing the type after construction switches every aggregating getter between own fields
     * and child scan at once.
     */
    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    /**
     * None matches none of the checks in getCstSchoolList, so a group returns an empty list for
     * it.
     */
    public enum PermissionType {
        None,
        QueryBusinessData,
        QueryOrders,
        HandleComplaints;
    }

}
