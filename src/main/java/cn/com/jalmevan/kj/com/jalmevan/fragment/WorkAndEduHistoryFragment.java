/*
 * Shows a student's education and work history as two header-topped lists inside
 * StudentInfoActivity, and lets the user add, edit or delete entries there. Both adapters read the
 * shared datas field and use only its first element's education and work lists; lazyLoad and
 * initData swap in a new list and tell both adapters to redraw. Taps open the edit screens with
 * request codes 10 and 11, and long presses confirm and then post a delete before asking the
 * activity to reload. When activity.isShowResume() is true, taps and long presses do nothing and
 * the add rows are not made visible.
 */
package cn.com.jalmevan.kj.com.jalmevan.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.activity.EducationActivity;
import cn.com.jalmevan.kj.com.jalmevan.activity.StudentInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.activity.WorkActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementing StudentInfoActivity.RefreshData lets the host activity push freshly loaded resume
 * data in through initData.
 */
public class WorkAndEduHistoryFragment extends LazyFragment implements AdapterView.OnItemClickListener, StudentInfoActivity.RefreshData, AdapterView.OnItemLongClickListener {

    /**
     * Set in onCreate and read by every click handler to tell view-only mode from edit mode.
     */
    StudentInfoActivity activity;
    private ListViewForScrollView eduHistoryList;
    private ListViewForScrollView workHistoryList;
    /**
     * Backing list for both adapters; it is replaced whole rather than filled in, and only index 0
     * is ever read.
     */
    private ArrayList<KJUserResumeDetail.Data> datas = new ArrayList<>();
    private LinearLayout lingli_gz;
    private LinearLayout lingli_jy;
    private TextView tv_experience_gz;
    private TextView tv_experience_jy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a StudentInfoActivity; any other host fails this cast with a
        // ClassCastException.
        activity = (StudentInfoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Education level labels keyed by education_id
        mMap.put("0", "不限");
        mMap.put("1", "专科");
        mMap.put("2", "大专");
        mMap.put("3", "本科");
        mMap.put("4", "硕士");
        mMap.put("5", "博士");
        View view = inflater.inflate(R.layout.fragment_work_history, container, false);
        lingli_gz = (LinearLayout) view.findViewById(R.id.lingli_gz);
        lingli_jy = (LinearLayout) view.findViewById(R.id.lingli_jy);
        tv_experience_gz = (TextView) view.findViewById(R.id.tv_experience_gz);
        tv_experience_jy = (TextView) view.findViewById(R.id.tv_experience_jy);
        // Opens the work editor with no existing entry, which means a new one, under request code
        // 10, the same code used when editing a tapped work row.
        tv_experience_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkActivity.show(getActivity(), null, 10);
            }
        });
        // Education counterpart of the add-work link, using request code 11.
        tv_experience_jy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EducationActivity.show(getActivity(), null, 11);
            }
        });
        eduHistoryList = (ListViewForScrollView) view.findViewById(R.id.lv_eduhistory);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.kj_item_workandedu_headview, workHistoryList, false);
        TextView headTitle = (TextView) headerView.findViewById(R.id.tv_headtitile);
        headTitle.setText("教育经历");
        // The header takes list position 0, so every real row sits one position later than its
        // index in the adapter.
        eduHistoryList.addHeaderView(headerView);
        // The add-education row is made visible only in edit mode; in view-only mode it keeps the
        // visibility the layout gives it.
        if (!activity.isShowResume()) {
            lingli_jy.setVisibility(View.VISIBLE);
        }
        eduHistoryList.setOnItemClickListener(this);
        eduHistoryList.setOnItemLongClickListener(this);

        workHistoryList = (ListViewForScrollView) view.findViewById(R.id.lv_workhistory);
        View workHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.kj_item_workandedu_headview, workHistoryList, false);
        TextView workHeadTitle = (TextView) workHeadView.findViewById(R.id.tv_headtitile);
        workHeadTitle.setText("工作经历");
        workHistoryList.addHeaderView(workHeadView);
        if (!activity.isShowResume()) {
            lingli_gz.setVisibility(View.VISIBLE);

        }
        workHistoryList.setOnItemClickListener(this);
        workHistoryList.setOnItemLongClickListener(this);

        // The adapters are attached after addHeaderView, which older Android releases require for
        // header views to be accepted.
        workHistoryList.setAdapter(workAdapter);
        eduHistoryList.setAdapter(eduadapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Marks the views as ready so lazyLoad can touch the adapters; lazyLoad still waits until
        // the fragment is also visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // A null result from the activity leaves the current list and rows unchanged.
        ArrayList<KJUserResumeDetail.Data> data = ((StudentInfoActivity) getActivity()).getDatas();
        if (data != null) {
            datas = data;
            eduadapter.notifyDataSetChanged();
            workAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(ArrayList<KJUserResumeDetail.Data> datas) {
        // Replaces the list outright with whatever the activity passes, then redraws both lists.
        this.datas = datas;
        eduadapter.notifyDataSetChanged();
        workAdapter.notifyDataSetChanged();
    }

    private BaseAdapter eduadapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Gives zero rows when datas is empty or its first element has no education list; for
            // example, one Data holding 3 education entries gives 3 rows below the header.
            return datas.size() != 0 && datas.get(0).getEducation_experience() != null ? datas.get(0).getEducation_experience().size() : 0;
        }

        @Override
        public KJUserResumeDetail.Data.Education_experience getItem(int position) {
            // The position here is already header-adjusted by the wrapping HeaderViewListAdapter,
            // so it indexes the education list directly.
            return datas.get(0).getEducation_experience().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.kj_item_edu, null);
            }
            KJUserResumeDetail.Data.Education_experience education = getItem(position);
            View line = Tools.ViewHolder.get(convertView, R.id.line_fengexian);
            TextView tv_workname = Tools.ViewHolder.get(convertView, R.id.tv_workname);
            TextView tv_3 = Tools.ViewHolder.get(convertView, R.id.tv_3);
            TextView tv_2 = Tools.ViewHolder.get(convertView, R.id.tv_2);
            TextView tv_worktime = Tools.ViewHolder.get(convertView, R.id.tv_worktime);
            // Hides the separator on the first row so separators appear only between entries.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            tv_workname.setText(education.getSchool());
            // Turns education_id into its label through mMap; for example "3" gives the label
            // stored under key "3", and an id with no entry gives null.
            tv_2.setText(mMap.get(education.getEducation_id()));
            tv_3.setText(education.getMajor());
            tv_worktime.setText(
                    Tools.strToDate(education.getStart_time()) + " 到 " + Tools.strToDate(education.getEnd_time()));
            return convertView;
        }
    };
    /**
     * Filled at the start of each onCreateView; running it again rewrites the same six keys.
     */
    private Map<String, String> mMap = new HashMap<>();

    private BaseAdapter workAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Same rule as the education count, applied to the first element's work list.
            return datas.size() != 0 && datas.get(0).getWork_experience() != null ? datas.get(0).getWork_experience().size() : 0;
        }

        @Override
        public KJUserResumeDetail.Data.Work_experience getItem(int position) {
            return datas.get(0).getWork_experience().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.kj_item_work, null);
            }
            KJUserResumeDetail.Data.Work_experience work_experience = getItem(position);
            View line = Tools.ViewHolder.get(convertView, R.id.line_fengexian);
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            TextView tv_workname = Tools.ViewHolder.get(convertView, R.id.tv_workname);
            TextView tv_3 = Tools.ViewHolder.get(convertView, R.id.tv_3);
            TextView tv_2 = Tools.ViewHolder.get(convertView, R.id.tv_2);
            TextView tv_introduce = Tools.ViewHolder.get(convertView, R.id.tv_introduce);
            TextView tv_worktime = Tools.ViewHolder.get(convertView, R.id.tv_worktime);
            tv_workname.setText(work_experience.getCompany_name());
            tv_2.setText(work_experience.getPosition_name());
            // Keeps the category id on the position text view as its tag.
            tv_2.setTag(work_experience.getCategory_id());
            tv_3.setText(work_experience.getDepartment());
            tv_introduce.setText(work_experience.getIntroduce());
            tv_worktime.setText(
                    Tools.strToDate(work_experience.getBtime()) + " 到 " +
                            Tools
                                    .strToDate
                                            (work_experience.getEtime()));
            return convertView;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In view-only mode taps are ignored and no editor opens.
        if (activity.isShowResume())
            return;
        HeaderViewListAdapter headerViewListAdapter = null;
        switch (parent.getId()) {
            case R.id.lv_workhistory:
                // Position 0 is the header; tapping the first work row gives position 1, and
                // HeaderViewListAdapter.getItem(1) returns workAdapter's item 0.
                if (position != 0) {
                    headerViewListAdapter = (HeaderViewListAdapter) parent.getAdapter();
                    KJUserResumeDetail.Data.Work_experience w = (KJUserResumeDetail.Data.Work_experience) headerViewListAdapter.getItem(position);
                    WorkActivity.show(getActivity(), w, 10);
                }
                break;
            case R.id.lv_eduhistory:
                if (position != 0) {
                    headerViewListAdapter = (HeaderViewListAdapter) parent.getAdapter();
                    KJUserResumeDetail.Data.Education_experience e = (KJUserResumeDetail.Data.Education_experience) headerViewListAdapter.getItem(position);
                    EducationActivity.show(getActivity(), e, 11);
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true even in view-only mode so the long press is consumed and does not also fire
        // as a tap.
        if (activity.isShowResume())
            return true;
        HeaderViewListAdapter headerViewListAdapter = null;
        switch (parent.getId()) {
            case R.id.lv_workhistory:
                if (position != 0) {
                    headerViewListAdapter = (HeaderViewListAdapter) parent.getAdapter();
                    KJUserResumeDetail.Data.Work_experience w = (KJUserResumeDetail.Data.Work_experience) headerViewListAdapter.getItem(position);
                    // The server class name and id key passed here decide which kind of entry
                    // deleteExperience removes.
                    getDelete("DeleteWorkexperience", "work_experience_id", w.getWork_experience_id());
                }
                break;
            case R.id.lv_eduhistory:
                if (position != 0) {
                    headerViewListAdapter = (HeaderViewListAdapter) parent.getAdapter();
                    KJUserResumeDetail.Data.Education_experience e = (KJUserResumeDetail.Data.Education_experience) headerViewListAdapter.getItem(position);
                    getDelete("DeleteEducationexperience", "education_experience_id", e.getEducation_experience_id());
                }
                break;
        }
        return true;
    }

    private void getDelete(final String mClass, final String experience_type, final String experience_id) {
        // Item index 0 is delete and index 1 is cancel; cancel matches no case and so sends
        // nothing.
        final String[] items = {"删除", "取消"};
        new AlertDialog.Builder(getActivity()).setTitle("确认删除").setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        deleteExperience(mClass, experience_type, experience_id);
                        break;

                }
            }
        }).show();
    }

    @Override
    public void onResume() {
        // Every resume, including a return from the edit screens, asks the activity to reload its
        // data with argument 1.
        super.onResume();
        ((StudentInfoActivity) getActivity()).getnetData(1);
    }

    public void deleteExperience(final String mClass, final String experience_type, final String experience_id) {
        KJVolleyTask tv = new KJVolleyTask();
        // The POST body holds the app name, the server class, the signed-in user's id, and the
        // entry id under its key, either work_experience_id or education_experience_id.
        tv.initPOST(getActivity(), new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", mClass);
                put("user_id", AppMain.kjUserBean.id);
                put(experience_type, experience_id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The response can arrive after the fragment has detached; returning early avoids
                // the tip and the cast on a null activity.
                if (getActivity() == null) {
                    return;
                }
                Tips.showTips(getActivity(), "删除成功");
                ((StudentInfoActivity) getActivity()).getnetData(1);
            }

            @Override
            public void fail(VolleyTaskError error) {
                // Shows the error's message to the user; nothing is reloaded after a failure.
                Tips.showTips(getActivity(), error.getMessage());
            }
        });
    }
}
