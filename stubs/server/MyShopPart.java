// Stand-in for the app's backend: the in-app mall (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The mall's home: its tabs (/pub/pub/home/tab), a tab's blocks (the same path with tab_id) and a
 * tab's goods (/pub/pub/home/goods, all on one page). Tabs and goods start from a small seed.
 */
public class MyShopPart implements Part {

    private static final Map<State, Store> STORES = new WeakHashMap<>();

    public static Store store(State state) {
        synchronized (STORES) {
            Store store = STORES.get(state);
            if (store == null) {
                store = new Store();
                STORES.put(state, store);
            }
            return store;
        }
    }

    /** A goods of the mall: its code, tab, name, prices (yuan) and stock. */
    public static class Goods {
        public final long gdCode;
        public final String tabId;
        public final String name;
        public final String salePrice;
        public final String marketPrice;
        public int stock;

        Goods(long gdCode, String tabId, String name, String salePrice, String marketPrice, int stock) {
            this.gdCode = gdCode;
            this.tabId = tabId;
            this.name = name;
            this.salePrice = salePrice;
            this.marketPrice = marketPrice;
            this.stock = stock;
        }
    }

    public static class Store {
        public final Map<String, String> tabs = new LinkedHashMap<>();
        public final List<Goods> goods = new ArrayList<>();

        Store() {
            tabs.put("1", "精选");
            tabs.put("2", "零食");
            goods.add(new Goods(20001, "1", "蓝牙耳机", "99.00", "159.00", 30));
            goods.add(new Goods(20002, "1", "保温杯 500ml", "39.90", "69.00", 50));
            goods.add(new Goods(20003, "2", "坚果礼盒", "59.00", "88.00", 20));
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/pub/pub/home/tab", this::tab)
                .on("/pub/pub/home/goods", this::goods);
    }

    /** Without tab_id the tabs; with it the tab's blocks (none beyond its goods list here). */
    private Object tab(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        String tabId = call.param("tab_id");
        if (tabId == null) {
            JsonArray tabs = new JsonArray();
            for (Map.Entry<String, String> e : s.tabs.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.addProperty("name", e.getValue());
                tabs.add(o);
            }
            return tabs;
        }
        if (!s.tabs.containsKey(tabId)) throw Reply.fail("没有这个分类");
        JsonObject detail = new JsonObject();
        detail.add("itemDetailList", new JsonArray());
        detail.addProperty("vipType", 0);
        return detail;
    }

    /** A tab's goods: {list, total, pageNo, pageSize}. */
    private Object goods(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        String tabId = call.need("tab_id");
        List<Goods> ofTab = new ArrayList<>();
        for (Goods g : s.goods) if (g.tabId.equals(tabId)) ofTab.add(g);
        JsonArray list = new JsonArray();
        for (Goods g : ofTab) {
            JsonObject o = new JsonObject();
            o.addProperty("gdCode", g.gdCode);
            o.addProperty("name", g.name);
            o.addProperty("title", g.name);
            o.addProperty("salePrice", g.salePrice);
            o.addProperty("marketPrice", g.marketPrice);
            o.addProperty("stock", g.stock);
            o.addProperty("thumbnail", call.state().fileUrl("goods_" + g.gdCode + ".png"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", ofTab.size());
        data.addProperty("pageNo", 1);
        data.addProperty("pageSize", ofTab.size());
        return data;
    }
}
