/*
 * Holds one string field, the first graduation time, as plain data.
 */
package com.milelia.murdermystery.model;

public class EtiquetteClassGraduationModel {

    public String firstGraduationTime;
}
