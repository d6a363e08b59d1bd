/*
 * Opens the schema-version-1 database "reports.db" and creates a reports table holding date, time,
 * upload and download as text columns, keyed by an auto-incrementing _id.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReportDatabaseHelper extends SQLiteOpenHelper {


    public ReportDatabaseHelper(Context ctx) {
        super(ctx, "reports.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE reports (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "date CHAR, "
                        + "time CHAR, "
                        + "upload CHAR, "
                        + "download CHAR);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and rebuilds it empty, so every stored report is discarded.
        db.execSQL("DROP TABLE IF EXISTS reports");
        onCreate(db);
    }
}
