package feature.customspread;

/**
 * An operator of a spread formula; a higher priority binds tighter. A missing value
 * (Double.MAX_VALUE) on either side gives a missing value.
 */
public enum Operator implements Token {
    Add('+', 1), Sub('-', 1), Mul('*', 2), Div('/', 2), Unary_Minus('-', 3);

    private final char symbol;
    private final int prio;

    Operator(char symbol, int prio) {
        this.symbol = symbol;
        this.prio = prio;
    }

    /** The binary operator of the character; null for any other character. */
    static Operator get(char c) {
        for (Operator op : values()) {
            if (op.symbol == c && op != Unary_Minus) {
                return op;
            }
        }
        return null;
    }

    int prio() {
        return prio;
    }

    double eval(double left, double right) {
        if (left == Double.MAX_VALUE || right == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        switch (this) {
            case Add:
                return left + right;
            case Sub:
                return left - right;
            case Mul:
                return left * right;
            default:
                return left / right;
        }
    }

    @Override
    public TokenRenderer renderer() {
        return TokenRenderer.OPERATOR;
    }

    @Override
    public String toString() {
        return String.valueOf(symbol);
    }
}
