package app.bubble;

import java.util.ArrayList;

public interface BubbleLayout
{
    BubbleResult getLayout();

    boolean isReady();

    boolean supportsStyle(int style);

    void applyData(Object data);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    boolean hasItems(ArrayList st);
}
