/*
 * Holds a push payload's type and data as parsed by Gson and restricts types to those the app can
 * route. At class load the static block collects the value of every public field of
 * IServerJumpCode, as strings, into typeSet. getType then returns "-1" for an empty or unlisted
 * type, and PushBeanData.isSupport uses that to drop the push.
 */
package cn.com.jalmevan.bdpush;

import android.text.TextUtils;

import cn.com.jalmevan.utils.IServerJumpCode;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class PushBean implements IServerJumpCode {

    public static Set<String> typeSet = new HashSet<String>();

    static {
        init();
    }

    private static void init() {
        try {
            // Interface constants are static, so field.get(null) reads them; a field declared with
            // the value 5 adds "5".
            Field[] fields = IServerJumpCode.class.getFields();
            for (Field field : fields) {
                typeSet.add(String.valueOf(field.get(null)));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @SerializedName("type")
    String type;
    @SerializedName("data")
    String data;

    /**
     * Compares the raw type, so the result does not depend on typeSet.
     */
    public boolean isImPush(){
        return "1099".equals(type);
    }

    public String getType() {
        //判断type是否在集合中，如果不在返回-1
        if (TextUtils.isEmpty(type) || !typeSet.contains(type)) {
            return "-1";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


}
