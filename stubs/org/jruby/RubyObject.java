// Stand-in for the host runtime's base object; nil and the default ThreadGroup are plain RubyObjects.
package org.jruby;

import org.jruby.runtime.builtin.IRubyObject;

public class RubyObject implements IRubyObject {
    protected final Ruby runtime;
    private final RubyClass metaClass;

    public RubyObject(Ruby runtime, RubyClass metaClass) {
        this.runtime = runtime;
        this.metaClass = metaClass;
    }

    @Override
    public RubyClass getMetaClass() {
        return metaClass;
    }

    @Override
    public Ruby getRuntime() {
        return runtime;
    }

    @Override
    public boolean isNil() {
        return this == runtime.getNil();
    }

    @Override
    public boolean isTrue() {
        return !isNil();
    }

    /** Ruby's inspect form, so that Java output and messages read like Ruby's. */
    @Override
    public String toString() {
        // Ruby's default inspect adds an address after the class name, while this stub prints the
        // class alone.
        return isNil() ? "nil" : "#<" + getMetaClass() + ">";
    }
}
