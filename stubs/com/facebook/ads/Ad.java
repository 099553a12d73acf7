// Stand-in for Facebook Audience Network's Ad (ad service, not rebuilt): what its listeners are handed.
package com.facebook.ads;

public interface Ad {
}
