/*
 * Lets the user write an order remark. Arguments supply the quick tags ("key-list"), an existing
 * remark ("key-string") and a hint ("key-source"). Tapping a tag appends it to the edit text with
 * a comma, and a counter shows the length out of 100. "完成" returns the trimmed text under
 * "key-string" through finishFragmentWithResult, while back calls finishAll without building a
 * result.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.TakeoutSelectRemarkFragmentBinding;
import cn.com.jalmevan.utils.NoNullUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TakeoutSelectRemarkFragment extends BaseBindingLoadingFragment<TakeoutSelectRemarkFragmentBinding> {

    private TagAdapter<String> mTagAdapter;
    /**
     * Null when no arguments were given, and in that case it is handed to the TagAdapter as is.
     */
    private List<String> remarkTagList;
    private String remark;
    private String hint;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("添加备注");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves without building a result bundle, unlike the right-hand button.
                finishAll();
            }
        });
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // Trimmed, so text made only of whitespace is returned as an empty string.
                String remark = mBinding.edittextRemark.getText().toString().trim();
                data.putString("key-string", remark);
                finishFragmentWithResult(data);
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_select_remark_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            remarkTagList = getArguments().getStringArrayList("key-list");
            remark = getArguments().getString("key-string");
            hint = getArguments().getString("key-source");
        }

    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTagAdapter = new TagAdapter<String>(remarkTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent for layout params but not attached,
                // since the adapter returns the view.
                View view = getLayoutInflater().inflate(R.layout.takeout_remark_tag, mBinding.tflayoutRemark, false);
                TextView title = view.findViewById(R.id.tvTag);
                title.setText(s);
                return view;
            }
        };
        // The counter is set by hand here because the TextWatcher is added later and does not see
        // this setText.
        if (!NoNullUtils.isEmpty(remark)) {
            mBinding.edittextRemark.setText(remark);
            setTextChangeNum(remark.length());
        }

        if (!NoNullUtils.isEmpty(hint)) {
            mBinding.edittextRemark.setHint(hint);
        }
        mBinding.tflayoutRemark.setAdapter(mTagAdapter);
        mBinding.tflayoutRemark.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String remarkStr = remarkTagList.get(position);
                String oldRemark = mBinding.edittextRemark.getText().toString().trim();
                // An empty box takes the tag alone; otherwise the tag is appended after a comma.
                // For example, "less spicy" plus "no onion" gives "less spicy,no onion", with the
                // cursor at 10+8+1=19.
                if (NoNullUtils.isEmpty(oldRemark)) {
                    mBinding.edittextRemark.setText(remarkStr);
                    mBinding.edittextRemark.setSelection(remarkStr.length());
                } else {
                    mBinding.edittextRemark.setText(oldRemark + "," + remarkStr);
                    int tempSelection = oldRemark.length() + remarkStr.length() + 1;
                    // The cursor position is clamped to 100, the same limit the counter shows.
                    int falSelection = tempSelection > 100 ? 100 : tempSelection;
                    mBinding.edittextRemark.setSelection(falSelection);
                }
                return false;
            }
        });
        mBinding.edittextRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, whether typed or from a tag tap, updates the counter.
                int length = editable.length();
                setTextChangeNum(length);
            }
        });
    }


    private void setTextChangeNum(int tempLength) {
        // The denominator is fixed at 100, whatever the current length.
        mBinding.tvTextChange.setText(tempLength + "/" + 100);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {

    }
}
