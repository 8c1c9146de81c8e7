/*
 * Holds a refund detail response read through Gson: shop and order identity, amounts and
 * descriptions as strings, a progress message list, the refunded goods and packing-fee goods, plus
 * complaint and display flags. Some int flags have boolean readers that test for exactly 1, so any
 * other value, such as 0, 2 or -1, reads as false. Fields without @SerializedName use their own
 * Java names as JSON keys, so renaming them changes what is parsed.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeoutRefundDetailBean {
	@SerializedName("shopName")
	private String shopName;
	@SerializedName("orderId")
	private String orderId;

	/**
	 * Amounts are kept as strings exactly as received; nothing in this class parses or formats
	 * them.
	 */
	@SerializedName("refundAmount")
	private String refundAmount;
	@SerializedName("refundGoodsDetail")
	private String refundGoodsDetail;
	/**
	 * Only the boolean isCanCancel() reads this; it is true only for the value 1.
	 */
	@SerializedName("isCanCancel")
	private int isCanCancel;
	@SerializedName("messageList")
	private List<MessageListEntity> messageList;
	@SerializedName("goodsList")
	private List<TakeoutGoodsbean> goodsList;

	/**
	 * From here on no field has an annotation, so Gson matches the keys by exact field name,
	 * including the spelling showAppealStaus.
	 */
	private String refundDesc;

	private List<TakeoutGoodsPackingFeeBean> packingGoodsList;

	private String realrefundAmount;//:“退款总额”
	private String finalRefundGoodsDesc;
	private String complaintId;
	private int showAccept;//显示受理或不受理
	private int showResult;//显示结果
	private int showAppealStaus;//申诉状态

	public int getShowAccept() {
		return showAccept;
	}

	public void setShowAccept(int showAccept) {
		this.showAccept = showAccept;
	}

	public int getShowResult() {
		return showResult;
	}

	public int getShowAppealStaus() {
		return showAppealStaus;
	}

	public void setShowAppealStaus(int showAppealStaus) {
		this.showAppealStaus = showAppealStaus;
	}

	/**
	 * Sits next to getShowResult, which returns the raw int; this one is true only for 1, so a
	 * value of 2 gives 2 there and false here.
	 */
	public boolean isShowResult() {
		return showResult==1;
	}

	public void setShowResult(int showResult) {
		this.showResult = showResult;
	}

	public String getRealrefundAmount() {
		return realrefundAmount;
	}

	public void setRealrefundAmount(String realrefundAmount) {
		this.realrefundAmount = realrefundAmount;
	}

	public String getFinalRefundGoodsDesc() {
		return finalRefundGoodsDesc;
	}

	public void setFinalRefundGoodsDesc(String finalRefundGoodsDesc) {
		this.finalRefundGoodsDesc = finalRefundGoodsDesc;
	}

	public String getComplaintId() {
		return complaintId;
	}

	public void setComplaintId(String complaintId) {
		this.complaintId = complaintId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getRefundGoodsDetail() {
		return refundGoodsDetail;
	}

	public void setRefundGoodsDetail(String refundGoodsDetail) {
		this.refundGoodsDetail = refundGoodsDetail;
	}

	public boolean isCanCancel() {
		return isCanCancel==1;
	}

	public void setIsCanCancel(int isCanCancel) {
		this.isCanCancel = isCanCancel;
	}

	public List<MessageListEntity> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageListEntity> messageList) {
		this.messageList = messageList;
	}

	public List<TakeoutGoodsbean> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<TakeoutGoodsbean> goodsList) {
		this.goodsList = goodsList;
	}

	public List<TakeoutGoodsPackingFeeBean> getPackingGoodsList() {
		return packingGoodsList;
	}

	public void setPackingGoodsList(List<TakeoutGoodsPackingFeeBean> packingGoodsList) {
		this.packingGoodsList = packingGoodsList;
	}

	public String getRefundDesc() {
		return refundDesc;
	}

	public void setRefundDesc(String refundDesc) {
		this.refundDesc = refundDesc;
	}

	/**
	 * One entry of messageList: a title, a message, a handling date, a selected flag and contact
	 * fields. selected and isShowRefundBtn stay raw ints, with no boolean reader.
	 */
	public static class MessageListEntity {
		@SerializedName("title")
		private String title;
		@SerializedName("message")
		private String message;
		@SerializedName("handleDate")
		private String handleDate;
		@SerializedName("selected")
		private int selected;

		/**
		 * These and refundGoodsStr have no annotation, so their JSON keys are their field names.
		 */
		private String callName;
		private String callTel;
		private int isShowRefundBtn;

		public String getRefundGoodsStr() {
			return refundGoodsStr;
		}

		public void setRefundGoodsStr(String refundGoodsStr) {
			this.refundGoodsStr = refundGoodsStr;
		}

		/**
		 * Declared after its accessors, but it is an ordinary field that Gson fills by the name
		 * refundGoodsStr.
		 */
		private String refundGoodsStr;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getHandleDate() {
			return handleDate;
		}

		public void setHandleDate(String handleDate) {
			this.handleDate = handleDate;
		}

		public int getSelected() {
			return selected;
		}

		public void setSelected(int selected) {
			this.selected = selected;
		}

		public String getCallName() {
			return callName;
		}

		public void setCallName(String callName) {
			this.callName = callName;
		}

		public String getCallTel() {
			return callTel;
		}

		public void setCallTel(String callTel) {
			this.callTel = callTel;
		}

		public int getIsShowRefundBtn() {
			return isShowRefundBtn;
		}

		public void setIsShowRefundBtn(int isShowRefundBtn) {
			this.isShowRefundBtn = isShowRefundBtn;
		}
	}
}
