/*
 * Holds one lexer token, its kind and text, plus an argument count and the operator precedence
 * that ShuntingYard compares.
 */
package parser;

public final class Token {
    public enum TokenType { NUMBER, OP, REFERENCE, FUNCTION, STRING }

    public TokenType type;
    public String text;
    public int argCount;

    /**
     * Anything else, including "(" and function names, gets -1, so ShuntingYard never pops them
     * for an operator.
     */
    public final int precedence() {
        switch(text) {
            case "^": return 4;
            case "/":
            case "*": return 3;
            case "+":
            case "-": return 2;
            default: return -1;
        }
    }

    public final String toString() {
        return type.toString() + " " + text + " (" + argCount + ")";
    }
}
