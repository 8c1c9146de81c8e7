// Stand-in for the Tencent map search SDK: input suggestions for a keyword in a region.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SuggestionParam {
    public enum Policy { DEFAULT, O2O }

    private final String keyword;
    private final String region;
    private Policy policy = Policy.DEFAULT;
    private LatLng location;
    private int pageIndex = 1;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public String getKeyword() { return keyword; }
    public String getRegion() { return region; }
    public SuggestionParam policy(Policy policy) { this.policy = policy; return this; }
    public Policy getPolicy() { return policy; }
    public SuggestionParam location(LatLng location) { this.location = location; return this; }
    public LatLng getLocation() { return location; }
    public SuggestionParam pageIndex(int pageIndex) { this.pageIndex = pageIndex; return this; }
    public int getPageIndex() { return pageIndex; }
}
