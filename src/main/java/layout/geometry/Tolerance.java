package layout.geometry;

/**
 * The rounding error bound of double arithmetic, for the floating-point filters of the exact tests.
 */
public final class Tolerance {
  private Tolerance() {
  }

  /**
   * The distance from 1.0 to the next double.
   */
  public static double epsilon() {
    // This is 2^-52, twice the unit roundoff of round-to-nearest doubles.
    return Math.ulp(1.0d);
  }
}
