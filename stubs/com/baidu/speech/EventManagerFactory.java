// Stand-in for the Baidu speech SDK's EventManagerFactory: makes the "asr" event manager.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {

    /** The recogniser for name "asr"; null for any other engine (this stand-in has no wake-up). */
    public static EventManager create(Context context, String name) {
        return "asr".equals(name) ? new EventManager() : null;
    }
}
