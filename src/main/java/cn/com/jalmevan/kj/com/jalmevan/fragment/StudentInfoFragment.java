/*
 * Shows a student's resume summary: tag chips in a FlowLayout, a description, and three menu rows
 * (basic info, expected position, job status), all drawn from the first element of datas. The
 * hosting StudentInfoActivity supplies data through the RefreshData initData method, and
 * onViewCreated replays initData when datas is already set. When the activity's isShowResume() is
 * true the screen is view-only: taps do nothing and empty fields get different placeholder text.
 * Edit screens are opened for result with request codes 10 to 13, and any RESULT_OK makes the
 * activity call getnetData(0).
 */
package cn.com.jalmevan.kj.com.jalmevan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.activity.ExpPositionActivity;
import cn.com.jalmevan.kj.com.jalmevan.activity.GetJobStatusActivity;
import cn.com.jalmevan.kj.com.jalmevan.activity.MyFeatureAcitvity;
import cn.com.jalmevan.kj.com.jalmevan.activity.StudentInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.activity.UserInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;
import cn.com.jalmevan.views.ListViewForScrollView;

import java.util.ArrayList;

public class StudentInfoFragment extends Fragment implements View.OnClickListener ,StudentInfoActivity.RefreshData{
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    private ArrayList<KJUserResumeDetail.Data> datas;
private FlowLayout flowLayout;
    private TextView description;
    /**
     * Set in onCreate by casting the host, so the fragment requires a StudentInfoActivity host;
     * any other host throws ClassCastException there.
     */
    StudentInfoActivity activity;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StudentInfoFragment.
     */
    public static StudentInfoFragment newInstance(String param1, String param2) {
        // Only param1 is stored in the arguments bundle; param2 is not used.
        StudentInfoFragment fragment = new StudentInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public StudentInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
        activity = (StudentInfoActivity) getActivity();
    }
    @Override
    public void initData(ArrayList<KJUserResumeDetail.Data> datas){
        this.datas = datas;
        ArrayList<KJUserResumeDetail.Data.Tags> tags = datas.get(0).getTags();
        flowLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {

            TextView tv = (TextView) getActivity().getLayoutInflater().inflate(
                    R.layout.kj_testviewitem, null);
            tv.setText(tags.get(i).getTag_name());
            flowLayout.addView(tv);
        }
        String temp =datas.get(0).getDescription();
        // Empty descriptions show an edit prompt in edit mode and a not-entered placeholder in
        // view-only mode.
        if (!activity.isShowResume()) {

            description.setText(temp.equals("")? "请点击编辑亮点" : temp);
        }else{
            description.setText(temp.equals("")? "未输入" : temp);

        }
        // Redraws the three menu rows from the new datas.
        menudapter.notifyDataSetChanged();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resume_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found before initMenu and the replayed initData, which both use them.
        flowLayout = (FlowLayout)view.findViewById(R.id.fl_tags);
        view.findViewById(R.id.ll_cell).setOnClickListener(this);
        description = (TextView)view.findViewById(R.id.tv_description);
        initMenu(view);
        if (datas!=null){
            initData(datas);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    private void initMenu(View view){
        ListViewForScrollView showAllListView = (ListViewForScrollView)view.findViewById(R.id.list_tip);
        showAllListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In view-only mode, or before any data has arrived, row taps do nothing.
                if (activity.isShowResume()) {
                    return;
                }else if(datas == null){
                    return;
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("userinfo",datas);
                    // Row 0 opens UserInfoActivity with request 11, row 1 ExpPositionActivity with
                    // 12, and row 2 GetJobStatusActivity with 13; each receives the whole datas
                    // list as "userinfo".
                    switch (i){
                        case 0:
                            intent.setClass(getActivity(), UserInfoActivity.class);
                            startActivityForResult(intent,11);
                            break;
                        case 1:
                            intent.setClass(getActivity(), ExpPositionActivity.class);
                            startActivityForResult(intent,12);
                            break;
                        case 2:
                            intent.setClass(getActivity(), GetJobStatusActivity.class);
                            startActivityForResult(intent,13);
                            break;
                    }
                }
            }
        });
        showAllListView.setAdapter(menudapter);
    }

    @Override
    public void onClick(View view) {
        // View-only mode ignores taps; the feature cell opens MyFeatureAcitvity with request 10
        // only once datas is set.
        if (activity.isShowResume()) {
            return;
        }
        switch (view.getId()){
            case R.id.ll_cell:
                if (datas!=null){
                    Intent i = new Intent(getActivity(),MyFeatureAcitvity.class);
                    i.putExtra("datas", datas);
                    startActivityForResult(i, 10);

                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from any of requests 10 to 13 triggers
        // the same refetch.
        if (resultCode == Activity.RESULT_OK){
            ((StudentInfoActivity) getActivity()).getnetData(0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Always three rows. It is created with the fragment, before initMenu attaches it, and getView
     * reads datas at draw time.
     */
    BaseAdapter menudapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call; the recycled view passed in is not used.
            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_tip, null);
            TextView tv_titile = (TextView)convertView.findViewById(R.id.tv_titile);
            TextView tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
            TextView tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
            TextView tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
            TextView line = (TextView)convertView.findViewById(R.id.line);
            TextView line2 = (TextView)convertView.findViewById(R.id.line2);
            switch (i){
                case 0:
                    tv_titile.setText("基本资料");
                    // Before initData, datas is null, so the get call throws and the catch shows
                    // the input prompt instead.
                    try{

                        String str_workDate = datas.get(0).getWork_year();
                        // An empty work year fills only tv_2 with the prompt and leaves tv_1 and
                        // tv_3 blank.
                        if (str_workDate.equals("")){
                            tv_2.setText("请输入");
                        }else {
                            tv_3.setText(Tools.strGender(datas.get(0).getGender()));
                            tv_2.setText(datas.get(0).getEducation_background());
                            // "0" shows the fresh-graduate text; any other value such as "3" shows
                            // as "3年工作经验".
                            tv_1.setText(str_workDate.equals("0") ? "我是应届生" : str_workDate + "年工作经验");
                            // This break leaves the switch directly from inside the try.
                            break;
                        }
                    }catch (Exception e){
                        tv_2.setText("请输入");
                    }
                   break;
                case 1:
                    tv_titile.setText("期望职位");
                    try{
                        // An empty expected city falls back to the region name.
                        tv_3.setText(datas.get(0).getExpect_city());
                        if (tv_3.getText().equals("")){
                            tv_3.setText(datas.get(0).getRegion_name());
                        }
                        // The salary gets a "K" suffix, so "8" shows as "8K"; an empty value or
                        // "0" is replaced by the negotiable text.
                        tv_2.setText(datas.get(0).getExpected_salary() + "K");
                        if(datas.get(0).getExpected_salary().equals("")|| datas.get(0).getExpected_salary().equals("0")){
                            tv_2.setText("面议");
                        }
                        tv_1.setText(datas.get(0).getExpected_position());
                    }catch (Exception e){
                        tv_2.setText("请输入");
                    }
                    break;
                case 2:

                    // The job status row is drawn without its two divider lines.
                    line.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    try {
                        String temp = datas.get(0).getJob_status();
                        // Job status text never takes the touch itself, so taps reach the row;
                        // in view-only mode the row is inert.
                        if (!activity.isShowResume()) {
                            tv_2.setText(temp.equals("") ? "点击选择" : temp);
                            tv_2.setClickable(false);
                            tv_2.setFocusable(false);
                        }else {

                            tv_2.setText(temp.equals("")?"未选择":temp);
                            tv_2.setClickable(false);
                            tv_2.setFocusable(false);
                        }
                    }catch (Exception e){
                        tv_2.setText("未选择");
                    }
                    // The title is set after the try, so it still appears when reading the data
                    // fails.
                    tv_titile.setText("求职状态");

                    break;
            }

            return convertView;
        }
    };

}
