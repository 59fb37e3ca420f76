/*
 * Text paint preset picked by id: each case sets color and alignment, and some add a shadow, the
 * bold flag or anti-aliasing. Any id outside 1 to 5 gets the case 0 setup.
 */
package app.bubble;

import android.graphics.Paint;
import android.text.TextPaint;

public final class ThemedTextPaint extends TextPaint {

	public ThemedTextPaint(int id) {
		super();
		switch (id) {
			case 1:
				setColor(0xFF000000);
				setShadowLayer(1f, 0f, 0f, 0xAA000000);
				setAntiAlias(true);
				break;
			case 2:
				setColor(0xFF000000);
				setTextAlign(Paint.Align.LEFT);
				setAntiAlias(true);
				break;
			case 3:
				setColor(0xFF808080);
				setTextAlign(Paint.Align.LEFT);
				break;
			case 4:
				setColor(0xFF000000);
				setTextAlign(Paint.Align.LEFT);
				// setFlags replaces all flags, so anti-aliasing is added again after it.
				setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
				setAntiAlias(true);
				break;
			case 5:
				setColor(0xFF000000);
				setTextAlign(Paint.Align.LEFT);
				setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
				setAntiAlias(true);
				break;
			default:
			case 0:
				setColor(0xFFFFFFFF);
				setTextAlign(Paint.Align.LEFT);
				setShadowLayer(6f, 0f, 0f, 0xFF000000);
				setAntiAlias(true);
				break;
		}
	}
}
