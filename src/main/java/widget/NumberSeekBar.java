/*
 * Draws the current progress as a number over the SeekBar, placed along the track in proportion to
 * progress and centred vertically, then shifted by the image and text offsets.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that draws its progress number centred over the thumb.
 */
public class NumberSeekBar extends SeekBar {

	/**
	 * Centre alignment makes the x passed to drawText the middle of the number.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int imageLeft, imageTop, textLeft, textTop;

	public NumberSeekBar(Context context) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public NumberSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextSize(int size) {
		paint.setTextSize(size);
		invalidate();
	}

	public void setTextColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setMyPadding(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
	}

	public void setImagePadding(int left, int top) {
		imageLeft = left;
		imageTop = top;
		invalidate();
	}

	public void setTextPadding(int left, int top) {
		textLeft = left;
		textTop = top;
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int track = getWidth() - getPaddingLeft() - getPaddingRight();
		// Example: width 300 with 10 px padding on each side gives a 280 px track; progress 50 of
		// max 100 puts x at 10 + 140 = 150. A max of 0 keeps x at the left padding instead of
		// dividing by zero.
		float x = getPaddingLeft() + (getMax() > 0 ? track * (float) getProgress() / getMax() : 0);
		// ascent is negative, so subtracting half of ascent plus descent moves the baseline down
		// until the glyphs sit centred on half the height.
		float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
		canvas.drawText(String.valueOf(getProgress()), x + imageLeft + textLeft, y + imageTop + textTop, paint);
	}
}
