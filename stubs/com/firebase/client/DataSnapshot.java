// Replacement for the Firebase realtime database client's DataSnapshot: the value read at one path.
package com.firebase.client;

public class DataSnapshot {
	private final Object value;

	DataSnapshot(Object value) {
		this.value = value;
	}

	public boolean exists() {
		return value != null;
	}

	public Object getValue() {
		return value;
	}
}
