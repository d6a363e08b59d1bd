/*
 * Shows the saved speed test history and lets the user erase it. The host passes results in
 * through setResults. onCreateView then shows either an empty-state text or a list bound to an
 * adapter, and onCreateOptionsMenu picks an enabled or disabled delete icon from the same size.
 * The delete item opens a non-cancelable dialog whose button listeners read this fragment's
 * package-private results and callbacks; confirming runs createDbHelper, clearReports,
 * openReportsCursor and loadResultsFromCursor in that order. onAttach must run first, since it
 * supplies the toolbar and callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import java.util.ArrayList;
import java.util.List;

// 测速结果清单页
public class SpeedTestResultFragment extends Fragment {

    public static final String TAG = SpeedTestResultFragment.class.getSimpleName();
    private LinearLayout headDivider;
    private TextView emptyView;
    private Cursor cursor = null;
    private ReportDatabaseHelper dbHelper = null;
    /**
     * Package-private so the dialog and menu listeners can read it. setResults replaces the list
     * object, while loadResultsFromCursor clears and refills whichever list is current.
     */
    List<SpeedTestResult> results = new ArrayList<SpeedTestResult>();

    /**
     * Parallel lists filled by setResults with one entry per result, so index i in each list
     * refers to the same record.
     */
    private ArrayList dates = new ArrayList();
    private ArrayList times = new ArrayList();
    private ArrayList uploads = new ArrayList();
    private ArrayList downloads = new ArrayList();

    /**
     * Assigned in onAttach; the back and dialog listeners navigate or return results through it.
     */
    FragmentCallbacks callbacks;

    private DeviceRequestService deviceSession;

    private Toolbar toolbar;

    private ListView resultList;
    private ProgressBar loadingProgress;

    private MainActivity mainActivity;
    private PhoneMainActivity phoneActivity;

    private MenuItem deleteItem;

    private AlertDialog.Builder dialogBuilder;

    // 创建数据库帮助类
    final void createDbHelper(){
        dbHelper = new ReportDatabaseHelper(getActivity());
    }

    // 打开数据库读取测试结果信息
    final void openReportsCursor(){
        SQLiteDatabase dbReader = dbHelper.getReadableDatabase();
        // Selects every row, since all selection and ordering arguments are null. The column order
        // here is the index order loadResultsFromCursor relies on: 0 for _id through 4 for
        // download.
        cursor = dbReader.query("reports",
                new String[]{ "_id", "date", "time", "upload", "download" },
                null, null, null, null, null);
        // Ties the cursor's lifecycle to the activity's.
        getActivity().startManagingCursor(cursor);
    }

    // 载入测试结果到List中
    final void loadResultsFromCursor(){

        // Cleared first so a reload replaces the list. The cursor must come fresh from
        // openReportsCursor, because moveToNext advances from the cursor's current position.
        results.clear();

        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String date = cursor.getString(1);
            String time = cursor.getString(2);
            String ul = cursor.getString(3);
            String dl = cursor.getString(4);

            SpeedTestResult tmpResult = new SpeedTestResult();

            tmpResult.setDate(date);
            tmpResult.setTime(time);
            tmpResult.setDownload(dl);
            tmpResult.setUpload(ul);

            results.add(tmpResult);
        }
    }

    // 删掉数据库中的测试结果
    final void clearReports(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null where clause deletes every row in reports.
        db.delete("reports", null, null);
    }

    // 回到测速页面
    public void navigateToSpeedTest() {
        callbacks.showScreen(FragmentScreen.SPEEDTESTFRAGMENT);
    }

    // 删除确认对话框
    final void showEraseConfirmDialog() {

        try {
            dialogBuilder = new AlertDialog.Builder(this.getActivity());

            // Not cancelable, so back or an outside tap does not close it; the user must press one
            // of the two buttons.
            dialogBuilder.setCancelable(false);

            TextView tmpTitleView = new TextView(this.getActivity());
            tmpTitleView.setText(getResources().getString(R.string.alertdialog_erase));
            tmpTitleView.setGravity(Gravity.CENTER);
            tmpTitleView.setPadding(
                    AppState.smallPadding,
                    AppState.smallPadding,
                    AppState.smallPadding,
                    AppState.smallPadding);
            // getDimension already returns pixels, so COMPLEX_UNIT_PX avoids scaling the size a
            // second time.
            tmpTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getActivity().getResources()
                    .getDimension(R.dimen.text_size_22sp_in_1080));

            dialogBuilder.setCustomTitle(tmpTitleView);

            TextView tmpMsgView = new TextView(this.getActivity());
            tmpMsgView.setText(getResources().getString(R.string.speed_test_result_delete));
            tmpMsgView.setGravity(Gravity.CENTER);
            tmpMsgView.setPadding(
                    AppState.largePadding,
                    AppState.largePadding,
                    AppState.largePadding,
                    AppState.largePadding);
            tmpMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getActivity().getResources()
                    .getDimension(R.dimen.text_size_20sp_in_1080));

            dialogBuilder.setView(tmpMsgView);
            dialogBuilder.setPositiveButton(
                    getResources().getString(R.string.alertdialog_yes),
                    new ConfirmDeleteClickListener(this));
            dialogBuilder.setNegativeButton(
                    getResources().getString(R.string.alertdialog_no),
                    new CancelDeleteClickListener(this));
            dialogBuilder.create();
            dialogBuilder.show();
        } catch (Exception e) {
            // A failure before show leaves no dialog on screen; the exception is only printed.
            e.printStackTrace();
        }

    }

    public void setResults(List netResults) {
        this.results = netResults;

            // Each call appends: for three results, dates, times, uploads and downloads each gain
            // three entries.
            Log.d(TAG, "Test Results Size = " + results.size());

            for (int c = 0; c < results.size(); c++) {
                dates.add(results.get(c).getDate());
                times.add(results.get(c).getTime());
                uploads.add(results.get(c).getUpload());
                downloads.add(results.get(c).getDownload());
            }
        }

    // 设置头部Toolbar
    public void setupToolbar() {

        toolbar.setNavigationIcon(R.drawable.icon_back);
        // Both listeners keep a reference to this fragment. The back arrow goes to the speed test
        // screen, and a menu tap opens the erase dialog only when results exist.
        toolbar.setNavigationOnClickListener(new SpeedTestResultBackListener(this));
        toolbar.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // phoneLayout picks the activity type. Attaching to the other activity type throws
        // ClassCastException.
        if(AppState.phoneLayout) {
            this.phoneActivity = (PhoneMainActivity) activity;
            this.deviceSession = phoneActivity.getDeviceSession();
            this.toolbar = this.phoneActivity.getToolbar();
        } else {
            this.mainActivity = (MainActivity) activity;
            this.deviceSession = mainActivity.getDeviceManager();
            this.toolbar = this.mainActivity.getToolbar();
        }

        // The host must also implement FragmentCallbacks, or this cast throws ClassCastException.
        this.callbacks = (FragmentCallbacks) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_delete, menu);
        // The first item of menu_delete is taken as the delete item. With zero results it shows
        // the disabled icon, matching DeleteMenuItemListener, which ignores taps on an empty list.
        deleteItem = menu.getItem(0);
        if(results.size() == 0)
            deleteItem.setIcon(R.drawable.rsz_icon_delete_disable);
        else
            deleteItem.setIcon(R.drawable.rsz_icon_delete);

    }


    // 初始化各种控件
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.fragment_speed_test_result, viewGroup, false);
        // Runs before the views are looked up, because it needs only the toolbar from onAttach.
        this.setupToolbar();
        loadingProgress = (ProgressBar) view.findViewById(R.id.speed_test_result_loading_progressbar);
        resultList = (ListView) view.findViewById(R.id.speed_test_result);
        headDivider = (LinearLayout) view.findViewById(R.id.speed_test_result_head_divider);
        emptyView = (TextView) view.findViewById(R.id.speed_test_result_no_item);
        //更新结果清单
        if (results.size() == 0){
            // With an empty list, the column header divider is hidden and the no-item text is
            // shown in place of the list.
            headDivider.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        else {
            headDivider.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            SpeedTestReportAdapter adapter = new SpeedTestReportAdapter(getActivity(), results);
            adapter.setReports(results);
            resultList.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
