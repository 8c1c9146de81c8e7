/*
 * Defines sixteen integer codes, 1 to 16, and maps each one to an SsnIconBean that carries a
 * drawable loaded through the given Context. get looks up a code in that map and returns its
 * drawable. Any code outside 1 to 16, such as 0 or 17, has no entry, so get returns null for it.
 */
package cn.com.jalmevan.ayc.student.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.com.jalmevan.R;

import java.util.HashMap;

public class AycBlogSsnCode {

    /**
     * The names do not read as their values: CODE101 through CODE109 hold 1 to 9, and CODE1010
     * through CODE1016 hold 10 to 16. For example, CODE1010 is 10, not 1010.
     */
    public static final int CODE101 = 1;
    public static final int CODE102 = 2;
    public static final int CODE103 = 3;
    public static final int CODE104 = 4;
    public static final int CODE105 = 5;
    public static final int CODE106 = 6;
    public static final int CODE107 = 7;
    public static final int CODE108 = 8;
    public static final int CODE109 = 9;
    public static final int CODE1010 = 10;
    public static final int CODE1011 = 11;
    public static final int CODE1012 = 12;
    public static final int CODE1013 = 13;
    public static final int CODE1014 = 14;
    public static final int CODE1015 = 15;
    public static final int CODE1016 = 16;


    /**
     * Example: get(ctx, 5) finds bean5 and returns the drawable of ayc_ssn_chose_icon_5. get(ctx,
     * 17) fails the null check and returns null. Each getSsnCionList call inside this method
     * builds the whole map, with all sixteen drawables.
     */
    public static final Drawable get(Context mContext, int code) {
        if (getSsnCionList(mContext).get(code) != null) {
            return getSsnCionList(mContext).get(code).getDrawable();
        }
        return null;
    }

    /**
     * Builds a new map on each call, so callers can modify the result freely. It holds 16 entries,
     * one under each code.
     */
    public static final HashMap<Integer, SsnIconBean> getSsnCionList(Context mContext) {

        HashMap<Integer, SsnIconBean> map = new HashMap<Integer, SsnIconBean>();

        // Each bean pairs a code with the drawable resource whose name ends in the same number.
        // For example, bean7 gets CODE107 (7) and ayc_ssn_chose_icon_7.
        SsnIconBean bean1 = new SsnIconBean();
        bean1.setCode(CODE101);
        bean1.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_1));

        SsnIconBean bean2 = new SsnIconBean();
        bean2.setCode(CODE102);
        bean2.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_2));

        SsnIconBean bean3 = new SsnIconBean();
        bean3.setCode(CODE103);
        bean3.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_3));

        SsnIconBean bean4 = new SsnIconBean();
        bean4.setCode(CODE104);
        bean4.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_4));

        SsnIconBean bean5 = new SsnIconBean();
        bean5.setCode(CODE105);
        bean5.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_5));

        SsnIconBean bean6 = new SsnIconBean();
        bean6.setCode(CODE106);
        bean6.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_6));

        SsnIconBean bean7 = new SsnIconBean();
        bean7.setCode(CODE107);
        bean7.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_7));

        SsnIconBean bean8 = new SsnIconBean();
        bean8.setCode(CODE108);
        bean8.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_8));

        SsnIconBean bean9 = new SsnIconBean();
        bean9.setCode(CODE109);
        bean9.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_9));


        // Codes 10 to 16 carry on the same pairing, so bean10 gets CODE1010 (10) and
        // ayc_ssn_chose_icon_10.
        SsnIconBean bean10 = new SsnIconBean();
        bean10.setCode(CODE1010);
        bean10.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_10));

        SsnIconBean bean11 = new SsnIconBean();
        bean11.setCode(CODE1011);
        bean11.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_11));

        SsnIconBean bean12 = new SsnIconBean();
        bean12.setCode(CODE1012);
        bean12.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_12));

        SsnIconBean bean13 = new SsnIconBean();
        bean13.setCode(CODE1013);
        bean13.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_13));

        SsnIconBean bean14 = new SsnIconBean();
        bean14.setCode(CODE1014);
        bean14.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_14));

        SsnIconBean bean15 = new SsnIconBean();
        bean15.setCode(CODE1015);
        bean15.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_15));

        SsnIconBean bean16 = new SsnIconBean();
        bean16.setCode(CODE1016);
        bean16.setDrawable(mContext.getResources().getDrawable(R.drawable.ayc_ssn_chose_icon_16));


        // Each key is the same constant passed to setCode for that bean, so a bean is stored under
        // its own code.
        map.put(CODE101, bean1);
        map.put(CODE102, bean2);
        map.put(CODE103, bean3);
        map.put(CODE104, bean4);
        map.put(CODE105, bean5);
        map.put(CODE106, bean6);
        map.put(CODE107, bean7);
        map.put(CODE108, bean8);

        // CODE109 has its own key, separate from CODE108
        map.put(CODE109, bean9);


        // Adding a new code needs a new constant, a new bean and a put here. Without the put, get
        // returns null for that code.
        map.put(CODE1010, bean10);
        map.put(CODE1011, bean11);
        map.put(CODE1012, bean12);
        map.put(CODE1013, bean13);
        map.put(CODE1014, bean14);
        map.put(CODE1015, bean15);
        map.put(CODE1016, bean16);


        return map;

    }


}
