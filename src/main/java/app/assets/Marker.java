package app.assets;

import app.assets.com.renderedideas.platform.Animation;

/**
 * The lightning drawn over the tutorial's tribesman, moving with him; it never collides.
 */
public final class Marker extends EffectEntity
{
    public Marker()
    {
        sprite.setFrames(new Animation[] { ImageIds.lightningOnTribesImage }, 1000);
    }
}
