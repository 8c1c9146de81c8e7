// Stand-in for the app's backend: the work side (see StandInServer): couriers and their delivery
// orders, the pickup station, school managers, the dorm mini-store and applications to join.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * Endpoints: DeliverymanInfo, updateDeliverymanStatus (online 1 / offline 0), DeliverymanAliasList,
 * DeliverymanAliasSet (the courier's alias, chosen once), collectorInfo, StarGrabOrderList (the
 * school's waiting orders), StarDesignateOrderList (none are assigned), Snatch/&lt;code&gt;
 * (grab; only online, only a waiting order), StatusOrderList/&lt;status&gt; (the courier's orders
 * in a status), StatusOrderDetailInfo, operateOrder (scanOperateType 6: delivered).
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

        Order(String code, int shortNum, String schoolId, String shopName, String pickUpPlace,
              String building, String floor, String customer) {
            this.code = code;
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

    /** A courier's own settings. */
    static final class Courier {
        int online;
        int aliasId;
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

    /** What the work part keeps for one server. */
    public static final class WorkState {
        public final List<Order> orders = new ArrayList<>();
        /** Courier applications by user. */
        public final Map<String, Application> applications = new LinkedHashMap<>();
        final Map<String, Courier> couriers = new LinkedHashMap<>();
        final String[] aliases = {"小蓝", "阿风", "青木", "海棠"};

        WorkState() {
            order("101", "一食堂小炒", "一食堂", "南区3号楼", "2楼");
            order("101", "麻辣香锅", "二食堂", "南区3号楼", "5楼");
            order("101", "水果捞", "北门", "北区8号楼", "1楼");
        }

        /** Adds a waiting order at a school. */
        public synchronized Order order(String schoolId, String shop, String pickUp, String building, String floor) {
            int n = orders.size() + 1;
            Order o = new Order(String.valueOf(880000 + n), n, schoolId, shop, pickUp, building, floor, "王同学");
            orders.add(o);
            return o;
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

    @Override
    public void register(Routes routes) {
        registerJoin(routes);
        routes.on("/DeliverymanInfo", call -> {
            State.Account a = call.requireUser();
            Courier c = of(call.state()).courier(a.uid);
            JsonObject j = new JsonObject();
            j.addProperty("deliveryName", a.nickname);
            j.addProperty("deliveryTel", a.phone);
            j.addProperty("deliveryId", Long.parseLong(a.uid));
            j.addProperty("status", c.online);
            j.addProperty("type", 1);
            j.addProperty("aliasStatus", c.aliasId == 0 ? 1 : 2);
            j.addProperty("aliasId", c.aliasId);
            j.addProperty("aliasName", c.aliasId == 0 ? "" : of(call.state()).aliases[c.aliasId - 1]);
            j.addProperty("welcomeMsg", "欢迎加入配送团队");
            j.addProperty("selectMsg", "请选择你的花名");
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
            JsonObject j = new JsonObject();
            j.addProperty("inCollectTime", 0);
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
                if (o.status == 1 && o.schoolId.equals(school)) waiting.add(o);
            }
            return list(call, waiting);
        });
        routes.on("/StarDesignateOrderList", call -> {
            call.requireUser();
            return list(call, new ArrayList<Order>());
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
            if ("6".equals(call.param("scanOperateType"))) {
                if (!uid.equals(o.courier) || o.status != 2) throw Reply.fail("该订单不在你的配送中");
                o.status = 4;
            }
            return "";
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
