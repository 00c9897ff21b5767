package com.milelia.murdermystery.module.multiroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.norvedor.album.model.CropBitmapSaveSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** A new avatar picked on one's own home page is uploaded through the image API and becomes the profile's (J67). */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

    @Test
    public void croppedPictureIsUploadedAndSetAsTheAvatar() throws Exception {
        Activity main = AppHost.signIn();
        AppHost.tab(main, 3);
        RecyclerView mine = main.findViewById(R.id.rv_mine);
        assertTrue(AppHost.waitFor(() -> mine.getAdapter().getItemCount() > 1 && mine.getChildCount() > 0));
        Thread.sleep(600); // a user's tap, not a repeat
        AppHost.tap(mine.getChildAt(0));
        Activity home = AppHost.follow();
        assertEquals(HomePageActivity.class, home.getClass());
        assertTrue(AppHost.waitFor(() -> home.findViewById(R.id.iv_frame).hasOnClickListeners()));
        AppHost.tap(home.findViewById(R.id.viewAvatarClickArea)); // the user's avatar: a new user has no frame over it

        // the crop screen saves the picked picture and says so
        File picture = new File(home.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EventBus.getDefault().post(new CropBitmapSaveSuccessEvent(picture.getAbsolutePath()));

        JsonObject me = AppHost.game().store().find("users", "userId", CommonUtil.getUserId());
        assertTrue(AppHost.waitFor(() -> me.get("userAvatar").getAsString().contains("/files/")));
        String avatar = me.get("userAvatar").getAsString();
        // the app takes it for the user's avatar at once (a first avatar needs no review)
        assertTrue(AppHost.waitFor(() -> avatar.equals(UserInfoPreferences.getInstance().getString("img_url", ""))));
    }
}
