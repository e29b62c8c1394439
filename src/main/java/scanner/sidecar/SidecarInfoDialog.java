/*
 * A resizable message dialog whose title and message come from the sidecar info tags. Its body
 * shows an icon beside a label built from the owning SidecarModel's label and detail. OK finishes
 * with YES_OPTION and cancel with NO_OPTION. The two constructors differ only in whether the
 * parent window is a frame or a dialog.
 */
package scanner.sidecar;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import feature.messages.MessageDialogBase;
import feature.messages.MessageHandler;

import jutils.IconFactory;

import trader.common.FontUtil;
import trader.common.tag.Tag;
import trader.common.tag.Tags;

@SuppressWarnings("serial")
final class SidecarInfoDialog extends MessageDialogBase {

	final SidecarModel		owner;

	@Override
	protected Tag titleTag() {
		return Tags.SIDECAR_INFO_TITLE;
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Tag messageTag() {
		return Tags.SIDECAR_INFO_MESSAGE;
	}

	public SidecarInfoDialog( final SidecarModel owner, final JFrame frame, final MessageHandler callback, final String message) {
		super(frame, callback, message);
		this.owner = owner;
	}

	@Override
	protected void onOk() {
		finish( JOptionPane.YES_OPTION);
	}

	@Override
	protected void onCancel() {
		finish( JOptionPane.NO_OPTION);
	}

	public SidecarInfoDialog( final SidecarModel owner, final Dialog dialog, final MessageHandler callback, final String message) {
		super(dialog, callback, message);
		this.owner = owner;
	}

	@Override
	protected JComponent buildContent() {
		final JPanel pane = FontUtil.createPanel(2);
		pane.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10));
		
		final JPanel icoWrap = FontUtil.createPanel(3);
		icoWrap.add( new JLabel( IconFactory.getIcon(3)));
		// The 10-pixel right border keeps the icon apart from the message text.
		icoWrap.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 10));
		pane.add( icoWrap);
		
		// The detail goes through String.valueOf, so a null or numeric detail still formats. Order
		// matters: the label fills the first placeholder of SIDECAR_INFO_DETAILS and the detail
		// fills the second.
		final String data[] = new String[] {  owner.getLabel(), String.valueOf(owner.getDetail()) };

		final JLabel messageLabel = new JLabel( Tags.SIDECAR_INFO_DETAILS.format( data));
		pane.add( messageLabel);

		return pane;
	}

	@Override
	protected Component createSpacer() {
		// A fixed 20 by 15 pixel gap is used instead of a stretching spacer, so resizing does not
		// widen it.
		return Box.createRigidArea( new Dimension(20, 15));
	}

}
