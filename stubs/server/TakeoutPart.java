// Stand-in for the app's backend: the home page and campus takeout (see StandInServer).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The home page of a school (its section switches, balls, notice, cards, banners, the shop lists
 * under its tabs, search words) and campus takeout: shops with their goods, carts, orders, payment,
 * reviews, complaints and refunds, group-buys, shop check-in, tips for runners, cash-back,
 * coupons and delivery addresses. Each server keeps its own Store, made from a small seed.
 */
public class TakeoutPart implements Part {
    private static final Gson GSON = new Gson();
    private static final Map<State, Store> STORES = new WeakHashMap<>();

    /** The takeout data of a server's state (tests read and change it). */
    public static Store of(State state) {
        synchronized (STORES) {
            Store store = STORES.get(state);
            if (store == null) {
                store = new Store(state);
                STORES.put(state, store);
            }
            return store;
        }
    }

    // ------------------------------------------------------------------ data

    /** A campus shop with its goods by category and its offers. */
    public static class Shop {
        public final int id;
        public final String schoolId;
        public final String name;
        public String pic;
        public float score = 4.8f;
        public int monthSales;
        public BigDecimal deliveryFee = new BigDecimal("2");
        public BigDecimal threshold = new BigDecimal("15");
        public boolean open = true;
        public String notice = "";
        public String address = "";
        public String tel = "";
        /** Full-reduction tiers: spend [0], get [1] off. */
        public final List<BigDecimal[]> reduce = new ArrayList<>();
        public boolean groupBuy;
        public final List<Category> categories = new ArrayList<>();

        Shop(int id, String schoolId, String name) {
            this.id = id;
            this.schoolId = schoolId;
            this.name = name;
        }

        public Goods goods(int goodsId) {
            for (Category c : categories) {
                for (Goods g : c.goods) {
                    if (g.id == goodsId) return g;
                }
            }
            return null;
        }
    }

    public static class Category {
        public final int id;
        public final String name;
        public final List<Goods> goods = new ArrayList<>();

        Category(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Goods {
        public final int id;
        public final int shopId;
        public final String name;
        public final BigDecimal price;
        public BigDecimal originalPrice;
        public BigDecimal packingFee = BigDecimal.ZERO;
        public int monthSales;
        public int stock = 99;
        public String pic;

        Goods(int id, int shopId, String name, BigDecimal price) {
            this.id = id;
            this.shopId = shopId;
            this.name = name;
            this.price = price;
            this.originalPrice = price;
        }
    }

    /** A ball of the home page: its title and the jump code a tap runs. */
    public static class Ball {
        public final String title;
        public final String code;
        public final String data;

        Ball(String title, String code, String data) {
            this.title = title;
            this.code = code;
            this.data = data;
        }
    }

    /** What the server keeps for takeout; one per server. */
    public static class Store {
        private final State state;
        public final Map<Integer, Shop> shops = new LinkedHashMap<>();
        public final Map<String, List<Ball>> balls = new LinkedHashMap<>();
        public final Map<String, String> notices = new LinkedHashMap<>();
        /** Shop ids each account ordered from (the "bought before" tab). */
        public final Map<String, List<Integer>> bought = new LinkedHashMap<>();
        public boolean onlineCart = true;
        private int nextGoodsId = 1001;

        Store(State state) {
            this.state = state;
            seed();
        }

        private void seed() {
            Shop dumplings = shop(1, "101", "阿姨饺子馆", 1280);
            dumplings.notice = "手工现包，满30减5";
            dumplings.address = "北区食堂一楼";
            dumplings.tel = "021-65640001";
            dumplings.reduce.add(new BigDecimal[]{new BigDecimal("30"), new BigDecimal("5")});
            Category hot = category(dumplings, 11, "热销");
            goods(dumplings, hot, "猪肉白菜水饺", "12", 560);
            goods(dumplings, hot, "三鲜水饺", "15", 320);
            Category soup = category(dumplings, 12, "汤品");
            goods(dumplings, soup, "紫菜蛋花汤", "4", 210);

            Shop noodles = shop(2, "101", "川味小面", 860);
            noodles.deliveryFee = new BigDecimal("3");
            noodles.groupBuy = true;
            Category mian = category(noodles, 21, "面食");
            goods(noodles, mian, "重庆小面", "10", 400);
            goods(noodles, mian, "牛肉面", "16", 280);

            Shop tea = shop(3, "101", "校园奶茶铺", 1530);
            tea.threshold = new BigDecimal("12");
            Category drinks = category(tea, 31, "饮品");
            goods(tea, drinks, "珍珠奶茶", "9", 900);
            goods(tea, drinks, "柠檬红茶", "7", 450);

            Shop rice = shop(4, "201", "南园盖浇饭", 640);
            Category fan = category(rice, 41, "盖浇饭");
            goods(rice, fan, "鱼香肉丝饭", "14", 300);

            for (String school : new String[]{"101", "102", "103", "201", "202"}) {
                List<Ball> list = new ArrayList<>();
                list.add(new Ball("吃外卖", "500066", ""));
                list.add(new Ball("天天特价", "500098", ""));
                list.add(new Ball("店铺排行", "500097", ""));
                list.add(new Ball("优惠券", "500067", ""));
                list.add(new Ball("收货地址", "500099", ""));
                balls.put(school, list);
                notices.put(school, "开学季外卖满30减5，新同学首单立减3元");
            }
        }

        private Shop shop(int id, String school, String name, int monthSales) {
            Shop s = new Shop(id, school, name);
            s.monthSales = monthSales;
            s.pic = state.fileUrl("shop_" + id + ".png");
            shops.put(id, s);
            return s;
        }

        private static Category category(Shop shop, int id, String name) {
            Category c = new Category(id, name);
            shop.categories.add(c);
            return c;
        }

        private Goods goods(Shop shop, Category category, String name, String price, int monthSales) {
            Goods g = new Goods(nextGoodsId++, shop.id, name, new BigDecimal(price));
            g.monthSales = monthSales;
            g.pic = state.fileUrl("goods_" + g.id + ".png");
            category.goods.add(g);
            return g;
        }

        public synchronized List<Shop> shopsOf(String schoolId) {
            List<Shop> list = new ArrayList<>();
            for (Shop s : shops.values()) {
                if (s.schoolId.equals(schoolId)) list.add(s);
            }
            return list;
        }
    }

    // ------------------------------------------------------------------ routes

    @Override
    public void register(Routes routes) {
        routes.on("/HomeConfig", this::homeConfig)
                .on("/IndexHomeBall", this::homeBalls)
                .on("/AppHomeNotice", this::homeNotice)
                .on("/IndexSlideMerchant", this::slideMerchants)
                .on("/IndexRecommendShop", this::recommendShops)
                .on("/localShpp", call -> shopList(call, shopsOf(call)))
                .on("/BoughtShop", this::boughtShops)
                .on("/PintuanShop", call -> shopList(call, filter(shopsOf(call), s -> s.groupBuy)))
                .on("/PromotionShop", call -> shopList(call, filter(shopsOf(call), s -> !s.reduce.isEmpty())))
                .on("/TakeoutHomeSeachKeyList", this::searchKeys)
                .on("/CartOpenStatus", call -> obj("openStatus", store(call).onlineCart ? 1 : 0))
                .on("/JalmevanIndexFloatBtn", call -> new JsonObject())
                .on("/IndexNewCoupons", call -> new JsonObject())
                .on("/URL_COMMUNITY_BANNER", call -> obj("list", new JsonArray()));
    }

    private static Store store(Call call) {
        return of(call.state());
    }

    private static String school(Call call) throws Reply.ApiError {
        String id = call.param("school_id", call.param("schoolId"));
        if (id == null) throw Reply.fail("请先选择学校");
        return id;
    }

    private List<Shop> shopsOf(Call call) throws Reply.ApiError {
        return store(call).shopsOf(school(call));
    }

    /** The sections of the home page that are switched on for the school. */
    private Object homeConfig(Call call) throws Reply.ApiError {
        boolean hasShops = !shopsOf(call).isEmpty();
        int on = hasShops ? 1 : 0;
        return obj("ballNew", 1, "noticeNew", 1, "benefitShopNew", on, "recommendShop", 0,
                "shopFlowNew", on, "featured", 0, "salesNew", 0, "specialNew", 0, "specialShopNew", 0,
                "campusSupermarketNew", 0, "electricitySupplierNew", 0, "fortuneNew", 0, "joinNew", 0);
    }

    private Object homeBalls(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        List<Ball> balls = store(call).balls.get(school(call));
        if (balls != null) {
            int i = 1;
            for (Ball b : balls) {
                list.add(obj("ballId", String.valueOf(i++), "title", b.title, "icon", call.state().fileUrl("ball_" + b.code + ".png"),
                        "businessType", b.code, "businessJumpData", b.data));
            }
        }
        JsonObject data = obj("ball_type", 0, "max_num_limit", 10, "page_num", 10);
        data.add("list", list);
        return data;
    }

    private Object homeNotice(Call call) throws Reply.ApiError {
        String notice = store(call).notices.get(school(call));
        return obj("content", notice, "allContent", notice);
    }

    /** The sliding strip of shops on the home page, busiest first. */
    private Object slideMerchants(Call call) throws Reply.ApiError {
        List<Shop> shops = new ArrayList<>(shopsOf(call));
        shops.sort((a, b) -> b.monthSales - a.monthSales);
        JsonArray list = new JsonArray();
        for (Shop s : shops) list.add(shopJson(call, s));
        return list;
    }

    private Object recommendShops(Call call) throws Reply.ApiError {
        return obj("showName", "为你推荐", "showTips", "同学们都在吃", "shopList", new JsonArray());
    }

    private Object boughtShops(Call call) throws Reply.ApiError {
        State.Account user = call.user();
        List<Integer> ids = user == null ? null : store(call).bought.get(user.uid);
        List<Shop> shops = new ArrayList<>();
        for (Shop s : shopsOf(call)) {
            if (ids != null && ids.contains(s.id)) shops.add(s);
        }
        return shopList(call, shops);
    }

    /**
     * A shop list under the home tabs (PHP list: data is the array); orderType 1 sorts by sales,
     * 2 by delivery fee, 3 by score, anything else keeps the shops' order.
     */
    private Object shopList(Call call, List<Shop> shops) {
        List<Shop> sorted = new ArrayList<>(shops);
        String order = call.param("orderType", "0");
        if ("1".equals(order)) sorted.sort((a, b) -> b.monthSales - a.monthSales);
        if ("2".equals(order)) sorted.sort((a, b) -> a.deliveryFee.compareTo(b.deliveryFee));
        if ("3".equals(order)) sorted.sort((a, b) -> Float.compare(b.score, a.score));
        String page = call.param("page", "1");
        JsonArray list = new JsonArray();
        if ("1".equals(page) || "0".equals(page)) {
            for (Shop s : sorted) list.add(shopJson(call, s));
        }
        return list;
    }

    private Object searchKeys(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        for (Shop s : shopsOf(call)) list.add(obj("shopName", s.name));
        return list;
    }

    /** A shop as TakeoutShopBean reads it. */
    static JsonObject shopJson(Call call, Shop s) {
        JsonObject o = obj("id", s.id, "shopName", s.name, "schoolId", s.schoolId, "pic", s.pic,
                "score", s.score, "salesAppend", String.valueOf(s.monthSales), "sales", s.monthSales,
                "isOpen", s.open ? 1 : 0, "isTakeOut", 1, "deliveryType", 0,
                "deliveryFee", s.deliveryFee, "thresholdAmount", s.threshold,
                "dinnerDurationNew", "30分钟", "dinnerDuration", "约30分钟送达",
                "announcement", s.notice, "address", s.address, "serviceTel", s.tel, "opentimeStr", "09:00-21:00",
                "reqType", 1);
        if (!s.reduce.isEmpty()) {
            JsonArray tiers = new JsonArray();
            StringBuilder name = new StringBuilder();
            for (BigDecimal[] t : s.reduce) {
                tiers.add(obj("meetPrice", t[0], "cutPrice", t[1]));
                name.append(name.length() == 0 ? "" : ",").append("满").append(t[0].toPlainString()).append("减").append(t[1].toPlainString());
            }
            JsonObject reduce = obj("cstType", 1, "promotionName", name.toString());
            reduce.add("reduceInfo", tiers);
            o.add("promotionReduce", reduce);
        }
        return o;
    }

    // ------------------------------------------------------------------ helpers

    interface Pred<T> {
        boolean test(T t);
    }

    static <T> List<T> filter(List<T> list, Pred<T> test) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (test.test(t)) out.add(t);
        }
        return out;
    }

    /** A JSON object of name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }
}
