/*
 * Holds a user's name, phone, identity type and verification id as public fields.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

/**
 * 用户bean
 */
public class KJUserBean {
    public KJUserBean(String name, String phone, IDENTITY type,String id) {
        this.name = name;
        this.phone = phone;
        this.type = type;
        /**公司或者学生 才获取认证ID*/
        if(type==IDENTITY.COMPANY||type==IDENTITY.STUDENT){
            this.id=id;
        }else{
            this.id="";
        }
    }

    public String id;
    public String name;
    public String phone;
    public enum IDENTITY{
        STUDENT,
        COMPANY,
        OTHER
    }
    public IDENTITY type;

    @Override
    public String toString() {
        return "KJUserBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", type=" + type +
                '}';
    }
}
