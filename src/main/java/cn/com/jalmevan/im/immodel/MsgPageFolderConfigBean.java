/*
 * Gson-mapped settings for folders on the message page: a version, a default-hide flag, a location
 * name, the per-folder configs and the top-level filters. getLevel0FilterBean builds a new
 * FolderFilterBean from the first top-level filter only. Wherever that filter's business types or
 * chat types are missing or empty, it puts in a one-item default list.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.db.modle.ImMsgTypes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MsgPageFolderConfigBean implements ImMsgTypes {

    @SerializedName("version")
    int version;

    /**
     * isShow reads 0 as visible, and any other value hides.
     */
    @SerializedName("default_hide")
    int defaultHide;

    @SerializedName("location_name")
    String locationName;

    @SerializedName("per_folder_configs")
    List<PerFolderConfigBean> perFolderConfigs;

    /**
     * This list has no accessor and is read only by getLevel0FilterBean.
     */
    @SerializedName("filters")
    List<FolderFilterBean> filters;


    public String getLocationName() {
        return locationName;
    }

    public List<PerFolderConfigBean> getPerFolderConfigs() {
        return perFolderConfigs;
    }

    public int getVersion() {
        return version;
    }

    public int getDefaultHide() {
        return defaultHide;
    }

    public boolean isShow() {
        return defaultHide == 0;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPerFolderConfigs(List<PerFolderConfigBean> perFolderConfigs) {
        this.perFolderConfigs = perFolderConfigs;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setDefaultHide(int defaultHide) {
        this.defaultHide = defaultHide;
    }



    /**
     * Only filters.get(0) is used, so any later filters are ignored.
     */
    public FolderFilterBean getLevel0FilterBean() {
        List<Integer> includeBussTYpes =null;
        // Each null check lets a field missing from the JSON fall through to the default below, so
        // it does not throw.
        if(filters != null && !filters.isEmpty() && filters.get(0) != null  && filters.get(0).getIncludeBussTYpes()!=null){
            includeBussTYpes = filters.get(0).getIncludeBussTYpes();
        }
        // The default business-type list is the single value 104.
        if(includeBussTYpes == null || includeBussTYpes.isEmpty()){
            includeBussTYpes = new ArrayList<>();
            includeBussTYpes.add(Integer.valueOf("104"));
        }

        List<Integer> chatTypes = null;

        if(filters != null && !filters.isEmpty() && filters.get(0) != null  && filters.get(0).getIncludeChatTypes()!=null){
            chatTypes = filters.get(0).getIncludeChatTypes();
        }
        // The default chat-type list is the single value 1.
        if(chatTypes == null || chatTypes.isEmpty()){
            chatTypes = new ArrayList<>();
            chatTypes.add(1);
        }

        FolderFilterBean filterBean = new FolderFilterBean();
        filterBean.setIncludeBussTYpes(includeBussTYpes);
        filterBean.setIncludeChatTypes(chatTypes);
        return filterBean;
    }
}
