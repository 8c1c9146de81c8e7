/*
 * Delays a runnable by one sixty-fps frame: 1000 / 60 is 16 ms in integer division.
 */
package cn.com.telsalia.widget.photos;

import android.view.View;

public class Compat {

    private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

	public static void postOnAnimation(View view, Runnable r) {
        view.postDelayed(r, SIXTY_FPS_INTERVAL);
	}

}
