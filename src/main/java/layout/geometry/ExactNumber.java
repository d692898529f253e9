package layout.geometry;

import java.math.BigInteger;

/**
 * An integer of any size, for the exact tests of the geometry.
 */
public final class ExactNumber {
  final BigInteger value;

  public ExactNumber(long value) {
    // Exact from any long; products and differences never overflow.
    this(BigInteger.valueOf(value));
  }

  /**
   * Package-private, so only this package builds one from a BigInteger.
   */
  ExactNumber(BigInteger value) {
    this.value = value;
  }

  public ExactNumber multiply(ExactNumber other) {
    return new ExactNumber(value.multiply(other.value));
  }

  public ExactNumber subtract(ExactNumber other) {
    return new ExactNumber(value.subtract(other.value));
  }

  public int signum() {
    return value.signum();
  }

  /**
   * Compares this number with another ExactNumber: negative, zero or positive as this one is
   * smaller, equal or greater.
   */
  public int compareWith(Object other) {
    // Anything other than an ExactNumber fails the cast.
    return value.compareTo(((ExactNumber) other).value);
  }

  public String toString() {
    return value.toString();
  }
}
