/*
 * Text message body with optional mentions. content is the text, uids are the mentioned user ids,
 * pos are their mention indices, and atType 1 marks a mention of everyone. For mention messages,
 * getFillContent fetches user records through BaseUserBeanManager and puts names after the
 * matching "@" marks. The filled text replaces content. isAt, isAtme and isAtAll classify the
 * message from these fields.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.env.Constant;

import java.util.ArrayList;
import java.util.List;

public class MsgTextBean {

    private String content;
    private List<String> uids;
    private List<Integer> pos;
    /**
     * An atType of 1 means everyone is mentioned, as isAtAll checks.
     */
    private int atType;

    public MsgTextBean(String content, List<String> uids, List<Integer> pos){
        this.content = content;
        this.uids = uids;
        this.pos = pos;
    }
    public MsgTextBean(String content, List<String> uids, List<Integer> pos,int atType){
        this.content = content;
        this.uids = uids;
        this.pos = pos;
        this.atType = atType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    public void setPos(List<Integer> pos) {
        this.pos = pos;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }

    /**
     * With empty lists, isAt is true only if atType is later set to 1.
     */
    public MsgTextBean(String content){
        this.content = content;
        this.uids = new ArrayList<>();
        this.pos = new ArrayList<>();
    }

    public String getFillContent(){
        if (isAt()){
            return syncGetContetn();
        }
        return content;
    }

    public String getContent(){
        return content;
    }

    private String syncGetContetn(){

        // Reached with empty uids when atType 1 alone made isAt true, and then the text is
        // returned unchanged.
        if (uids == null||uids.isEmpty()||uids.size()<=0)
            return content;

        // Users in the returned list are matched to pos entries by index. A null list leaves
        // content as it is.
        List<BaseUserBean> list = BaseUserBeanManager.getInstance().getSyncBatchUserBean(uids);
        if (list != null)
            content = getReplaceStr(content,list);

        return content;
    }

    // Inserts each mentioned user's name after the "@" at the matching position
    private String getReplaceStr(String content, List<BaseUserBean> list) {
        String temp = "";
        // The loop visits "@" marks in order, and pos entries are matched in order against that
        // running count, so they must ascend.
        int last_pos = pos.get(pos.size() - 1);
        int index = 0;
        int count = 0;
        int size = list.size();
        // Example: "hi @ and @" with pos [0,1] and names A and B gives "hi @A  and @B ". The loop
        // stops after the last pos index, after all users are placed, or when no "@" is left.
        while (index <= last_pos && count < size) {
            int _index = content.indexOf("@");
            if (_index < 0)
                break;

            // keep the text up to and including the "@"
            String front = content.substring(0, _index + 1);
            content = content.substring(_index + 1);
            temp += front;
            // A "@" not listed in pos is copied unchanged. A null user uses up its slot but adds
            // no name.
            if (count<pos.size()){
                if (index == pos.get(count)) {
                    BaseUserBean bean = list.get(count);
                    if (bean != null)
                        temp += bean.getName() + " ";
                    count++;
                }
            }
            index++;
        }

        // Text after the last "@" that was processed is appended unchanged.
        temp += content;

        return temp;
    }

    public boolean isAt(){
        return (uids != null && pos != null && !uids.isEmpty()&&!pos.isEmpty())||atType==1;
    }

    public boolean isAtme(){
        // A mention of everyone counts as mentioning this user only if uids also contains
        // Constant.userId.
        return uids != null && pos != null && isAt() && uids.contains(Constant.userId);
    }

    public boolean isAtAll(){
        return  atType == 1;
    }

}
