/*
 * Top-level push payload parsed from JSON by Gson: description and title text plus a nested
 * PushBean content. BDPushHelper uses isSupport to reject unknown types and getDescription as the
 * notification text. It uses isImpush and getImDialogId to apply the IM dialog switches and to
 * give each dialog one notification.
 */
package cn.com.jalmevan.bdpush;

import cn.com.jalmevan.model.home.Bean1099;
import cn.com.jalmevan.utils.IServerJumpCode;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PushBeanData implements IServerJumpCode{

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PushBean getContent() {
        return content;
    }

    public void setContent(PushBean content) {
        this.content = content;
    }

    public boolean isSupport(){
        // getType returns "-1" rather than null for unknown or empty types, so equals is safe once
        // content is known to be non-null.
        return !(content == null || getContent().getType().equals("-1"));//如果type无法识别，不做通知处理
    }


    @SerializedName("description")
    public String description;

    @SerializedName("content")
    public PushBean content;

    @SerializedName("title")
    public String title;


    @Override
    public String toString() {
        return "PushBeanData{" +
                "description='" + description + '\'' +
                ", content=" + content +
                ", title='" + title + '\'' +
                '}';
    }

    public boolean isImpush(){
        return content != null && (content.isImPush());
    }

    /**
     * Parses content.data as a Bean1099 on every call. A null content, malformed JSON, missing
     * data or any other exception yields null.
     */
    public String getImDialogId(){
        String did = null;
        try{
            Bean1099 bean = new Gson().fromJson(content.getData(), Bean1099.class);
            if(bean != null){
                did = bean.getDialogId();
            }
        }catch (Exception e){

        }
      return did;
    }
}
