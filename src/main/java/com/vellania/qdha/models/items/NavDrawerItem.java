package com.vellania.qdha.models.items;

/**
 * One side-drawer row: type 0 is a plain row, 1 a row with the notification counter, any other
 * value a row with the support call and WhatsApp icons (NavDrawerHomeAdapter picks the layout).
 */
public class NavDrawerItem {
    private final int type;
    private final int drawableResId;
    private final int titleResId;

    public NavDrawerItem(int type, int drawableResId, int titleResId) {
        this.type = type;
        this.drawableResId = drawableResId;
        this.titleResId = titleResId;
    }

    public int getType() {
        return type;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
