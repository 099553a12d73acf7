// Stand-in for Facebook Audience Network's AdView (ad service, not rebuilt): a plain grey box of the ad's size.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
	private final int height;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.height = (int) (size.height * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * This only paints grey; unlike the real SDK, no ad is requested.
	 */
	public void loadAd() {
		setBackgroundColor(Color.GRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}
}
