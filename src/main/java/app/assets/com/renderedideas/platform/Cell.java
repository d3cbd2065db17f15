package app.assets.com.renderedideas.platform;

/**
 * One cell of a grid, as MathHelper.appendCellRow grows rows of them; nothing reads one yet.
 */
public final class Cell {}
