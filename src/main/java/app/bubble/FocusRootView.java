/*
 * Routes keys and touches for a view whose focusable items come from ordered focus groups and
 * whose touches go to board listeners. The first D-pad or confirm key only turns dpadMode on or
 * picks a starting item; later ones confirm, or move focus to the nearest candidate in the pressed
 * direction. Touches keep one PointerTracker per pointer id in activePointers. A down clears
 * dpadMode and gives each board a pending touch and mode, moves are routed by that mode, and an up
 * hands the tracker to handlePending before it is dropped.
 */
package app.bubble;

import android.content.Context;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.StateOrdinal;

import app.game.board.BoardView;
import app.game.board.TextPanel;
import app.focus.FocusHelper;

import java.util.ArrayList;

public abstract class FocusRootView extends View {
	public final FocusHelper helper;
	/**
	 * The pointer handlers cast every entry to BoardView.
	 */
	public final ArrayList<BubbleMarker> listeners;
	/**
	 * Earlier groups win both for the focused item and for navigation candidates.
	 */
	public final ArrayList<BubbleLayout> focusGroups;
	public final SparseArray<PointerTracker> activePointers;
	public boolean dpadMode;

	public FocusRootView(Context context) {
		super(context);
		listeners = new ArrayList<>();
		helper = new FocusHelper(this);
		focusGroups = new ArrayList<>();
		activePointers = new SparseArray<>();
		dpadMode = false;
		setFocusable(true);
		setFocusableInTouchMode(true);

		// TV and leanback devices start with dpadMode on.
		dpadMode = context.getPackageManager()
				.hasSystemFeature("android.hardware.type.television")
				|| context.getPackageManager().hasSystemFeature("android.software.leanback");
	}

	public void setActiveElement(BubbleResult active) {
			for (BubbleLayout group : focusGroups) {
					group.setFocused(active.element);
			}
	}

/**
 * Rotates r about the origin so the pressed direction points toward +x, letting one "ahead is
 * right" test serve all four keys; RIGHT and any other key leave r as is. For UP a point (x, y)
 * becomes (-y, x), so a rect with left, top, right, bottom of 10, 20, 30, 40 turns into -40, 10,
 * -20, 30.
 */
public static void rotateRect(int keyCode, RectF r) {
    float t;
    switch (keyCode) {
    case KeyEvent.KEYCODE_DPAD_UP: // 90 CCW, because Y grows downward
        t = r.left;
        r.left = -r.bottom;
        r.bottom = r.right;
        r.right = -r.top;
        r.top = t;
        break;

    case KeyEvent.KEYCODE_DPAD_DOWN: // 90 CW
        t = r.right;
        r.right = r.bottom;
        r.bottom = -r.left;
        r.left = r.top;
        r.top = -t;
        break;

    case KeyEvent.KEYCODE_DPAD_LEFT: // 180
        t = r.left;
        r.left = -r.right;
        r.right = -t;

        t = r.top;
        r.top = -r.bottom;
        r.bottom = -t;
        break;
    }
}

/**
 * The first group reporting a focused item wins; null when none has one.
 */
public BubbleResult getActiveElement() {
	for (BubbleLayout group : focusGroups) {
			BubbleResult active = group.getFocused();
			if (active != null) return active;
	}
	return null;
}
public BubbleResult getHighestPriorityElement() {
	ArrayList<BubbleResult> candidates = new ArrayList<>();

	// Collect candidates from the focus groups in order
	for (BubbleLayout group : focusGroups) {
			if (group.addCandidates(candidates)) break; // stop at the first group that reports items
	}

	// The first candidate wins
	if (candidates.isEmpty()) return null;
	return candidates.get(0);
}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
			BubbleResult active = getActiveElement();
			// The focused element's owner may consume the key itself; it is then swallowed before
			// any navigation.
			if (active != null && dpadMode && active.owner.onKey(keyCode)) {
					postInvalidate();
					return true;
			}
		// With focus but dpadMode off, a confirm key only turns dpadMode on; the next one
		// confirms. Without focus it focuses the first candidate, and if there is none the key is
		// still consumed whenever a focus group exists. Every path returns, so nothing falls into
		// the arrow cases.
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_NUMPAD_5:
			case KeyEvent.KEYCODE_NUMPAD_ENTER:
			case KeyEvent.KEYCODE_SPACE:
					if (active != null) {
						if (!dpadMode) {
							dpadMode = true;
                                			postInvalidate();
							return true;
						}
                                                active.owner.onConfirm();
                                                postInvalidate();
                                                return true;
					} else {
                                    BubbleResult best = getHighestPriorityElement();
                                    if (best != null) {
                            setActiveElement(best);
                            dpadMode = true;
                            postInvalidate();
					} else {		
					return !focusGroups.isEmpty();
                }
                return true;
					}
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Arrow keys start the same way; only once focus is shown do they move it.
			if (active == null) {
                active = getHighestPriorityElement();
                if (active != null) {
                        setActiveElement(active);
                        dpadMode = true;
                        postInvalidate();
                        return true;
                } else
                return !focusGroups.isEmpty();
            } else if (!dpadMode) {
				dpadMode = true;
				postInvalidate();
				return true;
			}
			ArrayList<BubbleResult> candidates = new ArrayList<>();
			for (BubbleLayout group : focusGroups) {
					if (group.addCandidates(candidates)) break;
			}
			RectF from = new RectF(active.bounds);
			rotateRect(keyCode, from);
			RectF to = new RectF();
			BubbleResult best = null;
			float bestDist = -1;

			for (BubbleResult c : candidates) {
				to.left = c.bounds.left;
				to.top = c.bounds.top;
				to.right = c.bounds.right;
				to.bottom = c.bounds.bottom;
					rotateRect(keyCode, to);

					float dist;
					// An overlapping candidate needs its center at least 1 unit ahead and within
					// 22.5 degrees of straight ahead. Its distance is the left-edge gap, always
					// negative here, so it beats every non-overlapping one. The active item
					// overlaps itself with dx 0 and is skipped.
					if (RectF.intersects(to, from)) {

							float dx = to.centerX() - from.centerX();
							if (dx < 1)
									continue;

							dist = to.left - from.right;
							float angle =
									(float) Math.abs(Math.atan2(
											to.centerY() - from.centerY(),
											dx // after the rotation, ahead is "right"
									));

							if (angle > Math.PI / 8)
									continue;
					} else {
							// Otherwise the candidate must start at or past the current right
							// edge, and the sideways offset counts double inside the root. A gap
							// of 30 with dy 20 gives sqrt(900 + 800) ≈ 41.2, which beats a gap of
							// 10 with dy 40 at sqrt(100 + 3200) ≈ 57.4.
							dist = to.left - from.right;
							if (dist < 0) continue;

							float dy = to.centerY() - from.centerY();
							dist = (float) Math.sqrt(dist * dist + dy * dy * 2);
					}

					if (best == null || bestDist > dist) {
							best = c;
							bestDist = dist;
					}
			}

			if (best != null && best != active) {
				setActiveElement(best);
				postInvalidate();
			}
			// Arrow keys are consumed even when no candidate qualifies.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Each touch sets the low-profile system UI flag, then maps the action to pointer calls.
	 * Secondary pointers use the action index, while ACTION_MOVE reports every pointer. The view
	 * always invalidates and consumes the event.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		int systemUI = SYSTEM_UI_FLAG_LOW_PROFILE;

		setSystemUiVisibility(systemUI);

		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				int pointerId = event.getPointerId(0);
				onPointerDown(event.getX(0), event.getY(0), pointerId, event.getEventTime());
			}
			break;

			case MotionEvent.ACTION_POINTER_DOWN: {
				int index = event.getActionIndex();
				int pointerId = event.getPointerId(index);
				onPointerDown(event.getX(index), event.getY(index), pointerId, event.getEventTime());
			}
			break;

			case MotionEvent.ACTION_POINTER_UP: {
				int index = event.getActionIndex();
				int pointerId = event.getPointerId(index);
				onPointerUp(event.getX(index), event.getY(index), pointerId, event.getEventTime());
			}
			break;

			case MotionEvent.ACTION_UP: {
				int pointerId = event.getPointerId(0);
				onPointerUp(event.getX(0), event.getY(0), pointerId, event.getEventTime());
			}
			break;

			case MotionEvent.ACTION_CANCEL: {
				// A gesture the system takes away ends each of its pointers as if it had lifted.
				for (int i = 0; i < event.getPointerCount(); i++)
					onPointerUp(event.getX(i), event.getY(i), event.getPointerId(i), event.getEventTime());
			}
			break;

			case MotionEvent.ACTION_MOVE: {
				for (int i = 0; i < event.getPointerCount(); i++) {
					int pointerId = event.getPointerId(i);
					float x = event.getX(i);
					float y = event.getY(i);
					long time = event.getEventTime();

					onPointerMove(x, y, pointerId, time);
				}
			}
			break;
		}

		postInvalidate();
		return true;
	}

	/**
	 * Clears dpadMode and restarts the tracker for a reused id, then offers the pointer to each
	 * board. A board whose pending touch has run past its limit (100 when pendingAction is 4, else
	 * 3500, in getDuration's units) keeps that touch and skips this pointer. Otherwise the old
	 * touch is finished by handlePending, the board's floating texts are cleared and, unless the
	 * press hit one, the board takes this tracker as its pending touch.
	 */
	public final void onPointerDown(float x, float y, int pointerId, long time) {
		if (dpadMode) {
			dpadMode = false;
			postInvalidate(); // Turn off highlight immediately
		}

		if (activePointers.get(pointerId) != null) {
				activePointers.remove(pointerId);
		}
		activePointers.put(pointerId, new PointerTracker(x, y, pointerId, time));

		for (BubbleMarker listener : listeners) {
				PointerTracker tracker = activePointers.get(pointerId);
				BoardView board = (BoardView) listener;
				try {
					PointerTracker current = board.pendingTouch;
					if (current != null) {
						// a gesture older than the limit keeps its pointer
						if (current.getDuration() > (board.pendingAction == 4 ? 100 : 3500)) {
							continue;
						}
						board.handlePending(current);
					}
					float downX = tracker.getLastX();
					float downY = tracker.getLastY();

					boolean onBubble = false;
					for (SpeechBubble bubble : board.floatingTexts) {
						RectF rect;
						// Touches on a bubble that is no longer waiting leave the board's touch
						// mode and pointer untouched.
						if (!(bubble.holdTime > 0f) && (rect = bubble.bounds) != null
								&& rect.contains(downX, downY)) {
							onBubble = true;
							break;
						}
					}
					board.clearFloatingTexts();
					if (!onBubble) {
						// Mode 1 when the board consumes the down, 2 in board state 4, 3 in state
						// 1 when onTouchAt accepts. Otherwise pendingAction 4 is set and the
						// shared assignment below is skipped.
						int mode = 1;
						if (board.dispatchPointerDown(tracker.pointerId, downX, downY)) {
							board.pendingTouch = tracker;
						} else if (board.state == 4) {
							board.pendingTouch = tracker;
							mode = 2;
						} else if (board.state != 1 || !board.onTouchAt(downX, downY)) {
							board.pendingTouch = tracker;
							board.pendingAction = 4;
							continue;
						} else {
							board.pendingTouch = tracker;
							mode = 3;
						}
						board.pendingAction = mode;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Ignores ids with no tracker, such as one already ended by a cancel. The final point is added
	 * first, and every board's handlePending gets the tracker whether or not it is that board's
	 * pending touch.
	 */
	public final void onPointerUp(float x, float y, int pointerId, long time) {
		if (activePointers.get(pointerId) == null) {
			return;
		}
		activePointers.get(pointerId).addPoint(time, x, y);

		for (BubbleMarker listener : listeners) {
			PointerTracker tracker = activePointers.get(pointerId);
			((BoardView) listener).handlePending(tracker);
		}

		activePointers.remove(pointerId);
	}

	/**
	 * Appends the point, then acts only for boards whose pendingTouch is this very tracker,
	 * choosing by StateOrdinal.index of pendingAction: 0 forwards the move, 1 scrolls the info
	 * panel, 2 drags, and any other index does nothing.
	 */
	private void onPointerMove(float x, float y, int pointerId, long time) {
		if (activePointers.get(pointerId) == null) {
			return;
		}

		activePointers.get(pointerId).addPoint(time, x, y);
		for (BubbleMarker listener : listeners) {
			PointerTracker tracker = activePointers.get(pointerId);
			BoardView board = (BoardView) listener;
			try {
				if (tracker != board.pendingTouch) {
					continue;
				}
				switch (StateOrdinal.index(board.pendingAction)) {
					case 0:
						board.dispatchPointerMove(tracker.pointerId, tracker.getLastX(), tracker.getLastY());
						break;
					case 1:
						// scroll the panel by the last vertical step
						if (tracker.points.size() > 1) {
							TextPanel panel = board.infoPanel;
							float currentY = tracker.getLastY();
							panel.scrollBy(currentY - tracker.points.get(tracker.points.size() - 2).y);
						}
						break;
					case 2:
						board.onPendingDrag(tracker);
						break;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}
}
