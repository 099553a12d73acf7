/*
 * A square knob view whose value runs from 0 to max. onDraw maps progress linearly onto the
 * 270-degree ring, and touches on the ring are mapped back through progressAt. Every change,
 * whether from a touch, setProgress or setMax, goes through changeProgress, which clamps the
 * value, redraws and notifies the listener. A gesture is tracked only if its first touch lands
 * near the ring; the listener then hears the start, each change and the stop.
 */
package com.prilefen.equalizer.musicplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/* A knob: a ring from START_ANGLE round SWEEP_ANGLE degrees clockwise, its progress arc and a pointer */
public class CircularSeekBar extends View {

	public interface OnCircularSeekBarChangeListener {
		public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

		public void onStopTrackingTouch(CircularSeekBar seekBar);

		public void onStartTrackingTouch(CircularSeekBar seekBar);
	}

	static final float START_ANGLE = 135f;
	static final float SWEEP_ANGLE = 270f;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleRect = new RectF();
	private final float strokeWidth;
	private int max = 100;
	private int progress;
	private boolean tracking;
	private OnCircularSeekBarChangeListener listener;

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8 dp in pixels: at density 2 the stroke is 16 px.
		strokeWidth = 8 * getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularSeekBar);
		max = a.getInt(R.styleable.CircularSeekBar_max, max);
		progress = Math.min(max, a.getInt(R.styleable.CircularSeekBar_progress, 0));
		circlePaint.setColor(a.getColor(R.styleable.CircularSeekBar_circle_color, Color.DKGRAY));
		progressPaint.setColor(a.getColor(R.styleable.CircularSeekBar_circle_progress_color, Color.CYAN));
		pointerPaint.setColor(a.getColor(R.styleable.CircularSeekBar_pointer_color, Color.WHITE));
		a.recycle();
		for (Paint p : new Paint[] { circlePaint, progressPaint }) {
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(strokeWidth);
			p.setStrokeCap(Paint.Cap.ROUND);
		}
	}

	public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener l) {
		listener = l;
	}

	public int getProgress() {
		return progress;
	}

	public void setMax(int max) {
		this.max = max;
		if (progress > max)
			setProgress(max);
		invalidate();
	}

	/* Tells the listener only when the value changes, so that twin knobs that follow each other stop */
	public void setProgress(int progress) {
		changeProgress(progress, false);
	}

	public void setCircleColor(int color) {
		circlePaint.setColor(color);
		invalidate();
	}

	private void changeProgress(int value, boolean fromUser) {
		// Clamps into 0..max: with max 100, 130 becomes 100 and -5 becomes 0. An unchanged value
		// neither redraws nor calls back.
		value = Math.max(0, Math.min(max, value));
		if (value == progress)
			return;
		progress = value;
		invalidate();
		if (listener != null)
			listener.onProgressChanged(this, progress, fromUser);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the smaller of the offered sizes so the view is square and the ring is a circle.
		int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The pointer has radius strokeWidth and sits on the ring's centre line, so an inset of
		// 1.5 strokes keeps it inside the view: 24 px for a 16 px stroke.
		float inset = strokeWidth * 1.5f;
		circleRect.set(inset, inset, w - inset, h - inset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With progress 50 of 100 the sweep is 135 degrees, which puts the pointer at 135 + 135 =
		// 270 degrees; that is straight above the centre, since canvas angles run clockwise from
		// the right.
		float sweep = max == 0 ? 0 : SWEEP_ANGLE * progress / max;
		canvas.drawArc(circleRect, START_ANGLE, SWEEP_ANGLE, false, circlePaint);
		canvas.drawArc(circleRect, START_ANGLE, sweep, false, progressPaint);
		double angle = Math.toRadians(START_ANGLE + sweep);
		canvas.drawCircle(circleRect.centerX() + (float) (circleRect.width() / 2 * Math.cos(angle)),
				circleRect.centerY() + (float) (circleRect.height() / 2 * Math.sin(angle)), strokeWidth, pointerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - circleRect.centerX();
		float dy = event.getY() - circleRect.centerY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// only a touch on the ring (within a pointer's width of it) takes the knob
			if (Math.abs(Math.hypot(dx, dy) - circleRect.width() / 2) > strokeWidth * 2)
				return false;
			tracking = true;
			if (listener != null)
				listener.onStartTrackingTouch(this);
			changeProgress(progressAt(dx, dy), true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (tracking)
				changeProgress(progressAt(dx, dy), true);
			return tracking;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!tracking)
				return false;
			tracking = false;
			if (listener != null)
				listener.onStopTrackingTouch(this);
			return true;
		}
		return false;
	}

	/* The progress at a touch's angle round the centre; the gap below the knob snaps to its nearer end */
	private int progressAt(float dx, float dy) {
		// atan2 gives degrees clockwise from the right, in -180..180. Subtracting the start angle
		// and wrapping gives 0..360, measured from the ring's start. For a touch straight above
		// the centre: -90 - 135 + 720 = 495, and 495 mod 360 = 135, which gives 50 with max 100.
		float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720f) % 360f;
		// The gap spans 270..360. A touch past its middle at 315 snaps to 0, any other to max, so
		// a touch straight below the centre (exactly 315) gives max.
		if (angle > SWEEP_ANGLE)
			angle = angle > SWEEP_ANGLE + (360f - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
		return Math.round(angle / SWEEP_ANGLE * max);
	}
}
