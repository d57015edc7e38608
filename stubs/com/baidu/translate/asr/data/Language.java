// Stand-in for the Baidu speech translation SDK's Language: the languages a conversation can use,
// each with its code in Baidu's translate API and the espeak-ng voice that speaks it.
package com.baidu.translate.asr.data;

public enum Language {
    Arabic("ara", "ar"),
    German("de", "de"),
    French("fra", "fr"),
    Korean("kor", "ko"),
    Portuguese("pt", "pt"),
    Chinese("zh", "cmn"),
    Japanese("jp", "ja"),
    Spanish("spa", "es"),
    English("en", "en-us"),
    Cantonese("yue", "yue"),
    Russian("ru", "ru"),
    Italian("it", "it"),
    Dutch("nl", "nl"),
    Greek("el", "el");

    public final String code;
    public final String voice;

    Language(String code, String voice) {
        this.code = code;
        this.voice = voice;
    }
}
