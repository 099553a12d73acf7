// Replacement for the Firebase realtime database client (the server can't be had here): keeps each database's
// tree in this process; reads answer on the main thread, as the client does.
package com.firebase.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Firebase {
	private static final Map<String, Map<String, Object>> databases = new HashMap<>();

	private final String url;
	private final List<String> path;

	public Firebase(String url) {
		this(url, new ArrayList<String>());
	}

	private Firebase(String url, List<String> path) {
		this.url = url;
		this.path = path;
	}

	public static void setAndroidContext(Context context) {
		// nothing to keep: the tree lives in this process
	}

	public Firebase child(String pathString) {
		List<String> childPath = new ArrayList<>(path);
		for (String part : pathString.split("/"))
			if (!part.isEmpty())
				childPath.add(part);
		return new Firebase(url, childPath);
	}

	public void setValue(Object value) {
		synchronized (databases) {
			Map<String, Object> parent = node(path.size() - 1, value != null);
			if (parent == null)
				return;
			if (value == null)
				parent.remove(path.get(path.size() - 1));
			else
				parent.put(path.get(path.size() - 1), copy(value));
		}
	}

	public void updateChildren(Map<String, Object> children) {
		synchronized (databases) {
			Map<String, Object> node = node(path.size(), true);
			for (Map.Entry<String, Object> entry : children.entrySet())
				node.put(entry.getKey(), copy(entry.getValue()));
		}
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final Object value;
		synchronized (databases) {
			Map<String, Object> parent = path.isEmpty() ? null : node(path.size() - 1, false);
			value = path.isEmpty() ? databases.get(url) : parent == null ? null : copy(parent.get(path.get(path.size() - 1)));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onDataChange(new DataSnapshot(value));
			}
		});
	}

	// The map at the first depth parts of this path; made on the way when create is set, else null if absent.
	@SuppressWarnings("unchecked")
	private Map<String, Object> node(int depth, boolean create) {
		Map<String, Object> node = databases.get(url);
		if (node == null) {
			if (!create)
				return null;
			node = new HashMap<>();
			databases.put(url, node);
		}
		for (int i = 0; i < depth; i++) {
			Object child = node.get(path.get(i));
			if (!(child instanceof Map)) {
				if (!create)
					return null;
				child = new HashMap<String, Object>();
				node.put(path.get(i), child);
			}
			node = (Map<String, Object>) child;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static Object copy(Object value) {
		// Non-map values are kept as given; the real client turns objects into maps, lists and
		// plain values.
		if (!(value instanceof Map))
			return value;
		Map<String, Object> copy = new HashMap<>();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet())
			copy.put(entry.getKey(), copy(entry.getValue()));
		return copy;
	}
}
