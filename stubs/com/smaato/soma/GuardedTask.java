// Stand-in for Smaato SOMA (9.x) GuardedTask: runs process() on the calling thread, and a failure in
// it is logged instead of reaching the app.
package com.smaato.soma;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

public abstract class GuardedTask<T> {
    public abstract T process() throws Exception;

    public T execute() {
        try {
            return process();
        } catch (Exception e) {
            Debugger.log(new LogMessage("GuardedTask", String.valueOf(e), 1, DebugCategory.ERROR));
            return null;
        }
    }
}
