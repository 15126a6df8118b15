// Stand-in for the host runtime's Array.
package org.jruby;

import java.util.List;
import org.jruby.runtime.builtin.IRubyObject;

public class RubyArray extends RubyObject {
    private final List<IRubyObject> list;

    RubyArray(Ruby runtime, List<IRubyObject> list) {
        super(runtime, runtime.getClass("Array"));
        this.list = list;
    }

    public List<IRubyObject> getList() {
        // Held list itself; JRuby returns a copy.
        return list;
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
