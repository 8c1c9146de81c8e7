/*
 * Reads and writes the system-wide screen brightness mode and level through Settings.System.
 * Separately, it overrides brightness for one Activity window through its LayoutParams, which
 * leaves the system settings as they are. The window override takes values from 0.0 to 1.0.
 * openAndroidPermissionsMenu opens the system page where the user can let this package change
 * system settings.
 */
package cn.com.jalmevan.relation.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

public class FSystemSettingsUtils {

    public static float MAX_BRIGHTNESS = 1.0F;

    /**
     * 获取系统亮度
     *
     * @return [0] 亮度模式, [1] 亮度值
     */
    public static int[] getScreenBrightness(Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        // If the mode lookup throws, the result stays {0, -1}; if only the level lookup throws,
        // the mode is kept and the level stays -1.
        int[] brightness = new int[]{0, -1};
        try {
            brightness[0] = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            brightness[1] = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return brightness;
    }


    /**
     * 设置是否是智能亮度
     *
     * @param isAuto 亮度模式 1 智能亮度/0 手动亮度
     */
    public static void setBrightness(Context ctx, int isAuto, int value) {
        ContentResolver resolver = ctx.getContentResolver();
        try {
            // If this read throws SettingNotFoundException, nothing is written, not even the
            // level.
            int mode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode != isAuto) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                        isAuto);
            }

            // The level is written only in manual mode 0; with 1 the value argument is ignored.
            if (isAuto == 0)
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
                        value);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开修改屏幕的权限
     */
    private static void openAndroidPermissionsMenu(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 屏幕亮度并非跟随系统自动调节时，则需要改变当前窗口的亮度
     *
     * @param mActivity
     * @param screenBrightness 范围从： 0.0f ~ 1.0f
     */
    public static void setBrightnessUtilM(Activity mActivity, float screenBrightness) {
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.screenBrightness = screenBrightness;
        // Changing the fetched params does nothing on its own; they take effect only once set back
        // on the window.
        mActivity.getWindow().setAttributes(layoutParams);
    }


    /**
     * 获取当前窗口的亮度
     */
    public static float getBrightnessUtilM(Activity mActivity) {
        return mActivity.getWindow().getAttributes().screenBrightness;
    }


}
