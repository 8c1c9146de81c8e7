/*
 * Base fragment that inflates its layout once and returns the same root view from every
 * onCreateView, running the subclass's initView and then doNetRequest only on that first
 * inflation. It also owns one lazily created progress dialog, which showProgressDialog and
 * dismissProgressDialog share.
 */
package cn.com.jalmevan.activity.sell.order;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.dialog.MyProgressDialog;

public abstract class BaseSellFragment extends Fragment {

    private View conertView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(conertView == null) {
            conertView = inflater.inflate(getLayoutId(), null);
            initView(conertView);
            doNetRequest();
        }
        // The cached view may still be attached to a container from an earlier creation. Detaching
        // it first avoids the IllegalStateException Android throws when adding a child that
        // already has a parent.
        ViewGroup v = (ViewGroup) conertView.getParent();
        if(v != null){
            v.removeView(conertView);
        }

        return conertView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Does nothing by default; subclasses override it to load data, and it runs once per cached
     * view.
     */
    protected void doNetRequest(){

    }

    private MyProgressDialog progressDialog;

    protected void showProgressDialog(){
        try{
            if(progressDialog == null){
                progressDialog = new MyProgressDialog(getActivity());
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(getResources().getString(R.string.common_net_wait));
            progressDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void dismissProgressDialog(){
        try{
            if(progressDialog != null){
                progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
