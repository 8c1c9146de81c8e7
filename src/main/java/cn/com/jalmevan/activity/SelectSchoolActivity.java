/*
 * Lets the user pick a city and then a school, either to set their own school or, when started
 * with isBuy true, to choose the city or school used for buying. On start it requests the city
 * list, merges the opening cities, a "筹备中" placeholder row and optionally the preparing cities
 * into all_city_list, and loads the schools of the first opening city. Picking a city reloads two
 * expandable lists of district groups and their schools. Picking a school either stores the sell
 * city and school and returns to MainActivity with flag 5, or saves the user's own school (after a
 * server call when logged in) and returns with flag 0. Leaving by back is refused until a school
 * ID is stored.
 */
package cn.com.jalmevan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.MyAdapter;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.events.HomeRefresh;
import cn.com.jalmevan.pojo.City;
import cn.com.jalmevan.pojo.School;
import cn.com.jalmevan.views.ExpandableListViewInScrollView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改所在学校和刷新首页的 Activity
 * @see SelectSchoolActivity#show(Activity)
 * @see SelectSchoolActivity#show(Activity, boolean)
 */
@SuppressLint("InflateParams")
public class SelectSchoolActivity extends BasicActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener {

    /**
     * Public and mutable; the shown code never reads it.
     */
    public static String tag = SelectSchoolActivity.class.getSimpleName();

    private LinearLayout activity_school_ll_search;

    /**
     * 筹备中学校的展开收缩图标
     */
    private TextView prepareSchoolIndicator;

    /**
     * 控制显示开通城市中的某一项
     */
    private ListView lv_sc_qy;

    /**
     * 开通城市List适配器
     */
    private MyAdapter myAdapter;

    /**
     * 显示开通城市的学校的List适配器
     */
    private SubListViewAdapter openingSchoolsAdapter;

    /**
     * 显示非开通城市的学校的List适配器
     */
    private SubListViewAdapter prepareSchoolsAdapter;

    /**
     * 显示开通城市的学校ExpandableListView
     */
    private ExpandableListViewInScrollView subOpeningListView;

    /**
     * 显示非开通城市的学校ExpandableListView
     */
    private ExpandableListViewInScrollView subPrepareListView;

    /**
     * 开通城市的列表
     */
    private ArrayList<City> openningCityList = new ArrayList<City>();

    /**
     * 非开通城市的列表
     */
    private ArrayList<City> prepareCityList = new ArrayList<City>();

    /**
     * 将所有的开通城市和非开通城市放到一个List中
     */
    private ArrayList<City> all_city_list = new ArrayList<City>();

    /**
     * 全国文本
     */
    private TextView countryText;

    /**
     * 专区文本
     */
    private TextView zoneText;

    /**
     * 确定文本
     */
    private TextView sureText;

    /**
     * 是否从“购买”过来,默认是从首页过来
     */
    private boolean isBuy = false;

    /**
     * 购买城市名称
     */
    private String buyCityName = "全国";
    /**
     * 购买城市ID
     */
    private String buyCityID = "";

    /**
     * 是否是开通状态。
     * 默认为true
     */
    private boolean is_buycity_open = true;

    /**
     * 开通城市的学校的数据列表
     */
    private ArrayList<School> openingschools = new ArrayList<School>();
    /**
     * 非开通城市的学校的数据列表
     */
    private ArrayList<School> prepareschools = new ArrayList<School>();

    /**
     * 城市列表中是否展开显示筹备中的城市
     */
    private boolean is_all = true;

    /**
     * 开通城市的数量
     */
    private int open_index = 0;

    /**
     * Starts the picker in the default mode, where choosing a school sets the user's own school.
     */
    public static void show(Activity activity) {
        show(activity, false);
    }

    /**
     * Passes the mode as the "isBuy" extra, which onInitParams reads back, and swaps screens with
     * a fade instead of the default transition.
     */
    public static void show(Activity activity, boolean isBuy) {
        Intent intent = new Intent(activity, SelectSchoolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBuy", isBuy);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // getBoolean returns false when the extra is absent, so a launch without show() falls back
        // to the default mode.
        isBuy = bundle.getBoolean("isBuy");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // initCity starts the city request here; its success callback uses myAdapter and sureText,
        // which initView must have set up before the response arrives.
        setContentView(R.layout.activity_select_school2);
        initCity();
        // Paired with the unregister in onDestroy; onEvent(String) below gives EventBus a
        // subscriber method to find.
        EventBus.getDefault().register(this);
        // The on-screen back button goes through the same school check as the hardware back key.
        findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity cannot close until backClick allows it; other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据是否选择了学校进行不同的处理
     */
    private void backClick(){
        // Uses the stored school ID, not anything picked on this screen, so a first-time user
        // without a school cannot leave without choosing one.
        if (TextUtils.isEmpty(PersonSharePreference.getUserSchoolID())) {
            Tips.showTips(this, "请先选择学校");
        }else {
            finish();
        }
    }

    /**
     * Has no body; EventBus 2 register throws when a subscriber has no onEvent method, so this
     * method lets register succeed.
     */
    public void onEvent(String x) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the destroyed activity receives no further events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        activity_school_ll_search = (LinearLayout) findViewById(R.id.activity_school_ll_search);
        lv_sc_qy = (ListView) findViewById(R.id.lv_sc_qy);

        // The adapter starts on prepareCityList, which is still empty here; setAllCityList later
        // hands it the combined all_city_list, whose positions the item click handler relies on.
        myAdapter = new MyAdapter(this, prepareCityList);
        lv_sc_qy.setAdapter(myAdapter);
        lv_sc_qy.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //当进行城市选择后，将全国专区文本设置为黑色
                countryText.setTextColor(0xff000000);
                // The row at open_index is the "筹备中" placeholder, not a city; with 3 opening and 2
                // preparing cities, rows 0–2 are opening cities, row 3 is the placeholder and rows
                // 4–5 are preparing cities when expanded.
                if (position == open_index) {

                    // Each placeholder click flips between showing and hiding the preparing
                    // cities; is_all records the state that setAllCityList was last called with.
                    if (is_all) {
                        setAllCityList(false);
                        myAdapter.notifyDataSetChanged();
                        is_all = false;
                    } else {
                        setAllCityList(true);
                        myAdapter.notifyDataSetChanged();
                        is_all = true;
                    }
                    // 点击分类的时候不显示确定按钮

                    sureText.setVisibility(View.GONE);
                } else {
                    // 如果从首页购买进来。就显示确定按钮。
                    if (isBuy) {
                        // Confirm is only offered in buy mode, after a real city is picked.
                        sureText.setVisibility(View.VISIBLE);
                    } else {
                        sureText.setVisibility(View.GONE);

                    }
                    // all_city_list is the same list the adapter shows, so a row position indexes
                    // the city directly.
                    buyCityID = all_city_list.get(position).getCity_id();
                    buyCityName = all_city_list.get(position).getCity_name();
                    // 更改颜色
                    myAdapter.setSelectedPosition(position);
                    // Redraws the rows so the highlight moves to the clicked city.
                    myAdapter.notifyDataSetInvalidated();
                    // 获取该城市的学校
                    getOpeningCitySchool(all_city_list.get(position).getCity_id());
                    // Remembers whether the picked city is open; the confirm button and school
                    // clicks in buy mode refuse cities that are not open.
                    if (all_city_list.get(position).isOpen()) {
                        is_buycity_open = true;
                    } else {
                        is_buycity_open = false;
                    }
                }
            }
        });

        subOpeningListView = (ExpandableListViewInScrollView) findViewById(R.id.subOpeningListView);
        subPrepareListView = (ExpandableListViewInScrollView) findViewById(R.id.subPrepareListView);
        // Each adapter starts on the current list object, but getOpeningCitySchool replaces both
        // lists and passes the new ones in through setSchoolList.
        openingSchoolsAdapter = new SubListViewAdapter(this, openingschools);
        prepareSchoolsAdapter = new SubListViewAdapter(this, prepareschools);
        subOpeningListView.setAdapter(openingSchoolsAdapter);
        subPrepareListView.setAdapter(prepareSchoolsAdapter);
        //避免显示隐藏符号。
        subOpeningListView.setGroupIndicator(null);
        subPrepareListView.setGroupIndicator(null);

        prepareSchoolIndicator = (TextView) findViewById(R.id.prepareSchoolIndicator);
        //控制非开通城市的显示隐藏功能
        prepareSchoolIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // isShown is false also when an ancestor is hidden. INVISIBLE keeps the list's
                // space in the layout, while GONE would give it up.
                if (subPrepareListView.isShown()) {
                    // 隐藏
                    subPrepareListView.setVisibility(View.INVISIBLE);
                } else {
                    // 显示
                    subPrepareListView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only these listed views are sent to this class's onClick and onChildClick, so the
        // handlers there need not check any other source.
        activity_school_ll_search.setOnClickListener(this);
        subOpeningListView.setOnChildClickListener(this);
        subPrepareListView.setOnChildClickListener(this);
        countryText = (TextView) findViewById(R.id.country_text);
        countryText.setOnClickListener(this);
        zoneText = (TextView) findViewById(R.id.zone_text);
        sureText = (TextView) findViewById(R.id.topRightText);
        sureText.setOnClickListener(this);
        // The confirm button and the nationwide and zone labels only make sense in buy mode, so
        // they are hidden otherwise.
        if (!isBuy) {
            // 隐藏topview
            sureText.setVisibility(View.GONE);
            countryText.setVisibility(View.GONE);
            zoneText.setVisibility(View.GONE);
        } else {
            sureText.setVisibility(View.VISIBLE);
            countryText.setVisibility(View.VISIBLE);
            zoneText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取城市的所有学校
     *
     * @param city_id 城市ID
     */
    protected void getOpeningCitySchool(
            String city_id) {
        // Both lists in the response are district groups: "opening" fills the upper list and
        // "prepare" fills the lower, collapsible one.
        VolleyTask tv = new VolleyTask(Constants.URL_SCHOOL_LIST_WITH_DISTRICT);
        JSONObject jso_data = new JSONObject();
        try {
            // put only throws for a non-finite number or a null key, so a String value never
            // reaches the catch.
            jso_data.put("city_id", city_id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The progress dialog is shown after the request starts, and each callback dismisses it.
        tv.initPOST(jso_data, true, new DataTaskListener() {

            @Override
            public void success(String arg0) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // The field is cleared and then pointed at a new parsed list, so the adapter
                    // must get that new object through setSchoolList, and onChildClick must read
                    // the same field, for both to index the same groups.
                    openingschools.clear();
                    openingschools = mapper.readValue(new JSONObject(arg0).getJSONObject("data")
                            .getString("opening"), new TypeReference<ArrayList<School>>() {
                    });
                    openingSchoolsAdapter.setSchoolList(openingschools);
                    prepareschools.clear();
                    prepareschools = mapper.readValue(new JSONObject(arg0).getJSONObject("data")
                            .getString("prepare"), new TypeReference<ArrayList<School>>() {
                    });
                    prepareSchoolsAdapter.setSchoolList(prepareschools);
                    // Expands every district group so that all schools show without tapping; the
                    // group index here equals the list index because getGroupId returns the
                    // position.
                    if (openingschools != null && openingschools.size() > 0) {
                        for (int i = 0; i < openingschools.size(); i++) {
                            subOpeningListView.expandGroup(i);
                        }
                    }
                    if (prepareschools != null && prepareschools.size() > 0) {
                        for (int i = 0; i < prepareschools.size(); i++) {
                            subPrepareListView.expandGroup(i);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure leaves the lists in whatever state was reached, but the
                    // dialog below is still dismissed.
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void fail(VolleyTaskError arg0) {
                Tips.showTips(SelectSchoolActivity.this, arg0.getMessage());
                dismissProgressDialog();
            }
        });
        showProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_school_ll_search:
                // The search screen gets the same mode, so it can apply the same buy or own-school
                // handling.
                SearchSchoolActivity.show(this, isBuy);

                break;

            case R.id.topRightText:
                // Confirming saves the chosen city with an empty school ID. This is allowed only
                // for an opening city or for the nationwide choice, which sets is_buycity_open to
                // true.
                if (is_buycity_open) {
                    // 保存选择的城市
                    PersonSharePreference.setUserSellCityID(buyCityID);
                    PersonSharePreference.setUserSellCity(buyCityName);
                    // 选择的校区ID，在没有选择学校的情况下，为空。
                    PersonSharePreference.setUserSellSchoolID("");
                    // CLEAR_TOP returns to an existing MainActivity instance and drops the screens
                    // above it; flag 5 marks a buy-mode return, as in onChildClick, while
                    // handlerBuySelect sends 0.
                    Intent intent = new Intent();
                    intent.setClass(SelectSchoolActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("flag", 5);
                    startActivity(intent);
                    finish();
                } else {
                    CommonDialogActivity.showOnly(SelectSchoolActivity.this,
                            "童鞋，您来早啦~这里还未入驻哦！");
                }
                break;
            case R.id.country_text:
                // Nationwide is stored as an empty city ID with the name "全国", and it always
                // counts as open, so confirm accepts it.
                buyCityID = "";
                buyCityName = "全国";
                is_buycity_open = true;
                // Turns the nationwide label red; picking any city row turns it black again.
                countryText.setTextColor(0xffff0000);
                // Moves the adapter's selection away from the city rows, and the redraw then
                // clears the city highlight.
                myAdapter.setSelectedPosition(100000);
                myAdapter.notifyDataSetInvalidated();
                break;

            default:
                break;
        }
    }

    /**
     * 初始化城市
     */
    private void initCity() {

        // Sends an empty JSON body; the response's data object carries the "opening" and "prepare"
        // city arrays.
        VolleyTask tv = new VolleyTask(Constants.URL_SCHOOL_CITY_LIST);
        JSONObject jso_data = new JSONObject();
        tv.initPOST(jso_data, true, new DataTaskListener() {
            @Override
            public void success(String arg0) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Confirm appears once cities have loaded, but only in buy mode.
                    if (isBuy) {
                        sureText.setVisibility(View.VISIBLE);
                    }
                    openningCityList.clear();
                    openningCityList = mapper.readValue(new JSONObject(arg0).getJSONObject("data")
                            .getString("opening"), new TypeReference<ArrayList<City>>() {
                    });
                    // The open flag is set here rather than taken from the response, so isOpen()
                    // depends only on which array a city came from.
                    for (City openingCity : openningCityList) {
                        openingCity.setOpen(true);
                    }
                    prepareCityList = mapper.readValue(new JSONObject(arg0).getJSONObject("data")
                            .getString("prepare"), new TypeReference<ArrayList<City>>() {
                    });
                    for (City prepareCity : prepareCityList) {
                        prepareCity.setOpen(false);
                    }
                    // Starts with preparing cities expanded, which matches the initial is_all
                    // value of true.
                    setAllCityList(true);
                    // Highlights row 0, the first opening city, whose schools are then requested;
                    // if there are no opening cities, get(0) throws, the catch swallows it and no
                    // schools load.
                    myAdapter.setSelectedPosition(0);
                    /**
                     * 获取开通城市的学校
                     */
                    getOpeningCitySchool(openningCityList.get(0).getCity_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void fail(VolleyTaskError arg0) {
                Tips.showTips(SelectSchoolActivity.this, arg0.getMessage());
                dismissProgressDialog();
            }
        });
        showProgressDialog();
    }

    /**
     * 将开通的城市列表和非开通的城市列表组合成一个List
     *
     * @param is_all 是否加入非开通的城市
     */
    private void setAllCityList(boolean is_all) {
        // The list object is cleared in place when it exists, so the adapter and the item click
        // handler keep pointing at the same instance.
        if (all_city_list == null) {
            all_city_list = new ArrayList<City>();
        } else {
            all_city_list.clear();
        }
        all_city_list.addAll(openningCityList);
        // The opening-city count is also the index of the placeholder row added next; for example,
        // 4 opening cities put it at index 4.
        open_index = openningCityList.size();
        City qh_city = new City();
        // The id "-1" marks the placeholder; the item click handler catches its position before
        // reading its city data.
        qh_city.setCity_id("-1");
        qh_city.setCity_name("筹备中");
        qh_city.setShort_name("筹备中");
        all_city_list.add(qh_city);
        if (is_all){
            all_city_list.addAll(prepareCityList);
        }
        // Tells the adapter which row is the placeholder, then hands it the rebuilt list.
        myAdapter.setQhitem(open_index);
        myAdapter.setCityList(all_city_list);

    }

    /**
     * 指明Child的点击事件。
     * @see android.widget.ExpandableListView.OnChildClickListener#onChildClick(ExpandableListView, View, int, int, long)
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Only the two school lists are registered for child clicks, so sl is set by one of the
        // two checks below.
        School sl = null;
        if (parent == subOpeningListView) {
            sl = openingschools.get(groupPosition).getChild_list()
                    .get(childPosition);
        }
        if (parent == subPrepareListView) {
            sl = prepareschools.get(groupPosition).getChild_list()
                    .get(childPosition);
        }
        // In buy mode a city that is not open shows a notice, and false leaves the click
        // unhandled.
        if (!is_buycity_open && isBuy) {
            CommonDialogActivity.showOnly(
                    SelectSchoolActivity.this,
                    "童鞋，您来早啦~这里还未入驻哦！");
            return false;
        }
        if (isBuy) {
            // The school name is stored as the sell city name, next to the current city ID and the
            // school's own ID.
            PersonSharePreference.setUserSellCity(sl.getSchool_name()
                    .trim());
            // 选择的城市ID
            PersonSharePreference.setUserSellCityID(buyCityID);
            // 选择的学校ID
            PersonSharePreference.setUserSellSchoolID(sl.getSchool_id());
            Intent intent = new Intent();
            intent.setClass(SelectSchoolActivity.this,
                    MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("flag", 5);
            startActivity(intent);
            finish();
            // Posted after finish so that screens registered for HomeRefresh reload with the new
            // choice.
            HomeRefresh hr = new HomeRefresh();
            hr.setRefresh(true);
            EventBus.getDefault().post(hr);
            return true;
        }
        // A logged-out user's choice is only saved locally; a logged-in user's choice is first
        // sent to the server by changeSchool.
        if (!PersonSharePreference.isLogin()) {
            handlerBuySelect(sl);
        } else {
            changeSchool(sl);

        }
        return true;
    }

    /**
     * 保存选中的学校并回到首页
     *
     * @param sl 选中的学校
     */
    private void handlerBuySelect(final School sl) {
        // 当前选中的学校
        if (!sl.getSchool_id().equals(PersonSharePreference.getUserSchoolID())) {
            // 清空下单楼栋id 与楼栋名称
            PersonSharePreference.setChoiceBuildSelectId(0);
            // Only when the school actually changes are the saved building choice and the cached
            // data cleared, since they belong to the old school.
            PersonSharePreference.setChoiceBuildSelectName("");
            TboxDataCenter.getInstance().clearAllTboxData(dbutils);
        }

        // 保存学校信息
        PersonSharePreference.setUserSchoolID(sl.getSchool_id());
        // The school name is trimmed before saving; the school ID is stored as it is.
        PersonSharePreference.setUserSchoolName(sl.getSchool_name().trim());
        PersonSharePreference.setSchoolIsMoonOpen(sl.getMoon_open());
        // Project data is cleared on every save, even when the same school is chosen again.
        ProjectDataManage.getInstance().clearData(dbutils,true);

        Intent intent = new Intent();
        intent.setClass(SelectSchoolActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Flag 0 marks a return after choosing the user's own school, unlike flag 5 in buy mode.
        intent.putExtra("flag", 0);

        startActivity(intent);
        finish();
        HomeRefresh hr = new HomeRefresh();
        hr.setRefresh(true);
        EventBus.getDefault().post(hr);
    }

    private void changeSchool(final School sl) {
        JSONObject obj = new JSONObject();
        try {
            // A JSON error while building the body is ignored, so the request is still sent with
            // whatever fields were added.
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("school_id", sl.getSchool_id());
        } catch (Exception e) {

        }
        showProgressDialog();
        VolleyTask task = new VolleyTask(Constants.URL_CHANGE_SCHOOL);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String arg0) {
                dismissProgressDialog();

                try {
                    JSONObject obj = new JSONObject(arg0);
                    // Only flag 1 counts as success and saves the school locally; any other value
                    // shows the server's message, and the stored school stays unchanged.
                    if (obj.getInt("flag") == 1) {
                        handlerBuySelect(sl);
                    } else {
                        Tips.showTips(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError arg0) {
                dismissProgressDialog();

                // A network failure shows a fixed message and leaves the stored school unchanged.
                Tips.showTips("选择学校失败");
            }
        });
    }

    /********************* 内部类 *************************/

    /**
     * 学校适配器
     */
    class SubListViewAdapter extends BaseExpandableListAdapter {

        /**
         * 学校数据列表
         */
        private ArrayList<School> schoolList;

        /**
         * Replaces the list object rather than copying into it, then redraws, so the activity's
         * field and this adapter must be given the same list.
         */
        public void setSchoolList(ArrayList<School> schools) {
            this.schoolList = schools;
            this.notifyDataSetChanged();
        }

        /**
         * 视图转换器
         */
        private LayoutInflater inflater;

        /**
         * Keeps the given list by reference; the inflater comes from the activity context.
         */
        public SubListViewAdapter(Context context,
                                  ArrayList<School> openningschools2) {
            schoolList = openningschools2;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Each group entry is a district holding its schools in child_list, so a child is indexed
         * by group, then by position.
         */
        public Object getChild(int groupPosition, int childPosition) {
            return schoolList.get(groupPosition).getChild_list()
                    .get(childPosition);
        }

        /**
         * Child IDs are their positions; since hasStableIds returns false, these IDs are not
         * relied on across data changes.
         */
        public long getChildId(int arg0, int arg1) {

            return arg1;
        }

        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            // Reuses a recycled row and its holder when the list passes one in, and inflates only
            // the first time.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.activity_select_school_list_item_child, null);
                holder = new ChildViewHolder();
                holder.childTextView = (TextView) convertView
                        .findViewById(R.id.child);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // The child row shows only the school's name.
            holder.childTextView.setText(schoolList.get(groupPosition)
                    .getChild_list().get(childPosition).getSchool_name());
            return convertView;

        }

        public class ChildViewHolder {
            public TextView childTextView;
        }

        /**
         * A null group entry counts as having no schools; a null child_list would still throw
         * here.
         */
        public int getChildrenCount(int groupPosition) {
            if (schoolList.get(groupPosition) == null) {
                return 0;
            }
            return schoolList.get(groupPosition).getChild_list().size();
        }

        public Object getGroup(int groupPosition) {
            return schoolList.get(groupPosition);
        }

        // 获取组的数量
        public int getGroupCount() {
            // A null list counts as no groups, so the views show nothing instead of failing.
            return schoolList == null ? 0 : schoolList.size();
        }

        // 获取组id
        public long getGroupId(int arg0) {

            // Group IDs are also positions; getOpeningCitySchool expands groups by the same
            // indexes.
            return arg0;
        }

        // 获取组视图
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // Same holder reuse as getChildView, with the group layout.
            if (convertView == null) {
                convertView = inflater
                        .inflate(
                                R.layout.activity_select_school_list_item_group,
                                null);
                holder = new GroupViewHolder();
                holder.groupTextView = (TextView) convertView
                        .findViewById(R.id.group);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // The group header shows the district name of the entry.
            holder.groupTextView.setText(schoolList.get(groupPosition)
                    .getDistrict_name());
            return convertView;

        }

        public class GroupViewHolder {
            public TextView groupTextView;
        }

        @Override
        public boolean hasStableIds() {
            // IDs are positions, so they are not stable when setSchoolList swaps the data.
            return false;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            // Children must be selectable for ExpandableListView to send clicks to onChildClick.
            return true;
        }

    }

}
