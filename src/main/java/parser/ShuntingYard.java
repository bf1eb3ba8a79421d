package parser;

import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * Converts tokens to postfix order on the output stack, then rebuilds the tree by popping from its
 * top.
 */
public final class ShuntingYard {

    private Stack<Token> input = new Stack<>();
    private Stack<Token> output = new Stack<>();
    private Stack<Token> operators = new Stack<>();
    /**
     * One entry per open "(", holding the number of ";" separators seen inside it so far.
     */
    private Stack<Integer> argCounts = new Stack<>();

    private AbstractFactory factory;

    public ShuntingYard(final AbstractFactory f) {
        factory = f;
    }

    private static Token peekOrNull(final Stack<Token> s) {
        if(s.isEmpty())
            return null;
        return s.peek();
    }

    /**
     * Consumes one subtree from the top of output. Numbers Double.parseDouble rejects give an error
     * node. An empty output stack throws EmptyStackException.
     */
    private AbstractNode buildNode() {
        AbstractNode node = null;
        final Token token = output.pop();
        AbstractNode[] args;
        switch(token.type) {
            case OP:
                // The top of the stack is the last operand pushed, so the right side is read
                // before the left.
                final AbstractNode right = buildNode();
                final AbstractNode left = buildNode();
                node = factory.buildOperator(token.text.charAt(0), left, right);
                break;
            case FUNCTION:
                args = null;
                if(token.argCount > 0) {
                    args = new AbstractNode[token.argCount];
                    // The top holds the last argument, so filling from the end keeps the order
                    // written: for SUM(A1;2) args is {A1, 2}.
                    for(int i = 0; i < token.argCount; ++i) {
                        args[token.argCount - 1 - i] = buildNode();
                    }
                }
                node = factory.buildFunction(token.text, args);
                break;
            case NUMBER:
                try {
                    final double d = Double.parseDouble(token.text);
                    node = factory.buildNumberConstant(d);
                }
                catch(Exception e) {
                    node = factory.buildError(e.getMessage());
                }
                break;
            case REFERENCE:
                node = factory.buildCellReference(token.text);
                break;
            case STRING:
                node = factory.buildTextConstant(token.text);
                break;
        }
        return node;
    }

    public final AbstractNode build(final List<Token> toks) {
        input.clear();
        output.clear();
        operators.clear();
        argCounts.clear();

        // Agrego todos los tokens a la pila.
        input.addAll(toks);
        // Reversing the stack puts the first token on top, and leaves the caller's list as it was.
        Collections.reverse(input);

        // Mientras haya tokens en la entrada...
        while(!input.isEmpty()) {
            // Leo el próximo token.
            final Token t = input.pop();
            switch(t.type) {
                // Si es un número lo agrego a la salida.
                case NUMBER:
                case REFERENCE:
                case STRING:
                    output.push(t);
                    break;
                // Si es una función lo agrego a la pila de operadores.
                case FUNCTION:
                    operators.push(t);
                    break;
                // Si es un operador...
                case OP:
                    switch(t.text) {
                        // Si es un paréntesis lo agrego a la pila de operadores...
                        case "(":
                            // Guardo el tamaño de la entrada en este momento para saber, al
                            // cerrar el paréntesis, si quedó vacío.
                            t.argCount = input.size();
                            operators.push(t);
                            argCounts.push(0);
                            break;
                        // Si es un separador de argumentos, cuento uno más.
                        case ";":
                            // Paso a la salida los operadores del argumento hasta el paréntesis de
                            // apertura. A ";" outside any parentheses empties the operator stack
                            // and throws EmptyStackException.
                            while(!operators.peek().text.equals("("))
                                output.push(operators.pop());
                            argCounts.push(argCounts.pop() + 1);
                            break;
                        // Si es un paréntesis de cierre...
                        case ")":
                            // Paso a la salida los operadores hasta encontrar el paréntesis de
                            // apertura. Si no aparece significa que los paréntesis no están
                            // equilibrados.
                            Token paren = null;
                            while((paren = peekOrNull(operators)) != null && !paren.text.equals("(")) {
                                output.push(operators.pop());
                            }

                            // An unmatched ")" only prints a message, and the operators already
                            // moved stay in the output.
                            if(paren == null)
                                System.out.println("Parentesis sin pareja");
                            // Si encontré el paréntesis de apertura...
                            else if(paren.text.equals("(")) {
                                // For f() the "(" stored 1, since only ")" was left, and input is
                                // now empty, so 1 == 0 + 1 means no arguments. Otherwise the count
                                // is separators plus one.
                                Integer separatedArgs = argCounts.pop();
                                separatedArgs = separatedArgs + 1; // Hay un argumento más que separadores
                                // Si el paréntesis se cerró sin nada dentro, no hay argumentos.
                                final int argCount = paren.argCount == input.size() + 1 ? 0 : separatedArgs;

                                // Saco el parenteis
                                operators.pop();
                                // Y miro el siguiente en la cola, que debería ser la función a la que
                                // pertenecen los argumentos... si es que son argumentos lo de dentro
                                // del paréntesis.
                                final Token function = peekOrNull(operators);
                                // Si me encontré una función, le actualizo la cantidad de argumentos.
                                if(function != null && function.type == Token.TokenType.FUNCTION) {
                                    function.argCount = argCount;
                                    // Y la paso a la salida, ya que sus argumentos están completos.
                                    output.push(operators.pop());
                                }
                            }
                            break;
                        // Si es cualquier otro operador...
                        default:
                            // Mientras haya un operador en el tope de la cola...
                            Token other = null;
                            // "(" and function names have precedence -1, so this loop stops at
                            // them and operators inside parentheses never pop past them.
                            while((other = peekOrNull(operators)) != null) {
                                // Si el tope tiene mayor o igual precedencia que yo, lo saco y lo
                                // agrego a la salida. Esto es para que se ejecute luego de lo que
                                // está a mi izquierda.
                                if(other.precedence() >= t.precedence()) {
                                    output.push(operators.pop());
                                }
                                else
                                    break;
                            }
                            operators.push(t);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        // Cuando termina la entrada, paso a la salida los operadores que quedan en la pila.
        while(!operators.isEmpty()) {
            output.push(operators.pop());
        }

        // Only tokens reachable from the top are used, and any left below stay until the next
        // build clears them.
        return buildNode();
    }

}
