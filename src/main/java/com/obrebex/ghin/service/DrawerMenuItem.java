package com.obrebex.ghin.service;

import android.graphics.drawable.Drawable;

/**
 * One row of the navigation drawer: a label, an icon resource (0 or -1 for none), and an optional
 * badged icon that replaces it.
 */
public class DrawerMenuItem {
    private final String label;
    private final int icon;
    /**
     * Set after construction and may stay null; hasRedIcon() is true only once a non-null drawable
     * is set.
     */
    private Drawable iconWithRed;

    public DrawerMenuItem(String label, int icon) {
        this.label = label;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Only a positive resource id counts, so both 0 and -1 mean no icon.
     */
    public boolean hasIcon() {
        return icon > 0;
    }

    public Drawable getIconWithRed() {
        return iconWithRed;
    }

    public void setIconWithRed(Drawable iconWithRed) {
        this.iconWithRed = iconWithRed;
    }

    public boolean hasRedIcon() {
        return iconWithRed != null;
    }
}
