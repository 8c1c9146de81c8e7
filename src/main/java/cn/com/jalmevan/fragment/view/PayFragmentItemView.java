/*
 * Bottom tab bar with four text tabs and a count badge, inflated straight into this LinearLayout.
 * A tap on a tab becomes a Message whose what is 0 to 3, passed synchronously to the Handler given
 * through setHandler. The owner then calls setDefaultView with the same index to redraw which tab
 * looks selected. setHandler must be called before any tab can be tapped, because onClick uses the
 * handler without a check.
 */
package cn.com.jalmevan.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class PayFragmentItemView extends LinearLayout implements View.OnClickListener{
    private TextView homeTv;
    private TextView shopcarTv;
    private TextView messageTv;
    private TextView myTv;
    private TextView numTv;

    private Handler handler;

    public PayFragmentItemView(Context context) {
        super(context);
        initview();
    }

    public PayFragmentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    /**
     * Passing this as the root attaches the inflated children directly to this layout. Both
     * constructors call this method before anything else because every TextView field is assigned
     * only here.
     */
    private void initview(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pay_fragmentitem_view, this);
        homeTv = (TextView)view.findViewById(R.id.payfragment_item_hometv);
        shopcarTv = (TextView)view.findViewById(R.id.payfragment_item_shopcartv);
        messageTv = (TextView)view.findViewById(R.id.payfragment_item_messagetv);
        myTv = (TextView)view.findViewById(R.id.payfragment_item_mytv);
        numTv = (TextView)view.findViewById(R.id.payfragment_item_shopcarnumtv);

        homeTv.setOnClickListener(this);
        shopcarTv.setOnClickListener(this);
        messageTv.setOnClickListener(this);
        myTv.setOnClickListener(this);
    }

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    /**
     * Only a positive count shows the badge, so 3 displays "3". Zero or a negative count uses GONE
     * rather than INVISIBLE, so the badge takes no space.
     */
    public void setGoodsNum(int num){
        if(num > 0){
            numTv.setVisibility(View.VISIBLE);
            numTv.setText(""+num);
        }else{
            numTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Message.what starts at 0, so any id outside the switch would be reported as the first
        // tab. Only the four tabs registered in initview reach this method.
        Message msg = new Message();
        switch (v.getId()){
            case R.id.payfragment_item_hometv:
                msg.what = 0;
                break;
            case R.id.payfragment_item_shopcartv:
                msg.what = 1;
                break;
            case R.id.payfragment_item_messagetv:
                msg.what = 2;
                break;
            case R.id.payfragment_item_mytv:
                msg.what = 3;
                break;
        }
        // dispatchMessage runs the handler's callback right away on the calling UI thread instead
        // of queueing the message.
        handler.dispatchMessage(msg);
    }

    /**
     * All four tabs are first reset to the grey colour and their plain icons, and then only the
     * tab at curinx gets the darker colour and its "_r" icon. The indices match the codes sent by
     * onClick. Any other value leaves every tab unselected.
     */
    public void setDefaultView(int curinx){
        String defaultColor = "#666666";
        String pushColor = "#333333";
        homeTv.setTextColor(Color.parseColor(defaultColor));
        homeTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.homebot_1), null, null);
        shopcarTv.setTextColor(Color.parseColor(defaultColor));
        shopcarTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.homebot_2), null, null);
        messageTv.setTextColor(Color.parseColor(defaultColor));
        messageTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.homebot_5), null, null);
        myTv.setTextColor(Color.parseColor(defaultColor));
        myTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.homebot_4), null, null);
        switch (curinx){
            case 0:
                homeTv.setTextColor(Color.parseColor(pushColor));
                homeTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.homebot_1_r), null, null);
                break;
            case 1:
                shopcarTv.setTextColor(Color.parseColor(pushColor));
                shopcarTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.homebot_2_r), null, null);
                break;
            case 2:
                messageTv.setTextColor(Color.parseColor(pushColor));
                messageTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.homebot_5_r), null, null);
                break;
            case 3:
                myTv.setTextColor(Color.parseColor(pushColor));
                myTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.homebot_4_r), null, null);
                break;
        }
    }
}
