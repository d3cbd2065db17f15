package app.assets.com.renderedideas.platform;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * One WAV resource (path without its '.wav') played through MMAPI; loops -1 repeats it for ever.
 * The constructor throws when the resource cannot be opened.
 */
public final class SoundPlayer
{
    private Player player;

    public SoundPlayer(int volume, String path, int loops) throws Exception
    {
        player = Manager.createPlayer(SoundPlayer.class.getResourceAsStream(path + ".wav"), "audio/x-wav");
        player.realize();
        player.prefetch();
        player.setLoopCount(loops);
        VolumeControl control = (VolumeControl)player.getControl("VolumeControl");
        if (control != null)
        {
            control.setLevel(volume);
        }
    }

    public final void play()
    {
        try
        {
            player.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void stop()
    {
        try
        {
            player.stop();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void release()
    {
        player.close();
    }
}
