// Stand-in for the app's backend: friends, classes and IM (see StandInServer, ImSocketServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The messages tab's notices (TakeoutMessageList, TakeoutMessageToRead: per user, marked read);
 * the gift hall's groups of gifts (ImGift); the user's friends, those who follow him and whom he
 * follows (UcFriendsList), and users to suggest (UcStars), from ProfilePart's follows.
 * Campus identity and the class directory: the guide's school (near the user), colleges, degrees
 * and years, joining a year's organisation; the user's organisations, an organisation's line,
 * children and members.
 * Phone contacts: the numbers a device sends (FriendUploadContacts, their version in
 * FriendContactsMatchedStatus), the accounts among them (FriendContactsMatchedList), invitations
 * (UcInviteContactsFriends).
 * IM: the socket address (ImServer), sending (SendMsg) and revoking (RevokeMsg) messages, the
 * user's mailbox of messages to sync (OfflineMailBoxMsg) and users' names and avatars (UserBrief).
 * IM calls carry the user's IM token ("Authorization: tk=...") and answer {err, msg, data}.
 * A message is kept and pushed at once to the socket of every other user of its dialog: the two
 * users a single-chat dialog id names ("0_&lt;buss&gt;_&lt;uid&gt;_&lt;uid&gt;"), or a group's members.
 * A group's details: muting (DialogDisturb), leaving (OutOfGroupChat), handing on its admin
 * (NewAdmin), adding members, reports and events. New friends (NewFriends), the friend searches,
 * the org page's 更多 menu (leaving, QR cards, share link, the year's group chat), a user's and a
 * club's QR card, the guide's class step. Entering the group chat of a year, a class or a club of
 * CommunityPart (EnterChat; a year's or a club's chat is made when first asked for: clubGroup). People the
 * user may know: classmates and schoolmates (NewClassmates), with those whom the users he follows
 * follow (BbsMayKnowUser), and for one not logged in the users of his school
 * (NoLoginFriendRecommended). Gifts: packages sent in a dialog (GiftPreCreate, ImGiftCreateGift; bought
 * gifts paid through ImGiftPayParam), opened by a receiver (ImGiffCheckOpen, ImGiftOpen, ImGiftDetail)
 * into his gift pack (MyGift); the records of those sent and received; a held coupon gift
 * exchanged (PrecheckGift, ExchangeGiftCreate, ExchangeGiftList); a held goods gift exchanged for
 * delivery to the user's address (PrecheckGift, GiftPreview, GiftCreate; freight is waived), as a
 * supermarket order paid by the gift (ShoppingPart.giftOrder).
 */
public class FriendsPart implements Part {
    private static final Map<State, FriendsState> STATES = Collections.synchronizedMap(new WeakHashMap<State, FriendsState>());

    /** What the part keeps, one per stand-in. */
    public static class FriendsState {
        final Map<String, String> imTokens = new LinkedHashMap<>();
        final List<Message> messages = new ArrayList<>();
        final List<Notice> notices = new ArrayList<>();
        /** The organisations (a college, or a college's year of one degree) each user joined. */
        final Map<String, List<String>> joined = new LinkedHashMap<>();
        /** Requests to join an organisation, handled by its first member. */
        final List<Apply> applies = new ArrayList<>();
        /** Group chats by dialog id. */
        final Map<String, Group> groups = new LinkedHashMap<>();
        /** The classes made under years: class organisation id to its group chat's dialog id. */
        final Map<String, String> classes = new LinkedHashMap<>();
        /** The group chats of CommunityPart's clubs: club organisation id to dialog id. */
        final Map<Long, String> clubGroups = new LinkedHashMap<>();
        /** The group chats of years: year organisation id to dialog id. */
        final Map<String, String> yearGroups = new LinkedHashMap<>();
        /** The years added to colleges ("<college>_<degree>_<year>") before anyone joined them. */
        final List<String> years = new ArrayList<>();
        /** The keys of organisations' QR codes: key to {organisation, the member who shows it}. */
        final Map<String, String[]> qrKeys = new LinkedHashMap<>();
        /** The phone numbers of a user's contacts as his device last sent them ("uid device"). */
        final Map<String, List<String>> contacts = new LinkedHashMap<>();
        /** Reports of group chats: "reporter did reason" (reason 1 to 5 as the report page lists them). */
        public final List<String> reports = new ArrayList<>();
        /** The numbers each user invited to the app. */
        final Map<String, List<String>> invited = new LinkedHashMap<>();
        /** The dialogs each user muted ("uid did"): no notification for their messages. */
        final java.util.Set<String> noDisturb = new java.util.LinkedHashSet<>();
        /** The gift packages sent in dialogs, oldest first. */
        public final List<GiftPackage> packages = new ArrayList<>();
        /** The gifts each user holds (我的礼物包): uid to gift id to count. */
        final Map<String, Map<String, Integer>> held = new LinkedHashMap<>();
        /** The exchanges each user made of held gifts: {gift id, count, time}. */
        final Map<String, List<String[]>> exchanges = new LinkedHashMap<>();
        /** The previews of goods exchanges, by token: {uid, gift id, count}. */
        final Map<String, String[]> exchangePreviews = new LinkedHashMap<>();
        long nextMsgId = 1000;
        volatile ImSocketServer socket;

        /** The IM token of the account (made once), which its UserBean3 context carries. */
        public synchronized String imToken(State.Account a) {
            for (Map.Entry<String, String> e : imTokens.entrySet()) {
                if (e.getValue().equals(a.uid)) return e.getKey();
            }
            String token = "im" + Long.toHexString(Double.doubleToLongBits(Math.random())) + a.uid;
            imTokens.put(token, a.uid);
            return token;
        }

        synchronized String uidOfImToken(String token) {
            return token == null ? null : imTokens.get(token);
        }

        /** The messages of the dialog, oldest first. */
        public synchronized List<Message> messages(String did) {
            List<Message> out = new ArrayList<>();
            for (Message m : messages) {
                if (m.did.equals(did)) out.add(m);
            }
            return out;
        }

        public synchronized Group group(String did) {
            return groups.get(did);
        }

        /** The group chats that the user is in. */
        public synchronized List<Group> groupsOf(String uid) {
            List<Group> out = new ArrayList<>();
            for (Group g : groups.values()) if (g.members.contains(uid)) out.add(g);
            return out;
        }

        /** The organisations the user joined, in the order he joined them. */
        public synchronized List<String> joined(String uid) {
            List<String> orgs = joined.get(uid);
            return orgs == null ? new ArrayList<String>() : new ArrayList<>(orgs);
        }

        /** Whether the user muted the dialog (do-not-disturb). */
        public synchronized boolean muted(String uid, String did) {
            return noDisturb.contains(uid + " " + did);
        }

        /** Whether the user has a logged-in IM socket. */
        public boolean isOnline(String uid) {
            ImSocketServer s = socket;
            return s != null && s.isOnline(uid);
        }
    }

    /** A group chat: its dialog id, name, owner and members (the owner first). */
    public static class Group {
        public final String did;
        public String name;
        /** The group's admin; he hands the role to another member before he may leave. */
        public String owner;
        public final List<String> members = new ArrayList<>();
        /** What the group's QR code carries besides its dialog id; one who holds it may join. */
        public final String key;

        Group(String did, String name, String owner) {
            this.did = did;
            this.name = name;
            this.owner = owner;
            this.key = Long.toHexString(Double.doubleToLongBits(Math.random()));
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("did", did);
            o.addProperty("name", name);
            o.addProperty("admin", owner);
            o.addProperty("mem_ct", members.size());
            o.addProperty("chat_type", 1);
            o.addProperty("buss_type", "104");
            JsonArray list = new JsonArray();
            for (String uid : members) list.add(uid);
            o.add("members", list);
            return o;
        }
    }

    /** A request to join an organisation: status 0 waiting, 1 passed, 2 refused (with reason). */
    public static class Apply {
        public final String id;
        public final String uid;
        public final String org;
        public final String admin;
        public int status;
        public String reason;

        Apply(String id, String uid, String org, String admin) {
            this.id = id;
            this.uid = uid;
            this.org = org;
            this.admin = admin;
        }
    }

    /** A notice of the messages tab (order and service news) to one user; status 1 once read. */
    public static class Notice {
        public final long id;
        public final String uid;
        public final String title;
        public final String message;
        public final String createTime;
        /** Where a tap leads (the app's jump code), or null. */
        public String jumpType;
        public int status;

        Notice(long id, String uid, String title, String message, String createTime) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.message = message;
            this.createTime = createTime;
        }
    }

    /**
     * The gift hall's seed: groups of gifts (name, price in cents, as GiftBean reads it; category:
     * 1 a coupon exchanged in the gift pack, 2 goods exchanged for delivery).
     */
    private static final String[][][] GIFT_HALL = {
            {{"热门礼物"}, {"鲜花", "100", "2"}, {"奶茶", "1200", "1"}, {"蛋糕", "3000", "2"}},
            {{"学习用品"}, {"笔记本", "800", "2"}, {"钢笔", "2000", "2"}},
    };

    /**
     * A gift package sent in a dialog by its sponsor: the gifts (hall id to count), bought ones to
     * be paid before it is sent (its message posted), and who opened it (one receiver takes all).
     */
    public static class GiftPackage {
        public final String id;
        public final String sponsor;
        public final String did;
        public final int chatType;
        public final String remark;
        public final Map<String, Integer> gifts;
        /** The part that is bought, in cents (0: all from the sponsor's gift pack). */
        public final int fee;
        public boolean sent;
        public String openedBy;
        final long createdAt = System.currentTimeMillis();
        long openedAt;

        GiftPackage(String id, String sponsor, String did, int chatType, String remark, Map<String, Integer> gifts, int fee) {
            this.id = id;
            this.sponsor = sponsor;
            this.did = did;
            this.chatType = chatType;
            this.remark = remark;
            this.gifts = gifts;
            this.fee = fee;
        }
    }

    /** A message as kept: its dialog, sender, types, JSON body and server time. */
    public static class Message {
        public final long id;
        public final String did;
        public final String from;
        public final int chatType;
        public final int cType;
        public final String bussType;
        public final String body;
        public final String cMsgId;
        public final long cTime;
        public boolean revoked;

        Message(long id, String did, String from, int chatType, int cType, String bussType, String body,
                String cMsgId, long cTime) {
            this.id = id;
            this.did = did;
            this.from = from;
            this.chatType = chatType;
            this.cType = cType;
            this.bussType = bussType;
            this.body = body;
            this.cMsgId = cMsgId;
            this.cTime = cTime;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("did", did);
            o.addProperty("msg_id", String.valueOf(id));
            o.addProperty("from", from);
            o.addProperty("chat_type", chatType);
            o.addProperty("c_type", cType);
            o.addProperty("buss_type", bussType);
            o.addProperty("body", body);
            o.addProperty("c_time", String.valueOf(cTime));
            if (cMsgId != null) o.addProperty("c_msg_id", cMsgId);
            return o;
        }
    }

    public static FriendsState of(State state) {
        synchronized (STATES) {
            FriendsState s = STATES.get(state);
            if (s == null) {
                s = new FriendsState();
                STATES.put(state, s);
            }
            return s;
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/ImServer", this::imServer)
                .on("/SendMsg", this::sendMsg)
                .on("/RevokeMsg", this::revokeMsg)
                .on("/OfflineMailBoxMsg", this::mailbox)
                .on("/UserBrief", this::userBrief)
                .on("/TakeoutMessageList", this::notices)
                .on("/TakeoutMessageToRead", this::noticeRead)
                .on("/ImGift", this::giftHall)
                .on("/MyGift", this::heldGifts)
                .on("/LotteryList", this::heldCards)
                .on("/UcFriendsList", this::friends)
                .on("/UcStars", this::stars)
                .on("/FriendGuideHint", call -> hint("加入班级，找到同学"))
                .on("/FriendLocationSchollList", this::nearSchools)
                .on("/FriendSchollList", this::searchSchools)
                .on("/FriendSchoolChangeEnable", this::schoolChangeEnable)
                .on("/SchoolLogo", this::schoolLogo)
                .on("/SetNewSchool", this::setNewSchool)
                .on("/FriendCollegeList", call -> options(COLLEGES, school(call, call.need("school_id")).id + "_"))
                .on("/FriendDegreeList", call -> options(DEGREES, ""))
                .on("/FriendUserYearList", this::years)
                .on("/FriendGradeOrgId", this::gradeOrgId)
                .on("/FriendJoinOrg", this::joinOrg)
                .on("/FriendClassList", this::classesOfYear)
                .on("/FriendEntitiyInfo", this::entityInfo)
                .on("/FriendJoinOrgList", this::joinedOrgs)
                .on("/FriendLastQuit", this::lastQuit)
                .on("/FriendOrgLevelList", this::orgLevels)
                .on("/FriendChildOrgList", this::childOrgs)
                .on("/FriendUserMoreOptionList", this::moreOptions)
                .on("/FriendApplyQuitOrg", this::quitHint)
                .on("/FriendConfirmQuitOrg", this::quitOrg)
                .on("/FriendShareOrgH5", this::shareOrg)
                .on("/FreindOrgQrCode", this::orgQrCode)
                .on("/FreindUserQrCode", this::userQrCode)
                .on("/FreindSheTuanQrCode", this::clubQrCode)
                .on("/FriendOrgInnerSearch", this::orgInnerSearch)
                .on("/groupJuBao", this::reportGroup)
                .on("/GroupActivity", this::groupActivities)
                .on("/FriendOrgUsers", this::orgUsers)
                .on("/FreindApplyJoinClass", call -> applyToJoin(call.state(), call.requireUser().uid, call.need("org_id")).id)
                .on("/FriendApplyJoinClassInfo", this::applyInfo)
                .on("/FriendApplyJoinClassYes", call -> decide(call, 1))
                .on("/FriendApplyJoinClassNo", call -> decide(call, 2))
                .on("/FreindGradeHint", call -> org(call.state(), call.need("org_id")))
                .on("/FreindCreateClass", this::createClass)
                .on("/FreindCreateNianji", this::createYear)
                .on("/FreindOrgScanQrCode", this::scannedOrg)
                .on("/FreindScanQrCodeJoin", this::joinScannedOrg)
                .on("/GroupInfoDetail", this::groupInfo)
                .on("/GroupInfo", this::groupInfo)
                .on("/DialogList", this::groupList)
                .on("/SyncConfig", this::syncConfig)
                .on("/ImFolderConfig", this::folderConfig)
                .on("/changeGroupName", this::renameGroup)
                .on("/kitoutGroupMember", this::removeMembers)
                .on("/ImCreateGroupUrl", this::createGroupChat)
                .on("/ImGroupDialogInfo", this::joinInfo)
                .on("/checkImGroupDialogJoin", call -> String.valueOf(joinable(call).members.contains(call.requireUser().uid)))
                .on("/ImJoinGroupDialog", this::joinGroup)
                .on("/FriendContactsMatchedStatus", this::contactsVersion)
                .on("/FriendUploadContacts", this::uploadContacts)
                .on("/FriendContactsMatchedList", this::matchedContacts)
                .on("/UcInviteContactsFriends", this::inviteContact)
                .on("/DialogDisturb", this::disturb)
                .on("/OutOfGroupChat", this::leaveGroup)
                .on("/NewAdmin", this::newAdmin)
                .on("/ImGroupAddMembersUrl", this::addMembers)
                .on("/UserInfo", this::userInfo)
                .on("/NewFriends", this::newFriends)
                .on("/FriendHadJoinOrg", this::hadJoinOrg)
                .on("/FriendSearch", this::schoolSearch)
                .on("/UcFriendWholeSearch", this::wholeSearch)
                .on("/UcFriendsSearchList", this::friendSearch)
                .on("/ReceiveGiftInSummary", this::giftSummary)
                .on("/SendGiftSummary", this::giftSummary)
                .on("/ReceiveGiftInDetail", this::giftPackages)
                .on("/SendGiftDetail", this::giftPackages)
                .on("/ExchangeGiftList", this::exchangedGifts)
                .on("/GiftPreCreate", this::giftPreCreate)
                .on("/ImGiftCreateGift", this::giftCreate)
                .on("/ImGiftPayParam", this::giftPay)
                .on("/ImGiffCheckOpen", call -> openable(call, giftPackage(call)))
                .on("/ImGiftOpen", this::giftOpen)
                .on("/ImGiftDetail", this::giftDetail)
                .on("/PrecheckGift", this::precheckExchange)
                .on("/ExchangeGiftCreate", this::exchangeGift)
                .on("/GiftPreview", this::previewGoodsExchange)
                .on("/GiftCreate", this::createGoodsExchange)
                .on("/EnterChat", this::enterChat)
                .on("/NewClassmates", this::newClassmates)
                .on("/NoLoginFriendRecommended", this::guestRecommended)
                .on("/BbsMayKnowUser", this::mayKnow);
    }

    /**
     * The map search that the chat's location picker asks (TencentSearch): a point's places are
     * this server's schools within the asked radius (1 km when none is asked), nearest first, each
     * with its city and district as address; with none near, the point has no address. A search
     * around a point answers those whose name holds the keyword, page by page.
     */
    static void answerMapSearch(final State state) {
        TencentSearch.setProvider(new TencentSearch.Provider() {
            @Override
            public SearchResultObject search(SearchParam param) {
                SearchResultObject page = new SearchResultObject();
                List<Poi> found = new ArrayList<>();
                if (param.getBoundary() instanceof SearchParam.Nearby) {
                    SearchParam.Nearby near = (SearchParam.Nearby) param.getBoundary();
                    for (Poi poi : places(near.point, near.radius)) {
                        if (param.getKeyword() == null || poi.title.contains(param.getKeyword())) found.add(poi);
                    }
                }
                int from = Math.max(0, param.getPageIndex() - 1) * param.getPageSize();
                for (Poi poi : found.subList(Math.min(from, found.size()), Math.min(from + param.getPageSize(), found.size()))) {
                    SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
                    data.id = poi.id;
                    data.title = poi.title;
                    data.address = poi.address;
                    data.latLng = poi.latLng;
                    page.data.add(data);
                }
                return page;
            }

            @Override
            public Geo2AddressResultObject geo2address(Geo2AddressParam param) {
                int radius = param.getPoiOptions() == null || param.getPoiOptions().getRadius() <= 0
                        ? 1000 : param.getPoiOptions().getRadius();
                Geo2AddressResultObject answer = new Geo2AddressResultObject();
                List<Poi> near = places(param.getLocation(), radius);
                if (near.isEmpty()) return answer;
                answer.result = new Geo2AddressResultObject.ReverseAddressResult();
                answer.result.pois.addAll(near);
                answer.result.address = near.get(0).address;
                return answer;
            }

            /** The schools within radius metres of the point, nearest first. */
            private List<Poi> places(final LatLng at, int radius) {
                List<State.School> near = new ArrayList<>();
                for (State.School s : state.schools()) {
                    if (metres(at, s.lat, s.lon) <= radius) near.add(s);
                }
                near.sort((a, b) -> Double.compare(metres(at, a.lat, a.lon), metres(at, b.lat, b.lon)));
                List<Poi> pois = new ArrayList<>();
                for (State.School s : near) {
                    Poi poi = new Poi();
                    poi.id = s.id;
                    poi.title = s.name;
                    poi.latLng = new LatLng(s.lat, s.lon);
                    poi.address = s.district;
                    for (State.City c : state.cities()) {
                        if (c.id.equals(s.cityId)) poi.address = c.name + "市" + s.district;
                    }
                    poi._distance = (float) metres(at, s.lat, s.lon);
                    pois.add(poi);
                }
                return pois;
            }

            @Override
            public SuggestionResultObject suggestion(SuggestionParam param) {
                return new SuggestionResultObject();
            }
        });
    }

    /** The distance in metres between two points on the earth. */
    static double metres(LatLng a, double lat, double lon) {
        double dLat = Math.toRadians(lat - a.latitude);
        double dLon = Math.toRadians(lon - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ----- envelopes

    /** The IM backend's answer: {"err":0,"msg":"ok","data":...}. */
    static Reply.Raw imOk(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("err", 0);
        o.addProperty("msg", "ok");
        o.add("data", data == null ? new JsonObject() : data);
        return Reply.rawJson(o);
    }

    static Reply.Raw imError(int err, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err", err);
        o.addProperty("msg", msg);
        return Reply.rawJson(o);
    }

    /** The user of the call's IM token, or null. */
    static String imUser(Call call) {
        return of(call.state()).uidOfImToken(call.token());
    }

    // ----- IM

    private Object imServer(Call call) throws Reply.ApiError {
        if (imUser(call) == null) throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
        ImSocketServer socket = of(call.state()).socket;
        JsonArray list = new JsonArray();
        if (socket != null) list.add(socket.address());
        return list;
    }

    private Object sendMsg(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        JsonElement body = call.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return imError(1, "消息为空");
        }
        JsonArray results = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            try {
                Message m = send(call.state(), uid, str(in, "did"), in.get("chat_type").getAsInt(),
                        in.get("c_type").getAsInt(), str(in, "buss_type"), str(in, "body"), str(in, "c_msg_id"));
                out.addProperty("code", 0);
                out.addProperty("did", m.did);
                out.addProperty("msg_id", String.valueOf(m.id));
                out.addProperty("c_time", String.valueOf(m.cTime));
            } catch (Reply.ApiError err) {
                out.addProperty("code", err.code);
                out.addProperty("did", str(in, "did"));
            }
            results.add(out);
        }
        return imOk(results);
    }

    /**
     * Keeps a message from the user and pushes it to the other users of its dialog (tests send the
     * other user's side through here as the app's SendMsg does).
     */
    public static Message send(State state, String from, String did, int chatType, int cType, String bussType,
                               String body, String cMsgId) throws Reply.ApiError {
        List<String> members = members(state, did, chatType);
        if (!members.contains(from)) throw Reply.fail(2, "不在此会话中");
        FriendsState s = of(state);
        Message m;
        synchronized (s) {
            m = new Message(s.nextMsgId++, did, from, chatType, cType, bussType == null ? "104" : bussType, body,
                    cMsgId, Math.max(System.currentTimeMillis(), s.messages.isEmpty() ? 0 : s.messages.get(s.messages.size() - 1).cTime + 1));
            s.messages.add(m);
        }
        ImSocketServer socket = s.socket;
        if (socket != null) {
            String json = Reply.GSON.toJson(m.json());
            for (String uid : members) {
                if (!uid.equals(from)) socket.push(uid, json);
            }
        }
        return m;
    }

    /** The users of a dialog: the two users its id names, or the group's members. */
    static List<String> members(State state, String did, int chatType) throws Reply.ApiError {
        List<String> out = new ArrayList<>();
        if (did == null) throw Reply.fail(2, "会话不存在");
        if (chatType == 0) {
            String[] parts = did.split("_");
            if (parts.length != 4 || state.account(parts[2]) == null || state.account(parts[3]) == null) {
                throw Reply.fail(2, "会话不存在");
            }
            out.add(parts[2]);
            out.add(parts[3]);
            return out;
        }
        Group g = chatType == 1 ? of(state).group(did) : null;
        if (g == null) throw Reply.fail(2, "会话不存在");
        synchronized (of(state)) {
            out.addAll(g.members);
        }
        return out;
    }

    /** A group chat of the owner and the other users, named name; returns its dialog id. */
    public static String createGroup(State state, String owner, String name, String... others) {
        FriendsState s = of(state);
        synchronized (s) {
            Group g = new Group("1_104_g" + s.nextMsgId++, name, owner);
            g.members.add(owner);
            for (String uid : others) g.members.add(uid);
            s.groups.put(g.did, g);
            return g.did;
        }
    }

    /** A user makes a group chat of himself and the members of the JSON body, under its name. */
    private Object createGroupChat(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        JsonObject body = call.jsonObject();
        List<String> others = new ArrayList<>();
        if (body.has("members")) {
            for (JsonElement e : body.getAsJsonArray("members")) {
                if (!e.getAsString().equals(uid) && !others.contains(e.getAsString())) others.add(e.getAsString());
            }
        }
        if (others.isEmpty()) return imError(2, "请选择群成员");
        String name = body.has("name") ? body.get("name").getAsString() : "";
        JsonObject o = new JsonObject();
        o.addProperty("did", createGroup(call.state(), uid, name, others.toArray(new String[0])));
        return imOk(o);
    }

    /** The group of the call's dialog_id, for a logged-in user who holds its link. */
    private static Group joinable(Call call) throws Reply.ApiError {
        call.requireUser();
        Group g = of(call.state()).group(call.need("dialog_id"));
        if (g == null) throw Reply.fail(2, "群聊不存在");
        return g;
    }

    /** What the join page shows of a group: its name and number of members. */
    private Object joinInfo(Call call) throws Reply.ApiError {
        Group g = joinable(call);
        JsonObject o = new JsonObject();
        synchronized (of(call.state())) {
            o.addProperty("dialogId", g.did);
            o.addProperty("name", g.name);
            o.addProperty("userCount", String.valueOf(g.members.size()));
        }
        return o;
    }

    /** A user who holds the group's key (from its QR code) joins it. */
    private Object joinGroup(Call call) throws Reply.ApiError {
        Group g = joinable(call);
        String uid = call.requireUser().uid;
        if (!g.key.equals(call.param("key"))) throw Reply.fail(2, "二维码已失效");
        synchronized (of(call.state())) {
            if (!g.members.contains(uid)) g.members.add(uid);
        }
        return g.did;
    }

    /**
     * The login's user-data sync (ImUserDataSyncResultBean): the stand-in keeps no sync versions,
     * topped dialogs or dialog settings, so it sends its time and no dialogs to merge; messages
     * reach the app through the socket and the offline mailbox.
     */
    private Object syncConfig(Call call) {
        if (imUser(call) == null) return imError(401, "登录已失效，请重新登录");
        JsonObject o = new JsonObject();
        o.add("server_versions", new JsonObject());
        o.addProperty("server_time", System.currentTimeMillis());
        o.add("dialogs", new JsonArray());
        o.add("top_dialogs", new JsonArray());
        return imOk(o);
    }

    /**
     * The messages page's folders (MsgPageFolderConfigBeanData, one config in the IM envelope's
     * data): the stand-in keeps no folders, so every dialog shows on the page itself; its filter
     * holds the business types of the user's dialogs (the community's, 104, always) and both chat
     * types, single and group.
     */
    private Object folderConfig(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        JsonArray buss = new JsonArray();
        buss.add(104);
        FriendsState s = of(call.state());
        synchronized (s) {
            for (Message m : s.messages) {
                try {
                    JsonPrimitive type = new JsonPrimitive(Integer.valueOf(m.bussType));
                    if (!buss.contains(type) && members(call.state(), m.did, m.chatType).contains(uid)) buss.add(type);
                } catch (Reply.ApiError | NumberFormatException ignored) {
                }
            }
        }
        JsonArray chats = new JsonArray();
        chats.add(0);
        chats.add(1);
        JsonObject filter = new JsonObject();
        filter.add("includes_buss_types", buss);
        filter.add("includes_chat_types", chats);
        JsonArray filters = new JsonArray();
        filters.add(filter);
        JsonObject config = new JsonObject();
        config.addProperty("version", 1);
        config.addProperty("default_hide", 0);
        config.addProperty("location_name", "消息");
        config.add("per_folder_configs", new JsonArray());
        config.add("filters", filters);
        JsonArray data = new JsonArray();
        data.add(config);
        return imOk(data);
    }

    /** 我的群组: the groups the user is a member of (with up to four members for the avatar), one page in the IM envelope (MsgDialogBeanData). */
    private Object groupList(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        JsonArray list = new JsonArray();
        synchronized (of(call.state())) {
            for (Group g : of(call.state()).groupsOf(uid)) {
                JsonObject o = g.json();
                JsonArray some = new JsonArray();
                for (String m : g.members.subList(0, Math.min(4, g.members.size()))) {
                    State.Account a = call.state().account(m);
                    if (a != null) some.add(TakeoutPart.obj("uid", a.uid, "nickname", a.nickname, "avatar_url", a.avatar));
                }
                o.add("some_members", some);
                list.add(o);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", list.size());
        page.addProperty("pageNo", 1);
        page.addProperty("pageSize", Math.max(20, list.size()));
        page.addProperty("nt", "");
        return imOk(page);
    }

    /** The group of the dialog id that follows the address, as its members see it. */
    private Object groupInfo(Call call) throws Reply.ApiError {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        Group g = of(call.state()).group(call.arg(0));
        synchronized (of(call.state())) {
            if (g == null || !g.members.contains(uid)) return imError(404, "群聊不存在");
            JsonObject o = g.json();
            JsonObject config = new JsonObject();
            config.addProperty("did", g.did);
            config.addProperty("no_disturb", of(call.state()).muted(uid, g.did) ? 1 : 0);
            config.addProperty("favorited", 0);
            config.addProperty("topped", 0);
            o.add("user_config", config);
            return imOk(o);
        }
    }

    /**
     * A user mutes a dialog he is in, or unmutes it (no_disturb 1 or 0): the address names the
     * user, then the dialog.
     */
    private Object disturb(Call call) {
        String uid = imUser(call);
        if (uid == null || !uid.equals(call.arg(0))) return imError(401, "登录已失效，请重新登录");
        String did = call.arg(1);
        try {
            if (did == null || !members(call.state(), did, did.startsWith("1_") ? 1 : 0).contains(uid)) {
                return imError(404, "会话不存在");
            }
        } catch (Reply.ApiError e) {
            return imError(404, "会话不存在");
        }
        String flag = call.param("no_disturb");
        if (!"0".equals(flag) && !"1".equals(flag)) return imError(2, "参数错误");
        FriendsState s = of(call.state());
        synchronized (s) {
            if ("1".equals(flag)) s.noDisturb.add(uid + " " + did);
            else s.noDisturb.remove(uid + " " + did);
        }
        return imOk(null);
    }

    /** A member leaves the group; its admin must first hand his role to another member. */
    private Object leaveGroup(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        FriendsState s = of(call.state());
        synchronized (s) {
            Group g = s.group(call.arg(0));
            if (g == null || !g.members.contains(uid)) return imError(404, "群聊不存在");
            if (g.owner.equals(uid) && g.members.size() > 1) return imError(3, "请先转让管理员");
            g.members.remove(uid);
            s.noDisturb.remove(uid + " " + g.did);
            if (g.members.isEmpty()) s.groups.remove(g.did);
        }
        return imOk(null);
    }

    /** The admin hands his role to another member of the group. */
    private Object newAdmin(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        String admin = call.param("admin");
        synchronized (of(call.state())) {
            Group g = of(call.state()).group(call.arg(0));
            if (g == null || !g.members.contains(uid)) return imError(404, "群聊不存在");
            if (!g.owner.equals(uid)) return imError(3, "只有管理员可以转让管理员");
            if (admin == null || !g.members.contains(admin)) return imError(2, "该用户不在群聊中");
            g.owner = admin;
            g.members.remove(admin);
            g.members.add(0, admin);
        }
        return imOk(null);
    }

    /** A member adds users (comma-separated ids) to the group. */
    private Object addMembers(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        List<String> added = new ArrayList<>();
        for (String m : call.param("members", "").split(",")) {
            if (!m.trim().isEmpty() && call.state().account(m.trim()) != null) added.add(m.trim());
        }
        synchronized (of(call.state())) {
            Group g = of(call.state()).group(call.arg(0));
            if (g == null || !g.members.contains(uid)) return imError(404, "群聊不存在");
            if (added.isEmpty()) return imError(2, "请选择群成员");
            for (String m : added) {
                if (!g.members.contains(m)) g.members.add(m);
            }
        }
        return imOk(null);
    }

    /** A member reports the group (the address names him) for one of the report page's reasons. */
    private Object reportGroup(Call call) {
        String uid = imUser(call);
        if (uid == null || !uid.equals(call.arg(0))) return imError(401, "登录已失效，请重新登录");
        String did = call.param("did");
        int reason = ProfilePart.parseInt(call.param("reason_type"), 0);
        FriendsState s = of(call.state());
        synchronized (s) {
            Group g = did == null ? null : s.group(did);
            if (g == null || !g.members.contains(uid)) return imError(404, "群聊不存在");
            if (reason < 1 || reason > 5) return imError(2, "请选择举报原因");
            s.reports.add(uid + " " + did + " " + reason);
        }
        return imOk(null);
    }

    /** 群活动: the events of a group chat; the stand-in's groups hold none (events are the community's). */
    private Object groupActivities(Call call) throws Reply.ApiError {
        call.requireUser();
        Group g = of(call.state()).group(call.arg(0));
        if (g == null) throw Reply.fail(2, "群聊不存在");
        return ProfilePart.page(call, new ArrayList<JsonObject>());
    }

    /** A member gives the group a new name (1 to 20 characters). */
    private Object renameGroup(Call call) throws Reply.ApiError {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        Group g = of(call.state()).group(call.arg(0));
        String name = call.param("name", "").trim();
        synchronized (of(call.state())) {
            if (g == null || !g.members.contains(uid)) return imError(404, "群聊不存在");
            if (name.isEmpty() || name.length() > 20) return imError(2, "群名称应为1到20个字");
            g.name = name;
        }
        return imOk(null);
    }

    /** The owner removes members (a JSON array of user ids) from the group. */
    private Object removeMembers(Call call) throws Reply.ApiError {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        Group g = of(call.state()).group(call.arg(0));
        synchronized (of(call.state())) {
            if (g == null || !g.members.contains(uid)) return imError(404, "群聊不存在");
            if (!g.owner.equals(uid)) return imError(3, "只有群主可以删除成员");
            for (JsonElement e : JsonParser.parseString(call.need("members")).getAsJsonArray()) {
                if (!e.getAsString().equals(g.owner)) g.members.remove(e.getAsString());
            }
        }
        return imOk(null);
    }

    private Object revokeMsg(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        String cMsgId = call.param("c_msg_id");
        FriendsState s = of(call.state());
        synchronized (s) {
            for (Message m : s.messages) {
                if (m.from.equals(uid) && (String.valueOf(m.id).equals(cMsgId) || cMsgId != null && cMsgId.equals(m.cMsgId))) {
                    m.revoked = true;
                    return imOk(new JsonObject());
                }
            }
        }
        return imError(3, "消息不存在");
    }

    /**
     * The user's messages for the app to sync: with pt, those newer than it (oldest first); else
     * those older than nt, or the newest (newest first). A page of pageSize, with the cursors.
     */
    private Object mailbox(Call call) {
        String uid = imUser(call);
        if (uid == null) return imError(401, "登录已失效，请重新登录");
        int size = number(call.param("pageSize"), 20);
        String pt = call.param("pt");
        String nt = call.param("nt");
        FriendsState s = of(call.state());
        List<Message> mine = new ArrayList<>();
        synchronized (s) {
            for (Message m : s.messages) {
                try {
                    if (!m.revoked && members(call.state(), m.did, m.chatType).contains(uid)) mine.add(m);
                } catch (Reply.ApiError ignored) {
                }
            }
        }
        List<Message> page = new ArrayList<>();
        if (pt != null) {
            long after = number(pt, 0);
            for (Message m : mine) {
                if (m.id > after && page.size() < size) page.add(m);
            }
        } else {
            long before = nt == null ? Long.MAX_VALUE : number(nt, Long.MAX_VALUE);
            for (int i = mine.size() - 1; i >= 0 && page.size() < size; i--) {
                if (mine.get(i).id < before) page.add(mine.get(i));
            }
        }
        JsonArray list = new JsonArray();
        for (Message m : page) list.add(m.json());
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pt", page.isEmpty() ? (pt == null ? "" : pt) : String.valueOf(pt != null ? page.get(page.size() - 1).id : page.get(0).id));
        data.addProperty("nt", page.isEmpty() ? "" : String.valueOf(pt != null ? page.get(0).id : page.get(page.size() - 1).id));
        return imOk(data);
    }

    /** Users' names and avatars by id ("uids": comma-separated), as the IM keeps them. */
    private Object userBrief(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        for (String uid : call.need("uids").split(",")) {
            State.Account a = call.state().account(uid.trim());
            if (a != null) list.add(brief(a));
        }
        return list;
    }

    /**
     * Users by id ("uid": one id, or a list of them) as UserBean and BaseUserBean read them: name,
     * avatar, gender and school.
     */
    private Object userInfo(Call call) throws Reply.ApiError {
        JsonArray list = new JsonArray();
        for (String uid : call.need("uid").replaceAll("[\\[\\]\" ]", "").split(",")) {
            State.Account a = call.state().account(uid.trim());
            if (a == null) continue;
            JsonObject o = brief(a);
            synchronized (call.state()) {
                o.addProperty("avatar", a.avatar);
                o.addProperty("gender", a.gender);
                o.addProperty("school_id", a.schoolId);
            }
            list.add(o);
        }
        return list;
    }

    static JsonObject brief(State.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar_url", a.avatar);
        return o;
    }

    // ----- notices

    /** Sends the user a notice, as the order and service sides of the backend do. */
    public static Notice notify(State state, String uid, String title, String message) {
        FriendsState s = of(state);
        synchronized (s) {
            Notice n = new Notice(s.nextMsgId++, uid, title, message,
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            s.notices.add(n);
            return n;
        }
    }

    /** The user's notices, newest first ("asc" 1: oldest first), a page of pageSize at pageNo. */
    private Object notices(Call call) throws Reply.ApiError {
        String uid = call.requireUser().uid;
        int pageNo = Math.max(1, number(call.param("pageNo"), 1));
        int size = Math.max(1, number(call.param("pageSize"), 20));
        List<Notice> mine = new ArrayList<>();
        FriendsState s = of(call.state());
        synchronized (s) {
            for (Notice n : s.notices) {
                if (n.uid.equals(uid)) mine.add(n);
            }
        }
        if (!"1".equals(call.param("asc"))) Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i < mine.size() && i < pageNo * size; i++) {
            Notice n = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("title", n.title);
            o.addProperty("message", n.message);
            o.addProperty("createTime", n.createTime);
            o.addProperty("status", n.status);
            if (n.jumpType != null) o.addProperty("jumpType", n.jumpType);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", size);
        return data;
    }

    private Object noticeRead(Call call) throws Reply.ApiError {
        String uid = call.requireUser().uid;
        long id = number(call.need("id"), -1L);
        FriendsState s = of(call.state());
        synchronized (s) {
            for (Notice n : s.notices) {
                if (n.id == id && n.uid.equals(uid)) {
                    n.status = 1;
                    return new JsonObject();
                }
            }
        }
        throw Reply.fail(2, "消息不存在");
    }

    // ----- friends

    /** The user's friends: those who follow him and whom he follows (ProfilePart's follows). */
    private Object friends(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        ProfilePart.Data follows = ProfilePart.data(call.state());
        JsonArray list = new JsonArray();
        for (String uid : follows.following(me.uid)) {
            State.Account a = call.state().account(uid);
            if (a != null && follows.relation(me.uid, uid) == 3) list.add(fUser(call.state(), a, 3));
        }
        return list;
    }

    /**
     * Users to suggest, with their school as the reason: those who follow the user or whom the
     * users he follows follow, as long as he doesn't follow them yet.
     */
    private Object stars(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        ProfilePart.Data follows = ProfilePart.data(call.state());
        java.util.Set<String> uids = new java.util.LinkedHashSet<>(follows.fans(me.uid));
        for (String uid : follows.following(me.uid)) uids.addAll(follows.following(uid));
        List<JsonObject> all = new ArrayList<>();
        for (String uid : uids) {
            State.Account a = call.state().account(uid);
            if (a == null || a.uid.equals(me.uid) || follows.relation(me.uid, a.uid) % 2 == 1) continue;
            JsonObject o = new JsonObject();
            JsonObject user = ProfilePart.userBean3(call, a, me.uid);
            o.add("user", user);
            o.addProperty("desc", user.get("entity_name").getAsString());
            all.add(o);
        }
        return ProfilePart.page(call, all);
    }

    /**
     * 邀请好友 (new friends): those who follow the user and whom he doesn't follow back yet, the
     * latest first, as UserBean3 with the relation; following one makes a friend.
     */
    private Object newFriends(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        if (call.arg(0) != null && !call.arg(0).equals(me.uid)) throw Reply.fail(3, "无权查看");
        ProfilePart.Data follows = ProfilePart.data(call.state());
        List<String> fans = follows.fans(me.uid);
        Collections.reverse(fans);
        List<JsonObject> all = new ArrayList<>();
        for (String uid : fans) {
            State.Account a = call.state().account(uid);
            if (a != null && follows.relation(me.uid, uid) != 3) all.add(ProfilePart.userBean3(call, a, me.uid));
        }
        return ProfilePart.page(call, all);
    }

    /**
     * The users the user may know, each with why, the closest first: those of his class, year or
     * college (the organisations he joined), then his school's; with friendsOfFriends, then those
     * whom the users he follows follow. Not he himself, nor those he follows already.
     */
    private static Map<State.Account, String> mayKnowOf(State state, State.Account me, boolean friendsOfFriends) {
        Map<State.Account, String> out = new LinkedHashMap<>();
        ProfilePart.Data follows = ProfilePart.data(state);
        List<String> mine = of(state).joined(me.uid);
        java.util.Set<String> schools = new java.util.LinkedHashSet<>();
        if (me.schoolId != null && !me.schoolId.isEmpty()) schools.add(me.schoolId);
        String[][] closeness = {{"5", "同班同学"}, {"4", "同年级同学"}, {"2", "同学院同学"}};
        List<String[]> found = new ArrayList<>();
        for (String[] level : closeness) {
            int depth = Integer.parseInt(level[0]);
            for (String org : mine) {
                String[] parts = org.split("_");
                schools.add(parts[0]);
                if (parts.length < depth) continue;
                String unit = String.join("_", java.util.Arrays.copyOf(parts, depth));
                for (String uid : members(state, unit)) found.add(new String[]{uid, level[1]});
            }
        }
        for (State.Account a : accounts(state)) {
            boolean sameSchool = schools.contains(a.schoolId);
            for (String org : of(state).joined(a.uid)) sameSchool |= schools.contains(org.split("_")[0]);
            if (sameSchool) found.add(new String[]{a.uid, "同校同学"});
        }
        if (friendsOfFriends) {
            for (String uid : follows.following(me.uid)) {
                for (String theirs : follows.following(uid)) found.add(new String[]{theirs, "你关注的人也关注了TA"});
            }
        }
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (String[] f : found) {
            State.Account a = state.account(f[0]);
            if (a == null || a.uid.equals(me.uid) || follows.relation(me.uid, a.uid) % 2 == 1 || !seen.add(a.uid)) continue;
            out.put(a, f[1]);
        }
        return out;
    }

    /** A user as UserBean3 for a suggestion list, with his gender (0 woman, 1 man, 2 not given). */
    private static JsonObject suggested(Call call, State.Account a, String viewer) {
        JsonObject o = ProfilePart.userBean3(call, a, viewer);
        o.addProperty("gender", "女".equals(a.gender) ? 0 : "男".equals(a.gender) ? 1 : 2);
        return o;
    }

    /** 寻找好友: the user's classmates and schoolmates he doesn't follow yet, each with why (context.reason). */
    private Object newClassmates(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        if (call.arg(0) != null && !call.arg(0).equals(me.uid)) throw Reply.fail(3, "无权查看");
        JsonArray list = new JsonArray();
        for (Map.Entry<State.Account, String> e : mayKnowOf(call.state(), me, false).entrySet()) {
            JsonObject o = suggested(call, e.getKey(), me.uid);
            JsonObject context = new JsonObject();
            context.addProperty("reason", e.getValue());
            o.add("context", context);
            list.add(o);
        }
        return list;
    }

    /**
     * Suggestions for one not logged in: the users of the school he picked (school_id), or of the
     * school nearest to him when he picked none; at most ps of them (20 when not asked).
     */
    private Object guestRecommended(Call call) throws Reply.ApiError {
        String schoolId = call.param("school_id", "");
        if (call.state().school(schoolId) == null) {
            try {
                final double lng = Double.parseDouble(call.need("longtitude"));
                final double lat = Double.parseDouble(call.need("latitude"));
                List<State.School> schools = call.state().schools();
                schools.sort((a, b) -> Double.compare(Math.hypot(a.lat - lat, a.lon - lng), Math.hypot(b.lat - lat, b.lon - lng)));
                schoolId = schools.get(0).id;
            } catch (NumberFormatException e) {
                throw Reply.fail(2, "请先选择学校");
            }
        }
        int most = Math.max(1, ProfilePart.parseInt(call.param("ps"), 20));
        JsonArray list = new JsonArray();
        for (State.Account a : accounts(call.state())) {
            boolean there = schoolId.equals(a.schoolId);
            for (String org : of(call.state()).joined(a.uid)) there |= org.split("_")[0].equals(schoolId);
            if (!there || list.size() >= most) continue;
            JsonObject o = suggested(call, a, null);
            JsonObject context = new JsonObject();
            context.addProperty("reason", "同校同学");
            o.add("context", context);
            list.add(o);
        }
        return list;
    }

    /**
     * 添加好友 after the campus guide: the users the user may know (classmates, schoolmates, those
     * whom the users he follows follow), the reason under each name (achievement).
     */
    private Object mayKnow(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonArray list = new JsonArray();
        for (Map.Entry<State.Account, String> e : mayKnowOf(call.state(), me, true).entrySet()) {
            JsonObject o = suggested(call, e.getKey(), me.uid);
            o.addProperty("achievement", e.getValue());
            list.add(o);
        }
        return list;
    }

    /** The accounts of the stand-in, in the order they were made. */
    private static List<State.Account> accounts(State state) {
        List<State.Account> all = new ArrayList<>();
        for (int uid = 10001, misses = 0; misses < 100; uid++) {
            State.Account a = state.account(String.valueOf(uid));
            if (a == null) {
                misses++;
            } else {
                misses = 0;
                all.add(a);
            }
        }
        return all;
    }

    /** The users, other than the asking one, whose name holds the key, as search rows (type 2). */
    private static JsonArray searchRows(Call call, State.Account me, String key, java.util.function.Predicate<State.Account> among) {
        ProfilePart.Data follows = ProfilePart.data(call.state());
        JsonArray list = new JsonArray();
        for (State.Account a : accounts(call.state())) {
            if (a.uid.equals(me.uid) || a.nickname == null || !a.nickname.contains(key) || !among.test(a)) continue;
            JsonObject o = fUser(call.state(), a, follows.relation(me.uid, a.uid));
            o.addProperty("searchType", 2);
            list.add(o);
        }
        return list;
    }

    /** 我的学校: users of the user's school (or who joined an organisation of it) whose name holds the value. */
    private Object schoolSearch(Call call) throws Reply.ApiError {
        final State.Account me = call.requireUser();
        final FriendsState s = of(call.state());
        return searchRows(call, me, call.need("value"), a -> {
            if (me.schoolId != null && me.schoolId.equals(a.schoolId)) return true;
            for (String org : s.joined(a.uid)) {
                if (org.split("_")[0].equals(me.schoolId)) return true;
            }
            return false;
        });
    }

    /** 俺来也用户: every user of the app whose name holds the key. */
    private Object wholeSearch(Call call) throws Reply.ApiError {
        return searchRows(call, call.requireUser(), call.need("name"), a -> true);
    }

    /** The user's friends (mutual follows) whose name holds the key; -10005 when none does. */
    private Object friendSearch(Call call) throws Reply.ApiError {
        final State.Account me = call.requireUser();
        final ProfilePart.Data follows = ProfilePart.data(call.state());
        JsonArray list = searchRows(call, me, call.need("name"), a -> follows.relation(me.uid, a.uid) == 3);
        if (list.size() == 0) throw Reply.fail(-10005, "没有找到相关好友");
        return list;
    }

    /** A user as the friend pages' FUserBean reads him, with the relation to the asking user. */
    static JsonObject fUser(State state, State.Account a, int relation) {
        JsonObject o = new JsonObject();
        synchronized (state) {
            State.School school = state.school(a.schoolId);
            o.addProperty("userId", a.uid);
            o.addProperty("name", a.nickname);
            o.addProperty("avatar", a.avatar);
            o.addProperty("mobile", a.phone);
            o.addProperty("entityId", a.schoolId);
            o.addProperty("entityName", school == null ? "" : school.name);
        }
        o.addProperty("relation", relation);
        return o;
    }

    // ----- phone contacts: the numbers a device sent, matched against the accounts

    /** The contacts the user's device sent last (null: none yet). */
    private static List<String> contactsOf(Call call, State.Account me) throws Reply.ApiError {
        return of(call.state()).contacts.get(me.uid + " " + call.need("device_id"));
    }

    /** The version of the contacts the device sent: the sum of their numbers, as the app counts it. */
    private Object contactsVersion(Call call) throws Reply.ApiError {
        List<String> numbers = contactsOf(call, call.requireUser());
        long version = 0;
        if (numbers != null) {
            for (String n : numbers) version += Long.parseLong(n);
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", numbers == null ? "" : String.valueOf(version));
        return o;
    }

    /** Keeps the device's contact numbers (11 digits each). */
    private Object uploadContacts(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonElement list = call.jsonObject().get("mobile_list");
        if (list == null || !list.isJsonArray()) throw Reply.fail("参数错误");
        List<String> numbers = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.getAsString().matches("\\d{11}")) throw Reply.fail("手机号格式错误");
            numbers.add(e.getAsString());
        }
        of(call.state()).contacts.put(me.uid + " " + call.need("device_id"), numbers);
        return "";
    }

    /** The accounts among the device's contacts, with the user's relation to each. */
    private Object matchedContacts(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        List<String> numbers = contactsOf(call, me);
        if (numbers == null) throw Reply.fail("请先上传通讯录");
        JsonArray list = new JsonArray();
        for (String n : numbers) {
            State.Account a = call.state().accountByPhone(n);
            if (a != null && !a.uid.equals(me.uid)) {
                list.add(fUser(call.state(), a, ProfilePart.data(call.state()).relation(me.uid, a.uid)));
            }
        }
        return list;
    }

    /** Invites the number to the app (the text message is the platform's; the stand-in keeps the number). */
    private Object inviteContact(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String mobile = call.need("mobile");
        if (!mobile.matches("\\d{11}")) throw Reply.fail("手机号格式错误");
        FriendsState s = of(call.state());
        synchronized (s) {
            if (!s.invited.containsKey(me.uid)) s.invited.put(me.uid, new ArrayList<String>());
            s.invited.get(me.uid).add(mobile);
        }
        return "";
    }

    /** The numbers the user invited to the app. */
    public static List<String> invited(State state, String uid) {
        FriendsState s = of(state);
        synchronized (s) {
            List<String> numbers = s.invited.get(uid);
            return numbers == null ? new ArrayList<String>() : new ArrayList<>(numbers);
        }
    }

    // ----- campus identity: school, college, degree and year of entry

    /** Each school's colleges, and the degrees one studies for ({label, value}). */
    private static final String[][] COLLEGES = {{"计算机学院", "c1"}, {"外国语学院", "c2"}, {"经济管理学院", "c3"}};
    private static final String[][] DEGREES = {{"本科", "1"}, {"硕士", "2"}, {"博士", "3"}};

    private static JsonObject hint(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static JsonArray options(String[][] options, String valuePrefix) {
        JsonArray list = new JsonArray();
        for (String[] o : options) list.add(option(o[0], valuePrefix + o[1]));
        return list;
    }

    private static JsonObject option(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    private static State.School school(Call call, String id) throws Reply.ApiError {
        State.School school = call.state().school(id);
        if (school == null) throw Reply.fail(2, "学校不存在");
        return school;
    }

    /** The schools nearest to the given point first; the one at the point marked selected. */
    private Object nearSchools(Call call) throws Reply.ApiError {
        final double lng = Double.parseDouble(call.need("longitude"));
        final double lat = Double.parseDouble(call.need("latitude"));
        List<State.School> schools = call.state().schools();
        schools.sort((a, b) -> Double.compare(Math.hypot(a.lat - lat, a.lon - lng), Math.hypot(b.lat - lat, b.lon - lng)));
        JsonArray list = new JsonArray();
        for (State.School school : schools) {
            JsonObject o = option(school.name, school.id);
            // The school where the user stands (within about 1 km) is marked.
            if (list.size() == 0 && Math.hypot(school.lat - lat, school.lon - lng) < 0.01) o.addProperty("selected", true);
            list.add(o);
        }
        return list;
    }

    /** The schools whose name holds the label (-10005: none). */
    private Object searchSchools(Call call) throws Reply.ApiError {
        String label = call.need("label");
        JsonArray list = new JsonArray();
        for (State.School school : call.state().schools()) {
            if (school.name.contains(label)) list.add(option(school.name, school.id));
        }
        if (list.size() == 0) throw Reply.fail(-10005, "没有找到该学校");
        return list;
    }

    /** The school of an organisation (a school's own organisation id is its school id): name and logo. */
    private Object schoolLogo(Call call) throws Reply.ApiError {
        State.School school = call.state().school(call.need("org_id").split("_")[0]);
        if (school == null) throw Reply.fail("学校不存在");
        JsonObject o = new JsonObject();
        o.addProperty("name", school.name);
        o.addProperty("logo", call.state().fileUrl("school_" + school.id + ".png"));
        return o;
    }

    /** Saves the school of the organisation as the user's school (the add-school page after sign-up). */
    private Object setNewSchool(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        State.School school = call.state().school(call.need("org_id").split("_")[0]);
        if (school == null) throw Reply.fail("学校不存在");
        synchronized (call.state()) {
            me.schoolId = school.id;
        }
        return "";
    }

    /** Whether the user may leave his school for another: yes until he joined one of its colleges. */
    private Object schoolChangeEnable(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        boolean joinedOne = false;
        for (String org : of(call.state()).joined(me.uid)) joinedOne |= org.startsWith(me.schoolId + "_");
        JsonObject o = new JsonObject();
        o.addProperty("status", joinedOne ? 0 : 1);
        o.addProperty("msg", joinedOne ? "已加入学院，暂不能更换学校" : "");
        return o;
    }

    /** The years of entry one may pick: this year and the six before it. */
    private Object years(Call call) throws Reply.ApiError {
        if (call.param("school_id") != null) school(call, call.param("school_id"));
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        JsonArray list = new JsonArray();
        for (int y = year; y > year - 7; y--) list.add(option(y + "级", String.valueOf(y)));
        return list;
    }

    /** The organisation of a college's year of one degree ("<college>_<degree>_<year>"). */
    private Object gradeOrgId(Call call) throws Reply.ApiError {
        String college = call.need("org_id");
        String degree = call.need("degree");
        String year = call.need("year");
        school(call, college.split("_")[0]);
        JsonObject o = new JsonObject();
        o.addProperty("orgId", college + "_" + degree + "_" + year);
        return o;
    }

    /** The user joins the organisation (and so its school). */
    private Object joinOrg(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String org = call.need("org_id");
        State.School school = school(call, org.split("_")[0]);
        org(call.state(), org);
        join(call.state(), me.uid, org);
        FriendsState s = of(call.state());
        synchronized (s) {
            // One who joins a class is in its group chat too.
            Group g = s.classes.containsKey(org) ? s.group(s.classes.get(org)) : null;
            if (g != null && !g.members.contains(me.uid)) g.members.add(me.uid);
        }
        synchronized (call.state()) {
            me.schoolId = school.id;
        }
        return "ok";
    }

    /** The guide's class step: the classes made under the year, to pick one to join (-10005: none). */
    private Object classesOfYear(Call call) throws Reply.ApiError {
        String year = call.need("org_id");
        org(call.state(), year);
        JsonArray list = new JsonArray();
        FriendsState s = of(call.state());
        synchronized (s) {
            for (Map.Entry<String, String> c : s.classes.entrySet()) {
                Group g = s.group(c.getValue());
                if (c.getKey().startsWith(year + "_") && g != null) list.add(option(g.name, c.getKey()));
            }
        }
        if (list.size() == 0) throw Reply.fail(-10005, "该年级还没有班级");
        return list;
    }

    /** The school (entity) an organisation belongs to. */
    private Object entityInfo(Call call) throws Reply.ApiError {
        State.School school = school(call, call.need("org_id").split("_")[0]);
        JsonObject o = new JsonObject();
        o.addProperty("entityId", school.id);
        o.addProperty("name", school.name);
        return o;
    }

    // ----- organisations: a school ("102"), its colleges ("102_c1"), a college's years ("102_c1_1_2025")

    /** Joins the user to the organisation, as the guide's last step does. */
    public static void join(State state, String uid, String org) throws Reply.ApiError {
        FriendsState s = of(state);
        synchronized (s) {
            List<String> orgs = s.joined.get(uid);
            if (orgs == null) s.joined.put(uid, orgs = new ArrayList<>());
            if (orgs.contains(org)) throw Reply.fail(3, "已加入该组织");
            orgs.add(org);
        }
    }

    /**
     * The user asks to join the organisation: its first member gets the request as a system
     * notice (chat type 2, content type 500) on the IM socket.
     */
    public static Apply applyToJoin(State state, String uid, String org) throws Reply.ApiError {
        JsonObject o = org(state, org);
        List<String> members = members(state, org);
        if (members.contains(uid)) throw Reply.fail(3, "已加入该组织");
        if (members.isEmpty()) throw Reply.fail(2, "组织暂无管理员");
        FriendsState s = of(state);
        Apply apply;
        Message m;
        synchronized (s) {
            apply = new Apply("a" + s.nextMsgId, uid, org, members.get(0));
            s.applies.add(apply);
            JsonObject body = new JsonObject();
            body.addProperty("title", "入班申请");
            body.addProperty("content", state.account(uid).nickname + "申请加入" + o.get("name").getAsString());
            body.addProperty("applyId", apply.id);
            m = new Message(s.nextMsgId++, "2_500_" + apply.admin, uid, 2, 500, "500", body.toString(), null,
                    System.currentTimeMillis());
            s.messages.add(m);
        }
        ImSocketServer socket = s.socket;
        if (socket != null) socket.push(apply.admin, Reply.GSON.toJson(m.json()));
        return apply;
    }

    private static Apply apply(Call call) throws Reply.ApiError {
        String id = call.need("apply_id");
        FriendsState s = of(call.state());
        synchronized (s) {
            for (Apply a : s.applies) {
                if (a.id.equals(id) && a.admin.equals(call.requireUser().uid)) return a;
            }
        }
        throw Reply.fail(2, "申请不存在");
    }

    /** A request as its handler sees it: the organisation, its school, the status and the user. */
    private Object applyInfo(Call call) throws Reply.ApiError {
        Apply a = apply(call);
        JsonObject o = org(call.state(), a.org);
        o.addProperty("schoolName", call.state().school(a.org.split("_")[0]).name);
        o.addProperty("status", a.status);
        o.add("user", fUser(call.state(), call.state().account(a.uid), 0));
        return o;
    }

    /** Passes (1: the user joins) or refuses (2) a waiting request. */
    private Object decide(Call call, int status) throws Reply.ApiError {
        Apply a = apply(call);
        synchronized (of(call.state())) {
            if (a.status != 0) throw Reply.fail(3, "该申请已处理");
            if (status == 1) join(call.state(), a.uid, a.org);
            a.status = status;
            a.reason = call.param("reason");
        }
        return "ok";
    }

    /**
     * An organisation as the org pages read it: id, name, type (school 13, college 11, year 14,
     * class 1; a class's name is its group chat's).
     */
    private static JsonObject org(State state, String id) throws Reply.ApiError {
        String[] parts = id.split("_");
        State.School school = state.school(parts[0]);
        String college = null;
        for (String[] c : COLLEGES) {
            if (parts.length > 1 && c[1].equals(parts[1])) college = c[0];
        }
        String className = parts.length == 5 ? of(state).group(of(state).classes.get(id)) == null ? null
                : of(state).group(of(state).classes.get(id)).name : null;
        if (school == null || parts.length > 1 && college == null || parts.length != 1 && parts.length != 2 && parts.length != 4
                && (parts.length != 5 || className == null)) {
            throw Reply.fail(2, "组织不存在");
        }
        String degree = "";
        for (String[] d : DEGREES) {
            if (parts.length == 4 && d[1].equals(parts[2])) degree = d[0];
        }
        JsonObject o = new JsonObject();
        o.addProperty("orgId", id);
        o.addProperty("name", parts.length == 1 ? school.name : parts.length == 2 ? college : parts.length == 5 ? className
                : college + " " + parts[3] + "级" + degree);
        o.addProperty("type", parts.length == 1 ? "13" : parts.length == 2 ? "11" : parts.length == 4 ? "14" : "1");
        o.addProperty("certified", 0);
        return o;
    }

    /** The key of the QR code that a member of the organisation shows to invite others. */
    public static String orgQrKey(State state, String member, String org) throws Reply.ApiError {
        if (!members(state, org).contains(member)) throw Reply.fail(2, "你不在该组织中");
        FriendsState s = of(state);
        synchronized (s) {
            String key = "q" + Long.toHexString(Double.doubleToLongBits(Math.random()));
            s.qrKeys.put(key, new String[]{org, member});
            return key;
        }
    }

    /** The organisation and inviter of a scanned key; -1 when the key is unknown. */
    private static String[] scanned(Call call) throws Reply.ApiError {
        call.requireUser();
        String[] found = of(call.state()).qrKeys.get(call.param("key", ""));
        if (found == null) throw Reply.fail(-1, "二维码已失效");
        return found;
    }

    /** What a scanned invitation shows: the organisation, its school and who invites. */
    private Object scannedOrg(Call call) throws Reply.ApiError {
        String[] found = scanned(call);
        JsonObject o = org(call.state(), found[0]);
        o.addProperty("schoolName", call.state().school(found[0].split("_")[0]).name);
        o.add("user", fUser(call.state(), call.state().account(found[1]), 0));
        return o;
    }

    /** The user who scanned an invitation joins its organisation. */
    private Object joinScannedOrg(Call call) throws Reply.ApiError {
        String[] found = scanned(call);
        if (!members(call.state(), found[0]).contains(call.requireUser().uid)) join(call.state(), call.requireUser().uid, found[0]);
        JsonObject o = new JsonObject();
        o.addProperty("orgId", found[0]);
        return o;
    }

    /**
     * What the org page's "more" menu offers the user on a school or a year: a member may show its
     * QR code (121) and share it (122), leave a year (112) and enter its group chat (301, with its
     * dialog id); others may ask to join a year (111).
     */
    private Object moreOptions(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String id = call.need("org_id");
        org(call.state(), id);
        JsonArray list = new JsonArray();
        boolean year = id.split("_").length == 4;
        if (members(call.state(), id).contains(me.uid)) {
            if (year) list.add(option("退出年级", "112"));
            String did = year ? yearGroup(call.state(), id) : of(call.state()).classes.get(id);
            if (did != null) {
                JsonObject chat = option("进入群聊", "301");
                JsonObject params = new JsonObject();
                params.addProperty("dialogId", did);
                chat.add("params", params);
                list.add(chat);
            }
            list.add(option("二维码名片", "121"));
            list.add(option("分享", "122"));
        } else if (year) {
            list.add(option("申请加入", "111"));
        }
        return list;
    }

    /** The class whose group chat the user owns while others are in it; he can't leave it yet. */
    private static boolean keepsClass(State state, String uid, String org) {
        FriendsState s = of(state);
        synchronized (s) {
            for (Map.Entry<String, String> c : s.classes.entrySet()) {
                Group g = s.group(c.getValue());
                if ((c.getKey().equals(org) || c.getKey().startsWith(org + "_")) && g != null && g.owner.equals(uid)
                        && g.members.size() > 1 && s.joined(uid).contains(c.getKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the page asks before the user leaves an organisation he is in (2102: he must stay). */
    private Object quitHint(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String id = call.need("org_id");
        JsonObject o = org(call.state(), id);
        if (!members(call.state(), id).contains(me.uid)) throw Reply.fail(2, "你不在该组织中");
        if (keepsClass(call.state(), me.uid, id)) throw Reply.fail(2102, "你是班级群的管理员，请先转让管理员再退出");
        return hint("确定退出" + o.get("name").getAsString() + "吗？退出后将不再显示在成员列表中");
    }

    /**
     * The user leaves the organisation and those under it; leaving a class or a year, he leaves its
     * group chat too (its dialog id goes back, for the app to drop the conversation).
     */
    private Object quitOrg(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String id = call.need("org_id");
        Long club = CommunityPart.leaveClub(call.state(), me.uid, id);
        if (club != null) return leaveClubGroup(call.state(), me.uid, club);
        org(call.state(), id);
        if (!members(call.state(), id).contains(me.uid)) throw Reply.fail(2, "你不在该组织中");
        if (keepsClass(call.state(), me.uid, id)) throw Reply.fail(2102, "你是班级群的管理员，请先转让管理员再退出");
        JsonObject o = new JsonObject();
        FriendsState s = of(call.state());
        synchronized (s) {
            List<String> orgs = s.joined.get(me.uid);
            for (String org : new ArrayList<>(orgs)) {
                if (!org.equals(id) && !org.startsWith(id + "_")) continue;
                orgs.remove(org);
                Group g = s.classes.containsKey(org) ? s.group(s.classes.get(org))
                        : s.yearGroups.containsKey(org) ? s.group(s.yearGroups.get(org)) : null;
                if (g != null) {
                    g.members.remove(me.uid);
                    if (g.owner.equals(me.uid) && !g.members.isEmpty()) g.owner = g.members.get(0);
                    o.addProperty("dialogId", g.did);
                }
            }
        }
        return o;
    }

    /** One who left a club leaves its group chat, if it was made (its dialog id goes back); a department has none. */
    private static JsonObject leaveClubGroup(State state, String uid, long club) {
        JsonObject o = new JsonObject();
        FriendsState s = of(state);
        synchronized (s) {
            Group g = club == 0 || !s.clubGroups.containsKey(club) ? null : s.group(s.clubGroups.get(club));
            if (g != null) {
                g.members.remove(uid);
                if (g.owner.equals(uid) && !g.members.isEmpty()) g.owner = g.members.get(0);
                o.addProperty("dialogId", g.did);
            }
        }
        return o;
    }

    /** The link of the organisation's invitation page (a page of the web site) that a member shares. */
    private Object shareOrg(Call call) throws Reply.ApiError {
        String id = call.need("org_id");
        org(call.state(), id);
        if (!members(call.state(), id).contains(call.requireUser().uid)) throw Reply.fail(2, "你不在该组织中");
        JsonObject o = new JsonObject();
        o.addProperty("link", call.state().fileUrl("h5/org.html?key=" + orgQrKey(call.state(), call.requireUser().uid, id)));
        return o;
    }

    /**
     * A member's QR card of the organisation: its name, what scanning does and the picture of a
     * new invitation key (code 300001 reads it), renewed every five minutes.
     */
    private Object orgQrCode(Call call) throws Reply.ApiError {
        String id = call.need("org_id");
        JsonObject o = org(call.state(), id);
        String key = orgQrKey(call.state(), call.requireUser().uid, id);
        JsonObject card = new JsonObject();
        card.addProperty("name", o.get("name").getAsString());
        card.addProperty("description", "扫一扫二维码，加入" + o.get("name").getAsString());
        card.addProperty("url", call.state().fileUrl("qr_" + key + ".png"));
        card.addProperty("ttl", 300);
        return card;
    }

    /** A club's QR card (the club page's name tapped): the club of CommunityPart, the picture to scan. */
    private Object clubQrCode(Call call) throws Reply.ApiError {
        call.requireUser();
        String id = call.need("org_id");
        CommunityPart.Community c = CommunityPart.of(call.state());
        String name;
        synchronized (c) {
            CommunityPart.Club club;
            try {
                club = c.clubs.get(Long.parseLong(id));
            } catch (NumberFormatException e) {
                club = null;
            }
            if (club == null) throw Reply.fail("社团不存在");
            name = club.channel.name;
        }
        JsonObject card = new JsonObject();
        card.addProperty("name", name);
        card.addProperty("description", "扫一扫二维码，关注" + name);
        card.addProperty("url", call.state().fileUrl("qr_club_" + id + ".png"));
        card.addProperty("ttl", 300);
        return card;
    }

    /**
     * The group chat of a club of CommunityPart (its page's 群聊): made when first asked for, owned
     * by its president, with its members then; returns its dialog id (null: no such club).
     */
    public static String clubGroup(State state, long orgId) {
        CommunityPart.Community c = CommunityPart.of(state);
        String name;
        String owner = null;
        List<String> others = new ArrayList<>();
        synchronized (c) {
            CommunityPart.Club club = c.clubs.get(orgId);
            if (club == null) return null;
            name = club.channel.name;
            for (Map.Entry<String, Integer> m : club.members.entrySet()) {
                if (m.getValue() == 2 && owner == null) owner = m.getKey();
                else others.add(m.getKey());
            }
        }
        FriendsState s = of(state);
        synchronized (s) {
            String did = s.clubGroups.get(orgId);
            if (did == null) {
                if (owner == null && !others.isEmpty()) owner = others.remove(0);
                if (owner == null) return null;
                did = createGroup(state, owner, name, others.toArray(new String[0]));
                s.clubGroups.put(orgId, did);
            }
            return did;
        }
    }

    /** The group chat of a year: made when first asked for, of its members then (null: none yet). */
    static String yearGroup(State state, String year) throws Reply.ApiError {
        JsonObject o = org(state, year);
        List<String> members = members(state, year);
        FriendsState s = of(state);
        synchronized (s) {
            String did = s.yearGroups.get(year);
            if (did == null && !members.isEmpty()) {
                did = createGroup(state, members.get(0), o.get("name").getAsString(),
                        members.subList(1, members.size()).toArray(new String[0]));
                s.yearGroups.put(year, did);
            }
            return did;
        }
    }

    /**
     * A member enters the group chat of his club (a club of CommunityPart), year or class: one
     * who joined after the chat was made is added to it. Others, and a chat that isn't the
     * organisation's, are refused.
     */
    private Object enterChat(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String org = call.need("org_id");
        String did = call.need("dialog_id");
        String expected;
        boolean member;
        long clubId = org.matches("\\d+") ? Long.parseLong(org) : -1;
        CommunityPart.Community c = CommunityPart.of(call.state());
        boolean club;
        synchronized (c) {
            club = c.clubs.containsKey(clubId);
            member = club && c.clubs.get(clubId).members.containsKey(me.uid);
        }
        if (club) {
            if (!member) throw Reply.fail(2, "你还不是社团成员");
            expected = clubGroup(call.state(), clubId);
        } else {
            org(call.state(), org);
            if (!members(call.state(), org).contains(me.uid)) throw Reply.fail(2, "你不在该组织中");
            expected = org.split("_").length == 4 ? yearGroup(call.state(), org) : of(call.state()).classes.get(org);
        }
        FriendsState s = of(call.state());
        synchronized (s) {
            Group g = expected == null || !expected.equals(did) ? null : s.group(did);
            if (g == null) throw Reply.fail(2, "群聊不存在");
            if (!g.members.contains(me.uid)) g.members.add(me.uid);
            return "已进入" + g.name + "群聊";
        }
    }

    /** A user's own QR card (my QR code): his name and the picture others scan to find him. */
    private Object userQrCode(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject card = new JsonObject();
        card.add("user", ProfilePart.userBean3(call, me, me.uid));
        card.addProperty("name", me.nickname);
        card.addProperty("description", "扫一扫二维码，加我为好友");
        card.addProperty("url", call.state().fileUrl("qr_user_" + me.uid + ".png"));
        card.addProperty("ttl", 300);
        return card;
    }

    /** A user adds a year of one degree that his college's page doesn't list yet. */
    private Object createYear(Call call) throws Reply.ApiError {
        call.requireUser();
        String college = call.need("org_id");
        String degree = call.need("degree");
        String year = call.need("year");
        if (college.split("_").length != 2) throw Reply.fail(2, "只能在学院下添加年级");
        boolean known = false;
        for (String[] d : DEGREES) known |= d[1].equals(degree);
        if (!known || !year.matches("\\d{4}")) throw Reply.fail(2, "请选择学历和入学年份");
        String id = college + "_" + degree + "_" + year;
        org(call.state(), id);
        FriendsState s = of(call.state());
        synchronized (s) {
            if (s.years.contains(id) || !members(call.state(), id).isEmpty()) throw Reply.fail(3, "该年级已存在");
            s.years.add(id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("orgId", id);
        return o;
    }

    /**
     * A user who shows who he is (a photo, or name and number) makes a class under a year: he is
     * its first member, and its group chat is made with him in it.
     */
    private Object createClass(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String year = call.need("org_id");
        String name = call.need("name").trim();
        if (year.split("_").length != 4) throw Reply.fail(2, "只能在年级下创建班级");
        org(call.state(), year);
        if (call.param("image", "").isEmpty()
                && (call.param("identity_name", "").isEmpty() || call.param("identity_number_encryption", "").isEmpty())) {
            throw Reply.fail(2, "请先证明你的身份");
        }
        String id = createClass(call.state(), me.uid, year, name);
        JsonObject o = new JsonObject();
        o.addProperty("orgId", id);
        o.addProperty("dialogId", of(call.state()).classes.get(id));
        return o;
    }

    /**
     * A class made under the year by the owner, with its group chat of him and the classmates,
     * who join it too; returns its organisation id.
     */
    public static String createClass(State state, String owner, String year, String name, String... classmates)
            throws Reply.ApiError {
        FriendsState s = of(state);
        synchronized (s) {
            String did = createGroup(state, owner, name, classmates);
            String id = year + "_k" + s.classes.size();
            s.classes.put(id, did);
            join(state, owner, id);
            for (String uid : classmates) join(state, uid, id);
            return id;
        }
    }

    /** The users who joined the organisation or one under it. */
    private static List<String> members(State state, String org) {
        List<String> out = new ArrayList<>();
        FriendsState s = of(state);
        synchronized (s) {
            for (Map.Entry<String, List<String>> e : s.joined.entrySet()) {
                for (String o : e.getValue()) {
                    if ((o.equals(org) || o.startsWith(org + "_")) && !out.contains(e.getKey())) out.add(e.getKey());
                }
            }
        }
        return out;
    }

    /** Whether the user joined any organisation (else the picker's friends page shows the guide). */
    private Object hadJoinOrg(Call call) throws Reply.ApiError {
        JsonObject o = new JsonObject();
        o.addProperty("exist", !of(call.state()).joined(call.requireUser().uid).isEmpty());
        return o;
    }

    /** The user's schools, each with the organisations he joined in it (2101: none). */
    private Object joinedOrgs(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Map<String, JsonObject> schools = new LinkedHashMap<>();
        for (String id : of(call.state()).joined(me.uid)) {
            String schoolId = id.split("_")[0];
            JsonObject school = schools.get(schoolId);
            if (school == null) {
                schools.put(schoolId, school = org(call.state(), schoolId));
                school.add("children", new JsonArray());
            }
            JsonObject child = org(call.state(), id);
            child.addProperty("userCount", members(call.state(), id).size() + "人");
            school.getAsJsonArray("children").add(child);
        }
        if (schools.isEmpty()) throw Reply.fail(2101, "尚未加入任何学校");
        JsonArray list = new JsonArray();
        for (JsonObject school : schools.values()) list.add(school);
        return list;
    }

    /** The organisation the user left last: none kept, as leaving isn't offered here. */
    private Object lastQuit(Call call) throws Reply.ApiError {
        call.requireUser();
        return new JsonObject();
    }

    /** The organisation's line from its school down to it. */
    private Object orgLevels(Call call) throws Reply.ApiError {
        String[] parts = call.need("org_id").split("_");
        JsonArray list = new JsonArray();
        String id = parts[0];
        list.add(org(call.state(), id));
        if (parts.length > 1) list.add(org(call.state(), id += "_" + parts[1]));
        if (parts.length > 2) list.add(org(call.state(), call.need("org_id")));
        return list;
    }

    /** A school's colleges; a college's years that have members; a year has none. */
    private Object childOrgs(Call call) throws Reply.ApiError {
        String id = call.need("org_id");
        org(call.state(), id);
        List<String> children = new ArrayList<>();
        if (!id.contains("_")) {
            for (String[] c : COLLEGES) children.add(id + "_" + c[1]);
        } else if (id.split("_").length == 2) {
            FriendsState s = of(call.state());
            synchronized (s) {
                for (String year : s.years) {
                    if (year.startsWith(id + "_")) children.add(year);
                }
                for (List<String> orgs : s.joined.values()) {
                    for (String o : orgs) {
                        String[] p = o.split("_");
                        String year = p.length > 4 ? p[0] + "_" + p[1] + "_" + p[2] + "_" + p[3] : o;
                        if (year.startsWith(id + "_") && !children.contains(year)) children.add(year);
                    }
                }
            }
        } else if (id.split("_").length == 4) {
            FriendsState s = of(call.state());
            synchronized (s) {
                for (String c : s.classes.keySet()) {
                    if (c.startsWith(id + "_")) children.add(c);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String child : children) {
            JsonObject o = org(call.state(), child);
            o.addProperty("userCount", members(call.state(), child).size() + "人");
            list.add(o);
        }
        return list;
    }

    /** The members of an organisation whose name holds the value (-10005: none). */
    private Object orgInnerSearch(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String id = call.need("org_id");
        String value = call.need("value");
        org(call.state(), id);
        JsonArray list = new JsonArray();
        for (String uid : members(call.state(), id)) {
            State.Account a = call.state().account(uid);
            if (a != null && a.nickname != null && a.nickname.contains(value)) {
                list.add(fUser(call.state(), a, ProfilePart.data(call.state()).relation(me.uid, uid)));
            }
        }
        if (list.size() == 0) throw Reply.fail(-10005, "没有找到相关成员");
        return list;
    }

    /** The members of an organisation, a page at a time. */
    private Object orgUsers(Call call) throws Reply.ApiError {
        String id = call.need("org_id");
        org(call.state(), id);
        List<JsonObject> users = new ArrayList<>();
        for (String uid : members(call.state(), id)) {
            State.Account a = call.state().account(uid);
            if (a != null) users.add(fUser(call.state(), a, ProfilePart.data(call.state()).relation(call.param("user_id"), uid)));
        }
        return ProfilePart.page(call, users);
    }

    // ----- gifts

    /** The gift hall: the groups of gifts on sale. */
    private Object giftHall(Call call) {
        JsonArray groups = new JsonArray();
        int id = 1;
        for (String[][] g : GIFT_HALL) {
            JsonObject group = new JsonObject();
            group.addProperty("groupName", g[0][0]);
            JsonArray gifts = new JsonArray();
            for (int i = 1; i < g.length; i++) {
                JsonObject gift = new JsonObject();
                gift.addProperty("gift_id", String.valueOf(id++));
                gift.addProperty("gift_name", g[i][0]);
                gift.addProperty("gift_price", g[i][1]);
                gift.addProperty("gift_category", Integer.parseInt(g[i][2]));
                gifts.add(gift);
            }
            group.add("gifts", gifts);
            groups.add(group);
        }
        return groups;
    }

    /** 我的礼物包: the gifts the user holds (from the packages he opened), with their count. */
    private Object heldGifts(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        FriendsState s = of(call.state());
        JsonArray list = new JsonArray();
        synchronized (s) {
            Map<String, Integer> mine = s.held.get(me.uid);
            if (mine != null) {
                for (Map.Entry<String, Integer> e : mine.entrySet()) {
                    if (e.getValue() <= 0) continue;
                    JsonObject gift = giftJson(e.getKey());
                    gift.addProperty("have_num", e.getValue());
                    list.add(gift);
                }
            }
        }
        return list;
    }

    /** 卡券包: the prize cards the user won; the stand-in holds no draws, so none. */
    private Object heldCards(Call call) throws Reply.ApiError {
        call.requireUser();
        return new JsonArray();
    }

    /** A gift of the hall by id: {name, price in cents}, or null. */
    private static String[] hallGift(String id) {
        int n = 1;
        for (String[][] g : GIFT_HALL) {
            for (int i = 1; i < g.length; i++) {
                if (String.valueOf(n++).equals(id)) return g[i];
            }
        }
        return null;
    }

    private static JsonObject giftJson(String id) {
        String[] g = hallGift(id);
        JsonObject gift = new JsonObject();
        gift.addProperty("gift_id", id);
        gift.addProperty("gift_name", g == null ? "礼物" : g[0]);
        gift.addProperty("gift_price", g == null ? "0" : g[1]);
        gift.addProperty("gift_category", g == null ? 2 : Integer.parseInt(g[2]));
        gift.addProperty("gift_description", g == null ? "" : "可兑换" + g[0]);
        return gift;
    }

    /** The gift_list of a pre-create or create: gift id to count (unknown gifts refused). */
    private static Map<String, Integer> giftList(Call call) throws Reply.ApiError {
        Map<String, Integer> out = new LinkedHashMap<>();
        JsonElement list = call.jsonObject().get("gift_list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String id = str(e.getAsJsonObject(), "gift_id");
                int num = number(str(e.getAsJsonObject(), "gift_num"), 0);
                if (hallGift(id) == null) throw Reply.fail("礼物不存在");
                if (num > 0) out.put(id, out.containsKey(id) ? out.get(id) + num : num);
            }
        }
        if (out.isEmpty()) throw Reply.fail("请选择赠送数量~~~");
        return out;
    }

    /**
     * What of the gifts comes from the sender's pack (mine_first 1) and what is bought: per gift
     * {id, count, bought}; the fee of the bought ones in cents.
     */
    private static int quote(FriendsState s, String uid, Map<String, Integer> gifts, boolean mineFirst, JsonArray lines) {
        int fee = 0;
        synchronized (s) {
            Map<String, Integer> mine = s.held.get(uid);
            for (Map.Entry<String, Integer> e : gifts.entrySet()) {
                int have = mineFirst && mine != null && mine.containsKey(e.getKey()) ? mine.get(e.getKey()) : 0;
                int buy = Math.max(0, e.getValue() - have);
                fee += buy * Integer.parseInt(hallGift(e.getKey())[1]);
                if (lines != null) {
                    JsonObject line = new JsonObject();
                    line.addProperty("gift_id", e.getKey());
                    line.addProperty("gift_num", String.valueOf(e.getValue()));
                    line.addProperty("buy_num", String.valueOf(buy));
                    line.addProperty("exceed_num", "0");
                    lines.add(line);
                }
            }
        }
        return fee;
    }

    /** Before sending: the gifts, how many are bought, and their price in cents (total_fee). */
    private Object giftPreCreate(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonArray lines = new JsonArray();
        int fee = quote(of(call.state()), me.uid, giftList(call), "1".equals(call.param("mine_first")), lines);
        JsonObject o = new JsonObject();
        o.add("gift_list", lines);
        o.addProperty("total_fee", String.valueOf(fee));
        return o;
    }

    /**
     * A gift package to the dialog (dialog_id, a member's): the gifts from the sender's pack are
     * taken at once; a package with bought gifts is sent once its pay order is paid (MoneyPart),
     * one without at once: its message (853) goes to the dialog.
     */
    private Object giftCreate(Call call) throws Reply.ApiError {
        final State.Account me = call.requireUser();
        final State state = call.state();
        Map<String, Integer> gifts = giftList(call);
        String did = call.need("dialog_id");
        int chatType = number(call.param("scene_type"), 0);
        if (!members(state, did, chatType).contains(me.uid)) throw Reply.fail(2, "不在此会话中");
        FriendsState s = of(state);
        boolean mineFirst = "1".equals(call.param("mine_first"));
        final GiftPackage p;
        synchronized (s) {
            int fee = quote(s, me.uid, gifts, mineFirst, null);
            Map<String, Integer> mine = s.held.get(me.uid);
            if (mineFirst && mine != null) {
                for (Map.Entry<String, Integer> e : gifts.entrySet()) {
                    Integer have = mine.get(e.getKey());
                    if (have != null) mine.put(e.getKey(), Math.max(0, have - e.getValue()));
                }
            }
            p = new GiftPackage("GP" + (s.nextMsgId++), me.uid, did, chatType, call.param("remark", ""), gifts, fee);
            s.packages.add(p);
        }
        if (p.fee > 0) {
            MoneyPart.of(state).open(me.uid, p.id, new java.math.BigDecimal(p.fee).movePointLeft(2).toPlainString(), "礼物",
                    () -> postGift(state, p));
        } else {
            postGift(state, p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("package_id", p.id);
        return o;
    }

    /**
     * A package of gifts bought and paid by the user, sent to the dialog (as if created in the
     * chat and its pay order paid); for tests.
     */
    public static GiftPackage giveGift(State state, String from, String did, String giftId, int num) {
        FriendsState s = of(state);
        Map<String, Integer> gifts = new LinkedHashMap<>();
        gifts.put(giftId, num);
        GiftPackage p;
        synchronized (s) {
            p = new GiftPackage("GP" + (s.nextMsgId++), from, did, 0, "", gifts, num * Integer.parseInt(hallGift(giftId)[1]));
            s.packages.add(p);
        }
        postGift(state, p);
        return p;
    }

    /** The gift package's message in its dialog, once (GiftSendNewMessage). */
    private static void postGift(State state, GiftPackage p) {
        FriendsState s = of(state);
        synchronized (s) {
            if (p.sent) return;
            p.sent = true;
        }
        JsonObject body = new JsonObject();
        body.addProperty("sponsor_id", p.sponsor);
        body.addProperty("package_id", p.id);
        body.addProperty("name", "礼物包");
        body.addProperty("remark", p.remark.isEmpty() ? "送你一份礼物" : p.remark);
        String[] parts = p.did.split("_");
        try {
            send(state, p.sponsor, p.did, p.chatType, 853, parts.length > 1 ? parts[1] : "104", body.toString(), null);
        } catch (Reply.ApiError e) {
            throw new IllegalStateException(e);
        }
    }

    /** Paying a package's bought gifts (pay_way 3 WeChat, 5 Alipay): the channel's answer. */
    private Object giftPay(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        GiftPackage p = giftPackage(call);
        if (!p.sponsor.equals(me.uid) || p.fee == 0) throw Reply.fail("订单不存在");
        return MoneyPart.of(call.state()).charge(p.id, number(call.param("pay_way"), 5));
    }

    private static GiftPackage giftPackage(Call call) throws Reply.ApiError {
        String id = call.param("package_id", call.param("packageId"));
        FriendsState s = of(call.state());
        synchronized (s) {
            for (GiftPackage p : s.packages) {
                if (p.id.equals(id)) return p;
            }
        }
        throw Reply.fail("礼物包不存在");
    }

    /**
     * Whether the user may open the package: one sent (paid) to a dialog of his, not his own;
     * 2 when he opened it, 3 when another did.
     */
    private static String openable(Call call, GiftPackage p) throws Reply.ApiError {
        State.Account me = call.requireUser();
        if (!p.sent || !members(call.state(), p.did, p.chatType).contains(me.uid)) throw Reply.fail("礼物包不存在");
        if (me.uid.equals(p.openedBy)) throw Reply.fail(2, "你已领取过该礼物包");
        if (p.openedBy != null) throw Reply.fail(3, "礼物已经被抢完");
        if (p.sponsor.equals(me.uid)) throw Reply.fail("不能领取自己的礼物包");
        return "";
    }

    /** Opens the package: its gifts go to the user's gift pack. */
    private Object giftOpen(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        GiftPackage p = giftPackage(call);
        FriendsState s = of(call.state());
        synchronized (s) {
            openable(call, p);
            p.openedBy = me.uid;
            p.openedAt = System.currentTimeMillis();
            Map<String, Integer> mine = s.held.get(me.uid);
            if (mine == null) s.held.put(me.uid, mine = new LinkedHashMap<>());
            for (Map.Entry<String, Integer> e : p.gifts.entrySet()) {
                mine.put(e.getKey(), (mine.containsKey(e.getKey()) ? mine.get(e.getKey()) : 0) + e.getValue());
            }
        }
        return "";
    }

    private static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(ms));
    }

    /** A package's detail: its gifts and remark, and who opened it when (GetGiftDetailBean). */
    private Object giftDetail(Call call) throws Reply.ApiError {
        call.requireUser();
        GiftPackage p = giftPackage(call);
        JsonObject detail = new JsonObject();
        detail.addProperty("package_id", p.id);
        detail.addProperty("remark", p.remark);
        State.Account sponsor = call.state().account(p.sponsor);
        if (sponsor != null) detail.add("sponsor_info", brief(sponsor));
        JsonArray gifts = new JsonArray();
        for (Map.Entry<String, Integer> e : p.gifts.entrySet()) {
            JsonObject g = giftJson(e.getKey());
            g.addProperty("gift_num", String.valueOf(e.getValue()));
            g.addProperty("scraped_num", String.valueOf(p.openedBy == null ? 0 : e.getValue()));
            g.addProperty("gift_description", e.getValue() + "个");
            gifts.add(g);
        }
        detail.add("gifts", gifts);
        JsonArray scraps = new JsonArray();
        State.Account opener = p.openedBy == null ? null : call.state().account(p.openedBy);
        if (opener != null) {
            JsonObject scrap = new JsonObject();
            scrap.add("user_info", brief(opener));
            scrap.addProperty("scrap_time", time(p.openedAt));
            scraps.add(scrap);
        }
        JsonObject o = new JsonObject();
        o.add("package_detail", detail);
        o.add("scrap_list", scraps);
        return o;
    }

    /**
     * The packages that the user received (opened) or sent (sent ones). The page asks for one year,
     * always "2016" (GiftListFragment's fixed year), so the year is not read: all are answered.
     */
    private static List<GiftPackage> packagesOf(Call call, boolean received) throws Reply.ApiError {
        State.Account me = call.requireUser();
        List<GiftPackage> out = new ArrayList<>();
        FriendsState s = of(call.state());
        synchronized (s) {
            for (GiftPackage p : s.packages) {
                if (!(received ? me.uid.equals(p.openedBy) : p.sent && me.uid.equals(p.sponsor))) continue;
                out.add(p);
            }
        }
        return out;
    }

    /** The count of gifts received (or sent) and of gift packages. */
    private Object giftSummary(Call call) throws Reply.ApiError {
        int gifts = 0;
        List<GiftPackage> list = packagesOf(call, call.path().contains("Receive"));
        for (GiftPackage p : list) for (int n : p.gifts.values()) gifts += n;
        JsonObject o = new JsonObject();
        o.addProperty("gift_count", String.valueOf(gifts));
        o.addProperty("package_count", list.size());
        return o;
    }

    /** The gift packages received (or sent), newest first (GiftReceiveSendDetailbean). */
    private Object giftPackages(Call call) throws Reply.ApiError {
        JsonArray out = new JsonArray();
        List<GiftPackage> list = packagesOf(call, call.path().contains("Receive"));
        Collections.reverse(list);
        for (GiftPackage p : list) {
            JsonObject info = new JsonObject();
            info.addProperty("is_expire", false);
            info.addProperty("is_over", p.openedBy != null);
            info.addProperty("package_name", "礼物包");
            info.addProperty("package_id", p.id);
            State.Account sponsor = call.state().account(p.sponsor);
            JsonObject si = new JsonObject();
            si.addProperty("user_id", p.sponsor);
            si.addProperty("avatar", sponsor == null ? "" : sponsor.avatar);
            si.addProperty("name", sponsor == null ? "" : sponsor.nickname);
            info.add("sponsor_info", si);
            JsonArray gifts = new JsonArray();
            for (Map.Entry<String, Integer> e : p.gifts.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("gift_id", Integer.parseInt(e.getKey()));
                g.addProperty("gift_name", hallGift(e.getKey())[0]);
                g.addProperty("gift_num", e.getValue());
                g.addProperty("scrapped_num", p.openedBy == null ? 0 : e.getValue());
                gifts.add(g);
            }
            JsonObject scrapped = new JsonObject();
            scrapped.add("send_gifts", gifts);
            scrapped.addProperty("send_time", time(p.createdAt));
            if (p.openedBy != null) {
                scrapped.add("scrapped_gifts", gifts);
                scrapped.addProperty("scrapped_time", time(p.openedAt));
            }
            JsonObject o = new JsonObject();
            o.add("package_info", info);
            o.add("scrapped_info", scrapped);
            out.add(o);
        }
        return out;
    }

    /** The gifts the user exchanged (兑换记录), newest first (GiftExchangeBean). */
    private Object exchangedGifts(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        FriendsState s = of(call.state());
        List<JsonObject> list = new ArrayList<>();
        synchronized (s) {
            List<String[]> mine = s.exchanges.get(me.uid);
            if (mine != null) {
                for (int i = mine.size() - 1; i >= 0; i--) {
                    String[] e = mine.get(i);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", me.uid + "_" + i);
                    o.addProperty("name", hallGift(e[0])[0]);
                    o.addProperty("cover", "");
                    o.addProperty("num", Integer.parseInt(e[1]));
                    o.addProperty("createdAt", e[2]);
                    list.add(o);
                }
            }
        }
        return ProfilePart.page(call, list);
    }

    /** How many of the gift (gift_id) the user holds; refused when he holds none. */
    private static int heldCount(FriendsState s, String uid, String giftId) throws Reply.ApiError {
        if (hallGift(giftId) == null) throw Reply.fail("礼物不存在");
        synchronized (s) {
            Map<String, Integer> mine = s.held.get(uid);
            Integer n = mine == null ? null : mine.get(giftId);
            if (n == null || n <= 0) throw Reply.fail("你没有该礼物");
            return n;
        }
    }

    /** Before exchanging a held gift: what it is (PreOrderBean's giftDetail, price in cents). */
    private Object precheckExchange(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String id = call.need("gift_id");
        heldCount(of(call.state()), me.uid, id);
        String[] g = hallGift(id);
        JsonObject detail = new JsonObject();
        detail.addProperty("code", id);
        detail.addProperty("name", g[0]);
        detail.addProperty("description", "凭券兑换" + g[0] + "一份");
        detail.addProperty("price", g[1]);
        detail.addProperty("createdAt", time(System.currentTimeMillis() + 30L * 24 * 3600 * 1000).substring(0, 10));
        JsonObject o = new JsonObject();
        o.add("giftDetail", detail);
        JsonArray units = new JsonArray();
        if ("2".equals(g[2])) {
            // a goods gift: the goods it is exchanged for, and one line per held gift asked for
            JsonObject goods = new JsonObject();
            goods.addProperty("code", id);
            goods.addProperty("name", g[0]);
            goods.addProperty("description", "兑换" + g[0] + "，送货上门");
            goods.addProperty("cover", "");
            goods.addProperty("price", g[1]);
            o.add("goodsDetail", goods);
            int num = Math.min(number(call.param("gift_num"), 0), heldCount(of(call.state()), me.uid, id));
            for (int i = 0; i < num; i++) units.add(TakeoutPart.obj("id", id));
        }
        o.add("userGiftList", units);
        return o;
    }

    /**
     * The order preview of a goods exchange (cart: the gift's code to its line, and total): the
     * goods are the gift's, the freight waived (shipDiscount = shipAmount), so nothing is paid.
     */
    private Object previewGoodsExchange(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        // the cart comes as the map's text ({code=PostGoodsSimpleBean{…}, total=n}) or as JSON
        JsonElement c = call.jsonObject().get("cart");
        String cart = c != null ? c.toString() : call.param("cart", "");
        java.util.regex.Matcher line = java.util.regex.Pattern.compile("[{,]\\s*\"?(\\w+)\"?\\s*[=:]\\s*(?:\\{|PostGoodsSimpleBean)").matcher(cart);
        java.util.regex.Matcher total = java.util.regex.Pattern.compile("total\"?\\s*[=:]\\s*\"?(\\d+)").matcher(cart);
        String id = line.find() ? line.group(1) : null;
        int num = total.find() ? Integer.parseInt(total.group(1)) : 0;
        if (id == null || hallGift(id) == null) throw Reply.fail("礼物不存在");
        if (num <= 0) throw Reply.fail("请选择兑换数量~");
        FriendsState s = of(call.state());
        String token;
        synchronized (s) {
            int have = heldCount(s, me.uid, id);
            if (num > have) throw Reply.fail("你最多可以兑换" + have + "个");
            token = "GX" + (s.nextMsgId++);
            s.exchangePreviews.put(token, new String[]{me.uid, id, String.valueOf(num)});
        }
        JsonObject o = new JsonObject();
        o.addProperty("previewToken", token);
        o.addProperty("goodsAmount", "0");
        o.addProperty("shipAmount", "300");
        o.addProperty("shipDiscount", "300");
        o.addProperty("noShipDiscount", false);
        o.addProperty("settleAmount", "0");
        return o;
    }

    /**
     * Creates the goods exchange of a preview (preview_token) to the address sent: the gifts leave
     * the gift pack and are recorded as exchanged, and the goods are ordered from the supermarket,
     * paid by the gift (ShoppingPart.giftOrder); the app checks that order once (times 1) and opens it.
     */
    private Object createGoodsExchange(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String token = call.need("preview_token");
        if (call.param("addressee", "").isEmpty() || call.param("mobile", "").isEmpty()) throw Reply.fail("请选择兑换地址~");
        FriendsState s = of(call.state());
        String[] p;
        int num;
        synchronized (s) {
            p = s.exchangePreviews.get(token);
            if (p == null || !p[0].equals(me.uid)) throw Reply.fail("订单已失效，请重新兑换");
            num = Integer.parseInt(p[2]);
            int have = heldCount(s, me.uid, p[1]);
            if (num > have) throw Reply.fail("你最多可以兑换" + have + "个");
            s.exchangePreviews.remove(token);
            s.held.get(me.uid).put(p[1], have - num);
            List<String[]> mine = s.exchanges.get(me.uid);
            if (mine == null) s.exchanges.put(me.uid, mine = new ArrayList<>());
            mine.add(new String[]{p[1], String.valueOf(num), time(System.currentTimeMillis())});
        }
        String[] g = hallGift(p[1]);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", ShoppingPart.giftOrder(call, me.uid, p[1], g[0], g[1], num, "300"));
        o.addProperty("settleAmount", "0");
        o.addProperty("delay", 0);
        o.addProperty("times", 1);
        return o;
    }

    /** Exchanges gift_num of a held coupon gift: they leave the gift pack, recorded as exchanged. */
    private Object exchangeGift(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String id = call.need("gift_id");
        int num = number(call.param("gift_num"), 0);
        FriendsState s = of(call.state());
        synchronized (s) {
            int have = heldCount(s, me.uid, id);
            if (num <= 0) throw Reply.fail("请选择兑换数量~");
            if (num > have) throw Reply.fail("你最多可以兑换" + have + "个");
            s.held.get(me.uid).put(id, have - num);
            List<String[]> mine = s.exchanges.get(me.uid);
            if (mine == null) s.exchanges.put(me.uid, mine = new ArrayList<>());
            mine.add(new String[]{id, String.valueOf(num), time(System.currentTimeMillis())});
        }
        return new JsonObject();
    }

    /** Puts gifts in the user's gift pack, as an opened package does (for tests). */
    public static void hold(State state, String uid, String giftId, int num) {
        FriendsState s = of(state);
        synchronized (s) {
            Map<String, Integer> mine = s.held.get(uid);
            if (mine == null) s.held.put(uid, mine = new LinkedHashMap<>());
            mine.put(giftId, (mine.containsKey(giftId) ? mine.get(giftId) : 0) + num);
        }
    }

    /** The gifts the user holds of the gift (for tests). */
    public static int held(State state, String uid, String giftId) {
        FriendsState s = of(state);
        synchronized (s) {
            Map<String, Integer> mine = s.held.get(uid);
            return mine == null || !mine.containsKey(giftId) ? 0 : mine.get(giftId);
        }
    }

    // ----- helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long number(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
