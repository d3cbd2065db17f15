/*
 * Keeps the members of one group together in a single list.
 */
package app.assets;

import app.assets.com.renderedideas.platform.ObjectList;

public final class EntityGroup
{
    public ObjectList members = new ObjectList();
}
