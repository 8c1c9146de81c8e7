/*
 * Shows a three-column grid of image paths the user can select. It starts with up to 60 of the
 * most recently modified JPEG and PNG files from the media store, or shows the images of one
 * folder when the arguments carry a folder path under "key-title". The arguments also supply the
 * paths already selected, the selection cap and an Activity class to return to. onCreate loads the
 * recent list and builds the adapter, and the view step then runs setNewBundle, which may swap in
 * a folder's images. The adapter reports selection changes so the toolbar's right button shows the
 * count, and that button, or a single-pick callback, ends in selectSuccess, which hands the
 * selected list back.
 */
package cn.com.telsalia.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.utils.DisplayUtils;
import cn.com.bravenix.R;

import java.io.File;
import java.util.ArrayList;

public class SelectPhotosFragment extends BaseFragment {

    public static String LAST_PHOTOS_TITLE = "最近照片";

    /**
     * Cap on how many recent photos are queried, used both in onCreate and when the folder path
     * equals LAST_PHOTOS_TITLE.
     */
    private final int MAX_LASTEST_NUM = 60;

    private GridView gridView;

    private SelectPhotosAdapter adapter;

    private ArrayList<String> list; //最近照片

    /**
     * Activity that receives the selection, read from "key-other"; when it is null, selectSuccess
     * finishes instead.
     */
    private Class<Activity> cls;

    /**
     * Selection cap passed to the adapter; it is 9 unless the arguments carry "key-int".
     */
    private int maxSelect = 9;

    /**
     * Paths already picked; this can be null after onCreate if "key-list" is absent, but
     * setNewBundle replaces null with an empty list when arguments exist.
     */
    private ArrayList<String> selectList; //已选中的图片

    private int dp2Px5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("key-other"))
                cls = (Class<Activity>) getArguments().getSerializable("key-other");
            if (getArguments().containsKey("key-int"))
                maxSelect = getArguments().getInt("key-int");
            selectList =  getArguments().getStringArrayList("key-list");
        }
        // Loaded before the view exists so the adapter has data when the grid is attached; the
        // result is null if no ContentResolver is available.
        list = getLastestPhotos(MAX_LASTEST_NUM);
        adapter = new SelectPhotosAdapter(getActivity(), list, selectList, maxSelect);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (null != topBanner) {
            topBanner.setLeft(R.drawable.yjj_icon_back, "相册", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotosCatalogueActivity();
                }
            });
            setCentre();


            if (null != selectList) {
                setRightCount(selectList.size());
            } else {
                setRightCount(0);
            }
        }
    }

    public void setCentre() {
        if (null != topBanner) {
            String center = LAST_PHOTOS_TITLE;
            if (getArguments() != null) {
                // The title is the last segment of the folder path, e.g. "/sdcard/DCIM/Camera"
                // gives "Camera"; a missing key yields "" and falls back to the recent-photos
                // title.
                center = getPathName(getArguments().getString("key-title", ""));
                if (TextUtils.isEmpty(center)) {
                    center = LAST_PHOTOS_TITLE;
                }
            }
            topBanner.setCentre(null, center, null);
        }
    }

    private String getPathName(String path) {
        if (!TextUtils.isEmpty(path)) {
            // lastIndexOf returns -1 when there is no separator, so substring(0) keeps the whole
            // string.
            int index = path.lastIndexOf(File.separator);
            return path.substring(index + 1);
        }
        return "";
    }

    public void setRightCount(int num) {
        if (null != topBanner) {
            // With nothing selected the button shows a cancel label, otherwise a confirm label
            // with the count; both run selectSuccess, so cancelling still returns the current,
            // possibly empty, list.
            if (num > 0) {
                topBanner.setRight(null, "确定(" + num + ")", onRightClickListener);
            } else {
                topBanner.setRight(null, "取消", onRightClickListener);
            }
        }
    }

    public void selectSuccess() {
        if (null != cls) {
            Intent it = new Intent(mActivity, cls);
            // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target
            // Activity to the top and delivers this Intent to it rather than creating a new one,
            // and removes the screens above it.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putStringArrayListExtra("key-list", getSelectList());
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mActivity.startActivity(it);
            mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else {
            finishAll();
        }
    }

    private View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectSuccess();
        }
    };

    @Override
    protected int getLayoutId() {
        // No layout resource is used; the grid is built in code by the initView that takes an
        // inflater.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }



    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Runs first so that selectList is non-null and, when a folder path is given, the adapter
        // shows that folder before the grid is attached; the adapter from onCreate must already
        // exist for this.
        setNewBundle(getArguments());
        gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); //设置拉伸模式
        dp2Px5 = DisplayUtils.dip2px(5);
        gridView.setHorizontalSpacing(dp2Px5);
        gridView.setVerticalSpacing(dp2Px5);
        adapter.setOnAlbumItemSelectListener(onAlbumItemSelectListener);
        gridView.setAdapter(adapter);
        return gridView;
    }

    private SelectPhotosAdapter.OnAlbumItemSelectListener onAlbumItemSelectListener = new SelectPhotosAdapter.OnAlbumItemSelectListener() {
        @Override
        public void onSelect(int index) {
            // The value reported here is used as the selected count in the right button's label.
            setRightCount(index);
        }

        @Override
        public void onSelectOne() {
            selectSuccess();
        }
    };

    private ArrayList<String> getLastestPhotos(int maxNum) {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getActivity().getContentResolver();
        Cursor cursor = null;
        if (mContentResolver == null) {
            return null;
        }
        try {
            // From API 29 the limit and sort go in query-argument keys; older releases take them
            // appended to the sort-order string, e.g. maxNum 60 gives "date_modified DESC limit
            // 0,60".
            if (Build.VERSION.SDK_INT >= 29) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "mime_type=? or mime_type=? or mime_type=?");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{"image/jpg", "image/jpeg", "image/png"});
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_MODIFIED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, maxNum);
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, 0);
                // Only the DATA column is read, so each entry is a file path, with the newest
                // modification first.
                cursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.ImageColumns.DATA},queryArgs, null);
            } else {
                cursor = mContentResolver.query(
                        mImageUri,
                        new String[]{MediaStore.Images.ImageColumns.DATA},
                        "mime_type=? or mime_type=? or mime_type=?",
                        new String[]{"image/jpg", "image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC" + " limit " + 0 + "," + maxNum);
            }
            ArrayList<String> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void toPhotosCatalogueActivity() {
        Intent it= new Intent(mActivity, PhotosCatalogueActivity.class);
        // REORDER_TO_FRONT reuses an existing catalogue Activity from the back stack instead of
        // stacking a new one.
        it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (list != null && !list.isEmpty()) {
            // When arguments exist, the selection and the newest photo path are written into the
            // fragment's own arguments bundle, so later getArguments reads see them too.
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putStringArrayList("key-list", selectList);
            bundle.putString("key-string", list.get(0));
            it.putExtras(bundle);
        }
        mActivity.startActivity(it);
        mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public ArrayList<String> getSelectList() {
        return selectList;
    }

    /**
     * A null bundle changes nothing; otherwise it refreshes the selection and, if the adapter
     * exists, what the grid shows.
     */
    public void setNewBundle(Bundle bundle) {
        if (null != bundle) {
            selectList = bundle.getStringArrayList("key-list");
            if (selectList == null) {
                selectList = new ArrayList<>();
            }
            if (null != adapter) {
                // A non-empty "key-title" replaces the grid's list with that folder's images, or
                // with the recent photos when it equals LAST_PHOTOS_TITLE.
                if (!TextUtils.isEmpty(bundle.getString("key-title"))) {
                    adapter.setList(getAllImagePathsByFolder(bundle.getString("key-title")));
                    setCenter(bundle.getString("album_name"));
                }
                adapter.setSelectList(selectList);
            }
        }
    }

    private ArrayList<String> getAllImagePathsByFolder(String folderPath){
        if (TextUtils.isEmpty(folderPath)) {
            return null;
        }
        if (LAST_PHOTOS_TITLE.equals(folderPath)) {
            return getLastestPhotos(MAX_LASTEST_NUM);
        } else {
            File folder =new File(folderPath);
            // File.list returns null when the path is not a readable directory; that case and an
            // empty folder both return null.
            String[] allFiileName = folder.list();
            if (allFiileName == null) {
                return null;
            }

            int length = allFiileName.length;
            if (length < 1) {
                return null;
            }
            ArrayList<String> paths = new ArrayList<>();
            // Walks the names from last to first, so paths come out in reverse File.list order,
            // e.g. "/a/b" and "x.JPG" become "/a/b/x.JPG".
            for (int i = length - 1; i >= 0; i--) {
                if (isImgByName(allFiileName[i])) {
                    paths.add(folderPath + File.separator + allFiileName[i]);
                }
            }
            return paths;
        }
    }

    /**
     * 从文件名判断是否是图片
     */
    private boolean isImgByName(String fileName) {
        boolean flag = false;
        if (TextUtils.isEmpty(fileName)) {
            return flag;
        }
        String lowStr = fileName.toLowerCase();
        // Case-insensitive match on the end of the name, with no dot required before the
        // extension.
        if (lowStr.endsWith("jpg") || lowStr.endsWith("png") || lowStr.endsWith("jpeg")) {
            flag = true;
        }
        return flag;
    }
}
