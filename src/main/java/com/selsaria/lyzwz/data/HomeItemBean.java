package com.selsaria.lyzwz.data;

/**
 * A grid tile (item_home): icon, name, name colour (a color resource id, changed when a tile is
 * switched on) and whether the tile wears the "HOT" badge.
 */
public class HomeItemBean {

    private final int imgRes;
    private final String name;
    /**
     * The only mutable field, changed through setColor when a tile is switched on.
     */
    private int color;
    private final boolean hot;

    /**
     * For tiles without the badge; hot is false.
     */
    public HomeItemBean(int imgRes, String name, int color) {
        this(imgRes, name, color, false);
    }

    public HomeItemBean(int imgRes, String name, int color, boolean hot) {
        this.imgRes = imgRes;
        this.name = name;
        this.color = color;
        this.hot = hot;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    /**
     * Takes a color resource id, not a colour value; resolve it before painting.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public boolean isHot() {
        return hot;
    }
}
