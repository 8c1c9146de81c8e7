/*
 * Lets the user request a child organization under a parent whose id and name come from the
 * fragment arguments. On view setup it creates the presenter, which loads the allowed organization
 * types. When the types arrive, a bottom popup list is built, and tapping the type field opens it.
 * Picking a type stores its value and, for the class type, shows the chat group option, whose
 * checkbox sets the chat flag; other types force the no-chat flag. The toolbar's finish button
 * checks the name and type, then asks the presenter to submit, and on success the activity gets
 * RESULT_OK and closes.
 */
package cn.com.jalmevan.relation.createOrg;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * View side of the create-child-org contract; the presenter moves it between loading, success,
 * no-data and error states through the base view methods.
 */
public class FriendCreateOrgFragment extends BaseLodingFragment implements IFriendCreateOrgContract.IView {
    private TextView mTvParentName, mTvOrgType, mTvHint;
    private EditText mEtOrgName;
    private PopupWindow mPopup;
    private IFriendCreateOrgContract.IPresenter mPresenter;
    private String mOrgId, mOrgName;
    private String mOrgType;//组织类型
    /**
     * Chat flag sent with the create request: it becomes auto-create when the checkbox is ticked,
     * and is reset to no-chat whenever a non-class type is picked.
     */
    private int mFlag =IBeanTypes.ORG_NO_CREATE_CHAT;//是否创建聊天群(参加聊天群)
    private LinearLayout mLLCreateChatGroup;
    private CheckBox mCbCreateChatGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent id is read under key-string and the parent name under key-other; without
        // arguments both stay null, and the null id is passed on to the type request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrgId = bundle.getString("key-string");
            mOrgName = bundle.getString("key-other");
        }
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_create_org;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mEtOrgName = findViewById(R.id.etOrgName);
        mTvParentName = findViewById(R.id.tvParentOrg);
        mTvOrgType = findViewById(R.id.tvOrgType);
        mTvOrgType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectOrgTypePop();
            }
        });
        mLLCreateChatGroup = findViewById(R.id.llCreateChatGroup);
        mTvHint = findViewById(R.id.tvHint);
        mCbCreateChatGroup = findViewById(R.id.cbCreateChatGroup);
        // Keeps mFlag in step with the box on each tap; a later type choice reads the box again.
        mCbCreateChatGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCbCreateChatGroup.isChecked()) {
                    mFlag = IBeanTypes.ORG_AUTO_CREATE_CHAT;
                }else {
                    mFlag = IBeanTypes.ORG_NO_CREATE_CHAT;
                }
            }
        });
        // requestTag comes from the base fragment and is handed to every request listener the
        // presenter creates, so the type request must come after this line. The parent name is
        // shown from the arguments without waiting for it.
        mPresenter = new FriendCreateOrgPresenter(this, requestTag);
        mPresenter.getOrgsTypeInfo(mOrgId);
        showParentOrgName(mOrgName);
    }

    @Override
    public void onReloadData() {
        // Repeats the type request; a successful result builds the popup again from the new list.
        mPresenter.getOrgsTypeInfo(mOrgId);
    }


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(null, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "添加子组织", null);
            topBanner.setRight(null, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is trimmed, so "  Math  " is sent as "Math" and a name of only
                    // spaces is rejected as empty.
                    String orgName = mEtOrgName.getText().toString().trim();
                    if (TextUtils.isEmpty(orgName)) {
                        AlyToast.show("请填写子组织名称");
                        return;
                    }
                    // mOrgType stays null until an item in the popup is tapped, so the request
                    // can't be sent before a type is chosen.
                    if (TextUtils.isEmpty(mOrgType)) {
                        AlyToast.show("请选择组织类型");
                        return;
                    }
                    mPresenter.createChildOrg(orgName, mOrgId, mOrgType,mFlag);
                }
            });
        }
    }

    @Override
    public void showParentOrgName(String parentOrgName) {
        setTextView(mTvParentName, parentOrgName);
    }

    @Override
    public void setOrgsTypeInfo(final List<OptionsBean> orgTypeList) {
        // With a null or empty list no popup is built and mPopup keeps its previous value (null on
        // the first load), so tapping the type field then shows nothing.
        if (orgTypeList != null && !orgTypeList.isEmpty()) {
            View view = View.inflate(getContext(), R.layout.friend_pop_create_org_type, null);
            ListView listView = view.findViewById(R.id.lv);
            listView.setAdapter(new CommonAdapter<OptionsBean>(mActivity, orgTypeList, R.layout.friend_item_create_org_type) {
                @Override
                public void convert(ViewHolder holder, OptionsBean optionsBean, int position) {
                    holder.setText(R.id.tvName, optionsBean.getLabel());
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position indexes straight into orgTypeList, the same list the
                    // adapter displays.
                    mTvOrgType.setText(orgTypeList.get(position).getLabel());
                    mOrgType = orgTypeList.get(position).getValue();
                    // 只有类型为"13"的组织才显示参加聊天群
                    switch (mOrgType) {
                        case IBeanTypes.ORG_TYPE_CLASS :
                            // Reads the checkbox again, so a tick made earlier still counts when
                            // the user switches back to the class type.
                            if (mCbCreateChatGroup.isChecked()) {
                                mFlag = IBeanTypes.ORG_AUTO_CREATE_CHAT;
                            }else {
                                mFlag = IBeanTypes.ORG_NO_CREATE_CHAT;
                            }
                            mTvHint.setVisibility(View.VISIBLE);
                            mLLCreateChatGroup.setVisibility(View.VISIBLE);
                            break;
                        default:
                            // Other types force no-chat even if the now hidden box is still
                            // ticked.
                            mFlag = IBeanTypes.ORG_NO_CREATE_CHAT;
                            mTvHint.setVisibility(View.GONE);
                            mLLCreateChatGroup.setVisibility(View.GONE);
                            break;
                    }

                    dismisPop();
                }
            });

            mPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(true);
            // PopupWindow needs a background drawable to close on outside touches on older Android
            // versions, so one is set next to outside-touchable.
            mPopup.setBackgroundDrawable(new BitmapDrawable());
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        // The back key closes the popup; returning false leaves the event to other
                        // handlers.
                        case KeyEvent.KEYCODE_BACK:
                            dismisPop();
                            break;
                    }
                    return false;
                }
            });
            mPopup.setAnimationStyle(R.style.anim_popup_bottom);
        }
    }

    private void dismisPop() {
        // Does nothing when there is no popup or it is already hidden.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    @Override
    public void showSelectOrgTypePop() {
        if (mPopup != null) {
            // The parent-name view only supplies the window to attach to; Gravity.BOTTOM with zero
            // offsets places the popup at the bottom of the screen.
            mPopup.showAtLocation(mTvParentName, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void createOrgSuccess() {
        AlyToast.show("你的申请工作人员会尽快审核，请耐心等待");
        // RESULT_OK is set before finishing so the calling activity can tell a request was
        // submitted.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    protected boolean firstShowLoding() {
        // Starts on the loading view; the presenter's onEnd for the type request later switches to
        // success, no-data or error.
        return true;
    }

    @Override
    protected String getPageName() {
        return "朋友-申请创建子组织";
    }

}
