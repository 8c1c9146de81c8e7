/*
 * Shows a bottom list dialog with three options and passes the tapped option to an IFaBuSsnCall.
 * The dialog is built on the first showListDialog call and reused after that, so its option list
 * and click handler are set up only once per helper.
 */
package cn.com.jalmevan.ayc.student.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import cn.com.jalmevan.sell.adapter.SellDialogAdapter;
import cn.com.jalmevan.widget.dialog.ListDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class FaBuSsnHelper {
    private Activity context;
    private ListDialogHelper dialogHelper;
    private List<String> list = new ArrayList<>();

    private IFaBuSsnCall faBuSsnCall;

    public FaBuSsnHelper(Activity context, IFaBuSsnCall call) {
        this.context = context;
        this.faBuSsnCall = call;
        // Order matters: the click handler maps position 0 to delete, 1 to modify and 2 to cancel,
        // which matches these three labels in turn.
        list.add("删除");
        list.add("更改");
        list.add("取消");
    }


    public void showListDialog() {
        // Later calls skip this step and show the same dialog again.
        if (dialogHelper == null) {
            initDialog();
        }
        dialogHelper.show();
    }


    private void initDialog() {
        dialogHelper = new ListDialogHelper(context);

        dialogHelper.setW(-1);
        dialogHelper.setLocationWithRoot(Gravity.BOTTOM);

        dialogHelper.setAdapter(new SellDialogAdapter(context, list));

        dialogHelper.getListView().setBackgroundColor(Color.WHITE);

        dialogHelper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position with no case calls no callback.
                switch (position) {

                    case 0:
                        faBuSsnCall.delete();
                        break;
                    case 1:
                        faBuSsnCall.modify();
                        break;
                    case 2:
                        faBuSsnCall.cancel();
                        break;
                }
                // Runs after every tap, whichever case ran or none, so dissmissNow follows each
                // choice.
                dialogHelper.dissmissNow();
            }
        });

    }

}
