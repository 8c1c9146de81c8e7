/*
 * Event row that serializes itself by string concatenation to a small JSON object, used in
 * EventHelper's log output.
 */
package cn.com.zaltavik.behavior;

import android.text.TextUtils;

public class Event extends EventAddBean{

    public Event(Long id, String teid, String et, String attr) {
        super(id, teid, et, attr);
    }

    @Override
    public String getJsonStr() {
        // attr is written only when non-empty; e.g. teid "login", et "42", attr "" gives
        // {"teid":"login","et":"42"}.
        if (!TextUtils.isEmpty(getAttr())) {
            return "{\"teid\":\"" + getTeid() + "\",\"attr\":\"" + getAttr() + "\",\"et\":\"" + getEt() + "\"}";
        }
        return "{\"teid\":\"" + getTeid() + "\",\"et\":\"" + getEt() + "\"}";
    }

    /**
     * EventPresenter's form: pageid goes to teid, dc to et, dp to attr.
     */
    public Event(String pageid, String dc, String dp) {
        super(pageid, dc, dp);
    }
}
