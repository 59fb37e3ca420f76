/*
 * Renders a playing-card face into a bitmap at one of three sizes chosen in the constructor, and
 * keeps each result in a static cache keyed by rank, suit, back suit, width and a contrast bit.
 * createBitmap draws in stages on one canvas centred on the card. First come the rounded border
 * and fill, then pip symbols from a per-rank layout table, four small corner suit marks and four
 * stroked rank outlines. Ranks 11 to 13 then get figure artwork through Painter. When the back
 * suit differs from the suit, a badge with the back-suit symbol is added in the upper left. Suit
 * shapes and colours come from ShapeIcons, and the rank outline is built in ShapeIcons' shared
 * path.
 */
package app.cards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.d41;

import app.bubble.EvenOddPath;

/**
 * Extends SpriteSource, whose width and height fields the constructor fills with the bitmap size
 * for the chosen tier.
 */
public final class CardIconRenderer extends SpriteSource
{
	/**
	 * Static, so bitmaps are reused across renderers; a key includes the width, so each height
	 * tier keeps its own.
	 */
	public static final SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();

	/**
	 * Used only to place the back-suit badge in createBitmap; each use starts with setTranslate,
	 * which discards whatever the matrix held before.
	 */
	public final Matrix matrix = new Matrix();
	/**
	 * Inset in pixels for the tier: the card rectangle is width minus unit by height minus unit,
	 * so the border stroke stays inside the bitmap.
	 */
	public final float unit;
	/**
	 * Changes the name returned by getName, sets bit 256 on some cache keys and is passed to
	 * ShapeIcons.resolveColor for suit colours.
	 */
	public boolean highContrast = false;

	public CardIconRenderer(float height)
	{
		// The requested height is doubled before the tier is picked; for example 120 becomes 240,
		// which selects the middle tier of 206 by 306 pixels with a unit of 6.
		height *= 2f;

		if (height < 200f)
		{
			width = 137;
			this.height = 204;
			unit = 4f;
		}
		else if (height < 300f)
		{
			width = 206;
			this.height = 306;
			unit = 6f;
		}
		else
		{
			width = 308;
			this.height = 458;
			unit = 8f;
		}

		highContrast = false;
	}

	@Override
	public final String getName()
	{
		return highContrast ? "int" : "inta";
	}

	@Override
	public final Bitmap createBitmap(int num, int suit, int backSuit)
	{
		// Ranks other than 15 wrap into 1 to 13, so 14 becomes 1 and 26 becomes 13; 15 keeps its
		// value and later falls to the default symbol layout.
		if (num != 15)
			num = (num - 1) % 13 + 1;

		int cardIndex = (num - 1) * 4 + suit;

		// The back suit sits above bit 6, leaving room for indexes up to 63; suit 1 behind rank 13
		// of suit 3 gives 64 + 51 = 115. The width sits above bit 9.
		int bitmapKey = (backSuit << 6) + cardIndex + (width << 9);

		// Only combinations with suit or back suit 1 or 2 get a separate high-contrast key. Back
		// suits 0 to 3 use bits 6 and 7, so the largest key part below the width is 255 and bit
		// 256 is free.
		if (highContrast &&
		    (suit == 1 || suit == 2 ||
		     backSuit == 1 || backSuit == 2))
		{
			bitmapKey |= 256;
		}

		Bitmap bitmap = bitmapCache.get(bitmapKey);
		if (bitmap != null)
			return bitmap;

		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		// Moves the origin to the bitmap centre, so every later coordinate is a signed offset from
		// the middle of the card.
		canvas.translate(0.5f * width, 0.5f * height);

		float u = unit;
		float w = width - u;
		float h = height - u;

		Paint paint = new Paint();

		paint.setAntiAlias(true);

		RectF rect;
		float radius;

		// Background, card border
		paint.setColor(0x7f000000);
		paint.setStyle(Paint.Style.STROKE);
		// For all three tiers the second term is smaller, for example 1.76 pixels with unit 4. The
		// stroke is therefore 0.44 unit wide, and its outer half stays inside the half-unit
		// margin.
		paint.setStrokeWidth(Math.min(u - 1f, u * 0.44f));

		rect = new RectF(-0.5f * w, -0.5f * h, 0.5f * w, 0.5f * h);
		// Corner radius is 7.5 percent of the inset width: 15 pixels when w is 200 in the middle
		// tier.
		radius = w * 0.075f;
		canvas.drawRoundRect(rect, radius, radius, paint);

		// Card fill
		paint.setColor(0xfff3ead6);
		// The fill is drawn after the translucent stroke and covers its inner half, leaving only
		// the outer half as a soft edge.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// Symbols
		EvenOddPath suitShape;
		if (suit == 0)
			suitShape = ShapeIcons.heartPath();
		else if (suit == 1)
			suitShape = ShapeIcons.spadePath();
		else if (suit == 3)
			suitShape = ShapeIcons.clubPath();
		else
			suitShape = ShapeIcons.diamondPath();
		
		paint.setColor(ShapeIcons.resolveColor(suit, highContrast));

		float symbolWidth;
		float symbolOffset;
		// Holds triples: x as a fraction of w, y as a fraction of h, and rotation in degrees;
		// every symbol below the centre is turned 180 degrees.
		float[] symbolLayout;
		// Multipliers that push each pip position slightly outward from the centre.
		float spreadX = 1.02f;
		float spreadY = 1.014f;

		switch (num)
		{
		// Ranks 11 to 13 and 15 land here and get two large symbols in opposite corners, the lower
		// one turned 180 degrees. Rank 12 of suit 2 sets them closer to the middle, at 0.18
		// instead of 0.23 of the width.
		default:
			symbolWidth = 0.225f;
			symbolOffset = 0.423f;
			symbolLayout = new float[] {
				-(num == 12 && suit == 2 ? 0.18f : 0.23f), -0.31f, 0f,
				num == 12 && suit == 2 ? 0.18f : 0.23f, 0.31f, 180f };
			break;
		case 1:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] { 0f, 0f, 0f };
			break;
		case 2:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] { 0f, -0.32f, 0f, 0f, 0.32f, 180f };
			break;
		case 3:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] {
				0f, -0.32f, 0f, 0f, 0f, 0f, 0f, 0.32f, 180f };
			break;
		case 4:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] {
				-0.22f, -0.32f, 0f, -0.22f, 0.32f, 180f,
				0.22f, -0.32f, 0f, 0.22f, 0.32f, 180f };
			break;
		case 5:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] {
				-0.22f, -0.32f, 0f, -0.22f, 0.32f, 180f,
				0f, 0f, 0f,
				0.22f, -0.32f, 0f, 0.22f, 0.32f, 180f };
			break;
		case 6:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] {
				-0.22f, -0.32f, 0f, -0.22f, 0.32f, 180f,
				-0.22f, 0f, 0f,
				0.22f, 0f, 0f,
				0.22f, -0.32f, 0f, 0.22f, 0.32f, 180f };
			break;
		case 7:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] {
				-0.22f, -0.32f, 0f, -0.22f, 0.32f, 180f,
				-0.22f, 0f, 0f,
				0.22f, 0f, 0f,
				0.22f, -0.32f, 0f, 0.22f, 0.32f, 180f,
				0f, 0.16f, 180f };
			break;
		case 8:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] {
				-0.22f, -0.32f, 0f, -0.22f, 0.32f, 180f,
				-0.22f, 0f, 0f,
				0.22f, 0f, 0f,
				0.22f, -0.32f, 0f, 0.22f, 0.32f, 180f,
				0f, 0.16f, 180f,
				0f, -0.16f, 0f };
			break;
		case 9:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] {
				-0.22f, -0.32f, 0f, -0.22f, 0.32f, 180f,
				-0.22f, -0.108f, 0f, -0.22f, 0.108f, 180f,
				0f, 0f, 0f,
				0.22f, -0.108f, 0f, 0.22f, 0.108f, 180f,
				0.22f, -0.32f, 0f, 0.22f, 0.32f, 180f };
			break;
		case 10:
			symbolWidth = 0.235f;
			symbolOffset = 0.398f;
			symbolLayout = new float[] {
				-0.22f, -0.32f, 0f, -0.22f, 0.32f, 180f,
				-0.22f, -0.108f, 0f, -0.22f, 0.108f, 180f,
				0f, -0.216f, 0f, 0f, 0.216f, 180f,
				0.22f, -0.108f, 0f, 0.22f, 0.108f, 180f,
				0.22f, -0.32f, 0f, 0.22f, 0.32f, 180f };
			break;
		}

		// Each triple is one symbol. Between save and restore, the canvas moves to the spread
		// position and scales so 100 shape units become symbolWidth times w. It then rotates and
		// shifts by minus 50, so the shape's point 50,50 lands on the position. In the middle tier
		// w is 200, so 0.235 gives a scale of 0.47.
		for (int i = 0, len = symbolLayout.length; i < len; i += 3)
		{
			canvas.save();

			canvas.translate(
				symbolLayout[i] * w * spreadX,
				symbolLayout[i + 1] * h * spreadY);
			canvas.scale(symbolWidth * w / 100f, symbolWidth * w / 100f);
			canvas.rotate(symbolLayout[i + 2]);
			canvas.translate(-50f, -50f);

			canvas.drawPath(suitShape, paint);

			canvas.restore();
		}

		// Draws the four small corner suit marks. i mod 2 picks left (-1) or right (+1), i shifted
		// right by one picks top (-1) or bottom (+1), and the bottom pair is rotated 180 degrees.
		// Index 3, for instance, sits symbolOffset times w right and 0.309 times h down.
		for (int i = 0; i < 4; i++)
		{
			canvas.save();

			canvas.translate(((i % 2) * 2 - 1) * symbolOffset * w,
				(2 * (i >> 1) - 1) * 0.309f * h);
			canvas.scale(0.107f * w / 100f, 0.107f * w / 100f);
			canvas.rotate((i >> 1) * 180f);
			canvas.translate(-50f, -50f);

			canvas.drawPath(suitShape, paint);

			canvas.restore();
		}

		// Number outline
		Path numShape = ShapeIcons.sharedPath;
		// The shared path may still hold an earlier outline, so it is cleared before this rank's
		// strokes are added.
		numShape.reset();

		// Maps the rank into 1 to 13 for the outline; with 15 this gives 2.
		int symNum = (num - 1) % 13 + 1;
		switch (symNum)
		{
			// ace
		case 1:
			numShape.moveTo(32f, 85f);
			numShape.lineTo(47f, 12f);
			numShape.lineTo(53f, 12f);
			numShape.lineTo(68f, 85f);
			numShape.moveTo(25f, 87f);
			numShape.lineTo(40f, 87f);
			numShape.moveTo(60f, 87f);
			numShape.lineTo(75f, 87f);
			numShape.moveTo(40f, 64f);
			numShape.lineTo(60f, 64f);
			break;
		case 2:
			numShape.moveTo(69f, 77f);
			numShape.lineTo(69f, 87f);
			numShape.lineTo(31f, 87f);
			numShape.cubicTo(31f, 75f, 35f, 66f, 47f, 59f);
			numShape.cubicTo(57.9941f, 52.5868f, 69f, 46f, 69f, 34f);
			numShape.cubicTo(69f, 22.402f, 60.4934f, 13f, 50f, 13f);
			numShape.cubicTo(42.8203f, 13f, 34.7614f, 19.7157f, 32f, 28f);
			break;
		case 3:
			numShape.moveTo(34f, 24f);
			numShape.lineTo(34f, 13f);
			numShape.lineTo(66f, 13f);
			numShape.lineTo(66f, 16f);
			numShape.lineTo(39f, 42f);
			numShape.moveTo(43f, 41f);
			numShape.cubicTo(45f, 40f, 49f, 40f, 53f, 40f);
			numShape.cubicTo(61.2843f, 40f, 68f, 50.7452f, 68f, 64f);
			numShape.cubicTo(68f, 76.7025f, 59.9411f, 87f, 50f, 87f);
			numShape.cubicTo(42.5442f, 87f, 34.0376f, 82.0751f, 31f, 76f);
			break;
		case 4:
			numShape.moveTo(66f, 66f);
			numShape.lineTo(27f, 66f);
			numShape.lineTo(27f, 62f);
			numShape.lineTo(54f, 15f);
			numShape.moveTo(56f, 13f);
			numShape.lineTo(56f, 86f);
			numShape.moveTo(64f, 87f);
			numShape.lineTo(48f, 87f);
			break;
		case 5:
			numShape.moveTo(66f, 13f);
			numShape.lineTo(37f, 13f);
			numShape.lineTo(36f, 41f);
			numShape.moveTo(30f, 69f);
			numShape.cubicTo(32f, 79f, 41.2178f, 87f, 49f, 87f);
			numShape.cubicTo(60.598f, 87f, 70f, 74.9117f, 70f, 60f);
			numShape.cubicTo(70f, 46.7452f, 61.0457f, 36f, 50f, 36f);
			numShape.cubicTo(42.9289f, 36f, 42f, 37f, 40f, 39f);
			break;
		case 6:
			numShape.moveTo(33f, 52f);
			numShape.cubicTo(35f, 47f, 41f, 41f, 51f, 41f);
			numShape.cubicTo(64f, 41f, 71f, 55f, 71f, 64f);
			numShape.cubicTo(71f, 73f, 64f, 87f, 51f, 87f);
			numShape.cubicTo(38f, 87f, 30f, 72f, 30f, 50f);
			numShape.cubicTo(30f, 27f, 38f, 13f, 51f, 13f);
			numShape.cubicTo(61f, 13f, 66f, 19f, 69f, 23f);
			break;
		case 7:
			numShape.moveTo(34f, 25f);
			numShape.lineTo(34f, 13f);
			numShape.lineTo(68f, 13f);
			numShape.lineTo(68f, 18f);
			numShape.lineTo(44f, 87f);
			break;
		case 8:
			numShape.moveTo(50f, 46f);
			numShape.cubicTo(62.1503f, 46f, 72f, 55.1782f, 72f, 66.5f);
			numShape.cubicTo(72f, 77.8218f, 62.1503f, 87f, 50f, 87f);
			numShape.cubicTo(37.8497f, 87f, 28f, 77.8218f, 28f, 66.5f);
			numShape.cubicTo(28f, 55.1782f, 37.8497f, 46f, 50f, 46f);
			numShape.cubicTo(59.3888f, 46f, 67f, 38.6127f, 67f, 29.5f);
			numShape.cubicTo(67f, 20.3873f, 59.3888f, 13f, 50f, 13f);
			numShape.cubicTo(40.6112f, 13f, 33f, 20.3873f, 33f, 29.5f);
			numShape.cubicTo(33f, 38.6127f, 40.6112f, 46f, 50f, 46f);
			break;
		case 9:
			numShape.moveTo(67f, 48f);
			numShape.cubicTo(65f, 53f, 59f, 59f, 49f, 59f);
			numShape.cubicTo(36f, 59f, 29f, 45f, 29f, 36f);
			numShape.cubicTo(29f, 27f, 36f, 13f, 49f, 13f);
			numShape.cubicTo(62f, 13f, 70f, 28f, 70f, 50f);
			numShape.cubicTo(70f, 73f, 62f, 87f, 49f, 87f);
			numShape.cubicTo(39f, 87f, 34f, 81f, 31f, 77f);
			break;
		case 10:
			numShape.moveTo(27f, 13f);
			numShape.lineTo(27f, 87f);
			numShape.moveTo(59f, 13f);
			numShape.cubicTo(72f, 13f, 77f, 26f, 77f, 50f);
			numShape.cubicTo(77f, 74f, 72f, 87f, 59f, 87f);
			numShape.cubicTo(46f, 87f, 41f, 74f, 41f, 50f);
			numShape.cubicTo(41f, 26f, 46f, 13f, 59f, 13f);
			numShape.close();
			break;
		case 11:
			numShape.moveTo(64f, 14f);
			numShape.lineTo(64f, 73f);
			numShape.cubicTo(64f, 80.732f, 56.8366f, 87f, 48f, 87f);
			numShape.cubicTo(39.1634f, 87f, 32f, 81.1797f, 32f, 74f);
			numShape.lineTo(32f, 61f);
			numShape.moveTo(56f, 13f);
			numShape.lineTo(72f, 13f);
			numShape.moveTo(25f, 60f);
			numShape.lineTo(39f, 60f);
			break;
		case 12:
			numShape.moveTo(50f, 13f);
			numShape.cubicTo(39.5066f, 13f, 31f, 20.268f, 31f, 28f);
			numShape.lineTo(31f, 72f);
			numShape.cubicTo(31f, 79.732f, 39.5066f, 87f, 50f, 87f);
			numShape.cubicTo(59.9411f, 87f, 68f, 79.732f, 68f, 72f);
			numShape.lineTo(69f, 28f);
			numShape.cubicTo(69f, 20.268f, 60.4934f, 13f, 50f, 13f);
			numShape.close();
			numShape.moveTo(54f, 55f);
			numShape.cubicTo(59f, 56f, 62f, 63f, 63f, 69f);
			numShape.cubicTo(63.9864f, 74.9184f, 69f, 84f, 73f, 85f);
			break;
		case 13:
			numShape.moveTo(34f, 14f);
			numShape.lineTo(33f, 86f);

			numShape.moveTo(26f, 87f);
			numShape.lineTo(40f, 87f);
			numShape.moveTo(26f, 13f);
			numShape.lineTo(42f, 13f);
			numShape.moveTo(60f, 87f);
			numShape.lineTo(76f, 87f);
			numShape.moveTo(56f, 13f);
			numShape.lineTo(72f, 13f);

			numShape.moveTo(67f, 16f);
			numShape.lineTo(36f, 53f);
			numShape.moveTo(68f, 82f);
			numShape.lineTo(46f, 45f);
			break;
		}

		// Rank outlines are strokes in the same 100-unit box, and the width of 10 scales with the
		// canvas. In the middle tier the scale is 0.143 times 200 over 100, or 0.286, giving a
		// 2.86-pixel line.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10f);
		paint.setStrokeJoin(Paint.Join.MITER);
		paint.setStrokeCap(Paint.Cap.SQUARE);

		// Same corner scheme as the suit marks, but further out vertically at 0.406 times h, so
		// each rank sits between its mark and the card edge.
		for (int i = 0; i < 4; i++)
		{
			canvas.save();

			canvas.translate(((i % 2) * 2 - 1) * symbolOffset * w,
				(2 * (i >> 1) - 1) * 0.406f * h);
			canvas.scale(0.143f * w / 100f, 0.143f * w / 100f);
			canvas.rotate((i >> 1) * 180f);
			canvas.translate(-50f, -50f);

			canvas.drawPath(numShape, paint);

			canvas.restore();
		}

		// Ranks 11 to 13 get figure artwork drawn through Painter, with one matrix that maps
		// the 200 by 300 art box onto the card and a second one turned 180 degrees about the box
		// centre for the mirrored half.
		if (num >= 11)
		{
			Matrix matrix = new Matrix();
			// With CENTER the 200 by 300 art box keeps its aspect ratio. In the middle tier the
			// target is exactly 200 by 300, so the scale is 1. The small tier's 133 by 200 gives
			// 0.665 with a quarter-pixel vertical margin on each side.
			matrix.setRectToRect(
				new RectF(0, 0, 200, 300),
				new RectF(-0.5f * (width - u), -0.5f * (height - u),
					0.5f * (width - u), 0.5f * (height - u)),
				Matrix.ScaleToFit.CENTER);

			Matrix rotMatrix = new Matrix();
			rotMatrix.setRectToRect(
				new RectF(0, 0, 200, 300),
				new RectF(-0.5f * (width - u), -0.5f * (height - u),
					0.5f * (width - u), 0.5f * (height - u)),
				Matrix.ScaleToFit.CENTER);
			rotMatrix.preRotate(180f, 100f, 150f);

			Painter painter = new Painter(
				canvas, matrix, rotMatrix);

			// Only suits 0 to 3 with ranks 11 to 13 select artwork; any other pairing, including
			// rank 15, draws nothing here.
			if (suit == 3)
			{
				switch (num)
				{
				case 11:
					d41.suit3Jack(painter);
					break;
				case 12:
					d41.suit3Queen(painter);
					break;
				case 13:
					d41.suit3King(painter);
					break;
				}
			}
			else if (suit == 2)
			{
				switch (num)
				{
				case 11:
					d41.suit2Jack(painter);
					break;
				case 12:
					d41.suit2Queen(painter);
					break;
				case 13:
					d41.suit2King(painter);
					break;
				}
			}
			else if (suit == 0)
			{
				switch (num)
				{
				case 11:
					d41.suit0Jack(painter);
					break;
				case 12:
					d41.suit0Queen(painter);
					break;
				case 13:
					d41.suit0King(painter);
					break;
				}
			}
			else if (suit == 1)
			{
				switch (num)
				{
				case 11:
					d41.suit1Jack(painter);
					break;
				case 12:
					d41.suit1Queen(painter);
					break;
				case 13:
					d41.suit1King(painter);
					break;
				}
			}
		}

		if (suit != backSuit)
		{
			// The badge uses a fixed 6-pixel inset instead of unit.
			w = width - 6;
			h = height - 6;

			Path path = new Path();

			// Closed badge outline in its own coordinate box; below it is scaled by w over 200,
			// filled in the card colour and stroked in dark grey.
			path.moveTo(67.25320f, 49.05190f);
			path.cubicTo(67.87090f, 48.58270f, 70.37860f, 52.34780f, 76.99570f, 54.80660f);
			path.cubicTo(83.61280f, 57.26540f, 88.79890f, 56.01050f, 88.79890f, 56.01050f);
			path.cubicTo(88.79890f, 56.01050f, 85.44000f, 53.51430f, 80.12720f, 49.75070f);
			path.cubicTo(74.81440f, 45.98710f, 73.08810f, 43.36360f, 73.50600f, 42.79590f);
			path.cubicTo(76.71380f, 38.43770f, 78.30570f, 33.48090f, 77.73430f, 28.41280f);
			path.cubicTo(76.17010f, 14.53900f, 58.98740f, 5.08440f, 39.35590f, 7.29527f);
			path.cubicTo(19.72440f, 9.50614f, 5.07785f, 22.54530f, 6.64207f, 36.41910f);
			path.cubicTo(8.20629f, 50.29290f, 25.38900f, 59.74760f, 45.02050f, 57.53670f);
			path.cubicTo(53.74400f, 56.55430f, 61.48310f, 53.43370f, 67.25300f, 49.05190f);
			path.close();

			// Place pattern
			matrix.setTranslate(-w * 0.45f, -h * 0.42f);
			matrix.preScale(w / 200f, w / 200f);
			path.transform(matrix);

			paint = new Paint();
			paint.setColor(0xfff3ead6);
			canvas.drawPath(path, paint);
			paint.setColor(0xff202020);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2f);
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);

			path.reset();

			// Place back symbol
			matrix.setTranslate(-w * 0.24f, -h * 0.313f);
			matrix.preRotate(-3f);
			matrix.preScale(w * 0.21f / 100f, w * 0.21f / 100f);
			matrix.preTranslate(-50f, -50f);

			EvenOddPath backSuitShape;

			if (backSuit == 0)
				backSuitShape = ShapeIcons.heartPath();
			else if (backSuit == 1)
				backSuitShape = ShapeIcons.spadePath();
			else if (backSuit == 2)
				backSuitShape = ShapeIcons.diamondPath();
			else if (backSuit == 3)
				backSuitShape = ShapeIcons.clubPath();
			else
				backSuitShape = null;

			// transform changes the path in place, and the reset after drawing clears the
			// transformed path.
			backSuitShape.transform(matrix);

			paint.setColor(ShapeIcons.resolveColor(backSuit, highContrast));
			canvas.drawPath(backSuitShape, paint);

			backSuitShape.reset();
		}

		// Stored under the key computed before drawing, so the next request with the same rank,
		// suit, back suit, width and contrast bit returns this bitmap without redrawing.
		bitmapCache.append(bitmapKey, bitmap);
		return bitmap;
	}
}
