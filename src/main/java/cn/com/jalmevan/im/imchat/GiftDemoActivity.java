/*
 * Plays a fixed queue of gif gift animations one after another in a single ImageView. Clicking the
 * button plays the head of the list without removing it. The shared listener removes each bean it
 * is told about and starts the new head, so playback continues until the list is empty. The list,
 * the handler and the image view are shared by the click handler and the listener.
 */
package cn.com.jalmevan.im.imchat;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.im.imchat.vp.rebuild.PlayAnimationUtils;
import cn.com.jalmevan.im.imgift.model.GiftAnimation;

import java.util.ArrayList;
import java.util.List;

public class GiftDemoActivity extends BaseActivity {
    ImageView imageView;

    Handler handler = new Handler();

  /**
   * Playback queue: the head is the item being played, and it stays here until the finish callback
   * removes it.
   */
  List<GiftAnimation.AnimationValueBean> list = new ArrayList<>();

    private Button btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_demo_activity);

        imageView = findViewById(R.id.test);
        btn = findViewById(R.id.play);

        initDatas();


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.isEmpty()) {


                    // The same listener instance is passed on every call, so each finished item
                    // leads back into onFishih below.
                    PlayAnimationUtils.play(null, 1920, imageView, GiftDemoActivity.this, list.get(0), onPlayAnimationListerner,handler);
                }
            }
        });
    }

    @Override
    protected Fragment getFragment() {
        return null;
    }

    /**
     * Adds six beans, each pairing a gif address with a value of 2000 or 3000 passed to the
     * constructor.
     */
    void initDatas() {

        list.add(new GiftAnimation.AnimationValueBean("http://img.example/5d449b43c8ac4afa9abe766fc712fa9c_240x240.gif", 2000));

        list.add(new GiftAnimation.AnimationValueBean("http://img.example/f78e6823cd544d0aa8f1c9a801367cb6_240x240.gif", 3000));

        list.add(new GiftAnimation.AnimationValueBean("http://img.example/efeb8d00e46942638003c993a3cb399f_240x240.gif", 2000));

        list.add(new GiftAnimation.AnimationValueBean("http://img.example/0dc6cd57661645558829c12e1567035e_240x240.gif", 3000));

        list.add(new GiftAnimation.AnimationValueBean("http://img.example/afd5a53d1ddc402a9d2b67c6019b0679_240x240.gif", 2000));

        list.add(new GiftAnimation.AnimationValueBean("http://img.example/cfcb19f0c2f946aa8aea40c546fc2f02_240x240.gif", 3000));

    }


    private PlayAnimationUtils.OnPlayAnimationListerner onPlayAnimationListerner = new PlayAnimationUtils.OnPlayAnimationListerner() {
        @Override
        public void onFishih(GiftAnimation.AnimationValueBean animationValueBean) {
            // remove(Object) matches by equals. If the reported bean is not in the list, nothing
            // is removed and the current head is played again.
            if (list.contains(animationValueBean)) {
                list.remove(animationValueBean);

            }
            // Once the last bean is removed, nothing more is started.
            if (!list.isEmpty()) {
                PlayAnimationUtils.play(null, 1920, imageView, GiftDemoActivity.this, list.get(0), onPlayAnimationListerner,handler);
            }
        }
    };


}
