/*
 * Drives story world 902 through the emulated phone, starting each test with start, play or run.
 * The tests inject keys, touches or direct field writes inside act, then poll the engine's static
 * state with waitFor and check. The helpers at the end read and write private fields by
 * reflection. They also find the first live entity of a class and type id, so spawns can be
 * asserted without public accessors.
 */
package app.assets;

import static app.assets.GameEngine.*;
import static app.assets.Phone.*;
import static org.junit.Assert.*;

import app.assets.com.renderedideas.platform.Animation;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class StoryTest
{
    @Test
    public void playThenStoryRunsLevel701OnAScrollingJungleStage() throws Exception
    {
        start();
        show(601, MainMenuScreen.class);
        waitFor(() -> !((Boolean)field(MainMenuScreen.class, "showIntro")).booleanValue());
        // The first tap opens the play choice; a second tap at the same spot picks story, whereas
        // the survival test taps the scores spot instead.
        tap("playPos");
        tap("playPos");
        waitFor(() -> GameCanvas.screen instanceof JungleStage);
        // Play lands in world 902, level 701, with state 202; the next wait sees it move on to
        // 203.
        assertTrue(check(() -> worldId == 902 && levelId == 701 && state == 202));
        waitFor(() -> state == 203);
        // A one-element array lets the lambda store the starting scroll, since a lambda can only
        // capture effectively final locals.
        float[] x = new float[1];
        act(() -> x[0] = background.scrollX);
        waitFor(() -> background.scrollX > x[0]);
        // Scrolling steps by scaleA, which is 6 here, so the distance moved since the snapshot is
        // a whole multiple of 6; for example, going from 0 to 18 is three steps.
        assertTrue(check(() -> GameConfig.scaleA == 6 && level.scrollX == 6 && (background.scrollX - x[0]) % 6 == 0));
    }

    @Test
    public void theMapsTileCodesSpawnTheirEntitiesOnceAsTheyComeNear() throws Exception
    {
        play(902, 701);
        act(() -> {
            // 701 has a crate (code 4) at column 116 and diamonds (code 30) at columns 121-122
            background.scrollX = 2700;
            // Drawing at scrollX 2700 spawns the tiles in view, each at its column's centre in
            // screen space: the crate lands at 116*24 - 2700 + 12 = 96 and the diamonds at 121*24
            // - 2700 + 12 = 216.
            background.drawTiles(Image.createImage(240, 320).getGraphics(), 240, 320);
            assertEquals(116 * 24 - 2700 + 12, find(ProjectileEntity.class, 4).position.x, 0);
            assertEquals(121 * 24 - 2700 + 12, find(Projectile.class, 30).position.x, 0);
            int n = EntityManager.entities.size();
            // A second draw of the same view must add nothing, because each map tile spawns its
            // entity only once.
            background.drawTiles(Image.createImage(240, 320).getGraphics(), 240, 320);
            assertEquals(n, EntityManager.entities.size());
        });
    }

    @Test
    public void keysUpAndDownJumpAndSlide() throws Exception
    {
        run(701);
        GameController c = controller;
        // Ground is read only after run has waited for zero vertical speed, so it is the standing
        // height.
        float ground = c.position.y;
        // Key 116 jumps: velocity goes negative on the way up, and the jump ends back at the
        // recorded ground with zero velocity.
        act(() -> GameCanvas.screen.onKeyPressed(116));
        waitFor(() -> c.velocity.y < 0);
        waitFor(() -> c.velocity.y == 0 && c.position.y == ground);
        // Key 117 slides; while the slide animation (index 2) plays, the collision box's top
        // equals position.y, and index 0 returns when the slide ends.
        act(() -> GameCanvas.screen.onKeyPressed(117));
        waitFor(() -> c.sprite.animIndex == 2);
        assertTrue(check(() -> c.bounds.top == c.position.y));
        waitFor(() -> c.sprite.animIndex == 0);
    }

    @Test
    public void aTouchOnTheRightJumpsAndOneOnTheLeftSlidesWhileHeld() throws Exception
    {
        run(701);
        GameController c = controller;
        // Pointer 1 at x 200 is on the right of the 240-wide screen and jumps; pointer 2 at x 20,
        // on the left, slides.
        act(() -> GameCanvas.screen.onPointerDown(1, 200, 100));
        waitFor(() -> c.velocity.y < 0);
        waitFor(() -> c.sprite.animIndex == 0);
        act(() -> GameCanvas.screen.onPointerDown(2, 20, 100));
        waitFor(() -> c.sprite.animIndex == 2);
        // The slide is held for 30 frames and survives the release of pointer 1; only releasing
        // pointer 2, the one that slides, ends it.
        frames(30);
        act(() -> GameCanvas.screen.onPointerUp(1, 200, 100));
        frames(2);
        assertTrue(check(() -> c.sprite.animIndex == 2));
        act(() -> GameCanvas.screen.onPointerUp(2, 20, 100));
        waitFor(() -> c.sprite.animIndex == 0);
    }

    @Test
    public void anObstacleReachingThePlayerEndsTheRunInTheMenuAfterASecondAndAHalf() throws Exception
    {
        run(701);
        long start = System.currentTimeMillis();
        // Action 1 puts an obstacle 12 pixels ahead of the player at y 252, so it reaches him
        // without any input.
        act(() -> EntityFactory.spawnByAction(1, (int)controller.position.x + 12, 252));
        // In state 206 the stage is still shown with the player dead, before the menu replaces it.
        waitFor(() -> state == 206);
        assertTrue(check(() -> GameCanvas.screen instanceof JungleStage && !controller.isAlive()));
        waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
        // 1450 ms leaves 50 ms of slack under the expected second and a half.
        assertTrue(System.currentTimeMillis() - start >= 1450);
    }

    @Test
    public void theMapsEndEscapesToTheNextLevelButOnlyWhileRunning() throws Exception
    {
        play(902, 701);
        TileMap map = background;
        // 300 columns of 24 pixels, less the 240-pixel view and 11 more columns, plus 1: 7200 -
        // 240 - 264 + 1 = 6697, which puts the map's end in reach.
        act(() -> map.scrollX = 300 * 24 - 240 - 24 * 11 + 1);
        // Past 30 ready frames the level is still 701 in state 202, so reaching the end does
        // nothing before the run starts.
        waitFor(() -> number(controller, "readyFrames") > 30);
        assertTrue(check(() -> levelId == 701 && state == 202));
        // The story goes from 701 straight to 703, with a new TileMap in the same world.
        waitFor(() -> levelId == 703);
        assertTrue(check(() -> GameCanvas.screen instanceof JungleStage && background != map && worldId == 902));
    }

    @Test
    public void theStoryPlaysItsLevelsInOrderInTheirThemesThenTheMenu() throws Exception
    {
        play(902, 701);
        for (int next : new int[] { 703, 704, 705, 706, 707, 708 })
        {
            // Each restartLevel call moves the story on by one level, 703 through 708 in order.
            act(() -> level.restartLevel());
            waitFor(() -> levelId == next);
            act(() -> {
                // 704 uses beach tiles, 706 ruins, 707 night and the rest jungle; the special
                // sprite is frame 17 for beach and ruins and frame 12 otherwise. 705 is the duck
                // tutorial scene, which has no special sprite.
                Animation[] theme = next == 704 ? ImageIds.beachTilesFrames : next == 706 ? ImageIds.ruinsTilesFrames : next == 707 ? ImageIds.nightTilesFrames : ImageIds.jungleTilesFrames;
                assertEquals(next == 705, GameCanvas.screen instanceof DuckTutorialScene);
                assertSame(next == 705 ? null : theme[next == 704 || next == 706 ? 17 : 12], background.specialSpriteA);
                assertEquals(902, worldId);
            });
        }
        // After 708, one more restart leaves the story for the main menu.
        act(() -> level.restartLevel());
        waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
    }

    @Test
    public void theTutorialSpawnsATribesmanWithTwoBoxesFlyersAndRowsOfCoins() throws Exception
    {
        run(705);
        int seen = 0;
        // Each pass clears the entities and sets the private timer to 151; once the timer drops
        // below 151 the scene has run, and the three checks sort what it spawned into bits 1, 2
        // and 4. The loop stops at seen == 7 or after 300 passes.
        for (int i = 0; i < 300 && seen != 7; i++)
        {
            act(() -> {
                EntityManager.destroyAll();
                set(GameCanvas.screen, "timer", 151);
            });
            waitFor(() -> number(GameCanvas.screen, "timer") < 151);
            // Bit 1 needs a PlayerSprite, both buttons 1001 and 1002, and a Marker as the first
            // effect.
            seen |= check(() -> find(PlayerSprite.class, -1) != null && find(Button.class, 1001) != null && find(Button.class, 1002) != null && EntityManager.effects.get(0) instanceof Marker) ? 1 : 0;
            seen |= check(() -> find(FlyingObstacle.class, -1) != null) ? 2 : 0;
            // Bit 4 needs at least five entities, the first being a code 31 projectile.
            seen |= check(() -> EntityManager.entities.size() >= 5 && find(Projectile.class, 31) == EntityManager.entities.get(0)) ? 4 : 0;
        }
        assertEquals(7, seen);
    }

    @Test
    public void theTutorialsIconsSlideAndJumpAndKeys1And3JumpByLane() throws Exception
    {
        run(705);
        Screen s = GameCanvas.screen;
        GameController c = controller;
        // Icon positions are read from the scene's private fields, so the touches hit them
        // exactly.
        Vector2 duck = (Vector2)field(s, "slideButtonPosition"), jump = (Vector2)field(s, "jumpButtonPosition");
        act(() -> s.onPointerDown(1, (int)duck.x, (int)duck.y));
        waitFor(() -> c.sprite.animIndex == 2);
        waitFor(() -> c.sprite.animIndex == 0);
        act(() -> {
            // Touching the jump icon resets jumpFrame to 0 within the same call, before any frame
            // runs.
            s.onPointerDown(2, (int)jump.x, (int)jump.y);
            assertEquals(0, c.jumpFrame);
        });
        waitFor(() -> c.velocity.y < 0);
        act(() -> {
            // Key 121 requests a jump only in lane 101, and key 120 only in lane 102.
            // jumpRequested is cleared by hand between presses so each check sees one key alone.
            s.onKeyPressed(121);
            assertTrue(c.jumpRequested && c.laneState == 101);
            c.jumpRequested = false;
            s.onKeyPressed(120);
            assertFalse(c.jumpRequested);
            c.laneState = 102;
            s.onKeyPressed(121);
            assertFalse(c.jumpRequested);
            s.onKeyPressed(120);
            assertTrue(c.jumpRequested);
        });
    }

    @Test
    public void theTutorialEndsWhenThePlayerStaysBehindTheLimitFor182Frames() throws Exception
    {
        run(705);
        act(() -> {
            set(GameCanvas.screen, "timer", -10000);
            controller.position.x = 0;
        });
        // At x 0 frameCounter climbs past 20, and moving to x 60 resets it to 0, so the limit lies
        // between those two positions.
        waitFor(() -> number(GameCanvas.screen, "frameCounter") > 20);
        act(() -> controller.position.x = 60);
        waitFor(() -> number(GameCanvas.screen, "frameCounter") == 0);
        long start = System.currentTimeMillis();
        // two knock backs at once put him past the map's left edge, where he still stands
        act(() -> {
            // Both buttons cover the whole 240 by 320 screen.
            EntityManager.entities.add(new Button(1001, 0, 0, 240, 320));
            EntityManager.entities.add(new Button(1002, 0, 0, 240, 320));
        });
        waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
        // The player is still alive, so the limit ended the tutorial, not a death; 181 * 33 = 5973
        // ms allows one frame of slack under 182.
        assertTrue(controller.isAlive() && System.currentTimeMillis() - start >= 181 * 33);
    }

    /**
     * Starts a story level and returns once state is 203 with no vertical speed, so tests begin on
     * the ground with the run under way.
     */
    private static void run(int id) throws Exception
    {
        play(902, id);
        waitFor(() -> state == 203 && controller.velocity.y == 0);
    }

    private static int number(Object owner, String name) throws Exception
    {
        return ((Integer)field(owner, name)).intValue();
    }

    /**
     * getDeclaredField on the object's own class finds only fields declared there, not inherited
     * ones.
     */
    private static void set(Object owner, String name, int value) throws Exception
    {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.setInt(owner, value);
    }

    /**
     * Returns the first entity, in list order, that is an instance of type and, when typeId is
     * zero or more, has that id; a negative typeId matches any id. Returns null when nothing
     * matches.
     */
    private static GameObject find(Class type, int typeId)
    {
        for (int i = 0; i < EntityManager.entities.size(); i++)
        {
            GameObject o = (GameObject)EntityManager.entities.get(i);
            if (type.isInstance(o) && (typeId < 0 || o.typeId == typeId))
            {
                return o;
            }
        }
        return null;
    }
}
