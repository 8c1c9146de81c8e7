/*
 * Keeps takeout search keywords in one named store through SearchHistoryUtils, with each keyword
 * used as both key and value. Saving first removes any entry whose value equals the keyword, so a
 * keyword is held once, and then puts it. getSearchHistory walks the store's keys backwards in
 * iteration order and returns at most eight values. delMoreSearchHistory sorts the keys and
 * removes the smallest ones beyond eight, and clearSearchJobHistory empties the store.
 */
package cn.com.jalmevan.takeout.util;

import android.content.Context;

import cn.com.jalmevan.utils.SearchHistoryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TakeoutSavaHistoryUtil {
    private static final String TAKEOUT_SEARCH_LIST = "TAKEOUT_SEARCH_LIST";
    /**
     * The cap shared by the read limit in getSearchHistory and the trimming in
     * delMoreSearchHistory.
     */
    private static final int HISTORY_MAX = 8;

    public static void saveTakeoutSearchHistory(Context context, String keyWord) {

        // Removing first means a repeated search replaces its old entry instead of adding a second
        // copy.
        delHisByKey(context, keyWord);
        SearchHistoryUtils.put(TAKEOUT_SEARCH_LIST, context, keyWord, keyWord);
    }


    public static void delHisByKey(Context context, String keyWord) {

        Map<String, ?> map = SearchHistoryUtils.getAll(TAKEOUT_SEARCH_LIST, context);
        Set<? extends Map.Entry<String, ?>> entries = map.entrySet();
        for (Map.Entry<String, ?> stringEntry : entries) {

            String key = stringEntry.getKey();
            String value = (String) stringEntry.getValue();
            // keyWord must be non-null because equals is called on it, and every stored value must
            // be a String for the cast above.
            if (keyWord.equals(value)) {
                SearchHistoryUtils.remove(TAKEOUT_SEARCH_LIST, context, key);
            }
        }
    }


    public static List<String> getSearchHistory(Context context) {

        List<String> list = new ArrayList<>();

        Map<String, ?> map = SearchHistoryUtils.getAll(TAKEOUT_SEARCH_LIST,
                context);
        Object[] keys = map.keySet().toArray();


        // With 10 keys, the else branch reads keys[9] down to keys[2], which is 8 values; with 3
        // keys, it reads keys[2], keys[1] and keys[0].
        int length = keys.length;
        if (HISTORY_MAX >= length)
            for (int i = 1; i <= length; i++) {

                list.add((String) map.get(keys[length - i]));
            }
        else {
            for (int i = 1; i <= HISTORY_MAX; i++) {

                list.add((String) map.get(keys[length - i]));
            }
        }

        return list;
    }


    public static void clearSearchJobHistory(Context context) {
        SearchHistoryUtils.clear(TAKEOUT_SEARCH_LIST, context);
    }


    public static void delMoreSearchHistory(Context context) {
        Map<String, ?> map = SearchHistoryUtils.getAll(TAKEOUT_SEARCH_LIST, context);
        int size = map.size();
        // This is the surplus count; with 11 entries, max is 3.
        int max = size - HISTORY_MAX;
        if (size > HISTORY_MAX) {
            Object[] keys = map.keySet().toArray();
            // Keys sort in natural String order, so with max 3 the loop removes keys[2], keys[1]
            // and keys[0], which are the three smallest.
            Arrays.sort(keys);
            for (int i = max - 1; i > -1; i--) {

                SearchHistoryUtils.remove(TAKEOUT_SEARCH_LIST, context,
                        (String) keys[i]);
            }
        }

    }

}
