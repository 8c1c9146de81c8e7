// Stand-in for the AMap search SDK: POI search. The places come from a Provider set with
// setProvider (the server stand-in's side fills it); by default a search finds nothing. The
// provider runs on the calling thread and the answer reaches the listener on the main looper,
// with code 1000 (or 1900 and a null result if the provider throws).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.List;

public class PoiSearch {
    /** Answers a POI search; bound is null when the search has none. */
    public interface Provider {
        List<PoiItem> search(Query query, SearchBound bound) throws Exception;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;
        private boolean distanceSort = true;
        private LatLonPoint location;

        public Query(String keyword, String category) {
            this(keyword, category, null);
        }

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return keyword; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageSize() { return pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageNum() { return pageNum; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
        public boolean getCityLimit() { return cityLimit; }
        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }
        public boolean isDistanceSort() { return distanceSort; }
        public void setLocation(LatLonPoint location) { this.location = location; }
        public LatLonPoint getLocation() { return location; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return radius; }
        public boolean isDistanceSort() { return distanceSort; }
    }

    private static Provider provider;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public static void setProvider(Provider newProvider) {
        provider = newProvider;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }
    public void setQuery(Query query) { this.query = query; }
    public Query getQuery() { return query; }
    public void setBound(SearchBound bound) { this.bound = bound; }
    public SearchBound getBound() { return bound; }

    public void searchPOIAsyn() {
        final Query asked = query;
        final SearchBound within = bound;
        PoiResult result;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            // Unlike the SDK, which searches on a background thread, this call blocks the caller
            // until the provider returns.
            List<PoiItem> pois = provider == null ? Collections.<PoiItem>emptyList() : provider.search(asked, within);
            result = new PoiResult(asked, within, pois);
        } catch (Exception e) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
        }
        final PoiResult answer = result;
        final int answerCode = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(answer, answerCode);
                }
            }
        });
    }
}
