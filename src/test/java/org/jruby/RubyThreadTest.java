/*
 * Boots a fresh runtime for each test and calls Thread only by Ruby name through callMethod. One
 * test checks the populator's tables against RubyThread's Java signatures. The rest start threads
 * with blocks, park them in Thread.stop, then wake, kill, raise into or join them, and check the
 * status, values and errors that result.
 */
package org.jruby;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.jruby.exceptions.RaiseException;
import org.jruby.internal.runtime.methods.DynamicMethod;
import org.jruby.internal.runtime.methods.JavaMethod;
import org.jruby.runtime.Block;
import org.jruby.runtime.Visibility;
import org.jruby.runtime.builtin.IRubyObject;
import org.junit.jupiter.api.Test;

/** Drives the booted runtime by Ruby names; every wait is bounded, so a broken binding fails. */
class RubyThreadTest {
    /**
     * JUnit builds a new instance for each test method, so each test owns its runtime, and the
     * thread running the test is that runtime's Thread.main.
     */
    private final Ruby runtime = new Ruby();
    private final RubyClass thread = runtime.getClass("Thread");
    /**
     * A block body that parks its thread in Thread.stop until a wakeup, kill or raise reaches it.
     * Its arguments are ignored.
     */
    private final Function<IRubyObject[], IRubyObject> stop = args -> call(thread, "stop");

    private IRubyObject call(IRubyObject recv, String name, IRubyObject... args) {
        return runtime.callMethod(recv, name, args);
    }

    private IRubyObject start(Function<IRubyObject[], IRubyObject> body, IRubyObject... args) {
        return runtime.callMethod(thread, "new", new Block(body), args);
    }

    private IRubyObject str(String value) {
        return runtime.newString(value);
    }

    /**
     * Waits at most 5 seconds. join gives nil if the thread is still alive then, rethrows the
     * error the thread ended with, and otherwise gives the thread.
     */
    private IRubyObject join(IRubyObject t) {
        return call(t, "join", runtime.newFixnum(5));
    }

    /**
     * Polls status every 10 ms and fails after 500 tries, so the checks that follow see the thread
     * already asleep in Thread.stop.
     */
    private void awaitSleep(IRubyObject t) throws InterruptedException {
        for (int i = 0; !call(t, "status").equals(str("sleep")); i++) {
            assertTrue(i < 500, "thread did not sleep");
            Thread.sleep(10);
        }
    }

    private void assertError(String errorClass, String message, Runnable call) {
        RaiseException e = assertThrows(RaiseException.class, call::run);
        assertEquals(errorClass, e.getErrorClass().getName());
        if (message != null) assertEquals(message, e.getMessage());
    }

    @Test
    void bindingMatchesThePopulatorsRecords() throws Exception {
        Map<String, DynamicMethod> instance = thread.getMethods(), singleton = thread.getSingletonClass().getMethods();
        // Aliases share one method object: fork is new, and exit and terminate are kill.
        assertSame(singleton.get("new"), singleton.get("fork"));
        assertSame(instance.get("kill"), instance.get("exit"));
        assertSame(instance.get("kill"), instance.get("terminate"));
        assertEquals("exit", ((JavaMethod) singleton.get("exit")).getRecord().javaName());
        assertEquals(List.of(18, 37), List.of(singleton.size(), instance.size()));
        // Pairs are keyed by Java name, so aliases, and a static and an instance method of one
        // Java name, take one entry each.
        Map<String, String> pairs = runtime.getBoundMethods().get("org.jruby.RubyThread");
        assertEquals(45, pairs.size());
        for (Map<String, DynamicMethod> table : List.of(singleton, instance)) {
            for (DynamicMethod method : table.values()) {
                JavaMethod.Record record = ((JavaMethod) method).getRecord();
                assertEquals(method.getName(), pairs.get(record.javaName()));
                assertEquals(method.getName().equals("initialize") ? Visibility.PRIVATE : Visibility.PUBLIC, method.getVisibility());
                // getMethod needs exactly the record's parameter types and finds only public
                // methods. A wrong type constant or a missing method throws NoSuchMethodException
                // and fails the test.
                Method java = RubyThread.class.getMethod(record.javaName(), record.parameterTypes());
                assertEquals(table == singleton, record.isStatic());
                assertEquals(record.isStatic(), Modifier.isStatic(java.getModifiers()));
                assertEquals(record.returnType(), java.getReturnType());
            }
        }
    }

    @Test
    void newStartAndForkRunTheBlockWithArguments() {
        Function<IRubyObject[], IRubyObject> sum = args -> runtime.newFixnum(
            ((RubyFixnum) args[0]).getLongValue() + ((RubyFixnum) args[1]).getLongValue());
        IRubyObject t = start(sum, runtime.newFixnum(2), runtime.newFixnum(3));
        assertSame(t, join(t));
        assertEquals("5", call(t, "value").toString());
        // Thread.start calls initialize in Java rather than through the method table, yet runs the
        // block the same way: 1 + 1 gives 2.
        IRubyObject started = runtime.callMethod(thread, "start", new Block(sum), runtime.newFixnum(1), runtime.newFixnum(1));
        assertEquals("2", call(started, "value").toString());
        IRubyObject sleeper = runtime.callMethod(thread, "fork", new Block(stop));
        // A limit of 0 seconds sets the deadline to now, so join on the still sleeping thread
        // gives nil at once.
        assertTrue(call(sleeper, "join", runtime.newFixnum(0)).isNil());
        // kill queues an interrupt, and the sleeper throws it at its next safe point. The thread
        // ends as a normal return, so the following join gives the thread.
        call(sleeper, "kill");
        assertSame(sleeper, join(sleeper));
    }

    @Test
    void threadsAndTheirStates() throws Exception {
        IRubyObject main = call(thread, "main");
        assertSame(main, call(thread, "current"));
        IRubyObject t = start(args -> {
            call(thread, "stop");
            return call(thread, "current");
        });
        awaitSleep(t);
        assertTrue(call(t, "stop?").isTrue());
        assertTrue(call(t, "alive?").isTrue());
        assertTrue(call(t, "inspect").toString().matches("\"#<Thread:0x\\p{XDigit}+ sleep>\""));
        assertEquals(List.of(main, t), ((RubyArray) call(thread, "list")).getList());
        call(t, "wakeup");
        // wakeup lets stop return. The block's result is Thread.current inside the thread, which
        // is t itself, and value gives it back after joining.
        assertSame(t, call(t, "value"));
        assertEquals(List.of(runtime.newBoolean(false), runtime.newBoolean(false)), List.of(call(t, "status"), call(t, "alive?")));
        assertEquals(List.of(main), ((RubyArray) call(thread, "list")).getList());
        assertError("ThreadError", "killed thread", () -> call(t, "wakeup"));
    }

    @Test
    void controlAThread() throws Exception {
        IRubyObject sleeper = start(args -> {
            call(thread, "stop");
            return str("woke");
        });
        awaitSleep(sleeper);
        call(sleeper, "run");
        assertEquals(str("woke"), call(sleeper, "value"));
        IRubyObject killed = start(stop);
        awaitSleep(killed);
        call(thread, "kill", killed);
        assertSame(killed, join(killed));
        assertEquals(runtime.newBoolean(false), call(killed, "status"));
        IRubyObject exited = start(args -> {
            // Thread.exit kills the calling thread from inside its own block, so the return never
            // runs and value stays nil.
            call(thread, "exit");
            return str("not reached");
        });
        assertTrue(call(exited, "value").isNil());
        assertEquals(str("held"), runtime.callMethod(thread, "exclusive", new Block(args -> str("held"))));
        assertTrue(call(thread, "pass").isNil());
    }

    @Test
    void raiseIntoASleepingThreadEndsItWithThatError() throws Exception {
        IRubyObject t = start(stop);
        awaitSleep(t);
        // raise with an error class and a message is queued. The sleeper throws it at its next
        // safe point and ends with that error.
        call(t, "raise", runtime.getClass("ThreadError"), str("stop it"));
        assertError("ThreadError", "stop it", () -> join(t));
        assertTrue(call(t, "status").isNil());
        // raise on the calling thread throws at once. With no arguments it is a RuntimeError with
        // the message unhandled exception.
        assertError("RuntimeError", "unhandled exception", () -> call(call(thread, "current"), "raise"));
    }

    @Test
    void handleInterruptDefersRaiseUntilItsBlockReturns() throws Exception {
        List<IRubyObject> seen = new ArrayList<>();
        // The nil mask given to handle_interrupt is not read, so every interrupt stays queued
        // while the inner block runs.
        IRubyObject t = start(args -> runtime.callMethod(thread, "handle_interrupt", new Block(inner -> {
            call(thread, "stop");
            seen.add(call(thread, "pending_interrupt?", runtime.getClass("StandardError")));
            seen.add(call(thread, "pending_interrupt?", runtime.getClass("KeyError")));
            return str("done");
        }), runtime.getNil()));
        awaitSleep(t);
        call(t, "raise", str("later"));
        assertTrue(call(t, "pending_interrupt?").isTrue());
        // After wakeup the block asks about pending errors by class. RuntimeError inherits
        // StandardError but not KeyError, hence true and then false. When the block returns,
        // handle_interrupt throws the queued error and the thread ends with it.
        call(t, "wakeup");
        assertError("RuntimeError", "later", () -> join(t));
        assertEquals(List.of(runtime.newBoolean(true), runtime.newBoolean(false)), seen);
    }

    @Test
    void callsAreCheckedByTheDispatcher() {
        IRubyObject main = call(thread, "main");
        assertError("ArgumentError", "wrong number of arguments (given 0, expected 1)", () -> call(main, "[]"));
        assertError("NoMethodError", null, () -> call(main, "initialize"));
        assertError("NoMethodError", null, () -> call(main, "no_such_method"));
        assertError("ThreadError", "must be called with a block", () -> call(thread, "new"));
        // Calling the method object directly skips the visibility check. The block check passes,
        // but main is already attached to its Java thread, so initialize refuses it.
        assertError("ThreadError", "already initialized thread", () -> thread.searchMethod("initialize")
            .call(runtime.getCurrentContext(), main, thread, "initialize", new IRubyObject[0], new Block(stop)));
        assertError("ThreadError", null, () -> call(main, "join"));
    }

    @Test
    void threadLocalValuesAndThreadVariablesAreApart() {
        IRubyObject t = call(thread, "current");
        call(t, "[]=", str("b"), str("1"));
        call(t, "[]=", str("a"), str("2"));
        call(t, "thread_variable_set", str("v"), str("3"));
        assertEquals(str("1"), call(t, "[]", str("b")));
        assertEquals(List.of(str("b"), str("a")), ((RubyArray) call(t, "keys")).getList());
        assertTrue(call(t, "key?", str("a")).isTrue());
        assertFalse(call(t, "key?", str("v")).isTrue());
        assertEquals(str("3"), call(t, "thread_variable_get", str("v")));
        assertTrue(call(t, "thread_variable?", str("v")).isTrue());
        assertEquals(List.of(str("v")), ((RubyArray) call(t, "thread_variables")).getList());
        call(t, "[]=", str("a"), runtime.getNil());
        assertFalse(call(t, "key?", str("a")).isTrue());
        assertEquals(str("a!"), runtime.callMethod(t, "fetch", new Block(key -> str("a!")), str("a")));
        // Without a block, a missing key raises KeyError. The key shows in quotes because
        // RubyString's toString adds them.
        assertError("KeyError", "key not found: \"a\"", () -> call(t, "fetch", str("a")));
    }

    @Test
    void attributesOfAThread() throws Exception {
        IRubyObject t = start(stop);
        call(t, "name=", str("worker"));
        call(t, "priority=", runtime.newFixnum(9));
        awaitSleep(t);
        assertEquals(str("worker"), call(t, "name"));
        assertTrue(call(t, "inspect").toString().contains("@worker sleep>"));
        assertEquals("3", call(t, "priority").toString());
        assertEquals("0", call(t, "safe_level").toString());
        assertEquals(runtime.getClass("ThreadGroup"), call(t, "group").getMetaClass());
        for (String name : List.of("backtrace", "backtrace_locations")) {
            // Both backtraces hold a frame for the Java stop method, shown by its Ruby name, which
            // comes from the populator's pairs.
            assertTrue(((RubyArray) call(t, name)).getList().stream().anyMatch(frame -> frame.toString().endsWith(":in 'stop'\"")));
        }
        call(t, "kill");
        join(t);
        assertTrue(call(t, "group").isNil());
        assertTrue(call(t, "backtrace").isNil());
    }

    @Test
    void anErrorThatEndsAThreadIsReportedAndAbortsMain() throws Exception {
        assertFalse(call(thread, "abort_on_exception").isTrue());
        assertTrue(call(thread, "report_on_exception").isTrue());
        call(thread, "abort_on_exception=", runtime.newBoolean(true));
        PrintStream err = System.err;
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        System.setErr(new PrintStream(report, true));
        try {
            // The error ends the thread and is printed, since reporting is on. With
            // abort_on_exception set, it is also queued on main, where a pass call throws it as a
            // safe point within 5 seconds.
            start(args -> {
                throw runtime.newError("ArgumentError", "boom");
            });
            assertError("ArgumentError", "boom", () -> {
                for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
                    call(thread, "pass");
                }
            });
            IRubyObject quiet = start(stop);
            // With reporting off for this thread and abort off again, its error prints nothing and
            // is not sent to main. The final pass shows that nothing is queued for main.
            call(quiet, "report_on_exception=", runtime.newBoolean(false));
            call(thread, "abort_on_exception=", runtime.newBoolean(false));
            call(quiet, "raise", str("quiet"));
            assertError("RuntimeError", "quiet", () -> join(quiet));
            call(thread, "pass");
        } finally {
            System.setErr(err);
        }
        // The capture must hold exactly one report. The thread still shows run because the report
        // is printed before its status becomes dead.
        assertTrue(report.toString().matches("(?s)#<Thread:0x\\p{XDigit}+ run> terminated with exception "
            + "\\(report_on_exception is true\\):\\Rboom \\(ArgumentError\\)\\R"), report.toString());
    }

    @Test
    void traceProcsSeeEachCall() {
        IRubyObject t = call(thread, "current");
        List<String> seen = new ArrayList<>();
        // Every call that the current thread makes through callMethod yields the event c-call and
        // the method name to the proc, which records the name.
        IRubyObject proc = runtime.newProc(new Block(args -> {
            assertEquals(str("c-call"), args[0]);
            seen.add(((RubyString) args[1]).asJavaString());
            return runtime.getNil();
        }));
        call(t, "set_trace_func", proc);
        call(t, "keys");
        call(thread, "add_trace_func", proc);
        call(t, "keys");
        call(t, "set_trace_func", runtime.getNil());
        call(t, "keys");
        // A call sees a proc only if the proc is present before the call runs. So set_trace_func
        // is unseen, keys is seen once and add_trace_func once, keys twice with two copies,
        // set_trace_func(nil) twice, and the last keys not at all.
        assertEquals(List.of("keys", "add_trace_func", "keys", "keys", "set_trace_func", "set_trace_func"), seen);
    }
}
