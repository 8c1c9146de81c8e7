// Stand-in for the app's backend: points (the points hall: check-in, tasks, coupons and goods,
// history), membership levels and the coin wallet (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <b>Points.</b> A member starts with a welcome gift of points; each day's check-in
 * (AccumulatePointScoreSign) adds 5 points, 20 on the seventh day in a row, once a day. Every
 * gain and spending is a line of the history (AccumulatePointScoreDetail). The hall
 * (AccumulatePointScore, AccumulatePointSignList, AccumulatePointEventListNew,
 * AccumulatePointCouponList, AccumulatePointGoodsList, AccumulatePointSubscribed) shows the
 * balance, the week's check-in calendar, the tasks (the daily check-in task is done once checked
 * in) and what the points buy. A coupon is exchanged on the mall's one-tap page (MyShopPart's
 * goods detail, preview and order with sysCode 10003 ask {@link PointsState#redeem}): it takes
 * the points and the stock and is done at once (no extra fee); AccumulatePointExchangeList lists
 * these orders and /api/redeem/goodsDetail shows one.
 * <p>
 * <b>The points mall</b> (the older 蟠桃大厅, code 1011) checks in the same way (USER_CHECKIN) and
 * exchanges the hall's goods for points: the order takes the points and the stock and waits to be
 * shipped (5); the platform ships it (PointsState.ship: 7, with its track), the user confirms its
 * receipt (8).
 * <p>
 * <b>Levels.</b> The membership level follows the points ever gained (growth): UserVipList gives
 * the level cards, each passed (1), current (2) or not reached (3); UserVipQAList the questions;
 * UserVipRecordList the growth it counts, gain by gain, by month.
 * <p>
 * <b>Coins.</b> CoinAccount/&lt;uid&gt; opens the member's coin account (status 0 until a pay
 * password is set, then 1); CoinSetPwd/&lt;uid&gt; sets it (changing it needs the old one);
 * CoinRecord/&lt;uid&gt; lists the transactions; CoinRechargeAlipayOrder and
 * CoinRechargeWeChatOrder open a pay order for the amount (MoneyPart), which credits the coins once
 * the pay channel's notice says it was paid; ALYCoinPayUrl pays an open order with coins (the pay
 * password; the balance must cover it).
 */
public class PointsPart implements Part {

    /** Growth each membership level needs, from level 1. */
    static final int[] LEVEL_GROWTH = {0, 100, 500, 2000, 5000};
    static final String[] LEVEL_NAMES = {"青铜会员", "白银会员", "黄金会员", "铂金会员", "钻石会员"};

    /** One member's points, level and coins. */
    public static class Member {
        public int score;
        public int growth;
        public LocalDate lastSign;
        public int streak;
        public int subscribed = 1;
        public final List<JsonObject> records = new ArrayList<>();
        public final long coinId;
        public String coinPassword;
        public BigDecimal coins = BigDecimal.ZERO;
        public final List<JsonObject> coinRecords = new ArrayList<>();

        Member(long coinId) {
            this.coinId = coinId;
        }

        boolean signedToday() {
            return LocalDate.now().equals(lastSign);
        }

        void gain(int points, String what) {
            score += points;
            growth += points;
            record(what, 1, points);
        }

        void record(String what, int symbol, int points) {
            JsonObject r = new JsonObject();
            r.addProperty("scoreEventNameShow", what);
            r.addProperty("createdAt", LocalDate.now().toString());
            r.addProperty("symbol", symbol);
            r.addProperty("score", points);
            records.add(0, r);
        }

        int level() {
            int level = 1;
            for (int i = 0; i < LEVEL_GROWTH.length; i++) {
                if (growth >= LEVEL_GROWTH[i]) level = i + 1;
            }
            return level;
        }

        void coinRecord(String what, int transType, BigDecimal amount) {
            JsonObject r = new JsonObject();
            r.addProperty("businessTypeName", what);
            r.addProperty("createTime", System.currentTimeMillis());
            r.addProperty("transType", transType);
            r.addProperty("amount", amount);
            r.addProperty("status", 0);
            coinRecords.add(0, r);
        }
    }

    /**
     * An order of the points mall: total pieces of a goods for its points, sent to the address;
     * 5 waiting to be shipped, 7 shipped, 8 received.
     */
    public static class Exchange {
        public final String id;
        final String uid;
        final Object[] goods;
        final int total;
        final String addressee;
        final String tel;
        final String address;
        final String remark;
        final String created = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        public int status = 5;
        String sendTime = "";
        String company = "";
        String waybill = "";
        /** The parcel's track, newest first: {what, when}. */
        final List<String[]> tracks = new ArrayList<>();

        Exchange(String id, String uid, Object[] goods, int total, String addressee, String tel, String address, String remark) {
            this.id = id;
            this.uid = uid;
            this.goods = goods;
            this.total = total;
            this.addressee = addressee;
            this.tel = tel;
            this.address = address;
            this.remark = remark;
        }

        int points() {
            return (int) goods[2] * total;
        }
    }

    /**
     * A coupon of the hall exchanged for points (score redeem type 1: the coupon goes to the
     * user's coupon wallet); no extra fee, so it is completed (pay status 1) when made.
     */
    public static class Redeem {
        public final String id;
        final String uid;
        final Object[] coupon;
        final int count;
        final String created = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');

        Redeem(String id, String uid, Object[] coupon, int count) {
            this.id = id;
            this.uid = uid;
            this.coupon = coupon;
            this.count = count;
        }

        int points() {
            return (int) coupon[2] * count;
        }
    }

    /** What this part keeps for one server. */
    public static class PointsState {
        final Map<String, Member> members = new LinkedHashMap<>();
        /** The points mall's orders, newest first. */
        public final List<Exchange> exchanges = new ArrayList<>();
        /** The coupons and goods that points buy: [gdCode, name, points, price, stock, type]. */
        final List<Object[]> offers = new ArrayList<>();
        /** The hall's coupons exchanged for points (the mall's one-tap exchange), newest first. */
        public final List<Redeem> redeems = new ArrayList<>();
        private long nextId = 1;

        /** The hall's coupon (an offer of type 1) by gdCode, or null. */
        synchronized Object[] coupon(String gdCode) {
            for (Object[] f : offers) {
                if ((int) f[5] == 1 && f[0].equals(gdCode)) return f;
            }
            return null;
        }

        /** Whether the user can exchange count of the coupon now: its stock and the points. */
        synchronized void checkRedeem(String uid, Object[] f, int count) throws Reply.ApiError {
            if (count < 1) throw Reply.fail("数量必须大于0");
            if (count > (int) f[4]) throw Reply.fail(f[1] + " 库存不足");
            if (member(uid).score < (int) f[2] * count) throw Reply.fail("蟠桃不足");
        }

        /** The user exchanges count of the coupon: it takes the points and the stock; the order. */
        public synchronized Redeem redeem(String uid, Object[] f, int count) throws Reply.ApiError {
            checkRedeem(uid, f, count);
            Member m = member(uid);
            Redeem r = new Redeem("R" + (800001 + redeems.size()), uid, f, count);
            f[4] = (int) f[4] - count;
            m.score -= r.points();
            m.record("兑换" + f[1], 2, r.points());
            redeems.add(0, r);
            return r;
        }

        /** The coupon order, or null. */
        public synchronized Redeem redeemOrder(String id) {
            for (Redeem r : redeems) {
                if (r.id.equals(id)) return r;
            }
            return null;
        }

        PointsState() {
            offers.add(new Object[]{"31001", "外卖5元无门槛券", 50, "5", 20, 1});
            offers.add(new Object[]{"31002", "超市满30减10券", 200, "10", 0, 1});
            offers.add(new Object[]{"G2001", "校园定制帆布袋", 300, "39", 8, 2});
            offers.add(new Object[]{"G2002", "蟠桃手账本", 100, "15", 5, 2});
        }

        /** The mall's goods (the offers of type 2) by gdCode, or null. */
        synchronized Object[] goods(String id) {
            for (Object[] f : offers) {
                if ((int) f[5] == 2 && f[0].equals(id)) return f;
            }
            return null;
        }

        /** The platform sets the pieces of a mall goods left (sold elsewhere, restocked). */
        public synchronized void stock(String gdCode, int left) {
            goods(gdCode)[4] = left;
        }

        /** The exchange order, or null. */
        public synchronized Exchange exchange(String id) {
            for (Exchange e : exchanges) {
                if (e.id.equals(id)) return e;
            }
            return null;
        }

        /**
         * The platform ships a waiting exchange order (status 5 to 7) with the carrier and its
         * waybill number; the mall's logistics page shows them.
         */
        public synchronized void ship(String orderId, String company, String waybill) {
            Exchange e = exchange(orderId);
            if (e == null || e.status != 5) throw new IllegalStateException("no waiting exchange " + orderId);
            e.status = 7;
            e.company = company;
            e.waybill = waybill;
            e.sendTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            e.tracks.add(0, new String[]{"已发货，" + company + "揽收", e.sendTime});
        }

        /** The member of an account, made with its welcome gift on first use. */
        public synchronized Member member(String uid) {
            Member m = members.get(uid);
            if (m == null) {
                m = new Member(nextId++);
                m.gain(120, "新人礼包");
                members.put(uid, m);
            }
            return m;
        }
    }

    private static final Map<State, PointsState> STATES = Collections.synchronizedMap(new WeakHashMap<State, PointsState>());

    /** This part's data of a server (tests read and change it). */
    public static PointsState of(State state) {
        synchronized (STATES) {
            PointsState p = STATES.get(state);
            if (p == null) {
                p = new PointsState();
                STATES.put(state, p);
            }
            return p;
        }
    }

    private static Member member(Call call) throws Reply.ApiError {
        return of(call.state()).member(call.requireUser().uid);
    }

    @Override
    public void register(Routes routes) {
        registerHall(routes);
        registerMall(routes);
        registerLevels(routes);
        registerCoins(routes);
    }

    // ----- the points hall

    private void registerHall(Routes routes) {
        routes.on("/AccumulatePointScoreSign", call -> {
            int reward = signIn(member(call));
            JsonObject o = new JsonObject();
            o.addProperty("msg", "签到成功，获得" + reward + "蟠桃");
            o.addProperty("img", "");
            return o;
        });
        routes.on("/AccumulatePointScore", call -> {
            Member m = member(call);
            JsonObject o = new JsonObject();
            o.addProperty("score", String.valueOf(m.score));
            o.addProperty("sign_status", m.signedToday() ? 1 : 0);
            o.addProperty("level_id", m.level());
            o.addProperty("title", "我的蟠桃");
            o.addProperty("des", "已连续签到" + (m.signedToday() ? m.streak : 0) + "天");
            o.addProperty("icon", "");
            return o;
        });
        routes.on("/AccumulatePointSignList", call -> {
            Member m = member(call);
            int done = m.signedToday() || LocalDate.now().minusDays(1).equals(m.lastSign) ? m.streak % 7 : 0;
            if (m.signedToday() && done == 0) done = 7;
            int today = m.signedToday() ? done - 1 : done;
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("img", "");
                d.addProperty("tips", i < done ? "已签" : "+" + (i == 6 ? 20 : 5));
                d.addProperty("textColor", i < done ? "#9B9B9B" : "#FF8A00");
                d.addProperty("isTodaySign", i == today ? 1 : 0);
                days.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", "已连续签到" + done + "天");
            o.addProperty("subscribed", m.subscribed);
            o.add("signList", days);
            return o;
        });
        routes.on("/AccumulatePointSubscribed", call -> {
            member(call).subscribed = "1".equals(call.need("subscribed")) ? 1 : 0;
            return "1";
        });
        routes.on("/AccumulatePointEventListNew", call -> {
            Member m = member(call);
            JsonObject o = new JsonObject();
            o.add("rookieTaskList", tasks("新手任务", "完成即得蟠桃",
                    task(1, "完善个人资料", 20, false, "8006")));
            o.add("dailyTaskList", tasks("每日任务", "每天都能做",
                    task(2, "每日签到", 5, m.signedToday(), ""),
                    task(3, "下一单外卖", 10, false, "1001")));
            return o;
        });
        routes.on("/AccumulatePointCouponList", call -> offers(of(call.state()), member(call), 1));
        routes.on("/AccumulatePointGoodsList", call -> offers(of(call.state()), member(call), 2));
        routes.on("/AccumulatePointScoreDetail", call -> ProfilePart.page(call, member(call).records));
        routes.on("/AccumulatePointExchangeList", call -> {
            String uid = call.requireUser().uid;
            List<JsonObject> rows = new ArrayList<>();
            PointsState p = of(call.state());
            synchronized (p) {
                for (Redeem r : p.redeems) {
                    if (!r.uid.equals(uid)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("orderId", r.id);
                    o.addProperty("type", 1);
                    o.addProperty("goodsPic", "");
                    o.addProperty("goodsName", (String) r.coupon[1]);
                    o.addProperty("createdAt", r.created);
                    o.addProperty("integralAndPayAmount", r.points() + "蟠桃");
                    rows.add(o);
                }
            }
            return ProfilePart.page(call, rows);
        });
        routes.on("/api/redeem/goodsDetail", call -> {
            // A coupon order of the user (MyCouponOrderBean).
            String uid = call.requireUser().uid;
            Redeem r = of(call.state()).redeemOrder(call.need("order_id"));
            if (r == null || !r.uid.equals(uid)) throw Reply.fail("订单不存在");
            JsonObject o = new JsonObject();
            o.addProperty("order_id", r.id);
            o.addProperty("goods_name", (String) r.coupon[1]);
            o.addProperty("goods_detail", "全场通用，面额" + r.coupon[3] + "元");
            o.addProperty("goods_pic", "");
            o.addProperty("num", r.count);
            o.addProperty("score_redeem_type", 1);
            o.addProperty("score_redeem", r.points());
            o.addProperty("extra_fee", 0);
            o.addProperty("pay_status", 1);
            o.addProperty("status", 1);
            o.addProperty("created_at", r.created);
            o.addProperty("brand_name", "蟠桃大厅");
            return o;
        });
    }

    /** Checks the member in for today: 5 points, 20 on the seventh day in a row; once a day. */
    private static int signIn(Member m) throws Reply.ApiError {
        synchronized (m) {
            if (m.signedToday()) throw Reply.fail("今天已经签到过了，明天再来吧");
            m.streak = LocalDate.now().minusDays(1).equals(m.lastSign) ? m.streak % 7 + 1 : 1;
            m.lastSign = LocalDate.now();
            int reward = m.streak == 7 ? 20 : 5;
            m.gain(reward, "每日签到");
            return reward;
        }
    }

    // ----- the points mall (the older 蟠桃大厅, code 1011)

    /** A mall goods as the list and the detail read it (PointGoods, PointsGoodsDetail). */
    private static JsonObject mallGoods(Call call, Object[] f) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", (String) f[0]);
        o.addProperty("title", (String) f[1]);
        o.addProperty("price", (int) f[2]);
        o.addProperty("points", (int) f[2]);
        o.addProperty("stock_num", (int) f[4]);
        o.addProperty("stock_status", (int) f[4] > 0 ? 1 : 0);
        o.addProperty("price_unit", "件");
        o.addProperty("offline_price", (String) f[3]);
        o.addProperty("keyword", "实物");
        o.addProperty("intro", "市场价" + f[3] + "元");
        o.addProperty("title_image_path", "");
        JsonArray pictures = new JsonArray();
        pictures.add(call.state().fileUrl("points_" + f[0] + ".png"));
        o.add("thumbnails", pictures);
        return o;
    }

    private static int sold(PointsState p, Object[] f) {
        int n = 0;
        synchronized (p) {
            for (Exchange e : p.exchanges) {
                if (e.goods == f) n += e.total;
            }
        }
        return n;
    }

    /** The goods and count of a preview or order, checked against the stock and the points. */
    private static Object[] exchangeable(Call call, Member m) throws Reply.ApiError {
        Object[] f = of(call.state()).goods(call.need("goods_id"));
        if (f == null) throw Reply.fail("商品不存在");
        int total = Integer.parseInt(call.need("total"));
        if (total < 1) throw Reply.fail("数量必须大于0");
        if (total > (int) f[4]) throw Reply.fail("库存不足");
        if (m.score < (int) f[2] * total) throw Reply.fail("蟠桃不足");
        return f;
    }

    /** An exchange order as the order list reads it (ExchangeResponse). */
    private static JsonObject exchangeRow(Exchange e) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", e.id);
        o.addProperty("title", (String) e.goods[1]);
        o.addProperty("titleImagePath", "");
        o.addProperty("buyNum", "x" + e.total);
        o.addProperty("total", String.valueOf(e.points()));
        o.addProperty("goodsAmount", String.valueOf(e.goods[2]));
        o.addProperty("status", e.status);
        o.addProperty("createTime", e.created);
        return o;
    }

    /** An exchange order as its detail page reads it (ExchangeDetail). */
    private static JsonObject exchangeDetail(Exchange e) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", e.id);
        o.addProperty("title", (String) e.goods[1]);
        o.addProperty("intro", "市场价" + e.goods[3] + "元");
        o.addProperty("keyword", "实物");
        o.addProperty("title_image_path", "");
        o.addProperty("title_image_id", "");
        o.addProperty("buy_num", String.valueOf(e.total));
        o.addProperty("goods_points", (int) e.goods[2]);
        o.addProperty("points_total", String.valueOf(e.points()));
        o.addProperty("order_status", e.status);
        o.addProperty("address_id", "");
        o.addProperty("addressee", e.addressee);
        o.addProperty("tel", e.tel);
        o.addProperty("address", e.address);
        o.addProperty("remark", e.remark);
        o.addProperty("logistics_company", e.company);
        o.addProperty("send_time", e.sendTime);
        return o;
    }

    /** The caller's own exchange order of the request's order_id. */
    private static Exchange ownExchange(Call call) throws Reply.ApiError {
        Exchange e = of(call.state()).exchange(call.need("order_id"));
        if (e == null || !e.uid.equals(call.requireUser().uid)) throw Reply.fail("订单不存在");
        return e;
    }

    /**
     * The points mall: URL_POINTS_GOODS_LIST and URL_POINTS_GOODS_DETAIL (the hall's goods, type
     * 2, one page), USER_GETPOINT (the balance), USER_CHECKINSTATUS and USER_CHECKIN (the hall's
     * daily check-in), URL_POINTS_PREVIEW and POINTMALL_CREATEORDER (an exchange for the points,
     * within the stock, sent to the address given; the points and the stock are taken),
     * POINTMALL_EXCHAGE_DETAIL, EXCHANGE_ORDER_LIST, EXCHANGE_ORDER_CONFIRM (a shipped order
     * received) and POINTMALL_LOGISTICSINFO (a shipped order's track; PointsState.ship).
     */
    private void registerMall(Routes routes) {
        routes.on("/URL_POINTS_GOODS_LIST", call -> {
            JsonArray a = new JsonArray();
            if (!"1".equals(call.param("page", "1"))) return a;
            PointsState p = of(call.state());
            synchronized (p) {
                for (Object[] f : p.offers) {
                    if ((int) f[5] == 2) a.add(mallGoods(call, f));
                }
            }
            return a;
        });
        routes.on("/URL_POINTS_GOODS_DETAIL", call -> {
            PointsState p = of(call.state());
            Object[] f = p.goods(call.need("goods_id"));
            if (f == null) throw Reply.fail("商品不存在");
            JsonObject o = mallGoods(call, f);
            o.addProperty("sales_vol", sold(p, f));
            o.addProperty("boss_say", "好物限量，先兑先得");
            o.addProperty("format", "<p>" + f[1] + "</p>");
            o.addProperty("content", "<p>" + f[1] + "</p>");
            o.addProperty("have_video", 0);
            return o;
        });
        routes.on("/USER_GETPOINT", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("curr", member(call).score);
            return o;
        });
        routes.on("/USER_CHECKINSTATUS", call -> {
            Member m = member(call);
            JsonObject o = new JsonObject();
            o.addProperty("today_check", m.signedToday() ? 1 : 0);
            o.addProperty("last_check_date", m.lastSign == null ? "" : m.lastSign.toString());
            o.addProperty("last_check_time", "");
            o.addProperty("last_check_days", String.valueOf(m.lastSign == null ? 0 : m.streak));
            return o;
        });
        routes.on("/USER_CHECKIN", call -> {
            State.Account a = call.requireUser();
            Member m = of(call.state()).member(a.uid);
            int reward = signIn(m);
            JsonObject o = new JsonObject();
            o.addProperty("uid", a.uid);
            o.addProperty("check_date", LocalDate.now().toString());
            o.addProperty("check_time", "");
            o.addProperty("continuous_day", m.streak);
            o.addProperty("point", reward);
            return o;
        });
        routes.on("/URL_POINTS_PREVIEW", call -> {
            Object[] f = exchangeable(call, member(call));
            int total = Integer.parseInt(call.need("total"));
            JsonObject o = new JsonObject();
            o.addProperty("goods_id", (String) f[0]);
            o.addProperty("info_basic_id", (String) f[0]);
            o.addProperty("title", (String) f[1]);
            o.addProperty("intro", "市场价" + f[3] + "元");
            o.addProperty("title_image_path", "");
            o.addProperty("total", total);
            o.addProperty("goods_points", (int) f[2]);
            o.addProperty("points_total", (int) f[2] * total);
            o.addProperty("points_num", String.valueOf((int) f[2] * total));
            o.addProperty("shipping_method", "快递配送");
            return o;
        });
        routes.on("/POINTMALL_CREATEORDER", call -> {
            State.Account a = call.requireUser();
            PointsState p = of(call.state());
            Member m = p.member(a.uid);
            String addressee = call.param("addressee");
            String tel = call.param("tel");
            if (addressee == null || tel == null || call.param("address") == null) throw Reply.fail("请选择收货地址");
            Exchange e;
            synchronized (p) {
                synchronized (m) {
                    Object[] f = exchangeable(call, m);
                    int total = Integer.parseInt(call.need("total"));
                    e = new Exchange("PM" + (700001 + p.exchanges.size()), a.uid, f, total, addressee, tel,
                            call.param("school_building", "") + call.param("address"), call.param("remark", ""));
                    f[4] = (int) f[4] - total;
                    m.score -= e.points();
                    m.record("兑换" + f[1], 2, e.points());
                    p.exchanges.add(0, e);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderId", e.id);
            return o;
        });
        routes.on("/POINTMALL_EXCHAGE_DETAIL", call -> exchangeDetail(ownExchange(call)));
        routes.on("/EXCHANGE_ORDER_LIST", call -> {
            String uid = call.requireUser().uid;
            JsonArray a = new JsonArray();
            if (!"1".equals(call.param("page", "1"))) return a;
            PointsState p = of(call.state());
            synchronized (p) {
                for (Exchange e : p.exchanges) {
                    if (e.uid.equals(uid)) a.add(exchangeRow(e));
                }
            }
            return a;
        });
        routes.on("/EXCHANGE_ORDER_CONFIRM", call -> {
            Exchange e = ownExchange(call);
            synchronized (of(call.state())) {
                if (e.status != 7) throw Reply.fail(e.status == 5 ? "订单还未发货" : "订单已确认收货");
                e.status = 8;
                e.tracks.add(0, new String[]{"已签收", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')});
            }
            return "";
        });
        routes.on("/POINTMALL_LOGISTICSINFO", call -> {
            Exchange e = ownExchange(call);
            if (e.status == 5) throw Reply.fail("订单还未发货");
            JsonObject o = new JsonObject();
            o.addProperty("status", e.status == 8 ? "已签收" : "运输中");
            o.addProperty("companyName", e.company);
            o.addProperty("telephone", "95311");
            o.addProperty("waybill", e.waybill);
            JsonArray list = new JsonArray();
            synchronized (of(call.state())) {
                for (String[] t : e.tracks) {
                    JsonObject r = new JsonObject();
                    r.addProperty("context", t[0]);
                    r.addProperty("time", t[1]);
                    list.add(r);
                }
            }
            o.add("list", list);
            return o;
        });
    }

    private static JsonObject task(int id, String title, int score, boolean done, String jumpType) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("icon", "");
        t.addProperty("title", title);
        t.addProperty("score", score);
        t.addProperty("des", "完成可得" + score + "蟠桃");
        t.addProperty("completeStatus", done ? 2 : 1);
        t.addProperty("jumpType", jumpType);
        t.addProperty("jumpTarget", "");
        return t;
    }

    private static JsonObject tasks(String title, String tips, JsonObject... list) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("tips", tips);
        JsonArray a = new JsonArray();
        for (JsonObject t : list) a.add(t);
        o.add("list", a);
        return o;
    }

    private static JsonArray offers(PointsState p, Member m, int type) {
        JsonArray a = new JsonArray();
        for (Object[] f : p.offers) {
            if ((int) f[5] != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gdCode", (String) f[0]);
            o.addProperty("goodsName", (String) f[1]);
            o.addProperty("score", (int) f[2]);
            o.addProperty("scoreAndPrice", f[2] + "蟠桃");
            o.addProperty("amount", (String) f[3]);
            o.addProperty("goodsPrice", (String) f[3]);
            o.addProperty("num", (int) f[4]);
            o.addProperty("numStr", String.valueOf(f[4]));
            o.addProperty("isChange", m.score >= (int) f[2] ? 1 : 0);
            o.addProperty("redeemType", 0);
            o.addProperty("type", type);
            o.addProperty("goodsPic", "");
            o.addProperty("description", "全场通用");
            a.add(o);
        }
        return a;
    }

    // ----- membership levels

    private void registerLevels(Routes routes) {
        routes.on("/UserVipList", call -> {
            Member m = member(call);
            JsonArray a = new JsonArray();
            for (int i = 0; i < LEVEL_NAMES.length; i++) {
                int vipId = i + 1;
                JsonObject o = new JsonObject();
                o.addProperty("vip_id", vipId);
                o.addProperty("vip_name", LEVEL_NAMES[i]);
                o.addProperty("status", vipId < m.level() ? 1 : vipId == m.level() ? 2 : 3);
                o.addProperty("vipDesc", vipId == m.level() ? "成长值" + m.growth
                        + (vipId < LEVEL_GROWTH.length ? "，再得" + (LEVEL_GROWTH[vipId] - m.growth) + "升级" : "")
                        : "成长值达到" + LEVEL_GROWTH[i] + "可享");
                o.addProperty("validity_des", "等级按近一年成长值计算");
                o.addProperty("icon", "");
                o.addProperty("vip_pic", "");
                JsonArray rights = new JsonArray();
                rights.add(right("签到加倍", "签到蟠桃x" + vipId));
                if (vipId >= 2) rights.add(right("专属券", "每月" + (vipId - 1) + "张外卖券"));
                if (vipId >= 4) rights.add(right("专属客服", "优先处理"));
                o.add("rights", rights);
                a.add(o);
            }
            return a;
        });
        routes.on("/UserVipRecordList", call -> {
            // Growth-value records: the member's gains, by month (newest first), with each month's sum.
            Member m = member(call);
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject r : m.records) {
                if (r.get("symbol").getAsInt() != 1) continue;
                String date = r.get("createdAt").getAsString();
                JsonObject month = months.computeIfAbsent(date.substring(0, 7), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("month", k);
                    o.addProperty("point", 0);
                    o.add("list", new JsonArray());
                    return o;
                });
                int points = r.get("score").getAsInt();
                month.addProperty("point", month.get("point").getAsInt() + points);
                JsonObject o = new JsonObject();
                o.addProperty("remark", r.get("scoreEventNameShow").getAsString());
                o.addProperty("point", "+" + points);
                o.addProperty("createdAt", date);
                o.addProperty("status", 1);
                month.getAsJsonArray("list").add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", "签到、下单、做任务得到的蟠桃都计入成长值");
            data.addProperty("point", String.valueOf(m.growth));
            JsonArray list = new JsonArray();
            for (JsonObject month : months.values()) list.add(month);
            data.add("list", list);
            return data;
        });
        routes.on("/UserVipQAList", call -> {
            JsonArray a = new JsonArray();
            JsonObject q = new JsonObject();
            q.addProperty("problem", "成长值怎么获得？");
            q.addProperty("answer", "签到、下单、做任务得到的蟠桃都计入成长值");
            a.add(q);
            return a;
        });
    }

    private static JsonObject right(String title, String subTitle) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("subTitle", subTitle);
        o.addProperty("icon", "");
        return o;
    }

    // ----- coins

    private void registerCoins(Routes routes) {
        routes.on("/CoinAccount", call -> {
            Member m = coinOwner(call);
            JsonObject o = new JsonObject();
            o.addProperty("id", m.coinId);
            o.addProperty("status", m.coinPassword == null ? 0 : 1);
            o.addProperty("balance", m.coins);
            return o;
        });
        routes.on("/CoinSetPwd", call -> {
            Member m = coinOwner(call);
            String pwd = call.need("newPasswd");
            if (!pwd.matches("\\d{6}")) throw Reply.fail("支付密码须为6位数字");
            synchronized (m) {
                if (m.coinPassword != null && !m.coinPassword.equals(call.param("oldPasswd"))) {
                    throw Reply.fail("原密码错误");
                }
                m.coinPassword = pwd;
            }
            return 1;
        });
        routes.on("/CoinRecord", call -> ProfilePart.page(call, coinOwner(call).coinRecords));
        routes.on("/ALYCoinPayUrl", call -> {
            // Pays an open order with coins (pay way 11): the account's pay password, a balance
            // that covers the amount.
            PointsState p = of(call.state());
            long coinId = Long.parseLong(call.need("coinId"));
            Member m = null;
            String uid = null;
            synchronized (p) {
                for (Map.Entry<String, Member> e : p.members.entrySet()) {
                    if (e.getValue().coinId == coinId) {
                        uid = e.getKey();
                        m = e.getValue();
                    }
                }
            }
            if (m == null) throw Reply.fail("账户不存在");
            MoneyPart.MoneyState money = MoneyPart.of(call.state());
            MoneyPart.PayOrder order = money.payable(call.need("orderCode"));
            if (!order.uid.equals(uid)) throw Reply.fail("订单不存在");
            synchronized (m) {
                if (m.coinPassword == null) throw Reply.fail("您尚未设置支付密码，请设置支付密码");
                if (!m.coinPassword.equals(call.param("verifyCode"))) throw Reply.fail("支付密码错误");
                if (m.coins.compareTo(order.amount) < 0) throw Reply.fail("西游币余额不足");
                m.coins = m.coins.subtract(order.amount);
                m.coinRecord(order.subject, 2, order.amount);
            }
            money.markPaid(order, 11);
            return call.need("sysCode");
        });
        routes.on("/CoinRechargeAlipayOrder", call -> recharge(call, 5));
        routes.on("/CoinRechargeWeChatOrder", call -> recharge(call, 3));
    }

    /** The member a coin address names: the uid after the route (these requests carry no token). */
    private static Member coinOwner(Call call) throws Reply.ApiError {
        State.Account a = call.state().account(call.arg(0));
        if (a == null) throw Reply.fail("账户不存在");
        return of(call.state()).member(a.uid);
    }

    private static JsonObject recharge(Call call, int payType) throws Reply.ApiError {
        State.Account a = call.requireUser();
        final Member m = of(call.state()).member(a.uid);
        final BigDecimal amount = new BigDecimal(call.need("order_cash"));
        if (amount.signum() <= 0) throw Reply.fail("充值金额有误");
        MoneyPart.MoneyState money = MoneyPart.of(call.state());
        String orderId = "CR" + System.currentTimeMillis() + m.coinId;
        money.open(a.uid, orderId, amount.toPlainString(), "西游币充值", () -> {
            synchronized (m) {
                m.coins = m.coins.add(amount);
                m.coinRecord("充值", 1, amount);
            }
        });
        return money.charge(orderId, payType);
    }
}
