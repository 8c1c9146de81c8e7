/*
 * Shows an error hint and a reload button in a fragment that has no toolbar. The caller sets the
 * message and an optional reload listener through chained setters, and initView binds both to the
 * layout.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.comlibs.R;

public class ExceptionFragment extends BaseFragment{

    private String mMsg;
    private OnReloadListener onReloadListener;


    /**
     * Call this before the view is built, because initView reads mMsg only once; a later call
     * leaves the shown text unchanged.
     */
    public ExceptionFragment setmMsg(String message){
        mMsg = message;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_exception;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onReloadListener != null){
                    onReloadListener.onReloadData();
                }
            }
        });
        ((TextView)findViewById(R.id.tvHint)).setText(mMsg);
    }

    public Fragment setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        return this;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }
}
