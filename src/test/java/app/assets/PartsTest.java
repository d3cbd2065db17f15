/*
 * Checks single parts of the game on the running phone: multi-touch forwarding, analytics cookies,
 * overlay and world art, math helpers, scale settings, the object pool, the tile map and entity
 * lookup and culling. Most steps run inside Phone.act, so no frame touches the shared statics they
 * set, such as GameEngine's world, level, background and ignored types. The level helper loads
 * world art and then builds a LevelManager, whose pool several tests use.
 */
package app.assets;

import static app.assets.EntityManager.*;
import static app.assets.GameConfig.*;
import static app.assets.ImageIds.*;
import static app.assets.MathHelper.*;
import static org.junit.Assert.*;

import app.assets.com.renderedideas.platform.ObjectList;
import com.nokia.mid.ui.multipointtouch.MultipointTouch;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import org.junit.*;

/** Parts no screen reaches yet, and the rules the level rests on. */
public class PartsTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
    }

    @Test
    public void multiTouchPointersReachTheScreenUntilStopped() throws Exception
    {
        MultipointTouch touch = MultipointTouch.getInstance();
        // The handler is the first listener registered on the touch object.
        MultiTouchHandler handler = (MultiTouchHandler)((Vector)Phone.field(touch, "listeners")).elementAt(0);
        StringBuffer log = new StringBuffer();
        Phone.act(() -> {
            // This screen only logs pointer events, so each forwarded call shows as its kind, then
            // id, x and y.
            GameCanvas.screen = new Screen() {
                public void onPointerDown(int id, int x, int y) { log.append("down" + id + x + y); }
                public void onPointerUp(int id, int x, int y) { log.append(" up" + id + x + y); }
                public void onPointerDrag(int id, int x, int y) { log.append(" drag" + id + x + y); }
                public void update(float dt) {} public void render(Graphics g) {} public void reset() {}
                public void onKeyPressed(int k) {} public void onKeyReleased(int k) {} public void onKeyRepeated(int k) {}
                public void pause() {} public void resume() {} public void dispose() {}
            };
            touch.setPointer(2, 1, 1, 2);
            touch.setPointer(2, 3, 3, 4);
            touch.setPointer(2, 2, 5, 6);
            handler.stopListening();
            touch.setPointer(2, 1, 7, 8);
            // Second arguments 1, 3 and 2 give down, drag and up, and the pointer set after
            // stopListening leaves no trace.
            assertEquals("down212 drag234 up256", log.toString());
        });
        // The menu is shown again because the test replaced the canvas screen.
        Phone.show(601, MainMenuScreen.class);
    }

    @Test
    public void analyticsCookiesFollowTheirFormat()
    {
        AnalyticsTracker t = new AnalyticsTracker() {};
        t.setAccount("UA-1");
        t.setDomainHash(1);
        t.setSessionId(2);
        t.setFirstVisit(3);
        t.setPreviousVisit(4);
        t.setCurrentVisit(5);
        t.setVisitCount(6);
        t.setScreenWidth(240);
        Cookies c = t.buildCookies();
        // Before the screen size and colour depth are set, only the account and the utma cookie
        // are filled; utma joins the domain hash through the visit count with dots after a
        // percent-encoded '=', and size and colours are null.
        assertEquals("UA-1 __utma%3D1.2.3.4.5.6; null null", c.get("utmac") + " " + c.get("utmcc") + " " + c.get("utmsr") + " " + c.get("utmsc"));
        t.setScreenHeight(320);
        String bits = "";
        for (int colours : new int[] { 65536, 2, 3 })
        {
            t.setColorDepth(colours);
            bits += t.buildCookies().get("utmsc") + " ";
        }
        // 65536 colours give 16-bit, 2 give 1-bit and 3 give 32-bit.
        assertEquals("16-bit 1-bit 32-bit ", bits);
        // The size puts the height first, and a new tracker with a height but no width gives null.
        assertEquals("320x240", t.buildCookies().get("utmsr"));
        t = new AnalyticsTracker() {};
        t.setAccount("UA-1");
        t.setScreenHeight(320);
        assertNull(t.buildCookies().get("utmsr"));
    }

    @Test
    public void overlayLoadersPlaceTheirButtonsAndUnloadersClearTheirFields() throws Exception
    {
        Phone.act(() -> {
            loadPauseBitmaps();
            loadAdjustControllerBitmaps();
            String back = "0," + (320 - backButtonImage.getHeight());
            String reset = (230 - resetImage.getWidth()) + "," + (310 - resetImage.getHeight());
            // Back sits on the left edge at the bottom of the 240x320 screen, and reset's
            // bottom-right corner is 10 pixels inside the screen's.
            assertEquals("168,128 120,124 120,182 120,240 120,160 " + back + " " + reset + " ", xy(controlButtonPosition, pauseButtonPosition1, pauseButtonPosition2, pauseButtonPosition3, pauseButtonPosition4, backButtonPosition, resetButtonPosition));
            unloadPauseBitmaps();
            // Unloading the pause art leaves the controller overlay's reset position set.
            nulls(controlButtonPosition, pauseResumeImage, bambooMenuImage, pauseButtonPosition4);
            assertNotNull(resetButtonPosition);
            unloadAdjustControllerBitmaps();
            nulls(backButtonPosition, resetButtonPosition);
            loadEscapedBitmaps();
            unloadEscapedBitmaps();
            nulls(escapedTextImage, nextIconImage, guiBackgroundImage);
            // Unloading the escaped art leaves failedTextImage set; unloading the failed art then
            // clears it.
            assertNotNull(failedTextImage);
            loadFailedBitmaps();
            assertNotNull(tribeImage);
            unloadFailedBitmaps();
            nulls(tribeImage, failedTextImage, quitIconImage);
            loadSurvivalGameOverBitmaps();
            assertNotNull(rankIconImage);
            unloadSurvivalGameOverBitmaps();
            nulls(rankIconImage, scoreTextImage);
        });
    }

    @Test
    public void worldArtLoadsWhatEachWorldAndLevelUses() throws Exception
    {
        Phone.act(() -> {
            unloadGameWorldBitmaps();
            load(902, 706);
            // World 902 with level 706 sets scaledHeight to 256 and loads only the 28 ruins
            // frames.
            assertEquals(256f, GameCanvas.scaledHeight, 0);
            assertEquals(28, ruinsTilesFrames.length);
            nulls(beachTilesFrames, jungleTilesFrames, nightTilesFrames, eyeFrames);
            load(902, 707);
            assertEquals(20, nightTilesFrames.length);
            // Level 707 of that world adds night tiles and eye frames but still no jungle tiles.
            assertTrue(eyeFrames != null && jungleTilesFrames == null);
            unloadGameWorldBitmaps();
            load(901, 709);
            assertTrue(ruinsTilesFrames != null && beachTilesFrames != null && jungleTilesFrames != null && nightTilesFrames != null && eyeFrames != null && stoneBeachFrames != null);
            loadPauseBitmaps();
            unloadGameWorldBitmaps();
            // Unloading the world art also clears the coin icon and the pause control button.
            nulls(ruinsTilesFrames, eyeFrames, coinIconImage, controlButtonImage);
        });
    }

    @Test
    public void mathHelperRules()
    {
        // Both steps take 5 percent of the gap: 0 to 100 gives 5, and 5 to 100 gives 5 + 4.75 =
        // 9.75.
        assertEquals(5f, smoothApproach(0, 100, 7), 1e-4);
        assertEquals(9.75f, smoothApproach(5, 100, 0), 1e-4);
        // Rows are from, to, result: with a zero third argument the value moves at most 32, as in
        // 100 to 0 giving 68, and lands on the target when nearer, as in 10 to 20 giving 20.
        float[][] moves = { { 10, 20, 20 }, { 100, 0, 68 }, { 0, 100, 32 }, { -10, -100, -42 }, { 5, -10, -10 }, { 7, 7, 7 } };
        for (float[] m : moves)
            assertEquals(m[2], moveTowards(m[0], m[1], 0), 0);
        // (1, 0) turned about the origin by a is (cos a, -sin a); 725 is 5, -30 is 330, -360 is 0
        for (float[] a : new float[][] { { 725, 5 }, { -30, 330 }, { -360, 0 }, { 200, 200 } })
        {
            assertEquals(Math.cos(Math.toRadians(a[1])), rotateX(0, 0, 1, 0, a[0]), 1e-4);
            assertEquals(-Math.sin(Math.toRadians(a[1])), rotateY(0, 0, 1, 0, a[0]), 1e-4);
        }
        // Turning (11, 10) about (10, 10) by 90 gives y 9, one above the centre.
        assertEquals(9f, rotateY(10, 10, 11, 10, 90), 1e-4);
        int[][] rows = { { 1 }, { 2 } };
        int[][] longer = appendRow(rows, 5);
        // The longer array holds the same row arrays rather than copies, with null in the new row.
        assertTrue(longer.length == 3 && longer[1] == rows[1] && longer[2] == null);
        assertEquals(5f, distance(new Vector2(1, 1), new Vector2(4, 5)), 1e-6);
    }

    @Test
    public void gameConfigRules() throws Exception
    {
        applyScale(705);
        // Level 705 sets 3, 3, 6 and 5.1, and level 701 doubles all but the second.
        assertEquals("3.0 3.0 6.0 5.1", scaleA + " " + scaleB + " " + scaleC + " " + scaleD);
        applyScale(701);
        assertEquals("6.0 3.0 12.0 10.2", scaleA + " " + scaleB + " " + scaleC + " " + scaleD);
        resetState();
        assertEquals("-1 0 2 2 12 14", stateAD + " " + stateAB + " " + stateE + " " + stateF + " " + stateA + " " + stateAC);
        // idPrimary matches 501 by value but is not the object a fresh valueOf(501) returns, so it
        // must be compared with equals.
        assertTrue(idPrimary.equals(501) && idPrimary != Integer.valueOf(501) && idSexvigintenary.equals(534));
    }

    @Test
    public void objectPoolRules() throws Exception
    {
        Phone.act(() -> {
            ObjectPool pool = level(902, 705);
            // Releasing an object of a class the pool never held leaves that class empty, so
            // acquiring it gives null.
            pool.release("never pooled");
            assertNull(pool.acquire(String.class));
            Object block = pool.acquire(Obstacle.class);
            assertTrue(block instanceof Obstacle);
            // This level's pool starts with one Obstacle, so a second acquire gives null.
            assertNull(pool.acquire(Obstacle.class));
            pool.release(block);
            pool.release(block);
            // A double release stores the block twice, so it comes back twice before the pool is
            // empty.
            assertSame(block, pool.acquire(Obstacle.class));
            assertSame(block, pool.acquire(Obstacle.class));
            assertNull(pool.acquire(Obstacle.class));
        });
    }

    @Test
    public void tileMapRules() throws Exception
    {
        Phone.act(() -> {
            GameEngine.levelId = 705;
            TileMap map = new TileMap(300, 20);
            map.loadMap("/maps/704.txt"); // row 18: 61*116 118 2*0 114 69*116 118 3*0 114 161*116
            // These counts match row 18 alone: 61 + 69 + 161 = 291 tiles of 116, and two each of
            // 118 and 114.
            assertEquals("291 2 2", map.countTiles(116) + " " + map.countTiles(118) + " " + map.countTiles(114));
            map.scrollY = 160;
            // With false the lookup adds scrollY: y 273 + 160 = 433 falls in row 18 of 24-pixel
            // rows, and the tile reports y 432 - 160 = 272.
            TileEntity tile = map.findCollisionAt(10, 18 * 24 - 159, false);
            assertEquals("116 0.0,272.0", tile.tileId + " " + tile.position.x + "," + tile.position.y);
            // Column 64 comes after 61 tiles of 116, the 118 at 61 and empty cells at 62 and 63,
            // so it holds 114.
            assertEquals(114, map.findCollisionAt(64 * 24, 18 * 24, true).tileId);
            assertTrue(map.isSolid(51)); // row 17, column 38
            // Null comes back for an empty cell, for the cell at row 17 column 38, and outside the
            // 300 by 20 map on the left, right and bottom.
            nulls(map.findCollisionAt(62 * 24, 18 * 24, true), map.findCollisionAt(38 * 24, 17 * 24, true), map.findCollisionAt(-1, 18 * 24, true), map.findCollisionAt(300 * 24, 18 * 24, true), map.findCollisionAt(0, 20 * 24, true));
            map.scrollY = 100;
            map.velocityY = 500;
            map.advance(0);
            // advance(0) still moves the map: from scrollY 100 with velocity 500 it ends at 160
            // with velocity 60.
            assertEquals("160.0 60.0", map.scrollY + " " + map.velocityY);
            map.velocityY = -500;
            map.advance(0);
            assertEquals("0.0 0.0", map.scrollY + " " + map.velocityY);
            level(901, 709);
            map = new TileMap(1700, 20);
            map.loadMap("/maps/709.txt");
            boolean[][] spawned = (boolean[][])Phone.field(TileMap.class, "spawned");
            spawned[5][5] = true;
            // scrollX is one pixel short of where the screen's 240-pixel right edge is 11 tiles
            // before the map's end, and advance(2) crosses it.
            map.scrollX = 1700 * 24 - 240 - 11 * 24 - 1;
            map.advance(2);
            // Crossing moves scrollX back to column 900 or 1595, depending on the level's
            // startMode, requests a start and clears spawned marks.
            assertEquals(GameEngine.level.startMode == 1 ? 900 * 24 : 1595 * 24, map.scrollX, 0);
            assertTrue(GameEngine.level.startRequested && !spawned[5][5]);
        });
    }

    @Test
    public void entityManagerFindsAndCullsEntities() throws Exception
    {
        Phone.act(() -> {
            ObjectPool pool = level(902, 705);
            GameEngine.background = new TileMap(300, 20);
            GameEngine.level.scrollX = 0;
            new EntityManager();
            Obstacle box = new Obstacle();
            box.setPosition(100, 0);
            entities.add(box);
            GameEngine.ignoredTypes.add(new Integer(9));
            // Each of these type ids, and 9 once it is in ignoredTypes, makes the lookup skip the
            // box.
            for (int id : new int[] { 100, 35, 101, 30, 31, 41, 1, 49, 103, 8, 7, 32, 54, 9 })
            {
                box.typeId = id;
                assertNull(findEntityAt(100, 160));
            }
            box.typeId = 5;
            HitResult hit = findEntityAt(100, 160);
            // The hit reports the box, its type and position (88, 0), 12 left of the x it was set
            // to.
            assertTrue(hit.target == box && hit.typeId == 5 && hit.position.x == 88 && hit.position.y == 0);
            nulls(findEntityAt(88, 160), findEntityAt(100, 0));
            // A new EntityManager empties the entity list, which the size check after the update
            // relies on.
            new EntityManager();
            Obstacle kept = new Obstacle();
            // At scrollX 0, the obstacle at x -47 stays while the pooled one at -49 is culled.
            kept.setPosition(-47, 0);
            Obstacle passed = (Obstacle)pool.acquire(Obstacle.class);
            passed.setPosition(-49, 0);
            // An entity that sets removeFlag in its own update is dropped in that same
            // updateEntities call.
            GameObject flagged = new GameObject() {
                public void update(float dt) { removeFlag = true; }
                public void render(Graphics g) {} public void onSignal(int signal) {}
                public boolean onCollide(GameObject other) { return false; }
            };
            flagged.position = new Vector2(500, 0);
            for (GameObject o : new GameObject[] { passed, flagged, kept })
                entities.add(o);
            updateEntities();
            assertEquals(1, entities.size());
            assertSame(kept, entities.get(0));
            // The culled pooled obstacle goes back to the pool.
            assertSame(passed, pool.acquire(Obstacle.class));
        });
    }

    private static String xy(Vector2... points)
    {
        String text = "";
        for (Vector2 p : points)
            text += (int)p.x + "," + (int)p.y + " ";
        return text;
    }

    private static void nulls(Object... values)
    {
        for (Object v : values)
            assertNull(v);
    }

    private static void load(int world, int levelId)
    {
        GameEngine.worldId = world;
        GameEngine.levelId = levelId;
        loadGameWorldBitmaps();
    }

    /** Sets the world and level, loads their art and makes the level manager with its pool. */
    private static ObjectPool level(int world, int levelId) throws Exception
    {
        load(world, levelId);
        // A fresh ObjectList keeps the ignored type ids set by one test out of the next.
        GameEngine.ignoredTypes = new ObjectList();
        GameEngine.level = new LevelManager();
        return GameEngine.level.objectPool;
    }
}
