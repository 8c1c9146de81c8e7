package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

/**
 * The training courses of one category of interest; the paged course list of TrainEnglishFragment
 * for that category.
 */
public class TrainInterestFragment extends TrainEnglishFragment {

    public TrainInterestFragment() {
    }

    public TrainInterestFragment(String categoryId) {
        super(categoryId);
    }
}
