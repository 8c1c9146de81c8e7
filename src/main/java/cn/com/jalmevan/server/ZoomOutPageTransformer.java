package cn.com.jalmevan.server;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades the membership cards beside the current one, the further from the centre the
 * smaller (down to 85%) and fainter (down to half).
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages beyond one page width stay at the minimum. Position 0.5 gives scale 0.925 and
        // alpha 0.75.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
