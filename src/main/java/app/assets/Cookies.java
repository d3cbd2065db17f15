package app.assets;

import java.util.Hashtable;

/**
 * The named values of one analytics request.
 */
public final class Cookies
{
    private Hashtable values = new Hashtable();

    public final void put(String name, String value)
    {
        values.put(name, value);
    }

    public final String get(String name)
    {
        return (String)values.get(name);
    }
}
