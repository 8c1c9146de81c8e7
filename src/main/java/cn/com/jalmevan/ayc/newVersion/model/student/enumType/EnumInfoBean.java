/*
 * Holds one enumeration entry, made of a display name and a type code, on top of BaseSelectBean;
 * EnumDS returns these in its lists and builds its fallback entry through getErrorInstance.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.enumType;

import cn.com.jalmevan.utils.zxt.BaseSelectBean;

public class EnumInfoBean extends BaseSelectBean implements Cloneable{

    private String name;
    private Integer type;

    public EnumInfoBean() {
    }

    public static EnumInfoBean getErrorInstance(){
        // Each call returns a new object, so callers can change it without affecting other
        // results.
        return  new EnumInfoBean("未知",0);
    }

    public EnumInfoBean(String name, Integer type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public Object clone() {
        EnumInfoBean enumInfoBean = null;
        try{
            // Copies through super.clone(); if CloneNotSupportedException is thrown, the stack
            // trace is printed and null is returned.
            enumInfoBean = (EnumInfoBean) super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return enumInfoBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
