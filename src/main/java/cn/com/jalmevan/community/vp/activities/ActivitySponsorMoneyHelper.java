/*
 * Shows a bottom list dialog of six sponsorship amount ranges and writes the chosen range into a
 * SponSorType as a type code. The dialog is built on the first showListDialog call and reused
 * after that. A tap stores the code and closes the dialog at once.
 */
package cn.com.jalmevan.community.vp.activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.jalmevan.sell.adapter.SellDialogAdapter;
import cn.com.jalmevan.widget.dialog.ListDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivitySponsorMoneyHelper {
    private Activity context;
    private ListDialogHelper dialogHelper;
    private ActivityEditSponsorFragment editSponsorFragment;
    /**
     * Receives the chosen code; the caller owns it and reads the result after the dialog closes.
     */
    private SponSorType sponSorType;

    /**
     * The list field initializer runs before this body, so list already exists when the six
     * options are added. Their order fixes the position-to-code mapping in initDialog.
     */
    public ActivitySponsorMoneyHelper(Activity context, SponSorType sponSorType) {
        this.context = context;
        this.sponSorType = sponSorType;
        list.add("500元以内");
        list.add("500-1000元");
        list.add("1000-5000元");
        list.add("5000-10000元");
        list.add("10000元以上");
        list.add("无需现金赞助");
    }

    private List<String> list = new ArrayList<>();

    /**
     * Builds the dialog lazily, so only the first call pays for initDialog and later calls reopen
     * the same dialog.
     */
    public void showListDialog() {
        if (dialogHelper == null) {
            initDialog();
        }
        dialogHelper.show();
    }

    private void initDialog() {
        editSponsorFragment = new ActivityEditSponsorFragment();
        dialogHelper = new ListDialogHelper(context);
        dialogHelper.setW(ViewGroup.LayoutParams.MATCH_PARENT);
        // Anchors the dialog to the bottom of the screen.
        dialogHelper.setLocationWithRoot(Gravity.BOTTOM);
        dialogHelper.setAdapter(new SellDialogAdapter(context, list));
        dialogHelper.getListView().setBackgroundColor(Color.WHITE);
        dialogHelper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List position maps to code position + 1: 500元以内 gives 1 and 无需现金赞助 (no cash
                // sponsorship) gives 6.
                switch (position) {
                    case 0:
                        sponSorType.setType(1);
                        break;
                    case 1:
                        sponSorType.setType(2);
                        break;
                    case 2:
                        sponSorType.setType(3);
                        break;
                    case 3:
                        sponSorType.setType(4);
                        break;
                    case 4:
                        sponSorType.setType(5);
                        break;
                    case 5:
                        sponSorType.setType(6);
                        break;
                }
                // Closes the dialog right after any tap, so one tap makes one choice.
                dialogHelper.dissmissNow();
            }
        });
    }
}
