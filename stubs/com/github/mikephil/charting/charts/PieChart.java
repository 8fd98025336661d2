// Stands in for the chart library's PieChart (com.github.mikephil.charting.charts, shortened member
// names): a View that draws the slices of its data with their values, a hole with a centre text,
// and a legend of the x labels to the right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.c.c;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.d.s;
import com.github.mikephil.charting.d.t;

import java.util.List;

public class PieChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float density;
	private final c legend = new c();

	private String description = "";
	private float holeRadiusPercent = 50f;
	private float transparentCircleRadiusPercent = 55f;
	private String centerText = "";
	private Typeface centerTypeface;
	private float centerTextSize = 12f;
	private boolean usePercentValues;
	private s data;
	// share of each slice drawn so far, 0..1, while animating
	private float phase = 1f;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
	}

	/** Description text, written in the bottom right corner. */
	public void a(String description) {
		this.description = description;
		invalidate();
	}

	/** Hole radius, in percent of the pie's radius. */
	public void c(float percent) {
		holeRadiusPercent = percent;
		invalidate();
	}

	/** Radius of the half transparent ring around the hole, in percent of the pie's radius. */
	public void d(float percent) {
		transparentCircleRadiusPercent = percent;
		invalidate();
	}

	/** Text in the middle of the hole. */
	public void b(String text) {
		centerText = text;
		invalidate();
	}

	public void a(Typeface typeface) {
		centerTypeface = typeface;
		invalidate();
	}

	/** Centre text size in dp. */
	public void b(float size) {
		centerTextSize = size;
		invalidate();
	}

	/** Writes each slice's share in percent instead of its value. */
	public void a(boolean usePercent) {
		usePercentValues = usePercent;
		invalidate();
	}

	/** Sets the data to draw. */
	public void a(s data) {
		this.data = data;
		invalidate();
	}

	public c P() {
		return legend;
	}

	/** Grows the slices from nothing to their full size over the longer of the two durations (ms). */
	public void a(int durationXMs, int durationYMs) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(Math.max(durationXMs, durationYMs));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null || data.getDataSet() == null) {
			return;
		}
		t dataSet = data.getDataSet();
		List<o> entries = dataSet.getEntries();
		List<String> labels = data.getXLabels();
		float total = 0f;
		for (o entry : entries) {
			total += entry.getValue();
		}

		float legendWidth = legend.getPosition() == com.github.mikephil.charting.c.f.RIGHT_OF_CHART
				? drawLegend(canvas, labels, dataSet) : 0f;
		float pieWidth = getWidth() - getPaddingLeft() - getPaddingRight() - legendWidth;
		float pieHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(pieWidth, pieHeight) / 2f - 4 * density;
		if (radius <= 0 || total <= 0) {
			return;
		}
		float cx = getPaddingLeft() + pieWidth / 2f;
		float cy = getPaddingTop() + pieHeight / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

		// slices, clockwise from the top
		paint.setStyle(Paint.Style.FILL);
		float angle = 270f;
		float space = dataSet.getSliceSpace();
		for (int i = 0; i < entries.size(); i++) {
			float sweep = entries.get(i).getValue() / total * 360f * phase;
			if (sweep > 0) {
				paint.setColor(dataSet.getColor(i));
				canvas.drawArc(oval, angle + space / 2f, Math.max(sweep - space, 0.5f), true, paint);
			}
			angle += sweep;
		}

		// half transparent ring, then the hole
		paint.setColor(Color.argb(100, 255, 255, 255));
		canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);

		// values, in the middle of each slice's ring
		paint.setTypeface(data.getTypeface());
		paint.setTextSize(data.getValueTextSize() * density);
		paint.setColor(data.getValueTextColor());
		paint.setTextAlign(Paint.Align.CENTER);
		float ring = radius * (1f + holeRadiusPercent / 100f) / 2f;
		angle = 270f;
		for (o entry : entries) {
			float sweep = entry.getValue() / total * 360f * phase;
			double middle = Math.toRadians(angle + sweep / 2f);
			float shown = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
			String text = data.getFormatter() != null ? data.getFormatter().format(shown) : String.valueOf(shown);
			if (sweep > 0) {
				canvas.drawText(text, cx + ring * (float) Math.cos(middle),
						cy + ring * (float) Math.sin(middle) - (paint.ascent() + paint.descent()) / 2f, paint);
			}
			angle += sweep;
		}

		// centre text
		if (centerText != null && centerText.length() > 0) {
			paint.setTypeface(centerTypeface);
			paint.setTextSize(centerTextSize * density);
			paint.setColor(Color.BLACK);
			canvas.drawText(centerText, cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
		}

		// description
		if (description != null && description.length() > 0) {
			paint.setTypeface(null);
			paint.setTextSize(9 * density);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - paint.descent(),
					paint);
		}
	}

	/** Draws the legend at the right edge, centred vertically; returns the width it took. */
	private float drawLegend(Canvas canvas, List<String> labels, t dataSet) {
		if (labels == null || labels.isEmpty()) {
			return 0f;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(null);
		paint.setTextSize(9 * density);
		paint.setTextAlign(Paint.Align.LEFT);
		float box = 8 * density;
		float gap = Math.max(legend.getXEntrySpace(), 3f) * density;
		float textWidth = 0f;
		for (String label : labels) {
			textWidth = Math.max(textWidth, paint.measureText(String.valueOf(label)));
		}
		float width = Math.min(box + gap + textWidth + gap, getWidth() / 3f);
		float lineHeight = Math.max(box, paint.descent() - paint.ascent()) + legend.getYEntrySpace() * density
				+ 2 * density;
		float left = getWidth() - getPaddingRight() - width;
		float top = (getHeight() - lineHeight * labels.size()) / 2f;
		for (int i = 0; i < labels.size(); i++) {
			float y = top + i * lineHeight;
			paint.setColor(dataSet.getColor(i));
			canvas.drawRect(left, y + (lineHeight - box) / 2f, left + box, y + (lineHeight + box) / 2f, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(String.valueOf(labels.get(i)), left + box + gap,
					y + lineHeight / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
		}
		return width;
	}
}
