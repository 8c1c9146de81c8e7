/*
 * Callbacks through which the seckill order helper hands loaded pay ways, delivery options and
 * goods details to the screen, and signals a cancelled order or a failed preview.
 */
package cn.com.jalmevan.alybuy.seckill;

import cn.com.jalmevan.base.IBaseNetView;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.seckill.RobHandle;
import cn.com.jalmevan.model.seckill.SeckPayBean;

import java.util.List;

public interface ISeckillCreateOrderView extends IBaseNetView{

     void setPayWay(List<SeckPayBean> list);

     void setDelieverWay(List<PreviewBuyOrder.DeliverWay> list);
     void setGoodsDetail(RobHandle robHandle);
     void cancelSuccess();
     void previewFail();
}
