/*
 * Applies one fixed scanner template to a sidecar view whenever an action fires, using the shared
 * template manager.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyTemplateListener
implements ActionListener
{
    ApplyTemplateListener(SidecarView frame, SidecarScannerTemplate applyTemplate)
    {
        super();
        m_frame = frame;
        m_applyTemplate = applyTemplate;
    }

    public void actionPerformed(ActionEvent event)
    {
        
        boolean changed = SidecarStateManager.getInstance().getTemplateManager().applyTemplate(m_frame, m_applyTemplate);
        // If the template manager reports no change, the view-manager update and window re-pack
        // are skipped. Otherwise the host window is laid out again to fit the new content.
        if (!changed) return;
        m_frame.getHostWindow().getViewManager().update(m_frame);
        m_frame.getHostWindow().pack();
        
    }

    private SidecarView m_frame;
    private SidecarScannerTemplate m_applyTemplate;
}
