package app.assets;

import app.assets.com.renderedideas.platform.SoundPlayer;

/**
 * A level's scene is the canvas's screen while the level runs. Disposing it stops its music and
 * releases it.
 */
public abstract class BaseScene extends Screen
{
    public int sceneId;
    public ParallaxLayer[] layers;
    public SoundPlayer music;

    public abstract void release();

    public void onKeyReleased(int keyCode) {}

    public void onPointerDrag(int id, int x, int y) {}

    public void onKeyRepeated(int keyCode) {}

    public void pause()
    {
        if (music != null)
        {
            music.stop();
        }
    }

    public void resume()
    {
        if (music != null && GameManager.soundOn)
        {
            music.play();
        }
    }

    public void dispose()
    {
        if (music != null)
        {
            music.release();
            music = null;
        }
        release();
    }
}
