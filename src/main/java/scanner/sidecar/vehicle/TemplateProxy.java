/*
 * Editable sidecar scanner template that tells registered listeners about each change. The
 * constructor fills the proxy from the parent through copyTo. Each overridden setter compares the
 * new value with the current one. Only when they differ does it store the value through the
 * superclass and fire a TemplateChangeEvent naming what changed. Filter changes also carry the
 * names of the changed fields; other changes carry an empty array.
 */
package scanner.sidecar.vehicle;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jutils.ArString;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;

public class TemplateProxy extends SidecarScannerTemplate
{
	
	/**
	 * Raw set of TemplateChangeListener objects. Adding the same listener twice keeps one entry,
	 * and the notification order is unspecified.
	 */
	private Set m_listeners = new HashSet();
	
    public TemplateProxy(SidecarScannerTemplate parent)
    {
        parent.copyTo(this);
    }

    @Override
    public void setName(String name)
    {
        if (Log.isEqual(name, getName())) return;
        super.setName(name);
        fireChange(TemplateChangeEvent.Type.NAME);
    }

    @Override
    public void setProduct(String product)
    {
        if (Log.isEqual(product, getProduct())) return;
        super.setProduct(product);
        fireChange(TemplateChangeEvent.Type.PRODUCT);
    }

    @Override
    public void setRegions(ArString s)
    {
        if(!updateRegions(s))
        	return;
        fireChange(TemplateChangeEvent.Type.REGIONS);
    }

    /**
     * Stores the regions without notifying anyone and returns whether they differed from the
     * current ones. setRegions fires an event only when this returns true.
     */
    public boolean updateRegions(ArString s) {
    	boolean res = !ArString.isEqual(s, getRegions());
    	if (!res) {
    		return false;
    	}
    	super.setRegions(s);
    	return true;
    }
    
    @Override
    public void setExchanges(ArString s)
    {
    	if(!updateExchanges(s))
    		return;
        fireChange(TemplateChangeEvent.Type.EXCHANGES);
    }

    /**
     * Works like updateRegions for exchanges: it stores them silently and reports whether anything
     * changed.
     */
    public boolean updateExchanges(ArString s) {
      	boolean res = !ArString.isEqual(s, getExchanges());
    	if (!res) {
    		return false;
    	}
    	super.setExchanges(s);
    	return true;
    }
    
    @Override
    public void setDisplayChart(Column col)
    {
        // Compared by reference, so an equal but distinct Column instance counts as a change.
        if (getDisplayChart() == col) 
            return;
        super.setDisplayChart(col);
        fireChange(TemplateChangeEvent.Type.DISPLAY_CHART);
    }

    @Override
    public void setColumns(Columns cols)
    {
        if (Columns.isEqual(cols, getColumns()))
            return;
        super.setColumns(cols);
        fireChange(TemplateChangeEvent.Type.COLUMNS);
    }

    @Override
    public void setFilter(AdvancedFilter newFilter)
    {
        if (AdvancedFilter.isEqual(newFilter, getFilter()))
            return;
        // The list of changed fields has to be taken from the old filter before super.setFilter
        // replaces it.
        AdvancedFilter oldFilter = getFilter();
        List filterChanges = (oldFilter.getChangedFields(newFilter));
        super.setFilter(newFilter);
        String changes[] = new String[filterChanges.size()];
        changes = (String[])filterChanges.toArray(changes);
        fireChange(TemplateChangeEvent.Type.FILTER, changes);
    }

    private void fireChange(TemplateChangeEvent.Type changeType)
    {
        // Non-filter changes report no field names, as an empty array rather than null.
        String changes[] = {};
        fireChange(changeType, changes);
    }

    private void fireChange(TemplateChangeEvent.Type changeType, String changedFields[])
    {
    	// Iterates over a copy, so a listener can add or remove listeners inside templateChanged
    	// without disturbing this loop. Every listener receives the same event object.
    	Set listeners = new HashSet(m_listeners);
    	TemplateChangeEvent cTemplate = new TemplateChangeEvent(changeType, changedFields);
    	Iterator iter = listeners.iterator();
         while(iter.hasNext()) {
        	 TemplateChangeListener list = (TemplateChangeListener)iter.next();
        	 list.templateChanged(cTemplate);
        }
    }
    
    public void addListener(TemplateChangeListener newlistener) {
    	m_listeners.add(newlistener);
    }

    public void removeListener(TemplateChangeListener oldlistener) {
    	m_listeners.remove(oldlistener);
    }
    
}
