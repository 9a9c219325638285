/*
 * Maps the current row of a MediaStore images cursor into a PhotoItem built from the _ID and DATA
 * (file path) columns, without moving the cursor.
 */
package store.panda.client.domain.mapping;

import timber.log.Timber;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import store.panda.client.data.model.PhotoItem;

public class MediaCursorMapper extends Mapper<Cursor, PhotoItem> {

    @Override
    public PhotoItem map(Cursor cursor) {
        String path = null;
        String originalPhotoId = null;
        // Any exception, such as a missing column, is logged and leaves the values unset.
        try {
            final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(columnIndex);
            originalPhotoId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
        } catch (Exception e) {
            Timber.e(e);
        }

        // Null is returned unless both values are non-empty.
        return !TextUtils.isEmpty(originalPhotoId) && !TextUtils.isEmpty(path) ? new PhotoItem(originalPhotoId, path) : null;
    }

}
