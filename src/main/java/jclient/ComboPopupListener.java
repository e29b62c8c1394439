/*
 * Keeps a combo box owner in step with its popup. While the list is open, a ContractComboEditor is
 * locked and the owner is marked inactive. On close the editor is unlocked and, unless the owner
 * suppresses it or has the switch_to_heavyweight client property, its switch task is queued on the
 * event thread. Cancelling restores the owner.
 */
package jclient;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jtscomponents.BladeEditableComboMode;
import jtscomponents.contract.ContractComboEditor;

class ComboPopupListener implements PopupMenuListener {
	final ComboBoxOwner owner;
	
	ComboPopupListener( ComboBoxOwner owner ) {
		this.owner = owner;
	}

	public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {
		if( owner.getEditor() != null && owner.getEditor() instanceof ContractComboEditor ) {
			(( ContractComboEditor )owner.getEditor()).setMode( BladeEditableComboMode.LOCKED );
		}
		owner.setActive( false );
	}

	public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {
		if( owner.getEditor() != null && owner.getEditor() instanceof ContractComboEditor ) {
			(( ContractComboEditor )owner.getEditor()).setMode( BladeEditableComboMode.UNLOCKED );
		}
		if( owner.isPopupSuppressed() ) return;
		if (owner.getClientProperty("switch_to_heavyweight") == null)
		{
		    SwingUtilities.invokeLater( owner.getSwitchTask() );
		}
	}

	public void popupMenuCanceled( PopupMenuEvent e ) {
		owner.restore();
	}
}
