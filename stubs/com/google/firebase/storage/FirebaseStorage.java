// Replacement for Firebase Storage (the server can't be had here): its objects are the files under the folder
// that the system property firebase.storage.dir names.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
	public static final String FOLDER_PROPERTY = "firebase.storage.dir";

	private final File folder;

	private FirebaseStorage(File folder) {
		this.folder = folder;
	}

	public static FirebaseStorage getInstance() {
		return new FirebaseStorage(new File(System.getProperty(FOLDER_PROPERTY, "storage")));
	}

	public StorageReference getReference() {
		return new StorageReference(folder, "");
	}
}
