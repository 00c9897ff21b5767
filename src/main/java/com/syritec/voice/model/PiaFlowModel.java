/*
 * Carries content, script and role ids, a role name and a first flag.
 */
package com.syritec.voice.model;

public class PiaFlowModel {
    public long contentId;
    public long piaId;
    public long scriptId;
    public String roleName;
    public int roleId;
    public boolean first;
}
