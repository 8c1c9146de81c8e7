/*
 * Edits the sponsor information text: onCreate reads the starting text from key-string, and
 * initView shows it in a box limited to 140 characters. Done hands the trimmed text back under the
 * same key through finishFragmentWithResult.
 */
package cn.com.jalmevan.community.vp.release;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.SoftInputUtils;

public class ActivitySponsorInfoEditFragment extends BaseFragment{

    private String content;
    private EditText contentET;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if(bundle != null) {
            content = bundle.getString("key-string");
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
        setCenter("赞助商信息");
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo(contentET.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_activity_bussiness_company_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentET = ((EditText) findViewById(R.id.et_content));
        // Filters also apply to setText, so starting text longer than 140 characters is cut before
        // it is shown.
        contentET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        if(!TextUtils.isEmpty(content)){
            contentET.setText(content);
            // The cursor goes to the end of the trimmed text. The filter caps the length at 140,
            // so the index is always in range, but trailing spaces in the starting text end up
            // after the cursor.
            contentET.setSelection(contentET.getText().toString().trim().length());
        }
    }

    private void saveInfo(final String content) {
        SoftInputUtils.closedSoftInput(mActivity);
        Bundle bundle = new Bundle();
        bundle.putString("key-string",content);
        finishFragmentWithResult(bundle);
    }


}
