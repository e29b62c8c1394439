package feature.customspread;

/**
 * A fault of a spread formula, with the range of the text it concerns.
 */
public class ParseException extends Exception {

    private final int start;
    private final int end;

    public ParseException(String message, int start, int end) {
        super(message);
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
