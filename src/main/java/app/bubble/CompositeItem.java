/*
 * Container for FocusElement children that routes focus lookups, focus-candidate collection and
 * pointer events through them. Focus and candidate walks recurse into children that are themselves
 * layouts, and plain children are reported with this container as their owner. Each pointer event
 * is offered in two passes, selectable children first, and the walk stops at the first child that
 * consumes it.
 */
package app.bubble;

import java.util.ArrayList;

public abstract class CompositeItem implements BubbleMarker, BubbleLayout {
    /**
     * Raw list whose entries are cast to FocusElement on every access, so only FocusElement
     * instances may be added.
     */
    public final ArrayList children = new ArrayList();
    public FocusElement fallbackItem = null;

    @Override
    public BubbleResult getFocused() {
        // The first child reporting focus wins; the fallback is used only when none does, and
        // null when there is no fallback.
        for (int i = 0; i < this.children.size(); i++) {
            FocusElement focusElement = (FocusElement) this.children.get(i);
            if (focusElement instanceof BubbleLayout) {
                BubbleResult layout = ((BubbleLayout) focusElement).getFocused();
                if (layout != null) {
                    return layout;
                }
            }
        }
        FocusElement focusElement2 = this.fallbackItem;
        if (focusElement2 == null) {
            return null;
        }
        return new BubbleResult(this, focusElement2, focusElement2.bounds);
    }

    // Selectable children get the event before the others
    public final boolean dispatchPointerUp(int pid, float x, float y) {
        for (int i2 = 0; i2 < this.children.size(); i2++) {
            if (((FocusElement) this.children.get(i2)).isSelectable() && ((FocusElement) this.children.get(i2)).onPointerUp(pid, x, y)) {
                return true;
            }
        }
        for (int i3 = 0; i3 < this.children.size(); i3++) {
            if (!((FocusElement) this.children.get(i3)).isSelectable() && ((FocusElement) this.children.get(i3)).onPointerUp(pid, x, y)) {
                return true;
            }
        }
        return false;
    }

    public final boolean dispatchPointerMove(int pid, float x, float y) {
        for (int i2 = 0; i2 < this.children.size(); i2++) {
            if (((FocusElement) this.children.get(i2)).isSelectable() && ((FocusElement) this.children.get(i2)).onPointerMove(pid, x, y)) {
                return true;
            }
        }
        for (int i3 = 0; i3 < this.children.size(); i3++) {
            if (!((FocusElement) this.children.get(i3)).isSelectable() && ((FocusElement) this.children.get(i3)).onPointerMove(pid, x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same two-pass order as the pointer-up and pointer-move dispatch.
     */
    public final boolean dispatchPointerDown(int pid, float x, float y) {
        for (int i2 = 0; i2 < this.children.size(); i2++) {
            if (((FocusElement) this.children.get(i2)).isSelectable() && ((FocusElement) this.children.get(i2)).onPointerDown(pid, x, y)) {
                return true;
            }
        }
        for (int i3 = 0; i3 < this.children.size(); i3++) {
            if (!((FocusElement) this.children.get(i3)).isSelectable() && ((FocusElement) this.children.get(i3)).onPointerDown(pid, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean addCandidates(ArrayList arrayList) {
        for (int i = 0; i < this.children.size(); i++) {
            FocusElement focusElement = (FocusElement) this.children.get(i);
            if (focusElement instanceof BubbleLayout) {
                if (((BubbleLayout) focusElement).addCandidates(arrayList)) {
                    return true;
                }
            } else {
                arrayList.add(new BubbleResult(this, focusElement, focusElement.bounds));
            }
        }
        return false;
    }
}
