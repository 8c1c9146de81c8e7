/*
 * Binds the generic WheelSelectDialog to ActivityTypeInfoBean items; both constructors only
 * forward their arguments.
 */
package cn.com.jalmevan.community.vp.release;

import android.content.Context;

import cn.com.jalmevan.community.model.activities.ActivityTypeInfoBean;

import java.util.List;

public class ActivityTypeSelectDialog extends WheelSelectDialog<ActivityTypeInfoBean>{

    public ActivityTypeSelectDialog(Context context, String type, List<ActivityTypeInfoBean> datas, OnItemSelectListener<ActivityTypeInfoBean> listener) {
        super(context, type, datas, listener);
    }

    /**
     * This constructor takes no item list; WheelSelectDialog decides how the items arrive.
     */
    public ActivityTypeSelectDialog(Context context, String type, OnItemSelectListener<ActivityTypeInfoBean> listener) {
        super(context, type, listener);
    }
}
