package parser;

import java.util.ArrayList;
import java.util.List;

public final class Lexer {
    /**
     * ERROR is set only when a number runs into a letter, and the loop stops at once, so the
     * switch never handles it.
     */
    public enum State {
        IDLE,
        NUMBER,
        STRING,
        NAME,
        FUNCTION,
        REFERENCE,
        OPERATOR,
        ERROR
    }

    private static boolean isLetter(char ch) {
        if((ch >= 'A' && ch <= 'Z') || ch >= 'a' && ch <= 'z')
            return true;
        return false;
    }
    private static boolean isDigit(char ch) {
        if(ch >= '0' && ch <= '9')
            return true;
        return false;
    }
    private static boolean isOperator(char ch) {
        if("+-*/^();".indexOf(ch) != -1)
            return true;
        return false;
    }
    private static boolean isQuote(char ch) {
        if(ch == '"')
            return true;
        return false;
    }
    /**
     * Matches the '\0' that tokenize supplies after the last real character.
     */
    private static boolean isEnd(char ch) {
        if(ch == '\0')
            return true;
        return false;
    }
    /**
     * For example, "SUM(A1;2)" gives FUNCTION SUM, OP (, REFERENCE A1, OP ;, NUMBER 2, OP ), in
     * that order.
     */
    public static List<Token> tokenize(final String expr) {

        List<Token> tokens = new ArrayList<Token>();
        State state = State.IDLE;

        char ch = '\0';
        int start = 0;

        for(int i = 0; i <= expr.length(); i++) {

            if(i < expr.length())
                ch = expr.charAt(i);
            else
                ch = '\0';

            switch(state) {
                case IDLE:
                    if(isDigit(ch)) {
                        state = State.NUMBER;
                        start = i;
                    }
                    else if(isOperator(ch)) {
                        state = State.OPERATOR;
                        start = i;
                    }
                    else if(isLetter(ch)) {
                        state = State.NAME;
                        start = i;
                    }
                    else if(isQuote(ch)) {
                        state = State.STRING;
                        // Starting one past the quote keeps the opening quote out of the token
                        // text.
                        start = i + 1;
                    }
                    break;
                case NUMBER:
                    // A character that is not a digit, letter, operator or the end, such as '.' or
                    // a space, keeps the number going and stays in its text, so "1.5" becomes one
                    // NUMBER "1.5".
                    if(!isDigit(ch)) {
                        if(isLetter(ch)) {
                            System.out.println("ERROR: Una funcion o referencia NO puede empezar por numero");
                            state = State.ERROR;
                            // Setting i to the length makes the loop's i++ exit, so the tokens
                            // read so far are returned.
                            i = expr.length();
                        }
                        else if(isOperator(ch) || isEnd(ch)) {
                            Token t = new Token();
                            t.type = Token.TokenType.NUMBER;
                            t.text = expr.substring(start, i);
                            tokens.add(t);
                            // The operator character at i starts the next token, which OPERATOR
                            // emits on the following step. At the end step nothing follows, so no
                            // OP is made.
                            state = State.OPERATOR;
                            start = i;
                        }
                    }
                    break;
                case STRING:
                    // Only a closing quote emits the STRING, so an unclosed string produces no
                    // token.
                    if(isQuote(ch)) {
                        Token t = new Token();
                        t.type = Token.TokenType.STRING;
                        t.text = expr.substring(start, i);
                        tokens.add(t);
                        state = State.IDLE;
                        start = i;
                    }
                    break;
                case NAME:
                    // A name with no digits, such as SUM, becomes a FUNCTION, and a digit turns it
                    // into a reference such as A1.
                    if(!isLetter(ch)) {
                        if(isDigit(ch)) {
                            state = State.REFERENCE;
                        }
                        else if(isOperator(ch) || isEnd(ch)) {
                            Token t = new Token();
                            t.type = Token.TokenType.FUNCTION;
                            t.text = expr.substring(start, i);
                            tokens.add(t);
                            state = State.OPERATOR;
                            start = i;
                        }
                    }
                    break;
                case FUNCTION:
                    // This state is reached when a letter follows a reference's digits, as in A1B.
                    // Letters and digits keep the token going.
                    if(!isDigit(ch) && (isOperator(ch) || isEnd(ch))) {
                        Token t = new Token();
                        t.type = Token.TokenType.FUNCTION;
                        t.text = expr.substring(start, i);
                        tokens.add(t);
                        state = State.OPERATOR;
                        start = i;
                    }
                    break;
                case REFERENCE:
                    if(!isDigit(ch)) {
                        if(isLetter(ch)) {
                            state = State.FUNCTION;
                        }
                        else if(isOperator(ch) || isEnd(ch)) {
                            Token t = new Token();
                            t.type = Token.TokenType.REFERENCE;
                            t.text = expr.substring(start, i);
                            tokens.add(t);
                            state = State.OPERATOR;
                            start = i;
                        }
                    }
                    break;
                case OPERATOR:
                    {
                        // Emits the one-character operator that began on the previous step, then
                        // classifies the current character the way IDLE does.
                        Token t = new Token();
                        t.type = Token.TokenType.OP;
                        t.text = expr.substring(start, i);
                        tokens.add(t);
                        start = i;

                        if(isDigit(ch))
                            state = State.NUMBER;
                        else if(isOperator(ch))
                            state = State.OPERATOR;
                        else if(isLetter(ch))
                            state = State.NAME;
                        else if(isQuote(ch)) {
                            state = State.STRING;
                            start = i + 1;
                        }
                        // Other characters, such as spaces, are skipped from IDLE.
                        else
                            state = State.IDLE;
                    }
                    break;
            }

        }

        return tokens;
    }
}
