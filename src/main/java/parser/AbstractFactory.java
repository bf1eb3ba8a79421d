package parser;

/**
 * ShuntingYard passes only the first character of an operator token as the operator. It calls
 * buildFunction with null args for a zero-argument call, and otherwise with the arguments in the
 * order written. It calls buildNumberConstant only with text that Double.parseDouble accepted, and
 * buildError with its message otherwise.
 */
public interface AbstractFactory {
    /**
     * Construye un nodo operador binario (+, -, *, /, ^)
     * @param operator Carácter que representa el operador
     * @param left El operando izquierdo
     * @param right El operando derecho
     * @return Un nodo que representa el operador con sus operandos
     */
    AbstractNode buildOperator(final char operator,
                                final AbstractNode left,
                                final AbstractNode right);

    /**
     * Construye un nodo que representa una función
     * @param name Nombre de la función
     * @param args Array de AbstractNodes que representan los argumentos de la función
     * @return La función con sus argumentos
     */
    AbstractNode buildFunction(final String name, final AbstractNode[] args);

    /**
     * Construye un nodo de constante numérica
     * @param n El valor de la constante numérica
     * @return Un nodo que representa la constante numérica
     */
    AbstractNode buildNumberConstant(final double n);

    /**
     * Construye un nodo que representa una constante de tipo texto
     * @param s El texto que contendrá el nodo
     * @return Un nodo que representa la constante de texto.
     */
    AbstractNode buildTextConstant(final String s);

    /**
     * Construye un nodo que representa una referencia a una celda
     * @param ref Nombre de la celda
     * @return Un nodo que representa una referencia a la celda
     */
    AbstractNode buildCellReference(final String ref);

    /**
     * Construye un nodo que representa un error
     * @param text El error
     * @return Un nodo que representa el error
     */
    AbstractNode buildError(final String text);
}
