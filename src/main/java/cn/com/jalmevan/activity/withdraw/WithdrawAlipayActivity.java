/*
 * Collects an Alipay account, a real name and an ID number, showing the stored phone number
 * read-only. Tapping the top bar's confirm text validates the fields. It then shows a confirmation
 * dialog, and confirming returns the three values as intent extras with result code 200 and closes
 * the screen.
 */
package cn.com.jalmevan.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.TopView;

/**
 * 绑定支付宝账号
 *
 */
public class WithdrawAlipayActivity extends BasicActivity implements View.OnClickListener{
	
	private TopView topview;
	
	private EditText et_withdraw_alipay_account;
	private EditText et_withdraw_alipay_name;
	private TextView tv_withdraw_alipay_mobile;
	private EditText et_withdraw_alipay_card;
	
	/**
	 * The top bar's right text view, used as the confirm control. onClick recognises it by
	 * reference because it has no layout id here.
	 */
	private TextView rightView;

	/**
	 * 初始化参数
	 * @param savedInstanceState
	 */
	protected void onInitParams(Bundle savedInstanceState){
		
	}

	/**
	 * 初始化界面
	 * @param savedInstanceState
	 */
	protected void setupViews(Bundle savedInstanceState){
		setContentView(R.layout.activity_withdraw_alipay);
	}
	
	/**
	 * 初始化布局
	 */
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("绑定支付宝账号");
		rightView = topview.getRightTextView();
		rightView.setText("确定");
		rightView.setOnClickListener(this);
		et_withdraw_alipay_account = (EditText) findViewById(R.id.et_withdraw_alipay_account);
		et_withdraw_alipay_name = (EditText) findViewById(R.id.et_withdraw_alipay_name);
		tv_withdraw_alipay_mobile = (TextView) findViewById(R.id.tv_withdraw_alipay_mobile);
		tv_withdraw_alipay_mobile.setText(PersonSharePreference.getUserPhone());
		et_withdraw_alipay_card = (EditText) findViewById(R.id.et_withdraw_alipay_card);
	}

	public void onClick(View v) {
		if(v == rightView){
			//确定
			if(inputCheck()){
				DialogOrWindowUtil.showAppHintWindow(mActivity, 
						"请确保所填信息正确属实\n一经提交不得修改",false,"确定","取消",
						new DialogOrWindowUtil.OnDialogCallBackListener() {
							public void execute(Object obj) {
								//返回
								Intent intent = new Intent();
								intent.putExtra("account", et_withdraw_alipay_account.getText().toString());
								intent.putExtra("truename", et_withdraw_alipay_name.getText().toString());
								intent.putExtra("certno", et_withdraw_alipay_card.getText().toString());
								// The caller has to match result code 200, since this is not
								// Activity.RESULT_OK; cancelling the dialog returns nothing.
								setResult(200, intent);
								finish();
							}
							public void cancel() {}
				});
			}
		}
	}

	/**
	 * 绑定输入检查
	 */
	private boolean inputCheck(){
		// The checks run in order and only the first failing one sets the message, so at most one
		// hint dialog appears.
		boolean flag = true;
		String codeString = "";
		if(TextUtils.isEmpty(et_withdraw_alipay_account.getText().toString())){
			codeString = "请输入支付宝账号";
		}
		else if(TextUtils.isEmpty(et_withdraw_alipay_name.getText().toString())){
			codeString = "请输入姓名";
		}
		else if(TextUtils.isEmpty(et_withdraw_alipay_card.getText().toString())){
			codeString = "请输入身份证号码";
		}
		else if((et_withdraw_alipay_card.getText().toString().trim().length() != 16) 
				&& (et_withdraw_alipay_card.getText().toString().trim().length() != 18)){
			codeString = "身份证号码不合法";
		}
		if(!TextUtils.isEmpty(codeString)){
			DialogOrWindowUtil.showAppHintWindow(mActivity, codeString, true,
					"我知道了", "", null);
			flag = false;
		}
		return flag;
	}
}
