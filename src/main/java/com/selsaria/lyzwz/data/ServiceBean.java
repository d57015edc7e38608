/*
 * Row data for the customer-service list: three texts that can be replaced after construction and
 * two ints fixed at creation.
 */
package com.selsaria.lyzwz.data;

/**
 * A customer-service contact (item_customer_service): title, number or address, button text,
 * button colour (a colour value) and icon resource.
 */
public class ServiceBean {

    private String title;
    private String num;
    private String info;
    private final int bgColor;
    private final int ivBg;

    /**
     * The order is title, num, info, then the two ints; bgColor is a colour value and ivBg an icon
     * resource id, so swapping them still compiles.
     */
    public ServiceBean(String title, String num, String info, int bgColor, int ivBg) {
        this.title = title;
        this.num = num;
        this.info = info;
        this.bgColor = bgColor;
        this.ivBg = ivBg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getIvBg() {
        return ivBg;
    }
}
