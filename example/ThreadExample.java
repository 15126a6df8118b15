/*
 * Boots a runtime and reaches Thread only through callMethod by Ruby name. new and fork run the
 * summing block in new threads, and value waits for each result. The main thread then sets and
 * reads a thread-local, and a Thread.new without a block shows the ThreadError it raises.
 */
import org.jruby.Ruby;
import org.jruby.RubyFixnum;
import org.jruby.exceptions.RaiseException;
import org.jruby.runtime.Block;
import org.jruby.runtime.builtin.IRubyObject;

/** Boots the runtime and uses Thread by its Ruby names, as a user of the runtime would. */
public class ThreadExample {
    public static void main(String[] args) {
        Ruby runtime = new Ruby();
        IRubyObject thread = runtime.getClass("Thread");
        // The block receives the Integers passed after it to new or fork, so the two threads yield
        // 1 + 2 = 3 and 20 + 22 = 42.
        Block sum = new Block(values -> runtime.newFixnum(((RubyFixnum) values[0]).getLongValue() + ((RubyFixnum) values[1]).getLongValue()));
        IRubyObject first = runtime.callMethod(thread, "new", sum, runtime.newFixnum(1), runtime.newFixnum(2));
        IRubyObject second = runtime.callMethod(thread, "fork", sum, runtime.newFixnum(20), runtime.newFixnum(22));
        System.out.println("values: " + runtime.callMethod(first, "value") + ", " + runtime.callMethod(second, "value"));

        IRubyObject current = runtime.callMethod(thread, "current");
        runtime.callMethod(current, "[]=", runtime.newString("greeting"), runtime.newString("hello"));
        System.out.println("Thread.current[\"greeting\"]: " + runtime.callMethod(current, "[]", runtime.newString("greeting")));

        try {
            runtime.callMethod(thread, "new");
        } catch (RaiseException e) {
            System.out.println("Thread.new without a block: " + e);
        }
    }
}
