/*
 * Saves an UpdateResponse as JSON in shared preferences, reads it back, and compares a dotted
 * version string with the installed app's version. update and save write the same preference
 * entry, which getLocalUpdateBean later parses, and update also shows an UpdateDialogFragment.
 */
package cn.com.telsalia.commony.update;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.utils.AppUtils;
import cn.com.telsalia.utils.SharedPreferencesUtils;

public class UpdateUtil {

    public static void update(final Context mContext, final UpdateResponse updateResponse){
        SharedPreferencesUtils.setPreferences("Jalmevan_Update","phonenum",ConstantYJJ.gson.toJson(updateResponse));
        // The cast requires mContext to be a FragmentActivity; any other Context throws
        // ClassCastException after the response has already been saved.
        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        UpdateDialogFragment.newInstance()
                .show(fragmentManager, "order_detail");
    }

    public static void save(final Context mContext, final UpdateResponse updateResponse){
        SharedPreferencesUtils.setPreferences("Jalmevan_Update","phonenum",ConstantYJJ.gson.toJson(updateResponse));
    }

    public static boolean isNewVersion(String version_update) {
        boolean isNew = false;
        try {
            String[] update_version = version_update.split("\\.");
            // Only the first three parts are used and extra parts are ignored; fewer parts or
            // non-numeric text throw, are caught below, and leave the result false.
            int[] updateVersionNums = {Integer.parseInt(update_version[0]), Integer.parseInt(update_version[1]), Integer.parseInt(update_version[2])};

            String[] currentVersion = AppUtils.getVersionName().split("\\.");
            int[] currentVersionNums = {Integer.parseInt(currentVersion[0]), Integer.parseInt(currentVersion[1]), Integer.parseInt(currentVersion[2])};
            // The first differing part decides: "1.3.0" against installed "1.2.9" stops at index 1
            // with 3 > 2, giving true. Equal versions never set isNew, so they give false.
            for (int i = 0; i < 3; i++) {
                if (updateVersionNums[i] != currentVersionNums[i]) {
                    isNew = updateVersionNums[i] > currentVersionNums[i];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNew;

    }

    public static UpdateResponse getLocalUpdateBean(){
        // Null is returned when nothing has been saved; Gson turns a null string into a null
        // result.
        String updateJson = SharedPreferencesUtils.getPreference("Jalmevan_Update","phonenum",null);
        try {
            return ConstantYJJ.gson.fromJson(updateJson,UpdateResponse.class);
        }catch (Exception e){
            // Malformed stored JSON is logged here and falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
