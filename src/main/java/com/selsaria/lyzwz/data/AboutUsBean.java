package com.selsaria.lyzwz.data;

/**
 * A row of About us (item_about_us): title, the value shown at its end, and whether it is the
 * version row, which opens nothing and so has no arrow.
 */
public class AboutUsBean {

    private final String title;
    private final String value;
    private final boolean version;

    /**
     * All fields are final; a changed row must be replaced with a new bean.
     */
    public AboutUsBean(String title, String value, boolean version) {
        this.title = title;
        this.value = value;
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isVersion() {
        return version;
    }
}
