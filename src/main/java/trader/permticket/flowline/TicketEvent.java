package trader.permticket.flowline;

/**
 * An event of an order ticket, as its flow line handles it.
 */
public class TicketEvent {
	/** The kinds of ticket events. */
	public enum Type {
		TAB_CHANGED, COLORS_CHANGED, NEW_DOWNLOADED, CHOOSE_MAIN_LAYOUT, GLOBAL_UPDATE
	}

	private final Type type;

	public TicketEvent(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
