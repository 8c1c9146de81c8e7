/*
 * Response bean that inherits the base list wrapper of ShopUserBean and adds its own separate
 * orderd list with a plain getter and setter.
 */
package cn.com.jalmevan.myshop.login.mode;

import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import java.util.List;

public class GetActivationBean extends BaseListBean<ShopUserBean>
{
    private List<ShopUserBean> orderd;

    public List<ShopUserBean> getOrderd()
    {
        return orderd;
    }

    public void setOrderd(List<ShopUserBean> orderd)
    {
        this.orderd = orderd;
    }
}
