/*
 * Page-visit row whose p holds accumulated display time in milliseconds, serialized to JSON with
 * teid, optional attr and p.
 */
package cn.com.zaltavik.behavior;

import android.text.TextUtils;

public class Route extends EventAddBean {

    public Route(Long id, String teid, String et, String attr) {
        super(id, teid, et, attr);
    }

    public Route(String pageid) {
        super(pageid);
    }

    /**
     * dc becomes attr and the value is null, so p starts null; e.g. Route("home", null) serializes
     * as {"teid":"home","p":"null"} until time is added.
     */
    public Route(String pageid, String dc) {
        super(null, pageid, null, dc);
    }

    @Override
    public String getJsonStr() {
        if (!TextUtils.isEmpty(getAttr())) {
            return "{\"teid\":\"" + this.getTeid() + "\",\"attr\":\"" + getAttr() + "\",\"p\":\"" + getP() + "\"}";
        }
        return "{\"teid\":\"" + this.getTeid() + "\",\"p\":\"" + getP() + "\"}";
    }
}
