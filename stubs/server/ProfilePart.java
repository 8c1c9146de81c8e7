// Stand-in for the app's backend: users' pages, follows, visitors and photo albums (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Follow and fan lists of a user (UcFollowList, UcFansList), following or unfollowing (UcFollow,
 * answered with the relation to each user now), the visitors of a user (UcVisitorList), and the
 * photo albums: a user's albums (AlbumList), the pictures of an album or of all of a user's
 * albums by month (AlbumPictures, AlbumPicturesOfUser), deleting pictures (AlbumPicturesDelete),
 * adding, changing and deleting an album (AlbumAdd, AlbumModify, AlbumDelete); a user's page
 * head (aggre/user/{id}/space/profile; UcUserProfile/{id} with his counts) and the user as the page
 * reads him (fullByUid); the tags the profile form offers (UserTagList); a user's
 * diaries and talks (UcMyDiaryList, UcMyTalkList) and both as his track (UcTrackList); what a user hides from or blocks of another
 * (UserPermission, ChangeUserPermission) and the remark names he gives (Modify/DeleteRemarkName);
 * my life track (LifeTrack, DelLifeTrack); the remark names I gave (RemarkNameList); searches of
 * a user's diaries, talks, track posts and events by a word (SearchDiary, TalkPost, SearchPost,
 * SearchActivity); my schools and the default one (UcMySchool, UcMySchoolModifyDefault); the
 * preset covers of a page and my page's cover (SelectAvatarBg, UpdateAvatarBg); a user's chosen
 * tags (urs/user/tag/info); provinces and cities for the hometown (CityList).
 * <p>
 * Relations are seen from the asking user: 0 none, 1 he follows the user, 2 the user follows him,
 * 3 both. Album privacy: 1 the owner only, 3 friends (both follow each other), 5 everyone.
 * The seed: three users of 复旦大学 (林小北 and 陈一鸣 follow each other, 王思雨 follows 林小北)
 * and an album with pictures for each of the first two; 林小北 has two diaries, a talk and a
 * life track of two entries.
 */
public class ProfilePart implements Part {
    private static final Map<State, Data> DATA = new WeakHashMap<>();

    /** The data of this part on the given server, with its seed made on first use. */
    public static Data data(State state) {
        synchronized (DATA) {
            Data d = DATA.get(state);
            if (d == null) {
                d = new Data(state);
                DATA.put(state, d);
            }
            return d;
        }
    }

    public static class Album {
        public final String id;
        public final String owner;
        public String name;
        public int privacy;
        public final int type;
        public long updateTime = System.currentTimeMillis();
        public final List<Picture> pictures = new ArrayList<>();

        Album(String id, String owner, String name, int privacy, int type) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.privacy = privacy;
            this.type = type;
        }
    }

    public static class Picture {
        public final String id;
        public final String url;
        public final long time;

        Picture(String id, String url, long time) {
            this.id = id;
            this.url = url;
            this.time = time;
        }
    }

    public static class Visit {
        public final String visitor;
        public final String visited;
        public final long time;

        Visit(String visitor, String visited, long time) {
            this.visitor = visitor;
            this.visited = visited;
            this.time = time;
        }
    }

    /** What the part keeps for one server: follows ("a>b": a follows b), visits and albums. */
    /** A diary (type 12 a long one with a title, 1 a short one) or a talk (a help request). */
    public static class Post {
        public final String id;
        public final String owner;
        public final boolean talk;
        public final int type;
        public final String title;
        public final String content;
        public final long time;

        Post(String id, String owner, boolean talk, int type, String title, String content, long time) {
            this.id = id;
            this.owner = owner;
            this.talk = talk;
            this.type = type;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    /** One entry of a user's life track: sysCode 10 a post, 20 an order, 60 points, ... */
    public static class Track {
        public final String id;
        public final String uid;
        public final int sysCode;
        public final int amount;
        public final int points;
        public final String detail;
        public final long createTime;

        Track(String id, String uid, int sysCode, int amount, int points, String detail, long createTime) {
            this.id = id;
            this.uid = uid;
            this.sysCode = sysCode;
            this.amount = amount;
            this.points = points;
            this.detail = detail;
            this.createTime = createTime;
        }
    }

    public static class Data {
        private final State state;
        private final Set<String> follows = new LinkedHashSet<>();
        private final List<Visit> visits = new ArrayList<>();
        private final Map<String, Album> albums = new LinkedHashMap<>();
        private final List<Post> posts = new ArrayList<>();
        /** "me>other" to the options 1 hide me from him, 2 hide him from me, 3 block him. */
        private final Map<String, Set<Integer>> permissions = new LinkedHashMap<>();
        private final List<Track> tracks = new ArrayList<>();
        /** "me>other" to the remark name that I gave him. */
        final Map<String, String> remarks = new LinkedHashMap<>();
        private int nextId = 1001;

        Data(State state) {
            this.state = state;
            State.Account lin = seedUser("13900000001", "林小北");
            State.Account chen = seedUser("13900000002", "陈一鸣");
            State.Account wang = seedUser("13900000003", "王思雨");
            follow(lin.uid, chen.uid);
            follow(chen.uid, lin.uid);
            follow(wang.uid, lin.uid);
            long day = 24L * 3600 * 1000;
            long now = System.currentTimeMillis();
            Album trip = addAlbum(lin.uid, "毕业旅行", 5);
            addPicture(trip, "trip_sea.png", now - 40 * day);
            addPicture(trip, "trip_hill.png", now - day);
            addPicture(trip, "trip_town.png", now);
            Album ball = addAlbum(chen.uid, "篮球赛", 5);
            addPicture(ball, "ball_game.png", now - 2 * day);
            addPost(lin.uid, false, 12, "开学第一周", "认识了新室友，一起去了图书馆。", now - 3 * day);
            addPost(lin.uid, false, 1, "", "今天的晚霞真好看", now - day);
            addPost(lin.uid, true, 1, "", "求借一本高等数学上册，周五前还", now - 2 * day);
            addTrack(lin.uid, 10, 0, 0, "发布了日记《开学第一周》", now - 3 * day);
            addTrack(lin.uid, 20, 1500, 15, "在阿姨饺子馆下单", now - day);
        }

        /** A seed user; one that another part's seed made already keeps what it has. */
        private State.Account seedUser(String phone, String name) {
            State.Account a = state.accountByPhone(phone);
            if (a == null) {
                a = state.createAccount(phone);
                synchronized (state) {
                    a.nickname = name;
                    a.schoolId = "101";
                    a.avatar = state.fileUrl("avatar_" + a.uid + ".png");
                }
            }
            return a;
        }

        private String newId(String prefix) {
            return prefix + (nextId++);
        }

        public synchronized boolean follows(String from, String to) {
            return follows.contains(from + ">" + to);
        }

        public synchronized void follow(String from, String to) {
            follows.add(from + ">" + to);
        }

        public synchronized void unfollow(String from, String to) {
            follows.remove(from + ">" + to);
        }

        /** The relation of viewer to user (0 none, 1 follows, 2 followed by, 3 both). */
        public synchronized int relation(String viewer, String user) {
            if (viewer == null) return 0;
            boolean out = follows(viewer, user);
            boolean in = follows(user, viewer);
            return out && in ? 3 : out ? 1 : in ? 2 : 0;
        }

        /** Whom the user follows (first = the latest). */
        public synchronized List<String> following(String uid) {
            List<String> list = new ArrayList<>();
            for (String f : follows) {
                if (f.startsWith(uid + ">")) list.add(0, f.substring(uid.length() + 1));
            }
            return list;
        }

        public synchronized List<String> fans(String uid) {
            List<String> list = new ArrayList<>();
            for (String f : follows) {
                if (f.endsWith(">" + uid)) list.add(0, f.substring(0, f.length() - uid.length() - 1));
            }
            return list;
        }

        /** A visit of one user's page; a visitor's earlier visit gives way to the new one. */
        public synchronized void visit(String visitor, String visited) {
            if (visitor == null || visitor.equals(visited)) return;
            visits.removeIf(v -> v.visitor.equals(visitor) && v.visited.equals(visited));
            visits.add(0, new Visit(visitor, visited, System.currentTimeMillis()));
        }

        public synchronized List<Visit> visitors(String uid) {
            List<Visit> list = new ArrayList<>();
            for (Visit v : visits) {
                if (v.visited.equals(uid)) list.add(v);
            }
            return list;
        }

        public synchronized Album addAlbum(String owner, String name, int privacy) {
            Album album = new Album(newId(""), owner, name, privacy, 103);
            albums.put(album.id, album);
            return album;
        }

        public synchronized Picture addPicture(Album album, String file, long time) {
            Picture p = new Picture(newId("p"), state.fileUrl(file), time);
            album.pictures.add(0, p);
            album.updateTime = Math.max(album.updateTime, time);
            return p;
        }

        public synchronized Post addPost(String owner, boolean talk, int type, String title, String content, long time) {
            Post post = new Post(newId("post"), owner, talk, type, title, content, time);
            posts.add(post);
            return post;
        }

        /** The user's diaries or talks, the latest first. */
        public synchronized List<Post> posts(String owner, boolean talk) {
            List<Post> list = new ArrayList<>();
            for (Post p : posts) {
                if (p.owner.equals(owner) && p.talk == talk) list.add(p);
            }
            Collections.sort(list, (x, y) -> Long.compare(y.time, x.time));
            return list;
        }

        public synchronized Track addTrack(String uid, int sysCode, int amount, int points, String detail, long time) {
            Track t = new Track(newId("t"), uid, sysCode, amount, points, detail, time);
            tracks.add(t);
            return t;
        }

        /** The user's life track, the latest first. */
        public synchronized List<Track> tracks(String uid) {
            List<Track> list = new ArrayList<>();
            for (Track t : tracks) {
                if (t.uid.equals(uid)) list.add(t);
            }
            Collections.sort(list, (x, y) -> Long.compare(y.createTime, x.createTime));
            return list;
        }

        public synchronized boolean removeTrack(String uid, String id) {
            return tracks.removeIf(t -> t.uid.equals(uid) && t.id.equals(id));
        }

        public synchronized boolean permission(String me, String other, int option) {
            Set<Integer> set = permissions.get(me + ">" + other);
            return set != null && set.contains(option);
        }

        public synchronized void setPermission(String me, String other, int option, boolean on) {
            Set<Integer> set = permissions.get(me + ">" + other);
            if (set == null) permissions.put(me + ">" + other, set = new LinkedHashSet<>());
            if (on) set.add(option);
            else set.remove(option);
        }

        /** The remark name that I gave the other user, or null. */
        public synchronized String remark(String me, String other) {
            return remarks.get(me + ">" + other);
        }

        public synchronized void setRemark(String me, String other, String name) {
            if (name == null) remarks.remove(me + ">" + other);
            else remarks.put(me + ">" + other, name);
        }

        public synchronized Album album(String id) {
            return id == null ? null : albums.get(id);
        }

        public synchronized void removeAlbum(String id) {
            albums.remove(id);
        }

        /** The albums of the owner that the viewer may see, the latest changed first. */
        public synchronized List<Album> albums(String owner, String viewer) {
            List<Album> list = new ArrayList<>();
            for (Album a : albums.values()) {
                if (a.owner.equals(owner) && canSee(a, viewer)) list.add(a);
            }
            Collections.sort(list, (x, y) -> Long.compare(y.updateTime, x.updateTime));
            return list;
        }

        synchronized boolean canSee(Album album, String viewer) {
            if (album.owner.equals(viewer) || album.privacy == 5) return true;
            return album.privacy == 3 && viewer != null && relation(viewer, album.owner) == 3;
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/UcFollowList", call -> userList(call, data(call.state()).following(user(call, call.arg(0)).uid)))
                .on("/UcFansList", call -> userList(call, data(call.state()).fans(user(call, call.arg(0)).uid)))
                .on("/UcVisitorList", this::visitors)
                .on("/UcFollow", this::followChange)
                .on("/aggre/user", this::spaceProfile)
                .on("/UcUserProfile", this::userProfile)
                .on("/UserTagList", this::tags)
                .on("/UcMyDiaryList", call -> posts(call, false))
                .on("/UserPermission", this::permission)
                .on("/LifeTrack", this::lifeTrack)
                .on("/DelLifeTrack", this::deleteTrack)
                .on("/ChangeUserPermission", this::changePermission)
                .on("/ModifyRemarkName", call -> remark(call, call.need("nickname")))
                .on("/DeleteRemarkName", call -> remark(call, null))
                .on("/UcMyTalkList", call -> posts(call, true))
                .on("/UcTrackList", this::track)
                .on("/PASSPORT_URL/api/userInfo/fullByUid", this::fullByUid)
                .on("/AlbumList", this::albumList)
                .on("/AlbumPictures", call -> pictures(call, album(call, call.arg(0)).pictures))
                .on("/AlbumPicturesOfUser", this::picturesOfUser)
                .on("/AlbumPicturesDelete", this::deletePictures)
                .on("/AlbumAdd", this::addAlbum)
                .on("/AlbumModify", this::modifyAlbum)
                .on("/AlbumDelete", this::deleteAlbum)
                .on("/RemarkNameList", this::remarks)
                .on("/SearchDiary", call -> search(call, false))
                .on("/TalkPost", call -> search(call, true))
                .on("/SearchPost", this::searchPosts)
                .on("/SearchActivity", this::searchEvents)
                .on("/UcMySchool", this::mySchools)
                .on("/UcMySchoolModifyDefault", this::setDefaultSchool)
                .on("/SelectAvatarBg", this::backgrounds)
                .on("/UpdateAvatarBg", this::setBackground)
                .on("/urs/user/tag/info", this::userTags)
                .on("/CityList", this::cities);
    }

    // ----- remark names, searches of a user's posts, my schools, my page's cover, tags, hometowns

    /** The remark names I gave (RemarkNameList), as RemarkUser reads them: {uid, nickname, avatar_url}. */
    private Object remarks(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Data data = data(call.state());
        List<JsonObject> all = new ArrayList<>();
        for (State.Account other : accountsWithRemark(call, me, data)) {
            JsonObject o = new JsonObject();
            synchronized (call.state()) {
                o.addProperty("uid", other.uid);
                o.addProperty("avatar_url", other.avatar);
            }
            o.addProperty("nickname", data.remark(me.uid, other.uid));
            all.add(o);
        }
        return page(call, all);
    }

    private static List<State.Account> accountsWithRemark(Call call, State.Account me, Data data) {
        List<String> uids = new ArrayList<>();
        synchronized (data) {
            for (String key : data.remarks.keySet()) {
                if (key.startsWith(me.uid + ">")) uids.add(key.substring(me.uid.length() + 1));
            }
        }
        List<State.Account> list = new ArrayList<>();
        for (String uid : uids) {
            State.Account a = call.state().account(uid);
            if (a != null) list.add(a);
        }
        return list;
    }

    /** The search word (content), which some pages send URL-encoded once more. */
    private static String keyword(Call call) throws Reply.ApiError {
        String word = call.need("content");
        try {
            if (word.contains("%")) word = java.net.URLDecoder.decode(word, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            // kept as sent
        }
        if (word.trim().isEmpty()) throw Reply.fail("请输入关键字~");
        return word.trim();
    }

    /** A user's diaries (SearchDiary/{id}) or talks (TalkPost/{id}) whose title or text holds the word. */
    private Object search(Call call, boolean talk) throws Reply.ApiError {
        State.Account owner = user(call, call.arg(0));
        String word = keyword(call);
        JsonObject user = userBean3(call, owner, viewer(call));
        List<JsonObject> all = new ArrayList<>();
        for (Post p : data(call.state()).posts(owner.uid, talk)) {
            if (p.title.contains(word) || p.content.contains(word)) all.add(postBean(p, user));
        }
        return page(call, all);
    }

    /** A user's posts of his track (SearchPost/{id}: diaries and talks) that hold the word, the latest first. */
    private Object searchPosts(Call call) throws Reply.ApiError {
        State.Account owner = user(call, call.arg(0));
        String word = keyword(call);
        JsonObject user = userBean3(call, owner, viewer(call));
        Data data = data(call.state());
        List<Post> posts = data.posts(owner.uid, false);
        posts.addAll(data.posts(owner.uid, true));
        Collections.sort(posts, (x, y) -> Long.compare(y.time, x.time));
        List<JsonObject> all = new ArrayList<>();
        for (Post p : posts) {
            if (p.title.contains(word) || p.content.contains(word)) all.add(postBean(p, user));
        }
        return page(call, all);
    }

    /** A user's events that hold the word (SearchActivity/{id}): the part keeps no events of users, so none. */
    private Object searchEvents(Call call) throws Reply.ApiError {
        user(call, call.arg(0));
        keyword(call);
        return page(call, new ArrayList<JsonObject>());
    }

    /**
     * My schools (UcMySchool): the school I picked (the default, selected) and those of the
     * classes I joined (certified), as UcSchool reads them; none is -10005, which the page shows
     * as its add-school hint.
     */
    private Object mySchools(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Map<String, Boolean> schools = mySchoolIds(call, me);
        if (schools.isEmpty()) throw Reply.fail(-10005, "还没有添加学校");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Boolean> e : schools.entrySet()) {
            State.School school = call.state().school(e.getKey());
            if (school == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("schoolId", school.id);
            o.addProperty("name", school.name);
            o.addProperty("certified", e.getValue());
            synchronized (call.state()) {
                o.addProperty("selected", school.id.equals(me.schoolId));
            }
            list.add(o);
        }
        return list;
    }

    /** The ids of my schools, each with whether I joined one of its classes. */
    private static Map<String, Boolean> mySchoolIds(Call call, State.Account me) {
        Map<String, Boolean> schools = new LinkedHashMap<>();
        synchronized (call.state()) {
            if (!me.schoolId.isEmpty()) schools.put(me.schoolId, false);
        }
        for (String org : FriendsPart.of(call.state()).joined(me.uid)) schools.put(org.split("_")[0], true);
        return schools;
    }

    /** Body {schoolId}: one of my schools becomes my default school. */
    private Object setDefaultSchool(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String id = call.need("schoolId");
        if (!mySchoolIds(call, me).containsKey(id) || call.state().school(id) == null) throw Reply.fail("只能设置自己的学校为默认学校");
        synchronized (call.state()) {
            me.schoolId = id;
        }
        return new JsonObject();
    }

    /** The preset covers of a user's page (iconType 7): [{url}]. */
    private Object backgrounds(Call call) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 6; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("url", call.state().fileUrl("avatar_bg_" + call.param("iconType", "7") + "_" + i + ".png"));
            list.add(o);
        }
        return list;
    }

    /** My page's cover (background_image_url), which fullByUid then shows. */
    private Object setBackground(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String url = call.need("background_image_url");
        if (!url.startsWith("http")) throw Reply.fail("请先上传图片");
        synchronized (call.state()) {
            me.background = url;
        }
        return new JsonObject();
    }

    /** The tags a user chose (urs/user/tag/info?user_id=): the profile form never saves any, so none. */
    private Object userTags(Call call) throws Reply.ApiError {
        user(call, call.need("user_id"));
        JsonObject o = new JsonObject();
        o.add("myList", new JsonArray());
        o.add("interestList", new JsonArray());
        return o;
    }

    /** Provinces and their cities: code, name; a city's code starts with its province's two digits. */
    private static final String[][] AREAS = {{"310000", "上海市"}, {"320000", "江苏省"}, {"330000", "浙江省"},
            {"310100", "上海市"}, {"320100", "南京市"}, {"320500", "苏州市"}, {"330100", "杭州市"}, {"330200", "宁波市"}};

    /** The provinces (CityList), or a province's cities (CityList?parentId=), as CityResultBean reads them. */
    private Object cities(Call call) throws Reply.ApiError {
        String parent = call.param("parentId");
        JsonArray list = new JsonArray();
        for (String[] a : AREAS) {
            boolean province = a[0].endsWith("0000");
            if (parent == null ? province : !province && a[0].startsWith(parent.substring(0, Math.min(2, parent.length())))) {
                JsonObject o = new JsonObject();
                o.addProperty("areaId", a[0]);
                o.addProperty("name", a[1]);
                list.add(o);
            }
        }
        if (list.size() == 0) throw Reply.fail("地区不存在");
        return list;
    }

    // ----- users

    static State.Account user(Call call, String uid) throws Reply.ApiError {
        data(call.state());
        State.Account a = uid == null ? null : call.state().account(uid);
        if (a == null) throw Reply.fail("用户不存在");
        return a;
    }

    /** A user as the app's UserBean3 reads it, with the relation of the asking user to him. */
    static JsonObject userBean3(Call call, State.Account a, String viewer) {
        State state = call.state();
        State.School school = state.school(a.schoolId);
        JsonObject o = new JsonObject();
        synchronized (state) {
            o.addProperty("user_id", a.uid);
            o.addProperty("name", a.nickname);
            o.addProperty("avatar", a.avatar);
            o.addProperty("entity_id", a.schoolId);
            o.addProperty("entity_name", school == null ? "" : school.name);
        }
        o.addProperty("relation", data(state).relation(viewer, a.uid));
        return o;
    }

    private static String viewer(Call call) {
        State.Account a = call.user();
        return a == null ? null : a.uid;
    }

    /** One page of a Java-backend list: {list, total, pageNo, pageSize, nt, pt}. */
    static JsonObject page(Call call, List<? extends JsonElement> all) {
        int pageNo = Math.max(1, parseInt(call.param("pageNo"), 1));
        int pageSize = Math.max(1, parseInt(call.param("pageSize"), 20));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) list.add(e);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("nt", to < all.size() ? String.valueOf(pageNo + 1) : "");
        o.addProperty("pt", "");
        return o;
    }

    /** A whole number sent as text ("3", or "3.0" as a JSON body made from a map carries it). */
    static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Object userList(Call call, List<String> uids) {
        String viewer = viewer(call);
        List<JsonObject> all = new ArrayList<>();
        for (String uid : uids) {
            State.Account a = call.state().account(uid);
            if (a != null) all.add(userBean3(call, a, viewer));
        }
        return page(call, all);
    }

    /**
     * A user's page head (aggre/user/{id}/space/profile): the user with the viewer's relation,
     * follow, fan and album counts, and for his own page his visitors; another viewer's call is
     * his visit.
     */
    private Object spaceProfile(Call call) throws Reply.ApiError {
        State.Account user = user(call, call.arg(0));
        String viewer = viewer(call);
        Data data = data(call.state());
        data.visit(viewer, user.uid);
        JsonObject o = new JsonObject();
        o.add("user", userBean3(call, user, viewer));
        o.addProperty("follow_ct", data.following(user.uid).size());
        o.addProperty("followby_ct", data.fans(user.uid).size());
        o.addProperty("album_ct", data.albums(user.uid, viewer).size());
        JsonArray visitors = new JsonArray();
        List<Visit> visits = user.uid.equals(viewer) ? data.visitors(user.uid) : new ArrayList<Visit>();
        for (Visit v : visits) {
            State.Account a = call.state().account(v.visitor);
            if (a != null) visitors.add(userBean3(call, a, viewer));
        }
        o.addProperty("visitor_total_ct", visits.size());
        o.add("visitors", visitors);
        return o;
    }

    /** UcUserProfile/&lt;id&gt;: the space's profile with the counts of the user's talks and diaries and the viewer's relation. */
    private Object userProfile(Call call) throws Reply.ApiError {
        JsonObject o = (JsonObject) spaceProfile(call);
        State.Account user = user(call, call.arg(0));
        Data data = data(call.state());
        o.addProperty("talk_ct", data.posts(user.uid, true).size());
        o.addProperty("post_ct", data.posts(user.uid, false).size());
        o.addProperty("relation", data.relation(viewer(call), user.uid));
        return o;
    }

    /** The tags offered on the profile form, by type (1 the user's own, 2-6 sport, game, music, movie, food), none chosen yet. */
    private Object tags(Call call) throws Reply.ApiError {
        user(call, call.need("user_id"));
        JsonArray mine = new JsonArray();
        mine.add(tagGroup(1, new String[0]));
        JsonArray interests = new JsonArray();
        for (int type = 2; type <= 6; type++) interests.add(tagGroup(type, TAGS[type - 2]));
        JsonObject o = new JsonObject();
        o.add("myList", mine);
        o.add("interestList", interests);
        return o;
    }

    private static final String[][] TAGS = {{"篮球", "跑步"}, {"桌游"}, {"民谣", "摇滚"}, {"科幻片"}, {"火锅", "奶茶"}};

    private static JsonObject tagGroup(int type, String[] names) {
        JsonArray tags = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", type * 100 + i);
            t.addProperty("type", type);
            t.addProperty("name", names[i]);
            t.addProperty("configType", 0);
            t.addProperty("select", false);
            tags.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("tags", tags);
        return o;
    }

    /** A user as the app's UserBean reads him (api/userInfo/fullByUid?uid=), without his tokens. */
    private Object fullByUid(Call call) throws Reply.ApiError {
        State.Account a = user(call, call.need("uid"));
        JsonObject o = new JsonObject();
        synchronized (call.state()) {
            o.addProperty("uid", a.uid);
            o.addProperty("nickname", a.nickname);
            o.addProperty("avatar", a.avatar);
            o.addProperty("gender", a.gender);
            o.addProperty("school_id", a.schoolId);
            o.addProperty("background_image_url", a.background);
        }
        return o;
    }

    /** A user's diaries or talks (UcMyDiaryList/{id}, UcMyTalkList/{id}) as PostInfoBeans. */
    private Object posts(Call call, boolean talk) throws Reply.ApiError {
        State.Account owner = user(call, call.arg(0));
        JsonObject user = userBean3(call, owner, viewer(call));
        List<JsonObject> all = new ArrayList<>();
        for (Post p : data(call.state()).posts(owner.uid, talk)) {
            all.add(postBean(p, user));
        }
        return page(call, all);
    }

    private static JsonObject postBean(Post p, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", p.id);
        o.addProperty("type", p.type);
        o.addProperty("title", p.title);
        o.addProperty("content", p.content);
        o.addProperty("display_time", p.time);
        o.add("user", user);
        o.add("images", new JsonArray());
        return o;
    }

    /** A user's track (UcTrackList/{id}): his diaries and talks as posting feeds, the latest first. */
    private Object track(Call call) throws Reply.ApiError {
        State.Account owner = user(call, call.arg(0));
        JsonObject user = userBean3(call, owner, viewer(call));
        Data data = data(call.state());
        List<Post> posts = data.posts(owner.uid, false);
        posts.addAll(data.posts(owner.uid, true));
        Collections.sort(posts, (x, y) -> Long.compare(y.time, x.time));
        List<JsonObject> all = new ArrayList<>();
        for (Post p : posts) {
            JsonObject o = new JsonObject();
            o.addProperty("feed_id", "feed_" + p.id);
            o.addProperty("feed_type", 101);
            o.addProperty("action_type", 0);
            o.addProperty("ref_id", p.id);
            o.addProperty("display_time", p.time);
            o.add("post", postBean(p, user));
            all.add(o);
        }
        return page(call, all);
    }

    /** The user whose id the brand token secret (the uid under a token key) stands for. */
    private static State.Account brandUser(Call call) throws Reply.ApiError {
        String token = call.token();
        for (String uid : token == null ? new ArrayList<String>() : Crypto.decryptToken(token)) {
            State.Account a = call.state().account(uid);
            if (a != null) return a;
        }
        throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
    }

    /** My life track (LifeTrack?date=yyyy-MM-dd&sysCode=), the latest first, as LifeTrack beans. */
    private Object lifeTrack(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        String date = call.param("date");
        int sysCode = parseInt(call.param("sysCode"), 0);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<JsonObject> all = new ArrayList<>();
        for (Track t : data(call.state()).tracks(me.uid)) {
            if (date != null && !date.equals(day.format(new Date(t.createTime)))) continue;
            if (sysCode != 0 && sysCode != t.sysCode) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("uid", t.uid);
            o.addProperty("sysCode", t.sysCode);
            o.addProperty("amount", t.amount);
            o.addProperty("points", t.points);
            o.addProperty("detail", t.detail);
            o.addProperty("isDeleted", 0);
            o.addProperty("createTime", t.createTime);
            o.addProperty("lastModifieadTime", t.createTime);
            all.add(o);
        }
        return page(call, all);
    }

    private Object deleteTrack(Call call) throws Reply.ApiError {
        State.Account me = brandUser(call);
        if (!data(call.state()).removeTrack(me.uid, call.need("trackId"))) throw Reply.fail("轨迹不存在");
        return new JsonObject();
    }

    /** What the user keeps from another (UserPermission?userId=): {userId, hideMe, hideHer, block}. */
    private Object permission(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        State.Account other = user(call, call.need("userId"));
        Data data = data(call.state());
        JsonObject o = new JsonObject();
        o.addProperty("userId", Long.parseLong(other.uid));
        o.addProperty("hideMe", data.permission(me.uid, other.uid, 1) ? 1 : 0);
        o.addProperty("hideHer", data.permission(me.uid, other.uid, 2) ? 1 : 0);
        o.addProperty("block", data.permission(me.uid, other.uid, 3) ? 1 : 0);
        return o;
    }

    /** Body {toUids:[ids], optype: 1 on or 0 off, opcode: 1 hide me, 2 hide him, 3 block}. */
    private Object changePermission(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        int option = parseInt(call.need("opcode"), 0);
        if (option < 1 || option > 3) throw Reply.fail("未知的设置");
        boolean on = parseInt(call.need("optype"), 0) == 1;
        JsonElement ids = call.jsonObject().get("toUids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw Reply.fail("请选择用户");
        for (JsonElement id : ids.getAsJsonArray()) {
            State.Account other = user(call, id.getAsString());
            data(call.state()).setPermission(me.uid, other.uid, option, on);
        }
        return new JsonObject();
    }

    /** Body {uid, nickname}: the remark name given to the user; null deletes it. */
    private Object remark(Call call, String name) throws Reply.ApiError {
        State.Account me = call.requireUser();
        State.Account other = user(call, call.need("uid"));
        data(call.state()).setRemark(me.uid, other.uid, name);
        return new JsonObject();
    }

    /** Only the user himself sees his visitors. */
    private Object visitors(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        State.Account user = user(call, call.arg(0));
        if (!me.uid.equals(user.uid)) throw Reply.fail("只能查看自己的访客");
        List<JsonObject> all = new ArrayList<>();
        for (Visit v : data(call.state()).visitors(user.uid)) {
            State.Account a = call.state().account(v.visitor);
            if (a == null) continue;
            JsonObject o = userBean3(call, a, me.uid);
            JsonObject context = new JsonObject();
            context.addProperty("visit_time", String.valueOf(v.time));
            o.add("context", context);
            all.add(o);
        }
        return page(call, all);
    }

    /** Body {add:[ids], del:[ids]}; answers {relation:{id: relation now}}. */
    private Object followChange(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Data data = data(call.state());
        JsonObject body = call.jsonObject();
        JsonObject relation = new JsonObject();
        for (String key : new String[]{"add", "del"}) {
            JsonElement ids = body.get(key);
            if (ids == null || !ids.isJsonArray()) continue;
            for (JsonElement id : ids.getAsJsonArray()) {
                State.Account other = user(call, id.getAsString());
                if (other.uid.equals(me.uid)) throw Reply.fail("不能关注自己");
                if ("add".equals(key)) data.follow(me.uid, other.uid);
                else data.unfollow(me.uid, other.uid);
                relation.addProperty(other.uid, String.valueOf(data.relation(me.uid, other.uid)));
            }
        }
        if (relation.size() == 0) throw Reply.fail("请选择用户");
        JsonObject o = new JsonObject();
        o.add("relation", relation);
        return o;
    }

    // ----- albums

    private static JsonObject albumBean(Album a) {
        JsonObject o = new JsonObject();
        o.addProperty("album_id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("privacy_level", a.privacy);
        o.addProperty("holder", 1);
        o.addProperty("holder_id", a.owner);
        o.addProperty("content_type", 1);
        o.addProperty("album_bg", a.pictures.isEmpty() ? "" : a.pictures.get(0).url);
        o.addProperty("pictureNum", a.pictures.size());
        o.addProperty("album_type", a.type);
        o.addProperty("updateTime", a.updateTime);
        return o;
    }

    /** type 1: the albums the user may put pictures in (his own); the viewer must be the owner. */
    private Object albumList(Call call) throws Reply.ApiError {
        State.Account owner = user(call, call.arg(0));
        String viewer = viewer(call);
        if ("1".equals(call.param("type")) && !owner.uid.equals(viewer)) throw Reply.fail("只能选择自己的相册");
        List<JsonObject> all = new ArrayList<>();
        for (Album a : data(call.state()).albums(owner.uid, viewer)) all.add(albumBean(a));
        return page(call, all);
    }

    private Album album(Call call, String id) throws Reply.ApiError {
        Album a = data(call.state()).album(id);
        if (a == null) throw Reply.fail("相册不存在");
        if (!data(call.state()).canSee(a, viewer(call))) throw Reply.fail("没有权限查看该相册");
        return a;
    }

    private Album ownAlbum(Call call, String id) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Album a = album(call, id);
        if (!a.owner.equals(me.uid)) throw Reply.fail("只能管理自己的相册");
        return a;
    }

    /** The pictures by day ("yyyy-MM-dd"), the latest first: [{date, pictureInfoList:[{url, pictureId}]}]. */
    private Object pictures(Call call, List<Picture> pictures) {
        List<Picture> sorted;
        synchronized (data(call.state())) {
            sorted = new ArrayList<>(pictures);
        }
        Collections.sort(sorted, (x, y) -> Long.compare(y.time, x.time));
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Map<String, JsonArray> byMonth = new LinkedHashMap<>();
        for (Picture p : sorted) {
            String key = month.format(new Date(p.time));
            JsonArray list = byMonth.get(key);
            if (list == null) byMonth.put(key, list = new JsonArray());
            JsonObject o = new JsonObject();
            o.addProperty("url", p.url);
            o.addProperty("pictureId", p.id);
            list.add(o);
        }
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : byMonth.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.add("pictureInfoList", e.getValue());
            all.add(o);
        }
        return page(call, all);
    }

    private Object picturesOfUser(Call call) throws Reply.ApiError {
        State.Account owner = user(call, call.arg(0));
        List<Picture> all = new ArrayList<>();
        for (Album a : data(call.state()).albums(owner.uid, viewer(call))) all.addAll(a.pictures);
        return pictures(call, all);
    }

    private Object deletePictures(Call call) throws Reply.ApiError {
        Album a = ownAlbum(call, call.arg(0));
        List<String> ids = new ArrayList<>();
        for (String id : call.need("picture_ids").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        if (ids.isEmpty()) throw Reply.fail("你未选择照片");
        synchronized (data(call.state())) {
            a.pictures.removeIf(p -> ids.contains(p.id));
            a.updateTime = System.currentTimeMillis();
        }
        return new JsonObject();
    }

    private static int privacy(Call call) throws Reply.ApiError {
        int privacy = parseInt(call.param("privacy_level"), 5);
        if (privacy != 1 && privacy != 3 && privacy != 5) throw Reply.fail("相册权限不正确");
        return privacy;
    }

    private static String albumName(Call call) throws Reply.ApiError {
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) throw Reply.fail("请输入相册名称");
        return name.trim();
    }

    private Object addAlbum(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Album a = data(call.state()).addAlbum(me.uid, albumName(call), privacy(call));
        return albumBean(a);
    }

    private Object modifyAlbum(Call call) throws Reply.ApiError {
        Album a = ownAlbum(call, call.arg(0));
        String name = albumName(call);
        int privacy = privacy(call);
        synchronized (data(call.state())) {
            a.name = name;
            a.privacy = privacy;
            a.updateTime = System.currentTimeMillis();
        }
        return new JsonObject();
    }

    private Object deleteAlbum(Call call) throws Reply.ApiError {
        Album a = ownAlbum(call, call.arg(0));
        data(call.state()).removeAlbum(a.id);
        return new JsonObject();
    }
}
