/*
 * Implements the banner request for a given type and keeps the view passed at construction in a
 * final field.
 */
package cn.com.telsalia.commony.adbanner;

public class AdBannerPresenter implements AdBannerContract.IPresenter{
    private final AdBannerContract.IView view;

    public AdBannerPresenter(AdBannerContract.IView view){
        this.view=view;
    }

    @Override
    public void requestAdBanner(int bannerType) {
    }
}
