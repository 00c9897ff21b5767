/*
 * Keeps a handful of boolean app flags in one shared static KeyValueStore, pairing each getter
 * with a setter that uses the same literal key. Every getter reports false until its setter has
 * stored a value, and reads and writes go straight to the store with nothing cached here.
 */
package com.milelia.murdermystery.utils;

import com.syritec.general.utils.KeyValueStore;

public class AppPrefs {

    public static KeyValueStore prefs = new KeyValueStore();


    public static boolean isLoginAgreementChecked(){
        return prefs.getBoolean("login_agreement_checked", false);
    }

    /**
     * The key is built from the number, so flowType 3 reads and writes "flow_type_3"; each flow
     * type is tracked on its own.
     */
    public static boolean isFlowTypeShown(int flowType){
        return prefs.getBoolean("flow_type_" + flowType, false);
    }

    public static boolean isVirtualRuleLooked() {
        return prefs.getBoolean("is_looked_virtual_rule", false);
    }

    public static boolean isLowEnergyModeOn() {
        return prefs.getBoolean("is_open_low_energy", false);
    }

    public static void setFlowTypeShown(int flowType, boolean isShow){
        prefs.putBoolean("flow_type_" + flowType, isShow);
    }

    public static void setVirtualRuleLooked(boolean isLooked) {
        prefs.putBoolean("is_looked_virtual_rule", isLooked);
    }

    public static void setLowEnergyModeOn(boolean isOpened) {
        prefs.putBoolean("is_open_low_energy", isOpened);
    }

    public static void setLoginAgreementChecked(boolean isChecked){
        prefs.putBoolean("login_agreement_checked", isChecked);
    }
}
