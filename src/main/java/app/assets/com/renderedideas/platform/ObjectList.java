/*
 * Wraps a CLDC Vector in a small list API: add appends, get and removeAt work by index, and
 * contains and remove compare items by equals.
 */
package app.assets.com.renderedideas.platform;

import java.util.Vector;

/**
 * An ordered list over the CLDC Vector.
 */
public final class ObjectList
{
    private Vector items = new Vector();

    public final void add(Object item)
    {
        items.addElement(item);
    }

    public final Object get(int index)
    {
        return items.elementAt(index);
    }

    public final int size()
    {
        return items.size();
    }

    public final boolean contains(Object item)
    {
        return items.contains(item);
    }

    /**
     * Removes only the first element equal to item; nothing happens when none matches.
     */
    public final void remove(Object item)
    {
        items.removeElement(item);
    }

    public final void removeAt(int index)
    {
        items.removeElementAt(index);
    }

    public final void clear()
    {
        items.removeAllElements();
    }
}
