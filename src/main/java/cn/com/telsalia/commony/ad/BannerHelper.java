/*
 * Helper bound to a fragment that also implements IBannerView; it holds the ad position type and
 * an AdCountPresenter. showBannerView attaches the click listener to the fragment's slide view
 * when there is one, then hands the list to the fragment to display.
 */
package cn.com.telsalia.commony.ad;

import androidx.viewpager.widget.ViewPager;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.base.BaseHelper;
import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.widget.autoslideview.CstAutoSlideBaseView;

import java.util.List;

/**多类型的广告功能抽离出来
 */
public class BannerHelper<T extends BaseFragment & IBannerView> extends BaseHelper implements BannerType{
    /**
     * One of the BannerType constants, naming the ad position this helper serves.
     */
    private int bannerType;
    private T bannerFragment;
    private IAdCountPresenter iAdCountPresenter;//广告计数类
    private ViewPager.OnPageChangeListener pageChangeListener;//广告页面切换监听

    /**初始化此类
     * @param baseFragment 必须要有轮播的广告，
     * @param bannerType 获取对应的位置的广告
     */
    public BannerHelper(T baseFragment, int bannerType) {
        super(baseFragment);
        this.bannerType = bannerType;
        bannerFragment=baseFragment;
        iAdCountPresenter=new AdCountPresenter();
    }

    private CstAutoSlideBaseView.OnItemClickListener onItemClickListener=new CstAutoSlideBaseView.OnItemClickListener() {
        @Override
        public void onClickItem(int i, Object o) {
        }
    };



    /** 显示banner
     */
    public void showBannerView(List<BannerBean> drawableList){
        // The slide view can be null; the listener is set only when it exists, while the list is
        // passed on either way.
        if (bannerFragment.getSideBaseView() != null) {
            bannerFragment.getSideBaseView().setOnItemClickListener(onItemClickListener);
        }
        bannerFragment.showBannerView(drawableList);
    }



}
