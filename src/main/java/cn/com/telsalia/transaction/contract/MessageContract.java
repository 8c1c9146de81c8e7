/*
 * Pairs a message count request with a view callback that receives the count as an int.
 */
package cn.com.telsalia.transaction.contract;

import cn.com.telsalia.rx.IBaseRxView;

public interface MessageContract
{
    interface IPresenter
    {
        void getMessageNum();
    }


    interface IView  extends IBaseRxView
    {
        void getMessageNum(int num);
    }

}
