/*
 * Checks Lexer.tokenize by joining each token's type and text into one string, so a whole token
 * list compares in one assertion. One test captures standard output to see the message printed for
 * a bad name.
 */
package parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class LexerTest {
    private static String tokens(String formula) {
        return Lexer.tokenize(formula).stream().map(t -> t.type + " " + t.text)
                .collect(Collectors.joining(", "));
    }

    @Test
    void tokenizesFormula() {
        // SUM before its parenthesis comes out as FUNCTION and A1 as REFERENCE. The semicolon is
        // an OP token, and 2.5 stays one NUMBER.
        assertEquals("FUNCTION SUM, OP (, REFERENCE A1, OP ;, NUMBER 2.5, OP )", tokens("SUM(A1;2.5)"));
        // The space is skipped and gives no token.
        assertEquals("NUMBER 1, OP +, NUMBER 2", tokens("1+ 2"));
    }

    @Test
    void caretIsAnOperator() {
        assertEquals("NUMBER 2, OP ^, NUMBER 3", tokens("2^3"));
        assertEquals("REFERENCE A1, OP ^, NUMBER 2", tokens("A1^2"));
    }

    @Test
    void quoteAfterOperatorStartsString() {
        assertEquals("FUNCTION IF, OP (, REFERENCE A1, OP ;, STRING yes, OP ;, STRING no, OP )",
                tokens("IF(A1;\"yes\";\"no\")"));
        // An unclosed string yields no token.
        assertEquals("REFERENCE A1, OP +", tokens("A1+\"ab"));
    }

    @Test
    void nameStartingWithDigitStopsWithMessage() {
        // The holder lets the lambda hand the token list out of printed.
        AtomicReference<List<Token>> result = new AtomicReference<>();
        String out = PrintingFactory.printed(() -> result.set(Lexer.tokenize("A1+1A")));
        assertTrue(out.contains("NO puede empezar por numero"), out);
        // The tokens read before the error are returned.
        assertEquals(2, result.get().size());
    }
}
