/*
 * A dialog that shows a frame animation taken from the image in layout_dialog, started on show and
 * stopped on dismiss. Both constructors inflate the same layout and cache its image, that image's
 * animation drawable and a text view. The one-argument constructor applies R.style.dialog as its
 * theme.
 */
package cn.com.jalmevan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class MyProgressDialog extends Dialog {

    private ImageView anim;

    private AnimationDrawable animationDrawable;

    private TextView title;

    public MyProgressDialog(Context context) {
        super(context, R.style.dialog);
        initView(context);
    }

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
        anim = (ImageView) view.findViewById(R.id.ivAnim);
        // The cast needs the ImageView's drawable to be an AnimationDrawable, or it throws
        // ClassCastException; if the image has no drawable the field is null, and show and dismiss
        // then skip the animation.
        animationDrawable = (AnimationDrawable) anim.getDrawable();
        title = (TextView) view.findViewById(R.id.text);
        setContentView(view);
    }

    public void setMessage(int res) {
    }

    public void setMessage(String res) {
    }

    @Override
    public void show() {
        super.show();
        // The animation starts only after super.show() has run.
        if (animationDrawable != null)
            animationDrawable.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping after super.dismiss() leaves the drawable on its current frame until the next
        // show starts it again.
        if (animationDrawable != null)
            animationDrawable.stop();
    }

}
