package feature.customspread;

/**
 * A parenthesis of a spread formula.
 */
public enum Paren implements Token {
    LeftParen('('), RightParen(')');

    private final char symbol;

    Paren(char symbol) {
        this.symbol = symbol;
    }

    /** The parenthesis of the character; null for any other character. */
    static Paren get(char c) {
        for (Paren p : values()) {
            if (p.symbol == c) {
                return p;
            }
        }
        return null;
    }

    @Override
    public TokenRenderer renderer() {
        return TokenRenderer.DEFAULT;
    }

    @Override
    public String toString() {
        return String.valueOf(symbol);
    }
}
