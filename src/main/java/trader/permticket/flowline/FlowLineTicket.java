package trader.permticket.flowline;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.DialogHost;

import jcolumn.Layout;

/**
 * The ticket of a flow line bound to one order. Its editor events reach the flow line as ticket
 * events: ORDER as TAB_CHANGED, LAYOUT as CHOOSE_MAIN_LAYOUT, and a change of the order, or of
 * the parent whose price an attached order's may follow, as GLOBAL_UPDATE.
 */
public class FlowLineTicket implements OrderTicket {
	private final Layout layout;
	private final List<FlowLineEditorListener> editorListeners = new CopyOnWriteArrayList<>();
	private final List<TicketListener> ticketListeners = new CopyOnWriteArrayList<>();
	private final Observer orderObserver = (o, arg) -> fire(TicketEvent.Type.GLOBAL_UPDATE);
	private FlowLineOrderEditorFlavour flavour;
	private DialogHost order = DialogHost.EMPTY;

	public FlowLineTicket(Layout layout) {
		this.layout = layout;
	}

	public void setFlavour(FlowLineOrderEditorFlavour flavour) {
		this.flavour = flavour;
	}

	/** Binds the ticket to the order; the second argument is the order's template, if any. */
	public void attach(DialogHost order, Object template) {
		observe(false);
		this.order = order;
		observe(true);
		fireEvent(FlowLineEditorEventType.ORDER);
	}

	public OrderTicket getOrderTable() {
		return this;
	}

	public Layout getLayout() {
		return layout;
	}

	public Object getTableUi() {
		return flavour;
	}

	public DialogHost getOrder() {
		return order;
	}

	public boolean isPanelVisible() {
		return true;
	}

	public boolean isLoading() {
		return false;
	}

	public void addListener(FlowLineEditorListener l) {
		editorListeners.add(l);
	}

	public void removeListener(FlowLineEditorListener l) {
		editorListeners.remove(l);
		observe(false);
	}

	private void observe(boolean on) {
		for (DialogHost o : new DialogHost[] { order, order.getParentOrder() })
			if (o != null && on)
				o.attachObserver(orderObserver);
			else if (o != null)
				o.detachObserver(orderObserver);
	}

	public void addListener(TicketListener l) {
		ticketListeners.add(l);
	}

	public void removeListener(TicketListener l) {
		ticketListeners.remove(l);
	}

	public void fireEvent(FlowLineEditorEventType type) {
		FlowLineEditorEvent e = new FlowLineEditorEvent(this, type);
		for (FlowLineEditorListener l : editorListeners)
			l.flowLineChanged(e);
		if (type == FlowLineEditorEventType.ORDER)
			fire(TicketEvent.Type.TAB_CHANGED);
		else if (type == FlowLineEditorEventType.LAYOUT)
			fire(TicketEvent.Type.CHOOSE_MAIN_LAYOUT);
	}

	private void fire(TicketEvent.Type type) {
		TicketEvent e = new TicketEvent(type);
		for (TicketListener l : ticketListeners)
			l.ticketChanged(e);
	}
}
