package app.geom;

/**
 * An immutable point with double coordinates. The other point types of the library are
 * subclasses, so points of any of them compare equal when their coordinates are equal.
 */
public class PointD {
    public static final PointD ORIGIN = new PointD(0.0, 0.0);

    public final double x;
    public final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public boolean equals(Object o) {
        if (!(o instanceof PointD)) {
            return false;
        }
        PointD other = (PointD) o;
        // Compared with ==, so a point with a NaN coordinate never equals even itself.
        return other.x == x && other.y == y;
    }

    public int hashCode() {
        // The 64-bit mix of both coordinates is folded into 32 bits by xoring its halves.
        long bits = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
        return (int) (bits ^ (bits >>> 32));
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
