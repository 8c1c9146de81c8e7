/*
 * A banner slider that receives ad banner lists through showAdBanner, hands each non-empty list to
 * the inherited setData and reports it to an optional OnDataListenter.
 */
package cn.com.telsalia.transaction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import cn.com.telsalia.commony.adbanner.AdBannerContract;
import cn.com.telsalia.widget.autoslideview.ISlideModel;

import java.util.ArrayList;
import java.util.List;

public class JellyBannerView<T extends ISlideModel> extends CstComomSliderViewForHome implements AdBannerContract.IView {


    public JellyBannerView(Context context) {
        super(context);
    }

    public JellyBannerView(Context context, AttributeSet set) {
        super(context, set);
    }

    public JellyBannerView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    private OnDataListenter onDataListenter;
    private List<T> data = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;

    public void requestBanner(int type) {
    }

    @Override
    public void showAdBanner(List bannerBeen) {
        // A null or empty list is ignored, so the slider keeps its previous data; otherwise the
        // list is stored, displayed, then reported.
        if (bannerBeen != null && !bannerBeen.isEmpty()) {
            data = bannerBeen;
            setData(bannerBeen);
            if (onDataListenter != null) {
                onDataListenter.onData(bannerBeen);
            }
        }
    }

    public void setOnDataListenter(OnDataListenter onDataListenter) {
        this.onDataListenter = onDataListenter;
    }

    /**
     * Receives the banner list after it has been set on the slider.
     */
    public interface OnDataListenter<T> {

        void onData(List<T> data);
    }
}
