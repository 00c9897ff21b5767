/*
 * Adapts item-list callbacks for the room-creation dialog. Binding an item is routed to the
 * dialog's game-type handler, and the other callbacks go to CallbackUtils with this object as the
 * source.
 */
package com.syritec.voice.widget.dialog;

import android.view.View;

import com.syritec.general.callback.CallbackUtils;
import com.syritec.general.callback.ItemListener;

public final class CreateVoiceRoomCallback
  implements ItemListener
{
  /**
   * Public so CallbackUtils-style dispatchers can reach the owning dialog.
   */
  public final CreateVoiceRoomDialog dialog;
    
    public CreateVoiceRoomCallback(CreateVoiceRoomDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * @see ItemListener#onSelect(Object)
     */
    @Override
    public void onSelect(Object t) {
        CallbackUtils.dispatchData(this, t);
    }
    
    /**
     * @see ItemListener#onChildClick(View, int, Object)
     */
    @Override
    public void onChildClick(View view, int position, Object item) {
        CallbackUtils.dispatchClick(this, view, position, item);
    }
    
    /**
     * @see ItemListener#onBind(Object, int)
     */
    @Override
    public final void onBind(Object t, int position) {
        // Passes the item and its position through unchanged.
        dialog.onGameTypeClick(t, position);
    }
    
    /**
     * @see ItemListener#onEvent(String, int)
     */
    @Override
    public void onEvent(String eventName, int position) {
        CallbackUtils.dispatchEvent(this, eventName, position);
    }
}
