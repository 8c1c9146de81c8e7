// Stand-in for the app's backend: the work side (see StandInServer): couriers and their delivery
// orders, the pickup station, school managers, the dorm mini-store and applications to join.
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
 * <b>Delivery orders.</b> Each order of a school waits to be grabbed (status 1), is delivered by
 * the courier who grabbed it (2) and ends delivered (4). The seed holds three waiting orders at
 * school 101 (WorkState.order adds more).
 * <p>
 * Endpoints: DeliverymanInfo, updateDeliverymanStatus (online 1 / offline 0), updateopenvoice
 * (the new-order voice prompt on 1 / off 0), voiceCall (a voice prompt to the order's customer), DeliverymanAliasList,
 * DeliverymanAliasSet (the courier's alias, chosen once), collectorInfo, StarGrabOrderList (the
 * school's waiting orders not assigned), StarDesignateOrderList (those the school assigned to the
 * courier: WorkState.assign), Accept and Refuse (an assigned order taken to deliver, or given
 * back to the pool), Snatch/&lt;code&gt;
 * (grab; only online, only a waiting order), StatusOrderList/&lt;status&gt; (the courier's orders
 * in a status), StatusOrderDetailInfo, SearchOrderCount (the courier's orders: all, delivered,
 * delivering, collected; the fees earned), operateOrder (scanOperateType 6: delivered; 1 collected and 2 put at the
 * pickup place, as the scanner-gun page sends them).
 * <p>
 * <b>The older grab-order pages (code 1026).</b> WorkState.cloud makes a cloud courier (筋斗云;
 * UserAuth reports it). The courier's orders by grabStatus: ELSEGRAB_ORDER_LIST (by status: 5,6
 * grabbed, 7 taken from the shop, 8 done), ORDER_ROBLISTCOUNT, ORDER_SENDERDETAIL, ORDER_CANCEL_ROB
 * (only a grabbed order not yet taken; it waits to be grabbed again) and ORDER_SENDEOK (only a
 * taken order; it ends delivered). A supermarket order (Order.market) is picked (SetPicking,
 * grabStatus 6) or picked anew (ResetPicking), its pick-up code shown at the school's supermarket
 * (Market); a cash-on-delivery order (Order.cashOnDelivery) is paid to the shop in advance in
 * cash (SENDERPAYWAY) and its cash taken from the customer (ORDER_COLLECTION_WAY). CloudManage
 * shows an approved cloud courier's shifts of this or next week (WorkState.shift) on the school's
 * delivery times.
 * <p>
 * <b>Collecting.</b> A collector takes orders from their shops (collect 7) and puts them at the
 * pickup place (8). SnatchGroupList (the pickup places), shopList (a place's shops with their
 * waiting orders), collectOrderList (see collectList), collectOrderListMuti (several shops),
 * collectOrder (by codes or a scanned code; only orders still at the shop), collectPlaceOrder
 * (only the collector's own collected orders). TakeoutCheckOrderList (pick-up orders by pick-up
 * code, the order's code, or phone), TakeoutCheckOrderDetail (one by its id or scanned code, with
 * who checked it and when) and TakeoutCheckOrderConfirm check orders at hand-over.
 * <p>
 * <b>The receive tab</b> finds orders by the digits typed (TransportList) or a scanned code
 * (ScanListNew), takes waiting ones out to deliver (ReceiptOrder) and confirms the courier's
 * delivered (ConfirmOrder). A pickup cabinet (WorkState.cabinets, found by its scanned code)
 * stores a delivering order in a free cell (TakeoutPickUpCabinet, TakeoutPickUpCabinetConfirm).
 * <p>
 * <b>Dorm stores.</b> WorkState.openStore makes a user a store owner (role earth_god, which
 * UserAuth reports); Store.order and Store.product add its orders and products. EARTHGOD_EARTH_CENTER,
 * EARTHGOD_ALLNUM (orders to send and sending), EARTHGOD_SETWORKSTATUS (open 1 / resting 0),
 * EARTHTEMPLE_ORDER_LIST (by status, 4 all), EARTHTEMPLE_ORDER_DETAIL, EARTHTEMPLE_TO_SEND (only an
 * order waiting to be sent), CANCEL_REASONLIST, CANCEL_REASON (cancels one to send or sending),
 * MOON_GOODS_LIST (on sale 1, off 2, all 3; by keyword; the sort is not applied), ADD_SUB_PRODUCT
 * (on sale 1 / off 2), MODIFY_PRODUCT_PRICE, EARTHTEMPLE_NOTICE, EARTHTEMPLE_NOTICE_SWICH (shown or
 * not), EARTHTEMPLE_NOTICE_SAVE, EARTHTEMPLE_DECORATION_DEFAULT (the preset backgrounds),
 * EARTHTEMPLE_DECORATION_BG (the store's background) and EARTHTEMPLE_BG (decorates the store with
 * a preset, type 1, or an uploaded picture, type 2) answer owners only.
 * <p>
 * <b>Joining.</b> BfApplyWestManStatus (the user's courier application), RoleApplyUrl (applies:
 * name, ID number and the three ID photos, all required), JalmevanOrc (reads the name and ID number
 * off an uploaded ID photo: the stand-in knows those of the photos handed to readsId).
 */
public class WorkPart implements Part {

    /** A delivery order. */
    public static final class Order {
        public final String code;
        public final String orderCode;
        public final int shortNum;
        public final String schoolId;
        final String shopName;
        final String pickUpPlace;
        final String building;
        final String floor;
        final String customer;
        public int status = 1;
        /** The courier who grabbed it (uid), or null. */
        public String courier;
        /** The courier the school assigned it to (uid) until accepted or refused, or null. */
        public String assignee;
        /**
         * The older grab-order pages: a supermarket order the courier picks (orderType 13;
         * picked once SetPicking), an order the customer pays in cash on delivery, which the
         * courier pays the shop in advance (advanced) and collects from the customer (cashTaken).
         */
        public boolean market;
        public boolean picked;
        public boolean cashOnDelivery;
        public boolean advanced;
        public boolean cashTaken;
        final int shopId;
        /** The customer fetches it at the pickup place instead of having it delivered. */
        public boolean pickUp;
        /** The shop has cooked it. */
        public boolean cooked;
        /** A pick-up order checked at hand-over (TakeoutCheckOrderConfirm), by whom and when. */
        public boolean verified;
        String verifier;
        String verifiedAt;
        /** Collecting: 0 still at the shop, 7 collected, 8 put at the pickup place. */
        public int collect;
        /** The collector who took it from the shop (uid), or null. */
        public String collector;
        /** The customer's after-sales request (a refund), or null. */
        public Refund refund;
        /**
         * In a pickup cabinet: 3 not stored, 0 stored (in {@link #cell} of {@link #cabinet}),
         * 1 taken back out by the courier, 2 taken by the customer.
         */
        public int takeStatus = 3;
        public Cabinet cabinet;
        public String cell;

        Order(String code, int shortNum, String schoolId, int shopId, String shopName, String pickUpPlace,
              String building, String floor, String customer) {
            this.code = code;
            this.shopId = shopId;
            this.orderCode = "TO" + code;
            this.shortNum = shortNum;
            this.schoolId = schoolId;
            this.shopName = shopName;
            this.pickUpPlace = pickUpPlace;
            this.building = building;
            this.floor = floor;
            this.customer = customer;
        }
    }

    /**
     * A customer's after-sales request on an order (WorkState.askRefund), waiting (0) until a
     * manager of the school agrees (1) or refuses (2). The order is the line {@link #GOODS_NUM}
     * times the shop's set meal at {@link #UNIT_PRICE} each, plus {@link #DELIVER_FEE}.
     */
    public static final class Refund {
        static final int GOODS_NUM = 2;
        static final BigDecimal UNIT_PRICE = new BigDecimal("9.00");
        static final BigDecimal DELIVER_FEE = new BigDecimal("2.00");
        static final BigDecimal REAL_AMOUNT = UNIT_PRICE.multiply(new BigDecimal(GOODS_NUM)).add(DELIVER_FEE);

        public final String id;
        final String reason;
        final String content;
        /** What the customer asks back. */
        final BigDecimal asked;
        final long created = System.currentTimeMillis();
        public int status;
        /** What goes back to the customer once agreed. */
        public BigDecimal amount;
        /** The managers' decisions, as the detail lists them. */
        final List<JsonObject> records = new ArrayList<>();

        Refund(String id, String reason, String content, BigDecimal asked) {
            this.id = id;
            this.reason = reason;
            this.content = content;
            this.asked = asked;
        }
    }

    /** A pickup cabinet of the school: where it stands and its free small and large cells. */
    public static final class Cabinet {
        public final String device;
        final String name;
        final String address;
        public int small;
        public int large;
        int used;

        Cabinet(String device, String name, String address, int small, int large) {
            this.device = device;
            this.name = name;
            this.address = address;
            this.small = small;
            this.large = large;
        }
    }

    /** A courier's own settings. */
    static final class Courier {
        int online;
        int aliasId;
        /** The new-order voice prompt: on 1, off 0. */
        int openVoice = 1;
    }

    /** An application to become a courier (role 10): 1 in review, 2 accepted, 3 refused. */
    public static final class Application {
        public final String name;
        public final String certNo;
        public final String schoolId;
        public final List<String> photos;
        public int status = 1;

        Application(String name, String certNo, String schoolId, List<String> photos) {
            this.name = name;
            this.certNo = certNo;
            this.schoolId = schoolId;
            this.photos = photos;
        }
    }

    /** A dorm mini-store: open (work status 1) or resting (0), and where it delivers. */
    public static final class Store {
        public int workStatus = 1;
        final String building;
        final String floors;
        public final List<StoreOrder> orders = new ArrayList<>();
        public final List<Product> products = new ArrayList<>();
        /** The notice shown in the store, and whether it is shown (1) or not (0). */
        public String notice = "";
        public int noticeOpen;
        /** The picture the store is decorated with (a preset's or an uploaded one), or "". */
        public String background = "";

        Store(String building, String floors) {
            this.building = building;
            this.floors = floors;
        }

        /** Adds a paid order (waiting to be sent) of one product for a customer on a floor. */
        public synchronized StoreOrder order(String customer, String floor, Product p, int num, String payWay) {
            StoreOrder o = new StoreOrder(String.valueOf(660000 + orders.size() + 1), customer, floor, p, num, payWay);
            orders.add(o);
            return o;
        }

        /** Adds a product on sale. */
        public synchronized Product product(String name, float price, float cost, int stock) {
            Product p = new Product(String.valueOf(5000 + products.size() + 1), name, price, cost, stock);
            products.add(p);
            return p;
        }

        StoreOrder byId(String id) throws Reply.ApiError {
            for (StoreOrder o : orders) {
                if (o.id.equals(id)) return o;
            }
            throw Reply.fail("订单不存在");
        }

        Product goods(String id) throws Reply.ApiError {
            for (Product p : products) {
                if (p.id.equals(id)) return p;
            }
            throw Reply.fail("商品不存在");
        }
    }

    /** An order of a dorm store: waiting to be sent 1, sending 2, done 3, cancelled 0. */
    public static final class StoreOrder {
        final String id;
        final String customer;
        final String floor;
        final Product product;
        final int num;
        final String payWay;
        final long created = System.currentTimeMillis() / 1000;
        long sent;
        public int status = 1;
        /** The cancel reason's text and the owner's note, once cancelled. */
        public String cancelReason;

        StoreOrder(String id, String customer, String floor, Product product, int num, String payWay) {
            this.id = id;
            this.customer = customer;
            this.floor = floor;
            this.product = product;
            this.num = num;
            this.payWay = payWay;
        }
    }

    /** A product of a dorm store, on sale (open) or not. */
    public static final class Product {
        final String id;
        final String name;
        public float price;
        final float cost;
        final int stock;
        public boolean open = true;

        Product(String id, String name, float price, float cost, int stock) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.cost = cost;
            this.stock = stock;
        }
    }

    /** What the work part keeps for one server. */
    public static final class WorkState {
        public final List<Order> orders = new ArrayList<>();
        /** Courier applications by user. */
        public final Map<String, Application> applications = new LinkedHashMap<>();
        final Map<String, Courier> couriers = new LinkedHashMap<>();
        /** Cloud (筋斗云) auths by user: {school id, status 0 applying / 1 approved / 2 refused}. */
        final Map<String, String[]> clouds = new LinkedHashMap<>();
        /**
         * The cloud couriers' shifts by user: {week type (1 this week, 2 next week), weekday (1
         * Monday .. 7 Sunday), start of the school's delivery time (one of {@link #CLOUD_TIMES})}.
         */
        final Map<String, List<String[]>> shifts = new LinkedHashMap<>();
        /** Roles granted by user (earth_god: dorm store owner, ...), and the owners' stores. */
        final Map<String, List<String>> roles = new LinkedHashMap<>();
        public final Map<String, Store> stores = new LinkedHashMap<>();
        /** The schools that each school manager manages. */
        public final Map<String, List<String>> managers = new LinkedHashMap<>();
        final String[] aliases = {"小蓝", "阿风", "青木", "海棠"};
        /** Shop ids by name, and the pickup places (snatch groups, ids from 1) in order. */
        final Map<String, Integer> shops = new LinkedHashMap<>();
        final List<String> groups = new ArrayList<>();
        /** The pickup cabinets; a cabinet's scanned code names its device. */
        public final List<Cabinet> cabinets = new ArrayList<>();

        WorkState() {
            cabinets.add(new Cabinet("AUV1001", "一食堂取餐柜", "一食堂门口", 6, 2));
            order("101", "一食堂小炒", "一食堂", "南区3号楼", "2楼").cooked = true;
            order("101", "麻辣香锅", "二食堂", "南区3号楼", "5楼");
            order("101", "水果捞", "北门", "北区8号楼", "1楼");
            order("101", "一食堂小炒", "一食堂", "", "").pickUp = true;
        }

        /** Adds a waiting order at a school. */
        public synchronized Order order(String schoolId, String shop, String pickUp, String building, String floor) {
            int n = orders.size() + 1;
            if (!shops.containsKey(shop)) shops.put(shop, 11 + shops.size());
            if (!groups.contains(pickUp)) groups.add(pickUp);
            Order o = new Order(String.valueOf(880000 + n), n, schoolId, shops.get(shop), shop, pickUp, building, floor, "王同学");
            orders.add(o);
            return o;
        }

        /** The school's dispatcher assigns a waiting order to a courier (the courier's 指派订单). */
        public synchronized void assign(Order o, String uid) {
            o.assignee = uid;
        }

        /** The order's customer asks for part of the money back (a refund waiting for a manager). */
        public synchronized Refund askRefund(Order o, String reason, String content, String asked) {
            int n = 0;
            for (Order each : orders) {
                if (each.refund != null) n++;
            }
            o.refund = new Refund("CP" + (300001 + n), reason, content, new BigDecimal(asked));
            return o.refund;
        }

        /** Makes the user the owner of a dorm store in the building (role earth_god). */
        public synchronized Store openStore(String uid, String building, String floors) {
            grant(uid, "earth_god");
            Store store = new Store(building, floors);
            stores.put(uid, store);
            return store;
        }

        /** The user applied to be a cloud courier (筋斗云) at the school; status as in {@link #clouds}. */
        public synchronized void cloud(String uid, String schoolId, int status) {
            clouds.put(uid, new String[]{schoolId, String.valueOf(status)});
        }

        /** The cloud courier works the delivery time starting at start on the weekday of the week. */
        public synchronized void shift(String uid, int week, int weekday, String start) {
            List<String[]> s = shifts.get(uid);
            if (s == null) shifts.put(uid, s = new ArrayList<>());
            s.add(new String[]{String.valueOf(week), String.valueOf(weekday), start});
        }

        synchronized void grant(String uid, String role) {
            List<String> r = roles.get(uid);
            if (r == null) roles.put(uid, r = new ArrayList<>());
            if (!r.contains(role)) r.add(role);
        }

        public synchronized Order byCode(String code) {
            for (Order o : orders) {
                if (o.code.equals(code) || o.orderCode.equals(code)) return o;
            }
            return null;
        }

        synchronized Courier courier(String uid) {
            Courier c = couriers.get(uid);
            if (c == null) {
                c = new Courier();
                couriers.put(uid, c);
            }
            return c;
        }
    }

    private static final Map<State, WorkState> STATES = Collections.synchronizedMap(new WeakHashMap<State, WorkState>());

    public static WorkState of(State state) {
        synchronized (STATES) {
            WorkState w = STATES.get(state);
            if (w == null) {
                w = new WorkState();
                STATES.put(state, w);
            }
            return w;
        }
    }

    /** The school's delivery times {start, end} that cloud couriers work (the rows of CloudManage). */
    static final String[][] CLOUD_TIMES = {{"11:00", "12:30"}, {"17:00", "18:30"}};

    private static JsonObject cloudTime(int weekday, String start, String end, int workType) {
        JsonObject j = new JsonObject();
        j.addProperty("weekday", weekday);
        j.addProperty("start_time", start);
        j.addProperty("end_time", end);
        j.addProperty("work_type", workType);
        return j;
    }

    private static final String[] STATUS_NAMES = {"", "待抢单", "配送中", "", "已送达"};

    static JsonObject json(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("code", o.code);
        j.addProperty("orderCode", o.orderCode);
        j.addProperty("orderShortNum", o.shortNum);
        j.addProperty("orderCreateTime", System.currentTimeMillis());
        j.addProperty("sysName", "外卖");
        j.addProperty("shopName", o.shopName);
        j.addProperty("pickUpPlace", o.pickUpPlace);
        j.addProperty("customerAddress", o.building + o.floor);
        j.addProperty("customerName", o.customer);
        j.addProperty("customerTel", "13800000000");
        j.addProperty("buildingStr", o.building);
        j.addProperty("floorStr", o.floor);
        j.addProperty("deliveryDate", "今天");
        j.addProperty("deliveryTime", "12:00");
        j.addProperty("orderAmount", "20.00");
        j.addProperty("orderComment", "");
        j.addProperty("deliveryFee", "2.00");
        j.addProperty("status", o.status);
        j.addProperty("orderStatusName", STATUS_NAMES[o.status]);
        j.addProperty("statusStr", STATUS_NAMES[o.status]);
        j.addProperty("orderGrabbingStatus", 0);
        j.add("orderGoods", new JsonArray());
        return j;
    }

    private static JsonObject list(Call call, List<Order> orders) {
        JsonObject data = CommunityPart.page(call, orders, WorkPart::json);
        data.addProperty("lastQueryId", 0);
        return data;
    }

    /**
     * The courier's orders as the older grab-order pages (code 1026) list them: grabbed 5 (still at
     * the shop), taken 7 (collected; delivered or not) and done 8.
     */
    private static int grabStatus(Order o) {
        return o.status == 4 ? 8 : o.collect == 0 ? o.picked ? 6 : 5 : 7;
    }

    private static JsonObject grabJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.code);
        j.addProperty("addressee", o.customer);
        j.addProperty("settleAmount", Refund.REAL_AMOUNT.toPlainString());
        j.addProperty("createTime", "今天 11:30");
        j.addProperty("sendtime", "12:00");
        j.addProperty("sendRange", o.building);
        j.addProperty("address", o.floor);
        j.addProperty("usrSex", "2");
        j.addProperty("payway", o.cashOnDelivery ? 1 : 2);
        j.addProperty("collectionWay", o.cashOnDelivery && !o.cashTaken ? 0 : 1);
        j.addProperty("isDelivered", o.status == 4 ? 1 : 0);
        j.addProperty("timeDiff", "");
        j.addProperty("profit", Refund.DELIVER_FEE.toPlainString());
        return j;
    }

    /** The caller's own grabbed order of the request's order_id. */
    private static Order grabbed(Call call) throws Reply.ApiError {
        Order o = of(call.state()).byCode(call.need("order_id"));
        if (o == null || !call.requireUser().uid.equals(o.courier)) throw Reply.fail("订单不存在");
        return o;
    }

    private void registerGrab(Routes routes) {
        routes.on("/ELSEGRAB_ORDER_LIST", call -> {
            String uid = call.requireUser().uid;
            List<String> statuses = java.util.Arrays.asList(call.need("status").split(","));
            JsonArray list = new JsonArray();
            for (Order o : of(call.state()).orders) {
                if (uid.equals(o.courier) && statuses.contains(String.valueOf(grabStatus(o)))) list.add(grabJson(o));
            }
            return list;
        });
        routes.on("/ORDER_ROBLISTCOUNT", call -> {
            String uid = call.requireUser().uid;
            int[] n = new int[9];
            for (Order o : of(call.state()).orders) {
                if (uid.equals(o.courier)) n[grabStatus(o)]++;
            }
            JsonObject j = new JsonObject();
            j.addProperty("robbedTotal", n[5]);
            j.addProperty("deliveredTotal", n[7]);
            return j;
        });
        routes.on("/ORDER_SENDERDETAIL", call -> {
            Order o = grabbed(call);
            JsonObject info = grabJson(o);
            info.addProperty("status", grabStatus(o));
            info.addProperty("takeNo", String.valueOf(o.shortNum));
            info.addProperty("floorName", o.floor);
            info.addProperty("paywayText", o.cashOnDelivery ? "货到付款" : "在线支付");
            info.addProperty("orderType", o.market ? "13" : "1");
            info.addProperty("senderPayStatus", o.cashOnDelivery && !o.advanced ? "1" : "2");
            info.addProperty("collectionWay", o.cashOnDelivery && !o.cashTaken ? "0" : "1");
            info.addProperty("tel", "13800000000");
            JsonObject g = new JsonObject();
            g.addProperty("orderGoodsId", "G" + o.code);
            g.addProperty("title", o.shopName + "套餐");
            g.addProperty("price", Refund.UNIT_PRICE.toPlainString());
            g.addProperty("buyNum", Refund.GOODS_NUM);
            g.addProperty("purchased", Refund.GOODS_NUM);
            JsonArray goods = new JsonArray();
            goods.add(g);
            JsonObject fee = new JsonObject();
            fee.addProperty("txt", "实付款");
            fee.addProperty("val", Refund.REAL_AMOUNT.toPlainString());
            JsonArray text = new JsonArray();
            text.add(fee);
            JsonObject j = new JsonObject();
            j.add("orderInfo", info);
            j.add("goodsList", goods);
            j.add("textInfo", text);
            return j;
        });
        routes.on("/ORDER_CANCEL_ROB", call -> {
            // The courier gives a grabbed order back before taking it from the shop: it waits to
            // be grabbed again.
            WorkState w = of(call.state());
            synchronized (w) {
                Order o = grabbed(call);
                if (grabStatus(o) != 5) throw Reply.fail("订单已取货，不能取消");
                o.status = 1;
                o.courier = null;
            }
            return "";
        });
        routes.on("/SetPicking", call -> {
            // A supermarket order picked (the goods out of stock, oos_goods, are left out).
            WorkState w = of(call.state());
            synchronized (w) {
                Order o = grabbed(call);
                if (!o.market || grabStatus(o) != 5) throw Reply.fail("订单不能拣货");
                o.picked = true;
            }
            return "";
        });
        routes.on("/ResetPicking", call -> {
            WorkState w = of(call.state());
            synchronized (w) {
                Order o = grabbed(call);
                if (grabStatus(o) != 6) throw Reply.fail("订单还未拣货");
                o.picked = false;
            }
            return new JsonObject();
        });
        routes.on("/SENDERPAYWAY", call -> {
            // The courier pays the shop for a cash-on-delivery order in cash at the shop.
            WorkState w = of(call.state());
            synchronized (w) {
                Order o = grabbed(call);
                if (!o.cashOnDelivery || o.advanced) throw Reply.fail("订单无需垫付");
                o.advanced = true;
            }
            return "";
        });
        routes.on("/ORDER_COLLECTION_WAY", call -> {
            // The courier takes the cash of a cash-on-delivery order from the customer.
            WorkState w = of(call.state());
            synchronized (w) {
                Order o = grabbed(call);
                if (!o.cashOnDelivery || o.cashTaken || grabStatus(o) != 7) throw Reply.fail("订单无需收款");
                o.cashTaken = true;
            }
            return "";
        });
        routes.on("/Market", call -> {
            // The school's supermarket, where a picked order's pick-up code is shown.
            State.School school = call.state().school(call.param("school_id", call.param("schoolId", "")));
            JsonObject j = new JsonObject();
            j.addProperty("name", (school == null ? "" : school.name) + "校园超市");
            return j;
        });
        routes.on("/CloudManage", call -> {
            // An approved cloud courier's shifts of the week (week_type 1 this week, 2 next week)
            // on the rows of the school's delivery times; work_type 2 marks a shift.
            State.Account a = call.requireUser();
            WorkState w = of(call.state());
            JsonObject j = new JsonObject();
            synchronized (w) {
                String[] cloud = w.clouds.get(a.uid);
                if (cloud == null || !"1".equals(cloud[1])) throw Reply.fail("您还不是筋斗云");
                String week = call.param("week_type", "1");
                j.addProperty("school_id", cloud[0]);
                j.addProperty("sender_name", a.nickname == null ? "" : a.nickname);
                j.addProperty("build_id", call.param("build_id", "0"));
                j.addProperty("build_name", call.param("build_name", ""));
                JsonArray times = new JsonArray();
                List<String[]> shifts = w.shifts.get(a.uid);
                for (String[] s : shifts == null ? Collections.<String[]>emptyList() : shifts) {
                    if (!s[0].equals(week)) continue;
                    for (String[] t : CLOUD_TIMES) {
                        if (t[0].equals(s[2])) times.add(cloudTime(Integer.parseInt(s[1]), t[0], t[1], 2));
                    }
                }
                j.add("time_list", times);
                JsonArray directions = new JsonArray();
                for (String[] t : CLOUD_TIMES) directions.add(cloudTime(0, t[0], t[1], 0));
                j.add("direction_list", directions);
            }
            return j;
        });
        routes.on("/ORDER_SENDEOK", call -> {
            Order o = grabbed(call);
            if (grabStatus(o) != 7) throw Reply.fail("请先取货");
            o.status = 4;
            return "";
        });
    }

    @Override
    public void register(Routes routes) {
        registerGrab(routes);
        registerJoin(routes);
        registerCollect(routes);
        registerTake(routes);
        registerCabinet(routes);
        registerStore(routes);
        registerManager(routes);
        routes.on("/DeliverymanInfo", call -> {
            State.Account a = call.requireUser();
            Courier c = of(call.state()).courier(a.uid);
            JsonObject j = new JsonObject();
            j.addProperty("deliveryName", a.nickname);
            j.addProperty("deliveryTel", a.phone);
            j.addProperty("deliveryId", Long.parseLong(a.uid));
            j.addProperty("status", c.online);
            j.addProperty("openVoice", c.openVoice);
            j.addProperty("type", 1);
            j.addProperty("aliasStatus", c.aliasId == 0 ? 1 : 2);
            j.addProperty("aliasId", c.aliasId);
            j.addProperty("aliasName", c.aliasId == 0 ? "" : of(call.state()).aliases[c.aliasId - 1]);
            j.addProperty("welcomeMsg", "欢迎加入配送团队");
            j.addProperty("selectMsg", "请选择你的花名");
            return j;
        });
        routes.on("/updateopenvoice", call -> {
            String op = call.need("operation");
            of(call.state()).courier(call.requireUser().uid).openVoice = "1".equals(op) ? 1 : 0;
            return "";
        });
        routes.on("/voiceCall", call -> {
            // The customer's phone rings with the courier's voice prompt; nothing is kept.
            call.requireUser();
            if (of(call.state()).byCode(call.need("orderCode")) == null) throw Reply.fail("订单不存在");
            return "";
        });
        routes.on("/SearchOrderCount", call -> {
            // The courier's figures; the stand-in keeps no order dates, so every order counts
            // whatever the days asked.
            String uid = call.requireUser().uid;
            int all = 0, delivered = 0, delivering = 0, taking = 0;
            for (Order o : of(call.state()).orders) {
                if (uid.equals(o.collector) && o.collect == 7) taking++;
                if (!uid.equals(o.courier)) continue;
                all++;
                if (o.status == 4) delivered++;
                if (o.status == 2) delivering++;
            }
            JsonObject j = new JsonObject();
            j.addProperty("deliveryId", uid);
            j.addProperty("lastStatisticsDate", java.time.LocalDate.now().toString());
            j.addProperty("conveyNum", String.valueOf(delivered));
            j.addProperty("serviceNum", String.valueOf(all));
            j.addProperty("takingNum", String.valueOf(taking));
            j.addProperty("deliveringNum", String.valueOf(delivering));
            j.addProperty("income", Refund.DELIVER_FEE.multiply(new BigDecimal(delivered)).toPlainString());
            j.addProperty("orderTotalPrice", new BigDecimal("20.00").multiply(new BigDecimal(delivered)).toPlainString());
            return j;
        });
        routes.on("/updateDeliverymanStatus", call -> {
            String op = call.need("operation");
            of(call.state()).courier(call.requireUser().uid).online = "1".equals(op) ? 1 : 0;
            return "1".equals(op) ? "上线成功，可以抢单了" : "已下线";
        });
        routes.on("/DeliverymanAliasList", call -> {
            call.requireUser();
            JsonArray list = new JsonArray();
            String[] aliases = of(call.state()).aliases;
            for (int i = 0; i < aliases.length; i++) {
                JsonObject j = new JsonObject();
                j.addProperty("id", i + 1);
                j.addProperty("name", aliases[i]);
                list.add(j);
            }
            return list;
        });
        routes.on("/DeliverymanAliasSet", call -> {
            Courier c = of(call.state()).courier(call.requireUser().uid);
            int id = Integer.parseInt(call.need("aliasId"));
            if (c.aliasId != 0) throw Reply.fail("花名已设置，不可修改");
            if (id < 1 || id > of(call.state()).aliases.length) throw Reply.fail("花名不存在");
            c.aliasId = id;
            return "";
        });
        routes.on("/collectorInfo", call -> {
            call.requireUser();
            // collect mode while orders wait at the shops
            int waiting = 0;
            for (Order o : of(call.state()).orders) {
                if (o.collect == 0 && o.status < 4) waiting++;
            }
            JsonObject j = new JsonObject();
            j.addProperty("inCollectTime", waiting > 0 ? 1 : 0);
            j.addProperty("deliveryPermission", 1);
            j.addProperty("collectPermission", 1);
            j.addProperty("pickUpPermission", 1);
            j.addProperty("hasBatchMode", true);
            return j;
        });
        routes.on("/StarGrabOrderList", call -> {
            call.requireUser();
            String school = call.param("schoolId", "");
            List<Order> waiting = new ArrayList<>();
            for (Order o : of(call.state()).orders) {
                if (o.status == 1 && !o.pickUp && o.assignee == null && o.schoolId.equals(school)) waiting.add(o);
            }
            return list(call, waiting);
        });
        routes.on("/StarDesignateOrderList", call -> {
            String uid = call.requireUser().uid;
            List<Order> mine = new ArrayList<>();
            for (Order o : of(call.state()).orders) {
                if (o.status == 1 && uid.equals(o.assignee)) mine.add(o);
            }
            JsonObject data = list(call, mine);
            for (JsonElement e : data.getAsJsonArray("list")) e.getAsJsonObject().addProperty("deliveryId", uid);
            return data;
        });
        routes.on("/Accept", call -> {
            String uid = call.requireUser().uid;
            WorkState w = of(call.state());
            synchronized (w) {
                Order o = assigned(call, uid);
                o.assignee = null;
                o.courier = uid;
                o.status = 2;
            }
            return "";
        });
        routes.on("/Refuse", call -> {
            String uid = call.requireUser().uid;
            WorkState w = of(call.state());
            synchronized (w) {
                assigned(call, uid).assignee = null;
            }
            return "";
        });
        routes.on("/Snatch", call -> {
            State.Account a = call.requireUser();
            WorkState w = of(call.state());
            if (w.courier(a.uid).online != 1) throw Reply.fail("请先上线");
            synchronized (w) {
                Order o = w.byCode(call.arg(0));
                if (o == null || o.status != 1) throw Reply.fail("手慢了，订单已被抢走");
                o.status = 2;
                o.courier = a.uid;
            }
            return "";
        });
        routes.on("/StatusOrderList", call -> {
            String uid = call.requireUser().uid;
            int status = Integer.parseInt(call.arg(0));
            List<Order> mine = new ArrayList<>();
            for (Order o : of(call.state()).orders) {
                if (uid.equals(o.courier) && o.status == status) mine.add(o);
            }
            return list(call, mine);
        });
        routes.on("/StatusOrderDetailInfo", call -> {
            call.requireUser();
            Order o = of(call.state()).byCode(call.need("transportCode"));
            if (o == null) throw Reply.fail("订单不存在");
            return json(o);
        });
        routes.on("/operateOrder", call -> {
            String uid = call.requireUser().uid;
            Order o = of(call.state()).byCode(call.need("qrCode"));
            if (o == null) throw Reply.fail("订单不存在");
            String type = call.param("scanOperateType");
            if ("6".equals(type)) {
                if (!uid.equals(o.courier) || o.status != 2) throw Reply.fail("该订单不在你的配送中");
                o.status = 4;
            } else if ("1".equals(type)) {
                if (o.collect != 0) throw Reply.fail("订单" + o.orderCode + "已被收取");
                o.collect = 7;
                o.collector = uid;
            } else if ("2".equals(type)) {
                if (!uid.equals(o.collector) || o.collect != 7) throw Reply.fail("该订单不在你的已收订单中");
                o.collect = 8;
            }
            return "";
        });
    }

    /** An order as the collector's lists show it. */
    static JsonObject collectJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("code", o.code);
        j.addProperty("orderCode", o.orderCode);
        j.addProperty("orderShortNum", o.shortNum);
        j.addProperty("shopId", o.shopId);
        j.addProperty("shopName", o.shopName);
        j.addProperty("snatchGroupName", o.pickUpPlace);
        j.addProperty("deliveryTime", "12:00");
        j.addProperty("customerName", o.customer);
        j.addProperty("customerTel", "13800000000");
        j.addProperty("customerAddress", o.pickUp ? "自提" : o.building + o.floor);
        j.addProperty("upstairsDeliveryStr", o.pickUp ? "自提" : "送上楼");
        j.addProperty("shopCookedStr", o.cooked ? "已出餐" : "");
        j.addProperty("orderComment", "");
        j.addProperty("elapsedTime", 0);
        JsonArray goods = new JsonArray();
        goods.add(o.shopName + "套餐x1");
        j.add("goodsList", goods);
        return j;
    }

    /** A list field as the app sends it: "[a, b]" (a list's text), a JSON array or one value. */
    static List<String> listParam(Call call, String name) {
        List<String> out = new ArrayList<>();
        String v = call.param(name);
        if (v == null) return out;
        for (String s : v.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    /**
     * The orders that a collector sees: status 0 or 1 those still at the shops (of the shop, if
     * given), 7 those the collector took and has not put at the pickup place yet, 8 those put
     * there; pick-up orders only with isPickUp 1, cooked ones only with showCooked 1.
     */
    private static List<Order> collectList(Call call, List<String> shopIds) throws Reply.ApiError {
        String uid = call.requireUser().uid;
        int status = Integer.parseInt(call.param("status", "0"));
        boolean pickUp = "1".equals(call.param("isPickUp"));
        boolean cookedOnly = "1".equals(call.param("showCooked"));
        List<Order> out = new ArrayList<>();
        for (Order o : of(call.state()).orders) {
            if (shopIds != null && !shopIds.contains(String.valueOf(o.shopId))) continue;
            if (cookedOnly && !o.cooked) continue;
            if (status == 7 || status == 8) {
                if (o.collect == status && uid.equals(o.collector)) out.add(o);
            } else if (o.collect == 0 && o.status < 4 && o.pickUp == pickUp) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * An order as the receive tab's lists and its scanned order's page read it: waiting 1 (to
     * take), being delivered 4 (to confirm delivered), delivered 5.
     */
    static JsonObject takeJson(Order o) {
        JsonObject j = json(o);
        j.addProperty("status", o.status == 1 ? 1 : o.status == 2 ? 4 : 5);
        j.addProperty("shopId", o.shopId);
        j.addProperty("upstairsDeliveryStr", o.pickUp ? "自提" : "送上楼");
        j.addProperty("oneClickDeliverySwitch", 0);
        j.addProperty("cabinetStatus", o.status == 2 ? 1 : 0);
        j.addProperty("voiceButton", o.status == 2 ? 1 : 0);
        j.addProperty("smsTimeStamp", 0);
        j.addProperty("orderIsBook", 0);
        return j;
    }

    /**
     * The school's orders that the receive tab's mode finds: type 0 (taking orders out) those
     * waiting or the caller's own being delivered; 1 and 2 (collecting from the shops) those
     * still at the shops, the pick-up ones with isPickUp 1.
     */
    private static List<Order> takeable(Call call, String uid, int type) {
        boolean pickUp = "1".equals(call.param("isPickUp"));
        List<Order> out = new ArrayList<>();
        for (Order o : of(call.state()).orders) {
            if (!o.schoolId.equals(call.param("schoolId", o.schoolId))) continue;
            if (type == 0 ? (o.status == 1 && !o.pickUp) || (o.status == 2 && uid.equals(o.courier))
                    : o.collect == 0 && o.status < 4 && o.pickUp == pickUp) {
                out.add(o);
            }
        }
        return out;
    }

    /** The waiting order of the request's transportCode assigned to the caller. */
    private static Order assigned(Call call, String uid) throws Reply.ApiError {
        Order o = of(call.state()).byCode(call.need("transportCode"));
        if (o == null || o.status != 1 || !uid.equals(o.assignee)) throw Reply.fail("指派单已失效");
        return o;
    }

    /** The caller's order being delivered of the path's code. */
    private static Order delivering(Call call, String uid) throws Reply.ApiError {
        Order o = of(call.state()).byCode(call.arg(0));
        if (o == null) throw Reply.fail("订单不存在");
        if (o.status != 2 || !uid.equals(o.courier)) throw Reply.fail("该订单不在你的配送中");
        return o;
    }

    /**
     * The receive tab's lookups and actions: TransportList (the four digits typed: the end of
     * the customer's phone or of the order's code), ScanListNew (a scanned order's code),
     * ReceiptOrder/&lt;code&gt; (operateType 0: the courier takes a waiting order out to deliver;
     * 1: one-click delivered), ConfirmOrder/&lt;code&gt; (the courier's order delivered, with the fee
     * earned).
     */
    private void registerTake(Routes routes) {
        routes.on("/TransportList", call -> {
            String uid = call.requireUser().uid;
            String typed = call.need("receiptLogo");
            JsonArray list = new JsonArray();
            for (Order o : takeable(call, uid, Integer.parseInt(call.param("type", "0")))) {
                if ("13800000000".endsWith(typed) || o.code.endsWith(typed)) list.add(takeJson(o));
            }
            if (list.size() == 0) throw Reply.fail("没有找到订单");
            return list;
        });
        routes.on("/ScanListNew", call -> {
            String uid = call.requireUser().uid;
            Order o = of(call.state()).byCode(call.need("qrContent"));
            if (o == null || !takeable(call, uid, Integer.parseInt(call.param("type", "0"))).contains(o)) {
                throw Reply.fail("没有找到订单");
            }
            JsonArray list = new JsonArray();
            list.add(takeJson(o));
            return list;
        });
        routes.on("/ReceiptOrder", call -> {
            String uid = call.requireUser().uid;
            WorkState w = of(call.state());
            synchronized (w) {
                if ("1".equals(call.param("operateType"))) {
                    delivering(call, uid).status = 4;
                    return "";
                }
                Order o = w.byCode(call.arg(0));
                if (o == null) throw Reply.fail("订单不存在");
                if (o.status != 1 || o.pickUp) throw Reply.fail("手慢了，订单已被取走");
                o.status = 2;
                o.courier = uid;
            }
            return "";
        });
        routes.on("/ConfirmOrder", call -> {
            String uid = call.requireUser().uid;
            WorkState w = of(call.state());
            synchronized (w) {
                delivering(call, uid).status = 4;
            }
            JsonObject j = new JsonObject();
            j.addProperty("type", 1);
            j.addProperty("updateCount", 1);
            j.addProperty("isTimeout", 0);
            j.addProperty("realDeliveryFee", Refund.DELIVER_FEE.toPlainString());
            j.addProperty("defaultWord", "送达成功，配送费已计入收入");
            j.addProperty("timeoutWord", "准时送达");
            return j;
        });
    }

    /** The cabinet a scanned code or device names. */
    private static Cabinet cabinet(Call call) throws Reply.ApiError {
        String device = call.param("device", "");
        for (Cabinet c : of(call.state()).cabinets) {
            if (device.toUpperCase().contains(c.device)) return c;
        }
        throw Reply.fail("餐柜不存在");
    }

    private static JsonObject cabinetJson(Cabinet c, Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("device", c.device);
        j.addProperty("deviceName", c.name);
        j.addProperty("deviceAddress", c.address);
        j.addProperty("type", 2);
        j.addProperty("canSavedCellNum", String.valueOf(c.small + c.large));
        j.addProperty("canSavedSmallCellNum", c.small);
        j.addProperty("canSavedLargeCellNum", c.large);
        j.addProperty("auvHeat", 0);
        j.addProperty("canOperate", 1);
        j.addProperty("takeStatus", o == null ? 3 : o.takeStatus);
        j.addProperty("msg", "");
        if (o != null) {
            j.addProperty("orderId", o.code);
            j.addProperty("orderShortNum", String.valueOf(o.shortNum));
            j.addProperty("cellNo", o.cell == null ? "" : o.cell);
            JsonArray goods = new JsonArray();
            JsonObject g = new JsonObject();
            g.addProperty("title", o.shopName + "套餐");
            g.addProperty("number", 1);
            g.addProperty("salePrice", "20.00");
            g.addProperty("originalGdAmount", "20.00");
            g.addProperty("pic", "");
            goods.add(g);
            j.add("goodsList", goods);
        }
        return j;
    }

    /**
     * Pickup cabinets: TakeoutPickUpCabinet (a cabinet by its scanned code, with the courier's
     * order being delivered if one is named) and TakeoutPickUpCabinetConfirm (type 1 stores the
     * order in a free small (size 1) or large (2) cell; type 2 takes a stored one back out).
     */
    private void registerCabinet(Routes routes) {
        routes.on("/TakeoutPickUpCabinet", call -> {
            String uid = call.requireUser().uid;
            Cabinet c = cabinet(call);
            String id = call.param("orderId");
            if (id == null) return cabinetJson(c, null);
            Order o = of(call.state()).byCode(id);
            if (o == null || !uid.equals(o.courier) || (o.status != 2 && o.cabinet == null)) throw Reply.fail("该订单不在你的配送中");
            return cabinetJson(c, o);
        });
        routes.on("/TakeoutPickUpCabinetConfirm", call -> {
            String uid = call.requireUser().uid;
            WorkState w = of(call.state());
            synchronized (w) {
                Cabinet c = cabinet(call);
                Order o = w.byCode(call.need("orderId"));
                if (o == null || !uid.equals(o.courier)) throw Reply.fail("该订单不在你的配送中");
                if ("1".equals(call.need("type"))) {
                    if (o.status != 2 || o.takeStatus == 0) throw Reply.fail("订单已存餐");
                    boolean large = "2".equals(call.param("size"));
                    if ((large ? c.large : c.small) < 1) throw Reply.fail("没有空的格子了");
                    if (large) c.large--; else c.small--;
                    c.used++;
                    o.cabinet = c;
                    o.cell = (large ? "B" : "A") + String.format("%02d", c.used);
                    o.takeStatus = 0;
                } else {
                    if (o.takeStatus != 0 || o.cabinet != c) throw Reply.fail("订单不在柜中");
                    if (o.cell.startsWith("B")) c.large++; else c.small++;
                    o.takeStatus = 1;
                }
            }
            return "";
        });
    }

    private void registerCollect(Routes routes) {
        routes.on("/TakeoutCheckOrderList", call -> {
            // The school's pick-up orders by pick-up code (the order's code) or customer phone.
            call.requireUser();
            String code = call.param("pickUpCode");
            String tel = call.param("consigneeTel");
            JsonArray list = new JsonArray();
            for (Order o : of(call.state()).orders) {
                if (!o.pickUp || !o.schoolId.equals(call.param("schoolId"))) continue;
                if ((code != null && code.equals(o.code)) || (tel != null && tel.equals("13800000000"))) {
                    list.add(checkJson(call, o));
                }
            }
            return list;
        });
        routes.on("/TakeoutCheckOrderDetail", call -> {
            // A pick-up order by its order id (from the check list) or its scanned code.
            call.requireUser();
            String id = call.param("orderId");
            String qr = call.param("qrCode");
            for (Order o : of(call.state()).orders) {
                if (o.pickUp && (o.orderCode.equals(id) || o.code.equals(qr))) return checkJson(call, o);
            }
            throw Reply.fail("订单不存在");
        });
        routes.on("/TakeoutCheckOrderConfirm", call -> {
            String uid = call.requireUser().uid;
            for (Order o : of(call.state()).orders) {
                if (o.pickUp && o.orderCode.equals(call.param("orderId"))) {
                    synchronized (o) {
                        if (o.verified) throw Reply.fail("订单已核验");
                        o.verified = true;
                        o.verifier = uid;
                        o.verifiedAt = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
                    }
                    return "";
                }
            }
            throw Reply.fail("订单不存在");
        });
        routes.on("/SnatchGroupList", call -> {
            call.requireUser();
            WorkState w = of(call.state());
            JsonArray list = new JsonArray();
            for (int i = 0; i < w.groups.size(); i++) {
                JsonObject j = new JsonObject();
                j.addProperty("snatchGroupId", i + 1);
                j.addProperty("snatchGroupName", w.groups.get(i));
                j.addProperty("number", 0);
                list.add(j);
            }
            return list;
        });
        routes.on("/shopList", call -> {
            call.requireUser();
            WorkState w = of(call.state());
            int group = Integer.parseInt(call.need("snatchGroupId"));
            boolean pickUp = "1".equals(call.param("isPickUp"));
            Map<Integer, JsonObject> shops = new LinkedHashMap<>();
            for (Order o : w.orders) {
                if (w.groups.indexOf(o.pickUpPlace) + 1 != group) continue;
                JsonObject j = shops.get(o.shopId);
                if (j == null) {
                    j = new JsonObject();
                    j.addProperty("shopId", o.shopId);
                    j.addProperty("shopName", o.shopName);
                    j.addProperty("orderNum", 0);
                    shops.put(o.shopId, j);
                }
                if (o.collect == 0 && o.status < 4 && o.pickUp == pickUp) {
                    j.addProperty("orderNum", j.get("orderNum").getAsInt() + 1);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject j : shops.values()) list.add(j);
            return list;
        });
        routes.on("/collectOrderList", call -> {
            String shop = call.param("shopId");
            return CommunityPart.page(call, collectList(call, shop == null ? null : listOf(shop)), WorkPart::collectJson);
        });
        routes.on("/collectOrderListMuti", call -> {
            JsonArray list = new JsonArray();
            for (Order o : collectList(call, listParam(call, "shopIds"))) list.add(collectJson(o));
            return list;
        });
        routes.on("/collectOrder", call -> {
            String uid = call.requireUser().uid;
            WorkState w = of(call.state());
            List<String> codes = call.param("qrCode") != null ? listOf(call.param("qrCode")) : listParam(call, "transportCodeList");
            if (codes.isEmpty()) throw Reply.fail("请选择订单");
            synchronized (w) {
                for (String code : codes) {
                    Order o = w.byCode(code);
                    if (o == null) throw Reply.fail("订单不存在");
                    if (o.collect != 0) throw Reply.fail("订单" + o.orderCode + "已被收取");
                }
                for (String code : codes) {
                    Order o = w.byCode(code);
                    o.collect = 7;
                    o.collector = uid;
                }
            }
            return done("收单成功");
        });
        routes.on("/collectPlaceOrder", call -> {
            String uid = call.requireUser().uid;
            WorkState w = of(call.state());
            List<String> codes = listParam(call, "transportCodeList");
            if (codes.isEmpty()) throw Reply.fail("请选择订单");
            synchronized (w) {
                for (String code : codes) {
                    Order o = w.byCode(code);
                    if (o == null || o.collect != 7 || !uid.equals(o.collector)) throw Reply.fail("订单不在你的已收订单中");
                }
                for (String code : codes) w.byCode(code).collect = 8;
            }
            return done("已放到领餐点");
        });
    }

    /** A pick-up order as the hand-over check's list and detail read it (CheckOrderBean). */
    private static JsonObject checkJson(Call call, Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.orderCode);
        j.addProperty("shopName", o.shopName);
        j.addProperty("shopTel", "13700000000");
        j.addProperty("consigneeTel", "13800000000");
        j.addProperty("pickUpCode", o.code);
        j.addProperty("bookTime", "今天 12:00");
        j.addProperty("comment", "");
        j.addProperty("goodsCategory", "1件");
        j.addProperty("amount", "20.00");
        j.addProperty("isVerification", o.verified ? 1 : 0);
        if (o.verified) {
            // checked by a courier (2) with the pick-up code (1)
            State.Account by = call.state().account(o.verifier);
            j.addProperty("verificationUserType", 2);
            j.addProperty("confirmType", 1);
            j.addProperty("confirmTime", o.verifiedAt);
            j.addProperty("deliverymanName", by == null ? "" : by.nickname);
            j.addProperty("deliverymanTel", by == null ? "" : by.phone);
        }
        JsonArray goods = new JsonArray();
        JsonObject g = new JsonObject();
        g.addProperty("order_id", o.orderCode);
        g.addProperty("good_name", o.shopName + "套餐");
        g.addProperty("good_num", 1);
        g.addProperty("good_price", "20.00");
        g.addProperty("pic_addr", "");
        goods.add(g);
        j.add("goodsList", goods);
        return j;
    }

    /** A success whose message the app shows. */
    private static Reply.Raw done(String message) {
        JsonObject o = Reply.GSON.fromJson(Reply.ok(""), JsonObject.class);
        o.addProperty("message", message);
        return Reply.rawJson(o);
    }

    private static List<String> listOf(String one) {
        List<String> l = new ArrayList<>();
        l.add(one);
        return l;
    }

    /**
     * The user's roles as the app's AuthData reads them (UserAuth, answered for AccountPart):
     * one entry per granted role, and lunch_boy once the courier application is accepted.
     */
    static JsonObject auth(Call call) throws Reply.ApiError {
        String uid = call.param("uid");
        if (uid == null) uid = call.requireUser().uid;
        WorkState w = of(call.state());
        List<String> roles = new ArrayList<>();
        synchronized (w) {
            if (w.roles.containsKey(uid)) roles.addAll(w.roles.get(uid));
            Application a = w.applications.get(uid);
            if (a != null && a.status == 2 && !roles.contains("lunch_boy")) roles.add("lunch_boy");
        }
        State.Account account = call.state().account(uid);
        JsonObject j = new JsonObject();
        String[] cloud = w.clouds.get(uid);
        if (cloud != null) {
            JsonObject r = new JsonObject();
            r.addProperty("status", Integer.parseInt(cloud[1]));
            r.addProperty("roleTag", "cloud");
            r.addProperty("schoolId", cloud[0]);
            j.add("cloud", r);
        }
        for (String role : roles) {
            JsonObject r = new JsonObject();
            r.addProperty("status", 1);
            r.addProperty("roleTag", role);
            r.addProperty("schoolId", account == null ? "" : account.schoolId);
            r.addProperty("isManager", 0);
            j.add(role, r);
        }
        return j;
    }

    /** The caller's dorm store; "no permission" for users who own none. */
    private static Store store(Call call) throws Reply.ApiError {
        Store store = of(call.state()).stores.get(call.requireUser().uid);
        if (store == null) throw Reply.fail("无权限");
        return store;
    }

    private static final String[] CANCEL_REASONS = {"商品已售完", "联系不上买家", "买家要求取消"};

    /** The preset backgrounds a store can be decorated with (ids from 1). */
    private static final String[] BACKGROUNDS = {"青草地", "星空", "暖阳"};

    private static int count(Store store, int status) {
        int n = 0;
        for (StoreOrder o : store.orders) {
            if (o.status == status) n++;
        }
        return n;
    }

    private static JsonObject json(Store store, StoreOrder o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.id);
        j.addProperty("addressee", o.customer);
        j.addProperty("address", store.building + o.floor);
        j.addProperty("gender", 1);
        j.addProperty("orderStatus", o.status);
        j.addProperty("createTime", String.valueOf(o.created));
        j.addProperty("successAmount", String.valueOf(o.product.price * o.num));
        j.addProperty("backAmount", "0");
        return j;
    }

    private static JsonObject notice(Store store) {
        JsonObject j = new JsonObject();
        j.addProperty("notice", store.notice);
        j.addProperty("notice_open", store.noticeOpen);
        return j;
    }

    private void registerStore(Routes routes) {
        routes.on("/EARTHGOD_EARTH_CENTER", call -> {
            Store store = store(call);
            JsonObject j = new JsonObject();
            j.addProperty("work_status", store.workStatus);
            j.addProperty("build_name", store.building);
            j.addProperty("floor_names", store.floors);
            return j;
        });
        routes.on("/EARTHGOD_ALLNUM", call -> {
            Store store = store(call);
            JsonObject j = new JsonObject();
            j.addProperty("waitSendNum", count(store, 1));
            j.addProperty("sendingNum", count(store, 2));
            return j;
        });
        routes.on("/EARTHTEMPLE_ORDER_LIST", call -> {
            Store store = store(call);
            int type = Integer.parseInt(call.need("type"));
            JsonArray list = new JsonArray();
            if (!"1".equals(call.param("page", "1"))) return list;
            for (StoreOrder o : store.orders) {
                if (type == 4 || o.status == type) list.add(json(store, o));
            }
            return list;
        });
        routes.on("/EARTHTEMPLE_ORDER_DETAIL", call -> {
            Store store = store(call);
            StoreOrder o = store.byId(call.need("oid"));
            JsonObject j = json(store, o);
            j.addProperty("mp", call.requireUser().phone);
            j.addProperty("buildName", store.building);
            j.addProperty("floorName", o.floor);
            j.addProperty("orderStatusText", new String[]{"已取消", "待配送", "配送中", "配送完成"}[o.status]);
            j.addProperty("payWay", o.payWay);
            j.addProperty("sendTime", String.valueOf(o.sent));
            JsonArray goods = new JsonArray();
            JsonObject g = new JsonObject();
            g.addProperty("goodsName", o.product.name);
            g.addProperty("price", String.valueOf(o.product.price));
            g.addProperty("buyNum", String.valueOf(o.num));
            goods.add(g);
            j.add("goodsList", goods);
            JsonArray costs = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("costName", "实付款");
            c.addProperty("costAmount", String.valueOf(o.product.price * o.num));
            costs.add(c);
            j.add("costList", costs);
            return j;
        });
        routes.on("/EARTHTEMPLE_TO_SEND", call -> {
            StoreOrder o = store(call).byId(call.need("oid"));
            if (o.status != 1) throw Reply.fail("订单状态已改变");
            o.status = 2;
            o.sent = System.currentTimeMillis() / 1000;
            return "";
        });
        routes.on("/CANCEL_REASONLIST", call -> {
            store(call);
            JsonArray list = new JsonArray();
            for (int i = 0; i < CANCEL_REASONS.length; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("id", String.valueOf(i + 1));
                r.addProperty("content", CANCEL_REASONS[i]);
                list.add(r);
            }
            return list;
        });
        routes.on("/CANCEL_REASON", call -> {
            StoreOrder o = store(call).byId(call.need("oid"));
            int rid = Integer.parseInt(call.need("rid"));
            if (rid < 1 || rid > CANCEL_REASONS.length) throw Reply.fail("请选择取消原因");
            if (o.status != 1 && o.status != 2) throw Reply.fail("订单不能取消");
            o.status = 0;
            o.cancelReason = CANCEL_REASONS[rid - 1] + " " + call.param("intro", "");
            return "";
        });
        routes.on("/EARTHTEMPLE_NOTICE", call -> notice(store(call)));
        routes.on("/EARTHTEMPLE_NOTICE_SWICH", call -> {
            Store store = store(call);
            store.noticeOpen = 1 - store.noticeOpen;
            return notice(store);
        });
        routes.on("/EARTHTEMPLE_NOTICE_SAVE", call -> {
            store(call).notice = call.param("notice", "");
            return "";
        });
        routes.on("/EARTHTEMPLE_DECORATION_DEFAULT", call -> {
            store(call);
            JsonArray list = new JsonArray();
            for (int i = 0; i < BACKGROUNDS.length; i++) {
                JsonObject b = new JsonObject();
                b.addProperty("id", String.valueOf(i + 1));
                b.addProperty("name", BACKGROUNDS[i]);
                b.addProperty("url", call.state().fileUrl("store_bg_" + (i + 1) + ".png"));
                b.addProperty("thumbUrl", call.state().fileUrl("store_bg_" + (i + 1) + "_thumb.png"));
                list.add(b);
            }
            return list;
        });
        routes.on("/EARTHTEMPLE_DECORATION_BG", call -> {
            JsonObject j = new JsonObject();
            j.addProperty("background", store(call).background);
            return j;
        });
        routes.on("/EARTHTEMPLE_BG", call -> {
            Store store = store(call);
            if ("1".equals(call.need("type"))) {
                int id = Integer.parseInt(call.need("id"));
                if (id < 1 || id > BACKGROUNDS.length) throw Reply.fail("图片不存在");
                store.background = call.state().fileUrl("store_bg_" + id + ".png");
            } else {
                store.background = call.need("image_url");
            }
            return "";
        });
        routes.on("/MOON_GOODS_LIST", call -> {
            Store store = store(call);
            int type = Integer.parseInt(call.need("type"));
            String keyword = call.param("keyword", "");
            JsonArray list = new JsonArray();
            if (!"1".equals(call.param("page", "1"))) return list;
            for (Product p : store.products) {
                if ((type == 3 || p.open == (type == 1)) && p.name.contains(keyword)) {
                    JsonObject g = new JsonObject();
                    g.addProperty("goods_id", p.id);
                    g.addProperty("item_name", p.name);
                    g.addProperty("price", p.price);
                    g.addProperty("price_last", p.cost);
                    g.addProperty("stock", p.stock);
                    g.addProperty("is_open", p.open ? 1 : 0);
                    list.add(g);
                }
            }
            return list;
        });
        routes.on("/ADD_SUB_PRODUCT", call -> {
            Product p = store(call).goods(call.need("gid"));
            String type = call.need("type");
            if (!"1".equals(type) && !"2".equals(type)) throw Reply.fail("操作不正确");
            p.open = "1".equals(type);
            return "";
        });
        routes.on("/MODIFY_PRODUCT_PRICE", call -> {
            Product p = store(call).goods(call.need("gid"));
            float price;
            try {
                price = Float.parseFloat(call.need("price"));
            } catch (NumberFormatException e) {
                throw Reply.fail("价格不正确");
            }
            if (price <= 0) throw Reply.fail("价格不正确");
            p.price = price;
            return "修改成功";
        });
        routes.on("/EARTHGOD_SETWORKSTATUS", call -> {
            Store store = store(call);
            String type = call.need("type");
            if (!"0".equals(type) && !"1".equals(type)) throw Reply.fail("状态不正确");
            store.workStatus = Integer.parseInt(type);
            return "";
        });
    }

    /**
     * The managed schools' orders in the status (0: all, -1: cooked, still waiting, -2: not
     * delivered), found by order id or
     * the customer's phone when asked, as a page of manager order rows.
     */
    private static JsonObject managerOrders(Call call, int status) throws Reply.ApiError {
        List<String> schools = managed(call);
        String id = call.param("order_id");
        List<Order> found = new ArrayList<>();
        for (Order o : of(call.state()).orders) {
            boolean in = status == 0 || (status == -1 ? o.status == 1 && o.cooked
                    : status == -2 ? o.status != 4 : status == -3 ? o.refund != null && o.refund.status == 0 : o.status == status);
            if (in && schools.contains(o.schoolId) && (id == null || id.equals(o.orderCode))
                    && (call.param("tel") == null || call.param("tel").equals("13800000000"))) {
                found.add(o);
            }
        }
        return CommunityPart.page(call, found, o -> managerRow(call, o));
    }

    /** An order as the manager's order rows read it (ManageOrderBean). */
    private static JsonObject managerRow(Call call, Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.orderCode);
        j.addProperty("orderStr", o.orderCode);
        j.addProperty("consigneeTel", "13800000000");
        j.addProperty("shopName", o.shopName);
        j.addProperty("goodsName", o.shopName + "套餐");
        j.addProperty("amountStr", "20.00");
        j.addProperty("adress", o.building + o.floor);
        j.addProperty("statusDescription", STATUS_NAMES[o.status]);
        j.addProperty("createTime", "今天 11:30");
        j.addProperty("deliveryedTime", "今天 12:00");
        if (o.courier != null) j.addProperty("deliveryMan", call.state().account(o.courier).nickname);
        if (o.courier != null) j.addProperty("deliverymanTel", call.state().account(o.courier).phone);
        if (o.refund != null) j.addProperty("complaintId", o.refund.id);
        return j;
    }

    /** The order of a refund at a school that the caller manages. */
    private static Order managedRefundOrder(Call call, String complaintId) throws Reply.ApiError {
        List<String> schools = managed(call);
        for (Order o : of(call.state()).orders) {
            if (o.refund != null && o.refund.id.equals(complaintId) && schools.contains(o.schoolId)) return o;
        }
        throw Reply.fail("售后申请不存在");
    }

    /** A refund as the manager's detail page reads it (the manager's role 1, full or partial). */
    private static JsonObject refundDetail(Order o) {
        Refund r = o.refund;
        JsonObject d = new JsonObject();
        d.addProperty("refundTypeDesc", "普通退款");
        d.addProperty("refundType", 0);
        d.addProperty("status", r.status == 0 ? 1 : r.status == 1 ? 2 : 3);
        d.addProperty("realAmount", Refund.REAL_AMOUNT.toPlainString());
        d.addProperty("refundAmount", r.asked.toPlainString());
        d.addProperty("deliverFee", Refund.DELIVER_FEE.toPlainString());
        d.addProperty("goodsDescr", o.shopName + "套餐x" + Refund.GOODS_NUM);
        d.addProperty("complaintReason", r.reason);
        d.addProperty("complaintContent", r.content);
        d.addProperty("createTime", r.created);
        d.addProperty("userName", o.customer);
        d.addProperty("linkmanTel", "13800000000");
        d.add("urls", new JsonArray());
        JsonObject j = new JsonObject();
        j.addProperty("id", r.id);
        j.addProperty("orderId", o.orderCode);
        j.addProperty("canRefundType", 2);
        j.addProperty("approveStatus", 1000);
        j.addProperty("role", 1);
        j.add("complaintInfoDesc", d);
        JsonArray records = new JsonArray();
        synchronized (r) {
            for (JsonObject rec : r.records) records.add(rec);
        }
        j.add("recordList", records);
        JsonArray reasons = new JsonArray();
        String[] texts = {"出餐超时", "商品质量问题", "漏送错送"};
        for (int i = 0; i < texts.length; i++) {
            JsonObject reason = new JsonObject();
            reason.addProperty("reasonCode", i + 1);
            reason.addProperty("reasonDesc", texts[i]);
            reasons.add(reason);
        }
        j.add("shopReasons", reasons);
        return j;
    }

    /** The caller's managed schools among those asked for; none: -10005. */
    private static List<String> managed(Call call) throws Reply.ApiError {
        List<String> mine = of(call.state()).managers.get(call.requireUser().uid);
        if (mine == null || mine.isEmpty()) throw Reply.fail(-10005, "暂无校区可管理");
        List<String> asked = listParam(call, "schoolIds");
        List<String> out = new ArrayList<>();
        for (String id : asked.isEmpty() ? mine : asked) {
            if (mine.contains(id)) out.add(id);
        }
        return out;
    }

    private static JsonObject logLine(String status, String time, String description) {
        JsonObject j = new JsonObject();
        j.addProperty("statusName", status);
        j.addProperty("time", time);
        j.addProperty("description", description);
        return j;
    }

    private static JsonObject card(String data, String desc, String unit, int type) {
        JsonObject j = new JsonObject();
        j.addProperty("data", data);
        j.addProperty("desc", desc);
        j.addProperty("unit", unit);
        j.addProperty("type", type);
        return j;
    }

    /**
     * School managers (WorkState.managers): TakeoutSchoolManager (the managed schools, with every
     * permission), StarDeliverSummary (orders, delivered, waiting, of the schools),
     * StarDeliverStatisticsList (delivered orders by courier), StarFloorStatisticsList (by
     * building), StarOrderLateList (all orders 0 / not delivered 1), StarOrderWarnList
     * (cooked, not taken 1 / not taken 2), StarOrderRefundList and StarRefundCount (the schools'
     * orders with an after-sales request still to handle), StarOrderRefundDetail, its goods
     * (StarOrderRefundDetailGoods; the order has no packing fee: -10005) and
     * StarOrderRefundCommit (the manager agrees, as the customer asked, in full or for some of the
     * goods, or refuses; once only, with a comment), StarDeliverOrderList (the schools' orders by
     * order id or customer phone) and StarOrderProgressLog (an order's steps so far).
     */
    private void registerManager(Routes routes) {
        routes.on("/TakeoutSchoolManager", call -> {
            JsonArray list = new JsonArray();
            for (String id : managed(call)) {
                State.School school = call.state().school(id);
                JsonObject j = new JsonObject();
                j.addProperty("school_id", id);
                j.addProperty("school_name", school == null ? id : school.name);
                j.addProperty("query_business_data", 1);
                j.addProperty("query_orders", 1);
                j.addProperty("handle_complaints", 1);
                list.add(j);
            }
            return list;
        });
        routes.on("/StarDeliverSummary", call -> {
            List<String> schools = managed(call);
            int total = 0, delivered = 0, waiting = 0;
            for (Order o : of(call.state()).orders) {
                if (!schools.contains(o.schoolId)) continue;
                total++;
                if (o.status == 4) delivered++;
                if (o.status == 1) waiting++;
            }
            JsonArray beans = new JsonArray();
            beans.add(card(String.valueOf(total), "订单总数", "单", 0));
            beans.add(card(String.valueOf(delivered), "已送达", "单", 0));
            beans.add(card(String.valueOf(waiting), "待抢单", "单", waiting > 0 ? 1 : 0));
            JsonObject j = new JsonObject();
            j.addProperty("totalOrderNum", total);
            j.addProperty("deliveryOrderNum", delivered);
            j.add("beans", beans);
            return j;
        });
        routes.on("/StarDeliverStatisticsList", call -> {
            List<String> schools = managed(call);
            Map<String, Integer> byCourier = new LinkedHashMap<>();
            for (Order o : of(call.state()).orders) {
                if (schools.contains(o.schoolId) && o.status == 4) byCourier.merge(o.courier, 1, Integer::sum);
            }
            if (byCourier.isEmpty()) throw Reply.fail(-10005, "暂无数据");
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : byCourier.entrySet()) {
                State.Account a = call.state().account(e.getKey());
                JsonObject j = new JsonObject();
                j.addProperty("deliveryName", a == null ? "" : a.nickname);
                j.addProperty("deliveryTel", a == null ? "" : a.phone);
                j.addProperty("orderNum", e.getValue());
                list.add(j);
            }
            return list;
        });
        routes.on("/StarFloorStatisticsList", call -> {
            List<String> schools = managed(call);
            Map<String, JsonObject> byBuilding = new LinkedHashMap<>();
            for (Order o : of(call.state()).orders) {
                if (!schools.contains(o.schoolId) || o.status != 4) continue;
                JsonObject j = byBuilding.get(o.schoolId + o.building);
                if (j == null) {
                    State.School school = call.state().school(o.schoolId);
                    j = new JsonObject();
                    j.addProperty("schoolName", school == null ? o.schoolId : school.name);
                    j.addProperty("buildingName", o.building);
                    j.addProperty("deliveryCount", 0);
                    byBuilding.put(o.schoolId + o.building, j);
                }
                j.addProperty("deliveryCount", j.get("deliveryCount").getAsInt() + 1);
            }
            if (byBuilding.isEmpty()) throw Reply.fail(-10005, "暂无数据");
            JsonArray list = new JsonArray();
            for (JsonObject j : byBuilding.values()) list.add(j);
            return list;
        });
        routes.on("/StarOrderLateList", call -> {
            // No delivery times are kept, so every order counts as late: overTimeType 0 all of the
            // schools' orders, 1 those not delivered yet.
            return managerOrders(call, "1".equals(call.param("overTimeType")) ? -2 : 0);
        });
        routes.on("/StarOrderWarnList", call -> {
            // warnType 1: cooked and still waiting for a courier; 2: any order still waiting.
            return managerOrders(call, "1".equals(call.param("warnType")) ? -1 : 1);
        });
        routes.on("/StarOrderRefundList", call -> managerOrders(call, -3));
        routes.on("/StarOrderRefundDetail", call -> refundDetail(managedRefundOrder(call, call.need("complaintId"))));
        routes.on("/StarOrderRefundDetailGoods", call -> {
            Order o = managedRefundOrder(call, call.need("complaintId"));
            JsonObject g = new JsonObject();
            g.addProperty("id", "G" + o.code);
            g.addProperty("goodsId", String.valueOf(o.shopId * 100 + 1));
            g.addProperty("subOrderPid", o.code);
            g.addProperty("title", o.shopName + "套餐");
            g.addProperty("picAddr", "");
            g.addProperty("number", Refund.GOODS_NUM);
            g.addProperty("salePrice", Refund.UNIT_PRICE.toPlainString());
            g.addProperty("amount", Refund.UNIT_PRICE.multiply(new BigDecimal(Refund.GOODS_NUM)).toPlainString());
            g.addProperty("realAmount", Refund.UNIT_PRICE.multiply(new BigDecimal(Refund.GOODS_NUM)).toPlainString());
            JsonArray list = new JsonArray();
            list.add(g);
            return list;
        });
        routes.on("/StarOrderRefundDetailGoodsPacking", call -> {
            managed(call);
            throw Reply.fail(-10005, "暂无数据");
        });
        routes.on("/StarOrderRefundCommit", call -> {
            Order o = managedRefundOrder(call, call.need("id"));
            Refund r = o.refund;
            String reply = call.param("replyContent");
            if (reply == null) throw Reply.fail("请填写审批意见");
            boolean agree = "1".equals(call.need("isNeedRefund"));
            int responsibility = Integer.parseInt(call.param("responsibility", "0"));
            if (agree && responsibility == 2 && call.param("responsibilityReason") == null) {
                throw Reply.fail("请选择退款承担原因");
            }
            int type = 0;
            BigDecimal amount = BigDecimal.ZERO;
            String goods = o.shopName + "套餐x" + Refund.GOODS_NUM;
            if (agree) {
                String modify = call.param("modifyBean");
                JsonObject m = modify == null ? null : JsonParser.parseString(modify).getAsJsonObject();
                if (m == null) {
                    amount = r.asked;
                } else if (m.get("refundType").getAsInt() == 1) {
                    type = 1;
                    amount = Refund.REAL_AMOUNT;
                } else {
                    type = 2;
                    int num = 0;
                    if (m.has("refundGoods")) {
                        for (JsonElement e : m.getAsJsonArray("refundGoods")) {
                            JsonObject g = e.getAsJsonObject();
                            if (("G" + o.code).equals(g.get("id").getAsString())) num += g.get("number").getAsInt();
                        }
                    }
                    if (num < 1 || num > Refund.GOODS_NUM) throw Reply.fail("请选择需要退款的商品");
                    amount = Refund.UNIT_PRICE.multiply(new BigDecimal(num));
                    goods = o.shopName + "套餐x" + num;
                }
            }
            synchronized (r) {
                if (r.status != 0) throw Reply.fail("该售后已处理");
                r.status = agree ? 1 : 2;
                r.amount = amount;
                JsonObject rec = new JsonObject();
                rec.addProperty("identity", 1);
                rec.addProperty("handleMan", call.requireUser().nickname);
                rec.addProperty("isNeedRefund", agree ? 1 : 0);
                rec.addProperty("refundType", type);
                rec.addProperty("goodsDescr", goods);
                rec.addProperty("responsbility", responsibility);
                rec.addProperty("replyContent", reply);
                rec.addProperty("createTime", System.currentTimeMillis());
                r.records.add(0, rec);
            }
            return "";
        });
        routes.on("/StarDeliverOrderList", call -> {
            // The managed schools' orders by order id or the customer's phone; none: -10005.
            List<String> schools = managed(call);
            String id = call.param("order_id");
            String tel = call.param("tel");
            JsonArray list = new JsonArray();
            for (Order o : of(call.state()).orders) {
                if (schools.contains(o.schoolId) && (id != null ? id.equals(o.orderCode) || id.equals(o.code)
                        : "13800000000".equals(tel))) {
                    list.add(managerRow(call, o));
                }
            }
            if (list.size() == 0) throw Reply.fail(-10005, "暂无数据");
            return list;
        });
        routes.on("/StarOrderProgressLog", call -> {
            // What happened to an order of a managed school, newest first.
            List<String> schools = managed(call);
            Order o = of(call.state()).byCode(call.need("orderId"));
            if (o == null || !schools.contains(o.schoolId)) throw Reply.fail("订单不存在");
            JsonArray log = new JsonArray();
            if (o.status == 4) log.add(logLine("已送达", "今天 12:00", "西游侠已送达"));
            if (o.collect == 8) log.add(logLine("已放到领餐点", "今天 11:50", o.pickUpPlace));
            if (o.collect >= 7) log.add(logLine("已收单", "今天 11:45", "从" + o.shopName + "取餐"));
            if (o.courier != null) {
                State.Account a = call.state().account(o.courier);
                log.add(logLine("已抢单", "今天 11:40", "西游侠" + (a == null ? "" : a.nickname) + "接单"));
            }
            log.add(logLine("已下单", "今天 11:30", "用户下单成功"));
            JsonObject j = new JsonObject();
            j.add("progressLogResultVOList", log);
            return j;
        });
        routes.on("/StarRefundCount", call -> {
            List<String> schools = managed(call);
            int n = 0;
            for (Order o : of(call.state()).orders) {
                if (schools.contains(o.schoolId) && o.refund != null && o.refund.status == 0) n++;
            }
            return String.valueOf(n);
        });
    }

    /** What the ID photo at a url reads: {name, ID number}. */
    private static final Map<String, String[]> ID_PHOTOS = Collections.synchronizedMap(new LinkedHashMap<String, String[]>());

    /** Tells the ID reader what the ID photo at the url shows. */
    public static void readsId(String url, String name, String certNo) {
        ID_PHOTOS.put(url, new String[]{name, certNo});
    }

    private void registerJoin(Routes routes) {
        routes.on("/BfApplyWestManStatus", call -> {
            Application a = of(call.state()).applications.get(call.requireUser().uid);
            JsonObject j = new JsonObject();
            j.addProperty("applyStatus", a == null ? 0 : a.status);
            State.School school = a == null ? null : call.state().school(a.schoolId);
            j.addProperty("school", school == null ? "" : school.name);
            return j;
        });
        routes.on("/RoleApplyUrl", call -> {
            String uid = call.requireUser().uid;
            String name = Crypto.decryptData(call.param("true_name_encryption"));
            String certNo = Crypto.decryptData(call.param("cert_no_encryption"));
            List<String> photos = new ArrayList<>();
            for (String k : new String[]{"cert_front", "cert_back", "cert_whole"}) {
                photos.add(call.param(k, ""));
            }
            if (name == null || name.isEmpty() || certNo == null || certNo.isEmpty() || photos.contains("")) {
                throw Reply.fail("请填写完整的申请信息");
            }
            WorkState w = of(call.state());
            synchronized (w) {
                Application old = w.applications.get(uid);
                if (old != null && old.status != 3) throw Reply.fail("您已提交过申请");
                w.applications.put(uid, new Application(name, certNo, call.need("school_id"), photos));
            }
            return "";
        });
        routes.on("/JalmevanOrc", call -> {
            call.requireUser();
            String[] id = ID_PHOTOS.get(call.need("url"));
            if (id == null) throw Reply.fail("未识别到身份证信息");
            JsonObject j = new JsonObject();
            j.addProperty("nameEncry", encrypt(id[0]));
            j.addProperty("idNumberEncry", encrypt(id[1]));
            return j;
        });
    }

    /** A field as the app's AES-128 encrypts it (hex of AES/ECB with Crypto.DATA_KEY). */
    private static String encrypt(String text) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    Crypto.DATA_KEY.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
