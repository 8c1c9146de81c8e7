// Stand-in for the app's backend: the endpoints of the older screens (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The older screens that the app still opens. They post signed forms ("data" is the URL-encoded
 * JSON, "sign" the MD5 of app_version + client_type + data + device_id + time + the sign key) to
 * &lt;server&gt;/buy/NAME and read {flag, message, data}:
 * <ul>
 * <li>second-hand goods: the search by keyword (URL_SEARCH_GOODS), by tag (URL_SEARCH_HOT_FEATURE)
 * and by class (URL_SELL_INDEX), pages of 20; wanting a goods (URL_STORE_REQUEST) and the goods a
 * user wants (URL_WANT_BUY_LIST);</li>
 * <li>the latest release of the app (VERSION_URL: MAJOR, MINOR, PATCH, APP_DOWN_URL);</li>
 * <li>the buying limits of the supermarket goods (GOODS_LIMITBUY, the whole envelope);</li>
 * <li>the user's data page saved (USER_CHANGEINFO: the account's nickname and gender);</li>
 * <li>the pool cart's price check (TBOX_ORDERMASTER_CART under &lt;server&gt;/tbox: the cart kept
 * as sent, no price changed);</li>
 * <li>a user's flash-sale records of a status (URL_SECKILL_ORDER_LIST, pages of "pagesize"), which
 * only a test adds ({@link OldState#addSeckillOrder});</li>
 * <li>a supermarket goods' detail (GOODS_DETAIL: no pictures, in stock);</li>
 * <li>the supermarket goods of a special topic by their ids (HomeSpecialGoodsList, the newer
 * envelope).</li>
 * </ul>
 * The job board posts forms to &lt;server&gt;/kj whose "app" and "class" name the call and whose
 * "sign" is the MD5 of app + class + the sign key, and reads {status (0 ok), msg, data}: the banner
 * (Advert/GetContent) and the pages of students' résumés (Resume/GetUserResumeList) and of
 * companies' positions (Position/GetPositionContent) of a region (3743, empty or 0: everywhere),
 * a position's detail (Position/GetPositionDetail), and a signed-in user's register on the board
 * (Cas/Register: the board's id is the user's uid).
 * The goods, résumés and positions start from a small seed; what users want is kept per server.
 */
public class OldPart implements Part {

    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final int PAGE_SIZE = 20;

    /** A second-hand goods. */
    static class SellGoods {
        final String id;
        final String uid;
        final String nickname;
        final String title;
        final String content;
        final String price;
        final String originalPrice;
        final String classId;
        final String tag;
        final String schoolId;

        SellGoods(String id, String uid, String nickname, String title, String content, String price,
                  String originalPrice, String classId, String tag, String schoolId) {
            this.id = id;
            this.uid = uid;
            this.nickname = nickname;
            this.title = title;
            this.content = content;
            this.price = price;
            this.originalPrice = originalPrice;
            this.classId = classId;
            this.tag = tag;
            this.schoolId = schoolId;
        }
    }

    /** A supermarket goods. */
    static class MarketGoods {
        final String id;
        final String title;
        final String price;
        final int salesVol;

        MarketGoods(String id, String title, String price, int salesVol) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.salesVol = salesVol;
        }
    }

    /** A student's résumé on the job board. */
    static class Resume {
        final int id;
        final String username;
        final String expectedPosition;
        final String positionType;
        final String regionId;
        final String regionName;
        final String[] tags;

        Resume(int id, String username, String expectedPosition, String positionType, String regionId,
               String regionName, String... tags) {
            this.id = id;
            this.username = username;
            this.expectedPosition = expectedPosition;
            this.positionType = positionType;
            this.regionId = regionId;
            this.regionName = regionName;
            this.tags = tags;
        }
    }

    /** A company's position on the job board; wage type 1 a day, 2 thousands a month, else an hour. */
    static class Position {
        final String id;
        final String name;
        final String typeName;
        final String companyId;
        final String companyName;
        final String wageType;
        final String wageMin;
        final String wageMax;
        final String regionId;
        final String regionName;

        Position(String id, String name, String typeName, String companyId, String companyName, String wageType,
                 String wageMin, String wageMax, String regionId, String regionName) {
            this.id = id;
            this.name = name;
            this.typeName = typeName;
            this.companyId = companyId;
            this.companyName = companyName;
            this.wageType = wageType;
            this.wageMin = wageMin;
            this.wageMax = wageMax;
            this.regionId = regionId;
            this.regionName = regionName;
        }
    }

    /** What this part keeps for one server. */
    public static class OldState {
        final List<SellGoods> sellGoods = new ArrayList<>();
        final List<MarketGoods> marketGoods = new ArrayList<>();
        /** uid -> ids of the goods the user wants, in the order wanted. */
        public final Map<String, Set<String>> wanted = new java.util.HashMap<>();
        /** goods id -> how many of it one user may buy. */
        final Map<String, Integer> limits = new java.util.LinkedHashMap<>();
        final List<Resume> resumes = new ArrayList<>();
        final List<Position> positions = new ArrayList<>();
        final List<String> banners = new ArrayList<>();
        /** The cart of the latest pool cart price check, as sent. */
        public JsonObject poolCart;
        /** The flash-sale records (MyOrderBean) with their "uid", in the order added. */
        final List<JsonObject> seckillOrders = new ArrayList<>();
        /** The latest release: major, minor, patch. */
        final String[] release = {"11", "0", "5"};

        OldState() {
            sellGoods.add(new SellGoods("9001", "20001", "小王", "九成新自行车", "骑了一个学期，刹车灵敏", "180", "460", "15", "15", "101"));
            sellGoods.add(new SellGoods("9002", "20002", "小李", "高等数学教材", "同济第七版，有笔记", "15", "45", "29", "29", "101"));
            sellGoods.add(new SellGoods("9003", "20003", "小张", "二手台灯", "护眼台灯，三档亮度", "30", "99", "39", "39", "102"));
            marketGoods.add(new MarketGoods("5001", "矿泉水 550ml", "2.00", 120));
            marketGoods.add(new MarketGoods("5002", "原味薯片", "6.50", 48));
            marketGoods.add(new MarketGoods("5003", "纯牛奶 250ml", "3.50", 76));
            limits.put("5002", 2);
            resumes.add(new Resume(301, "陈同学", "家教老师", "兼职", "310100", "上海", "认真", "数学"));
            resumes.add(new Resume(302, "林同学", "平面设计", "实习", "320100", "南京", "PS"));
            positions.add(new Position("401", "校园大使", "兼职", "71", "星火教育", "1", "120", "150", "310100", "上海"));
            positions.add(new Position("402", "运营实习生", "实习", "72", "青禾科技", "2", "3", "5", "320100", "南京"));
            banners.add("jobfair.png");
        }

        /** Adds a flash-sale record of the user with the status (3 to pay ... 8 done). */
        public synchronized void addSeckillOrder(String uid, String orderId, String status) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("order_id", orderId);
            o.addProperty("status", status);
            o.addProperty("amount", "9.90");
            o.addProperty("settle_amount", "9.90");
            o.addProperty("sr_fee", "1.00");
            o.addProperty("create_time", "1700000000");
            o.add("goods_info", new JsonArray());
            seckillOrders.add(o);
        }
    }

    private static final Map<State, OldState> STATES = Collections.synchronizedMap(new WeakHashMap<State, OldState>());

    /** The older screens' data of a server (tests read and change it). */
    public static OldState of(State state) {
        synchronized (STATES) {
            OldState old = STATES.get(state);
            if (old == null) {
                old = new OldState();
                STATES.put(state, old);
            }
            return old;
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/buy/URL_SEARCH_GOODS", call -> goodsPage(call, "keyword"))
                .on("/buy/URL_SEARCH_HOT_FEATURE", call -> goodsPage(call, "tag"))
                .on("/buy/URL_SELL_INDEX", call -> goodsPage(call, "parent_id"))
                .on("/buy/URL_STORE_REQUEST", this::want)
                .on("/buy/URL_WANT_BUY_LIST", this::wantList)
                .on("/buy/VERSION_URL", this::release)
                .on("/buy/GOODS_LIMITBUY", this::limits)
                .on("/buy/USER_CHANGEINFO", this::changeInfo)
                .on("/tbox/TBOX_ORDERMASTER_CART", this::poolCart)
                .on("/buy/URL_SECKILL_ORDER_LIST", this::seckillOrders)
                .on("/buy/GOODS_DETAIL", this::goodsDetail)
                .on("/HomeSpecialGoodsList", this::specialGoods)
                .on("/kj", this::jobBoard);
    }

    /** The JSON of a signed older request; fails when the signature does not match. */
    static JsonObject data(Call call) throws Reply.ApiError {
        String encoded = call.need("data");
        String expected = md5(call.param("app_version", "") + call.param("client_type", "") + encoded
                + call.param("device_id", "") + call.param("time", "") + SIGN_KEY);
        if (!expected.equals(call.param("sign"))) throw Reply.fail("签名错误");
        try {
            JsonElement json = new JsonParser().parse(URLDecoder.decode(encoded, "UTF-8"));
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (UnsupportedEncodingException | RuntimeException e) {
            throw Reply.fail("数据格式错误");
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int page(JsonObject o) {
        try {
            return Math.max(1, Integer.parseInt(text(o, "page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** A second-hand goods as the SellHomeBean of the lists reads it. */
    private static JsonObject sellGoods(SellGoods g, OldState old, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", g.id);
        o.addProperty("uid", g.uid);
        o.addProperty("nickname", g.nickname);
        o.addProperty("avatar", "");
        o.addProperty("title", g.title);
        o.addProperty("content", g.content);
        o.addProperty("price", g.price);
        o.addProperty("original_price", g.originalPrice);
        o.addProperty("school_name", "");
        o.addProperty("create_time", "1700000000");
        o.addProperty("isFav", old.wanted.getOrDefault(uid, Collections.<String>emptySet()).contains(g.id) ? 1 : 0);
        o.addProperty("isPraise", 0);
        o.addProperty("comment_total", 0);
        o.add("comments", new JsonArray());
        o.add("res", new JsonArray());
        return o;
    }

    /** One page of the goods whose field (keyword: title or content; tag; class) matches. */
    private Object goodsPage(Call call, String by) throws Reply.ApiError {
        JsonObject in = data(call);
        OldState old = of(call.state());
        String key = text(in, by);
        String school = text(in, "school_id");
        List<SellGoods> found = new ArrayList<>();
        synchronized (old) {
            for (SellGoods g : old.sellGoods) {
                boolean match = "keyword".equals(by) ? g.title.contains(key) || g.content.contains(key)
                        : "tag".equals(by) ? g.tag.equals(key) : key.isEmpty() || g.classId.equals(key);
                if (match && (school.isEmpty() || g.schoolId.equals(school))) found.add(g);
            }
        }
        int from = (page(in) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            list.add(sellGoods(found.get(i), old, text(in, "uid")));
        }
        JsonObject data = new JsonObject();
        data.add("goods_list", list);
        return data;
    }

    /** Marks a goods as wanted by the user, or no longer wanted with "remove" true. */
    private Object want(Call call) throws Reply.ApiError {
        JsonObject in = data(call);
        String uid = text(in, "uid");
        String goodsId = text(in, "goods_id");
        if (uid.isEmpty()) throw Reply.fail("请先登录");
        OldState old = of(call.state());
        synchronized (old) {
            boolean known = false;
            for (SellGoods g : old.sellGoods) known |= g.id.equals(goodsId);
            if (!known) throw Reply.fail("商品不存在");
            Set<String> ids = old.wanted.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            if ("true".equals(text(in, "remove"))) ids.remove(goodsId); else ids.add(goodsId);
        }
        return new JsonObject();
    }

    /** The goods the user wants, a page of 20, as LoveGoodsBean: {data: [goods...]}. */
    private Object wantList(Call call) throws Reply.ApiError {
        JsonObject in = data(call);
        String uid = text(in, "uid");
        if (uid.isEmpty()) throw Reply.fail("请先登录");
        OldState old = of(call.state());
        List<SellGoods> wanted = new ArrayList<>();
        synchronized (old) {
            for (String id : old.wanted.getOrDefault(uid, Collections.<String>emptySet())) {
                for (SellGoods g : old.sellGoods) if (g.id.equals(id)) wanted.add(g);
            }
        }
        int from = (page(in) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(wanted.size(), from + PAGE_SIZE); i++) {
            JsonObject o = sellGoods(wanted.get(i), old, uid);
            o.addProperty("status", 1);
            list.add(o);
        }
        return list;
    }

    /** The latest release of the app. */
    private Object release(Call call) throws Reply.ApiError {
        data(call);
        OldState old = of(call.state());
        JsonObject o = new JsonObject();
        synchronized (old) {
            o.addProperty("MAJOR", old.release[0]);
            o.addProperty("MINOR", old.release[1]);
            o.addProperty("PATCH", old.release[2]);
        }
        o.addProperty("APP_DOWN_URL", "");
        return o;
    }

    /** The buying limits of the supermarket goods, as LimitBuyListBean reads the whole answer. */
    private Object limits(Call call) throws Reply.ApiError {
        data(call);
        OldState old = of(call.state());
        JsonArray list = new JsonArray();
        synchronized (old) {
            for (Map.Entry<String, Integer> limit : old.limits.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("goods_id", limit.getKey());
                o.addProperty("limit_type", "1");
                o.addProperty("limit_num", String.valueOf(limit.getValue()));
                o.addProperty("limit_warning", "每人限购" + limit.getValue() + "件");
                list.add(o);
            }
        }
        return list;
    }

    /** Saves the user's data page: the account's nickname and gender, as sent. */
    private Object changeInfo(Call call) throws Reply.ApiError {
        JsonObject in = data(call);
        State.Account a = call.state().account(text(in, "uid"));
        if (a == null) throw Reply.fail("请先登录");
        synchronized (call.state()) {
            a.nickname = text(in, "nickname");
            a.gender = text(in, "gender");
        }
        return new JsonObject();
    }

    /** Keeps the pool cart as sent and changes no price: an empty list. */
    private Object poolCart(Call call) throws Reply.ApiError {
        JsonObject in = data(call);
        OldState old = of(call.state());
        synchronized (old) {
            old.poolCart = new JsonParser().parse(text(in, "cart")).getAsJsonObject();
        }
        return new JsonArray();
    }

    /** One page of the user's flash-sale records of the status: [MyOrderBean...]. */
    private Object seckillOrders(Call call) throws Reply.ApiError {
        JsonObject in = data(call);
        OldState old = of(call.state());
        List<JsonObject> found = new ArrayList<>();
        synchronized (old) {
            for (JsonObject o : old.seckillOrders) {
                if (text(o, "uid").equals(text(in, "uid")) && text(o, "status").equals(text(in, "status"))) found.add(o);
            }
        }
        int size = Math.max(1, in.has("pagesize") ? in.get("pagesize").getAsInt() : PAGE_SIZE);
        int from = (page(in) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) list.add(found.get(i));
        return list;
    }

    /** A supermarket goods as GoodsDetailBean reads it. */
    private Object goodsDetail(Call call) throws Reply.ApiError {
        String id = text(data(call), "goods_id");
        OldState old = of(call.state());
        synchronized (old) {
            for (MarketGoods g : old.marketGoods) {
                if (g.id.equals(id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("goods_id", g.id);
                    o.addProperty("title", g.title);
                    o.addProperty("price", g.price);
                    o.addProperty("sales_vol", String.valueOf(g.salesVol));
                    o.addProperty("stock_status", "1");
                    o.add("images", new JsonArray());
                    o.add("tags", new JsonArray());
                    return o;
                }
            }
        }
        throw Reply.fail("商品不存在");
    }

    /** A job-board answer: {status, msg, data}. */
    private static Reply.Raw board(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return Reply.rawJson(o);
    }

    private static boolean inRegion(String regionId, String asked) {
        return asked == null || asked.equals("0") || asked.equals("3743") || asked.equals(regionId);
    }

    /** One page ("p" from 1, "psize" a page) of the list: {info, totalnum, totalpage, countName: []}. */
    private static JsonObject boardPage(Call call, List<JsonObject> all, String countName) {
        int size = Math.max(1, intParam(call, "psize", 10));
        int from = (Math.max(1, intParam(call, "p", 1)) - 1) * size;
        JsonArray info = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) info.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add(countName, new JsonArray());
        data.addProperty("totalnum", all.size());
        data.addProperty("totalpage", (all.size() + size - 1) / size);
        return data;
    }

    private static int intParam(Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray tags(String... names) {
        JsonArray tags = new JsonArray();
        for (String name : names) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag_name", name);
            tags.add(tag);
        }
        return tags;
    }

    /** The job board's calls, by app and class. */
    private Object jobBoard(Call call) {
        String app = call.param("app", "");
        String cls = call.param("class", "");
        if (!md5(app + cls + SIGN_KEY).equals(call.param("sign"))) return board(1, "签名错误", null);
        OldState old = of(call.state());
        String region = call.param("region_id");
        List<JsonObject> found = new ArrayList<>();
        synchronized (old) {
            switch (app + "/" + cls) {
                case "Advert/GetContent": {
                    JsonArray list = new JsonArray();
                    for (String banner : old.banners) {
                        JsonObject o = new JsonObject();
                        o.addProperty("attachment", call.state().fileUrl(banner));
                        list.add(o);
                    }
                    return board(0, "ok", list);
                }
                case "Resume/GetUserResumeList":
                    for (Resume r : old.resumes) {
                        if (!inRegion(r.regionId, region)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("resume_id", r.id);
                        o.addProperty("username", r.username);
                        o.addProperty("expected_position", r.expectedPosition);
                        o.addProperty("position_type", r.positionType);
                        o.addProperty("region_name", r.regionName);
                        o.addProperty("view_avatar", "");
                        o.add("tags", tags(r.tags));
                        found.add(o);
                    }
                    return board(0, "ok", boardPage(call, found, "resume_count"));
                case "Position/GetPositionContent":
                    for (Position p : old.positions) {
                        if (!inRegion(p.regionId, region)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("position_id", p.id);
                        o.addProperty("position_name", p.name);
                        o.addProperty("type_name", p.typeName);
                        o.addProperty("company_id", p.companyId);
                        o.addProperty("company_name", p.companyName);
                        o.addProperty("short_name", p.companyName);
                        o.addProperty("wage_type", p.wageType);
                        o.addProperty("wage_min", p.wageMin);
                        o.addProperty("wage_max", p.wageMax);
                        o.addProperty("region_name", p.regionName);
                        o.addProperty("experience_name", "不限");
                        o.addProperty("education_background", "不限");
                        o.addProperty("logo", "");
                        o.add("tags", new JsonArray());
                        found.add(o);
                    }
                    return board(0, "ok", boardPage(call, found, "position_count"));
                case "Cas/Register": {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", call.param("uid"));
                    return board(0, "ok", o);
                }
                case "Position/GetPositionDetail": {
                    JsonArray list = new JsonArray();
                    for (Position p : old.positions) {
                        if (!p.id.equals(call.param("position_id"))) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("position_id", p.id);
                        o.addProperty("position_name", p.name);
                        o.addProperty("type_name", p.typeName);
                        o.addProperty("company_id", p.companyId);
                        o.addProperty("company_name", p.companyName);
                        o.addProperty("wage_type", p.wageType);
                        o.addProperty("wage_min", p.wageMin);
                        o.addProperty("wage_max", p.wageMax);
                        o.addProperty("region_name", p.regionName);
                        o.addProperty("experience_name", "不限");
                        o.addProperty("education_background", "不限");
                        o.addProperty("logo", "");
                        o.add("tags", new JsonArray());
                        list.add(o);
                    }
                    return board(0, "ok", list);
                }
                default:
                    return board(1, "未知接口 " + app + "/" + cls, null);
            }
        }
    }

    /** The supermarket goods whose ids are listed in goods_ids (comma separated), in that order. */
    private Object specialGoods(Call call) throws Reply.ApiError {
        OldState old = of(call.state());
        JsonArray list = new JsonArray();
        for (String id : call.need("goods_ids").split(",")) {
            synchronized (old) {
                for (MarketGoods g : old.marketGoods) {
                    if (g.id.equals(id.trim())) {
                        JsonObject o = new JsonObject();
                        o.addProperty("goods_id", g.id);
                        o.addProperty("title", g.title);
                        o.addProperty("price", g.price);
                        o.addProperty("sales_vol", g.salesVol);
                        o.addProperty("price_unit", "件");
                        o.addProperty("stock_num", 100);
                        o.addProperty("stock_status", 1);
                        o.addProperty("title_image_path", "");
                        list.add(o);
                    }
                }
            }
        }
        return list;
    }
}
