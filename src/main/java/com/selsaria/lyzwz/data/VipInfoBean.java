package com.selsaria.lyzwz.data;

/**
 * A row of the VIP comparison table (item_vip_info): the feature, a normal user's limit and a
 * VIP's limit.
 */
public class VipInfoBean {

    private final String name;
    private final String normal;
    private final String vip;

    /**
     * The limits are display strings; nothing here parses them.
     */
    public VipInfoBean(String name, String normal, String vip) {
        this.name = name;
        this.normal = normal;
        this.vip = vip;
    }

    public String getName() {
        return name;
    }

    public String getNormal() {
        return normal;
    }

    public String getVip() {
        return vip;
    }
}
