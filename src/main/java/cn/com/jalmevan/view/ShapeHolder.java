/*
 * Wraps a ShapeDrawable with a position so animators can drive it through getters and setters. x
 * and y live only in this holder and do not move the drawable, while width and height are read
 * from and written to the drawable's Shape.
 */
package cn.com.jalmevan.view;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape drawn at a position, with the properties (x, y, width, height) that an ObjectAnimator
 * animates by name.
 */
public class ShapeHolder {
    private float x = 0, y = 0;
    private ShapeDrawable shape;
    private Paint paint;

    public ShapeHolder(ShapeDrawable shape) {
        this.shape = shape;
    }

    public ShapeDrawable getShape() {
        return shape;
    }

    public void setShape(ShapeDrawable shape) {
        this.shape = shape;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
        // Paint.set copies the settings into the drawable's own Paint, so later changes to the
        // passed object do not reach it; null leaves the drawable's paint as it was.
        if (paint != null) {
            shape.getPaint().set(paint);
        }
    }

    public float getWidth() {
        return shape.getShape().getWidth();
    }

    public void setWidth(float width) {
        Shape s = shape.getShape();
        // Shape.resize takes both sides, so each setter passes the current value of the other one
        // unchanged.
        s.resize(width, s.getHeight());
    }

    public float getHeight() {
        return shape.getShape().getHeight();
    }

    public void setHeight(float height) {
        Shape s = shape.getShape();
        s.resize(s.getWidth(), height);
    }
}
