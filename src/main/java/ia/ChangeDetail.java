package ia;

/**
 * What a change of a portfolio was about, as the user reads it.
 */
public class ChangeDetail {
	private final String text;

	public ChangeDetail(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
