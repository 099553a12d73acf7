// Replacement for Firebase Storage's FileDownloadTask: copies the object to the local file and answers its
// listeners on the main thread; a missing object fails.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloadTask {
	public class TaskSnapshot {
	}

	private Exception error;

	/**
	 * The copy runs at once on the calling thread, unlike Firebase Storage, where getFile
	 * downloads in the background.
	 */
	FileDownloadTask(File source, File destination) {
		try {
			if (!source.isFile())
				throw new IOException("Object does not exist at location: " + source);
			Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			error = e;
		}
	}

	public FileDownloadTask addOnSuccessListener(final OnSuccessListener<? super TaskSnapshot> listener) {
		if (error == null)
			post(new Runnable() {
				public void run() {
					listener.onSuccess(new TaskSnapshot());
				}
			});
		return this;
	}

	public FileDownloadTask addOnFailureListener(final OnFailureListener listener) {
		if (error != null)
			post(new Runnable() {
				public void run() {
					listener.onFailure(error);
				}
			});
		return this;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
