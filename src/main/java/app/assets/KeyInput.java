/*
 * Holds the set of ids that are active now. activate adds an id only if it is not there yet, so
 * each id is listed at most once.
 */
package app.assets;

import app.assets.com.renderedideas.platform.ObjectList;

/**
 * The set of ids that are active now.
 */
public final class KeyInput
{
    private static ObjectList active = new ObjectList();

    public static void activate(Integer id)
    {
        if (!active.contains(id))
        {
            active.add(id);
        }
    }

    public static void deactivate(Integer id)
    {
        active.remove(id);
    }

    public static boolean isActive(Integer id)
    {
        return active.contains(id);
    }
}
