// Stand-in for the host runtime's method visibility.
package org.jruby.runtime;

public enum Visibility {
    /**
     * JRuby also has PROTECTED, MODULE_FUNCTION.
     */
    PUBLIC, PRIVATE
}
