// Stand-in for Facebook Audience Network's AdSettings (ad service, not rebuilt): keeps the test devices.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
	static final List<String> testDevices = new ArrayList<>();

	public static void addTestDevice(String deviceIdHash) {
		testDevices.add(deviceIdHash);
	}
}
