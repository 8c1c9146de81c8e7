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
 * its own goods the same way (FRUIT_LIST). The older supermarket home (BuyMainUrl) features each
 * supermarket goods, and recommends them best-selling first (SupermarketRecommend); the older buy tab
 * shows a module a category with its goods (BuyMainData). The search finds goods by a word of their
 * title (SEARCH_GOODS) and counts the words, which lead the hot words (HOT_TAGS) before the seed's;
 * the guesses are the goods in stock, best-selling first (GOODS_GUESS); the cart's hint tells what
 * is missing to free delivery (freightTips).
 * <p>
 * A placed supermarket or flash-sale order (3 to pay, 4 paid, 7 on its way after the shop's send,
 * a test's call; 8 received, 2 cancelled): its pay ways with the student credit (PAY_WAY), whose
 * trade is the order's (BuyOrderZeroPay; the credit's own steps are MoneyPart's), cancelled before
 * it is sent (CancelMarketOrder), received when picked up (MARKET_CONFIRM_ORDER) or with a review
 * (COMMENT_FINISH, the sender as the review page shows him: MARKET_ORDER_COMMENT), an after-sale
 * of a received one (RequestAfter); no red packets to share (CreateHB). The flash-sale orders
 * (SeckillOrderList). The coupons the platform gave a user (a test's call) are listed at checkout,
 * chosen and cleared on the preview (CreateOrderPromotion, SelectCoupon, ClearCoupon); there are
 * no gifts (RemoveActs answers the promotions; a gift chosen, also of a box, is refused).
 * <p>
 * A dorm box order (10 to pay, 1 paid, 2 brought after the keeper's send, a test's call; 3
 * received, 0 cancelled): its pay ways (MOON_PAY_WAY), cancelled before it is brought
 * (CancelMoonOrder), received (MOON_CONFIRM_ORDER), the credit's trade (MoonOrderZeroPay). What
 * users say of a keeper's box (MOONBOX_CMT, TBox_MOONBOX_COMMENT, TBox_MOONBOX_PUBLISH_COMMENT) and
 * who liked it (MOONBOX_UP, TBox_MOONBOX_TOGGLAUDED, TBox_MOONBOX_ZAN).
 * <p>
 * A breakfast or meal order (10 to pay, 1 paid, 2 sent and 3 finished by the courier's side, a
 * test's call; a meal is finished by its receipt, StarFinish; 0 cancelled): cancelled unpaid, or
 * paid until 21:00 the day before its delivery (BfOrderCancel/&lt;id&gt;, StarCancelOrder/&lt;id&gt;),
 * deleted when cancelled or finished (BfOrderDelete/&lt;id&gt;, DeleteStarOrder/&lt;id&gt;), a breakfast
 * paid again (BfPayway, BfOrderRepay), an after-sale of a finished one's goods (BfAfterSaleGoodsInfo,
 * BfAfterSaleApply, StarAftersale, StarAfterSaleGoodsInfo/&lt;id&gt;, StarAftersaleCommit); the form's
 * price with no coupon (BfCalculate, StarCalculate; the stand-in gives breakfast and meal coupons
 * to nobody, so BfUseCoupon refuses).
 * <p>
 * The order centre: a user's orders of every business (orderList, a Java list filtered by status,
 * -1 all, and by sysCode when given) and their counts by business and status (orderCenter). The
 * user is named by the brand token, the uid as the app encrypts it.
 * <p>
 * Lunch and dinner pre-orders: the kitchens' dishes of a meal for tomorrow (WestFoodsInfo), the
 * cart's check against each kitchen's least order (StarORDER_PRECHECK), meal orders placed, paid
 * by the cashier's notice, paid again from their page, and shown (Star_ORDER_CREATE,
 * StarOrderRePay, StarOrderDetail).
 * <p>
 * A goods gift exchanged for delivery (FriendsPart's GiftCreate) is a supermarket order paid by the
 * gift (giftOrder): its freight waived, nothing to pay; checked, shown and listed as the others,
 * but not cancelled.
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
        /** The names of its goods, one of each, as the list shows them (order_gds). */
        public final List<String> goods = new ArrayList<>();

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

    /**
     * A supermarket coupon the platform gave a user (a test's call): so much off an order of at
     * least so much goods, until its deadline; used once.
     */
    public static class Coupon {
        public final String id;
        public final String uid;
        public final String name;
        public final String discount;
        public final String least;
        public final String deadline;
        public boolean used;

        public Coupon(String id, String uid, String name, String discount, String least, String deadline) {
            this.id = id;
            this.uid = uid;
            this.name = name;
            this.discount = discount;
            this.least = least;
            this.deadline = deadline;
        }
    }

    /** The supermarket's data of one server. */
    public static class Market {
        public final Map<String, String> categories = new LinkedHashMap<>();
        public final Map<String, Goods> goods = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** The users' supermarket coupons. */
        public final List<Coupon> coupons = new ArrayList<>();
        /** Previews of supermarket orders by token, the latest one of each user, placed orders. */
        public final Map<String, Buy> previews = new LinkedHashMap<>();
        final Map<String, Buy> latest = new LinkedHashMap<>();
        public final Map<String, Buy> placed = new LinkedHashMap<>();
        int nextId = 1;
        /** The words searched in the supermarket, with how often (the hot words lead with them). */
        public final Map<String, Integer> searches = new LinkedHashMap<>();
        /** Flash sales, and the goods a user has grabbed (result key to sale) until ordered. */
        public final Map<String, Sale> sales = new LinkedHashMap<>();
        final Map<String, Object[]> grabs = new LinkedHashMap<>();
        /** Breakfast goods (their tag is the category; stock is a day's), sold by "day:goods id", orders. */
        public final Map<String, Goods> breakfast = new LinkedHashMap<>();
        final Map<String, Integer> bfSold = new LinkedHashMap<>();
        public final Map<String, BfOrder> bfOrders = new LinkedHashMap<>();
        /** Kitchens by short name: [supplier id, least order in yuan]; their lunch (1) and dinner (2) dishes (category: the kitchen); meal orders. */
        public final Map<String, String[]> kitchens = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Goods>> meals = new LinkedHashMap<>();
        public final Map<String, BfOrder> mealOrders = new LinkedHashMap<>();

        /** Dorm box keepers by their user id: [building id, name, floor ids, floor names], and their box goods. */
        public final Map<String, String[]> keepers = new LinkedHashMap<>();
        public final Map<String, Map<String, Goods>> boxes = new LinkedHashMap<>();
        /** Who liked each keeper's box (user ids), and what users said of it: [uid, nickname, avatar, content, time], newest last. */
        public final Map<String, java.util.Set<String>> boxLikes = new LinkedHashMap<>();
        public final Map<String, List<String[]>> boxComments = new LinkedHashMap<>();
        /** The latest box order preview of each user (not placed yet), and the placed box orders. */
        final Map<String, BoxOrder> boxPreviews = new LinkedHashMap<>();
        public final Map<String, BoxOrder> boxOrders = new LinkedHashMap<>();

        Market() {
            keepers.put("9101", new String[]{"1", "王同学", "11,12", "1层,2层"});
            Map<String, Goods> box = new LinkedHashMap<>();
            for (Goods g : new Goods[]{new Goods("7001", "box", "辣条", "1.00", 88, 20),
                    new Goods("7002", "box", "可乐 330ml", "3.00", 64, 12)}) {
                box.put(g.id, g);
            }
            boxes.put("9101", box);
            categories.put("c1", "零食");
            categories.put("c2", "饮料");
            add(new Goods("5001", "c2", "矿泉水 550ml", "2.00", 120, 100));
            add(new Goods("5002", "c1", "原味薯片", "6.50", 48, 30));
            add(new Goods("5003", "c2", "纯牛奶 250ml", "3.50", 76, 40));
            add(new Goods("5004", "c1", "巧克力饼干", "9.90", 20, 0));
            add(new Goods("5101", FRUIT, "红富士苹果", "12.80", 64, 30));
            add(new Goods("5102", FRUIT, "海南香蕉", "6.90", 95, 30));
            for (Goods g : new Goods[]{new Goods("6001", "包点", "鲜肉包", "2.50", 320, 50),
                    new Goods("6002", "包点", "香菇菜包", "2.00", 150, 50), new Goods("6003", "饮品", "现磨豆浆", "1.50", 410, 80)}) {
                breakfast.put(g.id, g);
            }
            kitchens.put("一食堂", new String[]{"801", "0"});
            kitchens.put("西园餐厅", new String[]{"802", "15"});
            meals.put(1, new LinkedHashMap<String, Goods>());
            meals.put(2, new LinkedHashMap<String, Goods>());
            for (Goods g : new Goods[]{new Goods("8101", "一食堂", "宫保鸡丁饭", "12.00", 210, 40),
                    new Goods("8102", "一食堂", "番茄牛腩饭", "15.00", 96, 30), new Goods("8103", "西园餐厅", "肉酱意面", "9.90", 58, 20)}) {
                meals.get(1).put(g.id, g);
            }
            for (Goods g : new Goods[]{new Goods("8201", "一食堂", "红烧排骨饭", "14.00", 120, 30),
                    new Goods("8202", "西园餐厅", "照烧鸡腿饭", "16.00", 45, 20)}) {
                meals.get(2).put(g.id, g);
            }
            long now = System.currentTimeMillis() / 1000;
            // one sale running (an hour ago to an hour from now), one later today
            sales.put("s1", new Sale("s1", goods.get("5003"), "1.00", 5, 1, now - 3600, now + 3600));
            sales.put("s2", new Sale("s2", goods.get("5001"), "0.50", 10, 1, now + 3 * 3600, now + 4 * 3600));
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
        /** The school and dorm building names of its address, as the order page joins them. */
        String[] place = {"", "", ""};
        public Order order;
        /** The flash sale it was grabbed from, or null. */
        public Sale sale;
        /** The coupon chosen at checkout, or null. */
        public Coupon coupon;
        /** As the detail page reads it: 3 to pay, 4 paid, 7 on its way, 8 received, 2 cancelled. */
        public int status = 3;
        /** The after-sale of a received order: 0 none, 1 applied. */
        public int refundStatus;
        /** The buyer's review given on receipt (score 1-5), or null. */
        public String comment;
        public int score;
        final List<String[]> notes = new ArrayList<>();
        /** The held gift that paid this order (a goods gift exchanged for delivery), or null; its freight is waived. */
        public String gift;
        BigDecimal freight = ZERO;
        /** The addressee and phone of a gift order's address (other orders show the buyer's). */
        String addressee;
        String mobile;

        /** The supermarket sends a paid order out (the shop's side: a test's call). */
        public synchronized void send() {
            if (status != 4) throw new IllegalStateException("not paid: " + status);
            status = 7;
            order.statusStr = "配送中";
            notes.add(new String[]{now(), "配送中", "商品已从超市发出"});
        }

        Buy(String token, String uid) {
            this.token = token;
            this.uid = uid;
        }

        public BigDecimal goodsAmount() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map.Entry<Goods, Integer> l : lines.entrySet()) {
                sum = sum.add(new BigDecimal(sale != null ? sale.price : l.getKey().price).multiply(new BigDecimal(l.getValue())));
            }
            return sum.setScale(2, RoundingMode.HALF_UP);
        }

        /** Delivery costs 2 yuan under 20 yuan of goods; picked up or on flash sale it is free (a gift order's is waived). */
        public BigDecimal ship() {
            if (gift != null) return freight;
            return sale != null || deliverWay == 3 || goodsAmount().compareTo(FREE_SHIP) >= 0 ? ZERO : new BigDecimal("2.00");
        }

        /** Goods and delivery, less the coupon's discount (not below zero); nothing for a gift order. */
        public BigDecimal settle() {
            if (gift != null) return ZERO;
            BigDecimal sum = goodsAmount().add(ship());
            if (coupon != null) sum = sum.subtract(new BigDecimal(coupon.discount)).max(ZERO);
            return sum.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /**
     * A breakfast order: goods by delivery day (yyyyMMdd), the address of a dorm floor, the pay
     * way; status 10 to pay, 1 paid (to deliver), 0 cancelled.
     */
    public static class BfOrder {
        public final String id;
        public final String uid;
        public final Map<String, Map<Goods, Integer>> days = new java.util.TreeMap<>();
        public final Map<String, String> comments = new LinkedHashMap<>();
        public String consignee;
        public String tel;
        public String address;
        public String floorId;
        /** The school, building and floor names of its floor, as the order pages join them. */
        String[] place = {"", "", ""};
        public int payway;
        public int status = 10;
        /** The after-sale applied for a finished order (its id, reason, and the count of each line "day:goods id"), or null. */
        public String aftersaleId;
        public String aftersaleReason;
        public final Map<String, Integer> aftersale = new LinkedHashMap<>();
        /** A meal order's meal (1 lunch, 2 dinner) and delivery (1 to the dorm, 2 picked up) with its hours. */
        public int meal;
        public int deliveryType = 1;
        public String[] hours = {"07:00", "08:30"};
        final List<String[]> notes = new ArrayList<>();

        BfOrder(String id, String uid) {
            this.id = id;
            this.uid = uid;
        }

        /** The courier takes a paid order out (the kitchen's side: a test's call); status 2. */
        public synchronized void send() {
            if (status != 1) throw new IllegalStateException("not paid: " + status);
            status = 2;
            notes.add(new String[]{"配送中", "配送员正在送餐", now()});
        }

        /** The order is delivered (a breakfast is finished by its courier; a test's call); status 3. */
        public synchronized void finish() {
            if (status != 2) throw new IllegalStateException("not sent: " + status);
            status = 3;
            notes.add(new String[]{"已完成", "订单已送达", now()});
        }

        public BigDecimal amount() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<Goods, Integer> day : days.values()) {
                for (Map.Entry<Goods, Integer> l : day.entrySet()) {
                    sum = sum.add(new BigDecimal(l.getKey().price).multiply(new BigDecimal(l.getValue())));
                }
            }
            return sum.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /**
     * A dorm box order: goods of one keeper's box, sent to the user's room; status 10 to pay,
     * 1 paid (the keeper brings it).
     */
    public static class BoxOrder {
        public String id;
        public final String uid;
        public final String keeper;
        public final Map<Goods, Integer> lines = new LinkedHashMap<>();
        final Map<String, Integer> overStock = new LinkedHashMap<>();
        public String addressee;
        public String mp;
        public String address;
        public String remark;
        public int payWay;
        public int status = 10;
        final List<String[]> notes = new ArrayList<>();

        /** The keeper brings a paid order (his side: a test's call); status 2. */
        public synchronized void send() {
            if (status != 1) throw new IllegalStateException("not paid: " + status);
            status = 2;
            notes.add(new String[]{now(), "配送中", "宝盒主人正在为您送货"});
        }

        BoxOrder(String uid, String keeper) {
            this.uid = uid;
            this.keeper = keeper;
        }

        public BigDecimal amount() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map.Entry<Goods, Integer> l : lines.entrySet()) {
                sum = sum.add(new BigDecimal(l.getKey().price).multiply(new BigDecimal(l.getValue())));
            }
            return sum.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** A flash sale of a supermarket goods: its price, stock and limit a user, its time in seconds. */
    public static class Sale {
        public final String id;
        public final Goods goods;
        public final String price;
        public int stock;
        public final int limit;
        public final long start;
        public final long end;

        Sale(String id, Goods goods, String price, int stock, int limit, long start, long end) {
            this.id = id;
            this.goods = goods;
            this.price = price;
            this.stock = stock;
            this.limit = limit;
            this.start = start;
            this.end = end;
        }

        /** 0 not started, 1 running, 2 ended. */
        int status() {
            long now = System.currentTimeMillis() / 1000;
            return now < start ? 0 : now < end ? 1 : 2;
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
                .on("/BuyMainUrl", this::buyMain)
                .on("/SupermarketRecommend", this::recommended)
                .on("/BuyMainData", this::buyModules)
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
                .on("/Alipay", call -> charge(call, 5))
                .on("/URL_SECKILLING_PRODUCTS", this::sales)
                .on("/URL_SECKILLING_PRODUCTS_DETAIL", this::details)
                .on("/URL_SECKILLING_HELP", call -> help())
                .on("/URL_SECKILLING_ROBHANDLE", this::grab)
                .on("/SeckillPayMent", call -> payWays())
                .on("/SeckillMakeOrder", this::saleOrder)
                .on("/SeckillCancel", this::cancelGrab)
                .on("/SeckillStatus", this::orderStatus)
                .on("/BfSchoolInfo", this::breakfastInfo)
                .on("/BfSchoolGoods", this::breakfastGoods)
                .on("/BfOrderPrecheck", this::bfPrecheck)
                .on("/BfHasBfboy", this::bfHasBoy)
                .on("/BfOrderCreate", this::bfCreate)
                .on("/BfOrderList", this::bfOrderList)
                .on("/BfOrderStatusNum", this::bfStatusNum)
                .on("/BfOrderDetail", this::bfOrderDetail)
                .on("/WestFoodsInfo", this::mealGoods)
                .on("/StarORDER_PRECHECK", this::mealPrecheck)
                .on("/HasStarboy", this::mealHasBoy)
                .on("/Star_ORDER_CREATE", this::mealCreate)
                .on("/StarOrderDetail", this::mealOrderDetail)
                .on("/StarPayway", this::mealPayways)
                .on("/StarOrderRePay", this::mealRepay)
                .on("/BUILD_DORMLIST", this::boxBuildings)
                .on("/BUILD_FLOOR_LAYER", this::boxKeepers)
                .on("/MOONBOX_EARTH_INFO", this::boxKeeper)
                .on("/MOONBOX_CMT", this::boxComments)
                .on("/TBox_MOONBOX_COMMENT", this::boxComments)
                .on("/TBox_MOONBOX_PUBLISH_COMMENT", this::commentBox)
                .on("/MOONBOX_UP", call -> boxLikes(call, false))
                .on("/TBox_MOONBOX_TOGGLAUDED", call -> boxLikes(call, true))
                .on("/TBox_MOONBOX_ZAN", this::boxLikers)
                .on("/MOONBOX_LIST", this::boxGoods)
                .on("/MoonBoxDetails", this::boxDetails)
                .on("/MooboxOrderPreView", this::boxPreview)
                .on("/MoomBoxOrderCreate", this::boxCreate)
                .on("/MoomAliPay", call -> charge(call, 5))
                .on("/MoomboxWxPay", call -> charge(call, 3))
                .on("/TBOX_ORDER_DETAIL_STATUS", this::boxOrderStatus)
                .on("/TBOX_ORDER_DETAIL", this::boxOrderDetail)
                .on("/SEARCH_GOODS", this::search)
                .on("/HOT_TAGS", this::hotWords)
                .on("/GOODS_GUESS", this::guess)
                .on("/freightTips", this::freightTip)
                .on("/PAY_WAY", this::buyPayWays)
                .on("/CancelMarketOrder", this::cancelBuy)
                .on("/MARKET_CONFIRM_ORDER", call -> receiveBuy(call, false))
                .on("/COMMENT_FINISH", call -> receiveBuy(call, true))
                .on("/MARKET_ORDER_COMMENT", this::buySender)
                .on("/RequestAfter", this::buyAfterSale)
                .on("/BuyOrderZeroPay", this::buyZeroPay)
                .on("/CreateHB", call -> {
                    ownBuy(call);
                    throw Reply.fail("该订单没有可分享的红包");
                })
                .on("/SeckillOrderList", this::saleOrders)
                .on("/MOON_PAY_WAY", call -> {
                    call.requireUser();
                    return orderPayWays();
                })
                .on("/CancelMoonOrder", this::cancelBox)
                .on("/MOON_CONFIRM_ORDER", this::receiveBox)
                .on("/MoonOrderZeroPay", this::boxZeroPay)
                .on("/BfOrderCancel", call -> cancelBf(call, of(call.state()).bfOrders, "早餐已开始准备"))
                .on("/BfOrderDelete", call -> deleteBf(call, of(call.state()).bfOrders))
                .on("/BfPayway", call -> bfPayways(call, of(call.state()).bfOrders))
                .on("/BfOrderRepay", this::bfRepay)
                .on("/BfAfterSaleGoodsInfo", this::bfAfterSaleGoods)
                .on("/BfAfterSaleApply", call -> applyAfterSale(call, of(call.state()).bfOrders))
                .on("/BfCalculate", this::calculate)
                .on("/BfUseCoupon", call -> {
                    call.need("user_coupon_id");
                    throw Reply.fail("优惠券不存在");
                })
                .on("/StarCancelOrder", call -> cancelBf(call, of(call.state()).mealOrders, "订单已开始准备"))
                .on("/DeleteStarOrder", call -> deleteBf(call, of(call.state()).mealOrders))
                .on("/StarFinish", this::receiveMeal)
                .on("/StarAftersale", call -> {
                    BfOrder o = ownMealOrder(call, call.need("order_id"));
                    return TakeoutPart.obj("canApplyForAfterSale", o.status == 3 && o.aftersaleId == null);
                })
                .on("/StarAfterSaleGoodsInfo", this::mealAfterSaleGoods)
                .on("/StarAftersaleCommit", call -> applyAfterSale(call, of(call.state()).mealOrders))
                .on("/StarCalculate", this::calculate)
                .on("/SelectCoupon", this::selectCoupon)
                .on("/ClearCoupon", this::clearCoupon)
                .on("/RemoveActs", call -> {
                    Buy b = latest(call);
                    synchronized (of(call.state())) {
                        return promotionJson(call, b);
                    }
                })
                .on("/moonboxSelectAct", call -> {
                    call.requireUser();
                    throw Reply.fail("活动已结束");
                });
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
                JsonArray gds = new JsonArray();
                for (String name : o.goods) {
                    JsonObject g = new JsonObject();
                    g.addProperty("name", name);
                    g.addProperty("image", "");
                    g.addProperty("buy_num", 1);
                    gds.add(g);
                }
                j.add("order_gds", gds);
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
        JsonArray payWay = payWays();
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
                "shipAmoutPrice", b.ship(), "settleAmoutPrice", b.settle(), "noShipDiscount", true,
                "shipFeeDescription", "满20元免配送费", "cartGoods", b.lines.isEmpty() ? null : cartGoods.toString(),
                "schoolInfo", TakeoutPart.obj("address", (school == null ? "" : school.name) + "校园超市"));
        o.add("catGoodsList", goods);
        o.add("payWay", payWay);
        o.add("deliverTimeOptions", times);
        o.add("deliverWay", ways);
        o.add("removeGoods", remove);
        return o;
    }

    private static JsonArray payWays() {
        JsonArray payWay = new JsonArray();
        payWay.add(TakeoutPart.obj("provider", 5, "name", "支付宝支付"));
        payWay.add(TakeoutPart.obj("provider", 3, "name", "微信支付"));
        payWay.add(TakeoutPart.obj("provider", 8, "name", "钱包支付"));
        return payWay;
    }

    /** The promotions of the user's latest preview (none in this seed), with that preview. */
    private Object promotion(Call call) throws Reply.ApiError {
        Buy b = latest(call);
        synchronized (of(call.state())) {
            return promotionJson(call, b);
        }
    }

    private Buy latest(Call call) throws Reply.ApiError {
        Buy b = of(call.state()).latest.get(call.requireUser().uid);
        if (b == null || b.order != null) throw Reply.fail("请重新下单");
        return b;
    }

    /**
     * The promotions of a preview (MarketPromotionList): the user's unused coupons, those its goods
     * reach and those they don't (with what is missing), the one chosen; no gifts or discounts.
     */
    private static JsonObject promotionJson(Call call, Buy b) {
        JsonArray usable = new JsonArray();
        JsonArray unusable = new JsonArray();
        for (Coupon c : of(call.state()).coupons) {
            if (!c.uid.equals(b.uid) || c.used) continue;
            BigDecimal missing = new BigDecimal(c.least).subtract(b.goodsAmount());
            JsonObject j = TakeoutPart.obj("coupon_id", c.id, "coupon_name", c.name, "deadline", c.deadline,
                    "discount", c.discount, "coupon_intro", "满" + c.least + "元可用", "callback_url", "Market",
                    "tips", missing.signum() > 0 ? "还差¥" + missing.setScale(2, RoundingMode.HALF_UP).toPlainString() + "可用" : "");
            (missing.signum() > 0 ? unusable : usable).add(j);
        }
        JsonObject o = TakeoutPart.obj("selected_coupon", b.coupon == null ? null : b.coupon.id);
        o.add("coupon_list", usable);
        o.add("unusable_coupon_list", unusable);
        o.add("gift_list", new JsonArray());
        o.add("discount_list", new JsonArray());
        o.add("preview", previewJson(call, b));
        return o;
    }

    /** Chooses a usable coupon of the user's for the latest preview (a gift, with promotion_id, there is none to choose). */
    private Object selectCoupon(Call call) throws Reply.ApiError {
        if (call.param("promotion_id") != null) throw Reply.fail("活动已结束");
        Buy b = latest(call);
        String id = call.need("id");
        synchronized (of(call.state())) {
            Coupon chosen = null;
            for (Coupon c : of(call.state()).coupons) if (c.id.equals(id) && c.uid.equals(b.uid)) chosen = c;
            if (chosen == null) throw Reply.fail("优惠券不存在");
            if (chosen.used) throw Reply.fail("优惠券已使用");
            if (new BigDecimal(chosen.least).compareTo(b.goodsAmount()) > 0) throw Reply.fail("未满" + chosen.least + "元，不能使用该优惠券");
            b.coupon = chosen;
            return promotionJson(call, b);
        }
    }

    /** Clears the latest preview's coupon. */
    private Object clearCoupon(Call call) throws Reply.ApiError {
        Buy b = latest(call);
        synchronized (of(call.state())) {
            b.coupon = null;
            return promotionJson(call, b);
        }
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
                            school == null ? "" : school.name, "buildId", String.valueOf(a.buildId), "buildName", text(a.buildName),
                            "floorId", String.valueOf(a.floorId), "floorName", text(a.floorName), "address", a.detail,
                            "name", a.addressee, "mobile", a.phone, "sex", "女".equals(a.gender) ? "0" : "1", "isDefault", "1");
                }
            }
        }
        throw Reply.fail("暂无默认地址");
    }

    private static String text(String s) {
        return s == null ? "" : s;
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
            if (b.coupon != null && b.coupon.used) throw Reply.fail("优惠券已使用");
            for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) l.getKey().stock -= l.getValue();
            if (b.coupon != null) b.coupon.used = true;
            b.payWay = Integer.parseInt(call.need("pay_way"));
            b.address = call.param("address", "");
            b.place = placeNames(call, call.param("build_id", ""), "");
            b.order = new Order("B" + m.nextId++, b.uid, 10, "超市", "校园超市", b.settle().doubleValue(), 100, "待付款");
            m.orders.add(b.order);
            m.placed.put(b.order.id, b);
            b.notes.add(new String[]{now(), "订单已提交", "请在15分钟内完成支付"});
        }
        opened(call, m, b, "校园超市订单");
        // The app checks that the order went through (OrderCheck) before it pays.
        return TakeoutPart.obj("order_id", b.order.id, "settle_amount", b.settle().toPlainString(), "status", 0,
                "delay", 1, "times", 3);
    }

    /** The cashier's pay order of a placed order; its notice marks the order paid. */
    private static void opened(Call call, final Market m, final Buy b, String subject) {
        MoneyPart.of(call.state()).open(b.uid, b.order.id, b.settle().toPlainString(), subject, () -> {
            synchronized (m) {
                if (b.status != 3) return;
                b.order.status = 3000;
                b.order.statusStr = "待收货";
                b.status = 4;
                b.notes.add(new String[]{now(), "支付成功", "超市正在为您备货"});
            }
        });
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /**
     * The order of a goods gift exchanged for delivery (FriendsPart's GiftCreate, whose call sends
     * the address: build_id, address, addressee, mobile, deliver_way, remark): num of the gift's
     * goods (name, price in cents) from the supermarket, paid by the gift, its freight (in cents)
     * waived; nothing to pay, so it is placed paid (4) and the app's check (OrderCheck) opens its
     * detail page. Listed in the order centre. Returns the order id.
     */
    public static String giftOrder(Call call, String uid, String giftId, String name, String priceCents, int num, String freightCents) {
        Market m = of(call.state());
        Buy b = new Buy(null, uid);
        synchronized (m) {
            b.gift = giftId;
            b.lines.put(new Goods("gift" + giftId, "gift", name, new BigDecimal(priceCents).movePointLeft(2).toPlainString(), 0, 0), num);
            b.freight = new BigDecimal(freightCents).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
            b.deliverWay = Integer.parseInt(call.param("deliver_way", "1"));
            b.address = call.param("address", "");
            b.addressee = call.param("addressee", "");
            b.mobile = call.param("mobile", "");
            b.place = placeNames(call, call.param("build_id", ""), "");
            b.status = 4;
            b.order = new Order("G" + m.nextId++, uid, 10, "超市", "校园超市", 0, 3000, "待收货");
            m.orders.add(b.order);
            m.placed.put(b.order.id, b);
            b.notes.add(new String[]{now(), "兑换成功", "礼物已抵扣商品和配送费，无需支付"});
            b.notes.add(new String[]{now(), "支付成功", "超市正在为您备货"});
        }
        return b.order.id;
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

    /** The names of the school (of the address sent, or the user's) and of the dorm building (by its id, or the floor's) and floor an order goes to. */
    private static String[] placeNames(Call call, String buildId, String floorId) {
        TakeoutPart.Store store = TakeoutPart.of(call.state());
        TakeoutPart.Address a = call.user() == null ? null : store.address(call.user().uid, call.param("address_id", ""));
        String schoolId = a != null ? a.schoolId : call.param("school_id", call.user() == null ? "" : call.user().schoolId);
        State.School school = call.state().school(schoolId);
        TakeoutPart.Place floor = floorId.matches("\\d+") ? store.place(schoolId, Integer.parseInt(floorId)) : null;
        int building = floor != null ? floor.parent : buildId.matches("\\d+") ? Integer.parseInt(buildId) : 0;
        TakeoutPart.Place b = store.place(schoolId, building);
        return new String[]{school == null ? "" : school.name, b == null ? "" : b.name, floor == null ? "" : floor.name};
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
        // a gift order (type 12: no cancel, no after-sale) is paid by the gift
        JsonObject o = TakeoutPart.obj("order_id", b.order.id, "order_type", b.gift != null ? "12" : "1", "status", b.status,
                "status_text", b.order.statusStr, "payway", String.valueOf(b.payWay),
                "payway_text", b.gift != null ? "礼物兑换" : b.payWay == 3 ? "微信支付" : b.payWay == 5 ? "支付宝支付" : "钱包支付",
                "deliver_way", String.valueOf(b.deliverWay), "goods_amount", b.goodsAmount().toPlainString(),
                "settle_amount", b.settle().toPlainString(), "sr_fee", b.ship().toPlainString(),
                "create_time", b.notes.get(0)[0], "address", b.address,
                "addressee", b.addressee != null ? b.addressee : a == null ? "" : a.nickname,
                "tel", b.mobile != null ? b.mobile : a == null ? "" : a.phone, "shop_address", "校园超市", "full_school_name", b.place[0],
                "send_range", b.place[1]);
        o.add("order_goods", goods);
        if (b.gift != null) {
            // what the gift paid: the goods and the freight, nothing left to pay
            JsonArray costs = new JsonArray();
            costs.add(TakeoutPart.obj("txt", "商品金额", "val", b.goodsAmount().toPlainString()));
            costs.add(TakeoutPart.obj("txt", "礼物抵扣", "val", "-" + b.goodsAmount().toPlainString()));
            costs.add(TakeoutPart.obj("txt", "配送费", "val", b.ship().toPlainString()));
            costs.add(TakeoutPart.obj("txt", "配送费减免", "val", "-" + b.ship().toPlainString()));
            costs.add(TakeoutPart.obj("txt", "实付款", "val", b.settle().toPlainString()));
            o.add("text_info", costs);
            o.addProperty("tel_mask", b.mobile);
        }
        return o;
    }

    // ----- flash sales

    /** How many of a sale the user has ordered or holds. */
    private static int taken(Market m, String uid, Sale sale) {
        int n = 0;
        for (Buy b : m.placed.values()) if (b.uid.equals(uid) && b.sale == sale) n++;
        for (Object[] g : m.grabs.values()) if (g[0].equals(uid) && g[1] == sale) n++;
        return n;
    }

    /** The sales by start time (SeckillTimeGoods), each with its goods (SeckillGoods). */
    private Object sales(Call call) {
        State.Account user = call.user();
        Market m = of(call.state());
        Map<Long, JsonArray> slots = new java.util.TreeMap<>();
        Map<Long, Integer> slotStatus = new LinkedHashMap<>();
        synchronized (m) {
            for (Sale sale : m.sales.values()) {
                JsonArray list = slots.get(sale.start);
                if (list == null) slots.put(sale.start, list = new JsonArray());
                // 1 can be grabbed, 2 the user has had his, 0 sold out
                int canJoin = user != null && taken(m, user.uid, sale) >= sale.limit ? 2 : sale.stock > 0 ? 1 : 0;
                list.add(TakeoutPart.obj("id", sale.id, "goods_id", sale.goods.id, "title", sale.goods.title,
                        "title_image_path", "", "goods_type", "1", "stock_num", String.valueOf(sale.stock),
                        "price", sale.price, "offline_price", sale.goods.price, "limit_num", String.valueOf(sale.limit),
                        "event", "1", "can_join", canJoin, "status", sale.status(),
                        "start_time", sale.start, "end_time", sale.end));
                slotStatus.put(sale.start, sale.status());
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, JsonArray> slot : slots.entrySet()) {
            JsonObject o = TakeoutPart.obj("time", slot.getKey(), "status", slotStatus.get(slot.getKey()));
            o.add("list", slot.getValue());
            out.add(o);
        }
        return out;
    }

    private static JsonArray help() {
        JsonArray list = new JsonArray();
        list.add(TakeoutPart.obj("title", "每人限购", "content", "每件秒杀商品每人限购一件"));
        list.add(TakeoutPart.obj("title", "支付时限", "content", "抢到后请在15分钟内下单支付"));
        return list;
    }

    /** Grabs one of a running sale for the user (RobHandle with the key its order sends). */
    private Object grab(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Market m = of(call.state());
        synchronized (m) {
            Sale sale = m.sales.get(call.need("id"));
            if (sale == null) throw Reply.fail("秒杀活动不存在");
            if (sale.status() == 0) throw Reply.fail("秒杀还未开始");
            if (sale.status() == 2) throw Reply.fail("秒杀已结束");
            if (taken(m, user.uid, sale) >= sale.limit) throw Reply.fail("您已抢过该商品");
            if (sale.stock <= 0) throw Reply.fail("商品已抢光");
            String key = "K" + call.state().newToken();
            sale.stock--;
            m.grabs.put(key, new Object[]{user.uid, sale});
            long left = sale.end - System.currentTimeMillis() / 1000;
            return TakeoutPart.obj("result_key", key, "id", sale.id, "goods_id", sale.goods.id, "title", sale.goods.title,
                    "title_image_path", "", "goods_type", "1", "price", sale.price, "buy_num", "1",
                    "goods_amount", sale.price, "sr_fee", "0.00", "total_amount", sale.price,
                    "kill_time", String.valueOf(sale.start), "left_time", String.valueOf(left));
        }
    }

    /** The grab of a result key as the app sends it (encrypted) or plain. */
    private static String grabKey(Market m, String sent) {
        if (sent == null) return null;
        if (m.grabs.containsKey(sent)) return sent;
        for (String key : Crypto.decrypt256(sent, Crypto.TOKEN_KEY)) if (m.grabs.containsKey(key)) return key;
        return null;
    }

    /** Orders the grabbed goods for the address given; it waits for payment (order id as data). */
    private Object saleOrder(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        final Market m = of(call.state());
        final Buy b = new Buy(null, user.uid);
        synchronized (m) {
            String key = grabKey(m, call.param("result_key"));
            Object[] grab = key == null ? null : m.grabs.get(key);
            if (grab == null || !grab[0].equals(user.uid)) throw Reply.fail("抢购已失效，请重新抢购");
            if (call.param("address") == null && call.param("build_id") == null) throw Reply.fail("请选择收货地址");
            m.grabs.remove(key);
            b.sale = (Sale) grab[1];
            b.lines.put(b.sale.goods, 1);
            b.deliverWay = Integer.parseInt(call.param("deliver_way", "1"));
            b.payWay = Integer.parseInt(call.need("payway"));
            b.address = call.param("address", "");
            b.place = placeNames(call, call.param("build_id", ""), "");
            b.order = new Order("S" + m.nextId++, b.uid, 15, "秒杀", "限时秒杀", b.settle().doubleValue(), 100, "待付款");
            m.orders.add(b.order);
            m.placed.put(b.order.id, b);
            b.notes.add(new String[]{now(), "订单已提交", "请在15分钟内完成支付"});
        }
        opened(call, m, b, "限时秒杀订单");
        return b.order.id;
    }

    private Object cancelGrab(Call call) throws Reply.ApiError {
        Market m = of(call.state());
        synchronized (m) {
            String key = grabKey(m, call.param("resultKey"));
            if (key == null) throw Reply.fail("抢购已失效");
            Object[] grab = m.grabs.remove(key);
            ((Sale) grab[1]).stock++;
            return null;
        }
    }

    // ----- breakfast

    /** The next three days (yyyyMMdd) breakfast can be ordered for. */
    private static List<String> breakfastDays() {
        List<String> days = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        for (int i = 0; i < 3; i++) {
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            days.add(new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime()));
        }
        return days;
    }

    /** The school's breakfast service: days to order for, delivery hours, notices. */
    private Object breakfastInfo(Call call) throws Reply.ApiError {
        if (call.state().school(call.param("school_id", "")) == null) throw Reply.fail("请先选择学校");
        JsonObject o = TakeoutPart.obj("delivery_start_time", "07:00", "delivery_end_time", "08:30",
                "aftersale_time", "12:00", "cancel_time", "21:00", "available", true);
        o.add("datelist", Reply.GSON.toJsonTree(breakfastDays()));
        o.add("announcementlist", Reply.GSON.toJsonTree(java.util.Arrays.asList("早餐请在前一天21:00前预订")));
        return o;
    }

    /** The breakfast goods of a day (GoodsBriefInfoBean); a day that can't be ordered has none. */
    private Object breakfastGoods(Call call) throws Reply.ApiError {
        if (!breakfastDays().contains(call.need("date"))) throw Reply.fail("该日期不可预订");
        JsonArray list = new JsonArray();
        for (Goods g : of(call.state()).breakfast.values()) {
            list.add(TakeoutPart.obj("goods_sale_id", g.id, "name", g.title, "pic_addr", "", "description", g.title,
                    "sale_price", g.price, "raw_price", g.price, "tag", g.categoryId, "sales", g.salesVol,
                    "available", g.stock > 0, "stock", g.stock, "producing", false, "supplier_name", "校园早餐"));
        }
        return list;
    }

    /** How many of a breakfast goods are left on a day. */
    private static int bfLeft(Market m, String day, Goods g) {
        Integer sold = m.bfSold.get(day + ":" + g.id);
        return g.stock - (sold == null ? 0 : sold);
    }

    /**
     * Checks the cart's days and goods (OrderPrecheckWrapperBean.check_list): flag 1002 with the
     * days that can't be ordered any more, 1003 with what is left of goods short on a day, else
     * the amounts and pay ways of the order form.
     */
    private Object bfPrecheck(Call call) throws Reply.ApiError {
        call.requireUser();
        Market m = of(call.state());
        List<String> open = breakfastDays();
        JsonArray invalid = new JsonArray();
        JsonArray result = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        boolean shortOfStock = false;
        synchronized (m) {
            for (com.google.gson.JsonElement e : jsonList(call.jsonObject(), "check_list")) {
                JsonObject day = e.getAsJsonObject();
                String date = day.get("date").getAsString();
                if (!open.contains(date)) invalid.add(date);
                JsonArray over = new JsonArray();
                for (com.google.gson.JsonElement ge : jsonList(day, "goods")) {
                    JsonObject line = ge.getAsJsonObject();
                    Goods g = m.breakfast.get(line.get("goods_sale_id").getAsString());
                    if (g == null) throw Reply.fail("商品已下架");
                    int n = line.get("number").getAsInt();
                    int left = bfLeft(m, date, g);
                    if (n > left) {
                        shortOfStock = true;
                        over.add(TakeoutPart.obj("goods_sale_id", g.id, "number", Math.max(left, 0), "price", Double.parseDouble(g.price)));
                    }
                    amount = amount.add(new BigDecimal(g.price).multiply(new BigDecimal(n)));
                }
                JsonObject d = TakeoutPart.obj("date", date);
                d.add("goods", over);
                result.add(d);
            }
        }
        // the pay way the form asked with comes back selected
        int payway = call.jsonObject().has("payway") ? call.jsonObject().get("payway").getAsInt() : 0;
        JsonArray payways = new JsonArray();
        payways.add(TakeoutPart.obj("payway_id", 5, "name", "支付宝支付", "selected", payway == 5));
        payways.add(TakeoutPart.obj("payway_id", 3, "name", "微信支付", "selected", payway == 3));
        String total = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        JsonObject o = TakeoutPart.obj("amount", total, "discount", "0.00", "real_pay", total, "user_coupon_id", "",
                "delivery_start_time", "07:00", "delivery_end_time", "08:30", "delivery_fee", "0.00", "packing_fee", "0.00");
        if (invalid.size() > 0) {
            o.addProperty("flag", 1002);
            o.addProperty("message", "部分日期已过预订时间，已为您移出购物车");
        } else if (shortOfStock) {
            o.addProperty("flag", 1003);
            o.addProperty("message", "部分商品库存不足，已为您调整数量");
        }
        o.add("invalid_date_list", invalid);
        o.add("result", result);
        o.add("coupon_list", new JsonArray());
        o.add("gift_act_result", new JsonArray());
        o.add("payway_list", payways);
        return o;
    }

    private static JsonArray jsonList(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    /** Whether a dorm building of the school has a breakfast courier (every building in the seed has). */
    private Object bfHasBoy(Call call) throws Reply.ApiError {
        call.requireUser();
        TakeoutPart.Place p = TakeoutPart.of(call.state()).place(call.param("school_id", ""),
                Integer.parseInt(call.param("building_id", "0")));
        return TakeoutPart.obj("manager", p != null && p.level == 1);
    }

    /**
     * Places a breakfast order (OrderAddBean): its goods leave the days' stock, and it waits for
     * payment; the answer is the pay channel's (WeChat 3, Alipay 5), whose notice marks it paid.
     */
    private Object bfCreate(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonObject body = call.jsonObject();
        final Market m = of(call.state());
        final BfOrder o;
        synchronized (m) {
            o = new BfOrder(String.valueOf(70000 + m.nextId++), user.uid);
            List<String> open = breakfastDays();
            for (com.google.gson.JsonElement e : jsonList(body, "order_list")) {
                JsonObject day = e.getAsJsonObject();
                String date = day.get("delivery_date").getAsString();
                if (!open.contains(date)) throw Reply.fail("该日期不可预订");
                Map<Goods, Integer> lines = new LinkedHashMap<>();
                for (com.google.gson.JsonElement ge : jsonList(day, "goods")) {
                    JsonObject line = ge.getAsJsonObject();
                    Goods g = m.breakfast.get(line.get("goods_sale_id").getAsString());
                    int n = line.get("number").getAsInt();
                    if (g == null || n > bfLeft(m, date, g)) throw Reply.fail("库存不足");
                    if (n > 0) lines.put(g, n);
                }
                if (!lines.isEmpty()) o.days.put(date, lines);
                o.comments.put(date, day.has("comment") ? day.get("comment").getAsString() : "");
            }
            if (o.days.isEmpty()) throw Reply.fail("请至少选中一件商品");
            String floor = body.has("floor_id") ? body.get("floor_id").getAsString() : "";
            if (floor.isEmpty() || "0".equals(floor)) throw Reply.fail("请选择楼层");
            o.floorId = floor;
            o.consignee = body.get("consignee").getAsString();
            o.tel = body.get("consignee_tel").getAsString();
            o.address = body.has("address") ? body.get("address").getAsString() : "";
            o.place = placeNames(call, "", floor);
            o.payway = body.get("payway").getAsInt();
            for (Map.Entry<String, Map<Goods, Integer>> day : o.days.entrySet()) {
                for (Map.Entry<Goods, Integer> l : day.getValue().entrySet()) {
                    String key = day.getKey() + ":" + l.getKey().id;
                    Integer sold = m.bfSold.get(key);
                    m.bfSold.put(key, (sold == null ? 0 : sold) + l.getValue());
                }
            }
            m.bfOrders.put(o.id, o);
            o.notes.add(new String[]{"订单已提交", "请在15分钟内完成支付", now()});
        }
        MoneyPart.of(call.state()).open(o.uid, o.id, o.amount().toPlainString(), "西游早餐订单", () -> {
            synchronized (m) {
                if (o.status != 10) return;
                o.status = 1;
                o.notes.add(new String[]{"支付成功", "早餐将在配送日送到您的楼层", now()});
            }
        });
        return MoneyPart.of(call.state()).charge(o.id, o.payway);
    }

    private List<BfOrder> bfOrdersOf(Call call) throws Reply.ApiError {
        String uid = call.requireUser().uid;
        List<BfOrder> mine = new ArrayList<>();
        for (BfOrder o : of(call.state()).bfOrders.values()) if (o.uid.equals(uid)) mine.add(0, o);
        return mine;
    }

    private static JsonArray bfGoods(BfOrder o) {
        JsonArray goods = new JsonArray();
        for (Map<Goods, Integer> day : o.days.values()) {
            for (Map.Entry<Goods, Integer> l : day.entrySet()) {
                goods.add(TakeoutPart.obj("goods_sale_id", l.getKey().id, "name", l.getKey().title, "pic_addr", "",
                        "number", l.getValue(), "price", Double.parseDouble(l.getKey().price)));
            }
        }
        return goods;
    }

    /** The user's breakfast orders of a status (4: all), newest first, as one Java page. */
    private Object bfOrderList(Call call) throws Reply.ApiError {
        int status = Integer.parseInt(call.param("status", "4"));
        JsonArray list = new JsonArray();
        synchronized (of(call.state())) {
            for (BfOrder o : bfOrdersOf(call)) {
                if (status != 4 && o.status != status) continue;
                JsonObject j = TakeoutPart.obj("order_id", o.id, "status", o.status, "real_pay", o.amount().toPlainString(),
                        "payway", o.payway, "delivery_date", o.days.keySet().iterator().next());
                j.add("goods", bfGoods(o));
                list.add(j);
            }
        }
        return TakeoutPart.obj("list", list, "total", list.size(), "pageNo", 1, "pageSize", Math.max(20, list.size()),
                "nt", "", "pt", "");
    }

    /** The counts of the list's tabs: all, to pay, to deliver, delivering. */
    private Object bfStatusNum(Call call) throws Reply.ApiError {
        JsonArray counts = new JsonArray();
        synchronized (of(call.state())) {
            List<BfOrder> mine = bfOrdersOf(call);
            for (int status : new int[]{4, 10, 1, 2}) {
                int n = 0;
                for (BfOrder o : mine) if (status == 4 || o.status == status) n++;
                counts.add(TakeoutPart.obj("status", status, "number", n));
            }
        }
        return counts;
    }

    /** A breakfast order with its goods and status steps (OrderDetailInfoBean). */
    private Object bfOrderDetail(Call call) throws Reply.ApiError {
        Market m = of(call.state());
        synchronized (m) {
            BfOrder o = m.bfOrders.get(call.arg(0));
            if (o == null || !o.uid.equals(call.requireUser().uid)) throw Reply.fail("订单不存在");
            JsonArray steps = new JsonArray();
            for (String[] n : o.notes) steps.add(TakeoutPart.obj("title", n[0], "description", n[1], "datetime", n[2], "status", o.status));
            String day = o.days.keySet().iterator().next();
            String total = o.amount().toPlainString();
            JsonObject j = TakeoutPart.obj("order_id", o.id, "status", o.status, "payway", o.payway,
                    "consignee", o.consignee, "consignee_tel", o.tel, "address", o.address, "floor_id", o.floorId,
                    "comment", o.comments.get(day), "delivery_date", day, "delivery_start_time", "07:00",
                    "delivery_end_time", "08:30", "amount", total, "real_pay", total, "discount", "0.00",
                    "coupon_amt", "0.00", "delivery_fee", "0.00", "packing_fee_real", "0.00",
                    "school_id", call.param("school_id", ""), "aftersale_end", false, "aftersale_id", o.aftersaleId, "school_name", o.place[0],
                    "building_name", o.place[1], "floor_name", o.place[2]);
            j.add("status_list", steps);
            j.add("goods", bfGoods(o));
            return j;
        }
    }

    // ----- lunch and dinner

    private static final String[] MEAL_NAMES = {"", "午餐", "晚餐"};
    private static final String[][] MEAL_HOURS = {{}, {"11:30", "12:00", "12:00", "12:30"}, {"17:30", "18:00"}};

    private static Map<String, Goods> dishes(Market m, int meal) throws Reply.ApiError {
        Map<String, Goods> dishes = m.meals.get(meal);
        if (dishes == null) throw Reply.fail("暂无该餐别");
        return dishes;
    }

    /** A meal's dishes by kitchen (GoodsComposedBean: goods_list, supplier_list), and its notice; the day is tomorrow. */
    private Object mealGoods(Call call) throws Reply.ApiError {
        if (call.state().school(call.param("school_id", "")) == null) throw Reply.fail("请先选择学校");
        int meal = Integer.parseInt(call.need("offer_type"));
        Market m = of(call.state());
        JsonArray goods = new JsonArray();
        JsonArray kitchens = new JsonArray();
        List<String> listed = new ArrayList<>();
        synchronized (m) {
            for (Goods g : dishes(m, meal).values()) {
                String[] k = m.kitchens.get(g.categoryId);
                goods.add(TakeoutPart.obj("goods_sale_id", g.id, "name", g.title, "pic_addr", "", "description", g.title,
                        "sale_price", g.price, "raw_price", g.price, "sales", g.salesVol, "available", g.stock > 0,
                        "stock", g.stock, "producing", false, "supplier_id", Integer.parseInt(k[0]),
                        "supplier_short_name", g.categoryId));
                if (listed.contains(g.categoryId)) continue;
                listed.add(g.categoryId);
                kitchens.add(TakeoutPart.obj("supplier_id", Integer.parseInt(k[0]), "supplier_short_name", g.categoryId,
                        "supplier_icon", "", "threshold_amount", Double.parseDouble(k[1])));
            }
        }
        JsonObject o = new JsonObject();
        o.add("announcementlist", Reply.GSON.toJsonTree(java.util.Arrays.asList(MEAL_NAMES[meal] + "请在前一天21:00前预订")));
        o.add("goods_list", goods);
        o.add("supplier_list", kitchens);
        o.add("tag_list", new JsonArray());
        return o;
    }

    /**
     * Checks a meal cart (OrderPrecheckWrapperBean.check_list, one entry a meal): flag 1007 with
     * the kitchens whose least order is not reached, else the amounts, pay ways and delivery
     * hours of the order form (OrderPrecheckResultBean).
     */
    private Object mealPrecheck(Call call) throws Reply.ApiError {
        call.requireUser();
        Market m = of(call.state());
        String day = breakfastDays().get(0);
        JsonArray result = new JsonArray();
        JsonArray nomeet = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        synchronized (m) {
            for (com.google.gson.JsonElement e : jsonList(call.jsonObject(), "check_list")) {
                int meal = e.getAsJsonObject().get("order_type").getAsInt();
                Map<String, BigDecimal> byKitchen = new LinkedHashMap<>();
                for (com.google.gson.JsonElement ge : jsonList(e.getAsJsonObject(), "goods")) {
                    Goods g = dishes(m, meal).get(ge.getAsJsonObject().get("goods_sale_id").getAsString());
                    if (g == null) throw Reply.fail("商品已下架");
                    BigDecimal sum = new BigDecimal(g.price).multiply(new BigDecimal(ge.getAsJsonObject().get("number").getAsInt()));
                    byKitchen.merge(g.categoryId, sum, BigDecimal::add);
                    amount = amount.add(sum);
                }
                for (Map.Entry<String, BigDecimal> k : byKitchen.entrySet()) {
                    String least = m.kitchens.get(k.getKey())[1];
                    if (k.getValue().compareTo(new BigDecimal(least)) < 0) nomeet.add(k.getKey() + "满¥" + least + "起送");
                }
                JsonArray times = new JsonArray();
                for (int i = 0; i < MEAL_HOURS[meal].length; i += 2) {
                    times.add(TakeoutPart.obj("deliveryStartTime", MEAL_HOURS[meal][i], "deliveryEndTime", MEAL_HOURS[meal][i + 1]));
                }
                JsonObject d = TakeoutPart.obj("date", day, "order_type", meal);
                d.add("schoolDinnerDeliveryTimes", times);
                d.add("goods", new JsonArray());
                result.add(d);
            }
        }
        int payway = call.jsonObject().has("payway") ? call.jsonObject().get("payway").getAsInt() : 0;
        JsonArray payways = new JsonArray();
        payways.add(TakeoutPart.obj("payway_id", 5, "name", "支付宝支付", "selected", payway == 5));
        payways.add(TakeoutPart.obj("payway_id", 3, "name", "微信支付", "selected", payway == 3));
        String total = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        JsonObject o = TakeoutPart.obj("amount", total, "discount", "0.00", "real_pay", total, "user_coupon_id", "",
                "delivery_fee", "0.00", "packing_fee", "0.00", "service_fee", "0.00", "pick_up_discount", "10",
                "pick_up_address", "一食堂取餐窗口", "pick_up_contactman_name", "食堂窗口", "pick_up_contactman_tel", "02088880000");
        if (nomeet.size() > 0) {
            o.addProperty("flag", 1007);
            o.add("nomeet_list", nomeet);
        }
        o.add("result", result);
        o.add("coupon_list", new JsonArray());
        o.add("gift_act_result", new JsonArray());
        o.add("payway_list", payways);
        return o;
    }

    /** Whether a dorm building has a meal courier (every building of the seed's schools has). */
    private Object mealHasBoy(Call call) throws Reply.ApiError {
        call.requireUser();
        int building = Integer.parseInt(call.param("building_id", "0"));
        boolean found = false;
        TakeoutPart.Store store = TakeoutPart.of(call.state());
        synchronized (store) {
            for (List<TakeoutPart.Place> places : store.places.values()) {
                for (TakeoutPart.Place p : places) found |= p.id == building && p.level == 1;
            }
        }
        return TakeoutPart.obj("manager", found);
    }

    /**
     * Places a meal order (OrderAddBean, one meal of tomorrow): its dishes leave the stock and it
     * waits for payment; the answer is the pay channel's, whose notice marks it paid.
     */
    private Object mealCreate(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonObject body = call.jsonObject();
        final Market m = of(call.state());
        final BfOrder o;
        synchronized (m) {
            o = new BfOrder(String.valueOf(80000 + m.nextId++), user.uid);
            for (com.google.gson.JsonElement e : jsonList(body, "order_list")) {
                JsonObject day = e.getAsJsonObject();
                String date = day.get("delivery_date").getAsString();
                if (!breakfastDays().get(0).equals(date)) throw Reply.fail("该日期不可预订");
                o.meal = day.get("order_type").getAsInt();
                Map<Goods, Integer> lines = new LinkedHashMap<>();
                for (com.google.gson.JsonElement ge : jsonList(day, "goods")) {
                    Goods g = dishes(m, o.meal).get(ge.getAsJsonObject().get("goods_sale_id").getAsString());
                    int n = ge.getAsJsonObject().get("number").getAsInt();
                    if (g == null || n > g.stock) throw Reply.fail("库存不足");
                    if (n > 0) lines.put(g, n);
                }
                if (!lines.isEmpty()) o.days.put(date, lines);
                o.comments.put(date, day.has("comment") ? day.get("comment").getAsString() : "");
                if (day.has("delivery_start_time")) {
                    o.hours = new String[]{day.get("delivery_start_time").getAsString(), day.get("delivery_end_time").getAsString()};
                }
            }
            if (o.days.isEmpty()) throw Reply.fail("请至少选中一件商品");
            o.deliveryType = body.has("delivery_type") ? body.get("delivery_type").getAsInt() : 1;
            String floor = body.has("floor_id") ? body.get("floor_id").getAsString() : "";
            if (o.deliveryType == 1 && (floor.isEmpty() || "0".equals(floor))) throw Reply.fail("请选择楼层");
            o.floorId = floor;
            o.consignee = body.has("consignee") ? body.get("consignee").getAsString() : "";
            o.tel = body.has("consignee_tel") ? body.get("consignee_tel").getAsString() : "";
            o.address = body.has("address") ? body.get("address").getAsString() : "";
            o.place = placeNames(call, "", floor);
            o.payway = body.get("payway").getAsInt();
            for (Map<Goods, Integer> day : o.days.values()) {
                for (Map.Entry<Goods, Integer> l : day.entrySet()) l.getKey().stock -= l.getValue();
            }
            m.mealOrders.put(o.id, o);
            o.notes.add(new String[]{"订单已提交", "请在15分钟内完成支付", now()});
        }
        MoneyPart.of(call.state()).open(o.uid, o.id, o.amount().toPlainString(), "西游食" + MEAL_NAMES[o.meal] + "订单", () -> {
            synchronized (m) {
                if (o.status != 10) return;
                o.status = 1;
                o.notes.add(new String[]{"支付成功", MEAL_NAMES[o.meal] + "将在" + o.hours[0] + "-" + o.hours[1] + "送达", now()});
            }
        });
        return MoneyPart.of(call.state()).charge(o.id, o.payway);
    }

    private BfOrder ownMealOrder(Call call, String id) throws Reply.ApiError {
        BfOrder o = of(call.state()).mealOrders.get(id);
        if (o == null || !o.uid.equals(call.requireUser().uid)) throw Reply.fail("订单不存在");
        return o;
    }

    /** A meal order (OrderDetailInfoBean): its dishes by kitchen, the steps newest first. */
    private Object mealOrderDetail(Call call) throws Reply.ApiError {
        BfOrder o = ownMealOrder(call, call.arg(0));
        synchronized (of(call.state())) {
            JsonArray steps = new JsonArray();
            for (int i = o.notes.size() - 1; i >= 0; i--) {
                String[] n = o.notes.get(i);
                steps.add(TakeoutPart.obj("title", n[0], "description", n[1], "datetime", n[2], "status", o.status));
            }
            String day = o.days.keySet().iterator().next();
            Map<String, JsonArray> byKitchen = new LinkedHashMap<>();
            for (Map.Entry<Goods, Integer> l : o.days.get(day).entrySet()) {
                byKitchen.computeIfAbsent(l.getKey().categoryId, k -> new JsonArray()).add(TakeoutPart.obj("goods_sale_id",
                        l.getKey().id, "name", l.getKey().title, "pic_addr", "", "number", l.getValue(), "price", l.getKey().price));
            }
            JsonArray kitchens = new JsonArray();
            for (Map.Entry<String, JsonArray> k : byKitchen.entrySet()) {
                JsonObject j = TakeoutPart.obj("supplierShortName", k.getKey(), "comment", o.comments.get(day));
                j.add("orderDetailGoodsBeanList", k.getValue());
                kitchens.add(j);
            }
            String total = o.amount().toPlainString();
            JsonObject j = TakeoutPart.obj("order_id", o.id, "status", o.status, "payway", o.payway, "order_type", o.meal,
                    "delivery_type", o.deliveryType, "consignee", o.consignee, "consignee_tel", o.tel, "address", o.address,
                    "floor_id", o.floorId, "delivery_date", day, "delivery_start_time", o.hours[0], "delivery_end_time", o.hours[1],
                    "amount", total, "real_pay", total, "discount", "0.00", "coupon_amt", "0.00", "service_fee", "0.00",
                    "delivery_fee", "0.00", "school_name", o.place[0], "building_name", o.place[1], "floor_name", o.place[2]);
            j.add("status_list", steps);
            j.add("separated_suborder_bean_list", kitchens);
            return j;
        }
    }

    /** The pay ways of an unpaid meal order (PaywayBean). */
    private Object mealPayways(Call call) throws Reply.ApiError {
        if (ownMealOrder(call, call.need("order_id")).status != 10) throw Reply.fail("订单已支付");
        JsonArray payways = new JsonArray();
        payways.add(TakeoutPart.obj("payway_id", 5, "name", "支付宝支付", "image", ""));
        payways.add(TakeoutPart.obj("payway_id", 3, "name", "微信支付", "image", ""));
        return payways;
    }

    /** Pays an unpaid meal order again with the way chosen (the pay channel's answer). */
    private Object mealRepay(Call call) throws Reply.ApiError {
        BfOrder o = ownMealOrder(call, call.jsonObject().get("order_id").getAsString());
        if (o.status != 10) throw Reply.fail("订单已支付");
        return MoneyPart.of(call.state()).charge(o.id, call.jsonObject().get("payway").getAsInt());
    }

    // ----- dorm boxes

    /** The dorm buildings of the school (BuildingBean). */
    private Object boxBuildings(Call call) throws Reply.ApiError {
        List<TakeoutPart.Place> places = TakeoutPart.of(call.state()).places.get(call.param("school_id", ""));
        JsonArray list = new JsonArray();
        for (TakeoutPart.Place p : places == null ? new ArrayList<TakeoutPart.Place>() : places) {
            if (p.level == 1) list.add(TakeoutPart.obj("build_id", String.valueOf(p.id), "build_name", p.name, "gender", ""));
        }
        return list;
    }

    /** The box keepers of a building (MasterofBuildingBean), open for business (work status 1). */
    private Object boxKeepers(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> k : of(call.state()).keepers.entrySet()) {
            String[] v = k.getValue();
            if (!v[0].equals(call.param("build_id"))) continue;
            list.add(TakeoutPart.obj("user_id", k.getKey(), "alias_name", v[1] + "的月光宝盒", "addressee_name", v[1],
                    "login_mp", "13900000000", "floor_ids", v[2], "floor_names", v[3], "work_status", 1));
        }
        return list;
    }

    private String[] keeper(Call call) throws Reply.ApiError {
        String[] v = of(call.state()).keepers.get(call.param("earth_uid", ""));
        if (v == null) throw Reply.fail("请先选择宝盒");
        return v;
    }

    /** What users said of a keeper's box (MoonBoxCommentBean), newest first; a page of pageSize unless all are asked for. */
    private Object boxComments(Call call) throws Reply.ApiError {
        keeper(call);
        Market m = of(call.state());
        JsonArray list = new JsonArray();
        synchronized (m) {
            List<String[]> said = m.boxComments.getOrDefault(call.param("earth_uid"), new ArrayList<String[]>());
            int size = call.param("isAll") != null ? said.size() : Integer.parseInt(call.param("pageSize", "20"));
            int from = call.param("isAll") != null ? 0 : (Integer.parseInt(call.param("page", "1")) - 1) * size;
            for (int i = said.size() - 1 - from; i >= 0 && list.size() < size; i--) {
                String[] c = said.get(i);
                list.add(TakeoutPart.obj("nickname", c[1], "avatar", c[2], "content", c[3], "createTime", c[4]));
            }
        }
        return list;
    }

    private Object commentBox(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        keeper(call);
        String content = call.param("content", "").trim();
        if (content.isEmpty()) throw Reply.fail("评论内容不能为空");
        Market m = of(call.state());
        synchronized (m) {
            m.boxComments.computeIfAbsent(call.param("earth_uid"), k -> new ArrayList<String[]>())
                    .add(new String[]{user.uid, text(user.nickname), user.avatar, content, now()});
        }
        return null;
    }

    /** Whether the user liked a keeper's box and how many did (UpInfoBean); toggled by the like button. */
    private Object boxLikes(Call call, boolean toggle) throws Reply.ApiError {
        State.Account user = toggle ? call.requireUser() : call.user();
        keeper(call);
        Market m = of(call.state());
        synchronized (m) {
            java.util.Set<String> likes = m.boxLikes.computeIfAbsent(call.param("earth_uid"), k -> new java.util.LinkedHashSet<String>());
            if (toggle && !likes.remove(user.uid)) likes.add(user.uid);
            return TakeoutPart.obj("is_lauded", user != null && likes.contains(user.uid) ? 1 : 0, "laud_num", likes.size());
        }
    }

    /** The avatars of who liked a keeper's box (LaudedList). */
    private Object boxLikers(Call call) throws Reply.ApiError {
        keeper(call);
        Market m = of(call.state());
        JsonArray list = new JsonArray();
        synchronized (m) {
            for (String uid : m.boxLikes.getOrDefault(call.param("earth_uid"), new java.util.LinkedHashSet<String>())) {
                State.Account a = call.state().account(uid);
                list.add(TakeoutPart.obj("avatar", a == null ? "" : a.avatar));
            }
        }
        return list;
    }

    /** A box keeper (EarthInfoBean). */
    private Object boxKeeper(Call call) throws Reply.ApiError {
        String[] v = keeper(call);
        return TakeoutPart.obj("id", call.param("earth_uid"), "user_id", call.param("earth_uid"), "business", "1",
                "school_id", call.param("school_id", ""), "building_id", v[0], "addressee_name", v[1],
                "alias_name", v[1] + "的月光宝盒", "gender", "1", "phone", "13900000000", "status", "1");
    }

    private static JsonObject boxGoods(Goods g) {
        return TakeoutPart.obj("goods_id", g.id, "price", g.price, "stock", String.valueOf(g.stock), "image_path", "",
                "item_name", g.title, "goods_name", g.title, "sales_hit", String.valueOf(g.salesVol));
    }

    /** The goods of a keeper's box (MoonBoxGoodsBean), by sales (sort 1) or as stocked, matching a word. */
    private Object boxGoods(Call call) throws Reply.ApiError {
        keeper(call);
        List<Goods> found = new ArrayList<>();
        for (Goods g : of(call.state()).boxes.get(call.param("earth_uid")).values()) {
            if (g.title.contains(call.param("key", ""))) found.add(g);
        }
        if ("1".equals(call.param("sort"))) found.sort((a, b) -> b.salesVol - a.salesVol);
        JsonArray list = new JsonArray();
        for (Goods g : found) list.add(boxGoods(g));
        return list;
    }

    /** A box goods' details (MoonboxDetailsGoodsBean). */
    private Object boxDetails(Call call) throws Reply.ApiError {
        keeper(call);
        Goods g = of(call.state()).boxes.get(call.param("earth_uid")).get(call.need("gid"));
        if (g == null) throw Reply.fail("商品不存在");
        JsonObject o = boxGoods(g);
        o.addProperty("goods_title", g.title);
        o.addProperty("stock", g.stock);
        o.addProperty("warm_tips", "宝盒商品由楼里的同学送到寝室");
        o.add("goods_image", new JsonArray());
        return o;
    }

    /**
     * Previews the box cart ({"goods":[{"id","price","num"}]}) of the chosen keeper: what his box
     * holds goes in, the rest is named as short (PreviewMoonBoxOrder).
     */
    private Object boxPreview(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        keeper(call);
        String cart = call.need("cart");
        Market m = of(call.state());
        synchronized (m) {
            BoxOrder b = new BoxOrder(user.uid, call.param("earth_uid"));
            Map<String, Goods> box = m.boxes.get(b.keeper);
            for (com.google.gson.JsonElement e : Reply.GSON.fromJson(cart, JsonObject.class).getAsJsonArray("goods")) {
                Goods g = box.get(e.getAsJsonObject().get("id").getAsString());
                if (g == null) continue;
                int num = e.getAsJsonObject().get("num").getAsInt();
                if (num > g.stock) {
                    b.overStock.put(g.id, num - g.stock);
                    num = g.stock;
                }
                if (num > 0) b.lines.merge(g, num, Integer::sum);
            }
            m.boxPreviews.put(user.uid, b);
            JsonArray goods = new JsonArray();
            int total = 0;
            for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) {
                JsonObject o = boxGoods(l.getKey());
                o.addProperty("buy_num", l.getValue());
                goods.add(o);
                total += l.getValue();
            }
            JsonArray remove = new JsonArray();
            for (Map.Entry<String, Integer> r : b.overStock.entrySet()) {
                remove.add(TakeoutPart.obj("goods_id", r.getKey(), "category_id", r.getKey(), "num", r.getValue()));
            }
            JsonArray costs = new JsonArray();
            costs.add(TakeoutPart.obj("cost_name", "商品金额", "cost_type", 1, "cost_amount", b.amount().toPlainString()));
            JsonArray pay = new JsonArray();
            pay.add(TakeoutPart.obj("provider", 5, "name", "支付宝支付"));
            pay.add(TakeoutPart.obj("provider", 3, "name", "微信支付"));
            JsonObject o = TakeoutPart.obj("totalNum", total, "totalAmount", b.amount().toPlainString(), "type", 0,
                    "stockTips", b.overStock.isEmpty() ? "" : "宝盒里的商品不够了");
            o.add("goodsList", goods);
            o.add("removeGoods", remove);
            o.add("cost_list", costs);
            o.add("pay_list", pay);
            o.add("promotion_list", new JsonArray());
            return o;
        }
    }

    /** Places the user's latest box preview with the address on the keeper's building; it waits for payment. */
    private Object boxCreate(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        final Market m = of(call.state());
        final BoxOrder b;
        synchronized (m) {
            b = m.boxPreviews.get(user.uid);
            if (b == null || !b.keeper.equals(call.param("earth_uid"))) throw Reply.fail("请重新下单");
            if (b.lines.isEmpty()) throw Reply.fail("库存不足");
            if (!m.keepers.get(b.keeper)[0].equals(call.param("build_id"))) throw Reply.fail("收货地址不在宝盒所在的楼栋");
            for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) {
                if (l.getKey().stock < l.getValue()) throw Reply.fail(l.getKey().title + "库存不足");
            }
            for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) l.getKey().stock -= l.getValue();
            m.boxPreviews.remove(user.uid);
            b.id = "M" + m.nextId++;
            b.payWay = Integer.parseInt(call.need("pay_way"));
            b.addressee = call.param("addressee", "");
            b.mp = call.param("mp", "");
            b.address = call.param("floor_name", "") + call.param("address", "");
            b.remark = call.param("remark", "");
            b.notes.add(new String[]{now(), "订单已提交", "请在15分钟内完成支付"});
            m.boxOrders.put(b.id, b);
        }
        MoneyPart.of(call.state()).open(b.uid, b.id, b.amount().toPlainString(), "月光宝盒订单", () -> {
            synchronized (m) {
                if (b.status != 10) return;
                b.status = 1;
                b.notes.add(new String[]{now(), "支付成功", m.keepers.get(b.keeper)[1] + "正在为您送货"});
            }
        });
        return TakeoutPart.obj("orderId", b.id, "settleAmount", b.amount().toPlainString());
    }

    private BoxOrder ownBoxOrder(Call call) throws Reply.ApiError {
        BoxOrder b = of(call.state()).boxOrders.get(call.need("oid"));
        if (b == null || !b.uid.equals(call.requireUser().uid)) throw Reply.fail("订单不存在");
        return b;
    }

    /** A box order's steps (MoonOrderStatusBean). */
    private Object boxOrderStatus(Call call) throws Reply.ApiError {
        BoxOrder b = ownBoxOrder(call);
        JsonArray nodes = new JsonArray();
        synchronized (of(call.state())) {
            for (String[] n : b.notes) nodes.add(TakeoutPart.obj("time", n[0], "title", n[1], "content", n[2]));
        }
        JsonObject o = new JsonObject();
        o.add("orderNode", nodes);
        return o;
    }

    /** A box order's details (MoonOrderDetail). */
    private Object boxOrderDetail(Call call) throws Reply.ApiError {
        BoxOrder b = ownBoxOrder(call);
        Market m = of(call.state());
        synchronized (m) {
            JsonArray goods = new JsonArray();
            for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) {
                goods.add(TakeoutPart.obj("imagePath", "", "goodsName", l.getKey().title, "price", l.getKey().price,
                        "buyNum", String.valueOf(l.getValue())));
            }
            JsonArray costs = new JsonArray();
            costs.add(TakeoutPart.obj("cost_name", "商品金额", "cost_amount", b.amount().doubleValue(), "cost_type", 1));
            costs.add(TakeoutPart.obj("cost_name", "实付款", "cost_amount", b.amount().doubleValue(), "cost_type", 2));
            JsonObject o = TakeoutPart.obj("orderStatus", b.status, "sendTime", "极速8分钟到手", "addressee", b.addressee,
                    "mp", b.mp, "schoolName", "", "buildName", "", "address", b.address, "orderId", b.id,
                    "createTime", b.notes.get(0)[0], "payWay", b.payWay == 5 ? "支付宝支付" : "微信支付",
                    "payWayUrl", "", "remark", b.remark);
            o.add("goodsList", goods);
            o.add("costList", costs);
            return o;
        }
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

    /** The older supermarket's recommended goods (HomeAd), best-selling first, each opening its page (1010). */
    private Object recommended(Call call) {
        List<Goods> found = new ArrayList<>();
        for (Goods g : of(call.state()).goods.values()) {
            if (!FRUIT.equals(g.categoryId)) found.add(g);
        }
        found.sort((a, b) -> b.salesVol - a.salesVol);
        JsonArray list = new JsonArray();
        for (Goods g : found) {
            list.add(TakeoutPart.obj("heading", g.title, "subheading", of(call.state()).categories.get(g.categoryId),
                    "imageUrl", "", "type", "1010", "data", TakeoutPart.obj("id", g.id).toString(), "title", g.title));
        }
        return list;
    }

    /** The older buy tab's modules (BuyModuleData): one a category with its goods, its title opening the supermarket (1001). */
    private Object buyModules(Call call) {
        Market market = of(call.state());
        JsonArray modules = new JsonArray();
        for (Map.Entry<String, String> c : market.categories.entrySet()) {
            JsonArray goods = new JsonArray();
            for (Goods g : market.goods.values()) {
                if (c.getKey().equals(g.categoryId)) {
                    goods.add(TakeoutPart.obj("imageUrl", "", "goodsName", g.title, "price", g.price, "jumpType", "1010",
                            "jumpParam", TakeoutPart.obj("id", g.id).toString()));
                }
            }
            JsonObject module = TakeoutPart.obj("isTitleDisplay", 1, "title", c.getValue(), "subtitle", "", "isJump", 1,
                    "jumpType", "1001", "jumpParam", "");
            module.add("goodsList", goods);
            modules.add(module);
        }
        JsonObject data = new JsonObject();
        data.add("module_list", modules);
        data.add("temp_ad_list", new JsonArray());
        return data;
    }

    /** The older supermarket home (BuyMainUrl): a featured product for each supermarket goods. */
    private Object buyMain(Call call) {
        JsonArray products = new JsonArray();
        for (Goods g : of(call.state()).goods.values()) {
            if (FRUIT.equals(g.categoryId)) continue;
            JsonArray goodsList = new JsonArray();
            goodsList.add(TakeoutPart.obj("id", g.id, "gdCode", g.id, "title", g.title, "intro", g.title,
                    "appSalePrice", g.price, "marketPrice", g.price, "stock", g.stock, "saledCount", g.salesVol));
            JsonObject product = TakeoutPart.obj("goodsId", g.id, "img", "");
            product.add("goodsList", goodsList);
            products.add(product);
        }
        JsonObject data = new JsonObject();
        data.add("productList", products);
        return data;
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

    // ----- search, hot words, guesses and the freight hint

    /** Words offered before anything was searched. */
    private static final String[] HOT_SEED = {"薯片", "牛奶", "矿泉水", "饼干"};

    /** The supermarket's goods (fruit too) whose title holds the keyword, up to the page size; the word counts toward the hot words. */
    private Object search(Call call) {
        String word = call.param("keyword", "").trim();
        int size = Integer.parseInt(call.param("page_size", "20"));
        Market m = of(call.state());
        JsonArray list = new JsonArray();
        synchronized (m) {
            if (!word.isEmpty()) m.searches.merge(word, 1, Integer::sum);
            for (Goods g : m.goods.values()) {
                if (list.size() < size && g.title.contains(word)) list.add(goods(g));
            }
        }
        return list;
    }

    /** The hot words (HotTagBean): the most searched first, then the seed's, up to the limit. */
    private Object hotWords(Call call) {
        int limit = Integer.parseInt(call.param("limit", "8"));
        Market m = of(call.state());
        List<String> words = new ArrayList<>();
        synchronized (m) {
            List<Map.Entry<String, Integer>> searched = new ArrayList<>(m.searches.entrySet());
            searched.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<String, Integer> e : searched) words.add(e.getKey());
        }
        for (String w : HOT_SEED) if (!words.contains(w)) words.add(w);
        JsonArray list = new JsonArray();
        for (String w : words.subList(0, Math.min(limit, words.size()))) list.add(TakeoutPart.obj("keywords", w));
        return list;
    }

    /** The goods guessed for the user (DetailsGoodsInfoBean): supermarket goods in stock, best-selling first; one page. */
    private Object guess(Call call) {
        JsonArray list = new JsonArray();
        if (Integer.parseInt(call.param("page", "1")) > 1) return list;
        List<Goods> found = new ArrayList<>();
        for (Goods g : of(call.state()).goods.values()) {
            if (!FRUIT.equals(g.categoryId) && g.stock > 0) found.add(g);
        }
        found.sort((a, b) -> b.salesVol - a.salesVol);
        for (Goods g : found) list.add(details(g));
        return list;
    }

    /** The cart's freight hint (MarketFeeTipBean): what is missing to free delivery, or that it is free. */
    private Object freightTip(Call call) throws Reply.ApiError {
        BigDecimal amount = new BigDecimal(call.need("amount"));
        if (amount.compareTo(FREE_SHIP) >= 0) return TakeoutPart.obj("showBuyMore", false, "message", "已满20元，免配送费");
        return TakeoutPart.obj("showBuyMore", true,
                "message", "再买¥" + FREE_SHIP.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString() + "免配送费");
    }

    // ----- a placed supermarket or flash-sale order: pay again, cancel, receipt, review, after-sale

    /** The pay ways of an order's page: the checkout's and the student credit (俺有金, pay type 6). */
    private static JsonArray orderPayWays() {
        JsonArray ways = payWays();
        ways.add(TakeoutPart.obj("provider", 6, "name", "俺有金0元付"));
        return ways;
    }

    private Object buyPayWays(Call call) throws Reply.ApiError {
        Buy b = ownBuy(call);
        if (b.status != 3) throw Reply.fail(b.status == 2 ? "订单已取消" : "订单已支付");
        return orderPayWays();
    }

    /** An envelope with the message the page shows, and the breakfast pages' result flag. */
    private static Reply.Raw done(String message) {
        JsonObject o = TakeoutPart.obj("flag", 1, "status", "10000", "message", message, "result", true);
        o.add("data", new JsonObject());
        return Reply.rawJson(o);
    }

    /** Cancels an order before it is sent: its goods go back to the stock (a sale's to the sale). */
    private Object cancelBuy(Call call) throws Reply.ApiError {
        Buy b = ownBuy(call);
        Market m = of(call.state());
        synchronized (m) {
            if (b.status == 2) throw Reply.fail("订单已取消");
            if (b.status >= 7) throw Reply.fail("订单配送中，无法取消");
            if (b.gift != null) throw Reply.fail("礼物兑换的订单不能取消");
            boolean paid = b.status != 3;
            if (b.coupon != null) b.coupon.used = false;
            b.status = 2;
            b.order.status = 0;
            b.order.statusStr = "已取消";
            if (b.sale != null) {
                b.sale.stock++;
            } else {
                for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) l.getKey().stock += l.getValue();
            }
            b.notes.add(new String[]{now(), "订单已取消", paid ? "货款将原路退回" : "订单未支付，已为您取消"});
        }
        return null;
    }

    /** Receipt of an order on its way: picked up (no review) or with the buyer's review (score 1-5). */
    private Object receiveBuy(Call call, boolean review) throws Reply.ApiError {
        Buy b = ownBuy(call);
        int score = Integer.parseInt(call.param("score", "0"));
        synchronized (of(call.state())) {
            if (b.status == 8) throw Reply.fail("订单已确认收货");
            if (b.status != 7) throw Reply.fail("订单还未配送，不能确认收货");
            if (review && (score < 1 || score > 5)) throw Reply.fail("最少一颗星");
            b.status = 8;
            b.order.status = 3100;
            b.order.statusStr = "已完成";
            if (review) {
                b.comment = call.param("comments", "");
                b.score = score;
            }
            b.notes.add(new String[]{now(), "已收货", review ? "感谢您的评价" : "订单已完成"});
        }
        return review ? done("评价成功") : null;
    }

    /** Who brings the order (OrderUserInfoBean), as the review page shows him: the supermarket's own delivery. */
    private Object buySender(Call call) throws Reply.ApiError {
        ownBuy(call);
        return TakeoutPart.obj("uid", "", "sender_name", "校园超市", "mp", "", "avatar", "", "group_id", "",
                "enounce", "超市配送员为您送货", "gender", "1", "points", "0", "role_ids", "");
    }

    /** An after-sale of a received order (refund status 1 while the supermarket looks at it). */
    private Object buyAfterSale(Call call) throws Reply.ApiError {
        Buy b = ownBuy(call);
        synchronized (of(call.state())) {
            if (b.status != 8) throw Reply.fail("订单还未收货，不能申请售后");
            if (b.refundStatus != 0) throw Reply.fail("售后申请已受理");
            b.refundStatus = 1;
            b.notes.add(new String[]{now(), "申请售后", "超市正在处理您的售后申请"});
        }
        return null;
    }

    /** The student credit's trade of an unpaid order (ZeroPayBean): the order id and its amount; the credit's own steps follow. */
    private Object buyZeroPay(Call call) throws Reply.ApiError {
        Buy b = ownBuy(call);
        if (b.status != 3) throw Reply.fail(b.status == 2 ? "订单已取消" : "订单已支付");
        return TakeoutPart.obj("transId", b.order.id, "totalFee", b.settle().toPlainString());
    }

    /** The user's flash-sale orders (SeckillOrder), newest first, as one PHP list. */
    private Object saleOrders(Call call) throws Reply.ApiError {
        String uid = call.requireUser().uid;
        Market m = of(call.state());
        List<JsonObject> newestFirst = new ArrayList<>();
        synchronized (m) {
            for (Buy b : m.placed.values()) {
                if (b.sale == null || !b.uid.equals(uid)) continue;
                String created = b.notes.get(0)[0];
                JsonObject o = TakeoutPart.obj("order_id", b.order.id, "address", b.place[0] + b.address,
                        "addressee", text(call.state().account(uid) == null ? "" : call.state().account(uid).nickname),
                        "status", String.valueOf(b.status), "status_text", b.status == 3 ? "待付款" : b.order.statusStr,
                        "create_time", created, "time", created, "amount", b.settle().toPlainString(),
                        "goods_amount", b.goodsAmount().toPlainString(), "sr_fee", b.ship().toPlainString(),
                        "settle_amount", b.settle().toPlainString(), "sendtime", "尽快送达", "goods_total", "1",
                        "is_pay", b.status == 3 || b.status == 2 ? "0" : "1", "payway", String.valueOf(b.payWay),
                        "order_type", "11", "deliver_way", String.valueOf(b.deliverWay),
                        "goods_info", TakeoutPart.obj("order_id", b.order.id, "title", b.sale.goods.title, "title_image_path", "",
                                "price", b.sale.price, "buy_num", "1", "goods_id", b.sale.goods.id));
                newestFirst.add(0, o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : newestFirst) list.add(o);
        return list;
    }

    // ----- a dorm box order: cancel, receipt, the student credit

    private Object cancelBox(Call call) throws Reply.ApiError {
        BoxOrder b = ownBoxOrder(call);
        Market m = of(call.state());
        synchronized (m) {
            if (b.status == 0) throw Reply.fail("订单已取消");
            if (b.status != 10 && b.status != 1) throw Reply.fail("宝盒主人正在送货，无法取消");
            boolean paid = b.status == 1;
            b.status = 0;
            for (Map.Entry<Goods, Integer> l : b.lines.entrySet()) l.getKey().stock += l.getValue();
            b.notes.add(new String[]{now(), "订单已取消", paid ? "货款将原路退回" : "订单未支付，已为您取消"});
        }
        return null;
    }

    private Object receiveBox(Call call) throws Reply.ApiError {
        BoxOrder b = ownBoxOrder(call);
        synchronized (of(call.state())) {
            if (b.status != 2) throw Reply.fail("订单还未送出，不能确认收货");
            b.status = 3;
            b.notes.add(new String[]{now(), "已收货", "订单已完成"});
        }
        return null;
    }

    private Object boxZeroPay(Call call) throws Reply.ApiError {
        BoxOrder b = of(call.state()).boxOrders.get(call.need("order_id"));
        if (b == null || !b.uid.equals(call.requireUser().uid)) throw Reply.fail("订单不存在");
        if (b.status != 10) throw Reply.fail(b.status == 0 ? "订单已取消" : "订单已支付");
        return TakeoutPart.obj("transId", b.id, "totalFee", b.amount().toPlainString());
    }

    // ----- a breakfast or meal order: cancel, delete, pay again, receipt, after-sale, prices

    private BfOrder ownBf(Call call, Map<String, BfOrder> orders, String id) throws Reply.ApiError {
        BfOrder o = id == null ? null : orders.get(id);
        if (o == null || !o.uid.equals(call.requireUser().uid)) throw Reply.fail("订单不存在");
        return o;
    }

    /**
     * Cancels an unpaid order, or a paid one until 21:00 the day before its delivery (then it is
     * being prepared: result false with the page's words); its goods go back to the day's stock.
     */
    private Object cancelBf(Call call, Map<String, BfOrder> orders, String preparing) throws Reply.ApiError {
        Market m = of(call.state());
        synchronized (m) {
            BfOrder o = ownBf(call, orders, call.arg(0));
            if (o.status == 0) throw Reply.fail("订单已取消");
            boolean paid = o.status == 1;
            if (o.status != 10 && !paid || paid && preparing(o)) {
                return Reply.rawJson(TakeoutPart.obj("flag", 1, "status", "10000", "message", preparing, "result", false));
            }
            o.status = 0;
            for (Map.Entry<String, Map<Goods, Integer>> day : o.days.entrySet()) {
                for (Map.Entry<Goods, Integer> l : day.getValue().entrySet()) {
                    if (o.meal != 0) {
                        l.getKey().stock += l.getValue();
                    } else {
                        m.bfSold.merge(day.getKey() + ":" + l.getKey().id, -l.getValue(), Integer::sum);
                    }
                }
            }
            o.notes.add(new String[]{"订单已取消", paid ? "货款将原路退回" : "订单未支付，已为您取消", now()});
        }
        return done("取消订单成功");
    }

    /** Whether it is past 21:00 of the day before the order's first delivery day. */
    private static boolean preparing(BfOrder o) {
        try {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(new java.text.SimpleDateFormat("yyyyMMdd").parse(o.days.keySet().iterator().next()));
            c.add(java.util.Calendar.HOUR_OF_DAY, -3);
            return new java.util.Date().after(c.getTime());
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    /** Deletes a cancelled or finished order from the user's lists. */
    private Object deleteBf(Call call, Map<String, BfOrder> orders) throws Reply.ApiError {
        synchronized (of(call.state())) {
            BfOrder o = ownBf(call, orders, call.arg(0));
            if (o.status != 0 && o.status != 3) throw Reply.fail("订单进行中，不能删除");
            orders.remove(o.id);
        }
        return done("删除订单成功");
    }

    /** The pay ways of an unpaid breakfast order (PaywayBean). */
    private Object bfPayways(Call call, Map<String, BfOrder> orders) throws Reply.ApiError {
        BfOrder o = ownBf(call, orders, call.need("order_id"));
        if (o.status != 10) throw Reply.fail(o.status == 0 ? "订单已取消" : "订单已支付");
        JsonArray payways = new JsonArray();
        payways.add(TakeoutPart.obj("payway_id", 5, "name", "支付宝支付", "image", ""));
        payways.add(TakeoutPart.obj("payway_id", 3, "name", "微信支付", "image", ""));
        return payways;
    }

    /** Pays an unpaid breakfast order again with the way chosen (the pay channel's answer). */
    private Object bfRepay(Call call) throws Reply.ApiError {
        BfOrder o = ownBf(call, of(call.state()).bfOrders, call.need("order_id"));
        if (o.status != 10) throw Reply.fail(o.status == 0 ? "订单已取消" : "订单已支付");
        return MoneyPart.of(call.state()).charge(o.id, Integer.parseInt(call.need("pay_type")));
    }

    /** The goods of a finished order an after-sale can be asked for; refused before it is finished or after an application. */
    private static void afterSaleOpen(BfOrder o) throws Reply.ApiError {
        if (o.aftersaleId != null) throw Reply.fail("售后申请已受理");
        if (o.status != 3) throw Reply.fail("订单还未完成，不能申请售后");
    }

    private static JsonObject afterSaleLine(String day, Goods g, int n) {
        return TakeoutPart.obj("sub_order_id", day + ":" + g.id, "number", n, "pic_addr", "", "price", g.price, "name", g.title);
    }

    /** A breakfast order's goods (OrderGoodsBean), one a day and goods. */
    private Object bfAfterSaleGoods(Call call) throws Reply.ApiError {
        synchronized (of(call.state())) {
            BfOrder o = ownBf(call, of(call.state()).bfOrders, call.need("order_id"));
            afterSaleOpen(o);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<Goods, Integer>> day : o.days.entrySet()) {
                for (Map.Entry<Goods, Integer> l : day.getValue().entrySet()) list.add(afterSaleLine(day.getKey(), l.getKey(), l.getValue()));
            }
            return list;
        }
    }

    /** A meal order's dishes by kitchen (AftersaleGoodsInfoBean: day, weekday, meal, kitchen, goods). */
    private Object mealAfterSaleGoods(Call call) throws Reply.ApiError {
        synchronized (of(call.state())) {
            BfOrder o = ownBf(call, of(call.state()).mealOrders, call.arg(0));
            afterSaleOpen(o);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<Goods, Integer>> day : o.days.entrySet()) {
                Map<String, JsonArray> byKitchen = new LinkedHashMap<>();
                for (Map.Entry<Goods, Integer> l : day.getValue().entrySet()) {
                    byKitchen.computeIfAbsent(l.getKey().categoryId, k -> new JsonArray())
                            .add(afterSaleLine(day.getKey(), l.getKey(), l.getValue()));
                }
                for (Map.Entry<String, JsonArray> k : byKitchen.entrySet()) {
                    JsonObject j = TakeoutPart.obj("date", day.getKey(), "week", weekday(day.getKey()), "order_type", o.meal,
                            "supplier_short_name", k.getKey());
                    j.add("goods", k.getValue());
                    list.add(j);
                }
            }
            return list;
        }
    }

    private static String weekday(String day) {
        try {
            return new java.text.SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(new java.text.SimpleDateFormat("yyyyMMdd").parse(day));
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /**
     * Applies for an after-sale of a finished order (AftersaleApplyBean: orderId, reason, list of
     * sub_order_id and number, pictures): a reason and at least one goods, no more than bought.
     */
    private Object applyAfterSale(Call call, Map<String, BfOrder> orders) throws Reply.ApiError {
        JsonObject body = call.jsonObject();
        Market m = of(call.state());
        synchronized (m) {
            BfOrder o = ownBf(call, orders, body.has("orderId") ? body.get("orderId").getAsString() : null);
            afterSaleOpen(o);
            String reason = body.has("reason") && !body.get("reason").isJsonNull() ? body.get("reason").getAsString().trim() : "";
            if (reason.isEmpty()) throw Reply.fail("请填写申请售后的原因");
            Map<String, Integer> lines = new LinkedHashMap<>();
            for (com.google.gson.JsonElement e : jsonList(body, "list")) {
                String sub = e.getAsJsonObject().get("sub_order_id").getAsString();
                int n = e.getAsJsonObject().get("number").getAsInt();
                if (n <= 0) continue;
                int cut = sub.indexOf(':');
                Integer bought = null;
                Map<Goods, Integer> day = cut < 0 ? null : o.days.get(sub.substring(0, cut));
                for (Map.Entry<Goods, Integer> l : day == null ? new LinkedHashMap<Goods, Integer>().entrySet() : day.entrySet()) {
                    if (l.getKey().id.equals(sub.substring(cut + 1))) bought = l.getValue();
                }
                if (bought == null) throw Reply.fail("商品不在订单中");
                if (n > bought) throw Reply.fail("售后数量超过购买数量");
                lines.put(sub, n);
            }
            if (lines.isEmpty()) throw Reply.fail("请选择申请售后的商品");
            o.aftersaleId = "A" + m.nextId++;
            o.aftersaleReason = reason;
            o.aftersale.putAll(lines);
            o.notes.add(new String[]{"售后申请已提交", reason, now()});
        }
        return null;
    }

    /** Receipt of meal orders on their way (a list of order ids); the page reads result and message. */
    private Object receiveMeal(Call call) throws Reply.ApiError {
        if (call.json() == null || !call.json().isJsonArray() || call.json().getAsJsonArray().size() == 0) throw Reply.fail("缺少参数 order_id");
        synchronized (of(call.state())) {
            List<BfOrder> found = new ArrayList<>();
            for (com.google.gson.JsonElement e : call.json().getAsJsonArray()) {
                BfOrder o = ownBf(call, of(call.state()).mealOrders, e.getAsString());
                if (o.status != 2) throw Reply.fail("订单还未配送，不能确认收货");
                found.add(o);
            }
            for (BfOrder o : found) {
                o.status = 3;
                o.notes.add(new String[]{"已完成", "您已确认收货", now()});
            }
        }
        return done("确认收货成功");
    }

    /**
     * The price of a breakfast or meal order form with a coupon and gifts (CalculateBean); the
     * stand-in gives no coupons, so only "-1" (none) is taken.
     */
    private Object calculate(Call call) throws Reply.ApiError {
        call.requireUser();
        JsonObject body = call.jsonObject();
        String coupon = body.has("user_coupon_id") ? body.get("user_coupon_id").getAsString() : "-1";
        if (!"-1".equals(coupon)) throw Reply.fail("优惠券不可用");
        BigDecimal amount = money(body, "amount");
        String total = amount.add(money(body, "delivery_fee")).add(money(body, "packing_fee")).setScale(2, RoundingMode.HALF_UP).toPlainString();
        return TakeoutPart.obj("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "act_pay_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "deduct", "0.00", "realpay", total,
                "user_coupon_id", "-1");
    }

    private static BigDecimal money(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && !o.get(name).getAsString().isEmpty()
                ? new BigDecimal(o.get(name).getAsString()) : BigDecimal.ZERO;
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
