package layout.util;

import app.reflect.PropertyValue;

/**
 * Data providers made from plain values.
 */
public final class Values {
  private Values() {
  }

  /**
   * A provider that answers the value for every key.
   */
  public static PropertyValue wrap(final Object value) {
    // The key is ignored, so every key, null included, gets the same object.
    return new PropertyValue() {
      public Object get(Object key) {
        return value;
      }
    };
  }
}
