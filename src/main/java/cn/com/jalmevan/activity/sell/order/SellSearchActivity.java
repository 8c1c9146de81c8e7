/*
 * Search screen for second-hand goods: four banner images each open a preset result list, a back
 * button closes the screen, and a search button opens results for the typed text. initView wires
 * every clickable view to this activity's onClick and sizes each banner to the screen width while
 * keeping its bitmap's aspect ratio.
 */
package cn.com.jalmevan.activity.sell.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.util.DeviceUtil;

/**
 * 校园闲置的搜索
 */
public class SellSearchActivity extends BasicActivity implements View.OnClickListener {

    private ImageView newImage;
    private ImageView ehdjImage;
    private ImageView stealImage;
    private ImageView manImage;
    private ImageView backImg;
    private TextView searchText;
    private EditText inputEdit;

    public static void show(Activity mActivity) {
        Intent intent = new Intent(mActivity, SellSearchActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sell_search);
    }

    @Override
    protected void initView() {
        newImage = (ImageView) findViewById(R.id.new_img);
        ehdjImage = (ImageView) findViewById(R.id.ehdj_img);
        stealImage = (ImageView) findViewById(R.id.steal_img);
        manImage = (ImageView) findViewById(R.id.man_img);
        backImg = (ImageView) findViewById(R.id.sell_search_back);
        searchText = (TextView) findViewById(R.id.sell_search_click);
        inputEdit = (EditText) findViewById(R.id.sell_search_input);

        backImg.setOnClickListener(this);
        newImage.setOnClickListener(this);
        ehdjImage.setOnClickListener(this);
        stealImage.setOnClickListener(this);
        manImage.setOnClickListener(this);
        searchText.setOnClickListener(this);
        mathImage(newImage,BitmapFactory.decodeResource(getResources(),R.drawable.sell_search_new));
        mathImage(ehdjImage,BitmapFactory.decodeResource(getResources(),R.drawable.sell_search_ehdj));
        mathImage(stealImage,BitmapFactory.decodeResource(getResources(),R.drawable.sell_search_steal));
        mathImage(manImage,BitmapFactory.decodeResource(getResources(),R.drawable.sell_search_man));
    }

    /**
     * Sets full width and height = screenWidth × bitmapHeight / bitmapWidth; for example a
     * 1080-pixel screen and a 750×300 bitmap give 432 pixels. Only the bitmap's size is used, and
     * the view must sit in a LinearLayout because its params are cast.
     */
    private void mathImage(ImageView view, Bitmap bitmap){
        int width = DeviceUtil.getScreenPixelsWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) ((float)width / bitmap.getWidth() * bitmap.getHeight());
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Each banner passes its own fixed string, the value 3 and its title; the typed search
        // passes the text with 0 instead.
        if (v == newImage){
            SellSearchResultActivity.show(this,"15",3,"攻“新”计");
        }else if (v == ehdjImage){
            SellSearchResultActivity.show(this,"29",3,"二货当家");
        }else if (v == stealImage){
            SellSearchResultActivity.show(this,"39",3,"盗“Time”空间");
        }else if (v == manImage){
            SellSearchResultActivity.show(this,"50",3,"MR.暖");
        }else if (v == backImg){
            finish();
        }else if (v == searchText){
            // Blank or whitespace-only input only shows a tip; otherwise the untrimmed text is
            // sent as both query and title.
            if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                Tips.showTips(this, R.string.searchgoodsactivity_no_searchword);
            } else {
                SellSearchResultActivity.show(this,inputEdit.getText().toString(),0,inputEdit.getText().toString());
            }
        }
    }
}
