/*
 * Registers Ruby's Thread methods in JRuby: class-level methods go on the singleton class of the
 * module passed in, and instance methods go on the module itself. Each entry does three things in
 * order. It builds an invoker bound to one of those two targets with a visibility and a Ruby name.
 * It describes that invoker with populateMethod, giving the arity, the Java name, the declaring
 * class, the return type and a parameter descriptor. It then stores the invoker under one or more
 * Ruby names with putMethod. A single JavaMethod variable is reused for every entry, and the
 * Java-to-Ruby name pairs are reported to the runtime in one call at the end.
 */
package org.jruby.gen;

import org.jruby.Ruby;
import org.jruby.RubyArray;
import org.jruby.RubyBoolean;
import org.jruby.RubyClass;
import org.jruby.RubyFixnum;
import org.jruby.RubyModule;
import org.jruby.RubyString;
import org.jruby.RubyThread;
import org.jruby.RubyThread$INVOKER$i$0$0$abort_on_exception;
import org.jruby.RubyThread$INVOKER$i$0$0$alive_p;
import org.jruby.RubyThread$INVOKER$i$0$0$getName;
import org.jruby.RubyThread$INVOKER$i$0$0$group;
import org.jruby.RubyThread$INVOKER$i$0$0$initialize;
import org.jruby.RubyThread$INVOKER$i$0$0$inspect;
import org.jruby.RubyThread$INVOKER$i$0$0$keys;
import org.jruby.RubyThread$INVOKER$i$0$0$kill;
import org.jruby.RubyThread$INVOKER$i$0$0$priority;
import org.jruby.RubyThread$INVOKER$i$0$0$report_on_exception;
import org.jruby.RubyThread$INVOKER$i$0$0$run;
import org.jruby.RubyThread$INVOKER$i$0$0$safe_level;
import org.jruby.RubyThread$INVOKER$i$0$0$status;
import org.jruby.RubyThread$INVOKER$i$0$0$stop_p;
import org.jruby.RubyThread$INVOKER$i$0$0$thread_variables;
import org.jruby.RubyThread$INVOKER$i$0$0$value;
import org.jruby.RubyThread$INVOKER$i$0$0$wakeup;
import org.jruby.RubyThread$INVOKER$i$0$1$join;
import org.jruby.RubyThread$INVOKER$i$0$1$pending_interrupt_p;
import org.jruby.RubyThread$INVOKER$i$0$3$raise;
import org.jruby.RubyThread$INVOKER$i$1$0$abort_on_exception_set;
import org.jruby.RubyThread$INVOKER$i$1$0$add_trace_func;
import org.jruby.RubyThread$INVOKER$i$1$0$key_p;
import org.jruby.RubyThread$INVOKER$i$1$0$op_aref;
import org.jruby.RubyThread$INVOKER$i$1$0$priority_set;
import org.jruby.RubyThread$INVOKER$i$1$0$report_on_exception_set;
import org.jruby.RubyThread$INVOKER$i$1$0$setName;
import org.jruby.RubyThread$INVOKER$i$1$0$set_trace_func;
import org.jruby.RubyThread$INVOKER$i$1$0$thread_variable_get;
import org.jruby.RubyThread$INVOKER$i$1$0$thread_variable_p;
import org.jruby.RubyThread$INVOKER$i$2$0$op_aset;
import org.jruby.RubyThread$INVOKER$i$2$0$thread_variable_set;
import org.jruby.RubyThread$INVOKER$i$backtrace;
import org.jruby.RubyThread$INVOKER$i$backtrace_locations;
import org.jruby.RubyThread$INVOKER$i$fetch;
import org.jruby.RubyThread$INVOKER$s$0$0$abort_on_exception;
import org.jruby.RubyThread$INVOKER$s$0$0$current;
import org.jruby.RubyThread$INVOKER$s$0$0$exclusive;
import org.jruby.RubyThread$INVOKER$s$0$0$exit;
import org.jruby.RubyThread$INVOKER$s$0$0$list;
import org.jruby.RubyThread$INVOKER$s$0$0$main;
import org.jruby.RubyThread$INVOKER$s$0$0$newInstance;
import org.jruby.RubyThread$INVOKER$s$0$0$pass;
import org.jruby.RubyThread$INVOKER$s$0$0$report_on_exception;
import org.jruby.RubyThread$INVOKER$s$0$0$start;
import org.jruby.RubyThread$INVOKER$s$0$0$stop;
import org.jruby.RubyThread$INVOKER$s$0$1$pending_interrupt_p;
import org.jruby.RubyThread$INVOKER$s$1$0$abort_on_exception_set;
import org.jruby.RubyThread$INVOKER$s$1$0$add_trace_func;
import org.jruby.RubyThread$INVOKER$s$1$0$handle_interrupt;
import org.jruby.RubyThread$INVOKER$s$1$0$kill;
import org.jruby.RubyThread$INVOKER$s$1$0$report_on_exception_set;
import org.jruby.anno.TypePopulator;
import org.jruby.internal.runtime.methods.JavaMethod;
import org.jruby.runtime.Visibility;
import org.jruby.runtime.builtin.IRubyObject;

/**
 * Keeps no fields of its own: everything it registers comes from the arguments to populate and
 * from the invoker classes it instantiates.
 */
public class org$jruby$RubyThread$POPULATOR extends TypePopulator {
    /**
     * Fills both method tables in one pass. Class methods go into cls's singleton class and
     * instance methods into cls itself, so a Ruby name may be defined in both places without one
     * replacing the other.
     */
    @Override
    public void populate(RubyModule cls, Class clazz) {
        // Methods stored on the singleton class answer calls made on the class object itself, such
        // as Thread.current, rather than calls on Thread instances.
        RubyClass metaClass = cls.getSingletonClass();
        // The same runtime is passed to every putMethod call and to addBoundMethods at the end, so
        // both method tables and the bound-name record belong to the runtime that owns cls.
        Ruby runtime = cls.getRuntime();
        // This slot is overwritten by each block, so every putMethod call for an invoker, alias
        // registrations included, must come before the next invoker is assigned.
        JavaMethod method;
        // The Ruby name given to the invoker is new, while populateMethod below records
        // newInstance as the Java target; the Ruby name and the Java method name are tracked
        // separately throughout.
        method = new RubyThread$INVOKER$s$0$0$newInstance(metaClass, Visibility.PUBLIC, "new");
        // Argument order: the invoker, its arity, the Java name, a flag that is true only for
        // entries bound to metaClass, a flag left false in every entry here, the declaring class,
        // the Java method name, its return class, and a parameter descriptor. An arity of -1 is
        // used here because Thread.new accepts any number of arguments.
        populateMethod(
            (method),
            -1,
            "newInstance",
            true,
            false,
            RubyThread.class,
            "newInstance",
            IRubyObject.class, ARG1_ARY_BLOCK);
        // Both new and fork receive the same invoker object, so the two names dispatch to one
        // implementation and share the metadata recorded above.
        metaClass.putMethod(runtime, "new", (method));
        metaClass.putMethod(runtime, "fork", (method));
        // Across every fixed-arity metaClass entry, the ARG count in the descriptor is one more
        // than the arity. Here arity 0 is paired with CONTEXT_ARG1, while the instance
        // abort_on_exception below pairs arity 0 with CONTEXT_ARG0; keep this pattern when adding
        // entries.
        method = new RubyThread$INVOKER$s$0$0$abort_on_exception(metaClass, Visibility.PUBLIC, "abort_on_exception");
        populateMethod(
            (method),
            0,
            "abort_on_exception",
            true,
            false,
            RubyThread.class,
            "abort_on_exception",
            RubyBoolean.class, CONTEXT_ARG1);
        metaClass.putMethod(runtime, "abort_on_exception", (method));
        // Storing the setter under a Ruby name ending in = lets Thread.report_on_exception = value
        // reach it. Its arity of 1 with CONTEXT_ARG2 follows the metaClass rule of one extra ARG.
        method = new RubyThread$INVOKER$s$1$0$report_on_exception_set(metaClass, Visibility.PUBLIC, "report_on_exception=");
        populateMethod(
            (method),
            1,
            "report_on_exception_set",
            true,
            false,
            RubyThread.class,
            "report_on_exception_set",
            IRubyObject.class, CONTEXT_ARG2);
        metaClass.putMethod(runtime, "report_on_exception=", (method));
        // Ruby predicate names end in ?, which a Java identifier cannot contain, so the Java
        // method takes the _p suffix. Arity is -1 because Ruby's Thread.pending_interrupt? takes
        // an optional error class.
        method = new RubyThread$INVOKER$s$0$1$pending_interrupt_p(metaClass, Visibility.PUBLIC, "pending_interrupt?");
        populateMethod(
            (method),
            -1,
            "pending_interrupt_p",
            true,
            false,
            RubyThread.class,
            "pending_interrupt_p",
            IRubyObject.class, CONTEXT_ARG1_ARY);
        metaClass.putMethod(runtime, "pending_interrupt?", (method));
        // main and current declare RubyThread rather than IRubyObject as their return class,
        // because populateMethod is given the exact Java return type of each target method.
        method = new RubyThread$INVOKER$s$0$0$main(metaClass, Visibility.PUBLIC, "main");
        populateMethod(
            (method),
            0,
            "main",
            true,
            false,
            RubyThread.class,
            "main",
            RubyThread.class, ARG1);
        metaClass.putMethod(runtime, "main", (method));
        method = new RubyThread$INVOKER$s$0$0$current(metaClass, Visibility.PUBLIC, "current");
        populateMethod(
            (method),
            0,
            "current",
            true,
            false,
            RubyThread.class,
            "current",
            RubyThread.class, ARG1);
        metaClass.putMethod(runtime, "current", (method));
        // Thread.start gets its own invoker and Java method, separate from the new/fork invoker,
        // though it records the same arity -1 and ARG1_ARY_BLOCK descriptor.
        method = new RubyThread$INVOKER$s$0$0$start(metaClass, Visibility.PUBLIC, "start");
        populateMethod(
            (method),
            -1,
            "start",
            true,
            false,
            RubyThread.class,
            "start",
            RubyThread.class, ARG1_ARY_BLOCK);
        metaClass.putMethod(runtime, "start", (method));
        method = new RubyThread$INVOKER$s$0$0$exclusive(metaClass, Visibility.PUBLIC, "exclusive");
        populateMethod(
            (method),
            0,
            "exclusive",
            true,
            false,
            RubyThread.class,
            "exclusive",
            IRubyObject.class, CONTEXT_ARG1_BLOCK);
        metaClass.putMethod(runtime, "exclusive", (method));
        // add_trace_func and handle_interrupt each take one argument plus a block. Their arity
        // stays 1 while the descriptor ends in BLOCK, which shows that the recorded arity does not
        // count the block.
        method = new RubyThread$INVOKER$s$1$0$add_trace_func(metaClass, Visibility.PUBLIC, "add_trace_func");
        populateMethod(
            (method),
            1,
            "add_trace_func",
            true,
            false,
            RubyThread.class,
            "add_trace_func",
            IRubyObject.class, CONTEXT_ARG2_BLOCK);
        metaClass.putMethod(runtime, "add_trace_func", (method));
        method = new RubyThread$INVOKER$s$1$0$handle_interrupt(metaClass, Visibility.PUBLIC, "handle_interrupt");
        populateMethod(
            (method),
            1,
            "handle_interrupt",
            true,
            false,
            RubyThread.class,
            "handle_interrupt",
            IRubyObject.class, CONTEXT_ARG2_BLOCK);
        metaClass.putMethod(runtime, "handle_interrupt", (method));
        // From stop down to exit, each class-level entry has arity 0. Each carries a single-ARG
        // descriptor, with CONTEXT or BLOCK added where the Java method takes them.
        method = new RubyThread$INVOKER$s$0$0$stop(metaClass, Visibility.PUBLIC, "stop");
        populateMethod(
            (method),
            0,
            "stop",
            true,
            false,
            RubyThread.class,
            "stop",
            IRubyObject.class, CONTEXT_ARG1);
        metaClass.putMethod(runtime, "stop", (method));
        method = new RubyThread$INVOKER$s$0$0$list(metaClass, Visibility.PUBLIC, "list");
        populateMethod(
            (method),
            0,
            "list",
            true,
            false,
            RubyThread.class,
            "list",
            RubyArray.class, ARG1);
        metaClass.putMethod(runtime, "list", (method));
        // Class-level kill takes the thread to stop as its one argument (arity 1, ARG2_BLOCK),
        // unlike the instance kill below, which takes none.
        method = new RubyThread$INVOKER$s$1$0$kill(metaClass, Visibility.PUBLIC, "kill");
        populateMethod(
            (method),
            1,
            "kill",
            true,
            false,
            RubyThread.class,
            "kill",
            IRubyObject.class, ARG2_BLOCK);
        metaClass.putMethod(runtime, "kill", (method));
        // The class-level setter gets the Ruby name abort_on_exception=, and the Java method
        // abort_on_exception_set is recorded for it; the instance setter of the same Ruby name is
        // registered later on cls.
        method = new RubyThread$INVOKER$s$1$0$abort_on_exception_set(metaClass, Visibility.PUBLIC, "abort_on_exception=");
        populateMethod(
            (method),
            1,
            "abort_on_exception_set",
            true,
            false,
            RubyThread.class,
            "abort_on_exception_set",
            IRubyObject.class, CONTEXT_ARG2);
        metaClass.putMethod(runtime, "abort_on_exception=", (method));
        method = new RubyThread$INVOKER$s$0$0$report_on_exception(metaClass, Visibility.PUBLIC, "report_on_exception");
        populateMethod(
            (method),
            0,
            "report_on_exception",
            true,
            false,
            RubyThread.class,
            "report_on_exception",
            IRubyObject.class, CONTEXT_ARG1);
        metaClass.putMethod(runtime, "report_on_exception", (method));
        method = new RubyThread$INVOKER$s$0$0$pass(metaClass, Visibility.PUBLIC, "pass");
        populateMethod(
            (method),
            0,
            "pass",
            true,
            false,
            RubyThread.class,
            "pass",
            IRubyObject.class, CONTEXT_ARG1);
        metaClass.putMethod(runtime, "pass", (method));
        // exit is stored on metaClass here, while the instance table gets its own exit as an alias
        // of the instance kill; since the two live in different method tables, neither overwrites
        // the other.
        method = new RubyThread$INVOKER$s$0$0$exit(metaClass, Visibility.PUBLIC, "exit");
        populateMethod(
            (method),
            0,
            "exit",
            true,
            false,
            RubyThread.class,
            "exit",
            IRubyObject.class, ARG1_BLOCK);
        metaClass.putMethod(runtime, "exit", (method));
        // From here on, invokers are bound to cls and the first populateMethod flag is false, so
        // these become Thread instance methods. For fixed-arity entries the descriptor's ARG count
        // now equals the arity; for example, report_on_exception= pairs arity 1 with CONTEXT_ARG1.
        method = new RubyThread$INVOKER$i$1$0$report_on_exception_set(cls, Visibility.PUBLIC, "report_on_exception=");
        populateMethod(
            (method),
            1,
            "report_on_exception_set",
            false,
            false,
            RubyThread.class,
            "report_on_exception_set",
            IRubyObject.class, CONTEXT_ARG1);
        cls.putMethod(runtime, "report_on_exception=", (method));
        method = new RubyThread$INVOKER$i$0$0$abort_on_exception(cls, Visibility.PUBLIC, "abort_on_exception");
        populateMethod(
            (method),
            0,
            "abort_on_exception",
            false,
            false,
            RubyThread.class,
            "abort_on_exception",
            RubyBoolean.class, CONTEXT_ARG0);
        cls.putMethod(runtime, "abort_on_exception", (method));
        // Arity is -1 because Ruby's Thread#backtrace accepts optional start and length arguments;
        // backtrace_locations below is registered the same way.
        method = new RubyThread$INVOKER$i$backtrace(cls, Visibility.PUBLIC, "backtrace");
        populateMethod(
            (method),
            -1,
            "backtrace",
            false,
            false,
            RubyThread.class,
            "backtrace",
            IRubyObject.class, CONTEXT_ARG0);
        cls.putMethod(runtime, "backtrace", (method));
        method = new RubyThread$INVOKER$i$0$0$inspect(cls, Visibility.PUBLIC, "inspect");
        populateMethod(
            (method),
            0,
            "inspect",
            false,
            false,
            RubyThread.class,
            "inspect",
            RubyString.class, CONTEXT_ARG0);
        cls.putMethod(runtime, "inspect", (method));
        method = new RubyThread$INVOKER$i$0$0$group(cls, Visibility.PUBLIC, "group");
        populateMethod(
            (method),
            0,
            "group",
            false,
            false,
            RubyThread.class,
            "group",
            IRubyObject.class, ARG0);
        cls.putMethod(runtime, "group", (method));
        // raise is recorded with arity -1 and a descriptor carrying an argument array and a block,
        // so a variable argument list reaches one Java method.
        method = new RubyThread$INVOKER$i$0$3$raise(cls, Visibility.PUBLIC, "raise");
        populateMethod(
            (method),
            -1,
            "raise",
            false,
            false,
            RubyThread.class,
            "raise",
            IRubyObject.class, CONTEXT_ARG0_ARY_BLOCK);
        cls.putMethod(runtime, "raise", (method));
        method = new RubyThread$INVOKER$i$0$0$wakeup(cls, Visibility.PUBLIC, "wakeup");
        populateMethod(
            (method),
            0,
            "wakeup",
            false,
            false,
            RubyThread.class,
            "wakeup",
            RubyThread.class, ARG0);
        cls.putMethod(runtime, "wakeup", (method));
        method = new RubyThread$INVOKER$i$0$0$priority(cls, Visibility.PUBLIC, "priority");
        populateMethod(
            (method),
            0,
            "priority",
            false,
            false,
            RubyThread.class,
            "priority",
            RubyFixnum.class, ARG0);
        cls.putMethod(runtime, "priority", (method));
        // Ruby's [] and []= operators are bound to the Java methods op_aref and op_aset. The arity
        // of 2 counts the key and the value, and it matches ARG2.
        method = new RubyThread$INVOKER$i$2$0$op_aset(cls, Visibility.PUBLIC, "[]=");
        populateMethod(
            (method),
            2,
            "op_aset",
            false,
            false,
            RubyThread.class,
            "op_aset",
            IRubyObject.class, ARG2);
        cls.putMethod(runtime, "[]=", (method));
        method = new RubyThread$INVOKER$i$1$0$priority_set(cls, Visibility.PUBLIC, "priority=");
        populateMethod(
            (method),
            1,
            "priority_set",
            false,
            false,
            RubyThread.class,
            "priority_set",
            IRubyObject.class, ARG1);
        cls.putMethod(runtime, "priority=", (method));
        method = new RubyThread$INVOKER$i$1$0$op_aref(cls, Visibility.PUBLIC, "[]");
        populateMethod(
            (method),
            1,
            "op_aref",
            false,
            false,
            RubyThread.class,
            "op_aref",
            IRubyObject.class, CONTEXT_ARG1);
        cls.putMethod(runtime, "[]", (method));
        // Thread variables (thread_variable?, thread_variable_set, thread_variable_get,
        // thread_variables) are registered as separate entries from the [] and key? family, each
        // with its own Java method.
        method = new RubyThread$INVOKER$i$1$0$thread_variable_p(cls, Visibility.PUBLIC, "thread_variable?");
        populateMethod(
            (method),
            1,
            "thread_variable_p",
            false,
            false,
            RubyThread.class,
            "thread_variable_p",
            IRubyObject.class, CONTEXT_ARG1);
        cls.putMethod(runtime, "thread_variable?", (method));
        method = new RubyThread$INVOKER$i$backtrace_locations(cls, Visibility.PUBLIC, "backtrace_locations");
        populateMethod(
            (method),
            -1,
            "backtrace_locations",
            false,
            false,
            RubyThread.class,
            "backtrace_locations",
            IRubyObject.class, CONTEXT_ARG0);
        cls.putMethod(runtime, "backtrace_locations", (method));
        // This instance pending_interrupt? shares its Ruby name with the class-level one, but it
        // is a separate invoker bound to cls. It records CONTEXT_ARG0_ARY where the class-level
        // one records CONTEXT_ARG1_ARY.
        method = new RubyThread$INVOKER$i$0$1$pending_interrupt_p(cls, Visibility.PUBLIC, "pending_interrupt?");
        populateMethod(
            (method),
            -1,
            "pending_interrupt_p",
            false,
            false,
            RubyThread.class,
            "pending_interrupt_p",
            IRubyObject.class, CONTEXT_ARG0_ARY);
        cls.putMethod(runtime, "pending_interrupt?", (method));
        // The Ruby name name= maps to the Java method setName, and name maps to getName further
        // down; the Java names follow getter/setter form instead of the _set suffix used
        // elsewhere.
        method = new RubyThread$INVOKER$i$1$0$setName(cls, Visibility.PUBLIC, "name=");
        populateMethod(
            (method),
            1,
            "setName",
            false,
            false,
            RubyThread.class,
            "setName",
            IRubyObject.class, ARG1);
        cls.putMethod(runtime, "name=", (method));
        // One instance invoker is stored under three Ruby names: kill, exit and terminate.
        method = new RubyThread$INVOKER$i$0$0$kill(cls, Visibility.PUBLIC, "kill");
        populateMethod(
            (method),
            0,
            "kill",
            false,
            false,
            RubyThread.class,
            "kill",
            IRubyObject.class, ARG0);
        // All three putMethod calls hand over the same object, so changing this entry changes
        // kill, exit and terminate together.
        cls.putMethod(runtime, "kill", (method));
        cls.putMethod(runtime, "exit", (method));
        cls.putMethod(runtime, "terminate", (method));
        method = new RubyThread$INVOKER$i$0$0$keys(cls, Visibility.PUBLIC, "keys");
        populateMethod(
            (method),
            0,
            "keys",
            false,
            false,
            RubyThread.class,
            "keys",
            RubyArray.class, ARG0);
        cls.putMethod(runtime, "keys", (method));
        method = new RubyThread$INVOKER$i$2$0$thread_variable_set(cls, Visibility.PUBLIC, "thread_variable_set");
        populateMethod(
            (method),
            2,
            "thread_variable_set",
            false,
            false,
            RubyThread.class,
            "thread_variable_set",
            IRubyObject.class, CONTEXT_ARG2);
        cls.putMethod(runtime, "thread_variable_set", (method));
        method = new RubyThread$INVOKER$i$0$0$thread_variables(cls, Visibility.PUBLIC, "thread_variables");
        populateMethod(
            (method),
            0,
            "thread_variables",
            false,
            false,
            RubyThread.class,
            "thread_variables",
            IRubyObject.class, CONTEXT_ARG0);
        cls.putMethod(runtime, "thread_variables", (method));
        // Both instance trace entries, add_trace_func and set_trace_func, take one argument plus a
        // block with arity 1; the block is again left out of the arity.
        method = new RubyThread$INVOKER$i$1$0$add_trace_func(cls, Visibility.PUBLIC, "add_trace_func");
        populateMethod(
            (method),
            1,
            "add_trace_func",
            false,
            false,
            RubyThread.class,
            "add_trace_func",
            IRubyObject.class, CONTEXT_ARG1_BLOCK);
        cls.putMethod(runtime, "add_trace_func", (method));
        method = new RubyThread$INVOKER$i$0$0$value(cls, Visibility.PUBLIC, "value");
        populateMethod(
            (method),
            0,
            "value",
            false,
            false,
            RubyThread.class,
            "value",
            IRubyObject.class, CONTEXT_ARG0);
        cls.putMethod(runtime, "value", (method));
        method = new RubyThread$INVOKER$i$1$0$key_p(cls, Visibility.PUBLIC, "key?");
        populateMethod(
            (method),
            1,
            "key_p",
            false,
            false,
            RubyThread.class,
            "key_p",
            RubyBoolean.class, CONTEXT_ARG1);
        cls.putMethod(runtime, "key?", (method));
        method = new RubyThread$INVOKER$i$1$0$thread_variable_get(cls, Visibility.PUBLIC, "thread_variable_get");
        populateMethod(
            (method),
            1,
            "thread_variable_get",
            false,
            false,
            RubyThread.class,
            "thread_variable_get",
            IRubyObject.class, CONTEXT_ARG1);
        cls.putMethod(runtime, "thread_variable_get", (method));
        method = new RubyThread$INVOKER$i$1$0$set_trace_func(cls, Visibility.PUBLIC, "set_trace_func");
        populateMethod(
            (method),
            1,
            "set_trace_func",
            false,
            false,
            RubyThread.class,
            "set_trace_func",
            IRubyObject.class, CONTEXT_ARG1_BLOCK);
        cls.putMethod(runtime, "set_trace_func", (method));
        // Unlike the class-level abort_on_exception_set, which uses CONTEXT_ARG2, this instance
        // setter's descriptor is plain ARG1, with no CONTEXT prefix.
        method = new RubyThread$INVOKER$i$1$0$abort_on_exception_set(cls, Visibility.PUBLIC, "abort_on_exception=");
        populateMethod(
            (method),
            1,
            "abort_on_exception_set",
            false,
            false,
            RubyThread.class,
            "abort_on_exception_set",
            IRubyObject.class, ARG1);
        cls.putMethod(runtime, "abort_on_exception=", (method));
        method = new RubyThread$INVOKER$i$0$0$run(cls, Visibility.PUBLIC, "run");
        populateMethod(
            (method),
            0,
            "run",
            false,
            false,
            RubyThread.class,
            "run",
            IRubyObject.class, ARG0);
        cls.putMethod(runtime, "run", (method));
        method = new RubyThread$INVOKER$i$0$0$report_on_exception(cls, Visibility.PUBLIC, "report_on_exception");
        populateMethod(
            (method),
            0,
            "report_on_exception",
            false,
            false,
            RubyThread.class,
            "report_on_exception",
            IRubyObject.class, CONTEXT_ARG0);
        cls.putMethod(runtime, "report_on_exception", (method));
        // fetch records arity -1 and a block, matching Ruby's Thread#fetch(key, default), where
        // the default may be an extra argument or a block.
        method = new RubyThread$INVOKER$i$fetch(cls, Visibility.PUBLIC, "fetch");
        populateMethod(
            (method),
            -1,
            "fetch",
            false,
            false,
            RubyThread.class,
            "fetch",
            IRubyObject.class, CONTEXT_ARG1_BLOCK);
        cls.putMethod(runtime, "fetch", (method));
        method = new RubyThread$INVOKER$i$0$0$status(cls, Visibility.PUBLIC, "status");
        populateMethod(
            (method),
            0,
            "status",
            false,
            false,
            RubyThread.class,
            "status",
            IRubyObject.class, CONTEXT_ARG0);
        cls.putMethod(runtime, "status", (method));
        method = new RubyThread$INVOKER$i$0$0$stop_p(cls, Visibility.PUBLIC, "stop?");
        populateMethod(
            (method),
            0,
            "stop_p",
            false,
            false,
            RubyThread.class,
            "stop_p",
            RubyBoolean.class, ARG0);
        cls.putMethod(runtime, "stop?", (method));
        method = new RubyThread$INVOKER$i$0$0$getName(cls, Visibility.PUBLIC, "name");
        populateMethod(
            (method),
            0,
            "getName",
            false,
            false,
            RubyThread.class,
            "getName",
            IRubyObject.class, ARG0);
        cls.putMethod(runtime, "name", (method));
        // join records arity -1 because Ruby's Thread#join takes an optional timeout, passed
        // through the argument array in CONTEXT_ARG0_ARY.
        method = new RubyThread$INVOKER$i$0$1$join(cls, Visibility.PUBLIC, "join");
        populateMethod(
            (method),
            -1,
            "join",
            false,
            false,
            RubyThread.class,
            "join",
            IRubyObject.class, CONTEXT_ARG0_ARY);
        cls.putMethod(runtime, "join", (method));
        method = new RubyThread$INVOKER$i$0$0$alive_p(cls, Visibility.PUBLIC, "alive?");
        populateMethod(
            (method),
            0,
            "alive_p",
            false,
            false,
            RubyThread.class,
            "alive_p",
            RubyBoolean.class, ARG0);
        cls.putMethod(runtime, "alive?", (method));
        // safe_level is registered like the other zero-argument readers: arity 0, ARG0, and a
        // public invoker bound to cls.
        method = new RubyThread$INVOKER$i$0$0$safe_level(cls, Visibility.PUBLIC, "safe_level");
        populateMethod(
            (method),
            0,
            "safe_level",
            false,
            false,
            RubyThread.class,
            "safe_level",
            IRubyObject.class, ARG0);
        cls.putMethod(runtime, "safe_level", (method));
        // initialize is the only entry registered PRIVATE, in line with Ruby's rule that it is
        // reached through new rather than called directly. Arity -1 and a block let it receive
        // whatever Thread.new was given.
        method = new RubyThread$INVOKER$i$0$0$initialize(cls, Visibility.PRIVATE, "initialize");
        populateMethod(
            (method),
            -1,
            "initialize",
            false,
            false,
            RubyThread.class,
            "initialize",
            IRubyObject.class, CONTEXT_ARG0_ARY_BLOCK);
        cls.putMethod(runtime, "initialize", (method));
        // The string array begins with the declaring class name, followed by pairs of Java method
        // name and Ruby name, for example stop_p with stop? and op_aset with []=. Each Java name
        // is listed once even when both class-level and instance invokers exist, as with
        // abort_on_exception, and the aliases fork and terminate have no pair of their own.
        runtime.addBoundMethods(1, new String[] {"org.jruby.RubyThread","setName","name=","key_p","key?","getName","name","pending_interrupt_p","pending_interrupt?","handle_interrupt","handle_interrupt","backtrace","backtrace","add_trace_func","add_trace_func","keys","keys","main","main","run","run","report_on_exception_set","report_on_exception=","backtrace_locations","backtrace_locations","priority_set","priority=","current","current","raise","raise","exclusive","exclusive","join","join","value","value","group","group","abort_on_exception","abort_on_exception","op_aset","[]=","pass","pass","safe_level","safe_level","wakeup","wakeup","stop_p","stop?","start","start","newInstance","new","abort_on_exception_set","abort_on_exception=","op_aref","[]","set_trace_func","set_trace_func","list","list","kill","kill","priority","priority","thread_variable_set","thread_variable_set","thread_variables","thread_variables","exit","exit","thread_variable_p","thread_variable?","thread_variable_get","thread_variable_get","stop","stop","report_on_exception","report_on_exception","fetch","fetch","inspect","inspect","alive_p","alive?","initialize","initialize","status","status"});
    }
}
