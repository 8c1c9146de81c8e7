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

    public static class Data {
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
                .on("/NewAycIdentity", this::identity);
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
}
