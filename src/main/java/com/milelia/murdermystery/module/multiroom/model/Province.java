package com.milelia.murdermystery.module.multiroom.model;

import java.util.ArrayList;

/**
 * A province and its cities, read from the region list for the location picker.
 */
public class Province {

    private String name;
    private ArrayList<CityBean> city;

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCity() {
        return city;
    }

    /**
     * The picker shows each item through toString.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {

        private String name;

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
