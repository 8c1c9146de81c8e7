/*
 * Hosts the exchange list screen by giving the base activity the fragment that
 * ExchangeListFagment.getInstance returns.
 */
package cn.com.jalmevan.usercenter.pointmall;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ExchangeListActivty extends  BaseActivity{
    @Override
    protected Fragment getFragment() {
        return  ExchangeListFagment.getInstance();
    }
}
