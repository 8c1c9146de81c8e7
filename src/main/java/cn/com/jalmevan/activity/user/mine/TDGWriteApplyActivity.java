/*
 * Collects an application form and posts it to TDG_REQUEST together with the sBusiness value that
 * show() passes in. The form holds school, real name, alias, building, phone, gender and ID
 * number. During initView, getSchoolBuilding loads the school's buildings into srBeanList and
 * preselects the first one. choose_building lets the user replace that choice from a dialog built
 * on the same list. The submit button runs checkInput, which shows the first failing validation
 * message or else calls submitTDGRequest. A successful submit opens TGDApplyWaitActivity.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.DilogItemAdapter;
import cn.com.jalmevan.activity.beans.SrListBean;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.ExcelCreateUserAction;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 土地公填写申请
 */
public class TDGWriteApplyActivity extends BasicActivity {
    private TopView topView = null;

    private EditText schoolInput = null;
    private EditText nameInput = null;
    private EditText rosterInput = null;
    private EditText phoneInput = null;
    private EditText credentialInput = null;//证件号码
    private TextView buildingTv = null;
    private RadioButton maleRadio = null;
    private RadioButton femaleRadio = null;
    /**
     * Stays at its default of 0 unless a radio is checked; checkInput sets it from the radios just
     * before submitting.
     */
    private int iGender = 0; // 0是女 1是男
    
    //从上一个界面来的
    private String sBusiness = "";
    //自己设定的
    private String building_id = ""; 
    /**
     * Starts empty, so opening the building dialog before the fetch returns shows no entries. A
     * successful fetch replaces this reference.
     */
    private List<SrListBean.SRBean> srBeanList = new ArrayList<>();

    /**
     * The "sBusiness" key must match the one onInitParams reads.
     */
    public static void show(Activity mActivity, String sBusiness) {
        Intent intent = new Intent(mActivity, TDGWriteApplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sBusiness", sBusiness);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // Bundle.getString returns null for a missing key, and that null replaces the empty
        // default.
        sBusiness = bundle.getString("sBusiness");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_write_apply_tdg);
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("\u586b\u5199\u7533\u8bf7");
        findViewById(R.id.write_apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                checkInput();
            }
        });
        schoolInput = (EditText) findViewById(R.id.tdg_school);
        nameInput = (EditText) findViewById(R.id.tdg_name);
        rosterInput = (EditText) findViewById(R.id.tdg_roster);
        phoneInput = (EditText) findViewById(R.id.tdg_phone);
        credentialInput = (EditText) findViewById(R.id.tdg_credential);
        buildingTv = (TextView) findViewById(R.id.tdg_building);
        maleRadio = (RadioButton) findViewById(R.id.radioMale);
        femaleRadio = (RadioButton) findViewById(R.id.radioFemale);
        // The building fetch is asynchronous, so buildingTv is filled later by its callback, after
        // the prefill below has already run.
        getSchoolBuilding();
        // The school and phone fields are prefilled from stored preferences, so their checks pass
        // unless the user clears them.
        schoolInput.setText(PersonSharePreference.getUserSchoolName());
        phoneInput.setText(PersonSharePreference.getUserPhone());
        
    }

    /**
     * Takes a View so it matches the click-handler signature. Each call builds a fresh dialog
     * whose list shows the current srBeanList.
     */
    public void choose_building(View v){
        LayoutInflater inflater = LayoutInflater.from(this);
        View customdialog2view = inflater.inflate(R.layout.lv_dialog_layout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择楼栋");
        builder.setView(customdialog2view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog is shown before its list is wired up. That works because the list lives
        // inside customdialog2view, which the dialog already holds.
        final AlertDialog lddialog = builder.create();
        lddialog.show();
        //调用 ListView
        final DilogItemAdapter dilogItemAdapter = new DilogItemAdapter(this);
        ListView listView = (ListView) customdialog2view.findViewById(R.id.lv_dialog);
        listView.setAdapter(dilogItemAdapter);
        dilogItemAdapter.setList(srBeanList);
        
        //ListView 多选模式
        listView.setItemsCanFocus(false);
        // Multiple-choice mode is set, but the click handler dismisses the dialog on the first
        // tap, so each opening picks exactly one building.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SrListBean.SRBean srBean = dilogItemAdapter.getItem(position);
                // building_id and buildingTv are updated together. checkInput only tests the text,
                // while the submit sends building_id, so the two must stay in step.
                building_id = srBean.getBuild_id();
                buildingTv.setText(srBean.getBuild_name());
                lddialog.dismiss();
            }
        });
    }


    private void getSchoolBuilding() {
        showProgressDialog();
        JSONObject jso_data = new JSONObject();
        try {
            // This is the same stored school id that checkInput later submits.
            jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
        } catch (Exception e1) {
        }
        XUtilsHttpTask task = new XUtilsHttpTask(Constants.SCHOOL_BUILDING);
        task.PostRequest(true, jso_data, new HttpDataListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    SrListBean srBean = mapper.readValue(data, SrListBean.class);
                    // On a null bean, null data or an empty list, srBeanList keeps its previous
                    // contents and buildingTv keeps whatever text it had.
                    if (srBean != null && srBean.getData() != null && srBean.getData().size() > 0) {
                        srBeanList = srBean.getData();
                        // The first building is preselected so the form can be submitted without
                        // ever opening the dialog.
                        building_id = srBeanList.get(0).getBuild_id();
                        buildingTv.setText(srBeanList.get(0).getBuild_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try so the dialog closes even when parsing throws.
                dismissProgressDialog();
            }

            @Override
            public void fail(XUtilsTaskError error) {
                Tips.showTips(TDGWriteApplyActivity.this, error.getErrorMsg());
                dismissProgressDialog();
            }
        });
    }

    /**
     * The server keys differ from the parameter names: name goes to addressee_name, roster to
     * alias_name and credential to identity.
     */
    private void submitTDGRequest(String school_id,String business,String uid,String building_id,String name,
                                 String roster,String phone,int gender,String credential) {
        showProgressDialog();
        JSONObject jso_data = new JSONObject();
        try {
            jso_data.put("school_id", school_id);
            jso_data.put("user_id", uid);
            jso_data.put("building_id", building_id);
            jso_data.put("business", business);
            jso_data.put("addressee_name", name);
            jso_data.put("alias_name", roster);
            jso_data.put("gender", gender);
            jso_data.put("phone", phone);
            jso_data.put("identity", credential);
        } catch (Exception e1) {
        }
        XUtilsHttpTask task = new XUtilsHttpTask(Constants.TDG_REQUEST);
        task.PostRequest(true, jso_data, new HttpDataListener() {
            @Override
            public void success(String data) {
                // On success this opens the waiting screen without finishing this activity; the
                // progress dialog is dismissed afterwards.
                TGDApplyWaitActivity.show(TDGWriteApplyActivity.this);
                dismissProgressDialog();
            }

            @Override
            public void fail(XUtilsTaskError error) {
                Tips.showTips(TDGWriteApplyActivity.this, error.getErrorMsg());
                dismissProgressDialog();
            }
        });
    }

    /**
     * The checks run top to bottom and only the first failure is shown. For example, with an empty
     * name and a bad phone number, only the name message appears. Submission happens only when
     * every check passes.
     */
    private void checkInput(){
        if (TextUtils.isEmpty(schoolInput.getText().toString())){
            Tips.showTips("请输入您所在的校区", 1, this);
        } else if (TextUtils.isEmpty(nameInput.getText().toString())){
            Tips.showTips("请输入您的真是姓名", 1, this);
        } else if (TextUtils.isEmpty(rosterInput.getText().toString())){
            Tips.showTips("请输入您的花名", 1, this);
        } else if (TextUtils.isEmpty(buildingTv.getText().toString())){
            Tips.showTips("请选择您的楼栋号", 1, this);
        } else if (TextUtils.isEmpty(phoneInput.getText().toString())){
            Tips.showTips("请输入您的手机号", 1, this);
        } else if (!Tools.isMObilehone(phoneInput.getText().toString())){
            Tips.showTips("您输入的手机号有误", 1, this);
        }
        else if (TextUtils.isEmpty(credentialInput.getText().toString())){
            Tips.showTips("您输入的您的证件号", 1, this);
        } else {
            // IDCardValidate can reject the ID by returning false or by throwing ParseException.
            // Both cases show the same tip and stop before submitting.
            try {
                if (!ExcelCreateUserAction.IDCardValidate(credentialInput.getText().toString())){
                    Tips.showTips("您证件号输入有误", 1, this);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Tips.showTips("您证件号输入有误", 1, this);
                return;
            }
            // Gender is read from the radios only at submit time. If neither is checked, iGender
            // keeps its previous value.
            if (maleRadio.isChecked()){
                iGender = 1;
            }
            if (femaleRadio.isChecked()){
                iGender = 0;
            }
            // The school id comes from preferences, not from schoolInput, so edits to the school
            // text are checked for emptiness but never sent.
            submitTDGRequest(PersonSharePreference.getUserSchoolID(), sBusiness, PersonSharePreference.getUserID(),building_id,
                    nameInput.getText().toString(),rosterInput.getText().toString(),phoneInput.getText().toString(),iGender,
                    credentialInput.getText().toString());
        }
    }
}
