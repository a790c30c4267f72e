/*
 * Table, column and intent-extra key names shared by the database queries, the list screen and the
 * entry screen.
 */
package com.melritra.humanbody.atlas;

public class Constant {
    public static final String HUMAN_BODY_ATLAS = "HumanBodyAtlas";
    public static final String _ID = "_id";
    public static final String ID = "ID";
    public static final String NAME = "Name";
    public static final String DESCRIPTION = "Description";
    public static final String DataImage = "DataImage";
    public static final String KEY_INTENT = "idCu";
    public static final String KEY_INTENT_NAME = "nameID";

}
