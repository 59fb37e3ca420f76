/*
 * Records one pointer's positions and timestamps in two parallel lists, starting with the
 * constructor's sample. It classifies the gesture as a tap from its duration and how far it moved.
 */
package app.bubble;

import java.util.ArrayList;

public final class PointerTracker {
    /**
     * Static and shared by every tracker, so changing it changes all tap tests.
     */
    public static float minDistance = 50.0f;
    public final int pointerId;
    public final ArrayList<Vector2> points = new ArrayList<>();
    public final ArrayList<Long> timestamps = new ArrayList<>();

    // A tap is short and travels less than minDistance between first and last point
    public final boolean isTap() {
        // A single sample counts as a tap. Between the two duration limits, only the straight-line
        // distance from first to last point decides. For example, 180 time units from (0, 0) to
        // (30, 40) gives a distance of 50, which is not below 50, so it is no tap.
        if (this.points.size() < 2) {
            return true;
        }
        long duration = getDuration();
        if (duration <= 100) {
            return true;
        }
        if (duration >= 250) {
            return false;
        }
        Vector2 last = this.points.get(this.points.size() - 1);
        Vector2 first = this.points.get(0);
        float dx = first.x - last.x;
        float dy = first.y - last.y;
        return (float) Math.sqrt(dy * dy + dx * dx) < minDistance;
    }

    public PointerTracker(float x, float y, int pointerId, long timestamp) {
        this.pointerId = pointerId;
        this.timestamps.add(Long.valueOf(timestamp));
        this.points.add(new Vector2(x, y));
    }

    public final void addPoint(long timestamp, float x, float y) {
        this.timestamps.add(Long.valueOf(timestamp));
        this.points.add(new Vector2(x, y));
    }

    public final long getDuration() {
        // Span from the first to the last timestamp; 0 when there is only one sample.
        if (this.timestamps.size() > 1) {
            return this.timestamps.get(this.timestamps.size() - 1) - this.timestamps.get(0);
        }
        return 0L;
    }

    public final float getLastX() {
        if (this.points.size() == 0) {
            return 0.0f;
        }
        return this.points.get(this.points.size() - 1).x;
    }

    public final float getLastY() {
        if (this.points.size() == 0) {
            return 0.0f;
        }
        return this.points.get(this.points.size() - 1).y;
    }
}
