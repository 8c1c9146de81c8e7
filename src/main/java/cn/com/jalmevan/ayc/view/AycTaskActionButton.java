/*
 * A TextView with the action-button background that carries one TaskAction, shows its name and
 * reports its action code to an OnActionClickListner when tapped.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class AycTaskActionButton extends TextView {

    public AycTaskActionButton(Context context) {
        super(context);
        init();
    }

    public AycTaskActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setBackgroundResource(R.drawable.ayc_bg_btn_action);
    }

    private TaskAction taskAction;

    public void setTaskAction(TaskAction taskAction) {
        this.taskAction = taskAction;
        // taskAction must be non-null, because its name is read here to become the label.
        setText(taskAction.getName());
    }

    public void  setOnActionClickListner(final OnActionClickListner onActionClickListner){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is read at click time, so setTaskAction may come before or after the
                // listener is set; the listener passed in must be non-null once a TaskAction is
                // set.
                if (taskAction!=null)
                    onActionClickListner.onAction(taskAction.getAction());
            }
        });
    }
}
