// Stand-in for the Nokia multi-touch device API (no registry serves it): the listener interface.
package com.nokia.mid.ui.multipointtouch;

public interface MultipointTouchListener
{
    void pointersChanged(int[] pointerIds);
}
