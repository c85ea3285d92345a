package com.vellania.qdha.models.items;

/**
 * A place category on the home screen: its icon, its name (a label, or the Places type) and its
 * header image, both images drawable resources.
 */
public class MarketItem {

    private final int icon;
    private final String name;
    private final int image;

    public MarketItem(int icon, String name, int image) {
        this.icon = icon;
        this.name = name;
        this.image = image;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
