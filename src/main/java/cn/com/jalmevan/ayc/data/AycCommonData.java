package cn.com.jalmevan.ayc.data;

import cn.com.jalmevan.ayc.model.TaskState;
import cn.com.jalmevan.ayc.model.user.StudentAdd;
import cn.com.jalmevan.ayc.model.user.StudentInfo;
import cn.com.jalmevan.ayc.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of fixed picker options and the current StudentInfo, reached through
 * getInstance().
 */
public class AycCommonData implements TaskState {

    private static AycCommonData instance;

    private List<AycValue> aycCities = new ArrayList<>();
    private List<AycValue> aycSalaries = new ArrayList<>();
    private List<AycValue> aycSubTypes = new ArrayList<>();

    private StudentInfo studentInfo;

    private AycCommonData() {

    }

    /**
     * Double-checked lazy creation; instance is not volatile, so the check outside the lock relies
     * on the JVM's visibility guarantees alone.
     */
    public static AycCommonData getInstance() {
        if (instance == null) {
            synchronized (AycCommonData.class) {
                if (instance == null) {
                    instance = new AycCommonData();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the shared city list on first call and returns the same mutable list afterwards, so
     * callers that edit it change it for everyone.
     */
    public List<AycValue> getAycCities() {
        if (aycCities.size() == 0) {
            aycCities.add(new AycValue(0, "全国"));
            aycCities.add(new AycValue(1, "上海"));
            aycCities.add(new AycValue(2, "北京"));
            aycCities.add(new AycValue(3, "南京"));
            aycCities.add(new AycValue(4, "武汉"));
            aycCities.add(new AycValue(5, "杭州"));
        }
        return aycCities;
    }

    /**
     * Labels must match getAycCities(); any id outside 1..5, including 0 and negatives, maps to
     * the nationwide label.
     */
    public static String getCitybyId(int id) {
        switch (id) {
            case 1:
                return "上海";
            case 2:
                return "北京";
            case 3:
                return "南京";
            case 4:
                return "武汉";
            case 5:
                return "杭州";
            default:
                return "全国";
        }
    }

    /**
     * Salary ids start at 101 and 0 means no limit; the list is built once and shared like the
     * city list.
     */
    public List<AycValue> getAycSalaries() {
        if (aycSalaries.size() == 0) {
            aycSalaries.add(new AycValue(0, "不限"));
            aycSalaries.add(new AycValue(101, "0~500"));
            aycSalaries.add(new AycValue(102, "501~1000"));
            aycSalaries.add(new AycValue(103, "1001~3000"));
            aycSalaries.add(new AycValue(104, "3001~5000"));
            aycSalaries.add(new AycValue(105, "超过5000"));
        }
        return aycSalaries;
    }

    /**
     * Ids here must stay in step with getAycSubTypeName(), which decodes the same codes.
     */
    public List<AycValue> getAycSubTypes() {
        if (aycSubTypes.size() == 0) {
            aycSubTypes.add(new AycValue(0, "不限"));
            aycSubTypes.add(new AycValue(101, "用户运营"));
            aycSubTypes.add(new AycValue(102, "新媒体运营"));
            aycSubTypes.add(new AycValue(103, "活动运营"));
            aycSubTypes.add(new AycValue(104, "品牌运营"));
            aycSubTypes.add(new AycValue(105, "产品运营"));
        }
        return aycSubTypes;
    }

    /**
     * Returns an empty list for null or empty input; otherwise one label per id in input order,
     * with duplicates kept.
     */
    public static List<String> getHighlightInfoById(List<Integer> ids) {
        List<String> list = new ArrayList<>();
        if (ids == null || ids.size() == 0) {
            return list;
        }
        for (Integer i :
                ids) {
            // A null element in ids throws on unboxing to int.
            list.add(getHighlightInfoById(i));
        }
        return list;
    }

    /**
     * Ids 1..27 have their own labels; every other id, including 0, falls back to the last label.
     */
    private static String getHighlightInfoById(int id) {
        switch (id) {
            case 1:
                return "项目新颖";
            case 2:
                return "学生积极";
            case 3:
                return "大牌导师";
            case 4:
                return "思维创新";
            case 5:
                return "高端场地";
            case 6:
                return "人才培养";
            case 7:
                return "高效互动";
            case 8:
                return "社群组织";
            case 9:
                return "公益项目";
            case 10:
                return "非营利";
            case 11:
                return "创造价值";
            case 12:
                return "未来领袖";
            case 13:
                return "挑战自己";
            case 14:
                return "完成梦想";
            case 15:
                return "改变教育";
            case 16:
                return "团队建设";
            case 17:
                return "企业项目";
            case 18:
                return "互联网思维";
            case 19:
                return "创新思维";
            case 20:
                return "社区运营";
            case 21:
                return "搭建桥梁";
            case 22:
                return "对接企业";
            case 23:
                return "对接人才";
            case 24:
                return "对接资源";
            case 25:
                return "提升价值";
            case 26:
                return "自我定位";
            case 27:
                return "不断试错";
            default:
                return "策划执行";
        }
    }

    public static List<AycValue> getSexValue() {
        List<AycValue> aycValueList = new ArrayList<>();
        aycValueList.add(new AycValue(0, "女生"));
        aycValueList.add(new AycValue(1, "男生"));
        return aycValueList;
    }

    public static List<AycValue> getEducationValue() {
        List<AycValue> aycValueList = new ArrayList<>();
        aycValueList.add(new AycValue(0, "大专"));
        aycValueList.add(new AycValue(1, "本科"));
        aycValueList.add(new AycValue(2, "硕士"));
        aycValueList.add(new AycValue(3, "博士"));
        return aycValueList;
    }

    /**
     * Every entry carries the education code that was passed in, not its own grade index, so a
     * pick yields the level only. Unknown codes give an empty list.
     */
    public static List<AycValue> getGradeValue(int value) {
        List<AycValue> aycValueList = new ArrayList<>();
        switch (value) {
            case 0:
                aycValueList.add(new AycValue(0, "大一"));
                aycValueList.add(new AycValue(0, "大二"));
                aycValueList.add(new AycValue(0, "大三"));
                break;
            case 1:
                aycValueList.add(new AycValue(1, "大一"));
                aycValueList.add(new AycValue(1, "大二"));
                aycValueList.add(new AycValue(1, "大三"));
                aycValueList.add(new AycValue(1, "大四"));
                aycValueList.add(new AycValue(1, "大五"));
                break;
            case 2:
                aycValueList.add(new AycValue(2, "研一"));
                aycValueList.add(new AycValue(2, "研二"));
                aycValueList.add(new AycValue(2, "研三"));
                aycValueList.add(new AycValue(2, "研四"));
                break;
            case 3:
                aycValueList.add(new AycValue(3, "博一"));
                aycValueList.add(new AycValue(3, "博二"));
                aycValueList.add(new AycValue(3, "博三"));
                aycValueList.add(new AycValue(3, "博四"));
                aycValueList.add(new AycValue(3, "博五"));
                break;
            default:
                break;
        }
        return aycValueList;
    }

    /**
     * Default time value built by DateUtil from year 2015 and 8.
     */
    public static int getDefaultTime() {
        return DateUtil.convertTime(2015, 8);
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    /**
     * Only a StudentInfo is stored; any other StudentAdd, or null, leaves the current value
     * unchanged.
     */
    public void setStudentInfo(StudentAdd studentInfo) {
        if (studentInfo instanceof StudentInfo) {
            this.studentInfo = (StudentInfo) studentInfo;
        }
    }

    /**
     * Only the student is reset; the cached option lists stay filled.
     */
    public void clear() {
        this.studentInfo = null;
    }

    /**
     * 0, 106 and unknown codes all return the no-limit label.
     */
    public static String getAycSubTypeName(int industryType) {
        switch (industryType) {
            case 0:
                break;
            case 101:
                return "用户运营";
            case 102:
                return "新媒体运营";
            case 103:
                return "活动运营";
            case 104:
                return "品牌运营";
            case 105:
                return "产品运营";
            case 106:
                break;
            default:
                break;
        }
        return "不限";
    }
}
