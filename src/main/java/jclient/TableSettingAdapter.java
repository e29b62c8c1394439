package jclient;

import feature.ui.ToggleOption;

/**
 * Maps the toggle straight onto the table session's option-enabled setting and keeps no local
 * state.
 */
class TableSettingAdapter implements ToggleOption {

	TableSettingAdapter(TableHost host) {
		this.host = host;
	}

	@Override
	public void setSelected(boolean b) {
		CustomTable._access$800(host.table).session().settings().setOptionEnabled(b);

	}

	@Override
	public boolean isSelected() {
		return CustomTable._access$900(host.table).session().settings().isOptionEnabled();
	}
	
	final TableHost host;
	
}
