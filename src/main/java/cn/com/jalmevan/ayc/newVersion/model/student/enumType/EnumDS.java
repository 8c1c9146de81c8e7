/*
 * Caches the fetched enumeration data in one static field and hands out its category lists.
 * AycNewMainFragment requests the data through getNewAycAllEnumList and stores the result with
 * setAllEnumBean. The list getters then read the cached map, falling back first to an empty
 * MapBean and then to a new empty list, so missing data yields an empty list rather than null.
 * getEnum finds one entry by type code in a given list.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.enumType;

import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.ArrayList;
import java.util.List;

public class EnumDS {

    /**
     * Static and shared by every caller; it is null until setAllEnumBean runs, and each later call
     * replaces it.
     */
    private static AllEnumBean mAllEnumBean;

    public static void setAllEnumBean(AllEnumBean allEnumBean) {
        EnumDS.mAllEnumBean = allEnumBean;
    }

    public static AllEnumBean getAllEnumBean() {
        return mAllEnumBean;
    }

    private static AllEnumBean.MapBean getAllEnumMapBean() {
        if (mAllEnumBean != null && mAllEnumBean.getMap() != null) {
            return mAllEnumBean.getMap();
        }
        // Builds a new empty MapBean on each miss, so all its getters return null and the callers
        // below fall through to their empty lists.
        return new AllEnumBean.MapBean();
    }

    public static void getNewAycAllEnumList(RequestListner<AllEnumBean> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycAllEnumList(), listner);
    }

    /**
     * 学历
     */
    public static List<EnumInfoBean> getEduEnumList() {
        // When present, the cached list itself is returned, so changes one caller makes are seen
        // by later callers.
        return getAllEnumMapBean().getEducation() != null ? getAllEnumMapBean().getEducation() : new ArrayList<EnumInfoBean>();
    }

    /**
     * 经验
     */
    public static List<EnumInfoBean> getExpEnumList() {
        return getAllEnumMapBean().getExperience() != null ? getAllEnumMapBean().getExperience() : new ArrayList<EnumInfoBean>();
    }

    /**
     * 公司规模
     */
    public static List<EnumInfoBean> getCompanyEnumList() {
        return getAllEnumMapBean().getCompanySize() != null ? getAllEnumMapBean().getCompanySize() : new ArrayList<EnumInfoBean>();
    }

    /**
     * 全职职位类型
     */
    public static List<EnumInfoBean> getQuanZhiJobTypeEnumList() {
        // The three job type getters clear the selected flag on every cached item and return the
        // same shared list, so a selection made on one screen is wiped the next time any caller
        // asks for that list.
        if (getAllEnumMapBean().getPositionType1() != null) {
            for (EnumInfoBean enumInfoBean : getAllEnumMapBean().getPositionType1()) {
                enumInfoBean.setSelected(false);
            }
            return getAllEnumMapBean().getPositionType1();
        }
        return new ArrayList<EnumInfoBean>();
    }

    /**
     * 实习职位类型
     */
    public static List<EnumInfoBean> getShiXiJobTypeEnumList() {
        if (  getAllEnumMapBean().getPositionType2() != null) {
            for ( EnumInfoBean item :   getAllEnumMapBean().getPositionType2()) {
                item.setSelected(false);
            }
            return   getAllEnumMapBean().getPositionType2();
        }
        return new ArrayList<EnumInfoBean>();
    }

    /**
     * 兼职职位类型
     */
    public static List<EnumInfoBean> getJianZhiJobTypeEnumList() {
        if (getAllEnumMapBean().getPositionType3() != null) {
            for (EnumInfoBean enumInfoBean : getAllEnumMapBean().getPositionType3()) {
                enumInfoBean.setSelected(false);
            }
            return getAllEnumMapBean().getPositionType3();
        }
        return new ArrayList<EnumInfoBean>();
    }

    /**
     * 行业
     */
    public static List<EnumInfoBean> getIndustryEnumList() {
        return getAllEnumMapBean().getIndustry() != null ? getAllEnumMapBean().getIndustry() : new ArrayList<EnumInfoBean>();
    }
    /**
     * 融资阶段
     */
    public static List<EnumInfoBean> getFinanceStageEnumList() {
        return getAllEnumMapBean().getFinanceStage() != null ? getAllEnumMapBean().getFinanceStage() : new ArrayList<EnumInfoBean>();
    }

    /**
     * 寻找枚举类
     */
    public static EnumInfoBean getEnum(int type, List<EnumInfoBean> list){
        if (list == null){
            return EnumInfoBean.getErrorInstance();
        }
        for (EnumInfoBean enumInfoBean : list){
            // getType() returns an Integer that is unboxed here, so an entry with a null type
            // throws NullPointerException; the first matching entry is returned.
            if (enumInfoBean.getType() == type){
               return enumInfoBean;
            }
        }
        // A missing match and a null list both yield a fresh entry with type 0, so a real entry of
        // type 0 cannot be told apart by its type alone.
        return EnumInfoBean.getErrorInstance();
    }

}
