// Stand-in for the app's backend: the campus supermarket (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The supermarket of a school: its categories (CATEGROLIST), the goods of a category in the
 * order asked for (GOODSLIST; sort 0 as stocked, 1/2 sales down/up, 3/4 price down/up) and one
 * goods' details (GOODS_DETAILS), also by its barcode (ScanBuyProductDetail/&lt;code&gt;, "690123456"
 * and the goods id). Lists are PHP lists (data = [...]). The goods start from a small
 * seed (the ids and names of OldPart's supermarket goods), kept per server. The fruit shop lists
 * its own goods the same way (FRUIT_LIST).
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
        /** Previews of supermarket orders by token, the latest one of each user, placed orders. */
        final Map<String, Buy> previews = new LinkedHashMap<>();
        final Map<String, Buy> latest = new LinkedHashMap<>();
        public final Map<String, Buy> placed = new LinkedHashMap<>();
        int nextId = 1;

        Market() {
            categories.put("c1", "零食");
            categories.put("c2", "饮料");
            add(new Goods("5001", "c2", "矿泉水 550ml", "2.00", 120, 100));
            add(new Goods("5002", "c1", "原味薯片", "6.50", 48, 30));
            add(new Goods("5003", "c2", "纯牛奶 250ml", "3.50", 76, 40));
            add(new Goods("5004", "c1", "巧克力饼干", "9.90", 20, 0));
            add(new Goods("5101", FRUIT, "红富士苹果", "12.80", 64, 30));
            add(new Goods("5102", FRUIT, "海南香蕉", "6.90", 95, 30));
        }

        void add(Goods g) {
            goods.put(g.id, g);
        }
    }

    /**
     * A supermarket order: previewed (goods in stock, delivery way, amounts in yuan), then placed
     * with its address; the cashier's notice marks it paid.
     */
    public static class Buy {
        public final String token;
        public final String uid;
        public final Map<Goods, Integer> lines = new LinkedHashMap<>();
        final Map<String, Integer> overStock = new LinkedHashMap<>();
        public int deliverWay = 2;
        public int payWay;
        public String address = "";
        public Order order;
        /** As the detail page reads it: 3 to pay, 4 paid. */
        public int status = 3;
        final List<String[]> notes = new ArrayList<>();

        Buy(String token, String uid) {
            this.token = token;
            this.uid = uid;
        }

        public BigDecimal goodsAmount() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map.Entry<Goods, Integer> l : lines.entrySet()) {
                sum = sum.add(new BigDecimal(l.getKey().price).multiply(new BigDecimal(l.getValue())));
            }
            return sum.setScale(2, RoundingMode.HALF_UP);
        }

        /** Delivery costs 2 yuan under 20 yuan of goods; picking up is free. */
        public BigDecimal ship() {
            return deliverWay == 3 || goodsAmount().compareTo(FREE_SHIP) >= 0 ? ZERO : new BigDecimal("2.00");
        }

        public BigDecimal settle() {
            return goodsAmount().add(ship());
        }
    }

    private static final Pattern CART_LINE = Pattern.compile("([\\w-]+)=PostGoodsSimpleBean\\{[^}]*num='(\\d+)'");
    static final BigDecimal FREE_SHIP = new BigDecimal("20");
    static final BigDecimal ZERO = new BigDecimal("0.00");

    /** The category of the fruit shop's goods (FRUIT_LIST), not one of the supermarket's. */
    static final String FRUIT = "fruit";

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
                .on("/FRUIT_LIST", call -> sorted(call, FRUIT))
                .on("/GOODS_DETAILS", this::details)
                .on("/ScanBuyProductDetail", this::scanned)
                .on("/orderList", this::orderList)
                .on("/orderCenter", this::orderCenter)
                .on("/AlyOrderPreView", this::preview)
                .on("/CreateOrderPromotion", this::promotion)
                .on("/Delivery", this::delivery)
                .on("/DeliverTime", call -> deliverTimes())
                .on("/URL_ADDRESS_DEFAULT", this::defaultAddress)
                .on("/MakeOrderBuy", this::makeOrder)
                .on("/OrderCheck", this::orderCheck)
                .on("/MarketOrderStatusList", this::orderStatus)
                .on("/OrderDetail", this::orderDetail)
                .on("/WeiChatPay", call -> charge(call, 3))
                .on("/Alipay", call -> charge(call, 5));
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

    // ----- supermarket orders

    /** Previews the cart's goods: stock, amounts, pay and delivery ways. */
    private Object preview(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        String cart = call.param("cart");
        if (cart == null) throw Reply.fail("购物车为空");
        Market m = of(call.state());
        synchronized (m) {
            Buy b = new Buy("P" + call.state().newToken(), user.uid);
            // The cart comes as the text of the app's map: {total=2, amount=9.50, <goods id>=PostGoodsSimpleBean{..., num='1'}}
            Matcher line = CART_LINE.matcher(cart);
            while (line.find()) {
                Goods g = m.goods.get(line.group(1));
                if (g == null) continue;
                int num = Integer.parseInt(line.group(2));
                if (num > g.stock) {
                    b.overStock.put(g.id, num - g.stock);
                    num = g.stock;
                }
                if (num > 0) b.lines.put(g, num);
            }
            m.previews.put(b.token, b);
            m.latest.put(user.uid, b);
            return previewJson(call, b);
        }
    }

    /** A preview as PreviewBuyOrder reads it; no cart goods when none is in stock. */
    private static JsonObject previewJson(Call call, Buy b) {
        JsonArray goods = new JsonArray();
        StringBuilder cartGoods = new StringBuilder();
        for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) {
            goods.add(TakeoutPart.obj("goodId", l.getKey().id, "num", l.getValue(), "price", l.getKey().price,
                    "title", l.getKey().title, "img", "", "isFree", 0));
            cartGoods.append(cartGoods.length() == 0 ? "" : ",").append(l.getKey().id).append(':').append(l.getValue());
        }
        JsonArray payWay = new JsonArray();
        payWay.add(TakeoutPart.obj("provider", 5, "name", "支付宝支付"));
        payWay.add(TakeoutPart.obj("provider", 3, "name", "微信支付"));
        payWay.add(TakeoutPart.obj("provider", 8, "name", "钱包支付"));
        JsonArray times = new JsonArray();
        times.add(TakeoutPart.obj("deliverDescribe", "尽快送达", "id", 1, "ziti", false));
        JsonArray ways = new JsonArray();
        ways.add(TakeoutPart.obj("deliverName", "送货上门", "deliverId", 2, "select", b.deliverWay == 2));
        ways.add(TakeoutPart.obj("deliverName", "到店自取", "deliverId", 3, "select", b.deliverWay == 3));
        State.School school = call.state().school(call.param("school_id", ""));
        JsonObject remove = new JsonObject();
        remove.add("overLimit", new JsonObject());
        remove.add("overStock", Reply.GSON.toJsonTree(b.overStock));
        JsonObject o = TakeoutPart.obj("previewToken", b.token, "goodsAmount", b.goodsAmount().toPlainString(),
                "shipAmount", b.ship().toPlainString(), "settleAmount", b.settle().toPlainString(),
                "shipAmoutPrice", b.ship(), "settleAmoutPrice", b.settle(), "noShipDiscount", false,
                "shipFeeDescription", "满20元免配送费", "cartGoods", b.lines.isEmpty() ? null : cartGoods.toString(),
                "schoolInfo", TakeoutPart.obj("address", (school == null ? "" : school.name) + "校园超市"));
        o.add("catGoodsList", goods);
        o.add("payWay", payWay);
        o.add("deliverTimeOptions", times);
        o.add("deliverWay", ways);
        o.add("removeGoods", remove);
        return o;
    }

    /** The promotions of the user's latest preview (none in this seed), with that preview. */
    private Object promotion(Call call) throws Reply.ApiError {
        Buy b = of(call.state()).latest.get(call.requireUser().uid);
        if (b == null) throw Reply.fail("请重新下单");
        JsonObject o = new JsonObject();
        o.add("coupon_list", new JsonArray());
        o.add("gift_list", new JsonArray());
        o.add("discount_list", new JsonArray());
        o.add("preview", previewJson(call, b));
        return o;
    }

    private Buy previewOf(Call call) throws Reply.ApiError {
        Buy b = of(call.state()).previews.get(call.need("preview_token"));
        if (b == null || !b.uid.equals(call.requireUser().uid)) throw Reply.fail("订单已失效，请重新下单");
        return b;
    }

    /** The preview again for another delivery way (2 delivered, 3 picked up). */
    private Object delivery(Call call) throws Reply.ApiError {
        Buy b = previewOf(call);
        b.deliverWay = Integer.parseInt(call.need("deliver_way"));
        return previewJson(call, b);
    }

    private static JsonArray deliverTimes() {
        JsonArray times = new JsonArray();
        times.add(TakeoutPart.obj("deliverDescribe", "尽快送达", "id", 1, "ziti", false));
        times.add(TakeoutPart.obj("deliverDescribe", "明天 08:00-09:00", "id", 2, "ziti", false));
        return times;
    }

    /** The user's default address (of the takeout part's addresses) as the order forms read it. */
    private Object defaultAddress(Call call) throws Reply.ApiError {
        String uid = call.requireUser().uid;
        TakeoutPart.Store store = TakeoutPart.of(call.state());
        synchronized (store) {
            for (TakeoutPart.Address a : store.addresses) {
                if (a.uid.equals(uid) && a.isDefault) {
                    State.School school = call.state().school(a.schoolId);
                    return TakeoutPart.obj("addressId", a.id, "schoolId", a.schoolId, "schoolName",
                            school == null ? "" : school.name, "buildId", String.valueOf(a.buildId), "buildName", a.buildName,
                            "floorId", String.valueOf(a.floorId), "floorName", a.floorName, "address", a.detail,
                            "name", a.addressee, "mobile", a.phone, "sex", a.gender, "isDefault", "1");
                }
            }
        }
        throw Reply.fail("暂无默认地址");
    }

    /** Places a previewed order: its goods leave the stock; it waits for payment. */
    private Object makeOrder(Call call) throws Reply.ApiError {
        final Buy b = previewOf(call);
        final Market m = of(call.state());
        synchronized (m) {
            if (b.order != null) throw Reply.fail("订单已提交");
            if (b.lines.isEmpty()) throw Reply.fail("库存不足");
            b.deliverWay = Integer.parseInt(call.param("deliver_way", String.valueOf(b.deliverWay)));
            if (b.deliverWay != 3 && call.param("build_id") == null) throw Reply.fail("请选择收货地址");
            for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) {
                if (l.getKey().stock < l.getValue()) throw Reply.fail(l.getKey().title + "库存不足");
            }
            for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) l.getKey().stock -= l.getValue();
            b.payWay = Integer.parseInt(call.need("pay_way"));
            b.address = call.param("address", "");
            b.order = new Order("B" + m.nextId++, b.uid, 10, "超市", "校园超市", b.settle().doubleValue(), 100, "待付款");
            m.orders.add(b.order);
            m.placed.put(b.order.id, b);
            b.notes.add(new String[]{now(), "订单已提交", "请在15分钟内完成支付"});
        }
        MoneyPart.of(call.state()).open(b.uid, b.order.id, b.settle().toPlainString(), "校园超市订单", () -> {
            synchronized (m) {
                b.order.status = 3000;
                b.order.statusStr = "待收货";
                b.status = 4;
                b.notes.add(new String[]{now(), "支付成功", "超市正在为您备货"});
            }
        });
        // The app checks that the order went through (OrderCheck) before it pays.
        return TakeoutPart.obj("order_id", b.order.id, "settle_amount", b.settle().toPlainString(), "status", 0,
                "delay", 1, "times", 3);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private Object orderCheck(Call call) throws Reply.ApiError {
        Buy b = of(call.state()).placed.get(call.need("order_id"));
        if (b == null) throw Reply.fail("订单不存在");
        return TakeoutPart.obj("orderSuccess", true, "orderStatus", b.status);
    }

    private Buy ownBuy(Call call) throws Reply.ApiError {
        Buy b = of(call.state()).placed.get(call.need("order_id"));
        if (b == null || !b.uid.equals(call.requireUser().uid)) throw Reply.fail("订单不存在");
        return b;
    }

    /** The order's status and its steps (MarketOrderStatusBean). */
    private Object orderStatus(Call call) throws Reply.ApiError {
        Buy b = ownBuy(call);
        JsonArray notes = new JsonArray();
        synchronized (of(call.state())) {
            for (String[] n : b.notes) notes.add(TakeoutPart.obj("time", n[0], "status", n[1], "content", n[2]));
            JsonObject o = TakeoutPart.obj("orderStatus", String.valueOf(b.status), "refundStatus", 0);
            o.add("statusNotes", notes);
            return o;
        }
    }

    /** The order's details (MarketOrderDetailsBean). */
    private Object orderDetail(Call call) throws Reply.ApiError {
        Buy b = ownBuy(call);
        JsonArray goods = new JsonArray();
        for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) {
            JsonObject g = goods(l.getKey());
            g.addProperty("buy_num", l.getValue());
            goods.add(g);
        }
        State.Account a = call.state().account(b.uid);
        JsonObject o = TakeoutPart.obj("order_id", b.order.id, "order_type", "1", "status", b.status,
                "status_text", b.order.statusStr, "payway", String.valueOf(b.payWay),
                "payway_text", b.payWay == 3 ? "微信支付" : b.payWay == 5 ? "支付宝支付" : "钱包支付",
                "deliver_way", String.valueOf(b.deliverWay), "goods_amount", b.goodsAmount().toPlainString(),
                "settle_amount", b.settle().toPlainString(), "sr_fee", b.ship().toPlainString(),
                "create_time", b.notes.get(0)[0], "address", b.address, "addressee", a == null ? "" : a.nickname,
                "tel", a == null ? "" : a.phone, "shop_address", "校园超市");
        o.add("order_goods", goods);
        return o;
    }

    /** A pay channel's answer (WeChat 3, Alipay 5) for an unpaid order of the user's. */
    private Object charge(Call call, int payType) throws Reply.ApiError {
        call.requireUser();
        return MoneyPart.of(call.state()).charge(call.need("order_id"), payType);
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
        return sorted(call, call.param("category_id"));
    }

    /** The goods of a category (all supermarket goods when null) in the order the call asks for. */
    private JsonArray sorted(Call call, String category) {
        List<Goods> found = new ArrayList<>();
        for (Goods g : of(call.state()).goods.values()) {
            if (category == null ? !FRUIT.equals(g.categoryId) : category.equals(g.categoryId)) {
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
    public static JsonObject goods(Goods g) {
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
