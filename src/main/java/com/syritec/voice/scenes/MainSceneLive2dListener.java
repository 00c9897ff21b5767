/*
 * Passes Live2D audience events on to a VoiceRoomMainScene. Parameter updates go to
 * LiveSceneHelper.refreshLive2d, and a model change passes its id, model name and path to the
 * scene's updatePiaInfo.
 */
package com.syritec.voice.scenes;

import gen.proto.live2d.face.params.Live2dParamProto;

import java.util.List;

public final class MainSceneLive2dListener implements VoiceRoomLive2dScene.AudienceListener {
    public final VoiceRoomMainScene scene;

    public MainSceneLive2dListener(VoiceRoomMainScene scene) {
        this.scene = scene;
    }

    @Override
    public void onModelsUpdated(List<Live2dParamProto> items) {
        LiveSceneHelper.refreshLive2d(this, items);
    }

    @Override
    public final void onModelChanged(long id, String modelName, String modelPath) {
        scene.updatePiaInfo(id, modelName, modelPath);
    }
}
