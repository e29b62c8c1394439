/*
 * Text limiter whose conversion step formats each string with TitleFormat; the character limit is
 * passed on to TextLimiter.
 */
package scanner.sidecar.vehicle;

import jtable.basic.TitleFormat;

import jtscomponents.TextLimiter;

class ColumnTitleFormatter extends TextLimiter
{

	@Override
	protected String convert(String s)
	{
		return TitleFormat.format(s);
	}

	ColumnTitleFormatter(FieldSection tcp, int maxChars)
	{
		super(maxChars);
		owner = tcp;
	}

	private FieldSection owner;
}
