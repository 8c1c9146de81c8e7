/*
 * Edits the list of work entries passed in "key-list". Additions and changes from EditWorkFragment
 * are applied to that list in place and the adapter is refreshed. mEditPosition records which row
 * is being edited between launching the editor and receiving its result. Both back paths finish
 * with RESULT_OK, and MyResumeFragment reacts to that under REQUEST_REFRESH by reloading from the
 * server.
 */
package cn.com.jalmevan.ayc.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.UserWorkInfo;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.TimeUtils;

import java.util.List;

public class MyWorkFragment extends BaseFragment implements View.OnClickListener {
    private ListView mListView;
    private CommonAdapter<UserWorkInfo> mCommonAdapter;
    /**
     * Taken from the arguments and passed to the adapter. It is null if no arguments were given.
     */
    private List<UserWorkInfo> mWorkList;
    private LinearLayout mLlAddWork;
    /**
     * Index of the row whose edit icon was tapped last. onActivityResult reads it to replace or
     * remove that entry.
     */
    private int mEditPosition = 0;

    /**
     * Codes used to tell an edit result from an add result.
     */
    private static final int REQUEST_EDIT_WORK = 200;
    private static final int REQUEST_ADD_WORK = 201;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setVisible(topBanner, true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back always reports RESULT_OK, so the caller reloads even if nothing
                    // changed.
                    finishAllWithResult(Activity.RESULT_OK);
                }
            });
            topBanner.setCentre(0, "工作经历", null);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back follows the same path as the toolbar back.
        finishAllWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWorkList = getArguments().getParcelableArrayList("key-list");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_work_experience_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mListView = (ListView) findViewById(R.id.listview);
        mLlAddWork = (LinearLayout) findViewById(R.id.ll_add_work);
        mLlAddWork.setOnClickListener(this);
        mCommonAdapter = new CommonAdapter<UserWorkInfo>(getActivity(), mWorkList, R.layout.item_experience) {
            @Override
            public void convert(ViewHolder viewHolder, final UserWorkInfo userWorkInfo, final int position) {
                viewHolder.setText(R.id.tv_time, TimeUtils.getDate(userWorkInfo.getStart_time()) + "-" + TimeUtils.getDate(userWorkInfo.getEnd_time()));
                viewHolder.setText(R.id.tv_company_name, userWorkInfo.getName());
                String award = "";
                if (!StringUtil.isEmpty(userWorkInfo.getAward())) {
                    award = "  |  " + userWorkInfo.getAward();
                }
                viewHolder.setText(R.id.tv_position, userWorkInfo.getPosition() + award);
                viewHolder.setText(R.id.tv_work_content, userWorkInfo.getContent());
                // Hides the row's line area. The listener below is attached to every row's edit
                // icon.
                viewHolder.getView(R.id.rl_line).setVisibility(View.GONE);
                viewHolder.getView(R.id.img_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saved before launching because onActivityResult gets no position back.
                        // Tapping the third row stores 2.
                        mEditPosition = position;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("key-bean", userWorkInfo);
                        JumpUtils.toAycCommonActivityForResult(getActivity(), bundle, EditWorkFragment.class.getName(), REQUEST_EDIT_WORK);
                    }
                });
            }
        };
        mListView.setAdapter(mCommonAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_work:
                Bundle bundle = new Bundle();
                JumpUtils.toAycCommonActivityForResult(getActivity(), bundle, EditWorkFragment.class.getName(), REQUEST_ADD_WORK);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_WORK:
                if (data != null) {
                    // The returned entry is appended and shown without any server call.
                    mWorkList.add((UserWorkInfo) data.getParcelableExtra("key-bean"));
                    mCommonAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_EDIT_WORK:
                // no result data means the entry was deleted
                if (data != null) {
                    // With the stored index 2, the returned entry replaces the third row, and a
                    // result without data removes it.
                    mWorkList.set(mEditPosition, (UserWorkInfo) data.getParcelableExtra("key-bean"));
                } else {
                    mWorkList.remove(mEditPosition);
                }
                mCommonAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
