package app.assets;

/**
 * Base of the input listeners the canvas creates.
 */
abstract class BaseListener {}
