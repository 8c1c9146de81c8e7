/*
 * Error-page fragment without a toolbar that shows a message and a reload button. Tapping reload
 * calls the listener set through setOnReloadListener, if one is set.
 */
package cn.com.telsalia.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.bravenix.R;

public class ExceptionFragment extends BaseFragment{

    private OnReloadListener onReloadListener;
    private String mMsg;

    public ExceptionFragment(){
        super();
    }

    public ExceptionFragment(String msg){
        super();
        mMsg = msg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yjj_app_fragment_exception;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.yjj_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onReloadListener!=null){
                    onReloadListener.onReloadData();
                }
            }
        });
        ((TextView)findViewById(R.id.yjj_tvHint)).setText(mMsg);
    }

    /**
     * Returns this fragment so it can go straight into a transaction; the listener is read at
     * click time, so it may be set before or after the view exists.
     */
    public Fragment setOnReloadListener(OnReloadListener onReloadListener){
        this.onReloadListener = onReloadListener;
        return this;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }
}
