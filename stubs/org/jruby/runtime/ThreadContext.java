// Stand-in for the host runtime's per-thread context: its runtime and its Ruby thread.
package org.jruby.runtime;

import org.jruby.Ruby;
import org.jruby.RubyThread;

public class ThreadContext {
    private final Ruby runtime;
    private RubyThread thread;

    public ThreadContext(Ruby runtime) {
        this.runtime = runtime;
    }

    public Ruby getRuntime() {
        return runtime;
    }

    /** A Java thread the runtime did not start gets its Ruby thread on first ask. */
    public RubyThread getThread() {
        if (thread == null) thread = new RubyThread(runtime, runtime.getClass("Thread")).attach(Thread.currentThread());
        return thread;
    }

    public void setThread(RubyThread thread) {
        this.thread = thread;
    }
}
