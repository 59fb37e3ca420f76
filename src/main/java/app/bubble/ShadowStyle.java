package app.bubble;

/** Picks the ShadowPaint constructor that takes a shadow style. */
public final class ShadowStyle {
}
