package app.util;

/**
 * One slice of a {@link com.skt.thug.app.util.ZPieGraph}: its colour and its weight. The weight is
 * called stroke width by the callers, who set it to the slice's value (seconds of use); the graph
 * gives each slice its share of the ring in proportion to these weights.
 */
public class ShapeOverlay {

    private int color;
    private float strokeWidth;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
