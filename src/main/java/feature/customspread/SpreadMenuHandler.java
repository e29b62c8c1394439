/*
 * Receives the user's choice from the combo contract menu and passes a record built from the first
 * selected definition to the callback. The parent window for the menu comes from the owning
 * input's component.
 */
package feature.customspread;

import java.awt.Window;

import jaccount.models.Callback;
import jaccount.models.Callbacks;

import jclient.AppContext;
import jclient.SelectionOptions;
import jclient.SelectionSource;

import jsecdef.DefinitionList;
import jsecdef.DefinitionSelectionListener;

class SpreadMenuHandler implements DefinitionSelectionListener
{
    final Callback callback;
    final AbstractSpreadInput owner;

    public Window getParentWindow()
    {
        return owner.getWindow();
    }

    public void onSelected(SelectionSource source, DefinitionList definitions, SelectionOptions options)
    {
        // Only the first definition is used, even when several were selected.
        Callbacks.wrap(callback).execute(AppContext.getInstance().getContractFactory().fromDefinition(definitions.get(0)));
    }


    SpreadMenuHandler(AbstractSpreadInput input, Callback callback)
    {
        owner = input;
        this.callback = callback;
    }
}
