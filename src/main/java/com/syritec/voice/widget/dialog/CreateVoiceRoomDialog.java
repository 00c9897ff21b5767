/*
 * A bottom dialog that collects a new voice room's category, name, cover and optional password,
 * then creates the room and opens it. The category comes from one of two grids, server-loaded room
 * types or three fixed game types, and a pick in one grid clears the other. After every input
 * change, checkInput(false) validates silently and copies the inputs into the shared roomModel,
 * and the create button's selected state mirrors the result. Creating runs checkInput(true),
 * uploads the cover, stores the returned path in roomModel and sends the create request. On
 * success the room info goes to VoiceRoomManager and VoiceRoomActivity starts.
 */
package com.syritec.voice.widget.dialog;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.UploadImageApi;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.widgets.GridSpacingItemDecoration;
import com.syritec.common.widgets.dialog.BaseBottomDialog;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.PasswordEditText;
import com.syritec.voice.R;
import com.syritec.voice.adapter.VoiceRoomSortAdapter;
import com.syritec.voice.databinding.DialogCreateVoiceRoomBinding;
import com.syritec.voice.http.request.CreateVoiceRoom;
import com.syritec.voice.http.request.VoiceRoomTypeListRequest;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceTabItemModel;
import com.syritec.voice.model.req.CreateRoomModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.CertifyActivity;
import com.syritec.voice.view.VoiceRoomActivity;

import java.util.ArrayList;
import java.util.List;

public class CreateVoiceRoomDialog extends BaseBottomDialog<DialogCreateVoiceRoomBinding> {

    private VoiceRoomSortAdapter roomTypeAdapter, gameTypeAdapter;

    /**
     * Request body filled in by checkInput and created lazily on its first call. createRoom sends
     * it as it stood at the last check, plus the uploaded cover path.
     */
    private CreateRoomModel roomModel;

    private List<VoiceTabItemModel> roomTypes = new ArrayList<>();

    private List<VoiceTabItemModel> gameTypes = new ArrayList<>();

    private CreateResultListener createListener;

    /**
     * Local path of the chosen cover image. It must be non-empty to pass checkInput, and it is the
     * file sent in the upload.
     */
    String coverPath;

    public void onGameTypeClick(Object item, int position) {
        VoiceTabItemModel tabItemModel = (VoiceTabItemModel) item;
        if (tabItemModel != null) {
            // Deselects the room type grid (-1) so only the game selection counts, then recomputes
            // the button state.
            roomTypeAdapter.setSelectPosition(-1);
            gameTypeAdapter.setSelectPosition(position);
            mBinding.createButton.setSelected(checkInput(false));
        }
    }

    public void setCreateResultListener(CreateResultListener listener) {
        createListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_create_voice_room;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreate() {
        mBinding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-validates on every name edit, without toasts.
                mBinding.createButton.setSelected(checkInput(false));
            }
        });

        // Gap between the five 48dp grid columns: the width minus five cells and two 24dp edges,
        // split over four gaps. For example, at 1080 px and 3 px per dp: (1080 - 720 - 144) / 4 =
        // 54 px.
        int space = (ScreenUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPxInt(48) * 5 - DimensionUtils.dpToPxInt(24) * 2) / 4;
        mBinding.sortList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mBinding.sortList.addItemDecoration(new GridSpacingItemDecoration(5, space, false));
        mBinding.sortList.setAdapter(roomTypeAdapter = new VoiceRoomSortAdapter(getContext(), roomTypes));
        roomTypeAdapter.setOnItemClickCallback(new ItemListener() {
            @Override
            public void onBind(Object data, int position) {
                // Mirror of onGameTypeClick: a room type pick clears the game selection.
                roomTypeAdapter.setSelectPosition(position);
                gameTypeAdapter.setSelectPosition(-1);
                mBinding.createButton.setSelected(checkInput(false));
            }
        });


        mBinding.gameList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mBinding.gameList.addItemDecoration(new GridSpacingItemDecoration(5, space, false));

        if (gameTypes == null) gameTypes = new ArrayList<>();
        // The game grid is refilled in place from the three fixed game tabs each time the view is
        // created.
        gameTypes.clear();
        gameTypes.add(VoiceTabItemModel.VOICE_GAME_DOODLE_TAB_MODEL);
        gameTypes.add(VoiceTabItemModel.VOICE_GAME_PIA_TAB_MODEL);
        gameTypes.add(VoiceTabItemModel.VOICE_GAME_SOUP_TAB_MODEL);
        mBinding.gameList.setAdapter(gameTypeAdapter = new VoiceRoomSortAdapter(getContext(), gameTypes));
        gameTypeAdapter.setOnItemClickCallback(new CreateVoiceRoomCallback(this));

        ClickThrottler.setClickListener(mBinding.coverImage, v -> {
            AppProviderIml openAlbumProvider = ProviderRouter.findProvider(AppProviderIml.class);
            if (openAlbumProvider != null){
                openAlbumProvider.openAlbum(getHostActivity(),new CoverSelectCallback(this));
            }
        });

        // The password row starts hidden and unchecked, so checkInput ignores it until the box is
        // ticked.
        mBinding.pswCheckBox.setChecked(false);
        mBinding.pswInput.setVisibility(View.GONE);

        mBinding.pswCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                if (getContext() != null) KeyboardUtils.showSoftInput(mBinding.pswInput, getContext());
                mBinding.pswInput.setVisibility(View.VISIBLE);
            } else {
                if (getContext() != null) KeyboardUtils.hideSoftInput(mBinding.pswInput, getContext());
                mBinding.pswInput.setVisibility(View.GONE);
            }
            mBinding.createButton.setSelected(checkInput(false));
        });

        mBinding.pswInput.setOnTextChangeListener(new PasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String password, boolean isFinished) {
                // The button is marked ready only once the password input reports it finished and
                // the rest of the form passes.
                mBinding.createButton.setSelected(isFinished && checkInput(false));
            }
        });

        /**创建房间**/
        ClickThrottler.setClickListener(mBinding.createButton, v -> {
            // Full validation with toasts. It also fills roomModel, so the upload and create steps
            // below use the current inputs.
            if (checkInput(true)) {
                new UploadImageApi(getContext(), coverPath, "background").getNetFlowable()
                        .subscribe(result -> {
                            // Code 1000 marks a successful upload, and the returned server path
                            // becomes the room cover before the create request. Any other code, or
                            // an error, shows the message and reports failure.
                            if (result.code == 1000) {
                                if (result.data != null) {
                                    roomModel.roomCover = result.data.path;
                                    createRoom();
                                }
                            } else {
                                ToastUtils.showToast(result.msg);
                                if (createListener != null) createListener.onCreateResult(false);
                            }
                        }, throwable -> {
                            ToastUtils.showToast(throwable.getMessage());
                            if (createListener != null) createListener.onCreateResult(false);
                        });
            }
        });

        /**加载房间类型**/
        loadRoomTypes();
    }

    /**
     * Sends roomModel to the create endpoint. Both failure paths report false to the listener;
     * success reports true only when a context is still available to launch the room.
     */
    private void createRoom() {
        new CreateVoiceRoom(roomModel).getNetFlowable()
                .subscribe(new ResultSubscriber<VoiceRoomInfoModel>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                        // A failure with code 180003 also opens CertifyActivity, provided the
                        // dialog still has a context.
                        if (code == 180003 && getContext() != null) CertifyActivity.start(getContext(), true);
                        if (createListener != null) createListener.onCreateResult(false);
                    }

                    @Override
                    public void onSuccess(VoiceRoomInfoModel model) {
                        if (model != null) {
                            // State is reset first and the new room info stored afterwards, so
                            // VoiceRoomActivity starts with this model in VoiceRoomManager.
                            VoiceRoomManager.resetState();
                            /**----------创建成功进入房间-----------**/
                            VoiceRoomManager.roomInfo = model;
                            if (getContext() != null) {
                                VoiceRoomActivity.launch(getContext());
                                if (createListener != null) createListener.onCreateResult(true);
                            }
                            // The dialog closes on any non-null result, even when no context was
                            // left to launch the room.
                            dismiss();
                        }
                    }
                });
    }

    private void loadRoomTypes() {
        new VoiceRoomTypeListRequest().getNetFlowable()
                .subscribe(new ResultSubscriber<List<VoiceTabItemModel>>() {

                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<VoiceTabItemModel> data) {
                        // A null or empty response keeps the current list. Otherwise the list the
                        // adapter already holds is refilled in place before the adapter is
                        // notified.
                        if (data != null && !data.isEmpty()) {
                            roomTypes.clear();
                            roomTypes.addAll(data);
                            roomTypeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Returns true only if a category, a non-empty trimmed name and a cover are present, plus a
     * password of at least 4 characters when the box is ticked. With isShowToast false it stays
     * silent. In both modes it writes the category, game type, name and password into roomModel as
     * each check passes.
     */
    final boolean checkInput(boolean isShowToast) {
        if (roomModel == null) roomModel = new CreateRoomModel();
        // Fails only when neither grid has a selection inside its list; a valid pick in either one
        // is enough to continue.
        if (roomTypes == null || roomTypes.isEmpty() || roomTypeAdapter == null || roomTypeAdapter.getSelectPosition() < 0 || roomTypeAdapter.getSelectPosition() > roomTypes.size() - 1) {
            if (gameTypes == null || gameTypes.isEmpty() || gameTypeAdapter == null || gameTypeAdapter.getSelectPosition() < 0 || gameTypeAdapter.getSelectPosition() > gameTypes.size() - 1) {
                if (isShowToast) ToastUtils.showToast(getString(R.string.please_choose_the_type_of_voice_room_first));
                return false;
            }
        }
        // A valid game selection wins and sets both categoryId and gameType. Otherwise the room
        // type pick supplies categoryId and gameType is cleared to null.
        if (gameTypeAdapter.getSelectPosition() >= 0 && gameTypeAdapter.getSelectPosition() < gameTypeAdapter.getItemCount()) {
            roomModel.categoryId = gameTypes.get(gameTypeAdapter.getSelectPosition()).categoryId;
            roomModel.gameType = gameTypes.get(gameTypeAdapter.getSelectPosition()).gameType;
        } else {
            roomModel.categoryId = roomTypes.get(roomTypeAdapter.getSelectPosition()).categoryId;
            roomModel.gameType = null;
        }
        // Rejects a picked item whose categoryId is zero or negative.
        if (roomModel.categoryId <= 0) {
            if (isShowToast) ToastUtils.showToast(getString(R.string.please_choose_the_type_of_voice_room_first));
            return false;
        }
        // The trimmed name is stored before the empty check, so a blank name leaves an empty
        // roomName.
        roomModel.roomName = mBinding.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(roomModel.roomName)) {
            if (isShowToast) ToastUtils.showToast(getString(R.string.the_name_of_voice_room_cannot_be_empty));
            return false;
        }
        if (TextUtils.isEmpty(coverPath)) {
            if (isShowToast) ToastUtils.showToast(getString(R.string.please_set_cover_of_voice_room_first));
            return false;
        }
        // When the box is ticked, the password must be at least 4 characters: an empty one fails
        // the first check and a 3-character one fails the second. When unticked, any typed
        // password is dropped.
        if (mBinding.pswCheckBox.isChecked()) {
            if (TextUtils.isEmpty(mBinding.pswInput.getText())) {
                if (isShowToast) ToastUtils.showToast(getString(R.string.please_set_pwd_first));
                return false;
            }
            if (TextUtils.isEmpty(mBinding.pswInput.getText()) || mBinding.pswInput.getText().length() < 4) {
                if (isShowToast) ToastUtils.showToast(getString(R.string.please_set_pwd_first));
                return false;
            }
            roomModel.password = mBinding.pswInput.getText().toString();
        } else {
            roomModel.password = null;
        }
        return true;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    public interface CreateResultListener {
        void onCreateResult(boolean isSuccess);
    }
}
