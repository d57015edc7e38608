package com.selsaria.lyzwz.utils.cn;

/**
 * Something listed by the pinyin of its Chinese name.
 */
public interface CN {

    /**
     * The text whose pinyin decides the item's place in the list.
     */
    String chinese();
}
