/*
 * Runs a tutorial running scene on the shared GameEngine level. Each update drives the controller
 * and, in state 203, spawns obstacles, projectiles or a hero with two Buttons off-screen right on
 * a timer, then scrolls the four parallax layers by the level's scrollY. Render draws layers,
 * entities, HUD, distance and touch icons, plus a blinking countdown that ends the level while the
 * controller is behind CameraLimit. Pointer and key handlers feed the controller. reset must run
 * before play so the spawn timer and depth start fresh, and release must be the last call, since
 * it nulls the layers and sprite that update and render use.
 */
package app.assets;

import app.assets.com.renderedideas.platform.AnimatedSprite;
import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.PlatformUtils;
import javax.microedition.lcdui.Graphics;

public final class DuckTutorialScene extends BaseScene {

    /**
     * Runner sprite's top-left corner, fixed at x 0 and placed so the sprite's bottom sits two
     * tile heights above the screen bottom.
     */
    private Vector2 runnerPosition;
    private Vector2 slideButtonPosition;
    private Vector2 jumpButtonPosition;
    /**
     * These sizes are percentages of the screen height, so layout follows the screen size.
     */
    public static float tileWidthSmall = (72 * GameCanvas.height) / 100;
    /**
     * Like the other static sizes, computed once when the class is first loaded, so later changes
     * to GameCanvas.height do not move them.
     */
    public static float tileWidthLarge = (82 * GameCanvas.height) / 100;
    /**
     * Two obstacle heights chosen at random by getSpawnY; with a height of 400 they are 320 and
     * 356.
     */
    private static float obstacleYLow = (80 * GameCanvas.height) / 100;
    private static float obstacleYHigh = (89 * GameCanvas.height) / 100;
    /**
     * Projectile rows: with a height of 400, 296 for the 301 direction and 352 for the 302
     * direction.
     */
    private static float spawnYLow = (74 * GameCanvas.height) / 100;
    private static float spawnYHigh = (88 * GameCanvas.height) / 100;
    /**
     * Frames spent in state 203 since reset; it gates spawning and feeds the distance shown in
     * render.
     */
    private int depthCounter;
    private AnimatedSprite sprite;
    /**
     * Frames since the last spawn; reset sets it to -1, so the first spawn comes on the 153rd
     * frame and later ones every 152 frames.
     */
    private int timer;
    /**
     * Countdown frame total and the blink cycle counters used in render while the controller is
     * behind CameraLimit.
     */
    private int frameCounter, blinkCounter, blinkPhase;
    private boolean duckTouched, jumpTouched;
    /**
     * Pointer ids that pressed each button, so onPointerUp clears only the matching flag.
     */
    private int duckPointerId, jumpPointerId;

    /**
     * Four layers, the chasing tribesman as the scene sprite at the left, the slide button at the
     * bottom left and the jump button at the bottom right.
     */
    public DuckTutorialScene() {
        // Each layer starts with a zero offset; setLayerOffsets moves them during play.
        sceneId = 705;
        layers = new ParallaxLayer[4];
        for (int i = 0; i < layers.length; i++) {
            layers[i] = new ParallaxLayer(new Animation("images/backgrounds/tutorial/layer" + i + ".png"), 0, 0);
        }
        sprite = new AnimatedSprite(null);
        sprite.setAnimation(ImageIds.adiRunAnim, 100);
        runnerPosition = new Vector2(0.0F, GameCanvas.height - 2 * TileMap.tileSize - sprite.getHeight());
        // Icons are drawn centred on these points, so the slide icon spans from half to one and a
        // half icon widths from the left edge, and the jump icon ends half an icon width from the
        // right edge.
        slideButtonPosition = new Vector2(ImageIds.slideIconImage.getWidth(), GameCanvas.height - ImageIds.slideIconImage.getHeight());
        jumpButtonPosition = new Vector2(GameCanvas.width - ImageIds.jumpIconImage.getWidth(), GameCanvas.height - ImageIds.jumpIconImage.getHeight());
    }

    public final void update(float deltaTime) {
        // State 202: the scene holds still with zero offsets while only the controller and runner
        // animation advance.
        if (GameEngine.state == 202) {
            GameEngine.controller.update(0.0F);
            setLayerOffsets(0.0F, 0.0F);
            sprite.update();
        } else if (GameEngine.state == 203) {
            GameEngine.controller.update(0.0F);
            depthCounter++;

            // Spawning stops after a minute of running (-28m); the level completes once every
            // spawned entity has been removed from the registry.
            if (depthCounter > 1800) {
                // After spawning ends, existing entities still move and collide so they can leave
                // the registry.
                EntityManager.updateEntities();
                EntityManager.resolveCollisions();
                setLayerOffsets(GameEngine.level.scrollY, 0.0F);
                if (EntityManager.entities.size() <= 0) {
                    GameEngine.level.onLevelComplete();
                }
            } else {
                // spawn
                timer++;
                if (timer > 151) {
                    // Values 0 through 11 are handled: 0 spawns a hero, 1 to 6 a FlyingObstacle of
                    // type 0 to 5, and 7 to 11 a projectile burst.
                    int random = PlatformUtils.random(12);
                    if (random == 0) {
                        PlayerSprite hero = (PlayerSprite) GameEngine.level.objectPool.acquire(PlayerSprite.class);
                        // Starts half a screen width past the right edge, so the hero scrolls in
                        // from off-screen.
                        float heroSpawnX = (GameCanvas.width * 3) / 2;
                        float heroSpawnY = ((GameCanvas.height * 39) / 100);
                        hero.position.x = heroSpawnX + hero.sprite.getWidth() / 2;
                        hero.position.y = heroSpawnY + hero.sprite.getHeight() / 2;
                        // A Marker placed on the hero's centre, kept in the effects list rather
                        // than the entity list.
                        Marker mark = (Marker) GameEngine.level.objectPool.acquire(Marker.class);
                        mark.position.x = hero.position.x;
                        mark.position.y = hero.position.y;
                        EntityManager.effects.add(mark);
                        // Two Buttons placed relative to the hero centre, each sized as a
                        // percentage of the hero sprite, then added before the hero.
                        Button duck = new Button(
                                1001,
                                hero.position.x - ((23 * hero.sprite.getWidth()) / 100),
                                hero.position.y - ((17 * hero.sprite.getHeight()) / 100),
                                ((27 * hero.sprite.getWidth()) / 100),
                                ((20 * hero.sprite.getHeight()) / 100));
                        EntityManager.entities.add(duck);
                        Button jump = new Button(
                                1002,
                                hero.position.x + (10 * hero.sprite.getWidth()) / 100,
                                hero.position.y + ((38 * hero.sprite.getHeight()) / 100),
                                ((30 * hero.sprite.getWidth()) / 100),
                                ((hero.sprite.getHeight() << 4) / 100));
                        EntityManager.entities.add(jump);
                        if (hero != null) {
                            EntityManager.entities.add(hero);
                        }
                    } else if (random == 1) {
                        FlyingObstacle obs = (FlyingObstacle) GameEngine.level.objectPool.acquire(FlyingObstacle.class);
                        float sY = getSpawnY();
                        obs.init(GameCanvas.width * 3 / 2, sY, 0, 0, 0);
                        if (obs != null) {
                            EntityManager.entities.add(obs);
                        }
                    } else if (random == 2) {
                        FlyingObstacle obs = (FlyingObstacle) GameEngine.level.objectPool.acquire(FlyingObstacle.class);
                        float sY = getSpawnY();
                        obs.init(GameCanvas.width * 3 / 2, sY, 1, 0, 0);
                        if (obs != null) {
                            EntityManager.entities.add(obs);
                        }
                    } else if (random == 3) {
                        FlyingObstacle obs = (FlyingObstacle) GameEngine.level.objectPool.acquire(FlyingObstacle.class);
                        float sY = getSpawnY();
                        obs.init(GameCanvas.width * 3 / 2, sY, 2, 0, 0);
                        if (obs != null) {
                            EntityManager.entities.add(obs);
                        }
                    } else if (random == 4) {
                        FlyingObstacle obs = (FlyingObstacle) GameEngine.level.objectPool.acquire(FlyingObstacle.class);
                        float sY = getSpawnY();
                        obs.init(GameCanvas.width * 3 / 2, sY, 3, 0, 0);
                        if (obs != null) {
                            EntityManager.entities.add(obs);
                        }
                    } else if (random == 5) {
                        FlyingObstacle obs = (FlyingObstacle) GameEngine.level.objectPool.acquire(FlyingObstacle.class);
                        float sY = getSpawnY();
                        // Type 4 ignores the getSpawnY result and rests its centre half its own
                        // height above the screen bottom.
                        sY = GameCanvas.height - obs.sprite.getHeight() / 2;
                        obs.init(GameCanvas.width * 3 / 2, sY, 4, 30, 50);
                        if (obs != null) {
                            EntityManager.entities.add(obs);
                        }
                    } else if (random == 6) {
                        FlyingObstacle obs = (FlyingObstacle) GameEngine.level.objectPool.acquire(FlyingObstacle.class);
                        float sY = getSpawnY();

                        obs.init(GameCanvas.width * 3 / 2, sY, 5, 0, 0);
                        if (obs != null) {
                            EntityManager.entities.add(obs);
                        }
                    } else if (random == 7 || random == 8 || random == 9 || random == 10 || random == 11) {
                        // Projectiles line up 48 pixels apart; with a width of 480 the first
                        // starts at 720, the next at 768, and so on.
                        int count = PlatformUtils.randomRange(5, 9);
                        for (int i = 0; i < count; i++) {
                            Projectile projectile = (Projectile) GameEngine.level.objectPool.acquire(Projectile.class);
                            int pY;
                            int directionX;
                            if (PlatformUtils.random(2) == 0) {
                                pY = (int) spawnYLow;
                                directionX = 301;
                            } else {
                                pY = (int) spawnYHigh;
                                directionX = 302;
                            }
                            projectile.init(GameCanvas.width *3/ 2 + i * 48, pY, 31, directionX);
                            // Each projectile adds to the level's spawnCount, which reset clears.
                            GameEngine.level.spawnCount++;
                            if (projectile != null) {
                                EntityManager.entities.add(projectile);
                            } else {
                                break;
                            }
                        }
                    }

                    // Only a spawn pass restarts the timer, so the gap between spawns is
                    // independent of what was spawned.
                    timer = 0;
                }
                EntityManager.updateEntities();
                EntityManager.resolveCollisions();
                setLayerOffsets(GameEngine.level.scrollY, 0.0F);
            }

            // The runner animates in every state 203 frame, both before and after spawning ends.
            sprite.update();
        } else if (GameEngine.state == 206) {
            GameEngine.controller.update(0.0F);
            // State 206 clears the entity registry and destroys all entities while the controller
            // and runner keep updating.
            EntityManager.reset();
            EntityManager.destroyAll();
            sprite.update();
        }
    }

    /**
     * Picks one of the two obstacle heights with equal chance from a two-valued random draw.
     */
    private static float getSpawnY() {
        float sY;
        if (PlatformUtils.random(2) == 0) {
            sY = obstacleYLow;
        } else {
            sY = obstacleYHigh;
        }
        return sY;
    }

    /**
     * Scrolls the layers at 30, 50, 100 and 100 percent of offset; an offset of 200 gives 60, 100,
     * 200 and 200. The second argument is not used.
     */
    private void setLayerOffsets(float offset, float offset2) {
        layers[0].setOffset((offset * 30) / 100.0f, 0.0f);
        layers[1].setOffset((offset * 50) / 100.0f, 0.0f);
        layers[2].setOffset((offset * 100) / 100.0f, 0.0f);
        layers[3].setOffset((offset * 100) / 100.0f, 0.0F);
    }

    public final void render(Graphics g) {
        layers[0].render(g);
        layers[1].render(g);

        // Hazards are drawn between layers 1 and 2 so layer 2 covers them, and the runner sits
        // between layers 2 and 3.
        EntityManager.renderHazards(g);

        layers[2].render(g);

        Animation.draw(g,
                sprite.frames[sprite.animIndex][sprite.frame],
                runnerPosition.x,
                runnerPosition.y);

        layers[3].render(g);

        EntityManager.renderParticles(g);
        EntityManager.renderEntities(g);
        GameEngine.controller.render(g);
        EntityManager.renderEffects(g);
        EntityManager.renderGroup(g);

        GameEngine.controller.renderHud(g);
        EntityManager.renderRunnerOverlays(g);
        GameEngine.level.renderLevel(g);

        // The depth counter is shifted left by 4 and divided by 1000, then negated; 500 frames
        // give 8000 / 1000, shown as -8m after the int cast truncates.
        final double distance = (0.0 - (depthCounter << 4)) / 1000.0;
        GameManager.font.drawText("" + ((int) (distance)) + "m", g,
                GameEngine.level.hudPosition.x, GameEngine.level.hudPosition.y);
        // The two touch icons are hidden only in state 204.
        if (GameEngine.state != 204) {
            Animation.draw(g,
                    ImageIds.slideIconImage, slideButtonPosition.x - ImageIds.slideIconImage.getWidth() / 2,
                    slideButtonPosition.y - (ImageIds.slideIconImage).getHeight() / 2);
            Animation.draw(g,
                    ImageIds.jumpIconImage, jumpButtonPosition.x - ImageIds.jumpIconImage.getWidth() / 2,
                    jumpButtonPosition.y - (ImageIds.jumpIconImage).getHeight() / 2);
        }

        GameEngine.level.renderForeground(g);

        if (GameEngine.state == 203) {
            if (GameEngine.controller.position.x < CameraLimit.limit.x) {
                // Blink cycle of six frames: two frames without the fade, then four frames with
                // it, after which both counters return to zero.
                blinkCounter++;
                if (blinkCounter > 2) {
                    Animation.drawFade(g, 0, 0, GameCanvas.width, GameCanvas.height, 200, 0x00000000, 0x00000000);
                    blinkPhase++;
                    if (blinkPhase > 3) {
                        blinkCounter = 0;
                        blinkPhase = 0;
                    }
                }

                frameCounter++;
                // Shows 6 minus whole seconds at 60 frames a second: 6 for frames 0 to 59, then 5
                // and 4; at frame 182 the level ends.
                int tmpSecondsCounter = frameCounter / 60;
                GameManager.largeFont.drawText("" + (6 - tmpSecondsCounter), g,
                        GameCanvas.width / 2 - GameManager.largeFont.stringWidth("" + (6 - tmpSecondsCounter)) / 2, GameCanvas.height / 2 - GameManager.largeFont.height() / 2);
                if (frameCounter > 181) {
                    GameEngine.level.endLevel();
                }
            } else {
                // Getting back past the limit resets the countdown and blink, so the full count
                // restarts on the next miss.
                blinkCounter = 0;
                blinkPhase = 0;
                frameCounter = 0;
            }
        }
    }

    public final void onPointerDown(int id, int x, int y) {
        // The slide hit area is wider than the icon, reaching one width left of the centre and one
        // and a half widths right; with a width of 40 that is from centre minus 40 to centre plus
        // 60.
        if ((x > slideButtonPosition.x - ImageIds.slideIconImage.getWidth())
                && (x < slideButtonPosition.x - (ImageIds.slideIconImage.getWidth() / 2) + (ImageIds.slideIconImage.getWidth() << 1))
                && (y > slideButtonPosition.y - ImageIds.slideIconImage.getHeight())
                && (y < slideButtonPosition.y - (ImageIds.slideIconImage.getHeight() / 2) + (ImageIds.slideIconImage.getHeight() << 1))) {
            duckTouched = true;
            System.out.println("duck ....");
            GameEngine.controller.onDuckPressed();
            duckPointerId = id;
        } else if (((x > jumpButtonPosition.x - ImageIds.jumpIconImage.getWidth() / 2) && (x < jumpButtonPosition.x - (ImageIds.jumpIconImage.getWidth() / 2) + (ImageIds.jumpIconImage.getWidth() << 1)))) {
            if ((y > jumpButtonPosition.y - (ImageIds.jumpIconImage.getHeight()) * 3 / 2)
                    && (y < jumpButtonPosition.y + (ImageIds.jumpIconImage.getHeight() << 1))) {
                // Zeroing jumpFrame is the only controller change a jump touch makes here.
                GameEngine.controller.jumpFrame = 0;
                jumpTouched = true;
                jumpPointerId = id;
            }
        }
    }

    public final void onPointerUp(int id, int x, int y) {
        // One release clears at most one flag, checking duck first, so a pointer that owns both
        // buttons needs two releases.
        if ((duckTouched) && (id == duckPointerId)) {
            duckTouched = false;
        } else if ((jumpTouched) && (id == jumpPointerId)) {
            jumpTouched = false;
        }
    }

    public final void onKeyPressed(int keyCode) {
        GameController cont = GameEngine.controller;
        // Keys 121 and 120 each trigger a jump only when laneState matches them; in laneState 103
        // either key jumps and also sets laneState to 101 or 102.
        if ((((cont.laneState == 101) && (keyCode == 121))
                || ((cont.laneState == 102) && (keyCode == 120)))) {
            cont.jumpRequested = true;
        } else if ((cont.laneState == 103)) {
            if ((keyCode == 121)) {
                cont.jumpRequested = true;
                cont.laneState = 101;
            } else if (keyCode == 120) {
                cont.jumpRequested = true;
                cont.laneState = 102;
            }
        }
    }

    public final void reset() {
        // Starting at -1 adds one frame before the first spawn compared with later spawn gaps.
        timer = -1;
        depthCounter = 0;
        GameEngine.level.spawnCount = 0;
    }

    public final void release() {
        // Layers are reset before the array is dropped.
        layers[0].reset();
        layers[1].reset();
        layers[2].reset();
        layers[3].reset();
        layers = null;
        runnerPosition = null;
        sprite = null;
        slideButtonPosition = null;
        jumpButtonPosition = null;
        depthCounter = 0;
    }

   }
