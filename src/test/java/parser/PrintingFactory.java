/*
 * Makes each node a record holding its printed form, so a tree prints as text that tests can
 * compare with assertEquals. The printed method swaps System.out during a run to capture console
 * messages.
 */
package parser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Test factory whose nodes print themselves as the example's do, so a tree compares as a string.
 */
final class PrintingFactory implements AbstractFactory {
    record Node(String text) implements AbstractNode {
        public String toString() {
            return text;
        }
    }

    public AbstractNode buildOperator(char operator, AbstractNode left, AbstractNode right) {
        // Every operator gets its own parentheses, so the string shows the grouping; for example,
        // 2*(3+A1) prints as (2 * (3 + A1)).
        return new Node("(" + left + " " + operator + " " + right + ")");
    }
    public AbstractNode buildFunction(String name, AbstractNode[] args) {
        // A null array prints as empty parentheses, the same as an empty one.
        if(args == null)
            return new Node(name + "()");
        return new Node(name + "(" + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ")) + ")");
    }
    public AbstractNode buildNumberConstant(double n) {
        // Whole numbers drop the fraction, so 2.0 prints as 2 while 2.5 prints as 2.5.
        return new Node(n == (long) n ? Long.toString((long) n) : Double.toString(n));
    }
    public AbstractNode buildTextConstant(String s) {
        return new Node("\"" + s + "\"");
    }
    public AbstractNode buildCellReference(String ref) {
        return new Node(ref);
    }
    public AbstractNode buildError(String text) {
        return new Node("#" + text);
    }

    /** Runs the code and returns what it printed to System.out. */
    static String printed(Runnable code) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer. The finally block restores the old stream
        // even when the code throws.
        System.setOut(new PrintStream(bytes, true));
        try {
            code.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }
}
