// Stand-in for the host runtime's method-table entry.
package org.jruby.internal.runtime.methods;

import org.jruby.RubyModule;
import org.jruby.runtime.Block;
import org.jruby.runtime.ThreadContext;
import org.jruby.runtime.Visibility;
import org.jruby.runtime.builtin.IRubyObject;

public abstract class DynamicMethod {
    private final RubyModule implementationClass;
    private final Visibility visibility;
    private final String name;

    public DynamicMethod(RubyModule implementationClass, Visibility visibility, String name) {
        this.implementationClass = implementationClass;
        this.visibility = visibility;
        this.name = name;
    }

    public RubyModule getImplementationClass() {
        return implementationClass;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public String getName() {
        return name;
    }

    /**
     * Only this array form exists here; JRuby also has fixed-arity call overloads forwarding to
     * it.
     */
    public abstract IRubyObject call(ThreadContext context, IRubyObject self, RubyModule clazz, String name, IRubyObject[] args, Block block);
}
