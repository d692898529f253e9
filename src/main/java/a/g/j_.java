package a.g;

import app.table.Styles;

/**
 * The location model of a realizer configuration.
 */
public abstract class j_ extends Styles
{
}
