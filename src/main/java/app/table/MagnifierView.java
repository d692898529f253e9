/*
 * Draws a circular magnifying lens on the editor canvas. The area around a center point is
 * re-rendered through a separate EditorView at a zoom of scale times the canvas zoom, shown inside
 * a circle, and outlined in black. Without the "MagnifierViewMode.noDoubleBuffering" client
 * property, the magnified scene is rendered into an offscreen image whose pixels outside the
 * circle are painted white, and the image is then drawn back. With that property set, the view
 * renders straight into the canvas graphics under an elliptical clip. Around each render the
 * canvas's drawables are taken off the helper view and put back afterwards, and the helper view is
 * detached from the graph.
 */
package app.table;

import app.base.ItemList;
import app.geom.PointD;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Collection;

class MagnifierView implements CanvasDrawable {
    /**
     * Written into buffer pixels outside the lens; the top byte is zero, so in an ARGB image these
     * pixels get zero alpha and are fully transparent.
     */
    private static final int WHITE = 16777215;
    /**
     * Lens center in world coordinates; computeFrame subtracts a world-space radius from it.
     */
    private PointD center;
    /**
     * Lens radius in screen pixels; computeFrame divides it by the canvas zoom to get world units,
     * and the offscreen buffer needs a 2*radius square.
     */
    private int radius;
    /**
     * Magnification relative to the current canvas zoom; at exactly 1.0 paint skips the content
     * and draws only the outline.
     */
    private double scale;
    private EditorView view;
    /**
     * Reused across paints and recreated only when it is smaller than 2*radius in either
     * dimension.
     */
    private BufferedImage buffer;
    /**
     * Starts true, so the first paint re-registers this drawable instead of drawing; paint flips
     * it on each call.
     */
    private boolean suspended;
    /**
     * Holds the drawables that hideDrawables took off the helper view until restoreDrawables puts
     * them back.
     */
    ItemList hiddenDrawables;
    private final MagnifierMode owner;
    private static final long serialKey = KeySource.of(-8662293678593959191L, -3736960149438163263L, null).derive(50163809915068L);

    /**
     * Starts with a scale of 2, a 100-pixel radius and the center at the origin.
     */
    MagnifierView(MagnifierMode owner, EditorView view) {
        this.owner = owner;
        this.suspended = true;
        this.hiddenDrawables = new ItemList();
        this.scale = 2.0D;
        this.radius = 100;
        this.center = PointD.ORIGIN;
        this.view = view;
    }

    public void paint(Graphics2D graphics) {
        long key = serialKey ^ 0x669aa8853b40L;
        boolean altMode = GraphCanvas.altMode;
        // every other call re-registers this drawable instead of painting
        if (this.suspended) {
            this.owner.canvas.removeDrawable(this);
            this.owner.canvas.addDrawable(this);
            this.suspended = false;
        } else {
            this.suspended = true;
            // Works on a copy of the graphics so the caller's transform, clip, color and stroke
            // stay untouched; the copy is disposed at the end.
            Graphics2D g = (Graphics2D)graphics.create();
            // The frame is in world units: a radius of 100 at zoom 2 gives a square 100 units wide
            // centered on center.
            Rectangle2D frame = this.computeFrame();
            Ellipse2D.Double lens = new Ellipse2D.Double();
            lens.setFrame(frame);
            double zoom = this.owner.canvas.getZoom();
            // Multiplying by inverseZoom converts screen pixels to world units; both the buffer
            // drawing and the outline width use it.
            double inverseZoom = 1.0D / zoom;
            if (this.scale != 1.0D) {
                Shape oldClip = g.getClip();
                AffineTransform oldTransform = g.getTransform();
                boolean paintDirect = true;
                // Double buffering runs unless the canvas carries this client property.
                if (this.owner.canvas.getClientProperty("MagnifierViewMode.noDoubleBuffering") == null) {
                    g.translate(frame.getX(), frame.getY());
                    int lensRadius = this.radius;
                    int size = 2 * lensRadius;
                    // The buffer grows when the radius increases but never shrinks; a larger
                    // leftover buffer is reused, and only its top-left size×size area is drawn.
                    if (this.buffer == null || this.buffer.getWidth() < size || this.buffer.getHeight() < size) {
                        this.buffer = this.createBuffer(g, size, size);
                    }

                    Graphics2D bufferGraphics = this.buffer.createGraphics();
                    bufferGraphics.addRenderingHints(g.getRenderingHints());
                    bufferGraphics.setClip(0, 0, size, size);
                    // Taking the canvas's drawables off the helper view keeps them out of the lens
                    // image.
                    this.hideDrawables();
                    GraphModel graph = this.owner.getGraph();
                    this.view.setGraph(graph);
                    this.view.setSize(size, size);
                    // The helper view renders in pixels at scale times canvas zoom (for example 2
                    // × 1.5 = 3), so the magnification is relative to what the canvas currently
                    // shows.
                    this.view.setZoom(this.scale * zoom);
                    this.view.setCenter(this.center.x, this.center.y);
                    this.view.render(bufferGraphics);
                    // Detaches the helper view from the graph right after rendering, so it does
                    // not stay registered between paints.
                    graph.removeView(this.view);
                    this.restoreDrawables();
                    bufferGraphics.dispose();
                    // Comparing squared distances avoids a square root: with radius 100, pixel
                    // (0,0) has dx = dy = -100 and 20000 > 10000, so it is cleared.
                    int radiusSquared = lensRadius * lensRadius;

                    drawBuffer: {
                        // clear the pixels outside the lens circle
                        for(int x = 0; x < size; ++x) {
                            if (altMode) {
                                break drawBuffer;
                            }

                            for(int y = 0; y < size; ++y) {
                                int dx = x - lensRadius;
                                int dy = y - lensRadius;
                                // Each column clears its top run of outside pixels, then jumps at
                                // the first inside pixel to the mirrored row size - y and keeps
                                // clearing the bottom run. For radius 100 at x = 0 (dx = -100),
                                // only y = 100 is inside, so rows 0..99 and 101..199 are cleared.
                                if (dx * dx + dy * dy > radiusSquared) {
                                    this.buffer.setRGB(x, y, WHITE);
                                    if (altMode) {
                                        y = Math.max(y, size - y);
                                    }
                                } else {
                                    // inside the circle: skip to the symmetric position
                                    y = Math.max(y, size - y);
                                }
                            }
                        }

                        // Scaling by 1/zoom turns the image's pixel size into world units, so the
                        // 2*radius-pixel buffer exactly fills the frame, which is 2*radius/zoom
                        // wide.
                        g.scale(inverseZoom, inverseZoom);
                        g.drawImage(this.buffer, 0, 0, size, size, 0, 0, size, size, null);
                    }

                    paintDirect = altMode;
                }

                // Direct path: the helper view renders into the canvas graphics, clipped to the
                // lens ellipse and translated to the frame corner.
                if (paintDirect) {
                    g.clip(lens);
                    g.translate(frame.getX(), frame.getY());
                    this.paintOverlay(g);
                }

                // Both paths change the transform and clip, so these are restored first and the
                // outline is drawn in the canvas's own coordinates.
                g.setTransform(oldTransform);
                g.setClip(oldClip);
            }

            g.setColor(Color.BLACK);
            // Dividing 1.5 by the zoom keeps the outline about 1.5 screen pixels wide at any zoom.
            g.setStroke(new BasicStroke((float)(1.5D * inverseZoom)));
            g.draw(lens);
            g.dispose();
        }
    }

    /**
     * Renders the lens area into the given graphics at the lens scale alone; paint sets the lens
     * clip and the frame translation before calling it.
     */
    private void paintOverlay(Graphics2D graphics) {
        this.hideDrawables();
        GraphModel graph = this.owner.getGraph();
        this.view.setGraph(graph);
        // 20 screen pixels in world units; only the second setSize adds it to the view height.
        double extraHeight = 20.0D / this.owner.canvas.getZoom();
        this.view.setSize((int)(2 * this.radius / this.owner.canvas.getZoom()), (int)(2 * this.radius / this.owner.canvas.getZoom()));
        this.view.setZoom(this.scale);
        this.view.setCenter(this.center.x, this.center.y);
        // The size is set again after the zoom and center, now with the extra height, and this
        // second size is the one in effect when rendering.
        this.view.setSize((int)(2 * this.radius / this.owner.canvas.getZoom()), (int)(2 * this.radius / this.owner.canvas.getZoom() + extraHeight));
        this.view.render(graphics);
        graph.removeView(this.view);
        this.restoreDrawables();
    }

    /**
     * Returns the lens bounding square in world units; paint uses it for the ellipse and the
     * translation, and getBounds uses it for the repaint area.
     */
    public Rectangle2D computeFrame() {
        Rectangle2D.Double frame = new Rectangle2D.Double();
        double worldRadius = this.radius / this.owner.canvas.getZoom();
        frame.setFrame(this.center.x - worldRadius, this.center.y - worldRadius, 2.0D * worldRadius, 2.0D * worldRadius);
        return frame;
    }

    /**
     * Moves the canvas drawables, other than the one MagnifierMode.magnifierOf returns for the
     * owner, onto hiddenDrawables and off the helper view; addFirst stores them in reverse order.
     */
    public void hideDrawables() {
        boolean altMode = GraphCanvas.altMode;
        for (CanvasDrawable drawable : (Collection<CanvasDrawable>) this.owner.canvas.getDrawables()) {
            if (drawable == MagnifierMode.magnifierOf(this.owner)) {
                continue;
            }
            this.hiddenDrawables.addFirst(drawable);
            this.view.removeDrawable(drawable);
            if (altMode) {
                break;
            }
        }

    }

    /**
     * Pops hiddenDrawables from the front and adds them back to the helper view, leaving the list
     * empty for the next hideDrawables; because of addFirst they return in reverse of canvas
     * order.
     */
    public void restoreDrawables() {
        boolean altMode = GraphCanvas.altMode;

        while(!this.hiddenDrawables.isEmpty()) {
            CanvasDrawable drawable = (CanvasDrawable)this.hiddenDrawables.popFirst();
            this.view.addDrawable(drawable);
            if (altMode) {
                break;
            }
        }

    }

    /**
     * Integer bounds enclosing the lens frame, expressed in world units rather than screen pixels.
     */
    public Rectangle getBounds() {
        Rectangle bounds = new Rectangle();
        bounds.setFrame(this.computeFrame());
        return bounds;
    }

    public void setCenter(PointD center) {
        this.center = center;
    }

    public PointD getCenter() {
        return this.center;
    }

    public int getRadius() {
        return this.radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getScale() {
        return this.scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Prefers a translucent image matching the device configuration so pixels outside the lens can
     * be transparent, and falls back to an ARGB image when there is no configuration.
     */
    private BufferedImage createBuffer(Graphics2D graphics, int width, int height) {
        GraphicsConfiguration configuration = graphics.getDeviceConfiguration();
        return configuration != null ? configuration.createCompatibleImage(width, height, Transparency.TRANSLUCENT) : new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
