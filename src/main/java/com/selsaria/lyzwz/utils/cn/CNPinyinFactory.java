/*
 * Turns named items into CNPinyin entries in the list's own order, transliterating each name to
 * upper-case ASCII pinyin with ICU.
 */
package com.selsaria.lyzwz.utils.cn;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Makes the pinyin of each item's name with ICU's Han-to-Latin transliteration.
 */
public class CNPinyinFactory {

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        // One transliterator is built per call and reused for every item; Latin-ASCII strips the
        // tone marks that Han-Latin leaves.
        Transliterator toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        ArrayList<CNPinyin<T>> pinyinList = new ArrayList<>(list.size());
        for (T item : list) {
            String pinyin = toPinyin.transliterate(item.chinese()).toUpperCase(Locale.ROOT).trim();
            pinyinList.add(new CNPinyin<>(item, pinyin));
        }
        return pinyinList;
    }
}
