/*
 * Paints text as TextRenderer does, then lets the current hint state draw over it on a copy of the
 * Graphics that is disposed afterwards. INSTANCE is the only instance, so a state set through
 * state() stays in effect for all later painting until changed.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class HintTextRenderer extends TextRenderer
{
	public static final HintState naState = new ColorHintState(
			Color.ORANGE, "na", null);

	public static final HintState editableState = new ColorHintState(
			Color.GREEN, "editable", null);
	
	public static final HintState defaultState = new PlainHintState();
	
	public static final HintTextRenderer INSTANCE = new HintTextRenderer();  
	
	private HintState m_state = defaultState;

	public void state( HintState nv) { this.m_state = nv; }

	private HintTextRenderer() {}

	@Override
	public final void paint( Graphics g)
	{
		super.paint( g);

		// A null Graphics is passed on to the state as null.
		Graphics g2d = (g == null) ? null : g.create();
		try
		{
			m_state.paintHint( (Graphics2D)g2d);
		}
		finally
		{
			if( g2d != null)
			{
				g2d.dispose();
			}
		}
	}
}
