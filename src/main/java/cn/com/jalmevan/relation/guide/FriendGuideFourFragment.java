/*
 * Fourth guide page: it loads a list of class options for an organisation, lets the user pick
 * exactly one, and then either joins it or leaves for the may-know-user page. onCreate reads the
 * organisation id, a year and a show-skip flag from the arguments. initSuccessView wires the
 * buttons and starts the first load through onReloadData. The presenter calls back showResultList,
 * and a tap on a row stores the chosen value in mClassId, which the Yes button sends to joinOrg
 * with the year.
 */
package cn.com.jalmevan.relation.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FriendGuideFourFragment extends BaseLodingFragment implements IFriendGuideFourContract.IView {
    private ListView mLv;
    private Button mBtnYes;
    private Button mBtnNo;
    private CommonAdapter mAdapter;
    private String mOrgId;
    /**
     * Value of the option last tapped; null until the first tap, which the Yes button checks
     * before joining.
     */
    private String mClassId;

    private TextView mTvSkip;
    private IFriendGuideFourContract.IPresenter mPresenter;
    private String mYear;

    /**
     * Controls whether the skip link works; stays true when the flag or the whole bundle is
     * absent.
     */
    private boolean mType = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, mOrgId and mYear stay null, and the class list is then requested with
        // a null organisation id.
        Bundle extras = getArguments();
        if (extras != null) {
            mType = extras.getBoolean("key-boolean", true);
            mOrgId = extras.getString("key-string");
            mYear = extras.getString("key-other");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_guide_four;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mPresenter = new FriendGuideFourPresenter(this, requestTag);
        mLv = (ListView) findViewById(R.id.lvClass);

        mBtnYes = (Button) findViewById(R.id.btnYes);
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty catches both a null mClassId (nothing tapped yet) and an empty option
                // value, and shows a toast instead of sending a request.
                if (TextUtils.isEmpty(mClassId)) {
                    AlyToast.show("请先选择班级哦~");
                } else {
                    mPresenter.joinOrg(mClassId, mYear);
                }
            }
        });

        mBtnNo = (Button) findViewById(R.id.btnNo);
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });

        mTvSkip = (TextView) findViewById(R.id.tvSkip);
        if (mType) {
            mTvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToMain();
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the link's space, so the layout does not shift.
            mTvSkip.setVisibility(View.INVISIBLE);
        }

        onReloadData();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
        }
        removeTopbanner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReloadData() {
        mPresenter.getYearList(mOrgId);
    }


    @Override
    public void showResultList(List<OptionsBean> datas) {
        // A new adapter is built for each result, and the selection state lives on the OptionsBean
        // objects, which convert renders through setSelected.
        mLv.setAdapter(mAdapter = new CommonAdapter<OptionsBean>(mActivity, datas, R.layout.friend_item_guide_four) {
            @Override
            public void convert(ViewHolder holder, OptionsBean bean, int position) {
                holder.setText(R.id.tv, bean.getLabel());
                holder.setSelected(R.id.tv, bean.isSelected());
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OptionsBean item = (OptionsBean) parent.getAdapter().getItem(position);
                mClassId = item.getValue();
                List<OptionsBean> adapterDatas = mAdapter.getDatas();
                // single selection: clear all before marking the clicked item
                for (OptionsBean optionsBean : adapterDatas) {
                    optionsBean.setSelected(false);
                }
                item.setSelected(true);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void jumpToMain() {
        // The No button, the skip link, the back key and the presenter's failure and join-success
        // paths all end here.
        JumpUtils.toBbsMayKnowUserFragment(mActivity, 1);
        finishAll();
    }

    @Override
    public boolean onFragmentBackPressd() {
        jumpToMain();
        return true;
    }

    @Override
    protected String getPageName() {
        return "引导页-（第四页）是否有你的班级";
    }
}
