/*
 * A view that draws a cached diagonal-stripe background and then the renderer's scene. The
 * renderer returns how long until the next frame is needed. Short waits redraw at once, and longer
 * ones are handed to a lazily started RedrawThread.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

import app.bubble.CardImageLoader;
import app.bubble.FocusRootView;

public final class StripedGameView extends FocusRootView {
	public AnimatedDrawable renderer = null;
	/**
	 * These colours are ARGB, but the background is filled with drawRGB, so its alpha is ignored.
	 */
	public int backgroundColor = 0xFF404040, stripeColor = 0x55686660, altStripeColor = 0x55686660;
	/**
	 * The background bitmap is rebuilt only when the width changes. Starting at 0 forces a first
	 * build, and a height-only change keeps the old bitmap.
	 */
	public int cachedWidth = 0;
	/**
	 * At 0, the first frame's dt equals the whole uptime in seconds.
	 */
	public long lastFrameTime = 0;
	public RedrawThread redrawThread = null; // lazily initialized

	@Override
	public final void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);

			final int width = getWidth(), height = getHeight();

			if (cachedWidth != width) {
				Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas backgroundCanvas = new Canvas(background);

				// Splits the colour into channels; for example, 0xFF404040 gives 64, 64, 64.
				backgroundCanvas.drawRGB((backgroundColor >> 16) & 255, (backgroundColor >> 8) & 255, backgroundColor & 255);

				Paint stripePaint = new Paint();

				stripePaint.setAntiAlias(true);
				stripePaint.setColor(stripeColor);
				stripePaint.setStyle(Paint.Style.FILL);
				backgroundCanvas.save();
				// The 10° rotation is about the origin. The bands start at -1.5 stripes and run to
				// width * 2 so the rotated corners stay covered.
				backgroundCanvas.rotate(10);

				// Each stripe is 15% of the shorter side; for example, 1080x1920 gives 162, with
				// bands every 324 starting at -243.
				float stripeHeight = Math.min(width * 0.15f, height * 0.15f), y = -1.5f * stripeHeight;
				// sin 10° is about 0.1736. It shifts each crossing band upward as x grows, so the
				// bands keep spanning the rotated view.
				float deltaY = (float) Math.sin(10 * Math.PI / 180.0);

				while (y < height) {
					backgroundCanvas.drawRect(0f, y, width * 2, y + stripeHeight, stripePaint);
					y += stripeHeight * 2;
				}

				stripePaint.setColor(altStripeColor);

				y = 0;

				while (y < height * deltaY + (width + stripeHeight)) {
					backgroundCanvas.drawRect(y, -0.5f * stripeHeight - y * deltaY, y + stripeHeight,
							0.5f * stripeHeight + height - y * deltaY, stripePaint);
					y += stripeHeight * 2;
				}

				backgroundCanvas.restore();

				// A view paints its background before onDraw, so the bitmap is also drawn here to
				// show in this frame.
				setBackground(new BitmapDrawable(getResources(), background));

				canvas.drawBitmap(background, 0, 0, null);
				cachedWidth = width;
			}

			// Until the card images are ready the scene is skipped, and invalidate retries on the
			// next frame.
			boolean prepared = CardImageLoader.instance.prepare(canvas, getResources());

			if (!prepared) {
				invalidate();
				return;
			}

			AnimatedDrawable renderer = this.renderer;

			if (renderer == null) {
				invalidate();
				return;
			}

			final long uptime0 = SystemClock.uptimeMillis();

			final float dt = (uptime0 - lastFrameTime) / 1000.0f;

			lastFrameTime = uptime0;

			// The renderer has to be a BoardView. The result is the number of seconds until the
			// next redraw, and a negative value asks for none.
			final float nextRedraw = ((BoardView) renderer).drawScene(canvas, dt, width, height, dpadMode);

			final long uptime1 = SystemClock.uptimeMillis();

			if (nextRedraw >= 0f) {
				// Under 1/30 s, about 33 ms, the view redraws at once. Otherwise, for example, 0.5
				// queues uptime1 + 500 for the redraw thread.
				if (nextRedraw < 1.0f / 30.0f) {
					invalidate();
				} else {
					final long targetTime = uptime1 + (int) (nextRedraw * 1000);

					if (redrawThread == null)
						(redrawThread = new RedrawThread(this)).start();

					redrawThread.wakeTimes.offer(targetTime);
				}
			}
		} catch (Throwable e) {
			// Any failure is printed and the frame is dropped.
			e.printStackTrace();
		}
	}

	public StripedGameView(Context context) {
		super(context);
		// The shared image loader takes this view's context.
		CardImageLoader.instance.context = context;
	}
}
