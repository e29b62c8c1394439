/*
 * Answers a dialog's buttons for one message: OK shows the message with its detail on the host's
 * component, and Cancel withdraws it by its id.
 */
package jclient;

import java.awt.Component;

import feature.messages.MessageEntry;
import feature.selector.menu.DialogListener;
import ji18n.messages.MessageText;

class MessageDialogListener implements DialogListener {

	MessageDialogListener(DialogHost host, MessageText message, String detail) {
		this.host = host;
		this.message = message;
		this.detail = detail;
	}

	@Override
	public void onOK() {
		Component parent = this.host.component();
		MessageEntry msg = new MessageEntry(this.message.id(), this.detail, this.message.title(), this.message.text());
		// True goes in as the last argument only when the host is not standalone.
		boolean shouldExit = !this.host.isStandalone();
		jutils.Log.showMessage(parent, msg, shouldExit);
	}

	@Override
	public void onCancel() {
		jutils.Log.cancelMessage(this.message.id());
	}
	
	final DialogHost host;
	final MessageText message;
	final String detail;

}
