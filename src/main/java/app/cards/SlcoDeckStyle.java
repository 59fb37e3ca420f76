/*
 * Draws 200×300 card-face bitmaps for the "slco" deck and caches them by value, suit and theme
 * suit. createBitmap folds its inputs into range and returns a cached bitmap if there is one.
 * Otherwise it paints a border, then either a pip layout for 2–10 or loaded artwork for aces and
 * court cards, then corner labels and symbols, and a speech bubble holding the theme suit when
 * that differs from the face suit. applyTo fills the J/Q/K/A labels that createBitmap reads for
 * those cards, and requests the artwork that createBitmap later fetches through cardResource. The
 * cache, paths, matrix and paint are static and shared by every instance, so each drawing step
 * resets the path it used.
 */
package app.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;

import com.zenvario.ristikontra.R;

import app.bubble.CardImageLoader;
import app.bubble.EvenOddPath;
import app.bubble.PresetPaint;

public final class SlcoDeckStyle
extends SpriteSource {
	/**
	 * Holds finished bitmaps under the key built in createBitmap, for the life of the class. It is
	 * shared by all instances.
	 */
	public static final SparseArray<Bitmap> bitmapCache;
	/**
	 * Box of the suit glyphs drawn by buildSuitShape, whose centre (42, 42) is used as the pivot
	 * when glyphs are scaled or rotated.
	 */
	public static final RectF cardBounds;
	public static final EvenOddPath symbolPath;
	public static final EvenOddPath outlinePath;
	public static final Matrix matrix;
	public static final PresetPaint paint;
	/**
	 * J, Q, K and A strings at indices 0 to 3, split from a resource on "|". They stay null until
	 * applyTo runs.
	 */
	public String[] labels = null;

	public SlcoDeckStyle() {
		width = 200;
		height = 300;
	}

	@Override
	public final Bitmap createBitmap(int rank, int faceSuit, int backSuit) {
		Bitmap spr;
		// Folds any positive card number into 1..13, e.g. 27 gives 1 (ace). Rank must be at
		// least 1, because Java's % keeps the sign and 0 would give value 0.
		int value = (rank - 1) % 13 + 1;
		// A suit in 0..3 keeps its colour, glyph and artwork index. Any non-negative number wraps,
		// so 6 becomes 2.
		int suit = faceSuit % 4;
		int themeSuit = backSuit % 4;
		// cache key combines value, suit and theme suit
		int bitmapKey = (value-1)+(suit << 4)+(themeSuit << 6);
		// value-1 fits in 4 bits, suit in bits 4–5 and theme suit in bits 6–7, so keys stay
		// distinct. For example, queen of diamonds with a clubs theme gives 11 + 32 + 192 = 235.
		if (null != (spr = bitmapCache.get(bitmapKey))) return spr;
		spr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas can = new Canvas(spr);
		float cx = width*0.5f;
		float cy = height*0.5f;
		Paint p = paint;
		p.setAntiAlias(true);
		p.setColor(0xAF000000);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(3.65f);
		// Stroked 3 px in from every edge with radius 20, so the 3.65 px line stays inside the
		// bitmap.
		can.drawRoundRect(new RectF(cx-((width-6)*0.5f), cy-((height-6)*0.5f), cx+((width-6)*0.5f), cy+((height-6)*0.5f)), 20, 20, p);
		p.setStyle(Paint.Style.FILL);
		// pip positions: x offset, y offset, rotation
		float[] pos = null;
		float offs = 0.0f;
		Matrix m = matrix;
		// Pip cards get a white base, a cream inner panel and a thin tan border 10 px inside the
		// edge. Aces and court cards get that border later, above their artwork.
		if (value <= 10 && value >= 2) {
			p.setColor(0xFFFFFFFF);
			can.drawRoundRect(new RectF(cx-100+3, cy-150+3, cx+100-3, cy+150-3), 20, 20, p);
			p.setColor(0xFFFFFAE4);
			can.drawRoundRect(new RectF(cx-90+2.5f, cy-140+2.5f, cx+90-2.5f, cy+140-2.5f), 10.5f, 10.5f, p);
			p.setColor(0xFFA78E61);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(1.0f);
			can.drawRoundRect(new RectF(cx-90+3.5f, cy-140+3.5f, cx+90-3.5f, cy+140-3.5f), 10, 10, p);
			p.setStyle(Paint.Style.FILL);
			p.setColor(0xFFFFFAE4);
			// A 1-px cream strip at x 13..14 beside the top-left label, with its point-mirror at
			// the bottom right.
			can.drawRect(10+3, 20+3, 10+4, 57+3, p);
			can.drawRect(width-10-4, height-57-3, width-10-3, height-20-3, p);
			switch (value) {
			case 2: {
				// Each triple is an offset from the card centre plus a rotation in degrees. Pips
				// below centre are turned 180 so they face the opposite edge.
				pos = new float[] {
					0, -99, 0,
					0, 99, 180
				};
			} break;
			case 3: {
				pos = new float[] {
					0, -99, 0,
					0, 0, 0,
					0, 99, 180
				};
			} break;
			case 4: {
				pos = new float[] {
					-50, -99, 0,
					-50, 99, 180,
					 50, -99, 0,
					 50, 99, 180
				};
			} break;
			case 5: {
				pos = new float[] {
					-50, -99, 0,
					-50, 99, 180,
					 0, 0, 0,
					 50, -99, 0,
					 50, 99, 180
				};
			} break;
			case 6: {
				pos = new float[] {
					-50, -99, 0,
					-50, 99, 180,
					-50, 0, 0,
					 50, 0, 0,
					 50, -99, 0,
					 50, 99, 180
				};
			} break;
			case 7: {
				pos = new float[] {
					-50, -99, 0,
					-50, 99, 180,
					-50, 0, 0,
					 50, 0, 0,
					 50, -99, 0,
					 50, 99, 180,
					  0, -49.5f, 0
				};
			} break;
			case 8: {
				pos = new float[] {
					-50, -99, 0,
					-50, 99, 180,
					-50, 0, 0,
					 50, 0, 0,
					 50, -99, 0,
					 50, 99, 180,
					  0, 49.5f, 180,
					  0, -49.4f, 0
				};
			} break;
			case 9: {
				pos = new float[] {
					-50, -99, 0,
					-50, 99, 180,
					-50, -33, 0,
					-50, 33, 180,
					 0, 0, 0,
					 50, -33, 0,
					 50, 33, 180,
					 50, -99, 0,
					 50, 99, 180
				};
			} break;
			case 10: {
				pos = new float[] {
					-50, -99, 0,
					-50, 99, 180,
					-50, -33, 0,
					-50, 33, 180,
					  0, -66, 0,
					  0, 66, 180,
					 50, -33, 0,
					 50, 33, 180,
					 50, -99, 0,
					 50, 99, 180
				};
			} break;
			}
		}
		else
		if (value == 1) {
			Bitmap ace = CardImageLoader.instance.getBitmap(cardResource(value, suit));
			m.setTranslate(cx-88, cy-138);
			can.drawBitmap(ace, m, null);
		}
		else {
			// The artwork's top-left corner goes at (12, 12). The second draw maps a point (x, y)
			// to (cx+88−x, cy+138−y), so the copy is turned 180 about the card centre and ends at
			// (188, 288).
			Bitmap pic = CardImageLoader.instance.getBitmap(cardResource(value, suit));
			m.setTranslate(cx-88, cy-138);
			can.drawBitmap(pic, m, null);
			m.setTranslate(cx+44, cy+69);
			m.preRotate(180);
			m.preTranslate(-44, -69);
			can.drawBitmap(pic, m, null);
			// Horizontal offset of the two corner pips beside the artwork, chosen per card. It is
			// 58 for the queen of diamonds, the queen of hearts and the jack of diamonds, 56.5 for
			// the queen of clubs and 55 otherwise.
			offs = (suit == 2 && value == 12 ? 58f : 55f);
			offs = (suit == 0 && value == 12 ? 58f : offs);
			offs = (suit == 3 && value == 12 ? 56.5f : offs);
			offs = (suit == 2 && value == 11 ? 58f : offs);
			pos = new float[] {
				-offs, -107, 0, offs, 107, 180
			};
		}
		EvenOddPath path = symbolPath;
		// The glyph is moved to the pip position and rotated about its own centre, since 56×0.75 =
		// 42 is the glyph's centre in cardBounds. It is drawn at its native 48-unit size, then
		// reset so the shared path starts empty next time.
		if (pos != null) for (int i = 0; i < pos.length; i += 3) {
			m.setTranslate(cx+pos[i+0], cy+pos[i+1]);
			m.preRotate(pos[i+2]);
			m.preTranslate(-56*0.75f, -56*0.75f);
			buildSuitShape(suit, path);
			path.transform(m);
			p.setColor(suitColor(suit));
			can.drawPath(path, p);
			path.reset();
		}
		// Aces and court cards get the tan inner border drawn over their artwork. The filled path
		// has two closed contours: the outer one follows the card edge at 3..197 × 3..297 with
		// radius 20, the inner one the border at 13.5..186.5 × 13.5..286.5.
		if (value > 10 || value == 1) {
			p.setColor(0xFFA78E61);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(1.0f);
			can.drawRoundRect(new RectF(cx-90+3.5f, cy-140+3.5f, cx+90-3.5f, cy+140-3.5f), 10, 10, p);
			p.setStyle(Paint.Style.FILL);
			path.reset();
			// white frame between the outer and inner rounded borders
			path.moveTo(197, 23);
			path.lineTo(197, 277);
			path.cubicTo(197, 288.046f, 188.046f, 297, 177, 297);
			path.lineTo(23, 297);
			path.cubicTo(11.9543f, 297, 3, 288.046f, 3, 277);
			path.lineTo(3, 23);
			path.cubicTo(3, 11.9543f, 11.9543f, 3, 23, 3);
			path.lineTo(177, 3);
			path.cubicTo(188.046f, 3, 197, 11.9543f, 197, 23);
			path.close();
			path.moveTo(176.5f, 13.5f);
			path.cubicTo(182.023f, 13.5f, 186.5f, 17.9771f, 186.5f, 23.5f);
			path.lineTo(186.5f, 276.5f);
			path.cubicTo(186.5f, 282.023f, 182.023f, 286.5f, 176.5f, 286.5f);
			path.lineTo(23.5f, 286.5f);
			path.cubicTo(17.9771f, 286.5f, 13.5f, 282.023f, 13.5f, 276.5f);
			path.lineTo(13.5f, 23.5f);
			path.cubicTo(13.5f, 17.9771f, 17.9771f, 13.5f, 23.5f, 13.5f);
			path.cubicTo(23.5f, 13.5f, 176.5f, 13.5f, 176.5f, 13.5f);
			path.close();
			p.setColor(rgbToArgb(1.0f, 1.0f, 1.0f));
			can.drawPath(path, p);
			path.reset();
			p.setColor(0xFFFFFAE4);
			can.drawRect(10+3, 20+3, 10+4, 57+3, p);
			can.drawRect(width-10-4, height-57-3, width-10-3, height-20-3, p);
		}
		float labelX = 13.5f;
		float labelY = 42.0f;
		String res;
		// Only the label lookups read labels, so aces and court cards need applyTo to have run
		// first. Pip cards show their number.
		if (value == 1) res = labels[3];
		else switch (value) {
		case 0xB: res = labels[0]; break;
		case 0xC: res = labels[1]; break;
		case 0xD: res = labels[2]; break;
		default: res = Integer.toString(value);
		}
		TextPaint tp = new TextPaint();
		tp.setColor(suitColor(suit));
		tp.setAntiAlias(true);
		tp.setTypeface(Typeface.SERIF);
		tp.setFakeBoldText(true);
		// Two-character labels such as "10" are squeezed to 0.68 of normal width so they still fit
		// the narrow corner.
		tp.setTextScaleX(res.length() > 1 ? 0.680f : 0.82f);
		tp.setTextAlign(Paint.Align.CENTER);
		tp.setTextSize(20.0f);
		can.drawText(res, labelX, labelY, tp);
		can.save();
		// Rotating 180 about the card centre moves the label from (13.5, 42) to (186.5, 258),
		// upside down.
		can.rotate(180, width*0.5f, height*0.5f);
		can.drawText(res, labelX, labelY, tp);
		can.restore();
		path.reset();
		buildSuitShape(suit, path);
		matrix.setTranslate(13.5f, 52);
		// Scales the 48-unit glyph to 10 px about its centre, at (13.5, 52) for the top corner and
		// rotated 180 at (186.5, 248) for the bottom one.
		matrix.preScale(10.0f / cardBounds.width(), 10.0f / cardBounds.height());
		matrix.preTranslate(-cardBounds.centerX(), -cardBounds.centerY());
		Path pathP = outlinePath;
		// The scaled copy is written into outlinePath, so symbolPath keeps the untransformed glyph
		// for the second corner.
		path.transform(matrix, pathP);
		can.drawPath(pathP, tp);
		pathP.reset();
		matrix.setTranslate(width-13.5f, height-52);
		matrix.preScale(10.0f / cardBounds.width(), 10.0f / cardBounds.height());
		matrix.preRotate(180);
		matrix.preTranslate(-cardBounds.centerX(), -cardBounds.centerY());
		path.transform(matrix, pathP);
		can.drawPath(pathP, tp);
		pathP.reset();
		path.reset();
		// speech bubble with the theme suit when it differs from the card's suit
		if (suit != themeSuit) {
			// Inset card size, 194 × 294.
			float bnW = width - 6;
			float bnH = height - 6;
			path.moveTo(67.253f, 49.0519f);
			path.cubicTo(67.8709f, 48.5827f, 70.3786f, 52.3478f, 76.9957f, 54.8066f);
			path.cubicTo(83.6128f, 57.2654f, 88.7989f, 56.0105f, 88.7989f, 56.0105f);
			path.cubicTo(88.7989f, 56.0105f, 85.44f, 53.5143f, 80.1272f, 49.7507f);
			path.cubicTo(74.8144f, 45.9871f, 73.0881f, 43.3636f, 73.506f, 42.7959f);
			path.cubicTo(76.7138f, 38.4377f, 78.3057f, 33.4809f, 77.7343f, 28.4128f);
			path.cubicTo(76.1701f, 14.539f, 58.9874f, 5.0844f, 39.3559f, 7.29527f);
			path.cubicTo(19.7244f, 9.50614f, 5.07785f, 22.5453f, 6.64207f, 36.4191f);
			path.cubicTo(8.20629f, 50.2929f, 25.389f, 59.7476f, 45.0205f, 57.5367f);
			path.cubicTo(53.744f, 56.5543f, 61.4831f, 53.4337f, 67.253f, 49.0519f);
			path.close();
			// Bubble coordinates run to about 89 units and are scaled by 194×0.5/100 = 0.97. The
			// origin lands at (3, 150 − 0.47×294 ≈ 11.8), so the bubble sits in the top-left of
			// the card.
			matrix.setTranslate(width * 0.5f - bnW * 0.5f, height * 0.5f - 0.47f * bnH);
			matrix.preScale(bnW * 0.5f / 100, bnW * 0.5f / 100);
			path.transform(matrix);
			p.setColor(0xFFFFFFFF);
			can.drawPath(path, p);
			p.setColor(0xFF202020);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(2.0f);
			can.drawPath(path, p);
			p.setStyle(Paint.Style.FILL);
			path.reset();
			matrix.setTranslate(width * 0.5f - bnW * 0.29f, height * 0.5f - 0.363f * bnH);
			matrix.preRotate(3.0f);
			// Divides by cardBounds.right and .bottom (66), not by the width, so the theme glyph
			// is scaled by 44.62/66 ≈ 0.68. It is centred near (43.7, 43.3) inside the bubble and
			// tilted 3 degrees.
			matrix.preScale(bnW * 0.23f / cardBounds.right, bnW * 0.23f / cardBounds.bottom);
			matrix.preTranslate(-cardBounds.centerX(), -cardBounds.centerY());
			buildSuitShape(themeSuit, path);
			path.transform(matrix);
			p.setColor(suitColor(themeSuit));
			can.drawPath(path, p);
			path.reset();
		}
		bitmapCache.append(bitmapKey, spr);
		return spr;
	}

	@Override
	public final void applyTo(CardImageLoader loader, int[] cardIds) {
		// The split happens once per instance, and later calls reuse the array.
		if (labels == null) {
			Context ctx = CardImageLoader.instance.context;
			Resources res = ctx.getResources();
			labels = res.getString(R.string.card_symbols).split("\\|");
		}
		if (cardIds != null) {
			for (int cardId : cardIds) {
				// Card ids pack the suit in the low two bits and the value above them. For
				// example, 45 gives suit 1 and value 11, the jack of spades.
				int suit = cardId & 3;
				int value = cardId >> 2;
				int resId = cardResource(value, suit);
				// Only aces and court cards have artwork, so other values get 0 from cardResource
				// and are skipped.
				if (resId > 0) loader.request(resId);
			}
		}
		else {
			// With no id list, every piece of artwork for all four suits is requested.
			loader.request(R.drawable.slco_jack_hrt);
			loader.request(R.drawable.slco_queen_hrt);
			loader.request(R.drawable.slco_king_hrt);
			loader.request(R.drawable.slco_ace_hrt);
			loader.request(R.drawable.slco_jack_spd);
			loader.request(R.drawable.slco_queen_spd);
			loader.request(R.drawable.slco_king_spd);
			loader.request(R.drawable.slco_ace_spd);
			loader.request(R.drawable.slco_jack_dmd);
			loader.request(R.drawable.slco_queen_dmd);
			loader.request(R.drawable.slco_king_dmd);
			loader.request(R.drawable.slco_ace_dmd);
			loader.request(R.drawable.slco_jack_clb);
			loader.request(R.drawable.slco_queen_clb);
			loader.request(R.drawable.slco_king_clb);
			loader.request(R.drawable.slco_ace_clb);
		}
	}

	/**
	 * Suits 0 and 2 get the same red and suits 1 and 3 the same near-black. Any other number falls
	 * back to plain black.
	 */
	public final int suitColor(int s) {
		switch (s) {
		case 0:  return rgbToArgb(0.851252f, 0.0342302f, 0.018913f);
		case 1:  return rgbToArgb(0.00196342f, 0.00196342f, 0.00143313f);
		case 2:  return rgbToArgb(0.851252f, 0.0342302f, 0.018913f);
		case 3:  return rgbToArgb(0.00196342f, 0.00196342f, 0.00143313f);
		default: return Color.BLACK;
		}
	}

	@Override
	public final String getName() {
		return "slco";
	}

	/**
	 * Draws the glyph for suits 0 to 3 inside cardBounds, 18..66 on both axes, adding to whatever
	 * the path already holds. Any other suit adds nothing.
	 */
	public static void buildSuitShape(int suit, EvenOddPath path) {
		switch (suit) {
		case 0: { // Hearts
			path.moveTo( 42,  31);
			path.cubicTo( 45,  25,  51,  21,  57,  24);
			path.cubicTo( 62.6568f,  26.8284f,  62,  36,  57,  40);
			path.cubicTo( 51.3691f,  44.5047f,  45,  50,  42,  59);
			path.cubicTo( 39,  50,  32.6309f,  44.5047f,  27,  40);
			path.cubicTo( 22,  36,  21.3432f,  26.8284f,  27,  24);
			path.cubicTo( 33,  21,  39,  25,  42,  31);
			path.close();
		} return;
		case 1: { // Spades
			path.moveTo( 42,  16);
			path.cubicTo( 45,  27,  49.7889f,  31.3944f,  57,  35);
			path.cubicTo( 61,  37,  63.0627f,  45.107f,  58,  48);
			path.cubicTo( 51,  52,  46,  44,  43,  44);
			path.cubicTo( 43,  44,  44,  54,  53,  61);
			path.cubicTo( 53,  61,  47,  59,  42,  59);
			path.cubicTo( 37,  59,  31,  61,  31,  61);
			path.cubicTo( 40,  54,  41,  44,  41,  44);
			path.cubicTo( 38,  44,  33,  52,  26,  48);
			path.cubicTo( 20.9373f,  45.107f,  23,  37,  27,  35);
			path.cubicTo( 34.2111f,  31.3944f,  39,  27,  42,  16);
			path.close();
		} return;
		case 2: { // Diamonds
			path.moveTo( 42,  21);
			path.cubicTo( 44,  29,  55,  40,  63,  42);
			path.cubicTo( 55,  44,  44,  55,  42,  63);
			path.cubicTo( 40,  55,  29,  44,  21,  42);
			path.cubicTo( 29,  40,  40,  29,  42,  21);
			path.close();
		} return;
		case 3: { // Clubs
			path.moveTo( 47,  23);
			path.cubicTo( 51,  30,  43,  38,  43,  41);
			path.cubicTo( 46,  41,  54,  33,  61,  37);
			path.cubicTo( 64.1305f,  38.7889f,  64.1305f,  45.2112f,  61,  47);
			path.cubicTo( 54,  51,  46,  43,  43,  43);
			path.cubicTo( 43,  43,  44,  53,  53,  60);
			path.cubicTo( 53,  60,  47,  58,  42,  58);
			path.cubicTo( 37,  58,  31,  60,  31,  60);
			path.cubicTo( 40,  53,  41,  43,  41,  43);
			path.cubicTo( 38,  43,  30,  51,  23,  47);
			path.cubicTo( 19.8695f,  45.2112f,  19.8695f,  38.7889f,  23,  37);
			path.cubicTo( 30,  33,  38,  41,  41,  41);
			path.cubicTo( 41,  38,  33,  30,  37,  23);
			path.cubicTo( 38.7889f,  19.8695f,  45.2111f,  19.8695f,  47,  23);
			path.close();
		} return;
		}
	}

	// Builds an opaque color from linear components, applying gamma 1/2.2
	public static int rgbToArgb(float r, float g, float b) {
		int a;
		// pow(1, x) is 1, so alpha is always 255.
		a = (int)(255.0f * Math.pow(1.0f, 0.454545417f) + 0.5f);
		a <<= 24;
		// Each component should be in 0..1 so that its channel stays within 0..255. For example,
		// 0.5 gives 255×0.7297 + 0.5 ≈ 186.6, truncated to 186.
		int red = (int)(255.0f * Math.pow(r, 0.454545417f) + 0.5f);
		red <<= 16;
		int green = (int)(255.0f * Math.pow(g, 0.454545417f) + 0.5f);
		green <<= 8;
		int blue = (int)(255.0f * Math.pow(b, 0.454545417f) + 0.5f);
		return a | red | green | blue;
	}

	/**
	 * Maps an ace (1) or a court card (11–13) of suit 0 to 3 to its drawable. Every other pair
	 * gives 0, which callers treat as "no artwork".
	 */
	public static int cardResource(int v, int s) {
		switch (s) {
		case 0: {
			switch (v) {
			case 0xB: return R.drawable.slco_jack_hrt;
			case 0xC: return R.drawable.slco_queen_hrt;
			case 0xD: return R.drawable.slco_king_hrt;
			case 0x1: return R.drawable.slco_ace_hrt;
			}
		} break;
		case 1: {
			switch (v) {
			case 0xB: return R.drawable.slco_jack_spd;
			case 0xC: return R.drawable.slco_queen_spd;
			case 0xD: return R.drawable.slco_king_spd;
			case 0x1: return R.drawable.slco_ace_spd;
			}
		} break;
		case 2: {
			switch (v) {
			case 0xB: return R.drawable.slco_jack_dmd;
			case 0xC: return R.drawable.slco_queen_dmd;
			case 0xD: return R.drawable.slco_king_dmd;
			case 0x1: return R.drawable.slco_ace_dmd;
			}
		} break;
		case 3: {
			switch (v) {
			case 0xB: return R.drawable.slco_jack_clb;
			case 0xC: return R.drawable.slco_queen_clb;
			case 0xD: return R.drawable.slco_king_clb;
			case 0x1: return R.drawable.slco_ace_clb;
			}
		} break;
		}
		return 0;
	}

	static {
		cardBounds = new RectF(18, 18, 66, 66);
		symbolPath = new EvenOddPath(5);
		outlinePath = new EvenOddPath(6);
		matrix = new Matrix();
		// A single shared paint whose colour and style each drawing step sets again before use.
		paint = new PresetPaint(0xD);
		bitmapCache = new SparseArray<>();
	}
}
