/*
 * Shows two centered popups inflated from layouts and reports the user's choice through a PopClick
 * callback. The gender popup returns the fixed strings "男" or "女", and the date popup returns
 * whatever its DateWheel reports when confirmed. Each handler dismisses the popup first and only
 * then calls the callback, which may be null.
 */
package cn.com.jalmevan.myshop.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.widget.DateWheel;
import cn.zalbetix.base.common.widget.CstPup;

/**
 * @Description: 性别、日期选择弹框
 */
public class PopUtil {

    public static void showGenderPop(Context context, final PopClick popClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.myshop_pop_gender, null);
        final CstPup popWindow = new CstPup(view);
        TextView tvMale = (TextView) view.findViewById(R.id.tvMale);
        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the popup is already closed if the callback
                // opens another view or throws.
                popWindow.dismiss();
                if (popClick != null) {
                    popClick.onClick("男");
                }
            }
        });
        TextView tvFemale = (TextView) view.findViewById(R.id.tvFemale);
        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (popClick != null) {
                    popClick.onClick("女");
                }
            }
        });
        popWindow.showCenter();
    }

    public static void showDatePop(Context context, String defaultDate, final PopClick popClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.myshop_pop_date, null);
        final CstPup popWindow = new CstPup(view);
        final DateWheel dateWheel = (DateWheel) view.findViewById(R.id.dateWheel);
        // A null or empty default leaves the wheel at its own initial date.
        if (!TextUtils.isEmpty(defaultDate)) {
            dateWheel.setDefaultDate(defaultDate);
        }

        // Cancel closes the popup without invoking the callback, so the caller gets no result.
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (popClick != null) {
                    // The date is read from the wheel at confirm time, so it reflects the user's
                    // scrolling rather than defaultDate.
                    popClick.onClick(dateWheel.getDate());
                }
            }
        });
        popWindow.showCenter();
    }

    /**
     * Single-method callback shared by both popups; result is the chosen gender string or the
     * string from DateWheel.getDate().
     */
    public interface PopClick {
        void onClick(String result);
    }
}
