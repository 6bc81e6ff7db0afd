// Stand-in for NetworkBench's instrumentation: hands URL connections back unchanged.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

/**
 * Network monitoring hook. The stand-in monitors nothing.
 */
public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
