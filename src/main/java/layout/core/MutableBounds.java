package layout.core;

/**
 * Mutable bounds data.
 */
public interface MutableBounds {
  /**
   * Returns the x-coordinate of this <code>MutableBounds</code> object.
   *
   * @see #getY()
   * @see #setLocation(double,double)
   */
  double getX();

  /**
   * Returns the y-coordinate of this <code>MutableBounds</code> object.
   *
   * @see #getX()
   * @see #setLocation(double,double)
   */
  double getY();

  /**
   * Returns the width of this <code>MutableBounds</code> object.
   *
   * @see #getHeight()
   * @see #setSize(double,double)
   */
  double getWidth();

  /**
   * Returns the height of this <code>MutableBounds</code> object.
   *
   * @see #getWidth()
   * @see #setSize(double,double)
   */
  double getHeight();

  /**
   * Moves this <code>MutableBounds</code> object to the specified coordinates.
   *
   * @param x the x-coordinate of the new location.
   * @param y the y-coordinate of the new location.
   * @see #getX()
   * @see #getY()
   */
  void setLocation(double x, double y);

  /**
   * Resizes this <code>MutableBounds</code> object to the specified width and height.
   *
   * @param w the new width.
   * @param h the new height.
   * @see #getWidth()
   * @see #getHeight()
   */
  void setSize(double w, double h);
}
