package app.bubble;

/**
 * A 2D vector. add and scale change this vector; minus and scaled return a new one.
 */
public final class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 other) {
        this.x = other.x;
        this.y = other.y;
    }

    public final Vector2 add(Vector2 other) {
        x += other.x;
        y += other.y;
        return this;
    }

    public final Vector2 minus(Vector2 other) {
        return new Vector2(x - other.x, y - other.y);
    }

    public final Vector2 scaled(float factor) {
        return new Vector2(x * factor, y * factor);
    }

    public final Vector2 scale(float factor) {
        x *= factor;
        y *= factor;
        return this;
    }

    public final float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    // Keeps the direction and sets the length.
    public final Vector2 setLength(float newLength) {
        // For example, (3, 4).setLength(10) scales by 10 / 5 = 2 and gives (6, 8). A zero vector
        // gives 0 / 0, so x and y become NaN.
        return scale(newLength / length());
    }

    public final boolean sameAs(Vector2 other) {
        // This is an exact float comparison, so values that differ only by rounding are not the
        // same.
        return x == other.x && y == other.y;
    }
}
