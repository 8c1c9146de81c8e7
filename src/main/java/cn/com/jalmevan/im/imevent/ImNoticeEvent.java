/*
 * Notice event that holds either a text message, set by the String constructor, or a state code,
 * set by the int constructor or the static factories. Each is-method compares the stored code with
 * one constant.
 */
package cn.com.jalmevan.im.imevent;

public class ImNoticeEvent
{
	private final static int STATE_MSG = 0;
	private final static int STATE_NEW_FAN = 1;
	private final static int STATE_NEW_NEWS = 2;
	private final static int STATE_CLEAR_NEWS = 3;
	private final static int STATE_NEW_VISITER = 4;
	private String msg;
	private int eventState;

	public ImNoticeEvent(String message)
	{
		msg = message;
		eventState = STATE_MSG;
	}

	public boolean isNewFan()
	{
		return eventState == STATE_NEW_FAN;
	}

	public boolean isNewVisiter()
	{
		return eventState == STATE_NEW_VISITER;
	}

	public boolean isNewNews()
	{
		return eventState == STATE_NEW_NEWS;
	}

	public boolean isClearNews()
	{
		return eventState == STATE_CLEAR_NEWS;
	}

	/**
	 * Leaves msg null, so toString prints msg='null'. Any int is accepted, and a code outside 1 to
	 * 4 makes every is-method return false.
	 */
	public ImNoticeEvent(int state)
	{
		eventState = state;
	}

	public static ImNoticeEvent getNewNews()
	{
		return new ImNoticeEvent(STATE_NEW_NEWS);
	}

	public static ImNoticeEvent getNewFans()
	{
		return new ImNoticeEvent(STATE_NEW_FAN);
	}

	public static ImNoticeEvent getNewVisiters()
	{
		return new ImNoticeEvent(STATE_NEW_VISITER);
	}

	public static ImNoticeEvent getClearNews()
	{
		return new ImNoticeEvent(STATE_CLEAR_NEWS);
	}

	@Override
	public String toString()
	{
		return "ImNoticeEvent{" +
				"msg='" + msg + '\'' +
				", eventState=" + eventState +
				'}';
	}
}
