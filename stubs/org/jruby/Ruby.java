// Stand-in for the host runtime that loads the Thread binding: plain, only what the binding,
// its tests and the example call.
package org.jruby;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jruby.anno.TypePopulator;
import org.jruby.exceptions.RaiseException;
import org.jruby.internal.runtime.methods.DynamicMethod;
import org.jruby.internal.runtime.methods.JavaMethod;
import org.jruby.runtime.Block;
import org.jruby.runtime.ThreadContext;
import org.jruby.runtime.Visibility;
import org.jruby.runtime.builtin.IRubyObject;

public class Ruby {
    private final Map<String, RubyClass> classes = new HashMap<>();
    private final ThreadLocal<ThreadContext> contexts = ThreadLocal.withInitial(() -> new ThreadContext(this));
    private final Map<String, Map<String, String>> boundMethods = new HashMap<>();
    private final IRubyObject nil;
    private final RubyBoolean trueObject, falseObject;

    // Thread state of this runtime alone, read and kept by RubyThread.
    final List<RubyThread> threads = new CopyOnWriteArrayList<>();
    final Object exclusiveLock = new Object();
    final IRubyObject defaultThreadGroup;
    final RubyThread mainThread;
    volatile boolean abortOnException, reportOnException = true;

    /** Boots the runtime; the calling Java thread becomes Thread.main. */
    public Ruby() {
        RubyClass object = defineClass("Object", null);
        for (String name : "NilClass TrueClass FalseClass Integer String Array Proc Thread ThreadGroup StandardError".split(" ")) {
            defineClass(name, object);
        }
        for (String name : "RuntimeError ArgumentError ThreadError KeyError NoMethodError".split(" ")) {
            defineClass(name, getClass("StandardError"));
        }
        nil = new RubyObject(this, getClass("NilClass"));
        trueObject = new RubyBoolean(this, true);
        falseObject = new RubyBoolean(this, false);
        defaultThreadGroup = new RubyObject(this, getClass("ThreadGroup"));
        defineMethods(getClass("Thread"), RubyThread.class);
        mainThread = getCurrentContext().getThread();
    }

    private RubyClass defineClass(String name, RubyClass superClass) {
        RubyClass cls = new RubyClass(this, name, superClass);
        classes.put(name, cls);
        return cls;
    }

    /** Binds a Java class's Ruby methods to module by running the populator generated for that class. */
    public void defineMethods(RubyModule module, Class<?> javaClass) {
        try {
            String populator = "org.jruby.gen." + javaClass.getName().replace('.', '$') + "$POPULATOR";
            ((TypePopulator) Class.forName(populator).getDeclaredConstructor().newInstance()).populate(module, javaClass);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Calls a method by its Ruby name, as a call with an explicit receiver: private methods are
     * refused. A safe point for the calling thread, and where its trace procs see the call.
     */
    public IRubyObject callMethod(IRubyObject recv, String name, Block block, IRubyObject... args) {
        ThreadContext context = getCurrentContext();
        RubyThread thread = context.getThread();
        thread.pollInterrupts();
        DynamicMethod method = recv.getMetaClass().searchMethod(name);
        if (method == null || method.getVisibility() == Visibility.PRIVATE) {
            throw newError("NoMethodError", (method == null ? "undefined" : "private") + " method '" + name + "' called for " + recv);
        }
        int arity = ((JavaMethod) method).getRecord().arity();
        if (arity >= 0 && arity != args.length) {
            throw newError("ArgumentError", "wrong number of arguments (given " + args.length + ", expected " + arity + ")");
        }
        // Each trace proc gets only the event and the method name, and only for calls made through
        // here. Ruby's set_trace_func procs get six values: event, file, line, method id, binding
        // and class name.
        for (IRubyObject proc : thread.traceProcs) {
            ((RubyProc) proc).getBlock().yield(newString("c-call"), newString(name));
        }
        return method.call(context, recv, recv.getMetaClass(), name, args, block);
    }

    public IRubyObject callMethod(IRubyObject recv, String name, IRubyObject... args) {
        return callMethod(recv, name, Block.NULL_BLOCK, args);
    }

    public ThreadContext getCurrentContext() {
        return contexts.get();
    }

    public RubyClass getClass(String name) {
        return classes.get(name);
    }

    /** Keeps a populator's names: the Java class first, then Java/Ruby name pairs from index start on. */
    public void addBoundMethods(int start, String... names) {
        Map<String, String> pairs = boundMethods.computeIfAbsent(names[0], cls -> new HashMap<>());
        for (int i = start; i + 1 < names.length; i += 2) {
            pairs.put(names[i], names[i + 1]);
        }
    }

    /** Java class name to its Java method names to their Ruby names. */
    public Map<String, Map<String, String>> getBoundMethods() {
        return boundMethods;
    }

    public RaiseException newError(String className, String message) {
        return new RaiseException(getClass(className), message);
    }

    public IRubyObject getNil() {
        return nil;
    }

    public RubyBoolean newBoolean(boolean value) {
        return value ? trueObject : falseObject;
    }

    public RubyFixnum newFixnum(long value) {
        return new RubyFixnum(this, value);
    }

    public RubyString newString(String value) {
        return new RubyString(this, value);
    }

    public RubyArray newArray(List<IRubyObject> list) {
        return new RubyArray(this, list);
    }

    public RubyProc newProc(Block block) {
        return new RubyProc(this, block);
    }
}
