/*
 * Holds a metric code with min and max bounds kept as text bean properties, and derives numbers
 * from them. Each bound is parsed on first use and cached; text that cannot be parsed becomes
 * Double.MAX_VALUE, which the other methods treat as unset. Range and distance read the bounds by
 * MetricRange: RATIO measures around 1, PCT divides by 100, NUMERIC uses them as they are.
 */
package jtable.basic;

import jtable.basic.IRowsMetrics.MetricRange;

import jutils.Log;

import jxmlable.DontObfuscate;

public class Metric implements DontObfuscate
{
	public String getCode()		{ return m_code; }
	public String getMax()		{ return m_max; }
	public String getMin()		{ return m_min; }

	public void setCode( String nv)	{ m_code = nv; }
	public void setMax( String nv)	{ m_max = nv; }
	public void setMin( String nv)	{ m_min = nv; }

	/**
	 * Parsed lazily and cached, with NaN meaning not parsed yet. Unparsable or unset text is cached
	 * as Double.MAX_VALUE.
	 */
	public double getMaxValue()
	{
		if( Double.isNaN( maxCache) )
			this.maxCache = parseValue(m_max);
		return maxCache;
	}
	public double getMinValue()
	{
		if( Double.isNaN( minCache) )
			this.minCache = parseValue(m_min);
		return minCache;
	}
	
	/** Min value scaled by the range (percent values are divided by 100). */
	public double getScaledMin( MetricRange range)
	{
		double min = getMinValue();
		// The MAX_VALUE marker passes through unscaled so callers can still recognise it.
		if ( min == Double.MAX_VALUE ) return min;
		if ( MetricRange.PCT == range ) return min / 100;
		return min;
	}

	public double getScaledMax( MetricRange range)
	{
		double max = getMaxValue();
		if ( max == Double.MAX_VALUE ) return max;
		if ( MetricRange.PCT == range ) return max / 100;
		return max;
	}
	
	/** distance under this framework is simply |value - closest metric point| */
	public double distanceFrom( MetricRange range, double value)
	{
		if ( MetricRange.RATIO == range )
			return Math.abs( 1 - value );
		// Bounds on opposite sides of zero measure to zero itself, e.g. min -5, max 10, value 3
		// gives 3.
		if ( Math.signum( getMaxValue() ) != Math.signum( getMinValue() ) )
			return Math.abs( value );
		// Otherwise the gap between |value| and the smaller absolute bound, e.g. NUMERIC with min
		// 2, max 8, value 5 gives 3.
		return Math.abs( Math.abs( value ) - 
				Math.min( Math.abs( getScaledMin( range ) ), Math.abs( getScaledMax( range ) ) ) );
	}

	public double getRange( MetricRange range)
	{
		// One cached result serves every range argument: whichever range is asked for first
		// decides the value.
		if( Double.isNaN( rangeCache) )
		{
			if ( !isValid() )
				rangeCache = Double.MAX_VALUE;
			else if ( MetricRange.RATIO == range )
			{
				double maxDist = Math.abs( 1- getMaxValue() );
				double minDist = Math.abs( 1- getMinValue() );
				
				// Example: max 1.5, min 0.8 lie on opposite sides of 1, distances 0.5 and 0.2, so
				// the range is 0.5; max 1.5, min 1.2 gives 0.5 - 0.2 = 0.3.
				double val = (Math.signum( 1- getMaxValue() ) != Math.signum( 1- getMinValue()) ) ? 
									Math.max(maxDist, minDist) : Math.max(maxDist, minDist) - Math.min(maxDist, minDist);
				rangeCache = val;
			}
			else if ( MetricRange.NUMERIC == range )
			{
				double absMax = Math.abs(getMaxValue() );
				double absMin = Math.abs(getMinValue() );
				double val = Math.max( absMax, absMin );
				// Example: min 2, max 8 gives 8 - 2 = 6; min -5, max 10 spans zero and gives 10.
				val -= (Math.signum(getMaxValue()) != Math.signum(getMinValue())) ? 0 :	Math.min( absMax, absMin );
				rangeCache = val;
			}
			else if ( MetricRange.PCT == range )
			{
				// Example: min 20, max 50 gives 0.5 - 0.2 = 0.3.
				double absMax = Math.abs( getMaxValue() ) / 100.0;
				double absMin = Math.abs( getMinValue() ) / 100.0;
				double val = Math.max( absMax, absMin );
				val -= (Math.signum( getMaxValue() ) != Math.signum( getMinValue() )) ? 0 : Math.min( absMax, absMin );
				rangeCache = val;
			}
		}

		return rangeCache;
	}
	
	/** True when both bounds parsed and they differ. */
	public boolean isValid()
	{
		return getMaxValue() != Double.MAX_VALUE &&
				getMinValue() != Double.MAX_VALUE &&
				getMaxValue() != getMinValue();
	}

	// ============== private ====================

	private String			m_code;

	private String			m_max;
	private String			m_min;
	
	/**
	 * NaN marks not parsed yet; transient keeps the caches out of Java serialization.
	 */
	private transient double maxCache = Double.NaN; 
	private transient double minCache = Double.NaN;
	private transient double rangeCache = Double.NaN;
	
	private double parseValue(String value)
	{
		try
		{
			return Double.parseDouble( value);
		}
		catch( final NumberFormatException | NullPointerException e)
		{
			Log.warn("failed to parse double value for the metric code=" + m_code);
			return Double.MAX_VALUE;
		}
	}
}
