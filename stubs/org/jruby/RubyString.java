// Stand-in for the host runtime's String: equal by content, so it serves as a key.
package org.jruby;

public class RubyString extends RubyObject {
    private final String value;

    RubyString(Ruby runtime, String value) {
        super(runtime, runtime.getClass("String"));
        this.value = value;
    }

    public String asJavaString() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RubyString && ((RubyString) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Quoted here, whereas JRuby's RubyString.toString gives the bare text.
     */
    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
