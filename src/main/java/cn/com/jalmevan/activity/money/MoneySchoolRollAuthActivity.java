/*
 * Collects the user's name, ID number, school, degree and entrance year, checks them in a fixed
 * order, and posts them to the school-roll authentication endpoint. If that call succeeds, the
 * next screen is card authentication. The boolean flag put into the intent by show() is read back
 * in onInitParams. It is then forwarded both to the exit warning and to the next step. The school
 * field is filled only by String events from the default EventBus, which is registered in initView
 * and unregistered in onDestroy. Degree is picked from a dialog list backed by DegreeAdapter, and
 * the entrance year from a wheel picker over the last LIMIT years.
 */
package cn.com.jalmevan.activity.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.WheelTimePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Function:安来也主页-名校贷-学籍认证Step2<br>
 */
public class MoneySchoolRollAuthActivity
        extends BasicActivity
{
    /**
     * The tapped row's position indexes this same array, and the label text itself is what gets
     * sent as schoolRoll.
     */
    private static final String[] degreeArray = new String[]
            { "博士研究生", "硕士研究生", "本科", "专科" };

    /**
     * Number of entrance years offered, ending with the current year; it also sizes the string
     * array handed to the year picker.
     */
    private static final int LIMIT = 10;
    private TopView topView = null;
    private TextView explainTopTv = null;
    private EditText inputName = null;
    private EditText inputCredential = null;
    private TextView degreeTv = null;
    private TextView yearsTv = null;
    private TextView schoolTv = null;
    private Button btnNext = null;
    /**
     * Cleared and refilled on every click_years, so repeated taps do not pile up duplicate years.
     */
    private List<Integer> yearList = new ArrayList<Integer>();//可选的入学年份
    /**
     * Stays true until onInitParams overwrites it with the launching intent's value; it is passed
     * on to the exit warning and to the card-authentication screen.
     */
    private boolean bFlag = true;

    /**
     * Stores the flag under the "flag" key, which is the key onInitParams reads back.
     */
    public static void show(Activity mActivity, boolean bFlag)
    {
        Intent it = new Intent(mActivity, MoneySchoolRollAuthActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("flag", bFlag);
        it.putExtras(b);
        mActivity.startActivity(it);
    }

    @Override
    protected void onInitParams(Bundle bundle)
    {
        // Bundle.getBoolean yields false when the key is absent.
        this.bFlag = bundle.getBoolean("flag");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_money_step2);
    }

    @Override
    protected void initView()
    {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("身份学籍认证");
        explainTopTv = (TextView) findViewById(R.id.money_step2_explain);
        inputName = (EditText) findViewById(R.id.input_name);
        inputCredential = (EditText) findViewById(R.id.input_credential);
        degreeTv = (TextView) findViewById(R.id.input_degree);
        yearsTv = (TextView) findViewById(R.id.input_years);
        schoolTv = (TextView) findViewById(R.id.input_school);
        btnNext = (Button) findViewById(R.id.btn_money_step2_next);
        btnNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                authParam();
            }
        });

        explainTopTv.setText(Html.fromHtml(getResources().getString(R.string.money_step2_top)));
        // This registration pairs with the unregister in onDestroy; without it onEventMainThread
        // never fires and the school field stays empty.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers every String posted on the default bus to this method on the main thread
     * while the activity is registered, and the string replaces the school text.
     */
    public void onEventMainThread(String sIndex)
    {
        schoolTv.setText(sIndex);
    }

    @Override
    protected void backToParentActivity()
    {
        // Back navigation goes through the shared exit warning instead of simply finishing,
        // carrying the launch flag along.
        MoneySMSAuthActivity.showExitAuthWarn(this, bFlag);
    }

    /**
     * Stops at the first empty field and shows a tip for it; only when all five fields have text
     * does it send the request, adding the phone number stored in preferences. TextUtils.isEmpty
     * treats whitespace as content, so a field of spaces passes.
     */
    private void authParam()
    {
        if (TextUtils.isEmpty(inputName.getText().toString()))
        {
            Tips.showTips("请输入姓名", 1, MoneySchoolRollAuthActivity.this);
        } else if (TextUtils.isEmpty(inputCredential.getText().toString()))
        {
            Tips.showTips("请输入身份证号", 1, MoneySchoolRollAuthActivity.this);
        } else if (TextUtils.isEmpty(schoolTv.getText().toString()))
        {
            // The school is never typed by the user but arrives through the EventBus, so the tip
            // asks for a restart rather than for input.
            Tips.showTips("您所在学校获取有误，请尝试着退出程序再次进入", 1, MoneySchoolRollAuthActivity.this);
        } else if (TextUtils.isEmpty(degreeTv.getText().toString()))
        {
            Tips.showTips("请选择您的学历", 1, MoneySchoolRollAuthActivity.this);
        } else if (TextUtils.isEmpty(yearsTv.getText().toString()))
        {
            Tips.showTips("请选择您的入学年份", 1, MoneySchoolRollAuthActivity.this);
        } else
        {
            requestAuthSchoolRoll(inputName.getText().toString(), inputCredential.getText().toString(), schoolTv.getText().toString(),
                                  degreeTv.getText().toString(), yearsTv.getText().toString(), PersonSharePreference.getUserPhone());
        }
    }

    public void click_degree(View v)
    {
        setDegree();
    }

    /**
     * 选择学历
     */
    private void setDegree()
    {
        // The inflated view goes into the builder, but its ListView is only looked up and wired
        // after the dialog is shown.
        View view = LayoutInflater.from(this).inflate(R.layout.lv_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择学历");
        builder.setView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        // Declared final so the item-click listener below can dismiss it once a degree is chosen.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        ListView lvDialog = (ListView) view.findViewById(R.id.lv_dialog);
        DegreeAdapter adapter = new DegreeAdapter(degreeArray);
        lvDialog.setAdapter(adapter);
        lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The adapter was built from degreeArray, so the position maps straight back to
                // the chosen label.
                degreeTv.setText(degreeArray[position]);
                alertDialog.dismiss();
            }
        });
    }

    public void click_years(View v)
    {
        // With current year Y, pos is Y - 10 + 1 = Y - 9, so the list holds Y-9 through Y: exactly
        // LIMIT entries, which fill yearStr completely.
        int nCurYear = Calendar.getInstance().get(Calendar.YEAR);

        int pos = nCurYear - LIMIT + 1;
        yearList.clear();
        for (int i = pos; i <= nCurYear; i++)
        {
            yearList.add(i);
        }

        String[] yearStr = new String[LIMIT];
        for (int i = 0; i < yearList.size(); i++)
        {
            yearStr[i] = "" + String.valueOf(yearList.get(i));
        }
        // The selected year string is copied into the year field; the index argument is not used.
        new WheelTimePickerDialog(this, yearStr, new WheelTimePickerDialog.SelectYearListener()
        {
            public void yearSelect(String sYear, int i)
            {
                yearsTv.setText(sYear);
            }
        });
    }

    public void click_school(View v)
    {
        MoneySchoolList.show(this);
    }

    /**
     * Serves a fixed String array to the degree ListView; an item's id is simply its position.
     */
    private class DegreeAdapter
            extends BaseAdapter
    {
        private String[] degrees = null;

        public DegreeAdapter(String[] item)
        {
            this.degrees = item;
        }

        @Override
        public int getCount()
        {
            return degrees.length;
        }

        @Override
        public Object getItem(int i)
        {
            return degrees[i];
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            ViewHolder viewHolder;
            // Reuses recycled row views through the ViewHolder stored in the tag, so inflation and
            // findViewById happen only for new rows.
            if (view == null)
            {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(MoneySchoolRollAuthActivity.this).inflate(R.layout.lv_item_dialog, null);
                viewHolder.degreeTv = (TextView) view.findViewById(R.id.tv_item_mes);
                view.setTag(viewHolder);
            } else
            {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.degreeTv.setText(degrees[i]);
            return view;
        }

        private class ViewHolder
        {
            TextView degreeTv = null;
        }
    }

    /**
     * 第二步：认证学籍
     */
    private void requestAuthSchoolRoll(final String sName, final String sCertNo, String sSchool, String sSchoolRoll, String sEntranceYear,
                                       String mobile)
    {
        // The progress dialog opened here is dismissed in both the success and the fail callback.
        showProgressDialog();
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("openId", PersonSharePreference.getUserID());
            obj.put("merchant", Constants.AYJ_MERCHANT);
            // msgKey is derived from the same ID number sent as certNo, combined with user id and
            // merchant and AES-encoded with the constant key, so both values come from one input.
            obj.put("msgKey", AES256Cipher.AES_Encode(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT + sCertNo, Constants.AYJ_KEY));
            obj.put("name", sName);
            obj.put("certNo", sCertNo);
            obj.put("college", sSchool);
            obj.put("schoolRoll", sSchoolRoll);
            obj.put("entranceYear", sEntranceYear);
            obj.put("mobileNum", mobile);
        } catch (Exception e)
        {

        }

        XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_AUTH_SCHOOL_ROLL);
        task.PostRequestAYJ(true, obj, new HttpDataListener()
        {
            @Override
            public void success(String data)
            {
                // sCertNo is final so this callback can hand it, together with bFlag, to the
                // card-authentication step.
                MoneyCardAuthActivity.show(MoneySchoolRollAuthActivity.this, sCertNo, bFlag);
                dismissProgressDialog();
            }

            @Override
            public void fail(XUtilsTaskError error)
            {
                Tips.showTips(error.getErrorMsg(), 1, MoneySchoolRollAuthActivity.this);
                dismissProgressDialog();
            }
        }, true);
    }
}
