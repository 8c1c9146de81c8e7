package cn.com.jalmevan.widget.gyroscope;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image layer of a banner; scanType is how the layer's picture was cut (see
 * GyroscopeTransFormation). It shows its picture as given.
 */
public class GyroscopeImageView extends AppCompatImageView {
    private int scanType;

    public GyroscopeImageView(Context context, int scanType) {
        super(context);
        this.scanType = scanType;
    }

    public GyroscopeImageView(Context context, AttributeSet attrs) {
        // When inflated from xml, scanType stays 0.
        super(context, attrs);
    }

    public int getScanType() {
        return scanType;
    }
}
