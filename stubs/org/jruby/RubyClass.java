// Stand-in for the host runtime's class.
package org.jruby;

public class RubyClass extends RubyModule {
    public RubyClass(Ruby runtime, String name, RubyClass superClass) {
        super(runtime, name, superClass);
    }
}
