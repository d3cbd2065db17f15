/*
 * Receives pointer changes from the multipoint touch API and forwards each pointer's id and
 * position into the game. It registers itself when constructed and unregisters in stopListening.
 * For each pointer id in the callback, pointersChanged queries the state and coordinates and
 * dispatches on the state.
 */
package app.assets;

import app.assets.com.renderedideas.platform.GameMIDlet;

import com.nokia.mid.ui.multipointtouch.MultipointTouch;
import com.nokia.mid.ui.multipointtouch.MultipointTouchListener;

class MultiTouchHandler extends BaseListener implements MultipointTouchListener
{
    /**
     * Fetched when the object is created; the listener is added to and removed from this same
     * instance.
     */
    private MultipointTouch touchManager = MultipointTouch.getInstance();

    MultiTouchHandler()
    {
        touchManager.addMultipointTouchListener(this);
    }

    public final void stopListening()
    {
        touchManager.removeMultipointTouchListener(this);
    }

    public void pointersChanged(int[] pointers)
    {
        for (int i = 0; i < pointers.length; i++)
        {
            // Only the ids come with the callback; state and coordinates are read for each id
            // while the callback runs.
            int pointerId = pointers[i];
            int state = MultipointTouch.getState(pointerId);
            int x = MultipointTouch.getX(pointerId);
            int y = MultipointTouch.getY(pointerId);

            // States 1 (pressed) and 3 (dragged) go through GameCanvas as down and drag. State 2
            // (released) goes to the current screen's onPointerUp, and other states are ignored.
            switch (state)
            {
            case 1:
                GameCanvas.onPointerDown(pointerId, x, y);
                break;

            case 2:
                GameMIDlet.instance.gameCanvas.screen.onPointerUp(pointerId, x, y);
                break;

            case 3:
                GameCanvas.onPointerDrag(pointerId, x, y);
                break;

            default:
                break;
            }
        }
    }
}
