// Stand-in for the host runtime's method bound to a Java method: it keeps populateMethod's record.
package org.jruby.internal.runtime.methods;

import org.jruby.RubyModule;
import org.jruby.runtime.Visibility;

public abstract class JavaMethod extends DynamicMethod {
    /** What TypePopulator.populateMethod tells of the Java method the invoker calls. */
    public record Record(int arity, String javaName, boolean isStatic, boolean flag, Class<?> target,
            String nativeName, Class<?> returnType, Class<?>[] parameterTypes) {
    }

    private Record record;

    public JavaMethod(RubyModule implementationClass, Visibility visibility, String name) {
        super(implementationClass, visibility, name);
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }
}
