// Stand-in for the AMap search SDK: one page of a POI search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {
    private final PoiSearch.Query query;
    private final PoiSearch.SearchBound bound;
    private final ArrayList<PoiItem> pois;

    public PoiResult(PoiSearch.Query query, PoiSearch.SearchBound bound, List<PoiItem> pois) {
        this.query = query;
        this.bound = bound;
        this.pois = pois == null ? new ArrayList<PoiItem>() : new ArrayList<>(pois);
    }

    public PoiSearch.Query getQuery() { return query; }
    public PoiSearch.SearchBound getBound() { return bound; }
    public ArrayList<PoiItem> getPois() { return pois; }
}
