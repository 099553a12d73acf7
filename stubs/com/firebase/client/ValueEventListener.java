// Replacement for the Firebase realtime database client's ValueEventListener (the server can't be had here).
package com.firebase.client;

public interface ValueEventListener {
	void onDataChange(DataSnapshot snapshot);

	void onCancelled(FirebaseError error);
}
