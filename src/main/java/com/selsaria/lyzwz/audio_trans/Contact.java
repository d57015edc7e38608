/*
 * Immutable entry that pairs a display name with an image resource id and a speech-translation
 * Language; chinese() returns the name unchanged, and the getters expose the other two values.
 */
package com.selsaria.lyzwz.audio_trans;

import com.baidu.translate.asr.data.Language;
import com.selsaria.lyzwz.utils.cn.CN;

public class Contact implements CN {

    public final String name;
    private final int resId;
    private final Language language;

    public Contact(String name, int resId, Language language) {
        this.name = name;
        this.resId = resId;
        this.language = language;
    }

    @Override
    public String chinese() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public Language getLanguage() {
        return language;
    }

}
