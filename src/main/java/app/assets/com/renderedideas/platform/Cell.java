package app.assets.com.renderedideas.platform;

/**
 * One cell of a grid, as MathHelper.appendCellRow grows rows of them.
 */
public final class Cell
{
    public int row;
    public int column;
}
