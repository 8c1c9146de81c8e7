/*
 * Shows the education entries passed in under "key-list" as a list and lets the user add, edit or
 * delete them through EditEducationFragment. The adapter and onActivityResult share one list
 * object: results change that list in place and then notifyDataSetChanged redraws the rows. An
 * edit click stores its row index in mEditPosition before the editor opens, and onActivityResult
 * reads it when the result comes back. Both the back arrow and the system back button call
 * finishAllWithResult with RESULT_OK.
 */
package cn.com.jalmevan.ayc.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.UserEducationInfo;
import cn.com.jalmevan.ayc.student.helper.ResumeHelper;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.TimeUtils;

import java.util.List;

public class MyEducationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The two request codes are 200 (edit) and 201 (add), so onActivityResult can tell which
     * screen is returning.
     */
    private static final int REQUEST_EDIT_EDUCATION = 200;
    private static final int REQUEST_ADD_EDUCATION = REQUEST_EDIT_EDUCATION + 1;

    /**
     * The adapter gets this same list object, which is why in-place set/remove/add calls show up
     * after notifyDataSetChanged. It stays null if the fragment has no arguments.
     */
    private List<UserEducationInfo> mEducationList;
    private ListView mListView;
    private LinearLayout mLlAddWork;
    private TextView mTv;
    private CommonAdapter<UserEducationInfo> mCommonAdapter;

    @Override
    public void initToolBar() {
        // If there is no banner, no toolbar is set up and the screen can only be left through
        // onBackPressed.
        if (topBanner != null) {
            setVisible(topBanner, true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns RESULT_OK even when nothing changed, the same as onBackPressed.
                    finishAllWithResult(Activity.RESULT_OK);
                }
            });
            topBanner.setCentre(0, "教育经历", null);
        }
    }

    @Override
    public void onBackPressed() {
        finishAllWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mEducationList = getArguments().getParcelableArrayList(
                    "key-list");
        }
    }

    @Override
    protected int getLayoutId() {
        // This screen reuses the work-experience layout, and initView changes the add row's label.
        return R.layout.ayc_work_experience_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mListView = (ListView) findViewById(R.id.listview);
        mLlAddWork = (LinearLayout) findViewById(R.id.ll_add_work);
        mLlAddWork.setOnClickListener(this);
        mTv = (TextView) findViewById(R.id.tv);
        mTv.setText("添加教育经历");
        mCommonAdapter = new CommonAdapter<UserEducationInfo>(getActivity(),
                mEducationList, R.layout.item_experience) {
            @Override
            public void convert(ViewHolder holder,
                                final UserEducationInfo userEducationInfo, final int position) {
                // Shows the row time as the formatted start date, a hyphen, then the formatted end
                // date.
                holder.setText(R.id.tv_time,
                        TimeUtils.getDate(userEducationInfo.getStart_time())
                                + "-"
                                + TimeUtils.getDate(userEducationInfo
                                .getEnd_time()));
                holder.setText(R.id.tv_company_name,
                        userEducationInfo.getSchool());

                // The award is added only when it is non-empty. For example, position "Monitor"
                // with award "Prize" shows "Monitor  |  Prize", and with no award it shows just
                // "Monitor".
                String awardText = StringUtil.isEmpty(userEducationInfo
                        .getAward()) ? "" : "  |  "
                        + userEducationInfo.getAward();

                String education = ResumeHelper.getEducation(userEducationInfo
                        .getEducation());
                // The position line is set to gray each time a row is bound.
                setTextColor(
                        (TextView) holder.getView(R.id.tv_position),
                        getResources().getColor(R.color.gray_999999));
                holder.setText(R.id.tv_position,
                        userEducationInfo.getPosition() + awardText);
                holder.setText(R.id.tv_work_content,
                        userEducationInfo.getContent());
                // The item_experience rows also carry tv_education and rl_line, and this list
                // shows the first and hides the second.
                holder.getView(R.id.tv_education).setVisibility(View.VISIBLE);
                String majorText = StringUtil.isEmpty(userEducationInfo
                        .getMajor()) ? "" : "  |  "
                        + userEducationInfo.getMajor();

                holder.getView(R.id.rl_line).setVisibility(View.GONE);

                // Shows the education label from ResumeHelper followed by the optional major, for
                // example "<label>  |  Math", or just the label when the major is empty.
                holder.setText(R.id.tv_education, education + majorText);

                holder.getView(R.id.img_edit).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores the row index so that onActivityResult knows which entry
                                // to replace or remove. Only the most recent edit click is kept.
                                mEditPosition = position;
                                Bundle bundle = new Bundle();
                                // Hands the current entry to the editor under "key-bean", and the
                                // editor's result is read back under that same key.
                                bundle.putParcelable("key-bean",
                                        userEducationInfo);
                                JumpUtils
                                        .toAycCommonActivityForResult(
                                                getActivity(),
                                                bundle,
                                                EditEducationFragment.class
                                                        .getName(),
                                                REQUEST_EDIT_EDUCATION);
                            }
                        });
            }
        };

        mListView.setAdapter(mCommonAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the add row is handled here. It opens the editor with an empty bundle, which the
        // editor treats as a new entry.
        switch (v.getId()) {
            case R.id.ll_add_work:
                JumpUtils.toAycCommonActivityForResult(getActivity(),
                        new Bundle(), EditEducationFragment.class.getName(),
                        REQUEST_ADD_EDUCATION);
                break;
        }
    }

    /**
     * Starts at 0 and is only meaningful after an edit click has set it.
     */
    private int mEditPosition = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_EDUCATION:
                // No returned data means the entry was deleted
                if (data != null) {
                    // Replaces the edited entry in place at the position that was stored.
                    mEducationList.set(mEditPosition, data.<UserEducationInfo>getParcelableExtra("key-bean"));
                } else {
                    // Removing the entry shifts every later entry down by one index.
                    mEducationList.remove(mEditPosition);
                }
                mCommonAdapter.notifyDataSetChanged();
                break;
            case REQUEST_ADD_EDUCATION:
                // If an add returns no data, the list is left as it is and no redraw happens.
                if (data != null) {
                    UserEducationInfo info = data.getParcelableExtra("key-bean");
                    mEducationList.add(info);
                    mCommonAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
