package cn.com.jalmevan.wallet;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Identity check of the wallet: the name and ID number (AuthDetailFragment), then the three ID
 * photos (AuthInfoFragment, one step each). It keeps what the steps collect until the last one
 * submits them all.
 */
public class WalletAuthDetailActivity extends BaseActivity {
    private String name;
    private String card;
    /**
     * Keyed by step (0..2); a later put for the same step replaces the earlier photo.
     */
    private final SparseArray<String> photoUrls = new SparseArray<>();

    @Override
    protected Fragment getFragment() {
        // Starts at the name and ID step; the fields below stay for the activity's lifetime.
        return Fragment.instantiate(this, AuthDetailFragment.class.getName(), getIntent().getExtras());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    /** The uploaded photo of a step (0 front, 1 back, 2 in hand), or null. */
    public String getValue(int step) {
        return photoUrls.get(step);
    }

    public void put(int step, String url) {
        photoUrls.put(step, url);
    }
}
