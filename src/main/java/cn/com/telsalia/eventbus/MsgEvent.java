/*
 * Message event holding a text, category, id, count and a type string. The four constants are the
 * recognised type values, and each isX check compares the type with one of them.
 */
package cn.com.telsalia.eventbus;

public class MsgEvent {
	public static final String TYPE_BRAND = "brand";
	public static final String TYPE_SUPPER_MARKET = "supper_market";
	public static final String TYPE_MOOMBOX = "moombox";
	public static final String TYPE_BREAKFAST = "breakfrast";

	public String msg;
	public String category;
	public String id;
	public int count;

	public String type;

	/**
	 * Only msg is set here, so type stays null, every isX check returns false and count is 0.
	 */
	public MsgEvent(String msg) {
		this.msg = msg;
	}

	public MsgEvent(String type, String msg, String category, String id, int count) {
		this.type = type;
		this.msg = msg;
		this.category = category;
		this.id = id;
		this.count = count;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * The comparison starts from the constant, so a null type returns false instead of throwing.
	 */
	public boolean isBrand() {
		return TYPE_BRAND.equals(type);
	}

	public boolean isMarket() {
		return TYPE_SUPPER_MARKET.equals(type);
	}

	public boolean isMoomBox() {
		return TYPE_MOOMBOX.equals(type);
	}

	public boolean isBreakFast() {
		return TYPE_BREAKFAST.equals(type);
	}

	@Override
	public String toString() {
		// Includes type so that events built by either constructor can be told apart in logs.
		return "MsgEvent{" +
				"msg='" + msg + '\'' +
				", category='" + category + '\'' +
				", id='" + id + '\'' +
				", count=" + count +
				", type='" + type + '\'' +
				'}';
	}
}
