/*
 * Runs a four-seat card game with two teams, seats 0 and 2 against seats 1 and 3 (a seat's team is
 * its index & 1), drawn on a canvas with seat 0 as the touch player. The constructor reads
 * preferences and either restores a saved round or deals a new one. onTouchAt, onPendingDrag and
 * onPendingSwipe let seat 0 pick, drag and throw a hand card or the stock's top card. drawBoard
 * animates every pile and, once cards have settled, calls collectTrick, computerTurn or endRound
 * and queues hint bubbles. The game state lives in shared fields (stock, pile, hands, tricks,
 * points, dirtyFlags, turn, leader and the repeat-lead fields), which saveState writes as
 * key=value strings that the constructor parses back.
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

import androidx.fragment.app.StateOrdinal;

import com.google.android.gms.internal.ads.CardSounds;
import com.zenvario.ristikontra.R;

import app.util2.Host;
import app.bubble.CardImageLoader;
import app.bubble.CheckToggle;
import app.bubble.IconTextDrawable;
import app.bubble.PointerTracker;
import app.bubble.RoundRectElement;
import app.bubble.SpeechBubble;
import app.bubble.TextDrawable;
import app.bubble.Vector2;
import app.cards.Card;
import app.cards.Layer;
import app.cards.SpriteSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RistGame extends GameMenu {
    // Card piles
    public final ArrayList<Card> stock = new ArrayList<>(); // remaining stock, may also be played blind
    /**
     * The first card is the lead, and collectTrick compares every later card's value with it to
     * decide who takes the trick.
     */
    public final ArrayList<Card> pile = new ArrayList<>(); // cards of the current trick
    /**
     * Indexed by seat. Seat 0 is the touch player, and every hand is refilled towards six cards
     * while the stock lasts.
     */
    public final ArrayList<List<Card>> hands = new ArrayList<>(); // player hands
    /**
     * Indexed by seat. collectTrick appends a whole trick here, and drawBoard moves these cards
     * off screen towards their owner.
     */
    public final ArrayList<List<Card>> tricks = new ArrayList<>(); // taken card piles

    // Score and round state
    public final int[] scores = new int[]{0, 0};
    /**
     * Shown next to seat 0's score only when between 1 and 100, and in the leaderboard button
     * label when positive.
     */
    public long rank = 0;
    /**
     * Card points each seat has taken this round. A team's total is points[i] + points[i ^ 2], so
     * seats 0 and 2 add up, as do seats 1 and 3.
     */
    public final int[] points = new int[]{0, 0, 0, 0};
    /**
     * One flag per team, indexed by seat & 1. collectTrick sets and clears them, and endRound
     * makes a flagged team lose.
     */
    public final boolean[] dirtyFlags = new boolean[]{false, false};
    /**
     * Seat that made the last run of leads with the same value. It is -1 when no run is recorded;
     * together with the two fields below it feeds the repeat-lead rule.
     */
    public int repeatPlayer = -1;
    /**
     * Number of consecutive leads of repeatValue by repeatPlayer. Only trackRepeat changes it, and
     * only when a card is led onto an empty pile.
     */
    public int repeatCount = -1;
    public int repeatValue = -1;
    /**
     * Winning team (0 or 1), -1 while the round is running, and -2 when endRound ran while cards
     * were still in the hands.
     */
    public int winner = -1;
    /**
     * Result code of the finished round: 1 or 3 on points, 2 when the other team is dirty, 4 when
     * the loser took no trick, 5 for the dirty case where the loser holds exactly 3 points. It is
     * 0 while the round runs and -1 for an unfinished end; the constructor shows results whenever
     * a restored value is non-zero.
     */
    public int winPoints = 0;

    // Layout and turn state
    public final int[] playerColors = new int[]{0xFF404040, 0xFF00AAAA, 0xFFAAAA00, 0xFFAA00AA};
    /**
     * X position of the stock, set in onResize to 0.17 of the width.
     */
    public float stackX = 0;
    /**
     * Y of the stock, recomputed every frame as the midpoint of the hand rows of seats 0 and 1.
     */
    public float pileY = 0;
    /**
     * Where the current trick is drawn: x is 0.55 of the width, and sideY is the midpoint between
     * the hand rows of seat 0 and the seat opposite it.
     */
    public float sideX = 0;
    public float sideY = 0;
    /**
     * When true, drawBoard snaps every stock, pile and hand card to the stock position and every
     * trick card to its off-screen pile once, then clears it.
     */
    public boolean needsLayout = true;
    /**
     * Seat whose move is awaited. It advances modulo playerCount after each play, and collectTrick
     * sets it to the trick's taker.
     */
    public int turn = 0;
    /**
     * Seat that led the current trick. collectTrick counts play order from it, and computerTurn
     * takes a completed trick when turn comes back round to it.
     */
    public int leader = 0;
    /**
     * Top of the results menu as a fraction of the width. layoutResults sets it, and drawResults
     * falls back to an aspect-based guess while it is 0.
     */
    public float menuTop = 0;
    public HintType currentHint = HintType.nothing;
    /**
     * Key of the game position the current hint queue was built for. drawBoard rebuilds the queue
     * whenever the computed key differs.
     */
    public int lastHintKey = -1;
    /**
     * Seconds spent waiting on seat 0 since the hint queue was last rebuilt. It is compared with a
     * delay that grows with hintCount.
     */
    public float hintTimer = 0;
    public final ArrayList<HintType> hintQueue = new ArrayList<>();
    public int hintCount = 0;
    /**
     * Card grabbed by onTouchAt and moved by onPendingDrag. onPendingSwipe clears it, and
     * drawBoard draws it last so it stays on top.
     */
    public Card selectedCard = null;
    /**
     * 1 means nothing is held, 2 a card from seat 0's hand and 3 the stock's top card.
     * onPendingSwipe converts it with StateOrdinal.index before choosing its branch, and drawBoard
     * shows the card back only for 3.
     */
    public int selectedSource = 1;
    /**
     * Allows seat 0 and the computer seats to play the stock's top card blind. It is read from the
     * "dark" preference and shown as a toggle on the results menu.
     */
    public boolean darkEnabled;
    /**
     * Enables the queen/king dirty rules in play, hints, scoring and the computer's card choice.
     * It is read from the "dirty" preference.
     */
    public boolean dirtyEnabled;

    /**
     * Loads preferences, picks the card set and back by stored name (falling back to the first
     * entry), requests their images and sounds, and builds four seats. It then restores the saved
     * round or deals a new one.
     */
    public RistGame(Resources r, AppContext c, SharedPreferences prefs, ScoreSyncListener leaderbrd, SpriteSource[] cardSets, String defaultCardSet, IconTextDrawable[] cardBacks, int[] cardIds) {
        // The parent keeps prefs, resources and the leaderboard session. The fields used below,
        // such as this.prefs and resources, are read only after this call.
        super(r, c, prefs, leaderbrd);
        // prepare leaderboard update handler
        ((SignInFragment) leaderbrd.board).pendingScores.put((String) leaderbrd.source, new MenuItem(this));
        this.cardSets = cardSets;
        this.cardBacks = cardBacks;
        this.cardIds = cardIds;
        // The "tooltips" preference becomes the enabled flag, which drawBoard checks before it
        // queues any hint.
        enabled = this.prefs.getBoolean("tooltips", true);
        animationSpeed = this.prefs.getFloat("anispeed", 1);
        // Any non-zero "sfx" value turns sound on. Sound files are requested below only in that
        // case.
        soundEnabled = this.prefs.getInt("sfx", 0) != 0;
        cardSet = cardSets[0];
        // A "cardSet" value stored with another type makes getString throw ClassCastException, and
        // the name passed in as defaultCardSet is then kept.
        try {
            defaultCardSet = this.prefs.getString("cardSet", defaultCardSet);
        } catch (ClassCastException ignore) {}
        // The first set whose name matches wins. With no match, cardSet stays at cardSets[0].
        for (SpriteSource cmp : cardSets) {
            if (cmp.getName().equals(defaultCardSet)) {
                cardSet = cmp;
                break;
            }
        }
        // The card back is chosen the same way, by its text against the stored "cardBack",
        // defaulting to "lines" and falling back to the first entry.
        cardBack = cardBacks[0];
        String cb = this.prefs.getString("cardBack", "lines");
        for (IconTextDrawable cmp : cardBacks) {
            if (cmp.text.equals(cb)) {
                cardBack = cmp;
                break;
            }
        }
        CardImageLoader loader = CardImageLoader.instance;
        // Every set is registered with the card ids first, then the chosen set again with null,
        // and then every back image and the card shadow are requested.
        for (SpriteSource set : cardSets) {
            set.applyTo(loader, cardIds);
        }
        cardSet.applyTo(loader, null);
        for (IconTextDrawable back : cardBacks) {
            loader.request(back.iconRes);
        }
        loader.request(R.drawable.cardshadow);
        if (soundEnabled) {
            cardSounds.loadSounds(loader);
        }
        // Long-term team scores survive across rounds under "score0" and "score1". endRound adds
        // to them and writes them back.
        scores[0] = this.prefs.getInt("score0", 0);
        scores[1] = this.prefs.getInt("score1", 0);
        darkEnabled = this.prefs.getBoolean("dark", true);
        dirtyEnabled = this.prefs.getBoolean("dirty", true);
        // The three computer seats are built from Host objects 24, 25 and 26, which also supply
        // their display titles.
        Host h1 = new Host(24);
        Host h2 = new Host(25);
        Host h3 = new Host(26);
        IconState[] plrs = new IconState[4];
        String pname = resources.getString(R.string.game_player);
        // Seat 0 is named from the "username" preference, or from the game_player string when none
        // is stored.
        plrs[0] = new IconState(this.prefs.getString("username", pname));
        plrs[1] = new IconState(h1, resources.getString(h1.getTitleRes()));
        plrs[2] = new IconState(h2, resources.getString(h2.getTitleRes()));
        plrs[3] = new IconState(h3, resources.getString(h3.getTitleRes()));
        players = plrs;
        // Fixed at four, so the saved-state key below is "state4" and the bitwise team maths such
        // as turn ^ 2 stays in range.
        playerCount = 4;
        // Each seat gets its own hand and trick list up front. Restoring and dealing then fill
        // these lists instead of replacing them.
        hands.add(new ArrayList<Card>());
        hands.add(new ArrayList<Card>());
        hands.add(new ArrayList<Card>());
        hands.add(new ArrayList<Card>());
        tricks.add(new ArrayList<Card>());
        tricks.add(new ArrayList<Card>());
        tricks.add(new ArrayList<Card>());
        tricks.add(new ArrayList<Card>());
        boolean loaded = false;
        // saveState writes at least 18 entries (6 shared keys plus 3 per seat, with "repeat"
        // optional), so any set with fewer than 4 * 3 + 4 = 16 entries is taken as missing and a
        // new deal follows.
        Set<String> pairs = this.prefs.getStringSet("state" + playerCount, new HashSet<String>());
        if (pairs.size() >= playerCount * 3 + 4) {
            HashMap<String, String> map = new HashMap<>();
            for (String pair : pairs) {
                // Only the first '=' splits key from value, so any later '=' characters stay
                // inside the value.
                int splat = pair.indexOf('=');
                if (splat != -1) {
                    map.put(pair.substring(0, splat), pair.substring(splat + 1));
                }
            }
            try {
                String val = map.get("points");
                if (val != null) {
                    winPoints = Integer.parseInt(val);
                }
                val = map.get("winner");
                if (val != null) {
                    winner = Integer.parseInt(val);
                }
                val = map.get("forhont");
                if (val != null) {
                    leader = Integer.parseInt(val);
                }
                // A restored game always resumes with seat 0 to move, because saveState is only
                // called while turn is 0 or at the end of a round.
                turn = 0;
                val = map.get("repeat");
                if (val == null) {
                    repeatPlayer = -1;
                    repeatCount = -1;
                    repeatValue = -1;
                } else {
                    // Unpacks the three 8-bit fields packed by saveState. For example, 459522 = 2
                    // | 3 << 8 | 7 << 16 gives player 2, count 3, value 7.
                    int rp = Integer.parseInt(val);
                    repeatPlayer = rp & 0xFF;
                    repeatCount = (rp >> 8) & 0xFF;
                    repeatValue = (rp >> 16) & 0xFF;
                }
                // parseHand reports success as a boolean, and the && chain stops at the first pile
                // that fails, so a broken stock leaves parsed false and the hands unread.
                boolean parsed = Card.parseHand(map.get("talon"), stock) && Card.parseHand(map.get("odhoz"), pile);
                for (int i = 0; parsed && i < playerCount; ++i) {
                    if (Card.parseHand(map.get("ruka" + i), hands.get(i)) && Card.parseHand(map.get("stich" + i), tricks.get(i))) {
                        // A missing or non-numeric "score" entry throws here and lands in the
                        // catch below.
                        points[i] = Integer.parseInt(map.get("score" + i));
                    } else {
                        parsed = false;
                    }
                }
                if (parsed) {
                    // A missing "dirty" entry makes charAt throw, which also ends in the catch.
                    String dirty = map.get("dirty");
                    dirtyFlags[0] = dirty.charAt(0) == '1';
                    dirtyFlags[1] = dirty.charAt(1) == '1';
                    // A non-zero winPoints means the round had already ended when it was saved, so
                    // the results menu opens instead of play resuming.
                    if (winPoints != 0) {
                        showResults();
                    } else {
                        cancelPending();
                    }
                    needsLayout = true;
                    loaded = true;
                }
            } catch (Exception ex) {
                // Any parse failure shows the results menu. Because loaded stays false, a new deal
                // is still made below.
                showResults();
            }
        }
        // A new deal also happens when nothing usable was stored. The info screen appears only
        // while both team scores are zero.
        if (!loaded) {
            newDeal();
            if (scores[0] == 0 && scores[1] == 0) {
                showInfo();
            }
        }
    }

    /**
     * Ends a drag of the held card. It estimates the throw velocity, then decides by where the
     * card would be 0.2 s later whether it leaves the hand or stock and joins the trick. The rules
     * in this method can refuse a play.
     */
    @Override
    public final void onPendingSwipe(PointerTracker tracker) {
        // The selection is cleared before any early return, so a refused or short throw still
        // releases the card.
        Card card = selectedCard;
        int source = selectedSource;
        selectedCard = null;
        selectedSource = 1;
        // throw velocity from the last 200 ms of the gesture
        ArrayList<Vector2> pointList = tracker.points;
        long elapsed = 0L;
        float sumX = 0;
        float sumY = 0;
        // Walks backwards over the pointer samples and adds up the steps that start within 200 ms
        // of the last timestamp, together with their durations.
        for (int i = pointList.size() - 2; i >= 0; i--) {
            ArrayList times = tracker.timestamps;
            if ((Long) times.get(i) >= (Long) times.get(times.size() - 1) - 200L) {
                Vector2 step = pointList.get(i + 1).minus(pointList.get(i));
                sumX += step.x;
                sumY += step.y;
                elapsed = (Long) times.get(i + 1) - (Long) times.get(i) + elapsed;
            }
        }
        // The elapsed time is clamped to at least 50 ms. For example, a 300 px drag over 100 ms
        // gives perSecond 10 and vx = 300 * 10 * 0.5 = 1500 px/s.
        float perSecond = 1000.0f / (elapsed < 50L ? 50L : elapsed);
        float vx = sumX * perSecond * 0.5f;
        float vy = sumY * perSecond * 0.5f;
        float speedSq = vy * vy + vx * vx;
        // Speeds above 2000 px/s are scaled down to 2000 along the same direction. A 4000 px/s
        // throw gets factor 0.5.
        if ((float) Math.sqrt(speedSq) > 2000.0f && speedSq != 0.0f) {
            float limit = 2000.0f / (float) Math.sqrt(speedSq);
            vx *= limit;
            vy *= limit;
        }
        switch (StateOrdinal.index(source)) {
        case 2: {
            // card flipped from the stock
            Vector2 velocity = card.velocity;
            velocity.x = vx;
            velocity.y = vy;
            Vector2 position = card.position;
            // A stock card counts as played only if its position 0.2 s ahead is right of 0.45
            // width and between 0.25 and 0.65 height. Otherwise it stays in the stock.
            if (!(vx * 0.2f + position.x > width * 0.45f)) {
                return;
            }
            float landY = vy * 0.2f + position.y;
            if (!(landY < 0.65f * height) || !(landY > height * 0.25f)) {
                return;
            }
            // Counts the kings already in trick piles and in the trick. With three out and more
            // than one stock card left, the thrown card becomes the card beneath it.
            if (dirtyEnabled && card.value == 13) {
                int kingsOut = 0;
                for (List<Card> taken : tricks) {
                    for (Card c : taken) {
                        if (c.value == 13) {
                            ++kingsOut;
                        }
                    }
                }
                for (Card c : pile) {
                    if (c.value == 13) {
                        ++kingsOut;
                    }
                }
                if (kingsOut == 3 && stock.size() > 1) {
                    // the last king trades places with the next stock card
                    Card other = stock.get(stock.size() - 2);
                    int tempValue = other.value;
                    other.value = card.value;
                    card.value = tempValue;
                    int tempSuit = other.suit;
                    other.suit = card.suit;
                    card.suit = tempSuit;
                    int tempRotation = other.rotation;
                    other.rotation = card.rotation;
                    card.rotation = tempRotation;
                }
            }
            // The swap does not change which object is removed. The top object leaves the stock,
            // and the one beneath it now carries the king.
            stock.remove(card);
            break;
        }
        case 1: {
            // card played from the hand
            Vector2 velocity = card.velocity;
            velocity.x = vx;
            velocity.y = vy;
            // A hand card counts only when its position 0.2 s ahead is above 0.65 of the height.
            if (!(vy * 0.2f + card.position.y < height * 0.65f)) {
                // card stays in the hand
                return;
            }
            boolean allowed = true;
            // While more than one stock card remains and three kings are out, seat 0 may not play
            // the fourth king from hand. A floating text explains the refusal.
            if (dirtyEnabled && card.value == 13) {
                int kingsOut = 0;
                for (List<Card> taken : tricks) {
                    for (Card c : taken) {
                        if (c.value == 13) {
                            ++kingsOut;
                        }
                    }
                }
                for (Card c : pile) {
                    if (c.value == 13) {
                        ++kingsOut;
                    }
                }
                if (kingsOut == 3 && stock.size() > 1) {
                    addFloatingText(resources.getString(R.string.rist_hint_lastking), card);
                    allowed = false;
                }
            }
            // This applies only to a lead by seat 0 after two earlier leads of the same value. The
            // card is refused unless every card in the hand has that value.
            if (pile.isEmpty() && repeatPlayer == 0 && repeatCount >= 2 && repeatValue == card.value) {
                // another lead is refused while the hand holds a different card
                for (Card playHandCard : hands.get(0)) {
                    if (playHandCard.value != repeatValue) {
                        allowed = false;
                        break;
                    }
                }
                if (!allowed) {
                    // The string is formatted with 3 as its argument.
                    addFloatingText(resources.getString(R.string.rist_hint_repeatlead, 3), card);
                }
            }
            if (!allowed) {
                return;
            }
            // trackRepeat runs while the pile is still empty, which is the only state in which it
            // counts a lead.
            trackRepeat(card, 0);
            hands.get(0).remove(card);
            break;
        }
        default:
            // no card at hand
            return;
        }
        // Both kinds of play end here. The card joins the trick, the turn passes on and any
        // explanatory bubbles are cleared.
        pile.add(card);
        turn = (turn + 1) % playerCount;
        clearFloatingTexts();
    }

    /**
     * Picks up a card for dragging when it is seat 0's turn and returns true when something was
     * grabbed. Hand cards are checked before the stock's top card.
     */
    @Override
    public final boolean onTouchAt(float x, float y) {
        if (turn != 0) {
            return false;
        }
        selectedCard = null;
        selectedSource = 1;
        List<Card> playerHand = hands.get(0);
        // player can play any of his card
        for (int i = playerHand.size() - 1; i >= 0; --i) {
            Card card = playerHand.get(i);
            if (card.containsPoint(x, y, cardHalfWidth, cardHalfHeight)) {
                selectedCard = card;
                // Source 2 marks a hand card, and source 3 below marks the stock card, which
                // drawBoard then shows with the back image.
                selectedSource = 2;
                if (soundEnabled) {
                    CardImageLoader loader = CardImageLoader.instance;
                    CardImageLoader.soundPool.play(loader.slots.get(CardSounds.randomPlaySound()).loadId, 1, 1, 1, 0, 1);
                }
                return true;
            }
        }
        // player can flip backside card
        if (stock.size() > 0 && darkEnabled) {
            Card card = stock.get(stock.size() - 1);
            if (card.containsPoint(x, y, cardHalfWidth, cardHalfHeight)) {
                selectedCard = card;
                selectedSource = 3;
                if (soundEnabled) {
                    CardImageLoader loader = CardImageLoader.instance;
                    CardImageLoader.soundPool.play(loader.slots.get(CardSounds.randomPlaySound()).loadId, 1, 1, 1, 0, 1);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Derives card sizes from the view size and places each opponent's avatar, hand row, name box
     * and bubble anchor for portrait (layoutMode 1) or landscape (layoutMode 2) screens.
     */
    @Override
    public final void onResize() {
        // The card half-height is 0.95 of the smaller of 0.18 width and 0.112 height. On a
        // 1080x1920 screen that is 0.95 * min(194.4, 215.04) ≈ 184.7 px.
        float maxCardWidth = Math.min(width * 0.18f, height * 0.112f);
        maxCardWidth *= 0.95f;
        tileAspect = (float) height / (float) width;
        layoutMode = height >= width ? 1 : 2;
        Card.maxVelocity = (int) (Math.sqrt(width * height) * 0.60f);
        PointerTracker.minDistance = (float) Math.sqrt(width * height) * 0.015f;
        cardHalfHeight = maxCardWidth;
        // The half-width keeps the aspect ratio of the card set. cardImageSize, twice the
        // half-width, sizes the square avatar bitmaps.
        cardHalfWidth = cardHalfHeight * cardSet.width / cardSet.height;
        cardImageSize = Math.round(cardHalfWidth * 2);
        // Branches by seat count. Each branch renders the opponents' icons into new bitmaps and
        // sets positions for every seat.
        if (players.length == 2) {
            players[1].bitmap = Bitmap.createBitmap(cardImageSize, cardImageSize, Bitmap.Config.ARGB_8888);
            Layer cp = players[1].owner;
            Canvas canvas = new Canvas(players[1].bitmap);
            cp.drawIcon(canvas, new RectF(0, 0, cardImageSize, cardImageSize));
            players[1].avatarY = 0;
            // An align of 0 centres the opponent's hand, -1 aligns it from the left, and 1 aligns
            // it from the right. drawBoard reads these when it places hands and name boxes.
            players[1].avatarX = (layoutMode == 1) ? (width - cardImageSize) / 2 : 0;
            players[1].handY = (layoutMode == 1) ? (cardHalfHeight + 0.9f * cardImageSize) : (cardHalfHeight * 1.1f);
            players[1].handX = (layoutMode == 1) ? (0.5f * width) : (cardHalfWidth + cardImageSize);
            players[1].align = (layoutMode == 1) ? 0 : -1;
            players[1].posX = players[1].avatarX + 1.025f * cardImageSize;
            players[1].posY = players[1].avatarY + 0.75f * cardImageSize;
            players[1].rotation = 40;
            players[0].handX = 0.5f * width;
            players[0].handY = height - cardHalfHeight - 0.5f * cardHalfWidth - 0.28f * cardHalfWidth;
            players[0].posX = 0.5f * width;
            players[0].posY = 0.9f * height;
            players[0].rotation = 270;
        } else if (players.length == 3) {
            players[1].bitmap = Bitmap.createBitmap(cardImageSize, cardImageSize, Bitmap.Config.ARGB_8888);
            Layer cp = players[1].owner;
            Canvas canvas = new Canvas(players[1].bitmap);
            cp.drawIcon(canvas, new RectF(0, 0, cardImageSize, cardImageSize));
            players[2].bitmap = Bitmap.createBitmap(cardImageSize, cardImageSize, Bitmap.Config.ARGB_8888);
            cp = players[2].owner;
            canvas = new Canvas(players[2].bitmap);
            // The right-hand opponent's icon is drawn into a rectangle whose left and right edges
            // are swapped.
            cp.drawIcon(canvas, new RectF(cardImageSize, 0, 0, cardImageSize));
            players[1].avatarY = players[2].avatarY = 0;
            players[1].avatarX = 0;
            players[2].avatarX = width - cardImageSize;
            players[1].handY = players[2].handY = (layoutMode == 1) ? (cardHalfHeight + 0.9f * cardImageSize) : (cardHalfHeight * 1.1f);
            players[1].handX = (layoutMode == 1) ? (cardHalfWidth * 1.25f) : (cardHalfWidth * 1.25f + cardImageSize);
            players[2].handX = ((layoutMode == 1) ? width : players[2].avatarX) - cardHalfWidth * 1.25f;
            players[1].align = -1;
            players[2].align = 1;
            players[1].posX = 1.05f * cardImageSize;
            players[2].posX = width - players[1].posX;
            players[1].posY = players[2].posY = 0.75f * cardImageSize;
            players[1].rotation = 40;
            players[2].rotation = 140;
            players[0].handX = 0.5f * width;
            players[0].handY = height - cardHalfHeight - 0.5f * cardHalfWidth - 0.28f * cardHalfWidth;
            players[0].posX = 0.5f * width;
            players[0].posY = 0.9f * height;
            players[0].rotation = 270;
        } else if (players.length == 4) {
            players[1].bitmap = Bitmap.createBitmap(cardImageSize, cardImageSize, Bitmap.Config.ARGB_8888);
            Layer cp = players[1].owner;
            Canvas canvas = new Canvas(players[1].bitmap);
            cp.drawIcon(canvas, new RectF(0, 0, cardImageSize, cardImageSize));
            players[2].bitmap = Bitmap.createBitmap(cardImageSize, cardImageSize, Bitmap.Config.ARGB_8888);
            cp = players[2].owner;
            canvas = new Canvas(players[2].bitmap);
            cp.drawIcon(canvas, new RectF(0, 0, cardImageSize, cardImageSize));
            players[3].bitmap = Bitmap.createBitmap(cardImageSize, cardImageSize, Bitmap.Config.ARGB_8888);
            cp = players[3].owner;
            canvas = new Canvas(players[3].bitmap);
            cp.drawIcon(canvas, new RectF(cardImageSize, 0, 0, cardImageSize));
            // Portrait: seat 2 is centred at the top, and seats 1 and 3 sit at the left and right
            // edges, 0.2 of the width lower.
            if (layoutMode == 1) {
                int opHeight = Math.round(width * 0.20f);
                players[1].avatarY = players[2].avatarY = 0;
                players[3].avatarY = opHeight;
                players[1].avatarY = opHeight;
                players[1].avatarX = 0;
                players[2].avatarX = (width - cardImageSize) / 2;
                players[3].avatarX = width - cardImageSize;
                players[2].handY = cardHalfHeight + 0.9f * cardImageSize;
                players[1].handY = players[3].handY = players[2].handY + opHeight;
                players[1].handX = cardHalfWidth * 1.25f;
                players[2].handX = width * 0.5f;
                players[3].handX = width - players[1].handX;
                players[1].align = -1;
                players[2].align = 0;
                players[3].align = 1;
                players[1].posX = 1.05f * cardImageSize;
                players[2].posX = (players[1].posX + width) * 0.5f;
                players[3].posX = width - players[1].posX;
                players[2].posY = 0.75f * cardImageSize;
                players[1].posY = players[3].posY = players[2].posY + opHeight;
            } else {
                // Landscape: seats 2 and 3 sit at the top left and right, and seat 1 sits 0.45 of
                // the height lower at the left.
                int opHeight = Math.round(height * 0.45f);
                players[1].avatarY = opHeight;
                players[2].avatarY = players[3].avatarY = 0;
                players[1].avatarX = players[2].avatarX = 0;
                players[3].avatarX = width - cardImageSize;
                players[2].handY = players[3].handY = cardHalfHeight * 1.1f;
                players[1].handY = (cardHalfHeight * 1.1f) + opHeight;
                players[1].handX = cardImageSize + cardHalfWidth * 1.25f;
                players[2].handX = cardImageSize + cardHalfWidth * 1.25f;
                players[3].handX = players[3].avatarX - cardHalfWidth * 1.25f;
                players[1].align = -1;
                players[2].align = -1;
                players[3].align = 1;
                players[1].posX = 1.05f * cardImageSize;
                players[2].posX = 1.05f * cardImageSize;
                players[3].posX = width - players[1].posX;
                players[1].posY = opHeight + 0.75f * cardImageSize;
                players[2].posY = players[3].posY = 0.75f * cardImageSize;
            }
            players[1].rotation = 40;
            players[2].rotation = 40;
            players[3].rotation = 140;
            // In landscape, seat 0's hand moves to 0.61 of the width to leave room for the
            // left-hand opponents.
            players[0].handX = (layoutMode == 1) ? 0.5f * width : 0.61f * width;
            players[0].handY = height - cardHalfHeight - 0.5f * cardHalfWidth - 0.28f * cardHalfWidth;
            players[0].posX = (layoutMode == 1) ? 0.5f * width : 0.61f * width;
            players[0].posY = 0.9f * height;
            players[0].rotation = 270;
        }
        // These later assignments are the values left in effect: maximum card speed 0.45 *
        // sqrt(width * height) and damping 0.92.
        Card.maxVelocity = (int) (Math.sqrt(width * height) * 0.45f);
        Card.dampingFactor = 0.92f;
        PointerTracker.minDistance = (float) Math.sqrt(width * height) * 0.015f;
        // Pending landing sounds are dropped because card targets change with the new layout.
        cardSounds.landingCards.clear();
        stackX = width * 0.17f;
        sideX = width * 0.55f;
    }

    /**
     * Draws the end-of-round screen: a dimmed backdrop, a title naming the winning team and how it
     * won, and one row per team with its score, the gain from this round, an icon and dot leaders.
     */
    @Override
    public final void drawResults(Canvas canvas) {
        RectF screenRect = new RectF(0, 0, width, height);
        fillPaint.setColor(0xCC000000);
        canvas.drawRect(screenRect, fillPaint);
        if (menuTop <= 0) {
            // When the menu top is not yet known from layoutResults, it falls back to 0.3 of the
            // aspect ratio, at most 0.5 of the width.
            menuTop = Math.min(0.50f, tileAspect * 0.3f);
        }
        // menuTop is a fraction of the width, so the score area spans menuTop * width pixels. The
        // text size is capped by both width and that height.
        float menuHeight = menuTop * width;
        float menuTxtSize = Math.min(width * 0.05f, menuHeight * 0.1f);
        String title;
        int[] gains = {0, 0};
        // Only a finished round with winner 0 or 1 gets a winner title. Other values, including -2
        // after an unfinished end, show the app name.
        if (winPoints > 0 && (winner == 0 || winner == 1)) {
            ArrayList<Integer> winners = new ArrayList<>();
            // The two seats of the winning team are listed, and the names are joined with commas
            // and the game_and word.
            if (winner == 0) {
                winners.add(0);
                winners.add(2);
            } else {
                winners.add(1);
                winners.add(3);
            }
            String player = null;
            if (winners.size() == 1) {
                player = resources.getString(R.string.game_winner, getPlayerName(winners.get(0)));
            } else if (winners.size() > 1) {
                player = getPlayerName(winners.get(0));
                for (int i = 1; i < winners.size() - 1; ++i) {
                    player += ", " + getPlayerName(winners.get(i));
                }
                player = resources.getString(R.string.game_winners, player + " " + resources.getString(R.string.game_and) + " " + getPlayerName(winners.get(winners.size() - 1)));
            }
            String type;
            // The result code selects the wording. Codes 3, 1 and any other value show the team's
            // combined card points.
            switch (winPoints) {
            case 2:
                type = resources.getString(R.string.rist_victory_dirty);
                break;
            case 3:
                type = resources.getString(R.string.rist_victory_points, formatPoints(points[winner] + points[winner ^ 2]));
                break;
            case 4:
                type = resources.getString(R.string.rist_victory_allcards);
                break;
            case 5:
                type = resources.getString(R.string.rist_victory_onlyqueen);
                break;
            default:
                type = resources.getString(R.string.rist_victory_points, formatPoints(points[winner] + points[winner ^ 2]));
            }
            title = player + " " + type;
            // Only the winning team's row shows "(+n)". The abs keeps the value positive.
            gains[winner] = Math.abs(winPoints);
        } else {
            title = resources.getString(R.string.rist_appname);
        }
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(0.8f * menuTxtSize);
        textPaint.setColor(-1);
        textPaint.setShadowLayer(0, 0, 0, 0xAA000000);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, width * 0.5f, 1.8f * menuTxtSize, textPaint);
        // Team rows list seats 0 and 2 first, then 1 and 3, matching the team index used by
        // scores.
        int[] order = new int[]{0, 2, 1, 3};
        int menuPadding = (int) (0.1f * width);
        int footerHeight = (int) menuTxtSize * 2;
        int columnRight = (int) (width * 0.9f);
        int menuBottom = (int) menuHeight;
        int columnWidth = columnRight - menuPadding;
        int dynamicHeight = menuBottom - footerHeight;
        if (2 == scores.length) {
            // perRow is the number of seats per team row, 4 / 2 = 2 here.
            int perRow = 4 / scores.length;
            if (scores.length * perRow == 4) {
                float displayHeight = dynamicHeight * 0.9f;
                float lineCount = 4;
                // Four name lines share 90% of the space. When the row is narrower than 13:1 the
                // line height shrinks: for example, 864 px width by 100 px rows gives aspect 8.64
                // and a height of 100 * 8.64 / 13 ≈ 66.5.
                float maxHeightPerRow = displayHeight / lineCount;
                float maxWidthPerRow = columnWidth;
                float rowAspect = maxWidthPerRow / maxHeightPerRow;
                float minRowAspect = 13;
                if (rowAspect < minRowAspect) {
                    maxHeightPerRow *= rowAspect / minRowAspect;
                }
                // teams on one line each when that gives larger text
                boolean singleLine;
                if (perRow > 1) {
                    // A team on one line gets half the height, shrunk by the ratio teamAspect / 18
                    // when the row aspect is below 18. It is used only if this gives a taller line
                    // than the two-line layout.
                    float teamHeight = displayHeight / scores.length;
                    float teamAspect = maxWidthPerRow / teamHeight;
                    float minTeamAspect = 18;
                    if (rowAspect < minTeamAspect) {
                        teamHeight *= teamAspect / minTeamAspect;
                    }
                    if (!(teamHeight > maxHeightPerRow)) {
                        singleLine = false;
                    } else {
                        maxHeightPerRow = teamHeight;
                        singleLine = true;
                    }
                } else {
                    singleLine = true;
                }
                // Text fills 70% of a line. The table is centred vertically between the footer and
                // the menu bottom, with the baseline one text height below the top.
                float rowHeight = 0.7f * maxHeightPerRow;
                Paint rowTextStyle = createTextPaint(rowHeight, -1, 0, Paint.Align.LEFT);
                float tableHeight = lineCount * maxHeightPerRow;
                float rowTxtY = (footerHeight + menuBottom - (singleLine ? tableHeight / perRow : tableHeight)) * 0.5f + rowHeight;
                for (int i = 0; i < scores.length; ++i) {
                    String rowText;
                    if (perRow > 1) {
                        int first = i * perRow;
                        if (singleLine) {
                            String type = getPlayerName(order[first]);
                            for (int j = 1; j < perRow - 1; ++j) {
                                type = type + ", " + getPlayerName(order[first + j]);
                            }
                            rowText = type + " " + resources.getString(R.string.game_and) + " " + getPlayerName(order[first + perRow - 1]);
                        } else {
                            // In two-line mode the first name and "and" go on their own line, and
                            // the row text below holds the last name.
                            String line = getPlayerName(order[first]) + " " + resources.getString(R.string.game_and);
                            float lineX = menuPadding;
                            canvas.drawText(line, lineX, rowTxtY, rowTextStyle);
                            rowTxtY += maxHeightPerRow;
                            for (int j = 1; j < perRow - 1; ++j) {
                                canvas.drawText(getPlayerName(order[first + j]) + " " + resources.getString(R.string.game_and), lineX, rowTxtY, rowTextStyle);
                                rowTxtY += maxHeightPerRow;
                            }
                            rowText = getPlayerName(order[first + perRow - 1]);
                        }
                    } else {
                        rowText = getPlayerName(order[i]);
                    }
                    // The score text is right-aligned with one text height of space left for the
                    // icon.
                    String playerScoreText = Integer.toString(scores[i]);
                    if (gains[i] > 0) {
                        playerScoreText = "(+" + gains[i] + ") " + playerScoreText;
                    }
                    float playerNameWidth = rowTextStyle.measureText(rowText);
                    float scoreTextWidth = rowTextStyle.measureText(playerScoreText) + rowHeight;
                    float leftX = menuPadding;
                    canvas.drawText(rowText, leftX, rowTxtY, rowTextStyle);
                    rowTextStyle.setTextAlign(Paint.Align.RIGHT);
                    float rightX = columnRight;
                    canvas.drawText(playerScoreText, rightX - rowHeight, rowTxtY, rowTextStyle);
                    // Builds three filled path layers in a 100-unit box, centres them on the
                    // origin, scales them so 100 units span one text height and moves them into
                    // the space right of the score.
                    Path iconPath = path;
                    iconPath.reset();
                    iconPath.setFillType(Path.FillType.EVEN_ODD);
                    Matrix shrinkMatrix = matrix;
                    shrinkMatrix.setTranslate(-50.0f, -50.0f);
                    float shrinkFactor = 0.5f * rowHeight / 50.0f;
                    shrinkMatrix.postScale(shrinkFactor, shrinkFactor);
                    shrinkMatrix.postTranslate(rightX - rowHeight * 0.45f, rowTxtY - 0.25f * maxHeightPerRow);
                    iconPath.moveTo(57.1279f, 10.5391f);
                    iconPath.cubicTo(61.0317f, 11.3719f, 66.5713f, 13.0486f, 70.6875f, 15.4375f);
                    iconPath.cubicTo(80.5839f, 21.1809f, 87.1707f, 37.6462f, 85.2343f, 52.8736f);
                    iconPath.cubicTo(82.4843f, 74.4986f, 71.176f, 88.2405f, 56.4987f, 90.4509f);
                    iconPath.cubicTo(49.3003f, 91.535f, 44.5131f, 91.1027f, 41.9863f, 90.5303f);
                    iconPath.cubicTo(40.6247f, 90.4632f, 39.2622f, 90.3035f, 37.9098f, 89.9907f);
                    iconPath.cubicTo(22.9539f, 86.5312f, 13.3732f, 68.1934f, 15.0981f, 49.1419f);
                    iconPath.cubicTo(16.8312f, 30.0006f, 29.6731f, 12.141f, 45.3369f, 9.5309f);
                    iconPath.cubicTo(49.4541f, 8.84484f, 53.4437f, 9.23082f, 57.1279f, 10.5391f);
                    iconPath.close();
                    // Each layer is transformed after being built, because the path is reset and
                    // refilled for the next colour.
                    iconPath.transform(shrinkMatrix);

                    fillPaint.setColor(0xFF3E3E3E);
                    canvas.drawPath(iconPath, fillPaint);
                    iconPath.reset();
                    iconPath.moveTo(76.2499f, 50.9941f);
                    iconPath.cubicTo(73.7946f, 76.0469f, 55.4832f, 92.5412f, 38.2711f, 88.6398f);
                    iconPath.cubicTo(23.6221f, 85.3194f, 14.6224f, 67.8939f, 16.3144f, 49.2193f);
                    iconPath.cubicTo(18.0142f, 30.4584f, 30.2298f, 13.4286f, 45.5563f, 10.9422f);
                    iconPath.cubicTo(63.5925f, 8.01617f, 78.7205f, 25.7858f, 76.2499f, 50.9941f);
                    iconPath.close();
                    iconPath.moveTo(35.3399f, 52.3283f);
                    iconPath.lineTo(44.9689f, 57.7907f);
                    iconPath.lineTo(37.1825f, 78.2456f);
                    iconPath.cubicTo(35.489f, 77.7212f, 33.8356f, 76.9706f, 32.2755f, 75.8712f);
                    iconPath.cubicTo(30.7415f, 74.7901f, 29.4029f, 73.4451f, 28.2097f, 71.973f);
                    iconPath.cubicTo(28.2097f, 71.973f, 35.3399f, 52.3283f, 35.3399f, 52.3283f);
                    iconPath.close();
                    iconPath.moveTo(63.063f, 32.0835f);
                    iconPath.cubicTo(67.2824f, 40.2487f, 67.9024f, 51.3939f, 63.6799f, 61.6527f);
                    iconPath.cubicTo(59.5862f, 71.5986f, 52.2171f, 77.551f, 44.736f, 78.736f);
                    iconPath.cubicTo(44.736f, 78.736f, 63.063f, 32.0835f, 63.063f, 32.0835f);
                    iconPath.close();
                    iconPath.moveTo(39.1868f, 22.5366f);
                    iconPath.lineTo(24.2358f, 64.9062f);
                    iconPath.cubicTo(21.5251f, 57.7833f, 21.2567f, 48.8523f, 24.1139f, 40.4457f);
                    iconPath.cubicTo(27.0442f, 31.8238f, 32.6957f, 25.396f, 39.1868f, 22.5366f);
                    iconPath.close();
                    iconPath.moveTo(46.7435f, 20.9083f);
                    iconPath.cubicTo(48.6037f, 20.9329f, 50.4874f, 21.2071f, 52.3313f, 21.8911f);
                    iconPath.cubicTo(54.2092f, 22.5877f, 55.9073f, 23.6581f, 57.4707f, 24.9469f);
                    iconPath.lineTo(48.8987f, 47.4654f);
                    iconPath.lineTo(38.9304f, 42.4343f);
                    iconPath.cubicTo(38.9304f, 42.4343f, 46.7435f, 20.9083f, 46.7435f, 20.9083f);
                    iconPath.close();
                    iconPath.transform(shrinkMatrix);

                    fillPaint.setColor(0xFFF3EB4A);
                    canvas.drawPath(iconPath, fillPaint);
                    iconPath.reset();
                    iconPath.moveTo(73.4536f, 19.3453f);
                    iconPath.cubicTo(82.2069f, 26.5071f, 85.4689f, 42.4172f, 83.2679f, 55.4195f);
                    iconPath.cubicTo(79.868f, 75.5043f, 71.9929f, 83.042f, 61.8921f, 87.71f);
                    iconPath.cubicTo(58.0142f, 89.5022f, 47.5f, 90.125f, 47.5f, 90.125f);
                    iconPath.cubicTo(64.9046f, 87.9629f, 76.5482f, 67.7096f, 78.1397f, 52.5902f);
                    iconPath.cubicTo(79.6938f, 37.8263f, 75.0451f, 20.3179f, 62.4014f, 13.1561f);
                    iconPath.cubicTo(62.4014f, 13.1561f, 68.3453f, 15.1658f, 73.4536f, 19.3453f);
                    iconPath.close();
                    iconPath.moveTo(42.5f, 58.5f);
                    iconPath.lineTo(36.1415f, 75.1366f);
                    iconPath.cubicTo(36.1415f, 75.1366f, 32.6929f, 73.4571f, 31.4551f, 71.1582f);
                    iconPath.lineTo(37.25f, 55.625f);
                    iconPath.cubicTo(37.25f, 55.625f, 42.5f, 58.5f, 42.5f, 58.5f);
                    iconPath.close();
                    iconPath.moveTo(49.1387f, 74.96f);
                    iconPath.lineTo(63.6678f, 38.3163f);
                    iconPath.cubicTo(67.3781f, 53.864f, 60.9866f, 70.2739f, 49.1387f, 74.96f);
                    iconPath.close();
                    iconPath.moveTo(25.0f, 56.875f);
                    iconPath.cubicTo(24.6875f, 47.6875f, 27.0f, 34.1873f, 35.6377f, 27.8184f);
                    iconPath.cubicTo(35.6377f, 27.8184f, 25.0f, 56.875f, 25.0f, 56.875f);
                    iconPath.close();
                    iconPath.moveTo(55.416f, 25.8887f);
                    iconPath.lineTo(47.9893f, 44.2793f);
                    iconPath.lineTo(42.2422f, 41.0957f);
                    iconPath.lineTo(49.0711f, 23.8416f);
                    iconPath.cubicTo(52.1201f, 23.8858f, 55.416f, 25.8887f, 55.416f, 25.8887f);
                    iconPath.close();
                    iconPath.transform(shrinkMatrix);

                    fillPaint.setColor(0xFFC9C249);
                    canvas.drawPath(iconPath, fillPaint);
                    iconPath.reset();
                    rowTextStyle.setTextAlign(Paint.Align.CENTER);
                    // Dot leaders are drawn only when the gap between name and score is wider than
                    // one line height. Dots are added while they fit, then removed from the front
                    // until the run is no wider than the gap minus one line height.
                    float firstWidth = maxWidthPerRow - playerNameWidth - scoreTextWidth;
                    if (firstWidth > maxHeightPerRow) {
                        String dots = "..........";
                        float dotsWidth;
                        float maxLength;
                        while (true) {
                            dotsWidth = rowTextStyle.measureText(dots);
                            maxLength = firstWidth - maxHeightPerRow;
                            if (!(dotsWidth < maxLength)) {
                                break;
                            }
                            dots = dots + ".";
                        }
                        for (; dotsWidth > maxLength; dotsWidth = rowTextStyle.measureText(dots)) {
                            dots = dots.substring(1);
                        }
                        // The dots are centred in the gap between the end of the name and the
                        // start of the score.
                        canvas.drawText(dots, (rightX - scoreTextWidth + leftX + playerNameWidth) * 0.5f, rowTxtY, rowTextStyle);
                    }
                    // The alignment is reset because the paint is shared with the next row's name
                    // text.
                    rowTextStyle.setTextAlign(Paint.Align.LEFT);
                    rowTxtY += maxHeightPerRow;
                }
            }
        }
    }

    /**
     * Draws one frame: status line, opponent boxes, stock, trick piles, hands and the current
     * trick. It plays landing sounds and, once animations allow, advances the game and schedules
     * hints. It returns the wait before the next frame, capped at 1000.
     */
    @Override
    public final float drawBoard(Canvas canvas, float deltaSeconds) {
        // Animation speed is scaled by 1.5 for every card update in this frame.
        Card.timeScale = animationSpeed * 1.5f;
        pileY = (getPlayer(0).handY + getPlayer(1).handY) * 0.5f;
        // (playerCount + 1) >> 1 is seat 2 with four seats, so the trick sits between seat 0 and
        // the seat opposite.
        sideY = (getPlayer(0).handY + getPlayer(playerCount + 1 >> 1).handY) * 0.5f;
        if (needsLayout) {
            for (Card crd : stock) {
                Vector2 vlc = crd.position;
                // After a deal or restore, every card starts from the stock position and then
                // animates to its target.
                vlc.x = stackX;
                vlc.y = pileY;
            }
            for (Card crd : pile) {
                Vector2 vlc = crd.position;
                vlc.x = stackX;
                vlc.y = pileY;
            }
            for (List<Card> playrCrds : hands) {
                for (Card crd : playrCrds) {
                    Vector2 vlc = crd.position;
                    vlc.x = stackX;
                    vlc.y = pileY;
                }
            }
            cardSounds.landingCards.clear();
            for (int ip = 0; ip < playerCount; ++ip) {
                if (tricks.get(ip) != null && !tricks.get(ip).isEmpty()) {
                    // Trick piles go off screen toward their owner: seat 1 to the left, seat 3 to
                    // the right, and the others vertically via trickPileY.
                    final float trickX = (ip != 1) ? 0.5f * width : -cardHalfWidth;
                    final float offsetX = (ip == 3) ? (width + cardHalfWidth) : trickX;
                    final float offsetY = trickPileY(ip);
                    for (Card card : tricks.get(ip)) {
                        card.position.x = offsetX;
                        card.position.y = offsetY;
                    }
                }
            }
            needsLayout = false;
        }
        Bitmap backImage = CardImageLoader.instance.getBitmap(cardBack.iconRes);
        RectF messageBox = new RectF(0, height - cardHalfWidth * 0.5f, width, height);
        fillPaint.setColor(0xAAFFFFFF);
        canvas.drawRect(messageBox, fillPaint);
        // The status line shows seat 0's name and points. The long-term score and rank are added
        // only when the rank is between 1 and 100.
        String txt = getPlayerName(0) + ": " + scoreText(0);
        if (scores[0] > 0 && rank > 0 && rank <= 100) {
            txt += " (" + scores[0] + " #" + rank + ")";
        }
        canvas.drawText(txt, width * 0.5f, height - cardHalfWidth * 0.15f, createTextPaint(cardHalfWidth * 0.3f, 0xFF000000, 0, Paint.Align.CENTER));
        int backColor = 0xFF000000;
        int turnNow = turn;
        // Draws a name box for each opponent. Its side depends on align (left for 0 or less, right
        // for 1), and the seat to move gets its playerColors entry and a thicker stroke.
        for (int i = 1; i < playerCount; ++i) {
            IconState ps = getPlayer(i);
            RectF rect = new RectF();
            if (layoutMode == 1) {
                float top = ps.avatarY;
                rect.top = cardHalfWidth * 0.25f + top;
                rect.bottom = cardHalfWidth * 1.25f + top;
                rect.left = (ps.align <= 0) ? cardImageSize + ps.avatarX : ps.avatarX - width * 0.25f;
                rect.right = (ps.align <= 0) ? width * 0.25f + (ps.avatarX + cardImageSize) : ps.avatarX;
            } else {
                float top = ps.avatarY + cardImageSize;
                float pad = 0.25f * cardHalfWidth;
                rect.top = pad + top;
                rect.bottom = cardHalfWidth * 1.25f + top;
                rect.left = (ps.align <= 0) ? pad + ps.avatarX : ps.avatarX + cardImageSize - pad - cardImageSize * 1.5f;
                rect.right = (ps.align <= 0) ? cardImageSize * 1.5f + (pad + ps.avatarX) : ps.avatarX + cardImageSize - pad;
            }
            fillPaint.setColor(0x88FFFFFF);
            canvas.drawRect(rect, fillPaint);
            canvas.drawBitmap(ps.bitmap, ps.avatarX, ps.avatarY, null);
            Paint namePaint = createTextPaint(cardHalfWidth * 0.3f, (turnNow == i) ? playerColors[i] : backColor, (turnNow == i) ? 1.5f : 0, (ps.align <= 0) ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float textX = (ps.align <= 0) ? cardHalfWidth * 0.1f + rect.left : rect.right - cardHalfWidth * 0.1f;
            canvas.drawText(getPlayerName(i), textX, cardHalfWidth * 0.35f + rect.top, namePaint);
            canvas.drawText(scoreText(i), textX, cardHalfWidth * 0.85f + rect.top, namePaint);
        }
        textPaint.setColor(0xFF000000);
        ArrayList<Card> backQueue = new ArrayList<>();
        ArrayList<Card> elapsedAnim = new ArrayList<>();
        // Only the top seven stock cards are drawn, fanned from the stock position using the back
        // image.
        drawCards(canvas, stock.size() > 7 ? stock.subList(stock.size() - 7, stock.size()) : stock, selectedCard, stackX, pileY, width * 0.20f, 0.3f, backImage, false, backQueue, elapsedAnim, deltaSeconds);
        for (int i = 0; i < playerCount; ++i) {
            float x2 = (width * 0.5f);
            if (i == 1) {
                x2 = -cardHalfWidth;
            }
            if (i == 3) {
                x2 = (cardHalfWidth + width);
            }
            final float yy2 = trickPileY(i);
            // Trick cards target their seat's off-screen pile. Cards whose update returns true are
            // collected and drawn later by drawStack.
            for (Card card : tricks.get(i)) {
                Vector2 tp = card.targetPosition;
                tp.x = x2;
                tp.y = yy2;
                card.targetAngle = card.phase;
                if (card.update(deltaSeconds)) {
                    elapsedAnim.add(card);
                }
            }
        }
        // Opponent hands are drawn in the order 2, 3, 1.
        int[] playerOrder = new int[]{2, 3, 1};
        for (int j = 0; j < 3; ++j) {
            int plyr = playerOrder[j];
            final List<Card> hand = hands.get(plyr);
            final IconState player = getPlayer(plyr);
            // The spacing is at most a quarter of a card half-width and shrinks as the hand grows.
            // A centred hand (align 0) shifts left by half the spread, and a right-aligned one
            // (align 1) by all of it.
            float cardMargin = Math.min((width - cardHalfWidth * 2) * 0.25f / (hand.size() + 1), cardHalfWidth * 0.25f);
            float xx = player.handX;
            float yy = player.handY;
            final List<Card> opCards = (backImage != null) ? backQueue : elapsedAnim;
            if (player.align == 0) {
                xx -= cardMargin * 0.5f * (hand.size() - 1);
            } else if (player.align == 1) {
                xx -= (hand.size() - 1) * cardMargin;
            }
            // The fan angle per card is fixed for 2 to 5 cards, otherwise 10 / n^0.8. For example,
            // 8 cards give 10 / 5.28 ≈ 1.9 degrees, and the fan is centred on the middle card.
            float rotationStep = 4;
            if (hand.size() == 2) {
                rotationStep = 8;
            } else if (hand.size() == 3) {
                rotationStep = 6;
            } else if (hand.size() != 4) {
                if (hand.size() == 5) {
                    rotationStep = 3;
                } else {
                    rotationStep = 10f / (float) Math.pow(hand.size(), 0.8f);
                }
            }
            for (int i = 0; i < hand.size(); ++i) {
                Card card = hand.get(i);
                Vector2 target = card.targetPosition;
                target.x = i * cardMargin + xx;
                target.y = yy;
                card.targetAngle = i * rotationStep + hand.size() * -0.5f * rotationStep;
                if (card.update(deltaSeconds)) {
                    // Deferred cards go to backQueue when a back image exists so they are drawn
                    // face down, and to elapsedAnim otherwise.
                    opCards.add(card);
                } else {
                    drawCard(canvas, card, backImage, bitmapPaint);
                }
            }
        }
        drawCards(canvas, pile, null, sideX, sideY, width, 1, null, true, backQueue, elapsedAnim, deltaSeconds);
        IconState deckBot = getPlayer(0);
        final List<Card> deckBotCards = hands.get(0);
        Card card = selectedCard;
        int playerCardCount = deckBotCards.size();
        if (playerCardCount > 0) {
            // In landscape the usable width for seat 0's hand shrinks by 1.5 times its offset from
            // the centre and 0.3 of the height.
            float handWidth = layoutMode == 1 ? width : width - Math.abs(width * 0.50f - deckBot.handX) * 1.5f - height * 0.30f;
            float maxCardMar = handWidth - cardHalfWidth * 2.5f;
            if (playerCardCount > 1) {
                maxCardMar /= (float) (playerCardCount - 1);
            }
            float lastIndex = playerCardCount - 1;
            float startX = deckBot.handX - maxCardMar * 0.5f * lastIndex;
            float maxCardWid = cardHalfWidth * 1.5f;
            // Spacing is capped at 1.5 card half-widths, and the fan stays centred on handX when
            // the cap applies.
            if (maxCardMar >= maxCardWid) {
                startX = deckBot.handX - maxCardWid * 0.5f * lastIndex;
                maxCardMar = maxCardWid;
            }
            // cards alternate up and down when they overlap a lot
            boolean tightHand = maxCardMar < cardHalfWidth * 0.8f;
            float rotateFx = deckBot.handY;
            float rotateMargin = 0;
            if (playerCardCount == 2) {
                rotateMargin = 8;
            } else if (playerCardCount == 3) {
                rotateMargin = 6;
            } else if (playerCardCount == 4) {
                rotateMargin = 4;
            }
            if (playerCardCount > 4) {
                rotateMargin = Math.min(3, 30f / playerCardCount);
            }
            for (int i = 0; i < playerCardCount; ++i) {
                Card crd = deckBotCards.get(i);
                if (crd != card) {
                    Vector2 tp = crd.targetPosition;
                    if (tightHand) {
                        final float minix = maxCardMar * 0.15f;
                        tp.x = (i & 1) == 0 ? minix + startX : startX - minix;
                        tp.y = (i & 1) == 0 ? rotateFx - cardHalfHeight * 0.35f : cardHalfHeight * 0.1f + rotateFx;
                    } else {
                        tp.x = startX;
                        tp.y = rotateFx;
                    }
                    Vector2 wobble = crd.wobble;
                    tp.x = wobble.x * 0.5f + tp.x;
                    float wobbleY = wobble.y * 0.5f;
                    float xf2 = i + 0.5f - playerCardCount * 0.5f;
                    // The hand follows a shallow arc that is lower at the ends. With 6 cards the
                    // first card has xf2 = -2.5 and drops 1080 * 6.25 / 6 * 0.01 ≈ 11 px on a 1080
                    // px width.
                    tp.y = width * xf2 * xf2 / playerCardCount * 0.01f + wobbleY + tp.y;
                    crd.targetAngle = crd.phase * 0.5f + (i - lastIndex * 0.5f) * rotateMargin;
                    if (crd.update(deltaSeconds)) {
                        elapsedAnim.add(crd);
                    } else {
                        drawCard(canvas, crd, null, bitmapPaint);
                    }
                }
                // startX advances even for the held card, so its slot stays open while it is
                // dragged.
                startX += maxCardMar;
            }
        }
        // Face-down deferred cards are drawn first, starting from a wait of 1000. The returned
        // wait is passed into the pass for the other deferred cards, and the combined result
        // becomes frameWait.
        float frameWait = drawStack(canvas, elapsedAnim, drawStack(canvas, backQueue, 1000, backImage), null);
        if (selectedCard != null) {
            // Drawn last so it is on top of everything. A card taken from the stock keeps its back
            // image.
            final Bitmap bk = selectedSource != 3 ? null : backImage;
            drawCard(canvas, selectedCard, bk, bitmapPaint);
        }
        if (soundEnabled) {
            // a card that reaches its place within ten frames plays a landing sound
            final float secDelta = Card.timeScale / 60f;
            int i = 0;
            while (true) {
                // Checks each card that has no remaining delay with a simulation of up to ten
                // frames of its motion towards the target. A card that would arrive is removed
                // from the list and plays one of five sounds at volume 0.6.
                final List<Card> anis = cardSounds.landingCards;
                if (i >= anis.size()) {
                    break;
                }
                Card c = anis.get(i);
                boolean restOnPlace = false;
                if (anis.contains(c) && !(c.remainingTime > 0)) {
                    final Vector2 p = c.position;
                    final Vector2 v = c.targetPosition;
                    if (p.sameAs(v)) {
                        restOnPlace = true;
                    } else {
                        float ax = p.x;
                        float ay = p.y;
                        final Vector2 iner = new Vector2(c.velocity);
                        for (int it = 0; it < 10; ++it) {
                            Vector2 vec = new Vector2(v);
                            vec.x -= ax;
                            vec.y -= ay;
                            final Vector2 aera = new Vector2(vec);
                            float reach = Card.maxVelocity;
                            // The card counts as arrived once the remaining distance is within one
                            // frame at maximum speed.
                            if (!(aera.length() > reach * secDelta)) {
                                restOnPlace = true;
                                break;
                            }
                            aera.setLength(reach);
                            if (iner.length() > 5) {
                                // Thrown inertia decays by dampingFactor per 1/60 s of scaled
                                // time. The pull towards the target is weakened by the share of
                                // maximum speed that the inertia already uses.
                                iner.scale((float) Math.pow(Card.dampingFactor, secDelta * 60));
                                vec = iner.scaled(secDelta);
                                ax += vec.x;
                                ay += vec.y;
                                if (Card.maxVelocity > iner.length()) {
                                    vec = aera.scaled((Card.maxVelocity - iner.length()) * secDelta / Card.maxVelocity);
                                    ax += vec.x;
                                    ay += vec.y;
                                }
                                if (iner.length() < 5) {
                                    iner.x = 0;
                                    iner.y = 0;
                                }
                            } else {
                                final Vector2 delta = aera.scaled(secDelta);
                                ax += delta.x;
                                ay += delta.y;
                            }
                        }
                    }
                    if (restOnPlace) {
                        anis.remove(c);
                    }
                }
                if (restOnPlace) {
                    CardImageLoader ldr = CardImageLoader.instance;
                    final int res;
                    switch ((int) (Math.random() * 5)) {
                    case 0: {
                        res = R.raw.play1;
                        break;
                    }
                    case 1: {
                        res = R.raw.play2;
                        break;
                    }
                    case 2: {
                        res = R.raw.play3;
                        break;
                    }
                    case 3: {
                        res = R.raw.play4;
                        break;
                    }
                    default: {
                        res = R.raw.play5;
                        break;
                    }
                    }
                    float vol = 0.6f;
                    CardImageLoader.soundPool.play(ldr.slots.get(res).loadId, vol, vol, 1, 0, 1);
                } else {
                    // i advances only when the card stays in the list, because removal moves the
                    // next card into the same index.
                    ++i;
                }
            }
        }
        // The game advances only when the frame wait is at least 500 and no bubble is showing.
        // With every pile empty the round ends; otherwise the computer acts or a completed trick
        // is taken.
        if (frameWait >= 500 && floatingTexts.isEmpty()) {
            boolean nothingLeft = stock.size() == 0 && pile.size() == 0;
            for (int ip = 0; nothingLeft && ip < playerCount; ip++) {
                nothingLeft = hands.get(ip).size() == 0;
            }
            if (nothingLeft) {
                endRound();
                frameWait = 0;
            } else {
                if (computerTurn()) {
                    frameWait = 0;
                }
                if (selectedCard == null && enabled && turn == 0) {
                    final List<Card> myhand = hands.get(0);
                    float hintWait = -1;
                    if (!myhand.isEmpty()) {
                        hintTimer += deltaSeconds;
                        if (floatingTexts.isEmpty()) {
                            // Once seat 0's team has more than 8 points, hints come less often and
                            // stop after seven.
                            final boolean lazyPlayer = scores[0] > 8;
                            // The key is the number of cards in trick piles. Before the first
                            // trick it is the negated sum of team scores, so each new round still
                            // gets a new key.
                            int tcnt = tricks.get(0).size() + tricks.get(1).size() + tricks.get(2).size() + tricks.get(3).size();
                            if (tcnt == 0) {
                                tcnt = -(scores[0] + scores[1]);
                            }
                            if (tcnt != lastHintKey) {
                                lastHintKey = tcnt;
                                currentHint = HintType.nothing;
                                hintTimer = 0;
                                hintCount = 0;
                                hintQueue.clear();
                                // The partner hint is offered only while the stock still holds at
                                // least 52 - 24 = 28 cards, that is, before any refill.
                                if (!lazyPlayer && stock.size() >= 52 - playerCount * 6) {
                                    hintQueue.add(HintType.coplayer);
                                }
                                if (pile.size() == 0) {
                                    hintQueue.add(HintType.startRound);
                                    hintQueue.add(HintType.cardValue);
                                    if (dirtyEnabled && findCardOfRank(12, myhand) != null && !stock.isEmpty()) {
                                        hintQueue.add(HintType.queen);
                                    }
                                    if (dirtyEnabled && stock.isEmpty()) {
                                        hintQueue.add(HintType.king);
                                    }
                                } else {
                                    hintQueue.add(HintType.pileValue);
                                    hintQueue.add(HintType.cardValue);
                                    if (dirtyEnabled && findCardOfRank(12, myhand) != null && !stock.isEmpty()) {
                                        hintQueue.add(HintType.queen);
                                    }
                                    if (dirtyEnabled && stock.isEmpty()) {
                                        hintQueue.add(HintType.king);
                                    }
                                    // The card-takes hint is added when seat 0 holds a card of the
                                    // lead's value.
                                    if (findCardOfRank(pile.get(0).value, myhand) != null) {
                                        hintQueue.add(HintType.cardTakes);
                                    }
                                    if (darkEnabled && !stock.isEmpty()) {
                                        hintQueue.add(HintType.darkPlay);
                                    }
                                    if (dirtyEnabled && stock.isEmpty() && findCardOfRank(13, pile) != null && pile.get(0).value != 12) {
                                        hintQueue.add(HintType.pileCleans);
                                    }
                                    if (dirtyEnabled && findCardOfRank(12, pile) != null && !stock.isEmpty()) {
                                        hintQueue.add(HintType.pileDirty);
                                    }
                                }
                            }
                            // The hint number n is shown after 6n + 1 seconds, or after 10n + 2.5
                            // seconds for a higher-scoring player. For example, the third hint (n
                            // = 2) waits until 13 s.
                            if (!hintQueue.isEmpty() && (!lazyPlayer || hintCount < 7)) {
                                float delay = lazyPlayer ? hintCount * 10f + 2.5f : hintCount * 6f + 1f;
                                if (hintTimer < delay) {
                                    hintWait = delay - hintTimer;
                                } else {
                                    HintType nextHint = currentHint;
                                    // Up to five random draws try to avoid repeating the current
                                    // hint. A queue with one entry simply repeats it.
                                    for (int tries = 0; tries < 5 && nextHint == currentHint; ++tries) {
                                        nextHint = hintQueue.get((int) (Math.random() * hintQueue.size()));
                                    }
                                    currentHint = nextHint;
                                    ++hintCount;
                                    final Resources res = resources;
                                    Card hintCard;
                                    String msg;
                                    IconState iconState;
                                    hintWait = 0;
                                    switch (nextHint) {
                                    case coplayer: {
                                        msg = res.getString(R.string.rist_hint_coplayer);
                                        iconState = getPlayer(2);
                                        floatingTexts.add(new SpeechBubble(msg, iconState.posX, iconState.posY, iconState.rotation));
                                        break;
                                    }
                                    case startRound: {
                                        msg = res.getString(R.string.rist_hint_startround);
                                        // The round-start bubble comes from a random opponent seat
                                        // 1 to 3 when there are more than two seats.
                                        final int partnerPos = (playerCount == 2) ? 1 : ((int) Math.floor(Math.random() * (playerCount - 1)) + 1);
                                        iconState = getPlayer(partnerPos);
                                        floatingTexts.add(new SpeechBubble(msg, iconState.posX, iconState.posY, iconState.rotation));
                                        break;
                                    }
                                    case cardValue: {
                                        hintCard = myhand.get((int) (Math.random() * myhand.size()));
                                        msg = res.getString(R.string.rist_hint_cardvalue, formatPoints(cardPoints(hintCard.value)));
                                        addFloatingText(msg, hintCard);
                                        break;
                                    }
                                    case pileValue: {
                                        int cardPoints2 = 0;
                                        for (Card xc : pile) {
                                            cardPoints2 += cardPoints(xc.value);
                                        }
                                        if (cardPoints2 == 0) {
                                            msg = res.getString(R.string.rist_hint_nopoints);
                                        } else {
                                            msg = res.getString(R.string.rist_hint_xpoints, formatPoints(cardPoints2));
                                        }
                                        hintCard = pile.get(pile.size() - 1);
                                        addFloatingText(msg, hintCard);
                                        break;
                                    }
                                    case cardTakes: {
                                        msg = res.getString(R.string.rist_hint_cardtakes);
                                        hintCard = findCardOfRank(pile.get(0).value, myhand);
                                        addFloatingText(msg, hintCard);
                                        break;
                                    }
                                    case pileDirty: {
                                        msg = res.getString(R.string.rist_hint_piledirty);
                                        hintCard = pile.get(pile.size() - 1);
                                        addFloatingText(msg, hintCard);
                                        break;
                                    }
                                    case queen: {
                                        msg = res.getString(R.string.rist_hint_cardqueen);
                                        hintCard = findCardOfRank(12, myhand);
                                        addFloatingText(msg, hintCard);
                                        break;
                                    }
                                    case pileCleans: {
                                        msg = res.getString(R.string.rist_hint_pilecleans);
                                        hintCard = pile.get(pile.size() - 1);
                                        addFloatingText(msg, hintCard);
                                        break;
                                    }
                                    case king: {
                                        msg = res.getString(R.string.rist_hint_cardking);
                                        hintCard = findCardOfRank(13, myhand);
                                        addFloatingText(msg, hintCard);
                                        break;
                                    }
                                    case darkPlay: {
                                        msg = res.getString(R.string.rist_hint_inthedark);
                                        hintCard = stock.get(stock.size() - 1);
                                        addFloatingText(msg, hintCard);
                                        break;
                                    }
                                    default: {
                                        hintWait = -1;
                                    }
                                    }
                                }
                            }
                        }
                    }
                    // A pending hint shortens the frame wait so the next frame arrives in time to
                    // show it.
                    if (hintWait >= 0 && hintWait < frameWait) {
                        frameWait = hintWait;
                    }
                }
            }
        }
        return frameWait <= 1000 ? frameWait : 1000;
    }

    /**
     * Scores a round. With every hand empty it decides the winning team and the result code, adds
     * to the team score, saves it, reports to the leaderboard and may show an ad. Otherwise it
     * marks the round as unfinished. Either way it saves and shows results.
     */
    @Override
    public final void endRound() {
        int cardsLeft = 0;
        for (List<Card> p : hands) {
            cardsLeft += p.size();
        }
        if (cardsLeft == 0) {
            // Team 0 wins ties.
            winner = (points[1] + points[3] <= points[0] + points[2]) ? 0 : 1;
            // For winner 0 the losing team is seats 1 and 3, and winner ^ 3 is 3. For winner 1 it
            // is seats 0 and 2, and winner ^ 3 is 2.
            int loser = winner ^ 1;
            int loserPoints = points[loser] + points[winner ^ 3];
            // If the losing team took any trick, the code is 3 when it scored under 4 points and 1
            // otherwise. If it took none, the code is 4.
            if (tricks.get(loser).size() + tricks.get(winner ^ 3).size() != 0) {
                winPoints = (loserPoints < 4) ? 3 : 1;
            } else {
                winPoints = 4;
            }
            if (dirtyEnabled) {
                // the dirty team loses the round
                boolean team0Dirty = dirtyFlags[0];
                // When team 0 is dirty, team 1 wins, even when both teams are dirty. The code is 5
                // when the losing team holds exactly 3 points, otherwise 2.
                if (team0Dirty || dirtyFlags[1]) {
                    winner = team0Dirty ? 1 : 0;
                    winPoints = (points[winner ^ 1] + points[winner ^ 3] == 3) ? 5 : 2;
                }
            }
            if (soundEnabled) {
                CardImageLoader ldr = CardImageLoader.instance;
                int snd = winner == 0 ? R.raw.win0 : winner == 1 ? R.raw.win1 : R.raw.win2;
                CardImageLoader.soundPool.play(ldr.slots.get(snd).loadId, 1, 1, 1, 0, 1);
            }
            // The gain is abs(winPoints), so the team score grows by the code itself, from 1 to 5.
            scores[winner] = Math.abs(winPoints) + scores[winner];
            prefs.edit().putInt("score0", scores[0]).putInt("score1", scores[1]).apply();
            // Only a win by seat 0's team submits a score. Team 0's total is sent as the score and
            // the other team totals as the detail, joined with "x".
            if (winner == 0) {
                if (scores.length != 0) {
                    SignInFragment activity = (SignInFragment) session.board;
                    String boardId = (String) session.source;
                    if (scores.length == 1) {
                        activity.submitScore(scores[0], boardId, null);
                    }
                    String details = Integer.toString(scores[1]);
                    for (int i = 2; i < scores.length; ++i) {
                        details = details + "x" + scores[i];
                    }
                    activity.submitScore(scores[0], boardId, details);
                }
            }
            // When seat 0's team wins and the player is signed in, pending scores are sent if both
            // clients exist. Otherwise sign-in starts with request code 9001 when the players
            // client is missing.
            if (winner == 0 && ((SignInFragment) session.board).isSignedIn()) {
                SignInFragment activity = (SignInFragment) session.board;
                if (activity.playersClient != null && activity.scoresClient != null) {
                    activity.submitPendingScores();
                } else if (activity.isSignedIn()) {
                    try {
                        if (activity.playersClient == null) {
                            activity.startActivityForResult(activity.signInClient.e(), 9001);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // The ad chance is 0.44 after a win and 0.22 after a loss, divided by adCount^0.7. For
            // example, adCount 4 gives 0.44 / 2.64 ≈ 0.17, and adCount 0 makes the divisor 0, so
            // the test always passes.
            double chance = winner == 0 ? 0.44 : 0.22;
            AppContext app = appContext;
            if (Math.random() < chance / Math.pow(app.adCount, 0.7)) {
                if (app.interstitial != null) {
                    app.interstitial.show(app.activity);
                    app.adCount++;
                }
                // prepareAd runs whenever the chance test passes, even when no interstitial was
                // ready to show.
                app.prepareAd();
            }
        } else {
            // Cards still in hand mean the round was cut short. The -2 winner and -1 code keep
            // drawResults from naming a winner.
            winner = -2;
            winPoints = -1;
        }
        saveState();
        showResults();
    }

    /**
     * Browse playing deck and finds specific card by rank value
     */
    public static Card findCardOfRank(int x, List<Card> cards) {
        // Returns the first card in list order with the given value, or null when none matches.
        for (Card c : cards) {
            if (c.value == x) {
                return c;
            }
        }
        return null;
    }

    /**
     * Takes all cards from playing pile and moves it into lifting player tricks pile
     */
    public final void collectTrick() {
        // Resolves the current trick. The taker is the last seat in play order, counted from
        // leader, whose card has the lead's value, or the leader when nobody matched. The taker
        // gets the points and dirty flags are updated before hands are refilled.
        if (pile.size() == 0) {
            return;
        }
        int win;
        if (pile.size() == 0) {
            win = leader;
        } else {
            win = leader;
            int bestVal = pile.get(0).value;
            for (int i = 1; i < pile.size(); ++i) {
                // For example, with leader 1 and values 7, 3, 7, 7 the matches at positions 2 and
                // 3 give seat 3 and then seat 0, so seat 0 takes the trick.
                if (pile.get(i).value == bestVal) {
                    win = (leader + i) % playerCount;
                }
            }
        }
        // The taker leads the next trick.
        turn = win;
        leader = win;
        int sum = 0;
        for (Card a : pile) {
            sum += cardPoints(a.value);
        }
        points[win] += sum;
        boolean deckInField = !stock.isEmpty();
        // taking a queen while the stock lasts makes the team dirty
        if (deckInField && !dirtyFlags[win & 1]) {
            for (Card card : pile) {
                if (card.value == 12) {
                    dirtyFlags[win & 1] = true;
                    break;
                }
            }
        }
        // a king taken after the stock is gone cleans the team, unless a queen led
        if (stock.isEmpty() && dirtyFlags[win & 1] && pile.get(0).value != 12) {
            for (Card card : pile) {
                if (card.value == 13) {
                    dirtyFlags[win & 1] = false;
                    break;
                }
            }
        }
        // Cards are appended to the taker's pile before the pile is cleared.
        tricks.get(win).addAll(pile);
        pile.clear();
        // replenish players hand at the end of turn
        if (stock.size() > 0) {
            // Refills run from seat 0 upward, at most one card per seat per trick, only for hands
            // under six cards and only while the stock lasts.
            for (int i = 0; i < playerCount; ++i) {
                List<Card> hand = hands.get(i);
                if (hand.size() < 6 && stock.size() > 0) {
                    hand.add(stock.get(stock.size() - 1));
                    stock.remove(stock.size() - 1);
                }
            }
        }
        if (turn == 0) {
            // persist the state whenever the human player is to move
            saveState();
        }
    }

    /**
     * Returns the y of a seat's off-screen trick pile: below the screen for seat 0, and for the
     * others cardHalfHeight above the top plus twice the seat's hand row offset from seat 2.
     */
    public final float trickPileY(int ip) {
        float targetY;
        if (ip > 0) {
            targetY = -cardHalfHeight + (getPlayer(ip).handY - getPlayer(2).handY) * 2;
        } else {
            targetY = height + cardHalfHeight;
        }
        return targetY;
    }

    /**
     * Starts a fresh round: clears round state, picks a random leader, builds and shuffles the 52
     * cards (suits 0-3, values 1-13) and deals six cards to each seat from the end of the stock.
     */
    public final void newDeal() {
        cancelPending();
        try {
            Arrays.fill(points, 0);
            dirtyFlags[1] = false;
            dirtyFlags[0] = false;
            // The leader is random and also moves first, so the state is saved here only when seat
            // 0 starts.
            leader = (int) (Math.random() * playerCount) % playerCount;
            turn = leader;
            repeatPlayer = -1;
            repeatCount = -1;
            repeatValue = -1;
            winner = -1;
            winPoints = 0;
            pile.clear();
            stock.clear();
            for (int c = 0; c < 4; ++c) {
                for (int v = 1; v <= 13; ++v) {
                    stock.add(new Card(c, v));
                }
            }
            // With both dark and dirty play on, the deck is reshuffled while its last two cards,
            // the first two dealt to seat 0, both have value 13.
            do {
                Collections.shuffle(stock);
            } while (darkEnabled && dirtyEnabled
                    && stock.get(stock.size() - 1).value == 13
                    && stock.get(stock.size() - 2).value == 13);
            for (int ip = 0; ip < playerCount; ++ip) {
                List<Card> hand = hands.get(ip);
                hand.clear();
                tricks.get(ip).clear();
                // Each seat gets six cards, leaving 52 - 24 = 28 in the stock.
                for (int c = 0; c < 6; ++c) {
                    hand.add(stock.get(stock.size() - 1));
                    stock.remove(stock.size() - 1);
                }
            }
            needsLayout = true;
            cardSounds.landingCards.clear();
            if (turn == 0) {
                // persist the state whenever the human player is to move
                saveState();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Places the results-menu buttons and the two toggles in units of the view width (y runs up to
     * tileAspect) and records menuTop for drawResults.
     */
    @Override
    public final void layoutResults(ArrayList out) {
        // On a 1080x1920 screen tileAspect is 1.778, finger 0.11, textMargin 0.033 and bottomX
        // 1.778 - 0.286 - 0.1 = 1.392. That is above 1.1, so the play button sits below a row of
        // leaderboard and store buttons.
        float finger = Math.min(0.11f, tileAspect * 0.07f);
        float textMargin = Math.min(0.11f, tileAspect * 0.07f) * 0.3f;
        float fingerPair = finger * 2;
        float marginPair = 2 * textMargin;
        float buttonsHeight = fingerPair + marginPair;
        float bottomX = tileAspect - buttonsHeight - 0.1f;
        float menuStart = bottomX * 0.5f + buttonsHeight;
        float h3btnOffset = 0.17f * bottomX;
        RectF playRect;
        RectF leaderboardRect;
        RectF storeRect;
        if (bottomX > 1.1f) {
            playRect = new RectF(0.1f, menuStart + textMargin + h3btnOffset, 0.9f, tileAspect - 0.1f);
            leaderboardRect = new RectF(0.1f, menuStart, 0.5f - textMargin * 0.5f, h3btnOffset + menuStart);
            storeRect = new RectF(textMargin * 0.5f + 0.5f, menuStart, 0.9f, h3btnOffset + menuStart);
        } else {
            // On shorter screens the play button takes the right part, and the leaderboard and
            // store buttons stack at the left.
            playRect = new RectF(textMargin + 0.38f, menuStart, 0.9f, tileAspect - 0.1f);
            float split = bottomX * 0.25f + menuStart;
            leaderboardRect = new RectF(0.10f, menuStart, 0.38f, split - 0.5f * textMargin);
            storeRect = new RectF(0.10f, split + 0.5f * textMargin, 0.38f, tileAspect - 0.1f);
        }
        // The dark-play toggle sits just above menuStart, and the dirty-game toggle one finger
        // height above it.
        float darkBottom = menuStart - textMargin;
        RectF darkRect = new RectF(0.15f, darkBottom - finger, 0.85f, darkBottom);
        float dirtyBottom = menuStart - marginPair;
        RectF dirtyRect = new RectF(0.15f, dirtyBottom - fingerPair, 0.85f, dirtyBottom - finger);
        // The menu top matches the top of the dirty-game toggle, so drawResults keeps the
        // score table above it.
        menuTop = dirtyRect.top;
        // Action ids: 2 play, 0 leaderboard, 1 store, 3 dirty toggle and 4 dark toggle. The
        // leaderboard label shows the rank when it is positive.
        out.add(new RoundRectElement(new MenuAction(this, 2), playRect, new TextDrawable(resources.getString(R.string.game_play), 0)));
        out.add(new RoundRectElement(new MenuAction(this, 0), leaderboardRect, new CrossIconProvider(resources.getString(R.string.game_leaderboard) + ((rank > 0) ? " (#" + rank + ")" : ""), 2)));
        out.add(new RoundRectElement(new MenuAction(this, 1), storeRect, new ChevronIcon(resources.getString(R.string.game_playstore))));
        out.add(new CheckToggle(new MenuAction(this, 3), dirtyRect, new TextDrawable(resources.getString(R.string.rist_dirtygame)), dirtyEnabled));
        out.add(new CheckToggle(new MenuAction(this, 4), darkRect, new TextDrawable(resources.getString(R.string.rist_playindark)), darkEnabled));
    }

    /**
     * Values map to points 1 → 11, 10 → 10, 13 → 4, 12 → 3 and 11 → 2, and all others to 0, so a
     * full deck holds 4 * 30 = 120 points.
     */
    public static int cardPoints(int v) {
        int points;
        switch (v) {
        case 10: points = 10; break;
        case 11: points = 2; break;
        case 12: points = 3; break;
        case 13: points = 4; break;
        case 1: points = 11; break;
        default: points = 0; break;
        }
        return points;
    }

    /**
     * A seat of a dirty team shows the dirty label followed by the raw number. Other seats show
     * formatPoints of their points.
     */
    public final String scoreText(int index) {
        return dirtyFlags[index & 1] ? resources.getString(R.string.rist_dirty) + " " + points[index] : formatPoints(points[index]);
    }

    @Override
    public final void onPendingDrag(PointerTracker tracker) {
        // Needs two pointer samples and moves the held card by the latest step only, so the card
        // follows the finger without jumping to it.
        if (tracker.points.size() >= 2) {
            final Card card = selectedCard;
            if (card != null) {
                final ArrayList<Vector2> pcs = tracker.points;
                Vector2 vlc = pcs.get(pcs.size() - 1).minus(pcs.get(pcs.size() - 2));
                card.position.add(vlc);
            }
        }
    }

    /**
     * Counts a run only when the card leads an empty pile. The same seat leading the same value
     * again increments the count, and anything else starts a new run at 1.
     */
    public final void trackRepeat(Card card, int player) {
        if (pile.size() == 0) {
            if (repeatPlayer == player && repeatValue == card.value) {
                ++repeatCount;
            } else {
                repeatPlayer = player;
                repeatCount = 1;
                repeatValue = card.value;
            }
        }
    }

    /**
     * Acts for the seat to move. It takes a completed trick, returns false when seat 0 must play,
     * or scores each card in a computer hand and plays the best one or the stock's top card blind.
     * It returns true whenever something may have changed.
     */
    public final boolean computerTurn() {
        try {
            List<Card> hand = hands.get(turn);
            if (hand.size() == 0) {
                collectTrick();
                return true;
            }
            // A non-empty pile when the turn has come back round to the leader means every seat
            // has played, so the trick is collected.
            if (leader == turn && pile.size() > 0) {
                collectTrick();
                return true;
            }
            if (turn == 0) {
                return false;
            }
            // Blind play is possible only with dark play on and cards in the stock. The checks
            // below turn it off when the top stock card is a king and two or more kings are out.
            boolean play_dark = darkEnabled && !stock.isEmpty();
            boolean kingSafe;
            if (dirtyEnabled && !stock.isEmpty()) {
                int kingsOut = 0;
                for (List<Card> wonDeck : tricks) {
                    for (Card c : wonDeck) {
                        if (c.value == 13) {
                            ++kingsOut;
                        }
                    }
                }
                for (Card c : pile) {
                    if (c.value == 13) {
                        ++kingsOut;
                    }
                }
                // Playing a king from hand is avoided while two or more kings are already out and
                // the stock lasts.
                kingSafe = kingsOut < 2;
                if (!kingSafe && stock.get(stock.size() - 1).value == 13) {
                    play_dark = false;
                }
                // With two stock cards left and a king at the bottom, blind play is also skipped.
                if (play_dark && stock.size() == 2 && stock.get(0).value == 13) {
                    play_dark = false;
                }
            } else {
                kingSafe = true;
            }
            // cards of each rank not yet seen, and held in this hand
            int[] counts = new int[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
            int[] onTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            for (List<Card> trickPile : tricks) {
                for (Card c : trickPile) {
                    --counts[c.value];
                }
            }
            for (Card c : pile) {
                --counts[c.value];
            }
            for (Card c : hand) {
                --counts[c.value];
                ++onTable[c.value];
            }
            // The other three seats are turn ^ 1, turn ^ 2 and turn ^ 3, so unknown counts every
            // card this seat cannot see.
            int unknown = stock.size() + hands.get(turn ^ 1).size() + hands.get(turn ^ 2).size() + hands.get(turn ^ 3).size();
            int deckPoints = 0;
            for (Card c : pile) {
                deckPoints += cardPoints(c.value);
            }
            int kingRule;
            int queenRule;
            // Chooses rule codes for kings and queens from the dirty flags and the stock. 1 scores
            // normally, 2 boosts strong cards, 3 plays weak ones eagerly, 4 plays only strong ones
            // and 5 avoids the card.
            if (this.dirtyEnabled) {
                int team = turn & 1;
                boolean enemyTrouble = dirtyFlags[1 - team];
                boolean ourTrouble = dirtyFlags[team];
                // With the stock gone, a clean team with a dirty enemy gets code 3 or 4 for kings,
                // and a dirty team gets 5 or 2 depending on whether a queen was led.
                if (stock.isEmpty()) {
                    boolean queenLed = pile.size() > 0 && pile.get(0).value == 12;
                    if (!ourTrouble) {
                        if (enemyTrouble) {
                            kingRule = queenLed ? 3 : 4;
                        } else {
                            kingRule = 1;
                        }
                    } else {
                        kingRule = queenLed ? 5 : 2;
                    }
                    queenRule = 1;
                } else if (!enemyTrouble) {
                    // While the stock lasts and the enemy is clean, kings are avoided when this
                    // team is dirty or at most 8 stock cards remain, and queens get code 3.
                    kingRule = ourTrouble || stock.size() <= 8 ? 5 : 1;
                    queenRule = 3;
                } else if (!ourTrouble) {
                    queenRule = 3;
                    kingRule = 4;
                } else {
                    kingRule = 5;
                    queenRule = 1;
                }
            } else {
                kingRule = 1;
                queenRule = 1;
            }
            int excludedRank;
            int pileSize = pile.size();
            if (pileSize != 0) {
                if (pileSize == 1) {
                    int dangerCount = hands.get((turn + 1) % playerCount).size();
                    for (Card c : hand) {
                        if (c.value == pile.get(0).value) {
                            // A card that matches the lead scores lower the more unseen copies the
                            // next seat might hold. For example, 6 cards there, 2 unseen copies
                            // and unknown 40 give 100 - 1200 / 160 = 93.
                            c.state = 100 - dangerCount * 100 * counts[c.value] / (unknown * 4);
                            continue;
                        }
                        int left = counts[c.value];
                        // Other cards score from -10 up towards 0 as this hand holds more of the
                        // copies left. For example, one held and two unseen give 10 / 3 - 10 = -7.
                        c.state = left > 0 ? onTable[c.value] * 10 / (left + onTable[c.value]) - 10 : 0;
                    }
                } else if (pileSize == 2) {
                    int dangerCount = hands.get((turn + 1) % playerCount).size();
                    if (pile.get(0).value == pile.get(1).value) {
                        for (Card c : hand) {
                            if (c.value == pile.get(0).value) {
                                c.state = 100 - dangerCount * 100 * counts[c.value] / (unknown * 4);
                                continue;
                            }
                            int left = counts[c.value];
                            c.state = left > 0 ? onTable[c.value] * 10 / (left + onTable[c.value]) - 10 : 0;
                        }
                    } else {
                        // When the first two cards differ, every card gets the same score, the
                        // chance that the next seat holds the lead's value.
                        int state = dangerCount * 100 * counts[pile.get(0).value] / (unknown * 4);
                        for (Card c : hand) {
                            c.state = state;
                        }
                    }
                } else {
                    // With three or more cards, a matching card scores 100 when the first two
                    // match and the third does not. Otherwise every card scores 100.
                    if (pile.get(0).value == pile.get(1).value && pile.get(0).value != pile.get(2).value) {
                        for (Card c : hand) {
                            if (c.value == pile.get(0).value) {
                                c.state = 100;
                                continue;
                            }
                            int left = counts[c.value];
                            c.state = left > 0 ? onTable[c.value] * 10 / (left + onTable[c.value]) - 10 : 0;
                        }
                    } else {
                        for (Card c : hand) {
                            c.state = 100;
                        }
                    }
                }
                excludedRank = -1;
            } else {
                // When leading, a value this seat has already led twice in a row is excluded.
                // Cards score higher the fewer unseen copies the two opponents could hold.
                excludedRank = repeatPlayer == turn && repeatCount >= 2 ? repeatValue : -1;
                int opponentCards = hands.get(turn ^ 1).size() + hands.get(turn ^ 3).size();
                for (Card c : hand) {
                    int left = counts[c.value];
                    if (left > 0) {
                        c.state = 100 - opponentCards * 100 * left / (unknown * 4);
                        continue;
                    }
                    c.state = 100;
                }
            }
            boolean queenArrived = false;
            boolean kingArrived = false;
            for (Card c : pile) {
                if (c.value == 12) {
                    queenArrived = true;
                }
                if (c.value == 13) {
                    kingArrived = true;
                }
            }
            for (Card c : hand) {
                // A card uses the queen rule when it is a queen or a queen is in the pile. If that
                // leaves rule 1, a king in hand or in the pile switches to the king rule.
                int rule = (c.value != 12 && !queenArrived) ? 1 : queenRule;
                if ((c.value == 13 || kingArrived) && rule == 1) {
                    rule = kingRule;
                }
                if (rule != 5) {
                    if (rule == 2) {
                        // Rule 2 adds 50 to scores of 80 or more and 25 to scores from 60, and the
                        // 25 case then continues to the normal adjustments.
                        if (c.state >= 80) {
                            c.state += 50;
                            continue;
                        }
                        if (c.state >= 60) {
                            c.state += 25;
                        }
                    }
                    if (rule == 3 && c.state <= 25) {
                        c.state = 150;
                        continue;
                    }
                    // Rules 1, 2 and 3 end with a nudge of ±2 (±4 for tens and aces) for point
                    // cards with scores ≥75 or ≤50, plus a random -1, 0 or +1.
                    if (rule != 4) {
                        // keep some large value card if possible
                        int defensePts = cardPoints(c.value);
                        if (defensePts > 0) {
                            int scale = defensePts >= 10 ? 4 : 2;
                            if (c.state >= 75) {
                                c.state += scale;
                            } else if (c.state <= 50) {
                                c.state -= scale;
                            }
                        }
                        c.state = (int) (Math.random() * 3) - 1 + c.state;
                        continue;
                    }
                    // Rule 4 turns scores of 75 or more into 150. Lower scores, and every card
                    // under rule 5, drop to -100.
                    if (c.state >= 75) {
                        c.state = 150;
                        continue;
                    }
                }
                c.state = -100;
            }
            // select best card by state
            Card best = null;
            for (Card c : hand) {
                // The highest score wins and ties keep the earlier card. Excluded values and
                // unsafe kings are skipped, and the first card is used when nothing qualifies.
                if (excludedRank == c.value || c.value == 13 && !kingSafe || best != null && c.state <= best.state) {
                    continue;
                }
                best = c;
            }
            if (best == null) {
                best = hand.get(0);
            }
            Card played = null;
            int k;
            // sometimes a weak choice is replaced by the top stock card
            if (!play_dark || (k = best.state) < -1 || k > 101 || (k >= 50 || deckPoints <= 0) && k >= 20
                    || !(Math.random() < 0.40f)) {
                played = best;
            }
            if (played != null) {
                trackRepeat(played, turn);
                hand.remove(played);
            } else {
                // A blind card starts after a delay scaled by animation speed, anchored 70% of the
                // way from the trick to the seat's hand.
                played = stock.get(stock.size() - 1);
                stock.remove(stock.size() - 1);
                played.remainingTime = animationSpeed * 0.7f;
                IconState ps = getPlayer(turn);
                played.anchor = new Vector2(sideX * 0.3f + ps.handX * 0.7f, sideY * 0.3f + ps.handY * 0.7f);
            }
            pile.add(played);
            if (soundEnabled) {
                cardSounds.addLanding(played);
            }
            turn = (turn + 1) % playerCount;
            if (turn == 0) {
                // persist the state whenever the human player is to move
                saveState();
            }
            // The caller resets the frame wait on true. A thrown error also returns true after
            // printing its trace.
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    /**
     * Writes the round as "key=value" strings under "state" + playerCount. The keys match the ones
     * the constructor parses.
     */
    public final void saveState() {
        HashMap<String, String> map = new HashMap<>();
        map.put("talon", Card.encodeHand(stock));
        map.put("odhoz", Card.encodeHand(pile));
        map.put("winner", Integer.toString(winner));
        map.put("points", Integer.toString(winPoints));
        map.put("forhont", Integer.toString(leader));
        // "repeat" is stored only when all three fields are set, packed 8 bits each as player,
        // count and value. A missing key restores them as -1.
        if (repeatPlayer >= 0 && repeatCount >= 0 && repeatValue >= 0) {
            int rp = repeatPlayer | (repeatCount << 8) | (repeatValue << 16);
            map.put("repeat", Integer.toString(rp));
        }
        for (int i = 0; i < playerCount; ++i) {
            map.put("ruka" + i, Card.encodeHand(hands.get(i)));
            map.put("stich" + i, Card.encodeHand(tricks.get(i)));
            map.put("score" + i, Integer.toString(points[i]));
        }
        // The dirty flags of teams 0 and 1 become two characters, "1" for dirty and "0" for clean.
        String dirty;
        if (dirtyFlags[0]) {
            dirty = dirtyFlags[1] ? "11" : "10";
        } else {
            dirty = dirtyFlags[1] ? "01" : "00";
        }
        map.put("dirty", dirty);
        Set<String> pairs = new HashSet<>();
        for (String row : map.keySet()) {
            pairs.add(row + "=" + map.get(row));
        }
        // apply writes the preferences in the background, so a later save replaces this set as one
        // value.
        prefs.edit().putStringSet("state" + playerCount, pairs).apply();
    }

}
