package cn.zalbetix.base.common.utils.app;

import android.content.Context;
import android.util.TypedValue;

import cn.zalbetix.base.common.utils.Utils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

/**
 * Size conversions. The "q" dimensions (q1 … q1080) split a 1080-wide design into 1080 units.
 */
public class DisplayUtils {

    private static final int DESIGN_WIDTH = 1080;

    /**
     * The int cast rounds toward zero, so 0.5dp at density 1.5 gives 0 px, not 1.
     */
    public static int dip2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Utils.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Pixel size of a "q" dimension resource.
     */
    public static int getQToPx(int dimenResId) {
        return Utils.getContext().getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * Writes a dimens.xml of q1 … q1080 for a screen the given number of dp wide into the app's
     * files folder and shows its path.
     */
    public static void genDimenFile(Context context, String screenWidthDp) {
        float width;
        try {
            // Any parse failure, including a null width or text like "abc", shows the prompt toast
            // and writes nothing.
            width = Float.parseFloat(screenWidthDp.trim());
        } catch (Exception e) {
            ToastUtils.showShortToast("请输入屏幕宽度(dp)");
            return;
        }
        // The file name uses the width cut to an int, so "360.5" gives values-w360dp-dimens.xml
        // while the sizes inside use 360.5.
        File file = new File(context.getFilesDir(), "values-w" + (int) width + "dp-dimens.xml");
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (int i = 1; i <= DESIGN_WIDTH; i++) {
            // Locale.US keeps a dot as the decimal mark. For example, width 360 gives q540 = 540 *
            // 360 / 1080 = 180.00dp.
            sb.append(String.format(Locale.US, "    <dimen name=\"q%d\">%.2fdp</dimen>\n", i, i * width / DESIGN_WIDTH));
        }
        sb.append("</resources>\n");
        // Any existing file with the same name is overwritten.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(sb.toString());
            ToastUtils.showShortToast(file.getAbsolutePath());
        } catch (IOException e) {
            ToastUtils.showShortToast(e.getMessage());
        }
    }
}
