/*
 * A slider view that takes slide models through showAdBanner and hands them to the inherited
 * setData. It keeps the last non-empty list it received in its own field.
 */
package cn.com.telsalia.commony.adbanner;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.telsalia.widget.autoslideview.CstComomSliderView;
import cn.com.telsalia.widget.autoslideview.ISlideModel;

import java.util.ArrayList;
import java.util.List;

public class AdBannerView<T extends ISlideModel> extends CstComomSliderView implements AdBannerContract.IView{

    private boolean isInit;

    private List<T> data=new ArrayList<>();

    private AdBannerContract.IPresenter presenter;

    public AdBannerView(Context context) {
        super(context);

    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the held list with one slide whose image is the given url and whose title is null.
     * It does not call setData, so nothing new is shown until setData runs.
     */
    private void initDefault(final String url) {
        data.clear();
        data.add((T) new ISlideModel() {
            @Override
            public String getImgUrl() {
                return url;
            }

            @Override
            public String getTitle() {
                return null;
            }
        });
    }

    @Override
    public void showAdBanner(List bannerBeen) {
        // A null or empty list is ignored, so the slider keeps whatever it was showing before.
        if(bannerBeen==null||bannerBeen.isEmpty()){
            return;
        }
        data=bannerBeen;
        setData(data);
    }

}
