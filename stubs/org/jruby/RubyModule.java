// Stand-in for the host runtime's module: a method table, a superclass and one singleton class.
package org.jruby;

import java.util.HashMap;
import java.util.Map;
import org.jruby.internal.runtime.methods.DynamicMethod;

public class RubyModule extends RubyObject {
    private final String name;
    private final RubyClass superClass;
    private final Map<String, DynamicMethod> methods = new HashMap<>();
    private RubyClass singletonClass;

    public RubyModule(Ruby runtime, String name, RubyClass superClass) {
        super(runtime, null);
        this.name = name;
        this.superClass = superClass;
    }

    public String getName() {
        return name;
    }

    public Map<String, DynamicMethod> getMethods() {
        return methods;
    }

    /** A later put of the same name replaces the earlier method. */
    public void putMethod(Ruby runtime, String name, DynamicMethod method) {
        methods.put(name, method);
    }

    /** The method of that name here or in the nearest superclass, whatever its visibility. */
    public DynamicMethod searchMethod(String name) {
        for (RubyModule module = this; module != null; module = module.superClass) {
            DynamicMethod method = module.methods.get(name);
            if (method != null) return method;
        }
        return null;
    }

    public boolean inherits(RubyModule other) {
        for (RubyModule module = this; module != null; module = module.superClass) {
            if (module == other) return true;
        }
        return false;
    }

    /** Holds the class methods; a subclass's singleton inherits from its superclass's. */
    public synchronized RubyClass getSingletonClass() {
        if (singletonClass == null) {
            singletonClass = new RubyClass(runtime, null, superClass == null ? null : superClass.getSingletonClass());
        }
        return singletonClass;
    }

    @Override
    public RubyClass getMetaClass() {
        return getSingletonClass();
    }

    @Override
    public String toString() {
        return name;
    }
}
