/*
 * Declares the view and presenter interfaces of a location-select screen in model-view-presenter
 * style, typed for Tencent map coordinates. The presenter reacts to search, back and locate
 * clicks, and the view updates the list, loading state, camera and returned POI.
 */
package cn.com.jalmevan.im.location;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class ILocationSelectContract {

    public interface IView {
        void notifyDataSetChanged(int selectPosition);
        void setLoadViewVisible(boolean isVisible, boolean isPageNoData, boolean isDoLoad);
        void showSearchFragment();
        void initSearch();
        void initNormal();
        void onViewMove();
        void animMove(LatLng latLng);
        void reverseGeoCode(LatLng latLng);
        /**
         * Here the POI result arrives as a plain string and int, unlike the AMap contract, which
         * passes a RegeocodeResult.
         */
        void onPoiResult(String str, int i);
        void gotoLocation();
        void onBackWithPoiInfo();
    }

    public interface IPresenter {
        void onClickSearchLayout();
        void onClickSearchBtn();
        void onSelectBack();
        void onClickLocation();
    }
}
