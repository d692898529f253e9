/*
 * Groups an x axis, a y axis and two tick settings so that one scale call applies the same factor
 * to all four; the boolean constructor builds them from an axis factory, a static default axis and
 * two fixed tick values, and static accessors hand each part to package code.
 */
package app.table;

/**
 * Scales two axes and two tick settings together.
 * The boolean constructor creates a default set of them.
 */

final class ScaledAxisPair
  implements a.k.Scalable
{

  public ScaledAxisPair(boolean logScale)
  {
    // The flag only reaches the x axis; the y axis is the static default instance, shared with
    // every other pair built this way.
    this(new AxisScaleFactory(logScale),
         AxisDefaults.defaultAxis,
         FixedValue.ZERO,
         FixedValue.ONE);
  }

  public ScaledAxisPair(a.k.Axis xAxis, a.k.Axis yAxis, Ticks xTicks, Ticks yTicks)
  {
    this.xAxis = xAxis;
    this.yAxis = yAxis;
    this.xTicks = xTicks;
    this.yTicks = yTicks;
  }

  /**
   * Scales in fixed order; an exception from one part leaves the later parts unscaled.
   */
  public void scale(double factor)
  {
    xAxis.scale(factor);
    yAxis.scale(factor);
    xTicks.scale(factor);
    yTicks.scale(factor); 
  }

  private final a.k.Axis xAxis;
  private final a.k.Axis yAxis;
  private final Ticks xTicks;
  private final Ticks yTicks;

  static a.k.Axis getXAxis(ScaledAxisPair scaledAxisPair) { 
    return scaledAxisPair.xAxis;
  }
  static a.k.Axis getYAxis(ScaledAxisPair scaledAxisPair) { 
    return scaledAxisPair.yAxis;
  }
  static Ticks getXTicks(ScaledAxisPair scaledAxisPair) { 
    return scaledAxisPair.xTicks;
  }
  static Ticks getYTicks(ScaledAxisPair scaledAxisPair) { 
    return scaledAxisPair.yTicks;
  }
}
