// Stand-in for the host runtime's carrier of a Ruby error through Java: its class and message.
package org.jruby.exceptions;

import org.jruby.RubyClass;

public class RaiseException extends RuntimeException {
    /**
     * Keeps class only; JRuby's holds the exception object.
     */
    private final RubyClass errorClass;

    public RaiseException(RubyClass errorClass, String message) {
        super(message);
        this.errorClass = errorClass;
    }

    public RubyClass getErrorClass() {
        return errorClass;
    }

    @Override
    public String toString() {
        return getMessage() + " (" + errorClass + ")";
    }
}
