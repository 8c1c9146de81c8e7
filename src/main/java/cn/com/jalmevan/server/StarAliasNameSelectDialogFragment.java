/*
 * Shows a dialog where a delivery person picks an alias from a server-supplied list and submits
 * it. The arguments carry a DeliverInfoBean that fills the title and subtitle and later holds the
 * chosen alias. loadGroup fetches the list into valueList, and setAdapter renders it as tags. A
 * tag click copies that alias's name and id into the bean and enables the submit view, whose click
 * sends the bean's alias id through requestSetAlias. A successful submit dismisses the dialog,
 * while the refresh view simply fetches the list again.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.AliasNameBean;
import cn.com.jalmevan.server.bean.DeliverInfoBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class StarAliasNameSelectDialogFragment extends DialogFragment {
    private TextView nameTV;
    private TextView titleTV;
    private TextView subtitleTV;
    private TextView refreshButton;
    private TextView changeTV;
    private TagFlowLayout mTagFlowLayout;
    private TagAdapter tagAdapter;
    /**
     * Last list received from the server; tag positions index into it, and it stays null until the
     * first load succeeds.
     */
    private List<AliasNameBean> valueList;
    /**
     * Read from the arguments in onCreateView; tag clicks write the selected alias name and id
     * into it, and the submit click reads the id back.
     */
    private DeliverInfoBean deliverymanInfoBean;


    /**
     * Stores the bean under "key-bean"; a dialog created any other way has no bean, and
     * onCreateView dereferences it at once.
     */
    public static StarAliasNameSelectDialogFragment newInstance(DeliverInfoBean deliverymanInfoBean) {
        StarAliasNameSelectDialogFragment fragment = new StarAliasNameSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", deliverymanInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Widening the window to MATCH_PARENT and clearing its background let the inflated layout
        // span the screen width instead of sitting in the default dialog frame.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches are ignored, so a stray tap cannot close the dialog mid-selection.
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature must be requested before content is attached, which is why this comes
        // first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle bundle = getArguments();
        if (bundle != null) {
            deliverymanInfoBean = (DeliverInfoBean) bundle.getSerializable("key-bean");
        }

        View view = inflater.inflate(R.layout.star_select_alias_name_dialog_fragment, container, false);
        titleTV = view.findViewById(R.id.tv_title);
        titleTV.setText(deliverymanInfoBean.getWelcomeMsg());
        subtitleTV = view.findViewById(R.id.tv_subtitle);
        subtitleTV.setText(deliverymanInfoBean.getSelectMsg());

        nameTV = view.findViewById(R.id.tvHint);
        changeTV = view.findViewById(R.id.changeTV);
        // Submits whatever alias id the bean holds now: the one from the last tag tap or, if none
        // was tapped, the id it arrived with.
        changeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deliverymanInfoBean != null){
                    requestSetAlias(deliverymanInfoBean.getAliasId());
                }
            }
        });
        refreshButton = view.findViewById(R.id.tvRefresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGroup();
            }
        });
        mTagFlowLayout = view.findViewById(R.id.tagLayout);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Ignores a tap while the list is empty or after a reload shrank it, e.g. position
                // 5 on a 3-item list does nothing.
                if (!NoNullUtils.isEmptyOrNull(valueList) && position < valueList.size()) {
                    AliasNameBean aliasNameBean = valueList.get(position);
                    if (aliasNameBean != null) {
                        nameTV.setText(aliasNameBean.getName());
                        // Only the bean is updated so the submit click picks up this id; nothing
                        // is sent to the server until that click.
                        deliverymanInfoBean.setAliasName(aliasNameBean.getName());
                        deliverymanInfoBean.setAliasId(aliasNameBean.getId());
                        if (nameTV != null) {
                            nameTV.setTextColor(getResources().getColor(R.color.black_FF333333));
                            nameTV.setTextSize(18);
                            // The black hint text and the blue submit background mark the
                            // selection as made, and the submit view becomes clickable.
                            NoNullUtils.setBackground(changeTV, R.drawable.button_bg_blue_4f94ef);
                            changeTV.setClickable(true);
                        }
                    }
                }
                return false;
            }
        });
        // The first load starts as soon as the views exist; the tag area stays empty until it
        // answers.
        loadGroup();
        return view;
    }

    private void loadGroup() {
        // Each call replaces valueList and builds a fresh adapter, so a refresh discards the
        // previous tags.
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
                    // Error code -10005 gets its own fixed toast; any other failure shows the
                    // server message with a fixed suffix.
                    if (resultMessage.getErrorCode() == -10005) {
                        AlyToast.show("花名没有了！");
                    } else {
                        AlyToast.show(resultMessage.getMessage() + "88888");
                    }
                }
            }
        });
    }

    /**
     * Sends the chosen id; on success the dialog shows a confirmation toast and dismisses itself,
     * and failures reach only the base listener's onEnd.
     */
    private void requestSetAlias(int id) {
        RequestParem requestParem = ReqParamUtils.getDeliverymanAliasSet(id);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                // The adapter is null while no list load has succeeded.
                if (tagAdapter != null) {
                    tagAdapter.notifyDataChanged();
                }
                AlyToast.show("设置成功");
                dismiss();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }


    /**
     * The adapter is kept in tagAdapter so a later successful submit can refresh it; each tag
     * inflates item_alias_flow_tv and shows the alias name.
     */
    private void setAdapter() {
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
}
