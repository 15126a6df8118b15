// Stand-in for the host runtime's true and false.
package org.jruby;

public class RubyBoolean extends RubyObject {
    private final boolean value;

    RubyBoolean(Ruby runtime, boolean value) {
        super(runtime, runtime.getClass(value ? "TrueClass" : "FalseClass"));
        this.value = value;
    }

    @Override
    public boolean isTrue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
