package cn.com.jalmevan.community.util;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.SharedPreferencesUtils;

/**
 * The new posts of a followed channel since the user last opened it: the channel's post count is
 * remembered (per user) when it is opened, and the badge shows how many came since.
 */
public class NoReadNumUtil {
    private static final String PREFERENCES = "channel_read_num";

    private static String key(String channelId) {
        return Constant.userId + "_" + channelId;
    }

    public static int getNoReadNum(String channelId, int publishCt) {
        int read = SharedPreferencesUtils.getPreference(PREFERENCES, key(channelId), 0);
        return Math.max(0, publishCt - read);
    }

    /**
     * @return "" when nothing is new, else e.g. "3条新帖" ("99+条新帖" past 99)
     */
    public static String getNoReadNumStr(String channelId, int publishCt) {
        int num = getNoReadNum(channelId, publishCt);
        if (num <= 0) {
            return "";
        }
        return (num > 99 ? "99+" : String.valueOf(num)) + "条新帖";
    }

    public static void clearNoReadNum(String channelId, int publishCt) {
        SharedPreferencesUtils.setPreferences(PREFERENCES, key(channelId), publishCt);
    }
}
