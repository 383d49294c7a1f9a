/*
 * Loads CSV report files into local SQLite tables, one file per background task, and chains the
 * tasks. onPreExecute hands the table and its CREATE statement to HealthDatabaseHelper.tableDelete
 * on the main thread, doInBackground reads the file and inserts its rows, and onPostExecute uses
 * step to choose the next table, file key and CREATE statement. Steps 1 to 4 each launch the
 * following step, and step 5 calls the ReportFlags listener. Context, database and listener pass
 * from each task to the next.
 */
package com.health.prdemknd.www.faizabadBasicReports.CsvImport;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CsvImportHelper extends AsyncTask<Void, Boolean, Integer> {

    /**
     * Implemented by the context given to the chaining constructor; it receives 6 when step 5
     * finishes.
     */
    public interface ReportFlags {
        void onReportComplete(int results);
    }

    String fileName, tableName, createQuery;
    Context context;
    ReportFlags reportFlags;
    SQLiteDatabase db;
    int step;
    private int lastValue=0;

    public CsvImportHelper(String csv, SQLiteDatabase db) {
        super();
        this.fileName = csv;
        this.db = db;
    }

    /**
     * Only this constructor sets context and reportFlags, which the chain hands to each next task;
     * the context must implement ReportFlags or the cast throws ClassCastException.
     */
    public CsvImportHelper(Context context, String csv, SQLiteDatabase db, String table, int step, String createQuery) {
        super();
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        this.context = context;
        this.fileName = csv;
        this.db = db;
        this.tableName = table;
        this.step = step;
        this.createQuery = createQuery;
        reportFlags = (ReportFlags) context;
    }


    public CsvImportHelper(String csv, SQLiteDatabase db, String table, int step, String createQuery) {
        super();
        this.fileName = csv;
        this.db = db;
        this.tableName = table;
        this.step = step;
        this.createQuery = createQuery;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        HealthDatabaseHelper.tableDelete(db, tableName, createQuery);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            // An IOException such as a missing file is only printed and step is still returned, so
            // onPostExecute still starts the next import.
            importCsv();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("dbg", "doInBackground:bd " + step);

        return step;
    }

    @Override
    protected void onPostExecute(Integer val) {
        super.onPostExecute(val);
        Log.d("dbgpp", "onPostExecute: "+step);

        // Each finished import starts the next report in the chain
        switch (step) {
            // Each case pairs a SharedPref key with a table, e.g. the file under
            // CallDetailReport_A goes into report_calling_list, whose 14 data columns mean each
            // CSV line needs 14 fields; report2 and report3 need 8 and report4 needs 10.
            case 1:
                String url = SharedPref.getDataShared("CallDetailReport_A");
                Log.d("dbgaa", "onPostExecute CallDetailReport_A: " + url);
                CsvImportHelper m2= new CsvImportHelper(context, url, db, "report_calling_list", 2,"CREATE TABLE report_calling_list ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30) ,h9 VARCHAR(30) ,h10 VARCHAR(30) ,h11 VARCHAR(30) ,h12 VARCHAR(30) ,h13 VARCHAR(30) ,h14 VARCHAR(30))" );

                m2.execute();
                break;
            case 2:

                String url2 = SharedPref.getDataShared("AbsentReport_A");
                Log.d("dbgaa", "onPostExecute AbsentReport_A: " + url2);
                CsvImportHelper m3 = new CsvImportHelper(context, url2, db, "report2", 3, "CREATE TABLE report2 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30))");
                m3.execute();
                break;
            case 3:
                String url3 = SharedPref.getDataShared("PresentReport_A");
                Log.d("dbgaa", "onPostExecute PresentReport_A: " + url3);
                CsvImportHelper m4 = new CsvImportHelper(context, url3, db, "report3", 4, "CREATE TABLE report3 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30))");
                m4.execute();
                break;
            case 4:
                String url4 = SharedPref.getDataShared("LeaveApplyReport_A");
                Log.d("dbgaa", "onPostExecute LeaveApplyReport_A: " + url4);

                CsvImportHelper m5 = new CsvImportHelper(context, url4, db, "report4", 5, "CREATE TABLE report4 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30) ,h9 VARCHAR(30) ,h10 VARCHAR(30))");
                m5.execute();
                break;
            // The chain ends here. Any step value outside 1 to 5 matches no case, so nothing
            // follows it.
            case 5:
                lastValue = 6;
                reportFlags.onReportComplete(lastValue);
                break;
        }
    }


    /**
     * A query with no selection reads every column, and getColumnNames returns the names in table
     * order even when no rows exist, so colno comes first.
     */
    String[] getColumnName(String table) {
        Cursor c1 = db.query(table, null, null, null, null, null, null);
        String[] columnName = c1.getColumnNames();
        c1.close();
        for (String column : columnName) {
            Log.d("dbg", "getColumnName: " + column + "\n");
        }
        return columnName;
    }

    public boolean importCsv() throws IOException {
        HealthDatabaseHelper.DeleteAll(HealthDatabaseHelper.getInstance().openDatabase(), tableName);
        db = HealthDatabaseHelper.getInstance().openDatabase();
        // fileName is opened as a local file path; for chained steps it is the value stored under
        // a report key in SharedPref.
        FileReader inStr = new FileReader(fileName);
        Log.d("dbg", "importCsv: " + fileName);
        BufferedReader reader = new BufferedReader(inStr);
        try {
            String[] colName = getColumnName(tableName);
            // Skip the first column (auto-increment key)
            StringBuilder columnName = new StringBuilder(colName.length * 2 - 1);
            // colName[1] needs at least two columns, the key plus one data column. For report2 the
            // list becomes h1,...,h8 and insertStart becomes INSERT INTO report2 ( h1,...,h8 )
            // values ( .
            columnName.append(colName[1]);
            for (int i = 2; i < colName.length; i++) {
                columnName.append(",").append(colName[i]);
            }
            String columnNames = columnName.toString();
            String insertStart = "INSERT INTO " + tableName + " ( " + columnNames + " ) values ( ";

            // All inserts share one transaction; if any statement throws, for example when a
            // line's field count differs from the column count, setTransactionSuccessful is never
            // reached and endTransaction rolls back every row of this file.
            db.beginTransaction();
            try {
                String line;
                // Skip the header line
                reader.readLine();
                // An empty or header-only file makes this readLine return null at once, so no rows
                // are inserted.
                while ((line = reader.readLine()) != null) {

                    StringBuilder insert = new StringBuilder(insertStart);
                    // Each line needs exactly as many fields as the column list, e.g. 8 for report2. split
                    // with limit -1 keeps trailing empty fields, so "a,b,," yields 4 fields.
                    String[] lines = line.split(",", -1);
                    // One placeholder per field: a 3-field line appends "?," twice then "? );".
                    // Fields are bound as arguments and split on every comma with no quote
                    // handling, so a quoted value holding a comma becomes two fields.
                    for (int i = 0; i < lines.length - 1; i++) {
                        insert.append("?,");
                    }
                    insert.append("?").append(" );");

                    db.execSQL(insert.toString(), lines);
                }
                HealthDatabaseHelper.getInstance().closeDatabase();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            reader.close();
        }
        return true;
    }

}
