// Stand-in for the app's backend: the brand mall and the second-hand market (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The second-hand market (PHP answers): the newest goods (SELL_LAST_GOODS_LIST, data {stickList,
 * list}, newest first, only a category when category_id is given), one goods
 * (Sell_GOODSDETAIL, with the asking user's praise, favourite and follow), its comments
 * (Sell_COMMENTLIST, page from 1, {total, list} with replies as children; Sell_COMMENT adds one and
 * answers it as {total, list: [it]}), its praises (Sell_PRAISELIST), praise, favourite and follow
 * toggles (Sell_PRAISEHIT, Sell_FAVORITESHIT, Sell_ATTENTIONHIT; remove 1 sets, 0 takes back), the
 * goods tags of a category (Sell_HOTTAGS), listing a goods (SellUpload, pictures from
 * img/upload) and posting a wanted request (Sell_NEEDS_UPLOAD). Praise and favourite answer
 * "...成功", which the detail page looks for. 我想要 sends the buyer's phone and message to the seller
 * (Sell_HOMEWANTBUY), and a comment's writer takes it back (Sell_DELETECOMMENT). A small seed of goods is made per server; what users do is kept per server.
 * <p>
 * The brand mall (Java answers; the user comes from the brand token, the user id encrypted):
 * the home (BrandIndex: categories with their hot goods and shops; BrandAnnouncement), a shop
 * (ShopBaseInfo, its goods: ShopProductList), one goods (ShopProductDetail, with its SKU; a
 * test gives a goods one attribute, {@link Mall#sellIn}), the brand addresses of a user (URL_BRAND_ADDRESS_LIST, only
 * the default one with isDefault; URL_BRAND_ADDRESS_ADD/UPDATE, URL_BRAND_DELETE_ADDRESS), the
 * order preview (BrandOrderPreview: the cart's SKUs priced per shop, with the pay ways), making
 * the orders (BrandOrderCreate: one order a shop, unpaid, status 50; the stock is taken), paying
 * them (BrandWxPayUrl, BrandAliPayUrl: the pay app's answer through the money part; status 100
 * once its notice comes), the orders (BrandOrderList by status, BrandOrderDetail,
 * BrandOrderCount) and the pay ways of an order (OrderPayWay). A paid order is shipped by the
 * shop (a test's call, {@link Mall#ship}: status 150, carrier, waybill and tracking steps), tracked
 * (BrandOrderExpress, newest step first), received by its user (BrandOrderReceive: status 500)
 * and then open to after-sale (BrandAfterSale: the address of the order's after-sale page).
 * Shops are followed and unfollowed (ShopAttention) and listed (FocusShopList); the search page
 * gets its hot words (SearchHotData), categories (BrandSearchCategoryList) and the goods found
 * (SearchData). An unpaid order is cancelled (BrandOrderCancel: status 1000, its stock back; a paid
 * one not shipped goes to its refund, 800), a received one rated once (OrderEvaluate) and a
 * finished or cancelled one deleted (BrandOrderDetele); the after-sale list is a web page
 * (BrandAfterSaleList). A category lists its goods and shops (BrandCatGoodsList, BrandCatShopList);
 * a shop has its profile (ShopInfo) and comments (ShopCommentList; praiseOrAddShopComment type 1
 * comments or replies, 2 likes, 3 takes the like back; deleteShopComment, only the writer's), the
 * newest three also on the shop page; its chat account (ShopChatId) is "0": the stand-in's shops
 * keep none.
 * A small seed of shops and goods is made per server.
 */
public class BrandPart implements Part {
    static final String[][] TAGS = {{"1", "数码"}, {"2", "书籍"}, {"3", "生活"}};

    /** A second-hand goods. */
    static class SellGoods {
        final String id;
        final String uid;
        final String nickname;
        final String schoolName;
        final int type;
        final String title;
        final String content;
        final String price;
        final String originalPrice;
        final String unit;
        final List<String> images = new ArrayList<>();
        final String createTime;
        final Set<String> praises = new LinkedHashSet<>();
        final Set<String> favourites = new LinkedHashSet<>();
        final List<SellComment> comments = new ArrayList<>();
        /** Who asked the seller for it: uid, phone, message. */
        final List<String[]> buyers = new ArrayList<>();

        SellGoods(String id, String uid, String nickname, String schoolName, int type, String title, String content,
                  String price, String originalPrice, String unit, String createTime) {
            this.id = id;
            this.uid = uid;
            this.nickname = nickname;
            this.schoolName = schoolName;
            this.type = type;
            this.title = title;
            this.content = content;
            this.price = price;
            this.originalPrice = originalPrice;
            this.unit = unit;
            this.createTime = createTime;
        }
    }

    /** A comment of a goods; a reply names the comment it answers. */
    static class SellComment {
        final String id;
        final String uid;
        final String nickname;
        final String text;
        final String replyTo;
        final String createTime;
        final List<SellComment> children = new ArrayList<>();

        SellComment(String id, String uid, String nickname, String text, String replyTo, String createTime) {
            this.id = id;
            this.uid = uid;
            this.nickname = nickname;
            this.text = text;
            this.replyTo = replyTo;
            this.createTime = createTime;
        }
    }

    /** The data of one server. */
    public static class Market {
        final Map<String, SellGoods> goods = new LinkedHashMap<>();
        final Map<String, Set<String>> follows = new LinkedHashMap<>();
        /** Wanted requests: title, content, price, uid. */
        final List<String[]> wants = new ArrayList<>();
        int nextId = 3001;
        int nextComment = 1;
        int nextImage = 1;
        /** The area the newest goods were last asked for: type, and "/" school_id when one is sent. */
        String lastArea;

        /** The area the newest goods were last asked for (tests read it). */
        public synchronized String lastArea() {
            return lastArea;
        }

        /** The wanted requests of a user, newest first (tests read it). */
        public synchronized List<String> wantsBy(String uid) {
            List<String> out = new ArrayList<>();
            for (String[] w : wants) {
                if (w[3].equals(uid)) out.add(0, w[0]);
            }
            return out;
        }

        /** Who asked the seller for a goods, as "uid phone: message" (tests read it). */
        public synchronized List<String> buyersOf(String goodsId) {
            List<String> out = new ArrayList<>();
            for (String[] b : goods.get(goodsId).buyers) out.add(b[0] + " " + b[1] + ": " + b[2]);
            return out;
        }

        /** The comments of a goods with their replies, as texts (tests read it). */
        public synchronized List<String> commentsOf(String goodsId) {
            List<String> out = new ArrayList<>();
            for (SellComment c : goods.get(goodsId).comments) {
                out.add(c.text);
                for (SellComment r : c.children) out.add(r.text);
            }
            return out;
        }

        /** The users that favour a goods (tests read it). */
        public synchronized Set<String> favouritesOf(String goodsId) {
            return new LinkedHashSet<>(goods.get(goodsId).favourites);
        }

        /** The goods listed by a user, newest first (tests read it). */
        public synchronized List<String> titlesBy(String uid) {
            List<String> out = new ArrayList<>();
            for (SellGoods g : goods.values()) {
                if (g.uid.equals(uid)) out.add(0, g.title);
            }
            return out;
        }
    }

    private static final Map<State, Market> MARKETS = Collections.synchronizedMap(new WeakHashMap<State, Market>());

    public static Market of(State state) {
        synchronized (MARKETS) {
            Market m = MARKETS.get(state);
            if (m == null) {
                m = new Market();
                add(m, new SellGoods("3001", "20001", "学长小王", "北京大学", 2, "九成新台灯", "宿舍用了一学期，亮度三档",
                        "25", "80", "", "2026-12-01 10:00"));
                add(m, new SellGoods("3002", "20002", "学姐小李", "北京大学", 1, "高数教材上下册", "有少量笔记",
                        "15", "60", "", "2026-12-02 09:30"));
                m.nextId = 3003;
                MARKETS.put(state, m);
            }
            return m;
        }
    }

    private static void add(Market m, SellGoods g) {
        m.goods.put(g.id, g);
    }

    @Override
    public void register(Routes routes) {
        routes.on("/BrandIndex", this::brandIndex)
                .on("/BrandAnnouncement", call -> new JsonObject())
                .on("/ShopProductDetail", this::brandGoods)
                .on("/ShopBaseInfo", this::shopInfo)
                .on("/ShopProductList", this::shopGoods)
                .on("/URL_BRAND_ADDRESS_LIST", this::addresses)
                .on("/URL_BRAND_ADDRESS_ADD", call -> saveAddress(call, true))
                .on("/URL_BRAND_ADDRESS_UPDATE", call -> saveAddress(call, false))
                .on("/URL_BRAND_DELETE_ADDRESS", this::deleteAddress)
                .on("/BrandOrderPreview", this::preview)
                .on("/BrandOrderCreate", this::createOrders)
                .on("/BrandWxPayUrl", call -> payOrders(call, 3))
                .on("/BrandAliPayUrl", call -> payOrders(call, 5))
                .on("/BrandOrderList", this::orderList)
                .on("/BrandOrderDetail", this::orderDetail)
                .on("/BrandOrderCount", this::orderCount)
                .on("/BrandOrderExpress", this::express)
                .on("/BrandOrderReceive", this::receive)
                .on("/BrandAfterSale", this::afterSale)
                .on("/OrderPayWay", call -> payWays())
                .on("/ShopAttention", this::followShop)
                .on("/FocusShopList", this::followedShops)
                .on("/SearchHotData", this::hotWords)
                .on("/BrandSearchCategoryList", this::searchCategories)
                .on("/SearchData", this::search)
                .on("/BrandOrderCancel", this::cancelOrder)
                .on("/BrandOrderDetele", this::deleteOrder)
                .on("/OrderEvaluate", this::evaluate)
                .on("/BrandAfterSaleList", this::afterSales)
                .on("/BrandCatGoodsList", this::categoryGoods)
                .on("/BrandCatShopList", this::categoryShops)
                .on("/ShopInfo", this::shopProfile)
                .on("/ShopCommentList", this::shopComments)
                .on("/praiseOrAddShopComment", this::shopComment)
                .on("/deleteShopComment", this::deleteShopComment)
                .on("/ShopChatId", this::shopChat);
        routes.on("/SELL_LAST_GOODS_LIST", this::newest)
                .on("/Sell_GOODSDETAIL", this::detail)
                .on("/Sell_COMMENTLIST", this::comments)
                .on("/Sell_COMMENT", this::comment)
                .on("/Sell_PRAISELIST", this::praises)
                .on("/Sell_PRAISEHIT", call -> toggle(call, true))
                .on("/Sell_FAVORITESHIT", call -> toggle(call, false))
                .on("/Sell_ATTENTIONHIT", this::follow)
                .on("/Sell_HOTTAGS", call -> tags())
                .on("/SellUpload", this::upload)
                .on("/Sell_NEEDS_UPLOAD", this::want)
                .on("/Sell_HOMEWANTBUY", this::wantGoods)
                .on("/Sell_DELETECOMMENT", this::deleteComment)
                .on("/img/upload", this::image);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    private static SellGoods goods(Market m, Call call) throws Reply.ApiError {
        SellGoods g = m.goods.get(call.need("goods_id"));
        if (g == null) throw Reply.fail("商品不存在");
        return g;
    }

    private JsonObject json(Market m, SellGoods g, State.Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", g.id);
        o.addProperty("uid", g.uid);
        o.addProperty("nickname", g.nickname);
        o.addProperty("avatar", "");
        o.addProperty("school_name", g.schoolName);
        o.addProperty("categoryType", g.type);
        o.addProperty("title", g.title);
        o.addProperty("content", g.content);
        o.addProperty("price", g.price);
        o.addProperty("original_price", g.originalPrice);
        o.addProperty("unit", g.unit);
        o.addProperty("create_time", g.createTime);
        JsonArray res = new JsonArray();
        for (String url : g.images) res.add(url);
        o.add("res", res);
        o.addProperty("comment_total", String.valueOf(g.comments.size()));
        o.addProperty("praises", g.praises.size());
        String uid = me == null ? "" : me.uid;
        o.addProperty("isPraise", g.praises.contains(uid) ? 1 : 0);
        o.addProperty("isFav", g.favourites.contains(uid) ? 1 : 0);
        Set<String> followed = m.follows.get(uid);
        o.addProperty("isAttention", followed != null && followed.contains(g.uid) ? 1 : 0);
        return o;
    }

    private Object newest(Call call) {
        Market m = of(call.state());
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        int page = Integer.parseInt(call.param("page", "1"));
        String category = call.param("category_id", "0");
        synchronized (m) {
            m.lastArea = call.param("type", "") + (call.param("school_id") == null ? "" : "/" + call.param("school_id"));
            List<SellGoods> all = new ArrayList<>(m.goods.values());
            Collections.reverse(all);
            for (SellGoods g : page > 1 ? Collections.<SellGoods>emptyList() : all) {
                if ("0".equals(category) || category.equals(String.valueOf(g.type))) list.add(json(m, g, call.user()));
            }
        }
        data.add("stickList", new JsonArray());
        data.add("list", list);
        return data;
    }

    private Object detail(Call call) throws Reply.ApiError {
        Market m = of(call.state());
        synchronized (m) {
            return json(m, goods(m, call), call.user());
        }
    }

    private static JsonObject json(SellComment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("comment_id", c.replyTo == null ? c.id : c.replyTo);
        o.addProperty("uid", c.uid);
        o.addProperty("nickname", c.nickname);
        o.addProperty("avatar", "");
        o.addProperty("comment", c.text);
        o.addProperty("create_time", c.createTime);
        o.addProperty("comment_type", c.replyTo == null ? 1 : 2);
        o.addProperty("total", c.children.size());
        JsonArray children = new JsonArray();
        for (SellComment child : c.children) children.add(json(child));
        o.add("children", children);
        return o;
    }

    private Object comments(Call call) throws Reply.ApiError {
        Market m = of(call.state());
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Integer.parseInt(call.param("pageSize", "10"));
        synchronized (m) {
            SellGoods g = goods(m, call);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(g.comments.size(), page * size); i++) {
                list.add(json(g.comments.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", g.comments.size());
            data.addProperty("pageNo", page);
            data.addProperty("pageSize", size);
            data.add("list", list);
            return data;
        }
    }

    private Object comment(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String text = call.need("comment").trim();
        if (text.isEmpty()) throw Reply.fail("评论内容不能为空");
        Market m = of(call.state());
        synchronized (m) {
            SellGoods g = goods(m, call);
            String replyTo = call.param("comment_id", "");
            SellComment c = new SellComment(String.valueOf(m.nextComment++), me.uid, me.nickname, text,
                    replyTo.isEmpty() ? null : replyTo, now());
            SellComment parent = null;
            for (SellComment top : g.comments) {
                if (top.id.equals(replyTo)) parent = top;
            }
            if (parent != null) {
                parent.children.add(c);
            } else {
                g.comments.add(0, c);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", 1);
            JsonArray list = new JsonArray();
            list.add(json(c));
            data.add("list", list);
            return data;
        }
    }

    private Object praises(Call call) throws Reply.ApiError {
        Market m = of(call.state());
        synchronized (m) {
            SellGoods g = goods(m, call);
            JsonArray list = new JsonArray();
            for (String uid : g.praises) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", uid);
                State.Account a = call.state().account(uid);
                o.addProperty("nickname", a == null ? "" : a.nickname);
                o.addProperty("avatar", "");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("list", list);
            return data;
        }
    }

    private Object toggle(Call call, boolean praise) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Market m = of(call.state());
        synchronized (m) {
            SellGoods g = goods(m, call);
            Set<String> set = praise ? g.praises : g.favourites;
            boolean on = "1".equals(call.param("remove"));
            if (on) set.add(me.uid);
            else set.remove(me.uid);
            JsonObject answer = new JsonObject();
            answer.addProperty("flag", 1);
            answer.addProperty("status", "10000");
            answer.addProperty("message", (on ? "" : "取消") + (praise ? "点赞" : "收藏") + "成功");
            answer.addProperty("data", "");
            return Reply.rawJson(answer);
        }
    }

    private Object follow(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Market m = of(call.state());
        synchronized (m) {
            Set<String> set = m.follows.get(me.uid);
            if (set == null) m.follows.put(me.uid, set = new LinkedHashSet<>());
            if ("1".equals(call.param("remove"))) set.add(call.need("attention_uid"));
            else set.remove(call.need("attention_uid"));
            return "";
        }
    }

    private Object tags() {
        JsonArray list = new JsonArray();
        for (String[] tag : TAGS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", tag[0]);
            o.addProperty("name", tag[1]);
            list.add(o);
        }
        return list;
    }

    private Object upload(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Market m = of(call.state());
        synchronized (m) {
            SellGoods g = new SellGoods(String.valueOf(m.nextId++), me.uid, me.nickname, "",
                    Integer.parseInt(call.need("type")), call.need("title"), call.need("content"), call.need("price"),
                    call.param("original_price", ""), call.param("unit", ""), now());
            for (String url : call.param("image_url", "").split(",")) {
                if (!url.isEmpty()) g.images.add(url);
            }
            add(m, g);
            return "";
        }
    }

    private Object want(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Market m = of(call.state());
        synchronized (m) {
            m.wants.add(new String[]{call.need("title"), call.need("content"), call.need("price"), me.uid});
            return "";
        }
    }

    /** 我想要: the buyer's phone and message go to the seller; not for one's own goods. */
    private Object wantGoods(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String phone = call.param("mp");
        String text = call.param("msg");
        if (phone == null || text == null) throw Reply.fail("亲，资料还没填写完整哦~");
        Market m = of(call.state());
        synchronized (m) {
            SellGoods g = goods(m, call);
            if (g.uid.equals(me.uid)) throw Reply.fail("亲，出来卖的，哪能自己购买呢~");
            g.buyers.add(new String[]{me.uid, phone, text});
        }
        return "";
    }

    /** A comment or reply taken back by its writer, with the replies under it. */
    private Object deleteComment(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String id = call.need("comment_id");
        Market m = of(call.state());
        synchronized (m) {
            for (SellGoods g : m.goods.values()) {
                for (SellComment top : g.comments) {
                    SellComment found = top.id.equals(id) ? top : null;
                    for (SellComment r : top.children) {
                        if (r.id.equals(id)) found = r;
                    }
                    if (found == null) continue;
                    if (!found.uid.equals(me.uid)) throw Reply.fail("只能删除自己的评论");
                    if (found == top) g.comments.remove(top);
                    else top.children.remove(found);
                    return "";
                }
            }
        }
        throw Reply.fail("评论不存在");
    }

    /** A picture sent up: kept by name only (the stand-in hands out no picture files). */
    private Object image(Call call) {
        Market m = of(call.state());
        JsonObject o = new JsonObject();
        synchronized (m) {
            o.addProperty("url", call.state().fileUrl("sell_" + m.nextImage++ + ".jpg"));
        }
        o.addProperty("error", 0);
        return Reply.rawJson(o);
    }

    // ----- the brand mall

    /** A goods of the brand mall with its one SKU (the seed's goods have no attributes). */
    static class MallGoods {
        final String id, skuId, shopId, name, realPrice, marketPrice, categoryId;
        int stock;
        /** Its one attribute's name and value, when it is sold in one (its SKU's key is the value); else null. */
        String[] attribute;

        MallGoods(String id, String skuId, String shopId, String name, String realPrice, String marketPrice,
                  String categoryId, int stock) {
            this.id = id;
            this.skuId = skuId;
            this.shopId = shopId;
            this.name = name;
            this.realPrice = realPrice;
            this.marketPrice = marketPrice;
            this.categoryId = categoryId;
            this.stock = stock;
        }
    }

    /** A brand order: one shop's goods, as SKU id to amount. */
    static class MallOrder {
        final String id, uid, shopId, remark;
        final JsonObject address;
        final Map<String, Integer> skus = new LinkedHashMap<>();
        final java.math.BigDecimal amount;
        final String createTime;
        volatile int status = 50;
        String payTime, shipTime, receiveTime, shippingCompany, shippingCode;
        /** The user's rating once the order is evaluated (1 to 5), else 0; and its words. */
        int evaScore;
        String evaContent;
        /** Tracking steps, oldest first: text, time. */
        final List<String[]> tracks = new ArrayList<>();

        MallOrder(String id, String uid, String shopId, String remark, JsonObject address, Map<String, Integer> skus,
                  java.math.BigDecimal amount) {
            this.id = id;
            this.uid = uid;
            this.shopId = shopId;
            this.remark = remark;
            this.address = address;
            this.skus.putAll(skus);
            this.amount = amount;
            this.createTime = now();
        }
    }

    /** A comment on a shop; a reply names the comment it answers (targetId, else 0). */
    static class ShopComment {
        final int id, targetId;
        final String uid, nickname, avatar, schoolName, targetName, text;
        final long createTime = System.currentTimeMillis();
        final Set<String> likes = new LinkedHashSet<>();

        ShopComment(int id, String uid, String nickname, String avatar, String schoolName, int targetId,
                    String targetName, String text) {
            this.id = id;
            this.uid = uid;
            this.nickname = nickname;
            this.avatar = avatar;
            this.schoolName = schoolName;
            this.targetId = targetId;
            this.targetName = targetName;
            this.text = text;
        }
    }

    /** The brand mall of one server. */
    public static class Mall {
        final Map<String, String> shops = new LinkedHashMap<>();
        final Map<String, String[]> categories = new LinkedHashMap<>();
        final Map<String, MallGoods> goods = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
        final Map<String, MallOrder> orders = new LinkedHashMap<>();
        /** Who follows each shop, by shop id. */
        final Map<String, Set<String>> followers = new LinkedHashMap<>();
        /** A shop's profile: company, place, description (by shop id). */
        final Map<String, String[]> profiles = new LinkedHashMap<>();
        /** The comments on each shop, newest first (by shop id). */
        final Map<String, List<ShopComment>> comments = new LinkedHashMap<>();
        int nextOrder = 7001;
        int nextAddress = 1;
        int nextComment = 1;

        /** The comments on a shop, newest first, as "text:likes" (tests read them). */
        public synchronized List<String> commentsOn(String shopId) {
            List<String> out = new ArrayList<>();
            for (ShopComment c : comments.getOrDefault(shopId, Collections.<ShopComment>emptyList())) {
                out.add(c.text + ":" + c.likes.size());
            }
            return out;
        }

        /** A goods is sold in one value of one attribute, e.g. 颜色 白色 (tests set it). */
        public synchronized void sellIn(String goodsId, String attribute, String value) {
            goods.get(goodsId).attribute = new String[]{attribute, value};
        }

        /** The platform opens a category that has no shop yet (tests set it). */
        public synchronized void openCategory(String id, String name) {
            categories.put(id, new String[]{name, ""});
        }

        /** The stock left of a goods (tests read it). */
        public synchronized int stockOf(String goodsId) {
            return goods.get(goodsId).stock;
        }

        /** A brand address that a user saved before (tests set it); the first one is the default. */
        public synchronized void addAddress(String uid, String name, String phone, String province, String city,
                                            String county, String detail) {
            List<JsonObject> list = addresses.computeIfAbsent(uid, k -> new ArrayList<JsonObject>());
            JsonObject a = new JsonObject();
            a.addProperty("addressId", String.valueOf(nextAddress++));
            a.addProperty("recipientName", name);
            a.addProperty("recipientPhone", phone);
            a.addProperty("provinceName", province);
            a.addProperty("cityName", city);
            a.addProperty("countyName", county);
            a.addProperty("addressDetail", detail);
            a.addProperty("isDefault", list.isEmpty());
            list.add(a);
        }

        /**
         * The shop ships a paid order (tests call it): the carrier takes it with its waybill, and
         * each step is one line of its tracking. False unless the order waits for delivery.
         */
        public synchronized boolean ship(String orderId, String company, String code, String... steps) {
            MallOrder o = orders.get(orderId);
            if (o == null || o.status != 100) return false;
            o.status = 150;
            o.shipTime = now();
            o.shippingCompany = company;
            o.shippingCode = code;
            for (String step : steps) o.tracks.add(new String[]{step, o.shipTime});
            return true;
        }

        /** A user's orders, oldest first, as "id:status" (tests read them). */
        public synchronized List<String> ordersOf(String uid) {
            List<String> out = new ArrayList<>();
            for (MallOrder o : orders.values()) {
                if (o.uid.equals(uid)) out.add(o.id + ":" + o.status);
            }
            return out;
        }
    }

    private static final Map<State, Mall> MALLS = Collections.synchronizedMap(new WeakHashMap<State, Mall>());

    public static Mall mall(State state) {
        synchronized (MALLS) {
            Mall m = MALLS.get(state);
            if (m == null) {
                m = new Mall();
                m.shops.put("501", "数码优选旗舰店");
                m.shops.put("502", "青春箱包专营店");
                m.profiles.put("501", new String[]{"优选数码科技有限公司", "广东省深圳市", "专注校园数码配件，正品行货，七天无理由退换"});
                m.profiles.put("502", new String[]{"青春箱包有限公司", "浙江省杭州市", "学生箱包，耐用轻便"});
                m.categories.put("1", new String[]{"数码", "501"});
                m.categories.put("2", new String[]{"箱包", "502"});
                for (MallGoods g : new MallGoods[]{
                        new MallGoods("6001", "60011", "501", "无线蓝牙耳机", "99.00", "129.00", "1", 20),
                        new MallGoods("6002", "60021", "501", "充电宝10000毫安", "69.00", "89.00", "1", 20),
                        new MallGoods("6003", "60031", "502", "帆布双肩包", "59.90", "79.00", "2", 1)}) {
                    m.goods.put(g.id, g);
                }
                MALLS.put(state, m);
            }
            return m;
        }
    }

    /** The user of a brand request: its token is the user id, encrypted. */
    private static State.Account brandUser(Call call) throws Reply.ApiError {
        State.Account a = call.user();
        if (a == null && call.token() != null) {
            for (String uid : Crypto.decryptToken(call.token())) {
                a = call.state().account(uid);
                if (a != null) break;
            }
        }
        if (a == null) throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
        return a;
    }

    private static JsonObject goodsTile(MallGoods g) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", g.id);
        o.addProperty("goodsImgUrl", "");
        o.addProperty("goodsTitle", g.name);
        o.addProperty("goodsPrice", g.realPrice);
        o.addProperty("goodsOriPrice", g.marketPrice);
        o.addProperty("discountType", 0);
        return o;
    }

    private static JsonObject page(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", list.size());
        o.addProperty("pageNo", 1);
        o.addProperty("pageSize", Math.max(10, list.size()));
        return o;
    }

    private Object brandIndex(Call call) {
        Mall m = mall(call.state());
        JsonObject data = new JsonObject();
        data.addProperty("searchBoxWord", "搜索品牌商品");
        JsonArray categories = new JsonArray();
        synchronized (m) {
            for (Map.Entry<String, String[]> c : m.categories.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", c.getKey());
                o.addProperty("categoryName", c.getValue()[0]);
                o.addProperty("categoryImageUrl2", "");
                JsonArray hot = new JsonArray();
                for (MallGoods g : m.goods.values()) {
                    if (g.categoryId.equals(c.getKey())) hot.add(goodsTile(g));
                }
                o.add("hotGoodsList", page(hot));
                JsonArray shops = new JsonArray();
                JsonObject shop = new JsonObject();
                shop.addProperty("shopId", c.getValue()[1]);
                shop.addProperty("shopName", m.shops.get(c.getValue()[1]));
                shop.addProperty("logoUrl", "");
                shop.addProperty("attentionCount", "0");
                if (m.shops.containsKey(c.getValue()[1])) shops.add(shop);
                o.add("shopList", page(shops));
                categories.add(o);
            }
        }
        data.add("shopCategoryList", categories);
        data.add("activityList", new JsonArray());
        return data;
    }

    private static MallGoods mallGoods(Mall m, String id) throws Reply.ApiError {
        MallGoods g = id == null ? null : m.goods.get(id);
        if (g == null) throw Reply.fail("商品不存在");
        return g;
    }

    private Object brandGoods(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        synchronized (m) {
            MallGoods g = mallGoods(m, call.need("goodsId"));
            JsonObject o = new JsonObject();
            o.addProperty("goodId", g.id);
            o.addProperty("name", g.name);
            o.addProperty("realPrice", g.realPrice);
            o.addProperty("marketPrice", g.marketPrice);
            o.addProperty("stock", String.valueOf(g.stock));
            o.addProperty("shopId", g.shopId);
            o.addProperty("shopName", m.shops.get(g.shopId));
            o.addProperty("goodsFirstImage", "");
            o.addProperty("salesTotal", "0");
            o.addProperty("discountType", 0);
            o.add("goodsImage", new JsonArray());
            o.add("goodsDetailImage", new JsonArray());
            JsonArray attributes = new JsonArray();
            if (g.attribute != null) {
                JsonObject value = new JsonObject();
                value.addProperty("valueId", "1");
                value.addProperty("value", g.attribute[1]);
                value.addProperty("state", 0);
                JsonArray values = new JsonArray();
                values.add(value);
                JsonObject a = new JsonObject();
                a.addProperty("attributeName", g.attribute[0]);
                a.addProperty("sort", 1);
                a.add("arrtibuteValueList", values);
                attributes.add(a);
            }
            o.add("arrtributeList", attributes);
            o.add("bestSalesList", new JsonArray());
            JsonArray skus = new JsonArray();
            JsonObject sku = new JsonObject();
            sku.addProperty("skuId", g.skuId);
            sku.addProperty("goodsId", g.id);
            sku.addProperty("goodsName", g.name);
            sku.addProperty("realPrice", g.realPrice);
            sku.addProperty("marketPrice", g.marketPrice);
            sku.addProperty("stock", g.stock);
            sku.addProperty("arrsetkey", g.attribute == null ? "" : g.attribute[1]);
            sku.addProperty("skuImage", "");
            skus.add(sku);
            o.add("goodSkuList", skus);
            return o;
        }
    }

    private static String shopName(Mall m, Call call) throws Reply.ApiError {
        String name = m.shops.get(call.need("shopId"));
        if (name == null) throw Reply.fail("店铺不存在");
        return name;
    }

    private Object shopInfo(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        JsonObject o = new JsonObject();
        synchronized (m) {
            o.addProperty("shopId", call.need("shopId"));
            o.addProperty("shopName", shopName(m, call));
        }
        String uid = call.token() == null ? null : brandUser(call).uid;
        synchronized (m) {
            List<ShopComment> comments = m.comments.getOrDefault(call.need("shopId"), Collections.<ShopComment>emptyList());
            JsonArray shown = new JsonArray();
            for (ShopComment c : comments.subList(0, Math.min(3, comments.size()))) shown.add(commentJson(c, uid));
            o.addProperty("commentTotal", comments.size());
            o.add("commentList", shown);
            Set<String> followers = m.followers.getOrDefault(call.need("shopId"), Collections.<String>emptySet());
            o.addProperty("attentioned", followers.contains(uid));
            o.addProperty("attentionTotal", followers.size());
        }
        return o;
    }

    /** Body {shopId, action 1 follow, 2 unfollow}. */
    private Object followShop(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        synchronized (m) {
            shopName(m, call);
            Set<String> followers = m.followers.computeIfAbsent(call.need("shopId"), k -> new LinkedHashSet<String>());
            if ("2".equals(call.need("action"))) followers.remove(me.uid);
            else followers.add(me.uid);
        }
        return "";
    }

    /** The shops the user follows (BrandFocusShopBean), with their categories as what they sell. */
    private Object followedShops(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        JsonArray list = new JsonArray();
        synchronized (m) {
            for (Map.Entry<String, Set<String>> e : m.followers.entrySet()) {
                if (!e.getValue().contains(me.uid)) continue;
                StringBuilder major = new StringBuilder();
                for (String[] c : m.categories.values()) {
                    if (c[1].equals(e.getKey())) major.append(major.length() == 0 ? "" : " ").append(c[0]);
                }
                JsonObject o = new JsonObject();
                o.addProperty("shopId", e.getKey());
                o.addProperty("shopLogoUrl", call.state().fileUrl("brand_shop_" + e.getKey() + ".png"));
                o.addProperty("shopName", m.shops.get(e.getKey()));
                o.addProperty("shopMajor", major.toString());
                list.add(o);
            }
        }
        return page(list);
    }

    /** The search page's hot words: the categories' names. */
    private Object hotWords(Call call) {
        Mall m = mall(call.state());
        JsonArray list = new JsonArray();
        synchronized (m) {
            for (String[] c : m.categories.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", c[0]);
                list.add(o);
            }
        }
        return list;
    }

    /** The search page's categories (parentId 0: the first level), each with its shops and no sub-levels. */
    private Object searchCategories(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        JsonArray list = new JsonArray();
        if (!"0".equals(call.need("parentId"))) return list;
        synchronized (m) {
            for (Map.Entry<String, String[]> c : m.categories.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", c.getKey());
                o.addProperty("categoryName", c.getValue()[0]);
                o.addProperty("categoryImageUrl2", call.state().fileUrl("brand_category_" + c.getKey() + ".png"));
                o.add("childPageList", new JsonArray());
                JsonArray shops = new JsonArray();
                JsonObject shop = new JsonObject();
                shop.addProperty("shopId", c.getValue()[1]);
                shop.addProperty("shopName", m.shops.get(c.getValue()[1]));
                shop.addProperty("logoUrl", "");
                shop.addProperty("attentionCount", String.valueOf(m.followers.getOrDefault(c.getValue()[1], Collections.<String>emptySet()).size()));
                if (m.shops.containsKey(c.getValue()[1])) shops.add(shop);
                o.add("shopList", shops);
                list.add(o);
            }
        }
        return list;
    }

    /** The goods whose name or category holds the keyword (BrandSearchBean); the app encodes it once more than the form does. */
    private Object search(Call call) throws Reply.ApiError {
        String keyword = call.need("keyword");
        try {
            keyword = java.net.URLDecoder.decode(keyword, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            // kept as sent
        }
        Mall m = mall(call.state());
        JsonArray list = new JsonArray();
        synchronized (m) {
            for (MallGoods g : m.goods.values()) {
                String[] category = m.categories.get(g.categoryId);
                if (!g.name.contains(keyword) && (category == null || !category[0].contains(keyword))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", g.id);
                o.addProperty("imgUrl", call.state().fileUrl("brand_goods_" + g.id + ".png"));
                o.addProperty("name", g.name);
                o.addProperty("price", g.realPrice);
                list.add(o);
            }
        }
        return page(list);
    }

    private Object shopGoods(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        JsonArray list = new JsonArray();
        synchronized (m) {
            shopName(m, call);
            for (MallGoods g : m.goods.values()) {
                if (!g.shopId.equals(call.param("shopId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("goodId", g.id);
                o.addProperty("name", g.name);
                o.addProperty("realPrice", g.realPrice);
                o.addProperty("marketPrice", g.marketPrice);
                o.addProperty("goodsFirstImage", "");
                o.addProperty("discountType", 0);
                list.add(o);
            }
        }
        return page(list);
    }

    private Object addresses(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        boolean onlyDefault = "true".equals(call.param("isDefault"));
        JsonArray out = new JsonArray();
        synchronized (m) {
            for (JsonObject a : m.addresses.getOrDefault(me.uid, new ArrayList<JsonObject>())) {
                if (!onlyDefault || a.get("isDefault").getAsBoolean()) out.add(a);
            }
        }
        return out;
    }

    private Object saveAddress(Call call, boolean add) throws Reply.ApiError {
        State.Account me = brandUser(call);
        JsonObject body = call.jsonObject();
        for (String field : new String[]{"recipientName", "recipientPhone", "addressDetail"}) {
            if (body == null || !body.has(field) || body.get(field).getAsString().trim().isEmpty()) {
                throw Reply.fail("请填写完整的收货地址");
            }
        }
        Mall m = mall(call.state());
        synchronized (m) {
            List<JsonObject> list = m.addresses.computeIfAbsent(me.uid, k -> new ArrayList<JsonObject>());
            JsonObject a = body.deepCopy();
            if (add) {
                a.addProperty("addressId", String.valueOf(m.nextAddress++));
            } else {
                JsonObject old = address(list, body.has("addressId") ? body.get("addressId").getAsString() : null);
                list.remove(old);
            }
            boolean isDefault = list.isEmpty() || (a.has("isDefault") && a.get("isDefault").getAsBoolean());
            if (isDefault) {
                for (JsonObject other : list) other.addProperty("isDefault", false);
            }
            a.addProperty("isDefault", isDefault);
            list.add(a);
            JsonObject result = new JsonObject();
            result.addProperty("addressId", a.get("addressId").getAsString());
            return result;
        }
    }

    private static JsonObject address(List<JsonObject> list, String id) throws Reply.ApiError {
        for (JsonObject a : list) {
            if (a.get("addressId").getAsString().equals(id)) return a;
        }
        throw Reply.fail("地址不存在");
    }

    private Object deleteAddress(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        synchronized (m) {
            List<JsonObject> list = m.addresses.getOrDefault(me.uid, new ArrayList<JsonObject>());
            list.remove(address(list, call.need("addressId")));
        }
        return new JsonObject();
    }

    /** The SKUs that a preview or order body names for one shop, as SKU id to amount. */
    private static Map<String, Integer> skusOf(Mall m, JsonObject shop) throws Reply.ApiError {
        Map<String, Integer> skus = new LinkedHashMap<>();
        for (com.google.gson.JsonElement ge : shop.getAsJsonArray("goodsList")) {
            MallGoods g = mallGoods(m, ge.getAsJsonObject().get("goodsId").getAsString());
            for (com.google.gson.JsonElement se : ge.getAsJsonObject().getAsJsonArray("skuList")) {
                String skuId = se.getAsJsonObject().get("skuId").getAsString();
                int amount = se.getAsJsonObject().get("amount").getAsInt();
                if (!g.skuId.equals(skuId) || amount < 1) throw Reply.fail("商品规格有误");
                if (!g.shopId.equals(shop.get("shopId").getAsString())) throw Reply.fail("商品不属于该店铺");
                skus.merge(skuId, amount, Integer::sum);
            }
        }
        if (skus.isEmpty()) throw Reply.fail("请选择商品");
        return skus;
    }

    private static MallGoods bySku(Mall m, String skuId) {
        for (MallGoods g : m.goods.values()) {
            if (g.skuId.equals(skuId)) return g;
        }
        return null;
    }

    private static java.math.BigDecimal total(Mall m, Map<String, Integer> skus) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (Map.Entry<String, Integer> e : skus.entrySet()) {
            sum = sum.add(new java.math.BigDecimal(bySku(m, e.getKey()).realPrice).multiply(java.math.BigDecimal.valueOf(e.getValue())));
        }
        return sum.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    private static JsonArray payWays() {
        JsonArray ways = new JsonArray();
        String[][] all = {{"3", "微信支付"}, {"5", "支付宝支付"}};
        for (String[] w : all) {
            JsonObject o = new JsonObject();
            o.addProperty("provider", Integer.parseInt(w[0]));
            o.addProperty("name", w[1]);
            ways.add(o);
        }
        return ways;
    }

    private Object preview(Call call) throws Reply.ApiError {
        brandUser(call);
        Mall m = mall(call.state());
        JsonObject body = call.jsonObject();
        if (body == null || !body.has("shopList")) throw Reply.fail("请选择商品");
        JsonObject data = new JsonObject();
        JsonArray shops = new JsonArray();
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        synchronized (m) {
            for (com.google.gson.JsonElement se : body.getAsJsonArray("shopList")) {
                JsonObject shop = se.getAsJsonObject();
                String shopId = shop.get("shopId").getAsString();
                Map<String, Integer> skus = skusOf(m, shop);
                JsonArray goods = new JsonArray();
                for (Map.Entry<String, Integer> e : skus.entrySet()) {
                    MallGoods g = bySku(m, e.getKey());
                    if (g.stock < e.getValue()) throw Reply.fail(g.name + "库存不足");
                    JsonObject sku = new JsonObject();
                    sku.addProperty("skuId", g.skuId);
                    sku.addProperty("name", g.name);
                    sku.addProperty("imageUrl", "");
                    sku.addProperty("realPrice", g.realPrice);
                    sku.addProperty("marketPrice", g.marketPrice);
                    sku.addProperty("amount", e.getValue());
                    JsonArray skuList = new JsonArray();
                    skuList.add(sku);
                    JsonObject o = new JsonObject();
                    o.addProperty("goodsId", g.id);
                    o.addProperty("discountType", 0);
                    o.add("skuList", skuList);
                    goods.add(o);
                }
                java.math.BigDecimal shopTotal = total(m, skus);
                sum = sum.add(shopTotal);
                JsonObject o = new JsonObject();
                o.addProperty("shopId", shopId);
                o.addProperty("shopName", m.shops.get(shopId));
                o.addProperty("totalPrice", shopTotal.toPlainString());
                o.addProperty("mjReduce", "0");
                o.add("couponList", new JsonArray());
                o.add("goodsList", goods);
                shops.add(o);
            }
        }
        data.addProperty("totalPrice", sum.toPlainString());
        data.add("payTypeList", payWays());
        data.add("shopList", shops);
        return data;
    }

    private Object createOrders(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        JsonObject body = call.jsonObject();
        if (body == null || !body.has("shopList")) throw Reply.fail("请选择商品");
        StringBuilder ids = new StringBuilder();
        synchronized (m) {
            JsonObject address = address(m.addresses.getOrDefault(me.uid, new ArrayList<JsonObject>()),
                    body.has("addressId") ? body.get("addressId").getAsString() : null);
            List<MallOrder> made = new ArrayList<>();
            Map<String, Integer> taken = new LinkedHashMap<>();
            for (com.google.gson.JsonElement se : body.getAsJsonArray("shopList")) {
                JsonObject shop = se.getAsJsonObject();
                Map<String, Integer> skus = skusOf(m, shop);
                for (Map.Entry<String, Integer> e : skus.entrySet()) taken.merge(e.getKey(), e.getValue(), Integer::sum);
                String remark = shop.has("shippingRemark") ? shop.get("shippingRemark").getAsString() : "";
                made.add(new MallOrder(String.valueOf(m.nextOrder + made.size()), me.uid,
                        shop.get("shopId").getAsString(), remark, address, skus, total(m, skus)));
            }
            for (Map.Entry<String, Integer> e : taken.entrySet()) {
                MallGoods g = bySku(m, e.getKey());
                if (g.stock < e.getValue()) throw Reply.fail(g.name + "库存不足");
            }
            for (Map.Entry<String, Integer> e : taken.entrySet()) bySku(m, e.getKey()).stock -= e.getValue();
            m.nextOrder += made.size();
            for (MallOrder o : made) {
                m.orders.put(o.id, o);
                MoneyPart.of(call.state()).open(me.uid, o.id, o.amount.toPlainString(), m.shops.get(o.shopId), () -> {
                    o.payTime = now();
                    o.status = 100;
                });
                if (ids.length() > 0) ids.append(',');
                ids.append(o.id);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderIds", ids.toString());
        return data;
    }

    /** Pays the orders made together under one trade: the pay order of the first one, for all. */
    private Object payOrders(Call call, int payType) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        String[] ids = call.need("orderIds").split(",");
        List<MallOrder> orders = new ArrayList<>();
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        synchronized (m) {
            for (String id : ids) {
                MallOrder o = m.orders.get(id.trim());
                if (o == null || !o.uid.equals(me.uid)) throw Reply.fail("订单不存在");
                if (o.status != 50) throw Reply.fail("订单已支付");
                orders.add(o);
                sum = sum.add(o.amount);
            }
        }
        if (orders.size() == 1) return MoneyPart.of(call.state()).charge(orders.get(0).id, payType);
        String tradeOrder = "B" + String.join("-", ids);
        MoneyPart.of(call.state()).open(me.uid, tradeOrder, sum.toPlainString(), "品牌馆订单", () -> {
            for (MallOrder o : orders) {
                o.payTime = now();
                o.status = 100;
            }
        });
        return MoneyPart.of(call.state()).charge(tradeOrder, payType);
    }

    private JsonObject orderJson(Mall m, MallOrder o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.id);
        j.addProperty("orderCode", o.id);
        j.addProperty("shopId", o.shopId);
        j.addProperty("shopName", m.shops.get(o.shopId));
        j.addProperty("status", o.status);
        j.addProperty("evaluationState", o.evaScore > 0 ? 1 : 0);
        j.addProperty("amount", o.amount.toPlainString());
        j.addProperty("settlementAmount", o.amount.toPlainString());
        j.addProperty("shippingRemark", o.remark);
        j.addProperty("couponPrice", "0");
        JsonArray lines = new JsonArray();
        for (Map.Entry<String, Integer> e : o.skus.entrySet()) {
            MallGoods g = bySku(m, e.getKey());
            JsonObject l = new JsonObject();
            l.addProperty("skuId", g.skuId);
            l.addProperty("goodsName", g.name);
            l.addProperty("imageURL", "");
            l.addProperty("realPrice", g.realPrice);
            l.addProperty("marketPrice", g.marketPrice);
            l.addProperty("amount", String.valueOf(e.getValue()));
            l.addProperty("orderCode", o.id);
            lines.add(l);
        }
        j.add("userOrderDetail", lines);
        return j;
    }

    private Object orderList(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        String status = call.param("status");
        JsonArray list = new JsonArray();
        synchronized (m) {
            List<MallOrder> all = new ArrayList<>(m.orders.values());
            Collections.reverse(all);
            for (MallOrder o : all) {
                if (o.uid.equals(me.uid) && (status == null || status.equals(String.valueOf(o.status)))) {
                    list.add(orderJson(m, o));
                }
            }
        }
        return page(list);
    }

    private Object orderDetail(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        synchronized (m) {
            MallOrder o = m.orders.get(call.need("orderId"));
            if (o == null || !o.uid.equals(me.uid)) throw Reply.fail("订单不存在");
            JsonObject j = orderJson(m, o);
            j.addProperty("receiveUsername", o.address.get("recipientName").getAsString());
            j.addProperty("receiveTelphone", o.address.get("recipientPhone").getAsString());
            j.addProperty("receiveAddress", o.address.get("addressDetail").getAsString());
            JsonArray flow = new JsonArray();
            JsonObject made = new JsonObject();
            made.addProperty("name", "订单创建");
            made.addProperty("time", o.createTime);
            flow.add(made);
            String[][] steps = {{"订单支付", o.payTime}, {"订单发货", o.shipTime}, {"确认收货", o.receiveTime}};
            for (String[] step : steps) {
                if (step[1] == null) continue;
                JsonObject done = new JsonObject();
                done.addProperty("name", step[0]);
                done.addProperty("time", step[1]);
                flow.add(done);
            }
            j.addProperty("shippingCompany", o.shippingCompany);
            j.addProperty("shippingCode", o.shippingCode);
            j.add("flowList", flow);
            j.add("manjianList", new JsonArray());
            return j;
        }
    }

    private Object orderCount(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        int unpaid = 0, undelivered = 0, unreceived = 0, complete = 0;
        synchronized (m) {
            for (MallOrder o : m.orders.values()) {
                if (!o.uid.equals(me.uid)) continue;
                if (o.status == 50) unpaid++;
                if (o.status == 100) undelivered++;
                if (o.status == 150) unreceived++;
                if (o.status == 500) complete++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("unPayTotal", String.valueOf(unpaid));
        o.addProperty("unDeliverTotal", String.valueOf(undelivered));
        o.addProperty("unReceiveTotal", String.valueOf(unreceived));
        o.addProperty("unEvaluateTotal", "0");
        o.addProperty("completeTotal", String.valueOf(complete));
        return o;
    }

    /** The tracking of a shipped order, newest step first (the app asks without its token). */
    private Object express(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        JsonArray list = new JsonArray();
        synchronized (m) {
            MallOrder o = m.orders.get(call.need("orderId"));
            if (o == null) throw Reply.fail("订单不存在");
            for (int i = o.tracks.size() - 1; i >= 0; i--) {
                JsonObject j = new JsonObject();
                j.addProperty("context", o.tracks.get(i)[0]);
                j.addProperty("time", o.tracks.get(i)[1]);
                list.add(j);
            }
        }
        return list;
    }

    private static MallOrder ownOrder(Mall m, State.Account me, String id) throws Reply.ApiError {
        MallOrder o = id == null ? null : m.orders.get(id);
        if (o == null || !o.uid.equals(me.uid)) throw Reply.fail("订单不存在");
        return o;
    }

    private Object receive(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        JsonObject body = call.jsonObject();
        synchronized (m) {
            MallOrder o = ownOrder(m, me, body == null || !body.has("orderId") ? null : body.get("orderId").getAsString());
            if (o.status != 150) throw Reply.fail("订单未发货");
            o.status = 500;
            o.receiveTime = now();
            o.tracks.add(new String[]{"已签收", o.receiveTime});
        }
        return "";
    }

    /** The after-sale page of a received order. */
    private Object afterSale(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        String id = call.need("orderId");
        synchronized (m) {
            if (ownOrder(m, me, id).status != 500) throw Reply.fail("订单未完成，不能申请售后");
        }
        JsonObject o = new JsonObject();
        o.addProperty("afterSaleUrl", "http://" + call.header("Host") + "/brand/afterSale?orderId=" + id);
        return o;
    }

    /**
     * Body {orderId}: an unpaid order is cancelled (1000) and its goods go back to stock; a paid one
     * not yet shipped is cancelled into its refund (800), which the shop's side carries on.
     */
    private Object cancelOrder(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        JsonObject body = call.jsonObject();
        synchronized (m) {
            MallOrder o = ownOrder(m, me, body.has("orderId") ? body.get("orderId").getAsString() : null);
            if (o.status == 50) {
                o.status = 1000;
                for (Map.Entry<String, Integer> e : o.skus.entrySet()) bySku(m, e.getKey()).stock += e.getValue();
            } else if (o.status == 100) {
                o.status = 800;
            } else {
                throw Reply.fail("订单已发货，不能取消");
            }
        }
        return "";
    }

    /** Body {orderId}: a finished, cancelled or refunded order leaves the user's orders. */
    private Object deleteOrder(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        JsonObject body = call.jsonObject();
        synchronized (m) {
            MallOrder o = ownOrder(m, me, body.has("orderId") ? body.get("orderId").getAsString() : null);
            if (o.status != 500 && o.status != 1000 && o.status != 900) throw Reply.fail("订单未完成，不能删除");
            m.orders.remove(o.id);
        }
        return "";
    }

    /** Body {orderId, evaScore 1-5, evaContent}: a received order is rated once. */
    private Object evaluate(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        JsonObject body = call.jsonObject();
        int score = body.has("evaScore") ? body.get("evaScore").getAsInt() : 0;
        if (score < 1 || score > 5) throw Reply.fail("请选择你要评价的星星数");
        synchronized (m) {
            MallOrder o = ownOrder(m, me, body.has("orderId") ? body.get("orderId").getAsString() : null);
            if (o.status != 500) throw Reply.fail("订单未完成，不能评价");
            if (o.evaScore > 0) throw Reply.fail("订单已评价");
            o.evaScore = score;
            o.evaContent = body.has("evaContent") && !body.get("evaContent").isJsonNull() ? body.get("evaContent").getAsString() : "";
        }
        return "";
    }

    /** The after-sale list is a page of the web site, for the user. */
    private Object afterSales(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        JsonObject o = new JsonObject();
        o.addProperty("afterSaleUrl", "http://" + call.header("Host") + "/brand/afterSaleList?userId=" + me.uid);
        return o;
    }

    /** A category's goods (ShopProductBean), all on page 1. */
    private Object categoryGoods(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        String category = call.need("categoryId");
        JsonArray list = new JsonArray();
        synchronized (m) {
            if (!m.categories.containsKey(category)) throw Reply.fail("分类不存在");
            for (MallGoods g : firstPage(call) ? m.goods.values() : Collections.<MallGoods>emptyList()) {
                if (!g.categoryId.equals(category)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("goodId", g.id);
                o.addProperty("name", g.name);
                o.addProperty("realPrice", g.realPrice);
                o.addProperty("marketPrice", g.marketPrice);
                o.addProperty("goodsFirstImage", call.state().fileUrl("brand_goods_" + g.id + ".png"));
                o.addProperty("discountType", 0);
                list.add(o);
            }
        }
        return page(list);
    }

    /** The shops of a category (CategoryShopBean). */
    private Object categoryShops(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        String category = call.need("categoryId");
        JsonArray list = new JsonArray();
        synchronized (m) {
            String[] c = m.categories.get(category);
            if (c == null) throw Reply.fail("分类不存在");
            if (firstPage(call)) {
                JsonObject o = new JsonObject();
                o.addProperty("shopId", c[1]);
                o.addProperty("name", m.shops.get(c[1]));
                o.addProperty("logoUrl", call.state().fileUrl("brand_shop_" + c[1] + ".png"));
                o.addProperty("shopDescription", m.profiles.get(c[1])[2]);
                list.add(o);
            }
        }
        return page(list);
    }

    /** A shop's profile page (BrandShopInfoBean). */
    private Object shopProfile(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        JsonObject o = new JsonObject();
        synchronized (m) {
            o.addProperty("name", shopName(m, call));
            String[] p = m.profiles.get(call.param("shopId"));
            o.addProperty("corporationName", p[0]);
            o.addProperty("locationName", p[1]);
            o.addProperty("shopDescription", p[2]);
            o.addProperty("logoUrl", call.state().fileUrl("brand_shop_" + call.param("shopId") + ".png"));
            int goods = 0;
            for (MallGoods g : m.goods.values()) {
                if (g.shopId.equals(call.param("shopId"))) goods++;
            }
            o.addProperty("goodsTotal", goods);
        }
        return o;
    }

    private static JsonObject commentJson(ShopComment c, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", c.id);
        o.addProperty("userId", c.uid);
        o.addProperty("userNickname", c.nickname);
        o.addProperty("userAvatarUrl", c.avatar);
        o.addProperty("userSchoolName", c.schoolName);
        o.addProperty("createTime", String.valueOf(c.createTime));
        o.addProperty("targetId", c.targetId);
        o.addProperty("targetUserName", c.targetName);
        o.addProperty("commentContent", c.text);
        o.addProperty("likeIt", uid != null && c.likes.contains(uid));
        o.addProperty("likeItTotal", c.likes.size());
        return o;
    }

    /** A shop's comments, newest first, with the asking user's likes; all on page 1. */
    private Object shopComments(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        String uid = call.token() == null ? null : brandUser(call).uid;
        JsonArray list = new JsonArray();
        synchronized (m) {
            shopName(m, call);
            if (firstPage(call)) {
                for (ShopComment c : m.comments.getOrDefault(call.param("shopId"), Collections.<ShopComment>emptyList())) {
                    list.add(commentJson(c, uid));
                }
            }
        }
        return page(list);
    }

    private static ShopComment shopComment(Mall m, String shopId, int id) throws Reply.ApiError {
        for (ShopComment c : m.comments.getOrDefault(shopId, Collections.<ShopComment>emptyList())) {
            if (c.id == id) return c;
        }
        throw Reply.fail("评论不存在");
    }

    /**
     * Body {shopId, targetId, targetUserName, type, content, and the user's name, school, avatar}:
     * type 1 comments on the shop (a reply when targetId names a comment), 2 likes the comment
     * targetId, 3 takes the like back.
     */
    private Object shopComment(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        JsonObject body = call.jsonObject();
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        int target = body.has("targetId") ? body.get("targetId").getAsInt() : 0;
        synchronized (m) {
            String shopId = shopName(m, call) == null ? null : call.param("shopId");
            if (type == 1) {
                String text = call.param("content");
                if (text == null || text.trim().isEmpty()) throw Reply.fail("请输入评论内容");
                String targetName = "";
                if (target != 0) targetName = shopComment(m, shopId, target).nickname;
                m.comments.computeIfAbsent(shopId, k -> new ArrayList<ShopComment>()).add(0, new ShopComment(m.nextComment++,
                        me.uid, me.nickname, call.param("userAvatarUrl", ""), call.param("userSchoolName", ""), target,
                        targetName, text.trim()));
            } else if (type == 2 || type == 3) {
                ShopComment c = shopComment(m, shopId, target);
                if (type == 2 && !c.likes.add(me.uid)) throw Reply.fail("已经点过赞了");
                if (type == 3 && !c.likes.remove(me.uid)) throw Reply.fail("还没有点赞");
            } else {
                throw Reply.fail("参数错误");
            }
        }
        return "";
    }

    /** Body {shopId, commentId}: the user's own comment is removed. */
    private Object deleteShopComment(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        Mall m = mall(call.state());
        synchronized (m) {
            shopName(m, call);
            ShopComment c = shopComment(m, call.param("shopId"), Integer.parseInt(call.need("commentId")));
            if (!c.uid.equals(me.uid)) throw Reply.fail("只能删除自己的评论");
            m.comments.get(call.param("shopId")).remove(c);
        }
        return "";
    }

    /** The shop's chat account: the stand-in's shops keep none, so "0" (no one to chat with). */
    private Object shopChat(Call call) throws Reply.ApiError {
        Mall m = mall(call.state());
        synchronized (m) {
            shopName(m, call);
        }
        JsonObject o = new JsonObject();
        o.addProperty("chatId", "0");
        return o;
    }

    /** The first page of a list (its pages count from 0 or 1); the stand-in's lists fit on it. */
    private static boolean firstPage(Call call) {
        return Integer.parseInt(call.param("pageNo", "1")) <= 1;
    }
}
