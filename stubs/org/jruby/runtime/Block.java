// Stand-in for the host runtime's block: a Java body in place of Ruby code.
package org.jruby.runtime;

import java.util.function.Function;
import org.jruby.runtime.builtin.IRubyObject;

public class Block {
    /** What a call without a block passes. */
    public static final Block NULL_BLOCK = new Block(null);

    private final Function<IRubyObject[], IRubyObject> body;

    public Block(Function<IRubyObject[], IRubyObject> body) {
        this.body = body;
    }

    public boolean isGiven() {
        return body != null;
    }

    public IRubyObject yield(IRubyObject... args) {
        // On NULL_BLOCK this throws NullPointerException; JRuby raises LocalJumpError.
        return body.apply(args);
    }
}
