// Stand-in for the Tencent map search SDK: a keyword place search, optionally around a point.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {
    /** Where to search. */
    public interface Boundary {
    }

    public static class Nearby implements Boundary {
        public final LatLng point;
        public final int radius;

        public Nearby(LatLng point, int radius) {
            this.point = point;
            this.radius = radius;
        }
    }

    private final String keyword;
    private Boundary boundary;
    private int pageIndex = 1;
    private int pageSize = 10;

    public SearchParam(String keyword, Boundary boundary) {
        this.keyword = keyword;
        this.boundary = boundary;
    }

    public String getKeyword() { return keyword; }
    public SearchParam boundary(Boundary boundary) { this.boundary = boundary; return this; }
    public Boundary getBoundary() { return boundary; }
    public SearchParam pageIndex(int pageIndex) { this.pageIndex = pageIndex; return this; }
    public int getPageIndex() { return pageIndex; }
    public SearchParam pageSize(int pageSize) { this.pageSize = pageSize; return this; }
    public int getPageSize() { return pageSize; }
}
