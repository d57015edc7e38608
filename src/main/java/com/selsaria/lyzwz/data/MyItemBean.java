package com.selsaria.lyzwz.data;

/**
 * A row of the My tab's list (item_my): icon and name.
 */
public class MyItemBean {

    /**
     * A drawable resource id.
     */
    private final int imgRes;
    private final String name;

    public MyItemBean(int imgRes, String name) {
        this.imgRes = imgRes;
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }
}
