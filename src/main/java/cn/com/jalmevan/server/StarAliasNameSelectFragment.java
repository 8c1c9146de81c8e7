/*
 * Shows a full-screen page where the user picks an alias from a server list. initView wires the
 * views and starts loadGroup, which stores the list in valueList and renders it as tags through
 * setAdapter; the change view just reloads the list. A tag tap opens a confirmation dialog naming
 * that alias, and only its confirm button calls requestSetAlias. A successful save finishes the
 * hosting screens with RESULT_OK, while the toolbar's back arrow finishes them without one.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.AliasNameBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.widget.dialog.HintDialog;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class StarAliasNameSelectFragment extends BaseFragment {
    private TextView changeTV;
    private TagFlowLayout mTagFlowLayout;
    private TagAdapter tagAdapter;
    /**
     * Backs tag positions; it is null until a load succeeds and is replaced wholesale by each
     * reload.
     */
    private List<AliasNameBean> valueList;

    @Override
    protected int getLayoutId() {
        return R.layout.star_select_alias_name_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            // The status bar colour matches the toolbar's #4F94EF and is applied only when
            // mActivity is already set.
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.tagLayout);
        changeTV = (TextView) findViewById(R.id.changeTV);
        // Here the change view fetches a new list rather than submitting a choice; selection goes
        // through the tag tap and the dialog.
        changeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGroup();
            }
        });
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Out-of-range positions, such as a tap during a reload that returned fewer items,
                // are ignored.
                if (!NoNullUtils.isEmptyOrNull(valueList) && position < valueList.size()) {
                    AliasNameBean aliasNameBean = valueList.get(position);
                    if (aliasNameBean != null){
                        // Nothing is saved yet; the id is held by the dialog's listener until the
                        // user confirms.
                        showHintDialog(aliasNameBean.getName(), aliasNameBean.getId());
                    }
                }
                return false;
            }
        });

        loadGroup();
    }

    private void setAdapter() {
        // Keeping the adapter in tagAdapter lets requestSetAlias refresh the tags after a
        // successful save.
        mTagFlowLayout.setAdapter(tagAdapter = new TagAdapter<AliasNameBean>(valueList) {
            @Override
            public View getView(FlowLayout parent, int position, AliasNameBean aliasNameBean) {
                View view = getLayoutInflater().inflate(R.layout.item_alias_flow_tv, mTagFlowLayout, false);
                TextView text = view.findViewById(R.id.tv);
                text.setText(aliasNameBean.getName());
                return view;
            }
        });
    }

    private void loadGroup() {
        RequestParem genParem = ReqParamUtils.getDeliverymanAliasList();
        IonNetInterface.get().doRequest(genParem, new RequestListner<AliasNameBean>(AliasNameBean.class) {
            @Override
            public boolean onSuccess(List<AliasNameBean> data) throws Exception {
                valueList = data;
                setAdapter();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    // Error code -10005 has its own fixed toast; other failures show the server's
                    // message as is.
                    if (resultMessage.getErrorCode() == -10005) {
                        AlyToast.show("花名没有了！");
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            }
        });
    }

    private void requestSetAlias(int id) {
        RequestParem requestParem = ReqParamUtils.getDeliverymanAliasSet(id);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                tagAdapter.notifyDataChanged();
                AlyToast.show("修改成功");
                // RESULT_OK lets the caller tell a saved alias apart from the back-arrow exit,
                // which calls finishAll without a result.
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    private void showHintDialog(String name, final int id){
        // The title warns that the choice is final and quotes the name; no left listener is set,
        // and the right listener captures id for requestSetAlias.
        new HintDialog.Builder(mActivity)
                .setTitleStr("花名选择后，不可修改，确定选择\""+name+"\"为你的花名吗？")
                .setLeftClickStr("再看看")
                .setRightClickStr("确认")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        requestSetAlias(id);
                    }
                })
                .build()
                .show();
    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        setCenter("请选择您的花名");
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }
}
