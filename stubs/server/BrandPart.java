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
 * goods tags of a category (Sell_HOTTAGS) and listing a goods (SellUpload, pictures from
 * img/upload). A small seed of goods is made per server; what users do is kept per server.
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
        int nextId = 3001;
        int nextComment = 1;
        int nextImage = 1;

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
            if ("1".equals(call.param("remove"))) set.add(me.uid);
            else set.remove(me.uid);
            return "";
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
}
