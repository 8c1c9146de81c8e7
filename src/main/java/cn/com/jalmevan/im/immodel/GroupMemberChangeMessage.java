/*
 * Holds a group membership change notice: who was affected, who acted, an action code and display
 * text. Gson fills userId and opUserId from the "user_id" and "op_user_id" keys. getUserList turns
 * userId into a list of ids. getActionString, isQuit and isJoin read the action code.
 */
package cn.com.jalmevan.im.immodel;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.env.Constant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GroupMemberChangeMessage  {
    String did;
    String content;
    int action;//3 退出 ，2 移除

    // 单个用户id，或 JSON 数组形式的多个用户id
    @SerializedName("user_id")
    String userId;

    @SerializedName("op_user_id")
    String opUserId;
    BaseUserBean userBean;

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserBean(BaseUserBean userBean) {
        this.userBean = userBean;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getUserList() {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        // A bracketed value is parsed as a JSON string array with the shared Gson, so ["a","b"]
        // gives two ids. Any other value, such as "a", becomes a one-element list. A null or empty
        // userId returns null rather than an empty list.
        if (userId.startsWith("[") && userId.endsWith("]")) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return Constant.gson.fromJson(userId, type);
        }
        List<String> list = new ArrayList<>();
        list.add(userId);
        return list;
    }

    public String getDid() {
        return did;
    }

    public int getAction() {
        return action;
    }

    public boolean isQuit() {
        return action == 3;
    }

    public String getContent() {
        return content;
    }

    public BaseUserBean getUserBean() {
        return userBean;
    }

    /**
     * Codes 1 and 4 both give the join text, but isJoin only matches 4. Any other code, such as 0,
     * gives an empty string.
     */
    public String getActionString() {
        if (action == 1) {
            return "加入该群";
        } else if (action == 2) {
            return "移除该群";
        } else if (action == 3) {
            return "退出该群";
        } else if (action == 4) {
            return "加入该群";
        }
        return "";
    }

    //判断操作人和被操作人是否是同一个
    public boolean isBothSelf() {
        // Compares the raw userId string, so a bracketed array value matches only when opUserId is
        // exactly the same text.
        return userId != null && userId.equals(opUserId);
    }

    public boolean isJoin() {
        return action == 4;
    }

    public String getOpUserId() {
        return opUserId;
    }
}
