/*
 * Draws each line of the existing text layout itself, spreading its characters with one equal
 * extra gap; lines it cannot spread are drawn as a single run.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose lines are stretched to both edges; the last line of each paragraph stays
 * left-aligned. Text is drawn plainly, so spans lose their styling.
 */
public class JustifyTextView extends TextView {

	public JustifyTextView(Context context) {
		super(context);
	}

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		// No layout yet means no lines to measure, so plain TextView drawing is used.
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		// super.onDraw is skipped, so the colour and drawable state must be put on the paint here.
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		CharSequence text = getText();
		int count = layout.getLineCount();
		for (int i = 0; i < count; i++) {
			String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
			// The newline test must come before trimming, which removes the trailing "\n".
			boolean paragraphEnd = i == count - 1 || line.endsWith("\n");
			line = line.replaceAll("\\s+$", "");
			float x = getCompoundPaddingLeft();
			float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
			if (paragraphEnd || line.length() < 2) {
				canvas.drawText(line, x, y, paint);
				continue;
			}
			// Spare width is shared among the gaps between characters: layout width 200, text
			// width 170 and 4 characters give 30 / 3 = 10 px extra after each character.
			float gap = (layout.getWidth() - paint.measureText(line)) / (line.length() - 1);
			for (int c = 0; c < line.length(); c++) {
				String ch = String.valueOf(line.charAt(c));
				canvas.drawText(ch, x, y, paint);
				x += paint.measureText(ch) + gap;
			}
		}
	}
}
