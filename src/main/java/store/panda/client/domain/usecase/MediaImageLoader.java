/*
 * Lists images from the device's external media store. loadImages queries the image content URI
 * for the id and data columns, newest first by date_added. Each row goes through the injected
 * MediaCursorMapper, and rows the mapper turns into null are dropped. The mapper field must be
 * set, as the members injector does, before loadImages runs.
 */
package store.panda.client.domain.usecase;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.PhotoItem;
import store.panda.client.domain.mapping.MediaCursorMapper;

public class MediaImageLoader {
    private static final String[] projection = new String[]{"_id", "_data"};
    private static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    MediaCursorMapper mapper;
    private Context context;

    public MediaImageLoader(Context context) {
        this.context = context;
    }

    public List<PhotoItem> loadImages() {
        Cursor cursor = queryImages(this.context);
        // The finally block closes the cursor even when mapping throws.
        try {
            return readImages(cursor);
        } finally {
            cursor.close();
        }
    }

    private Cursor queryImages(Context context) {
        Cursor cursor = context.getContentResolver().query(imageUri, projection, null, null, "date_added DESC");
        cursor.moveToFirst();
        return cursor;
    }

    private List<PhotoItem> readImages(Cursor cursor) {
        List<PhotoItem> photos = new ArrayList<>();
        cursor.moveToFirst();
        // The row count drives the loop. With 3 rows where the mapper returns null for the second,
        // the list holds 2 items.
        for (int i = 0; i < cursor.getCount(); i++) {
            PhotoItem photo = this.mapper.map(cursor);
            if (photo != null) {
                photos.add(photo);
            }
            cursor.moveToNext();
        }
        return photos;
    }
}
