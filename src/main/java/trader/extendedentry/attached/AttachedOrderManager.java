/*
 * Keeps the attached orders of one parent order (profit-taker and stop-loss brackets, hedges and
 * group orders) in step with an order-entry table. setParentOrder drives a fixed rebuild: the
 * parent's side goes to the ticket handler, templates and presets are reconciled so brackets are
 * attached, group members are detached, a hedge is attached or requested from the hedging service,
 * and then the rows in orderMap are rebuilt per field spec. Later calls such as addOrder,
 * setActiveType and applyHedging edit the parent's AttachedOrders directly and announce changes as
 * events. Events are handed to Log.invokeLater as tasks and reach the registered listeners through
 * dispatchEvent. Several public methods dereference the parent without a check, so setParentOrder
 * must come first.
 */
package trader.extendedentry.attached;

import feature.configure.order.attached.AttachedOrderFactory;
import feature.hedging.HedgingService;

import jattrib.attribs.hedging.HedgingType;
import jattrib.attribs.hedging.HedgingTypeEnum;
import jattrib.attribs.holder.AttributeLookup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.OrderCreator;
import jclient.AppContext;
import jclient.OrderRecord;
import jclient.DialogHost;
import jclient.OrderFilter;
import jclient.order.AttachedOrders;
import jclient.order.GroupFilter;
import jclient.order.OrderMatcher;
import jclient.order.ProfitTakerFilter;
import jclient.order.StopLossFilter;

import jfix.SecurityType;
import jfix.FixValues;

import pelbetec.AutoStop;

import jibtypes.AttachedOrderStrategy;

import jsetting.AttachedOrderData2;

import jtable.basic.TableHost;

import jtscomponents.wintab.WintabEventListener;
import jtscomponents.wintab.TabEventSource;

import jutils.Log;

import trader.common.hotkey.HotkeyHandler;
import trader.extendedentry.ExtendedOrderEditor;
import trader.order.OrderCallback;
import trader.order.OrderList;
import trader.order.OrderOrigin;
import trader.order.OrderSetupHandler;
import trader.permticket.embed.EmbeddedTicketHost;
import trader.permticket.embed.PermTicket;
import trader.permticket.embed.PermTicketHandler;
import trader.permticket.embed.SideSelector;

import obtator.trader.common.OrderEntryModel;

public class AttachedOrderManager implements OrderEntryModel, TabEventSource {
    /**
     * The three field specs are shared by every manager. Code here compares specs by identity (==)
     * against these constants, so callers must pass these instances, not equal copies.
     */
    public static final AttachedFieldSpec bracketType;
    public static final AttachedFieldSpec groupType;
    public static final AttachedFieldSpec hedgeType;
    /**
     * Fixed order bracket, group, hedge; setActiveType walks the types in this order.
     */
    private static final List allTypes;
    /**
     * Passed to AttachedOrderFactory when preset brackets are built in sortAttachedOrders.
     */
    private static final OrderSetupHandler presetSetupHandler;
    /**
     * Maps each field spec to its list of AttachedOrderRow; rebuildOrderLists refills the lists,
     * and setActiveType, toggleDetails and the package accessors read them.
     */
    private final OrderSlotMap orderMap = new OrderSlotMap(this);
    private final PermTicketHandler permTicketHandler = new PermTicketHandler(this);
    /**
     * Null until setParentOrder and again after destroy; addOrder and setActiveType return early
     * on null, while other methods dereference it unchecked.
     */
    private DialogHost parentOrder;
    /**
     * Spec whose rows are expanded. It is set during rebuildOrderLists from the first template or
     * selected row found, or by setActiveType, and it is null when nothing is expanded.
     */
    private AttachedFieldSpec activeType;
    private final HotkeyHandler hotkeyHandler;
    private final TableHost host;
    /**
     * CopyOnWriteArraySet iterates over a snapshot, so listeners may register or unregister while
     * dispatchEvent is looping; a duplicate registration is ignored.
     */
    private final Set listeners = new CopyOnWriteArraySet();
    public static int guard;

    static {
        bracketType = new BracketFieldSpec();
        groupType = new GroupFieldSpec();
        hedgeType = new HedgeFieldSpec();
        allTypes = Log.asList(new AttachedFieldSpec[]{bracketType, groupType, hedgeType});
        presetSetupHandler = new AttachedOrderSetupHandler();
    }

    public List getAllTypes() {
        return allTypes;
    }

    public AttachedFieldSpec getActiveType() {
        return this.activeType;
    }

    public DialogHost getParentOrder() {
        return this.parentOrder;
    }

    @Override
    public OrderRecord getParentOrderRecord() {
        // Throws NullPointerException when no parent is set, and matchesOrder goes through here
        // too.
        return this.parentOrder.orderRecord();
    }

    public List getOrdersOfType(AttachedFieldSpec attachedFieldSpec) {
        return (List) this.orderMap.get(attachedFieldSpec);
    }

    public HotkeyHandler getHotkeyHandler() {
        return this.hotkeyHandler;
    }

    @Override
    public void rejectOrder(OrderRecord orderRecord) {
        Log.error("Not supported");
    }

    @Override
    public boolean matchesOrder(OrderRecord orderRecord) {
        return OrderRecord.isSame(this.getParentOrderRecord(), orderRecord);
    }

    private static AppContext getClientInstance() {
        return AppContext.getInstance();
    }

    private static HedgingService getHedgingService() {
        // Resolved from the application context on every call, not cached.
        return AttachedOrderManager.getClientInstance().orders().hedgingService();
    }

    public AttachedOrderManager(TableHost host, HotkeyHandler hotkeyHandler) {
        this.host = host;
        this.hotkeyHandler = hotkeyHandler;
    }

    /**
     * Does nothing without a parent. On add, group orders are included; other orders are added
     * only if no matching order is already there. Only the removal path fires fireChanged.
     */
    public void addOrder(DialogHost dialogHost, AttachedFieldSpec attachedFieldSpec, boolean add) {
        if (this.parentOrder == null) {
            return;
        }
        AttachedOrders attachedOrders = this.parentOrder.attachedOrders();
        if (add) {
            // Group orders are included rather than added, which matches how setActiveType and
            // excludeGroupOrders treat the group type.
            if (attachedFieldSpec == groupType) {
                attachedOrders.include(dialogHost);
                return;
            }
            OrderMatcher matcher = new OrderMatcher(dialogHost);
            if (!attachedOrders.containsMatch(matcher)) {
                attachedOrders.add(dialogHost);
            }
            return;
        }
        // Removing a group order also drops its row from the map and announces NEW_ORDER.
        if (attachedFieldSpec == groupType) {
            attachedOrders.exclude(dialogHost);
            attachedOrders.detach(dialogHost);
            this.orderMap.removeOrder(dialogHost);
            this.fireEvent(AttachedOrdersEventType.NEW_ORDER);
        } else {
            attachedOrders.remove(dialogHost);
        }
        dialogHost.fireChanged();
    }

    public void toggleDetails(DialogHost dialogHost, ExtendedOrderEditor editor) {
        // Flips the detail view of the host's row in the given editor, then queues ORDER_ATTRIBUTE
        // so listeners redraw.
        OrderSlotMap.findEntryFor(this.orderMap, dialogHost).toggleDetails(editor);
        this.fireEvent(AttachedOrdersEventType.ORDER_ATTRIBUTE);
    }

    public void destroy() {
        // Entries are cleared through OrderSlotMap.clearEntries before the map itself is emptied.
        // With the listeners dropped, events dispatched afterwards reach no one, and the null
        // parent turns addOrder and setActiveType into no-ops.
        OrderSlotMap.clearEntries(this.orderMap);
        this.orderMap.clear();
        this.listeners.clear();
        this.parentOrder = null;
    }

    public void setParentOrder(DialogHost dialogHost) {
        // Identity check: setting the same host again skips the rebuild, while any other host,
        // which must be non-null, runs it.
        if (this.parentOrder == dialogHost) {
            return;
        }
        this.parentOrder = dialogHost;
        this.rebuildAttachedOrders();
    }

    public boolean isPermitted(AttachedFieldSpec attachedFieldSpec) {
        // Only expandable specs are subject to the ticket; without an embedded ticket host there
        // is no PermTicket and every spec is allowed.
        if (attachedFieldSpec.isExpandable()) {
            PermTicket permTicket = this.getPermTicket();
            if (permTicket == null) {
                return true;
            }
            return permTicket.allowsAttachedOrders();
        }
        return true;
    }

    private void rebuildAttachedOrders() {
        // rebuildOrderLists must run last because it builds rows from the attached list that the
        // earlier steps leave behind.
        this.validateParentSide();
        this.sortAttachedOrders();
        this.excludeGroupOrders();
        this.applyParentHedging();
        this.rebuildOrderLists();
    }

    private PermTicket getPermTicket() {
        // Both ticket lookups yield null unless the host is an EmbeddedTicketHost, and callers
        // treat null as no ticket.
        if (!(this.host instanceof EmbeddedTicketHost)) {
            return null;
        }
        return ((EmbeddedTicketHost) this.host).ticketPanel().ticket();
    }

    private SideSelector getSideSelector() {
        if (!(this.host instanceof EmbeddedTicketHost)) {
            return null;
        }
        return ((EmbeddedTicketHost) this.host).ticketPanel().sideSelector();
    }

    private void validateParentSide() {
        SideSelector sideSelector = this.getSideSelector();
        if (sideSelector == null) {
            return;
        }
        // An undefined side is only logged; the rebuild still goes on with whatever side
        // permTicketHandler held before.
        if (sideSelector.isSideDefined()) {
            char side = sideSelector.sideChar();
            this.permTicketHandler.setSide(side);
            return;
        }
        Log.error("Parent order side is not defined");
    }

    private void rebuildOrderLists() {
        // Clears the previous expansion and row lists, so the rows reflect only the current
        // attached orders.
        this.activeType = null;
        OrderSlotMap.clearEntries(this.orderMap);
        OrderFilter profitTakerFilter = new ProfitTakerFilter(this.parentOrder);
        OrderFilter stopLossFilter = new StopLossFilter(this.parentOrder);
        OrderFilter groupFilter = new GroupFilter(this.parentOrder);
        AttachedOrders attachedOrders = this.parentOrder.attachedOrders();
        for (int index = 0; index < attachedOrders.attachedCount(); index++) {
            DialogHost dialogHost = attachedOrders.attachedAt(index);
            // Filters are tried in the order profit taker, stop loss, hedge, group, and the first
            // match decides the row's list. Profit takers are inserted at index 0, so they sit
            // ahead of stop losses in reverse attach order: attached [PT1, SL1, PT2] gives bracket
            // rows [PT2, PT1, SL1].
            if (profitTakerFilter.accept(dialogHost)) {
                ((List) this.orderMap.get(bracketType)).add(0, new AttachedOrderRow(this, AttachedOrderStrategy.PROFIT_TAKER.labelTag(), bracketType, dialogHost));
            } else if (stopLossFilter.accept(dialogHost)) {
                ((List) this.orderMap.get(bracketType)).add(new AttachedOrderRow(this, AttachedOrderStrategy.STOP_LOSS.labelTag(), bracketType, dialogHost));
            } else if (AttachedOrders.HEDGE_FILTER.accept(dialogHost)) {
                ((List) this.orderMap.get(hedgeType)).add(new AttachedOrderRow(this, hedgeType, dialogHost));
            } else if (groupFilter.accept(dialogHost)) {
                ((List) this.orderMap.get(groupType)).add(new AttachedOrderRow(this, groupType, dialogHost));
            } else {
                Log.warn("Cannot show in attached order list: " + dialogHost);
            }
        }
        // Template rows are selected and the first one found sets activeType; templates that have
        // no row are skipped.
        if (!attachedOrders.ignoreTemplates()) {
            for (int index = 0; index < attachedOrders.templateCount(); index++) {
                DialogHost dialogHost = attachedOrders.templateAt(index);
                AttachedOrderRow row = OrderSlotMap.findEntryFor(this.orderMap, dialogHost);
                if (row != null) {
                    if (this.activeType == null) {
                        this.activeType = row.getFieldSpec();
                    }
                    row.setSelected(true);
                }
            }
        }
        // The selection is consulted only when templates produced no active type, and the first
        // selected host that has a row sets it.
        if (this.activeType == null && !attachedOrders.ignoreSelection()) {
            for (int index = 0; index < attachedOrders.selectedCount(); index++) {
                DialogHost dialogHost = attachedOrders.selectedAt(index);
                AttachedOrderRow row = OrderSlotMap.findEntryFor(this.orderMap, dialogHost);
                if (row != null) {
                    if (this.activeType == null) {
                        this.activeType = row.getFieldSpec();
                    }
                    row.setSelected(true);
                }
            }
        }
        // NEW_ORDER is always queued, and EXPAND follows only when an active type was found, so
        // listeners get the lists before any expansion.
        this.fireEvent(AttachedOrdersEventType.NEW_ORDER, null);
        if (this.activeType == null) {
            return;
        }
        this.fireEvent(AttachedOrdersEventType.EXPAND);
    }

    public void flushPermTicket() {
        // Requires an EmbeddedTicketHost, since getPermTicket returns null for any other host.
        this.getPermTicket().flush();
    }

    public void addListener(WintabEventListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(WintabEventListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Only groupType can create an order here; other types are logged and ignored.
     */
    public void createOrder(AttachedFieldSpec attachedFieldSpec) {
        if (attachedFieldSpec == groupType) {
            this.requestGroupOrder();
            return;
        }
        Log.error("Unsupported type:" + attachedFieldSpec);
    }

    public void applyHedging(DialogHost dialogHost, HedgingTypeEnum hedgingTypeEnum, OrderCallback callback) {
        // Choosing the hedge type the order already has does nothing. Otherwise the current hedge
        // is detached and removed before a new one is requested through a NewOrderHandler carrying
        // the caller's callback. An enum value outside DELTA, FX, BETA and PAIR still removes the
        // old hedge but requests nothing.
        if (dialogHost.attributes().hedgingType() == hedgingTypeEnum) {
            return;
        }
        AttachedOrders attachedOrders = this.parentOrder.attachedOrders();
        attachedOrders.detach(dialogHost);
        attachedOrders.remove(dialogHost);
        dialogHost.fireChanged();
        NewOrderHandler newOrderHandler = new NewOrderHandler(this, callback);
        if (hedgingTypeEnum == HedgingTypeEnum.DELTA) {
            this.requestDeltaHedge(this.parentOrder, newOrderHandler);
            return;
        }
        if (hedgingTypeEnum == HedgingTypeEnum.FX) {
            this.requestFxHedge(this.parentOrder, newOrderHandler);
            return;
        }
        if (hedgingTypeEnum == HedgingTypeEnum.BETA) {
            this.requestBetaHedge(this.parentOrder, newOrderHandler);
            return;
        }
        if (hedgingTypeEnum == HedgingTypeEnum.PAIR) {
            this.requestPairHedge(this.parentOrder, newOrderHandler);
        }
    }

    /**
     * Does nothing without a parent. Otherwise every row of every type is deselected, and its
     * order is removed, or excluded for groupType, before the new type is applied.
     */
    public void setActiveType(AttachedFieldSpec attachedFieldSpec) {
        if (this.parentOrder == null) {
            return;
        }
        this.activeType = attachedFieldSpec;
        AttachedOrders attachedOrders = this.parentOrder.attachedOrders();
        Iterator iterator = this.getAllTypes().iterator();
        while (iterator.hasNext()) {
            AttachedFieldSpec type = (AttachedFieldSpec) iterator.next();
            // Every row is deselected and its order taken out, and fireChanged is called on each
            // order so its own view updates.
            for (AttachedOrderRow attachedOrderRow : (List<AttachedOrderRow>) this.getOrdersOfType(type)) {
                attachedOrderRow.setSelected(false);
                if (type != groupType) {
                    attachedOrders.remove(attachedOrderRow.getOrder());
                } else {
                    attachedOrders.exclude(attachedOrderRow.getOrder());
                }
                attachedOrderRow.getOrder().fireChanged();
            }
        }
        // For groupType, attached orders that belong to the parent's group are included again
        // after the blanket exclude above.
        if (attachedFieldSpec == groupType) {
            for (int index = 0; index < attachedOrders.attachedCount(); index++) {
                DialogHost dialogHost = attachedOrders.attachedAt(index);
                if (AttachedOrders.belongsToGroup(this.parentOrder, dialogHost)) {
                    attachedOrders.include(dialogHost);
                }
            }
        }
        // EXPAND is queued before SELECTION_CHANGE, and both go out even when the spec is null or
        // unchanged.
        this.fireEvent(AttachedOrdersEventType.EXPAND);
        this.fireEvent(AttachedOrdersEventType.SELECTION_CHANGE);
    }

    private void applyParentHedging() {
        AttachedOrders attachedOrders = this.parentOrder.attachedOrders();
        // An existing hedge order on the parent wins: it is attached and given the hedging
        // strategy. Otherwise an already attached hedge is kept, and a default one is requested
        // only when none exists.
        if (this.parentOrder.hasHedgeOrder()) {
            DialogHost dialogHost = this.parentOrder.hedgeOrder();
            attachedOrders.attach(dialogHost);
            AttachedOrderStrategy.applyHedgingStrategy(dialogHost);
            return;
        }
        if (attachedOrders.containsAny(AttachedOrders.HEDGE_FILTER)) {
            return;
        }
        NonAutomaticOrderHandler nonAutomaticOrderHandler = new NonAutomaticOrderHandler(this, OrderCallback.NONE);
        // Default choice: CASH securities get an FX hedge, others that HedgingType reports as
        // delta-capable get a delta hedge, and the rest get a beta hedge. A pair hedge is never
        // chosen here.
        if (this.parentOrder.securityType() == SecurityType.CASH) {
            this.requestFxHedge(this.parentOrder, nonAutomaticOrderHandler);
            return;
        }
        if (HedgingType.supportsDeltaHedge(this.parentOrder)) {
            this.requestDeltaHedge(this.parentOrder, nonAutomaticOrderHandler);
            return;
        }
        this.requestBetaHedge(this.parentOrder, nonAutomaticOrderHandler);
    }

    private void sortAttachedOrders() {
        AttachedOrders attachedOrders = this.parentOrder.attachedOrders();
        int presetId = AttachedOrderManager.getClientInstance().orders().presetId();
        ArrayList profitTakers = new ArrayList();
        ArrayList stopLosses = new ArrayList();
        OrderFilter profitTakerFilter = new ProfitTakerFilter(this.parentOrder);
        OrderFilter stopLossFilter = new StopLossFilter(this.parentOrder);
        // Templates are split into profit takers and stop losses. A template with no strategy yet
        // gets the default one for its filter, so later strategy lookups find it.
        if (!attachedOrders.ignoreTemplates()) {
            for (int index = 0; index < attachedOrders.templateCount(); index++) {
                DialogHost dialogHost = attachedOrders.templateAt(index);
                if (profitTakerFilter.accept(dialogHost)) {
                    AttachedOrderStrategy attachedOrderStrategy = AttachedOrderStrategy.getStrategy(dialogHost);
                    if (attachedOrderStrategy == null) {
                        attachedOrderStrategy = AttachedOrderStrategy.PROFIT_TAKER;
                        attachedOrderStrategy.apply(dialogHost);
                    }
                    profitTakers.add(dialogHost);
                } else if (stopLossFilter.accept(dialogHost)) {
                    AttachedOrderStrategy attachedOrderStrategy = AttachedOrderStrategy.getStrategy(dialogHost);
                    if (attachedOrderStrategy == null) {
                        attachedOrderStrategy = AttachedOrderStrategy.STOP_LOSS;
                        attachedOrderStrategy.apply(dialogHost);
                    }
                    stopLosses.add(dialogHost);
                }
            }
        }
        // A kind still needs an order unless exactly one template of it exists, so zero templates
        // or two both give true. The need is dropped again when the attached list already holds a
        // matching order.
        boolean needsProfitTaker = profitTakers.size() != 1;
        boolean needsStopLoss = stopLosses.size() != 1;
        if (needsProfitTaker || needsStopLoss) {
            if (attachedOrders.containsAny(profitTakerFilter)) {
                needsProfitTaker = false;
            }
            if (attachedOrders.containsAny(stopLossFilter)) {
                needsStopLoss = false;
            }
        }
        if (needsProfitTaker || needsStopLoss) {
            // Preset data builds candidate orders. The first one that matches the profit-taker
            // filter or has the preset's profit order type is attached as profit taker, and an
            // order taken that way is not considered for stop loss.
            AttachedOrderData2 attachedOrderData = this.parentOrder.presets().attachedOrderData();
            if (attachedOrderData != null) {
                OrderList orderList = new OrderList();
                AttachedOrderFactory.create(attachedOrderData, this.parentOrder, orderList, OrderOrigin.ATTACHED, presetSetupHandler);
                Iterator iterator = orderList.iterator();
                while (iterator.hasNext()) {
                    DialogHost dialogHost = (DialogHost) iterator.next();
                    if (needsProfitTaker && (profitTakerFilter.accept(dialogHost) || attachedOrderData.profitOrderType() == dialogHost.orderType())) {
                        attachedOrders.attach(dialogHost);
                        AttachedOrderStrategy.PROFIT_TAKER.apply(dialogHost);
                        needsProfitTaker = false;
                        continue;
                    }
                    if (!needsStopLoss) {
                        continue;
                    }
                    // A candidate counts as stop loss if the filter accepts it, or if auto stop is
                    // not NONE and it is a stop or stop-limit order; the first match clears the
                    // need.
                    if (stopLossFilter.accept(dialogHost)
                            || attachedOrderData.autoStop() != AutoStop.NONE
                            && (dialogHost.orderType().isStop() || dialogHost.orderType().isStopLimit())) {
                        attachedOrders.attach(dialogHost);
                        AttachedOrderStrategy.STOP_LOSS.apply(dialogHost);
                        needsStopLoss = false;
                    }
                }
            }
            // Orders from the hotkey handler for the current preset fill what the presets could
            // not. This loop leaves the need flags set, so every matching order is attached.
            if (needsProfitTaker || needsStopLoss) {
                for (DialogHost dialogHost : (Iterable<DialogHost>) this.hotkeyHandler.attachedOrdersFor(this.parentOrder, presetId)) {
                    if (needsProfitTaker && profitTakerFilter.accept(dialogHost)) {
                        attachedOrders.attach(dialogHost);
                        AttachedOrderStrategy.PROFIT_TAKER.apply(dialogHost);
                        continue;
                    }
                    if (needsStopLoss && stopLossFilter.accept(dialogHost)) {
                        attachedOrders.attach(dialogHost);
                        AttachedOrderStrategy.STOP_LOSS.apply(dialogHost);
                    }
                }
            }
        }
        // A single template replaces whatever of its kind is attached. The loop walks from the end
        // so that detaching an entry does not shift indices still to be visited. Example: template
        // PT_A with attached [PT_X, SL_Y] leaves SL_Y and PT_A attached.
        if (profitTakers.size() == 1) {
            for (int index = attachedOrders.attachedCount() - 1; index >= 0; index--) {
                DialogHost dialogHost = attachedOrders.attachedAt(index);
                if (profitTakerFilter.accept(dialogHost)) {
                    attachedOrders.detach(dialogHost);
                }
            }
            attachedOrders.attach((DialogHost) profitTakers.get(0));
        }
        // The same replacement applies to a single stop-loss template; with zero or several, the
        // attached stop losses stay as they are.
        if (stopLosses.size() != 1) {
            return;
        }
        for (int index = attachedOrders.attachedCount() - 1; index >= 0; index--) {
            DialogHost dialogHost = attachedOrders.attachedAt(index);
            if (stopLossFilter.accept(dialogHost)) {
                attachedOrders.detach(dialogHost);
            }
        }
        attachedOrders.attach((DialogHost) stopLosses.get(0));
    }

    private void excludeGroupOrders() {
        AttachedOrders attachedOrders = this.parentOrder.attachedOrders();
        // Every order in the client's list that shares the parent's group name is detached and
        // excluded, so group members are not shown as brackets or hedges. With no group name,
        // nothing is found.
        for (DialogHost dialogHost : (List<DialogHost>) this.findGroupOrders()) {
            attachedOrders.detach(dialogHost);
            attachedOrders.exclude(dialogHost);
        }
    }

    private void requestGroupOrder() {
        // Default size is 50 when AttributeLookup.find returns a blank value for the parent,
        // otherwise 0.
        int defaultSize = FixValues.isBlank(AttributeLookup.find(this.parentOrder, this.parentOrder.attributes())) ? 50 : 0;
        OrderCreator orderCreator = new OrderCreator(OrderOrigin.ATTACHED);
        // The new order is neither transmitted nor auto-submitted; it is created under the
        // parent's record and handed to ListedOrderHandler.
        orderCreator.setTransmit(false);
        orderCreator.setAutoSubmit(false);
        orderCreator.setSize(defaultSize);
        // A missing group name is generated once and stored on the parent, so later group orders
        // and findGroupOrders share the same name.
        String groupName = this.parentOrder.attributes().groupName();
        if (groupName == null) {
            groupName = AttachedOrders.newGroupName(this.parentOrder);
            this.parentOrder.attributes().setGroupName(groupName);
        }
        orderCreator.attributes().setGroupName(groupName);
        AttachedOrderManager.getClientInstance().orders().createOrder(this.parentOrder.orderRecord(), orderCreator, new ListedOrderHandler(this));
    }

    private List findGroupOrders() {
        ArrayList matches = new ArrayList();
        OrderList orderList = AttachedOrderManager.getClientInstance().orders().orders();
        String groupName = this.parentOrder.attributes().groupName();
        if (groupName != null) {
            Iterator iterator = orderList.iterator();
            while (iterator.hasNext()) {
                DialogHost dialogHost = (DialogHost) iterator.next();
                // The parent's name is the receiver of equals, so orders whose group name is null
                // never match.
                if (groupName.equals(dialogHost.attributes().groupName())) {
                    matches.add(dialogHost);
                }
            }
        }
        return matches;
    }

    private void requestFxHedge(DialogHost dialogHost, OrderCallback callback) {
        // Each hedge request is a thin delegate to the shared hedging service, and the callback
        // the caller picks decides how the resulting order is handled.
        AttachedOrderManager.getHedgingService().addFxHedge(dialogHost, callback);
    }

    private void requestBetaHedge(DialogHost dialogHost, OrderCallback callback) {
        AttachedOrderManager.getHedgingService().addBetaHedge(dialogHost, callback);
    }

    private void requestPairHedge(DialogHost dialogHost, OrderCallback callback) {
        AttachedOrderManager.getHedgingService().addPairHedge(dialogHost, callback);
    }

    private void requestDeltaHedge(DialogHost dialogHost, OrderCallback callback) {
        AttachedOrderManager.getHedgingService().addDeltaHedge(dialogHost, callback);
    }

    @Override
    public void fireEvent(AttachedOrdersEventType type) {
        // The single-argument form queues the event with no field spec.
        this.fireEvent(type, null);
    }

    public void fireEvent(AttachedOrdersEventType type, AttachedFieldSpec attachedFieldSpec) {
        // Listeners are not called in this call; an AttachedOrdersEventTask is handed to
        // Log.invokeLater instead.
        Log.invokeLater(new AttachedOrdersEventTask(this, type, attachedFieldSpec));
    }

    private void dispatchEvent(AttachedOrdersEventType type, AttachedFieldSpec attachedFieldSpec) {
        // One event object is built and passed to every listener in turn.
        AttachedOrderEvent attachedOrderEvent = new AttachedOrderEvent(this, type, attachedFieldSpec);
        for (WintabEventListener listener : (Set<WintabEventListener>) this.listeners) {
            listener.onEvent(attachedOrderEvent);
        }
    }

    // Accessors used by the helper classes of this package.
    static void forwardEvent(AttachedOrderManager manager, AttachedOrdersEventType type, AttachedFieldSpec attachedFieldSpec) {
        // Package route into the private dispatchEvent.
        manager.dispatchEvent(type, attachedFieldSpec);
    }

    static AppContext clientInstance() {
        return AttachedOrderManager.getClientInstance();
    }

    static OrderSlotMap orderMapOf(AttachedOrderManager manager) {
        // Returns the live map, not a copy, so helpers see and change the same rows the manager
        // uses.
        return manager.orderMap;
    }

}
