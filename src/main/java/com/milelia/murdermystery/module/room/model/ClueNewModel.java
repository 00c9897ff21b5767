package com.milelia.murdermystery.module.room.model;

import com.milelia.murdermystery.module.multiroom.model.NewModeClueModel;

/**
 * A clue under its earlier name.
 */
public class ClueNewModel extends NewModeClueModel {
}
