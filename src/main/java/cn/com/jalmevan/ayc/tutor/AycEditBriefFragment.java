/*
 * Screen for editing a personal or company introduction. The arguments pick the mode and the
 * starting text, and initView and initToolBar set the hint and title from that mode. The done
 * button hands the trimmed text back to the calling activity as an OK result, while the back icon
 * calls finishAll without setting any result.
 */
package cn.com.jalmevan.ayc.tutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.sell.view.MyEditText;

public class AycEditBriefFragment extends BaseFragment {

    public static final int TYPE_MINE = 1;

    public static final int TYPE_COMPANY = 2;

    /**
     * Mode read from the "key-int" argument. It stays -1 when there are no arguments or the key is
     * missing, and then neither the hint nor the title is set, because both switches have no
     * default.
     */
    private int mType;

    private String mBrief;

    private MyEditText mEt;

    private TextView mTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mType = -1;
        if (bundle != null) {
            mType = bundle.getInt("key-int", -1);
            mBrief = bundle.getString("key-string");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_edit_brief;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEt = (MyEditText) findViewById(R.id.etContent);
        mTv = (TextView) findViewById(R.id.tvContentNum);
        mEt.setTextView(mTv);
        mEt.setMaxLength(500);
        switch (mType) {
            case TYPE_MINE:
                mEt.setHint("为了让学生更好的了解你，请把你的辉煌历史告诉我们吧");
                break;
            case TYPE_COMPANY:
                mEt.setHint("请输入公司简介，让学生更好的了解贵公司");
                break;
        }
        // Only non-empty text is prefilled, so a null brief from missing arguments leaves the hint
        // visible.
        if (!TextUtils.isEmpty(mBrief)) {
            mEt.setText(mBrief);
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, (String) null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            switch (mType){
                case TYPE_MINE:
                    topBanner.setCentre(null, "我的简介", null);
                    break;
                case TYPE_COMPANY:
                    topBanner.setCentre(null, "公司简介", null);
                    break;
            }
            topBanner.setRight(null, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The trimmed text goes back under the same "key-string" key used to pass it
                    // in, so a caller can feed the result straight back as the next argument.
                    intent.putExtra("key-string", mEt.getText().toString().trim());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishAll();
                }
            });
        }
    }

}
