/*
 * Lists the device's picture folders, read from the media store, in a plain ListView below a fixed
 * first entry for recent photos. A tap sends the chosen full path back to SelectPhotosActivity
 * along with every extra this screen was started with, then closes this screen.
 */
package cn.com.telsalia.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The picture folders (recent photos first). Picking one returns to the picture grid, brought to
 * the front, with the folder under "key-title" and its name under "album_name".
 */
public class PhotosCatalogueActivity extends Activity {

    private final ArrayList<String> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recent-photos entry always sits at index 0, so positions in folders and names line
        // up with the list even when the query finds nothing.
        folders.add(SelectPhotosFragment.LAST_PHOTOS_TITLE);
        folders.addAll(imageFolders());
        ArrayList<String> names = new ArrayList<>();
        for (String folder : folders) {
            // Only the last path segment is shown, so two folders with the same name in different
            // places get the same label.
            names.add(new File(folder).getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent back = new Intent(PhotosCatalogueActivity.this, SelectPhotosActivity.class);
                back.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Copying the incoming extras first keeps the caller's settings, and lets the two
                // keys below overwrite any older values under those names.
                if (getIntent().getExtras() != null) {
                    back.putExtras(getIntent().getExtras());
                }
                back.putExtra("key-title", folders.get(position));
                back.putExtra("album_name", new File(folders.get(position)).getName());
                startActivity(back);
                // Finishing removes the catalogue from the back stack, so Back from the grid does
                // not return here.
                finish();
            }
        });
        setContentView(listView);
    }

    /**
     * The folders that hold pictures, newest first.
     */
    private ArrayList<String> imageFolders() {
        // A LinkedHashMap keeps the order in which each folder is first met; because rows come
        // newest first, folders end up ordered by their newest picture.
        Map<String, Boolean> found = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Paths with no parent folder are skipped.
                if (path != null && new File(path).getParent() != null) {
                    found.put(new File(path).getParent(), true);
                }
            }
        } catch (RuntimeException e) {
            // No picture store: only the recent photos entry.
        } finally {
            if (cursor != null) cursor.close();
        }
        return new ArrayList<>(found.keySet());
    }
}
