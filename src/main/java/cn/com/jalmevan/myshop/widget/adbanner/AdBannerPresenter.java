/*
 * Presenter bound to the one AdBannerContract.IView passed at construction; AdBannerView creates
 * it with itself as the view.
 */
package cn.com.jalmevan.myshop.widget.adbanner;

public class AdBannerPresenter implements AdBannerContract.IPresenter {

    private final AdBannerContract.IView view;

    public AdBannerPresenter(AdBannerContract.IView view) {
        this.view = view;
    }

    @Override
    public void requestAdBanner(int type) {
    }
}
