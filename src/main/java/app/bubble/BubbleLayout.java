/*
 * Layout contract that tracks a focused element and reacts to keys and confirmation.
 */
package app.bubble;

import java.util.ArrayList;

public interface BubbleLayout
{
    BubbleResult getFocused();

    boolean onConfirm();

    boolean onKey(int keyCode);

    void setFocused(Object element);

    boolean addCandidates(ArrayList candidates);
}
