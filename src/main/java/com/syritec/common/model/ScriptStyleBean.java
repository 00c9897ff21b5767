/*
 * Serializable pair of a tag name and an id, held in the scriptStyle list of UserInfoAboutModel.
 */
package com.syritec.common.model;

import java.io.Serializable;

public class ScriptStyleBean implements Serializable{

    public String tagName;
    public long id;
}
