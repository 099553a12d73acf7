// Replacement for Google Play services' task listener (Firebase Storage can't be had here).
package com.google.android.gms.tasks;

public interface OnFailureListener {
	void onFailure(Exception e);
}
