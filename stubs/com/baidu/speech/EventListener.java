// Stand-in for the Baidu speech SDK's EventListener: receives the recogniser's events
// (asr.ready, asr.begin, asr.partial, asr.end, asr.finish, asr.exit) on the main thread.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
