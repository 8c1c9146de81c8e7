/*
 * Queues gift-grab animations from incoming and history chat messages and plays them one after
 * another through PlayAnimationUtils onto the view's image. The list holds pending animations, and
 * its head is the one playing. isFinish tells whether nothing is playing, isBeginShow follows
 * onResume and onPause, and isShowGrab holds the queue back while an animation started by
 * showGiftMsg runs in front of it. Each finished animation is removed from the list and play() is
 * called again, which starts the new head or marks the queue idle. A non-empty package id is shown
 * at most once, because checkPlayed records each new id in the database.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.dao.ImAnimationPlayBeanDao;
import cn.com.jalmevan.db.modle.ImAnimationPlayBean;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imgift.model.GiftAnimation;
import cn.com.jalmevan.im.immodel.GiftNewGetMessage;
import cn.com.jalmevan.im.immodel.GiftSendNewMessage;
import cn.com.jalmevan.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowSbPresentor implements IImChatContacts.IShowSbPresentor, ImMsgTypes
{
    private IImChatContacts.IShowSbView view;
    private ArrayList<GiftAnimation.AnimationValueBean> list;
    /**
     * True while no queued animation is playing. addShowSb calls play() directly only when this is
     * true and the list is empty.
     */
    private boolean isFinish = true;

    /**
     * Set as soon as any animation is queued, from live or history messages. After that, history
     * messages add nothing.
     */
    private boolean histroyShow = false;
    private boolean isBeginShow = false;
    /**
     * Set while a showGiftMsg animation runs. During that time play() returns early and leaves
     * isFinish unchanged.
     */
    private boolean isShowGrab = false;
    public ImAnimationPlayBeanDao animationPlayBeanDao;

    public ShowSbPresentor(IImChatContacts.IShowSbView view)
    {

        this.view = view;

        list = new ArrayList<>();
        // The DAO is fetched once here. If it is null, checkPlayed skips every check and treats
        // each id as not yet played.
        animationPlayBeanDao = DBManager.getInstance().getDaoSession().getImAnimationPlayBeanDao();
    }

    @Override
    public void addMsgs(List<MsgBean> mList)
    {
        if (mList != null && !mList.isEmpty())
        {
            for (MsgBean msgBean : mList)
            {
                // Only grab messages are handled; every other message type in the batch is
                // ignored.
                if (msgBean.getCType() == MSG_CHAT_NEW_GIFT_GET)
                {
                    //我抢到的红包要通知刷新
                    if (msgBean.isMine())
                    {
                        GiftNewGetMessage giftNewGetMessage = Constant.gson.fromJson(msgBean.getBody(),
                                GiftNewGetMessage.class);
                        if (giftNewGetMessage != null)
                        {
                            // The user's own grab messages are reported to the view with the
                            // package id before queuing, whether or not an animation follows.
                            view.notifyGift(giftNewGetMessage.getPackage_id(), 1, false);
                        }
                    }
                    LogUtils.e("IM__"+msgBean.toString());
                    addShowSb(msgBean, false);
                }
            }
        }
    }

    @Override
    public void addHistroy(List<MsgBean> mList)
    {
        if (mList != null && !mList.isEmpty())
        {
            for (MsgBean msgBean : mList)
            {
                // histroyShow is read for each message, so once addShowSb queues one history
                // animation, the rest of the batch is skipped.
                if (msgBean.getCType() == MSG_CHAT_NEW_GIFT_GET&&!histroyShow)
                {
                    addShowSb(msgBean, true);
                }
            }
        }
    }


    @Override
    public void onResume()
    {
        // Playback only runs while resumed; onPause stops new animations from starting, but one
        // already running still finishes, and goes on to the next itself.
        isBeginShow = true;
        if (isFinish)
        {
            play();
        }
    }

    @Override
    public void showGiftMsg(final MsgBean bean, final PlayAnimationUtils.OnPlayAnimationListerner listennner)
    {
        if (bean != null)
        {
            // The body is parsed as GiftSendNewMessage. The animation plays only if it has a gif
            // and an animation value and its package id has not been played before.
            GiftSendNewMessage giftSendNewMessage = Constant.gson.fromJson(bean.getBody(), GiftSendNewMessage.class);
            if (giftSendNewMessage != null&&giftSendNewMessage.getAnimation()!=null&&giftSendNewMessage.getAnimation().hasGif()&&giftSendNewMessage
                    .getAnimation().getAnimationValue()!=null)
            {
                final GiftAnimation.AnimationValueBean animationValue = giftSendNewMessage.getAnimation()
                        .getAnimationValue();
                if (animationValue != null && !checkPlayed(giftSendNewMessage.getPackage_id(), bean.getDid(),bean.getMsgId()))
                {

                    view.getShowSbImageView().setVisibility(View.GONE);
                    isShowGrab = true;
                    // The value is put at the head of the list and played at once, even if a
                    // queued animation is already running, because play() is bypassed here.
                    isFinish = false;
                    list.add(0, animationValue);

                    PlayAnimationUtils.play(view, view.getContentHeight(), view.getShowSbImageView(), view
                            .getBaseActivity(), list.get(0), new PlayAnimationUtils.OnPlayAnimationListerner()
                    {
                        @Override
                        public void onFishih(GiftAnimation.AnimationValueBean bean)
                        {

                            if(listennner!=null)
                            {
                                listennner.onFishih(bean);
                            }
                            // After the caller's listener runs, the grab value is dropped,
                            // isShowGrab is cleared, and play() resumes the queue from its new
                            // head.
                            if (list.contains(bean))
                            {
                                list.remove(bean);
                            }
                            isShowGrab = false;
                            play();
                        }
                    }, view.getHandler());
                    return;
                }
            }

            // When the bean is non-null but nothing is played, the caller still gets a callback,
            // with null.
            if(listennner!=null)
            {
                listennner.onFishih(null);
            }
        }

    }

    @Override
    public void onPause()
    {
        isBeginShow = false;
    }

    public void addShowSb(MsgBean bean, boolean isHistroy)
    {
        if (bean.getCType() == MSG_CHAT_NEW_GIFT_GET)
        {
            GiftNewGetMessage giftNewGetMessage = Constant.gson.fromJson(bean.getBody(), GiftNewGetMessage.class);

            if (giftNewGetMessage != null&&giftNewGetMessage.getAnimation()!=null&&giftNewGetMessage
                    .getAnimation().hasGif())
            {

                // checkPlayed also records the id, so a later message with the same package id
                // returns here.
                if (checkPlayed(giftNewGetMessage.getPackage_id(), bean.getDid(),bean.getMsgId()))
                {
                    return;
                }

                if (isHistroy)
                {
                    if (histroyShow)
                    {
                        return;
                    }
                }

                histroyShow = true;


                if (giftNewGetMessage != null && giftNewGetMessage.getAnimation() != null)
                {
                    GiftAnimation.AnimationValueBean animationValue = giftNewGetMessage.getAnimation()
                            .getAnimationValue();
                    if (animationValue != null)
                    {
                        // Starts playback only when idle with an empty queue. Otherwise the value
                        // waits, and it is started from the finish listener or by the next
                        // onResume.
                        if (isFinish && list.isEmpty())
                        {
                            list.add(animationValue);
                            play();
                        } else
                        {
                            list.add(animationValue);
                        }
                    }

                }
            }
        }
    }

    /**
     * Shared listener for queued animations: it drops the finished value from the list and starts
     * the next one.
     */
    private PlayAnimationUtils.OnPlayAnimationListerner onPlayAnimationListerner = new PlayAnimationUtils
            .OnPlayAnimationListerner()
    {
        @Override
        public void onFishih(GiftAnimation.AnimationValueBean bean)
        {
            if (list.contains(bean))
            {
                list.remove(bean);
            }

            play();
        }
    };

    public void play()
    {

        if(isShowGrab)
        {
            return;
        }
        // While paused, nothing starts and isFinish becomes true, so a queued animation starts on
        // the next onResume.
        if (isBeginShow)
        {
            // Plays list.get(0) without removing it. The finish listener removes it, so the head
            // stays in the list while it plays.
            if (!list.isEmpty())
            {
                isFinish = false;

                PlayAnimationUtils.play(view, view.getContentHeight(), view.getShowSbImageView(), view
                                .getBaseActivity(), list.get(0), onPlayAnimationListerner,
                        view
                                .getHandler());
            } else
            {
                isFinish = true;
            }
        } else
        {
            isFinish = true;
        }
    }

    /**
     * Returns true if packageId is already in the ImAnimationPlayBean table. Otherwise it inserts
     * the id with did and msgId and returns false, so each call also marks the id as played. An
     * empty or null packageId is never recorded and always gives false.
     */
    public boolean checkPlayed(String packageId,String did,String msgId)
    {

        if (animationPlayBeanDao != null)
        {

            if(!TextUtils.isEmpty(packageId))
            {
                if (animationPlayBeanDao.queryBuilder().where(ImAnimationPlayBeanDao.Properties.PackageId
                        .eq(packageId)).count()>0)
                {
                    return true;
                }
                animationPlayBeanDao.insertOrReplace(new ImAnimationPlayBean(packageId, did, msgId));
            }

        }
        return false;
    }
}
