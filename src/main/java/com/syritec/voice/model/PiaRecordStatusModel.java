/*
 * Holds a single flag that says whether recording is in progress.
 */
package com.syritec.voice.model;

public class PiaRecordStatusModel {
    public boolean recording;
}
