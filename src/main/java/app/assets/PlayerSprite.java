package app.assets;

/**
 * The running tribesman that the tutorial places ahead; it moves with the level. It never collides
 * itself: the tutorial's Buttons around it are its hit boxes.
 */
public final class PlayerSprite extends EffectEntity
{
    public PlayerSprite()
    {
        sprite.setAnimation(ImageIds.manavRunAnim, 100);
    }
}
