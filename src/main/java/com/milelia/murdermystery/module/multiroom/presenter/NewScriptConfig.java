package com.milelia.murdermystery.module.multiroom.presenter;

import com.milelia.murdermystery.module.multiroom.model.NewScriptConfigData;
import com.milelia.murdermystery.module.multiroom.model.NewScriptPositionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide copy of the script filter config (api/config/script). The script library builds
 * its filters from it, and script pages look up the name of a play way in it.
 */
public class NewScriptConfig {

    /**
     * The config group whose options name the play ways; option ids are the playWay values.
     */
    private static final String PLAY_WAY = "playWay";

    private static NewScriptConfig instance;
    private List<NewScriptConfigData> scriptConfig = new ArrayList<>();

    private NewScriptConfig() {
    }

    public static synchronized NewScriptConfig getInstance() {
        if (instance == null) {
            instance = new NewScriptConfig();
        }
        return instance;
    }

    public void setScriptPosition(NewScriptPositionModel model) {
        if (model != null && model.data != null && model.data.configs != null) {
            scriptConfig = model.data.configs;
        } else {
            scriptConfig = new ArrayList<>();
        }
    }

    public List<NewScriptConfigData> getScriptConfig() {
        return scriptConfig;
    }

    /**
     * The display name of a play way, or "" when the config is not loaded or lacks that value.
     */
    public String getPlayWay(int playWay) {
        String id = String.valueOf(playWay);
        for (NewScriptConfigData config : scriptConfig) {
            if (config == null || !PLAY_WAY.equals(config.name) || config.options == null) {
                continue;
            }
            for (NewScriptConfigData.OptionsBean option : config.options) {
                if (option != null && id.equals(option.id)) {
                    return option.text == null ? "" : option.text;
                }
            }
        }
        return "";
    }
}
