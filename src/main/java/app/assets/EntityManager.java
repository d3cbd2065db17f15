/*
 * Keeps the game's live objects in five shared static lists (entities, effects, hazards, particles
 * and overlays) and drives their per-frame update, drawing, collision with the player and point
 * lookups. Each update pass calls an object's update and then drops it if it has drifted left past
 * a cut-off or raised removeFlag. A dropped object goes back into the level's ObjectPool and is
 * also removed from its list. The hazard pass counts how many hazards are still near the screen,
 * and that count toggles bonusActive and the idTribeNear key state. Because every list is static,
 * the constructor must run before any static method here is used.
 */
package app.assets;

import app.assets.com.renderedideas.platform.ObjectList;
import javax.microedition.lcdui.Graphics;

public final class EntityManager {
    /**
     * Left cut-off for entities and effects: minus 20% of the screen width, so with width 240 it
     * is -48.
     */
    private static float lowerBound;
    private static EntityGroup grid;
    public static ObjectList hazards;
    /**
     * Cleared before each object's update in the removal loops. If it is true after that update,
     * the object is dropped even when it is still on screen.
     */
    public static boolean removeFlag;
    public static ObjectList entities;
    public static ObjectList overlays;
    /**
     * Set while no hazard is near and cleared as soon as one is, except on level 705, where
     * updateHazards leaves it unchanged.
     */
    public static boolean bonusActive;
    private static float particleBound;
    public static ObjectList particles;
    public static ObjectList effects;
    /**
     * Running count of near hazards for the current updateHazards call; it is zeroed at the end of
     * each call.
     */
    private static int nearCount;
    /**
     * Counts updateHazards calls that have no near hazard while idTribeNear is active; at 60 the
     * key is released.
     */
    private static int safeTimer;
    public boolean flagB = false;

    static {
        removeFlag = false;
        // Both bounds are fixed when the class loads, so GameCanvas.width must already hold the
        // real screen width by then.
        lowerBound = -(GameCanvas.width * 20) / 100;
        particleBound = -(GameCanvas.width * 5) / 100;
        nearCount = 0;
    }

    /**
     * Replaces every static list and the group with empty ones. Anything still in the old lists is
     * not sent back to the pool.
     */
    public EntityManager() {
        entities = new ObjectList();
        grid = new EntityGroup();
        hazards = new ObjectList();
        particles = new ObjectList();
        effects = new ObjectList();
        overlays = new ObjectList();
    }

    /**
     * Per-frame pass over entities, then the magnet timer, hazards, overlays, particles and
     * effects, in that order.
     */
    public static void updateEntities() {
        for (int i = 0; i < entities.size(); i++) {
            GameObject gameObject = (GameObject) entities.get(i);
            removeFlag = false;
            gameObject.update(0.0f);
            float offset = 0.0f;
            if (gameObject.sprite != null) {
                // Half the sprite width lets an object leave fully before it is culled. Example:
                // width 30 gives offset 15, and at x = -60 the sum is -45, which is not below -48,
                // so the object stays.
                offset = gameObject.sprite.getWidth() / 2;
            }
            if (gameObject.position.x + offset < lowerBound || removeFlag) {
                GameEngine.level.objectPool.release(gameObject);
                entities.remove(gameObject);
                // Step back so that the loop reads slot i again after the removal.
                i--;
            }
        }
        if (KeyInput.isActive(GameConfig.idMagnet)) {
            // Counts calls while the magnet key is active. On the 13th call the count passes 12,
            // the key is released and the count restarts.
            if (++Projectile.activeTicks > 12) {
                KeyInput.deactivate(GameConfig.idMagnet);
                Projectile.activeTicks = 0;
            }
        }
        updateHazards();
        updateOverlays();
        for (int i = 0; i < particles.size(); i++) {
            Effect effect = (Effect) particles.get(i);
            effect.update();
            // Particles use the tighter -5% bound (-12 at width 240) with no half-width offset,
            // and are also dropped once y goes below 0.
            if (effect.position.x < particleBound || effect.position.y < 0.0f) {
                GameEngine.level.objectPool.release(effect);
                particles.remove(effect);
                i--;
            }
        }
        for (int i = 0; i < effects.size(); i++) {
            GameObject gameObject = (GameObject) effects.get(i);
            removeFlag = false;
            gameObject.update(0.0f);
            float offset = 0.0f;
            if (gameObject.sprite != null) {
                offset = gameObject.sprite.getWidth() / 2;
            }
            if (gameObject.position.x + offset < lowerBound || removeFlag) {
                GameEngine.level.objectPool.release(gameObject);
                effects.remove(gameObject);
                i--;
            }
        }
    }

    /**
     * Updates every hazard and counts those at or right of minus 10% of the width. No hazard is
     * ever removed here.
     */
    public static void updateHazards() {
        for (int i = 0; i < hazards.size(); i++) {
            GameObject gameObject = (GameObject) hazards.get(i);
            gameObject.update(0.0f);
            if (gameObject.position.x >= (-(GameCanvas.width * 10) / 100)) {
                nearCount++;
            }
        }
        // The bonus is granted only when nothing is near, no Ticker is running and the controller
        // is alive.
        if (GameEngine.levelId != 705) {
            if (nearCount == 0 && !bonusActive && !Ticker.active && GameEngine.controller.isAlive()) {
                bonusActive = true;
            }
            if (nearCount > 0 && bonusActive) {
                bonusActive = false;
            }
        }
        if (nearCount > 0) {
            // The key is switched on only during engine states 203 or 206. With hazards still near
            // in another state, it stays as it is.
            if (!KeyInput.isActive(GameConfig.idTribeNear) && (GameEngine.state == 203 || GameEngine.state == 206)) {
                KeyInput.activate(GameConfig.idTribeNear);
            }
        } else if (KeyInput.isActive(GameConfig.idTribeNear)) {
            // Waits 60 near-free calls before switching the key off, so a short gap between
            // hazards does not toggle it.
            if (++safeTimer >= 60) {
                KeyInput.deactivate(GameConfig.idTribeNear);
                safeTimer = 0;
            }
        }
        nearCount = 0;
        if (Ticker.active) {
            Ticker.tick();
        }
    }

    public static void updateOverlays() {
        for (int i = 0; i < overlays.size(); i++) {
            GameObject gameObject = (GameObject) overlays.get(i);
            removeFlag = false;
            gameObject.update(0.0f);
            if (removeFlag) {
                GameEngine.level.objectPool.release(gameObject);
                overlays.remove(gameObject);
                i--;
            }
        }
    }

    public static void renderEffects(Graphics g) {
        for (int i = 0; i < effects.size(); i++) {
            ((GameObject) effects.get(i)).render(g);
        }
    }

    public static void renderEntities(Graphics g) {
        for (int i = 0; i < entities.size(); i++) {
            ((GameObject) entities.get(i)).render(g);
        }
    }

    public static void renderParticles(Graphics g) {
        int i = 0;
        while (i < particles.size()) {
            ((Effect) particles.get(i)).render(g);
            i++;
        }
    }

    public static void renderHazards(Graphics g) {
        for (int i = 0; i < hazards.size(); i++) {
            ((GameObject) hazards.get(i)).render(g);
        }
    }

    /**
     * Casts every hazard to Ticker, so the hazards list must hold only Ticker objects whenever
     * this is called.
     */
    public static void renderOverlays(Graphics g) {
        for (int i = 0; i < hazards.size(); i++) {
            ((Ticker) hazards.get(i)).renderOverlay(g);
        }
    }

    /**
     * Same as renderOverlays but with RunnerEnemy; a hazard of any other type throws
     * ClassCastException.
     */
    public static void renderRunnerOverlays(Graphics g) {
        for (int i = 0; i < hazards.size(); i++) {
            ((RunnerEnemy) hazards.get(i)).renderOverlay(g);
        }
    }

    /**
     * Despite its name, this draws the overlays list.
     */
    public static void renderGroup(Graphics g) {
        for (int i = 0; i < overlays.size(); i++) {
            ((GameObject) overlays.get(i)).render(g);
        }
    }

    /**
     * Tests the controller's box against each entity, effect and hazard. Overlap uses strict
     * inequalities, so boxes that only share an edge (player right 10, entity left 10) do not
     * collide.
     */
    public static void resolveCollisions() {
        GameObject player = GameEngine.controller;
        for (int i = 0; i < entities.size(); i++) {
            GameObject entity = (GameObject) entities.get(i);
            if (!(player == entity || player.bounds == null || entity.bounds == null || player.bounds.right <= entity.bounds.left || player.bounds.bottom <= entity.bounds.top || entity.bounds.right <= player.bounds.left || entity.bounds.bottom <= player.bounds.top)) {
                // The other object reacts first. Returning true means it is consumed, so it goes
                // back to the pool and out of the list.
                if (entity.onCollide(player)) {
                    GameEngine.level.objectPool.release(entity);
                    entities.remove(entity);
                    i--;
                }
                // The player is notified even when the object was just removed and released.
                player.onCollide(entity);
            }
        }
        for (int i = 0; i < effects.size(); i++) {
            GameObject entity = (GameObject) effects.get(i);
            if (!(player == entity || player.bounds == null || entity.bounds == null || player.bounds.right <= entity.bounds.left || player.bounds.bottom <= entity.bounds.top || entity.bounds.right <= player.bounds.left || entity.bounds.bottom <= player.bounds.top)) {
                if (entity.onCollide(player)) {
                    GameEngine.level.objectPool.release(entity);
                    effects.remove(entity);
                    i--;
                }
                player.onCollide(entity);
            }
        }
        for (int i = 0; i < hazards.size(); i++) {
            GameObject hazard = (GameObject) hazards.get(i);
            // Hazards skip the identity check that the other two loops use. Otherwise the test is
            // the same overlap check.
            if (player.bounds != null && hazard.bounds != null && player.bounds.right > hazard.bounds.left && player.bounds.bottom > hazard.bounds.top && hazard.bounds.right > player.bounds.left && hazard.bounds.bottom > player.bounds.top) {
                if (hazard.onCollide(player)) {
                    GameEngine.level.objectPool.release(hazard);
                    hazards.remove(hazard);
                    i--;
                }
                player.onCollide(hazard);
            }
        }
    }

    /**
     * Empties the lists without returning their objects to the pool, then drops the group itself.
     */
    public static void reset() {
        entities.clear();
        grid.members.clear();
        hazards.clear();
        particles.clear();
        overlays.clear();
        effects.clear();
        grid = null;
    }

    /**
     * Returns every object in all five lists to the pool before clearing, so pooled instances can
     * be reused. The group is emptied but kept.
     */
    public static void destroyAll() {
        for (int i = 0; i < entities.size(); i++) {
            GameEngine.level.objectPool.release(entities.get(i));
        }
        entities.clear();
        for (int i = 0; i < hazards.size(); i++) {
            GameEngine.level.objectPool.release(hazards.get(i));
        }
        hazards.clear();
        for (int i = 0; i < overlays.size(); i++) {
            GameEngine.level.objectPool.release(overlays.get(i));
        }
        overlays.clear();
        for (int i = 0; i < particles.size(); i++) {
            GameEngine.level.objectPool.release(particles.get(i));
        }
        particles.clear();
        for (int i = 0; i < effects.size(); i++) {
            GameEngine.level.objectPool.release(effects.get(i));
        }
        effects.clear();
        grid.members.clear();
    }

    /**
     * Returns the first entity, in list order, whose box strictly contains the point and whose
     * type id is neither in the fixed exclusion list nor in GameEngine.ignoredTypes. Returns null
     * if there is none. A point exactly on an edge misses.
     */
    public static HitResult findEntityAt(int x, int y) {
        int i = 0;
        while (i < entities.size()) {
            GameObject gameObject = (GameObject) entities.get(i);
            int id = gameObject.typeId;
            // Some type ids are never reported as hits
            if (id != 100 && id != 35 && id != 101 && id != 30 && id != 31 && id != 41 && id != 1 && id != 49
                    && (GameEngine.ignoredTypes == null || !GameEngine.ignoredTypes.contains(gameObject.typeId))
                    && id != 103 && id != 8 && id != 7 && id != 32 && id != 54 && gameObject.bounds != null && gameObject.bounds.left < x && gameObject.bounds.right > x && gameObject.bounds.top < y && gameObject.bounds.bottom > y) {
                HitResult hitResult = new HitResult();
                hitResult.typeId = gameObject.typeId;
                // The result carries the top-left corner of the hit box, not the queried point.
                hitResult.position.x = gameObject.bounds.left;
                hitResult.position.y = gameObject.bounds.top;
                hitResult.target = gameObject;
                return hitResult;
            }
            i++;
        }
        return null;
    }

    /**
     * Points are tried in array order and the first hit wins. The int cast truncates toward zero,
     * so 3.9 becomes 3 and -0.5 becomes 0.
     */
    public final HitResult findEntityInPoints(Vector2[] vectors) {
        for (int i = 0; i < vectors.length; i++) {
            HitResult result = findEntityAt((int) vectors[i].x, (int) vectors[i].y);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Like findEntityInPoints, but it skips the given object itself and also requires that object
     * to have bounds. It excludes fewer type ids, and GameEngine.ignoredTypes must be non-null
     * here because it is read without a check.
     */
    public final HitResult findEntityNear(GameObject gameObject, Vector2[] vectors) {
        for (int i = 0; i < vectors.length; i++) {
            int x = (int) vectors[i].x;
            int y = (int) vectors[i].y;
            int j = 0;
            while (true) {
                if (j < entities.size()) {
                    GameObject entity = (GameObject) entities.get(j);
                    if (entity.bounds != null && gameObject.bounds != null && entity.typeId != 100 && entity.typeId != 49 && entity.typeId != 101 && entity.typeId != 30 && entity.typeId != 31 && entity.typeId != 41 && !GameEngine.ignoredTypes.contains(entity.typeId) && entity.typeId != 103 && gameObject != entity && entity.bounds.left < x && entity.bounds.right > x && entity.bounds.top < y && entity.bounds.bottom > y) {
                        HitResult result = new HitResult();
                        result.typeId = entity.typeId;
                        result.position.x = entity.bounds.left;
                        result.position.y = entity.bounds.top;
                        result.target = entity;
                        return result;
                    }
                    j++;
                } else {
                    break;
                }
            }
        }
        return null;
    }
}
