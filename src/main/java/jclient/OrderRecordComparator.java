package jclient;

import java.util.Comparator;

class OrderRecordComparator implements Comparator { 
	public int compareEntries(OrderRecord e1, OrderRecord e2) {
		int pc = e1.getTime() > e2.getTime() ? 1 : e1.getTime() == e2.getTime() ? 0 : -1;
		if (pc > 0)  {
			return 1;
		}
		if (pc < 0){
			return -1;
		}
		// Equal times fall back to hash codes, so two distinct records compare as 0 only when
		// their hash codes are equal too.
		if (e1 == e2)
		{
			return 0;
		}
  		return Integer.compare(e1.hashCode(), e2.hashCode());
	}
	public int compare(Object o1, Object o2)
	{
		return compareEntries((OrderRecord)o1, (OrderRecord)o2);
	}
}
