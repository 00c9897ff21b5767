/*
 * Script record as parsed from JSON, with a nested subject. Several numeric-looking values such as
 * role_num, rate and hot_score are kept as strings.
 */
package com.milelia.murdermystery.module.script.model;

import com.google.gson.annotations.JsonAdapter;
import com.milelia.murdermystery.api.GsonFactory;

public class ScriptModel {

    public int id;
    public String name;
    public String background;
    public String cover;
    public String role_num;
    public int difficulty;
    public int get_condition;
    public String get_condition_value;
    public int expected_time;
    public String created_at;
    public String rate;
    public String hot_score;
    public int is_new;
    public String published_at;
    public SubjectBean subject;
    /**
     * These initializer defaults remain when Gson builds the object through its no-argument
     * constructor and the field is absent from the JSON.
     */
    public boolean script_haved = true;
    @JsonAdapter(GsonFactory.IntegerAdapter.class)
    public int is_evaluate = 1;
    public int room_id;

    public static class SubjectBean {

        public int id;
        public String name;
    }
}
