// Stand-in for the host runtime's Thread: the Java methods the populator binds, done plainly over
// java.lang.Thread (see ../shared/thread-methods.md for what each must do).
package org.jruby;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.jruby.exceptions.RaiseException;
import org.jruby.runtime.Block;
import org.jruby.runtime.ThreadContext;
import org.jruby.runtime.builtin.IRubyObject;

public class RubyThread extends RubyObject {
    /** Unwinds a killed thread's Java stack; no Ruby rescue sees it. */
    private static final class Kill extends RuntimeException {
    }

    private volatile Thread javaThread;
    /** run, sleep, aborting or dead. */
    private volatile String status;
    private volatile IRubyObject value, name;
    private volatile RaiseException error;
    private volatile boolean woken, abortOnException, reportOnException;
    private volatile int priority;
    /** How deep this thread is in handle_interrupt blocks; only the thread itself reads it. */
    private int deferred;
    /** raise and kill from other threads, waiting for a safe point; guarded by the runtime. */
    private final Deque<RuntimeException> interrupts = new ArrayDeque<>();
    private final Map<IRubyObject, IRubyObject> locals = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<IRubyObject, IRubyObject> variables = Collections.synchronizedMap(new LinkedHashMap<>());
    final List<IRubyObject> traceProcs = new CopyOnWriteArrayList<>();

    public RubyThread(Ruby runtime, RubyClass metaClass) {
        super(runtime, metaClass);
        value = name = runtime.getNil();
        reportOnException = runtime.reportOnException;
    }

    /** Makes this the Ruby thread of a Java thread that runs, or is about to. */
    public RubyThread attach(Thread javaThread) {
        this.javaThread = javaThread;
        status = "run";
        runtime.threads.add(this);
        return this;
    }

    public static IRubyObject newInstance(IRubyObject recv, IRubyObject[] args, Block block) {
        RubyClass cls = (RubyClass) recv;
        RubyThread thread = new RubyThread(cls.getRuntime(), cls);
        cls.searchMethod("initialize").call(cls.getRuntime().getCurrentContext(), thread, cls, "initialize", args, block);
        return thread;
    }

    public static RubyThread start(IRubyObject recv, IRubyObject[] args, Block block) {
        RubyClass cls = (RubyClass) recv;
        RubyThread thread = new RubyThread(cls.getRuntime(), cls);
        thread.initialize(cls.getRuntime().getCurrentContext(), args, block);
        return thread;
    }

    public IRubyObject initialize(ThreadContext context, IRubyObject[] args, Block block) {
        if (!block.isGiven()) throw runtime.newError("ThreadError", "must be called with a block");
        if (javaThread != null) throw runtime.newError("ThreadError", "already initialized thread");
        Thread java = new Thread(() -> {
            runtime.getCurrentContext().setThread(this);
            try {
                value = block.yield(args);
            } catch (RaiseException e) {
                error = e;
                if (reportOnException) {
                    System.err.println(this + " terminated with exception (report_on_exception is true):\n" + e);
                }
                if (abortOnException || runtime.abortOnException) runtime.mainThread.interrupt(e);
            } catch (Kill e) {
                // killed: ends like a normal return
            } finally {
                synchronized (runtime) {
                    status = "dead";
                    runtime.threads.remove(this);
                    runtime.notifyAll();
                }
            }
        });
        java.setDaemon(true); // as in Ruby, the program ends with its main thread
        attach(java);
        java.start();
        return this;
    }

    private boolean alive() {
        return javaThread != null && javaThread.isAlive() && !"dead".equals(status);
    }

    /** Queues raise or kill for this thread's next safe point, waking it if it sleeps. */
    private void interrupt(RuntimeException e) {
        synchronized (runtime) {
            interrupts.add(e);
            runtime.notifyAll();
        }
    }

    /** A safe point: throws the oldest queued interrupt unless handle_interrupt defers them. */
    void pollInterrupts() {
        RuntimeException e;
        synchronized (runtime) {
            if (deferred > 0 || interrupts.isEmpty()) return;
            e = interrupts.poll();
        }
        if (e instanceof Kill) status = "aborting";
        throw e;
    }

    /**
     * The calling thread (this) sleeps until done holds, false when deadline (in epoch millis)
     * passes first. Every change a sleeper waits for notifies the runtime, so no wakeup is lost.
     */
    private boolean sleepUntil(BooleanSupplier done, long deadline) {
        status = "sleep";
        try {
            synchronized (runtime) {
                while (true) {
                    pollInterrupts();
                    if (done.getAsBoolean()) return true;
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) return false;
                    runtime.wait(left);
                }
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            if ("sleep".equals(status)) status = "run";
        }
    }

    public IRubyObject join(ThreadContext context, IRubyObject[] args) {
        RubyThread current = context.getThread();
        if (current == this) throw runtime.newError("ThreadError", "Target thread must not be current thread");
        long deadline = args.length == 0 || args[0].isNil() ? Long.MAX_VALUE
            : System.currentTimeMillis() + 1000 * ((RubyFixnum) args[0]).getLongValue();
        if (!current.sleepUntil(() -> !alive(), deadline)) return runtime.getNil();
        if (error != null) throw error;
        return this;
    }

    public IRubyObject value(ThreadContext context) {
        join(context, new IRubyObject[0]);
        return value;
    }

    public static RubyThread current(IRubyObject recv) {
        return recv.getRuntime().getCurrentContext().getThread();
    }

    public static RubyThread main(IRubyObject recv) {
        return recv.getRuntime().mainThread;
    }

    public static RubyArray list(IRubyObject recv) {
        List<IRubyObject> alive = new ArrayList<>();
        for (RubyThread thread : recv.getRuntime().threads) {
            if (thread.alive()) alive.add(thread);
        }
        return recv.getRuntime().newArray(alive);
    }

    public RubyBoolean alive_p() {
        return runtime.newBoolean(alive());
    }

    public IRubyObject status(ThreadContext context) {
        if (alive()) return runtime.newString(status);
        return error != null ? runtime.getNil() : runtime.newBoolean(false);
    }

    public RubyBoolean stop_p() {
        return runtime.newBoolean(!alive() || "sleep".equals(status));
    }

    public RubyString inspect(ThreadContext context) {
        String label = name.isNil() ? "" : "@" + ((RubyString) name).asJavaString();
        return runtime.newString("#<" + getMetaClass() + ":0x" + Integer.toHexString(System.identityHashCode(this)) + label + " " + status + ">");
    }

    @Override
    public String toString() {
        return inspect(null).asJavaString();
    }

    /** Sleeps until wakeup; a wakeup that came first is taken at once. */
    public static IRubyObject stop(ThreadContext context, IRubyObject recv) {
        RubyThread current = context.getThread();
        current.sleepUntil(() -> current.woken, Long.MAX_VALUE);
        current.woken = false;
        return context.getRuntime().getNil();
    }

    public RubyThread wakeup() {
        if (!alive()) throw runtime.newError("ThreadError", "killed thread");
        synchronized (runtime) {
            woken = true;
            runtime.notifyAll();
        }
        return this;
    }

    public IRubyObject run() {
        wakeup();
        pass(runtime.getCurrentContext(), this);
        return this;
    }

    public static IRubyObject pass(ThreadContext context, IRubyObject recv) {
        Thread.yield();
        context.getThread().pollInterrupts();
        return context.getRuntime().getNil();
    }

    public IRubyObject kill() {
        if (this == runtime.getCurrentContext().getThread()) {
            status = "aborting";
            throw new Kill();
        }
        interrupt(new Kill());
        return this;
    }

    public static IRubyObject kill(IRubyObject recv, IRubyObject thread, Block block) {
        return ((RubyThread) thread).kill();
    }

    public static IRubyObject exit(IRubyObject recv, Block block) {
        return current(recv).kill();
    }

    public IRubyObject raise(ThreadContext context, IRubyObject[] args, Block block) {
        RaiseException e = args.length == 0 ? runtime.newError("RuntimeError", "unhandled exception")
            : args[0] instanceof RubyString ? runtime.newError("RuntimeError", ((RubyString) args[0]).asJavaString())
            : new RaiseException((RubyClass) args[0], args.length > 1 ? ((RubyString) args[1]).asJavaString() : args[0].toString());
        if (!alive()) return runtime.getNil();
        if (this == context.getThread()) throw e;
        interrupt(e);
        return runtime.getNil();
    }

    /** The mask is taken and not read: the stand-in has no Hash, so every interrupt is deferred. */
    public static IRubyObject handle_interrupt(ThreadContext context, IRubyObject recv, IRubyObject mask, Block block) {
        RubyThread current = context.getThread();
        IRubyObject result;
        current.deferred++;
        try {
            result = block.yield();
        } finally {
            current.deferred--;
        }
        current.pollInterrupts();
        return result;
    }

    public IRubyObject pending_interrupt_p(ThreadContext context, IRubyObject[] args) {
        synchronized (runtime) {
            for (RuntimeException e : interrupts) {
                if (args.length == 0 || e instanceof RaiseException && ((RaiseException) e).getErrorClass().inherits((RubyModule) args[0])) {
                    return runtime.newBoolean(true);
                }
            }
        }
        return runtime.newBoolean(false);
    }

    public static IRubyObject pending_interrupt_p(ThreadContext context, IRubyObject recv, IRubyObject[] args) {
        return context.getThread().pending_interrupt_p(context, args);
    }

    public static IRubyObject exclusive(ThreadContext context, IRubyObject recv, Block block) {
        synchronized (context.getRuntime().exclusiveLock) {
            return block.yield();
        }
    }

    private IRubyObject get(Map<IRubyObject, IRubyObject> store, IRubyObject key) {
        return store.getOrDefault(key, runtime.getNil());
    }

    /** nil removes the key, so that keys lists only the set ones. */
    private IRubyObject set(Map<IRubyObject, IRubyObject> store, IRubyObject key, IRubyObject value) {
        if (value.isNil()) store.remove(key);
        else store.put(key, value);
        return value;
    }

    private RubyArray keys(Map<IRubyObject, IRubyObject> store) {
        synchronized (store) {
            return runtime.newArray(new ArrayList<>(store.keySet()));
        }
    }

    public IRubyObject op_aref(ThreadContext context, IRubyObject key) {
        return get(locals, key);
    }

    /**
     * Keys are kept as given, of any class. Ruby turns a String key into a Symbol and refuses
     * other kinds, so its keys lists Symbols.
     */
    public IRubyObject op_aset(IRubyObject key, IRubyObject value) {
        return set(locals, key, value);
    }

    public RubyBoolean key_p(ThreadContext context, IRubyObject key) {
        return runtime.newBoolean(locals.containsKey(key));
    }

    public RubyArray keys() {
        return keys(locals);
    }

    public IRubyObject fetch(ThreadContext context, IRubyObject key, Block block) {
        IRubyObject value = locals.get(key);
        if (value != null) return value;
        if (block.isGiven()) return block.yield(key);
        throw runtime.newError("KeyError", "key not found: " + key);
    }

    public IRubyObject thread_variable_get(ThreadContext context, IRubyObject key) {
        return get(variables, key);
    }

    public IRubyObject thread_variable_set(ThreadContext context, IRubyObject key, IRubyObject value) {
        return set(variables, key, value);
    }

    public IRubyObject thread_variable_p(ThreadContext context, IRubyObject key) {
        return runtime.newBoolean(variables.containsKey(key));
    }

    public IRubyObject thread_variables(ThreadContext context) {
        return keys(variables);
    }

    public IRubyObject getName() {
        return name;
    }

    public IRubyObject setName(IRubyObject name) {
        this.name = name;
        return name;
    }

    public RubyFixnum priority() {
        return runtime.newFixnum(priority);
    }

    public IRubyObject priority_set(IRubyObject priority) {
        this.priority = (int) Math.max(-3, Math.min(3, ((RubyFixnum) priority).getLongValue()));
        return priority();
    }

    public IRubyObject group() {
        return alive() ? runtime.defaultThreadGroup : runtime.getNil();
    }

    public IRubyObject safe_level() {
        return runtime.newFixnum(0);
    }

    /** One String a Java frame; a frame of a bound Java method shows its Ruby name. */
    public IRubyObject backtrace(ThreadContext context) {
        Thread thread = javaThread;
        if (!alive()) return runtime.getNil();
        List<IRubyObject> frames = new ArrayList<>();
        for (StackTraceElement frame : thread.getStackTrace()) {
            String rubyName = runtime.getBoundMethods().getOrDefault(frame.getClassName(), Map.of()).get(frame.getMethodName());
            frames.add(runtime.newString(frame.getFileName() + ":" + frame.getLineNumber() + ":in '"
                + (rubyName != null ? rubyName : frame.getClassName() + "." + frame.getMethodName()) + "'"));
        }
        return runtime.newArray(frames);
    }

    /** The stand-in has no Location objects: the same Strings as backtrace. */
    public IRubyObject backtrace_locations(ThreadContext context) {
        return backtrace(context);
    }

    public static RubyBoolean abort_on_exception(ThreadContext context, IRubyObject recv) {
        return context.getRuntime().newBoolean(context.getRuntime().abortOnException);
    }

    public static IRubyObject abort_on_exception_set(ThreadContext context, IRubyObject recv, IRubyObject value) {
        context.getRuntime().abortOnException = value.isTrue();
        return value;
    }

    public RubyBoolean abort_on_exception(ThreadContext context) {
        return runtime.newBoolean(abortOnException);
    }

    public IRubyObject abort_on_exception_set(IRubyObject value) {
        abortOnException = value.isTrue();
        return value;
    }

    public static IRubyObject report_on_exception(ThreadContext context, IRubyObject recv) {
        return context.getRuntime().newBoolean(context.getRuntime().reportOnException);
    }

    public static IRubyObject report_on_exception_set(ThreadContext context, IRubyObject recv, IRubyObject value) {
        context.getRuntime().reportOnException = value.isTrue();
        return value;
    }

    public IRubyObject report_on_exception(ThreadContext context) {
        return runtime.newBoolean(reportOnException);
    }

    public IRubyObject report_on_exception_set(ThreadContext context, IRubyObject value) {
        reportOnException = value.isTrue();
        return value;
    }

    public IRubyObject set_trace_func(ThreadContext context, IRubyObject proc, Block block) {
        traceProcs.clear();
        return proc.isNil() ? proc : add_trace_func(context, proc, block);
    }

    public IRubyObject add_trace_func(ThreadContext context, IRubyObject proc, Block block) {
        traceProcs.add(proc);
        return proc;
    }

    public static IRubyObject add_trace_func(ThreadContext context, IRubyObject recv, IRubyObject proc, Block block) {
        return context.getThread().add_trace_func(context, proc, block);
    }
}
