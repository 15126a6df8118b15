// Stand-in for the host runtime's Integer.
package org.jruby;

public class RubyFixnum extends RubyObject {
    private final long value;

    RubyFixnum(Ruby runtime, long value) {
        super(runtime, runtime.getClass("Integer"));
        this.value = value;
    }

    public long getLongValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
