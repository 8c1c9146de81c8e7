/*
 * Gives the same view and presenter pair as ILocationSelectContract, typed for AMap classes.
 * animMove takes a search-API LatLonPoint, reverseGeoCode takes a map LatLng, and onPoiResult
 * takes a RegeocodeResult with an int code. Implementations therefore convert between the two AMap
 * coordinate types.
 */
package cn.com.jalmevan.im.location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;

public class ILocationSelectContractA {

    public interface IView {
        void notifyDataSetChanged(int selectPosition);
        void setLoadViewVisible(boolean isVisible, boolean isPageNoData, boolean isDoLoad);
        void showSearchFragment();
        void initSearch();
        void initNormal();
        void onViewMove();
        void animMove(LatLonPoint latLonPoint);
        void reverseGeoCode(LatLng latLng);
        void onPoiResult(RegeocodeResult poiItem, int postCode);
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
