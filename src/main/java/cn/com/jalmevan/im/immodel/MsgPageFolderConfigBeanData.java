/*
 * Gson wrapper whose "data" array holds folder configs. If the key is absent, getData returns
 * null.
 */
package cn.com.jalmevan.im.immodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgPageFolderConfigBeanData {

    @SerializedName("data")
    List<MsgPageFolderConfigBean> data;

    public List<MsgPageFolderConfigBean> getData(){
        return data;
    }
}
