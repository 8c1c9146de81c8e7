// Stand-in for the Tencent map search SDK: a place search answer, one page of places in data.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject extends BaseObject {
    public static final class SearchResultData {
        public String id;
        public String title;
        public String address;
        public String category;
        public LatLng latLng;
    }

    public List<SearchResultData> data = new ArrayList<>();
}
