package com.selsaria.lyzwz.utils.cn;

/**
 * An item with the pinyin of its name (upper case, no tones). Items sort by the pinyin's first
 * letter, names not starting with a letter last under '#', then by the whole pinyin.
 */
public class CNPinyin<T extends CN> implements Comparable<CNPinyin<T>> {

    public final T data;
    private final String pinyin;
    private final char firstChar;

    CNPinyin(T data, String pinyin) {
        this.data = data;
        this.pinyin = pinyin;
        // An empty pinyin (empty or blank name) is filed under '#'.
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        this.firstChar = first >= 'A' && first <= 'Z' ? first : '#';
    }

    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        // '#' is below 'A' in char order, so it is placed last explicitly.
        if (firstChar != other.firstChar) {
            if (firstChar == '#') {
                return 1;
            }
            if (other.firstChar == '#') {
                return -1;
            }
            return Character.compare(firstChar, other.firstChar);
        }
        // Items with the same first letter, or both under '#', are ordered by their whole pinyin,
        // char by char.
        return pinyin.compareTo(other.pinyin);
    }
}
