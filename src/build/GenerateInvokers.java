/*
 * Turns each populator source into invoker sources. main picks the populator files, generate
 * matches every binding in one file and writes one class per match, and arguments turns the
 * parameter-type constant into the argument list of the generated call. Files share no state, and
 * a later binding with the same invoker name overwrites the earlier file.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Writes the invoker classes that the populators construct. Run by the build before compiling:
 * java GenerateInvokers.java POPULATOR_DIR OUTPUT_DIR. Each binding, "method = new Invoker(...)"
 * and then its populateMethod record, gives one class whose call passes the invoker's arguments
 * to the Java method the record names, in the order its parameter-type constant spells.
 */
public class GenerateInvokers {
    /**
     * Groups: 1 the invoker class, 2 the Java method name, 3 the static flag, 4 the target class,
     * 5 the parameter-type constant. Only line comments may sit between the construction and
     * populateMethod, and the first argument of populateMethod must read (method).
     */
    private static final Pattern BINDING = Pattern.compile(
        "method = new ([\\w$]+)\\(\\w+, Visibility\\.\\w+, \"[^\"]*\"\\);(?:\\s*//[^\\n]*)*\\s*"
        + "populateMethod\\(\\s*\\(method\\),\\s*-?\\d+,\\s*\"(\\w+)\",\\s*(true|false),\\s*\\w+,\\s*"
        + "(\\w+)\\.class,\\s*\"\\w+\",\\s*\\w+\\.class,\\s*(\\w+)\\);");

    public static void main(String[] args) throws IOException {
        try (Stream<Path> files = Files.list(Path.of(args[0]))) {
            // The iterator method reference is cast to Iterable so that the loop body may throw
            // the IOException from generate, which a forEach lambda could not.
            for (Path file : (Iterable<Path>) files::iterator) {
                if (file.toString().endsWith("$POPULATOR.java")) generate(Files.readString(file), Path.of(args[1]));
            }
        }
    }

    private static void generate(String source, Path out) throws IOException {
        Matcher binding = BINDING.matcher(source);
        while (binding.find()) {
            String invoker = binding.group(1), javaName = binding.group(2), target = binding.group(4);
            boolean isStatic = Boolean.parseBoolean(binding.group(3));
            // The package comes from the populator's import of the invoker. The result of find is
            // not checked, so with no such import group(1) throws IllegalStateException and the
            // run stops.
            Matcher imported = Pattern.compile("import ([\\w.]+)\\." + Pattern.quote(invoker) + ";").matcher(source);
            imported.find();
            String pkg = imported.group(1);
            // Example: target RubyThread and method join with CONTEXT_ARG0_ARY give the call
            // ((RubyThread) self).join(context, args). A static method is called on the class name
            // instead.
            String receiver = isStatic ? target : "((" + target + ") self)";
            Path file = out.resolve(pkg.replace('.', '/')).resolve(invoker + ".java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, "package " + pkg + ";\n\n"
                + "import org.jruby.internal.runtime.methods.JavaMethod;\n"
                + "import org.jruby.runtime.Block;\n"
                + "import org.jruby.runtime.ThreadContext;\n"
                + "import org.jruby.runtime.Visibility;\n"
                + "import org.jruby.runtime.builtin.IRubyObject;\n\n"
                + "/** Generated from the populateMethod record of " + javaName + ". */\n"
                + "public class " + invoker + " extends JavaMethod {\n"
                + "    public " + invoker + "(RubyModule implementationClass, Visibility visibility, String name) {\n"
                + "        super(implementationClass, visibility, name);\n"
                + "    }\n\n"
                + "    @Override\n"
                + "    public IRubyObject call(ThreadContext context, IRubyObject self, RubyModule clazz, String name, IRubyObject[] args, Block block) {\n"
                + "        return " + receiver + "." + javaName + "(" + String.join(", ", arguments(binding.group(5), isStatic)) + ");\n"
                + "    }\n"
                + "}\n");
        }
    }

    /** CONTEXT is the context, ARGn n objects (the receiver first for a static method), ARY the args, BLOCK the block. */
    private static List<String> arguments(String parameterTypes, boolean isStatic) {
        List<String> arguments = new ArrayList<>();
        for (String part : parameterTypes.split("_")) {
            if (part.equals("CONTEXT")) arguments.add("context");
            else if (part.equals("ARY")) arguments.add("args");
            else if (part.equals("BLOCK")) arguments.add("block");
            else for (int i = 0; i < Integer.parseInt(part.substring(3)); i++) {
                arguments.add(isStatic && i == 0 ? "self" : "args[" + (isStatic ? i - 1 : i) + "]");
            }
        }
        return arguments;
    }
}
