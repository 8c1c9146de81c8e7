/*
 * Index-bar header entry that groups a list of cities under one tag; the tag given to the
 * constructor also serves as the target this header reports.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.selectCity;

import cn.com.jalmevan.widget.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class CityHeaderBean extends BaseIndexPinyinBean{
    private List<CityResultBean> cityBeanList;
    /**
     * An extra int the caller may set; this class only stores and returns it.
     */
    private int option;

    public List<CityResultBean> getCityBeanList() {
        return cityBeanList;
    }

    public void setCityBeanList(List<CityResultBean> cityBeanList) {
        this.cityBeanList = cityBeanList;
    }
    public CityHeaderBean(String tag, List<CityResultBean> cityBeanList) {
        this.cityBeanList = cityBeanList;
        setBaseIndexTag(tag);
    }

    @Override
    public String getTarget() {
        return getBaseIndexTag();
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
