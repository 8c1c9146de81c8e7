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
 * résumé (UcAycBlog/{uid}, with its achievements, job wishes and the pictures of its 职场展示 album,
 * an album of the user's kept by ProfilePart, added with UcAycAddJobShow), the posts of its 作品集
 * (UcAycPostList/{blogId}, added with UcAycAddPost) and likes (UcAycBlogZanAndCount/{blogId}), its contact (UcAycEditContactsWay/{blogId}), its
 * skills (UcAycSkillList/{blogId}, UcAycAddSkill/{blogId} with skill_name, UcAycDeleteSkill/{skillId}),
 * only the owner changing them; its work experience (UcAycWorkExpList/{blogId}, UcAycAddWorkExp/{blogId}
 * with company, title, words and times, an end of -1 being "to date"), its education
 * (UcAycEduExpList/{blogId}, UcAycAddEduExp/{blogId} with school, major, degree and times) and its
 * projects (UcAycProjExpList/{blogId}, UcAycAddProjExp/{blogId} with name, role, words and times),
 * each changed (UcAycEdit…Exp/{id}) or deleted (UcAycDel…Exp/{id}) by the owner; its languages,
 * certificates and interests (UcAyc…List/{blogId}, UcAycAdd…/{blogId}, UcAycEdit…/{id},
 * UcAycDel…/{id}), its school score (UcAycEditScore/{blogId}) and job wishes (UcAycJobLikeList/{blogId},
 * added, changed, deleted, one made the default, which goes first; UcAycJobLikeList/{1..5}: the
 * positions a wish picks from, by work type). Companies a user collects (CompanyToCollect); the cities and their
 * districts of the city pickers (URL_BRAND_ALL_CITY_LIST, URL_BRAND_AREA_LIST by parentId).
 * <p>
 * Companies, for the company's user: its company (NewAycCompanyInfo, also any company by id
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
 * The older mentor module (under URL_AYC): a user's role, chosen once (user/info/{uid}),
 * a student's profile (student/info/{uid}, student/index/info/{uid}) and older résumé
 * (student/{uid}/profile/info, profile/base, work/experience[/{id}], education/experience[/{id}]),
 * the tasks students can sign up for (task/index/list, task/list by sort, search/task), a task
 * (task/detail/{id}, task/pk/info/{id}), its students and their comments (task/{id}/student/list,
 * task/{id}/student/rate/list), the highlights (task/highlights), collecting (task/user/{uid}/collect/task/{id},
 * student/{uid}/collect/task/list), and the student's own: current and past tasks, signing up,
 * handing in the PK task or giving up, and rating a delivered task (task/student/{uid}/...), the
 * ratings given and got (student/{uid}/rate/list, student/{uid}/mentor/rate/list), the growth
 * record (student/{uid}/growth/list) and posts (student/{uid}/blog...). The mentor's side: the
 * profile (mentor/info/{uid}, mentor/index/info/{uid}) with industries and positions
 * (industry/list, industry/{id}/position/list), verification (mentor/verify/{uid}: under review
 * until the platform's check, a test's call: verify), publishing (task/info), the mentor's tasks,
 * taking students, confirming their work delivered and rating it (task/mentor/{uid}/...), the
 * ratings given and got (mentor/...), and the students ranked (student/rank). The messages and
 * their count (message/user/{uid}/message/list, count): the mentor's answers on a student's tasks,
 * and a mentor's tasks to pick students for, to confirm, and rated. The module runs no activities (activity/user/{uid}/activity/list: none). The seed: one mentor, the
 * user of MENTOR_PHONE, verified, with two tasks open for signing up.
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
        /** The bare names (the detail page adds 市 and 区) and the street. */
        public final String city;
        public final String district;
        public String address = "";
        public final String type;
        /** Pay a day (categories 2 and 3). */
        public final int salary;
        /** Pay a month in K (category 1). */
        public final int lowPay;
        public final int highPay;
        public final List<String> advantages = new ArrayList<>();
        /** A part-time job's hours of the day and how many it takes. */
        public String startInDay = "09:00";
        public String endInDay = "18:00";
        public int memberMax = 5;
        /** How often its page was opened. */
        public int views;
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
        /** Languages, certificates, interests and job wishes (the first the default), as their beans read them. */
        public final List<JsonObject> languages = new ArrayList<>();
        public final List<JsonObject> auths = new ArrayList<>();
        public final List<JsonObject> interests = new ArrayList<>();
        public final List<JsonObject> wishes = new ArrayList<>();
        /** The school score (school, score, rank), or null. */
        public JsonObject score;
        /** The posts of its 作品集 (UcAycAddPost), oldest first. */
        public final List<BlogPost> posts = new ArrayList<>();
        /** Its 职场展示 album among the owner's albums (ProfilePart), made when first asked for. */
        public String jobShowAlbum;

        Blog(long id, String uid, String mobile) {
            this.id = id;
            this.uid = uid;
            this.mobile = mobile;
        }
    }

    /** A post of a résumé's 作品集: its words and pictures. */
    public static class BlogPost {
        public final long id;
        public final String content;
        public final List<String> images;
        public final long time;

        BlogPost(long id, String content, List<String> images, long time) {
            this.id = id;
            this.content = content;
            this.images = images;
            this.time = time;
        }
    }

    public static class Data {
        public final Map<String, Blog> blogs = new LinkedHashMap<>();
        private int nextId = 1;
        public final Map<String, Company> companies = new LinkedHashMap<>();
        public final Map<String, Job> jobs = new LinkedHashMap<>();
        /** The companies each user collected. */
        public final Map<String, Set<String>> collectedCompanies = new LinkedHashMap<>();
        /** Searched words with how often each was searched. */
        public final Map<String, Integer> searches = new LinkedHashMap<>();

        Data() {
            company(new Company("c1", "青禾咖啡", 1, "餐饮"));
            company(new Company("c2", "蓝鲸科技", 2, "互联网"));
            company(new Company("c3", "启明教育", 1, "教育"));
            job(new Job("j1", "c1", "咖啡店周末店员", 3, "上海", "杨浦", "服务员", 120, 0, 0), "大学路88号", "包工作餐");
            job(new Job("j2", "c2", "Android开发工程师", 1, "上海", "浦东新", "技术", 0, 8, 12), "张江路500号", "五险一金", "双休");
            job(new Job("j3", "c2", "产品运营实习生", 2, "上海", "浦东新", "运营", 150, 0, 0), "张江路500号", "可转正");
            job(new Job("j4", "c3", "初中数学家教", 3, "上海", "徐汇", "家教", 200, 0, 0), "漕溪北路20号");
            job(new Job("j5", "c3", "英语家教", 3, "北京", "海淀", "家教", 180, 0, 0), "中关村大街1号");
        }

        private void company(Company c) {
            companies.put(c.id, c);
        }

        private void job(Job j, String address, String... advantages) {
            j.address = address;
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
                .on("/NewAycJobInfo", this::jobInfo)
                .on("/NewAycsignup", this::signUp)
                .on("/SignUpList", this::signUpList)
                .on("/NewAycIdentity", this::identity)
                .on("/UcAycBlogZanAndCount", call -> obj("count", 0, "exist", 0))
                .on("/UcAycBlog", call -> blogJson(call, blogOf(call, call.arg(0))))
                .on("/UcAycPostList", this::blogPosts)
                .on("/UcAycAddPost", this::addBlogPost)
                .on("/UcAycAddJobShow", this::addJobShow)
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
                .on("/UcAycEditWorkExp", this::editWork)
                .on("/UcAycDelWorkExp", call -> deleteExp(call, b -> b.work.removeIf(w -> String.valueOf(w.id).equals(call.arg(0)))))
                .on("/UcAycEditEduExp", this::editEdu)
                .on("/UcAycDelEduExp", call -> deleteExp(call, b -> b.edu.removeIf(e -> String.valueOf(e.id).equals(call.arg(0)))))
                .on("/UcAycEditProjExp", this::editProj)
                .on("/UcAycDelProjExp", call -> deleteExp(call, b -> b.projects.removeIf(x -> String.valueOf(x.id).equals(call.arg(0)))))
                .on("/UcAycLanguageList", call -> ProfilePart.page(call, blog(call, call.arg(0)).languages))
                .on("/UcAycAddLanguage", call -> addEntry(call, b -> b.languages, "language_id", "language", "请填写语言"))
                .on("/UcAycEditLanguage", call -> editEntry(call, b -> b.languages, "language_id", "language", "请填写语言"))
                .on("/UcAycDelLanguage", call -> deleteEntry(call, b -> b.languages, "language_id"))
                .on("/UcAycAuthList", call -> ProfilePart.page(call, blog(call, call.arg(0)).auths))
                .on("/UcAycAddAuth", call -> addEntry(call, b -> b.auths, "qualification_id", "name", "请填写证书名称"))
                .on("/UcAycEditAuth", call -> editEntry(call, b -> b.auths, "qualification_id", "name", "请填写证书名称"))
                .on("/UcAycDelAuth", call -> deleteEntry(call, b -> b.auths, "qualification_id"))
                .on("/UcAycInterestList", call -> ProfilePart.page(call, blog(call, call.arg(0)).interests))
                .on("/UcAycAddInterest", call -> addEntry(call, b -> b.interests, "interest_id", "name", "请填写兴趣"))
                .on("/UcAycDeleteInterest", call -> deleteEntry(call, b -> b.interests, "interest_id"))
                .on("/UcAycJobLikeList", this::jobWishes)
                .on("/UcAycAddJobLike", call -> addEntry(call, b -> b.wishes, "apply_id", "job_type", "请选择期望职位"))
                .on("/UcAycEditJobLikeNew", call -> editEntry(call, b -> b.wishes, "apply_id", "job_type", "请选择期望职位"))
                .on("/UcAycEditJobLike", this::editDefaultWish)
                .on("/UcAycDelJobLike", call -> deleteEntry(call, b -> b.wishes, "apply_id"))
                .on("/UcAycSetDefaultJobLike", this::setDefaultWish)
                .on("/UcAycEditScore", this::editScore)
                .on("/CompanyToCollect", this::collectCompany)
                .on("/URL_BRAND_ALL_CITY_LIST", call -> areas(0))
                .on("/URL_BRAND_AREA_LIST", call -> areas(ProfilePart.parseInt(call.param("parentId"), 0)))
                .on("/URL_AYC/activity/user", call -> ProfilePart.page(call, new ArrayList<JsonElement>()))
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
                .on("/URL_AYC/task/mentor", this::mentorSide)
                .on("/URL_AYC/task/student", this::mentorStudentTask)
                .on("/URL_AYC/task", this::mentorTaskStudents)
                .on("/URL_AYC/message/user", this::mentorMessageCount)
                .on("/URL_AYC/mentor/info", this::mentorInfo)
                .on("/URL_AYC/mentor/index/info", this::mentorIndexInfo)
                .on("/URL_AYC/mentor/verify", this::mentorVerify)
                .on("/URL_AYC/mentor", this::mentorRates)
                .on("/URL_AYC/industry", this::industries)
                .on("/URL_AYC/search/task", this::searchTasks)
                .on("/URL_AYC/student/rank", this::studentRank)
                .on("/URL_AYC/student", this::studentOwn);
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
                "update_time", j.updateTime, "days_per_week", "3", "address", j.address, "view_ct", String.valueOf(j.views),
                "start_in_day", j.startInDay, "end_in_day", j.endInDay, "member_max", String.valueOf(j.memberMax),
                "new_blog_count", user != null && user.uid.equals(c.ownerUid) ? j.unread.size() : 0,
                "blog_info_beans", signUps(call, j), "intern_period", String.valueOf(INTERN_MONTHS));
    }

    /** A job's page: one view more. */
    private Object jobInfo(Call call) throws Reply.ApiError {
        Job j = job(call, call.arg(0));
        synchronized (j) {
            j.views++;
        }
        return jobJson(call, j);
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
                    && (district.isEmpty() || district.equals(j.district) || district.equals(j.district + "区")) && (type.isEmpty() || type.equals(j.type))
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
                "context", obj("album_id", "", "p_album_id", jobShowAlbum(call.state(), b).id));
        JsonArray work = new JsonArray();
        for (JsonObject w : workList(b)) work.add(w);
        o.add("work_exp_bean", work);
        JsonArray edu = new JsonArray();
        for (JsonObject e : eduList(b)) edu.add(e);
        o.add("edu_exp_bean", edu);
        JsonArray projects = new JsonArray();
        for (JsonObject p : projList(b)) projects.add(p);
        o.add("project_exp_bean", projects);
        JsonArray shown = new JsonArray();
        ProfilePart.Album album = jobShowAlbum(call.state(), b);
        synchronized (ProfilePart.data(call.state())) {
            for (ProfilePart.Picture p : album.pictures) shown.add(obj("url", p.url, "pictureId", p.id));
        }
        o.add("images", shown);
        Company c = call.user() == null ? null : companyOf(call.state(), call.user().uid);
        if (c != null) {
            Integer tag = c.tags.get(b.id);
            o.addProperty("tag", tag == null ? 0 : tag);
            o.addProperty("paid", c.paid.contains(b.id) ? 1 : 0);
        }
        JsonObject score = b.score == null ? obj("school", "", "score", 0, "rank", 0) : b.score;
        o.add("achievementInfoBean", obj("school", score.get("school"), "score", score.get("score"), "rank", score.get("rank"),
                "interest", array(b.interests), "language_info_bean", array(b.languages), "qualification_bean", array(b.auths)));
        o.add("apply_info_bean", obj("list", array(b.wishes)));
        o.addProperty("original_price", 9.9);
        o.addProperty("present_price", 0);
        return o;
    }

    /** The résumé's 职场展示 album, an album of its owner (ProfilePart) that everyone may see. */
    private static ProfilePart.Album jobShowAlbum(State state, Blog b) {
        ProfilePart.Data albums = ProfilePart.data(state);
        synchronized (data(state)) {
            ProfilePart.Album a = albums.album(b.jobShowAlbum);
            if (a == null) {
                a = albums.addAlbum(b.uid, "职场展示", 5);
                b.jobShowAlbum = a.id;
            }
            return a;
        }
    }

    /** The résumé of the asking user that a post's holder ("blog_&lt;id&gt;") names. */
    private Blog postHolder(Call call) throws Reply.ApiError {
        String holder = call.param("holderRefId", "");
        if (!holder.startsWith("blog_")) throw Reply.fail("简历不存在");
        return myBlog(call, holder.substring("blog_".length()));
    }

    private static List<String> images(Call call) {
        List<String> out = new ArrayList<>();
        JsonElement images = call.jsonObject().get("images");
        if (images != null && images.isJsonArray()) {
            for (JsonElement e : images.getAsJsonArray()) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) out.add(e.getAsString());
            }
        }
        return out;
    }

    /** 添加职场展示: the pictures go into the résumé's 职场展示 album, which the résumé shows. */
    private Object addJobShow(Call call) throws Reply.ApiError {
        Blog b = postHolder(call);
        List<String> images = images(call);
        if (images.isEmpty()) throw Reply.fail("请选择要上传的照片");
        ProfilePart.Album album = jobShowAlbum(call.state(), b);
        String files = call.state().fileUrl("");
        String last = "";
        long now = System.currentTimeMillis();
        for (String url : images) {
            last = ProfilePart.data(call.state()).addPicture(album, url.startsWith(files) ? url.substring(files.length()) : url, now).id;
        }
        return last;
    }

    /** 添加作品: a post of words or pictures (not neither) in the résumé's 作品集. */
    private Object addBlogPost(Call call) throws Reply.ApiError {
        Blog b = postHolder(call);
        String content = call.param("content", "").trim();
        List<String> images = images(call);
        if (content.isEmpty() && images.isEmpty()) throw Reply.fail("内容和照片不能同时为空");
        Data d = data(call.state());
        synchronized (d) {
            BlogPost p = new BlogPost(d.nextId++, content, images, System.currentTimeMillis());
            b.posts.add(p);
            return String.valueOf(p.id);
        }
    }

    /** UcAycPostList/{blogId}: the 作品集's posts, the latest first, as PostInfoBean reads them. */
    private Object blogPosts(Call call) throws Reply.ApiError {
        Blog b = blog(call, call.arg(0));
        State.Account owner = call.state().account(b.uid);
        List<JsonObject> all = new ArrayList<>();
        synchronized (data(call.state())) {
            for (BlogPost p : b.posts) {
                JsonArray images = new JsonArray();
                for (String url : p.images) images.add(url);
                JsonObject o = obj("post_id", String.valueOf(p.id), "content", p.content, "up_ct", 0, "up_flag", 0,
                        "comment_ct", 0, "display_time", p.time, "user", ProfilePart.userBean3(call, owner, null));
                o.add("images", images);
                all.add(0, o);
            }
        }
        return ProfilePart.page(call, all);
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

    /** The cities (parent 0) and each city's districts, as the city pickers read them (name, areaId). */
    private static final Object[][] AREAS = {{310100, 0, "上海"}, {110100, 0, "北京"}, {320100, 0, "南京"}, {420100, 0, "武汉"},
            {330100, 0, "杭州"}, {310110, 310100, "杨浦区"}, {310115, 310100, "浦东新区"}, {310104, 310100, "徐汇区"},
            {110108, 110100, "海淀区"}};

    private static JsonArray areas(int parent) {
        JsonArray a = new JsonArray();
        for (Object[] area : AREAS) if ((int) area[1] == parent) a.add(obj("name", area[2], "areaId", area[0]));
        return a;
    }

    /** A user collects a company (is_collect 1) or no more (0). */
    private Object collectCompany(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        JsonObject body = call.jsonObject();
        Data d = data(call.state());
        Company c = d.companies.get(text(body, "company_id"));
        if (c == null) throw Reply.fail("企业不存在");
        synchronized (d) {
            Set<String> mine = d.collectedCompanies.computeIfAbsent(user.uid, k -> new LinkedHashSet<>());
            if (body.has("is_collect") && body.get("is_collect").getAsInt() == 1) mine.add(c.id);
            else mine.remove(c.id);
        }
        return "ok";
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** The asking user's résumé (made on first sight). */
    private Blog myOwnBlog(Call call) throws Reply.ApiError {
        return data(call.state()).blogOf(call.requireUser());
    }

    private Object deleteExp(Call call, java.util.function.Predicate<Blog> remove) throws Reply.ApiError {
        Blog b = myOwnBlog(call);
        synchronized (data(call.state())) {
            if (!remove.test(b)) throw Reply.fail("经历不存在");
        }
        return "删除成功";
    }

    private Object editWork(Call call) throws Reply.ApiError {
        Blog b = myOwnBlog(call);
        JsonObject body = call.jsonObject();
        String company = text(body, "company_name");
        String title = text(body, "job_title");
        if (company.isEmpty() || title.isEmpty()) throw Reply.fail("公司和职位不能为空");
        long start = body.get("start_time").getAsLong();
        long end = body.get("end_time").getAsLong();
        if (end != -1 && start > end) throw Reply.fail("开始时间不能大于结束时间");
        synchronized (data(call.state())) {
            for (int i = 0; i < b.work.size(); i++) {
                if (String.valueOf(b.work.get(i).id).equals(call.arg(0))) {
                    b.work.set(i, new WorkExp(b.work.get(i).id, company, title, text(body, "desc"), start, end));
                    return "修改成功";
                }
            }
        }
        throw Reply.fail("经历不存在");
    }

    private Object editEdu(Call call) throws Reply.ApiError {
        Blog b = myOwnBlog(call);
        JsonObject body = call.jsonObject();
        String school = text(body, "school_name");
        String major = text(body, "major");
        if (school.isEmpty() || major.isEmpty()) throw Reply.fail("学校和专业不能为空");
        long start = body.get("start_time").getAsLong();
        long end = body.get("end_time").getAsLong();
        if (end != -1 && start > end) throw Reply.fail("开始时间不能大于结束时间");
        synchronized (data(call.state())) {
            for (int i = 0; i < b.edu.size(); i++) {
                if (String.valueOf(b.edu.get(i).id).equals(call.arg(0))) {
                    b.edu.set(i, new EduExp(b.edu.get(i).id, school, major, text(body, "degree"), text(body, "job_reward"), start, end));
                    return "修改成功";
                }
            }
        }
        throw Reply.fail("经历不存在");
    }

    private Object editProj(Call call) throws Reply.ApiError {
        Blog b = myOwnBlog(call);
        JsonObject body = call.jsonObject();
        String name = text(body, "project_name");
        String role = text(body, "role");
        if (name.isEmpty() || role.isEmpty()) throw Reply.fail("项目名称和角色不能为空");
        long start = body.get("start_time").getAsLong();
        long end = body.get("end_time").getAsLong();
        if (end != -1 && start > end) throw Reply.fail("开始时间不能大于结束时间");
        synchronized (data(call.state())) {
            for (int i = 0; i < b.projects.size(); i++) {
                if (String.valueOf(b.projects.get(i).id).equals(call.arg(0))) {
                    b.projects.set(i, new ProjExp(b.projects.get(i).id, name, role, text(body, "desc"), text(body, "gain"), start, end));
                    return "修改成功";
                }
            }
        }
        throw Reply.fail("经历不存在");
    }

    /** Adds the body to a list of the résumé the path names (the owner only), with a new id under idKey. */
    private Object addEntry(Call call, java.util.function.Function<Blog, List<JsonObject>> list, String idKey, String required,
                            String missing) throws Reply.ApiError {
        Blog b = myBlog(call, call.arg(0));
        JsonObject body = call.jsonObject();
        if (text(body, required).isEmpty()) throw Reply.fail(missing);
        Data d = data(call.state());
        synchronized (d) {
            body.addProperty(idKey, d.nextId++);
            body.addProperty("blog_id", b.id);
            list.apply(b).add(body);
        }
        return "添加成功";
    }

    /** The entry of the asking user's résumé whose idKey is the path's id. */
    private JsonObject myEntry(Call call, List<JsonObject> list, String idKey) throws Reply.ApiError {
        for (JsonObject o : list) if (o.get(idKey).getAsString().equals(call.arg(0))) return o;
        throw Reply.fail("该条目不存在");
    }

    private Object editEntry(Call call, java.util.function.Function<Blog, List<JsonObject>> list, String idKey, String required,
                             String missing) throws Reply.ApiError {
        Blog b = myOwnBlog(call);
        JsonObject body = call.jsonObject();
        if (text(body, required).isEmpty()) throw Reply.fail(missing);
        synchronized (data(call.state())) {
            JsonObject o = myEntry(call, list.apply(b), idKey);
            for (Map.Entry<String, JsonElement> e : body.entrySet()) o.add(e.getKey(), e.getValue());
        }
        return "修改成功";
    }

    private Object deleteEntry(Call call, java.util.function.Function<Blog, List<JsonObject>> list, String idKey) throws Reply.ApiError {
        Blog b = myOwnBlog(call);
        synchronized (data(call.state())) {
            list.apply(b).remove(myEntry(call, list.apply(b), idKey));
        }
        return "删除成功";
    }

    /**
     * The positions a job wish picks from, by work type (1 full-time, 2 internship, 3 part-time, 4
     * volunteer, 5 holiday work): each kind first, then its positions.
     */
    private static final String[][][] WISH_TYPES = {
            {{"技术", "Android开发", "Java开发", "测试"}, {"产品", "产品经理", "产品助理"}},
            {{"运营", "新媒体运营", "产品运营"}, {"设计", "UI设计", "平面设计"}},
            {{"服务", "服务员", "促销"}, {"教育", "家教", "助教"}},
            {{"志愿服务", "支教", "社区服务"}},
            {{"假期工", "客服", "促销"}}};

    /**
     * UcAycJobLikeList/{blogId}: the résumé's job wishes (the default first); UcAycJobLikeList/{type}
     * (1 to 5): the positions a wish picks from, each kind with its positions.
     */
    private Object jobWishes(Call call) throws Reply.ApiError {
        int type = ProfilePart.parseInt(call.arg(0), 0);
        if (type >= 1 && type <= WISH_TYPES.length) {
            List<JsonObject> kinds = new ArrayList<>();
            for (String[] names : WISH_TYPES[type - 1]) {
                JsonArray positions = new JsonArray();
                for (int i = 1; i < names.length; i++) positions.add(obj("name", names[i]));
                kinds.add(obj("name", names[0], "selected", false, "positionList", positions));
            }
            return ProfilePart.page(call, kinds);
        }
        return ProfilePart.page(call, blog(call, call.arg(0)).wishes);
    }

    /** The older edit of the résumé's job wish (by blog id): the default one changes, or one is added. */
    private Object editDefaultWish(Call call) throws Reply.ApiError {
        Blog b = myBlog(call, call.arg(0));
        JsonObject body = call.jsonObject();
        if (text(body, "job_type").isEmpty()) throw Reply.fail("请选择期望职位");
        Data d = data(call.state());
        synchronized (d) {
            if (b.wishes.isEmpty()) {
                body.addProperty("apply_id", d.nextId++);
                body.addProperty("blog_id", b.id);
                b.wishes.add(body);
            } else {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) b.wishes.get(0).add(e.getKey(), e.getValue());
            }
        }
        return "修改成功";
    }

    /** Makes a job wish the default: it goes first. */
    private Object setDefaultWish(Call call) throws Reply.ApiError {
        Blog b = myOwnBlog(call);
        synchronized (data(call.state())) {
            JsonObject o = myEntry(call, b.wishes, "apply_id");
            b.wishes.remove(o);
            b.wishes.add(0, o);
        }
        return "设置成功";
    }

    private Object editScore(Call call) throws Reply.ApiError {
        Blog b = myBlog(call, call.arg(0));
        JsonObject body = call.jsonObject();
        if (text(body, "school").isEmpty()) throw Reply.fail("请填写学校");
        synchronized (data(call.state())) {
            b.score = body;
        }
        return "保存成功";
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

    // ----- the older mentor module: mentors' tasks that students join, do and rate

    /**
     * A mentor's task: the students who signed up with their progress (TaskLine: 101 the PK task to
     * hand in, 201 handed in, 301 taken, 302 not taken, 401 delivered, to rate, 501 rated; 199, 299,
     * 399 given up), the students' comments and the mentor's rating. Status 0 while students sign up,
     * 1 under way, 2 delivered. Times in seconds.
     */
    public static class MentorTask {
        public final int id;
        /** The uid of the mentor who published it. */
        public final String mentorUid;
        public final String title;
        public final int subType;
        public final int salary;
        /** How many students the mentor takes, and how many may sign up. */
        public final int enrollCount;
        public final int signupLimit;
        public final int city;
        public final int pkType;
        public final String pk;
        public String desc = "";
        public String harvest = "";
        public final List<Integer> highlights = new ArrayList<>();
        public int status;
        public int start = (int) (System.currentTimeMillis() / 1000) + 7 * 24 * 3600;
        public int end = start + 14 * 24 * 3600;
        public int enrollEnd = start - 24 * 3600;
        public final Map<String, Integer> students = new LinkedHashMap<>();
        public final List<JsonObject> comments = new ArrayList<>();
        /** The mentor's rating (content, corp_score, exec_score, resp_score, create_at) and each student's score. */
        public JsonObject mentorRate;
        public final Map<String, Integer> scores = new LinkedHashMap<>();

        MentorTask(int id, String mentorUid, String title, int subType, int salary, int enrollCount, int signupLimit,
                   int city, int pkType, String pk) {
            this.id = id;
            this.mentorUid = mentorUid;
            this.title = title;
            this.subType = subType;
            this.salary = salary;
            this.enrollCount = enrollCount;
            this.signupLimit = signupLimit;
            this.city = city;
            this.pkType = pkType;
            this.pk = pk;
        }

        /** How many the mentor may still take. */
        synchronized int leftEnroll() {
            int taken = 0;
            for (int p : students.values()) if (p == 301 || p == 401 || p == 501) taken++;
            return status == 0 ? Math.max(0, enrollCount - taken) : 0;
        }

        /**
         * The mentor takes these students (of those who handed in the PK task, 201): they are taken
         * (301), the other students not (302); the task gets under way.
         */
        public synchronized void recruit(List<String> uids) throws Reply.ApiError {
            if (status != 0) throw Reply.fail("门徒已挑选过了");
            if (uids.isEmpty()) throw Reply.fail("至少选择一个门徒");
            if (uids.size() > enrollCount) throw Reply.fail("最多只能选择" + enrollCount + "位门徒");
            for (String uid : uids) {
                if (!Integer.valueOf(201).equals(students.get(uid))) throw Reply.fail("只能挑选已提交PK任务的学生");
            }
            for (Map.Entry<String, Integer> e : students.entrySet()) {
                if (uids.contains(e.getKey())) e.setValue(301);
                else if (e.getValue() == 101 || e.getValue() == 201) e.setValue(302);
            }
            status = 1;
        }

        /** The mentor confirms the taken students' work delivered (401); the students rate it then. */
        public synchronized void deliver() throws Reply.ApiError {
            if (status != 1) throw Reply.fail(status == 0 ? "请先挑选门徒" : "任务已交付");
            for (Map.Entry<String, Integer> e : students.entrySet()) {
                if (e.getValue() == 301) e.setValue(401);
            }
            status = 2;
        }
    }

    /** The industries a mentor picks from, each with its positions. */
    private static final String[] INDUSTRIES = {"互联网", "教育", "快消"};
    private static final String[][] POSITIONS = {{"运营", "技术", "产品经理"}, {"教师", "教研"}, {"市场", "销售"}};
    /** The task highlights, as the app names ids 1 to 27. */
    private static final String[] HIGHLIGHTS = {"项目新颖", "学生积极", "大牌导师", "思维创新", "高端场地", "人才培养",
            "高效互动", "社群组织", "公益项目", "非营利", "创造价值", "未来领袖", "挑战自己", "完成梦想", "改变教育", "团队建设",
            "企业项目", "互联网思维", "创新思维", "社区运营", "搭建桥梁", "对接企业", "对接人才", "对接资源", "提升价值",
            "自我定位", "不断试错", "策划执行"};

    private static JsonObject position(int id) {
        int n = 0;
        for (int i = 0; i < POSITIONS.length; i++) {
            for (int j = 0; j < POSITIONS[i].length; j++) {
                if (++n == id) return obj("id", id, "name", POSITIONS[i][j]);
            }
        }
        return null;
    }

    /**
     * The mentor module's state: roles (1 student, 2 mentor), students' profiles, mentors' profiles
     * (as MentorInfo reads them) with their verification (0 none, 1 under review, 2 verified), the
     * tasks, the students' collected tasks and their posts (说说).
     */
    public static class Mentors {
        public final Map<String, Integer> roles = new LinkedHashMap<>();
        public final Map<String, JsonObject> profiles = new LinkedHashMap<>();
        public final Map<String, JsonObject> mentors = new LinkedHashMap<>();
        public final Map<String, Integer> authStatus = new LinkedHashMap<>();
        public final Map<String, MentorTask> tasks = new LinkedHashMap<>();
        public final Map<String, Set<Integer>> collects = new LinkedHashMap<>();
        public final Map<String, List<JsonObject>> posts = new LinkedHashMap<>();
        /** The older résumé of each student: its base (UserBaseProfileAdd), work and education (by id). */
        public final Map<String, JsonObject> resumeBase = new LinkedHashMap<>();
        public final Map<String, Map<String, JsonObject>> works = new LinkedHashMap<>();
        public final Map<String, Map<String, JsonObject>> educations = new LinkedHashMap<>();
        private int nextId = 100;

        /** The seed's mentor: the user of MENTOR_PHONE, with the mentor role, a filled-in and verified profile. */
        public final String seedMentor;

        Mentors(State state) {
            State.Account a = state.accountByPhone(MENTOR_PHONE);
            if (a == null) a = state.createAccount(MENTOR_PHONE);
            seedMentor = a.uid;
            roles.put(a.uid, 2);
            mentors.put(a.uid, obj("id", a.uid, "name", "林晓", "avatar", "", "brief_intro", "蓝鲸科技产品经理，带过三届实习生",
                    "position", position(3), "industry", obj("id", 1, "name", "互联网"), "incumbency_cert", "",
                    "level", 2, "company", obj("name", "蓝鲸科技", "brief_name", "蓝鲸", "location", "上海",
                            "description", "做校园应用的互联网公司", "scale", 20, "brief_intro", "", "business_licence", "")));
            authStatus.put(a.uid, 2);
            MentorTask t1 = new MentorTask(1, a.uid, "新媒体运营实战：一周涨粉计划", 102, 300, 2, 20, 1, 2, "为校园公众号写一篇推文的选题方案");
            t1.highlights.add(7);
            t1.highlights.add(2);
            task(t1);
            MentorTask t2 = new MentorTask(2, a.uid, "开学季迎新活动策划", 103, 0, 3, 30, 2, 2, "写一份迎新晚会的流程表");
            t2.highlights.add(8);
            t2.highlights.add(2);
            task(t2);
        }

        private void task(MentorTask t) {
            t.desc = "跟着导师做一个真实项目：" + t.title;
            t.harvest = "导师点评和一份项目经历";
            tasks.put(String.valueOf(t.id), t);
        }
    }

    private static final Map<State, Mentors> MENTORS = new WeakHashMap<>();
    /** The phone of the seed's mentor. */
    public static final String MENTOR_PHONE = "13900000001";

    public static Mentors mentors(State state) {
        synchronized (MENTORS) {
            Mentors m = MENTORS.get(state);
            if (m == null) {
                m = new Mentors(state);
                MENTORS.put(state, m);
            }
            return m;
        }
    }

    /** A mentor as the task lists show it (MentorBriefInfo), or the full profile (MentorInfo). */
    private static JsonObject mentorJson(Call call, String uid, boolean brief) {
        Mentors m = mentors(call.state());
        JsonObject p;
        Integer auth;
        synchronized (m) {
            p = m.mentors.get(uid);
            auth = m.authStatus.get(uid);
        }
        if (p == null) return obj("id", uid, "name", "", "avatar", "", "position", obj("id", 0, "name", ""), "company_name", "");
        p = p.deepCopy();
        p.addProperty("is_auth", Integer.valueOf(2).equals(auth));
        if (!brief) return p;
        return obj("id", uid, "name", p.get("name"), "avatar", p.get("avatar"), "position", p.get("position"),
                "company_name", p.getAsJsonObject("company").get("name"), "is_auth", p.get("is_auth"), "level", p.get("level"));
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

    /** The mentor the path names: a user who took the mentor role. */
    private State.Account pathMentor(Call call, String uid) throws Reply.ApiError {
        State.Account user = pathUser(call, uid);
        if (!Integer.valueOf(2).equals(mentors(call.state()).roles.get(user.uid))) throw Reply.fail("你还不是导师");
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

    /**
     * A mentor's profile (mentor/info/{uid}). GET: the profile, refused before the mentor filled it
     * in (the app then opens the form); POST: the form (MentorAdd), every field but the papers
     * required, kept as MentorInfo reads it.
     */
    private Object mentorInfo(Call call) throws Reply.ApiError {
        Mentors m = mentors(call.state());
        if ("GET".equals(call.method())) {
            synchronized (m) {
                if (!m.mentors.containsKey(call.arg(0))) throw Reply.fail("请先补充导师信息");
            }
            return mentorJson(call, call.arg(0), false);
        }
        State.Account user = pathMentor(call, call.arg(0));
        JsonObject body = call.jsonObject();
        JsonObject company = body.has("company") && body.get("company").isJsonObject() ? body.getAsJsonObject("company") : new JsonObject();
        int industry = body.has("industry") ? body.get("industry").getAsInt() : 0;
        JsonObject position = body.has("position") ? position(body.get("position").getAsInt()) : null;
        if (text(body, "name").isEmpty() || text(body, "avatar").isEmpty() || text(body, "brief_intro").isEmpty()) {
            throw Reply.fail("请填写头像、姓名和个人简介");
        }
        if (industry < 1 || industry > INDUSTRIES.length || position == null) throw Reply.fail("请选择行业和职位");
        if (text(company, "name").isEmpty() || text(company, "brief_name").isEmpty() || text(company, "location").isEmpty()
                || text(company, "description").isEmpty() || text(company, "brief_intro").isEmpty()) {
            throw Reply.fail("请填写公司信息");
        }
        JsonObject profile = obj("id", user.uid, "name", text(body, "name"), "avatar", text(body, "avatar"),
                "brief_intro", text(body, "brief_intro"), "position", position,
                "industry", obj("id", industry, "name", INDUSTRIES[industry - 1]), "incumbency_cert", text(body, "incumbency_cert"),
                "level", 1, "company", obj("name", text(company, "name"), "brief_name", text(company, "brief_name"),
                        "location", text(company, "location"), "description", text(company, "description"),
                        "scale", company.has("scale") ? company.get("scale").getAsInt() : 0, "brief_intro", text(company, "brief_intro"),
                        "business_licence", text(company, "business_license")));
        synchronized (m) {
            m.mentors.put(user.uid, profile);
            if (!m.authStatus.containsKey(user.uid)) m.authStatus.put(user.uid, 0);
        }
        return "保存成功";
    }

    /** The mentor's page (mentor/index/info/{uid}): the profile with its verification and task count. */
    private Object mentorIndexInfo(Call call) throws Reply.ApiError {
        String uid = call.arg(0);
        Mentors m = mentors(call.state());
        int count = 0;
        Integer auth;
        synchronized (m) {
            if (!m.mentors.containsKey(uid)) throw Reply.fail("请先补充导师信息");
            for (MentorTask t : m.tasks.values()) if (t.mentorUid.equals(uid)) count++;
            auth = m.authStatus.get(uid);
        }
        JsonObject p = mentorJson(call, uid, false);
        return obj("id", ProfilePart.parseInt(uid, 0), "name", p.get("name"), "avatar", p.get("avatar"), "position", p.get("position"),
                "company_name", p.getAsJsonObject("company").get("name"), "is_auth", p.get("is_auth"),
                "level", 100 + p.get("level").getAsInt(), "task_count", count, "auth_status", auth == null ? 0 : auth);
    }

    /**
     * The mentor sends papers for verification (mentor/verify/{uid}): both are kept and the
     * verification waits for review (1); only the platform's check verifies (a test's call:
     * {@link #verify}).
     */
    private Object mentorVerify(Call call) throws Reply.ApiError {
        State.Account user = pathMentor(call, call.arg(0));
        JsonObject body = call.jsonObject();
        if (text(body, "incumbency_cert").isEmpty() || text(body, "business_licence").isEmpty()) {
            throw Reply.fail("请上传从业资格证和营业执照");
        }
        Mentors m = mentors(call.state());
        synchronized (m) {
            JsonObject p = m.mentors.get(user.uid);
            if (p == null) throw Reply.fail("请先补充导师信息");
            if (Integer.valueOf(2).equals(m.authStatus.get(user.uid))) throw Reply.fail("已认证");
            p.addProperty("incumbency_cert", text(body, "incumbency_cert"));
            p.getAsJsonObject("company").addProperty("business_licence", text(body, "business_licence"));
            m.authStatus.put(user.uid, 1);
        }
        return "提交成功，请等待审核";
    }

    /** The platform's check of a mentor's papers, on a test's call: verified (2) or to send again (3). */
    public static void verify(State state, String uid, boolean passed) {
        Mentors m = mentors(state);
        synchronized (m) {
            m.authStatus.put(uid, passed ? 2 : 3);
        }
    }

    /** The industries (industry/list), or an industry's positions (industry/{id}/position/list). */
    private Object industries(Call call) throws Reply.ApiError {
        List<JsonObject> all = new ArrayList<>();
        if ("list".equals(call.arg(0))) {
            for (int i = 0; i < INDUSTRIES.length; i++) all.add(obj("id", i + 1, "name", INDUSTRIES[i]));
        } else {
            int industry = ProfilePart.parseInt(call.arg(0), 0);
            if (industry < 1 || industry > INDUSTRIES.length) throw Reply.fail("行业不存在");
            int n = 0;
            for (int i = 0; i < industry - 1; i++) n += POSITIONS[i].length;
            for (String name : POSITIONS[industry - 1]) all.add(obj("id", ++n, "name", name));
        }
        return ProfilePart.page(call, all);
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

    /** A student's level: 101, and one more for every second task the student was taken for (up to 105). */
    private int level(Call call, String uid) {
        int taken = 0;
        for (MentorTask t : mentors(call.state()).tasks.values()) {
            Integer p = t.students.get(uid);
            if (p != null && p >= 301 && p != 302 && p < 600) taken++;
        }
        return Math.min(105, 101 + taken / 2);
    }

    /** A student's profile as the résumé pages show it, with the student's level and roles. */
    private Object mentorStudentIndexInfo(Call call) throws Reply.ApiError {
        State.Account user = call.state().account(call.arg(0));
        if (user == null) throw Reply.fail("用户不存在");
        JsonObject o = profile(call, user).deepCopy();
        o.addProperty("level", level(call, user.uid));
        o.addProperty("is_auth", false);
        o.add("role_list", new JsonArray());
        return o;
    }

    private JsonObject studentBrief(Call call, String uid) {
        State.Account a = call.state().account(uid);
        JsonObject p = profile(call, a);
        return obj("id", uid, "name", p.get("name"), "avatar", p.get("avatar"), "gender", p.get("gender"),
                "school", p.get("school"), "level", level(call, uid), "is_auth", false, "role_list", new JsonArray());
    }

    private static JsonArray highlights(MentorTask t) {
        JsonArray a = new JsonArray();
        for (int h : t.highlights) a.add(h);
        return a;
    }

    /** A task in a list; progress is the asking student's, 0 when the student is not in it. */
    private JsonObject listTaskJson(Call call, MentorTask t, String uid) {
        Integer progress = uid == null ? null : t.students.get(uid);
        return obj("id", t.id, "title", t.title, "salary", t.salary, "enroll_count", t.enrollCount,
                "signup_count", t.students.size(), "progress", progress == null ? 0 : progress, "status", t.status,
                "enroll_left_time", Math.max(0, t.enrollEnd - (int) (System.currentTimeMillis() / 1000)),
                "highlights", highlights(t), "mentor", mentorJson(call, t.mentorUid, true));
    }

    /** The student home: the tasks students can sign up for. */
    private Object mentorIndexTasks(Call call) {
        List<JsonObject> open = new ArrayList<>();
        for (MentorTask t : mentors(call.state()).tasks.values()) {
            if (t.status == 0) {
                open.add(obj("task_id", String.valueOf(t.id), "pic", "", "tag", SUB_TYPES[t.subType - 101], "title", t.title,
                        "mentor", mentorJson(call, t.mentorUid, true), "signedup_count", t.students.size()));
            }
        }
        return ProfilePart.page(call, open);
    }

    private Object mentorTaskDetail(Call call) throws Reply.ApiError {
        MentorTask t = mentorTask(call, call.arg(0));
        String uid = call.param("user_id", "");
        Set<Integer> collected = mentors(call.state()).collects.get(uid);
        synchronized (t) {
            return obj("title", t.title, "sub_type", t.subType, "salary", t.salary, "enroll_count", t.enrollCount,
                    "task_start_time", t.start, "task_end_time", t.end, "enroll_end_time", t.enrollEnd,
                    "signup_count", t.students.size(), "left_signup_count", t.signupLimit - t.students.size(),
                    "left_enroll_count", t.leftEnroll(), "desc", t.desc, "harvet", t.harvest,
                    "is_signed", t.students.containsKey(uid), "is_collect", collected != null && collected.contains(t.id),
                    "pk_task", obj("type", t.pkType, "content", t.pk), "mentor", mentorJson(call, t.mentorUid, false),
                    "highlights", highlights(t), "city", t.city, "status", t.status);
        }
    }

    /**
     * The mentor's side (task/mentor/{uid}/...): the mentor's tasks ("task/list"), deleting one
     * delivered, or one no student signed up for ("task/{id}", DELETE), taking students ("recruit", TaskRecruit),
     * confirming the work delivered ("confirm/{id}") and rating the task and its students
     * ("rate/{id}", MentorRateAdd). Only the task's mentor does these.
     */
    private Object mentorSide(Call call) throws Reply.ApiError {
        String uid = call.arg(0);
        String what = call.arg(1);
        Mentors m = mentors(call.state());
        if ("task".equals(what) && "list".equals(call.arg(2))) {
            if (!m.mentors.containsKey(uid)) throw Reply.fail("导师不存在");
            List<JsonObject> all = new ArrayList<>();
            for (MentorTask t : m.tasks.values()) if (t.mentorUid.equals(uid)) all.add(listTaskJson(call, t, null));
            return ProfilePart.page(call, all);
        }
        pathMentor(call, uid);
        MentorTask t = mentorTask(call, "recruit".equals(what) ? text(call.jsonObject(), "task_id") : call.arg(2));
        if (!t.mentorUid.equals(uid)) throw Reply.fail("不是你发布的任务");
        switch (what) {
            case "task":
                synchronized (m) {
                    if (t.status == 1 || t.status == 0 && !t.students.isEmpty()) throw Reply.fail("任务进行中，不能删除");
                    m.tasks.remove(String.valueOf(t.id));
                }
                return "删除成功";
            case "recruit": {
                List<String> uids = new ArrayList<>();
                JsonElement list = call.jsonObject().get("user_id_list");
                if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) uids.add(e.getAsString());
                t.recruit(uids);
                return "挑选成功";
            }
            case "confirm":
                t.deliver();
                return "确认成功";
            case "rate": {
                JsonObject body = call.jsonObject();
                String content = text(body, "content");
                if (content.isEmpty()) throw Reply.fail("请输入点评内容");
                synchronized (t) {
                    if (t.status != 2) throw Reply.fail("任务交付后才能点评");
                    if (t.mentorRate != null) throw Reply.fail("已点评过了");
                    for (String score : new String[]{"corp_score", "exec_score", "resp_score"}) {
                        int v = body.has(score) ? body.get(score).getAsInt() : 0;
                        if (v < 0 || v > 5) throw Reply.fail("评分应在0到5星之间");
                    }
                    Map<String, Integer> scores = new LinkedHashMap<>();
                    JsonElement list = body.get("student_score_list");
                    if (list != null && list.isJsonArray()) {
                        for (JsonElement e : list.getAsJsonArray()) {
                            JsonObject s = e.getAsJsonObject();
                            String student = text(s, "student_id");
                            if (!Integer.valueOf(401).equals(t.students.get(student)) && !Integer.valueOf(501).equals(t.students.get(student))) {
                                throw Reply.fail("只能给完成任务的门徒评分");
                            }
                            int score = s.get("score").getAsInt();
                            if (score < 0 || score > 100) throw Reply.fail("门徒得分应在0到100之间");
                            scores.put(student, score);
                        }
                    }
                    t.mentorRate = obj("content", content, "corp_score", body.get("corp_score").getAsInt(),
                            "exec_score", body.get("exec_score").getAsInt(), "resp_score", body.get("resp_score").getAsInt(),
                            "create_at", System.currentTimeMillis() / 1000);
                    t.scores.putAll(scores);
                }
                return "点评成功";
            }
            default:
                throw Reply.fail("no such endpoint");
        }
    }

    /**
     * The mentor publishes a task (task/info, TaskAdd): a mentor with a filled-in profile; the
     * title, type, pay, places (more may sign up than are taken), city, times in order,
     * description and PK task required.
     */
    private Object publishTask(Call call) throws Reply.ApiError {
        JsonObject body = call.jsonObject();
        State.Account user = pathMentor(call, text(body, "mentor_id"));
        Mentors m = mentors(call.state());
        if (!m.mentors.containsKey(user.uid)) throw Reply.fail("请先补充导师信息");
        String title = text(body, "title");
        int subType = body.has("sub_type") ? body.get("sub_type").getAsInt() : 0;
        int enroll = body.has("enroll_count") ? body.get("enroll_count").getAsInt() : 0;
        int signup = body.has("signup_count") ? body.get("signup_count").getAsInt() : 0;
        int city = body.has("city") ? body.get("city").getAsInt() : -1;
        JsonObject pk = body.has("pk_task") && body.get("pk_task").isJsonObject() ? body.getAsJsonObject("pk_task") : new JsonObject();
        if (title.isEmpty() || title.length() > 25) throw Reply.fail("请输入25字以内的项目名称");
        if (subType < 101 || subType > 105) throw Reply.fail("项目类型不正确");
        if (!body.has("salary") || body.get("salary").getAsInt() < 0) throw Reply.fail("请输入项目酬金");
        if (enroll <= 0 || signup <= enroll) throw Reply.fail("报名人数需大于录取人数");
        if (city < 0 || city > 5) throw Reply.fail("城市不可以为空");
        long start = body.get("task_start_time").getAsLong();
        long end = body.get("task_end_time").getAsLong();
        long cut = body.get("enroll_end_time").getAsLong();
        if (cut > start || start > end) throw Reply.fail("报名截止应在项目开始之前，项目开始应在结束之前");
        if (text(body, "description").isEmpty()) throw Reply.fail("项目描述不可以为空");
        if (text(pk, "content").isEmpty() || !pk.has("type") || pk.get("type").getAsInt() == 0) throw Reply.fail("PK任务不可以为空");
        synchronized (m) {
            MentorTask t = new MentorTask(m.nextId++, user.uid, title, subType, body.get("salary").getAsInt(), enroll, signup,
                    city, pk.get("type").getAsInt(), text(pk, "content"));
            t.start = (int) start;
            t.end = (int) end;
            t.enrollEnd = (int) cut;
            t.desc = text(body, "description");
            t.harvest = text(body, "harvet");
            JsonElement lights = body.get("highlights");
            if (lights != null && lights.isJsonArray()) for (JsonElement e : lights.getAsJsonArray()) t.highlights.add(e.getAsInt());
            m.tasks.put(String.valueOf(t.id), t);
        }
        return "发布成功";
    }

    /**
     * Under task/: publishing ("info"), the open tasks ("list", sort 0 all, 1 the most signed up
     * first, 2 the newest first, 3 the best paid first), the highlights ("highlights"), a task's PK task ("pk/info/{id}"), collecting
     * ("user/{uid}/collect/task/{id}", POST or DELETE), and a task's students (args: id, "student",
     * "list"; a progress to filter by) or comments (id, "student", "rate", "list").
     */
    private Object mentorTaskStudents(Call call) throws Reply.ApiError {
        Mentors m = mentors(call.state());
        switch (String.valueOf(call.arg(0))) {
            case "info":
                return publishTask(call);
            case "list": {
                List<MentorTask> open = new ArrayList<>();
                for (MentorTask t : m.tasks.values()) if (t.status == 0) open.add(t);
                String sort = call.param("sort", "0");
                if ("1".equals(sort)) open.sort((a, b) -> b.students.size() - a.students.size());
                else if ("2".equals(sort)) open.sort((a, b) -> b.id - a.id);
                else if ("3".equals(sort)) open.sort((a, b) -> b.salary - a.salary);
                List<JsonObject> all = new ArrayList<>();
                for (MentorTask t : open) all.add(listTaskJson(call, t, null));
                return ProfilePart.page(call, all);
            }
            case "highlights": {
                JsonArray list = new JsonArray();
                for (int i = 0; i < HIGHLIGHTS.length; i++) list.add(obj("id", i + 1, "name", HIGHLIGHTS[i]));
                return obj("list", list);
            }
            case "pk": {
                MentorTask t = mentorTask(call, call.arg(2));
                return obj("type", t.pkType, "content", t.pk);
            }
            case "user": {
                State.Account user = pathUser(call, call.arg(1));
                MentorTask t = mentorTask(call, call.arg(4));
                synchronized (m) {
                    Set<Integer> mine = m.collects.computeIfAbsent(user.uid, k -> new LinkedHashSet<>());
                    if ("DELETE".equals(call.method())) {
                        if (!mine.remove(t.id)) throw Reply.fail("还没有收藏");
                        return "已取消收藏";
                    }
                    if (!mine.add(t.id)) throw Reply.fail("已经收藏过了");
                }
                return "收藏成功";
            }
            default:
                break;
        }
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

    /** The tasks whose title or mentor's name holds the words (search/task, word). */
    private Object searchTasks(Call call) {
        String word = call.param("word", "").trim();
        List<JsonObject> all = new ArrayList<>();
        for (MentorTask t : mentors(call.state()).tasks.values()) {
            JsonObject mentor = mentorJson(call, t.mentorUid, true);
            if (!word.isEmpty() && (t.title.contains(word) || mentor.get("name").getAsString().contains(word))) {
                all.add(listTaskJson(call, t, null));
            }
        }
        return ProfilePart.page(call, all);
    }

    /** The students ranked (student/rank): those who handed in most PK tasks first, for the mentors' talent pool. */
    private Object studentRank(Call call) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (MentorTask t : mentors(call.state()).tasks.values()) {
            for (Map.Entry<String, Integer> e : t.students.entrySet()) {
                int[] c = counts.computeIfAbsent(e.getKey(), k -> new int[2]);
                if (e.getValue() >= 201 && e.getValue() != 199) c[0]++;
                if (e.getValue() == 301 || e.getValue() == 401 || e.getValue() == 501) c[1]++;
            }
        }
        List<Map.Entry<String, int[]>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue()[0] != a.getValue()[0] ? b.getValue()[0] - a.getValue()[0] : b.getValue()[1] - a.getValue()[1]);
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, int[]> e : ranked) {
            JsonObject s = studentBrief(call, e.getKey());
            s.addProperty("id", ProfilePart.parseInt(e.getKey(), 0));
            s.addProperty("gender", ProfilePart.parseInt(s.get("gender").getAsString(), 0));
            s.addProperty("submit_task_count", e.getValue()[0]);
            s.addProperty("enroll_success_count", e.getValue()[1]);
            all.add(s);
        }
        return ProfilePart.page(call, all);
    }

    /**
     * The student's own (student/{uid}/...): collected tasks ("collect/task/list"), the ratings the
     * student gave ("rate/list") and got from mentors ("mentor/rate/list"), the growth record of
     * tasks taken by month ("growth/list"), and posts (说说: "blog" POST {face_id, content},
     * "blog/list", "blog/{id}" DELETE).
     */
    private Object studentOwn(Call call) throws Reply.ApiError {
        String uid = call.arg(0);
        String what = call.arg(1);
        Mentors m = mentors(call.state());
        List<JsonObject> all = new ArrayList<>();
        if ("blog".equals(what) && "list".equals(call.arg(2)) || "growth".equals(what)) {
            if (call.state().account(uid) == null) throw Reply.fail("用户不存在");
        } else {
            pathUser(call, uid);
        }
        switch (what) {
            case "collect": {
                Set<Integer> mine = m.collects.get(uid);
                for (MentorTask t : m.tasks.values()) if (mine != null && mine.contains(t.id)) all.add(listTaskJson(call, t, uid));
                break;
            }
            case "rate":
                for (MentorTask t : m.tasks.values()) {
                    for (JsonObject c : t.comments) {
                        if (uid.equals(c.get("uid").getAsString())) {
                            all.add(obj("content", c.get("content"), "attitude_score", c.get("attitude_score"),
                                    "ability_score", c.get("ability_score"), "difficulty_score", c.get("difficulty_score"),
                                    "task_id", t.id, "task_title", t.title));
                        }
                    }
                }
                break;
            case "mentor":
                for (MentorTask t : m.tasks.values()) {
                    if (t.mentorRate != null && t.scores.containsKey(uid)) all.add(mentorRateOfStudent(call, t, uid));
                }
                break;
            case "growth": {
                Map<String, JsonArray> months = new LinkedHashMap<>();
                for (MentorTask t : m.tasks.values()) {
                    Integer p = t.students.get(uid);
                    if (p != null && (p == 401 || p == 501)) {
                        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(t.end * 1000L));
                        months.computeIfAbsent(month, k -> new JsonArray()).add(listTaskJson(call, t, uid));
                    }
                }
                for (Map.Entry<String, JsonArray> e : months.entrySet()) all.add(obj("month_time", e.getKey(), "task_list", e.getValue()));
                break;
            }
            case "blog": {
                synchronized (m) {
                    List<JsonObject> posts = m.posts.computeIfAbsent(uid, k -> new ArrayList<>());
                    if ("list".equals(call.arg(2))) {
                        for (int i = posts.size() - 1; i >= 0; i--) {
                            JsonObject o = posts.get(i).deepCopy();
                            o.addProperty("server_time", String.valueOf(System.currentTimeMillis() / 1000));
                            all.add(o);
                        }
                        break;
                    }
                    if ("DELETE".equals(call.method())) {
                        if (!posts.removeIf(p -> p.get("id").getAsString().equals(call.arg(2)))) throw Reply.fail("说说不存在");
                        return "删除成功";
                    }
                    JsonObject body = call.jsonObject();
                    String content = text(body, "content");
                    if (content.isEmpty()) throw Reply.fail("请输入内容");
                    posts.add(obj("id", m.nextId++, "content", content, "face_id", body.has("face_id") ? body.get("face_id").getAsInt() : 0,
                            "create_at", String.valueOf(System.currentTimeMillis() / 1000)));
                }
                return "发布成功";
            }
            case "profile":
                return "info".equals(call.arg(2)) ? resume(call, uid) : editResumeBase(call, uid);
            case "work":
                return resumeEntry(call, m.works, uid, "name", "请填写公司名称");
            case "education":
                return resumeEntry(call, m.educations, uid, "school", "请填写学校名称");
            default:
                throw Reply.fail("no such endpoint");
        }
        return ProfilePart.page(call, all);
    }

    /** The older résumé (student/{uid}/profile/info): its base, or the account's name and phone, and its entries. */
    private Object resume(Call call, String uid) {
        Mentors m = mentors(call.state());
        State.Account a = call.state().account(uid);
        synchronized (m) {
            JsonObject base = m.resumeBase.get(uid);
            if (base == null) {
                JsonObject p = profile(call, a);
                base = obj("name", p.get("name"), "gender", ProfilePart.parseInt(p.get("gender").getAsString(), 1), "address", "",
                        "education", p.get("education"), "phone_num", a.phone, "email", "");
            }
            JsonArray work = new JsonArray();
            for (JsonObject w : m.works.getOrDefault(uid, new LinkedHashMap<>()).values()) work.add(w);
            JsonArray edu = new JsonArray();
            for (JsonObject e : m.educations.getOrDefault(uid, new LinkedHashMap<>()).values()) edu.add(e);
            return obj("base_info", base, "work_list", work, "education_list", edu);
        }
    }

    /** The older résumé's base (student/{uid}/profile/base, UserBaseProfileAdd): a name and phone required. */
    private Object editResumeBase(Call call, String uid) throws Reply.ApiError {
        JsonObject body = call.jsonObject();
        if (text(body, "name").isEmpty() || text(body, "phone_num").isEmpty()) throw Reply.fail("姓名和手机号不能为空");
        Mentors m = mentors(call.state());
        synchronized (m) {
            m.resumeBase.put(uid, body);
        }
        return "保存成功";
    }

    /**
     * A work or education entry of the older résumé: POST without an id adds one, POST with the
     * entry's id changes it, DELETE with it removes it; the name (company or school) required.
     */
    private Object resumeEntry(Call call, Map<String, Map<String, JsonObject>> all, String uid, String nameKey, String missing)
            throws Reply.ApiError {
        String id = call.arg(3);
        Mentors m = mentors(call.state());
        synchronized (m) {
            Map<String, JsonObject> mine = all.computeIfAbsent(uid, k -> new LinkedHashMap<>());
            if (id != null && !id.isEmpty() && !mine.containsKey(id)) throw Reply.fail("经历不存在");
            if ("DELETE".equals(call.method())) {
                mine.remove(id);
                return "删除成功";
            }
            JsonObject body = call.jsonObject();
            if (text(body, nameKey).isEmpty()) throw Reply.fail(missing);
            if (id == null || id.isEmpty()) id = String.valueOf(m.nextId++);
            body.addProperty("id", id);
            mine.put(id, body);
        }
        return "保存成功";
    }

    /** The mentor's rating of a task as a student got it (MentorRateInfo). */
    private JsonObject mentorRateOfStudent(Call call, MentorTask t, String uid) {
        JsonObject r = t.mentorRate;
        return obj("content", r.get("content"), "rate", t.scores.get(uid), "corp_score", r.get("corp_score"),
                "exec_score", r.get("exec_score"), "resp_score", r.get("resp_score"), "student_score", t.scores.get(uid),
                "task", obj("id", String.valueOf(t.id), "title", t.title, "salary", t.salary, "enroll_count", t.enrollCount,
                        "signup_count", t.students.size(), "mentor", mentorJson(call, t.mentorUid, true)));
    }

    /**
     * The mentor's rating pages (mentor/...): the mentor's rated tasks ("{uid}/rate/list") and one's
     * student scores ("rate/task/{id}/info"); the tasks students rated ("{uid}/student/rate/list")
     * and one's comments ("student/rate/task/{id}/info").
     */
    private Object mentorRates(Call call) throws Reply.ApiError {
        Mentors m = mentors(call.state());
        List<JsonObject> all = new ArrayList<>();
        boolean detail = "task".equals(call.arg(1)) || "task".equals(call.arg(2));
        if (detail) {
            MentorTask t = mentorTask(call, "rate".equals(call.arg(0)) ? call.arg(2) : call.arg(3));
            synchronized (t) {
                if ("rate".equals(call.arg(0))) {
                    for (Map.Entry<String, Integer> e : t.scores.entrySet()) {
                        all.add(obj("task_id", String.valueOf(t.id), "task_name", t.title, "student", studentBrief(call, e.getKey()),
                                "score", e.getValue(), "content", t.mentorRate.get("content"),
                                "corp_score", t.mentorRate.get("corp_score"), "exec_score", t.mentorRate.get("exec_score"),
                                "resp_score", t.mentorRate.get("resp_score")));
                    }
                } else {
                    for (JsonObject c : t.comments) {
                        all.add(obj("student", studentBrief(call, c.get("uid").getAsString()), "content", c.get("content"),
                                "attitude_score", c.get("attitude_score"), "ability_score", c.get("ability_score"),
                                "difficulty_score", c.get("difficulty_score"), "create_at", c.get("create_at")));
                    }
                }
            }
            return ProfilePart.page(call, all);
        }
        String uid = call.arg(0);
        boolean fromStudents = "student".equals(call.arg(1));
        for (MentorTask t : m.tasks.values()) {
            if (!t.mentorUid.equals(uid)) continue;
            synchronized (t) {
                if (fromStudents && !t.comments.isEmpty()) {
                    all.add(obj("rate_count", t.comments.size(), "task", obj("id", String.valueOf(t.id), "title", t.title,
                            "salary", t.salary, "enroll_count", t.enrollCount, "signup_count", t.students.size(),
                            "mentor", mentorJson(call, t.mentorUid, true))));
                } else if (!fromStudents && t.mentorRate != null) {
                    all.add(obj("task_id", String.valueOf(t.id), "task_name", t.title, "content", t.mentorRate.get("content"),
                            "corp_score", t.mentorRate.get("corp_score"), "exec_score", t.mentorRate.get("exec_score"),
                            "resp_score", t.mentorRate.get("resp_score")));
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
                    all.add(listTaskJson(call, t, user.uid));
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
     * The user's messages (args: uid, "message", "count" or "list", AycMessageInfo with the task in
     * data). A student's: the mentor's answers on the student's tasks (1043 taken, 1048 not taken,
     * 1044 delivered, to rate; a task the student rated counts no more); a mentor's: tasks whose
     * students handed in their PK tasks, to pick from (1046), tasks under way, to confirm (1047),
     * and tasks students rated (1042). The count is of those the user still has to act on (all but
     * 1042). The stand-in's module runs no activities.
     */
    private Object mentorMessageCount(Call call) throws Reply.ApiError {
        State.Account user = pathUser(call, call.arg(0));
        List<JsonObject> messages = new ArrayList<>();
        int answers = 0;
        for (MentorTask t : mentors(call.state()).tasks.values()) {
            synchronized (t) {
                String data = "{\"task_id\":\"" + t.id + "\"}";
                Integer p = t.students.get(user.uid);
                if (p != null && (p == 301 || p == 302 || p == 401)) {
                    answers++;
                    messages.add(p == 301 ? obj("type", 1043, "title", "你被录取了", "content", "「" + t.title + "」的导师选你做了门徒", "data", data)
                            : p == 302 ? obj("type", 1048, "title", "未被录取", "content", "「" + t.title + "」这次没有选你", "data", data)
                            : obj("type", 1044, "title", "任务已交付", "content", "去评价「" + t.title + "」", "data", data));
                }
                if (!t.mentorUid.equals(user.uid)) continue;
                if (t.status == 0 && t.students.containsValue(201)) {
                    answers++;
                    messages.add(obj("type", 1046, "title", "挑选门徒", "content", "「" + t.title + "」有学生提交了PK任务", "data", data));
                } else if (t.status == 1) {
                    answers++;
                    messages.add(obj("type", 1047, "title", "待确认交付", "content", "确认「" + t.title + "」的门徒已交付", "data", data));
                }
                if (!t.comments.isEmpty()) {
                    messages.add(obj("type", 1042, "title", "收到评价", "content", "「" + t.title + "」收到" + t.comments.size() + "条学生评价", "data", data));
                }
            }
        }
        if ("list".equals(call.arg(2))) return ProfilePart.page(call, messages);
        return obj("message_count", answers, "activity_count", 0);
    }
}
