// Stand-in for the app's backend: the in-app mall (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The mall's home: its tabs (/pub/pub/home/tab), a tab's blocks (the same path with tab_id: the 活动
 * tab's entries to 今日热销 (/pub/pub/special/goods), the flash sale's slots and their goods
 * (/pub/pub/home/limitLabel, limitDetail) and the rankings (/pub/pub/home/rankLabel, rankDetail: best
 * sellers by what paid orders bought, most saved)) and a tab's goods (/pub/pub/home/goods, all on one page); a goods' detail; the cart (count, lines,
 * changes by delta or to a count); orders (preview, create, list, detail, cancel): a new order waits for
 * pay (1001) with a pay order at MoneyPart's cashier, whose notice makes it paid (2001). Wheat ears
 * (/myshop/coin/user/account, records): a paid order earns its whole yuan, in transit until done. Tabs and
 * goods start from a small seed; addresses are the user's (saved, listed and removed from the address
 * pages; tests add them with addAddress), their regions from the district list (MoneyPart's regions).
 * The wallet (JavaWalletService, amounts in fen): the commission settled to a user's shop, less
 * what was withdrawn to the bound Alipay account with the cash password (set, changed, or found
 * again with a text code); a withdrawal waits for review (1) in the records; the expired balance is
 * withdrawn whole; 资金明细 (/user/profit/overview). The identity form (/uc/pub/member/auth) is kept
 * for the platform's check; that check, member levels, settlements and expiries are the
 * platform's (tests set them). The account info's edits (/uc/pub/member/modify) are read back by
 * /uc/pub/member/info. RecommendGoods: goods in stock the user has not ordered. A paid order is
 * shipped by the platform (a test's call, {@link Store#ship}: 3001 with its tracking), received by
 * its user (6001); a cancelled one is deleted; the 我的 tab counts orders by status and open
 * after-sales. An after-sale of a paid order's goods line (/myshop/afterSale/*) waits for the
 * platform, whose answer is a test's call ({@link Store#answer}: refunded, or for shipped goods
 * the return address first, or closed); its user takes it back, gives the parcel sent back, or
 * says the delivery will be refused. Member tasks and the help activity (one list): taken, their
 * events counted (a goods shared from its share card by the user; what friends do by the
 * platform, {@link Store#countTask}), their reward (a free membership) asked for and taken. The
 * shop's commissions (the platform's, {@link Wallet#earn}, {@link Wallet#settle}): 已结算/未结算收入,
 * 订单收益 and a customer's order. The VIP gift packs, the mall's texts by type, the avatars and
 * backgrounds to pick from. The points hall's coupons (PointsPart) are goods here too: their
 * detail by their code, their preview and order with sysCode 10003 paid with points only.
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

    /** A goods of the mall (one sku, code gdCode * 10 + 1): its code, tab, name, prices (yuan) and stock. */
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

        long skuCode() {
            return gdCode * 10 + 1;
        }
    }

    /** An order of one user: its goods lines [goods, count], amount, address and status. */
    public static class Order {
        public final String orderId;
        public final String uid;
        public final List<Object[]> lines = new ArrayList<>();
        public BigDecimal amount = BigDecimal.ZERO;
        public JsonObject address;
        public int status = 1001;
        final long createdAt = System.currentTimeMillis();
        /** Set once the platform ships it: carrier, waybill, tracking steps (text, time) oldest first. */
        String company, waybill;
        final List<String[]> tracks = new ArrayList<>();

        Order(String orderId, String uid) {
            this.orderId = orderId;
            this.uid = uid;
        }
    }

    /**
     * An after-sale of one goods line of an order. Status as its page reads it: 1 waiting for the
     * platform, 201 agreed and the goods to be sent back, 2 closed, 3 refunded.
     */
    public static class AfterSale {
        public final long id;
        public final String orderId;
        public final long skuCode;
        public final int count;
        public final int reason;
        public final String content;
        public int status = 1;
        /** The parcel sent back: carrier and waybill; and whether the user refused the delivery. */
        public String returnCompany, returnWaybill;
        public boolean refused;
        /** The steps shown on its page, newest first: title, message, time. */
        final List<String[]> audits = new ArrayList<>();
        final long createdAt = System.currentTimeMillis();

        AfterSale(long id, String orderId, long skuCode, int count, int reason, String content) {
            this.id = id;
            this.orderId = orderId;
            this.skuCode = skuCode;
            this.count = count;
            this.reason = reason;
            this.content = content;
        }

        void step(String title, String message) {
            audits.add(0, new String[]{title, message, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())});
        }

        boolean open() {
            return status == 1 || status == 201;
        }
    }

    /** A withdrawal: its id, amount (fen), time and status (1 waiting for review). */
    public static class Withdrawal {
        public final long id;
        public final long amount;
        public int status = 1;
        /** A withdrawal of the expired balance. */
        public boolean expired;
        final long createdAt = System.currentTimeMillis();

        Withdrawal(long id, long amount) {
            this.id = id;
            this.amount = amount;
        }
    }

    /**
     * A commission the platform records for a user's shop (tests call {@link Wallet#earn}): the
     * order of a buyer it came from, the goods bought, the commission (fen) and its state: 101 not
     * settled, 201 settled (once the buyer received the goods), 301 refunded.
     */
    public static class Income {
        public final String orderId;
        public final String buyerUid;
        public final Goods goods;
        public final int count;
        public final long amount;
        public int status = 101;
        final long createdAt = System.currentTimeMillis();
        long finishedAt;

        Income(String orderId, String buyerUid, Goods goods, int count, long amount) {
            this.orderId = orderId;
            this.buyerUid = buyerUid;
            this.goods = goods;
            this.count = count;
            this.amount = amount;
        }
    }

    /** A user's mall wallet. */
    public static class Wallet {
        /** The commissions recorded for the user's shop, oldest first. */
        public final List<Income> incomes = new ArrayList<>();

        /** The platform records a commission from a buyer's (an account's) order, not yet settled. */
        public synchronized Income earn(String orderId, String buyerUid, Goods goods, int count, long amount) {
            Income i = new Income(orderId, buyerUid, goods, count, amount);
            incomes.add(i);
            unsettled += amount;
            return i;
        }

        /** The platform settles a commission once its buyer received the goods: it joins the settled commission. False unless unsettled. */
        public synchronized boolean settle(String orderId) {
            for (Income i : incomes) {
                if (!i.orderId.equals(orderId) || i.status != 101) continue;
                i.status = 201;
                i.finishedAt = System.currentTimeMillis();
                unsettled -= i.amount;
                commission += i.amount;
                return true;
            }
            return false;
        }

        /** Commission settled to the user's shop, in fen (the platform settles it; tests set it). */
        public long commission;
        /** Commission not yet settled, and the balance left past its deadline (fen; the platform's, tests set them). */
        public long unsettled;
        public long expiredBalance;
        /** An identity sent for the platform's check: {name, ID number}, or null. */
        public String[] pendingIdentity;
        /** The identity that passed the platform's check (tests set it), or null. */
        public String realName;
        public String certNo;
        public String password;
        public String alipay;
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        /** Call tokens a password check gave, by the api they allow (used once). */
        final Map<String, String> apiTokens = new LinkedHashMap<>();

        /** 1 no identity yet, 5 no cash password yet, 4 ready. */
        int status() {
            return realName == null ? 1 : password == null ? 5 : 4;
        }

        public synchronized long balance() {
            long left = commission;
            for (Withdrawal w : withdrawals) left -= w.expired ? 0 : w.amount;
            return left;
        }

        /** The expired balance not yet withdrawn. */
        public synchronized long expiredLeft() {
            long left = expiredBalance;
            for (Withdrawal w : withdrawals) left -= w.expired ? w.amount : 0;
            return left;
        }
    }

    public static class Store {
        /** Member levels by user: 1 (default) none, 2 paid VIP, 3 free VIP. */
        public final Map<String, String> levels = new LinkedHashMap<>();
        public final Map<String, Wallet> wallets = new LinkedHashMap<>();
        public final Map<String, String> tabs = new LinkedHashMap<>();
        public final List<Goods> goods = new ArrayList<>();
        /** Cart lines by user: sku code to count. */
        public final Map<String, Map<Long, Integer>> carts = new LinkedHashMap<>();
        public final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** What each user gave on the account info page: birth and region (UserInfoBean's keys). */
        public final Map<String, JsonObject> memberInfos = new LinkedHashMap<>();
        /** What each user gave their own shop (the shop is under the user's uid): shop_name, intro, background. */
        public final Map<String, Map<String, String>> shopInfos = new LinkedHashMap<>();
        /** The goods each user's own shop sells, by user. */
        public final Map<String, List<Long>> shopGoods = new LinkedHashMap<>();
        /** The tasks each user took (TaskBean.received: absent -1 to take, 2 taken and in progress). */
        public final Map<String, Map<Long, Integer>> tasks = new LinkedHashMap<>();
        /** How often each task's event happened for each user since it was taken. */
        public final Map<String, Map<Long, Integer>> taskDone = new LinkedHashMap<>();

        /**
         * One event of a task (or the help activity, 3001) a user took and is doing: the user's own
         * share of a goods (1003), or what only others do, which the platform counts (tests call
         * it): a friend opening VIP through the invitation (1001), a friend opening the shared VIP
         * page (1002), a friend's help (3001). Once done its reward waits (3). False unless in progress.
         */
        public synchronized boolean countTask(String uid, long taskId) {
            Map<Long, Integer> mine = tasks.get(uid);
            if (mine == null || !Integer.valueOf(2).equals(mine.get(taskId))) return false;
            int done = taskDone.computeIfAbsent(uid, k -> new LinkedHashMap<>()).merge(taskId, 1, Integer::sum);
            int times = taskId == (Long) HELP[0] ? (Integer) HELP[5] : 0;
            for (Object[] t : TASKS) if ((Long) t[0] == taskId) times = (Integer) t[5];
            if (done >= times) mine.put(taskId, 3);
            return true;
        }
        private long nextId = 1;

        /** The home's flash sale (its one sale LIMIT_ID): slots by start time, each with its goods. */
        public static final String LIMIT_ID = "1";

        public static class Slot {
            public final String id, startTime;
            public boolean onSale;
            public final List<Long> goods = new ArrayList<>();

            Slot(String id, String startTime, boolean onSale, Long... goods) {
                this.id = id;
                this.startTime = startTime;
                this.onSale = onSale;
                this.goods.addAll(java.util.Arrays.asList(goods));
            }
        }

        public final List<Slot> slots = new ArrayList<>();

        /** The home's tab of promotions: its blocks lead to them, it has no goods of its own. */
        public static final String PROMOTION_TAB = "3";

        Store() {
            slots.add(new Slot("101", "10:00", true, 20002L, 20003L));
            slots.add(new Slot("102", "20:00", false, 20001L));
            tabs.put("1", "精选");
            tabs.put("2", "零食");
            tabs.put(PROMOTION_TAB, "活动");
            goods.add(new Goods(20001, "1", "蓝牙耳机", "99.00", "159.00", 30));
            goods.add(new Goods(20002, "1", "保温杯 500ml", "39.90", "69.00", 50));
            goods.add(new Goods(20003, "2", "坚果礼盒", "59.00", "88.00", 20));
            gifts.add(new Goods(29001, "gift", "会员大礼包（护肤套装）", "399.00", "599.00", 100));
        }

        /** The VIP gift packs (会员礼包): goods sold apart from the home's tabs. */
        public final List<Goods> gifts = new ArrayList<>();

        synchronized Goods goods(long code) {
            for (Goods g : goods) if (g.gdCode == code || g.skuCode() == code) return g;
            for (Goods g : gifts) if (g.gdCode == code || g.skuCode() == code) return g;
            return null;
        }

        synchronized Map<Long, Integer> cart(String uid) {
            Map<Long, Integer> cart = carts.get(uid);
            if (cart == null) carts.put(uid, cart = new LinkedHashMap<>());
            return cart;
        }

        /** Adds an address of the user (the first is the default); its id. */
        public synchronized long addAddress(String uid, String addressee, String phone, String area, String detail) {
            List<JsonObject> list = addresses.computeIfAbsent(uid, k -> new ArrayList<>());
            long id = nextId++;
            JsonObject a = new JsonObject();
            a.addProperty("addressId", id);
            a.addProperty("addressee", addressee);
            a.addProperty("phone", phone);
            a.addProperty("provinceCityDistrict", area);
            a.addProperty("detail", detail);
            a.addProperty("fullAddress", area + detail);
            a.addProperty("isDefault", list.isEmpty());
            list.add(a);
            return id;
        }

        synchronized JsonObject address(String uid, String id) {
            List<JsonObject> list = addresses.get(uid);
            if (list == null) return null;
            for (JsonObject a : list) {
                if (id == null ? a.get("isDefault").getAsBoolean() : id.equals(a.get("addressId").getAsString())) return a;
            }
            return null;
        }

        public synchronized Wallet wallet(String uid) {
            return wallets.computeIfAbsent(uid, k -> new Wallet());
        }

        public synchronized Order order(String orderId) {
            for (Order o : orders) if (o.orderId.equals(orderId)) return o;
            return null;
        }

        public final List<AfterSale> afterSales = new ArrayList<>();

        /** The latest after-sale of an order's goods line, or null. */
        synchronized AfterSale afterSale(String orderId, long skuCode) {
            AfterSale last = null;
            for (AfterSale a : afterSales) if (a.orderId.equals(orderId) && a.skuCode == skuCode) last = a;
            return last;
        }

        public synchronized AfterSale afterSale(long id) {
            for (AfterSale a : afterSales) if (a.id == id) return a;
            return null;
        }

        /**
         * The platform ships a paid order (tests call it): the carrier takes it with its waybill,
         * each step one line of its tracking. False unless the order waits for delivery.
         */
        public synchronized boolean ship(String orderId, String company, String waybill, String... steps) {
            Order o = order(orderId);
            if (o == null || o.status != 2001) return false;
            o.status = 3001;
            o.company = company;
            o.waybill = waybill;
            String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            for (String step : steps) o.tracks.add(new String[]{step, time});
            return true;
        }

        /** A further tracking step of a shipped parcel (tests call it). False unless it is shipped. */
        public synchronized boolean track(String orderId, String step) {
            Order o = order(orderId);
            if (o == null || o.waybill == null) return false;
            o.tracks.add(new String[]{step, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())});
            return true;
        }

        /**
         * The platform answers an after-sale waiting for it (tests call it). Agreed, the goods of an
         * order not yet shipped, or already sent back, are refunded; shipped goods are first to be
         * sent back to the platform's address. Refused, it closes. False unless it waits.
         */
        public synchronized boolean answer(long afterSaleId, boolean agree) {
            AfterSale a = afterSale(afterSaleId);
            if (a == null || a.status != 1) return false;
            Order o = order(a.orderId);
            if (!agree) {
                a.status = 2;
                a.step("售后关闭", "平台未同意您的售后申请");
            } else if (o.status == 2001 || a.returnWaybill != null || a.refused) {
                a.status = 3;
                a.step("退款成功", "¥" + refund(a) + " 已原路退回");
            } else {
                a.status = 201;
                a.step("平台已同意", "请将商品寄回平台的退货地址，并填写物流单号");
            }
            return true;
        }

        BigDecimal refund(AfterSale a) {
            Goods g = goods(a.skuCode);
            return new BigDecimal(g.salePrice).multiply(BigDecimal.valueOf(a.count));
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/pub/pub/home/tab", this::tab)
                .on("/pub/pub/home/goods", this::goods)
                .on("/goods/pub/goods/detail", this::detail)
                .on("/v1/public/cart/count", this::cartCount)
                .on("/v1/public/cart/modify", this::cartModify)
                .on("/v1/public/cart/myCart", this::myCart)
                .on("/myshop/precheck/order", call -> preview(call, false))
                .on("/myshop/add/order", call -> preview(call, true))
                .on("/myshop/order/list", this::orderList)
                .on("/myshop/order/detail", this::orderDetail)
                .on("/myshop/order/cancel", this::cancel)
                .on("/v1/public/gd/wheat/shop/gd/operation", this::shopOperation)
                .on("/uc/pub/member/info", this::memberInfo)
                .on("/uc/pub/member/modify", this::modifyMember)
                .on("/uc/pub/member/myAward", this::myAward)
                .on("/myshop/coin/user/account", this::wheatAccount)
                .on("/myshop/coin/user/records", this::wheatRecords)
                .on("/uc/pub/wallet/exchangeToken", call -> token(call))
                .on("/uc/pub/member/authInfo", this::authInfo)
                .on("/uc/pub/member/auth", this::submitIdentity)
                .on("/user/profit/overview", this::profit)
                .on("/smsj/v1/message/send_checkcode", this::sendCode)
                .on("/payment/v1/user", this::wallet)
                .on("/payment/v1/api", this::passwordCheck)
                .on("/pub/wallet/withdraw/rule", call -> rules())
                .on("/pub/wallet/withdraw/list", this::withdrawals)
                .on("/uc/pub/address/list", this::addressList)
                .on("/uc/pub/address/save", this::saveAddress)
                .on("/uc/pub/address/remove", this::removeAddress)
                .on("/v1/public/common/district/list", MyShopPart::districts)
                .on("/RecommendGoods", this::recommend)
                .on("/ts/pub/task/canJoinList", this::tasks)
                .on("/ts/pub/task/rule", this::taskRule)
                .on("/ts/pub/task/receive", this::receiveTask)
                .on("/myshop/order/counts", this::orderCounts)
                .on("/myshop/order/finish", this::finish)
                .on("/myshop/order/delete", this::deleteOrder)
                .on("/myshop/order/logistics/info", this::logistics)
                .on("/myshop/afterSale/apply", this::afterSaleForm)
                .on("/myshop/afterSale/save", this::applyAfterSale)
                .on("/myshop/afterSale/detail", this::afterSaleDetail)
                .on("/myshop/afterSale/list", this::afterSaleList)
                .on("/myshop/afterSale/user/handle", this::handleAfterSale)
                .on("/v1/private/common/express/company/list", call -> expressCompanies())
                .on("/pub/pub/config/get", this::config)
                .on("/pub/pub/version/getVersion", call -> new JsonObject())
                .on("/ad/app/v2/getList.do", call -> new JsonObject())
                .on("/v1/public/log/add", call -> null)
                .on("/v1/private/gd/category/tree", this::categoryTree)
                .on("/v1/public/gd/list/v2", call -> goodsPage(call, call.param("gdCategoryIdList", "").replaceAll("[\\[\\] ]", ""), null))
                .on("/v1/public/search/gd/v3", call -> goodsPage(call, null, call.param("name", "")))
                .on("/v1/public/search/gd/auto", this::searchWords)
                .on("/uc/pub/member/due", call -> {
                    call.requireUser();
                    // the reminder is for a membership near its end; no member of the stand-in has an end date
                    throw Reply.fail("会员未到期");
                })
                .on("/uc/pub/member/cancelDue", call -> {
                    call.requireUser();
                    return null;
                })
                .on("/uc/pub/address/setDefault", this::setDefaultAddress)
                .on("/mt/pub/shop/modify", this::modifyShop)
                .on("/pub/pub/home/limitLabel", this::limitLabel)
                .on("/pub/pub/home/limitDetail", this::limitDetail)
                .on("/pub/pub/home/rankLabel", this::rankLabel)
                .on("/pub/pub/home/rankDetail", this::rankDetail)
                .on("/pub/pub/special/goods", this::selling)
                .on("/ts/pub/award/doneawardinfo", this::taskReward)
                .on("/ts/pub/award/receive", this::receiveTaskReward)
                .on("/activity/pub/help/accept", this::acceptHelp)
                .on("/activity/pub/help/rule", this::helpRule)
                .on("/activity/pub/help/award", this::helpReward)
                .on("/activity/pub/help/acceptAward", this::acceptHelpReward)
                .on("/v1/public/gd/action/info", this::shareAction)
                .on("/wechat/pub/qrcode/share", this::productCode)
                .on("/user/profit/settle/list", this::incomeList)
                .on("/user/bind/profit/List", this::orderIncomes)
                .on("/user/profit/order/detail", this::incomeOrder)
                .on("/v1/public/gd/gift/list", this::giftList)
                .on("/v1/public/copywriting/detail", this::copywriting)
                .on("/v1/public/app/icon/picture/list", this::pictures);
    }

    private Object detail(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        Object[] coupon = PointsPart.of(call.state()).coupon(call.need("gdCode"));
        if (coupon != null) return couponDetail(call, coupon);
        Goods g = s.goods(Long.parseLong(call.need("gdCode")));
        if (g == null) throw Reply.fail("商品不存在");
        State.Account a = call.user();
        List<Long> mine = a == null ? null : s.shopGoods.get(a.uid);
        JsonObject o = new JsonObject();
        o.addProperty("isInMyshop", mine != null && mine.contains(g.gdCode) ? 1 : 0);
        o.addProperty("gdCode", g.gdCode);
        o.addProperty("name", g.name);
        o.addProperty("title", g.name);
        o.addProperty("thumbnail", call.state().fileUrl("goods_" + g.gdCode + ".png"));
        o.addProperty("wheatPrice", g.salePrice);
        o.addProperty("salePrice", g.salePrice);
        o.addProperty("marketPrice", g.marketPrice);
        o.addProperty("saveAmount", new BigDecimal(g.marketPrice).subtract(new BigDecimal(g.salePrice)).toPlainString());
        o.addProperty("earnAmount", "0");
        o.addProperty("stock", g.stock);
        o.addProperty("display", 1);
        o.addProperty("detail", "<p>" + g.name + "</p>");
        o.addProperty("supplierId", BRAND_ID);
        o.addProperty("brand_name", BRAND_NAME);
        JsonObject sku = new JsonObject();
        sku.addProperty("skuCode", g.skuCode());
        sku.addProperty("stock", g.stock);
        sku.addProperty("wheatPrice", g.salePrice);
        sku.addProperty("salePrice", g.salePrice);
        sku.addProperty("marketPrice", g.marketPrice);
        sku.add("specificationBeanList", new JsonArray());
        JsonArray skus = new JsonArray();
        skus.add(sku);
        o.add("skuList", skus);
        return o;
    }

    /**
     * A coupon of the points hall (PointsPart's offer [gdCode, name, points, price, stock, type]) as
     * a goods of the mall: its points, no price, integral type 1 (a coupon); one sku, gdCode * 10 + 1.
     */
    private static JsonObject couponDetail(Call call, Object[] f) {
        long gdCode = Long.parseLong((String) f[0]);
        JsonObject o = new JsonObject();
        o.addProperty("gdCode", gdCode);
        o.addProperty("name", (String) f[1]);
        o.addProperty("title", (String) f[1]);
        o.addProperty("thumbnail", "");
        o.addProperty("salePrice", "0");
        o.addProperty("marketPrice", (String) f[3]);
        o.addProperty("stock", (int) f[4]);
        o.addProperty("display", 1);
        o.addProperty("detail", "<p>" + f[1] + "</p>");
        o.addProperty("supplierId", BRAND_ID);
        o.addProperty("brand_name", BRAND_NAME);
        o.addProperty("integralType", 1);
        JsonObject sku = new JsonObject();
        sku.addProperty("skuCode", gdCode * 10 + 1);
        sku.addProperty("stock", (int) f[4]);
        sku.addProperty("salePrice", 0);
        sku.addProperty("marketPrice", (String) f[3]);
        sku.addProperty("integral", (int) f[2]);
        sku.addProperty("integralType", 1);
        sku.add("specificationBeanList", new JsonArray());
        JsonArray skus = new JsonArray();
        skus.add(sku);
        o.add("skuList", skus);
        return o;
    }

    /**
     * The preview or, with create, the order of points coupons (sysCode 10003): lines of the hall's
     * coupons by sku, paid with points only (total 0); the order is PointsPart's, done at once.
     */
    private Object redeem(Call call, boolean create) throws Reply.ApiError {
        State.Account a = call.requireUser();
        PointsPart.PointsState points = PointsPart.of(call.state());
        JsonArray lines = new JsonArray();
        List<Object[]> bought = new ArrayList<>();
        int integral = 0;
        for (JsonElement shop : JsonParser.parseString(call.need("brandGoodsInputVOList")).getAsJsonArray()) {
            for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("goodsList")) {
                JsonObject in = e.getAsJsonObject();
                Object[] f = points.coupon(String.valueOf(in.get("skuCode").getAsLong() / 10));
                if (f == null) throw Reply.fail("商品不存在");
                int count = in.get("buyNum").getAsInt();
                points.checkRedeem(a.uid, f, count);
                JsonObject l = new JsonObject();
                l.addProperty("gdCode", Long.parseLong((String) f[0]));
                l.addProperty("skuCode", in.get("skuCode").getAsLong());
                l.addProperty("goodsName", (String) f[1]);
                l.addProperty("title", (String) f[1]);
                l.addProperty("buyNum", count);
                l.addProperty("stock", (int) f[4]);
                l.addProperty("salePrice", "0");
                l.addProperty("integral", (int) f[2]);
                l.addProperty("integralType", 1);
                l.addProperty("integralAndSalePrice", (int) f[2] * count + "蟠桃");
                lines.add(l);
                bought.add(new Object[]{f, count});
                integral += (int) f[2] * count;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", 0);
        data.addProperty("message", "");
        if (!create) {
            JsonArray shops = shops(lines);
            for (JsonElement shop : shops) {
                shop.getAsJsonObject().addProperty("amount", "0");
                shop.getAsJsonObject().addProperty("goodsNum", bought.size());
                shop.getAsJsonObject().addProperty("deliveryAmount", "0");
            }
            data.add("brandGoodsInputVOList", shops);
            data.add("wrongGoodsList", new JsonArray());
            data.addProperty("totalAmount", "0");
            data.addProperty("totalDeliveryAmount", "0");
            data.addProperty("integral", integral);
            return data;
        }
        String orderId = null;
        synchronized (points) {
            for (Object[] line : bought) {
                PointsPart.Redeem r = points.redeem(a.uid, (Object[]) line[0], (Integer) line[1]);
                if (orderId == null) orderId = r.id;
            }
        }
        data.addProperty("parentOrderId", orderId);
        data.addProperty("isVipOrder", 0);
        data.addProperty("restPayTime", 0);
        return data;
    }

    private static final String BRAND_ID = "1";
    private static final String BRAND_NAME = "麦店自营";

    private Object cartCount(Call call) throws Reply.ApiError {
        int n = 0;
        for (int c : store(call.state()).cart(call.requireUser().uid).values()) n += c;
        JsonObject o = new JsonObject();
        o.addProperty("counts", n);
        return o;
    }

    /** goodsOperationList: [{skuCode, num, type}], type 1 adds num, type 2 sets it; 0 or less removes. */
    private Object cartModify(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        Map<Long, Integer> cart = s.cart(call.requireUser().uid);
        for (JsonElement e : JsonParser.parseString(call.need("goodsOperationList")).getAsJsonArray()) {
            JsonObject op = e.getAsJsonObject();
            long sku = op.get("skuCode").getAsLong();
            Goods g = s.goods(sku);
            if (g == null) throw Reply.fail("商品不存在");
            int num = op.get("num").getAsInt() + (op.get("type").getAsInt() == 1 ? cart.getOrDefault(sku, 0) : 0);
            if (num > g.stock) throw Reply.fail("库存不足");
            synchronized (s) {
                if (num <= 0) cart.remove(sku);
                else cart.put(sku, num);
            }
        }
        return null;
    }

    private Object myCart(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        JsonArray lines = new JsonArray();
        for (Map.Entry<Long, Integer> e : s.cart(call.requireUser().uid).entrySet()) {
            lines.add(line(call, s.goods(e.getKey()), e.getValue()));
        }
        JsonObject data = new JsonObject();
        data.add("brandGoodsInputVOList", shops(lines));
        data.add("errorGoodsList", new JsonArray());
        return data;
    }

    private static JsonObject line(Call call, Goods g, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("gdCode", g.gdCode);
        o.addProperty("skuCode", g.skuCode());
        o.addProperty("goodsName", g.name);
        o.addProperty("title", g.name);
        o.addProperty("thumbnail", call.state().fileUrl("goods_" + g.gdCode + ".png"));
        o.addProperty("goodsPic", call.state().fileUrl("goods_" + g.gdCode + ".png"));
        o.addProperty("buyNum", count);
        o.addProperty("stock", g.stock);
        o.addProperty("salePrice", g.salePrice);
        return o;
    }

    /** All goods come from the one brand of the seed. */
    private static JsonArray shops(JsonArray lines) {
        JsonArray shops = new JsonArray();
        if (lines.size() == 0) return shops;
        JsonObject shop = new JsonObject();
        shop.addProperty("brandId", BRAND_ID);
        shop.addProperty("brandName", BRAND_NAME);
        shop.add("goodsList", lines);
        shops.add(shop);
        return shops;
    }

    /**
     * The order's preview (flag 0, lines at today's prices, the chosen or default address, the
     * total) or, with create, the new order: waiting for pay, its goods out of the cart, its pay
     * order opened at the cashier.
     */
    private Object preview(Call call, boolean create) throws Reply.ApiError {
        if ("10003".equals(call.param("sysCode"))) return redeem(call, create);
        State.Account a = call.requireUser();
        Store s = store(call.state());
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        List<Object[]> bought = new ArrayList<>();
        for (JsonElement shop : JsonParser.parseString(call.need("brandGoodsInputVOList")).getAsJsonArray()) {
            for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("goodsList")) {
                JsonObject in = e.getAsJsonObject();
                Goods g = s.goods(in.get("skuCode").getAsLong());
                int count = in.get("buyNum").getAsInt();
                if (g == null) throw Reply.fail("商品不存在");
                if (count > g.stock) throw Reply.fail(g.name + " 库存不足");
                lines.add(line(call, g, count));
                bought.add(new Object[]{g, count});
                total = total.add(new BigDecimal(g.salePrice).multiply(BigDecimal.valueOf(count)));
            }
        }
        JsonObject address = s.address(a.uid, call.param("addressId"));
        JsonObject data = new JsonObject();
        data.addProperty("flag", 0);
        data.addProperty("message", "");
        if (!create) {
            JsonArray shops = shops(lines);
            for (JsonElement shop : shops) {
                shop.getAsJsonObject().addProperty("amount", total.toPlainString());
                shop.getAsJsonObject().addProperty("goodsNum", bought.size());
                shop.getAsJsonObject().addProperty("deliveryAmount", "0");
            }
            data.add("brandGoodsInputVOList", shops);
            data.add("wrongGoodsList", new JsonArray());
            data.addProperty("totalAmount", total.toPlainString());
            data.addProperty("totalDeliveryAmount", "0");
            data.add("addressInfo", address);
            return data;
        }
        if (address == null) throw Reply.fail("请选择收货地址");
        Order o;
        synchronized (s) {
            o = new Order("M" + (100000 + s.nextId++), a.uid);
            o.lines.addAll(bought);
            o.amount = total;
            o.address = address;
            s.orders.add(0, o);
            for (Object[] line : bought) s.cart(a.uid).remove(((Goods) line[0]).skuCode());
        }
        final Order order = o;
        MoneyPart.of(call.state()).open(a.uid, o.orderId, total.toPlainString(), BRAND_NAME, () -> order.status = 2001);
        data.addProperty("parentOrderId", o.orderId);
        data.addProperty("isVipOrder", 0);
        data.addProperty("restPayTime", PAY_TIME);
        return data;
    }

    /** An order waits this long for pay (ms). */
    private static final long PAY_TIME = 30 * 60 * 1000;

    private static final Map<Integer, String> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put(1001, "待付款");
        STATUS.put(2001, "待发货");
        STATUS.put(3001, "待收货");
        STATUS.put(4001, "已取消");
        STATUS.put(6001, "已完成");
    }

    /** The user's orders of a status (0 all), newest first, all on page 1. */
    private Object orderList(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        int status = Integer.parseInt(call.param("orderStatus", "0"));
        JsonArray list = new JsonArray();
        if ("1".equals(call.param("pageNo", "1"))) {
            for (Order o : store(call.state()).orders) {
                if (!o.uid.equals(a.uid) || status != 0 && o.status != status) continue;
                list.add(orderJson(call, o));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        data.addProperty("pageNo", Integer.parseInt(call.param("pageNo", "1")));
        data.addProperty("pageSize", 20);
        return data;
    }

    /** A goods into the user's own shop (type 1) or out of it (type 2); a full shop (200) answers 100. */
    private Object shopOperation(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        State.Account a = call.requireUser();
        Goods g = s.goods(Long.parseLong(call.need("gdCode")));
        if (g == null) throw Reply.fail("商品不存在");
        synchronized (s) {
            List<Long> mine = s.shopGoods.computeIfAbsent(a.uid, k -> new ArrayList<>());
            if ("1".equals(call.need("type"))) {
                if (mine.size() >= 200) throw Reply.fail(100, "商品池满了");
                if (!mine.contains(g.gdCode)) mine.add(g.gdCode);
            } else {
                mine.remove(g.gdCode);
            }
        }
        return null;
    }

    /** Wheat ears one order earns: its whole yuan once paid, none if unpaid or cancelled. */
    private static int wheatOf(Order o) {
        return o.status == 1001 || o.status == 4001 ? 0 : o.amount.intValue();
    }

    /** The user's wheat ears: finished orders' in the balance, the other paid orders' in transit. */
    private Object wheatAccount(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        int balance = 0;
        int transit = 0;
        synchronized (store(call.state())) {
            for (Order o : store(call.state()).orders) {
                if (!o.uid.equals(a.uid)) continue;
                if (o.status == 6001) balance += wheatOf(o);
                else transit += wheatOf(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("balance", String.valueOf(balance));
        o.addProperty("transitBalance", String.valueOf(transit));
        return o;
    }

    /** One record per order that earned wheat ears, newest first, all on page 1. */
    private Object wheatRecords(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonArray list = new JsonArray();
        if ("1".equals(call.param("pageNo", "1"))) {
            synchronized (store(call.state())) {
                for (Order o : store(call.state()).orders) {
                    if (!o.uid.equals(a.uid) || wheatOf(o) == 0) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("amount", wheatOf(o));
                    r.addProperty("isPlatform", 0);
                    r.addProperty("orderCode", o.orderId);
                    r.addProperty("subject", ((Goods) o.lines.get(0)[0]).name);
                    r.addProperty("statusDesc", o.status == 6001 ? "已到账" : "在途");
                    list.add(r);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        data.addProperty("pageNo", Integer.parseInt(call.param("pageNo", "1")));
        data.addProperty("pageSize", 20);
        return data;
    }

    /** The mall's view of the user: level 1 (no VIP); the shop of the user is under its uid. */
    private Object memberInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar", a.avatar);
        o.addProperty("mp", a.phone);
        o.addProperty("level_id", store(call.state()).levels.getOrDefault(a.uid, "1"));
        o.addProperty("shop_id", a.uid);
        o.addProperty("gender", a.gender);
        JsonObject given = store(call.state()).memberInfos.get(a.uid);
        if (given != null) {
            for (Map.Entry<String, JsonElement> e : given.entrySet()) o.add(e.getKey(), e.getValue());
        }
        // the user's invite code is his id; no one invited a user of the stand-in
        o.addProperty("qr_code", a.uid);
        o.addProperty("bind_name", "无");
        return o;
    }

    /** Saves what the account info page sends (avatar, birth, region, gender, nickname; empty ones stay) and answers the whole info. */
    private Object modifyMember(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            JsonObject given = s.memberInfos.computeIfAbsent(a.uid, k -> new JsonObject());
            String[][] keys = {{"birth", "birth"}, {"country", "country"}, {"province", "province"}, {"province_id", "provinceId"},
                    {"city", "city"}, {"city_id", "city_id"}, {"area", "area"}, {"area_id", "areaId"}};
            for (String[] key : keys) {
                String v = call.param(key[0]);
                if (v != null && !"0".equals(v)) given.addProperty(key[1], v);
            }
            if (call.param("avatar") != null) a.avatar = call.param("avatar");
            if (call.param("gender") != null) a.gender = call.param("gender");
            if (call.param("nickname") != null) a.nickname = call.param("nickname");
        }
        return memberInfo(call);
    }

    /**
     * The members a user invited to be VIP and his rewards (InviteVipFragment's BaseInviteListBean):
     * the stand-in records no invitations, so the list is empty and the rewards nought.
     */
    private Object myAward(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("avatar", a.avatar);
        o.addProperty("nickname", a.nickname);
        o.addProperty("awards", "0.00");
        o.addProperty("total", 0);
        o.add("list", new JsonArray());
        return o;
    }

    /** An order as its list row shows it (MyOrderBean). */
    private static JsonObject orderJson(Call call, Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.orderId);
        j.addProperty("baseOrderId", o.orderId);
        j.addProperty("brandName", BRAND_NAME);
        j.addProperty("orderStatus", o.status);
        j.addProperty("orderStatusMsg", STATUS.get(o.status));
        j.addProperty("price", o.amount.toPlainString());
        j.addProperty("realPay", o.amount.toPlainString());
        j.addProperty("saveAmount", "0");
        j.addProperty("restPayTime", Math.max(0, PAY_TIME - (System.currentTimeMillis() - o.createdAt)));
        JsonArray goods = new JsonArray();
        int count = 0;
        Store s = store(call.state());
        for (Object[] line : o.lines) {
            Goods g = (Goods) line[0];
            JsonObject l = line(call, g, (Integer) line[1]);
            l.addProperty("integralAndPayAmount", "¥" + g.salePrice);
            AfterSale a = s.afterSale(o.orderId, g.skuCode());
            l.addProperty("canRefund", a == null && (o.status == 2001 || o.status == 3001 || o.status == 6001));
            l.addProperty("refundId", a == null ? 0 : a.id);
            // the goods line reads 1 in progress, 2 refunded, 3 closed
            l.addProperty("refundStatus", a == null ? 0 : a.open() ? 1 : a.status == 3 ? 2 : 3);
            goods.add(l);
            count += (Integer) line[1];
        }
        j.add("goodsList", goods);
        j.addProperty("goodsNum", count);
        j.addProperty("showLogistics", o.waybill != null);
        j.addProperty("showFinish", o.status == 3001);
        return j;
    }

    /** One order of the user with its address (MyOrderDetailBean). */
    private Object orderDetail(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Order o = store(call.state()).order(call.need("orderId"));
        if (o == null || !o.uid.equals(a.uid)) throw Reply.fail("订单不存在");
        JsonObject j = orderJson(call, o);
        for (Map.Entry<String, JsonElement> e : o.address.entrySet()) {
            if (!e.getKey().equals("isDefault")) j.add(e.getKey(), e.getValue());
        }
        j.addProperty("createTime", o.createdAt);
        return j;
    }

    /** An unpaid order is cancelled (4001). */
    private Object cancel(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Order o = store(call.state()).order(call.need("orderId"));
        if (o == null || !o.uid.equals(a.uid)) throw Reply.fail("订单不存在");
        if (o.status != 1001) throw Reply.fail("订单不能取消");
        o.status = 4001;
        return "ok";
    }

    /** The user's addresses as the address list reads them (id, isDefault 1 or 0); none answers no data. */
    private Object addressList(Call call) throws Reply.ApiError {
        State.Account u = call.requireUser();
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (JsonObject a : s.addresses.getOrDefault(u.uid, new ArrayList<>())) {
                JsonObject o = a.deepCopy();
                o.add("id", a.get("addressId"));
                o.addProperty("isDefault", a.get("isDefault").getAsBoolean() ? 1 : 0);
                o.addProperty("delivery", true);
                list.add(o);
            }
        }
        return list.size() == 0 ? null : list;
    }

    private static final String[] ADDRESS_TYPES = {"", "学校", "公司", "家", "其他"};

    /** A new address (no id) or one of the user's changed; with is_default 1 it becomes the default. */
    private Object saveAddress(Call call) throws Reply.ApiError {
        State.Account u = call.requireUser();
        Store s = store(call.state());
        String area = call.need("province") + call.need("city") + call.need("area");
        String detail = call.need("detail");
        synchronized (s) {
            String id = call.param("id", "");
            if (id.isEmpty()) id = String.valueOf(s.addAddress(u.uid, call.need("addressee"), call.need("mp"), area, detail));
            JsonObject a = s.address(u.uid, id);
            if (a == null) throw Reply.fail("地址不存在");
            a.addProperty("addressee", call.need("addressee"));
            a.addProperty("phone", call.need("mp"));
            a.addProperty("provinceCityDistrict", area);
            a.addProperty("detail", detail);
            a.addProperty("fullAddress", area + detail);
            for (String k : new String[]{"province", "city", "area"}) {
                a.addProperty(k, call.need(k));
                a.addProperty(k + "Id", Integer.parseInt(call.need(k + "_id")));
            }
            int type = Integer.parseInt(call.param("type", "0"));
            a.addProperty("type", type);
            a.addProperty("typeStr", type > 0 && type < ADDRESS_TYPES.length ? ADDRESS_TYPES[type] : "");
            if ("1".equals(call.param("is_default"))) {
                for (JsonObject o : s.addresses.get(u.uid)) o.addProperty("isDefault", o == a);
            }
        }
        return "ok";
    }

    private Object removeAddress(Call call) throws Reply.ApiError {
        State.Account u = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            if (!s.addresses.getOrDefault(u.uid, new ArrayList<>()).remove(s.address(u.uid, call.need("id")))) throw Reply.fail("地址不存在");
        }
        return "ok";
    }

    /** The provinces (depth 1), a province's cities (2) or a city's districts (3) of MoneyPart's regions. */
    private static Object districts(Call call) throws Reply.ApiError {
        int depth = Integer.parseInt(call.need("depth"));
        String parent = call.need("parentId");
        JsonArray list = new JsonArray();
        for (String[] r : MoneyPart.REGIONS) {
            if (r[0].length() == 2 * depth && (depth == 1 || r[0].startsWith(parent))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(r[0]));
                o.addProperty("name", r[1]);
                list.add(o);
            }
        }
        return list;
    }

    /** Withdrawal limits (fen). */
    private static final long MIN_WITHDRAW = 100;
    private static final long MAX_WITHDRAW = 500000;

    /** The wallet's token of the logged-in user. */
    private static Object token(Call call) throws Reply.ApiError {
        JsonObject o = new JsonObject();
        o.addProperty("tk", call.state().issueToken(call.requireUser()));
        return o;
    }

    private static Object rules() {
        JsonObject o = new JsonObject();
        o.addProperty("minAmount", MIN_WITHDRAW);
        o.addProperty("maxAmount", MAX_WITHDRAW);
        o.addProperty("message", "每次提现不少于1元，不超过5000元，审核后打款到支付宝");
        return o;
    }

    /** The user's identity check: 2 passed, 0 not submitted. */
    private Object authInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Wallet w = store(call.state()).wallet(a.uid);
        JsonObject o = new JsonObject();
        String[] pending = w.realName == null ? w.pendingIdentity : null;
        o.addProperty("authStatus", w.realName != null ? 2 : pending != null ? 1 : 0);
        o.addProperty("realName", pending != null ? pending[0] : w.realName);
        o.addProperty("certNo", pending != null ? pending[1] : w.certNo);
        o.addProperty("mp", a.phone);
        return o;
    }

    /** The identity form (name, ID number, the text code to the phone): kept for the platform's check. */
    private Object submitIdentity(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Wallet w = store(call.state()).wallet(a.uid);
        synchronized (w) {
            if (w.realName != null) throw Reply.fail("身份认证已完成");
            String name = call.need("real_name");
            String certNo = call.need("cert_no");
            if (!call.state().useSmsCode(call.param("mp", a.phone), call.param("captcha"))) throw Reply.fail("验证码错误");
            w.pendingIdentity = new String[]{name, certNo};
        }
        return null;
    }

    /** 资金明细 (ProfitBean, yuan): the withdrawable balance, the commission not yet settled and the settled one. */
    private Object profit(Call call) throws Reply.ApiError {
        Wallet w = store(call.state()).wallet(call.requireUser().uid);
        JsonObject o = new JsonObject();
        synchronized (w) {
            o.addProperty("withdrawBalance", BigDecimal.valueOf(w.balance(), 2));
            o.addProperty("unsettledProfit", BigDecimal.valueOf(w.unsettled, 2));
            o.addProperty("settledProfit", BigDecimal.valueOf(w.commission, 2));
            o.addProperty("addUpProfit", BigDecimal.valueOf(w.commission + w.unsettled, 2));
        }
        return o;
    }

    private static JsonObject listPage(JsonArray list, int page) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        data.addProperty("pageNo", page);
        data.addProperty("pageSize", 20);
        return data;
    }

    /** The first page (nt or pageNo 1; all on it) of a paged list. */
    private static int page(Call call, String name) {
        String p = call.param(name, "1");
        return p.isEmpty() ? 1 : Integer.parseInt(p);
    }

    /** 已结算收入 / 未结算收入 (SettleProfitBean): the user's commissions of the status (201 or 101), newest first. */
    private Object incomeList(Call call) throws Reply.ApiError {
        Wallet w = store(call.state()).wallet(call.requireUser().uid);
        int status = Integer.parseInt(call.need("status"));
        int page = page(call, "nt");
        JsonArray list = new JsonArray();
        synchronized (w) {
            for (int k = w.incomes.size() - 1; page <= 1 && k >= 0; k--) {
                Income i = w.incomes.get(k);
                if (i.status != status) continue;
                JsonObject o = new JsonObject();
                o.addProperty("orderId", i.orderId);
                o.addProperty("status", i.status);
                o.addProperty("amount", BigDecimal.valueOf(i.amount, 2));
                o.addProperty("createTime", i.createdAt);
                list.add(o);
            }
        }
        return listPage(list, page);
    }

    /** The goods of a commission's order (MemberGoodsBean). */
    private static JsonArray incomeGoods(Call call, Income i) {
        JsonObject g = new JsonObject();
        g.addProperty("gdCode", i.goods.gdCode);
        g.addProperty("skuCode", i.goods.skuCode());
        g.addProperty("name", i.goods.name);
        g.addProperty("pic", call.state().fileUrl("goods_" + i.goods.gdCode + ".png"));
        g.addProperty("number", i.count);
        g.addProperty("salePrice", new BigDecimal(i.goods.salePrice));
        g.addProperty("myShopPrice", new BigDecimal(i.goods.salePrice));
        JsonArray list = new JsonArray();
        list.add(g);
        return list;
    }

    /** 订单收益 (OrderIncomeBean): the user's own (sourceUserId) commissions by order, of a status (0 all), newest first. */
    private Object orderIncomes(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        if (!a.uid.equals(call.param("sourceUserId"))) throw Reply.fail("用户不符");
        Wallet w = store(call.state()).wallet(a.uid);
        int status = Integer.parseInt(call.param("status", "0"));
        int page = page(call, "pageNo");
        JsonArray list = new JsonArray();
        synchronized (w) {
            for (int k = w.incomes.size() - 1; page <= 1 && k >= 0; k--) {
                Income i = w.incomes.get(k);
                if (status != 0 && i.status != status) continue;
                JsonObject o = new JsonObject();
                o.addProperty("orderId", i.orderId);
                o.addProperty("status", i.status);
                o.addProperty("expectAmount", BigDecimal.valueOf(i.amount, 2));
                o.addProperty("goodsNum", i.count);
                o.add("goodsList", incomeGoods(call, i));
                list.add(o);
            }
        }
        return listPage(list, page);
    }

    /** 客户订单详情 (MemberOrderDetailBean): a commission's order, its buyer and what it earns; only the shop's owner sees it. */
    private Object incomeOrder(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Wallet w = store(call.state()).wallet(a.uid);
        String orderId = call.need("orderId");
        synchronized (w) {
            for (Income i : w.incomes) {
                if (!i.orderId.equals(orderId)) continue;
                State.Account buyer = call.state().account(i.buyerUid);
                BigDecimal goodsAmount = new BigDecimal(i.goods.salePrice).multiply(BigDecimal.valueOf(i.count));
                JsonObject o = new JsonObject();
                o.addProperty("userId", i.buyerUid);
                o.addProperty("userName", buyer.nickname);
                o.addProperty("userIcon", buyer.avatar);
                o.addProperty("userIdentity", !"1".equals(store(call.state()).levels.getOrDefault(buyer.uid, "1")) ? 2 : 1);
                o.addProperty("bindType", 1);
                o.addProperty("bindTime", i.createdAt);
                o.addProperty("orderId", i.orderId);
                o.addProperty("createTime", i.createdAt);
                o.addProperty("finishTime", i.finishedAt);
                o.addProperty("goodsAmount", goodsAmount);
                o.addProperty("commissionAmount", BigDecimal.valueOf(i.amount, 2));
                o.addProperty("differenceAmount", BigDecimal.ZERO.setScale(2));
                o.addProperty("expectAmount", BigDecimal.valueOf(i.status == 301 ? 0 : i.amount, 2));
                o.addProperty("settleStatus", i.status);
                o.addProperty("orderStatus", i.status == 201 ? 6001 : i.status == 301 ? 5001 : 2001);
                o.addProperty("orderSource", "麦店小程序");
                o.addProperty("refundAmount", i.status == 301 ? goodsAmount.toPlainString() : "0.00");
                o.addProperty("goodsNum", i.count);
                o.add("goodsList", incomeGoods(call, i));
                return o;
            }
        }
        throw Reply.fail("订单不存在");
    }

    /** The VIP gift packs (GoodsDetailBean), those in stock, all on one page. */
    private Object giftList(Call call) throws Reply.ApiError {
        call.requireUser();
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (Goods g : s.gifts) {
                if (g.stock <= 0) continue;
                JsonObject o = goodsJson(call, g);
                o.addProperty("homePageSecondImage", call.state().fileUrl("gift_" + g.gdCode + ".png"));
                list.add(o);
            }
        }
        return listPage(list, 1);
    }

    /** The mall's texts by type (RulesBean, HTML shown in its own page): title and words. */
    private static final String[][] COPYWRITING = {
            {"SYJDGZ", "收入结算规则", "用户确认收货7天后未发生退货退款，订单收益结算到您的账户；退款订单不结算。"},
            {"TXBZ", "提现帮助", "每次提现不少于1元，不超过5000元，审核后打款到绑定的支付宝账号。"},
            {"JFSM", "帮助说明", "订单付款后获得在途麦穗，确认收货后到账，1元得1个麦穗。"},
            {"HYFWXY", "用户协议", "欢迎使用麦店。使用本服务即表示您同意本协议。"},
            {"GYMD", "关于麦店", "麦店：自购省钱，分享赚钱。"},
            {"KDGL", "开店攻略", "选品、分享、邀请好友开通会员，三步开好你的小店。"}};

    private Object copywriting(Call call) throws Reply.ApiError {
        String type = call.need("type");
        for (String[] c : COPYWRITING) {
            if (!c[0].equals(type)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("content", "<html><head></head><body><h3>" + c[1] + "</h3><p>" + c[2] + "</p></body></html>");
            return o;
        }
        throw Reply.fail("文案不存在");
    }

    /** The pictures to pick from (RecommendImageBean): 8 avatars, 7 shop backgrounds. */
    private Object pictures(Call call) throws Reply.ApiError {
        String type = call.need("iconType");
        if (!"8".equals(type) && !"7".equals(type)) throw Reply.fail("图片类型错误");
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("url", call.state().fileUrl(("8".equals(type) ? "avatar_" : "background_") + i + ".png"));
            list.add(o);
        }
        return list;
    }

    /** A text code to the phone. */
    private Object sendCode(Call call) throws Reply.ApiError {
        call.state().sendSmsCode(call.need("mobile"));
        return null;
    }

    /**
     * /payment/v1/user/{userId}/...: wallet/rmb_buy/info, pay_password (POST sets, PUT changes),
     * account_bind/list, account_bind/info (binds Alipay with an ACCOUNT_BIND call token and the
     * text code), rmb_buy/withdraw (with a WITHDRAW call token).
     */
    private Object wallet(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        if (!a.uid.equals(call.arg(0))) throw Reply.fail("用户不符");
        Wallet w = store(call.state()).wallet(a.uid);
        StringBuilder what = new StringBuilder();
        for (int i = 1; call.arg(i) != null; i++) what.append(i > 1 ? "/" : "").append(call.arg(i));
        synchronized (w) {
            switch (what.toString()) {
                case "wallet/rmb_buy/info": {
                    JsonObject o = new JsonObject();
                    o.addProperty("status", w.status());
                    o.addProperty("withdrawable", w.balance());
                    o.addProperty("restWithdrawable", w.balance());
                    o.addProperty("withdrawableLimit", MAX_WITHDRAW);
                    o.addProperty("msLevel", Integer.parseInt(store(call.state()).levels.getOrDefault(a.uid, "1")));
                    o.addProperty("overTimeAmount", w.expiredLeft());
                    o.addProperty("hasSurplus", w.expiredLeft() > 0 ? 1 : 0);
                    return o;
                }
                case "pay_password":
                    if (w.realName == null) throw Reply.fail("请先完成身份认证");
                    if ("PUT".equals(call.method())) {
                        if (w.password == null || !w.password.equals(call.param("old_password"))) throw Reply.fail("原密码错误");
                        w.password = call.need("new_password");
                    } else {
                        if (w.password != null) throw Reply.fail("已设置提现密码");
                        w.password = call.need("password");
                    }
                    return null;
                case "pay_password/find":
                    if (w.realName == null) throw Reply.fail("请先完成身份认证");
                    if (!call.state().useSmsCode(a.phone, call.param("sms_code"))) throw Reply.fail("验证码错误");
                    w.password = call.need("password");
                    return null;
                case "account_bind/list": {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("flag", 1);
                    reply.addProperty("message", "暂无绑定账号");
                    if (w.alipay != null) {
                        JsonObject o = new JsonObject();
                        o.addProperty("accountBindId", a.uid);
                        o.addProperty("thirdAccountId", w.alipay);
                        JsonArray list = new JsonArray();
                        list.add(o);
                        return list;
                    }
                    return Reply.rawJson(reply); // no data: nothing bound
                }
                case "account_bind/info":
                    useApiToken(call, w, "ACCOUNT_BIND");
                    if (!call.state().useSmsCode(a.phone, call.param("sms_code"))) throw Reply.fail("验证码错误");
                    w.alipay = call.need("third_account_id");
                    return null;
                case "rmb_buy/withdraw": {
                    useApiToken(call, w, "WITHDRAW");
                    long amount = Long.parseLong(call.need("amount"));
                    if (w.alipay == null || !a.uid.equals(call.param("account_bind_id"))) throw Reply.fail("请选择或添加提现账号");
                    boolean expired = "1".equals(call.param("surplus"));
                    if (expired && amount != w.expiredLeft()) throw Reply.fail("过期余额需一次全部提现");
                    if (!expired && (amount < MIN_WITHDRAW || amount > MAX_WITHDRAW)) throw Reply.fail("提现金额不在允许范围内");
                    if (!expired && amount > w.balance()) throw Reply.fail("钱包余额不足");
                    Withdrawal d = new Withdrawal(1000 + w.withdrawals.size(), amount);
                    d.expired = expired;
                    w.withdrawals.add(0, d);
                    return null;
                }
                default:
                    throw Reply.fail("不支持的请求");
            }
        }
    }

    /** The call token a password check gave for the api; each is used once. */
    private static void useApiToken(Call call, Wallet w, String api) throws Reply.ApiError {
        String t = call.param("api_call_token");
        if (t == null || !t.equals(w.apiTokens.remove(api))) throw Reply.fail("请输入提现密码");
    }

    /** /payment/v1/api/{api}/token: the cash password checked, a call token for the api. */
    private Object passwordCheck(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Wallet w = store(call.state()).wallet(a.uid);
        synchronized (w) {
            if (w.password == null) throw Reply.fail("请先设置提现密码");
            if (!w.password.equals(call.param("password"))) throw Reply.fail("提现密码错误");
            String t = call.state().newToken();
            w.apiTokens.put(call.arg(0), t);
            JsonObject o = new JsonObject();
            o.addProperty("api_call_token", t);
            return o;
        }
    }

    /** The user's withdrawals, newest first, all on page 1. */
    private Object withdrawals(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Wallet w = store(call.state()).wallet(a.uid);
        JsonArray list = new JsonArray();
        synchronized (w) {
            if ("1".equals(call.param("pageNo", "1"))) {
                for (Withdrawal d : w.withdrawals) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", d.id);
                    o.addProperty("transNo", "W" + d.id);
                    o.addProperty("status", d.status);
                    o.addProperty("createTime", d.createdAt);
                    o.addProperty("withdrawAmt", BigDecimal.valueOf(d.amount, 2).toPlainString());
                    list.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        data.addProperty("pageNo", Integer.parseInt(call.param("pageNo", "1")));
        data.addProperty("pageSize", 20);
        return data;
    }

    /** The promotions tab's entries: id, name, jump type (AppJumpUtils: 6 today's best sellers, 9 flash sale, 2 rankings), its value. */
    private static final String[][] HOME_ENTRIES = {
            {"1", "今日热销", "6", "{}"},
            {"2", "限时抢购", "9", "{\"firstId\":\"" + Store.LIMIT_ID + "\"}"},
            {"3", "排行榜", "2", "{\"firstId\":\"1\"}"}};

    /** A goods as the promotion pages' rows read it (GoodsBean). */
    private static JsonObject goodsJson(Call call, Goods g) {
        JsonObject o = new JsonObject();
        o.addProperty("gdCode", g.gdCode);
        o.addProperty("name", g.name);
        o.addProperty("title", g.name);
        o.addProperty("salePrice", g.salePrice);
        o.addProperty("marketPrice", g.marketPrice);
        o.addProperty("wheatPrice", g.salePrice);
        o.addProperty("earnAmount", "0");
        o.addProperty("stock", g.stock);
        o.addProperty("display", 1);
        o.addProperty("thumbnail", call.state().fileUrl("goods_" + g.gdCode + ".png"));
        return o;
    }

    /** How many of a goods paid orders bought. */
    private static int sold(Store s, Goods g) {
        int n = 0;
        for (Order o : s.orders) {
            if (o.status == 1001 || o.status == 4001) continue;
            for (Object[] line : o.lines) if (line[0] == g) n += (Integer) line[1];
        }
        return n;
    }

    /** The goods most bought by paid orders first (the seed's order for equals). */
    private static List<Goods> bestSellers(Store s) {
        List<Goods> list = new ArrayList<>(s.goods);
        list.sort((a, b) -> sold(s, b) - sold(s, a));
        return list;
    }

    /** The flash sale's slots (PromotionTabBean); the one on sale now is chosen. Another sale is refused. */
    private Object limitLabel(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        if (!Store.LIMIT_ID.equals(call.param("limit_id"))) throw Reply.fail("活动不存在");
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (Store.Slot slot : s.slots) {
                JsonObject o = new JsonObject();
                o.addProperty("id", slot.id);
                o.addProperty("startTime", slot.startTime);
                o.addProperty("desc", slot.onSale ? "抢购中" : "即将开始");
                o.addProperty("pic", call.state().fileUrl("limit_" + slot.id + ".png"));
                o.addProperty("choose", slot.onSale);
                list.add(o);
            }
        }
        return list;
    }

    /** A slot's goods with their stock left (SeckillListBean); without an id the slot on sale. */
    private Object limitDetail(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        String id = call.param("limit_id");
        synchronized (s) {
            for (Store.Slot slot : s.slots) {
                if (id == null ? !slot.onSale : !slot.id.equals(id)) continue;
                JsonArray goods = new JsonArray();
                for (long code : slot.goods) goods.add(goodsJson(call, s.goods(code)));
                JsonObject limit = new JsonObject();
                limit.add("goods", goods);
                JsonObject o = new JsonObject();
                o.add("limit", limit);
                return o;
            }
        }
        throw Reply.fail("活动不存在");
    }

    /** The rankings: 1 best sellers (by what paid orders bought), 2 most saved. */
    private static final String[][] RANKS = {{"1", "热销榜", "#ffe9d8"}, {"2", "省钱榜", "#e3f1ff"}};

    private static JsonObject rank(Call call, Store s, String[] r, boolean withGoods) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r[0]);
        o.addProperty("name", r[1]);
        o.addProperty("desc", r[2]);
        o.addProperty("pic", call.state().fileUrl("rank_" + r[0] + ".png"));
        if (withGoods) {
            List<Goods> list = new ArrayList<>(s.goods);
            if ("1".equals(r[0])) list = bestSellers(s);
            else list.sort((a, b) -> new BigDecimal(b.marketPrice).subtract(new BigDecimal(b.salePrice))
                    .compareTo(new BigDecimal(a.marketPrice).subtract(new BigDecimal(a.salePrice))));
            JsonArray goods = new JsonArray();
            for (Goods g : list) goods.add(goodsJson(call, g));
            o.add("goods", goods);
        }
        return o;
    }

    /** The rankings' tabs (RankBean). */
    private Object rankLabel(Call call) {
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (String[] r : RANKS) list.add(rank(call, s, r, false));
        }
        return list;
    }

    /** One ranking with its goods (RankListBean), without an id the first; is_vip as the member's level. */
    private Object rankDetail(Call call) throws Reply.ApiError {
        Store s = store(call.state());
        String id = call.param("rank_id", RANKS[0][0]);
        State.Account a = call.user();
        synchronized (s) {
            for (String[] r : RANKS) {
                if (!r[0].equals(id)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("is_vip", a != null && !"1".equals(s.levels.getOrDefault(a.uid, "1")) ? 1 : 0);
                o.add("rank", rank(call, s, r, true));
                return o;
            }
        }
        throw Reply.fail("排行榜不存在");
    }

    /** 今日热销 (SellingBean): the goods in stock, best sellers first, each with its mini-program code; the server's time in seconds. */
    private Object selling(Call call) {
        Store s = store(call.state());
        JsonArray goods = new JsonArray();
        synchronized (s) {
            for (Goods g : bestSellers(s)) {
                if (g.stock <= 0) continue;
                JsonObject o = goodsJson(call, g);
                o.addProperty("qrcode", call.state().fileUrl("qrcode_goods_" + g.gdCode + ".png"));
                goods.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("goods", goods);
        o.addProperty("time", System.currentTimeMillis() / 1000);
        return o;
    }

    /** Without tab_id the tabs; with it the tab's blocks (the 活动 tab's entry grid; the others have only their goods) and the member's VIP flag. */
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
        JsonArray blocks = new JsonArray();
        if (Store.PROMOTION_TAB.equals(tabId)) {
            // the promotions tab's entry grid (HomeTagBean type 2): today's best sellers, the flash sale, the rankings
            JsonObject grid = new JsonObject();
            grid.addProperty("tagType", 2);
            JsonArray entries = new JsonArray();
            for (String[] e : HOME_ENTRIES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e[0]);
                o.addProperty("name", e[1]);
                o.addProperty("desc", e[1]);
                o.addProperty("indexPic", call.state().fileUrl("home_entry_" + e[0] + ".png"));
                o.addProperty("jumpType", e[2]);
                o.addProperty("jumpValue", e[3]);
                entries.add(o);
            }
            grid.add("detail", entries);
            blocks.add(grid);
        }
        detail.add("tab_detail", blocks);
        State.Account a = call.user();
        detail.addProperty("is_vip", a != null && !"1".equals(s.levels.getOrDefault(a.uid, "1")) ? 1 : 0);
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
            o.addProperty("wheatPrice", g.salePrice);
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

    /** Goods to recommend (HomeMyGoodsListBean): those in stock that the user has not ordered, most saved first (pageSize at most). */
    private Object recommend(Call call) {
        Store s = store(call.state());
        State.Account user = call.user();
        List<Goods> picks = new ArrayList<>();
        synchronized (s) {
            for (Goods g : s.goods) {
                boolean ordered = false;
                for (Order o : s.orders) {
                    for (Object[] line : o.lines) ordered |= user != null && o.uid.equals(user.uid) && line[0] == g;
                }
                if (g.stock > 0 && !ordered) picks.add(g);
            }
        }
        picks.sort((a, b) -> new BigDecimal(b.marketPrice).subtract(new BigDecimal(b.salePrice))
                .compareTo(new BigDecimal(a.marketPrice).subtract(new BigDecimal(a.salePrice))));
        int size = Integer.parseInt(call.param("pageSize", "20"));
        JsonArray list = new JsonArray();
        for (Goods g : picks.subList(0, Math.min(size, picks.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("gdCode", String.valueOf(g.gdCode));
            o.addProperty("name", g.name);
            o.addProperty("title", g.name);
            o.addProperty("thumbnail", call.state().fileUrl("goods_" + g.gdCode + ".png"));
            o.addProperty("salePrice", g.salePrice);
            o.addProperty("marketPrice", g.marketPrice);
            o.addProperty("wheatPrice", g.salePrice);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        return data;
    }

    /**
     * The member tasks (TaskListFragment): id, name, intro, event name, event code (1 invite, 2 share
     * the VIP page, 3 share a goods), times to do, rule. Each done gives a free membership.
     */
    static final Object[][] TASKS = {
            {1001L, "邀请好友开通VIP", "邀请3位好友开通VIP，免费领取会员", "邀请好友开通VIP", 1, 3, "任务期间邀请3位好友开通VIP即可领取奖励"},
            {1002L, "分享开通VIP", "分享开通VIP页面给好友", "分享给好友", 2, 1, "分享开通VIP页面1次即可领取奖励"},
            {1003L, "分享好物", "分享1件商品给好友，免费领取会员", "分享商品", 3, 1, "任务期间在商品页分享商品给好友1次即可领取奖励"},
    };

    /** The help activity (a row of the same list, type 100, by its code): friends' help in the mini-program counts. */
    static final Object[] HELP = {3001L, "好友助力领会员", "邀请5位好友助力，免费领取会员", "好友助力", 4, 5, "活动期间5位好友为你助力即可领取奖励", "HELP3001"};

    /** What a task's button says in each state (TaskBean.received). */
    private static String button(int received) {
        switch (received) {
            case -1: return "领取任务";
            case 2: return "进行中";
            case 3: return "领取奖励";
            default: return "已领取";
        }
    }

    private static JsonObject task(Object[] t, Integer received, int done) {
        boolean help = t == HELP;
        JsonObject o = new JsonObject();
        o.addProperty("task_id", help ? 0L : (Long) t[0]);
        o.addProperty("activity_id", help ? (Long) t[0] : 0L);
        o.addProperty("type", help ? 100 : 200);
        o.addProperty("name", (String) t[1]);
        o.addProperty("intro", (String) t[2]);
        o.addProperty("icon", "");
        o.addProperty("code", help ? (String) t[7] : "");
        o.addProperty("limit_time_type", 0);
        o.addProperty("limit_time", "");
        o.addProperty("tips", "");
        int r = received == null ? -1 : received;
        o.addProperty("received", r);
        o.addProperty("button_msg", button(r));
        o.addProperty("user_task_id", r == -1 ? "" : String.valueOf(t[0]));
        o.addProperty("msg", (String) t[2]);
        o.addProperty("rule", (String) t[6]);
        JsonArray events = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("event_name", (String) t[3]);
        e.addProperty("code", (Integer) t[4]);
        e.addProperty("process_unit_type", 2);
        e.addProperty("process_unit", "");
        e.addProperty("complete_num", r == 0 || r == 3 ? (Integer) t[5] : Math.min(done, (Integer) t[5]));
        e.addProperty("finish_times", (Integer) t[5]);
        events.add(e);
        o.add("event_list", events);
        return o;
    }

    private static Object[] taskOf(Call call) throws Reply.ApiError {
        String id = call.need("task_id");
        for (Object[] t : TASKS) if (String.valueOf(t[0]).equals(id)) return t;
        throw Reply.fail("任务不存在");
    }

    private static JsonObject task(Store s, String uid, Object[] t) {
        Long id = (Long) t[0];
        return task(t, s.tasks.getOrDefault(uid, Collections.<Long, Integer>emptyMap()).get(id),
                s.taskDone.getOrDefault(uid, Collections.<Long, Integer>emptyMap()).getOrDefault(id, 0));
    }

    /** The tasks a member can take and the help activity, with what the user took and did. */
    private Object tasks(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (Object[] t : TASKS) list.add(task(s, a.uid, t));
            list.add(task(s, a.uid, HELP));
        }
        return list;
    }

    private Object taskRule(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Object[] t = taskOf(call);
        Store s = store(call.state());
        synchronized (s) {
            return task(s, a.uid, t);
        }
    }

    /** Takes a task (or the help activity); one already taken is refused. */
    private static void take(Store s, String uid, Object[] t) throws Reply.ApiError {
        synchronized (s) {
            Map<Long, Integer> mine = s.tasks.computeIfAbsent(uid, k -> new LinkedHashMap<>());
            if (mine.containsKey((Long) t[0])) throw Reply.fail(t == HELP ? "活动已领取" : "任务已领取");
            mine.put((Long) t[0], 2);
        }
    }

    private Object receiveTask(Call call) throws Reply.ApiError {
        take(store(call.state()), call.requireUser().uid, taskOf(call));
        return new JsonObject();
    }

    /** The task of the user whose reward waits (its user_task_id the user's); else refused. */
    private static Object[] doneTask(Call call, Store s, State.Account a) throws Reply.ApiError {
        Object[] t = taskOf(call);
        Integer state = s.tasks.getOrDefault(a.uid, Collections.<Long, Integer>emptyMap()).get((Long) t[0]);
        if (state == null || !String.valueOf(t[0]).equals(call.param("user_task_id"))) throw Reply.fail("任务不存在");
        if (state == 0) throw Reply.fail("奖励已领取");
        if (state != 3) throw Reply.fail("任务未完成");
        return t;
    }

    /** The reward of a task or the help activity (TaskRewardBean): a free membership. */
    private static JsonArray rewards(Call call) {
        JsonObject vip = new JsonObject();
        vip.addProperty("pic", call.state().fileUrl("reward_vip.png"));
        vip.addProperty("vipReward", true);
        JsonArray list = new JsonArray();
        list.add(vip);
        return list;
    }

    /** The reward taken: the task is done for good and a member without VIP becomes a free VIP (3). */
    private static void reward(Store s, String uid, Object[] t) {
        s.tasks.get(uid).put((Long) t[0], 0);
        if ("1".equals(s.levels.getOrDefault(uid, "1"))) s.levels.put(uid, "3");
    }

    private Object taskReward(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            doneTask(call, s, a);
        }
        return rewards(call);
    }

    private Object receiveTaskReward(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            reward(s, a.uid, doneTask(call, s, a));
        }
        return new JsonObject();
    }

    /** The help activity of its code, as the user took it; its reward must wait. */
    private static void doneHelp(Call call, Store s, State.Account a) throws Reply.ApiError {
        if (!HELP[7].equals(call.param("code"))) throw Reply.fail("活动不存在");
        Integer state = s.tasks.getOrDefault(a.uid, Collections.<Long, Integer>emptyMap()).get((Long) HELP[0]);
        if (state == null) throw Reply.fail("活动未领取");
        if (state == 0) throw Reply.fail("奖励已领取");
        if (state != 3) throw Reply.fail("助力未完成");
    }

    private Object acceptHelp(Call call) throws Reply.ApiError {
        take(store(call.state()), call.requireUser().uid, HELP);
        return new JsonObject();
    }

    private Object helpRule(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        if (!String.valueOf(HELP[0]).equals(call.param("activity_id"))) throw Reply.fail("活动不存在");
        Store s = store(call.state());
        synchronized (s) {
            return task(s, a.uid, HELP);
        }
    }

    private Object helpReward(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            doneHelp(call, s, a);
        }
        return rewards(call);
    }

    private Object acceptHelpReward(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            doneHelp(call, s, a);
            reward(s, a.uid, HELP);
        }
        return new JsonObject();
    }

    /**
     * A share recorded from the goods' share card (/v1/public/gd/action/info, actionType 1 with the
     * goods' code): it counts for the user's task of sharing goods.
     */
    private Object shareAction(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        if (s.goods(Long.parseLong(call.need("subjectCode"))) == null) throw Reply.fail("商品不存在");
        if ("1".equals(call.param("actionType"))) s.countTask(a.uid, 1003L);
        return null;
    }

    /** The goods' mini-program code for its share card (type 100, scene uid_gdCode): the picture's address. */
    private Object productCode(Call call) throws Reply.ApiError {
        call.requireUser();
        return call.state().fileUrl("qrcode_" + call.need("scene") + ".png");
    }

    private static Order ownOrder(Call call, State.Account a) throws Reply.ApiError {
        Order o = store(call.state()).order(call.need("orderId"));
        if (o == null || !o.uid.equals(a.uid)) throw Reply.fail("订单不存在");
        return o;
    }

    /** The 我的 tab's badges: orders to pay, to ship, to receive, and after-sales in progress. */
    private Object orderCounts(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        int pay = 0, ship = 0, receive = 0, afterSale = 0;
        synchronized (s) {
            for (Order o : s.orders) {
                if (!o.uid.equals(a.uid)) continue;
                if (o.status == 1001) pay++;
                if (o.status == 2001) ship++;
                if (o.status == 3001) receive++;
            }
            for (AfterSale as : s.afterSales) {
                if (as.open() && s.order(as.orderId).uid.equals(a.uid)) afterSale++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("waitForPayCount", pay);
        o.addProperty("waitForDeliveryCount", ship);
        o.addProperty("waitForReceiveCount", receive);
        o.addProperty("afterSaleOrderCount", afterSale);
        return o;
    }

    /** A shipped order is received (6001). */
    private Object finish(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            Order o = ownOrder(call, a);
            if (o.status != 3001) throw Reply.fail("订单未发货");
            o.status = 6001;
        }
        return "ok";
    }

    /** A cancelled order leaves the user's orders. */
    private Object deleteOrder(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            Order o = ownOrder(call, a);
            if (o.status != 4001) throw Reply.fail("订单不能删除");
            s.orders.remove(o);
        }
        return "ok";
    }

    /** The parcels of a shipped order (one) with their tracking, newest step first. */
    private Object logistics(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            Order o = ownOrder(call, a);
            if (o.waybill == null) throw Reply.fail("订单未发货");
            JsonObject parcel = new JsonObject();
            parcel.addProperty("companyName", o.company);
            parcel.addProperty("logisticsCode", o.waybill);
            parcel.addProperty("pic", call.state().fileUrl("goods_" + ((Goods) o.lines.get(0)[0]).gdCode + ".png"));
            JsonArray steps = new JsonArray();
            for (int i = o.tracks.size() - 1; i >= 0; i--) {
                JsonObject step = new JsonObject();
                step.addProperty("context", o.tracks.get(i)[0]);
                step.addProperty("ftime", o.tracks.get(i)[1]);
                steps.add(step);
            }
            parcel.add("processList", steps);
            list.add(parcel);
        }
        return list;
    }

    private static final String[] AFTER_SALE_REASONS = {"", "不想要了", "商品质量问题", "商品与描述不符", "少件/漏发"};

    /** The goods line of a paid order of the user that an after-sale may be asked for. */
    private static Object[] refundable(Store s, Order o, long skuCode) throws Reply.ApiError {
        if (o.status != 2001 && o.status != 3001 && o.status != 6001) throw Reply.fail("订单未支付，不能申请售后");
        for (Object[] line : o.lines) {
            if (((Goods) line[0]).skuCode() == skuCode) {
                AfterSale a = s.afterSale(o.orderId, skuCode);
                if (a != null && a.status != 2) throw Reply.fail("该商品已申请过售后");
                return line;
            }
        }
        throw Reply.fail("商品不存在");
    }

    /** The after-sale form of a goods line: the goods, what it refunds and the reasons. */
    private Object afterSaleForm(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            Order o = ownOrder(call, a);
            Object[] line = refundable(s, o, Long.parseLong(call.need("skuCode")));
            Goods g = (Goods) line[0];
            JsonObject j = new JsonObject();
            j.addProperty("brandName", BRAND_NAME);
            j.addProperty("orderId", o.orderId);
            j.addProperty("showDelivery", 0);
            j.addProperty("deliveryAmount", "0");
            JsonObject info = line(call, g, (Integer) line[1]);
            info.addProperty("integralAndPayAmount", "¥" + g.salePrice);
            j.add("goodsInfo", info);
            BigDecimal amount = new BigDecimal(g.salePrice).multiply(BigDecimal.valueOf((Integer) line[1]));
            j.addProperty("goodsAmount", amount);
            j.addProperty("refundAmount", amount);
            JsonArray reasons = new JsonArray();
            for (int i = 1; i < AFTER_SALE_REASONS.length; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("code", i);
                r.addProperty("desc", AFTER_SALE_REASONS[i]);
                reasons.add(r);
            }
            j.add("reasonList", reasons);
            return j;
        }
    }

    /** An after-sale asked for: reason, words, how many of the line; it waits for the platform. Its id. */
    private Object applyAfterSale(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        int reason = Integer.parseInt(call.param("reasonCode", "0"));
        if (reason < 1 || reason >= AFTER_SALE_REASONS.length) throw Reply.fail("请选择退款原因");
        synchronized (s) {
            Order o = ownOrder(call, a);
            long sku = Long.parseLong(call.need("skuCode"));
            Object[] line = refundable(s, o, sku);
            int count = Integer.parseInt(call.param("refundNum", "0"));
            if (count < 1 || count > (Integer) line[1]) throw Reply.fail("退款数量有误");
            AfterSale as = new AfterSale(s.nextId++, o.orderId, sku, count, reason, call.param("content", ""));
            as.step("提交申请", "您的售后申请已提交，等待平台审核");
            s.afterSales.add(as);
            return String.valueOf(as.id);
        }
    }

    private static AfterSale ownAfterSale(Call call, State.Account a) throws Reply.ApiError {
        Store s = store(call.state());
        AfterSale as = s.afterSale(Long.parseLong(call.need("afterSaleId")));
        if (as == null || !s.order(as.orderId).uid.equals(a.uid)) throw Reply.fail("售后单不存在");
        return as;
    }

    /** An after-sale as its page and the list read it (AfterSaleDetailBean). */
    private static JsonObject afterSaleJson(Call call, Store s, AfterSale as) {
        Order o = s.order(as.orderId);
        Goods g = s.goods(as.skuCode);
        JsonObject j = new JsonObject();
        j.addProperty("afterSaleId", as.id);
        j.addProperty("orderId", as.orderId);
        j.addProperty("brandId", Integer.parseInt(BRAND_ID));
        j.addProperty("brandName", BRAND_NAME);
        j.addProperty("brandIcon", call.state().fileUrl("brand_" + BRAND_ID + ".png"));
        j.addProperty("createTime", as.createdAt);
        j.addProperty("showCancel", as.open() ? 1 : as.status == 2 ? 2 : 0);
        JsonArray goods = new JsonArray();
        JsonObject line = line(call, g, as.count);
        line.addProperty("integralAndPayAmount", "¥" + g.salePrice);
        goods.add(line);
        j.add("goodsList", goods);
        JsonArray audits = new JsonArray();
        for (String[] step : as.audits) {
            JsonObject au = new JsonObject();
            au.addProperty("title", step[0]);
            au.addProperty("message", step[1]);
            au.addProperty("showTime", step[2]);
            audits.add(au);
        }
        j.add("auditInfoList", audits);
        j.addProperty("refundStatus", as.status);
        j.addProperty("returnLogisticsMan", "麦店售后");
        j.addProperty("returnLogisticsTel", "4000000000");
        j.addProperty("returnLogisticsAddr", "上海市杨浦区国定路1号麦店售后仓");
        j.addProperty("refundAmount", s.refund(as));
        j.addProperty("orderStatus", o.status);
        return j;
    }

    private Object afterSaleDetail(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            return afterSaleJson(call, s, ownAfterSale(call, a));
        }
    }

    /** The user's after-sales, newest first, all on page 1. */
    private Object afterSaleList(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            if (Integer.parseInt(call.param("pageNo", "1")) <= 1) {
                for (int i = s.afterSales.size() - 1; i >= 0; i--) {
                    AfterSale as = s.afterSales.get(i);
                    if (s.order(as.orderId).uid.equals(a.uid)) list.add(afterSaleJson(call, s, as));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        data.addProperty("pageNo", Integer.parseInt(call.param("pageNo", "1")));
        data.addProperty("pageSize", 20);
        return data;
    }

    /**
     * The user's side of an after-sale: 1 takes it back (while open), 2 gives the parcel sent back
     * (carrier and waybill, once the platform agreed), 3 says the delivery will be refused (for a
     * shipped order while it waits); 2 and 3 set it waiting for the platform again.
     */
    private Object handleAfterSale(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            AfterSale as = ownAfterSale(call, a);
            switch (call.need("actionType")) {
                case "1":
                    if (!as.open()) throw Reply.fail("售后已结束");
                    as.status = 2;
                    as.step("售后关闭", "您已取消售后申请");
                    break;
                case "2":
                    if (as.status != 201) throw Reply.fail("平台未同意退货");
                    if (call.param("companyCode") == null) throw Reply.fail("请选择快递公司");
                    if (call.param("logisticsCode") == null) throw Reply.fail("请填写快递号");
                    as.returnCompany = call.param("companyName", call.param("companyCode"));
                    as.returnWaybill = call.param("logisticsCode");
                    as.status = 1;
                    as.step("商品已寄回", as.returnCompany + " " + as.returnWaybill + "，等待平台收货退款");
                    break;
                case "3":
                    if (as.status != 1 || s.order(as.orderId).status != 3001) throw Reply.fail("当前不能拒收");
                    as.refused = true;
                    as.step("已选择拒收", "您将拒收商品，平台收到退回的商品后为您退款");
                    break;
                default:
                    throw Reply.fail("参数错误");
            }
        }
        return "ok";
    }

    private static final String[][] EXPRESS = {{"SF", "顺丰速运"}, {"YTO", "圆通速递"}, {"ZTO", "中通快递"}};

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

    private static final String[][] CONFIG = {
            {"apply_vip", "申请开店", "开一家自己的小店，自购省钱分享赚"},
            {"myshop_invite_vip", "邀请好友开通VIP", "好友开通VIP后，你可获得邀请奖励"},
            {"vip", "VIP会员专区", "会员专享价"},
            {"no_vip", "新人专区", "完成认证，享会员价"},
            {"community_management", "社群管理", "管理你的社群"},
            {"communication_group", "交流群", "加入店主交流群"},
            {"qrcode", "关注我们", "扫码关注麦店"}};

    /** The mall's config (AppConfigBean): each entry with its title, words and picture; no newer app version, no launch ad. */
    private Object config(Call call) {
        JsonObject o = new JsonObject();
        int id = 1;
        for (String[] c : CONFIG) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(id++));
            entry.addProperty("type", c[0]);
            entry.addProperty("title", c[1]);
            entry.addProperty("two_title", c[2]);
            entry.addProperty("pic", call.state().fileUrl("config_" + c[0] + ".png"));
            entry.addProperty("con_type", "1");
            o.add(c[0], entry);
        }
        o.addProperty("download_qrcode", call.state().fileUrl("download_qrcode.png"));
        return o;
    }

    /** The 分类 tab: each tab of the home is a category, with itself as its one sub-category. */
    private Object categoryTree(Call call) {
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (Map.Entry<String, String> tab : s.tabs.entrySet()) {
                JsonObject child = new JsonObject();
                child.addProperty("id", Long.parseLong(tab.getKey()));
                child.addProperty("name", tab.getValue());
                child.addProperty("iconUrl", call.state().fileUrl("category_" + tab.getKey() + ".png"));
                JsonArray children = new JsonArray();
                children.add(child);
                JsonObject o = child.deepCopy();
                o.add("children", children);
                list.add(o);
            }
        }
        return list;
    }

    /** The goods of categories (tabs; the list is sent as "[a, b]"), or whose name holds the words searched; all on page 1. */
    private Object goodsPage(Call call, String category, String words) {
        Store s = store(call.state());
        JsonArray list = new JsonArray();
        String page = call.param("pageNo", "1");
        synchronized (s) {
            for (Goods g : "1".equals(page) || "0".equals(page) ? s.goods : new ArrayList<Goods>()) {
                if (category != null && !java.util.Arrays.asList(category.split(",")).contains(g.tabId)
                        || words != null && !g.name.contains(words)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("gdCode", g.gdCode);
                o.addProperty("name", g.name);
                o.addProperty("title", g.name);
                o.addProperty("salePrice", g.salePrice);
                o.addProperty("marketPrice", g.marketPrice);
                o.addProperty("wheatPrice", g.salePrice);
                o.addProperty("stock", g.stock);
                o.addProperty("thumbnail", call.state().fileUrl("goods_" + g.gdCode + ".png"));
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        data.addProperty("pageNo", 1);
        data.addProperty("pageSize", 20);
        return data;
    }

    /** Names of goods that hold the words typed (SearchKeyBean). */
    private Object searchWords(Call call) {
        Store s = store(call.state());
        String words = call.param("name", "");
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (Goods g : s.goods) {
                if (words.isEmpty() || !g.name.contains(words)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", g.name);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        data.addProperty("pageNo", 1);
        data.addProperty("pageSize", 20);
        return data;
    }

    /** One of the user's addresses becomes the default. */
    private Object setDefaultAddress(Call call) throws Reply.ApiError {
        State.Account u = call.requireUser();
        Store s = store(call.state());
        synchronized (s) {
            JsonObject picked = s.address(u.uid, call.need("address_id"));
            if (picked == null) throw Reply.fail("地址不存在");
            for (JsonObject a : s.addresses.get(u.uid)) a.addProperty("isDefault", a == picked);
        }
        return null;
    }

    /** The user's own shop (its id is the user's) takes a new name, words or background; empty ones stay. */
    private Object modifyShop(Call call) throws Reply.ApiError {
        State.Account u = call.requireUser();
        if (!u.uid.equals(call.param("shop_id"))) throw Reply.fail("不是你的店铺");
        Store s = store(call.state());
        synchronized (s) {
            Map<String, String> shop = s.shopInfos.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
            for (String key : new String[]{"shop_name", "intro", "background"}) {
                if (call.param(key) != null) shop.put(key, call.param(key));
            }
        }
        return null;
    }
}
