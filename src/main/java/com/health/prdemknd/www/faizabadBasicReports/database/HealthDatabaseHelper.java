/*
 * Defines the app's SQLite schema in a database file named "newdb" and hands out a shared writable
 * connection. onCreate builds the tables, while onUpgrade adds columns to older files, drops
 * count_name and then replays onCreate, whose IF NOT EXISTS clauses fill in tables still missing.
 * A static instance is set once through initializedatabaseHelper, which also stores a second
 * helper that openDatabase opens through. openDatabase and closeDatabase pair up through a shared
 * counter. Static helpers empty or rebuild a named table on a database the caller passes in.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when VERSION exceeds the stored
 * version, each inside a transaction it commits if the method returns normally.
 */
public class HealthDatabaseHelper extends SQLiteOpenHelper implements LeaveSchema, ContractGpsAttendance,
        TrackigMasterData,masterTable, ChildSchema, ChildDatabase,
        TeacherOrSchool, DesicesList,ChildTrakingData,ChildFrom,COntactInfo,GpsTrackEmp,ScheduleData,Count_Db {
    /**
     * Raising this above the installed file's version makes the next open run onUpgrade; the steps
     * there compare oldVersion with 42 and 43, so a new schema step needs both a higher number
     * here and its own guard there.
     */
    private static final int VERSION = 43;
    /**
     * The instance getInstance returns; only initializedatabaseHelper sets it, and only on its
     * first call.
     */
    private static HealthDatabaseHelper databaseHelper;
    /**
     * The helper passed to initializedatabaseHelper; openDatabase takes its writable database from
     * this helper rather than from this object.
     */
    private static SQLiteOpenHelper mDatabaseHelper;
    /**
     * Connection cached by openDatabase and reused by later openers and by testTable; it stays
     * null until the first openDatabase call.
     */
    private SQLiteDatabase db;
    /**
     * Number of openDatabase calls not yet matched by closeDatabase; it is per object, so the
     * pairing only holds when every caller uses the same instance, as getInstance supplies.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    /**
     * Uses the file "newdb" with the default cursor factory; nothing is opened until a database is
     * requested.
     */
    public HealthDatabaseHelper(Context context) {
        super(context, "newdb", null, VERSION);

    }

    /**
     * Before initialization this builds a new helper from RootContext on each call and does not
     * store it, so each caller gets a separate object with its own open counter; afterwards it
     * returns the stored instance.
     */
    public static synchronized HealthDatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            return new HealthDatabaseHelper(RootContext.getContext());
        }
        return databaseHelper;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements share one try, so an SQLException from any of them is only logged and the
        // tables after it are not created on that pass; most statements use IF NOT EXISTS so the
        // method can be re-run from onUpgrade against a file that already has them.
        try {
            db.execSQL("CREATE TABLE if not exists  dailytask ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(30)  ,time VARCHAR(30)  ,ids VARCHAR(30))");
            db.execSQL("CREATE TABLE if not exists  dailytaskpost ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(30) ,responce VARCHAR(30) ,time VARCHAR(30) ,status VARCHAR(30))");
            
            // Without IF NOT EXISTS this statement throws when count_name already exists, which
            // would skip every table after it; onUpgrade drops count_name before calling onCreate
            // for that reason.
            db.execSQL("CREATE TABLE count_name ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,ids  VARCHAR(30) ,block VARCHAR(30))");
            db.execSQL("CREATE TABLE IF NOT EXISTS attendancelogp (_packaId INTEGER PRIMARY KEY AUTOINCREMENT ,EID VARCHAR(50) ,PACKAGE VARCHAR(207) ,DATE VARCHAR(50)  ,STATUS INTEGER )");
            db.execSQL("CREATE TABLE IF NOT EXISTS pond ( Bname VARCHAR(30) DEFAULT NULL,GramPanchayatName VARCHAR(30) DEFAULT NULL,GramName VARCHAR(30) DEFAULT NULL,center_type VARCHAR(30) DEFAULT NULL,centerName VARCHAR(30) DEFAULT NULL,latitude VARCHAR(30) DEFAULT NULL,longitude VARCHAR(30) DEFAULT NULL,accuracy VARCHAR(30) DEFAULT NULL,PlaceName VARCHAR(50))");
            db.execSQL("CREATE TABLE IF NOT EXISTS leavetable ( _ID INTEGER PRIMARYKEY ,name VARCHAR(30) ,leavetype VARCHAR(30),designation TEXT ,startdate VARCHAR(15) ,enddate VARCHAR(15) ,applytime VARCHAR(15) ,applydate VARCHAR(15) ,reason TEXT ,status INTEGER DEFAULT 0,block INTEGER DEFAULT 0,send INTEGER DEFAULT 0 )");

            // New installs get van, van_time and comment here; older files get the same three
            // columns from the ALTER steps in onUpgrade, so both places must stay in step.
            db.execSQL(" CREATE TABLE IF NOT EXISTS   gpsattendance (  eid_1 VARCHAR(18) DEFAULT NULL, eid_2 VARCHAR(18) DEFAULT NULL, eid_sender VARCHAR(18) DEFAULT NULL, _aId VARCHAR(18) DEFAULT NULL, latitude VARCHAR(10) , longitude VARCHAR(10) , time VARCHAR(20) , spoof VARCHAR(20) , uri TEXT , inout INTEGER , status INTEGER DEFAULT 0 , luser INTEGER DEFAULT 0 , date VARCHAR(15) , accurate VARCHAR(18) DEFAULT NULL , present INTEGER DEFAULT 0 , blocks VARCHAR(20) , gramPanchayat VARCHAR(20) , village VARCHAR(20) , place VARCHAR(20) , ponds_dams VARCHAR(20) , van VARCHAR(20) , van_time VARCHAR(20) , comment TEXT) ");

            db.execSQL("CREATE TABLE IF NOT EXISTS admin ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,Nname VARCHAR(30) DEFAULT NULL,Bname VARCHAR(30) DEFAULT NULL,_CId VARCHAR(30) DEFAULT NULL,CName VARCHAR(30) ,EId VARCHAR(30) ,EName VARCHAR(30))");

            db.execSQL("CREATE TABLE IF NOT EXISTS childInfo ( _ID INTEGER PRIMARYKEY ,name VARCHAR(30) ,father VARCHAR(30),age TEXT ,sex VARCHAR(15) ,class VARCHAR(15) ,school VARCHAR(15) ,teacherName VARCHAR(15) ,teacherMobile TEXT ,teacherId INTEGER DEFAULT 0,send INTEGER DEFAULT 0,schoolId INTEGER DEFAULT 0 )");

            db.execSQL("CREATE TABLE IF NOT EXISTS disease ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,Nname VARCHAR(30) DEFAULT NULL,_CId VARCHAR(30) DEFAULT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS schoolgpsattendance ( _aId INTEGER PRIMARY KEY AUTOINCREMENT ,eid_1 VARCHAR(18) DEFAULT NULL,eid_2 VARCHAR(18) DEFAULT NULL,eid_3 VARCHAR(18) DEFAULT NULL,latitude VARCHAR(10) ,longitude VARCHAR(10) ,time VARCHAR(20) ,uri TEXT ,inout INTEGER ,status INTEGER DEFAULT 0 ,luser INTEGER DEFAULT 0 ,date VARCHAR(15) ,present INTEGER DEFAULT 0)");

            db.execSQL("CREATE TABLE IF NOT EXISTS desices ( id INTEGER PRIMARY KEY AUTOINCREMENT ,dlist VARCHAR(30) ,clist VARCHAR(30) ,centercode VARCHAR(30) ,flag INTEGER DEFAULT 2)");

            db.execSQL("CREATE TABLE IF NOT EXISTS childTracking ( _ID INTEGER PRIMARYKEY ,name VARCHAR(30) ,age VARCHAR(30) ,sex VARCHAR(15) ,class VARCHAR(15) ,school VARCHAR(15) ,teacherName VARCHAR(15) ,teacherId INTEGER DEFAULT 0 ,cid VARCHAR(30) DEFAULT 0 ,disease VARCHAR(30) DEFAULT 0 ,diseasesel VARCHAR(30) DEFAULT 0 ,cenetr VARCHAR(30) DEFAULT 0 ,current VARCHAR(30) DEFAULT 0 ,schoolId INTEGER DEFAULT 0)");

            db.execSQL(" CREATE TABLE IF NOT EXISTS contactTab ( _aId INTEGER  ,EID VARCHAR(7) ,DATE VARCHAR(20)  ,MOBILE VARCHAR(20) ,DESG VARCHAR(20) ,NAME VARCHAR(20))");

            db.execSQL("CREATE TABLE IF NOT EXISTS  childTrackingmaster ( _aId INTEGER   ,eid VARCHAR(20) ,cid VARCHAR(20) ,cname VARCHAR(20) ,fname VARCHAR(20) ,fmob VARCHAR(20) ,disease VARCHAR(20) ,sex VARCHAR(20) ,refer VARCHAR(20) ,sent VARCHAR(20) DEFAULT 0 ,center VARCHAR(20) ,status VARCHAR(20) ,school VARCHAR(20) ,isrefer INTEGER  DEFAULT 0 "
                    +",village VARCHAR(20))");

            db.execSQL("CREATE TABLE IF NOT EXISTS childform ( _aId INTEGER PRIMARYKEY ,eid VARCHAR(18)   DEFAULT 0 ,cid VARCHAR(18) ,cname VARCHAR(18) ,sex VARCHAR(18) ,age VARCHAR(18) ,disease VARCHAR(18) ,school VARCHAR(18) ,village VARCHAR(18) ,pricipal VARCHAR(18) ,guardian VARCHAR(18) ,date VARCHAR(18) ,refer VARCHAR(18) ,referinfo VARCHAR(18) ,empname VARCHAR(18) ,gmob VARCHAR(18) ,hmob VARCHAR(18) ,referplace VARCHAR(18) ,image TEXT ,formtype VARCHAR(18) ,referduar VARCHAR(18) ,status INTEGER DEFAULT 0)");

            db.execSQL("CREATE TABLE IF NOT EXISTS shedule ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,Nname VARCHAR(30) DEFAULT NULL,Bname VARCHAR(30) DEFAULT NULL,_CId VARCHAR(30) DEFAULT NULL,CName VARCHAR(30) ,EName VARCHAR(30))");

            db.execSQL("CREATE TABLE IF NOT EXISTS trackEmpGps ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,Nname VARCHAR(30) DEFAULT 0,Bname VARCHAR(30) DEFAULT 0,_CId VARCHAR(30) DEFAULT 0,send  INTEGER DEFAULT 0,CName VARCHAR(30) ,time VARCHAR(400) ,EId VARCHAR(30) ,EName VARCHAR(30))");

            db.execSQL("CREATE TABLE IF NOT EXISTS dEPARTMENT_NAME ( d_name VARCHAR(30) DEFAULT NULL )");
            db.execSQL("CREATE TABLE IF NOT EXISTS GRAMPANCHAYT ( GramPanchayatName VARCHAR(30) DEFAULT NULL,VIKAS_KHAND VARCHAR(30) DEFAULT NULL)");

            db.execSQL("CREATE TABLE IF NOT EXISTS inspectionTable (SNO INTEGER PRIMARY KEY AUTOINCREMENT ,form_id VARCHAR(50) ,length VARCHAR(50)  ,label_id VARCHAR(50)  ,label_name VARCHAR(200) )");

            db.execSQL("CREATE TABLE IF NOT EXISTS inspectionDataToServerTable (SNO INTEGER PRIMARY KEY AUTOINCREMENT ,Json VARCHAR(1000) ,image_uri VARCHAR(200)  ,emp_id VARCHAR(50)  ,status_inspection_network VARCHAR(20)  ,date VARCHAR(20)  ,checkbox VARCHAR(20)  ,status_data_to_server INTEGER DEFAULT 0 )");

            db.execSQL("CREATE TABLE IF NOT EXISTS formData (SNO INTEGER PRIMARY KEY AUTOINCREMENT ,LoginType VARCHAR(200) ,gram_sabha VARCHAR(200) ,udios VARCHAR(200)  ,childId VARCHAR(50)  ,blockname VARCHAR(50)  ,childName VARCHAR(200) )");

            db.execSQL("CREATE TABLE IF NOT EXISTS formDataToServerTable (SNO INTEGER PRIMARY KEY AUTOINCREMENT ,Block VARCHAR(1000) ,child_name VARCHAR(1000) ,Gram_Sabha VARCHAR(1000) ,vaccination VARCHAR(1000) ,ncr_referral VARCHAR(1000) ,image_uri VARCHAR(500)  ,emp_id VARCHAR(50)  ,status_inspection_network VARCHAR(20)  ,date_today VARCHAR(20)  ,selected_date VARCHAR(20)  ,status_data_to_server INTEGER DEFAULT 0 )");

            db.execSQL("CREATE TABLE IF NOT EXISTS DynamicData (SNO INTEGER PRIMARY KEY AUTOINCREMENT ,LoginType VARCHAR(200) ,class VARCHAR(200) ,subject VARCHAR(200)  ,fields VARCHAR(200)  ,Value VARCHAR(200) )");

            db.execSQL("CREATE TABLE  IF NOT EXISTS report_table_dashboard (sno INTEGER PRIMARY KEY AUTOINCREMENT ,block INTEGER ,notsendSms INTEGER ,school INTEGER ,absent INTEGER ,smsLeave INTEGER ,onleaveWithoutApprove INTEGER ,callinglist INTEGER ,nprcCallinglist INTEGER ,karyavahi INTEGER ,inspection_abrc INTEGER ,total_abrc INTEGER )");

            db.execSQL("CREATE TABLE IF NOT EXISTS childrenAtt ( Id VARCHAR(18)  ,eid_1 VARCHAR(18) DEFAULT NULL,eid_2 VARCHAR(18) DEFAULT NULL,eid_3 TEXT ,latitude VARCHAR(10) ,longitude VARCHAR(10) ,time VARCHAR(20) ,uri TEXT ,inout VARCHAR(18) ,status VARCHAR(18) DEFAULT 0 )");

            db.execSQL("CREATE TABLE IF NOT EXISTS report4 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30) ,h9 VARCHAR(30) ,h10 VARCHAR(30))");
            db.execSQL("CREATE TABLE IF NOT EXISTS report1real ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30))");
            db.execSQL("CREATE TABLE IF NOT EXISTS report2 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30))");
            db.execSQL("CREATE TABLE IF NOT EXISTS report3 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30))");
            db.execSQL("CREATE TABLE IF NOT EXISTS report_calling_list ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30) ,h9 VARCHAR(30) ,h10 VARCHAR(30) ,h11 VARCHAR(30) ,h12 VARCHAR(30) ,h13 VARCHAR(30) ,h14 VARCHAR(30))");
            db.execSQL("CREATE TABLE IF NOT EXISTS blocks_name ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(30))");

            db.execSQL("CREATE TABLE  IF NOT EXISTS barGraphLeave (sno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(50) ,pending INTEGER ,approved INTEGER ,leave_type VARCHAR(50) )");

            db.execSQL("CREATE TABLE  IF NOT EXISTS Attendance_graph (sno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(50) ,present INTEGER ,toatal_student INTEGER )");
            db.execSQL("CREATE TABLE IF NOT EXISTS below_criteria_fails ( Id VARCHAR(18)  ,eid_1 VARCHAR(18) DEFAULT NULL,eid_2 VARCHAR(18) DEFAULT NULL,eid_3 TEXT ,latitude VARCHAR(10) ,longitude VARCHAR(10) ,time VARCHAR(20) ,uri VARCHAR(20)  ,inout VARCHAR(18) ,status VARCHAR(18) DEFAULT 0,complete VARCHAR(18) ,month VARCHAR(18) ,year VARCHAR(18)  )");
            db.execSQL("CREATE TABLE if not exists attendance_report_data ( Id VARCHAR(18)  ,eid_1 VARCHAR(18) DEFAULT NULL,eid_2 VARCHAR(18) DEFAULT NULL,eid_3 TEXT ,latitude VARCHAR(20) ,longitude VARCHAR(20) ,time VARCHAR(20) ,uri VARCHAR(20)  ,inout VARCHAR(18) ,status VARCHAR(18) ,complete VARCHAR(18) DEFAULT 0 ,holydays VARCHAR(18) ,sundays VARCHAR(18) ,absent VARCHAR(18) ,workingdays VARCHAR(18) ,month VARCHAR(18) ,year VARCHAR(18) )");
            db.execSQL("CREATE TABLE IF NOT EXISTS close_report ( Id VARCHAR(18) DEFAULT 0,eid_1 VARCHAR(18) DEFAULT NULL,eid_2 VARCHAR(18) DEFAULT NULL,eid_3 TEXT ,latitude VARCHAR(10) ,longitude VARCHAR(10) ,time VARCHAR(20) ,uri VARCHAR(20)  ,inout VARCHAR(18) ,month VARCHAR(18) ,year VARCHAR(18)  )");
            db.execSQL("CREATE TABLE IF NOT EXISTS team_performs ( id VARCHAR(18) DEFAULT 0,eid_1 VARCHAR(18) DEFAULT NULL,eid_2 VARCHAR(18) DEFAULT NULL,eid_3 TEXT ,latitude VARCHAR(10) ,longitude VARCHAR(10) ,time VARCHAR(20) ,uri VARCHAR(20)  ,inout VARCHAR(18) ,month VARCHAR(18) ,year VARCHAR(18)  )");
            db.execSQL("CREATE TABLE IF NOT EXISTS district ( _id INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(30) DEFAULT 0 ,nyay VARCHAR(30) DEFAULT 0 ,udios VARCHAR(30) DEFAULT 0 ,school VARCHAR(30) DEFAULT 0) ");
            db.execSQL("CREATE TABLE IF NOT EXISTS udios_detail ( udios_alls VARCHAR(30) DEFAULT 0  ,blocks VARCHAR(30) DEFAULT 0 ,school_name VARCHAR(30) DEFAULT 0 ,nyay_panchayat VARCHAR(30) DEFAULT 0 ,teacher_list VARCHAR(30) DEFAULT 0) ");
            db.execSQL("CREATE TABLE IF NOT EXISTS LeaveApply ( udios_alls VARCHAR(30) DEFAULT 0  ,leave_types VARCHAR(30) DEFAULT 0 ,teacher_names VARCHAR(30) DEFAULT 0 ,start_dates VARCHAR(30) DEFAULT 0 ,end_dates VARCHAR(30) DEFAULT 0) ");
            // The section column appears here for new files and is added by onUpgrade for files
            // older than version 42.
            db.execSQL("CREATE TABLE  IF NOT EXISTS incident_report (_packaId INTEGER PRIMARY KEY AUTOINCREMENT ,name VARCHAR(50) ,post VARCHAR(50) ,image VARCHAR(50)  ,mobileNo VARCHAR(50)  ,firstJobDate VARCHAR(50)  ,currentJobDate VARCHAR(50)  ,educationKnowledge VARCHAR(50)  ,image_uri VARCHAR(50)  ,teachingKnowledge VARCHAR(50)  ,specialKnowledge VARCHAR(50)  ,currentAddress VARCHAR(50)  ,permanentAddress VARCHAR(50)  ,hobbies VARCHAR(50)  ,innovation VARCHAR(50)  ,subject VARCHAR(50)  ,status VARCHAR(50)  ,dob VARCHAR(50)  ,section VARCHAR(50) )");
            db.execSQL("CREATE TABLE if not exists pond_employee ( sno INTEGER PRIMARY KEY AUTOINCREMENT ,udios VARCHAR(30) DEFAULT NULL,block VARCHAR(30) DEFAULT NULL,latitude VARCHAR(30) DEFAULT NULL,longitude VARCHAR(30) DEFAULT NULL,nyay_panchayat VARCHAR(30) DEFAULT NULL,teacher_name VARCHAR(30) DEFAULT NULL,accuracy VARCHAR(30) DEFAULT NULL,school_name VARCHAR(50))");

            db.execSQL("CREATE TABLE IF NOT EXISTS LocationType ( id INTEGER PRIMARY KEY AUTOINCREMENT ,Location VARCHAR(30) )");

            db.execSQL("CREATE TABLE IF NOT EXISTS dailytaskpost1 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(30) ,responce VARCHAR(30) ,time VARCHAR(30) ,status VARCHAR(30))");
            db.execSQL("CREATE TABLE IF NOT EXISTS dailytask1 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(30)  ,time VARCHAR(30)  ,ids VARCHAR(30))");
            db.execSQL("CREATE TABLE if not exists dailytaskrandomRadom ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(30)  ,time VARCHAR(30)  ,ids VARCHAR(30))");
            db.execSQL("CREATE TABLE if not exists dailytaskpostRand ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,block VARCHAR(30) ,responce VARCHAR(30) ,time VARCHAR(30) ,status VARCHAR(30))");

            db.execSQL("CREATE TABLE  IF NOT EXISTS studAttenPercReportTable (sno INTEGER PRIMARY KEY AUTOINCREMENT ,class INTEGER ,section INTEGER ,present INTEGER ,total_student INTEGER ,present_percentage INTEGER ,date1 INTEGER )");
            db.execSQL("CREATE TABLE IF NOT EXISTS LeaveApproval ( block VARCHAR(30) ,udios VARCHAR(30) ,teacherName VARCHAR(30) ,LeaveType VARCHAR(30) ,StartDate VARCHAR(30) ,EndDate VARCHAR(30) ,Reason TEXT ,mobile VARCHAR(30) ,address TEXT ,sno VARCHAR(30))");
        } catch (SQLException e) {

            // Returning normally after the catch lets SQLiteOpenHelper commit and record the new
            // version even if some tables were not created.
            Log.d("alex", "exp " + e.toString());

        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Reference-counted open: only the caller that moves the count from 0 to 1 fetches the
     * writable database from mDatabaseHelper, and later callers get the cached db; three opens
     * fetch once and leave the count at 3. initializedatabaseHelper must have run, or
     * mDatabaseHelper is null.
     */
    public synchronized SQLiteDatabase openDatabase() {
        // only the first opener actually opens the shared database
        if (mOpenCounter.incrementAndGet() == 1) {
            db = mDatabaseHelper.getWritableDatabase();
        }
        return db;
    }

    /**
     * Never creates an instance; throws IllegalStateException until initializedatabaseHelper has
     * stored one.
     */
    public static synchronized HealthDatabaseHelper getInstance() {
        if (databaseHelper == null) {
            throw new IllegalStateException(HealthDatabaseHelper.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return databaseHelper;
    }

    /**
     * Only the first call has an effect: it builds this class's instance from RootContext and
     * keeps the given helper for openDatabase, and later calls leave both as they are whatever
     * helper they pass.
     */
    public static synchronized void initializedatabaseHelper(SQLiteOpenHelper databaseHelper1) {

        if (databaseHelper == null) {
            databaseHelper = new HealthDatabaseHelper(RootContext.getContext());
            mDatabaseHelper = databaseHelper1;
        }

    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        super.setWriteAheadLoggingEnabled(enabled);
    }

    /**
     * Each call lowers the count, and the one that brings it to zero closes the stored static
     * instance; after three opens, the third closeDatabase is the one that closes it.
     */
    public synchronized void closeDatabase() {
        // the last closer closes the helper
        if (mOpenCounter.decrementAndGet() == 0) {
            databaseHelper.close();
        }
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // onUpgrade only runs when the version rises, so this drop happens on every upgrade;
        // count_name loses its rows and comes back empty from onCreate.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS count_name");
        }
        // Version 42 gave incident_report (the teacher profile) its own section column; a file
        // without that table gets it whole from onCreate below.
        if (oldVersion < 42 && hasTable(db, "incident_report")) {
            // The ALTER has to run before onCreate, since onCreate skips a table that exists and
            // would never add the column; hasTable guards it because ALTER on a missing table
            // throws.
            db.execSQL("ALTER TABLE incident_report ADD COLUMN section VARCHAR(50)");
        }
        // Version 43 keeps a van record's van, van time and comment with its gpsattendance row.
        if (oldVersion < 43 && hasTable(db, "gpsattendance")) {
            // A file at version 41 runs both this step and the one above, in that order; a file at
            // 42 runs only this one.
            db.execSQL("ALTER TABLE gpsattendance ADD COLUMN van VARCHAR(20)");
            db.execSQL("ALTER TABLE gpsattendance ADD COLUMN van_time VARCHAR(20)");
            db.execSQL("ALTER TABLE gpsattendance ADD COLUMN comment TEXT");
        }
        // Creates any table added in a newer version; IF NOT EXISTS leaves existing tables and
        // their rows untouched.
        onCreate(db);
    }

    /** Whether the file already holds the table, so that an upgrade can alter it. */
    private static boolean hasTable(SQLiteDatabase db, String table) {
        // Counts sqlite_master entries whose name equals the given table, bound as a parameter;
        // any count above zero is taken as present.
        return DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = ?", new String[]{table}) > 0;
    }

    /**
     * Removes every row but keeps the table; the name is joined into the SQL because identifiers
     * cannot be bound as parameters.
     */
    public static void DeleteAll(SQLiteDatabase db, String s) {
        db.execSQL("delete from " + s);
    }

    /**
     * Walks the table names in sqlite_master without reading them; it uses the db field, which
     * only openDatabase sets.
     */
    private void testTable() {
        Cursor c = db.rawQuery("SELECT name FROM " +
                "sqlite_master WHERE type='table'", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                c.moveToNext();
            }
        }
        c.close();
    }
    /**
     * Drops the table with all its rows, then runs the given CREATE statement; true is returned
     * whenever both succeed, because a failing execSQL throws SQLException instead of returning.
     */
    public static boolean tableDelete(SQLiteDatabase db,String table,String CREATE_CHILDDETAILS_TABLE){
        db.execSQL(" DROP TABLE IF EXISTS " + table);
        db.execSQL(CREATE_CHILDDETAILS_TABLE);
        return true;

    }

}
