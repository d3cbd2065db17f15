/*
 * Pre-builds fixed batches of game objects through reflection and keeps a list of idle instances
 * for each class. acquire takes the oldest idle instance, and release appends an object back under
 * its exact runtime class. Nothing is created after construction, so an empty list makes acquire
 * return null. The classes and counts that are pooled depend on GameEngine.worldId and
 * GameEngine.levelId when the constructor runs.
 */
package app.assets;

import app.assets.com.renderedideas.platform.ClassKeyedMap;
import app.assets.com.renderedideas.platform.ObjectList;

public final class ObjectPool {
    private ClassKeyedMap map;

    // Pre-allocates a fixed number of instances for each pooled class
    public ObjectPool() throws IllegalAccessException, InstantiationException {
        // Maps each Class object to the ObjectList of its idle instances.
        this.map = new ClassKeyedMap();

        createInstances(classForName("app.assets.FloatingSprite"), 20);
        createInstances(classForName("app.assets.ProjectileEntity"), 25);
        createInstances(classForName("app.assets.Projectile"), 70);

        // With worldId 901 the constructor returns early. So Obstacle gets exactly one instance on
        // either path and the spawn tables are loaded exactly once.
        if (GameEngine.worldId == 901) {
            createInstances(classForName("app.assets.ShieldEntity"), 15);
            createInstances(classForName("app.assets.DoorEntity"), 15);
            createInstances(classForName("app.assets.Obstacle"), 1);
            createInstances(classForName("app.assets.Bullet"), 5);
            loadSpawnTables();
            return;
        }
        // Outside world 901, only level 707 gets shields and doors.
        if (GameEngine.levelId == 707) {
            createInstances(classForName("app.assets.ShieldEntity"), 15);
            createInstances(classForName("app.assets.DoorEntity"), 15);
        }
        createInstances(classForName("app.assets.Obstacle"), 1);
        loadSpawnTables();
    }

    /**
     * Shared batch used by both constructor paths.
     */
    private void loadSpawnTables() throws IllegalAccessException, InstantiationException {
        createInstances(classForName("app.assets.PlayerSprite"), 5);
        createInstances(classForName("app.assets.Marker"), 5);
        createInstances(classForName("app.assets.ExplosionEntity"), 10);
        createInstances(classForName("app.assets.PickupEntity"), 12);
        createInstances(classForName("app.assets.ParticleEntity"), 8);
        createInstances(classForName("app.assets.PlatformEntity"), 5);
        createInstances(classForName("app.assets.EffectEntity"), 10);
        createInstances(classForName("app.assets.PlayerEntity"), 5);
        createInstances(classForName("app.assets.SwitchEntity"), 15);
        createInstances(classForName("app.assets.ItemEntity"), 15);
        createInstances(classForName("app.assets.SpringEntity"), 6);
        createInstances(classForName("app.assets.CoinEntity"), 20);
        createInstances(classForName("app.assets.FlyingObstacle"), 7);
        createInstances(classForName("app.assets.EnemyEntity"), 5);
    }

    /**
     * Needs an accessible no-argument constructor for each class. A list is made only when the
     * first instance is added, so a count of 0 leaves the class unpooled. Calling it twice for one
     * class appends to the same list.
     */
    private void createInstances(Class type, int count) throws IllegalAccessException, InstantiationException {
        System.out.println(new StringBuffer().append("creating Object ").append(type.toString()).toString());

        int index = 0;
        while (index < count) {
            Object instance = type.newInstance();
            if (this.map.get(type) == null) {
                this.map.put(type, new ObjectList());
            }
            ((ObjectList) this.map.get(type)).add(instance);
            index++;
        }
    }

    /**
     * Hands out the instance at index 0 and removes it. It returns null both for a class that was
     * never pooled and for an exhausted list.
     */
    public final Object acquire(Class type) {
        if (this.map.get(type) == null) {
            return null;
        }
        ObjectList list = (ObjectList) this.map.get(type);
        if (list.size() == 0) {
            return null;
        }
        Object instance = list.get(0);
        ((ObjectList) this.map.get(type)).removeAt(0);
        return instance;
    }

    /**
     * Lookup is by exact runtime class. An object whose class has no list is simply not kept, and
     * one released twice is stored twice, so each object should be released once.
     */
    public final void release(Object instance) {
        Class type = instance.getClass();
        if (this.map.get(type) != null) {
            ((ObjectList) this.map.get(type)).add(instance);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so a mistyped name fails
     * at construction and callers need not declare it.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
