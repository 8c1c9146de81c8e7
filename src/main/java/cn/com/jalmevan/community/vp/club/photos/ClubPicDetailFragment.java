/*
 * The page content of the club photo viewer, with zoom enabled and swipe callbacks left empty. It
 * keeps the hosting ClubPicDetailActivity so it can write an "index/total" title as pages change.
 * The activity calls deletePhoto from its dialog. That method asks the server to delete the
 * current photo's post under the channel id. On success it removes the photo from the shared list,
 * refreshes the adapter, fixes the title, and closes everything once the list is empty.
 */
package cn.com.jalmevan.community.vp.club.photos;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.club.ClubPhotos;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.photos.Photos;
import cn.com.jalmevan.widget.photos.PhotosBaseFragment;
import cn.com.jalmevan.widget.photos.PhotosBasePagerAdapter;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ClubPicDetailFragment extends PhotosBaseFragment<ClubPhotos> {

    private ClubPicDetailActivity activity;
    private String channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inside any other host activity, activity stays null and the title updates are silently
        // skipped.
        if (getActivity() != null && getActivity() instanceof ClubPicDetailActivity) {
            activity = (ClubPicDetailActivity) getActivity();
        }
        // The channel id travels in the arguments under key-other and is needed by the delete
        // request.
        if (bundle != null) {
            channelId = bundle.getString("key-other");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isIntro() {
        return false;
    }

    @Override
    public boolean isDoubleZoom() {
        return true;
    }

    @Override
    public boolean isScale() {
        return true;
    }

    @Override
    protected void onPageSelected(int position) {
        if (activity != null) {
            // Positions are zero-based, so page index 2 of a 7-item list shows "3/7".
            activity.setCenterTitle((position + 1) + "/" + list.size());
        }
    }

    @Override
    protected String getCurrentImgUrl(int currentPosition) {
        if (currentPosition > -1 && list != null && list.size() > currentPosition) {
            Photos album = list.get(currentPosition);
            if (album != null) {
                return album.getImgUrl();
            }
        }
        return null;
    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onUp() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public boolean isGuest() {
        return true;
    }

    @Override
    public void onSingleTap() {
        // A single tap runs the base class's onAminBottom2Top.
        onAminBottom2Top();
    }

    @Override
    protected PhotosBasePagerAdapter getAdapter() {
        return new ClubPicDetailAdapter(getActivity(), list);
    }

    public void deletePhoto() {
        // The index is captured before the async request so the success callback removes the page
        // that was showing when delete was chosen, even if the user swiped meanwhile.
        final int currentPosition = viewPager.getCurrentItem();
        if (list != null && currentPosition < list.size()) {
            ClubPhotos photos = list.get(currentPosition);
            // Photos without a post id cannot be deleted, so nothing is sent for them.
            if (photos != null && !TextUtils.isEmpty(photos.getPostId())) {
                String postId = photos.getPostId();
                request(CLubRequestUtils.getCLubPhotosDelete(channelId, postId), new BaseFragment.LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String entity) throws Exception {
                        AlyToast.show("操作成功");
                        // Marks this fragment's result as RESULT_OK, so the caller can tell that a
                        // photo was deleted.
                        setFragmentBackResult(Activity.RESULT_OK);
                        // The bounds are checked again because the list may have changed while the
                        // request was in flight.
                        if (list != null && !list.isEmpty() && currentPosition < list.size()) {
                            list.remove(currentPosition);
                            if (pagerAdapter != null) {
                                pagerAdapter.notifyDataSetChanged();
                            }
                            if (activity != null) {
                                // If index 2 of 5 is deleted, the title becomes "2/4". If index 0
                                // is deleted from a list of 3, it becomes "1/2". If index 0 was
                                // the last photo, finishAll runs instead.
                                if (currentPosition > 0) {
                                    activity.setCenterTitle(currentPosition + "/" + list.size());
                                } else {
                                    if (list.size() == 0) {
                                        finishAll();
                                    } else {
                                        activity.setCenterTitle((currentPosition + 1) + "/" + list.size());
                                    }
                                }
                            }
                        }
                        return super.onSuccess(entity);
                    }

                    @Override
                    public void onEnd(ResultMessage message) {
                        // Failures are reported only here, by showing the server's message as a
                        // toast.
                        super.onEnd(message);
                        if (!message.isSuccess()) {
                            AlyToast.show(message.getMessage());
                        }
                    }
                });
            }
        }
    }
}
