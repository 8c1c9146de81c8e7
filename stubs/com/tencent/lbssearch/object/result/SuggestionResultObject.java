// Stand-in for the Tencent map search SDK: input suggestions.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResultObject extends BaseObject {
    public static class SuggestionData {
        public String id;
        public String title;
        public String address;
        public String city;
        public LatLng latLng;
    }

    public List<SuggestionData> data = new ArrayList<>();
}
