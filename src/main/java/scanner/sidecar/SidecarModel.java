package scanner.sidecar;

/**
 * What the sidecar's info dialog tells of it: the template's title and the number of results.
 */
class SidecarModel {

	private final SidecarView view;

	SidecarModel(SidecarView view) {
		this.view = view;
	}

	String getLabel() {
		return view.getTemplate().getName();
	}

	Object getDetail() {
		return view.getTable().getRowCount();
	}
}
