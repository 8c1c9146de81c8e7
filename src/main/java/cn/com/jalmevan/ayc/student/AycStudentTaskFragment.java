package cn.com.jalmevan.ayc.student;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.AycMessageMainFragment;
import cn.com.jalmevan.ayc.data.AycCommonData;
import cn.com.jalmevan.ayc.data.AycValue;
import cn.com.jalmevan.ayc.model.MessageCount;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.task.ListTaskInfoListData;
import cn.com.jalmevan.ayc.student.adapter.AycStudentTaskAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.ayc.view.AycListDialog;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class AycStudentTaskFragment extends OldBasePullRecyclerViewFragment<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfoListData, ListTaskInfo> implements View.OnClickListener {
    private RequestParem requestParem;

    private String sort = "0";
    private String title = "全部项目";
    private ImageView ivAycLeft;
    private TextView tvAycTitle;
    private ImageView ivAycRight;
    private ImageView redPoint;
    private ImageView ivAycRight2;

    private LinearLayout llSortRoot;

    private RelativeLayout rlLocation;
    private RelativeLayout rlSubType;
    private RelativeLayout rlSalary;

    private AycListDialog<AycValue> locationListDialog;
    private List<AycValue> locationValues;
    private AycListDialog<AycValue> subTypeListDialog;
    private List<AycValue> subTypeValues;
    private AycListDialog<AycValue> salaryListDialog;
    private List<AycValue> salaryValues;

    private int city;
    private int salary;
    private int sub_type;

    private TextView tvLocation;
    private TextView tvSubType;
    private TextView tvSalary;


    @Override
    public void initToolBar() {
        setVisible(topBanner, false);
    }

    private void initTitle() {
        tvAycTitle = (TextView) findViewById(R.id.tvAycTitle);
        ivAycLeft = (ImageView) findViewById(R.id.ivAycLeft);
        ivAycRight = (ImageView) findViewById(R.id.ivAycRight);
        ivAycRight2 = (ImageView) findViewById(R.id.ivAycRight2);

        ivAycLeft.setOnClickListener(this);
        ivAycRight.setOnClickListener(this);
        ivAycRight2.setOnClickListener(this);

        tvAycTitle.setText(title);
        ivAycRight.setImageResource(R.drawable.ayc_icon_title_serach);
        ivAycRight2.setImageResource(R.drawable.ayc_icon_message);
        redPoint = (ImageView) findViewById(R.id.redPoint);
        requestRedPoints();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sort = getArguments().getString("key-string", "0");

            // map the sort argument to a title index; unknown values fall back to "all"
            int index = -1;
            switch (sort) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "0":
                    index = 3;
                    break;
            }

            switch (index) {
                case 0:
                    title = "热门项目";
                    break;
                case 1:
                    title = "最新项目";
                    break;
                case 2:
                    title = "赏金猎人";
                    break;

                default:
                    title = "全部项目";
                    break;
            }
        }

    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        initTitle();
        llSortRoot = (LinearLayout) findViewById(R.id.llSortRoot);

        rlLocation = (RelativeLayout) findViewById(R.id.rlLocation);
        rlSubType = (RelativeLayout) findViewById(R.id.rlSubType);
        rlSalary = (RelativeLayout) findViewById(R.id.rlSalary);

        rlLocation.setOnClickListener(this);
        rlSubType.setOnClickListener(this);
        rlSalary.setOnClickListener(this);

        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvSubType = (TextView) findViewById(R.id.tvSubType);
        tvSalary = (TextView) findViewById(R.id.tvSalary);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ayc_student_task;
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfo> getOldAdapter() {
        return new AycStudentTaskAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


    @Override
    public RequestParem getRequestParem() {
        if (requestParem == null) {
            requestParem = AycRequestParemUtils.getTaskList(sort);
        }
        requestParem.put("city", city).put("salary", salary).put("sub_type", sub_type);
        return requestParem;
    }

    @Override
    public Class<ListTaskInfoListData> getDataClass() {
        return ListTaskInfoListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ListTaskInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ListTaskInfo>() {
            @Override
            public void onClick(int index, ListTaskInfo listTaskInfo) {
                Bundle bundle = new Bundle();
                bundle.putString("key-id", listTaskInfo.getId() + "");
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycNewStudentTaskDetailFragment.class.getName());
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlLocation) {
            if (locationListDialog == null) {
                locationValues = AycCommonData.getInstance().getAycCities();
                locationListDialog = initDialog(locationValues);
                locationListDialog.setDimAmount(0);
                locationListDialog.setOnItemClickListner(new AycListDialog.OnItemClickListner<AycValue>() {
                    @Override
                    public void onItemClick(int position, AycValue data) {
                        city = data.getKey();
                        tvLocation.setText(data.getValue());
                        onAutoPullDown();
                    }
                });
            }
            locationListDialog.show();
        } else if (id == R.id.rlSalary) {
            if (salaryListDialog == null) {
                salaryValues = AycCommonData.getInstance().getAycSalaries();
                salaryListDialog = initDialog(salaryValues);
                salaryListDialog.setDimAmount(0);
                salaryListDialog.setOnItemClickListner(new AycListDialog.OnItemClickListner<AycValue>() {
                    @Override
                    public void onItemClick(int position, AycValue data) {
                        salary = data.getKey();
                        tvSalary.setText(data.getValue());
                        onAutoPullDown();
                    }
                });
            }
            salaryListDialog.show();
        } else if (id == R.id.rlSubType) {
            if (subTypeListDialog == null) {
                subTypeValues = AycCommonData.getInstance().getAycSubTypes();
                subTypeListDialog = initDialog(subTypeValues);
                subTypeListDialog.setDimAmount(0);
                subTypeListDialog.setOnItemClickListner(new AycListDialog.OnItemClickListner<AycValue>() {
                    @Override
                    public void onItemClick(int position, AycValue data) {
                        sub_type = data.getKey();
                        tvSubType.setText(data.getValue());
                        onAutoPullDown();
                    }
                });
            }
            subTypeListDialog.show();
        } else if (id == R.id.ivAycRight) {
            JumpUtils.toAycCommonActivity(mActivity, SerachTaskFragment.class.getName());
        } else if (id == R.id.ivAycRight2) {
            Bundle bundle = new Bundle();
            bundle.putInt("key-int", 102);
            JumpUtils.toAycCommonActivity(mActivity, bundle, AycMessageMainFragment.class.getName());
        } else if (id == R.id.ivAycLeft) {
            finishFragment();
        }

    }

    private AycListDialog initDialog(List<AycValue> values) {
        AycListDialog<AycValue> dialog = new AycListDialog<>(mActivity);
        dialog.setW(LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getListView().setBackgroundColor(Color.parseColor("#50000000"));
        dialog.setLocationWithView(llSortRoot, Gravity.BOTTOM, 0, 6);
        dialog.setData(values);
        return dialog;
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        requestRedPoints();
    }

    private void requestRedPoints() {
        request(AycRequestParemUtils.getMessageCount(), new BaseFragment.TagRequestListner<MessageCount>(MessageCount.class) {
            @Override
            public boolean onSuccess(MessageCount messageCount) throws Exception {
                setVisible(redPoint, messageCount.haveNewMessage());
                return super.onSuccess(messageCount);
            }
        });
    }

}
