// Stand-in for the app's backend: the community (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The community: feeds (posts, anonymous posts, videos, long articles, love-wall posts, forwards)
 * with their likes, comments, reports and shares; topic tags; school-forum categories; publishing.
 * Feeds are read at /FeedBaseUrl/&lt;subject&gt; (1 a user's space, 2 a holder's feeds such as a
 * school forum tab, a channel (school 1: its posts from the user's school only) or the anonymous
 * wall, 3 the community pages, 4 what the user
 * follows, 6 a tag), one at /FeedBeanInfo/&lt;id&gt; (status 1004 when it is gone); the new
 * friends of those the user follows in ProfilePart at /ContactsDynamic. Lists answer
 * in the Java shape {list, total, pageNo, pageSize}. A club's page reads its president, members,
 * the notices and photos of its channel and its channel's events; an event's talk is the posts of
 * its channel; its participants put photos in its album. A club's managers are its channel's
 * admins: they edit the channel's details and handle the reports of its posts. A small seed of
 * users, posts and comments is made per server; what users do is kept per server.
 */
public class CommunityPart implements Part {
    static final int FEED_POST = 1;
    static final int FEED_FORWARD = 7;
    static final int SUB_NORMAL = 1001;
    static final int SUB_ANONYMOUS = 1002;
    static final int SUB_VIDEO = 1003;
    static final int SUB_LONG = 1007;

    /** A feed. */
    static class Feed {
        final long id;
        final String uid;
        int feedType = FEED_POST;
        int subFeedType = SUB_NORMAL;
        String title = "";
        String content = "";
        String longContent;
        List<String> images = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();
        List<Long> tags = new ArrayList<>();
        String schoolId;
        long holderRefId;
        long categoryId;
        String ownNickname;
        String targetNickname;
        int ownGender;
        int targetGender;
        Long forwardOf;
        final long createTime;
        final Set<String> ups = new LinkedHashSet<>();
        final Set<String> collects = new LinkedHashSet<>();
        final Set<String> ignoredBy = new LinkedHashSet<>();
        int views;
        int shares;
        /** Set by a channel's admins (TagPost, AdminActionFeed): pinned, marked excellent. */
        boolean top;
        boolean excellent;

        Feed(long id, String uid, long createTime) {
            this.id = id;
            this.uid = uid;
            this.createTime = createTime;
        }
    }

    /** A comment of a feed; replies name the comment they answer. */
    static class Comment {
        final long id;
        final long feedId;
        final String uid;
        final String toUid;
        final long replyId;
        final String content;
        final long createTime;
        final Set<String> ups = new LinkedHashSet<>();

        Comment(long id, long feedId, String uid, String toUid, long replyId, String content, long createTime) {
            this.id = id;
            this.feedId = feedId;
            this.uid = uid;
            this.toUid = toUid;
            this.replyId = replyId;
            this.content = content;
            this.createTime = createTime;
        }
    }

    /** A report of a feed. */
    public static class Report {
        public final long feedId;
        public final String uid;
        public final long reasonId;
        public final String reason;
        /** What the older pages reported (post_&lt;id&gt;, activity_&lt;id&gt;, vote_&lt;id&gt;); null for a feed's report. */
        public String ref;
        /** Set once a channel's admin ignored the report or deleted the post (HandlerJubao). */
        boolean handled;

        Report(long feedId, String uid, long reasonId, String reason) {
            this.feedId = feedId;
            this.uid = uid;
            this.reasonId = reasonId;
            this.reason = reason;
        }
    }

    /** A clue to a love-wall post: who gave it (shown only when not anonymous), its text and pictures. */
    static class Clue {
        final String uid;
        final String content;
        final List<String> images;
        final boolean anonymous;
        final long createTime;

        Clue(String uid, String content, List<String> images, boolean anonymous, long createTime) {
            this.uid = uid;
            this.content = content;
            this.images = images;
            this.anonymous = anonymous;
            this.createTime = createTime;
        }
    }

    /** A channel (topic): the feeds whose holder it is, and who follows it. */
    static class Channel {
        final long id;
        /** Name, description and picture: an admin edits them on 话题详情 (EditChannelDetail). */
        String name;
        String desc;
        String avatar = "";
        int type = 1;
        final Set<String> followers = new LinkedHashSet<>();
        /** A club's channel (type 5) names its club. */
        Club club;
        /** The channel's notices, newest first. */
        final List<String> notices = new ArrayList<>();
        /** Who applied to manage it: user id to {name, mobile, reason}. */
        final Map<String, String[]> managerApplications = new LinkedHashMap<>();
        /** The group of 所有话题 it is listed under (0: none, as clubs and school forums). */
        long group;
        /** Who turned on the channel's switch on 话题详情 (ChannelSwitchStatu). */
        final Set<String> switchedOn = new LinkedHashSet<>();

        Channel(long id, String name, String desc) {
            this.id = id;
            this.name = name;
            this.desc = desc;
        }
    }

    /** A player of a popularity contest, with the votes she has. */
    static class Player {
        final int id;
        final int activityId;
        final String name;
        final int age;
        final int sex;
        final String college;
        final String manifesto;
        int score;
        /** The votes each user gave her (free and paid packs). */
        final Map<String, Integer> voters = new LinkedHashMap<>();
        /** Reposts of her page that counted, by user and day ("uid:yyyy-MM-dd"). */
        final Map<String, Integer> reposts = new LinkedHashMap<>();

        Player(int id, int activityId, String name, int age, int sex, String college, String manifesto, int score) {
            this.id = id;
            this.activityId = activityId;
            this.name = name;
            this.age = age;
            this.sex = sex;
            this.college = college;
            this.manifesto = manifesto;
            this.score = score;
        }
    }

    /** A student club: its channel, members (by role: 0 member, 1 manager, 2 president), who applied and who visited. */
    static class Club {
        final long orgId;
        final Channel channel;
        final String schoolId;
        String description;
        /** What its managers set on 社团信息 and the pay-info page (sponsor null: its president's name). */
        String logo = "";
        String greetings = "";
        String sponsor;
        String alipay = "";
        String contact = "";
        final Map<String, Integer> members = new LinkedHashMap<>();
        final Set<String> applicants = new LinkedHashSet<>();
        final List<String> visitors = new ArrayList<>();
        /** The club's departments by their own org id: name, and members (who are the club's). */
        final Map<Long, String> departments = new LinkedHashMap<>();
        final Map<Long, Set<String>> departmentMembers = new LinkedHashMap<>();

        Club(long orgId, Channel channel, String schoolId, String description) {
            this.orgId = orgId;
            this.channel = channel;
            this.schoolId = schoolId;
            this.description = description;
        }
    }

    /** A campus event of a channel, with who signed up. */
    static class Event {
        final long id;
        final long channelId;
        final String title;
        final String addr;
        String intro;
        final int totalNumber;
        final long startTime;
        final long endTime;
        /** When it was published (its row's date on the club page). */
        final long publishTime = System.currentTimeMillis();
        final Set<String> joined = new LinkedHashSet<>();
        /** The photos its participants uploaded to its album (ActivUploadPhoto), oldest first. */
        final List<String> photos = new ArrayList<>();

        Event(long id, long channelId, String title, String addr, String intro, int totalNumber, long startTime, long endTime) {
            this.id = id;
            this.channelId = channelId;
            this.title = title;
            this.addr = addr;
            this.intro = intro;
            this.totalNumber = totalNumber;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /** A vote published to a channel: its options (text, picture) and which option each user chose. */
    static class Vote {
        final long id;
        final long channelId;
        final String uid;
        final String title;
        final List<String[]> options = new ArrayList<>();
        final Map<String, Integer> chosen = new LinkedHashMap<>();
        final long createTime;

        Vote(long id, long channelId, String uid, String title, long createTime) {
            this.id = id;
            this.channelId = channelId;
            this.uid = uid;
            this.title = title;
            this.createTime = createTime;
        }
    }

    /** The community of one server. */
    public static class Community {
        final Map<Long, Feed> feeds = new LinkedHashMap<>();
        final Map<Long, Comment> comments = new LinkedHashMap<>();
        final Map<Long, String> tags = new LinkedHashMap<>();
        final Map<Long, String[]> categories = new LinkedHashMap<>();
        final Map<String, Set<String>> follows = new LinkedHashMap<>();
        final Map<Long, Channel> channels = new LinkedHashMap<>();
        /** The forum channel of each school (by school id). */
        final Map<String, Channel> forums = new LinkedHashMap<>();
        long nextChannel = 300;
        final Map<Integer, Player> players = new LinkedHashMap<>();
        final Map<Long, Event> events = new LinkedHashMap<>();
        final Map<Long, Club> clubs = new LinkedHashMap<>();
        final Map<Long, Vote> votes = new LinkedHashMap<>();
        /** Applications to found a club (ClubAddBean), for the platform's staff to review. */
        final List<JsonObject> clubApplications = new ArrayList<>();
        /** Applications to found a topic (ChannelAddBean), for the platform's staff to review. */
        final List<JsonObject> channelApplications = new ArrayList<>();
        long nextVote = 1;
        /** Who used the free vote of a contest (user id + ":" + activity id). */
        final Set<String> freeVotes = new LinkedHashSet<>();
        public final List<Report> reports = new ArrayList<>();
        /** The clues given to love-wall posts, by post. */
        final Map<Long, List<Clue>> clues = new LinkedHashMap<>();
        long nextFeed = 1;
        long nextComment = 1;
        long nextTag = 100;
        long clock = 1700000000000L;
        /** Set once the seed is in: from then on posts and comments take the current time. */
        boolean seeded;

        long now() {
            return clock = seeded ? Math.max(System.currentTimeMillis(), clock + 1) : clock + 60000;
        }

        /** Takes the school-forum categories away, as for a platform that has set none yet. */
        public synchronized void clearCategories() {
            categories.clear();
        }

        /** The feeds whose text holds the words, newest first (tests read what was published). */
        public synchronized List<Long> feedsWith(String words) {
            List<Long> out = new ArrayList<>();
            for (Feed f : feeds.values()) {
                if (f.content.contains(words) || f.title.contains(words)) out.add(0, f.id);
            }
            return out;
        }

        /** A post of the user to the channel made days ago (tests set what a past week or month holds). */
        public synchronized void postedDaysAgo(String uid, long channelId, String content, int days) {
            Feed f = new Feed(nextFeed++, uid, System.currentTimeMillis() - days * 24L * 3600 * 1000);
            f.content = content;
            f.holderRefId = channelId;
            feeds.put(f.id, f);
        }

        public synchronized int likes(long feedId) {
            Feed f = feeds.get(feedId);
            return f == null ? 0 : f.ups.size();
        }

        public synchronized List<String> comments(long feedId) {
            List<String> out = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (c.feedId == feedId) out.add(c.content);
            }
            return out;
        }

        public synchronized boolean followsChannel(String uid, long channelId) {
            Channel ch = channels.get(channelId);
            return ch != null && ch.followers.contains(uid);
        }

        /** The channel a feed was published to (0: none). */
        public synchronized long channelOf(long feedId) {
            Feed f = feeds.get(feedId);
            return f == null ? 0 : f.holderRefId;
        }

        public synchronized boolean appliedToClub(long orgId, String uid) {
            Club club = clubs.get(orgId);
            return club != null && club.applicants.contains(uid);
        }

        public synchronized boolean joined(long eventId, String uid) {
            Event e = events.get(eventId);
            return e != null && e.joined.contains(uid);
        }

        public synchronized int votes(int playerId) {
            Player p = players.get(playerId);
            return p == null ? 0 : p.score;
        }

        public synchronized boolean collected(long feedId, String uid) {
            Feed f = feeds.get(feedId);
            return f != null && f.collects.contains(uid);
        }

        public synchronized int shares(long feedId) {
            Feed f = feeds.get(feedId);
            return f == null ? 0 : f.shares;
        }

        /** The members of the club's department of that name (null: no such department). */
        public synchronized Set<String> departmentMembers(long orgId, String name) {
            Club club = clubs.get(orgId);
            if (club == null) return null;
            for (Map.Entry<Long, String> d : club.departments.entrySet()) {
                if (d.getValue().equals(name)) return new LinkedHashSet<>(club.departmentMembers.get(d.getKey()));
            }
            return null;
        }

        /** The texts of the clues given to a post, first given first. */
        public synchronized List<String> clues(long feedId) {
            List<String> out = new ArrayList<>();
            List<Clue> given = clues.get(feedId);
            if (given != null) {
                for (Clue c : given) out.add(c.content);
            }
            return out;
        }

        /** The reason of the user's application to manage the channel (null: none). */
        public synchronized String managerApplication(long channelId, String uid) {
            Channel ch = channels.get(channelId);
            String[] a = ch == null ? null : ch.managerApplications.get(uid);
            return a == null ? null : a[2];
        }

        /** The pictures of the channel's picture posts (a club's photos), oldest first. */
        public synchronized List<String> photos(long channelId) {
            List<String> out = new ArrayList<>();
            for (Feed f : feeds.values()) {
                if (f.holderRefId == channelId) out.addAll(f.images);
            }
            return out;
        }

        /** The user's role in the club (null: not a member). */
        public synchronized Integer clubRole(long orgId, String uid) {
            Club club = clubs.get(orgId);
            return club == null ? null : club.members.get(uid);
        }

        /** Whether someone applied to found a club of that name. */
        public synchronized boolean clubApplied(String name) {
            for (JsonObject a : clubApplications) {
                if (name.equals(a.get("name").getAsString())) return true;
            }
            return false;
        }

        /** The votes published with that title (tests read what was published). */
        public synchronized List<Long> votesTitled(String title) {
            List<Long> out = new ArrayList<>();
            for (Vote v : votes.values()) {
                if (v.title.equals(title)) out.add(v.id);
            }
            return out;
        }

        /** The option (0-based) the user chose in the vote (null: none, or no such vote). */
        public synchronized Integer choice(long voteId, String uid) {
            Vote v = votes.get(voteId);
            return v == null ? null : v.chosen.get(uid);
        }

        public synchronized boolean exists(long feedId) {
            return feeds.containsKey(feedId);
        }

        /** The user's switch on the channel's details page. */
        public synchronized boolean switchedOn(long channelId, String uid) {
            Channel ch = channels.get(channelId);
            return ch != null && ch.switchedOn.contains(uid);
        }

        /** The channel's description (null: no such channel). */
        public synchronized String channelDesc(long channelId) {
            Channel ch = channels.get(channelId);
            return ch == null ? null : ch.desc;
        }

        /** Whether someone applied to found a topic of that name. */
        public synchronized boolean channelApplied(String name) {
            for (JsonObject a : channelApplications) {
                if (name.equals(a.get("name").getAsString())) return true;
            }
            return false;
        }
    }

    private static final Map<State, Community> STATES = Collections.synchronizedMap(new WeakHashMap<State, Community>());

    /** The community of the server (made with its seed on first use). */
    public static Community of(State state) {
        synchronized (STATES) {
            Community c = STATES.get(state);
            if (c == null) {
                c = seed(state);
                STATES.put(state, c);
            }
            return c;
        }
    }

    private static State.Account seedUser(State state, String phone, String nickname, String schoolId) {
        State.Account a = state.accountByPhone(phone);
        if (a == null) {
            a = state.createAccount(phone);
            a.nickname = nickname;
            a.schoolId = schoolId;
            a.newUser = false;
        }
        return a;
    }

    private static Community seed(State state) {
        Community c = new Community();
        State.Account lin = seedUser(state, "13900000001", "林小满", "101");
        State.Account zhou = seedUser(state, "13900000002", "周一鸣", "101");
        State.Account xu = seedUser(state, "13900000003", "许青禾", "201");
        c.tags.put(c.nextTag++, "开学季");
        c.tags.put(c.nextTag++, "食堂测评");
        c.tags.put(c.nextTag++, "社团招新");
        c.categories.put(1002L, new String[]{"匿名表白墙", "#ff7878", "还没有人表白，说出你的心里话吧"});
        c.categories.put(13L, new String[]{"二手交易", "#00afff", "还没有闲置，发布你的第一件吧"});
        c.categories.put(14L, new String[]{"失物招领", "#ffa200", "还没有失物信息"});
        Feed f = post(c, lin, "图书馆四楼靠窗的位置，下午阳光正好", 100L);
        f.images.add(state.fileUrl("library.png"));
        Feed g = post(c, zhou, "二食堂新出的麻辣香锅，分量很足，推荐！", 101L);
        post(c, xu, "社团招新周，摄影社等你来", 102L);
        c.channels.put(201L, new Channel(201L, "食堂美食", "每个食堂的新菜和老味道"));
        c.channels.put(202L, new Channel(202L, "考研交流", "资料、经验和互相打气"));
        c.channels.get(201L).group = 1;
        c.channels.get(202L).group = 2;
        post(c, xu, "三食堂的煲仔饭也不错，排队的人少", 101L).holderRefId = 201L;
        post(c, zhou, "期末周压力好大，有没有一起自习的", null).subFeedType = SUB_ANONYMOUS;
        Channel forum = forum(state, c, "101");
        Feed love = post(c, lin, "谢谢你那天在图书馆借我的伞", null);
        love.holderRefId = forum.id;
        love.categoryId = 1002L;
        love.ownNickname = "三楼的同学";
        love.targetNickname = "穿白衬衫的你";
        Feed lost = post(c, zhou, "在二食堂捡到一张校园卡，失主请联系我", null);
        lost.holderRefId = forum.id;
        lost.categoryId = 14L;
        c.players.put(501, new Player(501, 9, "苏晚", 20, 0, "复旦大学", "用镜头记录校园的四季", 128));
        c.players.put(502, new Player(502, 9, "陈屿", 21, 1, "同济大学", "篮球场上见", 96));
        Channel photo = new Channel(203L, "摄影社", "用镜头记录校园");
        photo.type = 5;
        c.channels.put(photo.id, photo);
        photo.club = new Club(31L, photo, "101", "每周六外拍，欢迎新手");
        photo.club.members.put(xu.uid, 2);
        photo.club.members.put(lin.uid, 0);
        c.clubs.put(31L, photo.club);
        photo.notices.add("本周六上午九点光华楼前集合外拍");
        post(c, xu, "上周外拍的银杏大道", null).holderRefId = photo.id;
        c.feeds.get(c.nextFeed - 1).images.add(state.fileUrl("club_ginkgo.png"));
        c.events.put(8L, new Event(8L, photo.id, "秋季外拍：滨江步道", "滨江步道入口", "带上相机，一起拍江边日落", 20,
                1900100000000L, 1900107200000L));
        Vote vote = new Vote(c.nextVote++, photo.id, xu.uid, "社团招新海报选哪张", c.now());
        vote.options.add(new String[]{"银杏大道", state.fileUrl("club_ginkgo.png")});
        vote.options.add(new String[]{"图书馆", state.fileUrl("library.png")});
        c.votes.put(vote.id, vote);
        post(c, lin, "分享会的复习资料会发电子版吗？", null).holderRefId = 202L;
        c.events.put(7L, new Event(7L, 202L, "考研经验分享会", "图书馆报告厅", "三位学长学姐讲复习计划", 2,
                1900000000000L, 1900007200000L));
        c.events.get(7L).joined.add(zhou.uid);
        JsonObject asked = new JsonObject();
        asked.addProperty("demand", "外拍用的反光板和三脚架");
        asked.addProperty("money_type", 2);
        asked.addProperty("repay", "活动海报和推文署名");
        asked.addProperty("plain", "二十人沿滨江步道外拍，作品在社团展出");
        Map<Long, JsonObject> requests = new LinkedHashMap<>();
        requests.put(8L, asked);
        SPONSOR_REQUESTS.put(c, requests);
        comment(c, g.id, lin.uid, null, 0, "明天就去试试");
        comment(c, f.id, zhou.uid, null, 0, "羡慕，占座好难");
        c.seeded = true;
        return c;
    }

    /** The school's forum, made when it is first asked for. */
    static Channel forum(State state, Community c, String schoolId) {
        Channel forum = c.forums.get(schoolId);
        if (forum == null) {
            State.School school = state.school(schoolId);
            forum = new Channel(c.nextChannel++, school.name, school.name + "的同学都在这里");
            c.forums.put(schoolId, forum);
            c.channels.put(forum.id, forum);
        }
        return forum;
    }

    private static Feed post(Community c, State.Account a, String content, Long tag) {
        Feed f = new Feed(c.nextFeed++, a.uid, c.now());
        f.content = content;
        f.schoolId = a.schoolId;
        if (tag != null) f.tags.add(tag);
        c.feeds.put(f.id, f);
        return f;
    }

    private static Comment comment(Community c, long feedId, String uid, String toUid, long replyId, String content) {
        Comment m = new Comment(c.nextComment++, feedId, uid, toUid, replyId, content, c.now());
        c.comments.put(m.id, m);
        return m;
    }

    @Override
    public void register(Routes routes) {
        routes.on("/FeedBaseUrl", this::feeds)
                .on("/ContactsDynamic", this::contactsFeeds)
                .on("/FeedBeanInfo", call -> feedInfo(call, false))
                .on("/ArticleInfo", call -> feedInfo(call, true))
                .on("/FeedCommentList2022", this::comments2022)
                .on("/FeedCommentList", this::comments)
                .on("/CommentFeed", this::addComment)
                .on("/FeedCommentInfo", this::deleteComment)
                .on("/ThumbsUpFeed", this::thumbsUp)
                .on("/FeedThumbsUpList", this::thumbsUpList)
                .on("/DeleteFeed", this::deleteFeed)
                .on("/IgnoreFeed", this::ignoreFeed)
                .on("/ReportFeed", this::report)
                .on("/ForwardFeed", this::forward)
                .on("/CountShareNum", this::countShare)
                .on("/HotTag", this::hotTags)
                .on("/CategoryList", this::categories)
                .on("/PostPreCheck", this::preCheck)
                .on("/AddPost", this::addPost)
                .on("/GoodLuck", this::goodLuck)
                .on("/BbsChannelDetail", this::channelDetail)
                .on("/BbsChannelAuth", call -> channelAuth(call))
                .on("/BbsFollowChannel", this::followChannel)
                .on("/CommunityAllChannelTab", call -> page(call, java.util.Arrays.asList(CHANNEL_GROUPS), CommunityPart::channelGroup))
                .on("/CommunityOfficialAccountsTab", call -> page(call, new ArrayList<String>(), CommunityPart::channelGroup))
                .on("/CommunityAllChannelList", this::groupChannels)
                .on("/CommunityOfficialAccountsList", call -> page(call, new ArrayList<Channel>(), ch -> new JsonObject()))
                .on("/BbsSerachChannelList", this::searchChannels)
                .on("/BbsChannelUserList", this::channelUsers)
                .on("/ApplyChannelManagerEnable", call -> applyManager(call, false))
                .on("/BbsApplyChannelManager", call -> applyManager(call, true))
                .on("/SchoolForumInfo", this::schoolForum)
                .on("/HottestCollegeStudent", this::players)
                .on("/HottestData", call -> contestInfo())
                .on("/VoteDetail", this::voteDetail)
                .on("/VotePayResult", this::voteDetail)
                .on("/VoteLabel", call -> voteLabels())
                .on("/FreeVote", this::freeVote)
                .on("/VoteUserRank", this::voterRank)
                .on("/VoteRepost", this::repost)
                .on("/VotePayAlipayOrder", call -> paidVote(call, 5))
                .on("/VotePayWeChatOrder", call -> paidVote(call, 3))
                .on("/ActivDetail", this::eventDetail)
                .on("/joinActiv", call -> joinEvent(call, true))
                .on("/QuitActivity", call -> joinEvent(call, false))
                .on("/ClubDetail", this::clubDetail)
                .on("/ClubUserRole", call -> clubRole(call, false))
                .on("/ClubIsMember", call -> clubRole(call, true))
                .on("/ClubJoinUrl", this::applyToClub)
                .on("/CLubRecentUserList", this::clubVisitors)
                .on("/CLubFansUserList", call -> clubPeople(call, true))
                .on("/CLubVisitUserList", call -> clubPeople(call, false))
                .on("/ClubPresident", this::clubPresident)
                .on("/ClubUserList", this::clubMembers)
                .on("/ClubDepartmentList", this::clubDepartments)
                .on("/ClubManagerList", this::clubManagers)
                .on("/ClubUserOptions", this::clubOptions)
                .on("/ClubCreateDepartment", this::createDepartment)
                .on("/ClubAddMember", this::addDepartmentMembers)
                .on("/ClubDeleteDepartment", this::deleteDepartment)
                .on("/ClubChangeMemberRole", this::changeMemberRole)
                .on("/ClubRemoveMemberFromDepartment", call -> removeMember(call, true))
                .on("/ClubRemoveMember", call -> removeMember(call, false))
                .on("/ClubNoticeList", this::channelNotices)
                .on("/CLubPhotosList", this::clubPhotos)
                .on("/CLubPhotosAdd", this::addClubPhoto)
                .on("/CLubPhotosDelete", this::deleteClubPhoto)
                .on("/CLubAcitityList", this::clubEvents)
                .on("/MyFollowClublList", call -> myClubs(call, true))
                .on("/MyJoinClublList", call -> myClubs(call, false))
                .on("/ClubChannelList", this::schoolClubs)
                .on("/SearchClubChannelList", this::schoolClubs)
                .on("/NewAcitityList", this::newClubEvents)
                .on("/ActivityTalklDt", this::eventTalk)
                .on("/ClubTalklDt", call -> channelPosts(call, false))
                .on("/BbsChannelDtJingHua", call -> channelPosts(call, true))
                .on("/BbsChannelDt", call -> channelPosts(call, false))
                .on("/ActivityUserList", this::eventSignUps)
                .on("/SponsorList", call -> page(call, java.util.Arrays.asList(SPONSOR_KINDS), k -> new com.google.gson.JsonPrimitive(k)).get("list"))
                .on("/HomeBall", this::homeBalls)
                .on("/UrsPushLbs", call -> "")
                // The recommended banners above the contest and discovery pages: a campaign of the
                // platform, of which the stand-in runs none.
                .on("/RecommendBanner", call -> new JsonArray());
        routes.on("/CommunityChannelThemeList", this::themePosts)
                .on("/UcCollectionList", this::collectedPosts)
                .on("/CommunityChannelThemeDetail", this::themeDetail)
                .on("/CommunitySchoolTab", this::schoolAreas)
                .on("/CommunityAreaPostList", this::areaPosts)
                .on("/ActivityTypeList", call -> page(call, java.util.Arrays.asList(EVENT_TYPES), CommunityPart::eventType))
                .on("/PublishActivity", this::publishEvent)
                .on("/FollowClubDynaList", this::followedClubPosts)
                .on("/AllAcitityList", this::allEvents)
                .on("/ClubTypeList", call -> clubTypes())
                .on("/ClubShoolList", this::clubSchools)
                .on("/ClubCreateUrl", this::applyForClub)
                .on("/ClubEditDescription", call -> editClub(call, "description"))
                .on("/ClubEditGreetings", call -> editClub(call, "greetings"))
                .on("/ClubEditLogo", call -> editClub(call, "logo"))
                .on("/ClubEditSponsor", call -> editClub(call, "sponsor"))
                .on("/addClubEditNotice", this::addNotice)
                .on("/ClubEditNotice", this::editNotice)
                .on("/TagPost", this::tagPost)
                .on("/AdminActionFeed", this::adminActionFeed)
                .on("/addActivitySponsorInfo", call -> sponsorInfo(call, true))
                .on("/EditActivitySponsorInfo", call -> sponsorInfo(call, false))
                .on("/EditActivity", this::editEvent)
                .on("/DeleteActivity", this::deleteEvent)
                .on("/PublishVote", this::publishVote)
                .on("/VoteItem", this::voteItem)
                .on("/Vote", this::vote)
                .on("/deleteVote", this::deleteVote);
        routes.on("/ChannelSwitchStatu", this::channelSwitch)
                .on("/EditChannelDetail", this::editChannel)
                .on("/CommunityChannelCreate", this::applyForChannel)
                .on("/AllChannel", this::allChannels)
                .on("/BbsSearchChannelUserList", this::searchChannelUsers)
                .on("/ChannelManageReportList", this::channelReports)
                .on("/HandlerJubao", this::handleReport)
                .on("/ActivUploadPhoto", this::uploadEventPhotos)
                .on("/PgcCategoryList", call -> pgcCategories())
                .on("/ChannelFans", this::channelFans);
        routes.on("/PostLoveList", this::myLovePosts)
                .on("/ClueList", this::clueList)
                .on("/AddClue", this::addClue);
        routes.on("/PublishPost", this::olderPublish)
                .on("/PostDetail", this::olderPostDetail)
                .on("/CommentList", this::olderComments)
                .on("/HotCommentList", this::olderHotComment)
                .on("/publishComment", this::olderAddComment)
                .on("/DeleteComment", this::olderDeleteComment)
                .on("/SupportList", this::olderSupportList)
                .on("/Support", this::olderSupport)
                .on("/Collect", this::olderCollect)
                .on("/deletePost", this::olderDeletePost)
                .on("/SHARE_POST", this::olderShare)
                .on("/JuBao", this::olderReport)
                .on("/igonFeedBean", this::olderIgnore);
    }

    // ----- reading

    private Object feeds(Call call) {
        Community c = of(call.state());
        State.Account me = call.user();
        String subject = call.arg(0);
        List<Feed> out = new ArrayList<>();
        synchronized (c) {
            for (Feed f : c.feeds.values()) {
                if (me != null && f.ignoredBy.contains(me.uid)) continue;
                if (matches(c, f, subject, call, me)) out.add(f);
            }
            Comparator<Feed> newest = (a, b) -> Long.compare(b.createTime, a.createTime);
            if ("3".equals(subject) && "1".equals(call.param("locationType"))) {
                out.sort((a, b) -> {
                    int heat = Integer.compare(b.ups.size() + count(c, b), a.ups.size() + count(c, a));
                    return heat != 0 ? heat : newest.compare(a, b);
                });
            } else {
                out.sort(newest);
            }
            return page(call, out, f -> feedJson(call.state(), c, f, me));
        }
    }

    /**
     * ContactsDynamic: the new friends of those the user follows (ProfilePart's follows): for each
     * of them, each user he and who follow each other, as a relation feed (feedType 501).
     */
    private Object contactsFeeds(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        ProfilePart.Data follows = ProfilePart.data(call.state());
        Community c = of(call.state());
        List<String[]> pairs = new ArrayList<>();
        for (String from : follows.following(me.uid)) {
            for (String to : follows.following(from)) {
                if (follows.relation(from, to) == 3) pairs.add(new String[]{from, to});
            }
        }
        synchronized (c) {
            return page(call, pairs, p -> {
                JsonObject relation = new JsonObject();
                relation.add("from_user", userJson(call.state(), c, p[0], me));
                relation.add("to_user", userJson(call.state(), c, p[1], me));
                JsonObject o = new JsonObject();
                o.addProperty("feed_id", "relation_" + p[0] + "_" + p[1]);
                o.addProperty("feed_type", 501);
                o.add("relation", relation);
                return o;
            });
        }
    }

    private static boolean matches(Community c, Feed f, String subject, Call call, State.Account me) {
        long holder = longParam(call, "holderRefId");
        long classify = longParam(call, "holderClassifyId");
        int subFeedType = (int) longParam(call, "subFeedType");
        switch (subject == null ? "" : subject) {
            case "1":
                String user = call.param("userId", me == null ? null : me.uid);
                return f.uid.equals(user) && f.subFeedType != SUB_ANONYMOUS;
            case "2":
                if (subFeedType != 0 && f.subFeedType != subFeedType) return false;
                if (subFeedType == SUB_ANONYMOUS) return true;
                if (holder != 0 && f.holderRefId != holder) return false;
                if ("1".equals(call.param("school")) && !call.param("schoolId", me == null ? "" : me.schoolId).equals(f.schoolId)) return false;
                return classify == 0 || f.categoryId == classify;
            case "3":
                if ("3".equals(call.param("locationType"))) {
                    return f.uid.equals(call.param("userId", me == null ? null : me.uid));
                }
                String school = call.param("schoolId");
                if ((school == null || school.isEmpty()) && me != null) school = me.schoolId;
                return f.subFeedType != SUB_ANONYMOUS && f.holderRefId == 0
                        && (!"1".equals(call.param("queryScope")) || school == null || school.equals(f.schoolId));
            case "4":
                Set<String> mine = me == null ? null : c.follows.get(me.uid);
                return mine != null && mine.contains(f.uid) && f.subFeedType != SUB_ANONYMOUS;
            case "6":
                return f.tags.contains(longParam(call, "tagId"));
            default:
                return false;
        }
    }

    private static long longParam(Call call, String name) {
        try {
            return Long.parseLong(call.param(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    interface ToJson<T> {
        JsonElement apply(T t);
    }

    /**
     * A page of the list in the Java shape: pageNo (from 1; 0 counts as 1) and pageSize; nt, the
     * cursor of the next page, is empty once a page comes back empty.
     */
    static <T> JsonObject page(Call call, List<T> all, ToJson<T> toJson) {
        int pageNo = Math.max(1, (int) longParam(call, "pageNo"));
        int pageSize = (int) longParam(call, "pageSize");
        if (pageSize <= 0) pageSize = 20;
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
            list.add(toJson.apply(all.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("nt", list.size() == 0 ? "" : String.valueOf(pageNo + 1));
        return data;
    }

    private static int count(Community c, Feed f) {
        int n = 0;
        for (Comment m : c.comments.values()) {
            if (m.feedId == f.id) n++;
        }
        return n;
    }

    static JsonObject userJson(State state, Community c, String uid, State.Account viewer) {
        JsonObject o = new JsonObject();
        State.Account a = state.account(uid);
        o.addProperty("userId", uid);
        o.addProperty("name", a == null ? "" : a.nickname);
        o.addProperty("avatar", a == null ? "" : a.avatar);
        State.School s = a == null ? null : state.school(a.schoolId);
        o.addProperty("entityName", s == null ? "" : s.name);
        o.addProperty("relation", String.valueOf(relation(c, viewer, uid)));
        return o;
    }

    /** 0 none, 1 the viewer follows him, 2 he follows the viewer, 3 both. */
    static int relation(Community c, State.Account viewer, String uid) {
        if (viewer == null) return 0;
        Set<String> mine = c.follows.get(viewer.uid);
        Set<String> his = c.follows.get(uid);
        return (mine != null && mine.contains(uid) ? 1 : 0) + (his != null && his.contains(viewer.uid) ? 2 : 0);
    }

    JsonObject feedJson(State state, Community c, Feed f, State.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("feedType", f.feedType);
        o.addProperty("subFeedType", f.subFeedType);
        o.addProperty("refId", String.valueOf(f.id));
        if (f.subFeedType == SUB_ANONYMOUS) {
            JsonObject anonymous = new JsonObject();
            anonymous.addProperty("name", "匿名同学");
            anonymous.addProperty("relation", "0");
            o.add("user", anonymous);
        } else {
            o.add("user", userJson(state, c, f.uid, viewer));
        }
        o.addProperty("title", f.title);
        o.addProperty("content", f.content);
        if (f.longContent != null) o.addProperty("longContent", f.longContent);
        o.add("imageList", Reply.GSON.toJsonTree(f.images));
        JsonArray videos = new JsonArray();
        for (JsonObject v : f.videos) videos.add(v);
        o.add("videoList", videos);
        JsonArray tags = new JsonArray();
        for (Long t : f.tags) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", t);
            tag.addProperty("name", c.tags.get(t));
            tags.add(tag);
        }
        o.add("tags", tags);
        JsonArray ups = new JsonArray();
        for (String uid : f.ups) ups.add(userJson(state, c, uid, viewer));
        o.add("ups", ups);
        o.addProperty("upCt", f.ups.size());
        o.addProperty("upFlag", viewer != null && f.ups.contains(viewer.uid) ? 1 : 0);
        o.addProperty("collectFlag", viewer != null && f.collects.contains(viewer.uid) ? 1 : 0);
        o.addProperty("commentCt", count(c, f));
        o.addProperty("viewCt", f.views);
        o.addProperty("shareCt", f.shares);
        o.addProperty("createTime", f.createTime);
        o.addProperty("topFlag", f.top ? 1 : 0);
        o.addProperty("excellentFlag", f.excellent ? 1 : 0);
        String[] category = c.categories.get(f.categoryId);
        if (category != null) {
            o.addProperty("schoolCategoryName", category[0]);
            o.addProperty("schoolCategoryColour", category[1]);
        }
        if (f.ownNickname != null) {
            o.addProperty("ownNickname", f.ownNickname);
            o.addProperty("targetNickname", f.targetNickname);
            o.addProperty("ownGender", f.ownGender);
            o.addProperty("targetGender", f.targetGender);
        }
        Feed from = f.forwardOf == null ? null : c.feeds.get(f.forwardOf);
        if (from != null) {
            JsonObject fw = new JsonObject();
            fw.addProperty("feedId", from.id);
            fw.addProperty("feedType", from.feedType);
            fw.addProperty("subFeedType", from.subFeedType);
            fw.addProperty("content", from.content);
            State.Account a = state.account(from.uid);
            fw.addProperty("userName", a == null ? "" : a.nickname);
            if (!from.images.isEmpty()) fw.addProperty("image", from.images.get(0));
            o.add("forWardVO", fw);
        }
        return o;
    }

    private Object feedInfo(Call call, boolean article) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Feed f = feed(c, call.arg(0));
            f.views++;
            return feedJson(call.state(), c, f, call.user());
        }
    }

    private static Feed feed(Community c, String id) throws Reply.ApiError {
        Feed f = null;
        try {
            f = c.feeds.get(Long.parseLong(id));
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        if (f == null) throw Reply.fail(1004, "内容已被删除");
        return f;
    }

    private static JsonObject commentJson(State state, Community c, Comment m, State.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", m.id);
        o.addProperty("feedId", m.feedId);
        o.add("user", userJson(state, c, m.uid, viewer));
        if (m.toUid != null) o.add("toUser", userJson(state, c, m.toUid, viewer));
        o.addProperty("content", m.content);
        o.addProperty("createTime", m.createTime);
        o.addProperty("upCt", m.ups.size());
        o.addProperty("upFlag", viewer != null && m.ups.contains(viewer.uid) ? 1 : 0);
        return o;
    }

    /** The comments of a feed newest first, each with its replies (flowCommentList) oldest first. */
    private Object comments2022(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Feed f = feed(c, call.param("feedId"));
            List<Comment> top = new ArrayList<>();
            for (Comment m : c.comments.values()) {
                if (m.feedId == f.id && m.replyId == 0) top.add(0, m);
            }
            return page(call, top, m -> {
                JsonObject o = commentJson(call.state(), c, m, me);
                JsonArray flow = new JsonArray();
                for (Comment r : c.comments.values()) {
                    if (r.replyId == m.id) flow.add(commentJson(call.state(), c, r, me));
                }
                o.add("flowCommentList", flow);
                return o;
            });
        }
    }

    private Object comments(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Feed f = feed(c, call.arg(0));
            List<Comment> all = new ArrayList<>();
            for (Comment m : c.comments.values()) {
                if (m.feedId == f.id) all.add(0, m);
            }
            return page(call, all, m -> commentJson(call.state(), c, m, me));
        }
    }

    // ----- acting on feeds

    private Object addComment(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) throw Reply.fail("评论内容不能为空");
        Community c = of(call.state());
        synchronized (c) {
            Feed f = feed(c, call.arg(0));
            long replyId = longParam(call, "replyId");
            String toUid = call.param("toUserId");
            if (replyId != 0) {
                Comment to = c.comments.get(replyId);
                if (to == null || to.feedId != f.id) throw Reply.fail("评论已被删除");
                if (to.replyId != 0) replyId = to.replyId;
                if (toUid == null) toUid = to.uid;
            }
            return String.valueOf(comment(c, f.id, me.uid, toUid, replyId, content.trim()).id);
        }
    }

    private Object deleteComment(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = feed(c, call.arg(0));
            Comment m = c.comments.get(longParam(call.arg(1)));
            if (m == null || m.feedId != f.id) throw Reply.fail("评论已被删除");
            if (!m.uid.equals(me.uid) && !f.uid.equals(me.uid)) throw Reply.fail("只能删除自己的评论");
            c.comments.values().removeIf(r -> r.id == m.id || r.replyId == m.id);
            return "";
        }
    }

    private static long longParam(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** /ThumbsUpFeed/&lt;feed&gt;/&lt;1 like, 2 take back&gt;, body {type 1 the feed, 2 a comment; targetId}. */
    private Object thumbsUp(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = feed(c, call.arg(0));
            boolean like = !"2".equals(call.arg(1));
            Set<String> ups = f.ups;
            if ("2".equals(call.param("type"))) {
                Comment m = c.comments.get(longParam(call, "targetId"));
                if (m == null) throw Reply.fail("评论已被删除");
                ups = m.ups;
            }
            if (like) ups.add(me.uid);
            else ups.remove(me.uid);
            return String.valueOf(ups.size());
        }
    }

    private Object thumbsUpList(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Feed f = feed(c, call.arg(0));
            Set<String> ups = f.ups;
            if ("2".equals(call.param("type"))) {
                Comment m = c.comments.get(longParam(call, "refId"));
                ups = m == null ? new LinkedHashSet<String>() : m.ups;
            }
            return page(call, new ArrayList<>(ups), uid -> userJson(call.state(), c, uid, me));
        }
    }

    private Object deleteFeed(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = feed(c, call.arg(0));
            if (!f.uid.equals(me.uid)) throw Reply.fail("只能删除自己发布的内容");
            c.feeds.remove(f.id);
            c.comments.values().removeIf(m -> m.feedId == f.id);
            return "";
        }
    }

    private Object ignoreFeed(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            feed(c, call.arg(0)).ignoredBy.add(me.uid);
            return "";
        }
    }

    private Object report(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        long reason = longParam(call, "reasonId");
        if (reason == 0) throw Reply.fail("请选择举报原因");
        Community c = of(call.state());
        synchronized (c) {
            Feed f = feed(c, call.arg(0));
            c.reports.add(new Report(f.id, me.uid, reason, call.param("reasonContent", "")));
            return "";
        }
    }

    private Object forward(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Feed from = feed(c, call.arg(0));
            Feed f = new Feed(c.nextFeed++, me.uid, c.now());
            f.feedType = FEED_FORWARD;
            f.content = call.param("content", "");
            f.schoolId = me.schoolId;
            f.forwardOf = from.forwardOf != null ? from.forwardOf : from.id;
            c.feeds.put(f.id, f);
            from.shares++;
            return String.valueOf(f.id);
        }
    }

    private Object countShare(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            return String.valueOf(++feed(c, call.arg(0)).shares);
        }
    }

    // ----- channels

    private static Channel channel(Community c, String id) throws Reply.ApiError {
        Channel ch = c.channels.get(longParam(id));
        if (ch == null) throw Reply.fail("频道不存在");
        return ch;
    }

    private Object channelDetail(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            int posts = 0;
            for (Feed f : c.feeds.values()) {
                if (f.holderRefId == ch.id) posts++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("channelId", String.valueOf(ch.id));
            o.addProperty("channel_id", String.valueOf(ch.id));
            o.addProperty("name", ch.name);
            o.addProperty("desc", ch.desc);
            o.addProperty("avatar", ch.avatar);
            o.addProperty("type", ch.type);
            o.addProperty("publish_ct", posts);
            o.addProperty("follow_ct", ch.followers.size());
            o.addProperty("follow_flag", me != null && ch.followers.contains(me.uid) ? 1 : 0);
            if (ch.club != null) {
                State.School school = call.state().school(ch.club.schoolId);
                JsonObject context = new JsonObject();
                context.addProperty("org_id", String.valueOf(ch.club.orgId));
                context.addProperty("entity_id", ch.club.schoolId);
                context.addProperty("entity_name", school == null ? "" : school.name);
                context.addProperty("org_member_ct", String.valueOf(ch.club.members.size()));
                context.addProperty("club_type", "1");
                context.addProperty("active_score", String.valueOf(posts));
                o.add("context", context);
                if (me != null) {
                    ch.club.visitors.remove(me.uid);
                    ch.club.visitors.add(0, me.uid);
                }
            }
            return o;
        }
    }

    /** The groups of 所有话题, numbered from 1 (the stand-in keeps no official accounts: 公众号 has none). */
    private static final String[] CHANNEL_GROUPS = {"校园生活", "学习交流"};

    private static JsonObject channelGroup(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", java.util.Arrays.asList(CHANNEL_GROUPS).indexOf(name) + 1);
        o.addProperty("name", name);
        o.addProperty("showOrder", java.util.Arrays.asList(CHANNEL_GROUPS).indexOf(name) + 1);
        return o;
    }

    /** A channel as ChannelInfoBean reads it. */
    private static JsonObject channelInfoJson(Community c, Channel ch, State.Account me) {
        int posts = 0;
        for (Feed f : c.feeds.values()) {
            if (f.holderRefId == ch.id) posts++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("channel_id", String.valueOf(ch.id));
        o.addProperty("name", ch.name);
        o.addProperty("desc", ch.desc);
        o.addProperty("avatar", ch.avatar);
        o.addProperty("type", ch.type);
        o.addProperty("publish_ct", posts);
        o.addProperty("follow_ct", ch.followers.size());
        o.addProperty("follow_flag", me != null && ch.followers.contains(me.uid) ? 1 : 0);
        return o;
    }

    /** /CommunityAllChannelList/&lt;group&gt;: the group's channels. */
    private Object groupChannels(Call call) {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            List<Channel> out = new ArrayList<>();
            for (Channel ch : c.channels.values()) {
                if (ch.group != 0 && ch.group == longParam(call.arg(0))) out.add(ch);
            }
            return page(call, out, ch -> channelInfoJson(c, ch, me));
        }
    }

    /** ?name&amp;type (1 topics, 3 official accounts, of which the stand-in keeps none): the topics whose name holds it. */
    private Object searchChannels(Call call) throws Reply.ApiError {
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) throw Reply.fail("请输入搜索内容");
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            List<Channel> out = new ArrayList<>();
            for (Channel ch : c.channels.values()) {
                if (ch.group != 0 && !"3".equals(call.param("type")) && ch.name.contains(name.trim())) out.add(ch);
            }
            return page(call, out, ch -> channelInfoJson(c, ch, me));
        }
    }

    /** /BbsChannelUserList/&lt;channel&gt;: who follows it (UserBean3), the latest first. */
    private Object channelUsers(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            List<String> users = new ArrayList<>(channel(c, call.arg(0) == null ? null : call.arg(0).replace("channel_", "")).followers);
            Collections.reverse(users);
            return page(call, users, uid -> olderUser(call.state(), c, uid, me));
        }
    }

    /**
     * ?channel_id: may the user apply to manage the topic (one who follows it and has not applied);
     * sent, body ChannelUserRoleRequestBean {name, mobile, reason}: the application is kept (no one
     * is made a manager by the stand-in).
     */
    private Object applyManager(Call call, boolean send) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.param("channel_id"));
            if (!ch.followers.contains(me.uid)) throw Reply.fail("关注话题后才能申请管理员");
            if (ch.managerApplications.containsKey(me.uid)) throw Reply.fail("你已经申请过了，请耐心等待审核");
            if (!send) return "";
            String name = call.param("name");
            String mobile = call.param("mobile");
            String reason = call.param("reason");
            if (name == null || mobile == null || reason == null) throw Reply.fail("请填写完整的申请信息");
            ch.managerApplications.put(me.uid, new String[]{name, mobile, reason});
            return "";
        }
    }

    /** The forum of the school asked for (else the user's): heat is the count of its posts and their likes. */
    private Object schoolForum(Call call) throws Reply.ApiError {
        State.Account me = call.user();
        String schoolId = call.param("schoolId", me == null ? null : me.schoolId);
        if (schoolId == null || schoolId.isEmpty() || call.state().school(schoolId) == null) {
            throw Reply.fail("请先选择你的学校");
        }
        Community c = of(call.state());
        synchronized (c) {
            Channel forum = forum(call.state(), c, schoolId);
            long heat = 0;
            for (Feed f : c.feeds.values()) {
                if (f.holderRefId == forum.id) heat += 1 + f.ups.size();
            }
            JsonObject o = new JsonObject();
            o.addProperty("channelId", forum.id);
            o.addProperty("schoolId", Long.parseLong(schoolId));
            o.addProperty("name", forum.name);
            o.addProperty("avatar", "");
            o.addProperty("description", forum.desc);
            o.addProperty("heat", heat);
            o.addProperty("schoolAdminNumber", 0);
            o.addProperty("adminMaster", 0);
            return o;
        }
    }

    /**
     * A channel's rights for the user, as bit masks that ChannelAuthorizationInfoBean reads: a club's
     * managers and president are its channel's admins (channel_auth 成员, 管理员, 修改, 公告;
     * content_auth 发帖, 管理动态, 管理活动); others hold none.
     */
    private Object channelAuth(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        boolean manager;
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            manager = me != null && isManager(ch, me.uid);
        }
        JsonObject o = new JsonObject();
        o.addProperty("channel_auth", manager ? 2 | 4 | 64 | 128 : 0);
        o.addProperty("content_auth", manager ? 1 | 2 | 32 : 0);
        o.addProperty("interact_auth", 0);
        o.addProperty("forbidden", 0);
        return o;
    }

    /** A club's manager or president manages its channel. */
    static boolean isManager(Channel ch, String uid) {
        Integer role = ch.club == null ? null : ch.club.members.get(uid);
        return role != null && role >= 1;
    }

    /** Body [{channel_id, change_type 1 follow, 0 unfollow}] or the same keys alone. */
    private Object followChannel(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonElement body = call.json();
        JsonObject one = body != null && body.isJsonArray() && body.getAsJsonArray().size() > 0
                ? body.getAsJsonArray().get(0).getAsJsonObject() : call.jsonObject();
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, one.has("channel_id") ? one.get("channel_id").getAsString() : null);
            if (one.has("change_type") && one.get("change_type").getAsInt() == 0) ch.followers.remove(me.uid);
            else ch.followers.add(me.uid);
            return "";
        }
    }

    // ----- a channel's details page and its admins (话题详情, 频道管理, 举报处理), new topics

    /**
     * /ChannelSwitchStatu/&lt;channel&gt;/&lt;user&gt;: the user's switch on the channel's details
     * page, {checked 1 on, 0 off}; posted, body {checked "1" or "0"} sets it (only for oneself).
     */
    private Object channelSwitch(Call call) throws Reply.ApiError {
        boolean set = "POST".equalsIgnoreCase(call.method());
        State.Account me = set ? call.requireUser() : call.user();
        if (set && call.arg(1) != null && !call.arg(1).isEmpty() && !call.arg(1).equals(me.uid)) throw Reply.fail("只能修改自己的设置");
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            if (set) {
                String checked = call.param("checked");
                if (!"1".equals(checked) && !"0".equals(checked)) throw Reply.fail("参数错误");
                if ("1".equals(checked)) ch.switchedOn.add(me.uid);
                else ch.switchedOn.remove(me.uid);
                return "";
            }
            JsonObject o = new JsonObject();
            o.addProperty("checked", me != null && ch.switchedOn.contains(me.uid) ? 1 : 0);
            return o;
        }
    }

    /** /EditChannelDetail/&lt;channel&gt;, body ChannelModifyBean {name, desc, avatar}: only the channel's admins. */
    private Object editChannel(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String name = call.param("name", "").trim();
        String desc = call.param("desc", "").trim();
        if (name.isEmpty()) throw Reply.fail("话题名称不能为空哦");
        if (desc.isEmpty()) throw Reply.fail("话题简介不能为空哦");
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            if (!isManager(ch, me.uid)) throw Reply.fail("没有管理权限");
            for (Channel other : c.channels.values()) {
                if (other != ch && other.name.equals(name)) throw Reply.fail("该话题名称已存在");
            }
            ch.name = name;
            ch.desc = desc;
            String avatar = call.param("avatar");
            if (avatar != null) ch.avatar = avatar;
            return "";
        }
    }

    /**
     * Body ChannelAddBean {name, desc, avatar, classId [group], type, classTypeId}: a user's
     * application to found a topic, kept for the platform's staff (no topic is made until then).
     */
    private Object applyForChannel(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        String name = call.param("name", "").trim();
        if (name.isEmpty()) throw Reply.fail("请输入话题名称");
        if (call.param("desc", "").trim().isEmpty()) throw Reply.fail("请输入话题描述");
        if (call.param("avatar", "").isEmpty()) throw Reply.fail("请选择话题图片");
        Community c = of(call.state());
        synchronized (c) {
            for (Channel ch : c.channels.values()) {
                if (ch.name.equals(name)) throw Reply.fail("该话题已存在");
            }
            for (JsonObject a : c.channelApplications) {
                if (name.equals(a.get("name").getAsString())) throw Reply.fail("该话题已有人申请，正在审核中");
            }
            JsonObject a = b.deepCopy();
            a.addProperty("name", name);
            a.addProperty("user_id", me.uid);
            c.channelApplications.add(a);
            return "";
        }
    }

    /** The groups of 所有话题 with their topics (发现频道, ChannelGroupInfoList {list [{id, name, channels}]}). */
    private Object allChannels(Call call) {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            JsonArray groups = new JsonArray();
            for (int i = 0; i < CHANNEL_GROUPS.length; i++) {
                JsonArray channels = new JsonArray();
                for (Channel ch : c.channels.values()) {
                    if (ch.group == i + 1) channels.add(channelInfoJson(c, ch, me));
                }
                JsonObject g = new JsonObject();
                g.addProperty("id", String.valueOf(i + 1));
                g.addProperty("name", CHANNEL_GROUPS[i]);
                g.add("channels", channels);
                groups.add(g);
            }
            JsonObject o = new JsonObject();
            o.add("list", groups);
            return o;
        }
    }

    /** /BbsSearchChannelUserList/&lt;channel&gt;?name: the channel's followers whose name holds it (UserBean3). */
    private Object searchChannelUsers(Call call) throws Reply.ApiError {
        String name = call.param("name", "").trim();
        if (name.isEmpty()) throw Reply.fail("请输入搜索内容~");
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Channel ch = channel(c, call.arg(0) == null ? null : call.arg(0).replace("channel_", ""));
            JsonArray out = new JsonArray();
            for (String uid : ch.followers) {
                State.Account a = call.state().account(uid);
                if (a != null && a.nickname != null && a.nickname.contains(name)) out.add(olderUser(call.state(), c, uid, me));
            }
            return out;
        }
    }

    /** The open reports of a channel's posts, by post: the first one's number stands for them (regulation_id). */
    private static Map<Feed, Integer> openReports(Community c, Channel ch) {
        Map<Feed, Integer> out = new LinkedHashMap<>();
        for (int i = 0; i < c.reports.size(); i++) {
            Report r = c.reports.get(i);
            Feed f = r.handled ? null : c.feeds.get(r.feedId);
            if (f != null && f.holderRefId == ch.id && !out.containsKey(f)) out.put(f, i + 1);
        }
        return out;
    }

    /**
     * /ChannelManageReportList/&lt;channel&gt;: for the channel's admins, its reported posts (the
     * reports of users on a post's page, ReportFeed and JuBao) as FeedBeans with the report's
     * regulation_id, first reported first.
     */
    private Object channelReports(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.arg(0) == null ? null : call.arg(0).replace("channel_", ""));
            if (!isManager(ch, me.uid)) throw Reply.fail("没有管理权限");
            List<Map.Entry<Feed, Integer>> rows = new ArrayList<>(openReports(c, ch).entrySet());
            return page(call, rows, e -> {
                JsonObject o = new JsonObject();
                o.addProperty("feed_id", String.valueOf(e.getKey().id));
                o.addProperty("feed_type", 101);
                o.addProperty("ref_id", "post_" + e.getKey().id);
                o.addProperty("regulation_id", String.valueOf(e.getValue()));
                o.addProperty("display_time", e.getKey().createTime);
                o.add("post", postJson(call, c, e.getKey()));
                return o;
            });
        }
    }

    /**
     * Body [{regulation_id, action_type 1 ignore, 2 delete the post}]: a channel's admin handles
     * the reports of a post; the page shows the message.
     */
    private Object handleReport(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        List<JsonObject> items = bodyItems(call);
        if (items.isEmpty()) throw Reply.fail("参数错误");
        JsonObject one = items.get(0);
        int number = (int) longParam(one.has("regulation_id") ? one.get("regulation_id").getAsString() : null);
        int action = one.has("action_type") ? (int) one.get("action_type").getAsDouble() : 0;
        if (action != 1 && action != 2) throw Reply.fail("参数错误");
        Community c = of(call.state());
        String message;
        synchronized (c) {
            Report report = number < 1 || number > c.reports.size() ? null : c.reports.get(number - 1);
            Feed f = report == null ? null : c.feeds.get(report.feedId);
            if (report == null || report.handled || f == null) throw Reply.fail("该举报已处理");
            Channel ch = c.channels.get(f.holderRefId);
            if (ch == null || !isManager(ch, me.uid)) throw Reply.fail("没有管理权限");
            for (Report r : c.reports) {
                if (r.feedId == f.id) r.handled = true;
            }
            if (action == 2) {
                c.feeds.remove(f.id);
                c.comments.values().removeIf(m -> m.feedId == f.id);
            }
            message = action == 2 ? "已删除该帖子" : "已忽略该举报";
        }
        JsonObject o = new JsonObject();
        o.addProperty("flag", 1);
        o.addProperty("status", "10000");
        o.addProperty("message", message);
        o.addProperty("data", "");
        return Reply.rawJson(o);
    }

    /**
     * The tabs of an official account's page (PgcCategoryBean {code, name, useType 1 the
     * account's posts, 3 related channels}): the stand-in keeps no related channels and sorts no
     * posts into branches, so one posts tab (code 0) lists all of the channel's posts.
     */
    private static JsonArray pgcCategories() {
        JsonArray tabs = new JsonArray();
        String[][] fixed = {{"动态", "1"}};
        for (String[] t : fixed) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("name", t[0]);
            o.addProperty("useType", Integer.parseInt(t[1]));
            tabs.add(o);
        }
        return tabs;
    }

    /**
     * /ChannelFans/&lt;channel&gt;?week (0 this week, 1 this month): the channel's followers ranked by
     * what they posted to it (context contrb_rank, contrb_score), as UserBean3; the first page
     * leads with the user's own row when she follows it (the page shows it as 我的排名).
     */
    private Object channelFans(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        long since = System.currentTimeMillis() - ("1".equals(call.param("week")) ? 30L : 7L) * 24 * 3600 * 1000;
        synchronized (c) {
            Channel ch = channel(c, call.arg(0) == null ? null : call.arg(0).replace("channel_", ""));
            Map<String, Integer> scores = new LinkedHashMap<>();
            for (String uid : ch.followers) scores.put(uid, 0);
            for (Feed f : c.feeds.values()) {
                if (f.holderRefId == ch.id && scores.containsKey(f.uid) && f.createTime >= since) {
                    scores.put(f.uid, scores.get(f.uid) + 1 + f.ups.size());
                }
            }
            List<String> ranked = new ArrayList<>(scores.keySet());
            ranked.sort((a, b) -> Integer.compare(scores.get(b), scores.get(a)));
            List<String> rows = new ArrayList<>(ranked);
            if (me != null && scores.containsKey(me.uid) && longParam(call, "pageNo") <= 1) rows.add(0, me.uid);
            return page(call, rows, uid -> {
                JsonObject o = olderUser(call.state(), c, uid, me);
                JsonObject context = new JsonObject();
                context.addProperty("contrb_rank", String.valueOf(ranked.indexOf(uid) + 1));
                context.addProperty("contrb_score", String.valueOf(scores.get(uid)));
                o.add("context", context);
                return o;
            });
        }
    }

    /** Whether the reports of a post wait for its channel's admins (tests read it). */
    public static boolean reportOpen(Community c, long feedId) {
        synchronized (c) {
            for (Report r : c.reports) {
                if (r.feedId == feedId && !r.handled) return true;
            }
            return false;
        }
    }

    // ----- the community home

    /**
     * The entries above the home feed (topicType 0 the school forum, 1 all topics, 3 the anonymous
     * wall, 99 a channel), in the Java list shape.
     */
    private Object homeBalls(Call call) {
        Community c = of(call.state());
        List<JsonObject> balls = new ArrayList<>();
        String[][] fixed = {{"学校论坛", "0"}, {"全部话题", "2"}, {"匿名", "3"}};
        for (String[] b : fixed) {
            JsonObject o = new JsonObject();
            o.addProperty("id", balls.size() + 1);
            o.addProperty("name", b[0]);
            o.addProperty("topicType", Integer.parseInt(b[1]));
            o.addProperty("showOrder", balls.size() + 1);
            balls.add(o);
        }
        synchronized (c) {
            for (Channel ch : c.channels.values()) {
                if (ch.club != null || c.forums.containsValue(ch)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", balls.size() + 1);
                o.addProperty("name", ch.name);
                o.addProperty("topicType", 99);
                o.addProperty("channelId", String.valueOf(ch.id));
                o.addProperty("showOrder", balls.size() + 1);
                balls.add(o);
            }
        }
        return page(call, balls, o -> o);
    }

    // ----- clubs

    private static Club club(Community c, String orgId) throws Reply.ApiError {
        Club club = c.clubs.get(longParam(orgId));
        if (club == null) throw Reply.fail("社团不存在");
        return club;
    }

    private Object clubDetail(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        JsonObject o = new JsonObject();
        long orgId;
        synchronized (c) {
            Club club = club(c, call.param("org_id"));
            orgId = club.orgId;
            State.School school = call.state().school(club.schoolId);
            o.addProperty("orgId", String.valueOf(club.orgId));
            o.addProperty("name", club.channel.name);
            o.addProperty("logo", club.logo);
            o.addProperty("entityName", school == null ? "" : school.name);
            o.addProperty("type", 1);
            o.addProperty("description", club.description);
            o.addProperty("greetings", club.greetings);
            o.addProperty("alipay", club.alipay);
            o.addProperty("contact", club.contact);
            String president = null;
            for (Map.Entry<String, Integer> m : club.members.entrySet()) {
                if (m.getValue() == 2) president = m.getKey();
            }
            State.Account a = president == null ? null : call.state().account(president);
            o.addProperty("sponsor", club.sponsor != null ? club.sponsor : a == null ? "" : a.nickname);
        }
        // The club's group chat (its page's 群聊), made by FriendsPart when first asked for.
        o.addProperty("dialogId", FriendsPart.clubGroup(call.state(), orgId));
        return o;
    }

    /** The user's role in the club (-1 none); as membership: check and role. */
    private Object clubRole(Call call, boolean asMembership) throws Reply.ApiError {
        State.Account me = call.user();
        Community c = of(call.state());
        synchronized (c) {
            Club club = club(c, call.param("org_id"));
            Integer role = me == null ? null : club.members.get(me.uid);
            JsonObject o = new JsonObject();
            o.addProperty("role", role == null ? -1 : role);
            if (asMembership) o.addProperty("check", role != null);
            return o;
        }
    }

    /** An application to join: kept for the club's managers; members and repeated ones are refused. */
    private Object applyToClub(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Club club = club(c, call.param("org_id"));
            if (club.members.containsKey(me.uid)) throw Reply.fail("你已经是社团成员了");
            if (!club.applicants.add(me.uid)) throw Reply.fail("你已经申请过了，请耐心等待审核");
            return "";
        }
    }

    private Object clubVisitors(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            JsonObject o = new JsonObject();
            o.addProperty("channel_id", ch.id);
            List<String> visitors = ch.club == null ? new ArrayList<String>() : ch.club.visitors;
            o.addProperty("visit_ct", visitors.size());
            o.addProperty("visit_total_ct", visitors.size());
            JsonArray users = new JsonArray();
            for (String uid : visitors) users.add(userJson(call.state(), c, uid, me));
            o.add("visitors", users);
            return o;
        }
    }

    /** /CLubFansUserList/&lt;channel&gt; (who follows the club) and /CLubVisitUserList/&lt;channel&gt; (who visited it, latest first), as UserBean3. */
    private Object clubPeople(Call call, boolean fans) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            List<String> people = new ArrayList<>();
            if (fans) {
                people.addAll(ch.followers);
                Collections.reverse(people);
            } else if (ch.club != null) {
                people.addAll(ch.club.visitors);
            }
            return page(call, people, uid -> olderUser(call.state(), c, uid, me));
        }
    }

    /** The club's president (role 2) as FUserBean reads him; nothing when the club has none. */
    private Object clubPresident(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Club club = club(c, call.param("org_id"));
            for (Map.Entry<String, Integer> m : club.members.entrySet()) {
                if (m.getValue() == 2) return memberJson(call, c, m);
            }
            return "";
        }
    }

    /** The club's members, president and managers first, in the Java list shape. */
    private Object clubMembers(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            long org = longParam(call, "org_id");
            Club of = departmentClub(c, org);
            List<Map.Entry<String, Integer>> members = new ArrayList<>();
            if (of == null) {
                members.addAll(club(c, call.param("org_id")).members.entrySet());
            } else {
                for (Map.Entry<String, Integer> m : of.members.entrySet()) {
                    if (of.departmentMembers.get(org).contains(m.getKey())) members.add(m);
                }
            }
            members.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
            return page(call, members, m -> memberJson(call, c, m));
        }
    }

    private static JsonObject memberJson(Call call, Community c, Map.Entry<String, Integer> member) {
        JsonObject o = userJson(call.state(), c, member.getKey(), call.user());
        o.addProperty("role", member.getValue());
        return o;
    }

    /** The club a department belongs to (null: the id is no department's). */
    private static Club departmentClub(Community c, long orgId) {
        for (Club club : c.clubs.values()) {
            if (club.departments.containsKey(orgId)) return club;
        }
        return null;
    }

    /** ?org_id: the club's departments as OrgListBean reads them. */
    private Object clubDepartments(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Club club = club(c, call.param("org_id"));
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, String> d : club.departments.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("orgId", String.valueOf(d.getKey()));
                o.addProperty("name", d.getValue());
                o.addProperty("logo", "");
                o.addProperty("type", "2");
                o.addProperty("channelId", String.valueOf(club.channel.id));
                o.addProperty("userCount", String.valueOf(club.departmentMembers.get(d.getKey()).size()));
                out.add(o);
            }
            return out;
        }
    }

    /** ?org_id: the club's president and managers. */
    private Object clubManagers(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            JsonArray out = new JsonArray();
            List<Map.Entry<String, Integer>> members = new ArrayList<>(club(c, call.param("org_id")).members.entrySet());
            members.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
            for (Map.Entry<String, Integer> m : members) {
                if (m.getValue() >= 1) out.add(memberJson(call, c, m));
            }
            return out;
        }
    }

    /**
     * ?org_id (a club or a department): what the user may do there, as OptionsBean: a club's
     * managers create departments (201), a department's add members (211); other members leave
     * (202 the club, 221 the department).
     */
    private Object clubOptions(Call call) throws Reply.ApiError {
        State.Account me = call.user();
        Community c = of(call.state());
        synchronized (c) {
            long org = longParam(call, "org_id");
            Club of = departmentClub(c, org);
            Club club = of != null ? of : club(c, call.param("org_id"));
            Integer role = me == null ? null : club.members.get(me.uid);
            JsonArray out = new JsonArray();
            if (role != null && role >= 1) {
                out.add(option(of == null ? "创建部门" : "添加成员", of == null ? "201" : "211"));
            } else if (role != null && (of == null || of.departmentMembers.get(org).contains(me.uid))) {
                out.add(option(of == null ? "退出社团" : "退出部门", of == null ? "202" : "221"));
            }
            return out;
        }
    }

    private static JsonObject option(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        o.addProperty("selected", false);
        return o;
    }

    private static Club managedClub(Community c, State.Account me, String orgId) throws Reply.ApiError {
        Club club = club(c, orgId);
        Integer role = club.members.get(me.uid);
        if (role == null || role < 1) throw Reply.fail("只有社团管理员可以操作");
        return club;
    }

    /** Body ClubDeapartmentAddBean {userId, orgId, name}: a club's managers add a department of a new name. */
    private Object createDepartment(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String name = call.param("name", "").trim();
        if (name.isEmpty()) throw Reply.fail("部门名称不能为空哦");
        Community c = of(call.state());
        synchronized (c) {
            Club club = managedClub(c, me, call.param("orgId"));
            if (club.departments.containsValue(name)) throw Reply.fail("已经有这个部门了");
            long id = club.orgId * 100 + club.departments.size() + 1;
            while (departmentClub(c, id) != null || c.clubs.containsKey(id)) id++;
            club.departments.put(id, name);
            club.departmentMembers.put(id, new LinkedHashSet<String>());
            return String.valueOf(id);
        }
    }

    /** Body {user_id, org_id the department, member_id_list}: the club's managers add club members to it. */
    private Object addDepartmentMembers(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        long org = longParam(call, "org_id");
        List<String> ids = strings(b.get("member_id_list"));
        if (ids.isEmpty()) throw Reply.fail("请选择要添加的成员哦");
        Community c = of(call.state());
        synchronized (c) {
            Club club = departmentClub(c, org);
            if (club == null) throw Reply.fail("部门不存在");
            managedClub(c, me, String.valueOf(club.orgId));
            for (String id : ids) {
                if (!club.members.containsKey(id)) throw Reply.fail("只能添加社团成员");
            }
            club.departmentMembers.get(org).addAll(ids);
            return "";
        }
    }

    /** The club of an org id that names the club or one of its departments. */
    private static Club clubOrDepartment(Community c, String orgId) throws Reply.ApiError {
        Club of = departmentClub(c, longParam(orgId));
        return of != null ? of : club(c, orgId);
    }

    /** Body {user_id, org_id the department}: a club's managers take a department away. */
    private Object deleteDepartment(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            long org = longParam(call, "org_id");
            Club club = departmentClub(c, org);
            if (club == null) throw Reply.fail("部门不存在");
            managedClub(c, me, String.valueOf(club.orgId));
            club.departments.remove(org);
            club.departmentMembers.remove(org);
            return "";
        }
    }

    /**
     * Body {org_id the club or a department, member_id, role 0 member, 1 manager, 2 president, 3
     * minister}: only the president gives roles; giving the presidency away makes him a member.
     */
    private Object changeMemberRole(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        int role = (int) longParam(call, "role");
        if (role < 0 || role > 3) throw Reply.fail("身份不对");
        Community c = of(call.state());
        synchronized (c) {
            Club club = clubOrDepartment(c, call.param("org_id"));
            Integer mine = club.members.get(me.uid);
            if (mine == null || mine != 2) throw Reply.fail("只有社长可以修改成员身份");
            String member = call.param("member_id");
            if (member == null || !club.members.containsKey(member)) throw Reply.fail("该用户不是社团成员");
            if (member.equals(me.uid)) throw Reply.fail("不能修改自己的身份");
            club.members.put(member, role);
            if (role == 2) club.members.put(me.uid, 0);
            return "";
        }
    }

    /** Body {org_id, member_id}: a club's managers take a member out of a department, or out of the club (not its president). */
    private Object removeMember(Call call, boolean fromDepartment) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            long org = longParam(call, "org_id");
            Club club = clubOrDepartment(c, call.param("org_id"));
            managedClub(c, me, String.valueOf(club.orgId));
            String member = call.param("member_id");
            Integer role = member == null ? null : club.members.get(member);
            if (role == null) throw Reply.fail("该用户不是社团成员");
            if (fromDepartment) {
                Set<String> in = club.departmentMembers.get(org);
                if (in == null || !in.remove(member)) throw Reply.fail("该成员不在这个部门");
                return "";
            }
            if (role == 2) throw Reply.fail("不能移出社长");
            if (member.equals(me.uid)) throw Reply.fail("不能移出自己");
            club.members.remove(member);
            for (Set<String> in : club.departmentMembers.values()) in.remove(member);
            return "";
        }
    }

    /**
     * A member leaves a club (and its departments) or one of its departments, from the club's
     * pages (FriendsPart's /FriendConfirmQuitOrg); its president stays. Returns the club's org id
     * when he left the club, 0 when he left a department, null when the id is no club's.
     */
    static Long leaveClub(State state, String uid, String orgId) throws Reply.ApiError {
        Community c = of(state);
        synchronized (c) {
            long org = longParam(orgId);
            Club of = departmentClub(c, org);
            Club club = of != null ? of : c.clubs.get(org);
            if (club == null) return null;
            Integer role = club.members.get(uid);
            if (role == null) throw Reply.fail("你还不是社团成员");
            if (of != null) {
                if (!of.departmentMembers.get(org).remove(uid)) throw Reply.fail("你不在这个部门");
                return 0L;
            }
            if (role == 2) throw Reply.fail("社长不可以退出社团哦");
            club.members.remove(uid);
            for (Set<String> in : club.departmentMembers.values()) in.remove(uid);
            return club.orgId;
        }
    }

    /** /ClubNoticeList/&lt;channel&gt;: the channel's notices, a list of {notice_id, content}. */
    private Object channelNotices(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            JsonArray list = new JsonArray();
            for (int i = 0; i < ch.notices.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("notice_id", ch.id + "_" + (ch.notices.size() - i));
                o.addProperty("content", ch.notices.get(i));
                list.add(o);
            }
            return list;
        }
    }

    /** /CLubPhotosList/&lt;channel&gt;: the posts with pictures in the club's channel, newest first, as PostInfoBean reads them. */
    private Object clubPhotos(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            JsonArray list = new JsonArray();
            for (Feed f : c.feeds.values()) {
                if (f.holderRefId == ch.id && !f.images.isEmpty()) list.add(postJson(call, c, f));
            }
            return list;
        }
    }

    /** /CLubPhotosAdd/&lt;channel&gt;, body PostAddBean {images}: a member's photo, kept as a picture post of the club's channel. */
    private Object addClubPhoto(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        List<String> images = strings(call.jsonObject().get("images"));
        if (images.isEmpty()) throw Reply.fail("请选择照片");
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            if (ch.club == null) throw Reply.fail("社团不存在");
            if (!ch.club.members.containsKey(me.uid)) throw Reply.fail("加入社团后才能上传照片");
            Feed f = new Feed(c.nextFeed++, me.uid, c.now());
            f.images = images;
            f.schoolId = ch.club.schoolId;
            f.holderRefId = ch.id;
            c.feeds.put(f.id, f);
            return String.valueOf(f.id);
        }
    }

    /** /CLubPhotosDelete/&lt;channel&gt;/&lt;post&gt;: its uploader or a manager of the club takes a photo away. */
    private Object deleteClubPhoto(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            Feed f = olderFeed(c, call.arg(1));
            if (f.holderRefId != ch.id || f.images.isEmpty()) throw Reply.fail("照片不存在");
            Integer role = ch.club == null ? null : ch.club.members.get(me.uid);
            if (!f.uid.equals(me.uid) && (role == null || role < 1)) throw Reply.fail("只能删除自己上传的照片");
            c.feeds.remove(f.id);
            c.comments.values().removeIf(m -> m.feedId == f.id);
            return "";
        }
    }

    /** A club's channel as ChannelInfoBean reads it, its club in the context (org_id opens its page). */
    private static JsonObject clubChannelJson(Call call, Community c, Club club, State.Account me) {
        JsonObject o = channelInfoJson(c, club.channel, me);
        o.addProperty("type", 5);
        o.addProperty("avatar", club.logo);
        State.School school = call.state().school(club.schoolId);
        JsonObject context = new JsonObject();
        context.addProperty("org_id", String.valueOf(club.orgId));
        context.addProperty("entity_id", club.schoolId);
        context.addProperty("entity_name", school == null ? "" : school.name);
        context.addProperty("org_member_ct", String.valueOf(club.members.size()));
        context.addProperty("active_score", "0");
        context.addProperty("club_type", "1");
        o.add("context", context);
        return o;
    }

    /** The clubs whose channel the user follows, or of which she is a member (none when signed out). */
    private Object myClubs(Call call, boolean followed) {
        State.Account me = call.user();
        Community c = of(call.state());
        synchronized (c) {
            List<Club> out = new ArrayList<>();
            for (Club club : c.clubs.values()) {
                if (me != null && (followed ? club.channel.followers.contains(me.uid) : club.members.containsKey(me.uid))) out.add(club);
            }
            return page(call, out, club -> clubChannelJson(call, c, club, me));
        }
    }

    /** ?school (an id, or "all")&amp;name: the school's clubs, those whose name holds name when given. */
    private Object schoolClubs(Call call) {
        State.Account me = call.user();
        String school = call.param("school");
        String name = call.param("name");
        Community c = of(call.state());
        synchronized (c) {
            List<Club> out = new ArrayList<>();
            for (Club club : c.clubs.values()) {
                boolean inSchool = school == null || school.isEmpty() || "all".equals(school) || school.equals(club.schoolId);
                if (inSchool && (name == null || club.channel.name.contains(name.trim()))) out.add(club);
            }
            return page(call, out, club -> clubChannelJson(call, c, club, me));
        }
    }

    /** ?school: the events of the school's clubs, soonest first. */
    private Object newClubEvents(Call call) {
        String school = call.param("school");
        Community c = of(call.state());
        synchronized (c) {
            List<Event> events = new ArrayList<>();
            for (Event e : c.events.values()) {
                Channel ch = c.channels.get(e.channelId);
                if (ch != null && ch.club != null && (school == null || school.isEmpty() || school.equals(ch.club.schoolId))) events.add(e);
            }
            events.sort(Comparator.comparingLong(e -> e.startTime));
            return page(call, events, e -> eventJson(call, c, e));
        }
    }

    /** /CLubAcitityList/&lt;club&gt;: the events of the club's channel, soonest first (ps: page size). */
    private Object clubEvents(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Club club = club(c, call.arg(0));
            List<Event> events = new ArrayList<>();
            for (Event e : c.events.values()) {
                if (e.channelId == club.channel.id) events.add(e);
            }
            events.sort(Comparator.comparingLong(e -> e.startTime));
            int size = (int) longParam(call, "ps");
            if (size > 0 && events.size() > size) events = events.subList(0, size);
            return page(call, events, e -> eventJson(call, c, e));
        }
    }

    /** /ActivityTalklDt/&lt;event&gt;: the talk about an event, the posts of its channel, newest first. */
    /**
     * /ClubTalklDt/&lt;channel&gt;, /BbsChannelDt/&lt;channel&gt;: the channel's posts, newest
     * first, in the older post shape (a club page's 动态; a school channel's list). Its digest
     * (BbsChannelDtJingHua): those that its admins marked excellent (TagPost).
     */
    private Object channelPosts(Call call, boolean excellent) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Channel ch = channel(c, call.arg(0) == null ? null : call.arg(0).replace("channel_", ""));
            List<Feed> posts = new ArrayList<>();
            for (Feed f : c.feeds.values()) {
                if (f.holderRefId == ch.id && (!excellent || f.excellent) && (me == null || !f.ignoredBy.contains(me.uid))) posts.add(0, f);
            }
            return page(call, posts, f -> postJson(call, c, f));
        }
    }

    private Object eventTalk(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Event e = event(c, call.arg(0));
            List<Feed> posts = new ArrayList<>();
            for (Feed f : c.feeds.values()) {
                if (f.holderRefId == e.channelId) posts.add(0, f);
            }
            return page(call, posts, f -> postJson(call, c, f));
        }
    }

    /** A post in the older shape that PostInfoBean reads. */
    private static JsonObject postJson(Call call, Community c, Feed f) {
        State.Account me = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("post_id", String.valueOf(f.id));
        o.addProperty("feedId", String.valueOf(f.id));
        o.addProperty("content", f.content);
        o.add("images", Reply.GSON.toJsonTree(f.images));
        JsonObject user = userJson(call.state(), c, f.uid, me);
        user.addProperty("user_id", f.uid);
        user.addProperty("entity_name", user.get("entityName").getAsString());
        o.add("user", user);
        o.addProperty("up_ct", f.ups.size());
        o.addProperty("up_flag", me != null && f.ups.contains(me.uid) ? 1 : 0);
        o.addProperty("comment_ct", count(c, f));
        o.addProperty("display_time", f.createTime);
        JsonObject context = new JsonObject();
        context.addProperty("top", f.top ? "1" : "0");
        context.addProperty("excellent", f.excellent ? "1" : "0");
        o.add("context", context);
        return o;
    }

    /**
     * /TagPost, body [{ref_id post_&lt;id&gt;, tag_type 1 pin / 2 excellent, action_type 1 set / 0 clear}]:
     * the admin menu of a channel's posts (a club page's 动态); only the channel's admins.
     */
    private Object tagPost(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonElement body = call.json();
        JsonObject one = body != null && body.isJsonArray() && body.getAsJsonArray().size() > 0
                ? body.getAsJsonArray().get(0).getAsJsonObject() : call.jsonObject();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = olderFeed(c, one.has("ref_id") ? one.get("ref_id").getAsString() : null);
            Channel ch = c.channels.get(f.holderRefId);
            if (ch == null || !isManager(ch, me.uid)) throw Reply.fail("没有管理权限");
            boolean set = one.has("action_type") && "1".equals(one.get("action_type").getAsString());
            String type = one.has("tag_type") ? one.get("tag_type").getAsString() : "";
            if ("1".equals(type)) f.top = set;
            else if ("2".equals(type)) f.excellent = set;
            else throw Reply.fail("参数错误");
            return "";
        }
    }

    /** /AdminActionFeed/&lt;feed&gt;, body AdminActionFeedBean {adminActionType 1/101 pin/unpin, 2/102 excellent/not, holderRefId} (numbers as 1.0): the feed popup's 置顶 and 加精; only the channel's admins. */
    private Object adminActionFeed(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = feed(c, call.arg(0) != null ? call.arg(0) : String.valueOf(b.has("feedId") ? (long) b.get("feedId").getAsDouble() : 0));
            Channel ch = c.channels.get(f.holderRefId != 0 ? f.holderRefId : b.has("holderRefId") ? (long) b.get("holderRefId").getAsDouble() : 0);
            if (ch == null || !isManager(ch, me.uid)) throw Reply.fail("没有管理权限");
            int type = b.has("adminActionType") ? (int) b.get("adminActionType").getAsDouble() : 0;
            if (type == 1 || type == 101) f.top = type == 1;
            else if (type == 2 || type == 102) f.excellent = type == 2;
            else throw Reply.fail("参数错误");
            return "";
        }
    }

    /** Whether a channel's admin pinned the post (tests read it). */
    public static boolean pinned(Community c, long feedId) {
        synchronized (c) {
            Feed f = c.feeds.get(feedId);
            return f != null && f.top;
        }
    }

    // ----- campus events

    /** What an event may be sponsored with (the sponsorship page's choices). */
    private static final String[] SPONSOR_KINDS = {"资金", "场地", "物资", "奖品", "媒体宣传"};

    /** /ActivityUserList/&lt;event&gt;: who signed up, first come first, as UserBean3. */
    private Object eventSignUps(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Event e = event(c, call.arg(0));
            return page(call, new ArrayList<>(e.joined), uid -> olderUser(call.state(), c, uid, me));
        }
    }

    private static Event event(Community c, String id) throws Reply.ApiError {
        Event e = c.events.get(longParam(id));
        if (e == null) throw Reply.fail("活动不存在");
        return e;
    }

    /** An event: status 0 before it starts (sign-up open), 1 running, 2 over; join_status 1 for one who signed up. */
    private Object eventDetail(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            return eventJson(call, c, event(c, call.arg(0)));
        }
    }

    private static JsonObject eventJson(Call call, Community c, Event e) {
        State.Account me = call.user();
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("activity_id", String.valueOf(e.id));
        o.addProperty("title", e.title);
        o.addProperty("addr", e.addr);
        o.addProperty("intro", e.intro);
        o.addProperty("start_time", e.startTime);
        o.addProperty("end_time", e.endTime);
        o.addProperty("publish_time", e.publishTime);
        o.addProperty("total_number", e.totalNumber);
        o.addProperty("join_number", e.joined.size());
        o.addProperty("status", now < e.startTime ? 0 : now < e.endTime ? 1 : 2);
        o.addProperty("join_status", me != null && e.joined.contains(me.uid) ? 1 : 0);
        JsonObject holder = new JsonObject();
        holder.addProperty("ref_id", "channel_" + e.channelId);
        Channel ch = c.channels.get(e.channelId);
        holder.addProperty("name", ch == null ? "" : ch.name);
        o.add("holder", holder);
        if (ch != null && ch.club != null) {
            // A club's event is headed by its club, whose page (and president) the header names.
            State.School school = call.state().school(ch.club.schoolId);
            JsonObject jump = new JsonObject();
            jump.addProperty("org_id", String.valueOf(ch.club.orgId));
            jump.addProperty("channel_id", String.valueOf(ch.id));
            JsonObject head = new JsonObject();
            head.addProperty("img", "");
            head.addProperty("name", ch.name);
            head.addProperty("subName", school == null ? "" : school.name);
            head.add("jumpContext", jump);
            o.addProperty("head_style", 1);
            o.add("head_style1_bean", head);
        }
        o.add("images", new JsonArray());
        JsonArray albums = new JsonArray();
        if (!e.photos.isEmpty()) {
            // The event's album, once a participant has put photos in it.
            JsonObject album = new JsonObject();
            album.addProperty("album_id", "activity_" + e.id);
            album.addProperty("holder_id", String.valueOf(e.id));
            album.addProperty("name", e.title);
            album.addProperty("album_bg", e.photos.get(e.photos.size() - 1));
            album.addProperty("pictureNum", e.photos.size());
            albums.add(album);
        }
        o.add("albumIds", albums);
        JsonArray users = new JsonArray();
        for (String uid : e.joined) users.add(userJson(call.state(), c, uid, me));
        o.add("participants", users);
        JsonObject request = sponsorRequest(c, e.id);
        if (request != null) {
            request = request.deepCopy();
            request.addProperty("request_id", "r" + e.id);
            o.add("request", request);
        }
        Map<Long, JsonObject> edits = EVENT_EDITS.get(c);
        if (edits != null && edits.containsKey(e.id)) {
            for (Map.Entry<String, JsonElement> x : edits.get(e.id).entrySet()) o.add(x.getKey(), x.getValue());
        }
        return o;
    }

    /** Signs the user up (while there is room and it has not started) or takes her off. */
    private Object joinEvent(Call call, boolean join) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Event e = event(c, call.arg(0));
            if (!join) {
                if (!e.joined.remove(me.uid)) throw Reply.fail("你还没有报名");
                return "";
            }
            if (System.currentTimeMillis() >= e.startTime) throw Reply.fail("活动已开始，不能报名了");
            if (e.joined.contains(me.uid)) throw Reply.fail("你已经报名了");
            if (e.joined.size() >= e.totalNumber) throw Reply.fail("报名人数已满");
            e.joined.add(me.uid);
            return "";
        }
    }

    /** /ActivUploadPhoto/&lt;event&gt;, body [{url}]: one who signed up puts photos in the event's album. */
    private Object uploadEventPhotos(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        List<String> urls = new ArrayList<>();
        for (JsonObject one : bodyItems(call)) {
            if (one.has("url") && !one.get("url").isJsonNull() && !one.get("url").getAsString().isEmpty()) urls.add(one.get("url").getAsString());
        }
        if (urls.isEmpty()) throw Reply.fail("请选择要上传的照片");
        Community c = of(call.state());
        synchronized (c) {
            Event e = event(c, call.arg(0));
            if (!e.joined.contains(me.uid)) throw Reply.fail("您还未加入活动");
            e.photos.addAll(urls);
            return "";
        }
    }

    /** The photos of an event's album (tests read them). */
    public static List<String> eventPhotos(Community c, long eventId) {
        synchronized (c) {
            Event e = c.events.get(eventId);
            return e == null ? new ArrayList<String>() : new ArrayList<>(e.photos);
        }
    }

    // ----- popularity contests (PHP shapes: lists are data = [...])

    /** The vote packs: one free vote a contest, or bought packs (paid through the payment stand-ins). */
    private static final Object[][] VOTE_PACKS = {{1, "每人每场一张免费票", 0f, 1}, {2, "10票", 1f, 10}, {3, "60票", 5f, 60}};

    private static JsonObject playerJson(Player p) {
        JsonObject info = new JsonObject();
        info.addProperty("name", p.name);
        info.addProperty("age", p.age);
        info.addProperty("sex", p.sex);
        info.addProperty("college", p.college);
        info.addProperty("manifesto", p.manifesto);
        info.addProperty("headImg", "");
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("activity_id", String.valueOf(p.activityId));
        o.addProperty("score", p.score);
        o.add("oinfo", info);
        return o;
    }

    /** The players of a contest, most votes first, by page (page from 1, pageSize). */
    private Object players(Call call) {
        Community c = of(call.state());
        int activity = (int) longParam(call, "activity_id");
        int page = Math.max(1, (int) longParam(call, "page"));
        int size = (int) longParam(call, "pageSize");
        if (size <= 0) size = 20;
        JsonArray out = new JsonArray();
        synchronized (c) {
            List<Player> all = new ArrayList<>();
            for (Player p : c.players.values()) {
                if (p.activityId == activity) all.add(p);
            }
            all.sort((a, b) -> Integer.compare(b.score, a.score));
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) out.add(playerJson(all.get(i)));
        }
        return out;
    }

    private static Reply.Raw contestInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("cover", "");
        o.addProperty("coverTitle", "校园人气之星");
        o.addProperty("title", "校园人气之星");
        o.addProperty("timeInfo", "");
        o.addProperty("coundDown", 0);
        o.add("voteInfo", new JsonArray());
        o.addProperty("playerNumInfo", "");
        o.add("matchVideo", new JsonArray());
        o.add("interestVideo", new JsonArray());
        return Reply.rawJson(o);
    }

    /**
     * A player with her votes and rank in her contest, and how far she is behind the one above
     * (also the check after a vote is paid: the votes are counted then).
     */
    private Object voteDetail(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Player p = c.players.get((int) longParam(call, "vote_id"));
            if (p == null) throw Reply.fail("选手不存在");
            int rank = 1;
            int above = Integer.MAX_VALUE;
            for (Player o : c.players.values()) {
                if (o.activityId == p.activityId && o.score > p.score) {
                    rank++;
                    above = Math.min(above, o.score);
                }
            }
            JsonObject o = playerJson(p);
            o.addProperty("id", String.valueOf(p.id));
            o.addProperty("rank", rank);
            o.addProperty("distScore", rank == 1 ? 0 : above - p.score);
            return o;
        }
    }

    private static Object voteLabels() {
        JsonArray out = new JsonArray();
        for (Object[] pack : VOTE_PACKS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) pack[0]);
            o.addProperty("desc", (String) pack[1]);
            o.addProperty("price", (Float) pack[2]);
            o.addProperty("ballet", (Integer) pack[3]);
            o.addProperty("pic", "");
            o.addProperty("times", 1);
            out.add(o);
        }
        return out;
    }

    /** The free pack's votes go to the player, once a user and contest. */
    private Object freeVote(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        int goods = (int) longParam(call, "goods_id");
        Object[] pack = null;
        for (Object[] p : VOTE_PACKS) {
            if ((Integer) p[0] == goods && (Float) p[2] <= 0) pack = p;
        }
        if (pack == null) throw Reply.fail("该票需要购买");
        Community c = of(call.state());
        synchronized (c) {
            Player p = c.players.get((int) longParam(call, "vote_id"));
            if (p == null) throw Reply.fail("选手不存在");
            if (!c.freeVotes.add(me.uid + ":" + p.activityId)) throw Reply.fail("你已经投过免费票了");
            p.score += (Integer) pack[3];
            p.voters.merge(me.uid, (Integer) pack[3], Integer::sum);
            return String.valueOf(p.score);
        }
    }

    /** ?activity_id&amp;vote_id: who voted for the player, most votes first (VoterInfoBean; PHP list). */
    private Object voterRank(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Player p = c.players.get((int) longParam(call, "vote_id"));
            if (p == null) throw Reply.fail("选手不存在");
            List<Map.Entry<String, Integer>> voters = new ArrayList<>(p.voters.entrySet());
            voters.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Integer> v : voters) {
                State.Account a = call.state().account(v.getKey());
                JsonObject info = new JsonObject();
                info.addProperty("nickName", a == null ? "" : a.nickname);
                JsonObject o = new JsonObject();
                o.addProperty("uid", longParam(v.getKey()));
                o.addProperty("voteNum", v.getValue());
                o.add("uinfo", info);
                out.add(o);
            }
            return out;
        }
    }

    /** ?vote_id: a shared player page adds 100 votes, ten shares a user and day (the page's hint says so). */
    private Object repost(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Player p = c.players.get((int) longParam(call, "vote_id"));
            if (p == null) throw Reply.fail("选手不存在");
            String key = me.uid + ":" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            int done = p.reposts.containsKey(key) ? p.reposts.get(key) : 0;
            if (done >= 10) throw Reply.fail("今天已经帮TA转发10次了，明天再来吧");
            p.reposts.put(key, done + 1);
            p.score += 100;
            return "";
        }
    }

    /**
     * A paid pack (goods_id, num, vote_id the player): a pay order for its price times num, whose
     * votes go to the player once the channel's notice says it is paid (MoneyPart); the answer is
     * the channel's (5 Alipay, 3 WeChat).
     */
    private Object paidVote(Call call, int payType) throws Reply.ApiError {
        State.Account me = call.requireUser();
        int goods = (int) longParam(call, "goods_id");
        int num = (int) Math.max(1, longParam(call, "num"));
        Object[] pack = null;
        for (Object[] p : VOTE_PACKS) {
            if ((Integer) p[0] == goods && (Float) p[2] > 0) pack = p;
        }
        if (pack == null) throw Reply.fail("该票不存在");
        Community c = of(call.state());
        Player p;
        synchronized (c) {
            p = c.players.get((int) longParam(call, "vote_id"));
            if (p == null) throw Reply.fail("选手不存在");
        }
        final Player player = p;
        final int votes = (Integer) pack[3] * num;
        String orderId = "VOTE" + System.currentTimeMillis() + player.id;
        String amount = new java.math.BigDecimal(String.valueOf(pack[2])).multiply(new java.math.BigDecimal(num)).toPlainString();
        MoneyPart.MoneyState money = MoneyPart.of(call.state());
        money.open(me.uid, orderId, amount, "为" + player.name + "投票", () -> {
            synchronized (c) {
                player.score += votes;
                player.voters.merge(me.uid, votes, Integer::sum);
            }
        });
        return money.charge(orderId, payType);
    }

    // ----- publishing

    private Object hotTags(Call call) {
        Community c = of(call.state());
        JsonArray out = new JsonArray();
        synchronized (c) {
            for (Map.Entry<Long, String> t : c.tags.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("storedTagId", t.getKey());
                o.addProperty("name", t.getValue());
                out.add(o);
            }
        }
        return out;
    }

    private Object categories(Call call) {
        Community c = of(call.state());
        JsonArray out = new JsonArray();
        synchronized (c) {
            for (Map.Entry<Long, String[]> e : c.categories.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.addProperty("name", e.getValue()[0]);
                o.addProperty("defaultDescription", e.getValue()[2]);
                out.add(o);
            }
        }
        return out;
    }

    private Object preCheck(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject o = new JsonObject();
        boolean school = me.schoolId != null && !me.schoolId.isEmpty();
        o.addProperty("code", school ? 0 : 1);
        o.addProperty("msg", school ? "" : "请先选择你的学校");
        return o;
    }

    /**
     * A new post: text and pictures (postType 4 with a video), its tags (labelsVO: a stored id, or
     * a new name), the school-forum categories it goes to and the channel.
     */
    private Object addPost(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String content = call.param("content", "").trim();
        JsonObject body = call.jsonObject();
        List<String> images = strings(body.get("imagesUrl"));
        JsonArray videos = body.has("videoList") && body.get("videoList").isJsonArray() ? body.getAsJsonArray("videoList") : new JsonArray();
        if (content.isEmpty() && images.isEmpty() && videos.size() == 0) throw Reply.fail("请输入内容");
        Community c = of(call.state());
        synchronized (c) {
            Feed f = new Feed(c.nextFeed++, me.uid, c.now());
            f.title = call.param("title", "");
            f.content = content;
            f.images = images;
            f.schoolId = call.param("schoolId", me.schoolId);
            f.holderRefId = longParam(call, "channelId");
            f.ownNickname = call.param("ownNickname");
            f.targetNickname = call.param("targetNickname");
            f.ownGender = (int) longParam(call, "ownGender");
            f.targetGender = (int) longParam(call, "targetGender");
            int postType = (int) longParam(call, "postType");
            for (JsonElement v : videos) {
                JsonObject in = v.getAsJsonObject();
                JsonObject video = new JsonObject();
                video.addProperty("id", "v" + f.id);
                video.addProperty("postId", String.valueOf(f.id));
                video.add("videoUrl", in.get("url"));
                video.add("coverUrl", in.get("cover"));
                video.add("duration", in.get("duration"));
                video.add("width", in.get("width"));
                video.add("height", in.get("height"));
                video.addProperty("title", content);
                video.addProperty("viewNum", "0");
                f.videos.add(video);
            }
            if (postType == 4 || !f.videos.isEmpty()) f.subFeedType = SUB_VIDEO;
            JsonElement context = body.get("postContextVO");
            if (context != null && context.isJsonObject()) {
                JsonObject ctx = context.getAsJsonObject();
                for (String id : strings(ctx.get("forumCategoryIds"))) {
                    f.categoryId = Math.abs(longParam(id));
                }
            }
            JsonElement labels = body.get("labelsVO");
            if (labels != null && labels.isJsonArray()) {
                for (JsonElement l : labels.getAsJsonArray()) {
                    JsonObject label = l.getAsJsonObject();
                    long id = label.has("storedTagId") ? label.get("storedTagId").getAsLong() : 0;
                    if (!c.tags.containsKey(id) && label.has("name")) {
                        id = c.nextTag++;
                        c.tags.put(id, label.get("name").getAsString());
                    }
                    if (c.tags.containsKey(id)) f.tags.add(id);
                }
            }
            c.feeds.put(f.id, f);
            return String.valueOf(f.id);
        }
    }

    /**
     * 好运签: the lucky sign a post just published to a channel may draw (its picture and where it
     * leads), a campaign of the platform, of which the stand-in runs none: the user's own post draws
     * none; another's post or a deleted one is refused.
     */
    private Object goodLuck(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = c.feeds.get(longParam(call, "postId"));
            if (f == null) throw Reply.fail(1004, "内容已被删除");
            if (!f.uid.equals(me.uid)) throw Reply.fail("只能为自己发布的内容抽签");
        }
        throw Reply.fail("没有抽中好运签");
    }

    // ----- the older channel pages: a theme of the home entries, a school channel's areas

    /**
     * The channel of a theme, as the home entries number them (HomeBall: the fixed entries 1 to 3,
     * then one a channel that is no club's and no school forum's).
     */
    private static Channel themeChannel(Community c, String themeId) throws Reply.ApiError {
        long id = 4;
        for (Channel ch : c.channels.values()) {
            if (ch.club != null || c.forums.containsValue(ch)) continue;
            if (id++ == longParam(themeId)) return ch;
        }
        throw Reply.fail("话题不存在");
    }

    /** A feed in the older post shape (PostInfoBean). */
    private static JsonObject postInfoJson(State state, Community c, Feed f, State.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", String.valueOf(f.id));
        o.addProperty("feedId", String.valueOf(f.id));
        o.addProperty("type", 1);
        o.addProperty("title", f.title);
        o.addProperty("content", f.content);
        o.add("images", Reply.GSON.toJsonTree(f.images));
        o.addProperty("up_ct", f.ups.size());
        o.addProperty("collect_flag", viewer != null && f.collects.contains(viewer.uid) ? 1 : 0);
        o.addProperty("comment_ct", count(c, f));
        o.addProperty("view_ct", String.valueOf(f.views));
        o.addProperty("share_ct", String.valueOf(f.shares));
        o.addProperty("display_time", f.createTime);
        State.Account a = state.account(f.uid);
        State.School s = a == null ? null : state.school(a.schoolId);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", f.uid);
        user.addProperty("name", a == null ? "" : a.nickname);
        user.addProperty("avatar", a == null ? "" : a.avatar);
        user.addProperty("entity_name", s == null ? "" : s.name);
        user.addProperty("relation", relation(c, viewer, f.uid));
        o.add("user", user);
        return o;
    }

    private JsonObject postPage(Call call, Community c, long channelId, long areaId) {
        State.Account me = call.user();
        List<Feed> out = new ArrayList<>();
        for (Feed f : c.feeds.values()) {
            if (f.holderRefId != channelId || areaId != 0 && f.categoryId != areaId) continue;
            if (me != null && f.ignoredBy.contains(me.uid)) continue;
            out.add(0, f);
        }
        return page(call, out, f -> postInfoJson(call.state(), c, f, me));
    }

    /** The posts the user collected (the collection page), the latest first, as PostInfoBeans. */
    private Object collectedPosts(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            List<Feed> out = new ArrayList<>();
            for (Feed f : c.feeds.values()) {
                if (f.collects.contains(me.uid)) out.add(0, f);
            }
            return page(call, out, f -> postInfoJson(call.state(), c, f, me));
        }
    }

    private Object themePosts(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            return postPage(call, c, themeChannel(c, call.arg(0)).id, 0);
        }
    }

    private Object themeDetail(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = themeChannel(c, call.arg(0));
            JsonObject info = new JsonObject();
            info.addProperty("channel_id", String.valueOf(ch.id));
            info.addProperty("name", ch.name);
            info.addProperty("type", ch.type);
            JsonArray infos = new JsonArray();
            infos.add(info);
            JsonObject o = new JsonObject();
            o.add("channelInfos", infos);
            return o;
        }
    }

    /** The areas of a school forum channel: the forum's categories. */
    private Object schoolAreas(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, call.arg(0));
            List<Map.Entry<Long, String[]>> areas = new ArrayList<>();
            if (c.forums.containsValue(ch)) areas.addAll(c.categories.entrySet());
            return page(call, areas, e -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.addProperty("name", e.getValue()[0]);
                o.addProperty("showOrder", areas.indexOf(e));
                return o;
            });
        }
    }

    /** /CommunityAreaPostList/&lt;channel&gt;/&lt;area&gt;: the channel's posts of that area, newest first. */
    private Object areaPosts(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            return postPage(call, c, channel(c, call.arg(0)).id, longParam(call.arg(1)));
        }
    }

    // ----- the love wall's clues (the school forum's 匿名表白墙: 我的表白, 我要提供线索)

    static final long LOVE_WALL = 1002L;

    private static Feed lovePost(Community c, String id) throws Reply.ApiError {
        Feed f = c.feeds.get(longParam(id));
        if (f == null || f.categoryId != LOVE_WALL) throw Reply.fail("表白不存在或已被删除");
        return f;
    }

    /** ?userId: the user's own love-wall posts, newest first, with their clue counts (PostLoveBean; PHP list: data = [...]). */
    private Object myLovePosts(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            List<Feed> out = new ArrayList<>();
            for (Feed f : c.feeds.values()) {
                if (f.categoryId == LOVE_WALL && f.uid.equals(me.uid)) out.add(0, f);
            }
            return page(call, out, f -> {
                JsonObject o = new JsonObject();
                o.addProperty("postId", String.valueOf(f.id));
                o.addProperty("content", f.content);
                o.addProperty("createTime", f.createTime);
                List<Clue> given = c.clues.get(f.id);
                o.addProperty("clueNum", given == null ? 0 : given.size());
                return o;
            }).get("list");
        }
    }

    /** ?postId: the clues given to the user's own love post, newest first (ClueBean; PHP list); others' posts refused. */
    private Object clueList(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = lovePost(c, call.param("postId"));
            if (!f.uid.equals(me.uid)) throw Reply.fail("只有表白的人可以查看线索");
            List<Clue> given = new ArrayList<>(c.clues.containsKey(f.id) ? c.clues.get(f.id) : new ArrayList<Clue>());
            Collections.reverse(given);
            return page(call, given, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("postId", String.valueOf(f.id));
                o.addProperty("content", k.content);
                o.add("imageList", Reply.GSON.toJsonTree(k.images));
                o.addProperty("createTime", k.createTime);
                o.addProperty("anonymous", k.anonymous ? 0 : 1);
                if (!k.anonymous) {
                    State.Account a = call.state().account(k.uid);
                    State.School school = a == null ? null : call.state().school(a.schoolId);
                    o.addProperty("userId", k.uid);
                    o.addProperty("nickname", a == null ? "" : a.nickname);
                    o.addProperty("avatar", a == null ? "" : a.avatar);
                    o.addProperty("snsSchool", school == null ? "" : school.name);
                }
                return o;
            }).get("list");
        }
    }

    /** Body {userId, postId, content, images a-b-c, anonymous 0 hidden, 1 shown}: a clue to a love post. */
    private Object addClue(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String content = call.param("content", "").trim();
        if (content.isEmpty()) throw Reply.fail("内容不能为空");
        String images = call.param("images", "");
        Community c = of(call.state());
        synchronized (c) {
            Feed f = lovePost(c, call.param("postId"));
            List<String> pictures = new ArrayList<>();
            for (String i : images.split("-")) {
                if (!i.isEmpty()) pictures.add(i);
            }
            List<Clue> given = c.clues.get(f.id);
            if (given == null) c.clues.put(f.id, given = new ArrayList<>());
            given.add(new Clue(me.uid, content, pictures, "0".equals(call.param("anonymous")), c.now()));
            return "";
        }
    }

    // ----- the older post pages (PostsDeatilFragment, AdCommentFragment, the older channel lists)

    /** A feed by the older ids: &lt;id&gt;, post_&lt;id&gt; or feed_&lt;id&gt;. */
    private static Feed olderFeed(Community c, String ref) throws Reply.ApiError {
        return feed(c, ref == null ? null : ref.replace("post_", "").replace("feed_", ""));
    }

    /** A user as UserBean3 reads him. */
    private static JsonObject olderUser(State state, Community c, String uid, State.Account viewer) {
        JsonObject o = new JsonObject();
        State.Account a = state.account(uid);
        State.School s = a == null ? null : state.school(a.schoolId);
        o.addProperty("user_id", uid);
        o.addProperty("name", a == null ? "" : a.nickname);
        o.addProperty("avatar", a == null ? "" : a.avatar);
        o.addProperty("entity_id", a == null || a.schoolId == null ? "" : a.schoolId);
        o.addProperty("entity_name", s == null ? "" : s.name);
        o.addProperty("relation", relation(c, viewer, uid));
        return o;
    }

    /** A comment as CommentInfoBean reads it (the comment it answers as reply). */
    private static JsonObject olderCommentJson(State state, Community c, Comment m, State.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", m.id);
        o.addProperty("content", m.content);
        o.addProperty("timestamp", (int) (m.createTime / 1000));
        o.addProperty("dispaly_time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(m.createTime)));
        o.addProperty("up_ct", m.ups.size());
        o.addProperty("up_flag", viewer != null && m.ups.contains(viewer.uid) ? 1 : 0);
        o.add("user", olderUser(state, c, m.uid, viewer));
        Comment to = m.replyId == 0 ? null : c.comments.get(m.replyId);
        if (to != null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("comment_id", to.id);
            reply.addProperty("content", to.content);
            reply.add("user", olderUser(state, c, to.uid, viewer));
            o.add("reply", reply);
        }
        return o;
    }

    /**
     * Body PostAddBean {holderRefId channel_&lt;id&gt;, title, content, images}: the older post
     * editor (a club's or channel's 发布 → 帖子) posts to the channel; a club's only from its members.
     */
    private Object olderPublish(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        String content = call.param("content", "").trim();
        List<String> images = strings(b.get("images"));
        if (content.isEmpty() && images.isEmpty()) throw Reply.fail("请输入内容");
        Community c = of(call.state());
        synchronized (c) {
            String holder = call.param("holderRefId", call.param("channelId", ""));
            Channel ch = holder.isEmpty() ? null : channel(c, holder.replace("channel_", ""));
            if (ch != null && ch.club != null && !ch.club.members.containsKey(me.uid)) throw Reply.fail("加入社团后才能发帖");
            Feed f = new Feed(c.nextFeed++, me.uid, c.now());
            f.title = call.param("title", "");
            f.content = content;
            f.images = images;
            f.schoolId = me.schoolId;
            if (ch != null) f.holderRefId = ch.id;
            c.feeds.put(f.id, f);
            return String.valueOf(f.id);
        }
    }

    /** /PostDetail/&lt;id&gt;: the post as PostInfoBean, with who liked it and whether the viewer did. */
    private Object olderPostDetail(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Feed f = olderFeed(c, call.arg(0));
            f.views++;
            JsonObject o = postInfoJson(call.state(), c, f, me);
            o.addProperty("up_flag", me != null && f.ups.contains(me.uid) ? 1 : 0);
            JsonArray ups = new JsonArray();
            for (String uid : f.ups) ups.add(olderUser(call.state(), c, uid, me));
            o.add("ups", ups);
            Channel ch = c.channels.get(f.holderRefId);
            if (ch != null) {
                JsonObject holder = new JsonObject();
                holder.addProperty("ref_id", "channel_" + ch.id);
                holder.addProperty("name", ch.name);
                holder.addProperty("avatar", ch.avatar);
                holder.addProperty("type", ch.type);
                if (ch.club != null) holder.addProperty("org_id", String.valueOf(ch.club.orgId));
                o.add("holder", holder);
            }
            return o;
        }
    }

    /** /CommentList/post_&lt;id&gt;: its comments, oldest first (asc 0: newest first). */
    private Object olderComments(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            // A vote's page asks for the comments of vote_<id>: votes take none here.
            if (call.arg(0) != null && call.arg(0).startsWith("vote_")) return page(call, new ArrayList<Comment>(), m -> new JsonObject());
            Feed f = olderFeed(c, call.arg(0));
            List<Comment> all = new ArrayList<>();
            for (Comment m : c.comments.values()) {
                if (m.feedId == f.id) all.add(m);
            }
            if ("0".equals(call.param("asc"))) Collections.reverse(all);
            return page(call, all, m -> olderCommentJson(call.state(), c, m, me));
        }
    }

    /** /HotCommentList/post_&lt;id&gt;: the comment with the most likes (nothing when none has any). */
    private Object olderHotComment(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        synchronized (c) {
            Feed f = olderFeed(c, call.arg(0));
            Comment hot = null;
            for (Comment m : c.comments.values()) {
                if (m.feedId == f.id && !m.ups.isEmpty() && (hot == null || m.ups.size() > hot.ups.size())) hot = m;
            }
            return hot == null ? "" : olderCommentJson(call.state(), c, hot, call.user());
        }
    }

    /** Body CommentAddBean {holder_ref_id post_&lt;id&gt;, reply_id, content}. */
    private Object olderAddComment(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) throw Reply.fail("评论内容不能为空");
        Community c = of(call.state());
        synchronized (c) {
            Feed f = olderFeed(c, call.param("holder_ref_id"));
            long replyId = longParam(call, "reply_id");
            String toUid = null;
            if (replyId != 0) {
                Comment to = c.comments.get(replyId);
                if (to == null || to.feedId != f.id) throw Reply.fail("评论已被删除");
                toUid = to.uid;
            }
            return String.valueOf(comment(c, f.id, me.uid, toUid, replyId, content.trim()).id);
        }
    }

    /** DELETE /DeleteComment/&lt;comment&gt;: the writer's or the post owner's. */
    private Object olderDeleteComment(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Comment m = c.comments.get(longParam(call.arg(0)));
            if (m == null) throw Reply.fail("评论已被删除");
            Feed f = c.feeds.get(m.feedId);
            if (!m.uid.equals(me.uid) && (f == null || !f.uid.equals(me.uid))) throw Reply.fail("只能删除自己的评论");
            c.comments.values().removeIf(r -> r.id == m.id || r.replyId == m.id);
            return "";
        }
    }

    /** /SupportList/post_&lt;id&gt;: who liked the post (UserBeanDataList). */
    private Object olderSupportList(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Feed f = olderFeed(c, call.arg(0));
            return page(call, new ArrayList<>(f.ups), uid -> olderUser(call.state(), c, uid, me));
        }
    }

    /** Body [{ref_id post_&lt;id&gt;, change_type 1 like, 0 take back}]. */
    private Object olderSupport(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            for (JsonObject one : bodyItems(call)) {
                Feed f = olderFeed(c, one.has("ref_id") ? one.get("ref_id").getAsString() : null);
                if (one.has("change_type") && one.get("change_type").getAsInt() == 1) f.ups.add(me.uid);
                else f.ups.remove(me.uid);
            }
            return "";
        }
    }

    /** Body [{post_id, change_type 1 collect, 0 take back}]: the collection page lists what is collected. */
    private Object olderCollect(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            for (JsonObject one : bodyItems(call)) {
                Feed f = olderFeed(c, one.has("post_id") ? one.get("post_id").getAsString() : null);
                if (one.has("change_type") && one.get("change_type").getAsInt() == 1) f.collects.add(me.uid);
                else f.collects.remove(me.uid);
            }
            return "";
        }
    }

    private static List<JsonObject> bodyItems(Call call) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement body = call.json();
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                if (e.isJsonObject()) out.add(e.getAsJsonObject());
            }
        } else if (body != null && body.isJsonObject()) {
            out.add(body.getAsJsonObject());
        }
        return out;
    }

    /** DELETE /deletePost/&lt;id&gt;: the owner's post goes with its comments. */
    private Object olderDeletePost(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = olderFeed(c, call.arg(0));
            if (!f.uid.equals(me.uid)) throw Reply.fail("只能删除自己发布的内容");
            c.feeds.remove(f.id);
            c.comments.values().removeIf(m -> m.feedId == f.id);
            return "";
        }
    }

    /** /SHARE_POST/&lt;id&gt;: a share that went through is counted. */
    private Object olderShare(Call call) throws Reply.ApiError {
        call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            return String.valueOf(++olderFeed(c, call.arg(0)).shares);
        }
    }

    /** Body {regulate_type 1..5 (the app's map sends it as 2.0), ref_id post_/activity_/vote_&lt;id&gt;}: kept for the managers; the page shows the message. */
    private Object olderReport(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        long reason;
        try {
            reason = (long) Double.parseDouble(call.param("regulate_type", "0"));
        } catch (NumberFormatException e) {
            reason = 0;
        }
        String ref = call.param("ref_id");
        if (reason < 1 || reason > OLDER_REPORT_REASONS.length) throw Reply.fail("请选择举报原因");
        if (ref == null) throw Reply.fail("举报内容不存在");
        Community c = of(call.state());
        synchronized (c) {
            long feedId = 0;
            if (ref.startsWith("post_")) {
                feedId = olderFeed(c, ref).id;
            } else if (ref.startsWith("activity_")) {
                if (!c.events.containsKey(longParam(ref.substring(9)))) throw Reply.fail("活动不存在");
            }
            for (Report r : c.reports) {
                if (me.uid.equals(r.uid) && ref.equals(r.ref)) throw Reply.fail("你已经举报过了，我们会尽快处理");
            }
            Report r = new Report(feedId, me.uid, reason, OLDER_REPORT_REASONS[(int) reason - 1]);
            r.ref = ref;
            c.reports.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("flag", 1);
        o.addProperty("status", "10000");
        o.addProperty("message", "举报成功");
        o.addProperty("data", "");
        return Reply.rawJson(o);
    }

    private static final String[] OLDER_REPORT_REASONS = {"垃圾营销", "不实信息", "有害信息", "违法信息", "淫秽色情"};

    /** DELETE /igonFeedBean/&lt;feed&gt;: the user no longer sees it. */
    private Object olderIgnore(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Feed f = c.feeds.get(longParam(call.arg(0) == null ? null : call.arg(0).replace("post_", "").replace("feed_", "")));
            if (f != null) f.ignoredBy.add(me.uid);
            return "";
        }
    }

    // ----- publishing an event (ReleaseActivityFragment), with the sponsorship it asks for

    private static final String[] EVENT_TYPES = {"讲座", "比赛", "聚会", "公益"};
    /** The sponsorship asked for by each published event (RequestAddBean), per community. */
    private static final Map<Community, Map<Long, JsonObject>> SPONSOR_REQUESTS =
            Collections.synchronizedMap(new WeakHashMap<Community, Map<Long, JsonObject>>());

    private static JsonObject eventType(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("typeId", java.util.Arrays.asList(EVENT_TYPES).indexOf(name) + 1);
        o.addProperty("name", name);
        return o;
    }

    /**
     * Body ActivityAddBean: the event goes to its channel (holderRefId channel_&lt;id&gt;); a club's
     * event only from its managers; it must start later than now and take at least one person.
     */
    private Object publishEvent(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        String title = b.has("title") ? b.get("title").getAsString().trim() : "";
        long start = b.has("startTime") ? b.get("startTime").getAsLong() : 0;
        long end = b.has("endTime") ? b.get("endTime").getAsLong() : 0;
        int number = b.has("number") ? b.get("number").getAsInt() : 0;
        if (title.isEmpty()) throw Reply.fail("活动主题不能为空");
        if (start <= System.currentTimeMillis() || end <= start) throw Reply.fail("活动时间不对");
        if (number <= 0) throw Reply.fail("活动人数填写错误");
        Community c = of(call.state());
        synchronized (c) {
            String holder = b.has("holderRefId") ? b.get("holderRefId").getAsString() : "";
            Channel ch = channel(c, holder.replace("channel_", ""));
            Integer role = ch.club == null ? null : ch.club.members.get(me.uid);
            if (ch.club != null && (role == null || role < 1)) throw Reply.fail("只有社团管理员可以发布活动");
            long id = 1;
            for (long e : c.events.keySet()) id = Math.max(id, e + 1);
            c.events.put(id, new Event(id, ch.id, title, b.has("addr") ? b.get("addr").getAsString() : "",
                    b.has("intro") ? b.get("intro").getAsString() : "", number, start, end));
            if (b.has("request") && b.get("request").isJsonObject()) {
                Map<Long, JsonObject> requests = SPONSOR_REQUESTS.get(c);
                if (requests == null) SPONSOR_REQUESTS.put(c, requests = new LinkedHashMap<>());
                requests.put(id, b.getAsJsonObject("request"));
            }
            return String.valueOf(id);
        }
    }

    // ----- a channel's votes

    /**
     * /PublishVote: the vote form (发布投票) of a club or topic page: a title and at least two options,
     * each with its picture; in a club only its managers publish. Answers the vote's id.
     */
    private Object publishVote(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        String title = b.has("title") ? b.get("title").getAsString().trim() : "";
        if (title.isEmpty()) throw Reply.fail("标题不能为空哦");
        JsonArray options = b.has("option_list") && b.get("option_list").isJsonArray() ? b.getAsJsonArray("option_list") : new JsonArray();
        if (options.size() < 2) throw Reply.fail("至少两条投票选项哦");
        Community c = of(call.state());
        synchronized (c) {
            String holder = b.has("holder_ref_id") ? b.get("holder_ref_id").getAsString() : "";
            Channel ch = channel(c, holder.replace("channel_", ""));
            Integer role = ch.club == null ? null : ch.club.members.get(me.uid);
            if (ch.club != null && (role == null || role < 1)) throw Reply.fail("只有社团管理员可以发起投票");
            Vote v = new Vote(c.nextVote++, ch.id, me.uid, title, c.now());
            for (JsonElement e : options) {
                JsonObject o = e.getAsJsonObject();
                String image = o.has("image") ? o.get("image").getAsString() : "";
                if (image.isEmpty()) throw Reply.fail("选项图片不能为空哦");
                v.options.add(new String[]{o.has("content") ? o.get("content").getAsString() : "", image});
            }
            c.votes.put(v.id, v);
            return String.valueOf(v.id);
        }
    }

    private static Vote vote(Community c, String id) throws Reply.ApiError {
        Vote v = c.votes.get(longParam(id == null ? null : id.replace("vote_", "")));
        if (v == null) throw Reply.fail("该内容已被删除");
        return v;
    }

    /** /VoteItem/&lt;vote&gt;: a vote as VoteInfoBean reads it; the shares of its options once the user has voted. */
    private Object voteItem(Call call) throws Reply.ApiError {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            Vote v = vote(c, call.arg(0));
            Integer mine = me == null ? null : v.chosen.get(me.uid);
            JsonObject o = new JsonObject();
            o.addProperty("vote_id", String.valueOf(v.id));
            o.addProperty("title", v.title);
            o.addProperty("vote_flag", mine == null ? 0 : 1);
            o.addProperty("number", v.chosen.size());
            o.addProperty("comment_ct", 0);
            o.addProperty("display_time", v.createTime);
            JsonArray list = new JsonArray();
            for (int i = 0; i < v.options.size(); i++) {
                int n = 0;
                for (int chosen : v.chosen.values()) if (chosen == i) n++;
                JsonObject op = new JsonObject();
                op.addProperty("optionId", String.valueOf(i + 1));
                op.addProperty("content", v.options.get(i)[0]);
                op.addProperty("image", v.options.get(i)[1]);
                op.addProperty("optionFlag", mine != null && mine == i ? 1 : 0);
                op.addProperty("percent", String.valueOf(v.chosen.isEmpty() ? 0 : n * 100 / v.chosen.size()));
                list.add(op);
            }
            o.add("option_list", list);
            JsonObject user = userJson(call.state(), c, v.uid, me);
            user.addProperty("user_id", v.uid);
            o.add("user", user);
            Channel ch = c.channels.get(v.channelId);
            if (ch != null) {
                JsonObject holder = new JsonObject();
                holder.addProperty("ref_id", "channel_" + ch.id);
                holder.addProperty("name", ch.name);
                holder.addProperty("avatar", ch.avatar);
                int posts = 0;
                for (Feed f : c.feeds.values()) if (f.holderRefId == ch.id) posts++;
                holder.addProperty("publish_ct", posts);
                o.add("holder", holder);
            }
            return o;
        }
    }

    /** /Vote/&lt;vote&gt;: the user's one point for an option ([{option_id, point}]); once a user and vote. */
    private Object vote(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonElement body = call.json();
        JsonObject point = body != null && body.isJsonArray() && body.getAsJsonArray().size() > 0
                ? body.getAsJsonArray().get(0).getAsJsonObject() : body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        Community c = of(call.state());
        synchronized (c) {
            Vote v = vote(c, call.arg(0));
            int option = point.has("option_id") ? (int) longParam(point.get("option_id").getAsString()) - 1 : -1;
            if (option < 0 || option >= v.options.size()) throw Reply.fail("投票选项不存在");
            if (v.chosen.containsKey(me.uid)) throw Reply.fail("你已经投过票了");
            v.chosen.put(me.uid, option);
            return "";
        }
    }

    /** /deleteVote/&lt;vote&gt; (DELETE): only the one who published it. */
    private Object deleteVote(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Vote v = vote(c, call.arg(0));
            if (!v.uid.equals(me.uid)) throw Reply.fail("只能删除自己发起的投票");
            c.votes.remove(v.id);
            return "";
        }
    }

    // ----- the club home (code 500002)

    /** /FollowClubDynaList: the posts of the clubs the user is in or follows, newest first (older post shape). */
    private Object followedClubPosts(Call call) {
        Community c = of(call.state());
        State.Account me = call.user();
        synchronized (c) {
            List<Feed> posts = new ArrayList<>();
            if (me != null) {
                for (Feed f : c.feeds.values()) {
                    Channel ch = c.channels.get(f.holderRefId);
                    if (ch != null && ch.club != null && (ch.club.members.containsKey(me.uid) || ch.followers.contains(me.uid))
                            && !f.ignoredBy.contains(me.uid)) posts.add(0, f);
                }
            }
            return page(call, posts, f -> postJson(call, c, f));
        }
    }

    /** /AllAcitityList: the clubs' events, those still to start first by start time, as ActivityInfoBean reads them. */
    private Object allEvents(Call call) {
        Community c = of(call.state());
        synchronized (c) {
            List<Event> events = new ArrayList<>();
            for (Event e : c.events.values()) {
                Channel ch = c.channels.get(e.channelId);
                if (ch != null && ch.club != null) events.add(e);
            }
            events.sort((a, b) -> Long.compare(a.startTime, b.startTime));
            JsonArray list = new JsonArray();
            for (Event e : events) list.add(eventJson(call, c, e));
            return list;
        }
    }

    // ----- founding a club

    /** The kinds of club (value, label), as ClubTypeBean reads them. */
    private static final String[] CLUB_TYPES = {"文化艺术", "体育运动", "学术科技", "公益实践"};

    private static JsonArray clubTypes() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < CLUB_TYPES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("value", i + 1);
            o.addProperty("label", CLUB_TYPES[i]);
            o.addProperty("cover", "");
            list.add(o);
        }
        return list;
    }

    /** /ClubShoolList: the school a club may be founded at, the user's own (OptionsBean {label, value}). */
    private Object clubSchools(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonArray list = new JsonArray();
        State.School school = me.schoolId == null || me.schoolId.isEmpty() ? null : call.state().school(me.schoolId);
        if (school != null) {
            JsonObject o = new JsonObject();
            o.addProperty("label", school.name);
            o.addProperty("value", me.schoolId);
            list.add(o);
        }
        return list;
    }

    /**
     * /ClubCreateUrl, body ClubAddBean {name, logo, orgId (the school), type, description}: 创建社团
     * sends an application that the platform's staff review; a name its school has, or has applied
     * for, is refused.
     */
    private Object applyForClub(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        String name = b.has("name") && !b.get("name").isJsonNull() ? b.get("name").getAsString().trim() : "";
        String school = b.has("orgId") && !b.get("orgId").isJsonNull() ? b.get("orgId").getAsString() : "";
        int type = b.has("type") ? b.get("type").getAsInt() : 0;
        if (name.isEmpty()) throw Reply.fail("社团名称不能为空哦");
        if (!b.has("logo") || b.get("logo").isJsonNull() || b.get("logo").getAsString().isEmpty()) throw Reply.fail("社团头像不能为空哦");
        if (call.state().school(school) == null) throw Reply.fail("请选择所属学校");
        if (type < 1 || type > CLUB_TYPES.length) throw Reply.fail("请选择社团类型");
        Community c = of(call.state());
        synchronized (c) {
            for (Club club : c.clubs.values()) {
                if (club.schoolId.equals(school) && club.channel.name.equals(name)) throw Reply.fail("该校已有同名社团");
            }
            for (JsonObject a : c.clubApplications) {
                if (a.get("orgId").getAsString().equals(school) && a.get("name").getAsString().equals(name)) throw Reply.fail("该社团已在审核中");
            }
            JsonObject a = b.deepCopy();
            a.addProperty("name", name);
            a.addProperty("userId", me.uid);
            c.clubApplications.add(a);
            return "";
        }
    }

    // ----- a club's managers edit it

    /**
     * /ClubEditDescription, /ClubEditGreetings, /ClubEditLogo, /ClubEditSponsor (body {org_id, and
     * description, greetings, logo, or sponsor, alipay, contact}): 社团信息 and the pay-info page; only
     * the club's managers.
     */
    private Object editClub(Call call, String what) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        Community c = of(call.state());
        synchronized (c) {
            Club club = club(c, b.has("org_id") ? b.get("org_id").getAsString() : null);
            if (!isManager(club.channel, me.uid)) throw Reply.fail("只有社团管理员可以修改社团信息");
            String value = b.has(what) && !b.get(what).isJsonNull() ? b.get(what).getAsString().trim() : "";
            switch (what) {
                case "description":
                    if (value.isEmpty()) throw Reply.fail("社团简介不能为空哦");
                    club.description = value;
                    break;
                case "greetings":
                    club.greetings = value;
                    break;
                case "logo":
                    if (value.isEmpty()) throw Reply.fail("请选择社团logo");
                    club.logo = value;
                    break;
                default:
                    club.sponsor = value;
                    club.alipay = b.has("alipay") && !b.get("alipay").isJsonNull() ? b.get("alipay").getAsString() : "";
                    club.contact = b.has("contact") && !b.get("contact").isJsonNull() ? b.get("contact").getAsString() : "";
            }
            return "";
        }
    }

    /** /addClubEditNotice, body {holder_ref_id, content}: a new notice of the channel (编辑公告); only a club's managers. */
    private Object addNotice(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        String content = b.has("content") && !b.get("content").isJsonNull() ? b.get("content").getAsString().trim() : "";
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, b.has("holder_ref_id") ? b.get("holder_ref_id").getAsString().replace("channel_", "") : null);
            if (!isManager(ch, me.uid)) throw Reply.fail("只有社团管理员可以编辑公告");
            if (content.isEmpty()) throw Reply.fail("公告内容不能为空");
            ch.notices.add(0, content);
            return "";
        }
    }

    /** /ClubEditNotice/&lt;notice&gt;, body {content}: a notice rewritten (ids as /ClubNoticeList gives them). */
    private Object editNotice(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        String content = b.has("content") && !b.get("content").isJsonNull() ? b.get("content").getAsString().trim() : "";
        String id = call.arg(0) == null ? "" : call.arg(0);
        int cut = id.indexOf('_');
        Community c = of(call.state());
        synchronized (c) {
            Channel ch = channel(c, cut < 0 ? null : id.substring(0, cut));
            int index = ch.notices.size() - (int) longParam(id.substring(cut + 1));
            if (index < 0 || index >= ch.notices.size()) throw Reply.fail("公告不存在");
            if (!isManager(ch, me.uid)) throw Reply.fail("只有社团管理员可以编辑公告");
            if (content.isEmpty()) throw Reply.fail("公告内容不能为空");
            ch.notices.set(index, content);
            return "";
        }
    }

    /** The channel's notices, newest first (tests read what was edited). */
    public static List<String> notices(Community c, long channelId) {
        synchronized (c) {
            Channel ch = c.channels.get(channelId);
            return ch == null ? new ArrayList<String>() : new ArrayList<>(ch.notices);
        }
    }

    /** A club's description (null: no such club). */
    public static String clubDescription(Community c, long orgId) {
        synchronized (c) {
            Club club = c.clubs.get(orgId);
            return club == null ? null : club.description;
        }
    }

    // ----- editing events

    /**
     * /EditActivity/&lt;event&gt;: the event page's 编辑 (活动编辑): its intro and the sponsorship it
     * asks for (sponsor_invite_info, sponsor_info, sponsor_invite_type, sponsor_invite_amount); only
     * its channel's managers.
     */
    private Object editEvent(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        Community c = of(call.state());
        synchronized (c) {
            Event e = event(c, call.arg(0));
            Channel ch = channel(c, String.valueOf(e.channelId));
            if (!isManager(ch, me.uid)) throw Reply.fail("没有编辑活动的权限");
            if (b.has("intro") && !b.get("intro").isJsonNull()) e.intro = b.get("intro").getAsString();
            JsonObject edits = EVENT_EDITS.computeIfAbsent(c, k -> new LinkedHashMap<>()).computeIfAbsent(e.id, k -> new JsonObject());
            for (String key : new String[]{"sponsor_invite_info", "sponsor_info", "sponsor_invite_type", "sponsor_invite_amount"}) {
                if (b.has(key) && !b.get(key).isJsonNull()) edits.add(key, b.get(key));
            }
            return "";
        }
    }

    /** /DeleteActivity/&lt;event&gt; (DELETE): a club's event list's 删除; only its channel's managers. */
    private Object deleteEvent(Call call) throws Reply.ApiError {
        State.Account me = call.requireUser();
        Community c = of(call.state());
        synchronized (c) {
            Event e = event(c, call.arg(0));
            if (!isManager(channel(c, String.valueOf(e.channelId)), me.uid)) throw Reply.fail("没有删除活动的权限");
            c.events.remove(e.id);
            return "";
        }
    }

    /**
     * /addActivitySponsorInfo (body RequestAddBean with activity_id), /EditActivitySponsorInfo/r&lt;event&gt;
     * (body RequestModifyBean): the sponsorship an event asks for, from its sponsor form
     * (添加赞助信息 / 编辑 on the event's 活动赞助 tab); only its channel's managers, one request an event.
     */
    private Object sponsorInfo(Call call, boolean add) throws Reply.ApiError {
        State.Account me = call.requireUser();
        JsonObject b = call.jsonObject();
        Community c = of(call.state());
        synchronized (c) {
            String id = add ? (b.has("activity_id") && !b.get("activity_id").isJsonNull() ? b.get("activity_id").getAsString() : null)
                    : (call.arg(0) == null ? null : call.arg(0).replaceFirst("^r", ""));
            Event e = event(c, id);
            if (!isManager(channel(c, String.valueOf(e.channelId)), me.uid)) throw Reply.fail("没有编辑活动的权限");
            Map<Long, JsonObject> requests = SPONSOR_REQUESTS.computeIfAbsent(c, k -> new LinkedHashMap<>());
            if (add && requests.containsKey(e.id)) throw Reply.fail("该活动已有赞助信息");
            if (!add && !requests.containsKey(e.id)) throw Reply.fail("赞助信息不存在");
            String demand = b.has("demand") && !b.get("demand").isJsonNull() ? b.get("demand").getAsString().trim() : "";
            if (demand.isEmpty()) throw Reply.fail("请填写赞助需求");
            JsonObject r = new JsonObject();
            for (String key : new String[]{"reason", "repay", "money_type", "demand", "plain", "images"}) {
                if (b.has(key) && !b.get(key).isJsonNull()) r.add(key, b.get(key));
            }
            requests.put(e.id, r);
            return "";
        }
    }

    /** The sponsorship fields an event's edit set, per community and event. */
    private static final Map<Community, Map<Long, JsonObject>> EVENT_EDITS = Collections.synchronizedMap(new WeakHashMap<Community, Map<Long, JsonObject>>());

    /** The intro of an event (null: no such event; tests read what was edited). */
    public static String eventIntro(Community c, long eventId) {
        synchronized (c) {
            Event e = c.events.get(eventId);
            return e == null ? null : e.intro;
        }
    }

    /** The events of a channel by title (tests read what was published). */
    public static List<Long> eventsTitled(Community c, String title) {
        List<Long> out = new ArrayList<>();
        synchronized (c) {
            for (Event e : c.events.values()) {
                if (e.title.equals(title)) out.add(e.id);
            }
        }
        return out;
    }

    /** The sponsorship a published event asks for (null: none). */
    public static JsonObject sponsorRequest(Community c, long eventId) {
        Map<Long, JsonObject> requests = SPONSOR_REQUESTS.get(c);
        return requests == null ? null : requests.get(eventId);
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) out.add(x.getAsString());
            }
        }
        return out;
    }
}
