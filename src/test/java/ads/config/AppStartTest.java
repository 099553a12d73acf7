/*
 * Tests App.start against a temporary storage folder and the Firebase client. A config file named
 * after the package is saved Base64 to preferences and reported to the request listener as code 1.
 * The install is written under installs/users and counted under dates. Without a network or a
 * config file, the listener gets code 0. read() runs the looper to collect a single database value
 * synchronously.
 */
package ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AdsTestSupport {

	final List<String> results = new ArrayList<String>();
	final RequestListener requests = new RequestListener() {
		public void onFinish(int responseCode, String response) {
			results.add(responseCode + " " + response);
		}
	};

	/**
	 * Reads a node once: the listener fills the one-slot array and idle() delivers the callback.
	 * The result is null when the node is empty or the read is cancelled.
	 */
	static Object read(Firebase ref) {
		final Object[] value = new Object[1];
		ref.addListenerForSingleValueEvent(new ValueEventListener() {
			public void onDataChange(DataSnapshot snapshot) {
				value[0] = snapshot.getValue();
			}

			public void onCancelled(FirebaseError error) {
			}
		});
		idle();
		return value[0];
	}

	@Test
	public void startRegistersTheInstallOnceAndSavesTheConfig() throws Exception {
		// The config is placed at configs/<package>.txt under the storage folder, already encoded
		// as App.start expects to find it.
		File file = new File(storage.newFolder("configs"), activity.getPackageName() + ".txt");
		Files.write(file.toPath(), encoded(CONFIG).getBytes());
		App.start(activity, 7, requests);
		idle();
		assertEquals("[1 Config ready]", results.toString());
		assertEquals(encoded(CONFIG), activity.getSharedPreferences("ads_config", Context.MODE_PRIVATE).getString("config", ""));

		// The install key joins the package name with the Android id.
		String key = activity.getPackageName() + App.getAndroidId(activity);
		Firebase root = new Firebase(new FirebaseInitializer(activity, 7).getConfigName());
		// The install record carries the app id passed to start and the package name, plus version
		// code, timestamp and token entries.
		Map<?, ?> user = (Map<?, ?>) read(root.child(Flags.installs).child(Flags.users).child(key));
		assertEquals(7, user.get(Flags.appId));
		assertEquals(activity.getPackageName(), user.get(Flags.packageName));
		assertTrue(user.containsKey(Flags.versionCode) && user.containsKey(Flags.timestamp) && user.containsKey(Flags.token));
		// The date node holds 1 for this install, under the day's date string followed by the
		// package name.
		assertEquals(1, read(root.child(Flags.dates).child(App.getDateString() + activity.getPackageName()).child(key)));

		// With the install record removed, a second start does not write it again but still
		// reports the config as ready.
		root.child(Flags.installs).child(Flags.users).child(key).setValue(null);
		App.start(activity, 7, requests);
		idle();
		assertNull(read(root.child(Flags.installs).child(Flags.users).child(key)));
		assertEquals("[1 Config ready, 1 Config ready]", results.toString());
	}

	@Test
	public void startWithoutNetworkReportsIt() {
		// No active network makes start report code 0 with a message.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		App.start(activity, 7, requests);
		idle();
		assertEquals("[0 No network available]", results.toString());
	}

	@Test
	public void startWithoutAConfigFileFails() {
		// With no config file, start reports one code-0 result and leaves the saved config empty.
		App.start(activity, 7, requests);
		idle();
		assertEquals(1, results.size());
		assertTrue(results.get(0).startsWith("0 "));
		assertEquals("", activity.getSharedPreferences("ads_config", Context.MODE_PRIVATE).getString("config", ""));
	}
}
