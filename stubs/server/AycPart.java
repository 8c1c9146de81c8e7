// Stand-in for the app's backend: student jobs, résumés and company recruiting (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static server.TakeoutPart.obj;

/**
 * The student jobs ("俺有才"): the enum lists (NewAycAllEnumList), the student home (NewAycStudentMain
 * with the suggested companies of a city, NewAycMainBall, NewAycStuMainTopic, NewAycSuggestJobList),
 * the job search by category, city, district, job type, pay and words (NewAycSearchJobList), the hot
 * search words (NewAycHotSearchList: the jobs' names and the words searched most), a job
 * (NewAycJobInfo/{id}, cv_flag 1 once the asking user has applied), applying (NewAycsignup/{id}), the
 * users who applied (SignUpList/{id}) and the asking user's role (NewAycIdentity: 2 for a company's
 * user, else 1).
 * <p>
 * The résumés (one a user, made on first sight, with the user's phone as its contact): a user's
 * résumé (UcAycBlog/{uid}), its posts (UcAycPostList/{blogId}, none) and likes
 * (UcAycBlogZanAndCount/{blogId}), its contact (UcAycEditContactsWay/{blogId}), its skills
 * (UcAycSkillList/{blogId}, UcAycAddSkill/{blogId} with skill_name, UcAycDeleteSkill/{skillId}),
 * only the owner changing them.
 * <p>
 * Job categories: 1 full-time (pay low_pay-high_pay K a month), 2 internship and 3 part-time (pay
 * salary a day). The seed: three companies with four jobs in 上海 and one in 北京.
 */
public class AycPart implements Part {
    private static final Map<State, Data> DATA = new WeakHashMap<>();

    public static Data data(State state) {
        synchronized (DATA) {
            Data d = DATA.get(state);
            if (d == null) {
                d = new Data();
                DATA.put(state, d);
            }
            return d;
        }
    }

    public static class Company {
        public final String id;
        public final String name;
        public final int size;
        /** The uid of the company's user (its recruiter), or null. */
        public String ownerUid;

        Company(String id, String name, int size) {
            this.id = id;
            this.name = name;
            this.size = size;
        }
    }

    public static class Job {
        public final String id;
        public final String companyId;
        public final String name;
        public final int category;
        public final String city;
        public final String district;
        public final String type;
        /** Pay a day (categories 2 and 3). */
        public final int salary;
        /** Pay a month in K (category 1). */
        public final int lowPay;
        public final int highPay;
        public final List<String> advantages = new ArrayList<>();
        public final Set<String> applicants = new LinkedHashSet<>();
        public final long updateTime = System.currentTimeMillis();

        Job(String id, String companyId, String name, int category, String city, String district, String type,
            int salary, int lowPay, int highPay) {
            this.id = id;
            this.companyId = companyId;
            this.name = name;
            this.category = category;
            this.city = city;
            this.district = district;
            this.type = type;
            this.salary = salary;
            this.lowPay = lowPay;
            this.highPay = highPay;
        }

        /** The pay the pay filters compare: a day, or a month in yuan. */
        int pay() {
            return category == 1 ? highPay * 1000 : salary;
        }
    }

    public static class Skill {
        public final int id;
        public final String name;

        Skill(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Blog {
        public final long id;
        public final String uid;
        public String mobile;
        public String email = "";
        public String city = "";
        public final List<Skill> skills = new ArrayList<>();

        Blog(long id, String uid, String mobile) {
            this.id = id;
            this.uid = uid;
            this.mobile = mobile;
        }
    }

    public static class Data {
        public final Map<String, Blog> blogs = new LinkedHashMap<>();
        private int nextId = 1;
        public final Map<String, Company> companies = new LinkedHashMap<>();
        public final Map<String, Job> jobs = new LinkedHashMap<>();
        /** Searched words with how often each was searched. */
        public final Map<String, Integer> searches = new LinkedHashMap<>();

        Data() {
            company(new Company("c1", "青禾咖啡", 1));
            company(new Company("c2", "蓝鲸科技", 2));
            company(new Company("c3", "启明教育", 1));
            job(new Job("j1", "c1", "咖啡店周末店员", 3, "上海", "杨浦区", "服务员", 120, 0, 0), "包工作餐");
            job(new Job("j2", "c2", "Android开发工程师", 1, "上海", "浦东新区", "技术", 0, 8, 12), "五险一金", "双休");
            job(new Job("j3", "c2", "产品运营实习生", 2, "上海", "浦东新区", "运营", 150, 0, 0), "可转正");
            job(new Job("j4", "c3", "初中数学家教", 3, "上海", "徐汇区", "家教", 200, 0, 0));
            job(new Job("j5", "c3", "英语家教", 3, "北京", "海淀区", "家教", 180, 0, 0));
        }

        private void company(Company c) {
            companies.put(c.id, c);
        }

        private void job(Job j, String... advantages) {
            for (String a : advantages) j.advantages.add(a);
            jobs.put(j.id, j);
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/NewAycAllEnumList", call -> enums())
                .on("/NewAycStudentMain", this::studentMain)
                .on("/NewAycMainBall", call -> balls())
                .on("/NewAycStuMainTopic", call -> topics())
                .on("/NewAycSuggestJobList", call -> ProfilePart.page(call, jobList(call, data(call.state()).jobs.values())))
                .on("/NewAycSearchJobList", this::search)
                .on("/NewAycHotSearchList", this::hotSearch)
                .on("/NewAycJobInfo", call -> jobJson(call, job(call, call.arg(0))))
                .on("/NewAycsignup", this::signUp)
                .on("/SignUpList", this::signUpList)
                .on("/NewAycIdentity", this::identity)
                .on("/UcAycBlogZanAndCount", call -> obj("count", 0, "exist", 0))
                .on("/UcAycBlog", call -> blogJson(call, blogOf(call, call.arg(0))))
                .on("/UcAycPostList", call -> ProfilePart.page(call, new ArrayList<JsonElement>()))
                .on("/UcAycEditContactsWay", this::editContact)
                .on("/UcAycSkillList", call -> ProfilePart.page(call, skillList(blog(call, call.arg(0)))))
                .on("/UcAycAddSkill", this::addSkill)
                .on("/UcAycDeleteSkill", this::deleteSkill);
    }

    // ----- enums and home

    private static JsonArray enumList(String... names) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < names.length; i++) a.add(obj("name", names[i], "type", i + 1));
        return a;
    }

    private Object enums() {
        JsonObject map = new JsonObject();
        map.add("Education", enumList("大专", "本科", "硕士"));
        map.add("Experience", enumList("应届生", "1-3年", "3-5年"));
        map.add("CompanySize", enumList("20人以下", "20-99人", "100人以上"));
        map.add("PositionType1", enumList("技术", "运营", "设计"));
        map.add("PositionType2", enumList("技术", "运营", "设计"));
        map.add("PositionType3", enumList("服务员", "家教", "促销"));
        map.add("Industry", enumList("互联网", "教育", "餐饮"));
        map.add("FinanceStage", enumList("未融资", "A轮", "上市"));
        map.add("JobCategory", enumList("全职", "实习", "兼职"));
        return obj("map", map);
    }

    private static JsonObject nav(String title, String subtitle, String jumpType) {
        return obj("title", title, "subtitle", subtitle, "image", "", "jumpType", jumpType, "jumpParams", new JsonObject());
    }

    private Object balls() {
        JsonArray a = new JsonArray();
        a.add(nav("兼职", "", "500025"));
        a.add(nav("全职", "", "500026"));
        a.add(nav("实习", "", "500027"));
        return a;
    }

    private Object topics() {
        JsonArray a = new JsonArray();
        a.add(nav("名企直招", "大公司的全职岗位", "500026"));
        a.add(nav("周末兼职", "课余时间赚零花", "500025"));
        return a;
    }

    /** The suggested companies with their jobs in the city. */
    private Object studentMain(Call call) {
        Data d = data(call.state());
        String city = call.param("city", "");
        JsonArray suggests = new JsonArray();
        for (Company c : d.companies.values()) {
            JsonArray jobs = new JsonArray();
            for (Job j : d.jobs.values()) {
                if (j.companyId.equals(c.id) && sameCity(city, j.city)) jobs.add(obj("job", jobJson(call, j)));
            }
            if (jobs.size() > 0) suggests.add(obj("company", companyJson(c), "image", "", "jobList", jobs));
        }
        return obj("suggest_list", suggests);
    }

    // ----- jobs

    private static boolean sameCity(String asked, String city) {
        return asked == null || asked.isEmpty() || asked.contains(city) || city.contains(asked);
    }

    static JsonObject companyJson(Company c) {
        return obj("company_id", c.id, "full_name", c.name, "short_name", c.name, "logo", "", "size", c.size);
    }

    private Job job(Call call, String id) throws Reply.ApiError {
        Job j = data(call.state()).jobs.get(id);
        if (j == null) throw Reply.fail("职位不存在");
        return j;
    }

    JsonObject jobJson(Call call, Job j) {
        State.Account user = call.user();
        Company c = data(call.state()).companies.get(j.companyId);
        JsonArray adv = new JsonArray();
        for (String a : j.advantages) adv.add(a);
        return obj("job_id", j.id, "company_id", j.companyId, "name", j.name, "category", j.category,
                "city", j.city, "district", j.district, "salary", String.valueOf(j.salary),
                "low_pay", String.valueOf(j.lowPay), "high_pay", String.valueOf(j.highPay),
                "education", 2, "experience", 1, "advantages", adv, "company", companyJson(c),
                "member_ct", j.applicants.size(), "cv_ct", String.valueOf(j.applicants.size()),
                "cv_flag", user != null && j.applicants.contains(user.uid) ? 1 : 0,
                "start_time", j.updateTime, "end_time", j.updateTime + 30L * 24 * 3600 * 1000,
                "update_time", j.updateTime, "days_per_week", "3", "address", j.city + j.district);
    }

    private List<JsonObject> jobList(Call call, Iterable<Job> jobs) {
        List<JsonObject> all = new ArrayList<>();
        for (Job j : jobs) all.add(jobJson(call, j));
        return all;
    }

    private Object search(Call call) {
        Data d = data(call.state());
        int category = ProfilePart.parseInt(call.param("category"), 0);
        String city = call.param("city", "");
        String district = call.param("district", "");
        String type = call.param("first_type", "");
        String words = call.param("content", "").trim();
        int payMin = ProfilePart.parseInt(call.param("pay_min"), Integer.MIN_VALUE);
        int payMax = ProfilePart.parseInt(call.param("pay_max"), Integer.MAX_VALUE);
        if (!words.isEmpty()) {
            synchronized (d) {
                Integer n = d.searches.get(words);
                d.searches.put(words, n == null ? 1 : n + 1);
            }
        }
        List<Job> found = new ArrayList<>();
        for (Job j : d.jobs.values()) {
            if ((category == 0 || j.category == category) && sameCity(city, j.city)
                    && (district.isEmpty() || district.equals(j.district)) && (type.isEmpty() || type.equals(j.type))
                    && (words.isEmpty() || j.name.contains(words)) && j.pay() >= payMin && j.pay() <= payMax) {
                found.add(j);
            }
        }
        return ProfilePart.page(call, jobList(call, found));
    }

    private Object hotSearch(Call call) {
        Data d = data(call.state());
        int category = ProfilePart.parseInt(call.param("category"), 0);
        JsonArray names = new JsonArray();
        for (Job j : d.jobs.values()) {
            if (category == 0 || j.category == category) names.add(obj("name", j.name));
        }
        List<Map.Entry<String, Integer>> words = new ArrayList<>(d.searches.entrySet());
        words.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray searched = new JsonArray();
        for (Map.Entry<String, Integer> w : words) searched.add(obj("name", w.getKey()));
        return obj("hot_list1", names, "hot_list2", searched);
    }

    private Object signUp(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        Job j = job(call, call.arg(0));
        synchronized (j) {
            if (!j.applicants.add(user.uid)) throw Reply.fail("你已经报过名了");
        }
        return "报名成功";
    }

    private Object signUpList(Call call) throws Reply.ApiError {
        List<JsonElement> users = new ArrayList<>();
        for (String uid : job(call, call.arg(0)).applicants) {
            State.Account a = call.state().account(uid);
            if (a != null) users.add(ProfilePart.userBean3(call, a, null));
        }
        return ProfilePart.page(call, users);
    }

    private Object identity(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        for (Company c : data(call.state()).companies.values()) {
            if (user.uid.equals(c.ownerUid)) return "2";
        }
        return "1";
    }

    // ----- résumés

    /** The résumé of a user, made on first sight. */
    private Blog blogOf(Call call, String uid) throws Reply.ApiError {
        State.Account a = call.state().account(uid);
        if (a == null) throw Reply.fail("用户不存在");
        Data d = data(call.state());
        synchronized (d) {
            Blog b = d.blogs.get(uid);
            if (b == null) {
                b = new Blog(100 + d.blogs.size(), uid, a.phone);
                d.blogs.put(uid, b);
            }
            return b;
        }
    }

    private Blog blog(Call call, String blogId) throws Reply.ApiError {
        for (Blog b : data(call.state()).blogs.values()) {
            if (String.valueOf(b.id).equals(blogId)) return b;
        }
        throw Reply.fail("简历不存在");
    }

    /** The résumé of the asking user, to change. */
    private Blog myBlog(Call call, String blogId) throws Reply.ApiError {
        Blog b = blog(call, blogId);
        if (!b.uid.equals(call.requireUser().uid)) throw Reply.fail("只能修改自己的简历");
        return b;
    }

    private JsonObject blogJson(Call call, Blog b) {
        State.Account a = call.state().account(b.uid);
        List<JsonObject> skills = skillList(b);
        JsonArray list = new JsonArray();
        for (JsonObject o : skills) list.add(o);
        return obj("blog_id", b.id, "userName", a.nickname, "user", ProfilePart.userBean3(call, a, null),
                "mobile", b.mobile, "email", b.email, "job_city", b.city,
                "skill_info_bean", obj("count", skills.size(), "list", list),
                "context", obj("albumId", "", "pAlbumId", ""));
    }

    private List<JsonObject> skillList(Blog b) {
        List<JsonObject> all = new ArrayList<>();
        for (Skill s : b.skills) {
            all.add(obj("skill_id", s.id, "blog_id", b.id, "skill_name", s.name, "up_user_num", 0, "user_beans", new JsonArray()));
        }
        return all;
    }

    private Object editContact(Call call) throws Reply.ApiError {
        Blog b = myBlog(call, call.arg(0));
        JsonObject body = call.jsonObject();
        b.mobile = body.get("phone").getAsString();
        b.email = body.get("email").getAsString();
        if (body.has("city")) b.city = body.get("city").getAsString();
        return "保存成功";
    }

    private Object addSkill(Call call) throws Reply.ApiError {
        Blog b = myBlog(call, call.arg(0));
        JsonObject body = call.jsonObject();
        String name = body.has("skill_name") ? body.get("skill_name").getAsString().trim() : "";
        if (name.isEmpty()) throw Reply.fail("技能名称不能为空");
        Data d = data(call.state());
        synchronized (d) {
            b.skills.add(new Skill(d.nextId++, name));
        }
        return "添加成功";
    }

    private Object deleteSkill(Call call) throws Reply.ApiError {
        String uid = call.requireUser().uid;
        Data d = data(call.state());
        synchronized (d) {
            Blog b = d.blogs.get(uid);
            if (b == null || !b.skills.removeIf(s -> String.valueOf(s.id).equals(call.arg(0)))) {
                throw Reply.fail("技能不存在");
            }
        }
        return "删除成功";
    }
}
