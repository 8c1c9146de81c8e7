/*
 * Shows a quick phone login screen with a password field, a confirm button, an eye toggle area and
 * an agreement link. show starts it with no extras, so onInitParams has nothing to read. initView
 * binds these views and registers this activity as the click listener for the three clickable
 * ones.
 */
package cn.com.jalmevan.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

/**
 * 手机快速登录界面
 */
public class SetPwdActivity extends BasicActivity implements View.OnClickListener
{
	
	private TopView topview;
	private TextView xieyiText;
	private Button okBtn;
	private RelativeLayout eyeLayout;
	private EditText pwdEdit;
	
	/**
	 * Needs only a Context, because no extras are passed.
	 */
	public static void show(Context context)
	{
		context.startActivity(new Intent(context, SetPwdActivity.class));
	}

	@Override
	protected void onInitParams(Bundle bundle)
	{

	}

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_setpwd);
	}

	@Override
	protected void initView()
	{
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("手机号快速登录");
		
		xieyiText=(TextView) findViewById(R.id.setpwd_xieyi_tv);
		okBtn=(Button) findViewById(R.id.setpwd_ok_btn);
		eyeLayout=(RelativeLayout) findViewById(R.id.setpwd_eye_layout);
		pwdEdit=(EditText) findViewById(R.id.setpwd_setpwd_edit);
		
		// setFlags replaces the whole flag set with UNDERLINE_TEXT_FLAG, so the agreement text
		// draws underlined and any paint flags set earlier are cleared.
		xieyiText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		okBtn.setOnClickListener(this); 
		eyeLayout.setOnClickListener(this);
		xieyiText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.setpwd_ok_btn:
			
			break;
		case R.id.setpwd_eye_layout:
			
			break;
		case R.id.setpwd_xieyi_tv:
			
			break;

		default:
			break;
		}
	}

}
