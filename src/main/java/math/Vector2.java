package math;

import com.badlogic.gdx.math.MathUtils;

/**
 * The game's own 2D vector. Its operations never change the vector they are called on: add,
 * divide, scale and the rest return a new vector, so shared constants such as ZERO stay as they
 * are. Only code that owns a vector writes x and y directly.
 */
public class Vector2 {

    public static final Vector2 ZERO = new Vector2(0f, 0f);

    public float x;
    public float y;

    public Vector2() {
        this(0f, 0f);
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 other) {
        this(other.x, other.y);
    }

    public static Vector2 ofX(float x) {
        return new Vector2(x, 0f);
    }

    public static Vector2 ofY(float y) {
        return new Vector2(0f, y);
    }

    /** Both components set to value. */
    public static Vector2 fromScalar(float value) {
        return new Vector2(value, value);
    }

    /** A vector of the given length in a random direction. */
    public static Vector2 ofLength(float length) {
        float angle = MathUtils.random(MathUtils.PI2);
        return new Vector2(MathUtils.cos(angle) * length, MathUtils.sin(angle) * length);
    }

    public static Vector2 scale(Vector2 v, float factor) {
        return new Vector2(v.x * factor, v.y * factor);
    }

    public static Vector2 subtract(Vector2 a, Vector2 b) {
        return new Vector2(a.x - b.x, a.y - b.y);
    }

    public Vector2 add(Vector2 other) {
        return new Vector2(x + other.x, y + other.y);
    }

    /** Component-wise product. */
    public Vector2 scale(Vector2 other) {
        return new Vector2(x * other.x, y * other.y);
    }

    /** Component-wise division. */
    public Vector2 divide(Vector2 other) {
        return new Vector2(x / other.x, y / other.y);
    }

    /** Both components divided by value. */
    public Vector2 divide(float value) {
        return new Vector2(x / value, y / value);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public float distance(Vector2 other) {
        float dx = other.x - x;
        float dy = other.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public Vector2 copy() {
        return new Vector2(x, y);
    }
}
