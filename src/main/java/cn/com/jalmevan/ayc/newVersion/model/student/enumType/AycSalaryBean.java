/*
 * Supplies salary range options: monthly ranges, plus two ranges in yuan whose factory names point
 * to internship and part-time jobs. Each factory builds a new list of new beans, so changing
 * entries in one returned list does not affect the list from another call.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.enumType;

import cn.com.jalmevan.utils.zxt.BaseSelectBean;

import java.util.ArrayList;
import java.util.List;

public class AycSalaryBean extends BaseSelectBean{
    public static List<AycSalaryBean> getMonthDatas(){
       List<AycSalaryBean> list = new ArrayList<>();
       // Each list starts with an entry whose bounds are both null, meaning no limit; the
       // constructor takes the maximum before the minimum, so 2k-4k becomes maxSalary 4000 and
       // minSalary 2001.
       list.add(new AycSalaryBean("不限",null,null));
       list.add(new AycSalaryBean("0-2k",2000,0));
       list.add(new AycSalaryBean("2k-4k",4000,2001));
       list.add(new AycSalaryBean("4k-6k",6000,4001));
       list.add(new AycSalaryBean("6k-8k",8000,6001));
       list.add(new AycSalaryBean("8k-10k",10000,8001));
       // The open-ended last entry keeps a minimum but has a null maximum.
       list.add(new AycSalaryBean("1k+",null,10000));
       return list;
   }
    public static List<AycSalaryBean> getShiXiDatas(){
        List<AycSalaryBean> list = new ArrayList<>();
        list.add(new AycSalaryBean("不限",null,null));
        list.add(new AycSalaryBean("0-100元",100,0));
        list.add(new AycSalaryBean("101-150元",150,101));
        list.add(new AycSalaryBean("151-200元",200,151));
        list.add(new AycSalaryBean("201-500元",500,201));
        list.add(new AycSalaryBean("500＋元",null,500));
        return list;
    }
    public static List<AycSalaryBean> getJianZhiDatas(){
        List<AycSalaryBean> list = new ArrayList<>();
        list.add(new AycSalaryBean("不限",null,null));
        list.add(new AycSalaryBean("0-100元",100,0));
        list.add(new AycSalaryBean("101-150元",150,101));
        list.add(new AycSalaryBean("151-200元",200,151));
        list.add(new AycSalaryBean("201-500元", 500,201));
        list.add(new AycSalaryBean("501－1000元", 1000,501));
        list.add(new AycSalaryBean("1000+元", null,1001));
        return list;
    }
      private String title;
      private Integer maxSalary;
      private Integer minSalary;

     public AycSalaryBean(){}
    /**
     * The argument order is title, maximum, minimum; swapping the two Integers still compiles and
     * silently inverts the range.
     */
    public AycSalaryBean(String title, Integer maxSalary,Integer minSalary) {
        this.title = title;
        this.maxSalary = maxSalary;
        this.minSalary = minSalary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMaxSalary() {
        return maxSalary;
    }

    public void setMaxSalary(Integer maxSalary) {
        this.maxSalary = maxSalary;
    }

    public Integer getMinSalary() {
        return minSalary;
    }

    public void setMinSalary(Integer minSalary) {
        this.minSalary = minSalary;
    }
}
