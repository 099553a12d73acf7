// Replacement for Firebase Storage's StorageReference: a path under the storage folder.
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
	private final File folder;
	private final String path;

	StorageReference(File folder, String path) {
		this.folder = folder;
		this.path = path;
	}

	public StorageReference child(String childPath) {
		return new StorageReference(folder, path.isEmpty() ? childPath : path + "/" + childPath);
	}

	public FileDownloadTask getFile(File destination) {
		return new FileDownloadTask(new File(folder, path), destination);
	}
}
