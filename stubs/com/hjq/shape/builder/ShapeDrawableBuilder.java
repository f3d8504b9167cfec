// Stand-in for ShapeView (com.hjq.shape), which no registry serves here: holds a view's shape
// (type, solid colour, stroke, corner radius; first read from its shape_* XML attributes) and
// builds it into a GradientDrawable background.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.pelrevan.yxybsf.R;

public class ShapeDrawableBuilder {

    private final View view;
    private int shape;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float radius;

    public ShapeDrawableBuilder(View view, TypedArray typedArray) {
        this.view = view;
        shape = typedArray.getInt(R.styleable.ShapeView_shape_type, GradientDrawable.RECTANGLE);
        solidColor = typedArray.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        radius = typedArray.getDimension(R.styleable.ShapeView_shape_radius, 0);
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Sets the built drawable as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        if (radius > 0) drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
