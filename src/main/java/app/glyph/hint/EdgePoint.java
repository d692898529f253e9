package app.glyph.hint;

import app.geom.PointD;
import app.reflect.Edge;

import java.util.Objects;

/**
 * A point of an edge's path; equal to another of the same edge, point and data.
 */
class EdgePoint {
    private final Edge edge;
    private final PointD point;
    private final Object data;

    EdgePoint(Edge edge, PointD point, Object data) {
        this.edge = edge;
        this.point = point;
        this.data = data;
    }

    public boolean equals(Object o) {
        if (!(o instanceof EdgePoint)) {
            return false;
        }
        EdgePoint other = (EdgePoint) o;
        // Edges by identity, points by PointD.equals; data may be null on both sides.
        return other.edge == edge && other.point.equals(point) && Objects.equals(other.data, data);
    }

    public int hashCode() {
        // data stays out of the hash, so points that differ only in data share a bucket.
        return edge.hashCode() * 31 + point.hashCode();
    }
}
