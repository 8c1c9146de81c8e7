/*
 * Keeps the job search words as one JSON array in a private SharedPreferences file. Each change
 * reads the whole list, edits it in memory and writes it back through set; saving moves a word to
 * the front, and delMoreSearchHistory trims to MAX. Between saves and that trim the stored list
 * can hold more than ten words.
 */
package cn.com.jalmevan.utils.zxt;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The job search history: words newest first, each once, kept to the latest ten when the search
 * page closes.
 */
public class ZxtSrhHisUtil {

    private static final String NAME = "zxt_search_history";
    private static final String KEY_AYC_JOB = "ayc_search_job";
    private static final int MAX = 10;
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static List<String> getAycSearchJobHistory(Context context) {
        List<String> list = null;
        try {
            // A missing key gives a null string, which Gson turns into null; bad JSON throws and
            // is caught. Both cases end as a new, mutable ArrayList.
            list = GSON.fromJson(sp(context).getString(KEY_AYC_JOB, null), new TypeToken<List<String>>() {
            }.getType());
        } catch (RuntimeException e) {
            list = null;
        }
        return list == null ? new ArrayList<String>() : list;
    }

    private static void set(Context context, List<String> list) {
        sp(context).edit().putString(KEY_AYC_JOB, GSON.toJson(list)).apply();
    }

    public static void saveAycSearchJobHistory(Context context, String word) {
        if (word == null || word.trim().isEmpty()) return;
        List<String> list = getAycSearchJobHistory(context);
        // Removing first keeps each word once: saving "java" to ["php","java"] gives
        // ["java","php"]. Matching is exact and case-sensitive.
        list.remove(word);
        list.add(0, word);
        set(context, list);
    }

    public static void delHisByKey(Context context, String word) {
        List<String> list = getAycSearchJobHistory(context);
        // Writes only when the word was there, so a missing word costs no save.
        if (list.remove(word)) set(context, list);
    }

    public static void clearAycSearchJobHistory(Context context) {
        sp(context).edit().remove(KEY_AYC_JOB).apply();
    }

    public static void delMoreSearchHistory(Context context) {
        List<String> list = getAycSearchJobHistory(context);
        // subList is a view of the old list, so it is copied before saving; with 12 words the
        // first ten, the newest, are kept.
        if (list.size() > MAX) set(context, new ArrayList<>(list.subList(0, MAX)));
    }
}
