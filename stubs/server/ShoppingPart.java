// Stand-in for the app's backend: the campus supermarket (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The supermarket of a school: its categories (CATEGROLIST), the goods of a category in the
 * order asked for (GOODSLIST; sort 0 as stocked, 1/2 sales down/up, 3/4 price down/up) and one
 * goods' details (GOODS_DETAILS), also by its barcode (ScanBuyProductDetail/&lt;code&gt;, "690123456"
 * and the goods id). Lists are PHP lists (data = [...]). The goods start from a small
 * seed (the ids and names of OldPart's supermarket goods), kept per server.
 * <p>
 * The order centre: a user's orders of every business (orderList, a Java list filtered by status,
 * -1 all, and by sysCode when given) and their counts by business and status (orderCenter). The
 * user is named by the brand token, the uid as the app encrypts it.
 */
public class ShoppingPart implements Part {

    /** A supermarket goods. */
    public static class Goods {
        public final String id;
        public final String categoryId;
        public final String title;
        public final String price;
        public final int salesVol;
        public int stock;
        public final String barcode;

        Goods(String id, String categoryId, String title, String price, int salesVol, int stock) {
            this.id = id;
            this.barcode = "690123456" + id;
            this.categoryId = categoryId;
            this.title = title;
            this.price = price;
            this.salesVol = salesVol;
            this.stock = stock;
        }
    }

    /** An order of any business, as the order centre lists it. */
    public static class Order {
        public final String id;
        public final String uid;
        public final int sysCode;
        public final String sysName;
        public final String shopName;
        public final double payAmount;
        public int status;
        public String statusStr;

        public Order(String id, String uid, int sysCode, String sysName, String shopName, double payAmount,
                     int status, String statusStr) {
            this.id = id;
            this.uid = uid;
            this.sysCode = sysCode;
            this.sysName = sysName;
            this.shopName = shopName;
            this.payAmount = payAmount;
            this.status = status;
            this.statusStr = statusStr;
        }
    }

    /** The supermarket's data of one server. */
    public static class Market {
        public final Map<String, String> categories = new LinkedHashMap<>();
        public final Map<String, Goods> goods = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();

        Market() {
            categories.put("c1", "零食");
            categories.put("c2", "饮料");
            add(new Goods("5001", "c2", "矿泉水 550ml", "2.00", 120, 100));
            add(new Goods("5002", "c1", "原味薯片", "6.50", 48, 30));
            add(new Goods("5003", "c2", "纯牛奶 250ml", "3.50", 76, 40));
            add(new Goods("5004", "c1", "巧克力饼干", "9.90", 20, 0));
        }

        void add(Goods g) {
            goods.put(g.id, g);
        }
    }

    private static final Map<State, Market> MARKETS = Collections.synchronizedMap(new WeakHashMap<State, Market>());

    /** The supermarket of a server (tests read and change it). */
    public static Market of(State state) {
        synchronized (MARKETS) {
            Market m = MARKETS.get(state);
            if (m == null) {
                m = new Market();
                MARKETS.put(state, m);
            }
            return m;
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/CATEGROLIST", this::categories)
                .on("/GOODSLIST", this::goodsList)
                .on("/GOODS_DETAILS", this::details)
                .on("/ScanBuyProductDetail", this::scanned)
                .on("/orderList", this::orderList)
                .on("/orderCenter", this::orderCenter);
    }

    /** The user of a brand token (the uid encrypted), or of a login token. */
    static State.Account brandUser(Call call) throws Reply.ApiError {
        State.Account a = call.user();
        String token = call.token();
        for (String key : new String[]{Crypto.TOKEN_KEY, "YOUR_AES_KEY_16B"}) {
            for (String uid : a != null || token == null ? new ArrayList<String>() : Crypto.decrypt256(token, key)) {
                if (a == null) a = call.state().account(uid);
            }
        }
        if (a == null) throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
        return a;
    }

    private List<Order> ordersOf(Call call) throws Reply.ApiError {
        String uid = brandUser(call).uid;
        List<Order> mine = new ArrayList<>();
        synchronized (of(call.state())) {
            for (Order o : of(call.state()).orders) {
                if (o.uid.equals(uid)) mine.add(0, o);
            }
        }
        return mine;
    }

    private Object orderList(Call call) throws Reply.ApiError {
        int status = Integer.parseInt(call.param("status", "-1"));
        String sysCode = call.param("sysCode");
        JsonArray list = new JsonArray();
        for (Order o : ordersOf(call)) {
            if ((status == -1 || o.status == status) && (sysCode == null || sysCode.equals(String.valueOf(o.sysCode)))) {
                JsonObject j = new JsonObject();
                j.addProperty("order_id", o.id);
                j.addProperty("sys_code", o.sysCode);
                j.addProperty("sys_name", o.sysName);
                j.addProperty("shop_name", o.shopName);
                j.addProperty("pay_amount", o.payAmount);
                j.addProperty("status", o.status);
                j.addProperty("status_str", o.statusStr);
                j.add("order_gds", new JsonArray());
                list.add(j);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        data.addProperty("pageNo", 1);
        data.addProperty("pageSize", Math.max(20, list.size()));
        data.addProperty("nt", "");
        data.addProperty("pt", "");
        return data;
    }

    private Object orderCenter(Call call) throws Reply.ApiError {
        Map<Integer, JsonObject> bySys = new LinkedHashMap<>();
        for (Order o : ordersOf(call)) {
            JsonObject sys = bySys.get(o.sysCode);
            if (sys == null) {
                sys = new JsonObject();
                sys.addProperty("sys_code", o.sysCode);
                sys.addProperty("sys_name", o.sysName);
                sys.add("status_map", new JsonObject());
                bySys.put(o.sysCode, sys);
            }
            JsonObject map = sys.getAsJsonObject("status_map");
            String key = String.valueOf(o.status);
            map.addProperty(key, map.has(key) ? map.get(key).getAsInt() + 1 : 1);
        }
        JsonArray list = new JsonArray();
        for (JsonObject sys : bySys.values()) list.add(sys);
        return list;
    }

    private Object categories(Call call) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> c : of(call.state()).categories.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("category_id", c.getKey());
            o.addProperty("category_name", c.getValue());
            o.addProperty("tags", "");
            list.add(o);
        }
        return list;
    }

    private Object goodsList(Call call) {
        String category = call.param("category_id");
        List<Goods> found = new ArrayList<>();
        for (Goods g : of(call.state()).goods.values()) {
            if (category == null || category.equals(g.categoryId)) {
                found.add(g);
            }
        }
        Comparator<Goods> order = null;
        switch (call.param("sort", "0")) {
            case "1":
                order = (a, b) -> b.salesVol - a.salesVol;
                break;
            case "2":
                order = (a, b) -> a.salesVol - b.salesVol;
                break;
            case "3":
                order = (a, b) -> Double.compare(Double.parseDouble(b.price), Double.parseDouble(a.price));
                break;
            case "4":
                order = (a, b) -> Double.compare(Double.parseDouble(a.price), Double.parseDouble(b.price));
                break;
            default:
        }
        if (order != null) {
            found.sort(order);
        }
        JsonArray list = new JsonArray();
        for (Goods g : found) {
            list.add(goods(g));
        }
        return list;
    }

    private Object details(Call call) throws Reply.ApiError {
        Goods g = of(call.state()).goods.get(call.need("goods_id"));
        if (g == null) {
            throw Reply.fail("商品不存在");
        }
        return details(g);
    }

    private static JsonObject details(Goods g) {
        JsonObject o = goods(g);
        o.addProperty("content", g.title);
        o.addProperty("format", "text");
        o.addProperty("boss_say", "新鲜到货");
        return o;
    }

    private Object scanned(Call call) throws Reply.ApiError {
        for (Goods g : of(call.state()).goods.values()) {
            if (g.barcode.equals(call.arg(0))) {
                return details(g);
            }
        }
        throw Reply.fail("未找到该商品");
    }

    /** A goods as GoodsBean and DetailsGoodsInfoBean read it. */
    static JsonObject goods(Goods g) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", g.id);
        o.addProperty("category_id", g.categoryId);
        o.addProperty("title", g.title);
        o.addProperty("price", g.price);
        o.addProperty("offline_price", g.price);
        o.addProperty("sales_vol", g.salesVol);
        o.addProperty("stock_num", g.stock);
        o.addProperty("stock_status", g.stock > 0 ? 1 : 0);
        o.addProperty("price_unit", "件");
        o.addProperty("intro", g.title);
        o.addProperty("title_image_path", "");
        o.add("thumbnails", new JsonArray());
        return o;
    }
}
