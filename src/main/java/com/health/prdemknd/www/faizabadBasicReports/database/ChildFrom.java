/*
 * Defines the child form table and its creation SQL, whose rows hold child details, referral
 * fields, an image text and a form type. Only the key and status are integers; every other column
 * has text affinity, and the employee id becomes the text '0' when omitted.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface ChildFrom {

    //Form Table Info//
    public static final String TABLE_NAME_FROM="childform";

    public static final String COL1_F_ID="_aId";
    public static final String COL2_FORM_EMP_ID="eid";
    public static final String COL3_FORM_CID="cid";
    public static final String COL4_FORM_CNAME="cname";
    public static final String COL5_FORM_SEX="sex";
    public static final String COL6_FORM_AGE="age";

    public static final String COL7_FORM_DISEASE="disease";
    public static final String COL8_FORM_SMANE="school";
    public static final String COL9_FORM_VILLAGE="village";
    public static final String COL10_FORM_PRINCIAL="pricipal";
    public static final String COL11_FORM_GURADIAN="guardian";

    public static final String COL12_FORM_DATE="date";
    public static final String COL13_FORM_REFER="refer";
    public static final String COL14_FORM_REFERINFO="referinfo";
    public static final String COL15_FORM_ENAME="empname";
    public static final String COL16_FORM_GMOB="gmob";

    public static final String COL17_FORM_HMOB="hmob";
    public static final String COL18_FORM_REFERDUARTION="referduar";
    /**
     * status is INTEGER DEFAULT 0, so new rows start at 0 unless the insert sets it.
     */
    public static final String COL19_FORM_STATUS="status";
    public static final String COL20_FORM_PLACE="referplace";
    public static final String COL21_FORM_IMAGE="image";

    public static final String COL22_FORM_FORM="formtype";





    /**
     * _aId INTEGER PRIMARY KEY aliases the rowid, so an omitted id becomes one more than the
     * current largest; with ids 1 to 5, deleting 5 lets the next insert reuse 5. Columns are
     * created with referplace, image and formtype before referduar and status, out of
     * constant-number order.
     */
    public static final String QUERY_FORM = "CREATE TABLE "+ TABLE_NAME_FROM +" ( "+
            COL1_F_ID +" INTEGER PRIMARY KEY ,"+
            COL2_FORM_EMP_ID +" VARCHAR(18) " + "  DEFAULT 0 ,"+
            COL3_FORM_CID +" VARCHAR(18) ,"+
            COL4_FORM_CNAME +" VARCHAR(18) ,"+

            COL5_FORM_SEX +" VARCHAR(18) ,"+
            COL6_FORM_AGE +" VARCHAR(18) ,"+
            COL7_FORM_DISEASE +" VARCHAR(18) ,"+
            COL8_FORM_SMANE +" VARCHAR(18) ,"+

            COL9_FORM_VILLAGE +" VARCHAR(18) ,"+
            COL10_FORM_PRINCIAL+ " VARCHAR(18) ,"+
            COL11_FORM_GURADIAN +" VARCHAR(18) ,"+
            COL12_FORM_DATE +" VARCHAR(18) ,"+

            COL13_FORM_REFER +" VARCHAR(18) ,"+
            COL14_FORM_REFERINFO +" VARCHAR(18) ,"+
            COL15_FORM_ENAME+" VARCHAR(18) ,"+
            COL16_FORM_GMOB +" VARCHAR(18) ,"+

            COL17_FORM_HMOB +" VARCHAR(18) ,"+
            COL20_FORM_PLACE +" VARCHAR(18) ,"+
            COL21_FORM_IMAGE +" TEXT ,"+
            COL22_FORM_FORM+ " VARCHAR(18) ,"+

            COL18_FORM_REFERDUARTION +" VARCHAR(18) ,"+
            COL19_FORM_STATUS +" INTEGER DEFAULT 0)";

}
