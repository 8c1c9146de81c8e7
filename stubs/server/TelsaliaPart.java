// Stand-in for the app's backend: the purchasing app (telsalia) of campus shopkeepers and its
// articles (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The wholesale goods (categories, brands, suppliers, goods with stock), the cart check, order
 * pre-check and creation (one order a supplier under one super order id), pay ways and pay
 * requests, the shop's orders (cancel, refund of JD orders, receipt), receiver addresses and
 * districts, and the articles (business stories, brand stories, likes). The purchasing app's
 * token is the one the host app's UserYijinjingToken issued. Goods, suppliers, districts and
 * articles start from a small seed; what the app sends is kept for the server's life. A received
 * JD order's goods take after-sale services (/v1/private/jd/*: return or exchange, a reason and a
 * way back; the customer's parcel back; cancelled while in progress); 我的店铺 saves the
 * shopkeeper's nickname and the shop's name (/v1/user/app/person/update). The platform's specials
 * (专场) are the home's balls (/pub/home/ball), each opening its goods (/pub/special/info).
 */
public class TelsaliaPart implements Part {

    /**
     * Orders: awaiting payment, paid (awaiting delivery), delivered, received, refunding (a paid
     * order of a JD supplier cancelled), closed.
     */
    public static final int TO_PAY = 1000, TO_SEND = 1001, TO_RECEIVE = 2001, DONE = 3001, REFUNDING = 8001,
            CLOSED = 9001;

    /** Every shop's credit score (the platform's rating; the stand-in rates none lower), of 1000. */
    static final int CREDIT_SCORE = 100;

    /** The after-sale phone the orders of the other suppliers give. */
    public static final String SERVICE_TEL = "400-820-0000";

    private static final Map<State, Store> STORES = new WeakHashMap<>();

    /** The purchasing app's data of one server. */
    public static Store store(State state) {
        synchronized (STORES) {
            Store store = STORES.get(state);
            if (store == null) {
                store = new Store(state);
                STORES.put(state, store);
            }
            return store;
        }
    }

    public static class Goods {
        public final long gdCode;
        public final String storeCode;
        public final String name;
        public final String unit;
        public final BigDecimal price;
        public final String cartonSize;
        public final long categoryId;
        public final long brandId;
        public final int minSendUnit;
        public long stock;

        Goods(long gdCode, String storeCode, String name, String unit, String price, String cartonSize,
              long categoryId, long brandId, int minSendUnit, long stock) {
            this.gdCode = gdCode;
            this.storeCode = storeCode;
            this.name = name;
            this.unit = unit;
            this.price = new BigDecimal(price);
            this.cartonSize = cartonSize;
            this.categoryId = categoryId;
            this.brandId = brandId;
            this.minSendUnit = minSendUnit;
            this.stock = stock;
        }
    }

    public static class Address {
        public int id;
        public String uid;
        public String receiver;
        public String mobile;
        public String zip;
        public String provinceId, province, cityId, city, areaId, area, townId, town, address;
    }

    public static class Line {
        public final Goods goods;
        public final int num;

        Line(Goods goods, int num) {
            this.goods = goods;
            this.num = num;
        }

        BigDecimal amount() {
            return goods.price.multiply(new BigDecimal(num));
        }
    }

    /**
     * A JD after-sale service of a received order's goods: type 10 return, 20 exchange; status 0
     * in progress (cancellable), 1 cancelled, 2 done (the supplier's answer, a test's call).
     */
    public static class Service {
        public final long id;
        public final String orderId;
        public final long gdCode;
        public final int quantity;
        public final int afsType;
        public final int reasonId;
        public final String reasonText;
        public final int pickWareType;
        public final long createTime = System.currentTimeMillis();
        public int status;
        public String company, waybill;

        Service(long id, String orderId, long gdCode, int quantity, int afsType, int reasonId, String reasonText, int pickWareType) {
            this.id = id;
            this.orderId = orderId;
            this.gdCode = gdCode;
            this.quantity = quantity;
            this.afsType = afsType;
            this.reasonId = reasonId;
            this.reasonText = reasonText;
            this.pickWareType = pickWareType;
        }
    }

    public static class Order {
        public final String id;
        public final String superOrderId;
        public final String uid;
        public final String storeCode;
        public final List<Line> lines = new ArrayList<>();
        public final Address address;
        public final long createTime;
        public int status = TO_PAY;
        /** The pay way of the last pay request (3 WeChat, 5 Alipay, 30 UnionPay), 0 before one. */
        public int payway;
        /** 1 once a refund was asked for (a cancelled paid JD order), else 0. */
        public int cancelStatus;
        /** The reason chosen for the cancel (its value), 0 before one. */
        public int cancelReason;

        Order(String id, String superOrderId, String uid, String storeCode, Address address, long createTime) {
            this.id = id;
            this.superOrderId = superOrderId;
            this.uid = uid;
            this.storeCode = storeCode;
            this.address = address;
            this.createTime = createTime;
        }

        public BigDecimal amount() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Line line : lines) sum = sum.add(line.amount());
            return sum;
        }

        int count() {
            int n = 0;
            for (Line line : lines) n += line.num;
            return n;
        }
    }

    public static class Article {
        public final String id;
        /** 1 a business story, 2 a brand story. */
        public final int postType;
        public final String title;
        public final String content;
        public final String channelName;
        public final String brandCode;
        public final String authorId;
        public final long createTime;
        public final Set<String> upBy = new LinkedHashSet<>();

        Article(String id, int postType, String title, String content, String channelName, String brandCode,
                String authorId, long createTime) {
            this.id = id;
            this.postType = postType;
            this.title = title;
            this.content = content;
            this.channelName = channelName;
            this.brandCode = brandCode;
            this.authorId = authorId;
            this.createTime = createTime;
        }
    }

    public static class Store {
        private final State state;
        public final Map<Long, String> categories = new LinkedHashMap<>();
        public final Map<Long, String> brands = new LinkedHashMap<>();
        public final Map<String, String> suppliers = new LinkedHashMap<>();
        /** The suppliers of JD goods (provider type 1), whose paid orders can be refunded in the app. */
        public final Set<String> jdSuppliers = new LinkedHashSet<>();
        /** The suppliers' least order amounts (起送价), a test's call; a supplier not listed has none. */
        public final Map<String, BigDecimal> startPrices = new LinkedHashMap<>();
        public final Map<Long, Goods> goods = new LinkedHashMap<>();
        public final List<Address> addresses = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<Article> articles = new ArrayList<>();
        /** The shop names the shopkeepers gave (by uid); unnamed, a shop is "<nickname>的小店". */
        public final Map<String, String> shopNames = new LinkedHashMap<>();
        /** The JD after-sale services asked for on received orders. */
        public final List<Service> services = new ArrayList<>();
        /** uid: the goods kept as favourites. */
        public final Map<String, Set<Long>> collected = new LinkedHashMap<>();
        /** The platform's specials (专场, by id): {name, its goods' codes}; the home's balls open them. */
        public final Map<String, Object[]> specials = new LinkedHashMap<>();
        private int nextAddress = 1;
        private int nextOrder = 1;

        Store(State state) {
            this.state = state;
            categories.put(1L, "休闲零食");
            categories.put(2L, "饮料冲调");
            categories.put(3L, "日用百货");
            brands.put(501L, "瓜子铺");
            brands.put(502L, "花生坊");
            brands.put(503L, "山泉水");
            brands.put(504L, "清茶坊");
            brands.put(505L, "柔纸");
            brands.put(506L, "坚果屋");
            suppliers.put("9001", "华东食品批发");
            suppliers.put("9002", "饮品批发中心");
            suppliers.put("9003", "日用百货批发");
            suppliers.put("9004", "京东自营");
            jdSuppliers.add("9004");
            add(new Goods(10001, "9001", "原味瓜子 500g", "箱", "68.00", "500g*20袋", 1, 501, 1, 200));
            add(new Goods(10002, "9001", "麻辣花生 200g", "箱", "45.50", "200g*30袋", 1, 502, 1, 100));
            add(new Goods(10003, "9002", "矿泉水 550ml", "箱", "24.00", "550ml*24瓶", 2, 503, 2, 500));
            add(new Goods(10004, "9002", "冰红茶 500ml", "箱", "36.00", "500ml*15瓶", 2, 504, 1, 0));
            add(new Goods(10005, "9003", "抽纸 3层", "提", "19.90", "130抽*6包", 3, 505, 1, 80));
            add(new Goods(10006, "9004", "每日坚果 750g", "箱", "89.00", "25g*30包", 1, 506, 1, 50));
            specials.put("7001", new Object[]{"开学季专场", new long[]{10001, 10003, 10005}});
            long day = 24L * 3600 * 1000;
            long now = System.currentTimeMillis();
            articles.add(new Article("301", 1, "开学季进货清单", "开学前两周备足零食和饮料", "生意经", null, null, now - 3 * day));
            articles.add(new Article("302", 1, "小店陈列三要点", "把高毛利的货放在顾客眼前", "生意经", null, null, now - 2 * day));
            articles.add(new Article("303", 2, "瓜子铺的故事", "一颗瓜子炒了三十年", "品牌故事", "501", null, now - day));
        }

        private void add(Goods g) {
            goods.put(g.gdCode, g);
        }

        public synchronized List<Order> orders(String uid) {
            List<Order> list = new ArrayList<>();
            for (Order o : orders) {
                if (o.uid.equals(uid)) list.add(o);
            }
            Collections.reverse(list);
            return list;
        }

        /**
         * The pay provider's notice that an order (or all orders of a super order) was paid: those
         * awaiting payment with a pay request move on to awaiting delivery. The app itself never
         * tells the server (as with the real providers, whose notices go server to server), so a
         * test that pays through a stand-in SDK sends this notice. True if an order moved.
         */
        public synchronized boolean paid(String orderId) {
            boolean moved = false;
            for (Order o : orders) {
                if ((o.id.equals(orderId) || o.superOrderId.equals(orderId)) && o.status == TO_PAY && o.payway != 0) {
                    o.status = TO_SEND;
                    moved = true;
                }
            }
            return moved;
        }

        synchronized List<Address> addresses(String uid) {
            List<Address> list = new ArrayList<>();
            for (Address a : addresses) {
                if (a.uid.equals(uid)) list.add(a);
            }
            return list;
        }

        synchronized Address address(String uid, long id) {
            for (Address a : addresses) {
                if (a.uid.equals(uid) && a.id == id) return a;
            }
            return null;
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/v1/category/app/list", call -> categories(call))
                .on("/v1/private/query/goods/category/aly", call -> categories(call))
                .on("/v1/brand/app/classification/aly", this::brands)
                .on("/v1/yjj/goods/app/list/aly", this::goodsList)
                .on("/v1/yjj/goods/app/detail", this::goodsDetail)
                .on("/v1/yjj/goods/app/oftenBuyGoods/list", this::oftenBought)
                .on("/v1/yjj/goods/app/collectGoods/list", this::collectedList)
                .on("/v1/yjj/goods/app/collectGoods/modify", this::collect)
                .on("/v1/yjj/goods/app/v2_check", this::checkCart)
                .on("/v1/yjj/order/app/precheck", call -> check(call, false))
                .on("/v1/yjj/order/app/create", call -> check(call, true))
                .on("/v1/yjj/order/app/payway", this::payways)
                .on("/v1/yjj/order/app/paid/aly", this::payRequest)
                .on("/v1/yjj/order/app/mylist", this::orderList)
                .on("/v1/yjj/order/app/detail", call -> orderDetail(call, order(call)))
                .on("/v1/yjj/order/app/cancel", this::cancel)
                .on("/v1/yjj/order/app/query/cancel/status", this::refund)
                .on("/v1/yjj/order/app/receive", call -> changeStatus(call, TO_RECEIVE, DONE))
                .on("/v1/yjj/order/app/reason", this::cancelReasons)
                .on("/v1/yjj/order/app/query/district", this::districts)
                .on("/v1/user/app/address/queries", this::addressList)
                .on("/v1/user/app/address/query", this::firstAddress)
                .on("/v1/user/app/address/save", call -> saveAddress(call, null))
                .on("/v1/user/app/address/update", call -> saveAddress(call, call.need("id")))
                .on("/v1/user/app/address/delete", this::deleteAddress)
                .on("/v1/user/app/person/homepage", this::homepage)
                .on("/v1/user/app/others/query", this::seller)
                .on("/v1/message/app/unviewed/number", call -> 0)
                .on("/v1/message/app/list", call -> page(new JsonArray(), 1))
                .on("/pub/home/banner", call -> new JsonArray())
                .on("/pub/home/ball", this::balls)
                .on("/pub/special/info", this::special)
                .on("/pub/home/strategy", call -> new JsonArray())
                .on("/post/publish/getPostInfo/aly", this::articleList)
                .on("/post", this::post)
                .on("/v1/private/jd/refund/getIsCanApplyInfo", this::canApply)
                .on("/v1/private/jd/refund/apply/getApplyReason", call -> applyReasons())
                .on("/v1/private/jd/refund/getPickUp/method", call -> pickUpMethods())
                .on("/v1/private/jd/refund/apply", this::applyService)
                .on("/v1/private/jd/service/list", this::services)
                .on("/v1/private/jd/refund/status", call -> serviceJson(call, service(call)))
                .on("/v1/private/jd/refund/cancelAfsService", this::cancelService)
                .on("/v1/private/jd/refund/postBackLogisticsBillParam", this::sendBack)
                .on("/v1/public/express/list", call -> expressCompanies())
                .on("/v1/user/app/person/update", this::updatePerson)
                .on("/pub/account/creditinfo", this::credit);
    }

    // ----- goods

    private static Object categories(Call call) {
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, String> e : s.categories.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getKey());
            o.addProperty("name", e.getValue());
            o.addProperty("iconUrl", call.state().fileUrl("category_" + e.getKey() + ".png"));
            list.add(o);
        }
        return list;
    }

    private Object brands(Call call) {
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, String> e : s.brands.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("brandId", e.getKey());
            o.addProperty("brandName", e.getValue());
            o.addProperty("logo", call.state().fileUrl("brand_" + e.getKey() + ".png"));
            list.add(o);
        }
        return page(list, 1);
    }

    /** The goods of the filters the list sends (category, brand, supplier, name), newest first for sortRule 1. */
    private Object goodsList(Call call) {
        Store s = store(call.state());
        String category = call.param("categoryIds", call.param("secondCategoryId"));
        String brand = call.param("brandCode");
        String supplier = call.param("distributorId");
        String name = call.param("goodsName");
        List<Goods> found = new ArrayList<>();
        synchronized (s) {
            for (Goods g : s.goods.values()) {
                if (category != null && !category.equals(String.valueOf(g.categoryId))) continue;
                if (brand != null && !brand.equals(String.valueOf(g.brandId))) continue;
                if (supplier != null && !supplier.equals(g.storeCode)) continue;
                if (name != null && !g.name.contains(name)) continue;
                found.add(g);
            }
        }
        if ("1".equals(call.param("sortRule"))) Collections.reverse(found);
        return pageOf(call, found, user(call));
    }

    private Object goodsDetail(Call call) throws Reply.ApiError {
        Goods g = goods(call, call.need("gdCode"));
        return goods(call, g, user(call));
    }

    /** The goods that the shop has ordered before. */
    private Object oftenBought(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        Set<Goods> bought = new LinkedHashSet<>();
        synchronized (s) {
            for (Order o : s.orders(a.uid)) {
                for (Line line : o.lines) bought.add(line.goods);
            }
        }
        return pageOf(call, new ArrayList<>(bought), a);
    }

    private Object collectedList(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        List<Goods> list = new ArrayList<>();
        synchronized (s) {
            Set<Long> codes = s.collected.get(a.uid);
            if (codes != null) {
                for (Long code : codes) list.add(s.goods.get(code));
            }
        }
        return pageOf(call, list, a);
    }

    /** type 1 keeps the goods as a favourite, 0 lets it go. */
    private Object collect(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Goods g = goods(call, call.need("gdCode"));
        Store s = store(call.state());
        boolean on = "1".equals(call.param("type"));
        synchronized (s) {
            Set<Long> codes = s.collected.get(a.uid);
            if (codes == null) s.collected.put(a.uid, codes = new LinkedHashSet<>());
            if (on) codes.add(g.gdCode);
            else codes.remove(g.gdCode);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isCollected", on ? 1 : 0);
        return o;
    }

    private static State.Account user(Call call) {
        return call.user();
    }

    private static Goods goods(Call call, String code) throws Reply.ApiError {
        Goods g;
        try {
            g = store(call.state()).goods.get(Long.parseLong(code));
        } catch (NumberFormatException e) {
            g = null;
        }
        if (g == null) throw Reply.fail("商品不存在");
        return g;
    }

    private static JsonObject goods(Call call, Goods g, State.Account a) {
        Store s = store(call.state());
        JsonObject o = new JsonObject();
        synchronized (s) {
            o.addProperty("gdCode", g.gdCode);
            o.addProperty("storeCode", g.storeCode);
            o.addProperty("gdName", g.name);
            o.addProperty("unit", g.unit);
            o.addProperty("minSendUnit", g.minSendUnit);
            o.addProperty("minSendMultiple", 1);
            o.addProperty("realPrice", g.price.toPlainString());
            o.addProperty("adviceSalePrice", g.price.multiply(new BigDecimal("1.2")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            o.addProperty("saleableStock", g.stock);
            o.addProperty("saleStatus", g.stock > 0 ? 0 : -1);
            o.addProperty("cartonSize", g.cartonSize);
            o.addProperty("brandCode", String.valueOf(g.brandId));
            o.addProperty("brandName", s.brands.get(g.brandId));
            o.addProperty("thumbnail", call.state().fileUrl("goods_" + g.gdCode + ".png"));
            o.addProperty("bigCategoryId", g.categoryId);
            o.addProperty("bigCategoryName", s.categories.get(g.categoryId));
            o.addProperty("innerCategoryId", g.categoryId);
            o.addProperty("innerCategoryName", s.categories.get(g.categoryId));
            Set<Long> codes = a == null ? null : s.collected.get(a.uid);
            o.addProperty("isCollected", codes != null && codes.contains(g.gdCode) ? 1 : 0);
            JsonArray pics = new JsonArray();
            pics.add(call.state().fileUrl("goods_" + g.gdCode + ".png"));
            o.add("thumbnailList", pics);
            JsonArray params = new JsonArray();
            JsonObject spec = new JsonObject();
            spec.addProperty("name", "规格");
            spec.addProperty("value", g.cartonSize);
            params.add(spec);
            o.add("paramList", params);
        }
        return o;
    }

    private static JsonObject pageOf(Call call, List<Goods> goods, State.Account a) {
        int pageNo = Math.max(1, intParam(call, "pageNo", 1));
        int size = Math.max(1, intParam(call, "pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i < goods.size() && i < pageNo * size; i++) {
            list.add(goods(call, goods.get(i), a));
        }
        JsonObject page = page(list, pageNo);
        page.addProperty("total", goods.size());
        return page;
    }

    private static JsonObject page(JsonArray list, int pageNo) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", list.size());
        o.addProperty("pageNo", pageNo);
        return o;
    }

    private static int intParam(Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ----- cart, pre-check and orders

    /** The cart's goods grouped by supplier: the ones on sale, and the ones not (no stock, unknown). */
    private Object checkCart(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonObject body = call.jsonObject();
        // Goods come as "gdCodes" ("12,15") and, those of product type 1, in "goodsList".
        List<Long> codes = new ArrayList<>();
        JsonElement joined = body.get("gdCodes");
        if (joined != null && !joined.isJsonNull()) {
            for (String code : joined.getAsString().split(",")) {
                if (!code.trim().isEmpty()) codes.add(Long.parseLong(code.trim()));
            }
        }
        for (JsonElement e : array(body.get("goodsList"))) {
            codes.add(e.getAsJsonObject().get("goodsCode").getAsLong());
        }
        for (long code : codes) {
            Goods g = s.goods.get(code);
            if (g == null) continue;
            JsonObject group = groups.get(g.storeCode);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("partnerId", g.storeCode);
                group.addProperty("partnerName", s.suppliers.get(g.storeCode));
                group.addProperty("startPrice", s.startPrices.getOrDefault(g.storeCode, BigDecimal.ZERO));
                group.addProperty("providerType", s.jdSuppliers.contains(g.storeCode) ? 1 : 0);
                group.add("validGoods", new JsonArray());
                group.add("invalidGoods", new JsonArray());
                groups.put(g.storeCode, group);
            }
            JsonObject json = goods(call, g, a);
            if (g.stock > 0) {
                group.getAsJsonArray("validGoods").add(json);
            } else {
                json.addProperty("failureReason", "库存不足");
                group.getAsJsonArray("invalidGoods").add(json);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) list.add(group);
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * Checks the goods of an order (stock, the least count) and groups them by supplier; with
     * create, makes one order a supplier under one super order id and takes the goods from stock.
     */
    private Object check(Call call, boolean create) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        JsonObject body = call.jsonObject();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array(body.get("goodsList"))) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("goodsBeans")) {
                for (JsonElement inner : array(item.get("goodsBeans"))) items.add(inner.getAsJsonObject());
            } else {
                items.add(item);
            }
        }
        if (items.isEmpty()) throw Reply.fail("请选择要购买的商品");
        Address address = null;
        if (create) {
            address = s.address(a.uid, longOf(body.get("addressId")));
            if (address == null) throw Reply.fail("请添加收货地址~");
        }
        synchronized (s) {
            Map<String, List<Line>> right = new LinkedHashMap<>();
            JsonArray wrong = new JsonArray();
            for (JsonObject item : items) {
                Goods g = s.goods.get(longOf(item.get("skuId")));
                int num = (int) longOf(item.get("buyNum"));
                String reason = g == null ? "商品已下架" : g.stock < num ? "库存不足"
                        : num < g.minSendUnit ? g.minSendUnit + g.unit + "起订" : null;
                if (reason != null) {
                    JsonObject w = item.deepCopy();
                    w.addProperty("jdSkuFailReason", reason);
                    wrong.add(w);
                    continue;
                }
                List<Line> lines = right.get(g.storeCode);
                if (lines == null) right.put(g.storeCode, lines = new ArrayList<>());
                lines.add(new Line(g, num));
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", wrong.size() == 0 ? 0 : 1);
            out.addProperty("message", wrong.size() == 0 ? "" : "部分商品无法购买");
            out.add("wrongGoods", wrong);
            BigDecimal total = BigDecimal.ZERO;
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, List<Line>> e : right.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("supplierName", s.suppliers.get(e.getKey()));
                group.addProperty("providerType", s.jdSuppliers.contains(e.getKey()) ? 1 : 0);
                JsonArray lines = new JsonArray();
                BigDecimal amount = BigDecimal.ZERO;
                int count = 0;
                for (Line line : e.getValue()) {
                    lines.add(line(call, line));
                    amount = amount.add(line.amount());
                    count += line.num;
                }
                group.addProperty("goodsNum", count);
                group.addProperty("amount", amount);
                group.add("goodsBeans", lines);
                groups.add(group);
                total = total.add(amount);
            }
            out.add("rightGoods", groups);
            out.addProperty("goodsAmount", total);
            if (create && wrong.size() == 0) {
                String superId = "S" + System.currentTimeMillis() + (s.nextOrder);
                long now = System.currentTimeMillis();
                for (Map.Entry<String, List<Line>> e : right.entrySet()) {
                    Order o = new Order("Y" + (100000 + s.nextOrder++), superId, a.uid, e.getKey(), address, now);
                    o.lines.addAll(e.getValue());
                    for (Line line : o.lines) line.goods.stock -= line.num;
                    s.orders.add(o);
                }
                out.addProperty("superOrderId", superId);
            }
            return out;
        }
    }

    private static JsonObject line(Call call, Line line) {
        JsonObject o = new JsonObject();
        Goods g = line.goods;
        o.addProperty("supplierId", Long.parseLong(g.storeCode));
        o.addProperty("skuId", g.gdCode);
        o.addProperty("goodsName", g.name);
        o.addProperty("salePrice", g.price.toPlainString());
        o.addProperty("buyNum", line.num);
        o.addProperty("amount", line.amount());
        o.addProperty("goodsIcon", call.state().fileUrl("goods_" + g.gdCode + ".png"));
        o.addProperty("unit", g.unit);
        o.addProperty("cartonSize", g.cartonSize);
        o.addProperty("productType", 0);
        return o;
    }

    private Object payways(Call call) {
        JsonArray list = new JsonArray();
        list.add(payway(3, "微信支付", 1));
        list.add(payway(5, "支付宝支付", 0));
        list.add(payway(30, "银联支付", 0));
        return list;
    }

    private static JsonObject payway(int provider, String name, int selected) {
        JsonObject o = new JsonObject();
        o.addProperty("provider", provider);
        o.addProperty("name", name);
        o.addProperty("icon_url", "");
        o.addProperty("selected", selected);
        return o;
    }

    /**
     * The parameters with which the pay app pays the orders of a super order (or one order) that
     * await payment. The pay app's answer does not reach this server.
     */
    private Object payRequest(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        String orderId = call.need("orderId");
        int payType = intParam(call, "payType", 0);
        if (payType != 3 && payType != 5 && payType != 30) throw Reply.fail("不支持的支付方式");
        Store s = store(call.state());
        BigDecimal amount = BigDecimal.ZERO;
        synchronized (s) {
            List<Order> toPay = new ArrayList<>();
            for (Order o : s.orders(a.uid)) {
                if ((o.id.equals(orderId) || o.superOrderId.equals(orderId)) && o.status == TO_PAY) toPay.add(o);
            }
            if (toPay.isEmpty()) throw Reply.fail("订单已支付或已关闭");
            for (Order o : toPay) {
                o.payway = payType;
                amount = amount.add(o.amount());
            }
        }
        String trade = "out_trade_no=" + orderId + "&total_amount=" + amount.toPlainString();
        JsonObject o = new JsonObject();
        o.addProperty("partnerId", "1900000109");
        // In this stub the prepayId is built from the order id and partnerId is a fixed value;
        // with WeChat Pay, the prepay id is the one WeChat's own unified order call returns for
        // the merchant.
        o.addProperty("prepayId", "wx" + orderId);
        o.addProperty("rndStr", call.state().newToken().substring(0, 16));
        o.addProperty("timeStamp", System.currentTimeMillis() / 1000);
        o.addProperty("xpackage", "Sign=WXPay");
        // The sign here is only the plain trade string, not a signature over the pay parameters as
        // WeChat Pay's app payment carries.
        o.addProperty("sign", trade);
        // The tn here is just the order id; with UnionPay, the app pays with a transaction number
        // issued by UnionPay's server.
        o.addProperty("tn", orderId);
        return o;
    }

    private Object orderList(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        String status = call.param("orderStatus");
        Store s = store(call.state());
        int pageNo = Math.max(1, intParam(call, "pageNo", 1));
        int size = Math.max(1, intParam(call, "pageSize", 20));
        JsonArray list = new JsonArray();
        int total = 0;
        synchronized (s) {
            for (Order o : s.orders(a.uid)) {
                if (status != null && !status.equals(String.valueOf(o.status))) continue;
                if (total >= (pageNo - 1) * size && total < pageNo * size) {
                    JsonObject json = new JsonObject();
                    json.addProperty("id", o.id);
                    json.addProperty("orderStatus", o.status);
                    json.addProperty("realPay", o.amount());
                    json.addProperty("supplierName", s.suppliers.get(o.storeCode));
                    json.addProperty("orderType", s.jdSuppliers.contains(o.storeCode) ? 1 : 0);
                    json.addProperty("jdCancelStatus", o.cancelStatus);
                    json.addProperty("aftersaleTel", SERVICE_TEL);
                    JsonArray pics = new JsonArray();
                    for (Line line : o.lines) pics.add(call.state().fileUrl("goods_" + line.goods.gdCode + ".png"));
                    json.add("pics", pics);
                    json.addProperty("createTime", o.createTime);
                    json.addProperty("goodsCount", o.count());
                    json.addProperty("categoryNum", o.lines.size());
                    list.add(json);
                }
                total++;
            }
        }
        JsonObject page = page(list, pageNo);
        page.addProperty("total", total);
        return page;
    }

    private static Order order(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        String id = call.need("orderId");
        for (Order o : store(call.state()).orders(a.uid)) {
            if (o.id.equals(id)) return o;
        }
        throw Reply.fail("订单不存在");
    }

    private static Object orderDetail(Call call, Order o) {
        Store s = store(call.state());
        JsonObject json = new JsonObject();
        synchronized (s) {
            json.addProperty("id", o.id);
            json.addProperty("createTime", o.createTime);
            json.addProperty("payway", o.payway);
            json.addProperty("goodsCount", o.count());
            json.addProperty("categoryNum", o.lines.size());
            json.addProperty("realPay", o.amount());
            json.addProperty("goodsAmount", o.amount());
            json.addProperty("deliveryFee", "0");
            json.addProperty("orderStatus", o.status);
            json.addProperty("supplierId", o.storeCode);
            json.addProperty("supplierName", s.suppliers.get(o.storeCode));
            json.addProperty("providerType", s.jdSuppliers.contains(o.storeCode) ? 1 : 0);
            json.addProperty("jdCancelStatus", o.cancelStatus);
            json.addProperty("aftersaleTel", SERVICE_TEL);
            json.addProperty("logisticsCompany", "");
            json.addProperty("consignee", o.address.receiver);
            json.addProperty("consigneeTel", o.address.mobile);
            json.addProperty("address", o.address.province + o.address.city + o.address.area + o.address.address);
            JsonArray lines = new JsonArray();
            for (Line line : o.lines) {
                JsonObject l = new JsonObject();
                l.addProperty("goodsSaleId", line.goods.gdCode);
                l.addProperty("thirdGdCode", line.goods.gdCode);
                l.addProperty("supplierId", o.storeCode);
                l.addProperty("title", line.goods.name);
                l.addProperty("picAddr", call.state().fileUrl("goods_" + line.goods.gdCode + ".png"));
                l.addProperty("cartonSize", line.goods.cartonSize);
                l.addProperty("unit", line.goods.unit);
                l.addProperty("number", line.num);
                int asked = 0, count = 0;
                Service last = null;
                for (Service v : s.services) {
                    if (!v.orderId.equals(o.id) || v.gdCode != line.goods.gdCode) continue;
                    count++;
                    last = v;
                    if (v.status != 1) asked += v.quantity;
                }
                l.addProperty("quantity", line.num - asked);
                l.addProperty("refundNumber", count);
                l.addProperty("serviceId", last == null ? "" : String.valueOf(last.id));
                l.addProperty("status", last == null ? 0 : last.status);
                l.addProperty("salePrice", line.goods.price);
                l.addProperty("realAmount", line.amount());
                lines.add(l);
            }
            json.add("goodsList", lines);
        }
        return json;
    }

    /** Moves an order on from one status; an order in any other status stays as it is. */
    private static Object changeStatus(Call call, int from, int to) throws Reply.ApiError {
        Order o = order(call);
        Store s = store(call.state());
        synchronized (s) {
            if (o.status != from) throw Reply.fail("订单状态已改变");
            o.status = to;
        }
        return "ok";
    }

    /**
     * Cancels an order awaiting payment (closed, the goods back in stock) or, of a JD supplier, a
     * paid one not yet received: that one is refunded (refunding, goods back in stock).
     */
    private Object cancel(Call call) throws Reply.ApiError {
        Order o = order(call);
        Store s = store(call.state());
        synchronized (s) {
            if (o.status == TO_PAY) {
                o.status = CLOSED;
            } else if (s.jdSuppliers.contains(o.storeCode) && (o.status == TO_SEND || o.status == TO_RECEIVE)) {
                o.status = REFUNDING;
                o.cancelStatus = 1;
            } else {
                throw Reply.fail("订单状态已改变");
            }
            o.cancelReason = intParam(call, "cancelJdOrderReason", 0);
            for (Line line : o.lines) line.goods.stock += line.num;
        }
        return "ok";
    }

    /** The refund of a cancelled paid order: its steps, the first two done. */
    private Object refund(Call call) throws Reply.ApiError {
        Order o = order(call);
        if (o.cancelStatus == 0) throw Reply.fail("该订单没有退款");
        JsonObject json = new JsonObject();
        json.addProperty("mobile", o.address.mobile);
        json.addProperty("orderId", o.id);
        json.addProperty("payAmount", o.amount().toPlainString());
        json.addProperty("payWay", o.payway);
        JsonArray steps = new JsonArray();
        String[][] texts = {{"提交申请", "退款申请已提交"}, {"审核通过", "商家已同意退款"},
                {"退款中", "退款将原路退回"}, {"退款成功", "退款已到账"}};
        for (int i = 0; i < texts.length; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("status", i < 2 ? 1 : 0);
            step.addProperty("name", texts[i][0]);
            step.addProperty("description", texts[i][1]);
            steps.add(step);
        }
        json.add("cancelStatusList", steps);
        return json;
    }

    /** The reasons to cancel, with the order's receiver when an order is named. */
    private Object cancelReasons(Call call) throws Reply.ApiError {
        call.requireUser();
        JsonObject o = new JsonObject();
        if (call.param("orderId") != null) {
            Order order = order(call);
            o.addProperty("receiver", order.address.receiver);
            o.addProperty("mobile", order.address.mobile);
            o.addProperty("expositoryCase", "退款将在审核通过后原路退回");
        }
        JsonArray reasons = new JsonArray();
        String[] texts = {"不想买了", "信息填写错误", "其他原因"};
        for (int i = 0; i < texts.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("value", i + 1);
            r.addProperty("msg", texts[i]);
            reasons.add(r);
        }
        o.add("cancelReason", reasons);
        return o;
    }

    // ----- addresses

    private static final String[][] DISTRICTS = {
            {"0", "310000", "上海市"}, {"310000", "310100", "上海市"}, {"310100", "310110", "杨浦区"},
            {"310100", "310112", "闵行区"}, {"0", "320000", "江苏省"}, {"320000", "320100", "南京市"},
            {"320100", "320106", "鼓楼区"}, {"320100", "320115", "江宁区"}};

    /** The places under a place (id 0: the provinces). */
    private Object districts(Call call) {
        String parent = call.param("id", "0");
        JsonArray list = new JsonArray();
        for (String[] d : DISTRICTS) {
            if (!d[0].equals(parent)) continue;
            int children = 0;
            for (String[] c : DISTRICTS) {
                if (c[0].equals(d[1])) children++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", Integer.parseInt(d[1]));
            o.addProperty("name", d[2]);
            o.addProperty("childNum", children);
            list.add(o);
        }
        return list;
    }

    private Object addressList(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonArray list = new JsonArray();
        for (Address address : store(call.state()).addresses(a.uid)) list.add(address(address));
        JsonObject o = new JsonObject();
        o.add("shopAddressBeanList", list);
        return o;
    }

    private Object firstAddress(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        List<Address> list = store(call.state()).addresses(a.uid);
        return list.isEmpty() ? new JsonObject() : address(list.get(0));
    }

    private static JsonObject address(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("receiveUser", a.receiver);
        o.addProperty("receiveMobile", a.mobile);
        o.addProperty("receiveZip", a.zip);
        o.addProperty("receiveProvinceId", intOf(a.provinceId));
        o.addProperty("receiveProvince", a.province);
        o.addProperty("receiveCityId", intOf(a.cityId));
        o.addProperty("receiveCity", a.city);
        o.addProperty("receiveAreaId", intOf(a.areaId));
        o.addProperty("receiveArea", a.area);
        o.addProperty("townId", intOf(a.townId));
        o.addProperty("town", a.town);
        o.addProperty("receiveAddress", a.address);
        return o;
    }

    private Object saveAddress(Call call, String id) throws Reply.ApiError {
        State.Account u = call.requireUser();
        Store s = store(call.state());
        String receiver = call.need("receiver");
        String mobile = call.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw Reply.fail("请输入正确的手机号");
        synchronized (s) {
            Address a;
            if (id == null) {
                a = new Address();
                a.id = s.nextAddress++;
                a.uid = u.uid;
                s.addresses.add(a);
            } else {
                a = s.address(u.uid, longOf(id));
                if (a == null) throw Reply.fail("地址不存在");
            }
            a.receiver = receiver;
            a.mobile = mobile;
            a.zip = call.param("zip", "");
            a.provinceId = call.param("provinceId", "0");
            a.province = call.param("province", "");
            a.cityId = call.param("cityId", "0");
            a.city = call.param("city", "");
            a.areaId = call.param("areaId", "0");
            a.area = call.param("area", "");
            a.townId = call.param("townId", "0");
            a.town = call.param("town", "");
            a.address = call.need("address");
            return String.valueOf(a.id);
        }
    }

    private Object deleteAddress(Call call) throws Reply.ApiError {
        State.Account u = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            Address a = s.address(u.uid, longOf(call.need("id")));
            if (a == null) throw Reply.fail("地址不存在");
            s.addresses.remove(a);
        }
        return "ok";
    }

    // ----- people

    /** The shop of the logged-in owner, with its favourites and orders counted. */
    private Object homepage(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        JsonObject o = new JsonObject();
        synchronized (s) {
            Set<Long> codes = s.collected.get(a.uid);
            o.addProperty("nickName", a.nickname);
            o.addProperty("name", s.shopNames.getOrDefault(a.uid, a.nickname + "的小店"));
            o.addProperty("icon", a.avatar);
            o.addProperty("mobile", a.phone);
            o.addProperty("creditScore", CREDIT_SCORE);
            o.addProperty("collectNum", codes == null ? 0 : codes.size());
            o.addProperty("buyNum", s.orders(a.uid).size());
        }
        return o;
    }

    /** A supplier (distributor) or a shop owner's public profile. */
    private Object seller(Call call) throws Reply.ApiError {
        String id = call.need("id");
        Store s = store(call.state());
        JsonObject o = new JsonObject();
        String supplier = s.suppliers.get(id);
        State.Account a = call.state().account(id);
        if (supplier == null && a == null) throw Reply.fail("用户不存在");
        o.addProperty("name", supplier != null ? supplier : store(call.state()).shopNames.getOrDefault(a.uid, a.nickname + "的小店"));
        o.addProperty("icon", supplier != null ? call.state().fileUrl("supplier_" + id + ".png") : a.avatar);
        o.addProperty("province", "上海市");
        o.addProperty("city", "上海市");
        return o;
    }

    // ----- articles

    private Object articleList(Call call) {
        int type = intParam(call, "postType", 1);
        List<Article> list = new ArrayList<>();
        Store s = store(call.state());
        synchronized (s) {
            for (Article a : s.articles) {
                if (a.postType == type) list.add(a);
            }
        }
        return articles(call, list);
    }

    /** /post/{postId}/detial, /post/{brandCode}/brandStory, /post/{postId}/up/{upType}, /post/{userId}/getPostInfo. */
    private Object post(Call call) throws Reply.ApiError {
        String id = call.arg(0);
        String what = call.arg(1);
        Store s = store(call.state());
        if ("getPostInfo".equals(what)) {
            List<Article> list = new ArrayList<>();
            synchronized (s) {
                for (Article a : s.articles) {
                    if (id.equals(a.authorId)) list.add(a);
                }
            }
            return articles(call, list);
        }
        Article found = null;
        synchronized (s) {
            for (Article a : s.articles) {
                if ("brandStory".equals(what) ? id.equals(a.brandCode) : id.equals(a.id)) found = a;
            }
        }
        if ("detial".equals(what) || "brandStory".equals(what)) {
            if (found == null) {
                JsonObject none = new JsonObject();
                none.addProperty("flag", 1);
                none.addProperty("status", "10000");
                none.addProperty("message", "暂无数据");
                return Reply.rawJson(none);
            }
            return article(call, found);
        }
        if ("up".equals(what)) {
            State.Account u = call.requireUser();
            if (found == null) throw Reply.fail("文章不存在");
            synchronized (s) {
                if ("1".equals(call.arg(2))) found.upBy.add(u.uid);
                else found.upBy.remove(u.uid);
            }
            return "ok";
        }
        throw Reply.fail(404, "no such endpoint: " + call.path());
    }

    private static Object articles(Call call, List<Article> list) {
        int pageNo = Math.max(1, intParam(call, "pageNo", 1));
        int size = Math.max(1, intParam(call, "pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * size; i < list.size() && i < pageNo * size; i++) {
            page.add(article(call, list.get(i)));
        }
        JsonObject o = page(page, pageNo);
        o.addProperty("total", list.size());
        return o;
    }

    private static JsonObject article(Call call, Article a) {
        State.Account u = call.user();
        JsonObject o = new JsonObject();
        synchronized (store(call.state())) {
            o.addProperty("id", a.id);
            o.addProperty("postType", a.postType);
            o.addProperty("title", a.title);
            o.addProperty("content", a.content);
            o.addProperty("longContent", "<p>" + a.content + "</p>");
            o.addProperty("channelName", a.channelName);
            o.addProperty("brandCode", a.brandCode);
            o.addProperty("brandImage", a.brandCode == null ? null : call.state().fileUrl("brand_" + a.brandCode + ".png"));
            o.addProperty("createTime", String.valueOf(a.createTime));
            JsonArray images = new JsonArray();
            images.add(call.state().fileUrl("article_" + a.id + ".png"));
            o.add("imagesList", images);
            o.addProperty("upCt", a.upBy.size());
            o.addProperty("upFlag", u != null && a.upBy.contains(u.uid) ? 1 : 0);
        }
        return o;
    }

    // ----- small helpers

    private static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static long longOf(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOf(String s) {
        return (int) longOf(s);
    }

    // ----- JD after-sale services of received orders

    private static final String[] AFS_REASONS = {"", "商品质量问题", "商品与描述不符", "发错货", "不想要了"};
    private static final String[][] PICK_UP = {{"4", "上门取件"}, {"40", "客户发货"}};
    private static final String[][] EXPRESS = {{"SF", "顺丰速运"}, {"ZTO", "中通快递"}, {"YD", "韵达快递"}};

    /** A line of a received JD order of the user, and how many of it may still be asked for. */
    private static Line jdLine(Store s, Order o, String skuId) throws Reply.ApiError {
        if (!s.jdSuppliers.contains(o.storeCode)) throw Reply.fail("该订单不支持售后");
        for (Line line : o.lines) {
            if (String.valueOf(line.goods.gdCode).equals(skuId)) return line;
        }
        throw Reply.fail("商品不存在");
    }

    private static int left(Store s, Order o, Line line) {
        int left = line.num;
        for (Service v : s.services) {
            if (v.orderId.equals(o.id) && v.gdCode == line.goods.gdCode && v.status != 1) left -= v.quantity;
        }
        return left;
    }

    /** Whether a goods of a received JD order may have an after-sale, with its types. */
    private Object canApply(Call call) throws Reply.ApiError {
        Order o = order(call);
        Store s = store(call.state());
        synchronized (s) {
            Line line = jdLine(s, o, call.need("skuId"));
            JsonObject json = new JsonObject();
            int left = left(s, o, line);
            json.addProperty("canApply", o.status == DONE && left > 0 ? 1 : 0);
            json.addProperty("cannotApplyTip", o.status != DONE ? "确认收货后才能申请售后" : "已经没有可以申请的商品了哦");
            json.addProperty("orderId", o.id);
            json.addProperty("skuId", String.valueOf(line.goods.gdCode));
            json.addProperty("skuName", line.goods.name);
            json.addProperty("url", call.state().fileUrl("goods_" + line.goods.gdCode + ".png"));
            json.addProperty("number", left);
            JsonArray types = new JsonArray();
            String[][] all = {{"10", "退货"}, {"20", "换货"}};
            for (String[] t : all) {
                JsonObject type = new JsonObject();
                type.addProperty("afsType", Integer.parseInt(t[0]));
                type.addProperty("afsTypeName", t[1]);
                types.add(type);
            }
            json.add("afsSupportedTypes", types);
            return json;
        }
    }

    private static JsonArray applyReasons() {
        JsonArray list = new JsonArray();
        for (int i = 1; i < AFS_REASONS.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("applyReasonId", i);
            r.addProperty("applyReasonName", AFS_REASONS[i]);
            r.addProperty("needUploadPic", false);
            list.add(r);
        }
        return list;
    }

    private static JsonObject pickUpMethods() {
        JsonArray list = new JsonArray();
        for (String[] m : PICK_UP) {
            JsonObject o = new JsonObject();
            o.addProperty("key", Integer.parseInt(m[0]));
            o.addProperty("value", m[1]);
            list.add(o);
        }
        JsonObject json = new JsonObject();
        json.add("pickUpMethods", list);
        return json;
    }

    /** Body {orderId, applyReasonId, applyReasonName, afsType, pickWareType, skuQuantity {skuId, quantity}}. */
    private Object applyService(Call call) throws Reply.ApiError {
        Order o = order(call);
        Store s = store(call.state());
        JsonObject body = call.jsonObject();
        JsonObject sku = body.has("skuQuantity") && body.get("skuQuantity").isJsonObject() ? body.getAsJsonObject("skuQuantity") : new JsonObject();
        int reason = intParam(call, "applyReasonId", 0);
        if (reason < 1 || reason >= AFS_REASONS.length) throw Reply.fail("请选择原因哦");
        int type = intParam(call, "afsType", 0);
        if (type != 10 && type != 20) throw Reply.fail("请选择售后类型");
        int pick = intParam(call, "pickWareType", 0);
        if (pick != 4 && pick != 40) throw Reply.fail("请选择退货方式哦");
        synchronized (s) {
            if (o.status != DONE) throw Reply.fail("确认收货后才能申请售后");
            Line line = jdLine(s, o, sku.has("skuId") ? sku.get("skuId").getAsString() : null);
            int quantity = sku.has("quantity") ? sku.get("quantity").getAsInt() : 0;
            if (quantity < 1 || quantity > left(s, o, line)) throw Reply.fail("申请数量有误");
            s.services.add(new Service(7000 + s.services.size() + 1, o.id, line.goods.gdCode, quantity, type, reason,
                    call.param("applyReasonName", ""), pick));
        }
        return "ok";
    }

    private static Service service(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        String id = call.need("afsServiceId");
        synchronized (s) {
            for (Service v : s.services) {
                if (String.valueOf(v.id).equals(id) && s.orders(a.uid).stream().anyMatch(o -> o.id.equals(v.orderId))) return v;
            }
        }
        throw Reply.fail("售后服务不存在");
    }

    /** A service as its page reads it (AfterMarketDetailBean): results and steps oldest first. */
    private static JsonObject serviceJson(Call call, Service v) {
        Store s = store(call.state());
        Goods g = s.goods.get(v.gdCode);
        JsonObject json = new JsonObject();
        json.addProperty("afsServiceId", v.id);
        json.addProperty("orderId", Long.parseLong(v.orderId.replaceAll("\\D", "")));
        json.addProperty("afsType", v.afsType);
        json.addProperty("status", v.status);
        json.addProperty("cancelRefund", v.status == 0 ? 1 : 0);
        json.addProperty("afsApplyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(v.createTime)));
        json.addProperty("skuId", v.gdCode);
        json.addProperty("skuName", g.name);
        json.addProperty("imgUrl", call.state().fileUrl("goods_" + g.gdCode + ".png"));
        json.addProperty("salePrice", g.price.toPlainString());
        json.addProperty("quantity", v.quantity);
        json.addProperty("reviewComments", v.pickWareType == 40 ? "请将商品寄回以下地址，并填写回寄单号" : "");
        if (v.pickWareType == 40) {
            JsonObject address = new JsonObject();
            address.addProperty("contactsName", "京东售后");
            address.addProperty("contactsMobile", SERVICE_TEL);
            address.addProperty("address", "上海市嘉定区京东售后服务中心");
            json.add("apiLogisticsAddress", address);
        }
        if (v.waybill != null) {
            json.addProperty("logisticsCompany", v.company);
            json.addProperty("waybillCode", v.waybill);
        }
        JsonArray results = new JsonArray();
        JsonArray steps = new JsonArray();
        String[][] done = v.status == 1 ? new String[][]{{"申请已提交", "您的售后申请已提交"}, {"已取消", "您已取消本次售后"}}
                : v.status == 2 ? new String[][]{{"申请已提交", "您的售后申请已提交"}, {"已完成", "售后已完成"}}
                : v.waybill != null ? new String[][]{{"申请已提交", "您的售后申请已提交"}, {"商品已寄回", v.company + " " + v.waybill}}
                : new String[][]{{"申请已提交", "您的售后申请已提交，等待审核"}};
        for (String[] d : done) {
            JsonObject r = new JsonObject();
            r.addProperty("value", d[0]);
            results.add(r);
            JsonObject step = new JsonObject();
            step.addProperty("key", d[0]);
            step.addProperty("value", d[1]);
            steps.add(step);
        }
        json.add("afsResultTypes", results);
        json.add("stepTypes", steps);
        return json;
    }

    /** The services of an order's goods, newest first. */
    private Object services(Call call) throws Reply.ApiError {
        Order o = order(call);
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            String sku = call.param("skuId");
            for (int i = s.services.size() - 1; i >= 0; i--) {
                Service v = s.services.get(i);
                if (v.orderId.equals(o.id) && (sku == null || String.valueOf(v.gdCode).equals(sku))) list.add(serviceJson(call, v));
            }
        }
        return list;
    }

    private Object cancelService(Call call) throws Reply.ApiError {
        Service v = service(call);
        synchronized (store(call.state())) {
            if (v.status != 0) throw Reply.fail("售后状态已改变，不能取消");
            v.status = 1;
        }
        return "ok";
    }

    /** The parcel a customer sends back (pick-up type 40): carrier and waybill. */
    private Object sendBack(Call call) throws Reply.ApiError {
        Service v = service(call);
        String company = call.param("logisticsCompany");
        String waybill = call.param("waybillCode");
        if (company == null) throw Reply.fail("请选择快递公司");
        if (waybill == null) throw Reply.fail("请填写快递单号");
        synchronized (store(call.state())) {
            if (v.status != 0 || v.pickWareType != 40) throw Reply.fail("该售后无需回寄");
            v.company = company;
            v.waybill = waybill;
        }
        return "ok";
    }

    private static JsonArray expressCompanies() {
        JsonArray list = new JsonArray();
        for (String[] e : EXPRESS) {
            JsonObject o = new JsonObject();
            o.addProperty("code", e[0]);
            o.addProperty("name", e[1]);
            list.add(o);
        }
        return list;
    }

    /** The shopkeeper's nickname (wanted) and shop name (kept when empty) from 我的店铺. */
    private Object updatePerson(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        String nickname = call.param("nickName");
        if (nickname == null || nickname.trim().isEmpty()) throw Reply.fail("请填写昵称~");
        Store s = store(call.state());
        synchronized (s) {
            a.nickname = nickname.trim();
            String name = call.param("name");
            if (name != null && !name.trim().isEmpty()) s.shopNames.put(a.uid, name.trim());
        }
        return "ok";
    }

    /** The shop's credit (CreditBean): the score of the homepage, out of 1000, rated today. */
    private Object credit(Call call) throws Reply.ApiError {
        call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("score", String.valueOf(CREDIT_SCORE));
        o.addProperty("maxCredit", "1000");
        o.addProperty("updatedAt", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        return o;
    }

    /** The home's balls: one a special, opening its page (business type 1002). */
    private Object balls(Call call) {
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (Map.Entry<String, Object[]> e : s.specials.entrySet()) {
                String name = (String) e.getValue()[0];
                JsonObject jump = new JsonObject();
                jump.addProperty("activityId", e.getKey());
                jump.addProperty("title", name);
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.addProperty("name", name);
                o.addProperty("icon", call.state().fileUrl("special_" + e.getKey() + ".png"));
                o.addProperty("business_type", "1002");
                o.addProperty("business_jump_data", jump.toString());
                list.add(o);
            }
        }
        return list;
    }

    /** A special's page: its name, banner and goods; an unknown one has no data (-10005). */
    private Object special(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        Object[] special;
        synchronized (s) {
            special = s.specials.get(call.param("special_id", ""));
        }
        if (special == null) throw Reply.fail(-10005, "专场不存在");
        JsonArray goods = new JsonArray();
        for (long code : (long[]) special[1]) goods.add(goods(call, s.goods.get(code), a));
        JsonObject o = new JsonObject();
        o.addProperty("id", call.param("special_id"));
        o.addProperty("name", (String) special[0]);
        o.addProperty("topBannerPic", call.state().fileUrl("special_" + call.param("special_id") + ".png"));
        o.add("goodsList", goods);
        return o;
    }
}
