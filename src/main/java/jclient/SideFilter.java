/*
 * Accepts a dialog host that is neither excluded nor hidden and whose first or second leg, chosen
 * by useFirst, has the expected code.
 */
package jclient;

public class SideFilter implements OrderFilter {
	private final int expectedCode;
	private final boolean useFirst;

	public SideFilter( int expectedCode, boolean useFirst ) {
		this.expectedCode = expectedCode;
		this.useFirst = useFirst;
	}

	public boolean accept( DialogHost dh ) {
		if( dh.isExcluded()) {
			return false;
		}
		int code = ( useFirst ? dh.getFirstLeg() : dh.getSecondLeg()).getCode();
		return code == expectedCode && !dh.isHidden();
	}
}
