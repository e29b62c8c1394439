package jattrib.attribs;

import jsetting.PriceTypeQuantityUnit;

/**
 * What an attached order was made from: its price (or size) as the preset's offset gave it from
 * the parent's, and that offset.
 */
public record BasePresetReferencePrice(double getPrice, PriceTypeQuantityUnit getPriceType) {
}
