/*
 * Receives a chosen cover image path for the room-creation dialog. It stores the path on the
 * dialog, shows it in the cover view, hides the placeholder label and camera icon, and refreshes
 * the create button state.
 */
package com.syritec.voice.widget.dialog;

import android.content.Context;
import android.view.View;

import com.syritec.common.callback.StringCallback;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.widgets.CustomRoundImageView;
import com.syritec.voice.R;

class CoverSelectCallback
  implements StringCallback
{
  final CreateVoiceRoomDialog dialog;
    
    CoverSelectCallback(CreateVoiceRoomDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * @see StringCallback#onResult(String)
     */
    @Override
    public void onResult(String origin) {
        // Stored first so the checkInput call below can see the new cover.
        dialog.coverPath = origin;
        Context context = dialog.getContext();
        CustomRoundImageView coverImage = dialog.mBinding.coverImage;
        // The same default image serves as both placeholder and error image.
        GlideImageLoader.loadUrl(context, coverImage, origin, R.mipmap.ic_voice_cover_default, R.mipmap.ic_voice_cover_default);
        dialog.mBinding.setLabel.setVisibility(View.GONE);
        dialog.mBinding.cameraImage.setVisibility(View.GONE);
        // The button's selected state follows the boolean from checkInput(false).
        dialog.mBinding.createButton.setSelected(dialog.checkInput(false));
    }
}
