package cn.com.telsalia.utils;

/**
 * The name the app settings, permission and IM folder code use for the same store as
 * SharedPreferencesUtils.
 */
public class PreferencesUtils extends SharedPreferencesUtils {
}
