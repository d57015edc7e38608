// Stand-in for the Alibaba NUI SDK's Constants: the events, log levels, audio states and modes
// the app names.
package com.alibaba.idst.nui;

public class Constants {

    /**
     * The engine's events. A class of constants rather than an enum: the app's Kotlin handles a
     * few of them in a `when` without an else branch, which Kotlin allows only for a non-enum.
     */
    public static final class NuiEvent {
        public static final NuiEvent EVENT_ASR_PARTIAL_RESULT = new NuiEvent();
        public static final NuiEvent EVENT_SENTENCE_END = new NuiEvent();
        public static final NuiEvent EVENT_FILE_TRANS_RESULT = new NuiEvent();
        public static final NuiEvent EVENT_ASR_ERROR = new NuiEvent();

        private NuiEvent() {
        }
    }

    /** How much the engine writes to the Android log. */
    public enum LogLevel {
        LOG_LEVEL_VERBOSE,
        LOG_LEVEL_NONE
    }

    /** What the engine asks of the app's recorder during a dialog. */
    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    /** Push-to-talk: audio is taken from startDialog until stopDialog. */
    public enum VadMode {
        TYPE_P2T
    }

    /** Voiceprint events; this engine has no voiceprints, so it sends none. */
    public enum NuiVprEvent {
    }
}
