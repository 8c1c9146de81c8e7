/*
 * Records each analytics event twice: it forwards the key to Umeng's MobclickAgent and builds an
 * EventEntity that RealmUtils writes to the local store. Each public onEvent overload passes null
 * for the arguments it lacks and chains down to onRealEvent. A static lastEventEntity drives
 * duplicate suppression, which applies to the local store only.
 */
package cn.zalbetix.base.middle.umeng;

import cn.zalbetix.base.common.utils.Utils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.middle.utils.invoke.InvokeOutputUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class EventCountUtils {
    /**
     * Last event written to the store; it advances only when an event is stored, so a suppressed
     * repeat does not restart the 100 ms window.
     */
    public static EventEntity lastEventEntity;

    // 事件统计，只有key
    public static void onEvent(String umengKey) {
        onEvent(umengKey, null);
    }

    // 事件统计，有key，refId(唯一标识，如商品id，店铺id之类的)
    public static void onEvent(String umengKey, String refId) {
        onEvent(umengKey, refId, null);
    }

    // 事件统计，有key，refId，firstValue
    public static void onEvent(String umengKey, String refId, String firstValue) {
        onEvent(umengKey, refId, firstValue, null);
    }

    // 事件统计，有key，refId，firstValue，secondValue
    public static void onEvent(String umengKey, String refId, String firstValue, String secondValue) {
        onEvent(umengKey, refId, firstValue, secondValue, null);
    }

    // 事件统计，有key，refId，firstValue，secondValue，thirdValue
    public static void onEvent(String umengKey, String refId, String firstValue, String secondValue, String thirdValue) {
        onRealEvent(umengKey, refId, firstValue, secondValue, thirdValue);
    }

    // 真正执行记录用户行为的地方
    private static void onRealEvent(String umengKey, String refId, String firstValue, String secondValue, String thirdValue){
        // Sent before the duplicate check, so Umeng counts repeats that the local store skips.
        MobclickAgent.onEvent(Utils.getContext(), umengKey);

        EventEntity eventEntity = new EventEntity();
        eventEntity.setUserId(InvokeOutputUtils.getJalmevanUserId());
        eventEntity.setKey(umengKey);
        eventEntity.setRefId(refId);
        eventEntity.setFirstValue(firstValue);
        eventEntity.setSecondValue(secondValue);
        eventEntity.setThirdValue(thirdValue);
        eventEntity.setTime(new Date().getTime());

        // 如果上一个记录放数据库的时间离现在时间小于100毫秒，且umengKey，refId，firstValue，secondValue，thirdValue都一样，则不再记录
        if (lastEventEntity != null &&
                NoNullUtils.isEqule(lastEventEntity.getKey(), eventEntity.getKey()))
        {
            // userId is not compared, so a matching event under another user within the window is
            // also dropped.
            if (NoNullUtils.isEqule(lastEventEntity.getRefId(), eventEntity.getRefId())&&
                    NoNullUtils.isEqule(lastEventEntity.getFirstValue(), eventEntity.getFirstValue())&&
                    NoNullUtils.isEqule(lastEventEntity.getSecondValue(), eventEntity.getSecondValue())&&
                    NoNullUtils.isEqule(lastEventEntity.getThirdValue(), eventEntity.getThirdValue())) {
                // Strictly greater, so a gap of exactly 100 ms is also dropped; e.g. equal fields
                // at 1000 and 1080 ms skip the second, and a third at 1150 is stored because it is
                // compared with 1000.
                if(eventEntity.getTime() - lastEventEntity.getTime() > 100) {
                    // insertEvent is asynchronous, so lastEventEntity moves on before the row is
                    // actually written.
                    RealmUtils.insertEvent(eventEntity);
                    lastEventEntity = eventEntity;
                    LogUtils.d("jellyevent:", eventEntity);
                }
            }else {
                RealmUtils.insertEvent(eventEntity);
                lastEventEntity = eventEntity;
                LogUtils.d("jellyevent:", eventEntity);
            }
        }else {
            RealmUtils.insertEvent(eventEntity);
            lastEventEntity = eventEntity;
            LogUtils.d("jellyevent:", eventEntity);
        }
    }
}
