/*
 * Shows the user's tags as checkable radio buttons in a flow layout that always ends with an "add"
 * button. getnetData fetches the tag list, and initData inserts each tag ahead of the add button;
 * addLabel builds each button and counts the tags that are already in use. onClick toggles a tag's
 * selected state, which is kept in a view tag, and caps the selection at countMax. The add button
 * opens a dialog and posts the typed name as a new tag. The save button joins the selected ids
 * into one string and posts it, then returns the selected names to the caller. isStudent picks the
 * user or company request names and id key.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;
import cn.com.jalmevan.kj.com.jalmevan.views.SettingLabeDialog;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 标签
 */
public class MyLabelActivity extends BasicActivity implements View.OnClickListener {
    private FlowLayout flowLayout;
    /**
     * Names of the selected tags, rebuilt on each save and handed back in the result intent once
     * the save succeeds.
     */
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * Value stored as the add button's id tag; no code here reads it back.
     */
    public static final String TAG = "-1";
    /**
     * Number of tags currently selected: addLabel raises it for tags already in use, and onClick
     * raises or lowers it as the user toggles.
     */
    int count = 0;
    int countMax = 8;
    boolean isStudent;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    /**
     * The tag_labe_state tag holds is_use, and onClick and the save loop parse it as 1 (selected)
     * or 0; each call with is_use 1 also raises count, including tags added later from the dialog.
     */
    public RadioButton addLabel(KJUserResumeDetail.Data.Tags tgs) {
        RadioButton tv = (RadioButton) getLayoutInflater().inflate(R.layout.view_labe, null);
        tv.setText(tgs.getTag_name());
        tv.setTag(R.id.tag_labe_id, tgs.getTag_id());
        tv.setTag(R.id.tag_labe_state, tgs.getIs_use());
        if (tgs.getIs_use() == 1) {
            count++;
            tv.setChecked(true);
        } else tv.setChecked(false);
        tv.setOnClickListener(this);
        return tv;
    }

    public void initData(ArrayList<KJUserResumeDetail.Data.Tags> datas) {
        for (int i = 0; i < datas.size(); i++) {
            // Inserting at childCount - 1 keeps the add button last; with only the add button
            // present, childCount is 1, so the first tag goes in at index 0.
            flowLayout.addView(addLabel(datas.get(i)), flowLayout.getChildCount() - 1);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_label);
        // A missing extra is treated as the student case.
        isStudent = getIntent().getBooleanExtra("isStudent", true);
        initTopView();
        flowLayout = (FlowLayout) findViewById(R.id.fl_cell);
        // The add button is built outside addLabel and gets no tag_labe_state tag, which is why
        // the save loop stops before the last child.
        final RadioButton add = (RadioButton) getLayoutInflater().inflate(R.layout.view_labe_add, null);
        add.setTag(R.id.tag_labe_id, TAG);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SettingLabeDialog myDialog = new SettingLabeDialog(MyLabelActivity.this);
                myDialog.setDialogCallback(new SettingLabeDialog.Dialogcallback() {
                    @Override
                    public void dialogdo(String string) {
                        if (isStudent)
                            savelabe("AddUserTags", "tag_name", string);
                        else
                            savelabe("SaveCompanyTags", "tag_name", string);
                    }
                });
                myDialog.show();
                // A click checks a RadioButton, so it is unchecked straight away to keep the add
                // button from looking like a selected tag.
                add.setChecked(false);
            }
        });
        // The add button must be in the layout before getnetData, so that every later insert at
        // childCount - 1 lands in front of it.
        flowLayout.addView(add);
        getnetData();
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("添加标签");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextSize(12);
        topview.getRightTextView().setTextColor(Color.WHITE);
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer sb = new StringBuffer();
                tags.clear();
                try {
                    // The last child is the add button, so the loop stops one short of it.
                    for (int i = 0; i < flowLayout.getChildCount() - 1; i++) {
                        if (Integer.parseInt(String.valueOf(flowLayout.getChildAt(i).getTag(R.id.tag_labe_state))) == 1) {
                            sb.append(flowLayout.getChildAt(i).getTag(R.id.tag_labe_id) + ",");
                            tags.add(((RadioButton) flowLayout.getChildAt(i)).getText().toString());
                        }
                    }
                    // substring drops the trailing comma, so ids 3 and 7 give "3,7," and then
                    // "3,7". With nothing selected the buffer is empty and substring(0, -1)
                    // throws, which the catch turns into the "choose at least one" tip.
                    if (isStudent)
                        savelabe("ChooseUserTags", "tag_id", sb.toString().substring(0, sb.toString().length() - 1));
                    else
                        savelabe("ChooseCompanyTags", "tag_id", sb.toString().substring(0, sb.toString().length() - 1));//保存跟新
                } catch (Exception e) {
                    // This tip also appears for any other exception in the block, such as a state
                    // tag that does not parse as an int.
                    Tips.showTips(MyLabelActivity.this, "至少选择1个亮点");
                }
            }
        });
    }


    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        RadioButton v = (RadioButton) view;
        // State 0 means unselected. With countMax 8 and count already 8, 8 + 1 > 8, so the ninth
        // selection is refused.
        if (Integer.parseInt(String.valueOf(v.getTag(R.id.tag_labe_state))) == 0) {
            if (count + 1 > countMax) {
                Tips.showTips("最多选择" + countMax + "个标签");
                // The click has already checked the button, so it is unchecked again to match the
                // refused state.
                v.setChecked(false);
                return;
            } else {
                count = count + 1;
                v.setTag(R.id.tag_labe_state, 1);
                v.setChecked(true);
            }
        } else {
            // Deselecting clears both the checked look and the state tag that the save loop reads.
            count = count - 1;
            v.setChecked(false);
            v.setTag(R.id.tag_labe_state, 0);
        }
        // Keeps count from going below zero.
        if (count < 0) count = 0;
    }

    /**
     * Shared poster for two operations: adding a tag sends tag_name, and saving the choice sends
     * tag_id. On success the choose classes return the result and finish, while the add classes
     * parse the reply as a single tag and insert it before the add button.
     */
    public void savelabe(final String mClass, final String experience_type, final String experience_id) {
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", isStudent ? "Cas" : "Company");
                put("class", mClass);
                // The id comes from AppMain.kjUserBean, while getnetData reads it from
                // PersonSharePreference.
                put(isStudent ? "user_id" : "company_id", AppMain.kjUserBean.id);
                put(experience_type, experience_id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    Tips.showTips(MyLabelActivity.this, "成功");
                    if ("ChooseUserTags".equals(mClass) || "ChooseCompanyTags".equals(mClass)) {
                        // The extra key is "ChooseUserTags" for both the student and the company
                        // case.
                        getIntent().putExtra("ChooseUserTags", tags);
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    } else {
                        KJUserResumeDetail.Data.Tags tag = mapper.readValue(data, new TypeReference<KJUserResumeDetail.Data.Tags>() {
                        });
                        flowLayout.addView(addLabel(tag), flowLayout.getChildCount() - 1);
                    }
                } catch (Exception e) {
                    // The success tip is shown before parsing, so a reply that fails to parse
                    // still shows "成功" but adds no tag.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(MyLabelActivity.this, error.getMessage());
            }
        });
    }

    /**
     * 获取标签
     */
    public void getnetData() {
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", isStudent ? "Cas" : "Company");
                put("class", isStudent ? "GetUserTags" : "GetCompanyTags");
                // The id here comes from PersonSharePreference, not kjUserBean.
                put(isStudent ? "user_id" : "company_id", PersonSharePreference.getUserID());

            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    ArrayList<KJUserResumeDetail.Data.Tags> datas = mapper.readValue(data, new TypeReference<ArrayList<KJUserResumeDetail.Data.Tags>>() {
                    });
                    // The reply is parsed as a JSON array of tags and appended in order before the
                    // add button.
                    initData(datas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure nothing is shown, and the layout keeps only the add button.
            @Override
            public void fail(VolleyTaskError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
