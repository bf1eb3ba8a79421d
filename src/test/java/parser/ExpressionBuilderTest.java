/*
 * Checks that ExpressionBuilder turns a formula into a tree through the printing factory and lists
 * its cells; JUnit makes a new instance per test, so each test gets a fresh builder.
 */
package parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExpressionBuilderTest {
    private final ExpressionBuilder builder = new ExpressionBuilder(new PrintingFactory());

    @Test
    void buildsTreeAndReferences() {
        builder.buildExpression("SUM(A1;B2*2)-3");
        assertEquals("(SUM(A1, (B2 * 2)) - 3)", String.valueOf(builder.getExpression()));
        assertEquals(List.of("A1", "B2"), builder.getCellReferences());
    }

    @Test
    void referencesComeInOrderWrittenWithRepeats() {
        // A1 is listed twice, once for each place it is written.
        builder.buildExpression("A1*B2+C3+A1");
        assertEquals(List.of("A1", "B2", "C3", "A1"), builder.getCellReferences());
    }
}
