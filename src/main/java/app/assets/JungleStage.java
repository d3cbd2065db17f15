/*
 * A scene that runs the jungle level frame by frame. update steps the controller, background,
 * entities and level held statically in GameEngine, scrolls its single parallax layer and moves
 * floating sprites, dropping any that leave the screen. render draws back to front, and two level
 * flags decide whether the controller and hazards are drawn before or after the background tiles.
 * While GameEngine.state is 202, collisions and level logic are not stepped and the layer gets no
 * horizontal scroll. release nulls layers and sprites, so no other method may run after it.
 */
package app.assets;

import javax.microedition.lcdui.Graphics;
import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.ObjectList;
import app.assets.com.renderedideas.platform.SoundPlayer;

final class JungleStage extends BaseScene
{
    public ObjectList sprites;

    public JungleStage()
    {
        // The scene id also selects the animation fetched just below.
        sceneId = 707;

        Animation anim = GameEngine.getAnimation(sceneId);

        // Three layer slots are made, but only slot 0 is filled, and it is the only one any method
        // here uses.
        layers = new ParallaxLayer[3];
        layers[0] = new ParallaxLayer(anim, 0, 0);

        try
        {
            // If the music fails to load, the exception is printed and the scene carries on with
            // music unset.
            music = new SoundPlayer(80, "/audio/jungle/background/jungleMusic", -1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        sprites = new ObjectList();
    }

    public final void update(float dt)
    {
        // Zero speeds freeze horizontal movement while entities still update; collision
        // resolution, updateLevel and updateGame are skipped.
        if (GameEngine.state == 202)
        {
            GameEngine.controller.update(0.0f);
            GameEngine.background.advance(0.0f);
            EntityManager.updateEntities();
            applyScroll(0.0f, -GameEngine.background.velocityY);
            return;
        }

        GameEngine.controller.update(0.0f);
        GameEngine.background.advance(GameEngine.level.scrollX);
        EntityManager.updateEntities();
        EntityManager.resolveCollisions();
        GameEngine.level.updateLevel();
        applyScroll(GameEngine.level.scrollX, -GameEngine.background.velocityY);
        GameEngine.updateGame();

        for (int i = 0; i < sprites.size(); i++)
        {
            FloatingSprite sprite = (FloatingSprite)sprites.get(i);
            sprite.update();

            // A sprite more than 50 pixels past the left edge goes back to the pool. The i-- is
            // needed because removal shifts the next sprite into index i, and without it that
            // sprite would be skipped.
            if (sprite.position.x < -50.0f)
            {
                GameEngine.level.objectPool.release(sprite);
                sprites.remove(sprite);
                i--;
            }
        }
    }

    private void applyScroll(float dx, float dy)
    {
        // Horizontal scroll is 30% of the level's, which gives the parallax effect: a scroll of 10
        // moves the layer by 3. Vertical movement passes through unscaled.
        layers[0].move(dx * 30.0f / 100.0f, dy);
    }

    public final void render(Graphics g)
    {
        layers[0].render(g);

        for (int i = 0; i < sprites.size(); i++)
        {
            FloatingSprite sprite = (FloatingSprite)sprites.get(i);
            sprite.render(g);
        }

        // When screenOnTop is true the controller is drawn before the tiles and entities, so they
        // paint over it; when it is false the controller is drawn at 266 instead. hazardsOnTop
        // chooses between 256 and 273 in the same way.
        if (GameEngine.level.screenOnTop)
        {
            GameEngine.controller.render(g);
        }

        if (GameEngine.level.hazardsOnTop)
        {
            EntityManager.renderHazards(g);
        }

        EntityManager.renderParticles(g);

        GameEngine.background.drawTiles(g, GameCanvas.width, GameCanvas.height);

        EntityManager.renderEntities(g);
        EntityManager.renderGroup(g);

        if (!GameEngine.level.screenOnTop)
        {
            GameEngine.controller.render(g);
        }

        if (!GameEngine.level.hazardsOnTop)
        {
            EntityManager.renderHazards(g);
        }

        EntityManager.renderEffects(g);
        GameEngine.level.renderBack(g);
        GameEngine.level.renderFront(g);
    }

    public final void onPointerDown(int pointerId, int x, int y)
    {
        GameEngine.controller.onPointerDown(x, y, pointerId);
    }

    public final void onPointerUp(int pointerId, int x, int y)
    {
        GameEngine.controller.onPointerUp(x, y, pointerId);
    }

    public final void onKeyPressed(int keyCode)
    {
        GameEngine.controller.onKeyPressed(keyCode);
    }

    /**
     * Puts the parallax layer back at its starting offset.
     */
    public final void reset()
    {
        layers[0].offsetX = 0.0f;
        layers[0].offsetY = 0.0f;
    }

    public final void release()
    {
        layers[0].release();
        layers = null;
        sprites.clear();
        sprites = null;
    }
}
