/*
 * Passes each view event to one matching view method and ignores it when the view is null.
 */
package cn.com.jalmevan.im.location;

public class LocationSelectPrsenter implements ILocationSelectContract.IPresenter {
    /**
     * Supplied through the constructor and never replaced.
     */
    private ILocationSelectContract.IView view;

    public LocationSelectPrsenter(ILocationSelectContract.IView view) {
        this.view = view;
    }

    @Override
    public void onSelectBack() {
        if (view != null) {
            view.onBackWithPoiInfo();
        }
    }

    @Override
    public void onClickLocation() {
        if (view != null) {
            view.gotoLocation();
        }
    }

    @Override
    public void onClickSearchLayout() {
        if (view != null) {
            view.initSearch();
        }
    }

    @Override
    public void onClickSearchBtn() {
        if (view != null) {
            view.showSearchFragment();
        }
    }

}
