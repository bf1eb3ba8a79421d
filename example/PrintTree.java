import java.util.Arrays;
import java.util.stream.Collectors;

import parser.AbstractFactory;
import parser.AbstractNode;
import parser.ExpressionBuilder;

/**
 * Example caller: a factory whose nodes print themselves, and for each formula on the command
 * line the tree and the cells it refers to. Run after the build:
 * java -cp target/classes example/PrintTree.java 'SUM(A1;B2)*2'
 */
public class PrintTree {
    public static void main(String[] args) {
        ExpressionBuilder builder = new ExpressionBuilder(new PrintingFactory());
        for(String formula : args) {
            builder.buildExpression(formula);
            System.out.println(formula + "  ->  " + builder.getExpression()
                    + "  cells " + builder.getCellReferences());
        }
    }
}

record Node(String text) implements AbstractNode {
    public String toString() {
        return text;
    }
}

class PrintingFactory implements AbstractFactory {
    public AbstractNode buildOperator(char operator, AbstractNode left, AbstractNode right) {
        return new Node("(" + left + " " + operator + " " + right + ")");
    }
    public AbstractNode buildFunction(String name, AbstractNode[] args) {
        String list = args == null ? ""
                : Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", "));
        return new Node(name + "(" + list + ")");
    }
    public AbstractNode buildNumberConstant(double n) {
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
}
