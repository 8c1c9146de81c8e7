package cn.com.telsalia.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.bravenix.R;

/**
 * The page shown when a load brings no data, with an optional button; it has no toolbar. Its text
 * and button may be set before it is shown.
 */
public class NoDataFragment extends BaseFragment {

    private String nodataText;
    private String btnText;
    private View.OnClickListener btnListener;

    @Override
    protected int getLayoutId() {
        return R.layout.yjj_fragment_no_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Applies text and a button that were set before the view existed.
        show();
    }

    public void setNodataText(String text) {
        nodataText = text;
        show();
    }

    public void setNodataBtn(String text, View.OnClickListener onClickListener) {
        btnText = text;
        btnListener = onClickListener;
        show();
    }

    private void show() {
        TextView hint = findViewById(R.id.yjj_no_data_tv);
        TextView btn = findViewById(R.id.yjj_no_data_btn);
        // Until the layout is in place the setters only store their values; initView runs show
        // again.
        if (hint == null || btn == null) {
            return;
        }
        // Without a text, the layout's own hint stays.
        if (nodataText != null) {
            hint.setText(nodataText);
        }
        // No button text means the button is hidden.
        btn.setVisibility(btnText == null ? View.GONE : View.VISIBLE);
        btn.setText(btnText);
        btn.setOnClickListener(btnListener);
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }
}
