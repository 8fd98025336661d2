package com.gardedex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Prize wheel of six sectors under a pointer at the top. startSpin turns it at full speed;
 * refresh (callable from any thread) lets it slow down and stop on the chosen sector, after which
 * the handler gets message 500.
 */
public class LuckyPanView extends View {

	private static final int SECTORS = 6;
	private static final float SWEEP = 360f / SECTORS;
	private static final int FRAME_MS = 16;

	private String[] prizeNames = new String[SECTORS];
	private int[] colors = { 0xFFFFC300, 0xFFF17E01 };
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();
	private Handler animator = new Handler(Looper.getMainLooper());

	// Angle of the start of sector 0, clockwise from three o'clock.
	private float angle;
	private int target;
	private Handler resultHandler;
	private volatile boolean running;
	private volatile boolean stopping;

	private Runnable frame = new Runnable() {
		@Override
		public void run() {
			step();
		}
	};

	public LuckyPanView(Context context) {
		super(context);
		init();
	}

	public LuckyPanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
	}

	public void setPrizeNames(String[] names) {
		prizeNames = names;
		invalidate();
	}

	public void startSpin(Integer sector, Handler handler) {
		target = ((sector % SECTORS) + SECTORS) % SECTORS;
		resultHandler = handler;
		stopping = false;
		running = true;
		animator.removeCallbacks(frame);
		animator.post(frame);
	}

	public boolean isRunning() {
		return running;
	}

	public void refresh() {
		stopping = true;
	}

	private void step() {
		if (!running) {
			return;
		}
		float speed = 20;
		if (stopping) {
			// The target sector's middle ends under the pointer at 270 degrees.
			float stopAngle = 270 - (target * SWEEP + SWEEP / 2);
			float remaining = ((stopAngle - angle) % 360 + 360) % 360;
			speed = Math.max(1, Math.min(speed, remaining / 15));
			if (remaining <= speed) {
				angle = stopAngle;
				running = false;
				invalidate();
				if (resultHandler != null) {
					resultHandler.sendEmptyMessage(500);
				}
				return;
			}
		}
		angle = (angle + speed) % 360;
		invalidate();
		animator.postDelayed(frame, FRAME_MS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (running) {
			animator.removeCallbacks(frame);
			animator.post(frame);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.removeCallbacks(frame);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		bounds.set(left, top, left + size, top + size);
		float radius = size / 2;
		for (int i = 0; i < SECTORS; i++) {
			float start = angle + i * SWEEP;
			paint.setColor(colors[i % colors.length]);
			canvas.drawArc(bounds, start, SWEEP, true, paint);
			String name = i < prizeNames.length ? prizeNames[i] : null;
			if (name != null) {
				Path path = new Path();
				path.addArc(new RectF(bounds.left + radius / 4, bounds.top + radius / 4,
						bounds.right - radius / 4, bounds.bottom - radius / 4), start, SWEEP);
				canvas.drawTextOnPath(name, path, 0, 0, textPaint);
			}
		}
	}
}
