package app.table;

/**
 * The path calculator of the default routing components.
 */
class DefaultPathCalculator implements PathCalculator
{
}
