package app.assets.com.renderedideas.platform;

import java.util.Hashtable;

/**
 * Maps a runtime class to one value.
 */
public final class ClassKeyedMap
{
    private Hashtable table = new Hashtable();

    public final Object get(Class key)
    {
        return table.get(key);
    }

    public final void put(Class key, Object value)
    {
        table.put(key, value);
    }
}
