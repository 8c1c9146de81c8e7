/*
 * Binds SeckillOrder items into list rows: the base adapter asks getViewHolder for a row inflated
 * from seckill_item_order and passes each position's order to setItem, which hands it to
 * OrderViewHolder.bindData. bindData fills the time, goods, amount and status text, then picks the
 * status colour and the button from the status string. Taps on the pay or confirm button go back
 * through the OrderListener given to the constructor, which the hosting screen implements.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BreakfastOrderListBean;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.seckill.SeckillOrder;
import cn.com.jalmevan.view.OrderDetailView;

import java.util.List;

/**
 * 秒杀订单列表适配器
 *
 */
public class SeckillOrderListAdapter extends OldBaseRecyclerViewAdapter<SeckillOrderListAdapter.OrderViewHolder, SeckillOrder> {
	private LayoutInflater mInflater;
	public SeckillOrderListAdapter(Context context, List<SeckillOrder> list, OrderListener orderListener) {
		super(context, list);
		// The inflater is built once from the constructor's context and reused for every row.
		mInflater= LayoutInflater.from(context);
		this.orderListener = orderListener;
	}

	@Override
    protected OrderViewHolder getViewHolder(Context context, ViewGroup parent, int type) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        return new OrderViewHolder(mInflater.inflate(R.layout.seckill_item_order,parent,false));
    }

	@Override
	protected void setItem(OrderViewHolder holder, int position, SeckillOrder seckillOrder) {
		// A null holder or order returns early, so the row keeps whatever it showed from its last
		// bind.
		if (null==holder||null==seckillOrder)return;
		holder.bindData(seckillOrder);
	}
	class OrderViewHolder extends OldBaseRecyclerViewHolder<BreakfastOrderListBean> {
		private TextView tvStatus;
		private TextView tvTime;
		private TextView tvOrderAmount;
		private Button btnOrderTopay;
		private OrderDetailView orderDetailView;
		public OrderViewHolder(View itemView) {
			super(itemView);
		}

		/**
		 * Each getter calls findViewById only when isNeedNew says the cached field needs it, and
		 * returns the cached view on later binds.
		 */
		public TextView getTvStatus() {
			if (isNeedNew(tvStatus)){
				tvStatus = (TextView) findViewById(R.id.tvStatus);
			}
			return tvStatus;
		}

		public TextView getTvTime() {
			if (isNeedNew(tvTime)){
				tvTime = (TextView) findViewById(R.id.tvTime);
			}
			return tvTime;
		}

		public TextView getTvOrderAmount() {
			if (isNeedNew(tvOrderAmount)){
				tvOrderAmount = (TextView) findViewById(R.id.tvOrderAmount);
			}
			return tvOrderAmount;
		}

		public Button getBtnOrderTopay() {
			if (isNeedNew(btnOrderTopay)){
				btnOrderTopay = (Button) findViewById(R.id.btnOrderTopay);
			}
			return btnOrderTopay;
		}

		public OrderDetailView getOrderDetailView() {
			if (isNeedNew(orderDetailView)){
				orderDetailView = (OrderDetailView) findViewById(R.id.orderDetailView);
			}
			return orderDetailView;
		}

		public void bindData(final SeckillOrder seckillOrder) {
			getTvTime().setText(seckillOrder.getTime());
			// Rows are reused, so an order without goods info leaves the detail view showing data
			// from an earlier bind.
			if (seckillOrder.getGoodsInfo() != null) {
				getOrderDetailView().setData(seckillOrder.getGoodsInfo());
			}
			getTvOrderAmount().setText(seckillOrder.getSettleAmount());
			getTvStatus().setText(seckillOrder.getStatusText());

			// Only statuses "3" and "7" colour the status red and show the button, e.g. "3" labels
			// it 立即支付; "2", "5", "4", "8" and any other value grey the status and hide the button.
			switch (seckillOrder.getStatus()) {
				case "3":
					getTvStatus().setTextColor(getColor(R.color.red_ff4a57));
					getBtnOrderTopay().setVisibility(View.VISIBLE);
					getBtnOrderTopay().setText("立即支付");
					break;
				case "7":
					getTvStatus().setTextColor(getColor(R.color.red_ff4a57));
					getBtnOrderTopay().setText("确认收货");
					getBtnOrderTopay().setVisibility(View.VISIBLE);
					break;
				case "2":
				case "5":
				case "4":
				case "8":
				default:
					getTvStatus().setTextColor(getColor(R.color.gray_666666));
					getBtnOrderTopay().setVisibility(View.GONE);
					break;

			}
			//点击支付或确认收货
			getBtnOrderTopay().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is replaced on every bind and uses the order it was bound with;
					// with no OrderListener a tap does nothing, and a status other than "3" or "7"
					// is ignored.
					if (null == orderListener) return;
					switch (seckillOrder.getStatus()) {
						case "3":
							orderListener.pay(seckillOrder);
							break;
						case "7":
							orderListener.confirmOrder(seckillOrder);
							break;
					}
				}
			});

		}
		private int getColor(int resColor){
			// Resolves the colour resource through the adapter's context field.
			return context.getResources().getColor(resColor);
		}
	}

	/**
	 * Set once in the constructor and may be null, which the click handler checks before use.
	 */
	private OrderListener orderListener;
	public interface OrderListener{
		void pay(SeckillOrder seckillOrder);
		void confirmOrder(SeckillOrder seckillOrder);
	}
}
