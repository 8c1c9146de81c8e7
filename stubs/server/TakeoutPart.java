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
 * under its tabs, search words, the weather of its city, the coupon it drops and the coupons the
 * platform gave since last shown) and campus takeout: shops with their goods, carts, orders,
 * payment and what the pay page shows after it (points earned, cash-back, the school's groups, the
 * coupon a paid order gives, red packets to share), receipt, a quick cancel just after paying and
 * pick-up cabinets (a runner's putInCabinet is a test's call), buying again, searches, reviews with
 * who liked them (deleted by their authors), complaints and refunds, group-buys, shop check-in and
 * rankings, tips for runners, cash-back, coupons (shops', partners' ones too, merged), delivery
 * addresses (also in the older address pages' shape), the school's service phone and the WeChat
 * follow row. Campaigns (a coupon drop, a pay gift, share red packets, a coupon given) are the
 * platform's: tests set them. Each server keeps its own Store, made from a small seed. The older
 * buy tab's icons are the school's balls; its invite-reward banner is a campaign too
 * (Store.inviteReward); no ads are placed.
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
        /** Coupons the shop hands out on its page (each account takes one of each). */
        public final List<CouponKind> coupons = new ArrayList<>();
        /** Reviews written straight from the shop page, with no order (account, words). */
        public final List<String[]> directReviews = new ArrayList<>();
        /** Full-reduction tiers: spend [0], get [1] off. */
        public final List<BigDecimal[]> reduce = new ArrayList<>();
        public boolean groupBuy;
        /** Group-buy tiers of a group-buy shop: orders in the group, and the discount in tenths (9 = 10% off). */
        public final Map<Integer, BigDecimal> groupSlots = new LinkedHashMap<>();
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

    /** A dorm building, floor or room of a school (level 1, 2, 3); parent is the level above. */
    public static class Place {
        public final int id;
        public final int parent;
        public final int level;
        public final String name;

        Place(int id, int parent, int level, String name) {
            this.id = id;
            this.parent = parent;
            this.level = level;
            this.name = name;
        }
    }

    /** A delivery address of an account, with the dorm place it points at (0: none). */
    public static class Address {
        public final String id;
        public final String uid;
        public final String schoolId;
        public String addressee;
        public String gender;
        public String phone;
        public String poiAddress;
        public String detail;
        public String lat = "0";
        public String lon = "0";
        public int buildId;
        public String buildName;
        public int floorId;
        public String floorName;
        public int roomId;
        public String roomName;
        public boolean isDefault;

        Address(String id, String uid, String schoolId) {
            this.id = id;
            this.uid = uid;
            this.schoolId = schoolId;
        }
    }

    /** A coupon kind: what it takes off, from what spend, until when. */
    public static class CouponKind {
        public final String code;
        public final String name;
        public final BigDecimal amount;
        public final BigDecimal threshold;
        public final String deadline;

        public CouponKind(String code, String name, String amount, String threshold, String deadline) {
            this.code = code;
            this.name = name;
            this.amount = new BigDecimal(amount);
            this.threshold = new BigDecimal(threshold);
            this.deadline = deadline;
        }
    }

    /** A takeout order: status 1000 placed (unpaid), 1001 paid, 2002 done, 9000 cancelled. */
    public static class Order {
        public final String id;
        public final String uid;
        public final Shop shop;
        public final Map<Goods, Integer> goods = new LinkedHashMap<>();
        public BigDecimal amount = BigDecimal.ZERO;
        public int status = 1000;
        public boolean paid;
        public int reminders;
        public final String createTime;
        /** The account's review of the order, once given. */
        public Review review;
        /** When the pay notice came (ms); a paid order may be cancelled at once for a while after it. */
        public long paidAt;
        /** Cancelled at once after paying, the money sent back. */
        public boolean refunded;
        /** The pick-up cabinet the runner put the order in: {device, its place, cell}; null none. */
        public String[] cabinet;
        /** When the order was put in the cabinet and taken out of it (null: not yet). */
        public String cabinetSaved;
        public String cabinetTaken;
        /** The group-buy the order was made in. */
        public GroupBuy groupBuy;

        Order(String id, String uid, Shop shop, String createTime) {
            this.id = id;
            this.uid = uid;
            this.shop = shop;
            this.createTime = createTime;
        }

        public String statusText() {
            switch (status) {
                case 1001: return "商家已接单";
                case 2002: return "已完成";
                case 9000: return "已取消";
                default: return "待支付";
            }
        }
    }

    /** A review of a finished order: scores (1 to 5) and the student's words. */
    public static class Review {
        public final int id;
        public final Order order;
        public final int quality;
        public final int pack;
        public final int taste;
        public final String comment;
        public final boolean anonymous;
        /** Accounts that liked the review, and the replies to it (account, words). */
        public final java.util.Set<String> likes = new java.util.LinkedHashSet<>();
        public final List<String[]> replies = new ArrayList<>();
        /** Deleted by its author: no list shows it, and the order can't be reviewed again. */
        public boolean deleted;

        public Review(int id, Order order, int quality, int pack, int taste, String comment, boolean anonymous) {
            this.id = id;
            this.order = order;
            this.quality = quality;
            this.pack = pack;
            this.taste = taste;
            this.comment = comment;
            this.anonymous = anonymous;
        }
    }

    /** A group-buy at a shop, opened by its leader's order for `size` orders at one discount; joinable for 30 minutes until full. */
    public static class GroupBuy {
        public final long id;
        public final Shop shop;
        public final String leader;
        public final int size;
        public final BigDecimal discount;
        public final long deadline = System.currentTimeMillis() + 30 * 60 * 1000L;
        public final List<Order> orders = new ArrayList<>();

        GroupBuy(long id, Shop shop, String leader, int size, BigDecimal discount) {
            this.id = id;
            this.shop = shop;
            this.leader = leader;
            this.size = size;
            this.discount = discount;
        }

        public boolean open() {
            return orders.size() < size && System.currentTimeMillis() < deadline;
        }

        public Order orderOf(String uid) {
            for (Order o : orders) {
                if (o.uid.equals(uid)) return o;
            }
            return null;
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
        /** The online cart that the app asks for (CartOpenStatus); a test turns it off. */
        public boolean onlineCart = true;
        /** The pay form offers the school card (pay way 20, paid at once with the card); a test turns it on. */
        public boolean schoolCard;
        /** Dorm places by school. */
        public final Map<String, List<Place>> places = new LinkedHashMap<>();
        public final List<Address> addresses = new ArrayList<>();
        /** Coupons a school hands out, redeem codes and the coupons each account holds. */
        public final Map<String, List<CouponKind>> offered = new LinkedHashMap<>();
        public final Map<String, CouponKind> redeemCodes = new LinkedHashMap<>();
        public final Map<String, List<CouponKind>> held = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<GroupBuy> groupBuys = new ArrayList<>();
        private long nextGroupBuyId = 1;
        /** Online carts: goods and counts by account and shop ("uid:shopId"). */
        public final Map<String, Map<Goods, Integer>> carts = new LinkedHashMap<>();
        /** Days each account checked in at each shop ("uid:shopId"). */
        public final Map<String, List<java.time.LocalDate>> signs = new LinkedHashMap<>();
        /** Weather by city: {condition, icon name}; a city without one shows none. */
        public final Map<String, String[]> weather = new LinkedHashMap<>();
        /** The coupon a school's home drops on its users (the platform's campaign; tests set it). */
        public final Map<String, CouponKind> couponDrops = new LinkedHashMap<>();
        /** The coupon a school gives on each paid order (the platform's campaign; tests set it). */
        public final Map<String, CouponKind> payGifts = new LinkedHashMap<>();
        /** Orders whose pay gift was handed out. */
        public final List<String> payGiftsGiven = new ArrayList<>();
        /** Coupons the platform gave each account that the home has not yet shown it. */
        public final Map<String, List<CouponKind>> unshownGifts = new LinkedHashMap<>();
        /** Red packets a paid order may share with friends (the platform's campaign; 0 none). */
        public int shareBonus;
        /** The invite-reward banner: {jump code, jump data, title} (the platform's campaign; tests set it; null none). */
        public String[] inviteReward;
        /** The takeout groups of a school: {1 WeChat or 2 QQ, name, QR picture or QQ number}. */
        public final Map<String, List<String[]>> groups = new LinkedHashMap<>();
        /** Partners' coupon activities: {activityNo, name, amount, rule, end, desc}. */
        public final List<String[]> thirdOffers = new ArrayList<>();
        /** The partners' activities (their activityNo) each account took a coupon of. */
        public final Map<String, List<String>> thirdTaken = new LinkedHashMap<>();
        /** The service phone of each school. */
        public final Map<String, String> serviceTels = new LinkedHashMap<>();
        private int nextGoodsId = 1001;
        private int nextOrderId = 1;
        private int nextAddressId = 1;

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
            dumplings.coupons.add(new CouponKind("SC1", "饺子馆满25减4", "4", "25", "2026-12-31"));
            Category hot = category(dumplings, 11, "热销");
            goods(dumplings, hot, "猪肉白菜水饺", "12", 560);
            goods(dumplings, hot, "三鲜水饺", "15", 320);
            Category soup = category(dumplings, 12, "汤品");
            goods(dumplings, soup, "紫菜蛋花汤", "4", 210);

            Shop noodles = shop(2, "101", "川味小面", 860);
            noodles.deliveryFee = new BigDecimal("3");
            noodles.groupBuy = true;
            noodles.groupSlots.put(2, new BigDecimal("9"));
            noodles.groupSlots.put(3, new BigDecimal("8"));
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
                list.add(new Ball("外卖订单", "500077", ""));
                list.add(new Ball("优惠券", "500067", ""));
                list.add(new Ball("收货地址", "500099", ""));
                balls.put(school, list);
                notices.put(school, "开学季外卖满30减5，新同学首单立减3元");
            }

            List<Place> dorms = new ArrayList<>();
            dorms.add(new Place(1, 0, 1, "北区3号楼"));
            dorms.add(new Place(2, 0, 1, "南区7号楼"));
            dorms.add(new Place(11, 1, 2, "1层"));
            dorms.add(new Place(12, 1, 2, "2层"));
            dorms.add(new Place(21, 2, 2, "1层"));
            dorms.add(new Place(111, 11, 3, "101"));
            dorms.add(new Place(112, 11, 3, "102"));
            dorms.add(new Place(121, 12, 3, "201"));
            dorms.add(new Place(211, 21, 3, "101"));
            places.put("101", dorms);

            List<CouponKind> offers = new ArrayList<>();
            offers.add(new CouponKind("C101", "外卖满20减3", "3", "20", "2026-12-31"));
            offered.put("101", offers);
            redeemCodes.put("XINSHENG5", new CouponKind("R5", "新生外卖红包", "5", "15", "2026-12-31"));
            weather.put("310100", new String[]{"晴 22℃", "sunny"});
            weather.put("320100", new String[]{"多云 19℃", "cloudy"});
            List<String[]> fudan = new ArrayList<>();
            fudan.add(new String[]{"1", "复旦外卖福利群", state.fileUrl("group_101_wx.png")});
            fudan.add(new String[]{"2", "复旦吃货群", "613200101"});
            groups.put("101", fudan);
            thirdOffers.add(new String[]{"T101", "校门口咖啡满20减5", "5", "满20元可用", "2026-12-31", "合作咖啡店到店使用"});
            serviceTels.put("101", "021-65640000");
            serviceTels.put("201", "025-89680000");
        }

        /** The platform gives the account a coupon; the home shows it once (PopRedPacket). */
        public synchronized void give(String uid, CouponKind kind) {
            heldBy(uid).add(kind);
            unshownGifts.computeIfAbsent(uid, k -> new ArrayList<>()).add(kind);
        }

        /** Places an order of the goods (goods id, count, ...) at the shop: goods plus delivery fee. */
        public synchronized GroupBuy openGroupBuy(Shop shop, String leader, int size, BigDecimal discount) {
            GroupBuy g = new GroupBuy(nextGroupBuyId++, shop, leader, size, discount);
            groupBuys.add(g);
            return g;
        }

        public synchronized GroupBuy groupBuy(String id) {
            for (GroupBuy g : groupBuys) {
                if (String.valueOf(g.id).equals(id)) return g;
            }
            return null;
        }

        public synchronized Order placeOrder(String uid, int shopId, int... goodsAndCounts) {
            Shop shop = shops.get(shopId);
            Order o = new Order("TO" + (100000 + nextOrderId++), uid, shop, "2026-09-01 12:0" + (orders.size() % 10));
            BigDecimal amount = shop.deliveryFee;
            for (int i = 0; i + 1 < goodsAndCounts.length; i += 2) {
                Goods g = shop.goods(goodsAndCounts[i]);
                o.goods.put(g, goodsAndCounts[i + 1]);
                amount = amount.add(g.price.multiply(new BigDecimal(goodsAndCounts[i + 1])));
            }
            o.amount = amount;
            orders.add(0, o);
            return o;
        }

        /** The cart of an account at a shop (made empty when there is none). */
        public synchronized Map<Goods, Integer> cart(String uid, int shopId) {
            Map<Goods, Integer> cart = carts.get(uid + ":" + shopId);
            if (cart == null) {
                cart = new LinkedHashMap<>();
                carts.put(uid + ":" + shopId, cart);
            }
            return cart;
        }

        public synchronized Order order(String uid, String id) {
            for (Order o : orders) {
                if (o.uid.equals(uid) && o.id.equals(id)) return o;
            }
            return tip(state, uid, id);
        }

        public synchronized List<CouponKind> heldBy(String uid) {
            List<CouponKind> list = held.get(uid);
            if (list == null) {
                list = new ArrayList<>();
                held.put(uid, list);
            }
            return list;
        }

        public synchronized Place place(String schoolId, int id) {
            List<Place> list = places.get(schoolId);
            if (list != null) {
                for (Place p : list) {
                    if (p.id == id) return p;
                }
            }
            return null;
        }

        public synchronized List<Address> addressesOf(String uid, String schoolId) {
            List<Address> list = new ArrayList<>();
            for (Address a : addresses) {
                if (a.uid.equals(uid) && (schoolId == null || a.schoolId.equals(schoolId))) list.add(a);
            }
            return list;
        }

        /** A new address of the account at the school; its default when it is the first. */
        public synchronized Address newAddress(String uid, String schoolId) {
            Address a = new Address(String.valueOf(nextAddressId++), uid, schoolId);
            a.isDefault = addressesOf(uid, schoolId).isEmpty();
            addresses.add(a);
            return a;
        }

        public synchronized Address address(String uid, String id) {
            for (Address a : addresses) {
                if (a.uid.equals(uid) && a.id.equals(id)) return a;
            }
            return null;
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
                .on("/RecommendShop", call -> shopList(call, bySales(filter(shopsOf(call), s -> s.open))))
                // Home sections the home config keeps off for every school (the stand-in keeps no
                // promotion cards, activity pictures, special merchants, and the home shows no
                // supermarket or e-mall goods): their lists are empty.
                .on("/IndexCardData", call -> new JsonArray())
                .on("/IndexTwoPicData", call -> new JsonArray())
                .on("/IndexSpecialMerchant", call -> obj("list", new JsonArray()))
                .on("/IndexSchoolMart", call -> obj("goodsList", new JsonArray()))
                .on("/IndexEMart", call -> obj("goodsList", new JsonArray()))
                .on("/localShpp", call -> shopList(call, shopsOf(call)))
                .on("/TakeoutShopList", call -> shopList(call, filter(shopsOf(call), s -> s.open)))
                .on("/BoughtShop", this::boughtShops)
                .on("/PintuanShop", call -> shopList(call, filter(shopsOf(call), s -> s.groupBuy)))
                .on("/PromotionShop", call -> shopList(call, filter(shopsOf(call), s -> !s.reduce.isEmpty())))
                // The shop lists that jump codes open (TakeoutShopListFragment; 500072, 500084,
                // 500086, 500093, 500097): the stand-in's shops have no shop tags, dorm shops or
                // supermarkets, so a tag lists the school's open shops, and dorm shops and the
                // school market none.
                .on("/TakeoutTagShopList", call -> shopList(call, filter(shopsOf(call), s -> s.open)))
                .on("/TakeoutTagInfo", call -> obj("pic", ""))
                .on("/TakeoutSmallShopList", call -> new JsonArray())
                .on("/SchoolMarket", call -> new JsonArray())
                .on("/PromotionShpp", call -> shopList(call, filter(shopsOf(call), s -> !s.reduce.isEmpty())))
                .on("/DailyRecommendationShop", call -> shopList(call, bySales(filter(shopsOf(call), s -> s.open))))
                .on("/StudentEatShop", this::eatenShops)
                .on("/RankShpp", call -> shopList(call, bySales(shopsOf(call))))
                .on("/RankShppCustom", call -> shopList(call, bySales(shopsOf(call))))
                .on("/CouponPackageShopList", this::couponPackageShops)
                .on("/HomeCommon", call -> new JsonObject())
                .on("/HomeRankImg", call -> new JsonObject())
                .on("/HomeTakeoutActivityGoods", this::goodsRank)
                .on("/IndexSpecialGoods", this::specialGoods)
                .on("/TakeoutHomeSeachKeyList", this::searchKeys)
                .on("/GoodsSearch", this::searchShops)
                .on("/TakeoutSearchTagList", this::searchTags)
                .on("/TakeoutSearchOther", call -> obj("list", new JsonArray()))
                .on("/TakeoutSearchGoodsList", this::searchFoundShops)
                .on("/TakeoutShopGoodsSearch", this::searchShopGoods)
                .on("/TakeoutCategoryList", this::takeoutIcons)
                .on("/BuyNavigationBall", this::buyIcons)
                .on("/RecommendUserReward", this::inviteReward)
                .on("/TakeoutHomeNotice", this::homeNotice)
                .on("/ShopAndGoods", this::shopAndGoods)
                .on("/TakeoutGoodsByTagId", this::goodsByTag)
                .on("/ShopCouponReceive", this::receiveShopCoupon)
                .on("/ShopCouponHasShown", call -> "")
                .on("/TakeoutGoodsByGoodsCodes", this::goodsByCodes)
                .on("/TakeOutLastOrder", this::lastOrder)
                .on("/JalmevanShopPintuanJoinInfo", this::groupBuys)
                .on("/JalmevanShopPintuanJoinCheck", call -> groupBuyJson(call, joinable(call, call.need("groupBuyId"))))
                .on("/CartData", call -> cartJson(shopOf(call, "shopId"), store(call).cart(call.requireUser().uid, shopOf(call, "shopId").id)))
                .on("/CartUpdate", this::cartUpdate)
                .on("/CartClear", this::cartClear)
                .on("/CartBuyOrderAgain", this::cartBuyAgain)
                .on("/TakeOutOrderAgainCheck", this::buyAgainCheck)
                .on("/TakeoutOrderPreview", this::orderPreview)
                .on("/JalmevanShopSignInfo", this::signInfo)
                .on("/TakeoutComment", this::reviewForm)
                .on("/TakeoutSubmitComment", this::submitReview)
                .on("/TakeoutSubmitCommentDirect", this::submitDirectReview)
                .on("/TakeoutShopCommentList", this::shopReviews)
                .on("/TakeoutToReplyOrUp", this::replyOrLike)
                .on("/TakeoutCommentDetail", call -> reviewJson(call, review(call, call.need("id")), call.user()))
                .on("/TakeoutCommentReplyList", this::reviewReplies)
                .on("/TakeoutCommentList", this::ownReviews)
                .on("/TakeoutDeleteComment", this::deleteReview)
                .on("/JalmevanShopSign", this::sign)
                .on("/JalmevanShopVipInfo", this::vipInfo)
                .on("/TakeoutCreateOrder", this::createOrder)
                .on("/CartOpenStatus", call -> obj("openStatus", store(call).onlineCart ? 1 : 0))
                .on("/JalmevanIndexFloatBtn", call -> new JsonObject())
                .on("/IndexNewCoupons", call -> new JsonObject())
                .on("/URL_COMMUNITY_BANNER", call -> obj("list", new JsonArray()))
                .on("/AdList", call -> new JsonArray())
                .on("/SchoolBuildList", this::schoolPlaces)
                .on("/TakeoutRoomInfo", this::shopBuildings)
                .on("/URL_Build_Address", this::shopBuildingPlaces)
                .on("/AddressPickup", this::pickupPlace)
                .on("/AddressList", this::addressList)
                .on("/SaveAddress", this::saveAddress)
                .on("/DeleteAddress", this::deleteAddress)
                .on("/SetDefaultAddress", this::setDefaultAddress)
                .on("/DefaultAddress", this::defaultAddress)
                .on("/URL_ADDRESS_LIST", this::olderAddressList)
                .on("/URL_ADDRESS_ADD", call -> olderSaveAddress(call, false))
                .on("/URL_ADDRESS_UPDATE", call -> olderSaveAddress(call, true))
                .on("/USER_DELET_ADDRESS", this::olderDeleteAddress)
                .on("/URL_ADDRESS_DORM", this::olderBuildings)
                .on("/URL_ADDRESS_Floor", this::olderFloors)
                .on("/PREDERENTIAL", this::heldCoupons)
                .on("/ReceiveCouponList", this::offeredCoupons)
                .on("/NewReceiveCoupon", this::receiveCoupon)
                .on("/ReceiveCoupon", this::receiveOfferedCoupon)
                .on("/CouponExchange", this::exchangeCoupon)
                .on("/CouponMergeInfo", this::mergeInfo)
                .on("/CouponMergeCommit", this::mergeCoupons)
                // The school card pay way (20), offered only where a test turns it on (Store.schoolCard):
                // no card is bound (-10001: the page asks for the card number).
                .on("/ZheShangSchoolCardInfo", call -> {
                    call.requireUser();
                    throw Reply.fail(-10001, "未绑定校园卡");
                })
                // The user agreed to the on-time guarantee's terms (nothing is read back).
                .on("/AgreementUpdate", call -> {
                    call.requireUser();
                    return "";
                })
                .on("/CouponPackageList", call -> "")
                // The coupon packs the account bought (购券记录): the stand-in sells no packs.
                .on("/CouponPackageRecordList", call -> {
                    call.requireUser();
                    return javaList(call, new JsonArray());
                })
                .on("/ReceivedCouponThirdList", this::thirdHeld)
                .on("/ToReceiveCouponThirdList", this::thirdOffers)
                .on("/ReceiveCouponThird", this::receiveThird)
                .on("/TakeOutOrderList", this::orderList)
                .on("/TakeOutCancelOrder", this::cancelOrder)
                .on("/TakeoutReminderOrder", this::remindOrder)
                .on("/TakeoutReceiveOrder", this::receiveOrder)
                .on("/TakeoutCancelOrderQuick", this::cancelOrderQuick)
                .on("/TakeoutPickUpFromCabinet", this::pickUpFromCabinet)
                // The unmanned-shop order page (order type 4) and the on-time guarantee (准时达)
                // page of an order: the stand-in's shops are neither unmanned nor offer the
                // guarantee, so every order of theirs is refused as the server refuses another
                // kind of order.
                .on("/TakeOutUnmannedOrderDetail", call -> {
                    ownOrder(call);
                    throw Reply.fail("该订单不是无人店订单");
                })
                .on("/TakeOutOrderZhunshidaDetail", call -> {
                    ownOrder(call);
                    throw Reply.fail("该订单未购买准时达服务");
                })
                .on("/IndexCouponDrop", this::couponDrop)
                .on("/PopRedPacket", this::unshownGifts)
                .on("/Weather", this::weather)
                .on("/TakeoutHomeAd", this::homeAds)
                .on("/TakeoutPayBefore", this::payForm)
                .on("/TakeoutPay", this::pay)
                .on("/OrderDiscount", this::payDiscount)
                .on("/OrderPoint", this::orderPoints)
                .on("/JalmevanLijianjinByOrder", this::orderCashBack)
                .on("/TakeOutRedPacket", this::shareRedPacket)
                .on("/PaySuccessCouponToast", this::payGift)
                .on("/JalmevanOrderSuccessDialog", this::cashBackCard)
                .on("/ContactList", this::groups)
                .on("/WechatFollow", this::wechatFollow)
                .on("/SchoolServiceTel", call -> obj("mp", store(call).serviceTels.get(school(call)), "wechat", ""));
        // Cash-back and its withdrawals.
        routes.on("/JalmevanLijianjinInfo", this::bonusInfo)
                .on("/JalmevanLijianjinRecordList", this::bonusRecords)
                .on("/WalletEditAccount", this::editCashAccount)
                .on("/TakeoutWithdrawalsPrecheck", this::cashPrecheck)
                .on("/TakeoutWithdrawals", this::cashWithdraw)
                .on("/TakeoutBillDetail", this::cashBills);
        // The order page, its runner and tips for the runner.
        routes.on("/TakeOutOrderDetail", this::orderDetail)
                .on("/TakeOutRewardDetail", this::rewardDetail)
                .on("/RewardUserList", this::rewardUsers)
                .on("/WestMan", this::runnerHall);
        // Complaints about an order.
        routes.on("/TakeoutConplain", this::complainForm)
                .on("/Complain", this::complain)
                .on("/ComplainDetail", this::complainDetail)
                .on("/ComplainList", this::complainList)
                .on("/CancelComplain", this::cancelComplain)
                .on("/ComplainDeedback", this::complainFeedback)
                .on("/ComplainPhone", call -> "021-65640000")
                .on("/AfterSaleHint", call -> obj("remindText", "请先与商家沟通，商家24小时内未处理可申请平台介入"));
        // Refunds and their appeal; a refund is filed through /Complain with isApplyRefund 1.
        routes.on("/TakeOutRefund", this::refundForm)
                .on("/TakeOutRefundDetail", this::refundDetail)
                .on("/AcceptRefund", this::acceptRefund)
                .on("/Appeal", this::appeal);
        // A shop's gifts to a student and their address; the shop's rankings.
        routes.on("/JalmevanShopGiftList", this::giftList)
                .on("/JalmevanShopGiftAddressEdit", this::giftAddress)
                .on("/ShopPersonMoneyRank", call -> rank(call, true))
                .on("/ShopPersonFoodRank", call -> rank(call, false))
                .on("/ShopRecentPersonList", this::recentPersons)
                .on("/ShopRecentOldList", this::regulars)
                .on("/TakeoutZanList", this::reviewLikers);
    }

    // ------------------------------------------------------------------ shop page and cart

    private Shop shopOf(Call call, String name) throws Reply.ApiError {
        String id = call.need(name);
        Shop shop = id.matches("\\d+") ? store(call).shops.get(Integer.parseInt(id)) : null;
        if (shop == null) throw Reply.fail("店铺不存在");
        return shop;
    }

    /** The shop and its goods by category (TakeoutShopAndGoodsBean). */
    private Object shopAndGoods(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "shop_id");
        JsonArray tags = new JsonArray();
        for (Category c : shop.categories) {
            JsonArray goods = new JsonArray();
            for (Goods g : c.goods) goods.add(goodsJson(c, g));
            JsonObject tag = obj("tag_id", String.valueOf(c.id), "tag_name", c.name, "title", c.name, "type", 0, "is_special_tag", 0);
            tag.add("goods_list", goods);
            tags.add(tag);
        }
        JsonObject data = new JsonObject();
        data.add("shop_detail", shopJson(call, shop));
        data.add("item_list", tags);
        return data;
    }

    /** A goods with its one sku as TakeoutGoodsFinalBean reads it; its code and sku id are its id. */
    static JsonObject goodsJson(Category c, Goods g) {
        String id = String.valueOf(g.id);
        String price = g.price.toPlainString();
        JsonObject sku = obj("sku_id", id, "sales_price", price, "activity_price", price, "activity_id", 0,
                "stock", g.stock, "left_stock", g.stock, "sales_status", g.stock > 0 ? 1 : 0, "is_can_choose", 1,
                "smallNumber", 1, "goods_name", g.name, "image_url", g.pic, "tag_id", String.valueOf(c.id), "tag_name", c.name,
                "original_tag_id", String.valueOf(c.id), "original_tag_name", c.name, "packing_fee", g.packingFee.toPlainString());
        JsonArray skus = new JsonArray();
        skus.add(sku);
        JsonObject o = obj("gd_code", id, "goods_name", g.name, "sales_volume", g.monthSales, "price", price,
                "activity_price", price, "image_url", g.pic, "tag_id", String.valueOf(c.id), "tag_name", c.name,
                "original_tag_id", String.valueOf(c.id), "original_tag_name", c.name, "sales_status", g.stock > 0 ? 1 : 0,
                "is_options", 0, "is_single_spec", 1, "stock", g.stock, "left_stock", g.stock,
                "packing_fee_rule", g.packingFee.signum() > 0 ? 1 : 0, "packing_fee", g.packingFee.toPlainString());
        o.add("sku_list", skus);
        return o;
    }

    private static Category categoryOf(Shop shop, Goods g) {
        for (Category c : shop.categories) {
            if (c.goods.contains(g)) return c;
        }
        return null;
    }

    /** Takes a coupon the shop hands out; one of each per account. */
    private Object receiveShopCoupon(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Shop shop = shopOf(call, "shop_id");
        String code = call.need("coupon_code");
        Store store = store(call);
        synchronized (store) {
            for (CouponKind c : shop.coupons) {
                if (!c.code.equals(code)) continue;
                if (store.heldBy(user.uid).contains(c)) throw Reply.fail("已经领取过了");
                store.heldBy(user.uid).add(c);
                return "ok";
            }
        }
        throw Reply.fail("优惠券不存在");
    }

    /** The first goods of a category ("size" of them) and the codes of all its goods. */
    private Object goodsByTag(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "shopCode");
        String tag = call.need("tagCode");
        int size = Integer.parseInt(call.param("size", "20"));
        for (Category c : shop.categories) {
            if (!String.valueOf(c.id).equals(tag)) continue;
            JsonArray goods = new JsonArray();
            JsonArray codes = new JsonArray();
            for (Goods g : c.goods) {
                if (goods.size() < size) goods.add(goodsJson(c, g));
                codes.add(String.valueOf(g.id));
            }
            JsonObject data = obj("specialTag", 0);
            data.add("goods_list", goods);
            data.add("codes", codes);
            return data;
        }
        throw Reply.fail("分类不存在");
    }

    /** The goods of the given codes (a JSON list) at the shop. */
    private Object goodsByCodes(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "shopCode");
        JsonArray goods = new JsonArray();
        for (JsonElement code : jsonParam(call, "codes").getAsJsonArray()) {
            Goods g = code.getAsString().matches("\\d+") ? shop.goods(Integer.parseInt(code.getAsString())) : null;
            if (g != null) goods.add(goodsJson(categoryOf(shop, g), g));
        }
        JsonObject data = obj("specialTag", 0);
        data.add("goods_list", goods);
        return data;
    }

    private static JsonElement jsonParam(Call call, String name) throws Reply.ApiError {
        try {
            return new com.google.gson.JsonParser().parse(call.need(name));
        } catch (RuntimeException e) {
            throw Reply.fail("参数错误");
        }
    }

    /** The account's last order at the shop, for "buy again" (an empty object when none). */
    private Object lastOrder(Call call) throws Reply.ApiError {
        State.Account user = call.user();
        Shop shop = shopOf(call, "shopCode");
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                if (user == null || !o.uid.equals(user.uid) || o.shop != shop) continue;
                StringBuilder names = new StringBuilder();
                int count = 0;
                for (Map.Entry<Goods, Integer> e : o.goods.entrySet()) {
                    names.append(names.length() == 0 ? "" : "、").append(e.getKey().name);
                    count += e.getValue();
                }
                return obj("orderId", o.id, "name", names.toString(), "buyMsg", "共" + count + "件", "orderAmountStr", "¥" + o.amount.toPlainString());
            }
        }
        return new JsonObject();
    }

    /** A cart as TakeoutOnlineCartDataBean reads it: its lines, totals and what is short of the threshold. */
    static JsonObject cartJson(Shop shop, Map<Goods, Integer> cart) {
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal packing = BigDecimal.ZERO;
        int count = 0;
        synchronized (cart) {
            for (Map.Entry<Goods, Integer> e : cart.entrySet()) {
                Goods g = e.getKey();
                BigDecimal sum = g.price.multiply(new BigDecimal(e.getValue()));
                Category c = categoryOf(shop, g);
                lines.add(obj("tagCode", c == null ? "" : String.valueOf(c.id), "number", e.getValue(), "goodsSaleId", String.valueOf(g.id),
                        "goodName", g.name, "price", g.price, "oriPrice", g.price, "thumbnail", g.pic, "promotionNumber", 0,
                        "totalPrice", sum.toPlainString(), "originTotalPrice", sum.toPlainString()));
                total = total.add(sum);
                packing = packing.add(g.packingFee.multiply(new BigDecimal(e.getValue())));
                count += e.getValue();
            }
        }
        BigDecimal left = shop.threshold.subtract(total).max(BigDecimal.ZERO);
        JsonObject o = obj("totalPrice", total.add(packing), "originTotalPrice", total.add(packing), "packingFeeTotal", packing,
                "reduceAmount", BigDecimal.ZERO, "totalDiscountAmount", BigDecimal.ZERO, "totalGoodsNum", count,
                "cartStatus", left.signum() > 0 ? 1 : 0, "leftThresholdAmount", left);
        o.add("rightGoods", lines);
        return o;
    }

    /** Adds one of a goods to the cart (operateType 1), takes one off (2) or drops its line (other). */
    private Object cartUpdate(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Shop shop = shopOf(call, "shopId");
        JsonElement line = jsonParam(call, "goods");
        String saleId = line.isJsonObject() && line.getAsJsonObject().has("goods_sale_id") ? line.getAsJsonObject().get("goods_sale_id").getAsString() : "";
        Goods g = saleId.matches("\\d+") ? shop.goods(Integer.parseInt(saleId)) : null;
        if (g == null) throw Reply.fail("商品已下架");
        Map<Goods, Integer> cart = store(call).cart(user.uid, shop.id);
        synchronized (cart) {
            int n = cart.containsKey(g) ? cart.get(g) : 0;
            String op = call.param("operateType", "1");
            if ("1".equals(op)) {
                if (!shop.open) throw Reply.fail("商家休息中");
                if (n + 1 > g.stock) throw Reply.fail("商品库存不足");
                n++;
            } else {
                n = "2".equals(op) ? n - 1 : 0;
            }
            if (n > 0) cart.put(g, n);
            else cart.remove(g);
        }
        return cartJson(shop, cart);
    }

    private Object cartClear(Call call) throws Reply.ApiError {
        Map<Goods, Integer> cart = store(call).cart(call.requireUser().uid, shopOf(call, "shopId").id);
        synchronized (cart) {
            cart.clear();
        }
        return "ok";
    }

    /** Puts the goods of an earlier order at the shop into its cart again. */
    private Object cartBuyAgain(Call call) throws Reply.ApiError {
        Order o = store(call).order(call.requireUser().uid, call.need("orderId"));
        Shop shop = shopOf(call, "shopId");
        if (o == null || o.shop != shop) throw Reply.fail("订单不存在");
        Map<Goods, Integer> cart = store(call).cart(o.uid, shop.id);
        synchronized (cart) {
            for (Map.Entry<Goods, Integer> e : o.goods.entrySet()) {
                int n = cart.containsKey(e.getKey()) ? cart.get(e.getKey()) : 0;
                cart.put(e.getKey(), Math.min(e.getKey().stock, n + e.getValue()));
            }
        }
        return cartJson(shop, cart);
    }

    /**
     * An earlier order checked for buying again with the cart kept on the phone
     * (TakeoutOrderGoodsCheckBean): the goods still sold, and those sold out or short (with why).
     */
    private Object buyAgainCheck(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        JsonArray goods = new JsonArray();
        JsonArray warn = new JsonArray();
        synchronized (store(call)) {
            if (!o.shop.open) throw Reply.fail("商家休息中");
            for (Map.Entry<Goods, Integer> e : o.goods.entrySet()) {
                Goods g = e.getKey();
                int n = Math.min(g.stock, e.getValue());
                String id = String.valueOf(g.id);
                if (n > 0) {
                    goods.add(obj("gdCode", id, "skuCode", id, "name", g.name, "buyNum", n, "image", g.pic,
                            "gdAmount", g.price.multiply(new BigDecimal(n)).toPlainString()));
                }
                if (n < e.getValue()) {
                    warn.add(obj("gdCode", id, "skuCode", id, "name", g.name, "buyNum", e.getValue(), "image", g.pic,
                            "gdAmount", g.price.multiply(new BigDecimal(e.getValue())).toPlainString(),
                            "unSupportMsg", n == 0 ? "已售罄" : "库存仅剩" + n + "份"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("goodsList", goods);
        data.add("warnGoodsList", warn);
        return data;
    }

    /** The goods of an order form (goods_sale_id and number of each, a JSON list) at the shop. */
    private Map<Goods, Integer> orderGoods(Call call, Shop shop) throws Reply.ApiError {
        Map<Goods, Integer> goods = new LinkedHashMap<>();
        JsonElement list = jsonParam(call, "goods");
        if (list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                String id = line.has("goods_sale_id") ? line.get("goods_sale_id").getAsString() : "";
                Goods g = id.matches("\\d+") ? shop.goods(Integer.parseInt(id)) : null;
                if (g == null) throw Reply.fail("商品已下架");
                int n = line.has("number") ? line.get("number").getAsInt() : 1;
                goods.put(g, (goods.containsKey(g) ? goods.get(g) : 0) + n);
            }
        }
        if (goods.isEmpty()) throw Reply.fail("您的购物车是空的哦");
        for (Map.Entry<Goods, Integer> e : goods.entrySet()) {
            if (e.getValue() > e.getKey().stock) throw Reply.fail(e.getKey().name + "库存不足");
        }
        return goods;
    }

    /** What the goods come to: goods and packing, less the best full-reduction tier the goods reach. */
    private static BigDecimal[] amounts(Shop shop, Map<Goods, Integer> goods) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal packing = BigDecimal.ZERO;
        for (Map.Entry<Goods, Integer> e : goods.entrySet()) {
            total = total.add(e.getKey().price.multiply(new BigDecimal(e.getValue())));
            packing = packing.add(e.getKey().packingFee.multiply(new BigDecimal(e.getValue())));
        }
        BigDecimal reduce = BigDecimal.ZERO;
        for (BigDecimal[] tier : shop.reduce) {
            if (total.compareTo(tier[0]) >= 0 && tier[1].compareTo(reduce) > 0) reduce = tier[1];
        }
        return new BigDecimal[]{total, packing, reduce};
    }

    /** The checkout form of the goods (TakeoutPreviewOrderBean): lines, fees, reduction, delivery times. */
    private Object orderPreview(Call call) throws Reply.ApiError {
        call.requireUser();
        Shop shop = shopOf(call, "supplier_id");
        Map<Goods, Integer> goods = orderGoods(call, shop);
        BigDecimal[] a = amounts(shop, goods);
        if (a[0].compareTo(shop.threshold) < 0) throw Reply.fail("未达到起送价" + shop.threshold.toPlainString() + "元");
        boolean delivery = "0".equals(call.param("orderType", "0"));
        BigDecimal fee = delivery ? shop.deliveryFee : BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (Map.Entry<Goods, Integer> e : goods.entrySet()) {
            lines.add(obj("goods_sale_id", String.valueOf(e.getKey().id), "good_name", e.getKey().name, "price", e.getKey().price,
                    "ori_price", e.getKey().price, "number", e.getValue(), "status", 1, "thumbnail", e.getKey().pic));
        }
        JsonArray times = new JsonArray();
        times.add(obj("delivery_time", "0", "delivery_time_name", "立即送出", "delivery_time_range", "", "canSelected", 1));
        times.add(obj("delivery_time", "12:30", "delivery_time_name", "12:30", "delivery_time_range", "12:30-12:45", "canSelected", 1));
        JsonObject day = obj("delivery_date", "2026-09-01", "delivery_date_name", "今天");
        day.add("delivery_TimeList", times);
        JsonArray days = new JsonArray();
        days.add(day);
        BigDecimal pay = a[0].add(a[1]).add(fee).subtract(a[2]);
        JsonObject o = obj("flag", 1, "supplier_id", String.valueOf(shop.id), "supplier_short_name", shop.name,
                "packing_fee", a[1].toPlainString(), "delivery_fee", fee.toPlainString(), "real_pay", pay.toPlainString(),
                "couponAmount", BigDecimal.ZERO, "reductionAmount", a[2], "saveDiscount", a[2], "saveDeliveryFee", BigDecimal.ZERO,
                "deliveryFeeCouponAmount", BigDecimal.ZERO, "merchantVouchersCouponAmount", BigDecimal.ZERO, "hikeSubTotal", BigDecimal.ZERO,
                "maxCouponAmount", "0", "maxDeliveryFeeCouponAmount", "0", "maxMerchantVouchersCouponAmount", "0",
                "phaseSubtotal", a[0].add(a[1]).toPlainString(), "userShopVipDiscountAmount", "0");
        o.add("right_goods", lines);
        o.add("right_hikes", new JsonArray());
        o.add("deliveryDateTimeList", days);
        Object[] group = groupOfOrder(call, shop);
        if (group != null) {
            BigDecimal off = groupDiscount(a[0], (BigDecimal) group[1]);
            JsonArray slots = new JsonArray();
            for (Map.Entry<Integer, BigDecimal> e : shop.groupSlots.entrySet()) slots.add(slotJson(e.getKey(), e.getValue()));
            o.add("groupBuyDiscountList", slots);
            o.add("chosenGroupBuyDiscount", slotJson((Integer) group[0], (BigDecimal) group[1]));
            o.addProperty("groupBuyStatus", 1);
            o.addProperty("groupBuyOrderDiscountAmount", off);
            o.addProperty("real_pay", pay.subtract(off).toPlainString());
            if (group[2] != null) {
                GroupBuy g = (GroupBuy) group[2];
                o.addProperty("groupBuyId", g.id);
                o.addProperty("groupBuyDescription", "还差" + (g.size - g.orders.size()) + "人成团");
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ group-buys

    static JsonObject slotJson(int number, BigDecimal discount) {
        return obj("number", number, "discount", discount, "description", number + "人成团享受" + discount.toPlainString() + "折");
    }

    /** What the group-buy takes off the goods: (10 - discount) tenths of them. */
    static BigDecimal groupDiscount(BigDecimal goods, BigDecimal discount) {
        return goods.multiply(BigDecimal.TEN.subtract(discount)).divide(BigDecimal.TEN, 2, java.math.RoundingMode.HALF_UP);
    }

    /** The open group-buy the account may join: not full, not over, not joined yet. */
    private GroupBuy joinable(Call call, String id) throws Reply.ApiError {
        State.Account user = call.requireUser();
        GroupBuy g = store(call).groupBuy(id);
        if (g == null) throw Reply.fail("拼团不存在");
        if (g.orderOf(user.uid) != null) throw Reply.fail("您已参加该拼团");
        if (!g.open()) throw Reply.fail("该拼团已结束");
        return g;
    }

    /** For an order with groupBuyStatus 1: the tier (size, discount) and the group-buy it joins (null: it opens one). */
    private Object[] groupOfOrder(Call call, Shop shop) throws Reply.ApiError {
        if (!"1".equals(call.param("groupBuyStatus", "0"))) return null;
        if (shop.groupSlots.isEmpty()) throw Reply.fail("该店铺暂无拼团活动");
        String id = call.param("groupBuyId", "");
        if (!id.isEmpty()) {
            GroupBuy g = joinable(call, id);
            return new Object[]{g.size, g.discount, g};
        }
        Integer size = Integer.valueOf(call.param("groupBuyNumber", "0"));
        if (!shop.groupSlots.containsKey(size)) size = shop.groupSlots.keySet().iterator().next();
        return new Object[]{size, shop.groupSlots.get(size), null};
    }

    private JsonObject groupBuyJson(Call call, GroupBuy g) {
        State.Account user = call.user();
        Order mine = user == null ? null : g.orderOf(user.uid);
        JsonArray joined = new JsonArray();
        for (Order o : g.orders) joined.add(o.uid);
        JsonObject o = obj("groupBuyId", g.id, "shopId", g.shop.id, "leaderUserId", g.leader, "discount", g.discount.toPlainString(),
                "groupBuyOrderNum", g.size, "leftOrderNum", g.size - g.orders.size(), "groupBuyJoinedNumber", String.valueOf(g.orders.size()),
                "leftSeconds", Math.max(0, (g.deadline - System.currentTimeMillis()) / 1000), "deadline", g.deadline,
                "joinStatus", mine == null ? 0 : mine.paid ? 1 : -1, "orderId", mine == null ? "" : mine.id,
                "description", "享受" + g.discount.toPlainString() + "折",
                "groupBuyJoinDescription", "还差" + (g.size - g.orders.size()) + "人成团");
        o.add("joinedUser", joined);
        return o;
    }

    /** The shop's group-buys still open. */
    private Object groupBuys(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "shopId");
        JsonArray list = new JsonArray();
        for (GroupBuy g : new ArrayList<>(store(call).groupBuys)) {
            if (g.shop == shop && g.open()) list.add(groupBuyJson(call, g));
        }
        return list;
    }

    /** Makes an unpaid order of the goods, or of a tip for a runner (order type 2) (delivery needs an address of the account and a time); the shop's cart empties. */
    private Object createOrder(Call call) throws Reply.ApiError {
        if ("2".equals(call.param("orderType", "0"))) return createTip(call);
        State.Account user = call.requireUser();
        Shop shop = shopOf(call, "supplier_id");
        Map<Goods, Integer> goods = orderGoods(call, shop);
        if ("0".equals(call.param("orderType", "0"))) {
            if (store(call).address(user.uid, call.param("address_id", "")) == null) throw Reply.fail("请选择收货地址");
            if (call.param("delivery_time", "").isEmpty()) throw Reply.fail("请选择送达时间");
        }
        BigDecimal[] a = amounts(shop, goods);
        if (a[0].compareTo(shop.threshold) < 0) throw Reply.fail("未达到起送价" + shop.threshold.toPlainString() + "元");
        int[] lines = new int[goods.size() * 2];
        int i = 0;
        for (Map.Entry<Goods, Integer> e : goods.entrySet()) {
            lines[i++] = e.getKey().id;
            lines[i++] = e.getValue();
        }
        Object[] group = groupOfOrder(call, shop);
        Order o = store(call).placeOrder(user.uid, shop.id, lines);
        o.amount = o.amount.add(a[1]).subtract(a[2]);
        if (group != null) {
            o.groupBuy = group[2] != null ? (GroupBuy) group[2]
                    : store(call).openGroupBuy(shop, user.uid, (Integer) group[0], (BigDecimal) group[1]);
            o.groupBuy.orders.add(o);
            o.amount = o.amount.subtract(groupDiscount(a[0], o.groupBuy.discount));
        }
        Map<Goods, Integer> cart = store(call).cart(user.uid, shop.id);
        synchronized (cart) {
            cart.clear();
        }
        return obj("orderId", o.id, "status", 0);
    }

    // ------------------------------------------------------------------ reviews

    /** A finished order of the account that has no review yet. */
    private Order reviewable(Call call) throws Reply.ApiError {
        Order o = store(call).order(call.requireUser().uid, call.need("orderId"));
        if (o == null) throw Reply.fail("订单不存在");
        if (o.status != 2002) throw Reply.fail("订单完成后才能评价");
        if (o.review != null) throw Reply.fail("订单已评价");
        return o;
    }

    /** What the review page of an order shows (TakeoutCommentBean): the shop and its goods. */
    private Object reviewForm(Call call) throws Reply.ApiError {
        Order o = reviewable(call);
        JsonArray goods = new JsonArray();
        for (Goods g : o.goods.keySet()) goods.add(obj("goodsId", String.valueOf(g.id), "name", g.name, "image", g.pic, "goodsScore", 0));
        JsonObject form = obj("shopName", o.shop.name, "shopImage", o.shop.pic, "deliveryId", "");
        form.add("goodsList", goods);
        return form;
    }

    private static int score(Call call, String name, boolean required) throws Reply.ApiError {
        int v = Integer.parseInt(call.param(name, "0"));
        if ((required && v < 1) || v > 5 || v < 0) throw Reply.fail("请给商家评分~");
        return v;
    }

    /** Keeps the review of a finished order (at most 100 characters); the order can't be reviewed again. */
    private Object submitReview(Call call) throws Reply.ApiError {
        Order o = reviewable(call);
        String comment = call.param("comment", "").trim();
        if (comment.length() > 100) throw Reply.fail("评价最多100字");
        synchronized (store(call)) {
            if (o.review != null) throw Reply.fail("订单已评价");
            int id = 1;
            for (Order other : store(call).orders) {
                if (other.review != null) id++;
            }
            o.review = new Review(id, o, score(call, "qualityScore", true), score(call, "packScore", false),
                    score(call, "tasteScore", false), comment, "1".equals(call.param("anonymous")));
        }
        return o.id;
    }

    /** A review written straight from a shop (TakeoutDirectCommentFragment): the shop and the words. */
    private Object submitDirectReview(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Shop shop = shopOf(call, "shopId");
        String comment = call.param("comment", "").trim();
        if (comment.isEmpty()) throw Reply.fail("请写下您的评价");
        if (comment.length() > 100) throw Reply.fail("评价最多100字");
        synchronized (store(call)) {
            shop.directReviews.add(new String[]{me.uid, comment});
        }
        return "";
    }

    /** The shop's reviews, newest first, with its average scores (Java list shape). */
    private Object shopReviews(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "supplierId");
        State.Account viewer = call.user();
        JsonArray list = new JsonArray();
        float quality = 0, taste = 0, pack = 0;
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                Review r = o.review;
                if (r == null || r.deleted || o.shop != shop) continue;
                list.add(reviewJson(call, r, viewer));
                quality += r.quality;
                taste += r.taste;
                pack += r.pack;
            }
        }
        int n = list.size();
        JsonObject data = obj("total", n, "pageNo", 1, "pageSize", 20, "nt", "", "pt", "",
                "shopQualityScore", n == 0 ? shop.score : quality / n, "shopTasteScore", n == 0 ? 0 : taste / n,
                "shopPackScore", n == 0 ? 0 : pack / n, "shopDeliveryScore", 0);
        data.add("list", Integer.parseInt(call.param("pageNo", call.param("page", "1"))) <= 1 ? list : new JsonArray());
        return data;
    }

    /** A review as the shop's list and the review's page show it (TakeoutCommentDetailBean). */
    private static JsonObject reviewJson(Call call, Review r, State.Account viewer) {
        Order o = r.order;
        State.Account author = call.state().account(o.uid);
        String name = r.anonymous || author == null ? "匿名用户" : author.nickname;
        JsonObject j = obj("id", r.id, "userId", o.uid, "userName", name, "isAnonymous", r.anonymous ? 1 : 0,
                "isFocusOn", 0, "isZan", viewer != null && r.likes.contains(viewer.uid) ? 1 : 0, "zanUserCounts", r.likes.size(),
                "replyCounts", replyCount(r), "date", o.createTime.substring(0, 10),
                "qualityCode", r.quality, "comment", r.comment, "supplierId", o.shop.id, "supplierShortName", o.shop.name,
                "shopLogoUrl", o.shop.pic);
        j.add("urls", new JsonArray());
        j.add("zanUserAvatars", new JsonArray());
        return j;
    }

    private Review review(Call call, String id) throws Reply.ApiError {
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                if (o.review != null && !o.review.deleted && String.valueOf(o.review.id).equals(id)) return o.review;
            }
        }
        throw Reply.fail("评价不存在");
    }

    /** Replies not deleted (a deleted reply keeps its place, so the others keep their ids: review id * 1000 + place). */
    private static int replyCount(Review r) {
        int n = 0;
        for (String[] reply : r.replies) if (reply != null) n++;
        return n;
    }

    /** The account's own reviews, newest first, as the takeout Mine tab's 我的评价 lists them. */
    private Object ownReviews(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        List<Review> mine = new ArrayList<>();
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                if (o.uid.equals(user.uid) && o.review != null && !o.review.deleted) mine.add(o.review);
            }
        }
        mine.sort((a, b) -> b.id - a.id);
        JsonArray list = new JsonArray();
        for (Review r : mine) {
            JsonObject j = reviewJson(call, r, user);
            JsonArray marks = new JsonArray();
            j.add("goodsMarkList", marks);
            list.add(j);
        }
        JsonObject data = obj("total", list.size(), "pageNo", 1, "pageSize", 20, "nt", "", "pt", "");
        data.add("list", Integer.parseInt(call.param("pageNo", call.param("page", "1"))) <= 1 ? list : new JsonArray());
        return data;
    }

    /** Deletes the account's own review (estimateId) or its own reply to a review (replyId). */
    private Object deleteReview(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        String estimateId = call.param("estimateId");
        String replyId = call.param("replyId");
        synchronized (store(call)) {
            if (estimateId != null) {
                Review r = review(call, estimateId);
                if (!r.order.uid.equals(user.uid)) throw Reply.fail("只能删除自己的评价");
                r.deleted = true;
                return "ok";
            }
            if (replyId == null || !replyId.matches("\\d+")) throw Reply.fail("回复不存在");
            long id = Long.parseLong(replyId);
            Review r = review(call, String.valueOf(id / 1000));
            int index = (int) (id % 1000) - 1;
            if (index < 0 || index >= r.replies.size() || r.replies.get(index) == null) throw Reply.fail("回复不存在");
            if (!r.replies.get(index)[0].equals(user.uid)) throw Reply.fail("只能删除自己的回复");
            r.replies.set(index, null);
            return "ok";
        }
    }

    /** The replies to a review, oldest first (TakeoutCommenReplyListData). */
    private Object reviewReplies(Call call) throws Reply.ApiError {
        Review r = review(call, call.need("id"));
        JsonArray list = new JsonArray();
        synchronized (store(call)) {
            for (int i = 0; i < r.replies.size(); i++) {
                String[] reply = r.replies.get(i);
                if (reply == null) continue;
                State.Account author = call.state().account(reply[0]);
                JsonObject j = obj("estimateReplyId", r.id * 1000 + i + 1, "userId", reply[0], "replyUserId", reply[0],
                        "userName", author == null ? "" : author.nickname, "userAvatar", author == null ? "" : author.avatar,
                        "content", reply[1], "date", r.order.createTime.substring(0, 10), "zanUserCounts", 0, "isZan", 0);
                j.add("replyList", new JsonArray());
                list.add(j);
            }
        }
        JsonObject data = obj("total", list.size(), "pageNo", 1, "pageSize", 20, "nt", "", "pt", "");
        data.add("list", Integer.parseInt(call.param("pageNo", call.param("page", "1"))) <= 1 ? list : new JsonArray());
        return data;
    }

    /** Replies to a review (type 1, words required) or likes it, a second like taking the first back (type 2). */
    private Object replyOrLike(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        String id = call.need("orderEstimateInfoId");
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                Review r = o.review;
                if (r == null || !String.valueOf(r.id).equals(id)) continue;
                if ("2".equals(call.param("type"))) {
                    if (!r.likes.remove(user.uid)) r.likes.add(user.uid);
                } else {
                    String content = call.param("content", "").trim();
                    if (content.isEmpty() || "null".equals(content)) throw Reply.fail("请输入回复内容");
                    r.replies.add(new String[]{user.uid, content});
                }
                return "ok";
            }
        }
        throw Reply.fail("评价不存在");
    }

    // ------------------------------------------------------------------ shop check-in and VIP

    private static final String SIGN_COLOR = "#8A5A00";

    /** Days in a row the account checked in at the shop, up to today (or yesterday). */
    private static int streak(List<java.time.LocalDate> days, java.time.LocalDate today) {
        java.time.LocalDate d = days.contains(today) ? today : today.minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private List<java.time.LocalDate> signsOf(Call call, String uid, Shop shop) {
        Store store = store(call);
        synchronized (store) {
            List<java.time.LocalDate> days = store.signs.get(uid + ":" + shop.id);
            if (days == null) store.signs.put(uid + ":" + shop.id, days = new ArrayList<>());
            return days;
        }
    }

    /** The check-in week: seven days from the start of the run in progress; the seventh day gives a coupon. */
    private Object signInfo(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Shop shop = shopOf(call, "shop_id");
        List<java.time.LocalDate> days = signsOf(call, user.uid, shop);
        java.time.LocalDate today = java.time.LocalDate.now();
        synchronized (days) {
            int run = streak(days, today);
            int done = days.contains(today) ? run - 1 : run;
            java.time.LocalDate first = today.minusDays(done % 7);
            JsonArray cells = new JsonArray();
            for (int i = 0; i < 7; i++) {
                java.time.LocalDate d = first.plusDays(i);
                cells.add(obj("date", d.toString(), "is_sign", days.contains(d) ? 1 : 0, "bonus_exists", i == 6 ? 1 : 0,
                        "bonus_tips", i == 6 ? "3元券" : "", "text_color", SIGN_COLOR, "img", call.state().fileUrl("sign_" + i + ".png"),
                        "top_bg", ""));
            }
            JsonObject o = obj("day", run, "tips", days.contains(today) ? "今日已签到" : "今日签到领好礼", "help", "",
                    "vip_type", "", "text_color", SIGN_COLOR);
            o.add("signList", cells);
            return o;
        }
    }

    /** Checks in for today, once a day; every seventh day in a row gives a 3-yuan coupon of the shop. */
    private Object sign(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Shop shop = shopOf(call, "shop_id");
        List<java.time.LocalDate> days = signsOf(call, user.uid, shop);
        java.time.LocalDate today = java.time.LocalDate.now();
        int run;
        synchronized (days) {
            if (days.contains(today)) throw Reply.fail("今天已经签到过了");
            days.add(today);
            run = streak(days, today);
        }
        JsonObject o = obj("day", run, "textColor", SIGN_COLOR, "signBg", call.state().fileUrl("sign_bg.png"),
                "signButtonBg", "", "couponPic", "");
        if (run % 7 == 0) {
            store(call).heldBy(user.uid).add(new CouponKind("S" + shop.id, shop.name + "签到券", "3", "15", today.plusDays(7).toString()));
            o.add("couponAmount", json(new BigDecimal("3")));
        } else {
            o.add("remark", json("签到成功，已连续签到" + run + "天"));
        }
        return o;
    }

    /** The account's level at the shop, from its paid orders there. */
    private Object vipInfo(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Shop shop = shopOf(call, "shop_id");
        int paid = 0;
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                if (o.uid.equals(user.uid) && o.shop == shop && o.paid) paid++;
            }
        }
        return obj("vipName", paid == 0 ? "普通会员" : "VIP" + Math.min(paid, 5), "vipBg", call.state().fileUrl("vip_bg.png"),
                "vipDesc", paid == 0 ? "下单即可成为本店会员" : "已在本店下单" + paid + "次");
    }

    // ------------------------------------------------------------------ orders

    private Order ownOrder(Call call) throws Reply.ApiError {
        Order o = store(call).order(call.requireUser().uid, call.need("order_id"));
        if (o == null) throw Reply.fail("订单不存在");
        return o;
    }

    /** The account's orders, newest first (Java list). */
    private Object orderList(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        List<JsonObject> all = new ArrayList<>();
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                if (!o.uid.equals(user.uid)) continue;
                JsonArray goods = new JsonArray();
                for (Map.Entry<Goods, Integer> e : o.goods.entrySet()) {
                    goods.add(obj("goodsName", e.getKey().name, "goodsNum", e.getValue()));
                }
                JsonObject j = obj("orderId", o.id, "orderType", 1, "supplierId", o.shop.id, "supplierName", o.shop.name,
                        "supplierUrl", o.shop.pic, "createTime", o.createTime, "orderStatus", o.status,
                        "orderStatusText", o.statusText(), "payStatus", o.paid ? 1 : 0, "realPay", o.amount.toPlainString(),
                        "reminderButton", o.paid && o.status == 1001 ? 1 : 0, "canEstimated", o.status == 2002 && o.review == null ? 1 : 0);
                j.add("goodsList", goods);
                all.add(j);
            }
        }
        int page = Integer.parseInt(call.param("pageNo", call.param("page", "1")));
        JsonArray list = new JsonArray();
        if (page <= 1) {
            for (JsonObject j : all) list.add(j);
        }
        JsonObject data = obj("total", all.size(), "pageNo", page, "pageSize", 20, "nt", "", "pt", "");
        data.add("list", list);
        return data;
    }

    /** Cancels an order that is not paid yet. */
    private Object cancelOrder(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        synchronized (store(call)) {
            if (o.status == 9000) throw Reply.fail("订单已取消");
            if (o.paid) throw Reply.fail("订单已支付，请申请退款");
            o.status = 9000;
        }
        return "ok";
    }

    /** Reminds the shop of a paid order that is not delivered yet. */
    private Object remindOrder(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        synchronized (store(call)) {
            if (!o.paid || o.status != 1001) throw Reply.fail("当前订单不能催单");
            o.reminders++;
            return obj("msg", o.reminders == 1 ? "已通知商家尽快出餐" : "已再次通知商家");
        }
    }

    /** The user confirms receipt of a paid order on its way: the order is done. */
    private Object receiveOrder(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        synchronized (store(call)) {
            if (o.status == 9000) throw Reply.fail("订单已取消");
            if (!o.paid) throw Reply.fail("订单未支付");
            if (o.status == 2002) throw Reply.fail("订单已完成");
            o.status = 2002;
        }
        return "ok";
    }

    /** How long after paying an order can be cancelled at once, while no runner has it (s). */
    static final int QUICK_CANCEL_SECONDS = 180;

    /** Seconds left to cancel a paid order at once (0: no more). */
    static int cancelLeftSeconds(State state, Order o) {
        if (!o.paid || o.status != 1001 || o.paidAt == 0 || o.cabinet != null) return 0;
        Deliveries d = deliveries(state);
        synchronized (d) {
            if (d.byOrder.containsKey(o.id)) return 0;
        }
        if (refundOf(state, o) != null || complaintOf(state, o) != null) return 0;
        long left = QUICK_CANCEL_SECONDS - (System.currentTimeMillis() - o.paidAt) / 1000;
        return left > 0 ? (int) left : 0;
    }

    /**
     * Cancels a paid order at once with its money sent back (FlagMessageBean): flag 1 done, -1
     * the time for it is over (the page shows why in a dialog).
     */
    private Object cancelOrderQuick(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Order o = store(call).order(user.uid, call.need("orderId"));
        if (o == null || o instanceof Tip) throw Reply.fail("订单不存在");
        synchronized (store(call)) {
            if (o.status == 9000) throw Reply.fail("订单已取消");
            if (!o.paid) throw Reply.fail("订单未支付");
            if (cancelLeftSeconds(call.state(), o) == 0) {
                return obj("flag", -1, "message", "商家已开始备餐，订单不能直接取消，请联系商家或申请售后");
            }
            o.status = 9000;
            o.refunded = true;
        }
        return obj("flag", 1, "message", "订单已取消，" + o.amount.toPlainString() + "元将原路退回");
    }

    /** The runner puts a paid order in a pick-up cabinet (the delivery side; a test's call). */
    public static void putInCabinet(State state, Order order, String device, String place, String cell) {
        Store store = of(state);
        synchronized (store) {
            order.cabinet = new String[]{device, place, cell};
            order.cabinetSaved = "2026-09-05 12:20";
            order.cabinetTaken = null;
        }
    }

    /**
     * Opens the order's cabinet cell (operateType 0); 1 opens it again when the door did not
     * open. Taking the meal out finishes the order.
     */
    private Object pickUpFromCabinet(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        boolean again = "1".equals(call.param("operateType"));
        synchronized (store(call)) {
            if (o.cabinet == null) throw Reply.fail("该订单未存入取餐柜");
            if (o.cabinetTaken != null && !again) throw Reply.fail("餐品已取出");
            o.cabinetTaken = "2026-09-05 12:40";
            o.status = 2002;
        }
        return "ok";
    }

    /** The cabinet part of an order's page (PickUpInfoBean): 0 waiting in the cell, 2 taken. */
    static JsonObject cabinetJson(Order o) {
        return obj("takeType", 1, "takeName", o.cabinet[0], "deviceName", o.cabinet[0], "deviceAddress", o.cabinet[1],
                "cellNo", o.cabinet[2], "takeStatus", o.cabinetTaken == null ? 0 : 2, "haveOpenButton", o.cabinetTaken == null ? 1 : 0,
                "saveTimeStr", o.cabinetSaved, "takeTimeStr", o.cabinetTaken == null ? "" : o.cabinetTaken, "lockTimeStr", "",
                "msgTemplate", o.cabinetTaken == null ? "餐品已存入%s，请尽快取餐" : "", "msgParam", o.cabinetTaken == null ? o.cabinet[0] : "");
    }

    // ------------------------------------------------------------------ coupons

    /** The account's coupons (PHP list; none: -10005, the code the page shows as an empty list). */
    private Object heldCoupons(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonArray list = new JsonArray();
        for (CouponKind c : store(call).heldBy(user.uid)) {
            list.add(obj("name", c.name, "amount", c.amount.toPlainString(), "isDiscount", "0", "couponType", 1,
                    "couponProperty", 1, "singleText", "外卖通用", "useCondition", "满" + c.threshold.toPlainString() + "元可用",
                    "finishedAt", c.deadline + "到期", "jumpType", "500066", "jumpData", "", "status", 0));
        }
        if (list.size() == 0) throw Reply.fail(-10005, "暂无优惠券");
        return list;
    }

    /** The school's coupons the account (user_id: this list is sent without a token) has not taken yet. */
    private Object offeredCoupons(Call call) throws Reply.ApiError {
        String uid = call.param("user_id", "");
        Store store = store(call);
        JsonArray list = new JsonArray();
        List<CouponKind> offers = store.offered.get(school(call));
        if (offers != null) {
            for (CouponKind c : offers) {
                if (store.heldBy(uid).contains(c)) continue;
                list.add(obj("code", c.code, "coupon_id", c.code, "coupon_name", c.name, "coupon_deadline", c.deadline,
                        "use_condition", "满" + c.threshold.toPlainString() + "元可用", "amount", c.amount.toPlainString(),
                        "is_discount", 0, "business_name", "外卖", "business", "takeout", "surplus", 100, "is_show", 1));
            }
        }
        if (list.size() == 0) throw Reply.fail(-10005, "暂无优惠券");
        return list;
    }

    private Object receiveCoupon(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Store store = store(call);
        String code = call.need("coupon_code");
        List<CouponKind> offers = store.offered.get(school(call));
        synchronized (store) {
            for (CouponKind c : offers == null ? new ArrayList<CouponKind>() : offers) {
                if (!c.code.equals(code)) continue;
                if (store.heldBy(user.uid).contains(c)) throw Reply.fail("已经领取过了");
                store.heldBy(user.uid).add(c);
                return "领取成功";
            }
        }
        throw Reply.fail("优惠券不存在");
    }

    /** The partners' coupon activities (CouponThirdListBean). */
    /** Small coupons (3 yuan or less) that can be merged into one. */
    private static final BigDecimal MERGEABLE = new BigDecimal("3");

    private List<CouponKind> mergeable(Call call, String uid) {
        List<CouponKind> list = new ArrayList<>();
        for (CouponKind c : store(call).heldBy(uid)) {
            if (c.amount.compareTo(MERGEABLE) <= 0) list.add(c);
        }
        return list;
    }

    /** The account of a coupon request sent with its user_id and no token (the merge), or of its token. */
    private static State.Account couponUser(Call call) throws Reply.ApiError {
        State.Account user = call.user();
        if (user == null && call.param("user_id") != null) user = call.state().account(call.param("user_id"));
        if (user == null) throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
        return user;
    }

    /** What merging the account's small coupons gives (CouponMergeInfoBean); fewer than two: refused. */
    private Object mergeInfo(Call call) throws Reply.ApiError {
        State.Account user = couponUser(call);
        synchronized (store(call)) {
            List<CouponKind> small = mergeable(call, user.uid);
            if (small.size() < 2) throw Reply.fail("暂无可合并的优惠券");
            BigDecimal sum = BigDecimal.ZERO;
            for (CouponKind c : small) sum = sum.add(c.amount);
            return obj("title", "合并小额券", "tips", "3元及以下的优惠券可合并为一张，合并后原券失效",
                    "num", small.size(), "numDesc", "可合并" + small.size() + "张", "amount", sum.toPlainString());
        }
    }

    /** Merges the small coupons into one of their sum, from the highest spend they asked, until the earliest end. */
    private Object mergeCoupons(Call call) throws Reply.ApiError {
        State.Account user = couponUser(call);
        Store store = store(call);
        synchronized (store) {
            List<CouponKind> small = mergeable(call, user.uid);
            if (small.size() < 2) throw Reply.fail("暂无可合并的优惠券");
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal threshold = BigDecimal.ZERO;
            String deadline = small.get(0).deadline;
            for (CouponKind c : small) {
                sum = sum.add(c.amount);
                threshold = threshold.max(c.threshold);
                if (c.deadline.compareTo(deadline) < 0) deadline = c.deadline;
            }
            store.heldBy(user.uid).removeAll(small);
            store.heldBy(user.uid).add(new CouponKind("M" + System.nanoTime(), "合并券", sum.toPlainString(),
                    threshold.max(sum.add(BigDecimal.ONE)).toPlainString(), deadline));
            return "ok";
        }
    }

    private Object thirdOffers(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonArray list = new JsonArray();
        List<String> taken = store(call).thirdTaken.get(user.uid);
        for (String[] t : store(call).thirdOffers) {
            if (taken != null && taken.contains(t[0])) continue;
            list.add(thirdJson(call, t));
        }
        return obj("list", list);
    }

    private static JsonObject thirdJson(Call call, String[] t) {
        return obj("activityNo", t[0], "activityName", t[1], "amount", t[2], "rule", t[3], "endTime", t[4], "desc", t[5],
                "icon", call.state().fileUrl("third_" + t[0] + ".png"));
    }

    /** The partners' coupons the account took (status 1: usable; the page of used and expired ones, 7, lists none). */
    private Object thirdHeld(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonArray list = new JsonArray();
        List<String> taken = store(call).thirdTaken.get(user.uid);
        if ("1".equals(call.param("status")) && taken != null) {
            for (String[] t : store(call).thirdOffers) {
                if (taken.contains(t[0])) list.add(thirdJson(call, t));
            }
        }
        return obj("list", list);
    }

    /** Takes a partner's coupon (one per account). */
    private Object receiveThird(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        String no = call.need("activityNo");
        Store store = store(call);
        synchronized (store) {
            for (String[] t : store.thirdOffers) {
                if (!t[0].equals(no)) continue;
                List<String> taken = store.thirdTaken.computeIfAbsent(user.uid, k -> new ArrayList<>());
                if (taken.contains(no)) throw Reply.fail("已经领取过了");
                taken.add(no);
                return "ok";
            }
        }
        throw Reply.fail("活动已结束");
    }

    /** 领取 of an offered coupon in the older form (is_new 0): the account by user_id, as the list is sent, the coupon by its code. */
    private Object receiveOfferedCoupon(Call call) throws Reply.ApiError {
        State.Account user = call.state().account(call.need("user_id"));
        if (user == null) throw Reply.fail("请先登录");
        Store store = store(call);
        String code = call.need("code");
        List<CouponKind> offers = store.offered.get(school(call));
        synchronized (store) {
            for (CouponKind c : offers == null ? new ArrayList<CouponKind>() : offers) {
                if (!c.code.equals(code)) continue;
                if (store.heldBy(user.uid).contains(c)) throw Reply.fail("已经领取过了");
                store.heldBy(user.uid).add(c);
                return "领取成功";
            }
        }
        throw Reply.fail("优惠券不存在");
    }

    /** Turns a redeem code into a coupon of the account, once. */
    private Object exchangeCoupon(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Store store = store(call);
        synchronized (store) {
            CouponKind c = store.redeemCodes.get(call.need("redeem_code").toUpperCase());
            if (c == null) throw Reply.fail("兑换码无效");
            if (store.heldBy(user.uid).contains(c)) throw Reply.fail("该兑换码已使用");
            store.heldBy(user.uid).add(c);
            return "兑换成功";
        }
    }

    // ------------------------------------------------------------------ addresses

    /** The buildings (type 1), the floors of building code (2) or the rooms of floor code (3). */
    private Object schoolPlaces(Call call) throws Reply.ApiError {
        int level = Integer.parseInt(call.param("type", "1"));
        int parent = level == 1 ? 0 : Integer.parseInt(call.param("code", "0"));
        JsonArray list = new JsonArray();
        List<Place> all = store(call).places.get(school(call));
        if (all != null) {
            for (Place p : all) {
                if (p.level == level && p.parent == parent) {
                    list.add(obj("id", p.id, "area", p.name, "type", p.level, "isCustom", 0));
                }
            }
        }
        return list;
    }

    /** The buildings a shop delivers to (BuildValueBean): the school's dorm buildings (no shop of the stand-in delivers to fewer). */
    private Object shopBuildings(Call call) throws Reply.ApiError {
        shopOf(call, "shop_id");
        JsonArray list = new JsonArray();
        List<Place> all = store(call).places.get(school(call));
        for (Place p : all == null ? new ArrayList<Place>() : all) {
            if (p.level == 1) list.add(obj("id", p.id, "area", p.name, "type", p.level, "isCustom", 0));
        }
        if (list.size() == 0) throw Reply.fail(-10005, "暂无可配送楼栋");
        return list;
    }

    /** The buildings a shop delivers to, as the page 查看可配送楼栋 lists them (LatLngBean). */
    private Object shopBuildingPlaces(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "shop_id");
        State.School school = call.state().school(school(call));
        JsonArray list = new JsonArray();
        List<Place> all = store(call).places.get(school(call));
        for (Place p : all == null ? new ArrayList<Place>() : all) {
            if (p.level != 1) continue;
            list.add(obj("lat", school == null ? 0 : school.lat, "lng", school == null ? 0 : school.lon, "area", p.name,
                    "msg", "配送费" + shop.deliveryFee.toPlainString() + "元"));
        }
        return list;
    }

    /** The dorm place of the account's default address at the school (AddressBuildBean), for a shop that delivers to rooms. */
    private Object pickupPlace(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        shopOf(call, "shop_id");
        for (Address a : store(call).addressesOf(user.uid, school(call))) {
            if (a.isDefault && a.buildId != 0) {
                return obj("build_id", a.buildId, "build_name", a.buildName, "floor_id", a.floorId, "floor_name", a.floorName,
                        "room_id", a.roomId, "room_name", a.roomName);
            }
        }
        return obj("build_id", 0, "build_name", "", "floor_id", 0, "floor_name", "", "room_id", 0, "room_name", "");
    }

    private Object addressList(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonArray list = new JsonArray();
        for (Address a : store(call).addressesOf(user.uid, school(call))) list.add(addressJson(a));
        return list;
    }

    /** Adds an address (blank id) or changes the account's address of that id. */
    private Object saveAddress(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Store store = store(call);
        String phone = Crypto.decryptData(call.param("mp_encryption"));
        if (call.param("addressee", "").isEmpty()) throw Reply.fail("请输入收取人姓名");
        if (phone == null || phone.length() != 11) throw Reply.fail("请输入正确的电话号码");
        String schoolId = school(call);
        int buildId = Integer.parseInt(call.param("build_id", "0"));
        boolean isBuild = "1".equals(call.param("is_build"));
        if (isBuild && store.place(schoolId, buildId) == null) throw Reply.fail("请选择楼栋");
        synchronized (store) {
            String id = call.param("id", "");
            Address a = id.isEmpty() ? null : store.address(user.uid, id);
            if (!id.isEmpty() && a == null) throw Reply.fail("地址不存在");
            if (a == null) {
                a = store.newAddress(user.uid, schoolId);
            }
            a.addressee = call.param("addressee");
            a.gender = call.param("gender", "男");
            a.phone = phone;
            a.poiAddress = call.param("poi_address", "");
            a.detail = call.param("detail", "");
            a.lat = call.param("lat", "0");
            a.lon = call.param("lon", "0");
            a.buildId = buildId;
            a.buildName = call.param("build_name");
            a.floorId = Integer.parseInt(call.param("floor_id", "0"));
            a.floorName = call.param("floor_name");
            a.roomId = Integer.parseInt(call.param("room_id", "0"));
            a.roomName = call.param("room_name");
            return a.id;
        }
    }

    private Object deleteAddress(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Store store = store(call);
        synchronized (store) {
            Address a = store.address(user.uid, call.need("id"));
            if (a == null) throw Reply.fail("地址不存在");
            store.addresses.remove(a);
            return a.id;
        }
    }

    private Object setDefaultAddress(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Store store = store(call);
        synchronized (store) {
            Address chosen = store.address(user.uid, call.need("id"));
            if (chosen == null) throw Reply.fail("地址不存在");
            for (Address a : store.addressesOf(user.uid, chosen.schoolId)) a.isDefault = a == chosen;
            return chosen.id;
        }
    }

    private Object defaultAddress(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        for (Address a : store(call).addressesOf(user.uid, school(call))) {
            if (a.isDefault) return addressJson(a);
        }
        throw Reply.fail("暂无默认地址");
    }

    // The older address pages (AddressListActivity: code 8001, the checkouts of the supermarket
    // and breakfast): the same addresses, in the older shape (model.address.Address), a building
    // with its floors and the dorm number written by hand.

    /** The account's addresses of every school (none: -10005, which the page shows as empty). */
    private Object olderAddressList(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonArray list = new JsonArray();
        for (Address a : store(call).addressesOf(user.uid, null)) list.add(olderAddressJson(call, a));
        if (list.size() == 0) throw Reply.fail(-10005, "暂无收货地址");
        return list;
    }

    static JsonObject olderAddressJson(Call call, Address a) {
        State.School school = call.state().school(a.schoolId);
        return obj("addressId", a.id, "schoolId", a.schoolId, "schoolName", school == null ? "" : school.name,
                "buildId", String.valueOf(a.buildId), "buildName", a.buildName == null ? "" : a.buildName,
                "floorId", a.floorId == 0 ? "" : String.valueOf(a.floorId), "floorName", a.floorName == null ? "" : a.floorName,
                "address", a.detail, "name", a.addressee, "mobile", a.phone, "sex", "女".equals(a.gender) ? "0" : "1",
                "cstSex", a.gender, "isDefault", a.isDefault ? "1" : "0");
    }

    /** Adds (AddressResult) or changes (BaseBean) an address from the older form. */
    private Object olderSaveAddress(Call call, boolean update) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Store store = store(call);
        String name = call.param("name", "").trim();
        String phone = call.param("mobile", "").trim();
        if (name.isEmpty()) throw Reply.fail("名字不能为空！");
        if (!phone.matches("1\\d{10}|0\\d{2,3}-\\d{7,8}")) throw Reply.fail("该手机号无效,请输入正确手机号");
        if (call.param("address", "").trim().isEmpty()) throw Reply.fail("宿舍号不能为空！");
        synchronized (store) {
            Address a;
            if (update) {
                a = store.address(user.uid, call.need("address_id"));
                if (a == null) throw Reply.fail("地址不存在");
            } else {
                a = null;
            }
            String schoolId = update ? a.schoolId : school(call);
            String buildId = call.param("build_id", "");
            Place build = buildId.matches("\\d+") ? store.place(schoolId, Integer.parseInt(buildId)) : null;
            if (build == null || build.level != 1) throw Reply.fail("楼栋不能为空！");
            String floorId = call.param("floor_id", "");
            Place floor = floorId.matches("\\d+") ? store.place(schoolId, Integer.parseInt(floorId)) : null;
            if (floor != null && floor.parent != build.id) throw Reply.fail("楼层不属于该楼栋");
            if (a == null) a = store.newAddress(user.uid, schoolId);
            a.addressee = name;
            a.gender = "0".equals(call.param("sex")) ? "女" : "男";
            a.phone = phone;
            a.detail = call.param("address").trim();
            a.poiAddress = "";
            a.buildId = build.id;
            a.buildName = build.name;
            a.floorId = floor == null ? 0 : floor.id;
            a.floorName = floor == null ? null : floor.name;
            a.roomId = 0;
            a.roomName = null;
            if ("1".equals(call.param("is_default"))) {
                for (Address other : store.addressesOf(user.uid, schoolId)) other.isDefault = other == a;
            }
            return update ? obj("result", true, "message", "修改成功")
                    : obj("addressId", a.id, "result", true, "message", "添加成功");
        }
    }

    private Object olderDeleteAddress(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Store store = store(call);
        synchronized (store) {
            Address a = store.address(user.uid, call.need("address_id"));
            if (a == null) throw Reply.fail("地址不存在");
            store.addresses.remove(a);
            return obj("result", true, "message", "删除成功");
        }
    }

    /** The school's dorm buildings (model.address.Build), each with its number of floors. */
    private Object olderBuildings(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        List<Place> all = store(call).places.get(school(call));
        if (all != null) {
            for (Place b : all) {
                if (b.level != 1) continue;
                int floors = 0;
                for (Place f : all) if (f.parent == b.id && f.level == 2) floors++;
                list.add(obj("buildId", String.valueOf(b.id), "buildName", b.name, "floorNum", floors));
            }
        }
        return list;
    }

    /** The floors of a building (model.address.Floor). */
    private Object olderFloors(Call call) throws Reply.ApiError {
        String build = call.need("build_id");
        JsonArray list = new JsonArray();
        List<Place> all = store(call).places.get(school(call));
        if (all != null) {
            for (Place f : all) {
                if (f.level == 2 && String.valueOf(f.parent).equals(build)) list.add(obj("floorId", String.valueOf(f.id), "floorName", f.name));
            }
        }
        return list;
    }

    /** An address as ShippingAddressBean reads it, with its phone in plain (mp). */
    static JsonObject addressJson(Address a) {
        return obj("id", a.id, "addressee", a.addressee, "gender", a.gender,
                "mp", a.phone, "poiAddress", a.poiAddress, "detail", a.detail,
                "lat", a.lat, "lon", a.lon, "buildId", a.buildId, "buildName", a.buildName,
                "floorId", a.floorId, "floorName", a.floorName, "roomId", a.roomId, "roomName", a.roomName,
                "isDefault", a.isDefault ? "1" : "0", "conformMode", true);
    }

    // ------------------------------------------------------------------ paying

    /** The cashier's pay order of an unpaid order; paying it moves the order to "accepted". */
    private MoneyPart.PayOrder payOrder(Call call, Order o) throws Reply.ApiError {
        if (o.status == 9000) throw Reply.fail("订单已取消");
        if (o.paid) throw Reply.fail("订单已支付");
        final Store store = store(call);
        final Order order = o;
        return MoneyPart.of(call.state()).open(o.uid, o.id, o.amount.toPlainString(), o.shop.name + "外卖订单", () -> {
            synchronized (store) {
                order.paid = true;
                order.paidAt = System.currentTimeMillis();
                order.status = 1001;
                List<Integer> ids = store.bought.get(order.uid);
                if (ids == null) store.bought.put(order.uid, ids = new ArrayList<>());
                if (!ids.contains(order.shop.id)) ids.add(order.shop.id);
            }
        });
    }

    /** What the pay page shows of an unpaid order (address TakeoutPayBefore/<order id>). */
    private Object payForm(Call call) throws Reply.ApiError {
        Order o = store(call).order(call.requireUser().uid, call.arg(0));
        if (o == null) throw Reply.fail("订单不存在");
        payOrder(call, o);
        JsonArray goods = new JsonArray();
        for (Map.Entry<Goods, Integer> e : o.goods.entrySet()) {
            goods.add(obj("name", e.getKey().name, "buyNum", e.getValue(), "image", e.getKey().pic,
                    "gdAmount", e.getKey().price.multiply(new BigDecimal(e.getValue()))));
        }
        JsonArray ways = new JsonArray();
        ways.add(obj("payway_id", 3, "name", "微信支付", "image", call.state().fileUrl("pay_3.png"), "isRecommend", 0));
        ways.add(obj("payway_id", 5, "name", "支付宝支付", "image", call.state().fileUrl("pay_5.png"), "isRecommend", 0));
        if (store(call).schoolCard) ways.add(obj("payway_id", 20, "name", "校园卡支付", "image", call.state().fileUrl("pay_20.png"), "isRecommend", 0, "campusAuthType", 0));
        JsonObject form = obj("orderId", o.id, "amount", o.amount, "shopName", o.shop.name, "consignee", "",
                "deliveryDate", "今天", "deliveryTime", "0", "dateLineOfPayment", 15 * 60 * 1000L);
        form.add("paywayList", ways);
        form.add("goodsList", goods);
        return form;
    }

    /**
     * The pay channel's answer for the order (WeChat 3, Alipay 5, UnionPay 30) from the cashier;
     * the school card (20) pays at once with the card that zyOrderInfo names.
     */
    private Object pay(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        int payType = Integer.parseInt(call.need("payType"));
        if (payType == 20 && store(call).schoolCard) {
            call.need("zyOrderInfo");
            MoneyPart.of(call.state()).markPaid(payOrder(call, o), 20);
            return new JsonObject();
        }
        if (payType != 3 && payType != 5 && payType != 30) throw Reply.fail("不支持的支付方式");
        payOrder(call, o);
        return MoneyPart.of(call.state()).charge(o.id, payType);
    }

    /** The coupon the school drops on a user who does not hold it yet: a popup leading to the coupons (500067). */
    private Object couponDrop(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        CouponKind drop = store(call).couponDrops.get(school(call));
        if (drop == null || store(call).heldBy(user.uid).contains(drop)) return "";
        return obj("business_type", "500067", "business_jump_data", "", "icon", call.state().fileUrl("coupon_drop_" + drop.code + ".png"));
    }

    /** The coupons the platform gave the account since the home last showed them (RedPacketBean); shown once. */
    private Object unshownGifts(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Store store = store(call);
        JsonArray list = new JsonArray();
        synchronized (store) {
            List<CouponKind> gifts = store.unshownGifts.remove(user.uid);
            for (CouponKind c : gifts == null ? new ArrayList<CouponKind>() : gifts) {
                list.add(obj("couponType", "1", "amount", c.amount.toPlainString(), "couponName", c.name, "couponEndTime", c.deadline));
            }
        }
        JsonObject data = obj("redPacketStr", list.size() == 0 ? "" : list.size() + "个红包已到账");
        data.add("list", list);
        return data;
    }

    /** The weather of the school's city (WeatherBean). */
    private Object weather(Call call) throws Reply.ApiError {
        State.School school = call.state().school(school(call));
        String[] w = school == null ? null : store(call).weather.get(school.cityId);
        if (w == null) return obj("showRequired", false);
        return obj("showRequired", true, "condition", w[0], "iconUrl", call.state().fileUrl("weather_" + w[1] + ".png"));
    }

    /** The takeout home's middle ads: the school's open shops with a full reduction, each opening its shop (500071). */
    private Object homeAds(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        for (Shop s : shopsOf(call)) {
            if (!s.open || s.reduce.isEmpty()) continue;
            list.add(obj("id", String.valueOf(s.id), "show_name", s.name + " " + s.notice, "show_icon", call.state().fileUrl("ad_shop_" + s.id + ".png"),
                    "show_status", "1", "school_id", s.schoolId, "app_jump_type", "500071", "app_jump_params", "{\"key_id\":\"" + s.id + "\"}"));
        }
        return list;
    }

    /** What the pay channel took off the order's amount: the amount less what its pay order charged. */
    private Object payDiscount(Call call) throws Reply.ApiError {
        Order o = store(call).order(call.requireUser().uid, call.need("orderId"));
        if (o == null) throw Reply.fail("订单不存在");
        MoneyPart.PayOrder paid = MoneyPart.of(call.state()).order(o.id);
        return paid == null || !paid.paid ? "0" : o.amount.subtract(paid.amount).toPlainString();
    }

    /** The points a paid order earns (one a whole yuan), credited to the member (TakeoutPointTakeBean). */
    private Object orderPoints(Call call) throws Reply.ApiError {
        String uid = call.need("uid");
        if (call.state().account(uid) == null) throw Reply.fail("用户不存在");
        int score = new BigDecimal(call.need("pay_amount")).intValue();
        if (score <= 0) return obj("score", 0);
        PointsPart.Member m = PointsPart.of(call.state()).member(uid);
        synchronized (m) {
            m.gain(score, "外卖下单");
        }
        return obj("title", "获得" + score + "蟠桃", "subTitle", "蟠桃可在积分商城兑换好礼", "icon", call.state().fileUrl("points.png"), "score", score);
    }

    /** The cash-back the order earned (TakeoutLijianjinTakeBean); nothing without one. */
    private Object orderCashBack(Call call) throws Reply.ApiError {
        String[] b = bonusOf(call, ownOrder(call));
        if (b == null) return "";
        return obj("bonus", "立减金￥" + yuan(Long.parseLong(b[1])), "tips", "1".equals(b[2]) ? "已到账，可提现" : "待到账，周末到账后可提现",
                "icon", call.state().fileUrl("lijianjin.png"));
    }

    private static String[] bonusOf(Call call, Order o) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        synchronized (c) {
            for (String[] b : c.bonuses) {
                if (b[0].equals(o.id)) return b;
            }
        }
        return null;
    }

    /** The red packets a paid order may share (RedBagBean), while the platform runs them. */
    private Object shareRedPacket(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        int n = store(call).shareBonus;
        if (!o.paid || n <= 0) return "";
        return obj("showTitle", "恭喜获得" + n + "个红包", "showContent", "分享给同学，大家一起抢", "showPic", call.state().fileUrl("redbag.png"),
                "shareTitle", o.shop.name + "请你吃外卖", "shareContent", n + "个外卖红包等你来抢", "sharePic", call.state().fileUrl("redbag.png"),
                "url", call.state().fileUrl("redbag_" + o.id + ".html"), "bonusNum", n);
    }

    /** The coupon the school gives on a paid order, handed to the account once (SuccessCouponBean list). */
    private Object payGift(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        Store store = store(call);
        JsonArray list = new JsonArray();
        synchronized (store) {
            CouponKind gift = store.payGifts.get(o.shop.schoolId);
            if (o.paid && gift != null && !store.payGiftsGiven.contains(o.id)) {
                store.payGiftsGiven.add(o.id);
                store.heldBy(o.uid).add(gift);
                list.add(obj("name", gift.name, "amount", gift.amount.toPlainString(), "finished_at", gift.deadline, "is_discount", "0", "coupon_type", 1));
            }
        }
        return list;
    }

    /** The card after a paid order that earned cash-back (SuccessCardBean), leading to the cash-back page (500101). */
    private Object cashBackCard(Call call) throws Reply.ApiError {
        Order o = ownOrder(call);
        String[] b = o.paid ? bonusOf(call, o) : null;
        if (b == null) return obj("bg", "");
        return obj("card", call.state().fileUrl("card_lijianjin.png"), "bg", call.state().fileUrl("card_bg.png"), "bt", "",
                "cardTitle", "本单返立减金", "des", "￥" + yuan(Long.parseLong(b[1])) + "已存入周末立减金", "jump_type", "500101", "jump_data", "");
    }

    /** The school's takeout groups (TakeoutGroupBean list). */
    private Object groups(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        List<String[]> groups = store(call).groups.get(school(call));
        for (String[] g : groups == null ? new ArrayList<String[]>() : groups) {
            boolean wx = "1".equals(g[0]);
            list.add(obj("type", Integer.parseInt(g[0]), "name", g[1], "cover", call.state().fileUrl("group_cover.png"),
                    "wxQrcode", wx ? g[2] : "", "qqNumber", wx ? "" : g[2]));
        }
        return list;
    }

    /** The WeChat follow row, for an account with no WeChat bound (open type 1). */
    private Object wechatFollow(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        if (call.state().hasSocial(user, 1)) return obj("main_title", "");
        return obj("main_title", "关注公众号，订单动态早知道", "type", "1", "path", "pages/follow/index", "url", call.state().fileUrl("follow.html"));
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

    /** The icons of the older buy tab (BuyHomeBean): the school's home balls, each sorted by its code. */
    private Object buyIcons(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        List<Ball> balls = store(call).balls.get(school(call));
        if (balls != null) {
            for (Ball b : balls) {
                list.add(obj("title", b.title, "icon", call.state().fileUrl("ball_" + b.code + ".png"), "business_type", b.code,
                        "business_jump_data", b.data, "business_code", b.code));
            }
        }
        return list;
    }

    /** The invite-reward banner (BannerBean) while the platform runs it; else refused, and the page hides it. */
    private Object inviteReward(Call call) throws Reply.ApiError {
        String[] reward = store(call).inviteReward;
        if (reward == null) throw Reply.fail("暂无推荐有奖活动");
        return obj("type", reward[0], "data", reward[1], "title", reward[2], "imageUrl", call.state().fileUrl("invite_reward.png"));
    }

    /** The icons of the takeout home: the school's home balls that lead elsewhere than itself. */
    private Object takeoutIcons(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        List<Ball> balls = store(call).balls.get(school(call));
        if (balls != null) {
            int i = 1;
            for (Ball b : balls) {
                if ("500066".equals(b.code)) continue;
                list.add(obj("id", String.valueOf(i++), "show_name", b.title, "show_icon", call.state().fileUrl("ball_" + b.code + ".png"),
                        "show_status", "1", "school_id", school(call), "app_jump_type", b.code, "app_jump_params", b.data));
            }
        }
        return list;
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

    private static List<Shop> bySales(List<Shop> shops) {
        List<Shop> sorted = new ArrayList<>(shops);
        sorted.sort((a, b) -> b.monthSales - a.monthSales);
        return sorted;
    }

    /** 学生常吃: the school's shops that any account ordered from and paid. */
    private Object eatenShops(Call call) throws Reply.ApiError {
        List<Shop> shops = new ArrayList<>();
        synchronized (store(call)) {
            for (Shop sh : shopsOf(call)) {
                for (List<Integer> ids : store(call).bought.values()) {
                    if (ids.contains(sh.id) && !shops.contains(sh)) shops.add(sh);
                }
            }
        }
        return shopList(call, shops);
    }

    /** The shops a coupon pack is good at (its shop ids, "shops"). */
    private Object couponPackageShops(Call call) throws Reply.ApiError {
        JsonElement ids = jsonParam(call, "shops");
        List<Shop> shops = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                Shop sh = store(call).shops.get(id.getAsInt());
                if (sh != null) shops.add(sh);
            }
        }
        return shopList(call, shops);
    }

    /** A Java list page: the rows on page 1, none after. */
    static JsonObject javaList(Call call, JsonArray rows) {
        JsonObject data = obj("total", rows.size(), "pageNo", 1, "pageSize", 20, "nt", "", "pt", "");
        data.add("list", Integer.parseInt(call.param("pageNo", call.param("page", "1"))) <= 1 ? rows : new JsonArray());
        return data;
    }

    /** 本校菜品排行榜 (code 500096): the school's goods, best-selling first (HomeTakeoutShopGoodsBean). */
    private Object goodsRank(Call call) throws Reply.ApiError {
        List<Object[]> all = new ArrayList<>();
        for (Shop sh : shopsOf(call)) {
            for (Category c : sh.categories) for (Goods g : c.goods) all.add(new Object[]{sh, g});
        }
        all.sort((a, b) -> ((Goods) b[1]).monthSales - ((Goods) a[1]).monthSales);
        JsonArray rows = new JsonArray();
        for (Object[] e : all) {
            Shop sh = (Shop) e[0];
            Goods g = (Goods) e[1];
            rows.add(obj("shopId", sh.id, "shopName", sh.name, "shopUrl", sh.pic, "goodId", String.valueOf(g.id),
                    "gdName", g.name, "url", g.pic, "amount", g.price.toPlainString(),
                    "originalPrice", g.originalPrice.toPlainString(), "number", String.valueOf(g.monthSales)));
        }
        return javaList(call, rows);
    }

    /** 天天特价 (code 500098): the school's goods sold below their price (HomeHotProductBean). */
    private Object specialGoods(Call call) throws Reply.ApiError {
        JsonArray rows = new JsonArray();
        for (Shop sh : shopsOf(call)) {
            for (Category c : sh.categories) {
                for (Goods g : c.goods) {
                    if (g.price.compareTo(g.originalPrice) >= 0) continue;
                    rows.add(obj("goodsCode", String.valueOf(g.id), "goodsName", g.name, "goodsPrice", g.originalPrice.toPlainString(),
                            "activityPrice", g.price.toPlainString(), "thumbnail", g.pic, "salesNum", g.monthSales, "shopId", sh.id,
                            "shopName", sh.name, "diffPrice", g.originalPrice.subtract(g.price).toPlainString()));
                }
            }
        }
        return javaList(call, rows);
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

    /**
     * The takeout search (TakeoutShopListData): the school's shops whose name or goods hold the
     * words, each with the goods that do (all of them when the name matched).
     */
    private Object searchShops(Call call) throws Reply.ApiError {
        String key = call.param("keyword", "").trim();
        JsonArray list = new JsonArray();
        if (key.isEmpty() || !"1".equals(call.param("page", "1"))) return list;
        for (Shop shop : shopsOf(call)) {
            boolean byName = shop.name.contains(key);
            JsonArray goods = new JsonArray();
            for (Category c : shop.categories) {
                for (Goods g : c.goods) {
                    if (!byName && !g.name.contains(key)) continue;
                    String id = String.valueOf(g.id);
                    goods.add(obj("skuId", id, "gdCode", id, "gdName", g.name, "name", g.name, "thumbnail", g.pic,
                            "salePrice", g.price.toPlainString(), "originalPrice", g.originalPrice.toPlainString()));
                }
            }
            if (!byName && goods.size() == 0) continue;
            JsonObject j = shopJson(call, shop);
            if (!byName) j.add("goodsList", goods);
            list.add(j);
        }
        return list;
    }

    /** The search page's suggested words: the school's best-selling goods. */
    private Object searchTags(Call call) throws Reply.ApiError {
        List<Goods> all = new ArrayList<>();
        for (Shop shop : shopsOf(call)) {
            for (Category c : shop.categories) all.addAll(c.goods);
        }
        all.sort((a, b) -> b.monthSales - a.monthSales);
        JsonArray list = new JsonArray();
        for (Goods g : all.subList(0, Math.min(6, all.size()))) list.add(obj("keyword", g.name));
        return list;
    }

    /** The search page's 发现好店: the school's open shops, busiest first, with what they sell. */
    private Object searchFoundShops(Call call) throws Reply.ApiError {
        List<Shop> shops = filter(shopsOf(call), sh -> sh.open);
        shops.sort((a, b) -> b.monthSales - a.monthSales);
        JsonArray list = new JsonArray();
        for (Shop sh : shops) {
            list.add(obj("shopId", sh.id, "shopName", sh.name, "pic", sh.pic,
                    "typeName", sh.categories.isEmpty() ? "" : sh.categories.get(0).name));
        }
        return list;
    }

    /** Goods of a shop whose name holds the words (GoodsSearhResultBean); the page shows them from its own list by code. */
    private Object searchShopGoods(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "shopCode");
        String key = call.param("keyword", "").trim();
        JsonArray list = new JsonArray();
        for (Category c : shop.categories) {
            for (Goods g : c.goods) {
                if (key.isEmpty() || !g.name.contains(key)) continue;
                list.add(obj("id", g.id, "gdCode", String.valueOf(g.id), "gdName", g.name, "skuCode", (long) g.id));
            }
        }
        JsonObject data = new JsonObject();
        data.add("goodsResponses", list);
        return data;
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
        if (!s.groupSlots.isEmpty()) {
            JsonArray slots = new JsonArray();
            for (Map.Entry<Integer, BigDecimal> e : s.groupSlots.entrySet()) slots.add(slotJson(e.getKey(), e.getValue()));
            JsonObject group = obj("promotion_id", s.id, "promotion_name", "拼团", "promotion_type", 1);
            group.add("promotion_slot", slots);
            o.add("promotionGroup", group);
        }
        if (!s.coupons.isEmpty()) {
            State.Account viewer = call.user();
            JsonArray coupons = new JsonArray();
            for (CouponKind c : s.coupons) {
                boolean taken = viewer != null && of(call.state()).heldBy(viewer.uid).contains(c);
                coupons.add(obj("couponCode", c.code, "couponName", c.name, "couponDes", "限" + s.name + "使用",
                        "amountCondition", "满" + c.threshold.toPlainString() + "可用", "couponAmount", c.amount,
                        "status", taken ? 1 : 0, "cstType", 0));
            }
            o.add("couponAndPackageList", coupons);
        }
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

    // ------------------------------------------------------------------ cash-back

    private static final Map<State, Map<String, CashBack>> CASH_BACKS = new WeakHashMap<>();

    /** The takeout cash-back of an account (the wallet of user type 6); amounts in fen. */
    public static class CashBack {
        /** Cash-back per order: {order id, amount, 1 arrived / 0 on the way, time}. */
        public final List<String[]> bonuses = new ArrayList<>();
        public long withdrawn;
        /** Bound withdrawal accounts as UserAccountBindInfoGetBean reads them. */
        public final List<JsonObject> accounts = new ArrayList<>();
        /** Withdrawals as TakeoutBillBean reads them, newest first. */
        public final List<JsonObject> withdrawals = new ArrayList<>();

        /** An order's cash-back comes in, on the way or arrived (fen). */
        public synchronized void earn(String orderId, long amount, boolean arrived) {
            bonuses.add(0, new String[]{orderId, String.valueOf(amount), arrived ? "1" : "0", "2026-09-05 12:00"});
        }

        synchronized long sum(String arrived) {
            long sum = 0;
            for (String[] b : bonuses) {
                if (b[2].equals(arrived)) sum += Long.parseLong(b[1]);
            }
            return sum;
        }

        /** What can be withdrawn: the arrived cash-back less what was withdrawn. */
        public synchronized long balance() {
            return sum("1") - withdrawn;
        }

        synchronized JsonObject account(long bindId) {
            for (JsonObject a : accounts) {
                if (a.get("accountBindId").getAsLong() == bindId) return a;
            }
            return null;
        }
    }

    /** The cash-back of the account on this server's state. */
    public static CashBack cashBack(State state, String uid) {
        synchronized (CASH_BACKS) {
            Map<String, CashBack> all = CASH_BACKS.get(state);
            if (all == null) CASH_BACKS.put(state, all = new LinkedHashMap<>());
            CashBack c = all.get(uid);
            if (c == null) all.put(uid, c = new CashBack());
            return c;
        }
    }

    /** Whether a shared wallet call (WalletRmbBuy, WalletMyAccount, WalletAddAccount) is for the cash-back. */
    public static boolean isCashBackWallet(Call call) {
        return "6".equals(call.param("userType"));
    }

    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private Object bonusInfo(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        return obj("waitBonus", yuan(c.sum("0")), "usedBonus", yuan(c.withdrawn), "enableBonus", yuan(c.balance()),
                "title", "周末立减金", "activityRuleLink", call.state().fileUrl("lijianjin_rule.html"));
    }

    private Object bonusRecords(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        JsonArray list = new JsonArray();
        if (Integer.parseInt(call.param("pageNo", "1")) <= 1) {
            synchronized (c) {
                for (String[] b : c.bonuses) {
                    boolean arrived = "1".equals(b[2]);
                    list.add(obj("orderId", b[0], "amount", "+" + yuan(Long.parseLong(b[1])), "createdAt", b[3],
                            "statusTip", arrived ? "已到账" : "待到账", "textcolor", arrived ? 0xFF333333 : 0xFFFF6600));
                }
            }
        }
        JsonObject page = obj("title", "周末立减金明细", "total", c.bonuses.size(), "pageNo", 1, "pageSize", 20);
        page.add("list", list);
        return page;
    }

    /** The cash-back wallet as UserWalletGetBean reads it (WalletRmbBuy, user type 6). */
    public static Object cashWallet(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        return obj("wallet_type", 6, "status", 7, "withdrawable", c.balance(), "receiving", c.sum("0"), "payable", 0,
                "alertMsg", "提现将在1-3个工作日内到账<br>可提现金额为已到账的立减金");
    }

    /** The cash-back wallet's withdrawal accounts (WalletMyAccount, user type 6). */
    public static Object cashAccounts(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        JsonArray list = new JsonArray();
        synchronized (c) {
            for (JsonObject a : c.accounts) list.add(a);
        }
        return list;
    }

    /** Binds an Alipay account to the cash-back wallet (WalletAddAccount, user type 6). */
    public static Object addCashAccount(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        synchronized (c) {
            JsonObject a = obj("accountBindId", 6000L + c.accounts.size() + 1, "provider", Integer.parseInt(call.need("provider")),
                    "status", 7, "logoUrl", "");
            fillCashAccount(call, a);
            c.accounts.add(a);
        }
        return null;
    }

    private Object editCashAccount(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        synchronized (c) {
            JsonObject a = c.account(Long.parseLong(call.need("account_bind_id")));
            if (a == null) throw Reply.fail("提现账户不存在");
            fillCashAccount(call, a);
        }
        return null;
    }

    private static void fillCashAccount(Call call, JsonObject a) throws Reply.ApiError {
        String account = call.need("third_account_id");
        String phone = Crypto.decryptData(call.need("mobile_encryption"));
        if (phone == null || phone.length() != 11) throw Reply.fail("手机号码不正确");
        if (call.param("certNo_encryption") == null) throw Reply.fail("请输入身份证号");
        a.addProperty("thirdAccountId", account);
        a.addProperty("name", call.need("name"));
        a.addProperty("mobile_encryption", call.param("mobile_encryption"));
        a.addProperty("certNo_encryption", call.param("certNo_encryption"));
        String tail = account.length() > 4 ? account.substring(account.length() - 4) : account;
        a.addProperty("title", "支付宝(" + tail + ")");
    }

    /** The account and amount of a withdrawal, checked against the cash-back balance. */
    private static JsonObject cashWithdrawal(Call call, CashBack c) throws Reply.ApiError {
        long amount = Long.parseLong(call.need("amount"));
        JsonObject a = c.account(Long.parseLong(call.need("account_bind_id")));
        if (a == null) throw Reply.fail("提现账户不存在");
        if (amount <= 0) throw Reply.fail("金额必须大于0");
        if (amount > c.balance()) throw Reply.fail("可提现余额不足");
        return a;
    }

    private Object cashPrecheck(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        synchronized (c) {
            JsonObject a = cashWithdrawal(call, c);
            JsonArray items = new JsonArray();
            items.add(obj("name", "提现金额", "value", "¥" + yuan(Long.parseLong(call.need("amount"))), "colorType", 1));
            items.add(obj("name", "到账账户", "value", a.get("title").getAsString(), "colorType", 1));
            JsonObject o = obj("isShowTax", 0);
            o.add("items", items);
            return o;
        }
    }

    private Object cashWithdraw(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        synchronized (c) {
            JsonObject a = cashWithdrawal(call, c);
            long amount = Long.parseLong(call.need("amount"));
            c.withdrawn += amount;
            c.withdrawals.add(0, obj("amountStr", "-" + yuan(amount), "remark", "提现到" + a.get("title").getAsString(),
                    "withdrawTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
                    "statusStr", "<font color='#FF6600'>处理中</font>"));
        }
        return null;
    }

    /** The cash-back withdrawals (Java page). */
    private Object cashBills(Call call) throws Reply.ApiError {
        CashBack c = cashBack(call.state(), call.requireUser().uid);
        JsonArray list = new JsonArray();
        if (Integer.parseInt(call.param("pageNo", "1")) <= 1) {
            synchronized (c) {
                for (JsonObject w : c.withdrawals) list.add(w);
            }
        }
        JsonObject page = obj("total", c.withdrawals.size(), "pageNo", 1, "pageSize", 20);
        page.add("list", list);
        return page;
    }

    // ------------------------------------------------------------------ runners and tips

    /** A delivery runner ("西游侠") of a school. */
    public static class Runner {
        public final String id;
        public final String schoolId;
        public final String nickname;
        public final String intro;
        public final String tel;

        Runner(String id, String schoolId, String nickname, String intro, String tel) {
            this.id = id;
            this.schoolId = schoolId;
            this.nickname = nickname;
            this.intro = intro;
            this.tel = tel;
        }
    }

    /** A tip for the runner of a delivered order: an order of its own, paid through the cashier. */
    public static class Tip extends Order {
        public final Order forOrder;
        public final Runner runner;

        Tip(String id, Order forOrder, Runner runner, BigDecimal amount) {
            super(id, forOrder.uid, forOrder.shop, "2026-09-05 12:30");
            this.forOrder = forOrder;
            this.runner = runner;
            this.amount = amount;
        }
    }

    /** Runners, the runner of each order and the tips, per server. */
    static class Deliveries {
        final Map<String, Runner> runners = new LinkedHashMap<>();
        final Map<String, Runner> byOrder = new LinkedHashMap<>();
        final List<Tip> tips = new ArrayList<>();

        Deliveries() {
            runners.put("501", new Runner("501", "101", "飞毛腿小王", "风雨无阻，准时送达", "13700000501"));
            runners.put("502", new Runner("502", "101", "北区小李", "热饭热菜送到寝室", "13700000502"));
        }
    }

    private static final Map<State, Deliveries> DELIVERIES = new WeakHashMap<>();

    static Deliveries deliveries(State state) {
        synchronized (DELIVERIES) {
            Deliveries d = DELIVERIES.get(state);
            if (d == null) DELIVERIES.put(state, d = new Deliveries());
            return d;
        }
    }

    /** The runner (seed: "501", "502") takes the order and delivers it: the order is done. */
    public static void deliver(State state, Order order, String runnerId) {
        Deliveries d = deliveries(state);
        synchronized (d) {
            d.byOrder.put(order.id, d.runners.get(runnerId));
            order.status = 2002;
        }
    }

    /** The account's tip of that id, or null. */
    static Tip tip(State state, String uid, String id) {
        Deliveries d = deliveries(state);
        synchronized (d) {
            for (Tip t : d.tips) {
                if (t.uid.equals(uid) && t.id.equals(id)) return t;
            }
        }
        return null;
    }

    /** The paid tips of a runner, newest first. */
    public static List<Tip> paidTips(State state, String runnerId) {
        Deliveries d = deliveries(state);
        List<Tip> list = new ArrayList<>();
        synchronized (d) {
            for (Tip t : d.tips) {
                if (t.paid && t.runner.id.equals(runnerId)) list.add(0, t);
            }
        }
        return list;
    }

    /** An order's page as TakeoutOrderDetailBean reads it, with its runner, complaint and refund state. */
    private Object orderDetail(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Order o = store(call).order(user.uid, call.need("order_id"));
        if (o == null || o instanceof Tip) throw Reply.fail("订单不存在");
        JsonArray goods = new JsonArray();
        for (Map.Entry<Goods, Integer> e : o.goods.entrySet()) {
            goods.add(obj("name", e.getKey().name, "buyNum", e.getValue(), "image", e.getKey().pic,
                    "gdAmount", e.getKey().price.multiply(new BigDecimal(e.getValue())).toPlainString()));
        }
        JsonArray fees = new JsonArray();
        fees.add(obj("name", "配送费", "amount", "¥" + o.shop.deliveryFee.toPlainString()));
        JsonObject j = obj("order_id", o.id, "orderType", 1, "order_status", o.status, "orderStatusTitle", o.statusText(),
                "pay_status", o.paid ? 1 : 0, "paywayStr", o.paid ? "在线支付" : "未支付",
                "supplier_id", o.shop.id, "supplier_name", o.shop.name, "supplierUrl", o.shop.pic, "supplierTel", o.shop.tel,
                "commercialId", String.valueOf(o.shop.id), "schoolId", o.shop.schoolId, "create_time", o.createTime,
                "amount", o.amount.toPlainString(), "real_pay", o.amount.toPlainString(), "delivery_fee", o.shop.deliveryFee.toPlainString(),
                "package_fee", "0", "consignee", user.nickname, "consignee_tel", user.phone, "address", "",
                "delivery_date", "今天", "delivery_time", "0", "canContactDelivery", 0, "canEstimated", 0, "reminderButton", 0);
        j.add("goods_list", goods);
        j.add("orderFeeList", fees);
        j.add("flowList", new JsonArray());
        Complaint complaint = complaintOf(call.state(), o);
        j.addProperty("complaint", complaint != null ? 1 : o.paid ? 3 : 0);
        Refund refund = refundOf(call.state(), o);
        j.addProperty("refundStatus", refund != null ? 3 : o.paid ? 1 : 0);
        j.addProperty("showShopRefund", refund == null || refund.status == 0 || refund.status == 4 ? 0 : refund.status == 1 ? 3 : 2);
        if (complaint != null) j.addProperty("complaintId", complaint.id);
        j.addProperty("cancelLeftSeconds", cancelLeftSeconds(call.state(), o));
        if (o.cabinet != null) j.add("orderPickUpInfoBean", cabinetJson(o));
        Runner r;
        Deliveries d = deliveries(call.state());
        synchronized (d) {
            r = d.byOrder.get(o.id);
        }
        if (r != null) {
            j.addProperty("deliveryId", r.id);
            j.addProperty("deliveryNickName", r.nickname);
            j.addProperty("deliveryAvatar", call.state().fileUrl("runner_" + r.id + ".png"));
        }
        return j;
    }

    /** A tip (order type 2) for an order's runner. */
    private Object createTip(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Order o = store(call).order(user.uid, call.need("rewardOrderId"));
        Deliveries d = deliveries(call.state());
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.need("rewardAmount"));
        } catch (NumberFormatException e) {
            throw Reply.fail("请输入正确金额");
        }
        synchronized (d) {
            Runner r = o == null ? null : d.byOrder.get(o.id);
            if (r == null) throw Reply.fail("该订单没有配送员");
            if (amount.signum() <= 0 || amount.compareTo(new BigDecimal("200")) > 0) {
                return obj("status", 1, "message", "打赏金额需在0.01-200元之间");
            }
            Tip t = new Tip("TR" + (200000 + d.tips.size() + 1), o, r, amount);
            d.tips.add(t);
            return obj("status", 0, "orderId", t.id);
        }
    }

    private static JsonObject tipJson(Call call, Tip t) {
        State.Account a = call.state().account(t.uid);
        return obj("userId", t.uid, "userName", a == null ? "" : a.nickname, "avatar", call.state().fileUrl("avatar_" + t.uid + ".png"),
                "createTime", t.createTime, "rewardAmount", t.amount.toPlainString());
    }

    /** The tip page of an order: its runner, what this order gave and the runner's tips so far. */
    private Object rewardDetail(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Order o = store(call).order(user.uid, call.need("orderId"));
        Deliveries d = deliveries(call.state());
        Runner r;
        BigDecimal given = BigDecimal.ZERO;
        synchronized (d) {
            r = o == null ? null : d.byOrder.get(o.id);
            if (r == null) throw Reply.fail("该订单没有配送员");
            for (Tip t : d.tips) {
                if (t.paid && t.forOrder == o) given = given.add(t.amount);
            }
        }
        JsonArray config = new JsonArray();
        for (String a : new String[]{"2", "5", "10"}) {
            config.add(obj("type", 0, "amount", new BigDecimal(a), "url", call.state().fileUrl("tip_" + a + ".png")));
        }
        config.add(obj("type", 1, "amount", BigDecimal.ZERO, "url", call.state().fileUrl("tip_other.png")));
        JsonArray tippers = new JsonArray();
        List<Tip> paid = paidTips(call.state(), r.id);
        for (Tip t : paid) tippers.add(tipJson(call, t));
        JsonObject j = obj("deliveryId", r.id, "deliveryName", r.nickname, "deliveryAvatar", call.state().fileUrl("runner_" + r.id + ".png"),
                "deliveryEnounce", r.intro, "deliveryTel", r.tel, "deliveryRewardCounts", paid.size(), "orderRewardAmount", given);
        j.add("configList", config);
        j.add("rewardOrderList", tippers);
        return j;
    }

    /** The tips a runner received (Java page). */
    private Object rewardUsers(Call call) throws Reply.ApiError {
        call.requireUser();
        List<Tip> paid = paidTips(call.state(), call.need("deliveryId"));
        JsonArray list = new JsonArray();
        if (Integer.parseInt(call.param("pageNo", "1")) <= 1) {
            for (Tip t : paid) list.add(tipJson(call, t));
        }
        JsonObject page = obj("total", paid.size(), "pageNo", 1, "pageSize", 20);
        page.add("list", list);
        return page;
    }

    /** The runner hall of the school: its runners, their benefits and work. */
    private Object runnerHall(Call call) throws Reply.ApiError {
        String schoolId = school(call);
        JsonArray runners = new JsonArray();
        Deliveries d = deliveries(call.state());
        synchronized (d) {
            for (Runner r : d.runners.values()) {
                if (!r.schoolId.equals(schoolId)) continue;
                runners.add(obj("westManId", r.id, "nickname", r.nickname, "pic", call.state().fileUrl("runner_" + r.id + ".png"),
                        "intro", r.intro, "senderName", "收到" + paidTips(call.state(), r.id).size() + "次打赏"));
            }
        }
        if (runners.size() == 0) return new JsonObject();
        JsonObject j = obj("jump_url", call.state().fileUrl("westman_cases.html"),
                "workDesc", "课余时间为同学配送外卖，按单结算，收入可随时提现");
        j.add("westList", runners);
        return j;
    }

    // ------------------------------------------------------------------ complaints

    /** A complaint about an order: status 0 waiting, 1 taken up, 2 handled, 4 cancelled. */
    public static class Complaint {
        public final String id;
        public final Order order;
        public final int responsibleCode;
        public final String reason;
        public final String content;
        public final String tel;
        public int status;
        public String answer;
        /** The user's verdict on the handling: 0 none yet, 1 satisfied, 2 not. */
        public int feedback;

        Complaint(String id, Order order, int responsibleCode, String reason, String content, String tel) {
            this.id = id;
            this.order = order;
            this.responsibleCode = responsibleCode;
            this.reason = reason;
            this.content = content;
            this.tel = tel;
        }

        /** The platform answers the complaint: it is handled. */
        public synchronized void handle(String answer) {
            this.answer = answer;
            status = 2;
        }
    }

    private static final Map<State, List<Complaint>> COMPLAINTS = new WeakHashMap<>();

    /** The complaints on this server's state, newest first. */
    public static List<Complaint> complaints(State state) {
        synchronized (COMPLAINTS) {
            List<Complaint> list = COMPLAINTS.get(state);
            if (list == null) COMPLAINTS.put(state, list = new ArrayList<>());
            return list;
        }
    }

    private static Complaint complaintOf(State state, Order o) {
        List<Complaint> list = complaints(state);
        synchronized (list) {
            for (Complaint c : list) {
                if (c.order == o && c.status != 4) return c;
            }
        }
        return null;
    }

    private static Complaint ownComplaint(Call call, String id) throws Reply.ApiError {
        State.Account user = call.requireUser();
        List<Complaint> list = complaints(call.state());
        synchronized (list) {
            for (Complaint c : list) {
                if (c.id.equals(id) && c.order.uid.equals(user.uid)) return c;
            }
        }
        throw Reply.fail("投诉不存在");
    }

    /** Parties to complain about, each with its reasons: 1000 the shop, 2000 the runner, 3000 the platform. */
    private static final Object[][] COMPLAINT_REASONS = {
            {1000, "商家", new String[]{"餐品质量问题", "少送漏送", "商家出餐慢"}},
            {2000, "西游侠", new String[]{"配送超时", "态度恶劣", "餐品洒漏"}},
            {3000, "平台", new String[]{"优惠未生效", "其他问题"}},
    };

    private static String reasonText(int responsibleCode, int reasonCode) {
        for (Object[] p : COMPLAINT_REASONS) {
            String[] reasons = (String[]) p[2];
            if ((Integer) p[0] == responsibleCode && reasonCode >= 1 && reasonCode <= reasons.length) return reasons[reasonCode - 1];
        }
        return null;
    }

    /** What the complaint form of a paid order offers (TakeoutComplainBean). */
    private Object complainForm(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Order o = store(call).order(user.uid, call.need("orderId"));
        if (o == null || o instanceof Tip) throw Reply.fail("订单不存在");
        JsonArray parties = new JsonArray();
        for (Object[] p : COMPLAINT_REASONS) {
            JsonArray reasons = new JsonArray();
            String[] texts = (String[]) p[2];
            for (int i = 0; i < texts.length; i++) {
                reasons.add(obj("responsibleCode", p[0], "reasonCode", i + 1, "reasonDesc", texts[i], "isDefault", 0));
            }
            JsonObject party = obj("responsibleCode", p[0], "responsibleParty", p[1], "isDefault", 0);
            party.add("reasonList", reasons);
            parties.add(party);
        }
        JsonArray goods = new JsonArray();
        for (Map.Entry<Goods, Integer> e : o.goods.entrySet()) {
            goods.add(obj("goodsId", String.valueOf(e.getKey().id), "title", e.getKey().name, "picAddr", e.getKey().pic,
                    "salePrice", e.getKey().price.toPlainString(), "number", e.getValue()));
        }
        JsonObject j = obj("orderId", o.id, "schoolId", o.shop.schoolId, "commercialId", String.valueOf(o.shop.id),
                "shopName", o.shop.name, "userTel", user.phone, "isCanApplyRefund", 0);
        j.add("applyResponsibleReasonList", parties);
        j.add("goodsList", goods);
        return j;
    }

    /** Files a complaint about a paid order (one open complaint an order); its id. */
    private Object complain(Call call) throws Reply.ApiError {
        if ("1".equals(call.param("isApplyRefund", "0"))) return applyRefund(call);
        State.Account user = call.requireUser();
        Order o = store(call).order(user.uid, call.need("orderId"));
        if (o == null || o instanceof Tip) throw Reply.fail("订单不存在");
        if (!o.paid) throw Reply.fail("订单未支付，不能投诉");
        int party = Integer.parseInt(call.need("responsibleCode"));
        String reason = reasonText(party, Integer.parseInt(call.param("reasonCode", "0")));
        if (reason == null) throw Reply.fail("请选择投诉原因");
        List<Complaint> list = complaints(call.state());
        synchronized (list) {
            if (complaintOf(call.state(), o) != null) throw Reply.fail("该订单已投诉");
            Complaint c = new Complaint("CP" + (300000 + list.size() + 1), o, party, reason, call.need("complaintContent"),
                    call.param("userTel", user.phone));
            list.add(0, c);
            return c.id;
        }
    }

    private static JsonObject step(String title, int status, String message, boolean current) {
        return obj("title", title, "complaintStatus", status, "message", message, "handleDate", "2026-09-05", "selected", current ? 1 : 0);
    }

    /** A complaint's progress (TakeoutComplainDetailBean). */
    private Object complainDetail(Call call) throws Reply.ApiError {
        Complaint c = ownComplaint(call, call.need("complainId"));
        JsonArray steps = new JsonArray();
        synchronized (c) {
            steps.add(step("投诉已提交", 0, "平台将在24小时内处理", c.status == 0));
            if (c.status == 2) steps.add(step("处理完成", 2, c.answer, true));
            if (c.status == 4) steps.add(step("已取消", 4, "您已取消投诉", true));
        }
        JsonObject j = obj("orderId", c.order.id, "schoolId", c.order.shop.schoolId, "commercialId", String.valueOf(c.order.shop.id),
                "supplierShortName", c.order.shop.name, "canCancel", c.status == 0 ? 1 : 0, "responsibleCode", c.responsibleCode,
                "afterSaleType", 1, "realAmount", c.order.amount.toPlainString(), "linkmanTel", c.tel,
                "resultFeedBack", c.feedback, "compainComment", c.content, "complainReason", c.reason);
        j.add("urls", new JsonArray());
        j.add("messageList", steps);
        return j;
    }

    /** The account's complaints (Java page). */
    private Object complainList(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonArray list = new JsonArray();
        List<Complaint> all = complaints(call.state());
        synchronized (all) {
            for (Complaint c : all) {
                if (!c.order.uid.equals(user.uid)) continue;
                JsonArray goods = new JsonArray();
                for (Map.Entry<Goods, Integer> e : c.order.goods.entrySet()) {
                    goods.add(obj("name", e.getKey().name, "buyNum", e.getValue()));
                }
                JsonObject j = obj("complaintId", c.id, "supplierId", c.order.shop.id, "supplierShortName", c.order.shop.name,
                        "shopIcon", c.order.shop.pic, "date", c.order.createTime, "amount", c.order.amount, "complainStatus", c.status);
                j.add("goodsList", goods);
                list.add(j);
            }
        }
        JsonObject page = obj("total", list.size(), "pageNo", 1, "pageSize", 20);
        page.add("list", Integer.parseInt(call.param("pageNo", "1")) <= 1 ? list : new JsonArray());
        return page;
    }

    private Object cancelComplain(Call call) throws Reply.ApiError {
        if (call.need("complainId").startsWith("RF")) return cancelRefund(call);
        Complaint c = ownComplaint(call, call.need("complainId"));
        synchronized (c) {
            if (c.status != 0) throw Reply.fail("投诉已受理，不能取消");
            c.status = 4;
        }
        return "ok";
    }

    /** The user's verdict on a handled complaint, once. */
    private Object complainFeedback(Call call) throws Reply.ApiError {
        Complaint c = ownComplaint(call, call.need("complainId"));
        int verdict = Integer.parseInt(call.need("resultFeedBack"));
        synchronized (c) {
            if (c.status != 2) throw Reply.fail("投诉尚未处理完成");
            if (c.feedback != 0) throw Reply.fail("已经反馈过了");
            if (verdict != 1 && verdict != 2) throw Reply.fail("请选择是否满意");
            c.feedback = verdict;
        }
        return "ok";
    }

    // ------------------------------------------------------------------ refunds

    /**
     * A refund of a paid order, whole: status 0 waiting for the shop, 1 refunded (the shop agreed),
     * 2 refused by the shop, 3 the user accepted the refusal, 4 cancelled by the user, 5 appealed
     * to the platform, 6 appeal withdrawn.
     */
    public static class Refund {
        public final String id;
        public final Order order;
        public final String reason;
        public final String content;
        public final BigDecimal amount;
        public int status;
        public String shopNote;
        public String appeal;

        Refund(String id, Order order, String reason, String content, BigDecimal amount) {
            this.id = id;
            this.order = order;
            this.reason = reason;
            this.content = content;
            this.amount = amount;
        }

        /** The shop answers a waiting refund: agreed, the money goes back the way it was paid. */
        public synchronized void answer(boolean agree, String note) {
            if (status != 0) throw new IllegalStateException("refund " + id + " is not waiting");
            shopNote = note;
            status = agree ? 1 : 2;
        }
    }

    private static final Map<State, List<Refund>> REFUNDS = new WeakHashMap<>();

    /** The refunds on this server's state, newest first. */
    public static List<Refund> refunds(State state) {
        synchronized (REFUNDS) {
            List<Refund> list = REFUNDS.get(state);
            if (list == null) REFUNDS.put(state, list = new ArrayList<>());
            return list;
        }
    }

    /** The order's refund that is not cancelled, if any. */
    private static Refund refundOf(State state, Order o) {
        List<Refund> list = refunds(state);
        synchronized (list) {
            for (Refund r : list) {
                if (r.order == o && r.status != 4) return r;
            }
        }
        return null;
    }

    private static Refund ownRefund(Call call, String id) throws Reply.ApiError {
        State.Account user = call.requireUser();
        List<Refund> list = refunds(call.state());
        synchronized (list) {
            for (Refund r : list) {
                if (r.id.equals(id) && r.order.uid.equals(user.uid)) return r;
            }
        }
        throw Reply.fail("退款申请不存在");
    }

    /** Reasons for a refund: {responsible party, reason, text needed}. */
    private static final Object[][] REFUND_REASONS = {
            {"商家", "商家出餐太慢", 0},
            {"商家", "餐品质量问题", 1},
            {"我自己", "信息填写错误", 0},
            {"我自己", "不想要了", 0},
    };

    /** A paid order that has no refund yet. */
    private static Order refundableOrder(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Order o = store(call).order(user.uid, call.need("orderId"));
        if (o == null || o instanceof Tip) throw Reply.fail("订单不存在");
        if (!o.paid) throw Reply.fail("订单未支付，不能退款");
        if (refundOf(call.state(), o) != null) throw Reply.fail("该订单已申请过退款");
        return o;
    }

    /** What the refund form of an order offers (TakeoutRefundBean): the whole order, with reasons. */
    private Object refundForm(Call call) throws Reply.ApiError {
        Order o = refundableOrder(call);
        JsonArray goods = new JsonArray();
        for (Map.Entry<Goods, Integer> e : o.goods.entrySet()) {
            BigDecimal sum = e.getKey().price.multiply(new BigDecimal(e.getValue()));
            goods.add(obj("goodsId", String.valueOf(e.getKey().id), "title", e.getKey().name, "picAddr", e.getKey().pic,
                    "salePrice", e.getKey().price.toPlainString(), "realAmount", e.getKey().price, "cstAmount", sum, "number", e.getValue()));
        }
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < REFUND_REASONS.length; i++) {
            reasons.add(obj("reasonCode", i + 1, "responsibleParty", REFUND_REASONS[i][0], "reasonDesc", REFUND_REASONS[i][1],
                    "textNeed", REFUND_REASONS[i][2], "pictureNeed", 0));
        }
        JsonObject j = obj("amount", o.amount, "canRefundType", 1, "canRefundTypeDesc", "本单仅支持整单退款", "showTotalSelect", false);
        j.add("goodsList", goods);
        j.add("packingGoodsList", new JsonArray());
        j.add("refundApplyReasonList", reasons);
        return j;
    }

    /** Applies for the refund of a whole paid order; its id. */
    private Object applyRefund(Call call) throws Reply.ApiError {
        int code = Integer.parseInt(call.param("reasonCode", "0"));
        if (code < 1 || code > REFUND_REASONS.length) throw Reply.fail("请选择退款原因");
        String content = call.param("complaintContent", "");
        if ((Integer) REFUND_REASONS[code - 1][2] == 1 && content.isEmpty()) throw Reply.fail("请填写详细信息");
        List<Refund> list = refunds(call.state());
        synchronized (list) {
            Order o = refundableOrder(call);
            Refund r = new Refund("RF" + (400000 + list.size() + 1), o, (String) REFUND_REASONS[code - 1][1], content, o.amount);
            list.add(0, r);
            return r.id;
        }
    }

    /** A refund's progress (TakeoutRefundDetailBean), by its order. */
    private Object refundDetail(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Order o = store(call).order(user.uid, call.need("orderId"));
        Refund r = o == null ? null : refundOf(call.state(), o);
        if (r == null) throw Reply.fail("该订单没有退款申请");
        JsonArray steps = new JsonArray();
        JsonArray goods = new JsonArray();
        synchronized (r) {
            int s = r.status;
            steps.add(step("退款申请已提交", 0, r.reason, s == 0));
            if (s == 0) steps.add(step("等待商家处理", 0, "商家24小时内未处理将自动退款", false));
            if (s == 1) steps.add(step("商家已同意退款", 1, "¥" + r.amount.toPlainString() + " 将原路返回", true));
            if (s >= 2) steps.add(step("商家拒绝退款", 2, r.shopNote, s == 2));
            if (s == 3) steps.add(step("退款关闭", 3, "您已接受商家的处理结果", true));
            if (s >= 5) steps.add(step("申诉已提交", 5, r.appeal, s == 5));
            if (s == 6) steps.add(step("退款关闭", 6, "您已撤销申诉", true));
            for (Map.Entry<Goods, Integer> e : r.order.goods.entrySet()) {
                goods.add(obj("goodsId", String.valueOf(e.getKey().id), "title", e.getKey().name, "picAddr", e.getKey().pic,
                        "realAmount", e.getKey().price, "number", e.getValue()));
            }
            JsonObject j = obj("orderId", r.order.id, "shopName", r.order.shop.name, "complaintId", r.id, "refundDesc", r.reason,
                    "refundAmount", r.amount.toPlainString(), "realrefundAmount", s == 1 ? r.amount.toPlainString() : "0",
                    "isCanCancel", s == 0 ? 1 : 0, "showAccept", s == 2 ? 1 : 0, "showResult", s == 1 || s == 3 || s == 6 ? 1 : 0,
                    "showAppealStaus", s == 2 ? 1 : s == 5 ? 2 : 0);
            j.add("goodsList", goods);
            j.add("messageList", steps);
            return j;
        }
    }

    private Object cancelRefund(Call call) throws Reply.ApiError {
        Refund r = ownRefund(call, call.need("complainId"));
        synchronized (r) {
            if (r.status != 0) throw Reply.fail("商家已处理，不能撤销");
            r.status = 4;
        }
        return "ok";
    }

    /** The user accepts the shop's refusal: the refund is closed. */
    private Object acceptRefund(Call call) throws Reply.ApiError {
        Refund r = ownRefund(call, call.need("complaintId"));
        synchronized (r) {
            if (r.status != 2) throw Reply.fail("商家尚未拒绝退款");
            r.status = 3;
        }
        return "ok";
    }

    /** appealStatus 1 appeals a refusal to the platform (once); 2 withdraws the appeal. */
    private Object appeal(Call call) throws Reply.ApiError {
        Refund r = ownRefund(call, call.need("complaintId"));
        String action = call.need("appealStatus");
        synchronized (r) {
            if ("1".equals(action)) {
                if (r.status != 2) throw Reply.fail("当前不能申诉");
                String content = call.param("appealContent", "");
                if (content.trim().isEmpty()) throw Reply.fail("请填写申诉理由");
                r.appeal = content;
                r.status = 5;
            } else {
                if (r.status != 5) throw Reply.fail("没有可撤销的申诉");
                r.status = 6;
            }
        }
        return "ok";
    }

    // ------------------------------------------------------------------ shop gifts and rankings

    private static final Map<State, List<Gift>> GIFTS = new WeakHashMap<>();

    /** A gift a shop gave an account; one to be sent waits for the account's address. */
    public static class Gift {
        public final int id;
        public final String uid;
        public final int shopId;
        public final String award;
        /** 0 nothing to send, 1 waits for the address, 2 address given. */
        public int status;
        public String name = "", phone = "", detail = "";

        Gift(int id, String uid, int shopId, String award, boolean sent) {
            this.id = id;
            this.uid = uid;
            this.shopId = shopId;
            this.award = award;
            this.status = sent ? 1 : 0;
        }
    }

    /** The gifts of all accounts on this server's state, newest first. */
    public static List<Gift> gifts(State state) {
        synchronized (GIFTS) {
            List<Gift> all = GIFTS.get(state);
            if (all == null) GIFTS.put(state, all = new ArrayList<>());
            return all;
        }
    }

    /** The shop gives the account a gift; one that is sent waits for an address. */
    public static Gift give(State state, String uid, int shopId, String award, boolean sent) {
        List<Gift> all = gifts(state);
        synchronized (all) {
            Gift g = new Gift(7000 + all.size() + 1, uid, shopId, award, sent);
            all.add(0, g);
            return g;
        }
    }

    /** The account's gifts from the shop (ShopGiftRecordBean, a PHP list). */
    private Object giftList(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Shop shop = shopOf(call, "shop_id");
        JsonArray list = new JsonArray();
        List<Gift> all = gifts(call.state());
        synchronized (all) {
            for (Gift g : all) {
                if (!g.uid.equals(user.uid) || g.shopId != shop.id) continue;
                list.add(obj("id", g.id, "awardName", g.award, "createAt", "2026-09-05 12:00", "status", g.status,
                        "msg", g.status == 1 ? "请填写收件地址，商家将寄出礼品" : g.status == 2 ? "商家将寄往填写的地址" : "已发放到账户",
                        "name", g.name, "phone", g.phone, "detail", g.detail));
            }
        }
        return list;
    }

    /** Gives the address a gift is sent to, once. */
    private Object giftAddress(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        String id = call.need("lottery_id");
        List<Gift> all = gifts(call.state());
        synchronized (all) {
            for (Gift g : all) {
                if (!String.valueOf(g.id).equals(id) || !g.uid.equals(user.uid)) continue;
                if (g.status != 1) throw Reply.fail(g.status == 2 ? "收件地址已填写" : "该奖品无需寄送");
                String phone = call.need("phone");
                g.name = call.need("name");
                g.phone = phone;
                g.detail = call.need("detail");
                g.status = 2;
                return "";
            }
        }
        throw Reply.fail("奖品不存在");
    }

    /** The shop's customers: by money spent there (true) or by paid orders (false); a Java page. */
    private Object rank(Call call, boolean byMoney) throws Reply.ApiError {
        Shop shop = shopOf(call, "shopId");
        Map<String, BigDecimal> score = new LinkedHashMap<>();
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                if (o.shop != shop || !o.paid) continue;
                BigDecimal add = byMoney ? o.amount : BigDecimal.ONE;
                score.merge(o.uid, add, BigDecimal::add);
            }
        }
        List<String> uids = new ArrayList<>(score.keySet());
        uids.sort((a, b) -> score.get(b).compareTo(score.get(a)));
        JsonArray list = new JsonArray();
        int page = Integer.parseInt(call.param("pageNo", "1"));
        for (int i = (page - 1) * 30; i < Math.min(uids.size(), page * 30); i++) {
            State.Account a = call.state().account(uids.get(i));
            list.add(obj("userId", a.uid, "username", a.nickname, "avatar", a.avatar, "gender", a.gender,
                    "level", "", "levelPic", "", "shopId", String.valueOf(shop.id)));
        }
        JsonObject o = obj("total", uids.size(), "pageNo", page, "pageSize", 30);
        o.add("list", list);
        return o;
    }

    /** Who ordered at the shop lately, newest first, each once (TakeoutPersonPhpBean in a Java page). */
    private Object recentPersons(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "shop_id");
        List<String> uids = new ArrayList<>();
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                if (o.shop == shop && !uids.contains(o.uid)) uids.add(o.uid);
            }
        }
        JsonArray list = new JsonArray();
        for (String uid : uids) {
            State.Account a = call.state().account(uid);
            list.add(obj("uid", a.uid, "nickname", a.nickname, "gender", a.gender, "avatar", a.avatar));
        }
        JsonObject o = obj("total", uids.size(), "pageNo", 1, "pageSize", uids.size());
        o.add("list", list);
        return o;
    }

    /** The shop's regulars (老客榜): accounts with two paid orders there or more, most orders first (TakeoutPersonPhpBean). */
    private Object regulars(Call call) throws Reply.ApiError {
        Shop shop = shopOf(call, "shop_id");
        Map<String, Integer> orders = new LinkedHashMap<>();
        synchronized (store(call)) {
            for (Order o : store(call).orders) {
                if (o.shop == shop && o.paid) orders.merge(o.uid, 1, Integer::sum);
            }
        }
        List<String> uids = new ArrayList<>();
        for (Map.Entry<String, Integer> e : orders.entrySet()) {
            if (e.getValue() >= 2) uids.add(e.getKey());
        }
        uids.sort((a, b) -> orders.get(b) - orders.get(a));
        JsonArray list = new JsonArray();
        for (String uid : uids) {
            State.Account a = call.state().account(uid);
            list.add(obj("uid", a.uid, "nickname", a.nickname, "gender", a.gender, "avatar", a.avatar));
        }
        JsonObject o = obj("total", uids.size(), "pageNo", 1, "pageSize", uids.size());
        o.add("list", list);
        return o;
    }

    /** Who liked a review (TakeoutPersonZanBean), in the order they liked it. */
    private Object reviewLikers(Call call) throws Reply.ApiError {
        Review r = review(call, call.need("id"));
        JsonArray list = new JsonArray();
        synchronized (store(call)) {
            for (String uid : r.likes) {
                State.Account a = call.state().account(uid);
                list.add(obj("userId", uid, "username", a == null ? "" : a.nickname, "avatar", a == null ? "" : a.avatar,
                        "gender", a == null ? "" : a.gender, "level", "", "levelPic", "", "estimateInfoId", r.id, "zanTime", ""));
            }
        }
        JsonObject o = obj("total", list.size(), "pageNo", 1, "pageSize", list.size());
        o.add("list", list);
        return o;
    }
}
