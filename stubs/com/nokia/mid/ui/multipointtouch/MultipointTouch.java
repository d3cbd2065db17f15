// Stand-in for the Nokia multi-touch device API (no registry serves it). It holds the pointers
// handed to it through setPointer and tells its listeners. States: 1 pressed, 2 released, 3 dragged.
package com.nokia.mid.ui.multipointtouch;

import java.util.Vector;

public class MultipointTouch
{
    private static final int MAX_POINTERS = 10;
    private static final MultipointTouch instance = new MultipointTouch();
    private static final int[] states = new int[MAX_POINTERS];
    private static final int[] xs = new int[MAX_POINTERS];
    private static final int[] ys = new int[MAX_POINTERS];
    private final Vector listeners = new Vector();

    private MultipointTouch()
    {
    }

    public static MultipointTouch getInstance()
    {
        return instance;
    }

    public void addMultipointTouchListener(MultipointTouchListener listener)
    {
        if (!listeners.contains(listener))
        {
            listeners.addElement(listener);
        }
    }

    public void removeMultipointTouchListener(MultipointTouchListener listener)
    {
        listeners.removeElement(listener);
    }

    public static int getState(int pointerId)
    {
        return states[pointerId];
    }

    public static int getX(int pointerId)
    {
        return xs[pointerId];
    }

    public static int getY(int pointerId)
    {
        return ys[pointerId];
    }

    /** Records pointer pointerId (0..9) and tells every listener about it. */
    public void setPointer(int pointerId, int state, int x, int y)
    {
        states[pointerId] = state;
        xs[pointerId] = x;
        ys[pointerId] = y;
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++)
        {
            ((MultipointTouchListener) copy.elementAt(i)).pointersChanged(new int[] { pointerId });
        }
    }
}
