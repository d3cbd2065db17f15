package app.assets;

import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.PlatformUtils;
import app.assets.com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Graphics;

/**
 * The running level's pool, its scroll speed (scrollX a frame) and the distance run (scrollY), its
 * points, and the way it ends.
 */
public final class LevelManager
{
    private static final int[] storyLevels = { 701, 703, 704, 705, 706, 707, 708 };
    public ObjectPool objectPool;
    public float scrollX;
    public float scrollY;
    public int spawnCount;
    public int score;
    public Vector2 hudPosition;
    public boolean screenOnTop;
    public boolean hazardsOnTop;
    public int startMode;
    public boolean startRequested;
    private int surgeFrames;

    public LevelManager() throws IllegalAccessException, InstantiationException
    {
        objectPool = new ObjectPool();
        scrollX = GameConfig.scaleA;
        hudPosition = new Vector2(GameCanvas.width * 3 / 100, GameCanvas.height * 12 / 100);
    }

    /**
     * The tribe closes in on the player while a surge lasts, then falls back behind the screen's
     * left edge.
     */
    public final void updateLevel()
    {
        if (surgeFrames > 0)
        {
            surgeFrames--;
        }
        float target = surgeFrames > 0 ? GameCanvas.width * 5 / 100 : -GameCanvas.width * 30 / 100;
        for (int i = 0; i < EntityManager.hazards.size(); i++)
        {
            GameObject runner = (GameObject)EntityManager.hazards.get(i);
            runner.position.x += (target - i * GameCanvas.width * 8 / 100 - runner.position.x) / 16.0f;
        }
    }

    /**
     * Crossing the invisible block starts a three-second surge of the tribe.
     */
    public final void handleBlockHit()
    {
        surgeFrames = 90;
    }

    public final void activate()
    {
        KeyInput.activate(GameConfig.idMagnet);
    }

    /**
     * An event runs the level at 170% speed until it ends.
     */
    public final void startEvent()
    {
        scrollX = GameConfig.scaleD;
    }

    public final void endEvent()
    {
        scrollX = GameConfig.scaleA;
    }

    public final int points()
    {
        return score + (int)(scrollY / TileMap.tileSize);
    }

    public final void onLevelComplete()
    {
        restartLevel();
    }

    /**
     * The player escaped: the next story level starts, or the menu after the last.
     */
    public final void restartLevel()
    {
        for (int i = 0; i < storyLevels.length - 1; i++)
        {
            if (storyLevels[i] == GameEngine.levelId)
            {
                GameEngine.nextWorldId = 902;
                GameEngine.nextLevelId = storyLevels[i + 1];
                GameManager.changeState(602);
                return;
            }
        }
        GameManager.changeState(601);
    }

    /**
     * The run is lost. A survival run keeps its points as the top score when they are higher, with
     * the player's name and the phone's UUID, made once.
     */
    public final void endLevel()
    {
        if (GameEngine.worldId == 901)
        {
            String top = Storage.getString("topScore");
            if (top == null || Integer.parseInt(top) < points())
            {
                Storage.setString("topScore", "" + points());
            }
            Storage.setString("topName", GameManager.playerName);
            if (Storage.getString("UUID") == null)
            {
                Storage.setString("UUID", "" + System.currentTimeMillis() + PlatformUtils.randomInt(1000000));
            }
            GameManager.scoreText = "" + points();
        }
        GameManager.changeState(601);
    }

    /**
     * The HUD, the tribe on its indicator and, on touch phones, the slide and jump icons.
     */
    public final void renderFront(Graphics g)
    {
        GameEngine.controller.renderHud(g);
        EntityManager.renderRunnerOverlays(g);
        if (ImageIds.slideIconImage != null)
        {
            Animation.draw(g, ImageIds.slideIconImage, 0, GameCanvas.height - ImageIds.slideIconImage.getHeight());
            Animation.draw(g, ImageIds.jumpIconImage, GameCanvas.width - ImageIds.jumpIconImage.getWidth(), GameCanvas.height - ImageIds.jumpIconImage.getHeight());
        }
    }

    public final void renderBack(Graphics g)
    {
        renderLevel(g);
        renderForeground(g);
    }

    /**
     * "READY" while the level waits to start.
     */
    public final void renderLevel(Graphics g)
    {
        if (GameEngine.state == 202)
        {
            drawMessage(g, "READY");
        }
    }

    /**
     * "CAUGHT" once the player is hit.
     */
    public final void renderForeground(Graphics g)
    {
        if (GameEngine.state == 206)
        {
            drawMessage(g, "CAUGHT");
        }
    }

    private static void drawMessage(Graphics g, String message)
    {
        GameManager.largeFont.drawText(message, g, GameCanvas.width / 2 - GameManager.largeFont.stringWidth(message) / 2, GameCanvas.height / 3);
    }
}
