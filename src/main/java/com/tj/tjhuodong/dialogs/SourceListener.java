/*
 * Confirm and cancel callbacks, one method per dialog button.
 */
package com.tj.tjhuodong.dialogs;

public interface SourceListener {
    public void OnOkListener();


    public void OnCancelListener();
}
