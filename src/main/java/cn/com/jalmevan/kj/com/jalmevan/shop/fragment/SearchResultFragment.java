/*
 * Shows a paged, pull-to-refresh list of search results, and what it lists depends on the
 * signed-in identity. A company account gets resumes from the Resume/GetUserResumeList call, and
 * any other account gets positions from Position/GetPositionContent. initView picks the adapter
 * and click handler for that identity and then calls initDataRightLv, which both pull gestures
 * also call. That method posts the keyword, type_id, city and current page, parses the JSON reply
 * with Jackson, replaces the list on page 1 or appends later pages, and advances page. Until
 * setCount has run once, companyCount or userCount turns the reply's per-type counts into three
 * numbers, and setCount reports them with their sum to the host activity through
 * OnFragmentInteractionListener.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.activity.StudentInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.PositionRecruitActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.SearchResult2Adapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.SearchResultAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeList;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultFragment extends Fragment {

    private ListView lv_home_right;
    private PullToRefreshListView partListView;
    private OnFragmentInteractionListener mListener;
    /**
     * City id read from PersonSharePreference in onCreateView and sent as region_id on every
     * request.
     */
    private String cityid;
    /**
     * Sum of the three per-type counts, computed in setCount.
     */
    private int numUserResumeListAll;
    /**
     * The three counts are kept as text from the reply and must hold integer text, because
     * setCount parses them with Integer.parseInt.
     */
    private String numFull;
    private String numJianzhi;
    private String numPart;
    /**
     * Static, so each call to newInstance overwrites it for every instance of this fragment, and
     * the most recent call wins.
     */
    private static String keyword;
    private String category_id = "";
    /**
     * An empty string means every returned row is kept; any other value filters rows by type, and
     * in the company branch it must parse as an int.
     */
    private String type_id;
    /**
     * One-based page number sent as "p": a pull-down resets it to 1, and each successful reply
     * increments it.
     */
    private int page = 1;
    private final int psize = 10;
    /**
     * Stays -1 until the first reply arrives, and that value turns off the last-page check in
     * initDataRightLv.
     */
    public int totalpage = -1;
    private SearchResultAdapter adapter;
    /**
     * Position rows shown to non-company accounts; page 1 replaces them and later pages append to
     * them.
     */
    private ArrayList<KJPositionContent.Data.Info> allListBean = new ArrayList<>();

    private KJUserResumeList.Data resumeList;
    private SearchResult2Adapter adapter2;
    /**
     * Resume rows shown to company accounts, with the same replace-or-append rule.
     */
    private ArrayList<KJUserResumeList.Data.Info> allListBean2 = new ArrayList<>();
    private KJPositionContent.Data userResumeList;
    /**
     * Both flags start true and are cleared together in setCount, so the counts are reported to
     * the listener only once per instance.
     */
    private boolean flagUser = true;
    private boolean flagCompany = true;

    public SearchResultFragment() {
    }

    /**
     * The keyword goes into the static field rather than the Bundle, so only type_id is restored
     * from the arguments.
     */
    public static SearchResultFragment newInstance(String type_id,
                                                   String keyWord, RadioButton tv_all) {
        keyword = keyWord;
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("type_id", type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type_id stays null.
        if (getArguments() != null) {
            type_id = getArguments().getString("type_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__kj_company, container, false);
        PersonSharePreference sp = new PersonSharePreference();
        cityid = sp.getCityIDOpen();
        initView(view);
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        partListView = (PullToRefreshListView) view.findViewById(R.id.part_listView);
        lv_home_right = partListView.getRefreshableView();
        // The identity is read once here, and initDataRightLv checks the same condition, so the
        // adapter and the request type always match.
        if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
            adapter2 = new SearchResult2Adapter(getActivity(), allListBean2);
            lv_home_right.setAdapter(adapter2);
            lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row is shifted by one to get the data index, so row 0 of the
                    // refreshable list is not treated as a result.
                    int resume_id = allListBean2.get(position - 1).getResume_id();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),
                            StudentInfoActivity.class);
                    intent.putExtra("isShowResume", true);
                    intent.putExtra("resume_id", resume_id);
                    startActivity(intent);
                }
            });
        } else {
            adapter = new SearchResultAdapter(getActivity(), allListBean);
            lv_home_right.setAdapter(adapter);
            lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String position_id = allListBean.get(position - 1).getPosition_id();
                    // Opens the position screen with the position id and its company id taken from
                    // the same row.
                    PositionRecruitActivity.show(getActivity(),
                            position_id, false, allListBean.get(position - 1).getCompany_id(),
                            true);
                }
            });
        }

        partListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
                // 下拉刷新
                page = 1;
                initDataRightLv(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
                // 上拉刷新
                initDataRightLv(1);
            }
        });
        // The first load runs as soon as the views are ready.
        initDataRightLv(-1);
    }

    private void initDataRightLv(int is_pull) {
        // If the fragment is no longer attached, no request is made.
        if (getActivity() != null) {

            // For example, with totalpage 3, the third successful reply leaves page at 4, so the
            // next pull-up lands here, switches the list to pull-down only and ends the refresh
            // indicator after one second; a later successful reply sets the mode back to BOTH.
            if (page > totalpage && totalpage != -1) {// 已加载到最后一页
                partListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                Toast.makeText(getActivity(), "已经最后一页", Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        partListView.onRefreshComplete();
                    }
                }, 1000);

            } else {
                if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {

                    // The request body for the resume search; when cityid equals the fixed id
                    // shown, region_id is sent empty.
                    HashMap<String, Object> map = new HashMap<String, Object>() {
                        {
                            // 默认城市 代表全选
                            put("region_id", cityid.equals("3743") ? "" : cityid);
                            put("type_id", type_id);
                            put("p", page);
                            put("psize", psize);
                            put("expected_position", keyword);
                            put("app", "Resume");
                            put("class", "GetUserResumeList");
                        }
                    };
                    KJVolleyTask tv = new KJVolleyTask();
                    tv.initPOST(getActivity(), map, false, new DataTaskListener() {

                        @Override
                        public void success(String data) {
                            try {
                                ObjectMapper mapper = new ObjectMapper();
                                // If the parse throws, the catch below only prints the error, yet
                                // the finally block and the page increment still run.
                                resumeList = mapper.readValue(data,
                                        KJUserResumeList.Data.class);
                                // This runs before totalpage is read, and it reads entries 0 to 2
                                // of resume_count, so a reply with fewer than three entries, or a
                                // count that is not a number, throws into the catch and leaves
                                // totalpage unchanged.
                                companyCount();
                                totalpage = resumeList.getTotalpage();
                                // Turns pull-up back on after the last-page branch has limited the
                                // list to pull-down.
                                partListView.setMode(PullToRefreshBase.Mode.BOTH);

                                if (resumeList != null && resumeList.getInfo() != null) {
                                    // 第一页
                                    if (page == 1) {
                                        allListBean2.clear();
                                    }

                                    // Filtering happens on the client, so a page can add fewer
                                    // than psize rows: with type_id "7" and row types 6, 7, 7, two
                                    // rows are kept.
                                    if (type_id.equals("")) {
                                        allListBean2.addAll(resumeList.getInfo());
                                    } else {
                                        for (int i = 0; i < resumeList.getInfo().size(); i++) {
                                            KJUserResumeList.Data.Info info = resumeList.getInfo().get(i);
                                            int position_id = info.getType_id();
                                            if (position_id == Integer.parseInt(type_id)) {
                                                allListBean2.add(info);
                                            }
                                        }
                                    }

                                    adapter2.setData(allListBean2);
                                    adapter2.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            } finally {
                                // The finally block ends the refresh indicator on every path
                                // through the try, including a parse failure.
                                partListView.onRefreshComplete();
                            }
                            if (page == 1) {
                                // Only a first-page load scrolls back to the top, so appended
                                // pages keep the scroll position.
                                lv_home_right.setSelection(0);
                            }
                            page++;
                        }

                        @Override
                        public void fail(VolleyTaskError error) {
                            // Because page is not incremented here, the next pull retries the same
                            // page.
                            partListView.onRefreshComplete();
                            Tips.showTips(getActivity(), error.getMessage());
                        }
                    });
                } else {
                    // The same request as the company branch, except that the keyword goes in
                    // position_name and the call targets Position/GetPositionContent.
                    HashMap<String, Object> map = new HashMap<String, Object>() {
                        {
                            // 默认城市 代表全选
                            put("region_id", cityid.equals("3743") ? "" : cityid);
                            put("type_id", type_id);
                            put("p", page);
                            put("psize", psize);
                            put("position_name", keyword);
                            put("app", "Position");
                            put("class", "GetPositionContent");
                        }
                    };
                    Log.e("TAG", "type_id:" + type_id + ", page:" + page
                            + ", psize:" + psize + ", keyword:" + keyword);
                    KJVolleyTask tv = new KJVolleyTask();
                    tv.initPOSTips(getActivity(), map, false,
                            new DataTaskListener() {

                                @Override
                                public void success(String data) {
                                    try {
                                        ObjectMapper mapper = new ObjectMapper();
                                        userResumeList = mapper.readValue(data, KJPositionContent.Data.class);
                                        userCount();
                                        totalpage = userResumeList.getTotalpage();
                                        Log.e("TAG", ":totalpage:" + totalpage);
                                        partListView
                                                .setMode(PullToRefreshBase.Mode.BOTH);

                                        if (userResumeList != null && userResumeList.getInfo() != null) {
                                            // 第一页
                                            if (page == 1) {
                                                allListBean.clear();
                                            }

                                            // Unlike the company branch, this filter compares the
                                            // type ids as strings, so the values must match
                                            // exactly as text.
                                            if (type_id.equals("")) {
                                                allListBean.addAll(userResumeList.getInfo());
                                            } else {
                                                for (int i = 0; i < userResumeList.getInfo().size(); i++) {
                                                    KJPositionContent.Data.Info info = userResumeList.getInfo().get(i);
                                                    Log.e("TAG", i + ", position_name:" + info.getPosition_name());
                                                    Log.e("TAG", i + ", type_id:" + info.getType_id());
                                                    String position_id = info.getType_id();
                                                    if (position_id.equals(type_id)) {
                                                        allListBean.add(info);
                                                    }
                                                }
                                            }

                                            adapter.setData(allListBean);
                                            adapter.notifyDataSetChanged();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        partListView.onRefreshComplete();
                                    }
                                    if (page == 1) {
                                        lv_home_right.setSelection(0);
                                    }

                                    page++;
                                }

                                @Override
                                public void fail(VolleyTaskError error) {
                                    partListView.onRefreshComplete();
                                    Tips.showTips(getActivity(), error.getMessage());
                                }
                            });
                }
            }
        }
    }

    /**
     * 公司各类型数量
     */
    private void companyCount() {
        // The branches below rely on entries with a non-null type_id coming first: a null at index
        // 0 means there are no counts, a null at index 1 means one count, and a null at index 2
        // means two.
        if (flagCompany) {
            KJUserResumeList.Data.Resume_count info0 = resumeList.getResume_count().get(0);
            KJUserResumeList.Data.Resume_count info1 = resumeList.getResume_count().get(1);
            KJUserResumeList.Data.Resume_count info2 = resumeList.getResume_count().get(2);
            // With no counts at all, zeros are still reported, so the listener always receives
            // numbers.
            if (info0.getType_id() == null) {
                numJianzhi = "0";
                numPart = "0";
                numFull = "0";
                setCount();
            } else if (info1.getType_id() == null) {
                // With one entry, its type id decides which count receives its num: "6" goes to
                // numJianzhi, "7" goes to numPart, and any other value goes to numFull.
                if (info0.getType_id().equals("6")) {
                    numJianzhi = info0.getNum();// 兼职
                    numPart = "0";// 实习
                    numFull = "0";// 全职
                } else if (info0.getType_id().equals("7")) {
                    numJianzhi = "0";// 兼职
                    numPart = info0.getNum();// 实习
                    numFull = "0";// 全职
                } else {
                    numJianzhi = "0";// 兼职
                    numPart = "0";// 实习
                    numFull = info0.getNum();// 全职
                }
                setCount();
            } else if (info2.getType_id() == null) {
                // With two entries, for example info0 type "7" num "5" and info1 type "6" num "2",
                // the result is numPart 5, numJianzhi 2 and numFull 0.
                if (info0.getType_id().equals("6")) {
                    numJianzhi = info0.getNum();// 兼职
                    if (info1.getType_id().equals("7")) {
                        numPart = info1.getNum();// 实习
                        numFull = "0";// 全职
                    } else {
                        numPart = "0";// 实习
                        numFull = info1.getNum();// 全职
                    }
                } else if (info0.getType_id().equals("7")) {
                    numPart = info0.getNum();// 实习
                    if (info1.getType_id().equals("6")) {
                        numJianzhi = info1.getNum();// 兼职
                        numFull = "0";// 全职
                    } else {
                        numJianzhi = "0";// 兼职
                        numFull = info1.getNum();// 全职
                    }
                } else {
                    numFull = info0.getNum();// 全职
                    if (info1.getType_id().equals("6")) {
                        numJianzhi = info1.getNum();// 兼职
                        numPart = "0";// 实习
                    } else {
                        numJianzhi = "0";// 兼职
                        numPart = info1.getNum();// 实习
                    }
                }
                setCount();
            } else {
                // With three entries, the counts are assigned by position 0, 1 and 2 without
                // checking their type ids.
                numJianzhi = info0.getNum();// 兼职
                numPart = info1.getNum();// 实习
                numFull = info2.getNum();// 全职
                setCount();
            }
        }
    }

    /**
     * 用户各类型数量
     */
    private void userCount() {
        // Unlike companyCount, this guards against a null parsed reply before reading the counts.
        if (userResumeList == null) {
            return;
        }
        if (flagUser) {
            // Uses the same index and type-id rules as companyCount, but reads position_count from
            // the position reply.
            KJPositionContent.Data.Position_count info0 = userResumeList.getPosition_count().get(0);
            KJPositionContent.Data.Position_count info1 = userResumeList.getPosition_count().get(1);
            KJPositionContent.Data.Position_count info2 = userResumeList.getPosition_count().get(2);
            if (info0.getType_id() == null) {
                numJianzhi = "0";
                numPart = "0";
                numFull = "0";
                setCount();
            } else if (info1.getType_id() == null) {
                if (info0.getType_id().equals("6")) {
                    numJianzhi = info0.getNum();// 兼职
                    numPart = "0";// 实习
                    numFull = "0";// 全职
                } else if (info0.getType_id().equals("7")) {
                    numJianzhi = "0";// 兼职
                    numPart = info0.getNum();// 实习
                    numFull = "0";// 全职
                } else {
                    numJianzhi = "0";// 兼职
                    numPart = "0";// 实习
                    numFull = info0.getNum();// 全职
                }
                setCount();
            } else if (info2.getType_id() == null) {
                if (info0.getType_id().equals("6")) {
                    numJianzhi = info0.getNum();// 兼职
                    if (info1.getType_id().equals("7")) {
                        numPart = info1.getNum();// 实习
                        numFull = "0";// 全职
                    } else {
                        numPart = "0";// 实习
                        numFull = info1.getNum();// 全职
                    }
                } else if (info0.getType_id().equals("7")) {
                    numPart = info0.getNum();// 实习
                    if (info1.getType_id().equals("6")) {
                        numJianzhi = info1.getNum();// 兼职
                        numFull = "0";// 全职
                    } else {
                        numJianzhi = "0";// 兼职
                        numFull = info1.getNum();// 全职
                    }
                } else {
                    numFull = info0.getNum();// 全职
                    if (info1.getType_id().equals("6")) {
                        numJianzhi = info1.getNum();// 兼职
                        numPart = "0";// 实习
                    } else {
                        numJianzhi = "0";// 兼职
                        numPart = info1.getNum();// 实习
                    }
                }
                setCount();
            } else {
                numJianzhi = info0.getNum();// 兼职
                numPart = info1.getNum();// 实习
                numFull = info2.getNum();// 全职
                setCount();
            }
        }
    }

    private void setCount() {
        // A count that is not a number throws NumberFormatException here, and because this runs
        // inside the success handler's try, the list update for that reply is skipped.
        int Jianzhi = Integer.parseInt(numJianzhi);
        int Shixi = Integer.parseInt(numPart);
        int Quanzhi = Integer.parseInt(numFull);
        // For example, 2 + 5 + 0 gives a total of 7.
        numUserResumeListAll = Jianzhi + Shixi + Quanzhi;
        onInitDataOver(numUserResumeListAll, Jianzhi, Shixi, Quanzhi);
        // Both flags are cleared whichever counting method ran, and nothing sets them back to
        // true, so later pages and pull-down refreshes report no new counts.
        flagUser = false;
        flagCompany = false;
    }

    public void onInitDataOver(int num, int jianzhi, int shixi, int quanzhi) {
        // After onDetach the listener is null, so the counts are dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(num, jianzhi, shixi, quanzhi);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement the interface fails here, as soon as the
            // fragment is attached.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops replies that arrive after detach from reaching the old
        // activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated to
     * the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the total followed by the three per-type counts, in the same order that
         * setCount passes them.
         */
        void onFragmentInteraction(int num, int jianzhi, int shixi, int quanzhi);
    }

}
