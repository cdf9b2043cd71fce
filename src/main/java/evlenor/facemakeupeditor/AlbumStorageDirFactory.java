/*
 * Maps an album name to the folder where that album's photos are stored.
 */
package evlenor.facemakeupeditor;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
