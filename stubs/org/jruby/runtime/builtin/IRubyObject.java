// Stand-in for the host runtime's Ruby value: only what the Thread binding uses.
package org.jruby.runtime.builtin;

import org.jruby.Ruby;
import org.jruby.RubyClass;

public interface IRubyObject {
    /** The class the dispatcher looks methods up in: a class object's singleton class. */
    RubyClass getMetaClass();

    Ruby getRuntime();

    boolean isNil();

    /** Ruby truth: all but nil and false. */
    boolean isTrue();
}
