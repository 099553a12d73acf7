// Replacement for QuickScroll (not on Maven Central): a strip beside a list; touching it scrolls the list to
// the adapter's scroll position for that place and shows the adapter's indicator for it.
package com.andraskindler.quickscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class QuickScroll extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView list;
	private Scrollable scrollable;
	private int width;
	private String indicator;

	public QuickScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		setFixedSize(1);
	}

	/**
	 * Type and style are ignored in this stub, so there is a single plain strip, unlike the
	 * QuickScroll library, which uses them to choose the indicator kind and its look.
	 */
	public void init(int type, ListView list, Scrollable scrollable, int style) {
		this.list = list;
		this.scrollable = scrollable;
	}

	// The strip's width, in multiples of 24dp
	public void setFixedSize(int size) {
		width = (int) (size * 24 * getResources().getDisplayMetrics().density);
		requestLayout();
	}

	public void setTextSize(int unit, float size) {
		paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0)
			return false;
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			indicator = null;
		} else {
			int count = list.getAdapter().getCount();
			int position = Math.max(0, Math.min(count - 1, (int) (event.getY() * count / Math.max(1, getHeight()))));
			list.setSelection(scrollable.getScrollPosition(position, 0));
			indicator = scrollable.getIndicatorForPosition(position, 0);
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0x33FFFFFF);
		if (indicator != null)
			canvas.drawText(indicator, -paint.measureText(indicator) / 2 + getWidth() / 2f, getHeight() / 2f, paint);
	}
}
