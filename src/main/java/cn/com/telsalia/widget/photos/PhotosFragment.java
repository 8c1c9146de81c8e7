package cn.com.telsalia.widget.photos;

/**
 * The pages of PhotosActivity: one picture each, with its description below.
 */
public class PhotosFragment extends PhotosBaseFragment<Photos> {

    @Override
    protected boolean isIntro() {
        return true;
    }

    @Override
    protected void onPageSelected(int position) {
        Photos photos = getItem(position);
        // A missing item clears the intro rather than keeping the last page's text.
        setIntro(photos == null ? null : photos.getImgDesp());
    }

    /**
     * A tap on the picture shows or hides the title and description bars.
     */
    @Override
    public void onSingleTap() {
        onAminBottom2Top();
    }

    /**
     * Pictures may be zoomed by pinching and by a double tap.
     */
    @Override
    public boolean isGuest() {
        return true;
    }

    @Override
    public boolean isDoubleZoom() {
        return true;
    }

    @Override
    public boolean isScale() {
        return true;
    }

    /**
     * Swipes other than paging do nothing here.
     */
    @Override
    public void onRight() {
    }

    @Override
    public void onLeft() {
    }

    @Override
    public void onUp() {
    }

    @Override
    public void onDown() {
    }

    @Override
    protected PhotosBasePagerAdapter getAdapter() {
        // The list field is assigned before getAdapter runs, so the adapter shares the fragment's
        // list.
        return new PhotosAdapter(getActivity(), list);
    }

    @Override
    protected String getCurrentImgUrl(int currentPosition) {
        Photos photos = getItem(currentPosition);
        // An out-of-range position gives a null URL, so the saved file gets a timestamp name.
        return photos == null ? null : photos.getImgUrl();
    }
}
