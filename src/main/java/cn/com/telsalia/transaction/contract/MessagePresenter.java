/*
 * Loads the message count for a logged-in user, shows it on the view, then stores it in shared
 * preferences and posts a sticky MessageNumEvent. The static store-and-post step can also be
 * called without a presenter instance.
 */
package cn.com.telsalia.transaction.contract;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.other.MessageNumEvent;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.SharedPreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter implements MessageContract.IPresenter
{
    MessageContract.IView iView;

    public MessagePresenter(MessageContract.IView iView)
    {
        this.iView = iView;
    }

    @Override
    public void getMessageNum()
    {
        // When not logged in, nothing is requested and the view gets no callback.
        if(!YijinjingCoreConstant.isLogin){
            return;
        }
        PurchaseRetrofit.getJavaService().getMessageNum(YijinjingCoreConstant.getLoginToken())
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<Integer>()
                {
                    @Override
                    public void onErr(ResultException e)
                    {
                        // Failures are only shown as a toast, and the stored count stays
                        // unchanged.
                        iView.toast(e.toResultMsg().getMessage());
                    }

                    @Override
                    public void onSuccess(Integer num)
                    {
                        iView.getMessageNum(num);
                        saveUnreadMessageCount(num);

                    }
                });


    }

    public static void saveUnreadMessageCount(int count)
    {
        SharedPreferencesUtils.setPreferences("yijinjing_preference", "unread_message_count",count);
        // The count is written before the event is posted, so a subscriber that reads the
        // preference on receipt sees the new value; the sticky post also reaches subscribers
        // registered later.
        EventBus.getDefault().postSticky(new MessageNumEvent());
    }
}
