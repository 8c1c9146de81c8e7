/*
 * Gson-mapped settings for one message-page folder: its id, display name, icon and filter list.
 * MsgPageFolderConfigBean holds these in its perFolderConfigs list.
 */
package cn.com.jalmevan.im.immodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PerFolderConfigBean {
    @SerializedName("folder_id")
    private String folderId;

    @SerializedName("name")
    String name;

    @SerializedName("icon")
    String icon;

    /**
     * Any of these fields stays null when its key is absent from the JSON.
     */
    @SerializedName("filters")
    List<FolderFilterBean> filters;


    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<FolderFilterBean> getFilters() {
        return filters;
    }

    public String getFolderId() {
        return folderId;
    }

}
