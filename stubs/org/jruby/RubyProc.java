// Stand-in for the host runtime's Proc: a block held as a value, such as a trace proc.
package org.jruby;

import org.jruby.runtime.Block;

public class RubyProc extends RubyObject {
    private final Block block;

    RubyProc(Ruby runtime, Block block) {
        super(runtime, runtime.getClass("Proc"));
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
