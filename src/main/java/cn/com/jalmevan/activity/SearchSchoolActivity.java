/*
 * Lets the user search schools by keyword and pick one. The search button checks for non-blank
 * input and posts the keyword. The "data" array in the reply is parsed into School objects, kept
 * in schoolList and handed to the adapter. Tapping a row applies the choice at once for a guest.
 * For a logged-in user, the uid and school_id are posted first, and the choice is applied only
 * when the reply's flag is 1. Applying stores the school in PersonSharePreference, clears cached
 * data and returns to MainActivity. The activity registers with EventBus in setupViews and
 * unregisters in onDestroy.
 */
package cn.com.jalmevan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.SearchSchooleAdapter;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.pojo.School;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换学校
 */
public class SearchSchoolActivity extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

	private EditText					et_school;
	private Button						bt_search;
	private ListView					listview;
	private SearchSchooleAdapter		adapter;
	/**
	 * Stays null until the first search parses; rows exist only after that, and onItemClick
	 * indexes this same list by row position.
	 */
	private ArrayList<School>	schoolList	= null;
	/**
	 * Filled from the "isBuy" extra that show() puts in the bundle.
	 */
	private boolean isBuy = false;
	
	
	public static void  show(Activity  activity , boolean isBuy)
	{
		Intent intent = new Intent(activity , SearchSchoolActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isBuy", isBuy);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	@Override
	protected void onInitParams(Bundle params)
	{
		// Bundle.getBoolean yields false when the key is absent, so starting this screen without
		// show() gives false.
		isBuy = params.getBoolean("isBuy");
	}
	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_school);
		// Registration is paired with the unregister in onDestroy; without it, the EventBus would
		// keep a reference to a destroyed activity.
		EventBus.getDefault().register(this);
	}

	/**
	 * Handles String events, which are received and ignored. It also gives the class a subscriber
	 * method, which greenrobot EventBus requires for register(this).
	 */
	public void onEvent(String event){
		
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected void initView()
	{
		((TopView) findViewById(R.id.topview)).setAppTitle(R.string.select_school_title);

		adapter = new SearchSchooleAdapter(this);
		et_school = (EditText) findViewById(R.id.activity_school_et_school);
		bt_search = (Button) findViewById(R.id.activity_school_bt_search);
		listview = (ListView) findViewById(R.id.activity_school_lv_shcool);

		listview.setAdapter(adapter);
		bt_search.setOnClickListener(this);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.activity_school_bt_search:
			// checkInput judges the trimmed text, but seachSchool posts the untrimmed text, so
			// surrounding spaces still reach the server.
			if (checkInput())
			{
				seachSchool();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		final  School   sl = schoolList.get(position);
		// A guest's choice is applied locally with no request. A logged-in user's choice must
		// first be accepted by the server through changeSchool.
		if(!PersonSharePreference.isLogin())
		{
			handlerSchoolSelect(sl);
		}else{
			changeSchool(sl);
		}
	}
	
	
	private  void changeSchool(final School   sl)
	{
		
		// Any failure in put is swallowed, so the request still goes out with whatever fields were
		// set.
		JSONObject  obj = new JSONObject();
		try {
			obj.put("uid" , PersonSharePreference.getUserID());
			obj.put("school_id" , sl.getSchool_id());
		} catch (Exception e) {
		}
		
		
		showProgressDialog();
		VolleyTask task = new VolleyTask(Constants.ORDER_STATISTIC);
		task.initPOST(obj, true, new DataTaskListener() {
			
			@Override
			public void success(String s) {
				dismissProgressDialog();
				try {
					JSONObject  obj = new JSONObject(s);
					// A reply without an int "flag" throws JSONException, which is only printed.
					// The progress dialog is already gone, and the user sees nothing.
					if(obj.getInt("flag") == 1)
					{
						handlerSchoolSelect(sl);
					}else{
						Tips.showTips(obj.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips("选择学校失败");
			}
		});
	}
	
	private  void handlerSchoolSelect(School  sl)
	{
		
		// The reset runs only on a real change. If the stored id equals the picked one, the
		// building choice and tbox data are kept; if it differs, the building is set to 0 and "",
		// and the tbox data is cleared.
		if(!sl.getSchool_id().equals(PersonSharePreference.getUserSchoolID()))
		{
			//更换选中学校Id置为初始值
			PersonSharePreference.setChoiceBuildSelectId(0);
			PersonSharePreference.setChoiceBuildSelectName("");
			TboxDataCenter.getInstance().clearAllTboxData(dbutils);
		}
		PersonSharePreference.setUserSchoolID(sl.getSchool_id());
		// The name is trimmed before storing, but the id is stored as returned.
		PersonSharePreference.setUserSchoolName(sl.getSchool_name().trim());
		//判断是否开启月送
		PersonSharePreference.setSchoolIsMoonOpen(sl.getMoon_open());
		// This call runs on every selection, even when the school is unchanged.
		ProjectDataManage.getInstance().clearData(dbutils, true);
		
		Intent intent = new Intent();
		intent.setClass(SearchSchoolActivity.this, MainActivity.class);
		// With CLEAR_TOP, an existing MainActivity in the task has the activities above it
		// removed, and it receives the intent with flag 0.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("flag", 0);
		startActivity(intent);
		// Finishing explicitly removes this screen even when it is not stacked above MainActivity.
		SearchSchoolActivity.this.finish();
	}
	
	
	
	private void seachSchool()
	{
		VolleyTask     tv = new VolleyTask(Constants.URL_SCHOOL_SEARCH);
		
		JSONObject jso_data = new JSONObject();

		try
		{
			jso_data.put("keyword", et_school.getText().toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		tv.initPOST( jso_data , true, new DataTaskListener()
		{

            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try
                {
                    // The reply's "data" value is read as a JSON string and parsed by Jackson. The
                    // anonymous TypeReference keeps the ArrayList<School> element type, which a
                    // plain Class argument would lose.
                    schoolList = mapper.readValue(new JSONObject(data).getString("data"),
                            new TypeReference<ArrayList<School>>()
                            {
                            });
                    adapter.setList(schoolList);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // If parsing fails, for example because "data" is missing or is not a list,
                    // the reply's "message" is shown in a dialog that only its button closes.
                    // optString does not throw when the key is absent.
                    try
                    {
                        JSONObject jsonObject = new JSONObject(data);
                        String msg = jsonObject.optString("message");
                        new AlertDialog.Builder(SearchSchoolActivity.this)
                                .setTitle("提示")
                                .setMessage(msg)
                                .setCancelable(false)
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                // Placed after the try/catch so the dialog is dismissed whether parsing succeeds
                // or fails.
                dismissProgressDialog();
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(SearchSchoolActivity.this, error.getMessage());
                dismissProgressDialog();
            }
        });

			
		// The dialog is shown after the request is queued; each callback dismisses it when the
		// reply or the error arrives.
		showProgressDialog();
	}

	private boolean checkInput()
	{
		String s_school = et_school.getText().toString().trim();

		if (TextUtils.isEmpty(s_school))
		{
			// Blank or whitespace-only input shows a prompt and stops the search, so no request is
			// sent.
			Tips.showTips(this, this.getString(R.string.searchschoolactivity_where_school));
			return false;
		}

		return true;
	}
}
