/*
 * Both shorter constructors chain to the three-argument one, so nested scrolling is switched off
 * however the view is built, from code or from XML.
 */
package com.pelrevan.yxybsf.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that leaves scrolling to its scrolling parent (nested scrolling off).
 */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set after super so it replaces the default.
        setNestedScrollingEnabled(false);
    }
}
