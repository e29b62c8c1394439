/*
 * Builds a parent buy or sell of 100 IBM and attached orders on the opposite side, each with a
 * preset price reference and a fixed quantity reference. It runs AttachRule.applyRules over
 * bracket rows for them and reads the parent's AttachedOrderData2. The tests check which order
 * feeds the stop settings and which the limit settings, what offset is worked back from the
 * reference, preset and actual price, and which inputs leave the settings unchanged.
 */
package trader.extendedentry.attached;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import jattrib.attribs.BasePresetReferencePrice;

import jclient.DialogHost;

import jibtypes.OrderType;

import jsetting.AttachedOrderData2;
import jsetting.PriceTypeQuantityUnit;

import pelbetec.AutoStop;

import trader.order.Quantity;
import trader.order.Unit;

/** The rules that copy the values of attached orders into their parent's settings. */
public class AttachRuleTest {
	/**
	 * Built with nulls; it only serves as the manager of the rows that apply builds.
	 */
	private final AttachedOrderManager manager = new AttachedOrderManager(null, null);

	@BeforeClass
	public static void userSettings() throws Exception {
		// Set once, before any test builds a DialogHost whose settings might be read.
		System.setProperty("settings.userFile", Files.createTempFile("rules", ".properties").toString());
	}

	private static DialogHost parent(char side) {
		DialogHost parent = new DialogHost("IBM", side);
		parent.setQuantity(100);
		return parent;
	}

	/** An attached order at the price, made from the reference at the offset. */
	private static DialogHost child(DialogHost parent, OrderType type, double price, double reference, Unit unit, double offset) {
		// Each attached order takes the side opposite its parent.
		DialogHost order = parent.newOrder(parent.getSide() == DialogHost.BUY ? DialogHost.SELL : DialogHost.BUY);
		order.setOrderType(type);
		order.setQuantity(100);
		// Limit types get the price as limit price and stop types as aux price, so a stop limit
		// gets both.
		if (type.hasLimitPrice())
			order.setLimitPrice(price);
		if (type.hasStopPrice())
			order.setAuxPrice(price);
		parent.attachedOrders().attach(order);
		// The reference value comes from the lambda with the given unit and offset. Quantity
		// always refers to 100 with no offset.
		order.getAttributes().setPriceReference(new BasePresetReferencePrice(() -> reference, new PriceTypeQuantityUnit(unit, offset)));
		order.getAttributes().setQuantityReference(new BasePresetReferencePrice(() -> 100, new PriceTypeQuantityUnit(Unit.ABSOLUTE, 0)));
		return order;
	}

	private AttachedOrderData2 apply(DialogHost parent, DialogHost... orders) {
		AttachRule.applyRules(parent, List.of(orders).stream().map(o -> new AttachedOrderRow(manager, AttachedOrderManager.bracketType, o)).toList());
		// The same data object is returned on each call. The first test keeps using it after a
		// later apply and sees the changes.
		return parent.getSettings().getAttachedOrderData();
	}

	@Test
	public void theStopSetTakesStopOrdersFirstAndTheLimitSetTheRest() {
		DialogHost parent = parent(DialogHost.BUY);
		DialogHost stopLimit = child(parent, OrderType.STOP_LIMIT, 97, 100, Unit.ABSOLUTE, 2);
		DialogHost profit = child(parent, OrderType.MARKETABLE_LIMIT, 110, 104, Unit.ABSOLUTE, -4);
		profit.setQuantity(60);
		// A stop order alone must leave the offset unit as it was.
		PriceTypeQuantityUnit offsetBefore = parent.getSettings().getAttachedOrderData().getOffsetUnit();
		AttachedOrderData2 data = apply(parent, stopLimit);
		assertEquals(OrderType.STOP_LIMIT, data.getOrderType());
		// The price unit measures the stop from the base its reference was made from. For the buy,
		// the reference 100 was made 2 below that base, so the base is 102, and the stop at 97 is
		// 102 - 97 = 5 below it.
		assertEquals(new PriceTypeQuantityUnit(Unit.ABSOLUTE, 5), data.getPriceUnit());
		assertEquals(offsetBefore, data.getOffsetUnit());
		apply(parent, profit);
		// made at 104 by -4 from the parent's 100, now at 110: 10 above the buy
		assertEquals(new PriceTypeQuantityUnit(Unit.ABSOLUTE, -10), data.getOffsetUnit());
		// The quantity reference gives 100 and the order holds 60, so the quantity unit is 100 -
		// 60 = 40, while the quantity is the order's own 60.
		assertEquals(new PriceTypeQuantityUnit(Unit.ABSOLUTE, 40), data.getQuantityUnit());
		assertEquals(new Quantity(60, Unit.ABSOLUTE), data.getQuantity());
		// the stop set's type stays a stop limit; a marketable limit maps to no automatic stop
		assertEquals(OrderType.STOP_LIMIT, data.getOrderType());
		assertEquals(AutoStop.NONE, data.getAutoStop());
	}

	@Test
	public void offsetsOfTheWorkedExamples() {
		// side, unit, preset offset, reference, actual price: offset
		Object[][] cases = { { DialogHost.BUY, Unit.ABSOLUTE, 2.0, 100.0, 97.0, 5.0 }, { DialogHost.SELL, Unit.ABSOLUTE, 2.0, 100.0, 103.0, 5.0 },
				{ DialogHost.BUY, Unit.PERCENT, 0.0, 100.0, 95.0, 5.0 }, { DialogHost.SELL, Unit.PERCENT, 0.0, 100.0, 105.0, 5.0 },
				{ DialogHost.BUY, Unit.PERCENT, 1.0, 99.0, 97.0, 3.0 }, { DialogHost.BUY, Unit.ABSOLUTE, 1.0, 98.7, 98.4, 1.3 } };
		// Each expected offset is the price's distance from the base the reference was made from.
		// For a sell by 2 absolute, the base is 100 - 2 = 98, and 103 is 5 above it. With a 1
		// percent buy, the base is 99 / 0.99 = 100, and 97 is 3 percent below it. In the last case
		// the base is 98.7 + 1 = 99.7, and 99.4 would be 0.3 below it, but 98.4 is 1.3 below.
		for (Object[] c : cases) {
			DialogHost parent = parent((Character) c[0]);
			AttachedOrderData2 data = apply(parent, child(parent, OrderType.STOP, (Double) c[4], (Double) c[3], (Unit) c[1], (Double) c[2]));
			assertEquals(new PriceTypeQuantityUnit((Unit) c[1], (Double) c[5]), data.getPriceUnit());
		}
	}

	@Test
	public void offsetsStayWithoutAReferenceABaseAPriceOrAChange() {
		DialogHost parent = parent(DialogHost.BUY);
		PriceTypeQuantityUnit before = parent.getSettings().getAttachedOrderData().getPriceUnit();
		DialogHost noReference = child(parent, OrderType.STOP, 97, 100, Unit.ABSOLUTE, 2);
		noReference.getAttributes().setPriceReference(null);
		// Double.MAX_VALUE is the reference value of noBase and the price of noPrice. atBase is
		// priced at its own reference.
		DialogHost noBase = child(parent, OrderType.STOP, 97, Double.MAX_VALUE, Unit.ABSOLUTE, 2);
		DialogHost noPrice = child(parent, OrderType.STOP, Double.MAX_VALUE, 100, Unit.ABSOLUTE, 2);
		DialogHost atBase = child(parent, OrderType.STOP, 100, 100, Unit.ABSOLUTE, 2);
		assertEquals(before, apply(parent, noReference, noBase, noPrice, atBase).getPriceUnit());
	}

	@Test
	public void aStopPriceFollowsOnlyOnceValidAndTheAutoStopTheLimitsType() {
		DialogHost parent = parent(DialogHost.BUY);
		DialogHost stopLimit = child(parent, OrderType.STOP_LIMIT, 97, 100, Unit.ABSOLUTE, 2);
		AttachedOrderData2 data = apply(parent, stopLimit);
		// The stop price is not copied while the data's price is not yet valid. Once it is set to
		// 90, the next apply replaces it with the stop limit's 97.
		assertFalse(jutils.Log.isValid(data.getPrice()));
		data.setPrice(90);
		apply(parent, stopLimit);
		assertEquals(97, data.getPrice(), 0);
		data.setAutoStop(AutoStop.STOP);
		// A plain limit child sets the automatic stop back to NONE even though STOP was set just
		// before.
		apply(parent, child(parent, OrderType.LIMIT, 104, 104, Unit.ABSOLUTE, -4));
		assertEquals(AutoStop.NONE, data.getAutoStop());
	}
}
