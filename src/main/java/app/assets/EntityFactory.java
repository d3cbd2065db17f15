/*
 * Turns a numeric action code and a map position into live game objects. spawnByAction switches on
 * the code and takes an instance of the matching class from GameEngine.level.objectPool. It sets
 * that instance up through init, setPosition or direct field writes, then appends it to one of the
 * EntityManager lists: entities, effects or particles. The Class objects handed to the pool are
 * found by name on first use through loadClassByName and cached in static fields. A few codes
 * spawn nothing and call into GameEngine.level instead, and many higher codes repeat the setup of
 * a lower one.
 */
package app.assets;

import app.assets.com.renderedideas.platform.AnimatedSprite;

/**
 * Keeps no per-call state; its only fields are the lazily filled Class caches, and both methods
 * are static.
 */
public class EntityFactory {

    /**
     * Each Class field starts null and is filled by loadClassByName the first time a case that
     * needs it runs; every later spawn of that type reuses the stored Class and skips the name
     * lookup.
     */
    static Class projectileEntityClass;
    /**
     * Used by codes 6 and 78, each of which acquires two effects per call.
     */
    static Class effectEntityClass;
    static Class explosionEntityClass;
    /**
     * Holds app.assets.Projectile, a separate type from the ProjectileEntity cached above; only
     * codes 30 and 31 use it.
     */
    static Class projectileClass;
    /**
     * Used only by code 32, which sets the player up by direct field writes instead of init.
     */
    static Class playerEntityClass;
    static Class pickupEntityClass;
    static Class platformEntityClass;
    static Class particleEntityClass;
    static Class enemyEntityClass;
    static Class switchEntityClass;
    static Class doorEntityClass;
    static Class itemEntityClass;
    /**
     * Used only by code 44.
     */
    static Class shieldEntityClass;
    static Class springEntityClass;
    /**
     * Used only by code 49, whose object is placed with setPosition rather than init.
     */
    static Class obstacleClass;
    /**
     * Used only by code 54, which takes twelve coins from the pool in one call.
     */
    static Class coinEntityClass;
    /**
     * Codes with no case here (17 to 24, 50, anything above 80, negatives) fall to the
     * default and create nothing. Any exception thrown while spawning is caught below and only
     * printed with the code. Objects added before the failure in the same call stay in their
     * lists, so a multi-object case such as 54 can end up partly spawned.
     */
    public static void spawnByAction(int action, int posX, int posY) {
        // These locals are declared once and reused across cases; each case assigns only the one
        // it needs, and the declared type decides which cast is applied to the object the pool
        // returns.
        PlatformEntity tmpEntity;
        PickupEntity tmpItem;
        ProjectileEntity tmpProjectile;
        Projectile tmpProjectileItem;
        ParticleEntity tmpParticle;
        ItemEntity tmpMarker;
        TileEntity tile;
        EffectEntity tmpEffect;
        PlayerEntity tmpPlayer;
        DoorEntity tmpDoor;
        EnemyEntity tmpEnemy;
        Obstacle blockEntity;
        SpringEntity tmpSpring;
        ExplosionEntity explosion;
        ShieldEntity tmpShield;
        SwitchEntity tmpSwitch;
        CoinEntity tmpCoin;
        try {
            // The cases fall into three kinds: pooled objects that are set up and added to a list,
            // objects that are built or spawned without a list entry here, and level calls that
            // use no position at all.
            switch (action) {
                case 1: {
                    // On the first projectile spawn the conditional stores the loaded Class, so
                    // the next call sees a non-null field and passes it straight to acquire. The
                    // result is cast to ProjectileEntity; if the pool handed back some other type,
                    // the ClassCastException would be caught by the handler at the end of the
                    // method.
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // The third init argument is the spawn code itself, so codes 1 to 5 share one
                    // setup and differ only in this number.
                    tmpProjectile.init(posX, posY, 1);
                    // Objects from this case go to EntityManager.entities; codes 7, 8, 15 and 37
                    // put the same kind of object into EntityManager.effects instead.
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 2: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 2);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 3: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 3);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 4: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 4);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 5: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 5);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 6: {
                    // Two EffectEntity objects are acquired separately at the same point: the one
                    // with the inner trunk frames goes into entities, the one with the outer
                    // frames into effects. Code 78 runs the same two steps.
                    tmpEffect = (EffectEntity) GameEngine.level.objectPool.acquire(effectEntityClass == null ? (effectEntityClass = loadClassByName("app.assets.EffectEntity")) : effectEntityClass);
                    tmpEffect.init(posX, posY, ImageIds.treeTrunkInnerFrames);
                    EntityManager.entities.add(tmpEffect);

                    tmpEffect = (EffectEntity) GameEngine.level.objectPool.acquire(effectEntityClass == null ? (effectEntityClass = loadClassByName("app.assets.EffectEntity")) : effectEntityClass);
                    tmpEffect.init(posX, posY, ImageIds.treeTrunkOuterFrames);
                    EntityManager.effects.add(tmpEffect);
                }

                break;
                case 7: {
                    // Same setup as codes 1 to 5, but the object is added to the effects list
                    // rather than entities.
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 7);
                    EntityManager.effects.add(tmpProjectile);
                }

                break;
                case 8: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 8);
                    EntityManager.effects.add(tmpProjectile);
                }

                break;
                case 9: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 9);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 10: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 10);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 11: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 11);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 12: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 12);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 13: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 13);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 14: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 14);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 15: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 15);
                    EntityManager.effects.add(tmpProjectile);
                }

                break;
                // Returning here ends the method just as break would, since nothing follows the
                // switch; code 16 spawns nothing.
                case 16: return;
                // Codes 25 to 29 fall through to one body, and init receives action itself, so
                // each explosion gets its own code between 25 and 29.
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                    explosion = (ExplosionEntity) GameEngine.level.objectPool.acquire(explosionEntityClass == null ? (explosionEntityClass = loadClassByName("app.assets.ExplosionEntity")) : explosionEntityClass);
                    explosion.init(posX, posY, action);
                    EntityManager.entities.add(explosion);
                    break;
                case 30: {
                    // Codes 30 and 31 take a Projectile, not a ProjectileEntity, from the pool;
                    // they share the same init call and pass their own code.
                    tmpProjectileItem = (Projectile) GameEngine.level.objectPool.acquire(projectileClass == null ? (projectileClass = loadClassByName("app.assets.Projectile")) : projectileClass);
                    tmpProjectileItem.init(posX, posY, 30);
                    EntityManager.entities.add(tmpProjectileItem);

                }
                break;
                case 31: {
                    tmpProjectileItem = (Projectile) GameEngine.level.objectPool.acquire(projectileClass == null ? (projectileClass = loadClassByName("app.assets.Projectile")) : projectileClass);
                    tmpProjectileItem.init(posX, posY, 31);
                    EntityManager.entities.add(tmpProjectileItem);

                }
                break;
                case 32: {
                    // The player gets no init call; its fields are written directly. Both
                    // coordinates become the tile centre: with tileSize 32 and posX 64, position.x
                    // is 64 + 16 = 80.
                    tmpPlayer = (PlayerEntity) GameEngine.level.objectPool.acquire(playerEntityClass == null ? (playerEntityClass = loadClassByName("app.assets.PlayerEntity")) : playerEntityClass);
                    tmpPlayer.position.x = posX + TileMap.tileSize / 2;
                    tmpPlayer.position.y = posY + TileMap.tileSize / 2;
                    // Initial vertical speed is half of GameConfig.scaleA.
                    tmpPlayer.velocity.y = GameConfig.scaleA * 50.0f / 100.0f;
                    // The collision box is copied from the position only after both coordinates
                    // are set; copying earlier would give the box whatever position the acquired
                    // object already held.
                    tmpPlayer.collisionBox.x = tmpPlayer.position.x;
                    tmpPlayer.collisionBox.y = tmpPlayer.position.y;
                    tmpPlayer.state = 10001;
                    EntityManager.entities.add(tmpPlayer);
                }

                break;
                case 33: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 33);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 34:
                    // Code 68 repeats this case exactly. The pickup's init takes only the
                    // position, with no code.
                    tmpItem = (PickupEntity) GameEngine.level.objectPool.acquire(pickupEntityClass == null ? (pickupEntityClass = loadClassByName("app.assets.PickupEntity")) : pickupEntityClass);
                    tmpItem.init(posX, posY);
                    EntityManager.entities.add(tmpItem);
                break;
                case 35: {
                    // Like the player, the platform is set up by direct field writes. Frame and
                    // frameTimer are zeroed so the sprite starts from its first frame, whatever
                    // values the acquired object carries.
                    tmpEntity = (PlatformEntity) GameEngine.level.objectPool.acquire(platformEntityClass == null ? (platformEntityClass = loadClassByName("app.assets.PlatformEntity")) : platformEntityClass);
                    tmpEntity.sprite.frame = 0;
                    tmpEntity.sprite.frameTimer = 0;
                    tmpEntity.position.x = posX + TileMap.tileSize / 2;
                    // x is centred on the tile, but y adds half the sprite height to posY: with a
                    // sprite 20 high and posY 96, position.y is 106.
                    tmpEntity.position.y = posY + tmpEntity.sprite.getHeight() / 2;
                    // Registration with bounds comes after the position is set and before the
                    // object joins entities; it passes the gridX and gridY values the object
                    // holds.
                    tmpEntity.bounds.register(tmpEntity, tmpEntity.gridX, tmpEntity.gridY);
                    EntityManager.entities.add(tmpEntity);
                }

                break;
                case 36: {
                    // Codes 36 and 40 use the same ParticleEntity setup and pass their own codes
                    // to init.
                    tmpParticle = (ParticleEntity) GameEngine.level.objectPool.acquire(particleEntityClass == null ? (particleEntityClass = loadClassByName("app.assets.ParticleEntity")) : particleEntityClass);
                    tmpParticle.init(posX, posY, 36);
                    EntityManager.entities.add(tmpParticle);
                }

                break;
                case 37: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 37);
                    EntityManager.effects.add(tmpProjectile);
                }

                break;
                case 38: {
                    // Code 38 finds the first tile at or below the spawn point, derives the
                    // enemy's height from it, then writes fixed horizontal limits, sight range and
                    // starting velocity.
                    tmpEnemy = (EnemyEntity) GameEngine.level.objectPool.acquire(enemyEntityClass == null ? (enemyEntityClass = loadClassByName("app.assets.EnemyEntity")) : enemyEntityClass);
                    // The search starts at the centre of the spawn tile. It relies on some column
                    // tile existing at or below that point, because the loop only ends when
                    // findCollisionAt returns one.
                    int searchX = posX + TileMap.tileSize / 2;
                    int searchY = posY + TileMap.tileSize / 2;
                    tile = null;
                    // walk down one tile at a time until a tile is found
                    while (tile == null) {
                        // Each probe happens before searchY moves, so the first probe is at the
                        // tile centre itself and each later one is exactly one tile lower.
                        tile = GameEngine.background.findCollisionAt(searchX, searchY, false);
                        searchY += TileMap.tileSize;
                    }
                    // groundY lies seven and a half tiles above the found tile's position. With
                    // tileSize 32 and tile.position.y 480, it is 480 - 224 - 16 = 240. The cast
                    // drops any fraction of position.y before the subtraction.
                    int groundY = (int) tile.position.y - TileMap.tileSize * 7 - TileMap.tileSize / 2;
                    // A tile closer than seven and a half tiles to the top gives a negative value;
                    // with tile.position.y 100 and tileSize 32 the result is -140, which is
                    // clamped to 0.
                    if (groundY < 0) {
                        groundY = 0;
                    }
                    tmpEnemy.position.x = posX + TileMap.tileSize / 2;
                    // position.y is groundY plus half the sprite height, the same rule the
                    // platform case uses with posY: a sprite 40 high over groundY 240 gives 260.
                    tmpEnemy.position.y = groundY + tmpEnemy.sprite.getHeight() / 2;

                    // Frame and frameTimer are zeroed so the sprite starts from its first frame;
                    // enemyType and variant are fixed for this code rather than taken from action.
                    tmpEnemy.sprite.frame = 0;
                    tmpEnemy.sprite.frameTimer = 0;
                    tmpEnemy.enemyType = 40;
                    tmpEnemy.variant = 0;
                    // The limits are posX minus and plus 10% of that image's width. With width 200,
                    // that is posX - 20 and posX + 20.
                    tmpEnemy.leftLimit = posX - 10 * ImageIds.stoneFallingBgLowerImage.getWidth() / 100;
                    tmpEnemy.rightLimit = posX + 10 * ImageIds.stoneFallingBgLowerImage.getWidth() / 100;
                    // sightRange is 55 percent of the canvas width, multiplied before dividing: a
                    // width of 800 gives 440.
                    tmpEnemy.sightRange = 55 * GameCanvas.width / 100;
                    // Starting velocity is fixed at 1 on x and 8 on y, whatever the action or
                    // position.
                    tmpEnemy.velocity.x = 1.0f;
                    tmpEnemy.velocity.y = 8.0f;
                    EntityManager.entities.add(tmpEnemy);
                }

                break;
                case 39: {
                    // The bat is not pooled; each spawn makes a new one.
                    SeekerEnemy bat = new SeekerEnemy();
                    // The raw spawn point goes through setPosition with no tile-centre offset.
                    bat.setPosition(posX, posY);
                    EntityManager.entities.add(bat);
                }

                break;
                case 40: {
                    tmpParticle = (ParticleEntity) GameEngine.level.objectPool.acquire(particleEntityClass == null ? (particleEntityClass = loadClassByName("app.assets.ParticleEntity")) : particleEntityClass);
                    tmpParticle.init(posX, posY, 40);
                    EntityManager.entities.add(tmpParticle);
                }

                break;
                case 41:
                    tmpSwitch = (SwitchEntity) GameEngine.level.objectPool.acquire(switchEntityClass == null ? (switchEntityClass = loadClassByName("app.assets.SwitchEntity")) : switchEntityClass);
                    // The switch is set up through init with the raw spawn point, and goes into
                    // entities like most cases.
                    tmpSwitch.init(posX, posY);
                    EntityManager.entities.add(tmpSwitch);
                break;
                case 42:
                    // A door is acquired on every code 42, but init runs only when acquire
                    // returned non-null and GameEngine.levelId equals 707. This case adds the door
                    // to no EntityManager list.
                    if ((tmpDoor = (DoorEntity) GameEngine.level.objectPool.acquire(doorEntityClass == null ? (doorEntityClass = loadClassByName("app.assets.DoorEntity")) : doorEntityClass)) != null && GameEngine.levelId == 707) {
                        tmpDoor.init(posX, posY);
                    }
                    break;
                case 43:
                    // Cases 42, 43 and 44 are the only ones that check acquire's result for null
                    // before use. The marker goes into EntityManager.particles, not entities.
                    if ((tmpMarker = (ItemEntity) GameEngine.level.objectPool.acquire(itemEntityClass == null ? (itemEntityClass = loadClassByName("app.assets.ItemEntity")) : itemEntityClass)) != null) {
                        tmpMarker.init(posX, posY);
                        EntityManager.particles.add(tmpMarker);
                    }
                    break;
                case 44: {
                    tmpShield = (ShieldEntity) GameEngine.level.objectPool.acquire(shieldEntityClass == null ? (shieldEntityClass = loadClassByName("app.assets.ShieldEntity")) : shieldEntityClass);
                    // As with the door, the shield is set up only in mode 707. It gets a fresh
                    // AnimatedSprite on every spawn instead of reusing the pooled one.
                    if (tmpShield != null && GameEngine.levelId == 707) {
                        tmpShield.animation = new AnimatedSprite(null);
                        // The frame set and the value 1000 are passed as they stand; getHeight is
                        // read from this animation two lines below, after setAnimation has run.
                        tmpShield.animation.setAnimation(ImageIds.shieldFrames, 1000);
                        tmpShield.position.x = posX + TileMap.tileSize / 2;
                        // With tileSize 32, posY 64 and an animation height of 20, position.y is
                        // 64 + 32 - 10 = 86, half the height above the tile's lower edge at 96.
                        tmpShield.position.y = posY + TileMap.tileSize - tmpShield.animation.getHeight() / 2;
                        // The shield is added to particles only inside the levelId check; in any
                        // other mode it is acquired and left untouched.
                        EntityManager.particles.add(tmpShield);
                    }
                }

                break;
                case 45:
                    tmpSpring = (SpringEntity) GameEngine.level.objectPool.acquire(springEntityClass == null ? (springEntityClass = loadClassByName("app.assets.SpringEntity")) : springEntityClass);
                    // Springs go into effects rather than entities; code 74 repeats this case.
                    tmpSpring.init(posX, posY);
                    EntityManager.effects.add(tmpSpring);
                    break;
                case 46: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // Codes 46 and 47 follow the shared projectile pattern with their own codes;
                    // codes 73 and 70 reuse these two setups.
                    tmpProjectile.init(posX, posY, 46);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 47: {
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 47);
                    EntityManager.entities.add(tmpProjectile);
                }

                break;
                case 48: {
                    // Code 48 creates nothing; posX and posY are ignored, and the level's activate
                    // call is its only effect.
                    GameEngine.level.activate();
                }

                break;
                case 49:
                    // The obstacle gets no init call here; setPosition receives the raw spawn
                    // point.
                    blockEntity = (Obstacle) GameEngine.level.objectPool.acquire(obstacleClass == null ? (obstacleClass = loadClassByName("app.assets.Obstacle")) : obstacleClass);
                    blockEntity.setPosition(posX, posY);
                    EntityManager.entities.add(blockEntity);
                break;
                case 51:
                case 52:
                case 53:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                    // These fourteen codes share one body and pass action to init, so each
                    // projectile keeps its own code; 54 is left out of the run because it has its
                    // own case below.
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, action);
                    EntityManager.entities.add(tmpProjectile);
                break;

                // spawns twelve around the given point
                case 54:
                    // Every coin repeats acquire, init and add. The offsets are fractions of a
                    // tile computed as tileSize times a percentage over 100 in integer arithmetic:
                    // with tileSize 40, 50 percent is 20, 25 percent is 10 and 60 percent is 24;
                    // with tileSize 30, 25 percent is 750 / 100 = 7.
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    // The first coin sits exactly on the spawn point.
                    tmpCoin.init(posX, posY);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX - TileMap.tileSize * 50 / 100, posY);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX - TileMap.tileSize * 25 / 100, posY - TileMap.tileSize * 50 / 100);
                    EntityManager.entities.add(tmpCoin);

                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX, posY - TileMap.tileSize * 50 / 100);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX + TileMap.tileSize * 25 / 100, posY - TileMap.tileSize * 25 / 100);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    // This coin alone uses 60 percent, so with tileSize 40 it sits 24 to the right
                    // rather than 20.
                    tmpCoin.init(posX + TileMap.tileSize * 60 / 100, posY);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX + TileMap.tileSize * 50 / 100, posY + TileMap.tileSize * 25 / 100);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX, posY + TileMap.tileSize * 50 / 100);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX - TileMap.tileSize * 50 / 100, posY + TileMap.tileSize * 25 / 100);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX + TileMap.tileSize * 50 / 100, posY - TileMap.tileSize * 50 / 100);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX + TileMap.tileSize * 50 / 100, posY + TileMap.tileSize * 50 / 100);
                    EntityManager.entities.add(tmpCoin);
                    tmpCoin = (CoinEntity) GameEngine.level.objectPool.acquire(coinEntityClass == null ? (coinEntityClass = loadClassByName("app.assets.CoinEntity")) : coinEntityClass);
                    tmpCoin.init(posX - TileMap.tileSize * 50 / 100, posY);
                    EntityManager.entities.add(tmpCoin);
                break;

                case 66:
                    // A pair of eyes that floats in the dark, in the night level and survival.
                    ((FloatingSprite) GameEngine.level.objectPool.acquire(FloatingSprite.class)).spawn(posX, posY);
                break;

                case 67:
                    // Codes 67 to 78 repeat earlier setups with a fixed code; here init gets 1
                    // rather than 67, so the projectile matches code 1.
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    tmpProjectile.init(posX, posY, 1);
                    EntityManager.entities.add(tmpProjectile);
                break;

                case 68:
                    // Identical to code 34.
                    tmpItem = (PickupEntity) GameEngine.level.objectPool.acquire(pickupEntityClass == null ? (pickupEntityClass = loadClassByName("app.assets.PickupEntity")) : pickupEntityClass);
                    tmpItem.init(posX, posY);
                    EntityManager.entities.add(tmpItem);
                break;

                case 69:
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // init gets 13, so this matches code 13.
                    tmpProjectile.init(posX, posY, 13);
                    EntityManager.entities.add(tmpProjectile);
                break;

                case 70:
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // init gets 47, so this matches code 47.
                    tmpProjectile.init(posX, posY, 47);
                    EntityManager.entities.add(tmpProjectile);
                break;

                case 71:
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // init gets 10, so this matches code 10.
                    tmpProjectile.init(posX, posY, 10);
                    EntityManager.entities.add(tmpProjectile);
                break;

                case 72:
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // init gets 9, so this matches code 9.
                    tmpProjectile.init(posX, posY, 9);
                    EntityManager.entities.add(tmpProjectile);
                break;

                case 73:
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // init gets 46, so this matches code 46.
                    tmpProjectile.init(posX, posY, 46);
                    EntityManager.entities.add(tmpProjectile);
                break;

                case 74:
                    tmpSpring = (SpringEntity) GameEngine.level.objectPool.acquire(springEntityClass == null ? (springEntityClass = loadClassByName("app.assets.SpringEntity")) : springEntityClass);
                    // Identical to code 45, including the effects list.
                    tmpSpring.init(posX, posY);
                    EntityManager.effects.add(tmpSpring);
                    break;

                case 75:
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // Matches code 7, including the effects list.
                    tmpProjectile.init(posX, posY, 7);
                    EntityManager.effects.add(tmpProjectile);
                break;

                case 76:
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // Matches code 8, including the effects list.
                    tmpProjectile.init(posX, posY, 8);
                    EntityManager.effects.add(tmpProjectile);
                	break;

                case 77:
                    tmpProjectile = (ProjectileEntity) GameEngine.level.objectPool.acquire(projectileEntityClass == null ? (projectileEntityClass = loadClassByName("app.assets.ProjectileEntity")) : projectileEntityClass);
                    // init gets 33, so this matches code 33.
                    tmpProjectile.init(posX, posY, 33);
                    EntityManager.entities.add(tmpProjectile);
                	break;

                case 78:
                    // Repeats code 6 step for step: the inner frames go into entities and the
                    // outer frames into effects.
                    tmpEffect = (EffectEntity) GameEngine.level.objectPool.acquire(effectEntityClass == null ? (effectEntityClass = loadClassByName("app.assets.EffectEntity")) : effectEntityClass);
                    tmpEffect.init(posX, posY, ImageIds.treeTrunkInnerFrames);
                    EntityManager.entities.add(tmpEffect);

                    tmpEffect = (EffectEntity) GameEngine.level.objectPool.acquire(effectEntityClass == null ? (effectEntityClass = loadClassByName("app.assets.EffectEntity")) : effectEntityClass);
                    tmpEffect.init(posX, posY, ImageIds.treeTrunkOuterFrames);
                    EntityManager.effects.add(tmpEffect);
                break;
                case 79:
                    // Codes 79 and 80 ignore the position and only call the level's startEvent and
                    // endEvent; nothing here ties a 79 to a later 80.
                    GameEngine.level.startEvent();
                break;
                case 80:
                    GameEngine.level.endEvent();
                break;

                default:
                    break;

            }
        } catch (Exception e) {
            // Only the code is printed; the exception itself is not logged. Errors are not
            // Exceptions, so a NoClassDefFoundError raised by loadClassByName passes this handler
            // and reaches the caller.
            System.out.println("problem creating object " + action);
        }
    }

    /**
     * Class.forName with the fully qualified name loads and initialises the class through the
     * caller's class loader, so the first spawn of each type also runs that class's static
     * initialisers.
     */
    static Class loadClassByName(String className) {
        try{
        return Class.forName(className);
    	}catch(ClassNotFoundException e){
            // The checked ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError
            // with the same message. This lets the ternaries in spawnByAction call this method
            // without try blocks, and lets the failure escape the catch there.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
