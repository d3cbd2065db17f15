/*
 * A plain holder of three public boolean flags, all false when constructed.
 */
package app.assets;

final class FlagSet
{
    public boolean active;
    public boolean visible;
    public boolean locked;

    public FlagSet() {}
}
