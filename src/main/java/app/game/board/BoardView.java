/*
 * Provides the shared machinery of a card-game board: a four-screen state machine, lazily built
 * focusable children, card and floating-text drawing, and the info screen. Each drawScene call
 * adopts the given size, ticks floating texts, builds the children for the current screen if the
 * list is empty, and hands drawing to the drawBoard and drawResults hooks. The screen-changing
 * methods only set state and clear children, so the next drawScene call builds the new screen.
 * Deferred touches wait in pendingTouch and pendingAction until handlePending resolves them, and
 * d-pad focus flows through setFocused, onConfirm and onKey.
 */
package app.game.board;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.fragment.app.StateOrdinal;

import com.google.android.gms.internal.ads.CardBackOption;
import com.google.android.gms.internal.ads.CardSounds;
import com.zenvario.ristikontra.R;

import app.focus.FocusHelper;
import app.util2.Host;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.bubble.BubbleLayout;
import app.bubble.BubbleRenderer;
import app.bubble.BubbleResult;
import app.bubble.CompositeItem;
import app.bubble.FilterStyle;
import app.bubble.FocusElement;
import app.bubble.IconTextDrawable;
import app.bubble.OptionPicker;
import app.bubble.PointerTracker;
import app.bubble.PresetPaint;
import app.bubble.RoundRectElement;
import app.bubble.ShadowPaint;
import app.bubble.SpeechBubble;
import app.bubble.ThemedTextPaint;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.SpriteSource;

/**
 * Base for card-game boards. The state is 1 on the board, 2 on the result screen, 3 in the menu and
 * 4 on the info screen; children are rebuilt lazily by drawScene whenever the list is empty.
 */
public abstract class BoardView extends CompositeItem implements AnimatedDrawable {
    /**
     * Holds the screen that was left most recently; layoutButtons uses 3 or 4 to refocus the menu
     * or info button and then resets it to 1.
     */
    public int previousState = 1;
    public int state = 1;
    /**
     * Uptime in milliseconds when the info screen was left, or 0 when no closing animation runs;
     * drawScene plays the animation for 250 ms and then resets this to 0.
     */
    public long animStartTime = 0L;

    // Shared drawing helpers
    public static final PresetPaint fillPaint = new PresetPaint(0x0e);
    /**
     * Static and shared by every board; createTextPaint reconfigures it in place, so a paint
     * returned earlier changes with the next call.
     */
    public static final ThemedTextPaint textPaint = new ThemedTextPaint(1);
    /**
     * Paint used by drawCards and drawStack for every card sprite.
     */
    public final ShadowPaint bitmapPaint = new ShadowPaint((FilterStyle) null);
    public final CardPool cardPool = new CardPool(0);
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();

    /**
     * Canvas size in pixels from the last drawScene call; any change triggers onResize and a full
     * rebuild of children.
     */
    public int width = 0;
    public int height = 0;
    /**
     * In layoutButtons, 1 derives the button line from the card size and the height; any other
     * value places it from tileAspect.
     */
    public int layoutMode = 1;
    public float tileAspect = 1.6F;
    public int cardImageSize = 0;
    /**
     * Half the drawn card size in pixels; cards are drawn centred on their position, so a card
     * spans twice these values.
     */
    public float cardHalfHeight = 0.0F;
    public float cardHalfWidth = 0.0F;
    /**
     * Index 0 is the local player, whose label saveUsername sets.
     */
    public IconState[] players = new IconState[0];
    public int playerCount = 0;
    /**
     * Speech bubbles from addFloatingText; drawScene counts down each one's hold time and then its
     * scale, removes it at zero, and draws the rest above every child.
     */
    public final ArrayList<SpeechBubble> floatingTexts = new ArrayList<>();
    /**
     * The selected card back; addOptionPanel finds its index in cardBacks by identity.
     */
    public IconTextDrawable cardBack = null;
    public IconTextDrawable[] cardBacks = null;
    /**
     * Sprite source drawCard uses when no bitmap is given; addCardPanel finds it in cardSets by
     * identity.
     */
    public SpriteSource cardSet = null;
    public SpriteSource[] cardSets = null;
    public int[] cardIds = null;
    public boolean enabled = true;
    public float animationSpeed = 1.0F;
    public boolean soundEnabled = false;
    public final CardSounds cardSounds = new CardSounds(5);
    /**
     * Filled by showInfo; on the info screen it becomes a focus candidate covering the left 82% of
     * the width.
     */
    public final TextPanel infoPanel = new TextPanel();
    /**
     * True only while the info screen is shown and infoPanel holds focus; then confirm leaves the
     * screen and the up and down keys scroll it.
     */
    public boolean infoFocused = false;
    public final Resources resources;
    public final AppContext appContext;
    public final SharedPreferences prefs;
    public FocusHelper focusHelper = null;
    /**
     * handlePending acts only when passed this same tracker, then clears it, so each pending touch
     * is handled at most once.
     */
    public PointerTracker pendingTouch;
    /**
     * Selects what handlePending does with pendingTouch, through StateOrdinal.index.
     */
    public int pendingAction;

    public BoardView(Resources resources, AppContext appContext, SharedPreferences prefs) {
        this.resources = resources;
        this.appContext = appContext;
        this.prefs = prefs;
    }

    // ---- Abstract hooks each subclass implements ----

    public abstract void onResize();

    public abstract void endRound();

    /**
     * Receives children and fills it with the result-screen elements; drawScene calls it only when
     * children is empty.
     */
    public abstract void layoutResults(ArrayList out);

    /**
     * Adds the menu elements after layoutButtons has placed its buttons; called only when children
     * is empty.
     */
    public abstract void layoutMenu(ArrayList out);

    /**
     * Returns the wait before the next redraw; drawScene treats 1000 or more as no redraw due.
     */
    public abstract float drawBoard(Canvas canvas, float deltaTime);

    public abstract void drawResults(Canvas canvas);

    public abstract boolean onTouchAt(float x, float y);

    /**
     * Called by handlePending when the pending action maps to case 2.
     */
    public abstract void onPendingSwipe(PointerTracker tracker);

    public abstract void onPendingDrag(PointerTracker tracker);

    // ---- Shared text-paint setup ----

    public static ThemedTextPaint createTextPaint(float textSize, int color, float shadowRadius, Paint.Align align) {
        // Every call resets bold, size, color, shadow and alignment on the single shared paint;
        // the shadow offset is 30% of the radius on both axes, so radius 10 gives an offset of
        // 3,3.
        ThemedTextPaint paint = textPaint;
        paint.setFakeBoldText(false);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setShadowLayer(shadowRadius, shadowRadius * 0.3F, shadowRadius * 0.3F, 0xaa000000);
        paint.setTextAlign(align);
        return paint;
    }

    // ---- Bubble layout ----

    @Override
    public final void setFocused(Object data) {
        // Recomputed on every focus change, so focus moving anywhere else clears it.
        this.infoFocused = this.state == 4 && data == this.infoPanel;
        // Each nested bubble layout gets the same data so it can update its own focus.
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            FocusElement cur = (FocusElement) iterator.next();
            if (cur instanceof BubbleLayout) ((BubbleLayout) cur).setFocused(data);
        }
        // A bubble layout handles its own focus, so only a plain element becomes the fallback that
        // onConfirm clicks.
        this.fallbackItem = (data instanceof FocusElement && !(data instanceof BubbleLayout))
                ? (FocusElement) data : null;
    }

    @Override
    public final boolean addCandidates(ArrayList out) {
        // The info panel becomes a candidate only on the info screen, with a pixel rectangle 82%
        // of the width wide and the full height tall.
        if (this.state == 4) {
            out.add(new BubbleResult(this, this.infoPanel,
                    new RectF(0.0F, 0.0F, this.width * 0.82000005F, this.height)));
        }
        return super.addCandidates(out);
    }

    @Override
    public final boolean onConfirm() {
        boolean result = true;
        // On the board any confirm dismisses the floating texts first, whatever else it does.
        if (this.state == 1) this.clearFloatingTexts();
        // With the info panel focused, confirm leaves the screen; otherwise the focused plain
        // element is clicked, and false reports that nothing handled the confirm.
        if (this.state == 4 && this.infoFocused) {
            this.goBack();
        } else if (this.fallbackItem != null) {
            this.fallbackItem.onClick();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final BubbleResult getFocused() {
        // Mirrors addCandidates, so the focused panel reports the same rectangle it was offered
        // with.
        return (this.state == 4 && this.infoFocused)
                ? new BubbleResult(this, this.infoPanel,
                        new RectF(0.0F, 0.0F, this.width * 0.82000005F, this.height))
                : super.getFocused();
    }

    // ---- Shared state helpers ----

    public final void showInfo() {
        // Set before the early return, so it is 4 even when the info screen is already showing.
        this.previousState = 4;
        if (this.state == 4) return;
        this.state = 4;
        // Clearing children makes the next drawScene build the info screen's buttons.
        this.children.clear();

        // This assumes every subclass is a RistGame; any other subclass fails with a
        // ClassCastException here.
        RistGame session = (RistGame) this;
        Resources r = this.resources;
        String title = r.getString(R.string.rist_appname);
        String body = r.getString(R.string.rist_info_title_text);
        Host icon = new Host(0x19);
        // The dark and dirty headings each have an on and an off variant, chosen from the session
        // flags.
        int darkRes = session.darkEnabled ? R.string.rist_info_dark_head : R.string.rist_info_dark_head_off;
        int dirtyRes = session.dirtyEnabled ? R.string.rist_info_dirty_head : R.string.rist_info_dirty_head_off;
        // Each section is a heading, its text and a style (null or "dim")
        String[] lines = {
                r.getString(R.string.rist_info_obj_head), r.getString(R.string.rist_info_obj_text), null,
                r.getString(R.string.rist_info_cards_head), r.getString(R.string.rist_info_cards_text), null,
                r.getString(R.string.rist_info_round_head),
                r.getString(R.string.rist_info_round_text, 6, 3), null,
                r.getString(darkRes),
                r.getString(R.string.rist_info_dark_text), session.darkEnabled ? null : "dim",
                r.getString(dirtyRes),
                r.getString(R.string.rist_info_dirty_text), session.dirtyEnabled ? null : "dim",
                r.getString(R.string.rist_info_score_head), r.getString(R.string.rist_info_score_text), null};

        TextPanel panel = this.infoPanel;
        panel.title = title;
        panel.body = body;
        panel.icon = icon;
        panel.lines = lines;
        // lineLayouts is cleared along with the new lines, so no layout built for the previous
        // lines stays attached.
        panel.lineLayouts = null;
    }

    /**
     * Leaves the in-game menu or info screen for the board; from any other state the process
     * exits.
     */
    public final void goBack() {
        int prev = this.state;
        ArrayList ch = this.children;
        // Leaving the menu returns to the board without animation; leaving the info screen sets
        // animStartTime, which starts the 250 ms closing animation in drawScene.
        if (prev == 3) {
            this.previousState = prev;
        } else if (prev != 4) {
            System.exit(0);
            return;
        } else {
            this.previousState = prev;
            this.animStartTime = SystemClock.uptimeMillis();
        }
        // With children cleared, the next drawScene lays out the board buttons again, and
        // previousState picks the button that regains focus.
        ch.clear();
        this.state = 1;
    }

    public final void clearFloatingTexts() {
        this.floatingTexts.clear();
    }

    public final void saveUsername(String name) {
        SharedPreferences prefs = this.prefs;
        // A null name resets the local player's label to the default string and deletes the stored
        // name; any other value is shown and stored under "username". apply writes to disk
        // asynchronously.
        if (name == null) {
            if (this.players != null) this.players[0].label = resources.getString(R.string.game_player);
            prefs.edit().remove("username").apply();
        } else {
            if (this.players != null) this.players[0].label = name;
            prefs.edit().putString("username", name).apply();
        }
    }

    public final void showResults() {
        // If results are already showing, the existing layout is kept rather than rebuilt.
        if (this.state == 2) return;
        this.state = 2;
        this.children.clear();
    }

    public final void cancelPending() {
        // Returns to the board from any screen; previousState records the screen left so its
        // button is refocused, and leaving the info screen starts the closing animation.
        this.previousState = this.state;
        if (this.state == 1) return;
        if (this.state == 4) this.animStartTime = SystemClock.uptimeMillis();
        this.state = 1;
        this.children.clear();
    }

    // ---- Touch and keys ----

    @Override
    public final boolean onKey(int keyCode) {
        // Keys are not handled here while on the board; on the info screen only up and down are
        // handled, and only while the panel has focus.
        if (this.state == 1) return false;
        if (this.state == 4 && this.infoFocused) {
            int delta;
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                delta = -this.height;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                delta = this.height;
            } else {
                return false;
            }
            // Each press scrolls by 4% of the height; with a height of 1000, down scrolls by -40
            // and up by +40.
            this.infoPanel.scrollBy(delta * 0.04F);
            return true;
        }
        return false;
    }

    public final void handlePending(PointerTracker tracker) {
        try {
            // A tracker that is no longer the pending one is stale and is ignored.
            if (tracker != this.pendingTouch) return;
            this.pendingTouch = null;
            // The action is mapped to a zero-based case by StateOrdinal.index.
            switch (StateOrdinal.index(this.pendingAction)) {
                case 0:
                    // Replays the deferred pointer-up at the tracker's last position.
                    this.dispatchPointerUp(tracker.pointerId, tracker.getLastX(), tracker.getLastY());
                    break;
                case 1:
                    // A tap returns from the current screen to the board.
                    if (tracker.isTap()) this.cancelPending();
                    break;
                case 2:
                    this.onPendingSwipe(tracker);
                    break;
                case 3:
                    // Like case 1, but only on the menu screen.
                    if (this.state == 3 && tracker.isTap()) this.cancelPending();
                    break;
                default:
                    break;
            }
        } catch (Throwable err) {
            // Errors are printed and swallowed, so they never leave this method.
            err.printStackTrace();
        }
    }

    // ---- Card drawing ----

    public final void addFloatingText(String text, Card card) {
        // The bubble attaches to where the card is heading, not to where it is drawn now.
        float posX = card.targetPosition.x;
        float posY = card.targetPosition.y;
        // A card within one card height of the top gets its bubble below it; any other card gets
        // it above. With cardHalfHeight 50 and y 80, 80 < 100, so the bubble sits at y 130.
        float yOffset = (posY < 2.0F * this.cardHalfHeight) ? (this.cardHalfHeight + posY) : (posY - this.cardHalfHeight);
        float angle;
        // The angle depends on the quadrant: 50 or 130 for top cards left or right of centre, 310
        // or 230 for lower ones.
        if (posY < 2.0F * this.cardHalfHeight) {
            angle = (posX < this.width * 0.5F) ? 50 : 130;
        } else {
            angle = (posX < this.width * 0.5F) ? 310 : 230;
        }
        this.floatingTexts.add(new SpeechBubble(text, posX, yOffset, angle));
    }

    public final void drawCard(Canvas canvas, Card card, Bitmap bitmap, Paint paint) {
        // save and restore keep the translate and rotate local to this card.
        canvas.save();
        canvas.translate(card.position.x, card.position.y);
        canvas.rotate(card.angle);
        // A given bitmap replaces the sprite built from the card's value, rotation and suit.
        Bitmap sprite = bitmap != null
                ? bitmap : this.cardSet.createBitmap(card.value, card.rotation, card.suit);
        // The destination rectangle is centred on the origin, so the card rotates about its
        // centre.
        RectF dest = new RectF(-this.cardHalfWidth, -this.cardHalfHeight,
                this.cardHalfWidth, this.cardHalfHeight);
        canvas.drawBitmap(sprite, null, dest, paint);
        canvas.restore();
    }

    public final void drawCards(Canvas canvas, List cards, Card except,
                                float x, float y, float ySpacing, float relativeY,
                                Bitmap bitmap, boolean anchor, ArrayList drawn, ArrayList scatter, float travelSpeed) {
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.get(i);
            // The card passed as except is neither positioned nor drawn.
            if (card == except) continue;
            float scale = (anchor && i == 0) ? 0.2F : 1.0F;
            // The target is the pile point plus the wobble scaled by ySpacing, and the first card
            // of an anchored pile uses 20% of that; with wobble.x 0.5, ySpacing 10 and x 100 the
            // target is 105, or 101 for that first card.
            card.targetPosition.x = card.wobble.x * ySpacing * scale + x;
            card.targetPosition.y = card.wobble.y * ySpacing * scale + y;
            // relativeY scales the card's phase into its target angle.
            card.targetAngle = card.phase * relativeY * scale;

            // When update returns true the card is not drawn here; it goes to drawn if it still
            // has time left or a bitmap was given, and to scatter otherwise.
            if (card.update(travelSpeed)) {
                if (card.remainingTime > 0.0F || bitmap != null) drawn.add(card);
                else scatter.add(card);
            } else {
                this.drawCard(canvas, card, bitmap, this.bitmapPaint);
                // Once any card has been drawn, the empty-slot outline is no longer drawn.
                anchor = false;
            }
        }
        // Anchor still being true means no card of the pile was drawn, so a translucent rounded
        // slot with a grey outline marks its place.
        if (anchor) {
            RectF outline = new RectF(x - this.cardHalfWidth, y - this.cardHalfHeight,
                    x + this.cardHalfWidth, y + this.cardHalfHeight);
            float radius = this.cardHalfWidth * 0.15F;
            Paint fill = fillPaint;
            fill.setColor(0x55555555);
            canvas.drawRoundRect(outline, radius, radius, fill);
            // A stroke of 2.5% and a radius of 15% of the half width keep the outline in
            // proportion to the card size.
            fill.setStrokeWidth(this.cardHalfWidth * 0.025F);
            fill.setColor(0xaaaaaaaa);
            fill.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(outline, radius, radius, fill);
            // The style goes back to FILL because fillPaint is static and shared by all drawing.
            fill.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Draws every card and returns the smallest remaining time, starting from lifetime; a card
     * with no time left or with an anchor forces 0, which then stays 0. Lifetime 5 with cards at 3
     * and 2 returns 2.
     */
    public final float drawStack(Canvas canvas, ArrayList stack, float lifetime, Bitmap bitmap) {
        Iterator iterator = stack.iterator();
        while (iterator.hasNext()) {
            Card card = (Card) iterator.next();
            this.drawCard(canvas, card, bitmap, this.bitmapPaint);
            lifetime = (card.remainingTime > 0.0F && card.anchor == null)
                    ? Math.min(lifetime, card.remainingTime) : 0.0F;
        }
        return lifetime;
    }

    public final IconState getPlayer(int index) {
        // An out-of-range index returns null instead of throwing.
        return (index >= 0 && index < this.players.length) ? this.players[index] : null;
    }

    public final String formatPoints(int points) {
        Resources r = this.resources;
        // The word is chosen by count: 1 uses game_point, 2 to 4 use game_points2, and everything
        // else, including 0, 5 and negative counts, uses game_points5; 3 gives "3 " plus
        // game_points2.
        if (points == 1) return "1 " + r.getString(R.string.game_point);
        if (points >= 2 && points <= 4) return points + " " + r.getString(R.string.game_points2);
        return points + " " + r.getString(R.string.game_points5);
    }

    public final String getPlayerName(int currentPlayer) {
        // Unlike getPlayer, an index outside players throws.
        return this.players[currentPlayer].label;
    }

    // ---- Buttons, pickers and scene drawing ----

    public final void layoutButtons(boolean menuOpen, boolean infoOpen, boolean showExit) {
        // All rectangles here are in width units: 1.0 is the full width, and vertical positions
        // are also fractions of the width.
        float cellSize = 0.15F;
        if (this.layoutMode == 1) {
            // In mode 1 a cell stays 15% of the width when the height is at least 1.7 times the
            // width; otherwise it scales by tileAspect/1.7, so tileAspect 1.6 gives about 0.141.
            if (!(this.width * 1.7F <= this.height)) cellSize = this.tileAspect * 0.15F / 1.7F;
        } else {
            cellSize = 0.15F * this.tileAspect;
        }
        float handTop;
        float spacing;
        if (this.layoutMode == 1) {
            // The height left above one card height and 0.75 card widths, in width units; width
            // 1000, height 1800, cardHalfHeight 150 and cardHalfWidth 100 give (1800-300-150)/1000
            // = 1.35.
            handTop = (this.height - this.cardHalfHeight * 2.0F - this.cardHalfWidth * 1.5F) / this.width;
            spacing = cellSize;
        } else {
            handTop = this.tileAspect;
            // The line ends up one cell above handTop in mode 1, and two cells above tileAspect
            // otherwise.
            spacing = 2.0F * cellSize;
        }
        // The info and menu buttons sit just above and just below this line, a margin of 13% of
        // a cell apart.
        float bottomOffset = handTop - spacing;
        float panelRight = 1.0F - cellSize;
        float margin = 0.13F * cellSize;

        // The info button fills the right-edge cell just above the line; the buttons pass
        // ButtonCallback numbers 0 here, 1 for the menu and 2 for exit.
        RoundRectElement infoButton = new RoundRectElement(
                new ButtonCallback(this, 0),
                new RectF(panelRight,
                        bottomOffset - cellSize - margin,
                        1.0F,
                        bottomOffset - margin),
                new PathIcon(100, 0), infoOpen);
        this.children.add(infoButton);

        RoundRectElement menuButton = new RoundRectElement(
                new ButtonCallback(this, 1),
                new RectF(panelRight,
                        bottomOffset + margin,
                        1.0F,
                        bottomOffset + margin + cellSize),
                new PathIcon(), menuOpen);
        this.children.add(menuButton);

        // Give focus back to the button of the screen that was just left
        if (this.focusHelper != null) {
            // Runs only when a focus helper exists; until then previousState keeps the screen that
            // was left.
            if (this.previousState == 3) this.focusHelper.focus(menuButton);
            else if (this.previousState == 4) this.focusHelper.focus(infoButton);
            this.previousState = 1;
        }

        // The exit button sits in the top-right cell, one margin below the top edge.
        if (showExit) {
            this.children.add(new RoundRectElement(
                    new ButtonCallback(this, 2),
                    new RectF(panelRight,
                            margin,
                            1.0F,
                            cellSize + margin),
                    new PathIcon(0x100, 2)));
        }
    }

    public final void addOptionPanel(RectF panelRect) {
        // There is one renderer per card back; the picker starts at the entry that is the current
        // cardBack by identity, or at 0 if none matches, and reports through ButtonCallback 4.
        BubbleRenderer[] renderers = new BubbleRenderer[this.cardBacks.length];
        int selectedIndex = 0;
        for (int i = 0; i < this.cardBacks.length; ++i) {
            int imageRes = this.cardBacks[i].iconRes;
            renderers[i] = new CardBackOption(this, imageRes, 11);
            if (this.cardBacks[i] == this.cardBack) selectedIndex = i;
        }
        this.children.add(new OptionPicker(
                new ButtonCallback(this, 4), panelRect, selectedIndex, renderers));
    }

    public final void addCardPanel(RectF panelRect) {
        // Works like addOptionPanel for card sets, reporting through ButtonCallback 5.
        BubbleRenderer[] renderers = new BubbleRenderer[this.cardSets.length];
        int selectedIndex = 0;
        for (int i = 0; i < this.cardSets.length; ++i) {
            SpriteSource card = this.cardSets[i];
            renderers[i] = new ScoreSyncListener(this, card);
            if (this.cardSets[i] == this.cardSet) selectedIndex = i;
        }
        this.children.add(new OptionPicker(
                new ButtonCallback(this, 5), panelRect, selectedIndex, renderers));
    }

    public final float drawScene(Canvas canvas, float elapsed, int newWidth, int newHeight, boolean dpadMode) {
        try {
            // A size change calls onResize and drops all children, so every layout is rebuilt for
            // the new size.
            if (newWidth != this.width || newHeight != this.height) {
                this.width = newWidth;
                this.height = newHeight;
                this.onResize();
                this.children.clear();
            }

            // Tick + cull floating texts
            for (int i = this.floatingTexts.size() - 1; i >= 0; --i) {
                SpeechBubble text = this.floatingTexts.get(i);
                // The hold time counts down first, and the scale shrinks only after it is spent;
                // because && short-circuits, the scale is untouched during the hold, and the
                // bubble is dropped when the scale reaches 0.
                boolean holdDone = !((text.holdTime -= elapsed) > 0.0F);
                if (holdDone && ((text.scale -= elapsed) <= 0.0F)) this.floatingTexts.remove(i);
            }

            // 1000 means no redraw is due; any shorter wait from the board or texts replaces it.
            float nextRedraw = 1000.0F;
            Paint paint = fillPaint;
            // By what each case draws, case 0 is the board, 1 results, 2 the menu and 3 info; each
            // case builds its children first if the list is empty.
            switch (StateOrdinal.index(this.state)) {
                case 0:
                    if (this.children.size() == 0) this.layoutButtons(false, false, false);
                    // Only the board reports a redraw wait; the other screens keep 1000.
                    nextRedraw = this.drawBoard(canvas, elapsed);
                    break;
                case 1:
                    if (this.children.size() == 0) this.layoutResults(this.children);
                    this.drawResults(canvas);
                    break;
                case 2:
                    if (this.children.size() == 0) {
                        // The menu gets its button drawn as open plus the exit button, then the
                        // subclass adds its menu items.
                        this.layoutButtons(true, false, true);
                        this.layoutMenu(this.children);
                    }
                    RectF r0 = new RectF(0.0F, 0.0F, this.width, this.height);
                    // A translucent black layer dims what the canvas already holds under the menu.
                    paint.setColor(0xcc000000);
                    canvas.drawRect(r0, paint);
                    break;
                case 3:
                    if (this.children.size() == 0) {
                        this.layoutButtons(false, true, false);
                    }
                    RectF rr = new RectF(0.0F, 0.0F, this.width, this.height);
                    paint.setColor(0xcc000000);
                    canvas.drawRect(rr, paint);
                    // The panel draws its focus highlight only when it has focus in d-pad mode.
                    this.infoPanel.draw(canvas, this.infoFocused && dpadMode);
                    break;
                default:
                    break;
            }
            // After leaving the info screen a fading panel shrinks onto the first
            // button; it is drawn before the children so it sits under them.
            if (this.animStartTime != 0L) {
                long dt = SystemClock.uptimeMillis() - this.animStartTime;
                // The animation runs only within 250 ms and only on the board; otherwise it ends
                // by zeroing animStartTime.
                if (dt <= 250L && this.state == 1) {
                    // t runs from 0 to 1 over 250 ms; at 125 ms it is 0.5, so the rectangle lies
                    // halfway between the full screen inset by 10% and the first child's bounds.
                    float t = dt / 250.0F;
                    float inv = 1.0F - t;
                    float cw = this.width, ch = this.height;
                    RectF start = new RectF(
                            cw * 0.1F, ch * 0.1F,
                            cw * 0.9F, cw * 0.05F);
                    // The first child is the info button that layoutButtons adds first, and its
                    // width-relative bounds become pixels when multiplied by the width.
                    RoundRectElement target = (RoundRectElement) this.children.get(0);
                    if (target != null) {
                        RectF tr = target.relativeBounds;
                        start.left = tr.left * cw;
                        start.top = tr.top * cw;
                        start.right = tr.right * cw;
                        start.bottom = tr.bottom * cw;
                    }
                    RectF current = new RectF(
                            start.left * t + cw * 0.1F * inv,
                            start.top * t + ch * 0.1F * inv,
                            start.right * t + cw * 0.9F * inv,
                            start.bottom * t + ch * 0.9F * inv);
                    float rx = cw * 0.01F * t
                            + cw * 0.05F * inv;
                    // Alpha rises from 192 to 255 and each colour channel from 32 to 255, so the
                    // panel fades from dark grey to opaque white; t 0.5 gives alpha 223 and
                    // channels 143.
                    int alphaHigh = (int) (inv * 192.0F + t * 255.0F);
                    int alphaLow = (int) (inv * 32.0F + t * 255.0F);
                    int fillColor = (alphaHigh << 24) | (alphaLow << 16) | (alphaLow << 8) | alphaLow;
                    paint.setColor(fillColor);
                    canvas.drawRoundRect(current, rx, rx, paint);
                    // Returning 0 asks for the next frame at once while the animation runs.
                    nextRedraw = 0.0F;
                } else {
                    this.animStartTime = 0L;
                }
            }

            // Draw selectable items on top of non-selectable, floating texts on top of both.
            for (int pass = 0; pass < 2; ++pass) {
                for (int i = 0; i < this.children.size(); ++i) {
                    FocusElement item = (FocusElement) this.children.get(i);
                    if (item.isSelectable() == (pass == 0)) continue;
                    // A bubble layout is never drawn as the fallback item; any other element is
                    // highlighted when it is fallbackItem.
                    if (item instanceof BubbleLayout) {
                        item.draw(canvas,
                                elapsed, dpadMode, false
                        );
                    } else {
                        item.draw(canvas,
                                elapsed, dpadMode, item == this.fallbackItem
                        );
                    }
                }
            }

            for (int i = this.floatingTexts.size() - 1; i >= 0; --i) {
                // Each bubble returns its own wait, and the shortest one wins.
                float wait = this.floatingTexts.get(i).draw(canvas);
                if (wait < nextRedraw) nextRedraw = wait;
            }

            // -1 when nothing reported a value below 1000
            return (nextRedraw < 1000.0F)
                    ? nextRedraw : -1.0F;
        } catch (Exception err) {
            // A drawing error is printed, and 0 is returned, the same value the animation uses to
            // request an immediate frame.
            err.printStackTrace();
            return 0.0F;
        }
    }
}
