/*
 * Holds the image display mode in a static field and saves it to the preference file img_read as
 * level 1, 2 or 3; until init runs the field is AUTO.
 */
package cn.com.jalmevan.env;

import cn.com.jalmevan.utils.SharedPreferencesUtils;


public class ImgConfig implements IFileName {
	
	public static void init() {
		state = getState();
	}
	
	private static State state = State.AUTO;
	
	public static State getImConfigState() {
		return state;
	}
	
	private static State getState() {
		// With nothing saved, the default 1 maps to BIG, so after init the mode is BIG rather than
		// the starting AUTO.
		int level = SharedPreferencesUtils.getPreference("img_read", "im_read_key", 1);
		return state.getState(level);
	}

	public static void setImConfigState(State state) {
		// A null mode is stored as AUTO, level 2.
		if (state == null) {
			state = State.AUTO;
		}
		ImgConfig.state = state;
		SharedPreferencesUtils.setPreferences("img_read", "im_read_key",
				state.getLevel());
	}

	/**
	 * 图片显示模式
	 */
	public enum State {
		BIG(1), AUTO(2), SMALL(3);
		private int level;

		private State(int level) {
			this.level = level;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}
		
		public State getState(int level) {
			switch (level) {
			case 1:
				return BIG;
			case 2:
				return AUTO;
			case 3:
				return SMALL;
			default:
				return BIG;
			}
		}

	}
}
