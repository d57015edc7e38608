/*
 * A plain mutable holder of three image-resource and name pairs. Values are set through the
 * constructor, then read or changed one field at a time through the getters and setters. Nothing
 * checks them, so nulls and any int are kept as given.
 */
package com.selsaria.lyzwz.data;

public class MyItemBean2 {

    /**
     * Each imgResN goes with the nameN of the same number; a setter changes one field without
     * touching its pair.
     */
    private int imgRes1;
    private String name1;

    private int imgRes2;
    private String name2;

    private int imgRes3;
    private String name3;

    public MyItemBean2(int imgRes1, String name1,
                       int imgRes2, String name2,
                       int imgRes3, String name3) {
        this.imgRes1 = imgRes1;
        this.name1 = name1;

        this.imgRes2 = imgRes2;
        this.name2 = name2;

        this.imgRes3 = imgRes3;
        this.name3 = name3;
    }

    public int getImgRes1() {
        return imgRes1;
    }

    public void setImgRes1(int imgRes1) {
        this.imgRes1 = imgRes1;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public int getImgRes2() {
        return imgRes2;
    }

    public void setImgRes2(int imgRes2) {
        this.imgRes2 = imgRes2;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public int getImgRes3() {
        return imgRes3;
    }

    public void setImgRes3(int imgRes3) {
        this.imgRes3 = imgRes3;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }
}
