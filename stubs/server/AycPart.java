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
 * only the owner changing them; its work experience (UcAycWorkExpList/{blogId}, UcAycAddWorkExp/{blogId}
 * with company, title, words and times, an end of -1 being "to date"), its education
 * (UcAycEduExpList/{blogId}, UcAycAddEduExp/{blogId} with school, major, degree and times) and its
 * projects (UcAycProjExpList/{blogId}, UcAycAddProjExp/{blogId} with name, role, words and times).
 * <p>
 * Companies (job 66), for the company's user: its company (NewAycCompanyInfo, also any company by id
 * with NewAycCompanyEvent and NewAycCompanyBossInfo), its jobs with the résumés not yet looked at
 * (NewAycCompanyJobList/{id}, NewAycCompanyJobFilterList/{id} by category and sort, AycNewBlogCount/{jobId}
 * clearing them), the résumés of a job's applicants (NewAycReceiveList/{jobId}), suggested résumés of
 * a city (NewAycSuggestBlog), the company's marks on résumés (markNewAycBlog: 4 interested, 5
 * contacted, 6 unfit; NewAycTagReceiveList/{tag}, tag 8 the résumés its searches found), the résumé
 * search by city and skill (NewAycBlogSearchList keeps what it finds, NewAycBlogSearchListTwo lists
 * it) and orders for résumés (AddNewAycBlogOrder: a résumé is free, so the order pays it at once and
 * its contact is the company's to see). The company topics (NewAycComMainTopic).
 * <p>
 * Job categories: 1 full-time (pay low_pay-high_pay K a month), 2 internship and 3 part-time (pay
 * salary a day). The seed: three companies with four jobs in 上海 and one in 北京.
 * <p>
 * The older mentor module (job 67, under URL_AYC): a user's role, chosen once (user/info/{uid}),
 * a student's profile (student/info/{uid}, student/index/info/{uid}), the tasks students can sign up for (task/index/list),
 * a task (task/detail/{id}), its students and their comments (task/{id}/student/list,
 * task/{id}/student/rate/list), a mentor's tasks (task/mentor/{id}/task/list), and the student's
 * own: current and past tasks, signing up, handing in the PK task or giving up, and rating a
 * delivered task (task/student/{uid}/...). Taking students and delivering their work is the
 * mentor's side, done on a test's call (MentorTask.recruit, deliver). The student's message count
 * (message/user/{uid}/message/count): the mentor's answers on the student's tasks. The seed: one
 * mentor with two tasks open for signing up.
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
        public final String industry;
        /** The uid of the company's user (its recruiter), or null. */
        public String ownerUid;
        /** The company's marks on résumés: blog id to tag (4, 5, 6). */
        public final Map<Long, Integer> tags = new LinkedHashMap<>();
        /** The résumés its searches found (tag 8), and those it paid for. */
        public final Set<Long> searched = new LinkedHashSet<>();
        public final Set<Long> paid = new LinkedHashSet<>();

        Company(String id, String name, int size, String industry) {
            this.id = id;
            this.name = name;
            this.size = size;
            this.industry = industry;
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
        /** Applicants whose résumés the company has not looked at yet. */
        public final Set<String> unread = new LinkedHashSet<>();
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

    public static class WorkExp {
        public final int id;
        public final String company;
        public final String title;
        public final String desc;
        public final long start;
        public final long end;

        WorkExp(int id, String company, String title, String desc, long start, long end) {
            this.id = id;
            this.company = company;
            this.title = title;
            this.desc = desc;
            this.start = start;
            this.end = end;
        }
    }

    public static class EduExp {
        public final int id;
        public final String school;
        public final String major;
        public final String degree;
        public final String reward;
        public final long start;
        public final long end;

        EduExp(int id, String school, String major, String degree, String reward, long start, long end) {
            this.id = id;
            this.school = school;
            this.major = major;
            this.degree = degree;
            this.reward = reward;
            this.start = start;
            this.end = end;
        }
    }

    public static class ProjExp {
        public final int id;
        public final String name;
        public final String role;
        public final String desc;
        public final String gain;
        public final long start;
        public final long end;

        ProjExp(int id, String name, String role, String desc, String gain, long start, long end) {
            this.id = id;
            this.name = name;
            this.role = role;
            this.desc = desc;
            this.gain = gain;
            this.start = start;
            this.end = end;
        }
    }

    public static class Blog {
        public final long id;
        public final String uid;
        public String mobile;
        public String email = "";
        public String city = "";
        public final List<Skill> skills = new ArrayList<>();
        public final List<WorkExp> work = new ArrayList<>();
        public final List<EduExp> edu = new ArrayList<>();
        public final List<ProjExp> projects = new ArrayList<>();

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
            company(new Company("c1", "青禾咖啡", 1, "餐饮"));
            company(new Company("c2", "蓝鲸科技", 2, "互联网"));
            company(new Company("c3", "启明教育", 1, "教育"));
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

        /** The résumé of a user, made on first sight. */
        public synchronized Blog blogOf(State.Account a) {
            Blog b = blogs.get(a.uid);
            if (b == null) {
                b = new Blog(100 + blogs.size(), a.uid, a.phone);
                blogs.put(a.uid, b);
            }
            return b;
        }

        /** The user applies for the job with the résumé; false if the user has applied before. */
        public boolean apply(String jobId, State.Account a) {
            Job j = jobs.get(jobId);
            blogOf(a);
            synchronized (j) {
                if (!j.applicants.add(a.uid)) return false;
                j.unread.add(a.uid);
            }
            return true;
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
                .on("/UcAycDeleteSkill", this::deleteSkill)
                .on("/UcAycWorkExpList", call -> ProfilePart.page(call, workList(blog(call, call.arg(0)))))
                .on("/UcAycAddWorkExp", this::addWork)
                .on("/UcAycEduExpList", call -> ProfilePart.page(call, eduList(blog(call, call.arg(0)))))
                .on("/UcAycAddEduExp", this::addEdu)
                .on("/UcAycProjExpList", call -> ProfilePart.page(call, projList(blog(call, call.arg(0)))))
                .on("/UcAycAddProjExp", this::addProj)
                .on("/NewAycComMainTopic", call -> companyTopics())
                .on("/NewAycCompanyInfo", this::companyInfo)
                .on("/NewAycCompanyEvent", call -> obj("list", new JsonArray()))
                .on("/NewAycCompanyBossInfo", call -> new JsonObject())
                .on("/NewAycCompanyJobList", this::companyJobs)
                .on("/NewAycCompanyJobFilterList", this::companyJobFilter)
                .on("/AycNewBlogCount", this::clearUnread)
                .on("/NewAycReceiveList", this::received)
                .on("/NewAycSuggestBlog", this::suggestBlogs)
                .on("/NewAycTagReceiveList", this::tagged)
                .on("/markNewAycBlog", this::mark)
                .on("/NewAycBlogSearchListTwo", call -> ProfilePart.page(call, blogList(call, searchBlogs(call))))
                .on("/NewAycBlogSearchList", this::keepSearch)
                .on("/AddNewAycBlogOrder", this::addOrder)
                .on("/URL_AYC/user/info", this::mentorRole)
                .on("/URL_AYC/student/info", this::mentorStudentInfo)
                .on("/URL_AYC/student/index/info", this::mentorStudentIndexInfo)
                .on("/URL_AYC/task/index/list", this::mentorIndexTasks)
                .on("/URL_AYC/task/detail", this::mentorTaskDetail)
                .on("/URL_AYC/task/mentor", this::mentorTaskList)
                .on("/URL_AYC/task/student", this::mentorStudentTask)
                .on("/URL_AYC/task", this::mentorTaskStudents)
                .on("/URL_AYC/message/user", this::mentorMessageCount);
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
    private Object companyTopics() {
        JsonArray a = new JsonArray();
        a.add(nav("搜索简历", "按条件找学生", "500033"));
        return a;
    }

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
        return obj("company_id", c.id, "full_name", c.name, "short_name", c.name, "logo", "", "size", c.size,
                "companyIndustry", c.industry, "companyScale", c.size == 2 ? "20-99人" : "20人以下",
                "user_id", c.ownerUid == null ? "" : c.ownerUid, "desc", "");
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
                "update_time", j.updateTime, "days_per_week", "3", "address", j.city + j.district,
                "new_blog_count", user != null && user.uid.equals(c.ownerUid) ? j.unread.size() : 0,
                "blog_info_beans", signUps(call, j), "intern_period", String.valueOf(INTERN_MONTHS));
    }

    /** An internship's months: the month from start_time to end_time. */
    private static final int INTERN_MONTHS = 1;

    /** The users who signed up for the job, as the detail page's avatar row reads them (BlogInfoBean's user). */
    private static JsonArray signUps(Call call, Job j) {
        JsonArray list = new JsonArray();
        for (String uid : j.applicants) {
            State.Account a = call.state().account(uid);
            if (a != null) list.add(obj("user", ProfilePart.userBean3(call, a, null)));
        }
        return list;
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
        if (!data(call.state()).apply(job(call, call.arg(0)).id, user)) throw Reply.fail("你已经报过名了");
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
        return data(call.state()).blogOf(a);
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
        JsonObject o = obj("blog_id", b.id, "userName", a.nickname, "user", ProfilePart.userBean3(call, a, null),
                "mobile", b.mobile, "email", b.email, "job_city", b.city,
                "skill_info_bean", obj("count", skills.size(), "list", list),
                "context", obj("albumId", "", "pAlbumId", ""));
        JsonArray work = new JsonArray();
        for (JsonObject w : workList(b)) work.add(w);
        o.add("work_exp_bean", work);
        JsonArray edu = new JsonArray();
        for (JsonObject e : eduList(b)) edu.add(e);
        o.add("edu_exp_bean", edu);
        JsonArray projects = new JsonArray();
        for (JsonObject p : projList(b)) projects.add(p);
        o.add("project_exp_bean", projects);
        Company c = call.user() == null ? null : companyOf(call.state(), call.user().uid);
        if (c != null) {
            Integer tag = c.tags.get(b.id);
            o.addProperty("tag", tag == null ? 0 : tag);
            o.addProperty("paid", c.paid.contains(b.id) ? 1 : 0);
        }
        o.addProperty("original_price", 9.9);
        o.addProperty("present_price", 0);
        return o;
    }

    // ----- companies

    private static Company companyOf(State state, String uid) {
        for (Company c : data(state).companies.values()) {
            if (uid.equals(c.ownerUid)) return c;
        }
        return null;
    }

    /** The company of the asking user. */
    private Company myCompany(Call call) throws Reply.ApiError {
        Company c = companyOf(call.state(), call.requireUser().uid);
        if (c == null) throw Reply.fail("你还没有企业权限");
        return c;
    }

    private Object companyInfo(Call call) throws Reply.ApiError {
        if (call.arg(0) == null) return companyJson(myCompany(call));
        Company c = data(call.state()).companies.get(call.arg(0));
        if (c == null) throw Reply.fail("企业不存在");
        return companyJson(c);
    }

    private List<Job> jobsOf(Call call, String companyId) {
        List<Job> all = new ArrayList<>();
        for (Job j : data(call.state()).jobs.values()) {
            if (j.companyId.equals(companyId)) all.add(j);
        }
        return all;
    }

    private Object companyJobs(Call call) {
        JsonArray a = new JsonArray();
        for (JsonObject o : jobList(call, jobsOf(call, call.arg(0)))) a.add(o);
        return a;
    }

    /** Category 0 is all; sort 2 puts the most applied-for first, else the newest. */
    private Object companyJobFilter(Call call) {
        int category = ProfilePart.parseInt(call.param("category"), 0);
        int sort = ProfilePart.parseInt(call.param("sort_type"), 0);
        List<Job> found = new ArrayList<>();
        for (Job j : jobsOf(call, call.arg(0))) {
            if (category == 0 || j.category == category) found.add(j);
        }
        found.sort(sort == 2 ? (a, b) -> b.applicants.size() - a.applicants.size()
                : (a, b) -> Long.compare(b.updateTime, a.updateTime));
        return ProfilePart.page(call, jobList(call, found));
    }

    /** A job of the asking user's company. */
    private Job myJob(Call call) throws Reply.ApiError {
        Company c = myCompany(call);
        Job j = job(call, call.arg(0));
        if (!j.companyId.equals(c.id)) throw Reply.fail("不是你企业的职位");
        return j;
    }

    private Object clearUnread(Call call) throws Reply.ApiError {
        Job j = myJob(call);
        synchronized (j) {
            j.unread.clear();
        }
        return "ok";
    }

    private List<JsonObject> blogList(Call call, Iterable<Blog> blogs) {
        List<JsonObject> all = new ArrayList<>();
        for (Blog b : blogs) all.add(blogJson(call, b));
        return all;
    }

    private Object received(Call call) throws Reply.ApiError {
        Job j = myJob(call);
        Data d = data(call.state());
        List<Blog> blogs = new ArrayList<>();
        for (String uid : j.applicants) {
            State.Account a = call.state().account(uid);
            if (a != null) blogs.add(d.blogOf(a));
        }
        return ProfilePart.page(call, blogList(call, blogs));
    }

    private static boolean sameBlogCity(String asked, Blog b) {
        return asked == null || asked.isEmpty() || b.city.isEmpty() || sameCity(asked, b.city);
    }

    /** The résumés of others in the city (or of no city given). */
    private Object suggestBlogs(Call call) throws Reply.ApiError {
        Company c = myCompany(call);
        List<Blog> found = new ArrayList<>();
        for (Blog b : data(call.state()).blogs.values()) {
            if (!b.uid.equals(c.ownerUid) && sameBlogCity(call.param("city"), b)) found.add(b);
        }
        return ProfilePart.page(call, blogList(call, found));
    }

    private Object tagged(Call call) throws Reply.ApiError {
        Company c = myCompany(call);
        int tag = ProfilePart.parseInt(call.arg(0), 0);
        List<Blog> found = new ArrayList<>();
        for (Blog b : data(call.state()).blogs.values()) {
            if (tag == 8 ? c.searched.contains(b.id) : Integer.valueOf(tag).equals(c.tags.get(b.id))) found.add(b);
        }
        return ProfilePart.page(call, blogList(call, found));
    }

    private Object mark(Call call) throws Reply.ApiError {
        Company c = myCompany(call);
        JsonObject body = call.jsonObject();
        long blogId = body.get("blog_id").getAsLong();
        int tag = body.get("tag").getAsInt();
        if (tag < 4 || tag > 6) throw Reply.fail("标记类型不正确");
        blog(call, String.valueOf(blogId));
        synchronized (c) {
            c.tags.put(blogId, tag);
        }
        return "标记成功";
    }

    /** The résumés of others that match the city and the skill asked for. */
    private List<Blog> searchBlogs(Call call) throws Reply.ApiError {
        Company c = myCompany(call);
        String skill = call.param("skill", "").trim();
        List<Blog> found = new ArrayList<>();
        for (Blog b : data(call.state()).blogs.values()) {
            boolean hasSkill = skill.isEmpty() || b.skills.stream().anyMatch(s -> s.name.equalsIgnoreCase(skill));
            if (!b.uid.equals(c.ownerUid) && sameBlogCity(call.param("city"), b) && hasSkill) found.add(b);
        }
        return found;
    }

    private Object keepSearch(Call call) throws Reply.ApiError {
        Company c = myCompany(call);
        List<Blog> found = searchBlogs(call);
        synchronized (c) {
            for (Blog b : found) c.searched.add(b.id);
        }
        return "ok";
    }

    private Object addOrder(Call call) throws Reply.ApiError {
        Company c = myCompany(call);
        JsonObject body = call.jsonObject();
        if (!c.id.equals(body.get("company_id").getAsString())) throw Reply.fail("企业信息不符");
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("blog_list")) {
            long id = e.getAsJsonObject().get("blog_id").getAsLong();
            blog(call, String.valueOf(id));
            if (c.paid.contains(id)) throw Reply.fail("该简历已购买");
            ids.add(id);
        }
        if (ids.isEmpty()) throw Reply.fail("请选择简历");
        synchronized (c) {
            c.paid.addAll(ids);
        }
        return "下单成功";
    }

    private List<JsonObject> skillList(Blog b) {
        List<JsonObject> all = new ArrayList<>();
        for (Skill s : b.skills) {
            all.add(obj("skill_id", s.id, "blog_id", b.id, "skill_name", s.name, "up_user_num", 0, "user_beans", new JsonArray()));
        }
        return all;
    }

    private List<JsonObject> workList(Blog b) {
        List<JsonObject> all = new ArrayList<>();
        for (WorkExp w : b.work) {
            all.add(obj("work_exp_id", w.id, "blog_id", b.id, "company_name", w.company, "job_title", w.title,
                    "desc", w.desc, "start_time", w.start, "end_time", w.end, "count", 0, "list", new JsonArray()));
        }
        return all;
    }

    private Object addWork(Call call) throws Reply.ApiError {
        Blog b = myBlog(call, call.arg(0));
        JsonObject body = call.jsonObject();
        String company = body.has("company_name") ? body.get("company_name").getAsString().trim() : "";
        String title = body.has("job_title") ? body.get("job_title").getAsString().trim() : "";
        if (company.isEmpty() || title.isEmpty()) throw Reply.fail("公司和职位不能为空");
        long start = body.get("start_time").getAsLong();
        long end = body.get("end_time").getAsLong();
        if (end != -1 && start > end) throw Reply.fail("开始时间不能大于结束时间");
        Data d = data(call.state());
        synchronized (d) {
            b.work.add(new WorkExp(d.nextId++, company, title, body.has("desc") ? body.get("desc").getAsString() : "", start, end));
        }
        return "添加成功";
    }

    private List<JsonObject> eduList(Blog b) {
        List<JsonObject> all = new ArrayList<>();
        for (EduExp e : b.edu) {
            all.add(obj("edu_exp_id", e.id, "blog_id", b.id, "school_name", e.school, "major", e.major,
                    "degree", e.degree, "job_reward", e.reward, "start_time", e.start, "end_time", e.end));
        }
        return all;
    }

    private Object addEdu(Call call) throws Reply.ApiError {
        Blog b = myBlog(call, call.arg(0));
        JsonObject body = call.jsonObject();
        String school = text(body, "school_name");
        String major = text(body, "major");
        if (school.isEmpty() || major.isEmpty()) throw Reply.fail("学校和专业不能为空");
        long start = body.get("start_time").getAsLong();
        long end = body.get("end_time").getAsLong();
        if (end != -1 && start > end) throw Reply.fail("开始时间不能大于结束时间");
        Data d = data(call.state());
        synchronized (d) {
            b.edu.add(new EduExp(d.nextId++, school, major, text(body, "degree"), text(body, "job_reward"), start, end));
        }
        return "添加成功";
    }

    private List<JsonObject> projList(Blog b) {
        List<JsonObject> all = new ArrayList<>();
        for (ProjExp p : b.projects) {
            all.add(obj("project_id", p.id, "blog_id", b.id, "project_name", p.name, "role", p.role, "desc", p.desc,
                    "gain", p.gain, "start_time", p.start, "end_time", p.end, "count", 0, "list", new JsonArray()));
        }
        return all;
    }

    private Object addProj(Call call) throws Reply.ApiError {
        Blog b = myBlog(call, call.arg(0));
        JsonObject body = call.jsonObject();
        String name = text(body, "project_name");
        String role = text(body, "role");
        if (name.isEmpty() || role.isEmpty()) throw Reply.fail("项目名称和角色不能为空");
        long start = body.get("start_time").getAsLong();
        long end = body.get("end_time").getAsLong();
        if (end != -1 && start > end) throw Reply.fail("开始时间不能大于结束时间");
        Data d = data(call.state());
        synchronized (d) {
            b.projects.add(new ProjExp(d.nextId++, name, role, text(body, "desc"), text(body, "gain"), start, end));
        }
        return "添加成功";
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString().trim() : "";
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

    // ----- the older mentor module (job 67): mentors' tasks that students join, do and rate

    /**
     * A mentor's task: the students who signed up with their progress (TaskLine: 101 the PK task to
     * hand in, 201 handed in, 301 taken, 302 not taken, 401 delivered, to rate, 501 rated; 199, 299,
     * 399 given up) and the students' comments. Status 0 while students sign up, 1 under way, 2
     * done. Times in seconds.
     */
    public static class MentorTask {
        public final int id;
        public final String title;
        public final int subType;
        public final int salary;
        /** How many students the mentor takes, and how many may sign up. */
        public final int enrollCount;
        public final int signupLimit;
        public final int city;
        public final String pk;
        public int status;
        public final int start = (int) (System.currentTimeMillis() / 1000) + 7 * 24 * 3600;
        public final Map<String, Integer> students = new LinkedHashMap<>();
        public final List<JsonObject> comments = new ArrayList<>();

        MentorTask(int id, String title, int subType, int salary, int enrollCount, int signupLimit, int city, String pk) {
            this.id = id;
            this.title = title;
            this.subType = subType;
            this.salary = salary;
            this.enrollCount = enrollCount;
            this.signupLimit = signupLimit;
            this.city = city;
            this.pk = pk;
        }

        /**
         * The mentor's side, on a test's call only: of the students who handed in the PK task, the
         * first enrollCount are taken (301), the other students not (302); the task gets under way.
         */
        public synchronized void recruit() {
            int taken = 0;
            for (Map.Entry<String, Integer> e : students.entrySet()) {
                if (e.getValue() == 201 && taken < enrollCount) {
                    e.setValue(301);
                    taken++;
                } else if (e.getValue() == 101 || e.getValue() == 201) {
                    e.setValue(302);
                }
            }
            status = 1;
        }

        /** The mentor's side, on a test's call only: the taken students' work is delivered (401). */
        public synchronized void deliver() {
            for (Map.Entry<String, Integer> e : students.entrySet()) {
                if (e.getValue() == 301) e.setValue(401);
            }
            status = 2;
        }
    }

    /** The mentor module's state: roles (1 student, 2 mentor), students' profiles and the tasks. */
    public static class Mentors {
        public final Map<String, Integer> roles = new LinkedHashMap<>();
        public final Map<String, JsonObject> profiles = new LinkedHashMap<>();
        public final Map<String, MentorTask> tasks = new LinkedHashMap<>();

        Mentors() {
            task(new MentorTask(1, "新媒体运营实战：一周涨粉计划", 102, 300, 2, 20, 1, "为校园公众号写一篇推文的选题方案"));
            task(new MentorTask(2, "开学季迎新活动策划", 103, 0, 3, 30, 2, "写一份迎新晚会的流程表"));
        }

        private void task(MentorTask t) {
            tasks.put(String.valueOf(t.id), t);
        }
    }

    private static final Map<State, Mentors> MENTORS = new WeakHashMap<>();

    public static Mentors mentors(State state) {
        synchronized (MENTORS) {
            Mentors m = MENTORS.get(state);
            if (m == null) {
                m = new Mentors();
                MENTORS.put(state, m);
            }
            return m;
        }
    }

    /** The one mentor of the seed, who publishes its tasks. */
    private static JsonObject mentorJson(boolean brief) {
        JsonObject position = obj("id", 3, "name", "产品经理");
        if (brief) {
            return obj("id", 1, "name", "林晓", "avatar", "", "position", position, "company_name", "蓝鲸科技",
                    "is_auth", true, "level", 2);
        }
        return obj("id", "1", "name", "林晓", "avatar", "", "brief_intro", "蓝鲸科技产品经理，带过三届实习生",
                "position", position, "industry", obj("id", 1, "name", "互联网"), "incumbency_cert", "",
                "is_auth", true, "level", 2, "company", obj("name", "蓝鲸科技", "brief_name", "蓝鲸", "location", "上海",
                        "description", "做校园应用的互联网公司", "scale", 2, "brief_intro", "", "business_licence", ""));
    }

    private static final String[] SUB_TYPES = {"用户运营", "新媒体运营", "活动运营", "品牌运营", "产品运营"};

    private MentorTask mentorTask(Call call, String id) throws Reply.ApiError {
        MentorTask t = mentors(call.state()).tasks.get(id);
        if (t == null) throw Reply.fail("任务不存在");
        return t;
    }

    /**
     * The user the path names, as the module's addresses carry the user (most send no token); a
     * token that names another user is refused.
     */
    private State.Account pathUser(Call call, String uid) throws Reply.ApiError {
        State.Account user = uid == null ? null : call.state().account(uid);
        if (user == null) throw Reply.fail("用户不存在");
        if (call.user() != null && !call.user().uid.equals(user.uid)) throw Reply.fail("无权操作");
        return user;
    }

    /** GET: the user's role, or code 1 before one is chosen; POST {role}: the choice, made once. */
    private Object mentorRole(Call call) throws Reply.ApiError {
        State.Account user = pathUser(call, call.arg(0));
        Mentors m = mentors(call.state());
        synchronized (m) {
            Integer role = m.roles.get(user.uid);
            if ("GET".equals(call.method())) {
                if (role == null) throw Reply.fail(1, "请选择身份");
                return obj("role", role);
            }
            int asked = call.jsonObject().get("role").getAsInt();
            if (asked != 1 && asked != 2) throw Reply.fail("身份不正确");
            if (role != null && role != asked) throw Reply.fail("身份不支持更改");
            m.roles.put(user.uid, asked);
        }
        return "ok";
    }

    /** The student's profile: what the student saved (POST), else the account's name and gender. */
    private JsonObject profile(Call call, State.Account a) {
        JsonObject saved = mentors(call.state()).profiles.get(a.uid);
        if (saved != null) return saved;
        String gender = "男".equals(a.gender) || "1".equals(a.gender) ? "1" : "女".equals(a.gender) || "2".equals(a.gender) ? "0" : "";
        return obj("name", a.nickname, "avatar", a.avatar, "gender", gender, "school", "", "major", "", "grade", "",
                "admission_date", 0, "education", 1, "id_number", "");
    }

    private Object mentorStudentInfo(Call call) throws Reply.ApiError {
        State.Account user = pathUser(call, call.arg(0));
        if ("GET".equals(call.method())) return profile(call, user);
        JsonObject body = call.jsonObject();
        if (text(body, "name").isEmpty() || text(body, "gender").isEmpty()) throw Reply.fail("姓名和性别必须填写");
        Mentors m = mentors(call.state());
        synchronized (m) {
            m.profiles.put(user.uid, body);
        }
        return "保存成功";
    }

    /** A student's profile as the résumé pages show it, with the student's level and roles. */
    private Object mentorStudentIndexInfo(Call call) throws Reply.ApiError {
        JsonObject o = profile(call, pathUser(call, call.arg(0))).deepCopy();
        o.addProperty("level", 101);
        o.addProperty("is_auth", false);
        o.add("role_list", new JsonArray());
        return o;
    }

    private JsonObject studentBrief(Call call, String uid) {
        State.Account a = call.state().account(uid);
        JsonObject p = profile(call, a);
        return obj("id", uid, "name", p.get("name"), "avatar", p.get("avatar"), "gender", p.get("gender"),
                "school", p.get("school"), "level", 101, "is_auth", false, "role_list", new JsonArray());
    }

    private static JsonArray highlights(MentorTask t) {
        JsonArray a = new JsonArray();
        a.add(t.id == 1 ? 7 : 8);
        a.add(2);
        return a;
    }

    /** A task in a list; progress is the asking student's, 0 when the student is not in it. */
    private JsonObject listTaskJson(MentorTask t, String uid) {
        Integer progress = uid == null ? null : t.students.get(uid);
        return obj("id", t.id, "title", t.title, "salary", t.salary, "enroll_count", t.enrollCount,
                "signup_count", t.students.size(), "progress", progress == null ? 0 : progress, "status", t.status,
                "enroll_left_time", Math.max(0, t.start - (int) (System.currentTimeMillis() / 1000)),
                "highlights", highlights(t), "mentor", mentorJson(true));
    }

    /** The student home: the tasks students can sign up for. */
    private Object mentorIndexTasks(Call call) {
        List<JsonObject> open = new ArrayList<>();
        for (MentorTask t : mentors(call.state()).tasks.values()) {
            if (t.status == 0) {
                open.add(obj("task_id", String.valueOf(t.id), "pic", "", "tag", SUB_TYPES[t.subType - 101], "title", t.title,
                        "mentor", mentorJson(true), "signedup_count", t.students.size()));
            }
        }
        return ProfilePart.page(call, open);
    }

    private Object mentorTaskDetail(Call call) throws Reply.ApiError {
        MentorTask t = mentorTask(call, call.arg(0));
        String uid = call.param("user_id", "");
        synchronized (t) {
            return obj("title", t.title, "sub_type", t.subType, "salary", t.salary, "enroll_count", t.enrollCount,
                    "task_start_time", t.start, "task_end_time", t.start + 14 * 24 * 3600, "enroll_end_time", t.start - 24 * 3600,
                    "signup_count", t.students.size(), "left_signup_count", t.signupLimit - t.students.size(),
                    "desc", "跟着导师做一个真实项目：" + t.title, "harvet", "导师点评和一份项目经历",
                    "is_signed", t.students.containsKey(uid), "is_collect", false,
                    "pk_task", obj("type", 1, "content", t.pk), "mentor", mentorJson(false), "highlights", highlights(t),
                    "city", t.city, "status", t.status);
        }
    }

    /** A mentor's tasks (args: the mentor's id, "task", "list"). */
    private Object mentorTaskList(Call call) throws Reply.ApiError {
        if (!"1".equals(call.arg(0))) throw Reply.fail("导师不存在");
        List<JsonObject> all = new ArrayList<>();
        for (MentorTask t : mentors(call.state()).tasks.values()) all.add(listTaskJson(t, null));
        return ProfilePart.page(call, all);
    }

    /** A task's students (args: id, "student", "list"; a progress to filter by) or comments (id, "student", "rate", "list"). */
    private Object mentorTaskStudents(Call call) throws Reply.ApiError {
        MentorTask t = mentorTask(call, call.arg(0));
        List<JsonObject> all = new ArrayList<>();
        synchronized (t) {
            if ("rate".equals(call.arg(2))) {
                for (int i = t.comments.size() - 1; i >= 0; i--) {
                    JsonObject c = t.comments.get(i);
                    all.add(obj("student", studentBrief(call, c.get("uid").getAsString()), "content", c.get("content"),
                            "create_at", c.get("create_at")));
                }
            } else {
                int progress = ProfilePart.parseInt(call.param("progress"), 0);
                for (Map.Entry<String, Integer> e : t.students.entrySet()) {
                    if (progress == 0 || e.getValue() == progress) all.add(studentBrief(call, e.getKey()));
                }
            }
        }
        return ProfilePart.page(call, all);
    }

    /**
     * The student's own tasks (args: uid, then "current/task/list", "history/task/list",
     * "sign/up/task/{id}", "progress/task/{id}" or "rate/{id}").
     */
    private Object mentorStudentTask(Call call) throws Reply.ApiError {
        State.Account user = pathUser(call, call.arg(0));
        String what = call.arg(1);
        if ("current".equals(what) || "history".equals(what)) {
            List<JsonObject> all = new ArrayList<>();
            for (MentorTask t : mentors(call.state()).tasks.values()) {
                Integer p = t.students.get(user.uid);
                if (p != null && (p == 101 || p == 201 || p == 301 || p == 401) == "current".equals(what)) {
                    all.add(listTaskJson(t, user.uid));
                }
            }
            return ProfilePart.page(call, all);
        }
        MentorTask t = mentorTask(call, call.arg("rate".equals(what) ? 2 : "progress".equals(what) ? 3 : 4));
        synchronized (t) {
            Integer progress = t.students.get(user.uid);
            if ("sign".equals(what)) {
                if (!Integer.valueOf(1).equals(mentors(call.state()).roles.get(user.uid))) throw Reply.fail("只有学生可以报名");
                if (progress != null) throw Reply.fail("你已经报过名了");
                if (t.status != 0) throw Reply.fail("报名已结束");
                if (t.students.size() >= t.signupLimit) throw Reply.fail("报名人数已满");
                t.students.put(user.uid, 101);
                return "报名成功";
            }
            if (progress == null) throw Reply.fail("你没有参加这个任务");
            JsonObject body = call.jsonObject();
            if ("progress".equals(what)) {
                int next = body.get("progress").getAsInt();
                boolean handIn = progress == 101 && next == 201;
                if (handIn && text(body, "remark").isEmpty()) throw Reply.fail("请填写任务提交到何处");
                if (!handIn && !(next == progress + 98 && (progress == 101 || progress == 201 || progress == 301))) {
                    throw Reply.fail("任务状态已变化");
                }
                t.students.put(user.uid, next);
                return "ok";
            }
            if (progress != 401) throw Reply.fail("任务交付后才能评价");
            String content = text(body, "content");
            if (content.isEmpty()) throw Reply.fail("请填写评论内容");
            for (String score : new String[]{"attitude_score", "ability_score", "difficulty_score"}) {
                int v = body.get(score).getAsInt();
                if (v < 1 || v > 5) throw Reply.fail("评分应在1到5星之间");
            }
            body.addProperty("uid", user.uid);
            body.addProperty("content", content);
            body.addProperty("create_at", System.currentTimeMillis() / 1000);
            t.comments.add(body);
            t.students.put(user.uid, 501);
            return "评论成功";
        }
    }

    /**
     * The student's unread count (args: uid, "message", "count"): the mentor's answers on the
     * student's tasks (taken 301, not taken 302, delivered 401); a task the student rated (501)
     * counts no more. The stand-in's module runs no activities.
     */
    private Object mentorMessageCount(Call call) throws Reply.ApiError {
        State.Account user = pathUser(call, call.arg(0));
        int answers = 0;
        for (MentorTask t : mentors(call.state()).tasks.values()) {
            Integer p = t.students.get(user.uid);
            if (p != null && (p == 301 || p == 302 || p == 401)) answers++;
        }
        return obj("message_count", answers, "activity_count", 0);
    }
}

