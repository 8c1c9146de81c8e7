package cn.com.jalmevan.school.viewinterface;

import cn.com.jalmevan.model.shcool.School;

/**
 * 一进入的view
 */
public interface ISyncView {


    /**
     * 同步学校的结果
     *
     * @param isWifi 是否是wifi
     * @param info   返回的结果 bean
     */
    public void syncSchool(boolean isWifi, School info);

}
