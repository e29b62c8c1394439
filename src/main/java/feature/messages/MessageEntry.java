package feature.messages;

/**
 * A message to show: its id, title and text, and the detail of this occurrence.
 */
public class MessageEntry {
	public final String id;
	public final String detail;
	public final String title;
	public final String text;

	public MessageEntry(String id, String detail, String title, String text) {
		this.id = id;
		this.detail = detail;
		this.title = title;
		this.text = text;
	}
}
