package com.milelia.murdermystery.module.script.model;

import com.milelia.murdermystery.module.multiroom.model.NewScriptConfigData;

/**
 * A script filter group (name, description and options) under the name the script lists use.
 */
public class ScriptConfigData extends NewScriptConfigData {
}
