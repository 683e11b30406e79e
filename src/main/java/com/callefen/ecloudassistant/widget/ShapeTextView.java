/*
 * Paints this text view's background from styled attributes as two rounded GradientDrawables: one
 * fill for the pressed state and one for every other state, with the same radius and border. The
 * constructor reads the attributes once and builds the background. setStrokeNormalColor changes
 * the border colour and rebuilds both shapes, because the shapes take their colours when they are
 * built.
 */
package com.callefen.ecloudassistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.callefen.ecloudassistant.R;

/**
 * A text on a rounded shape: fill colour (another while pressed), border colour and width, corner
 * radius, from the attributes stv_solidNormalColor, stv_solidPressedColor, stv_strokeNormalColor,
 * stv_strokeWidth and stv_radius.
 */
public class ShapeTextView extends AppCompatTextView {

    private int solidNormalColor;
    private int solidPressedColor;
    private int strokeNormalColor;
    private int strokeWidth;
    private float radius;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        solidNormalColor = a.getColor(R.styleable.ShapeTextView_stv_solidNormalColor, Color.TRANSPARENT);
        // Without a pressed colour the pressed fill falls back to the normal fill, so pressing
        // shows no change.
        solidPressedColor = a.getColor(R.styleable.ShapeTextView_stv_solidPressedColor, solidNormalColor);
        strokeNormalColor = a.getColor(R.styleable.ShapeTextView_stv_strokeNormalColor, Color.TRANSPARENT);
        // Stroke width is rounded to whole pixels for setStroke, while the radius stays a float;
        // both default to 0, which gives a square shape with no border.
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_strokeWidth, 0);
        radius = a.getDimension(R.styleable.ShapeTextView_stv_radius, 0);
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
        updateBackground();
    }

    public void setStrokeNormalColor(int strokeNormalColor) {
        this.strokeNormalColor = strokeNormalColor;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // The pressed entry must come before the empty state set, because a StateListDrawable uses
        // the first entry that matches and the empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, shape(solidPressedColor));
        background.addState(new int[]{}, shape(solidNormalColor));
        setBackground(background);
    }

    private GradientDrawable shape(int solidColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setCornerRadius(radius);
        shape.setStroke(strokeWidth, strokeNormalColor);
        return shape;
    }
}
