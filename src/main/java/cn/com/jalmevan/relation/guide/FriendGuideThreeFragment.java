/*
 * Drives the guide step where a user picks an entry year and a degree for a school, then joins the
 * matching organization. initSuccessView builds two presenters and asks for the year list, which
 * in turn fetches the degree list, and for the hint text. The presenter calls back into
 * showResultList, which builds the year dialog, and into showDegreeList, which fills the degree
 * grid. The picks are kept in mYear and mDegree and read when Next is tapped. That runs the org-id
 * lookup and the join, and finally jumpTo4 hands the org id and year back to the calling activity
 * as RESULT_OK.
 */
package cn.com.jalmevan.relation.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;
import cn.com.jalmevan.relation.model.guide.Org2EntityBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FriendGuideThreeFragment extends BaseLodingFragment implements IFriendGuideThreeContract.IView, IFriendGuideCommonContract.IView {
    /**
     * Read from the key-other argument and sent as the school_id of the join lookup, while
     * mSchoolId (key-string) is what the year and degree lists are fetched with.
     */
    private String mOrgId;
    private String mSchoolId;
    private IFriendGuideThreeContract.IPresenter mPresenter;
    private TextView mTvSkip;
    private View bgView;
    /**
     * Value of the degree item last drawn as selected. The adapters' convert methods write it, not
     * the click handler, so it changes only once the grid rebinds.
     */
    private String mDegree;
    private MyDialog mPopup;
    /**
     * Value of the year picked in the dialog. Next stays disabled until it is set, and it is also
     * returned to the caller in the result intent.
     */
    private String mYear;
    /**
     * When false (key-boolean), the skip link is hidden; it stays true if the argument is absent.
     */
    private boolean mType = true;
    private GuideBean mSchoolData;
    private RecyclerView mRvLevel;
    private TextView mTvHint;

    private CommonAdapter mAdapter;
    private Button mEtSchollName;
    private Button mBtnNext;
    private IFriendGuideCommonContract.IPresenter mCommonPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSchoolId = arguments.getString("key-string");
            mOrgId = arguments.getString("key-other");
            mType = arguments.getBoolean("key-boolean", true);
            // Only its getValue() is used later, as the model sent with the entity info request in
            // jumpTo4; if it is absent, an empty string is sent.
            mSchoolData = (GuideBean) arguments.getParcelable("key-bean");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_guide_three;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mCommonPresenter = new FriendGuidePresenter(this, requestTag);
        mTvSkip = (TextView) findViewById(R.id.tvSkip);
        // Skipping opens the may-know-users screen with 1, reports RESULT_OK with no data and
        // closes the guide.
        if (mType) {
            mTvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toBbsMayKnowUserFragment(mActivity, 1);
                    getActivity().setResult(Activity.RESULT_OK);
                    finishAll();
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the link's space in the layout.
            mTvSkip.setVisibility(View.INVISIBLE);
        }
        mTvHint = (TextView) findViewById(R.id.tvGuideHint);
        mEtSchollName = (Button) findViewById(R.id.etSchoolName);
        mEtSchollName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
        mBtnNext = (Button) findViewById(R.id.btnNext);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDegree is null here if no degree item has been bound as selected; the presenter
                // passes all three values on as they are.
                mPresenter.getJoinOrgId(mOrgId, mDegree, mYear);
            }
        });
        // Enabled only once a year is picked in the dialog, so the join cannot start without
        // mYear.
        mBtnNext.setEnabled(false);
        mRvLevel = (RecyclerView) findViewById(R.id.rvLevel);
        mPresenter = new FriendGuideThreePresenter(this, requestTag);
        // The presenter requests degrees only after this year request succeeds, so both lists load
        // in sequence.
        mPresenter.getYearList(mSchoolId);
        mCommonPresenter.getGuideHint();
    }

    /**
     * Retry from the error view repeats the same two requests as the first load.
     */
    @Override
    public void onReloadData() {
        mPresenter.getYearList(mSchoolId);
        mCommonPresenter.getGuideHint();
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
    public void showPickTimeResult(String name) {
        mEtSchollName.setText(name);
    }

    @Override
    public void showResultList(List<GuideBean> guideList) {
        createPopupMenu(guideList);
    }

    @Override
    public void jumpTo4(final String orgId) {
        // Called by the presenter once joining succeeds; it loads the entity info for the school
        // model before finishing.
        String model = mSchoolData != null ? mSchoolData.getValue() : "";
        GuideBeanDS.getFriendEntitiyInfo(model, new RequestListner<Org2EntityBean>(requestTag, Org2EntityBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加入中...");
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                dismissWaitDialog();
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                    // the user can tap next again to load the entity info
                }
            }

            @Override
            public boolean onSuccess(Org2EntityBean data) throws Exception {
                UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
                // The cached user's entity is filled only when both its id and name are empty, so
                // the entity is left as is if either field is already set.
                if (userBean3 != null && TextUtils.isEmpty(userBean3.getEntityId()) && TextUtils.isEmpty(userBean3.getEntityName())) {
                    userBean3.setEntityName(data.getName());
                    userBean3.setEntityId(data.getEntityId());
                    UserInfoSettingUtils.setUserBean3(userBean3);
                }
                // The caller receives the joined org id under key-string and the picked year under
                // key-other.
                Intent intent = new Intent();
                intent.putExtra("key-string", orgId);
                intent.putExtra("key-other", mYear);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishAll();
                return super.onSuccess(data);
            }
        });

    }

    @Override
    public void showDegreeList(List<GuideBean> guideList) {
        // More than four degrees use a three-column grid with the _other item layout; four or
        // fewer, for example three, use two columns with the _4 layout.
        if (guideList.size() > 4) {
            mRvLevel.setLayoutManager(new GridLayoutManager(mActivity, 3));
            mAdapter = new CommonAdapter<GuideBean>(mActivity, R.layout.friend_item_guide_three_degree_list_other, null) {
                @Override
                public void convert(ViewHolder holder, GuideBean data) {
                    // Binding doubles as the place where mDegree is recorded: whichever item is
                    // flagged selected when drawn sets it.
                    holder.getView(R.id.tvDegree).setSelected(data.isSelected());
                    if (data.isSelected()) {
                        mDegree = data.getValue();
                    }
                    holder.setText(R.id.tvDegree, data.getLabel());
                }
            };
            mRvLevel.setAdapter(mAdapter);
        } else {
            mRvLevel.setLayoutManager(new GridLayoutManager(mActivity, 2));
            mAdapter = new CommonAdapter<GuideBean>(mActivity, R.layout.friend_item_guide_three_degree_list_4, null) {
                @Override
                public void convert(ViewHolder holder, GuideBean data) {
                    if (data.isSelected()) {
                        holder.getView(R.id.tvDegree).setSelected(true);
                        mDegree = data.getValue();
                    } else {
                        holder.getView(R.id.tvDegree).setSelected(false);
                    }
                    holder.setText(R.id.tvDegree, data.getLabel());
                }
            };
            mRvLevel.setAdapter(mAdapter);
        }
        // A tap clears every item's flag, marks the tapped one and rebinds all rows, and that
        // rebind is what updates mDegree through convert.
        mAdapter.setOnItemClickListener(new OnItemClickListener<GuideBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GuideBean data, int postion) {
                List<GuideBean> datas = mAdapter.getDatas();
                for (GuideBean d : datas) {
                    d.setSelected(false);
                }
                data.setSelected(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GuideBean data, int postion) {
                return false;
            }
        });
        // Items that arrive already flagged as selected set mDegree on their first bind, without
        // any tap.
        mAdapter.setDatas(guideList);
    }

    private void showPopupMenu(View v) {
        // Does nothing until the year list has arrived and createPopupMenu has built the dialog.
        if (null != mPopup) {
            mPopup.showBottom(bgView);
        }
    }

    private void createPopupMenu(List<GuideBean> guideList) {
        // Each year-list result replaces the dialog and its view; bgView is kept because
        // showPopupMenu shows the dialog over it.
        mPopup = new MyDialog(mActivity);
        bgView = View.inflate(getContext(), R.layout.friend_pop_pick_year, null);
        ListView pop = (ListView) bgView.findViewById(R.id.lvYear);
        // The height is half the screen, so a 1920 px screen gives a 960
        // px list.
        ViewGroup.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Constant.SCREEN_HEIGHT * 1 / 2);
        pop.setLayoutParams(l);
        cn.com.jalmevan.base.adapter.listview.CommonAdapter<GuideBean> adapter = new cn.com.jalmevan.base.adapter.listview.CommonAdapter<GuideBean>(mActivity, guideList, R.layout.friend_item_pop_pick_year) {
            @Override
            public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, GuideBean data, int postion) {
                holder.setText(R.id.tvName, data.getLabel());
            }
        };
        pop.setAdapter(adapter);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Adapter adapter = adapterView.getAdapter();
                GuideBean item = (GuideBean) adapter.getItem(i);
                // The value goes to the join request, while the label is what the button shows.
                mYear = item.getValue();
                showPickTimeResult(item.getLabel());
                mPopup.dismiss();
                // Picking a year is the only place Next gets enabled.
                mBtnNext.setEnabled(true);
            }
        });

    }

    @Override
    public void showGuideHint(String content) {
        setTextView(mTvHint, content);
    }

    @Override
    protected String getPageName() {
        return "引导页-(第三页)入学时间";
    }
}
