package com.milelia.murdermystery.activity.vm;

import com.milelia.murdermystery.base.vm.NewBaseViewModel;

/**
 * View model of the splash advert; the advert screen keeps its state in the activity.
 */
public class AdvertiseViewModel extends NewBaseViewModel {
}
