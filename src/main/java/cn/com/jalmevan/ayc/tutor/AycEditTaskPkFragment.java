/*
 * Editor for a PK task: the caller passes a task type, a previously chosen tag id and text, and
 * gets back the chosen tag id and the trimmed text. The task type picks one of five fixed sets of
 * three tag names, each with matching ids and an example hint. The three tag rows act as tabs
 * whose selection showTagView draws and records. The done button returns selectTagId under
 * "key-id" and the text under "key-string", while the back icon and back key both ask for
 * confirmation before calling finishAll without setting a result.
 */
package cn.com.jalmevan.ayc.tutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;

public class AycEditTaskPkFragment extends BaseFragment implements View.OnClickListener {

    private MyEditText mEt;

    private TextView mTv;

    private RelativeLayout mPkTag1Layout, mPkTag2Layout, mPkTag3Layout;

    private TextView mTag1Tv, mTag2Tv, mTag3Tv;

    private View mTag1View, mTag2View, mTag3View;

    /**
     * Type read from "key-id"; 0 means absent and makes getPkTag skip the tags, the listeners and
     * the hint entirely.
     */
    private int taskTypeId;

    /**
     * Tag id to preselect, read from "key-int"; 0 selects the first tag.
     */
    private int pkTagId;

    private String pkContent;

    private String selectTag;

    /**
     * Id returned as "key-id". It stays 0 when no tag is ever selected, for example for an unknown
     * task type or an unmatched pkTagId.
     */
    private int selectTagId;

    /**
     * Set by getPkTag to one of the five name arrays below. It stays null for task type 0 or an
     * unlisted type, which makes showTagView do nothing.
     */
    private String[] pkTagArray;

    private int[] pkTagIdArray;

    /**
     * Each name array is paired index by index with the id array after it, so position 1 here goes
     * with 102.
     */
    private String[] userArray = {"调研报告", "用户画像", "用户体验"};

    private int[] userIdArray = {101, 102, 103};

    private String[] mediaArray = {"H5", "软文", "小游戏"};

    private int[] mediaIdArray = {201, 202, 203};

    private String[] activityArray = {"策划", "比赛设计", "事件广告"};

    private int[] activityIdArray = {301, 302, 303};

    private String[] brandArray = {"百度百科资料", "合作方案", "广告IP植入"};

    private int[] brandIdArray = {401, 402, 403};

    private String[] productArray = {"竞品分析", "产品建议", "渠道合作"};

    private int[] productIdArray = {501, 502, 503};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            taskTypeId = bundle.getInt("key-id", 0);
            pkTagId = bundle.getInt("key-int", 0);
            pkContent = bundle.getString("key-string", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_edit_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The tag views must be found before getPkTag and showTagView run, since both use them.
        findViewById(R.id.layout_pk_tag).setVisibility(View.VISIBLE);
        mPkTag1Layout = (RelativeLayout) findViewById(R.id.layout_tag_1);
        mTag1Tv = (TextView) findViewById(R.id.tv_tag_1);
        mTag1View = findViewById(R.id.view_tag_1);
        mPkTag2Layout = (RelativeLayout) findViewById(R.id.layout_tag_2);
        mTag2Tv = (TextView) findViewById(R.id.tv_tag_2);
        mTag2View = findViewById(R.id.view_tag_2);
        mPkTag3Layout = (RelativeLayout) findViewById(R.id.layout_tag_3);
        mTag3Tv = (TextView) findViewById(R.id.tv_tag_3);
        mTag3View = findViewById(R.id.view_tag_3);

        mEt = (MyEditText) findViewById(R.id.etContent);
        mTv = (TextView) findViewById(R.id.tvContentNum);
        mTv.setText("0/500");
        mEt.setTextView(mTv);
        mEt.setMaxLength(200);
        if (!TextUtils.isEmpty(pkContent)) {
            mEt.setText(pkContent);
            mEt.setSelection(pkContent.length());
        }
        // Must run after mEt is found, because it sets the hint on mEt, and before the tag texts
        // are filled, because it chooses pkTagArray.
        getPkTag();
        // The length check guards the three fixed indexes; every built-in array has exactly three
        // names.
        if (pkTagArray != null && pkTagArray.length == 3) {
            mTag1Tv.setText(pkTagArray[0]);
            mTag2Tv.setText(pkTagArray[1]);
            mTag3Tv.setText(pkTagArray[2]);
        }
        // preselect the tag whose id was passed in, or the first one if none was
        if (pkTagId == 0) {
            showTagView(0);
        } else if (pkTagIdArray != null) {
            for (int i = 0; i < pkTagIdArray.length; i++) {
                if (pkTagIdArray[i] == pkTagId) {
                    showTagView(i);
                    break;
                }
            }
        }
    }

    private void getPkTag() {
        // With no task type, the tag rows get no click listener and the hint is left as it was.
        if (taskTypeId == 0) {
            return;
        }
        String hintContent = "";
        mPkTag1Layout.setOnClickListener(this);
        mPkTag2Layout.setOnClickListener(this);
        mPkTag3Layout.setOnClickListener(this);
        // Task types 101 to 105 map in order to the user, media, activity, brand and product tag
        // sets; any other nonzero type gets only a fallback hint.
        switch (taskTypeId) {
            case 101:
                pkTagArray = userArray;
                pkTagIdArray = userIdArray;
                hintContent = "例如：徒儿请写一份关于（项目命题）的用户体验报告，PK任务完成后请发至邮箱";
                break;
            case 102:
                pkTagArray = mediaArray;
                pkTagIdArray = mediaIdArray;
                hintContent = "例如：徒儿请写一份关于（项目命题）的软文，PK任务完成后请发至邮箱";
                break;
            case 103:
                pkTagArray = activityArray;
                pkTagIdArray = activityIdArray;
                hintContent = "例如：徒儿请写一份关于（项目命题）的广告策划，PK任务完成后请发至邮箱";
                break;
            case 104:
                pkTagArray = brandArray;
                pkTagIdArray = brandIdArray;
                hintContent = "例如：徒儿请写一份关于（项目命题）的百度百科介绍，PK任务完成后请发至邮箱";
                break;
            case 105:
                pkTagArray = productArray;
                pkTagIdArray = productIdArray;
                hintContent = "例如：徒儿请写一份与（项目命题）相关的竞品分析，PK任务完成后请发至邮箱";
                break;
            default:
                hintContent = "完成该项目可以收获到什么,给徒儿点诱惑吧";
                break;
        }
        mEt.setHint(hintContent);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, (String) null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消",
                            "是否确定放弃编辑PK描述？", "",
                            new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object obj) {
                                    finishAll();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
            });
            topBanner.setCentre(null, "PK任务", null);
            topBanner.setRight(null, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.closedSoftInput(mActivity);
                    Intent intent = new Intent();
                    // selectTagId is the last tag shown as selected, which is not necessarily the
                    // pkTagId that was passed in.
                    intent.putExtra("key-id", selectTagId);
                    intent.putExtra("key-string", mEt.getText().toString().trim());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishAll();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Maps each row to its fixed position; clicks arrive only when getPkTag has registered
        // this listener.
        if (id == R.id.layout_tag_1) {
            showTagView(0);
        } else if (id == R.id.layout_tag_2) {
            showTagView(1);
        } else if (id == R.id.layout_tag_3) {
            showTagView(2);
        }
    }

    /**
     * Records the tag name and id at position and highlights that row: its text gets the dark
     * colour and its indicator view is shown, while the other two rows turn grey and their
     * indicators are hidden. Position must be 0, 1 or 2, and any value other than 0 or 1 draws the
     * third row.
     */
    private void showTagView(int position) {
        // Without a tag set there is nothing to record, so the rows stay as the layout made them.
        if (pkTagArray == null || pkTagIdArray == null) {
            return;
        }
        selectTag = pkTagArray[position];
        selectTagId = pkTagIdArray[position];
        if (position == 0) {
            mTag1Tv.setTextColor(mActivity.getResources().getColor(R.color.black3));
            mTag2Tv.setTextColor(mActivity.getResources().getColor(R.color.gray_999999));
            mTag3Tv.setTextColor(mActivity.getResources().getColor(R.color.gray_999999));
            mTag1View.setVisibility(View.VISIBLE);
            mTag2View.setVisibility(View.GONE);
            mTag3View.setVisibility(View.GONE);
        } else if (position == 1) {
            mTag2Tv.setTextColor(mActivity.getResources().getColor(R.color.black3));
            mTag1Tv.setTextColor(mActivity.getResources().getColor(R.color.gray_999999));
            mTag3Tv.setTextColor(mActivity.getResources().getColor(R.color.gray_999999));
            mTag2View.setVisibility(View.VISIBLE);
            mTag1View.setVisibility(View.GONE);
            mTag3View.setVisibility(View.GONE);
        } else {
            mTag3Tv.setTextColor(mActivity.getResources().getColor(R.color.black3));
            mTag2Tv.setTextColor(mActivity.getResources().getColor(R.color.gray_999999));
            mTag1Tv.setTextColor(mActivity.getResources().getColor(R.color.gray_999999));
            mTag3View.setVisibility(View.VISIBLE);
            mTag2View.setVisibility(View.GONE);
            mTag1View.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        DialogUtil.showAppHintDialog(mActivity, "确定", "取消",
                "是否确定放弃编辑PK描述？", "",
                new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        finishAll();
                    }

                    @Override
                    public void cancel() {

                    }
                });
        // Consumed after only showing the dialog; the fragment is finished only from its confirm
        // callback.
        return true;
    }
}
