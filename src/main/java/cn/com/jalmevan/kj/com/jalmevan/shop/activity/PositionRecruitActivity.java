/*
 * Shows the details of one job position fetched from the server and lets the user act on it, with
 * the action buttons chosen by the isShowResume launch flag. A static show overload packs the
 * extras into a Bundle, and onInitParams reads them back. Then setupViews sets the layout, and
 * initView binds the views, wires the buttons and calls getData. getData posts a GetPositionDetail
 * request, parses the JSON reply into positionDetail, fills the screen from its first entry and
 * refreshes position_id and favorite_id, which the button handlers read on each tap. An edit
 * returns through onActivityResult, which reloads; a deletion sets RESULT_OK and finishes.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.chat.msg.KJChatActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionDetail;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class PositionRecruitActivity extends BasicActivity implements
		View.OnClickListener, DataTaskListener {

	private TopView topView;

	private RelativeLayout rl_image;
	private ImageView ivImage;

	private TextView tvWorkname;
	private TextView tvCollege;
	private TextView tvExperience;
	private TextView tvFillTime;
	private TextView tvCity;
	private TextView tvName;
    private TextView tvProgrammer;
	private TextView tvWage;
	private cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout flowLayout;
	private TextView tvDescription;

	/**
	 * Starts as the launch extra and is replaced by the id in each loaded detail; every request in
	 * this class sends it.
	 */
	private String position_id;

	/**
	 * Null until the first getData succeeds, so the edit button and the image click treat null as
	 * a reason to reload instead of acting; only element 0 is ever read.
	 */
	private ArrayList<KJPositionDetail.Data> positionDetail;

	/**
	 * true 时显示【编辑】和【删除】，否则显示【收藏】和【立即沟通】
	 */
	private boolean isShowResume = true;

	// 【编辑】和【删除】
	private Button bt_left;
	private Button bt_right;

	private TextView position_name;
	private TextView type_name;
	private TextView tv_www;
	private TextView tv_company_name;
	private TextView tv_address;
	/**
	 * Null or empty means the student has not saved this position, which makes the left button
	 * send AddFavorite; otherwise it sends DeleteFavorite with this id.
	 */
	private String favorite_id;
	
	/**
	 * Used only as the chat target, with the letter "a" put in front of it.
	 */
	private String username;

	private boolean showCompanyagain;


	/**
	 * Starts for a result with only the position id, so isShowResume falls back to true in
	 * onInitParams and the edit and delete buttons appear.
	 */
	public static void show(Activity activity,String position_id,int resquestCode) {
		Intent intent = new Intent(activity, PositionRecruitActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("position_id", position_id);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, resquestCode);
	}
	
	
	/**
	 * Starts for a result, so the RESULT_OK set after a delete reaches the caller's
	 * onActivityResult.
	 */
	public static void show(Activity activity,boolean isShowResume,String favorite_id,String position_id,int resquestCode,String username) {
		Intent intent = new Intent(activity, PositionRecruitActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("favorite_id", favorite_id);
		bundle.putBoolean("isShowResume", isShowResume);
		bundle.putString("position_id", position_id);
		bundle.putString("username", username);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, resquestCode);
	}

	/**
	 * Uses plain startActivity, so the RESULT_OK set after a delete is not delivered to the
	 * caller.
	 */
	public static void show(Activity activity, String position_id,boolean isShowResume) {
		Intent intent = new Intent(activity, PositionRecruitActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("position_id", position_id);
		bundle.putBoolean("isShowResume", isShowResume);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	/**
	 * Like the overload above, but also passes the chat username and the showCompanyagain flag.
	 */
	public static void show(Activity activity, String position_id,boolean isShowResume,String username,boolean showCompanyagain) {
		Intent intent = new Intent(activity, PositionRecruitActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("position_id", position_id);
		bundle.putBoolean("isShowResume", isShowResume);
		bundle.putBoolean("showCompanyagain", showCompanyagain);
		bundle.putString("username", username);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	

	@Override
	protected void onInitParams(Bundle bundle) {
		position_id = bundle.getString("position_id");
		// The default of true matches the field's initial value when the extra is absent.
		isShowResume = bundle.getBoolean("isShowResume", true);
		favorite_id = bundle.getString("favorite_id");
		username = bundle.getString("username");
		showCompanyagain=bundle.getBoolean("showCompanyagain");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kj_recruit);
	}
	
	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		// 0xffffffff is opaque white in ARGB.
		topView.getAppTitle().setTextColor(0xffffffff);
		topView.setAppTitle("职位详情");
		topView.setLeftImageResource(R.drawable.kj_fanhui);

		rl_image = (RelativeLayout) findViewById(R.id.rl_image);
		// The activity is the listener here, so the tap lands in its own onClick, which dispatches
		// on the view id.
		rl_image.setOnClickListener(this);

		ivImage = (ImageView) findViewById(R.id.iv_image);

		tvWorkname = (TextView) findViewById(R.id.tv_workname);
		tvCollege = (TextView) findViewById(R.id.tv_edu);
		tvExperience = (TextView) findViewById(R.id.tv_tip);
		tvFillTime = (TextView) findViewById(R.id.tv_fillTime);
		tvCity = (TextView) findViewById(R.id.tv_city);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvWage = (TextView) findViewById(R.id.tv_wage);
		  flowLayout = (cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout) findViewById(R.id.fl_cell);
        tvProgrammer = (TextView) findViewById(R.id.textView7);
		tvDescription = (TextView) findViewById(R.id.tv_description);

		position_name = (TextView) findViewById(R.id.position_name);
		type_name = (TextView) findViewById(R.id.type_name);
		tv_www = (TextView) findViewById(R.id.tv_www);
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_address = (TextView) findViewById(R.id.tv_address);

		bt_left = (Button) findViewById(R.id.bt_left);
		bt_right = (Button) findViewById(R.id.bt_right);
		// Three modes: a company viewer in browse mode gets no buttons, a student gets favorite
		// and chat, and isShowResume mode gets edit and delete.
		if (!isShowResume) {
			if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
				bt_right.setVisibility(View.GONE);
				bt_left.setVisibility(View.GONE);
			} else {// 学生登录的职位信息

				// Each tap adds or removes by the favorite_id known then: the launch extra, or the
				// one a later getData brings.
				bt_left.setText(TextUtils.isEmpty(favorite_id) ? "收藏" : "已收藏");
				bt_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
                            if(!isLogin()){
                                login();
                            }else if (TextUtils.isEmpty(favorite_id)) {
                                KJVolleyTask tv = new KJVolleyTask();
                                // The anonymous HashMap subclass fills the POST parameters in an
                                // instance initializer, reading position_id and the user id at tap
                                // time.
                                tv.initPOSTips(PositionRecruitActivity.this, new HashMap<String, Object>() {
                                    {
                                        put("app", "Cas");
                                        put("class", "AddFavorite");
                                        put("collect_type", 1);// 职业
                                        put("collect_id", position_id);
                                        put("collector_id", AppMain.kjUserBean.id);
                                        put("collector_type", 0);// 普通用户
                                    }
                                }, false, new DataTaskListener() {

                                    @Override
                                    public void success(String data) {

                                        bt_left.setText("已收藏");
                                        Toast.makeText(PositionRecruitActivity.this, "收藏成功",Toast.LENGTH_SHORT).show();
                                        // brings the new favorite's id, so the next tap removes it
                                        getData();
                                    }

                                    @Override
                                    public void fail(VolleyTaskError error) {

                                    }
                                });
                            }else {
                                Toast.makeText(appMain, "dianle:" + favorite_id,
                                        Toast.LENGTH_SHORT).show();
                                KJVolleyTask tv = new KJVolleyTask();
                                // favorite_id here is whatever was last known, either the launch
                                // extra or the value from the latest getData.
                                tv.initPOSTips(PositionRecruitActivity.this, new HashMap<String, Object>() {
                                    {
                                        put("app", "Cas");
                                        put("class", "DeleteFavorite");
                                        put("collect_type", 1);// 职业
                                        put("collector_id", AppMain.kjUserBean.id);
                                        put("favorite_id", favorite_id);
                                    }
                                }, false, new DataTaskListener() {

                                    @Override
                                    public void success(String data) {
                                        bt_left.setText("收藏");
                                        Toast.makeText(PositionRecruitActivity.this, "删除成功",Toast.LENGTH_SHORT).show();
                                        // The caller sees RESULT_OK only if it started this screen
                                        // for a result; this screen then closes.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void fail(VolleyTaskError error) {

                                    }
                                });
                            }
						}
				});

				bt_right.setText("立即沟通");
				bt_right.setTextColor(getResources().getColor(R.color.gray_veryLight));
				bt_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        if(!isLogin()){
                            login();
                        }else {
                        // The chat target is "a" followed by the username passed at launch.
                        KJChatActivity.Show(PositionRecruitActivity.this,"a"+username);
                        }
					}
				});
			}
		}
		else {
			bt_left.setText("编辑");
			bt_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    if(!isLogin()){
                        login();
                    }else {
                        // Before the details have loaded, a tap only starts a reload.
                        if (positionDetail == null) {
                            getData();
                        } else {
                            Intent intent = new Intent();
                            // The ArrayList travels as a Serializable extra; request code 1 is the
                            // one onActivityResult checks to reload after the edit.
                            intent.putExtra("positionDetail", positionDetail);
                            intent.setClass(PositionRecruitActivity.this, PositionIssueActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    }

				}
			});

			bt_right.setText("删除");
			bt_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    if(!isLogin()){
                        login();
                    }else {
                    KJVolleyTask tv = new KJVolleyTask();
                    tv.initPOSTips(PositionRecruitActivity.this, new HashMap<String, Object>() {
                        {
                            put("app", "Position");
                            put("class", "DeletePosition");
                            // position_id is the id from the loaded detail once getData has
                            // succeeded, otherwise the launch extra.
                            put("position_id", position_id);
                        }
                    }, false, new DataTaskListener() {

                        @Override
                        public void success(String data) {
                             Toast.makeText(PositionRecruitActivity.this, "删除成功",Toast.LENGTH_SHORT).show();
                            setResult(Activity.RESULT_OK);
							finish();
                        }

                        @Override
                        public void fail(VolleyTaskError error) {

                        }
                    });
                    }
				}
			});
		}
		// Runs after every listener is set, so the handlers always read the fields this call
		// fills.
		getData();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the edit screen reloads; a cancelled edit keeps the shown data.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			getData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_image:
			// 详情尚未加载完成时重新请求
			if (positionDetail == null || positionDetail.isEmpty()) {
				getData();
				break;
			}
			Intent intentCompanyHome = new Intent();
			// The company comes from the first detail entry, and isShowMe carries the same mode
			// flag on to the company page.
			intentCompanyHome.putExtra("company_id",positionDetail.get(0).getCompany_id());
			intentCompanyHome.putExtra("isShowMe", isShowResume);
			intentCompanyHome.setClass(PositionRecruitActivity.this,
					KJ_CompanyHomepage.class);
			startActivity(intentCompanyHome);
			break;
		}
	}

	/**
	 * Left empty because every request in this class passes its own anonymous listener instead of
	 * this one.
	 */
	@Override
	public void success(String data) {
	}

	@Override
	public void fail(VolleyTaskError error) {
	}

	public void getData() {

		KJVolleyTask tv = new KJVolleyTask();
		tv.initPOSTips(this, new HashMap<String, Object>() {
			{
				put("app", "Position");
				put("class", "GetPositionDetail");
				put("position_id", position_id);
				// Only a student's id is sent; the like and favorite_id read from the reply feed
				// that student's favorite button.
				if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
					put("user_id", AppMain.kjUserBean.id);
				}
			}
		}, false, new DataTaskListener() {

			@Override
			public void success(String data) {
				ObjectMapper mapper = new ObjectMapper();

				try {
					// The TypeReference keeps the generic element type, so Jackson builds a list
					// of Data. A parse error, or an empty list where get(0) throws, drops into the
					// outer catch, which shows a tip and closes the screen.
					positionDetail = mapper
							.readValue(
									data,
									new TypeReference<ArrayList<KJPositionDetail.Data>>() {
									});
					// A like value of "1" means the current user already saved this position; the
					// favorite_id read below makes the next tap remove it.
					if ("1".equals(positionDetail.get(0).getLike())) {
						bt_left.setText("已收藏");
					}

					ImageLoader.getInstance().displayImage(
							positionDetail.get(0).getLogo(), ivImage,
							AppMain.getOpetion(R.drawable.default_icon_h, 0));
					topView.setAppTitle(positionDetail.get(0)
							.getPosition_name());
					tvWorkname.setText(positionDetail.get(0).getPosition_name());
					tvCollege.setText(positionDetail.get(0)
							.getEducation_background());
					tvExperience
							.setText(positionDetail.get(0).getExperience_name());
					tvFillTime.setText(positionDetail.get(0).getType_name());
					tvCity.setText(positionDetail.get(0).getRegion_name());
					tvName.setText(positionDetail.get(0).getCompany_name());

					tvWage.setText(positionDetail.get(0).getWage_min());
					// Example: wage_type "2" with min 5 and max 8 gives "5K~8K/月", and "1" with
					// 100 and 200 gives "100~200元/天". Any other type shows only the max followed
					// by "元/时".
					String wage_type = positionDetail.get(0).getWage_type();
					// 类型 1：天 2:月
					if (wage_type.equals("2")) {
						tvWage.setText(positionDetail.get(0).getWage_min()
								+ "K~" + positionDetail.get(0).getWage_max()
								+ "K/月");
					} else if (wage_type.equals("1")) {
						tvWage.setText(positionDetail.get(0).getWage_min()
								+ "~" + positionDetail.get(0).getWage_max()
								+ "元/天");
					} else
                    {
						tvWage.setText(positionDetail.get(0).getWage_max()
								+ "元/时");
					}
					// Checks the first character of the built text, so a min of 0 under either
					// range format, or a max of 0 under the hourly one, shows 面议 instead.
					if(tvWage.getText().toString().substring(0, 1).equals("0"))
					{
						tvWage.setText("面议");
					}
					

					position_name.setText(positionDetail.get(0)
							.getCategory_name());
					type_name.setText(positionDetail.get(0).getType_name());
					tv_www.setText(positionDetail.get(0).getLink());
					tv_company_name.setText(positionDetail.get(0)
							.getCompany_name());
					tv_address.setText(positionDetail.get(0).getAddress());
                    tvProgrammer.setText(positionDetail.get(0).getLight());
                    tvProgrammer.setTextSize(12);
                    tvProgrammer.setTextColor(getResources().getColor(R.color.gray_veryLight));
					tvDescription.setText(positionDetail.get(0)
							.getDescription());

					// Both ids are taken from the server so that later add, delete and reload
					// requests use its values.
					position_id = positionDetail.get(0).getPosition_id();
					favorite_id = positionDetail.get(0).getFavorite_id();

					ArrayList<KJPositionDetail.Data.Tags> tags = positionDetail
							.get(0).getTags();
					// The inner catch means a missing tag list only leaves the tags empty, instead
					// of closing the screen through the outer catch.
					try {
						ArrayList<KJPositionDetail.Data.Tags> tags1 = tags;
						int size = tags1.size();
						// Old tags are cleared, so a reload after an edit shows only the new ones.
						flowLayout.removeAllViews();
						for (int i = 0; i < size; i++) {
							// Each tag gets its own TextView inflated from kj_positionrecruit with
							// no parent, and the FlowLayout then arranges these views.
							TextView appView = (TextView) getLayoutInflater().inflate(R.layout.kj_positionrecruit,null);
							appView.setText(tags1.get(i).getTag_name());
							flowLayout.addView(appView);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Tips.showTips(PositionRecruitActivity.this, "该职位信息不全");
					// Closes the screen because the details could not be shown.
					finish();
				}

			}

			@Override
			public void fail(VolleyTaskError error) {
				// Only shows the message; the screen keeps its current content, and positionDetail
				// stays null if the first load failed.
				Tips.showTips(error.getMessage());
			}
		});
	}

    private boolean isLogin() {
        // A stored user type of -1 means no one is logged in; any other value counts as logged in,
        // and every button handler checks this first.
        if (PersonSharePreference.getUserType() == -1) {
            return false;
        }
        return true;
    }
    private void login() {
        Tools.loginAfterLogin(PositionRecruitActivity.this);
    }

}
