/*
 * Drives survival world 901, level 709, through the emulated phone. The tests check the object
 * pool's free lists, the two runners in EntityManager.hazards, the bat's state sequence, pooled
 * floating sprites, the jump back into the map near its end, and the stored top score. Private
 * fields and the pool's internal ClassKeyedMap are read by reflection, so these tests rely on
 * those field names.
 */
package app.assets;

import static app.assets.GameEngine.*;
import static app.assets.Phone.*;
import static org.junit.Assert.*;

import app.assets.com.renderedideas.platform.ClassKeyedMap;
import app.assets.com.renderedideas.platform.ObjectList;
import app.assets.com.renderedideas.platform.Storage;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import org.junit.Test;

public class SurvivalTest
{
    @Test
    public void playThenSurvivalRunsLevel709WithItsPoolsAndTheTwoRunners() throws Exception
    {
        start();
        show(601, MainMenuScreen.class);
        waitFor(() -> !((Boolean)field(MainMenuScreen.class, "showIntro")).booleanValue());
        tap("playPos");
        // Play followed by the scores spot picks survival instead of story.
        tap("scoresPos");
        waitFor(() -> GameCanvas.screen instanceof JungleStage);
        act(() -> {
            assertTrue(worldId == 901 && levelId == 709 && state == 202);
            // There are five spears in all, counting free ones and those already live, plus 15
            // free shields.
            assertEquals(5, free(Bullet.class).size() + spears());
            assertEquals(15, free(ShieldEntity.class).size());
            assertEquals(2, EntityManager.hazards.size());
            assertTrue(runner(0).typeId == 100 && runner(1).typeId == 101);
        });
    }

    @Test
    public void aRunnerBehindTheLeftEdgeDropsOneSpearAndReArmsOnlyBackOnScreen() throws Exception
    {
        run();
        // Both dropped one at the start, which has since passed the player's left.
        waitFor(() -> spears() == 0);
        frames(10);
        // With both runners off screen and already fired, ten more frames bring no new spear.
        assertTrue(check(() -> spears() == 0 && fired(0) && fired(1)));
        // Moving runner 0 on screen re-arms it; it drops exactly one spear and leaves the screen
        // again, fired once more.
        act(() -> runner(0).position.x = 30);
        waitFor(() -> spears() > 0);
        frames(5);
        assertTrue(check(() -> spears() == 1 && fired(0) && runner(0).position.x < 0));
    }

    @Test
    public void crossingTheBlockBringsTheTribeNearAndScaresThePlayer() throws Exception
    {
        run();
        // Action 49 at the player's x places the block he crosses.
        act(() -> EntityFactory.spawnByAction(49, (int)controller.position.x, 0));
        waitFor(() -> ((Integer)field(level, "surgeFrames")).intValue() > 0);
        // Spears may end the run meanwhile; the surge goes on by the same call.
        act(() -> level.handleBlockHit());
        // Runner 1 must reach x -24 or beyond, and the idTribeNear input must be active.
        waitFor(() -> runner(1).position.x >= -24 && KeyInput.isActive(GameConfig.idTribeNear));
        act(() -> {
            // The HUD's face, made red for the test, is the scared one.
            Image hud = Image.createImage(240, 320), kept = ImageIds.playerScaredImage.image;
            ImageIds.playerScaredImage.image = Image.createRGBImage(new int[] { 0xFFFF0000 }, 1, 1, false);
            controller.renderHud(hud.getGraphics());
            // The image is restored before any assertion, so a failure cannot leave the red face
            // in place.
            ImageIds.playerScaredImage.image = kept;
            int[] pixel = new int[1];
            // The face is drawn at maxPosition; only the RGB bits are compared, ignoring alpha.
            hud.getRGB(pixel, 0, 1, (int)controller.maxPosition.x, (int)controller.maxPosition.y, 1, 1);
            assertEquals(0xFF0000, pixel[0] & 0xFFFFFF);
        });
    }

    @Test
    public void theBatWaitsChasesDivesAndFliesOff() throws Exception
    {
        run();
        SeekerEnemy[] bat = new SeekerEnemy[1];
        float[] x = new float[1];
        act(() -> {
            // Action 39 spawns the bat at (400, 150); it is taken as the last entity added.
            EntityFactory.spawnByAction(39, 400, 150);
            bat[0] = (SeekerEnemy)EntityManager.entities.get(EntityManager.entities.size() - 1);
            x[0] = bat[0].position.x;
        });
        frames(3);
        // Within 3 frames the bat is in state 101 and more than 12 pixels left of its spawn; it
        // then passes through 102, 103 and 104 in order.
        assertTrue(check(() -> batState(bat[0]) == 101 && bat[0].position.x < x[0] - 12));
        waitFor(() -> batState(bat[0]) == 102);
        waitFor(() -> batState(bat[0]) == 103);
        waitFor(() -> batState(bat[0]) == 104);
        act(() -> x[0] = bat[0].position.x);
        waitFor(() -> bat[0].position.x < x[0] - 10);
    }

    @Test
    public void theEyesFloatByAndGoBackToThePoolPastTheLeftEdge() throws Exception
    {
        run();
        Object[] eye = new Object[1];
        act(() -> {
            // Action 66 puts an eye into the stage's sprites, taken from the pool, so it is no
            // longer in the free list.
            EntityFactory.spawnByAction(66, -30, 100);
            ObjectList sprites = ((JungleStage)GameCanvas.screen).sprites;
            eye[0] = sprites.get(sprites.size() - 1);
            assertFalse(free(FloatingSprite.class).contains(eye[0]));
        });
        // Once the eye leaves the stage's sprites past the left edge, it must be back in the free
        // list.
        waitFor(() -> !((JungleStage)GameCanvas.screen).sprites.contains(eye[0]));
        assertTrue(check(() -> free(FloatingSprite.class).contains(eye[0])));
    }

    @Test
    public void nearingTheMapsEndJumpsBackIntoTheMapAndTheRunGoesOn() throws Exception
    {
        run();
        boolean[][] spawned = (boolean[][])field(TileMap.class, "spawned");
        act(() -> {
            // Marks one cell as spawned and scrolls to 40800 - 240 - 264 - 3 = 40293, three pixels
            // short of the end point used in the story test.
            spawned[5][96] = true;
            background.scrollX = 1700 * 24 - 240 - 24 * 11 - 3;
        });
        waitFor(() -> level.startRequested);
        act(() -> {
            // Scroll jumps back to column 900 or 1595 depending on startMode, within 120 pixels
            // (for example 900 * 24 = 21600), and the spawned marks are cleared so the map's tiles
            // spawn again.
            assertEquals((level.startMode == 1 ? 900 : 1595) * 24, background.scrollX, 120);
            assertFalse(spawned[5][96]);
        });
        frames(5);
        assertTrue(check(() -> state == 203));
    }

    @Test
    public void aLostRunStoresTheTopScoreOnlyWhenHigherWithTheNameAndOneUUID() throws Exception
    {
        start();
        show(601, MainMenuScreen.class);
        try
        {
            // Deleting the store makes the first loss create the UUID; any error, such as a
            // missing store, is ignored.
            RecordStore.deleteRecordStore("UUID");
        }
        catch (Exception e) {}
        GameManager.playerName = "Ana";
        Storage.setString("topScore", "1000");
        // 500 is below the stored 1000, so topScore stays put, while scoreText shows this run's
        // 500 and the name is still stored.
        lose(500);
        assertEquals("1000", Storage.getString("topScore"));
        assertEquals("500", GameManager.scoreText);
        assertEquals("Ana", Storage.getString("topName"));
        String uuid = Storage.getString("UUID");
        assertNotNull(uuid);
        // 1200 beats 1000 and replaces it, and the UUID made on the first loss is kept.
        lose(1200);
        assertEquals("1200", Storage.getString("topScore"));
        assertEquals("1200", GameManager.scoreText);
        assertEquals(uuid, Storage.getString("UUID"));
    }

    /**
     * Sets the score and kills the player directly, then waits for the menu.
     */
    private static void lose(int score) throws Exception
    {
        play(901, 709);
        act(() -> {
            level.score = score;
            controller.kill();
        });
        waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
    }

    private static void run() throws Exception
    {
        play(901, 709);
        waitFor(() -> state == 203);
    }

    /**
     * Returns the pool's free list for one class, read from the pool's private map.
     */
    private static ObjectList free(Class type) throws Exception
    {
        return (ObjectList)((ClassKeyedMap)field(level.objectPool, "map")).get(type);
    }

    private static RunnerEnemy runner(int i)
    {
        return (RunnerEnemy)EntityManager.hazards.get(i);
    }

    private static boolean fired(int i) throws Exception
    {
        return ((Boolean)field(runner(i), "fired")).booleanValue();
    }

    private static int batState(SeekerEnemy bat) throws Exception
    {
        return ((Integer)field(bat, "state")).intValue();
    }

    /**
     * Counts live spears, which are the Bullet entities.
     */
    private static int spears()
    {
        int n = 0;
        for (int i = 0; i < EntityManager.entities.size(); i++)
        {
            n += EntityManager.entities.get(i) instanceof Bullet ? 1 : 0;
        }
        return n;
    }
}
