/*
 * Holds one icon file name, fixed when the item is built.
 */
package com.vallero.photo.collage.grid;

public class GridViewItem {
    public final String icon;

    public GridViewItem(String icon) {
        this.icon = icon;
    }
}
