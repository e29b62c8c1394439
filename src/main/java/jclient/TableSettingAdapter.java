/*
 * Exposes the host table's option flag as a toggle, so reading and setting the toggle both go
 * straight to that flag.
 */
package jclient;

import feature.ui.ToggleOption;

class TableSettingAdapter implements ToggleOption {

	TableSettingAdapter(TableHost host) {
		this.host = host;
	}

	@Override
	public void setSelected(boolean b) {
		host.table.setOptionEnabled(b);

	}

	@Override
	public boolean isSelected() {
		return host.table.isOptionEnabled();
	}
	
	final TableHost host;
	
}
