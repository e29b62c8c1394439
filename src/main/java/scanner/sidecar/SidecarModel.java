package scanner.sidecar;

/**
 * What the sidecar's info dialog tells of it: the template's title and the number of results.
 */
class SidecarModel {

	private final SidecarView view;

	SidecarModel(SidecarView view) {
		this.view = view;
	}

	static String labelOf(SidecarModel model) {
		return model.view.getTemplate().getName();
	}

	static Object detailOf(SidecarModel model) {
		return model.view.getTable().getRowCount();
	}
}
