// Replacement for QuickScroll's Scrollable (not on Maven Central): what the list's adapter tells the strip.
package com.andraskindler.quickscroll;

public interface Scrollable {
	String getIndicatorForPosition(int childposition, int groupposition);

	int getScrollPosition(int childposition, int groupposition);
}
