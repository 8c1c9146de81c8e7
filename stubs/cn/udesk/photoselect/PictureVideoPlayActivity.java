// Stand-in for the Udesk SDK's video preview screen: an empty screen (no video is decoded here)
// that keeps the path it was opened with (the extra "udeskkeyVideoPath").
package cn.udesk.photoselect;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class PictureVideoPlayActivity extends Activity {
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        videoPath = getIntent().getStringExtra("udeskkeyVideoPath");
    }

    public String getVideoPath() {
        return videoPath;
    }
}
