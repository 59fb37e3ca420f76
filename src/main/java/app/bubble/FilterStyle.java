package app.bubble;

/** Picks the ShadowPaint constructor that turns on bitmap filtering. */
public final class FilterStyle {
}
