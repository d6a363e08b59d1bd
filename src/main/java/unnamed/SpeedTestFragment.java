/*
 * Speed test screen that moves a gauge pointer for download and then upload speed, keeps the
 * server choice and auto-select switch, and saves each finished run to a local reports table.
 * Speeds and server lists arrive through the RealTimeSpeedListener callbacks, while
 * SpeedTestHandler sequences the phases: message 1, sent two seconds after the final download
 * reading, starts the upload, and each phase starts a countdown that lets the gauge animate at
 * most once per tick. The gauge angle, pivot, cached server list, chosen server and tester are
 * static, so every instance shares them. Controls are locked for the run and unlocked when the
 * upload finishes.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.WanInfoProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SpeedTestFragment extends Fragment implements RealTimeSpeedListener {
   public static final String LOG_TAG = SpeedTestFragment.class.getSimpleName();
   /**
    * Pivot height in dp, multiplied by density before use; it is static, so it is set by whichever
    * instance last created its view.
    */
   private static int pivotY = 0;
   /**
    * Angle in degrees the pointer was last sent to, shared by all instances; -120 is the rest
    * position at zero speed and 122 the limit above 100 Mbps.
    */
   private static int currentAngle = -120;
   private MenuItem placeholderMenuItem;
   private View rootView;
   private TextView maxValueText;
   private View meter;
   TextView downloadSpeedText;
   TextView uploadSpeedText;
   RotateAnimation rotateAnimation;
   private String downloadSpeedString;
   private String uploadSpeedString;
   private float density;
   TextView currentServerTitle;
   TextView currentServerText;
   View currentServerArrow;
   LinearLayout currentServerLayout;
   Switch autoSelectSwitch;
   View startPointer;
   LinearLayout testResultLayout;
   Toolbar toolbar;
   public RealTimeSpeedListener callback;
   ProgressBar loadingProgress;
   /**
    * Static run flag set by the start button and cleared when the upload finishes or a view is
    * created; it is separate from AppState.speedTestRunning.
    */
   static boolean speedTestRunning = false;
   /**
    * SpeedTestHandler that sequences the phases through message codes 0, 1, 2 and 7.
    */
   Handler handler;
   CountDownTimer countdown;
   /**
    * Static, so each new view replaces the tester that all instances see.
    */
   static SpeedTestManager speedTester;
   /**
    * Filled by onServerListLoaded with at most the first 20 servers, and read by the server click
    * listeners and onActivityCreated.
    */
   static ArrayList cachedServers = new ArrayList();
   static ServerInfo selectedServer = null;
   RippleView startButton;
   float downloadSpeed;
   float uploadSpeed;
   Activity activity;
   /**
    * Read from AppState in onCreate and written back from the switch in onDestroyView.
    */
   boolean autoSelect;
   /**
    * Duration in milliseconds of each animated pointer rotation.
    */
   private int animationDuration;
   boolean isRestored;
   /**
    * Opened by each countdown tick and closed as soon as one animation starts.
    */
   boolean canAnimate;
   List<SpeedTestResult> reports;
   /**
    * Stays -1 unless onActivityCreated restores it from AppState.selectedServerIndex with
    * auto-select off.
    */
   int selectedIndex;
   FragmentCallbacks navigator;
   private PhoneMainActivity phoneActivity;
   private MainActivity mainActivity;
   DrawerLayout drawerLayout;
   DeviceRequestService deviceSession;
   private ReportDatabaseHelper dbHelper;
   private Cursor reportCursor;
   private AlertDialog.Builder dialogBuilder;
   WanInfoProfile wanInfoProfile;

   public SpeedTestFragment() {
      this.reports = new ArrayList();
      this.selectedIndex = -1;
      this.autoSelect = true;
      this.dbHelper = null;
      this.animationDuration = 1000;
      // canAnimate starts true, so the first reading animates before any countdown has ticked.
      this.canAnimate = true;
      this.handler = new SpeedTestHandler(this);
   }

   /**
    * Shows a dialog that cannot be cancelled, so OK is the only way out, and OK runs
    * SpeedTestRetryClickListener. Any exception while building or showing it is printed and
    * swallowed, so the caller is not told.
    */
   final void showWarningDialog() {
      try {
         this.dialogBuilder = new AlertDialog.Builder(this.activity);
         this.dialogBuilder.setCancelable(false);
         TextView messageView = new TextView(this.activity);
         messageView.setText(R.string.speed_test_warning_reminder);
         messageView.setGravity(Gravity.CENTER);
         // The dimension resource is resolved to pixels, which is why the text size is given with
         // COMPLEX_UNIT_PX.
         messageView.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding, AppState.largePadding);
         messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.text_size_20sp_in_1080));
         this.dialogBuilder.setView(messageView);
         this.dialogBuilder.setPositiveButton(R.string.alertdialog_ok, new SpeedTestRetryClickListener(this));
         this.dialogBuilder.create();
         this.dialogBuilder.show();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Same layout as the warning dialog, but OK runs SpeedTestCancelClickListener and the builder
    * stays local.
    */
   final void showNoInternetDialog() {
      try {
         AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
         builder.setCancelable(false);
         TextView messageView = new TextView(this.activity);
         messageView.setText(this.activity.getResources().getString(R.string.speed_test_no_internet));
         messageView.setGravity(Gravity.CENTER);
         messageView.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding, AppState.largePadding);
         messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.text_size_20sp_in_1080));
         builder.setView(messageView);
         builder.setPositiveButton(R.string.alertdialog_ok, new SpeedTestCancelClickListener(this));
         builder.show();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Enters the running state. It keeps the screen on through the shared window and sets
    * AppState.speedTestRunning, then locks every control that could change the server, start
    * another test or open history. AppState.window must already be set.
    */
   final void disableControls() {
      AppState.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      AppState.speedTestRunning = true;
      this.startButton.setEnabled(false);
      this.startButton.setClickable(false);
      this.autoSelectSwitch.setClickable(false);
      this.autoSelectSwitch.setEnabled(false);
      this.currentServerLayout.setClickable(false);
      this.currentServerLayout.setEnabled(false);
      this.currentServerText.setClickable(false);
      this.currentServerText.setEnabled(false);
      this.currentServerArrow.setClickable(false);
      this.currentServerArrow.setEnabled(false);
      this.testResultLayout.setClickable(false);
      this.testResultLayout.setEnabled(false);
      this.currentServerText.setClickable(false);
      this.currentServerText.setEnabled(false);
   }

   /**
    * Reverse of disableControls, which also clears AppState.loggedOut; it runs when the server
    * list loads and when the upload phase finishes.
    */
   final void enableControls() {
      AppState.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      AppState.speedTestRunning = false;
      AppState.loggedOut = false;
      this.startButton.setEnabled(true);
      this.startButton.setClickable(true);
      this.autoSelectSwitch.setClickable(true);
      this.autoSelectSwitch.setEnabled(true);
      this.currentServerLayout.setClickable(true);
      this.currentServerLayout.setEnabled(true);
      this.currentServerText.setClickable(true);
      this.currentServerText.setEnabled(true);
      this.currentServerArrow.setClickable(true);
      this.currentServerArrow.setEnabled(true);
      this.testResultLayout.setClickable(true);
      this.testResultLayout.setEnabled(true);
      this.currentServerText.setClickable(true);
      this.currentServerText.setEnabled(true);
   }

   /**
    * Adds the finished run to the in-memory list with an Mbps suffix, which the stored row does
    * not get. The time always uses the 12-hour hh field with no AM/PM marker.
    */
   private void addCurrentReport() {
      String dateTime = (new SimpleDateFormat("yyyy/MM/dd hh:mm")).format(new Date(System.currentTimeMillis()));
      SpeedTestResult result = new SpeedTestResult();
      // The pattern has exactly one space, so index 0 is the date part and index 1 the hour:minute
      // part.
      result.setDate(dateTime.split(" ")[0]);
      result.setTime(dateTime.split(" ")[1]);
      result.setDownload("" + this.downloadSpeedString + "Mbps");
      result.setUpload("" + this.uploadSpeedString + "Mbps");
      this.reports.add(result);
   }

   /**
    * Must run before queryReports or insertReport; onCreate calls it.
    */
   private void initDatabase() {
      this.dbHelper = new ReportDatabaseHelper(this.activity);
   }

   /**
    * Selects every row of the reports table with no filter or ordering. loadReports reads the
    * columns by index, so it depends on the order of this projection. startManagingCursor ties the
    * cursor's lifetime to the activity.
    */
   final void queryReports() {
      SQLiteDatabase database = this.dbHelper.getReadableDatabase();
      String[] projection = new String[]{"_id", "date", "time", "upload", "download"};
      this.reportCursor = database.query("reports", projection, null, null, null, null, null);
      this.activity.startManagingCursor(this.reportCursor);
   }

   /**
    * Writes the finished run to the reports table. The time uses HH or hh according to the
    * device's 24-hour setting, and the speeds are stored as formatted strings with no unit.
    */
   private void insertReport() {
      String pattern;
      if(DateFormat.is24HourFormat(this.activity)) {
         pattern = "yyyy/MM/dd HH:mm";
      } else {
         pattern = "yyyy/MM/dd hh:mm";
      }

      String dateTime = (new SimpleDateFormat(pattern)).format(new Date(System.currentTimeMillis()));
      SpeedTestResult result = new SpeedTestResult();
      result.setDate(dateTime.split(" ")[0]);
      result.setTime(dateTime.split(" ")[1]);
      result.setDownload(this.downloadSpeedString);
      result.setUpload(this.uploadSpeedString);
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("date", result.getDate());
      values.put("time", result.getTime());
      values.put("upload", result.getUpload());
      values.put("download", result.getDownload());
      database.insert("reports", null, values);
   }

   /**
    * Rebuilds reports from the cursor that queryReports opened, so queryReports must run first
    * each time; a cursor already read to its end adds nothing and leaves the list empty. Indexes 1
    * to 4 follow the projection order: date, time, upload, download.
    */
   final void loadReports() {
      this.reports.clear();

      while(this.reportCursor.moveToNext()) {
         this.reportCursor.getInt(0);
         String date = this.reportCursor.getString(1);
         String time = this.reportCursor.getString(2);
         String upload = this.reportCursor.getString(3);
         String download = this.reportCursor.getString(4);
         SpeedTestResult result = new SpeedTestResult();
         result.setDate(date);
         result.setTime(time);
         result.setDownload(download);
         result.setUpload(upload);
         this.reports.add(result);
      }

      // Reverses the cursor order, so the last row read comes first in the list.
      Collections.reverse(this.reports);
   }

   public void openMyHomeNetwork() {
      this.navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
   }

   /**
    * Handles each download reading. It updates the speed text, the max label and the target angle,
    * and it starts an animation only while the countdown gate is open. On the final reading it
    * returns the pointer to rest, stores the result and schedules the upload phase.
    */
   @Override
   public void onDownloadUpdate(double speedMbps, boolean isFinished) {
      // Formats with at most two fraction digits in the default locale, so 12.3456 shows as 12.35
      // in an English locale.
      NumberFormat nf = NumberFormat.getInstance();
      nf.setMaximumFractionDigits(2);
      double speed;
      // Non-positive and NaN readings are treated as 0 for the gauge, but the text still shows the
      // raw value until the final one.
      if(!(speedMbps > 0.0D)) {
         speed = 0.0D;
      } else if(speedMbps == 100.0D) {
         speed = 100.0D;
      } else {
         speed = speedMbps;
      }

      this.downloadSpeedText.setText(nf.format(speedMbps));
      if(speed > 100.0D) {
         // Above 100 the max label shows the reading itself, so 150.5 shows 150.5; otherwise it
         // shows the fixed 100.
         this.maxValueText.setVisibility(View.VISIBLE);
         this.maxValueText.setText(nf.format(speedMbps));
      } else {
         this.maxValueText.setVisibility(View.VISIBLE);
         this.maxValueText.setText("100");
      }

      // Map the speed onto the gauge's non-linear scale (-120 to 122 degrees)
      if(speed < 1.0D) {
         // Each band is linear and the int cast truncates toward zero: 0.8 gives -120 + 0.8/0.2*5
         // = -100, 7.5 gives -59 + 2.5*5 = -46.5, which becomes -46, and 100 gives 96 + 25 = 121.
         // Every rotation pivots at (2.5, pivotY) dp converted to pixels.
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(-120.0D + speed / 0.2D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         // currentAngle is updated on every reading, even while the gate below is closed, so the
         // next rotation starts from this angle.
         currentAngle = (int)(-120.0D + speed / 0.2D * 5.0D);
      } else if(speed < 5.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(-86.0D + speed / 1.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(-86.0D + speed / 1.0D * 5.0D);
      } else if(speed < 10.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(-59.0D + (speed - 5.0D) / 1.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(-59.0D + (speed - 5.0D) / 1.0D * 5.0D);
      } else if(speed < 20.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(-29.5D + (speed - 10.0D) / 2.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(-29.5D + (speed - 10.0D) / 2.0D * 5.0D);
      } else if(speed < 30.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(1.0D + (speed - 20.0D) / 2.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(1.0D + (speed - 20.0D) / 2.0D * 5.0D);
      } else if(speed < 50.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(36.0D + (speed - 30.0D) / 4.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(36.0D + (speed - 30.0D) / 4.0D * 5.0D);
      } else if(speed < 75.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(70.0D + (speed - 50.0D) / 5.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(70.0D + (speed - 50.0D) / 5.0D * 5.0D);
      } else if(speed <= 100.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(96.0D + (speed - 75.0D) / 5.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(96.0D + (speed - 75.0D) / 5.0D * 5.0D);
      } else if(speed > 100.0D) {
         // Readings over 100 pin the pointer at 122 degrees, one past the 121 that 100 maps to.
         this.rotateAnimation = new RotateAnimation((float)currentAngle, 122.0F, 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = 122;
      }

      // Only the first reading after each tick is animated; the rest only move currentAngle. The
      // runnable reads rotateAnimation when it runs on the UI thread.
      if(this.canAnimate) {
         this.rotateAnimation.setFillAfter(true);
         this.rotateAnimation.setDuration((long)this.animationDuration);
         // activity is null before onAttach; the animation is then skipped, but the gate still
         // closes.
         if(this.activity != null) {
            this.activity.runOnUiThread(new DownloadAnimationRunnable(this));
         }

         this.canAnimate = false;
      }

      if(isFinished) {
         // The pointer returns from the last target angle to -120, and currentAngle is reset so
         // the upload gauge starts from rest.
         this.rotateAnimation = new RotateAnimation((float)currentAngle, -120.0F, 2.5F * this.density, (float)pivotY * this.density);
         this.rotateAnimation.setFillAfter(true);
         this.rotateAnimation.setDuration((long)this.animationDuration);
         this.startPointer.startAnimation(this.rotateAnimation);
         currentAngle = -120;
         // The final text uses the clamped speed, so a NaN or negative final reading shows 0.
         this.downloadSpeedText.setText(nf.format(speed));

         try {
            this.downloadSpeed = (float)speed;
            Log.d(LOG_TAG, "final speed = " + speed);
            Float.parseFloat(nf.format(speed));
         } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, "fail to parse float");
         }

         // downloadSpeedString is what both report methods later store for the download.
         this.downloadSpeedString = nf.format((double)this.downloadSpeed);
         Message message = new Message();
         message.what = 1;
         // Message 1 makes SpeedTestHandler start the upload phase two seconds from now.
         this.handler.sendMessageDelayed(message, 2000L);
      }
   }

   /**
    * Logs the code, hides the progress bar on the UI thread and clears AppState.speedTestRunning,
    * then posts DisableControlsRunnable, which leaves the widgets unclickable; the static
    * speedTestRunning flag is not changed.
    */
   @Override
   public void onFailure(int errorCode) {
      Log.d(LOG_TAG, "error code = " + errorCode);
      this.activity.runOnUiThread(new HideProgressRunnable(this));
      AppState.speedTestRunning = false;
      this.activity.runOnUiThread(new DisableControlsRunnable(this));
   }

   /**
    * Shows the first server's name, refreshes the static cache and stores the chosen server. It
    * then hides the progress bar and unlocks the controls. The list must not be empty, because
    * get(0) runs before any size check.
    */
   @Override
   public void onServerListLoaded(ArrayList servers, ServerInfo server, boolean usingBundledServers) {
      this.currentServerText.setText(((ServerInfo)servers.get(0)).name);

      // Cleared first so the cache holds only this list; a 35-entry list keeps entries 0 to 19.
      cachedServers.clear();
      for(int i = 0; i < 20 && i < servers.size(); ++i) {
         cachedServers.add(servers.get(i));
      }

      selectedServer = server;
      this.loadingProgress.setVisibility(View.INVISIBLE);
      this.enableControls();
   }

   /**
    * Phone layouts get the drawer icon, which opens drawerLayout; onAttach sets that field only on
    * phones. Other layouts get a transparent icon whose taps do nothing. toolbar must already be
    * set by onAttach.
    */
   public void updateNavigationIcon() {
      if(AppState.phoneLayout) {
         this.toolbar.setNavigationIcon(R.drawable.icon_navdrawer);
         this.toolbar.setNavigationOnClickListener(new DrawerOpenClickListener(this));
      } else {
         this.toolbar.setNavigationIcon(R.drawable.transparent);
         this.toolbar.setNavigationOnClickListener(new EmptyClickListener(this));
      }

   }

   /**
    * Upload counterpart of onDownloadUpdate. Its final reading also saves the run to the in-memory
    * list and the database, then ends the running state instead of scheduling another phase.
    */
   @Override
   public void onUploadUpdate(double speedMbps, boolean isFinished) {
      NumberFormat nf = NumberFormat.getInstance();
      nf.setMaximumFractionDigits(2);
      double speed;
      if(!(speedMbps > 0.0D)) {
         speed = 0.0D;
      } else if(speedMbps == 100.0D) {
         speed = 100.0D;
      } else {
         speed = speedMbps;
      }

      this.uploadSpeedText.setText(nf.format(speedMbps));
      if(speed > 100.0D) {
         this.maxValueText.setVisibility(View.VISIBLE);
         this.maxValueText.setText(nf.format(speedMbps));
      } else {
         this.maxValueText.setVisibility(View.VISIBLE);
         this.maxValueText.setText("100");
      }

      // Map the speed onto the gauge's non-linear scale (-120 to 122 degrees)
      if(speed < 1.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(-120.0D + speed / 0.2D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(-120.0D + speed / 0.2D * 5.0D);
      } else if(speed < 5.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(-86.0D + speed / 1.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(-86.0D + speed / 1.0D * 5.0D);
      } else if(speed < 10.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(-59.0D + (speed - 5.0D) / 1.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(-59.0D + (speed - 5.0D) / 1.0D * 5.0D);
      } else if(speed < 20.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(-29.5D + (speed - 10.0D) / 2.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(-29.5D + (speed - 10.0D) / 2.0D * 5.0D);
      } else if(speed < 30.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(1.0D + (speed - 20.0D) / 2.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(1.0D + (speed - 20.0D) / 2.0D * 5.0D);
      } else if(speed < 50.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(36.0D + (speed - 30.0D) / 4.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(36.0D + (speed - 30.0D) / 4.0D * 5.0D);
      } else if(speed < 75.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(70.0D + (speed - 50.0D) / 5.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(70.0D + (speed - 50.0D) / 5.0D * 5.0D);
      } else if(speed <= 100.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, (float)((int)(96.0D + (speed - 75.0D) / 5.0D * 5.0D)), 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = (int)(96.0D + (speed - 75.0D) / 5.0D * 5.0D);
      } else if(speed > 100.0D) {
         this.rotateAnimation = new RotateAnimation((float)currentAngle, 122.0F, 2.5F * this.density, (float)pivotY * this.density);
         currentAngle = 122;
      }

      if(this.canAnimate) {
         this.rotateAnimation.setFillAfter(true);
         this.rotateAnimation.setDuration((long)this.animationDuration);
         if(this.activity != null) {
            this.activity.runOnUiThread(new UploadAnimationRunnable(this));
         }

         this.canAnimate = false;
      }

      if(isFinished) {
         // The pointer returns to -120 and currentAngle is reset so a later test starts from rest.
         this.rotateAnimation = new RotateAnimation((float)currentAngle, -120.0F, 2.5F * this.density, (float)pivotY * this.density);
         this.rotateAnimation.setFillAfter(true);
         this.rotateAnimation.setDuration((long)this.animationDuration);
         this.startPointer.startAnimation(this.rotateAnimation);
         currentAngle = -120;
         if(nf.format(speed).equals("NaN")) {
            this.uploadSpeedText.setText("0");
         } else {
            this.uploadSpeedText.setText(nf.format(speed));
         }

         try {
            this.uploadSpeed = (float)speed;
         } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, "fail to parse float");
         }

         // uploadSpeedString must be set before the two report methods below, which read it.
         this.uploadSpeedString = nf.format((double)this.uploadSpeed);
         AppState.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         // The same run goes both to the list held in memory and to the table that the history
         // screen queries.
         this.addCurrentReport();
         this.insertReport();
         // enableControls also clears keep-screen-on and AppState.speedTestRunning; the static
         // flag is cleared on the next line.
         this.enableControls();
         AppState.speedTestRunning = false;
         speedTestRunning = false;
      }
   }

   /**
    * Runs after onCreateView, so speedTester and the views already exist. With auto-select on, the
    * server row stays hidden and the tester gets the static chosen server. Otherwise the row shows
    * the name at AppState.selectedServerIndex, which must be a valid index into cachedServers when
    * the cache is not empty.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.callback = this;
      if(this.autoSelect) {
         this.isRestored = false;
         // selectedServer stays null until onServerListLoaded first runs.
         speedTester.setSelectedServer(selectedServer);
         this.autoSelectSwitch.setBackgroundResource(R.drawable.switch_on);
         this.currentServerTitle.setVisibility(View.GONE);
         this.currentServerText.setVisibility(View.GONE);
         this.currentServerArrow.setVisibility(View.GONE);
         this.currentServerLayout.setVisibility(View.GONE);
         this.autoSelectSwitch.setChecked(true);
      } else {
         this.isRestored = true;
         this.selectedIndex = AppState.selectedServerIndex;
         // With an empty cache the row stays hidden as onCreateView left it, and the switch keeps
         // the state set there.
         if(cachedServers.size() > 0 && cachedServers != null) {
            this.autoSelectSwitch.setBackgroundResource(R.drawable.switch_off);
            this.currentServerText.setText(((ServerInfo)cachedServers.get(this.selectedIndex)).name);
            this.currentServerTitle.setVisibility(View.VISIBLE);
            this.currentServerText.setVisibility(View.VISIBLE);
            this.currentServerArrow.setVisibility(View.VISIBLE);
            this.currentServerLayout.setVisibility(View.VISIBLE);
            this.autoSelectSwitch.setChecked(false);
         }
      }

   }

   /**
    * Takes the toolbar and device session from whichever activity type AppState.phoneLayout names,
    * so the cast throws ClassCastException if the two disagree. The activity must also implement
    * FragmentCallbacks.
    */
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.activity = activity;
      if(AppState.phoneLayout) {
         this.phoneActivity = (PhoneMainActivity)activity;
         this.deviceSession = this.phoneActivity.getDeviceSession();
         this.toolbar = this.phoneActivity.getToolbar();
         this.drawerLayout = this.phoneActivity.getDrawerLayout();
      } else {
         this.mainActivity = (MainActivity)activity;
         this.deviceSession = this.mainActivity.getDeviceManager();
         this.toolbar = this.mainActivity.getToolbar();
      }

      this.navigator = (FragmentCallbacks)activity;
   }

   /**
    * Creates the database helper and reads the saved auto-select choice before onCreateView
    * applies it to the switch.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
      this.initDatabase();
      this.autoSelect = AppState.autoSelectServer;
   }

   /**
    * Inflates the transparent menu and disables its first item, so the menu resource must contain
    * at least one item.
    */
   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.menu_transparent, menu);
      this.placeholderMenuItem = menu.getItem(0);
      this.placeholderMenuItem.setEnabled(false);
   }

   /**
    * Inflates and wires the views and hides the server row until onActivityCreated decides. It
    * then creates a new static tester, starts a WanStatusCheckTask and parks the pointer at -120.
    * Each findViewById cast assumes the view types in the layout, and the static speedTestRunning
    * flag is reset here.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.fragment_speed_test, container, false);
      // Allow network access on the main thread
      StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
      StrictMode.ThreadPolicy policy = builder.permitAll().build();
      StrictMode.setThreadPolicy(policy);
      this.updateNavigationIcon();
      this.downloadSpeedText = (TextView)this.rootView.findViewById(R.id.download_speed);
      this.uploadSpeedText = (TextView)this.rootView.findViewById(R.id.upload_speed);
      this.currentServerLayout = (LinearLayout)this.rootView.findViewById(R.id.current_server_layout);
      this.currentServerTitle = (TextView)this.rootView.findViewById(R.id.current_server_title);
      this.currentServerText = (TextView)this.rootView.findViewById(R.id.current_server_string);
      this.currentServerArrow = this.rootView.findViewById(R.id.current_server_ico_arrow);
      this.currentServerTitle.setVisibility(View.GONE);
      this.currentServerText.setVisibility(View.GONE);
      this.currentServerArrow.setVisibility(View.GONE);
      this.currentServerLayout.setVisibility(View.GONE);
      this.autoSelectSwitch = (Switch)this.rootView.findViewById(R.id.auto_select_switch);
      this.autoSelectSwitch.setOnClickListener(new SwitchToggleListener(this));
      this.autoSelectSwitch.setChecked(this.autoSelect);
      this.meter = this.rootView.findViewById(R.id.meter);
      this.maxValueText = (TextView)this.rootView.findViewById(R.id.speed_test_max_value);
      this.maxValueText.setVisibility(View.VISIBLE);
      this.maxValueText.setText("100");
      this.currentServerText.setOnClickListener(new CurrentServerClickListener(this));
      this.currentServerArrow.setOnClickListener(new ServerArrowClickListener(this));
      this.startPointer = this.rootView.findViewById(R.id.start_pointer);
      this.startButton = (RippleView)this.rootView.findViewById(R.id.start_btn);
      this.startButton.setOnRippleCompleteListener(new StartButtonListener(this));
      this.testResultLayout = (LinearLayout)this.rootView.findViewById(R.id.test_result_layout);
      this.testResultLayout.setOnClickListener(new HistoryClickListener(this));
      speedTestRunning = false;
      this.loadingProgress = (ProgressBar)this.rootView.findViewById(R.id.speed_test_loading_progressbar);
      this.loadingProgress.setVisibility(View.INVISIBLE);
      speedTester = new SpeedTestManager(this, this.activity);
      speedTester.setTestMode(1);
      speedTester.setRandomImageSize(3500);
      (new WanStatusCheckTask(this)).execute(new String[0]);
      DisplayMetrics metrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // density converts the dp pivot to pixels: at density 3.0, 2.5 dp becomes 7.5 px and 120 dp
      // becomes 360 px.
      this.density = metrics.density;
      // Both branches set 120, so the pivot height does not depend on density.
      if((double)this.density == 1.5D) {
         pivotY = 120;
      } else {
         pivotY = 120;
      }

      // No duration is set, so this rotation takes effect at once, and fillAfter holds the pointer
      // at the -120 rest angle.
      this.rotateAnimation = new RotateAnimation(0.0F, -120.0F, 2.5F * this.density, (float)pivotY * this.density);
      this.rotateAnimation.setFillAfter(true);
      this.startPointer.startAnimation(this.rotateAnimation);
      return this.rootView;
   }

   /**
    * Clears keep-screen-on and cancels both transfers on the static tester, if one exists.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      if(speedTester != null) {
         speedTester.cancelDownload();
         speedTester.cancelUpload();
      }

   }

   /**
    * Saves the switch state to AppState so the next onCreate restores it.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      AppState.autoSelectServer = this.autoSelectSwitch.isChecked();
   }

   /**
    * Refreshes the navigation icon because AppState.phoneLayout is read again on each resume.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.updateNavigationIcon();
   }
}
