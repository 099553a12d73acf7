// Replacement for the Firebase realtime database client's FirebaseError (the server can't be had here).
package com.firebase.client;

public class FirebaseError {
}
