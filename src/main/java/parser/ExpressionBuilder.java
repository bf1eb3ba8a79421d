/*
 * Tokenizes a formula with Lexer, then builds a tree from the tokens through ShuntingYard and the
 * factory passed to the constructor. It keeps that tree and the texts of the REFERENCE tokens for
 * the two getters.
 */
package parser;

import java.util.List;
import java.util.stream.Collectors;

public class ExpressionBuilder {
    private ShuntingYard converter;
    private AbstractNode expression;
    private List<String> cellReferences;

    public ExpressionBuilder(AbstractFactory factory) {
        converter = new ShuntingYard(factory);
    }
    public void buildExpression(final String formula) {
        List<Token> tokens = Lexer.tokenize(formula);
        this.expression = converter.build(tokens);
        // References come out in the order written in the formula, and repeated references stay
        // repeated.
        this.cellReferences = tokens.stream().filter(token -> {

            if(token.type == Token.TokenType.REFERENCE)
                return true;
            return false;

        }).map(token -> token.text).collect(Collectors.toList());
    }

    /**
     * Returns null until buildExpression has run. Each later call replaces both results.
     */
    public AbstractNode getExpression() {
        return expression;
    }

    public List<String> getCellReferences() {
        return cellReferences;
    }
}
