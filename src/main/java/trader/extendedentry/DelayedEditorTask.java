/*
 * Delayed task that, when run, reloads its ExtendedEntryPanel through the static reload method;
 * the delay is handed to DelayedTask.
 */
package trader.extendedentry;

import jutils.thread.DelayedTask;

class DelayedEditorTask extends DelayedTask {
    
    final ExtendedEntryPanel editor;
    
    DelayedEditorTask(ExtendedEntryPanel editor, int time) {
        super(time);
        this.editor = editor;
    }
    
    public void run() {
        ExtendedEntryPanel.reload(editor);
    }
    
}
