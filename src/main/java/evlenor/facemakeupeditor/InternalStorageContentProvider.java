/*
 * Gives other apps a content URI that always opens one fixed file, temp_photo.jpg in the app's
 * files folder, whatever path the URI carries. CameraGalleryTest shows the camera intent receiving
 * CONTENT_URI as its output target. Only openFile and getType do any work; query, insert, delete
 * and update return null or 0.
 */
package evlenor.facemakeupeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves temp_photo.jpg in the app's files folder, so the camera can write the photo there when
 * external storage is not mounted.
 */
public class InternalStorageContentProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri
			.parse("content://evlenor.facemakeupeditor.provider/");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		File f = new File(getContext().getFilesDir(),
				Camera_Gallery.TEMP_PHOTO_NAME);
		// parseMode turns the caller's mode string into open flags, so a camera that opens with
		// "w" creates or truncates the file before writing.
		return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
