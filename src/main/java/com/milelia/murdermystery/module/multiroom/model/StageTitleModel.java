/*
 * Holds a stage's label type, AP totals and flow labels. The TYPE_LABEL_ constants give names to
 * the codes 0, 1 and 2.
 */
package com.milelia.murdermystery.module.multiroom.model;

import java.util.List;

public class StageTitleModel {

    public static final int TYPE_LABEL_NONE = 0;
    public static final int TYPE_LABEL_WINDOW = 1;
    public static final int TYPE_LABEL_ACTION = 2;

    public int tid;
    public int labelType;
    public int totalAp;
    public int remainAp;
    public String apTitle;
    public List<FlowLabelModel> flowLabels;
}
