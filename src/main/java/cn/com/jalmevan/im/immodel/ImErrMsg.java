/*
 * Holds an IM error code and content and picks the text to show the user for that error.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;

public class ImErrMsg {
    public static final int CODE_10201 = 10201;
    public static final int CODE_10401 = 10401;


    public int code;
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Known codes win over content. 10201 gives the friends-only notice, whose subject depends on
     * Constant.isAllowEveryOne, and 10401 gives the one-day mute notice. Otherwise non-empty
     * content is returned, or else a fixed unknown-error text.
     */
    public String getParserContent() {
        if (code == CODE_10201) {
            return (Constant.isAllowEveryOne?"对方":"你")+"开启了好友才可聊天，你还不是他（她）的好友，请先关注，若他（她）也关注你，才能聊天";
        }
        else if (code == CODE_10401) {
            return "很抱歉被举报了，将禁言一天";
        }

        if (!NoNullUtils.isEmpty(content)) {
            return content;
        }
        return "未知错误";
    }
}
