package app.assets.com.renderedideas.platform;

import app.assets.GameObject;

/**
 * Plays rows of frames: frames[animIndex][frame] is the one shown, and each update moves on by one
 * game frame (33 ms) until the row's frame time has passed.
 */
public final class AnimatedSprite
{
    public Animation[][] frames;
    public int animIndex;
    public int frame;
    public int frameTimer;
    private int frameTime;

    /**
     * The owner may be null; playing frames does not need it.
     */
    public AnimatedSprite(GameObject owner) {}

    public final void setFrames(Animation[] row, int ms)
    {
        frames = new Animation[][] { row };
        start(ms);
    }

    public final void setAnimation(SpriteAnimation[] sequences, int ms)
    {
        frames = new Animation[sequences.length][];
        for (int i = 0; i < sequences.length; i++)
        {
            frames[i] = sequences[i].frames;
        }
        start(ms);
    }

    private void start(int ms)
    {
        frameTime = ms;
        animIndex = 0;
        frame = 0;
        frameTimer = 0;
    }

    public final void update()
    {
        frameTimer += 33;
        if (frameTimer >= frameTime)
        {
            frameTimer = 0;
            frame = (frame + 1) % frames[animIndex].length;
        }
    }

    public final int getWidth()
    {
        return frames[animIndex][frame].getWidth();
    }

    public final int getHeight()
    {
        return frames[animIndex][frame].getHeight();
    }
}
