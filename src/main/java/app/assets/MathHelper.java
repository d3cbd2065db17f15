/*
 * Static math helpers. Sine and cosine in degrees come from 91-entry tables covering 0 to 90
 * degrees; the file also offers rotation of a point around a centre, distance, array growth and
 * two ways of moving a value toward a target. The static initializer fills the tables once, before
 * any method uses them.
 */
package app.assets;

import app.assets.com.renderedideas.platform.Cell;

public final class MathHelper
{
    private static float[] sinTable = new float[91];
    private static float[] cosTable = new float[91];
    private static float[] tanTable = new float[91];

    static
    {
        // Entries are indexed by whole degree, so callers truncate fractional angles: 45.7 reads
        // entry 45.
        for (int i = 0; i <= 90; i++)
        {
            sinTable[i] = (float)Math.sin(Math.toRadians(i));
            cosTable[i] = (float)Math.cos(Math.toRadians(i));
            tanTable[i] = (float)Math.tan(Math.toRadians(i));
        }
    }

    /**
     * Returns an array one slot longer whose last slot is null for the caller to fill. The
     * existing row arrays are shared by reference, not copied.
     */
    public static int[][] appendRow(int[][] rows, int unused)
    {
        int[][] newRows = new int[rows.length + 1][];
        System.arraycopy(rows, 0, newRows, 0, rows.length);
        return newRows;
    }

    public static boolean contains(int[] values, int value)
    {
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] == value)
            {
                return true;
            }
        }
        return false;
    }

    public static Cell[][] appendCellRow(Cell[][] rows, int unused)
    {
        Cell[][] newRows = new Cell[rows.length + 1][];
        System.arraycopy(rows, 0, newRows, 0, rows.length);
        return newRows;
    }

    /**
     * Moves 5% of the remaining gap on each call: from 0 toward 100 it gives 5, then 9.75.
     */
    public static float smoothApproach(float current, float target, float bias)
    {
        return current + 0.05f * (target - current);
    }

    /**
     * Angles above 90 use sin(a) = cos(a - 90), and cosDeg in turn uses -sin(a - 90), so the two
     * recurse down into the table range. For example, 200 becomes cos(110), then -sin(20).
     */
    private static float sinDeg(float angle)
    {
        float normalized = normalizeAngle(angle);
        if (normalized > 90.0f)
        {
            return cosDeg(normalized - 90.0f);
        }
        return sinTable[(int)normalized];
    }

    private static float cosDeg(float angle)
    {
        float normalized = normalizeAngle(angle);
        if (normalized > 90.0f)
        {
            return -sinDeg(normalized - 90.0f);
        }
        return cosTable[(int)normalized];
    }

    /**
     * Maps the angle into [0, 360): 725 becomes 5, -30 becomes -30 + 360 = 330, and -360 becomes
     * -360 + 720 = 360, which is then reset to 0.
     */
    private static float normalizeAngle(float angle)
    {
        if (angle >= 360.0f)
        {
            angle -= (int)(angle / 360.0f) * 360;
        }

        if (angle < 0.0f)
        {
            angle += 360 * (int)(-angle / 360.0f + 1.0f);

            if (angle == 360.0f)
            {
                angle = 0.0f;
            }
        }

        return angle;
    }

    /**
     * Rotates (x, y) about the centre; at angle 90 a point 1 to the right of the centre ends up at
     * the centre's x with y one smaller.
     */
    public static float rotateX(float centerX, float centerY, float x, float y, float angle)
    {
        return centerX + (x - centerX) * cosDeg(angle) + (y - centerY) * sinDeg(angle);
    }

    public static float rotateY(float centerX, float centerY, float x, float y, float angle)
    {
        return centerY - (x - centerX) * sinDeg(angle) + (y - centerY) * cosDeg(angle);
    }

    public static float distance(Vector2 p1, Vector2 p2)
    {
        return (float)Math.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y));
    }

    /**
     * Steps a fixed 32 toward the target and clamps so it never overshoots: from 0 toward 50 it
     * gives 32, then 50.
     */
    public static float moveTowards(float current, float target, float bias)
    {
        if (current == target)
        {
            return current;
        }

        int direction = 1;
        if (target < current)
        {
            direction = -1;
        }

        float next = current + 32.0f * direction;

        if ((direction == 1 && next >= target) || (direction == -1 && next <= target))
        {
            next = target;
        }

        return next;
    }
}
