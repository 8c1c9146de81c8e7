/*
 * Caches the shop user as a JSON string under one SPUtils key, with an empty string meaning no
 * user. getUserInfoBean decodes it, setUserInfoBean encodes it and clearUserInfoBean blanks it.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import cn.com.jalmevan.model.user.MyShopUserBean;
import cn.com.jalmevan.utils.other.SPUtils;

import java.io.IOException;

public class MyShopUserInfoUtils {

    private static final String SP_USER = "sp_user";


    public static MyShopUserBean getUserInfoBean(){
        String userJson = SPUtils.getInstance().getString(SP_USER);
        // Returns null when nothing is stored or when the value was cleared to an empty string.
        if (!TextUtils.isEmpty(userJson)) {
           return  SerializeUtils.str2ObjJson(userJson, MyShopUserBean.class);

        }
        return null;
    }

    public static void setUserInfoBean(MyShopUserBean myShopUserBean){
        if (myShopUserBean == null){
            return;
        }
        // If serialization throws IOException, the stack trace is printed and the previously
        // stored JSON stays in place.
        try {
            String json = SerializeUtils.obj2StrJson(myShopUserBean);
            SPUtils.getInstance().put(SP_USER,json);
            LogUtils.i("set user info success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clearUserInfoBean(){
        SPUtils.getInstance().put(SP_USER,"");
    }
}
