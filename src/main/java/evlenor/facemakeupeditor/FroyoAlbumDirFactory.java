package evlenor.facemakeupeditor;

import android.os.Environment;

import java.io.File;

/**
 * Albums under the public Pictures folder, which exists from API 8 on.
 */
public class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), albumName);
	}
}
