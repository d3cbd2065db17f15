/*
 * Holds a level's grid of tile ids and the scrolling view over it: advance or advanceLimited moves
 * scrollX and scrollY each frame, then drawTiles or drawTilesClipped walks the visible cells,
 * spawning entities for object ids and drawing sprite frames for the rest. The static spawned grid
 * records which object cells have already fired, and loadMap, reset and the wrap inside advance
 * clear it. Collision queries turn screen points into world points through the current scroll and
 * report only platform ids, so their answers depend on the scroll left by the last advance.
 * buildAIPath, findSpawnPoint and the draw and collision methods read tiles, so loadMap must
 * succeed before any of them runs.
 */
package app.assets;

import javax.microedition.lcdui.Graphics;

import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.MapLoader;
import app.assets.com.renderedideas.platform.ObjectList;
import app.assets.com.renderedideas.platform.PlatformUtils;

/**
 * Grid of short tile ids. Ids 1-16 and 25 upward spawn entities once, and the 81+ ranges are drawn
 * from per-theme frame sets. mapWidth, mapHeight, tileSize and spawned are static, so each new
 * instance overwrites them for all instances.
 */
public final class TileMap {
    public static int mapWidth = 0;
    public static int mapHeight = 0;
    public static int tileSize = 0;
    /**
     * World pixel offset of the view's top-left corner; drawing and the screen-space collision
     * queries subtract or add it to move between world and screen coordinates.
     */
    public float scrollX;
    public float scrollY;
    /**
     * Added to scrollY on every advance call; the vertical clamps zero it or shrink it to the step
     * actually taken.
     */
    public float velocityY = 0.0F;
    /**
     * Per-instance copies of the map size taken at construction; the draw loops bound cells with
     * these, while the other scans use the static mapWidth and mapHeight.
     */
    private int rowCount;
    private int columnCount;
    /**
     * Id tables read through MathHelper.contains by isSolid, isPlatformTile and isLadderTile; only
     * platform ids make the collision queries return a tile.
     */
    private int[] solidTileIds;
    private int[] platformTileIds;
    private int[] ladderTileIds;
    private short[][] tiles;
    /**
     * Shared by all instances and sized in the constructor as [height][width], the same [y][x]
     * order that tiles is indexed with.
     */
    private static boolean[][] spawned;
    /**
     * Frames drawn for tile ids 19 and 24, picked by level id in the constructor.
     */
    public Animation specialSpriteA;
    public Animation specialSpriteB;

    /**
     * Writes the static map size and a fresh spawned grid, so building a second TileMap changes
     * both for every existing instance; tileSize is fixed at 24 pixels.
     */
    public TileMap(int width, int height) {
        mapWidth = width;
        mapHeight = height;
        spawned = new boolean[height][width];
        this.rowCount = mapHeight;
        this.columnCount = mapWidth;
        tileSize = 24;
        this.solidTileIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62};
        this.platformTileIds = new int[]{82, 83, 84, 85, 86, 90, 91, 92, 93, 94, 114, 115, 116, 117, 118, 122, 123, 124, 125, 126, 146, 147, 148, 154, 155, 156, 178, 179, 180, 186, 187, 188, 210, 211, 212, 213, 214, 215, 218, 219, 220, 221, 222, 223, 226, 227, 228, 229, 230, 231};
        this.ladderTileIds = new int[]{25, 26, 27, 28, 29};
        // Chooses the theme frames for ids 19 and 24 from GameEngine.levelId; it must already hold
        // the level's id when the constructor runs.
        switch (GameEngine.levelId) {
            // These four ids assign jungle frames and then fall through into default's break; any
            // level id without a case leaves both sprites null.
            case 701: case 703: case 708: case 709:
                this.specialSpriteA = ImageIds.jungleTilesFrames[12];
                this.specialSpriteB = ImageIds.jungleTilesFrames[17];
            default:
                break;
            case 704:
                this.specialSpriteA = ImageIds.beachTilesFrames[17];
                this.specialSpriteB = ImageIds.beachTilesFrames[24];
                break;
            case 706:
                this.specialSpriteA = ImageIds.ruinsTilesFrames[17];
                this.specialSpriteB = ImageIds.ruinsTilesFrames[24];
                break;
            case 707:
                this.specialSpriteA = ImageIds.nightTilesFrames[12];
                this.specialSpriteB = ImageIds.nightTilesFrames[17];
        }
    }

    /**
     * Replaces the grid through MapLoader and then, like reset, clears every spawned mark and
     * scrolls back to the origin so all object cells can fire again.
     */
    public final boolean loadMap(String mapName) {
        try {
            this.tiles = MapLoader.loadTiles(mapName, mapWidth, mapHeight);
        } catch (Exception e) {
            // A failed load is only printed; tiles keeps the array it held before, and the method
            // still returns true.
            e.printStackTrace();
        }

        for (int i = 0; i < mapHeight; ++i) {
            for (int j = 0; j < mapWidth; ++j) {
                spawned[i][j] = false;
            }
        }

        this.scrollX = 0.0F;
        this.scrollY = 0.0F;
        return true;
    }

    /**
     * Moves the view by horizontalDelta and by velocityY, clamps it vertically to the map, and
     * handles reaching the right edge either by restarting the level or by jumping to one of two
     * fixed columns.
     */
    public final void advance(float horizontalDelta) {
        this.scrollX += horizontalDelta;
        float oldScrollY = this.scrollY;
        this.scrollY += this.velocityY;
        // Scrolling above the top stops both position and speed at zero.
        if (this.scrollY < 0.0F) {
            this.scrollY = this.velocityY = 0.0F;
        }

        // Keeps the bottom of the screen on the map. With mapHeight 20 (480 px) and a 320 px
        // screen the limit is 160; from scrollY 150 with velocityY 20 the view stops at 160 and
        // velocityY becomes 10, the step actually taken.
        if (this.scrollY + GameCanvas.height > mapHeight * tileSize) {
            this.scrollY = mapHeight * tileSize - GameCanvas.height;
            this.velocityY = this.scrollY - oldScrollY;
        }
        // Fires eleven tiles before the true right edge. With mapWidth 100 (2400 px) and a 240 px
        // wide screen this is when scrollX exceeds 2400 - 240 - 264 = 1896.
        if (this.scrollX + GameCanvas.width + tileSize * 11 > mapWidth * tileSize) {
            if (GameEngine.worldId == 902) {
                // In world 902 the view is clamped to that limit only while GameEngine.state is
                // 203; in any other state nothing changes and scrollX keeps growing.
                if (GameEngine.state == 203) {
                    this.scrollX = mapWidth * tileSize - GameCanvas.width - tileSize * 11;
                    GameEngine.level.restartLevel();
                }
            } else {
                // Other worlds jump to column 900 (21600 px) when randomInt(2) returns 1 and to
                // column 1595 (38280 px) otherwise, recording the choice in startMode; the map
                // must be at least that wide for the view to land on it.
                if (PlatformUtils.randomInt(2) == 1) {
                    this.scrollX = 900 * tileSize;
                    GameEngine.level.startMode = 1;
                } else {
                    this.scrollX = 1595 * tileSize;
                    GameEngine.level.startMode = 2;
                }
                System.out.println("startX " + scrollX);
                // The spawned marks are cleared after the jump so object cells at the new position
                // spawn again.
                GameEngine.level.startRequested = true;

                resetSpawned();
            }
        }
    }

    /**
     * Same vertical handling as advance, but at the right edge it always pulls the view back
     * instead of jumping elsewhere.
     */
    public final void advanceLimited(float horizontalDelta) {
        this.scrollX += horizontalDelta;

        float oldScrollY = this.scrollY;
        this.scrollY += this.velocityY;
        if (this.scrollY < 0.0F) {
            this.scrollY = this.velocityY = 0.0F;
        }

        if (this.scrollY + GameCanvas.height > mapHeight * tileSize) {
            this.scrollY = mapHeight * tileSize - GameCanvas.height;
            this.velocityY = this.scrollY - oldScrollY;
        }

        // The trigger sits one tile from the edge while the clamp sits eleven tiles from it: with
        // mapWidth 100 and a 240 px screen, passing 2136 snaps scrollX back to 1896, ten tiles to
        // the left; the level restarts only in state 203.
        if (this.scrollX + GameCanvas.width + tileSize > mapWidth * tileSize) {
            this.scrollX = mapWidth * tileSize - GameCanvas.width - tileSize * 11;
            if (GameEngine.state == 203) {
                GameEngine.level.restartLevel();
            }
        }
    }

    /**
     * Walks an area larger than the screen, 1.5 times its width and height starting a quarter
     * screen above the top, so object cells spawn before they come into view; every visited cell
     * either spawns once or is drawn at its screen position.
     */
    public final void drawTiles(Graphics g, int scrWidth, int scrHeight) {
        int limitLeft = 0;
        // For a 240 x 320 screen: limitTop = -80, limitRight = 360, limitBottom = 400, so 480 px
        // of rows are walked. Integer division truncates toward zero, so limitTop / tileSize is
        // -80 / 24 = -3 rows.
        int limitTop = -(scrHeight * 25) / 100;
        int limitRight = (limitLeft + scrWidth) * 3 / 2;
        int limitBottom = limitTop + scrHeight * 3 / 2;
        // The remainder aligns the first column to the scroll: with scrollX 50, 50 % 24 = 2, so
        // drawing starts at x = -2 on column 50 / 24 = 2. endX then adds one extra tile (here -2 +
        // 360 + 24 = 382) to cover the partial column on the right.
        int startX = -((int) this.scrollX % tileSize) + (limitLeft / tileSize) * tileSize;
        int endX = startX + (limitRight - limitLeft) + (startX == 0 ? 0 : tileSize);
        int startY = -((int) this.scrollY % tileSize) + (limitTop / tileSize) * tileSize;
        // First row index, three rows above the one at the top of the screen in the example,
        // matching startY's offset of -72 pixels.
        int tileY = (int) this.scrollY / tileSize + limitTop / tileSize;

        // Rows and columns outside the grid are skipped by the bounds test below, so the margins
        // above and past the map edges cost nothing.
        for (int y = startY; y < startY + (limitBottom - limitTop) + (startY == 0 ? 0 : tileSize); y += tileSize) {
            // Reset per row because tileX is advanced once for each column stepped.
            int tileX = (int) this.scrollX / tileSize + limitLeft / tileSize;
            for (int x = startX; x < endX; x += tileSize) {
                // Cells marked in spawned are skipped entirely. Only spawn ids ever set the mark, so
                // a spawned cell never spawns or draws again until spawned is cleared.
                if (tileX >= 0 && tileX < this.columnCount && tileY < this.rowCount && tileY >= 0 && !spawned[tileY][tileX]) {
                    // object tiles spawn their entity once instead of being drawn
                    if (((tiles[tileY][tileX] > 0 && tiles[tileY][tileX] <= 16) || (tiles[tileY][tileX] >= 25 && tiles[tileY][tileX] <= 80)) && !spawned[tileY][tileX]) {
                        spawned[tileY][tileX] = true;
                        // Entities are placed at the tile's screen position lowered by tileSize *
                        // 17 / 100, which is 408 / 100 = 4 pixels for 24-pixel tiles.
                        EntityFactory.spawnByAction(tiles[tileY][tileX], x, y + tileSize * 17 / 100);
                    } else if (tiles[tileY][tileX] >= 81 && tiles[tileY][tileX] <= 87) {
                        // Four runs of seven ids with one-id gaps map onto ruins frames 0 to 27:
                        // 81-87 to 0-6, 89-95 to 7-13, 97-103 to 14-20, 105-111 to 21-27; for
                        // example id 90 uses frame 90 - 82 = 8. The gap ids 88, 96 and 104 draw
                        // nothing.
                        Animation.draw(g, ImageIds.ruinsTilesFrames[tiles[tileY][tileX] - 81], x, y);
                    } else if (tiles[tileY][tileX] >= 89 && tiles[tileY][tileX] <= 95) {
                        Animation.draw(g, ImageIds.ruinsTilesFrames[tiles[tileY][tileX] - 82], x, y);
                    } else if (tiles[tileY][tileX] >= 97 && tiles[tileY][tileX] <= 103) {
                        Animation.draw(g, ImageIds.ruinsTilesFrames[tiles[tileY][tileX] - 83], x, y);
                    } else if (tiles[tileY][tileX] >= 105 && tiles[tileY][tileX] <= 111) {
                        Animation.draw(g, ImageIds.ruinsTilesFrames[tiles[tileY][tileX] - 84], x, y);
                    } else if (tiles[tileY][tileX] >= 113 && tiles[tileY][tileX] <= 119) {
                        // Same pattern for beach frames 0 to 27, starting at id 113 (id 121 gives
                        // frame 7).
                        Animation.draw(g, ImageIds.beachTilesFrames[tiles[tileY][tileX] - 113], x, y);
                    } else if (tiles[tileY][tileX] >= 121 && tiles[tileY][tileX] <= 127) {
                        Animation.draw(g, ImageIds.beachTilesFrames[tiles[tileY][tileX] - 114], x, y);
                    } else if (tiles[tileY][tileX] >= 129 && tiles[tileY][tileX] <= 135) {
                        Animation.draw(g, ImageIds.beachTilesFrames[tiles[tileY][tileX] - 115], x, y);
                    } else if (tiles[tileY][tileX] >= 137 && tiles[tileY][tileX] <= 143) {
                        Animation.draw(g, ImageIds.beachTilesFrames[tiles[tileY][tileX] - 116], x, y);
                    } else if (tiles[tileY][tileX] >= 145 && tiles[tileY][tileX] <= 149) {
                        // Jungle runs hold five ids with three-id gaps, giving frames 0 to 19; id
                        // 153 gives frame 5.
                        Animation.draw(g, ImageIds.jungleTilesFrames[tiles[tileY][tileX] - 145], x, y);
                    } else if (tiles[tileY][tileX] >= 153 && tiles[tileY][tileX] <= 157) {
                        Animation.draw(g, ImageIds.jungleTilesFrames[tiles[tileY][tileX] - 148], x, y);
                    } else if (tiles[tileY][tileX] >= 161 && tiles[tileY][tileX] <= 165) {
                        Animation.draw(g, ImageIds.jungleTilesFrames[tiles[tileY][tileX] - 151], x, y);
                    } else if (tiles[tileY][tileX] >= 169 && tiles[tileY][tileX] <= 173) {
                        Animation.draw(g, ImageIds.jungleTilesFrames[tiles[tileY][tileX] - 154], x, y);
                    } else if (tiles[tileY][tileX] >= 177 && tiles[tileY][tileX] <= 181) {
                        // Night frames follow the jungle pattern from id 177, giving frames 0 to
                        // 19.
                        Animation.draw(g, ImageIds.nightTilesFrames[tiles[tileY][tileX] - 177], x, y);
                    } else if (tiles[tileY][tileX] >= 185 && tiles[tileY][tileX] <= 189) {
                        Animation.draw(g, ImageIds.nightTilesFrames[tiles[tileY][tileX] - 180], x, y);
                    } else if (tiles[tileY][tileX] >= 193 && tiles[tileY][tileX] <= 197) {
                        Animation.draw(g, ImageIds.nightTilesFrames[tiles[tileY][tileX] - 183], x, y);
                    } else if (tiles[tileY][tileX] >= 201 && tiles[tileY][tileX] <= 205) {
                        Animation.draw(g, ImageIds.nightTilesFrames[tiles[tileY][tileX] - 186], x, y);
                    } else if (tiles[tileY][tileX] >= 209 && tiles[tileY][tileX] <= 216) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 217 && tiles[tileY][tileX] <= 224) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 225 && tiles[tileY][tileX] <= 232) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 233 && tiles[tileY][tileX] <= 240) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 241 && tiles[tileY][tileX] <= 249) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 249 && tiles[tileY][tileX] <= 256) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] == 19) {
                        Animation.draw(g, this.specialSpriteA, x, y);
                    } else if (tiles[tileY][tileX] == 24) {
                        Animation.draw(g, this.specialSpriteB, x, y);
                    }
                }
                ++tileX;
            }
            ++tileY;
        }
    }

    /**
     * Same spawn-or-draw walk as drawTiles, but only over the screen plus one partial tile on the
     * right and bottom, so objects spawn only once their cell is on screen.
     */
    public final void drawTilesClipped(Graphics g, int scrWidth, int scrHeight) {
        int startX = -((int) this.scrollX % tileSize);
        // With scrollX 50 and a 240 px screen, startX is -2 and endX 262: eleven columns starting
        // at column 2.
        int endX = startX + scrWidth + (startX == 0 ? 0 : tileSize);
        int tileY = (int) this.scrollY / tileSize;
        int startY = -((int) this.scrollY % tileSize);

        for (int y = startY; y < startY + scrHeight + (startY == 0 ? 0 : tileSize); y += tileSize) {
            int tileX = (int) this.scrollX / tileSize;
            for (int x = startX; x < endX; x = x + tileSize) {
                if (tileX >= 0 && tileX < this.columnCount && tileY < this.rowCount && tileY >= 0 && !spawned[tileY][tileX]) {
                    // The spawn range here stops at 78, so ids 79 and 80 are neither spawned nor
                    // drawn by this method, while drawTiles spawns them.
                    if (((tiles[tileY][tileX] > 0 && tiles[tileY][tileX] <= 16) || (tiles[tileY][tileX] >= 25 && tiles[tileY][tileX] <= 78)) && !spawned[tileY][tileX]) {
                        spawned[tileY][tileX] = true;
                        EntityFactory.spawnByAction(tiles[tileY][tileX], x, y + tileSize * 17 / 100);
                    } else if (tiles[tileY][tileX] >= 81 && tiles[tileY][tileX] <= 87) {
                        Animation.draw(g, ImageIds.ruinsTilesFrames[tiles[tileY][tileX] - 81], x, y);
                    } else if (tiles[tileY][tileX] >= 89 && tiles[tileY][tileX] <= 95) {
                        Animation.draw(g, ImageIds.ruinsTilesFrames[tiles[tileY][tileX] - 82], x, y);
                    } else if (tiles[tileY][tileX] >= 97 && tiles[tileY][tileX] <= 103) {
                        Animation.draw(g, ImageIds.ruinsTilesFrames[tiles[tileY][tileX] - 83], x, y);
                    } else if (tiles[tileY][tileX] >= 105 && tiles[tileY][tileX] <= 111) {
                        Animation.draw(g, ImageIds.ruinsTilesFrames[tiles[tileY][tileX] - 84], x, y);
                    } else if (tiles[tileY][tileX] >= 113 && tiles[tileY][tileX] <= 119) {
                        Animation.draw(g, ImageIds.beachTilesFrames[tiles[tileY][tileX] - 113], x, y);
                    } else if (tiles[tileY][tileX] >= 121 && tiles[tileY][tileX] <= 127) {
                        Animation.draw(g, ImageIds.beachTilesFrames[tiles[tileY][tileX] - 114], x, y);
                    } else if (tiles[tileY][tileX] >= 129 && tiles[tileY][tileX] <= 135) {
                        Animation.draw(g, ImageIds.beachTilesFrames[tiles[tileY][tileX] - 115], x, y);
                    } else if (tiles[tileY][tileX] >= 137 && tiles[tileY][tileX] <= 143) {
                        Animation.draw(g, ImageIds.beachTilesFrames[tiles[tileY][tileX] - 116], x, y);
                    } else if (tiles[tileY][tileX] >= 145 && tiles[tileY][tileX] <= 149) {
                        Animation.draw(g, ImageIds.jungleTilesFrames[tiles[tileY][tileX] - 145], x, y);
                    } else if (tiles[tileY][tileX] >= 153 && tiles[tileY][tileX] <= 157) {
                        Animation.draw(g, ImageIds.jungleTilesFrames[tiles[tileY][tileX] - 148], x, y);
                    } else if (tiles[tileY][tileX] >= 161 && tiles[tileY][tileX] <= 165) {
                        Animation.draw(g, ImageIds.jungleTilesFrames[tiles[tileY][tileX] - 151], x, y);
                    } else if (tiles[tileY][tileX] >= 169 && tiles[tileY][tileX] <= 173) {
                        Animation.draw(g, ImageIds.jungleTilesFrames[tiles[tileY][tileX] - 154], x, y);
                    } else if (tiles[tileY][tileX] >= 177 && tiles[tileY][tileX] <= 181) {
                        Animation.draw(g, ImageIds.nightTilesFrames[tiles[tileY][tileX] - 177], x, y);
                    } else if (tiles[tileY][tileX] >= 185 && tiles[tileY][tileX] <= 189) {
                        Animation.draw(g, ImageIds.nightTilesFrames[tiles[tileY][tileX] - 180], x, y);
                    } else if (tiles[tileY][tileX] >= 193 && tiles[tileY][tileX] <= 197) {
                        Animation.draw(g, ImageIds.nightTilesFrames[tiles[tileY][tileX] - 183], x, y);
                    } else if (tiles[tileY][tileX] >= 201 && tiles[tileY][tileX] <= 205) {
                        Animation.draw(g, ImageIds.nightTilesFrames[tiles[tileY][tileX] - 186], x, y);
                    } else if (tiles[tileY][tileX] >= 209 && tiles[tileY][tileX] <= 216) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 217 && tiles[tileY][tileX] <= 224) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 225 && tiles[tileY][tileX] <= 232) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 233 && tiles[tileY][tileX] <= 240) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 241 && tiles[tileY][tileX] <= 249) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] >= 249 && tiles[tileY][tileX] <= 256) {
                        Animation.draw(g, null, x, y);
                    } else if (tiles[tileY][tileX] == 19) {
                        Animation.draw(g, this.specialSpriteA, x, y);
                    } else if (tiles[tileY][tileX] == 24) {
                        Animation.draw(g, this.specialSpriteB, x, y);
                    }
                }
                ++tileX;
            }
            ++tileY;
        }
    }

    /**
     * Scans rows from the top and columns from the left over a width by height pixel area anchored
     * at the map origin, returning the pixel coordinates of the first cell holding id 50, or null
     * when none is found.
     */
    public final Vector2 findSpawnPoint(int srcX, int srcY, int width, int height, int directionThatShouldBeFacing) {
        // the scan always starts at the map origin
        int startX = 0;
        // With startX 0, endX is simply width, so width 48 visits columns 0 and 1; width and
        // height must not exceed the map's pixel size or the tiles lookup goes out of range.
        int endX = startX + width + (startX == 0 ? 0 : tileSize);
        int tileY = 0;
        int startY = 0;

        for (int y = startY; y < startY + height + (startY == 0 ? 0 : tileSize); y += tileSize) {
            int tileX = 0;
            for (int x = startX; x < endX; x = x + tileSize) {
                if (this.tiles[tileY][tileX] == 50) {
                    return new Vector2(x, y);
                }
                ++tileX;
            }
            ++tileY;
        }
        return null;
    }

    /**
     * Clears every spawned mark so all object cells can spawn again; the scroll is left untouched,
     * unlike reset.
     */
    private static void resetSpawned() {
        for (int i = 0; i < mapHeight; ++i) {
            for (int j = 0; j < mapWidth; ++j) {
                spawned[i][j] = false;
            }
        }
    }

    /**
     * Returns the view to the origin and re-arms every object cell without reloading the grid.
     */
    public final void reset() {
        for (int i = 0; i < mapHeight; ++i) {
            for (int j = 0; j < mapWidth; ++j) {
                spawned[i][j] = false;
            }
        }
        this.scrollX = 0.0F;
        this.scrollY = 0.0F;
    }

    /**
     * Builds GameEngine.aiPath from cells with ids 17 to 24, column by column from left to right.
     * Each column's nodes are collected top to bottom and then appended in whichever direction
     * starts nearer to the last node already in the path, so the path snakes through stacked
     * nodes. A final copy pushed far to the right ends the path.
     */
    public final void buildAIPath() {
        int pathNodeCounter = 0;

        try {
            ObjectList aiNodesOnColumn = new ObjectList();

            for (int column = 0; column < mapWidth; ++column) {
                aiNodesOnColumn.clear();

                for (int row = 0; row < mapHeight; ++row) {
                    // Nodes are stored at the cell's top-left in world pixels, so id 18 at row 3,
                    // column 5 becomes (120, 72).
                    if (this.tiles[row][column] == 17 || this.tiles[row][column] == 24 || this.tiles[row][column] == 18 || this.tiles[row][column] == 19 || this.tiles[row][column] == 20 || this.tiles[row][column
                            ] == 21 || this.tiles[row][column] == 22 || this.tiles[row][column] == 23) {
                        aiNodesOnColumn.add(new PathNode(this.tiles[row][column], new Vector2(column * tileSize, row * tileSize)));
                    }
                }

                // Comparing against the previous node needs at least one node already appended; if
                // the first column with path ids holds two or more, the lookup at index -1 throws
                // and the catch below ends the build with aiPath partly filled.
                if (aiNodesOnColumn.size() == 1) {
                    GameEngine.aiPath[pathNodeCounter++] = (PathNode) aiNodesOnColumn.get(0);
                } else if (aiNodesOnColumn.size() > 1) {
                    // add the column's nodes starting with the one nearest to the previous node
                    if (MathHelper.distance(GameEngine.aiPath[pathNodeCounter - 1].position, ((PathNode) aiNodesOnColumn.get(0)).position) > MathHelper.distance(GameEngine.aiPath[pathNodeCounter - 1].position, (
                            (PathNode) aiNodesOnColumn.get(aiNodesOnColumn.size() - 1)).position)) {
                        // Bottom-up order is taken when the top node is farther from the previous
                        // node than the bottom node, so the path enters the column at its nearer
                        // end.
                        for (int i = aiNodesOnColumn.size() - 1; i >= 0; --i) {
                            GameEngine.aiPath[pathNodeCounter++] = (PathNode) aiNodesOnColumn.get(i);
                        }
                    } else {
                        for (int i = 0; i < aiNodesOnColumn.size(); ++i) {
                            GameEngine.aiPath[pathNodeCounter++] = (PathNode) aiNodesOnColumn.get(i);
                        }
                    }
                }
            }

            // Writes one entry past the last node, with the same type and its x moved right by
            // four screen widths (960 px for a 240 px screen); aiPath needs room for the node
            // count plus one, and a map with no path ids throws here and is caught.
            PathNode node = new PathNode(GameEngine.aiPath[pathNodeCounter - 1].type, GameEngine.aiPath[pathNodeCounter - 1].position);
            node.position.x = node.position.x + (GameCanvas.width << 2);
            GameEngine.aiPath[pathNodeCounter] = node;
        } catch (Exception e) {
            System.out.println("Exception in scanTileMapForAIPath : " + e);
        }
    }

    /**
     * Tests the points in array order and returns the first platform tile hit, or null when none
     * hits or pts is empty; each point is treated as a screen position whatever worldSpace holds.
     */
    public final TileEntity findCollisionAny(Vector2[] pts, boolean worldSpace) {
        TileEntity result = null;

        for (int i = 0; i < pts.length; ++i) {
            result = this.findCollisionAt((int) pts[i].x, (int) pts[i].y, false);
            if (result != null) {
                return result;
            }
        }
        return result;
    }

    /**
     * Returns a TileEntity for the platform tile under a point, or null outside the map or on any
     * other id. When worldSpace is false the point is moved into the world by the current scroll
     * first.
     */
    public final TileEntity findCollisionAt(int x, int y, boolean worldSpace) {
        if (!worldSpace) {
            x += (int) this.scrollX;
            y += (int) this.scrollY;
        }

        // Bounds are checked in world pixels before indexing, so points above, below, left or
        // right of the map yield null instead of an array error.
        if (y < 0) {
            return null;
        } else if (y >= tileSize * mapHeight) {
            return null;
        } else if (x < 0) {
            return null;
        } else if (x >= tileSize * mapWidth) {
            return null;
        } else if (this.tiles[y / tileSize][x / tileSize] > 0 && this.isPlatformTile(this.tiles[y / tileSize][x / tileSize])) {
            TileEntity tileEntity = new TileEntity();
            tileEntity.tileId = this.tiles[y / tileSize][x / tileSize];
            // The tile's top-left is snapped to the grid and moved back to screen space: screen x
            // 10 with scrollX 50 is world 60, column 2, left edge 48, reported at x = -2.
            tileEntity.position.x = (x / tileSize * tileSize) - this.scrollX;
            tileEntity.position.y = (y / tileSize * tileSize) - this.scrollY;
            return tileEntity;
        } else {
            return null;
        }
    }

    /**
     * Same lookup as findCollisionAt, except that the scroll is always added, so pt is handled as
     * a screen position whatever worldSpace holds.
     */
    public final TileEntity findCollisionAtPoint(Vector2 pt, boolean worldSpace) {
        int x = (int) pt.x;
        int y = (int) pt.y;
        x += (int) this.scrollX;
        y += (int) this.scrollY;
        if (y < 0) {
            return null;
        } else if (y >= tileSize * mapHeight) {
            return null;
        } else if (x < 0) {
            return null;
        } else if (x >= tileSize * mapWidth) {
            return null;
        } else if (this.tiles[y / tileSize][x / tileSize] > 0 && this.isPlatformTile(this.tiles[y / tileSize][x / tileSize])) {
            TileEntity tileEntity = new TileEntity();
            tileEntity.tileId = this.tiles[y / tileSize][x / tileSize];
            tileEntity.position.x = (x / tileSize * tileSize) - this.scrollX;
            tileEntity.position.y = (y / tileSize * tileSize) - this.scrollY;
            return tileEntity;
        } else {
            return null;
        }
    }

    /**
     * Membership test of tileId against the solid id table.
     */
    public final boolean isSolid(int tileId) {
        return MathHelper.contains(this.solidTileIds, tileId);
    }

    /**
     * Membership test against the platform id table; only these ids make the collision queries
     * return a tile.
     */
    private boolean isPlatformTile(int tileId) {
        return MathHelper.contains(this.platformTileIds, tileId);
    }

    /**
     * Membership test against the ladder ids 25 to 29.
     */
    public final boolean isLadderTile(int tileId) {
        return MathHelper.contains(this.ladderTileIds, tileId);
    }

    /**
     * Counts every cell in the whole grid equal to tileType, scanning column by column; the result
     * does not depend on the scroll or the spawned marks.
     */
    public final int countTiles(int tileType) {
        int tileCount = 0;
        for (int x = 0; x < mapWidth; ++x) {
            for (int y = 0; y < mapHeight; ++y) {
                if (this.tiles[y][x] == tileType) {
                    ++tileCount;
                }
            }
        }
        return tileCount;
    }
}
