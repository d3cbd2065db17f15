/*
 * A mutable 2D float vector. subtract and multiply return new instances and leave their operands
 * unchanged, but the fields are public and writable, so a change to a shared instance is seen by
 * every holder. length is the Euclidean length, so (3, 4) gives 5.
 */
package app.assets;

public final class Vector2
{
    public float x;
    public float y;

    public Vector2()
    {
        y = 0.0f;
        x = 0.0f;
    }

    public Vector2(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 other)
    {
        this.x = other.x;
        this.y = other.y;
    }

    public static Vector2 subtract(Vector2 a, Vector2 b)
    {
        return new Vector2(a.x - b.x, a.y - b.y);
    }

    public static Vector2 multiply(float factor, Vector2 v)
    {
        return new Vector2(factor * v.x, factor * v.y);
    }

    public final float length()
    {
        return (float)Math.sqrt(x * x + y * y);
    }

    public final String toString()
    {
        return new StringBuffer().append("(").append(x).append(", ").append(y).append(")").toString();
    }
}
