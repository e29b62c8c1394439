package feature.customspread;

/**
 * Resolves the text of a token used in a spread expression.
 */
public interface TokenResolver {

    /**
     * @param token string text to resolve
     * @return the resolved token
     */
    Token resolveToken(String token);
}
