package app.assets;

import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.ObjectList;

/**
 * The running level: its manager, the player, the tile map and the game state (202 ready, 203
 * running, 204 paused, 206 the player is hit). worldId is 901 for survival and 902 for story;
 * levelId is 701 to 709.
 */
public final class GameEngine
{
    public static LevelManager level;
    public static GameController controller;
    public static TileMap background;
    public static int state;
    public static int worldId;
    public static int levelId;
    public static int nextWorldId;
    public static int nextLevelId;
    public static PathNode[] aiPath;
    public static ObjectList ignoredTypes;
    private static int hitFrames;

    public static Animation getAnimation(int sceneId)
    {
        return new Animation("images/backgrounds/scene" + sceneId + ".png");
    }

    /**
     * Loads the world's art, the level's map, pool, entity lists, the player and the scene, and
     * shows the scene in state 202.
     */
    public static void startLevel(int world, int levelNumber)
    {
        worldId = world;
        levelId = levelNumber;
        MainMenuScreen.stopMenuMusic();
        ImageIds.loadGameWorldBitmaps();
        GameConfig.resetState();
        GameConfig.applyScale(levelId);
        background = new TileMap(levelId == 709 ? 1700 : 300, 20);
        background.loadMap("/maps/" + levelId + ".txt");
        // The map's bottom row rests on the screen's bottom edge.
        background.scrollY = TileMap.mapHeight * TileMap.tileSize - GameCanvas.height;
        ignoredTypes = new ObjectList();
        try
        {
            level = new LevelManager();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        new EntityManager();
        controller = new GameController();
        if (worldId == 901)
        {
            EntityManager.hazards.add(new RunnerEnemy(100));
            EntityManager.hazards.add(new RunnerEnemy(101));
        }
        BaseScene scene = levelId == 705 ? (BaseScene)new DuckTutorialScene() : new JungleStage();
        scene.reset();
        state = 202;
        hitFrames = 0;
        GameCanvas.screen = scene;
        scene.resume();
    }

    /**
     * Once the player has been hit, the run ends a second and a half later.
     */
    public static void updateGame()
    {
        if (state == 206 && ++hitFrames > 45)
        {
            level.endLevel();
        }
    }
}
