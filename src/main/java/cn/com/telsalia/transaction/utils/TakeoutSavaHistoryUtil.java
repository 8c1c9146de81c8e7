/*
 * Keeps takeout search keywords in the SearchHistoryUtils store named TAKEOUT_SEARCH_LIST. Saving
 * first removes any entry with the same value, then stores the keyword as both key and value.
 * Reading returns up to HISTORY_MAX values taken from the end of the key-set array.
 * delMoreSearchHistory trims the store to HISTORY_MAX entries.
 */
package cn.com.telsalia.transaction.utils;

import android.content.Context;

import cn.com.telsalia.utils.SearchHistoryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TakeoutSavaHistoryUtil {

    //最多存在的外卖历史数量
    private final static int HISTORY_MAX = 8;

    /**
     * 存储搜索关键字
     */
    public static void saveTakeoutSearchHistory(Context context, String keywords) {

        // Removing matches first keeps one entry per keyword, even if an older copy was stored
        // under a different key.
        delHisByKey(context, keywords);

        SearchHistoryUtils.put("TAKEOUT_SEARCH_LIST",context, keywords, keywords);
    }

    public static void delHisByKey(Context context, String keywords) {

        Map<String, ?> map = SearchHistoryUtils.getAll("TAKEOUT_SEARCH_LIST",context);

        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // The check is keywords.equals(value), so keywords must not be null.
            if (keywords.equals(value)) {
                SearchHistoryUtils.remove("TAKEOUT_SEARCH_LIST",context, key);
            }
        }
    }

    /***
     *
     * 获取外卖搜索历史
     *
     * @param context
     */
    public static List<String> getSearchHistory(Context context) {

        List<String> list = new ArrayList<>();

        Map<String, ?> map = SearchHistoryUtils.getAll("TAKEOUT_SEARCH_LIST",context);

        Set<String> set = map.keySet();

        Object[] arr = set.toArray();

        int num = 0;

        if (arr.length > HISTORY_MAX) {

            num = HISTORY_MAX;

        } else {

            num = arr.length;

        }

        // With 10 keys, num is 8 and the loop reads arr[9] down to arr[2]; with 3 keys, it reads
        // arr[2] down to arr[0].
        for (int i = 1; i <= num; i++) {

            list.add((String) map.get(arr[arr.length - i]));

        }

        return list;

    }

    /**
     * 清除外卖历史搜索记录
     */
    public static void clearSearchJobHistory(Context context) {

        SearchHistoryUtils.clear("TAKEOUT_SEARCH_LIST",context);

    }

    /**
     * 删除多余的
     */
    public static void delMoreSearchHistory(Context context) {

        Map<String, ?> map = SearchHistoryUtils.getAll("TAKEOUT_SEARCH_LIST",context);

        if (map.size() > HISTORY_MAX) {
            Set<String> set = map.keySet();
            Object[] arr = set.toArray();
            Arrays.sort(arr);
            // After sorting, indices from length minus 9 down to 0 are removed. With 10 keys, that
            // removes arr[1] and arr[0], leaving the eight highest-sorting keys.
            for (int i = arr.length - HISTORY_MAX - 1; i > -1; i--) {

                SearchHistoryUtils.remove("TAKEOUT_SEARCH_LIST", context, (String) arr[i]);
            }
        }
    }


}
