package jclient;

import java.awt.Frame;

/**
 * The import dialog of the contracts of a page.
 */
class ImportContractsDialog extends ImportPanel {
	ImportContractsDialog(ImportContractsPanel parser, Frame frame, String title, boolean modal) {
		super(parser, frame, title);
		setModal(modal);
	}
}
