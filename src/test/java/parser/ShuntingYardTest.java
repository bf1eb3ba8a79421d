/*
 * Checks ShuntingYard.build on token lists from Lexer. Each test compares the printed tree to show
 * how precedence, left grouping, function arguments and errors turn out.
 */
package parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EmptyStackException;

import org.junit.jupiter.api.Test;

class ShuntingYardTest {
    private static String tree(String formula) {
        return String.valueOf(new ShuntingYard(new PrintingFactory()).build(Lexer.tokenize(formula)));
    }

    @Test
    void buildsTreeFromTokens() {
        assertEquals("(2 * (3 + A1))", tree("2*(3+A1)"));
    }

    @Test
    void equalPrecedenceGroupsLeftToRight() {
        assertEquals("((A1 - B1) + C1)", tree("A1-B1+C1"));
        // Left grouping matters here: (8/4)/2 gives 1, while 8/(4/2) would give 4.
        assertEquals("((8 / 4) / 2)", tree("8/4/2"));
    }

    @Test
    void caretBindsTighterThanProduct() {
        assertEquals("(2 ^ 3)", tree("2^3"));
        // The ^ is applied before *, so A1 is squared and then multiplied by 3.
        assertEquals("((A1 ^ 2) * 3)", tree("A1^2*3"));
    }

    @Test
    void functionLeavesOperatorStackAtItsParenthesis() {
        assertEquals("(SUM(A1, B2) + 1)", tree("SUM(A1;B2)+1"));
    }

    @Test
    void separatorClosesArgumentOperators() {
        // The semicolon closes 1+2 into one argument before B3 starts.
        assertEquals("SUM((1 + 2), B3)", tree("SUM(1+2;B3)"));
    }

    @Test
    void argumentsComeInOrderWritten() {
        assertEquals("SUM(A1, 2)", tree("SUM(A1;2)"));
        assertEquals("SUM()", tree("SUM()"));
    }

    @Test
    void textBuildsTextConstant() {
        assertEquals("\"hi\"", tree("\"hi\""));
        assertEquals("IF(A1, \"yes\", \"no\")", tree("IF(A1;\"yes\";\"no\")"));
    }

    @Test
    void errorPaths() {
        // A separator outside any function and an empty formula both end in EmptyStackException.
        assertThrows(EmptyStackException.class, () -> tree("1;2"));
        assertThrows(EmptyStackException.class, () -> tree(""));
        assertEquals("#multiple points", tree("1.2.3"));
        String[] result = new String[1];
        // An unmatched closing parenthesis prints a message, and the tree built so far is still
        // returned.
        assertTrue(PrintingFactory.printed(() -> result[0] = tree("1)")).contains("Parentesis sin pareja"));
        assertEquals("1", result[0]);
    }
}
