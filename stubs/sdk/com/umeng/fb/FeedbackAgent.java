// Stand-in for the Umeng feedback agent: records each request to open the feedback screen.
package com.umeng.fb;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens Umeng's feedback screen for a context. The stand-in has no screen; it records the call.
 */
public class FeedbackAgent {
    /**
     * The context of every startFeedbackActivity call, oldest first; a run or test reads and
     * clears it.
     */
    public static final List<Context> startedFrom = new CopyOnWriteArrayList<Context>();

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        startedFrom.add(context);
    }
}
