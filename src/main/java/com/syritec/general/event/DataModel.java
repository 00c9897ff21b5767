package com.syritec.general.event;

/** Event that asks open dialogs and popups to close. */
public class DataModel {
}
