/*
 * Edits the sponsor invite: a text, a type and an amount. Type 1 is labelled as cash and shows the
 * amount row; any other value is labelled as goods, zeroes the amount and hides the row. The type
 * is picked through AcitvitySponsorTypeSelectDialog, whose two items map to 1 and 2. Done checks
 * the amount and returns the text, type and amount under the same keys the page was opened with.
 */
package cn.com.jalmevan.community.vp.release;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ActivitySponsorInviteEditFragment extends BaseFragment{

    private String content;
    private EditText contentET;
    /**
     * The default of 2 matches the fallback used when the launch bundle lacks key-int.
     */
    private int type = 2;
    private double money;

    private TextView typeTV;
    private LinearLayout moneyLayout;
    private EditText moneyET;

    private AcitvitySponsorTypeSelectDialog typeSelectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if(bundle != null) {
            content = bundle.getString("key-string");
            type = bundle.getInt("key-int",2);
            money = bundle.getDouble("key-double",0);
        }
        typeSelectDialog = new AcitvitySponsorTypeSelectDialog(mActivity, new AcitvitySponsorTypeSelectDialog.OnClickItemListener() {
            @Override
            public void onItem1Click() {
                setType(1);
            }

            @Override
            public void onItem2Click() {
                setType(2);
            }
        });
    }

    /**
     * Stores the value as given, so a launch type of 3 keeps type 3 while taking the goods branch.
     * moneyET is used without a null guard, so this must run only after initView has bound the
     * views.
     */
    private void setType(int type) {
        if(type == 1){
            this.type = type;
            NoNullUtils.setText(typeTV,"现金");
            NoNullUtils.setVisible(moneyLayout,true);
        }else {
            this.type = type;
            NoNullUtils.setText(typeTV,"物资");
            this.money = 0;
            moneyET.setText("0");
            NoNullUtils.setVisible(moneyLayout,false);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("我要赞助");
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo(contentET.getText().toString().trim(),type,moneyET.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_activity_bussiness_info_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        typeTV = ((TextView) findViewById(R.id.tv_type));
        moneyLayout = ((LinearLayout) findViewById(R.id.layout_money));
        moneyET = ((EditText) findViewById(R.id.et_money));
        contentET = ((EditText) findViewById(R.id.et_content));
        contentET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        if(!TextUtils.isEmpty(content)){
            contentET.setText(content);
            contentET.setSelection(contentET.getText().toString().trim().length());
        }
        typeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeSelectDialog.show();
            }
        });
        setType(type);
        // setType has already written 0 for non-cash types; for cash the stored amount is shown,
        // so 50 becomes 50.0.
        if(type == 1){
            moneyET.setText(String.valueOf(money));
        }
    }

    private void saveInfo(final String content,int type,String money) {
        double amount = 0;
        try{
            // Only cash amounts are parsed. An empty or non-numeric field throws, shows a warning
            // and keeps the page open; non-cash types send 0.
            if(type == 1){
                amount = Double.valueOf(money);
            }
        }catch (Exception e){
            AlyToast.showWarningToast("金额输入有误哦");
            return;
        }
        SoftInputUtils.closedSoftInput(mActivity);
        // The bundle keys mirror those read in onCreate, so the caller can read the result the
        // same way.
        Bundle bundle = new Bundle();
        bundle.putString("key-string",content);
        bundle.putInt("key-int",type);
        bundle.putDouble("key-double",amount);
        finishFragmentWithResult(bundle);
    }


}
