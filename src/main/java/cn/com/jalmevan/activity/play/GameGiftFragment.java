/*
 * Loads the gift list of one game and shows it. initView builds the adapter over the gifts list.
 * Once the base-class flags show the page is visible and prepared, onDisplay posts the gameid
 * argument. The success callback then refills gifts from the JSON array in the reply and refreshes
 * the adapter. The loaded flag is set only after a successful parse, and it keeps later displays
 * from asking again.
 */
package cn.com.jalmevan.activity.play;

import android.view.View;
import android.widget.ListView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.GameGiftListAdapter;
import cn.com.jalmevan.activity.beans.GameGiftBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The gift packs of one game (the "gameid" argument), read from the server when the page is
 * first shown.
 */
public class GameGiftFragment extends BaseFragment {

    /**
     * Final and handed to the adapter in initView, so the callback refills this same object rather
     * than assigning a new list.
     */
    private final ArrayList<GameGiftBean> gifts = new ArrayList<>();
    private GameGiftListAdapter adapter;
    private boolean loaded;

    @Override
    public void initView(View view) {
        ListView list = (ListView) view.findViewById(R.id.game_strategy_list);
        adapter = new GameGiftListAdapter(getActivity(), gifts);
        list.setAdapter(adapter);
        view.findViewById(R.id.game_detail_action).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_strategy_detail;
    }

    @Override
    public int[] getCanBeClickedViewID() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDisplay() {
        // Both flags come from BaseFragment. Because loaded stays false after a failed request or
        // a parse error, the next display sends the request again.
        if (!isVisiable || !isPrepared || loaded) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // Bundle.getInt returns 0 when "gameid" is missing. The catch covers the checked
            // JSONException from put, and whatever it catches is only printed; the request is
            // still sent.
            data.put("gameid", getArguments().getInt("gameid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new VolleyTask(Constants.HOSTBUY + "/GAME_GIFT_LIST").initPOST(data, false, new DataTaskListener() {
            @Override
            public void success(String responseData) {
                try {
                    // Clearing first keeps a repeated success from doubling the rows.
                    gifts.clear();
                    gifts.addAll(new ObjectMapper().<ArrayList<GameGiftBean>>readValue(responseData,
                            new TypeReference<ArrayList<GameGiftBean>>() {
                            }));
                    loaded = true;
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
            }
        });
    }

    @Override
    public void onResumeplay() {
    }

    @Override
    public void onInvisiable() {
    }
}
