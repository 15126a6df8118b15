/*
 * Holds what every generated populator shares: the parameter-type arrays it passes for each
 * binding, and populateMethod, which stores them with the rest of the Java method's description as
 * a record on the invoker. Subclasses supply only populate.
 */
package org.jruby.anno;

import org.jruby.RubyModule;
import org.jruby.internal.runtime.methods.JavaMethod;
import org.jruby.runtime.Block;
import org.jruby.runtime.ThreadContext;
import org.jruby.runtime.builtin.IRubyObject;

/**
 * Base of the generated populators, which bind a Java class's methods to Ruby names. The
 * constants are the Java parameter types of a bound method, spelled by their names: CONTEXT a
 * ThreadContext, ARGn n IRubyObjects, ARY an IRubyObject[], BLOCK a Block.
 */
public abstract class TypePopulator {
    /**
     * Each array lists the Java parameter classes in the method's own order, so
     * getMethod(javaName, array) finds the bound method, e.g. CONTEXT_ARG1_BLOCK for
     * fetch(ThreadContext, IRubyObject, Block). The invoker generator also splits these names on
     * '_' to build each call, so a new constant must keep this spelling.
     */
    public static final Class[] ARG0 = {};
    public static final Class[] ARG1 = {IRubyObject.class};
    public static final Class[] ARG2 = {IRubyObject.class, IRubyObject.class};
    public static final Class[] ARG1_BLOCK = {IRubyObject.class, Block.class};
    public static final Class[] ARG2_BLOCK = {IRubyObject.class, IRubyObject.class, Block.class};
    public static final Class[] ARG1_ARY_BLOCK = {IRubyObject.class, IRubyObject[].class, Block.class};
    public static final Class[] CONTEXT_ARG0 = {ThreadContext.class};
    public static final Class[] CONTEXT_ARG1 = {ThreadContext.class, IRubyObject.class};
    public static final Class[] CONTEXT_ARG2 = {ThreadContext.class, IRubyObject.class, IRubyObject.class};
    public static final Class[] CONTEXT_ARG0_ARY = {ThreadContext.class, IRubyObject[].class};
    public static final Class[] CONTEXT_ARG1_ARY = {ThreadContext.class, IRubyObject.class, IRubyObject[].class};
    public static final Class[] CONTEXT_ARG0_ARY_BLOCK = {ThreadContext.class, IRubyObject[].class, Block.class};
    public static final Class[] CONTEXT_ARG1_BLOCK = {ThreadContext.class, IRubyObject.class, Block.class};
    public static final Class[] CONTEXT_ARG2_BLOCK = {ThreadContext.class, IRubyObject.class, IRubyObject.class, Block.class};

    /** Puts cls's Ruby methods on it (instance methods) and on its singleton class (class methods). */
    public abstract void populate(RubyModule cls, Class clazz);

    /**
     * Stores on the invoker the record of the Java method it calls: the Ruby arity (-1 for a
     * variable count, which the dispatcher leaves unchecked), its name, whether it is static, a
     * further flag, the declaring class, the native name, the return type and the parameter types.
     */
    public static void populateMethod(JavaMethod javaMethod, int arity, String javaName, boolean isStatic,
            boolean flag, Class target, String nativeName, Class returnType, Class[] parameterTypes) {
        // Ruby.callMethod checks the arity stored here before it invokes the method. The binding
        // test compares the record's Java name, static flag and types with RubyThread's real
        // methods.
        javaMethod.setRecord(new JavaMethod.Record(arity, javaName, isStatic, flag, target, nativeName, returnType, parameterTypes));
    }
}
