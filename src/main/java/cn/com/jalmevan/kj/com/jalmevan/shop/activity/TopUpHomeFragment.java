/*
 * Runs a phone top-up screen: the user picks a face value, the fragment queries its price and
 * number attribution, then confirms, creates an order and opens online payment. initView fills the
 * number from stored user data and sends a sign-up save request right away. PhoneRecharge feeds
 * the chosen value into Denomination, which fills tv_price, tv_liantong and cardname; saveOrder
 * sends those on and stores order_number. OrderPay and Telephone reuse that order_number,
 * Telephone running only after OrderPay's status update succeeds. Because these methods share
 * fields, the price query should finish before saveOrder runs.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.PayOnlineActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJJHTelqueryBean;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJMakeOrder;
import cn.com.jalmevan.kj.com.jalmevan.shop.kjlib.OptionsPopupWindow;
import cn.com.jalmevan.kj.com.jalmevan.utils.JUHEVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话费充值
 */
@SuppressLint("InflateParams")
public class TopUpHomeFragment extends Fragment implements View.OnClickListener, DataTaskListener {

	/**
	 * Holds the chosen face value, such as "50", which is sent as the order value and the top-up
	 * card number.
	 */
	private TextView et_money;
	private Button bt_Position;
	private EditText et_phone;
	private TextView tv_liantong;
	/**
	 * Filled from the query's inprice and sent as order_amount.
	 */
	private TextView tv_price;
	private RelativeLayout	 relate;
	/**
	 * Set by saveOrder from the order response; OrderPay and Telephone read it, so they need a
	 * created order first.
	 */
	String order_number=null;
	/**
	 * Set by Denomination's query and passed to the payment screen; it stays null until a query
	 * succeeds.
	 */
	String cardname=null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The null root means the XML root's layout params are not applied, which is what the
		// class-level InflateParams suppression covers.
		View view = inflater.inflate(R.layout.fragment_kj_topup, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		// The created instance is not kept; the values below come from static getters.
		new PersonSharePreference();
		final String phone=PersonSharePreference.getUserPhone();
		final String user_id=PersonSharePreference.getUserID();
		final String username=PersonSharePreference.getUserNickName();
		et_money = (TextView) view.findViewById(R.id.et_money);
		et_money.setOnClickListener(this);

		tv_price = (TextView) view.findViewById(R.id.tv_price);

		bt_Position = (Button) view.findViewById(R.id.bt_Position);
		bt_Position.setOnClickListener(this);

		et_phone = (EditText) view.findViewById(R.id.et_phone);
		tv_liantong = (TextView) view.findViewById(R.id.tv_liantong);
		et_phone.setText(phone);
		relate = (RelativeLayout) view.findViewById(R.id.relate);
		relate.setOnClickListener(this);

		//保存功能
		KJVolleyTask tv=new KJVolleyTask();
		// The double-brace map reads et_phone when it is built, which is after setText above, so
		// it sends the stored phone.
		tv.initPOSTips(getActivity(),new HashMap<String, Object>(){
			{
				put("app", "Cas");
				put("class", "AddSignUpInformation");
				put("phone",et_phone.getText().toString());
				put("nickname",username);
				put("uid", user_id);
			}
		}, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				Toast.makeText(getActivity(),"保存成功",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void fail(VolleyTaskError error) {

			}
		});




	}

/*
生成订单：Bts.MakeOrder，成功后跳转到在线支付
*/
public void saveOrder(){
	new PersonSharePreference();
	final String user_id=PersonSharePreference.getUserID();
	KJVolleyTask tv=new KJVolleyTask();
	tv.initPOSTips(getActivity(),new HashMap<String, Object>(){
		{
			put("app", "Bts");
			put("class", "MakeOrder");
			put("type", "1");
			put("mobile",et_phone.getText().toString());
			put("attribution",tv_liantong.getText().toString());
			put("user_id",user_id);
			// Puts the CharSequence from getText itself, not a String, unlike the mobile entry.
			put("order_value", et_money.getText());
			put("order_amount", tv_price.getText());
			put("value_unit", "元");

		}
	}, false, new DataTaskListener() {
		@Override
		public void success(String data) {
			Toast.makeText(getActivity(),"保存成功",Toast.LENGTH_SHORT).show();

			ObjectMapper mapper=new ObjectMapper();
			try {
				// The response body is read straight as KJMakeOrder.data; if parsing throws, the
				// catch only logs and no payment screen opens.
				KJMakeOrder.data order_data = mapper.readValue(data, new TypeReference<KJMakeOrder.data>(){});
				order_number=order_data.getOrder_number();
				String order_amount=order_data.getOrder_amount();

				// cardname comes from the last successful Denomination query and is null if none
				// ran.
				PayOnlineActivity.show(getActivity(), order_number, order_amount, cardname, 4, new PayOnlineActivity.PayOnlineCallback() {
					@Override
					public void success() {

					}

					@Override
					public void fail() {
						//支付失败


					}
				});
				// Ends the host activity right after launching payment; both payment callbacks are
				// empty.
				getActivity().finish();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void fail(VolleyTaskError error) {
		}
	});

}
/*
修改订单状态：Bts.EditOrderStatus
*/
public void  OrderPay(){

	KJVolleyTask tv=new KJVolleyTask();
	tv.initPOSTips(getActivity(),new HashMap<String, Object>(){
		{
			put("class", "EditOrderStatus");
			put("app", "Bts");
			put("self_status", "2");
			put("order_number",order_number);
		}
	}, false, new DataTaskListener() {
		@Override
		public void success(String data) {
			Toast.makeText(getActivity(),"更新成功",Toast.LENGTH_SHORT).show();
			// The top-up request is sent only after the status update reports success.
			Telephone();
		}

		@Override
		public void fail(VolleyTaskError error) {


		}
	});

}
/*
调用充值接口
*/

public void Telephone(){
	JUHEVolleyTask tv=new JUHEVolleyTask();
	 // This object only gathers the fields whose values are joined into the sign.
	 final JSONObject json=new JSONObject();

	tv.initPOSTWithUrl("ofpay/mobile/onlineorder", getActivity(),new HashMap<String, Object>(){
		{
			put("phoneno", et_phone.getText().toString());
			put("cardnum", et_money.getText().toString());
			put("orderid", order_number);
			put("key", "YOUR_JUHE_KEY");
			put("OpenID", "YOUR_OPENID");
			String msgKey = "";
			try {
				json.put("cardnum",et_money.getText().toString());
				json.put("orderid",order_number);
				json.put("key","YOUR_JUHE_KEY");
				json.put("OpenID",	"YOUR_OPENID");
				json.put("phoneno", et_phone.getText().toString());
				// The sign input is OpenID, key, phoneno, cardnum and orderid joined in that order
				// with no separator; for cardnum "50" and orderid "A1" it ends in "50A1", and
				// changing the order changes the MD5 sign.
				msgKey=json.get("OpenID").toString()+
						json.get("key").toString()+
						json .get("phoneno").toString()+
						json.get("cardnum").toString()+
						json.get("orderid").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			put("sign", tv.stringToMD5(msgKey));

		}
	}, false, new DataTaskListener() {
		@Override
		public void success(String result) {
			Toast.makeText(getActivity(),"调用接口成功",Toast.LENGTH_SHORT).show();
			// On success the user is taken to the order list screen.
			startActivity(new Intent(getActivity(),MyOrderFromActivity.class));

		}

		@Override
		public void fail(VolleyTaskError error) {
		}
	});
}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.bt_Position: {
				// Tapping the button only opens a confirmation; the order is created from the
				// positive button.
				new AlertDialog.Builder(getActivity())
						.setMessage("你要充值的号码:"+et_phone.getText().toString()+"确定要为该号码充值么？")
						.setNegativeButton("返回修改",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										// The negative button only logs, leaving the user on the
										// form to edit.
										Log.i("alertdialog", " 请保存数据！");
									}
								})

						.setPositiveButton("确定充值",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
									saveOrder();

									}
								}).show();
				break;
			}
		case R.id.relate:
			// PhoneRecharge replaces relate's click listener with one that shows the picker, so
			// later taps on relate no longer reach this switch.
			PhoneRecharge(relate);
			break;
		}
	}
	/*
	 * 查询所选面额的价格和号码归属地
	 */
	public void Denomination(final String money){

		// Queries the price and number attribution for the number in et_phone and the given face
		// value.
		JUHEVolleyTask tv=new JUHEVolleyTask();

		tv.initPOSTWithUrl("ofpay/mobile/telquery", getActivity(),new HashMap<String, Object>(){
			{

				put("phoneno", et_phone.getText().toString());
				put("cardnum",money );
				put("key", "YOUR_JUHE_KEY");
			}
		}, false, new DataTaskListener() {
			@Override
			public void success(String data) {
				Log.i("===data==",data.toString());
				ObjectMapper mapper=new ObjectMapper();
				try {
					KJJHTelqueryBean tequery =  mapper.readValue(data, new TypeReference<KJJHTelqueryBean>(){});
					Toast.makeText(getActivity(),"调用接口成功",Toast.LENGTH_SHORT).show();
					// Shows the query's inprice, which saveOrder later sends as the order amount.
					tv_price.setText(tequery.getInprice().toString());
                    cardname=tequery.getCardname().toString();
					// game_area fills the attribution label, sent as attribution in saveOrder.
					tv_liantong.setText(tequery.getGame_area().toString());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				// On failure the task error's message is shown as a toast and the fields keep
				// their earlier values.
				String _error=error.getMessage();
				Toast.makeText(getActivity(),_error,Toast.LENGTH_SHORT).show();
			}
		});
	}
// 选择手机充值面额
	public void PhoneRecharge (final RelativeLayout relate){
		// Six fixed face values; the picker returns an index into this list.
		final ArrayList<String> options1Items = new ArrayList<>();

		final OptionsPopupWindow pwOptions = new OptionsPopupWindow(getActivity());

		options1Items.add("5");
		options1Items.add("10");
		options1Items.add("30");
		options1Items.add("50");
		options1Items.add("100");
		options1Items.add("200");
		// The null second and third lists make the picker a single column.
		pwOptions.setPicker(options1Items, null,null, true);
		pwOptions.setSelectOptions(0, 0,0);
		pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2,int options3) {
				// Index 3, for example, gives "50", which is shown and then used for the price
				// query.
				String tx = options1Items.get(options1);

				et_money.setText(tx);
				Denomination(et_money.getText().toString());
			}
		});
		relate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 弹出选择器
				pwOptions.showAtLocation(relate, Gravity.BOTTOM, 0, 0);

			}
		});
	}


	/**
	 * The fragment's own listener methods do nothing; each request in this class passes its own
	 * anonymous listener.
	 */
	@Override
	public void success(String data) {

	}

	@Override
	public void fail(VolleyTaskError error) {

	}



	/**
	 * Opens MyOrderActivity with no extras; the View argument is not read.
	 */
	public void ButtonOrder(View v){
		// 跳转到我的订单页面
		startActivity(new Intent(getActivity(),MyOrderActivity.class));
	}
}
