// Stand-in for Baidu TTS's TtsMode: the engine mode handed to SpeechSynthesizer.initTts.
package com.baidu.tts.client;

public enum TtsMode {
    /**
     * Only ONLINE here, while Baidu's SDK also has MIX.
     */
    ONLINE
}
