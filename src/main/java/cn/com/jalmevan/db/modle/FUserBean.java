/*
 * Friend-table row pairing a user's id, name and avatar with an ftype: getFUseBean marks it "0"
 * and getFUseBeanFollowing marks it "1". The static helpers turn BaseUserBean values into rows,
 * and rows back into BaseUserBean or MsgDialogBean lists. Null or empty input gives null rather
 * than an empty list.
 */
package cn.com.jalmevan.db.modle;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FUserBean extends BaseUserBean{
    /**
     * Declared again in this class; the getters and setters below read and write only these
     * fields.
     */
    private String userId;
    private String name;
    private String avatar;
    private String ftype;
    public FUserBean(){

    }
    public FUserBean(String userId){
        this.userId = userId;
    }

    public FUserBean(String userId, String name, String avatar, String ftype) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.ftype = ftype;
    }

    /**
     * Returns null for a null bean or an empty id, so callers storing the result must handle null.
     */
    public static FUserBean getFUseBean(BaseUserBean baseUserBean) {
        if(baseUserBean==null|| TextUtils.isEmpty(baseUserBean.getUserId())){
            return null;
        }
        return new FUserBean(baseUserBean.getUserId(),baseUserBean.getName(),baseUserBean.getAvatar(),"0");
    }

    public static FUserBean getFUseBeanFollowing(BaseUserBean baseUserBean) {
        if(baseUserBean==null|| TextUtils.isEmpty(baseUserBean.getUserId())){
            return null;
        }
        return new FUserBean(baseUserBean.getUserId(),baseUserBean.getName(),baseUserBean.getAvatar(),"1");
    }

    /**
     * Builds plain BaseUserBean copies, dropping ftype; returns null, not an empty list, when
     * there is no input.
     */
    public static List<BaseUserBean> getBaseUserBeans(List<FUserBean> fUserBeans) {
        if(fUserBeans==null||fUserBeans.isEmpty()){
            return null;
        }
        List<BaseUserBean> baseUserBeen = new ArrayList<>();
        for(FUserBean fUserBean:fUserBeans){
            baseUserBeen.add(new BaseUserBean(fUserBean.getUserId(),fUserBean.getName(),fUserBean.getAvatar()));
        }
        return baseUserBeen;
    }
    /**
     * Builds one dialog per row, each from a BaseUserBean copy passed to
     * MsgDialogBean.getSQSigleDialog.
     */
    public static List<MsgDialogBean> getMsgDilogs(List<FUserBean> fUserBeans) {
        if(fUserBeans==null||fUserBeans.isEmpty()){
            return null;
        }
        List<MsgDialogBean> msgDialogBeans = new ArrayList<>();
        for(FUserBean fUserBean:fUserBeans){
            msgDialogBeans.add(MsgDialogBean.getSQSigleDialog(new BaseUserBean(fUserBean.getUserId(),fUserBean.getName(),fUserBean.getAvatar())));
        }
        return msgDialogBeans;
    }
    /**
     * Overrides the inherited getter so the userId field declared here is returned.
     */
    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }
}
