/*
 * Keeps the search words as one newline-joined string in private shared preferences; reading
 * splits it into a new list, saving puts the trimmed word first and cuts the list to MAX, clearing
 * drops the key.
 */
package cn.zalbetix.base.middle.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search history of the mall, newest first, at most MAX entries, without repeats.
 */
public class SearchUtils {

    private static final String SP_NAME = "myshop_search";
    private static final String KEY = "search_history";
    private static final String SEPARATOR = "\n";
    private static final int MAX = 10;

    public static List<String> getSearchHistory(Context context) {
        String saved = sp(context).getString(KEY, "");
        if (TextUtils.isEmpty(saved)) {
            return new ArrayList<>();
        }
        // A new ArrayList, since Arrays.asList is fixed-size and saving removes and inserts.
        return new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
    }

    public static void saveTakeoutSearchHistory(Context context, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
            return;
        }
        // A newline inside the word would split it in two on reading, so it becomes a space.
        String word = key.trim().replace(SEPARATOR, " ");
        List<String> history = getSearchHistory(context);
        // Drops an earlier copy; saving b over [a, b, c] gives [b, a, c].
        history.remove(word);
        history.add(0, word);
        while (history.size() > MAX) {
            history.remove(history.size() - 1);
        }
        sp(context).edit().putString(KEY, TextUtils.join(SEPARATOR, history)).apply();
    }

    public static void clearSearchJobHistory(Context context) {
        sp(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
