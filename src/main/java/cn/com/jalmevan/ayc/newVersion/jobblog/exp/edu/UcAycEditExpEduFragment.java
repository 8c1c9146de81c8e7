/*
 * Edits or adds one education experience entry, with the mode taken from the key-int argument. In
 * mode 0 it edits the EduExpInfoBean passed under key-other and lets the user delete it; in mode 1
 * it adds a new entry. initSuccessView creates the presenter, wires the form fields, the degree
 * picker and both date pickers, and then fills the form from the passed bean. The toolbar save
 * action checks the form and hands an add or modify bean to the presenter. closeSelf reports
 * RESULT_OK to the hosting activity and goes back.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.edu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpModifyBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UADateUtils;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycBaseDialog;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.wallet.DateAndTimeSelectDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class UcAycEditExpEduFragment extends BaseLodingFragment implements
		IBeanTypes, UcAycEditExpEduContract.IView {

	/**
	 * 0 means edit and 1 means add. Any other value gives no title, leaves the delete button
	 * untouched, and makes save check the form without sending anything.
	 */
	protected int mType;
	protected EduExpInfoBean mData;
	protected Button mBtnDelete;
	protected EditText etProName;
	protected EditText etRole;
	protected TextView tvDegree;
	protected TextView tvBeginTime;
	protected int yearStart;
	protected int monthStart;
	protected int yearEnd;
	protected int monthEnd;
	protected TextView tvEndTime;
	protected MyEditText mEt;
	protected TextView mTv;
	protected UcAycEditExpEduContract.IPresenter mPresenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (null != bundle) {
			mType = bundle.getInt("key-int");
			mData = bundle.getParcelable("key-other");
		}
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
			// The title text comes from the two overridable methods, so a subclass can rename the
			// page.
			switch (mType) {
				case 0:
					topBanner.setCentre(null, centerTitleEdit(), null);
					break;
				case 1:
					topBanner.setCentre(null, centerTitleNormal(), null);
					break;
				default:
					break;
			}
			topBanner.setRight(null, "保存", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// School, role and both time fields must be non-empty, while degree and
					// description are optional. If a required field is blank, the click silently
					// does nothing.
					if (!TextUtils.isEmpty(etProName.getText().toString().trim())
							&& !TextUtils.isEmpty(etRole.getText().toString().trim())
							&& !TextUtils.isEmpty(tvBeginTime.getText().toString().trim())
							&& !TextUtils.isEmpty(tvEndTime.getText().toString().trim())
							) {
						//如果tvEndTime.getText().toString().trim()的可以格式化,并且开始时间大于结束时间
						if ((UADateUtils.string2Long((tvEndTime.getText().toString().trim())) != -1)
								&& (UADateUtils.string2Long((tvBeginTime.getText().toString().trim()))
								> UADateUtils.string2Long((tvEndTime.getText().toString().trim())))) {
							// Example: a begin time that converts to a later value than the end
							// time stops the save here. If string2Long returns -1 for the end
							// text, the order check is skipped.
							AlyToast.show("开始时间不能大于结束时间");
							return;
						}

						switch (mType) {
							case 0:
								onEditClick();
								break;
							case 1:
								onAddClick();
								break;
							default:
								break;
						}
					}
				}
			});
		}
	}

	protected void onDelClick() {
		// Deletes by the id of the bean passed in; the delete button calls this only when mData is
		// not null.
		mPresenter.del(getEditDelId());
	}

	protected void onEditClick() {
		// The values go in the same order as in onAddClick: school, role, degree, description,
		// then both times converted back from text to long.
		mPresenter.edit(getEditDelId(), new EduExpModifyBean(
				etProName.getText().toString().trim(),
				etRole.getText().toString().trim(),
				tvDegree.getText().toString().trim(),
				mEt.getText().toString().trim(),
				UADateUtils.string2Long((tvBeginTime.getText().toString().trim())),
				UADateUtils.string2Long((tvEndTime.getText().toString().trim()))));
	}

	protected String getEditDelId() {
		// Appending an empty string turns the id into text. The call dereferences mData, so mData
		// must not be null.
		return mData.getEdu_exp_id() + "";
	}

	protected void onAddClick() {
		mPresenter.add(new EduExpAddBean(
				etProName.getText().toString().trim(),
				etRole.getText().toString().trim(),
				tvDegree.getText().toString().trim(),
				mEt.getText().toString().trim(),
				UADateUtils.string2Long((tvBeginTime.getText().toString().trim())),
				UADateUtils.string2Long((tvEndTime.getText().toString().trim()))));
	}

	@Override
	protected int getSuccessLayoutId() {
		return R.layout.uc_ayc_fragment_edit_edu_exp;
	}

	@Override
	public void onReloadData() {

	}

	@Override
	protected void initSuccessView(Bundle savedInstanceState) {
		// The presenter is built before the views are looked up and is given this fragment's
		// requestTag.
		mPresenter = new UcAycEditExpEduPresenter(this, requestTag);
		mEt = (MyEditText) findViewById(R.id.etContent);
		mTv = (TextView) findViewById(R.id.tvContentNum);
		mEt.setTextView(mTv);
		mEt.setMaxLength(500);

		mBtnDelete = (Button) findViewById(R.id.btnDelete);
		// The delete button is shown and wired only in edit mode.
		switch (mType) {
			case 0:
				mBtnDelete.setVisibility(View.VISIBLE);
				mBtnDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mData != null) {
							onDelClick();
						} else {
							AlyToast.show("数据错误 没有id");
						}
					}
				});
				break;
			case 1:
				mBtnDelete.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		etProName = (EditText) findViewById(R.id.etProName);
		etRole = (EditText) findViewById(R.id.etRole);
		tvDegree = (TextView) findViewById(R.id.tvDegree);

		findViewById(R.id.llDegree).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new UcAycBaseDialog(mActivity) {
							@Override
							protected View initView(Context context) {
								// The four degree options are rebuilt each time the dialog opens.
								ListView listView = new ListView(mActivity);
								final List<String> datas = new ArrayList<>();
								datas.add("专科");
								datas.add("本科");
								datas.add("硕士");
								datas.add("博士");
								listView.setAdapter(new CommonAdapter<String>(mActivity, datas, R.layout.item_single_text) {
									@Override
									public void convert(ViewHolder holder, String data, int position) {
										holder.setText(R.id.tvQuanZhi, data);
									}
								});
								listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										// The chosen option's text goes straight into tvDegree and
										// is saved later as trimmed text.
										tvDegree.setText(datas.get(position));
										dismiss();
									}
								});
								return listView;
							}
						}.show();
					}
				});
		tvBeginTime = (TextView) findViewById(R.id.tvBeginTime);
		findViewById(R.id.llBeginTime).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateAndTimeSelectDialog timeSelectDialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
					@Override
					public void onSelected(int flag, long time) {
						// The picked time is kept only as formatted text; save parses it back with
						// string2Long.
						tvBeginTime.setText(UADateUtils.long2String(time));
					}

					@Override
					public void onCancel(int flag, long time) {

					}
				});
				timeSelectDialog.setData("选择开始时间", 0, UADateUtils.string2Long(tvBeginTime.getText().toString().trim()));
				timeSelectDialog.show();
			}
		});
		tvEndTime = (TextView) findViewById(R.id.tvEndTime);
		findViewById(R.id.llEndTime).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateAndTimeSelectDialog timeSelectDialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {

					@Override
					public void onSelected(int flag, long time) {
						tvEndTime.setText(UADateUtils.long2String(time));
					}

					@Override
					public void onCancel(int flag, long time) {
						// The picker's cancel button carries the same label that this writes into
						// tvEndTime, so cancelling stores that marker in place of a date.
						tvEndTime.setText("至今");
					}
				});

				timeSelectDialog.setData("选择结束时间", 0, UADateUtils.string2Long(tvEndTime.getText().toString().trim()));
				timeSelectDialog.setCancelTV("至今").show();
			}
		});

		// This runs last because showInfo writes into the views found above; a null mData leaves
		// the form blank.
		showInfo(mData);
	}

	@Override
	public void closeSelf() {
		// The result is set on the hosting activity before leaving, so the page that started it
		// receives RESULT_OK.
		getActivity().setResult(Activity.RESULT_OK);
		mActivity.onBackPressed();
	}

	@Override
	public void showInfo(EduExpInfoBean infoBean) {
		// school_name fills etProName, major fills etRole, job_reward fills the description, and
		// both times are formatted with long2String.
		if (infoBean != null) {
			etProName.setText(infoBean.getSchool_name());
			etRole.setText(infoBean.getMajor());
			tvDegree.setText(infoBean.getDegree());
			mEt.setText(infoBean.getJob_reward());
			tvBeginTime.setText(UADateUtils.long2String(infoBean.getStart_time()));
			tvEndTime.setText(UADateUtils.long2String(infoBean.getEnd_time()));
		}
	}

	protected String centerTitleEdit() {
		return "编辑教育经历";
	}

	protected String centerTitleNormal() {
		return "新增教育经历";
	}

	@Override
	protected boolean firstShowLoding() {
		return false;
	}

	@Override
	protected String getPageName() {
		return "俺有才-我的简历-编辑教育经历";
	}
}
