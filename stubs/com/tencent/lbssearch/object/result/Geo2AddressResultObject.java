// Stand-in for the Tencent map search SDK: a reverse-geocode answer (result is null when the
// point has no address).
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public static class ReverseAddressResult {
        public String address;
        public List<Poi> pois = new ArrayList<>();
    }

    public ReverseAddressResult result;
}
