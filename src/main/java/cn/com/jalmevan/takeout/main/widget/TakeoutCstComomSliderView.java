/*
 * Extends the shared auto-sliding banner with a location id and an analytics event for each page
 * that comes into view.
 */
package cn.com.jalmevan.takeout.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import java.util.List;

public class TakeoutCstComomSliderView<T extends ISlideModel> extends CstComomSliderView<T> {
    public TakeoutCstComomSliderView(Context context) {
        super(context);
    }

    public TakeoutCstComomSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeoutCstComomSliderView(Context context, AttributeSet attrs,
                                             int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the location id before the list, so any page change reported once the list is in place
     * already carries it.
     */
    public void setData(List<T> list, String locationId) {
        setLocationId(locationId);
        setData(list);
    }

    @Override
    protected void onChanged(int currentPosition) {
        super.onChanged(currentPosition);
        try {
            if (list!=null && list.get(currentPosition)!=null){
                BannerBean model = (BannerBean) list.get(currentPosition);
                InvokeOutputUtils.onEvent(
                        "asa_home_top_banner",
                        model.getAdId()+"",
                        Constant.schoolId,
                        model.getType(),
                        getLocationId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
