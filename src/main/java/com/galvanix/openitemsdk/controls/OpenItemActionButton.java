/*
 * Holds the display and click data for one dialog button; the dialogs read the label and drawable
 * when they build their buttons and call the callback on each click.
 */
package com.galvanix.openitemsdk.controls;

import android.graphics.drawable.Drawable;

/**
 * Describes one dialog button: a label or drawable, an optional color, and the callback run on
 * click.
 */
public class OpenItemActionButton {
    private String label;
    private Drawable drawable;
    /**
     * Null unless the title-and-color constructor was used.
     */
    private Integer color = null;

    private OnActionCallback onClick;

    /**
     * The label is left empty, so the button shows only the drawable as its icon.
     */
    public OpenItemActionButton(Drawable drawable, OnActionCallback onClick) {
        this.label = "";
        this.drawable = drawable;
        this.onClick = onClick;
    }

    public OpenItemActionButton(OnActionCallback onClick) {
        this.label = "";
        this.onClick = onClick;
    }

    public OpenItemActionButton(String title, OnActionCallback onClick) {
        this.label = title;
        this.onClick = onClick;
    }

    public OpenItemActionButton(String title, int color, OnActionCallback onClick) {
        this(title, onClick);
        this.color = color;
    }

    public String getLabel() {
        return this.label;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public Integer getColor() {
        return this.color;
    }

    public OnActionCallback getOnClickHandler() {
        return this.onClick;
    }

}
