/*
 * Shows the user's saved shortcuts in a drag-sortable list where rows can be reordered, removed
 * and opened, and adds entries either from an installed-app picker dialog or from another app's
 * shortcut-creation screen. onCreate calls init, which fetches singletons and runs initData before
 * initView, because the list adapter is built around mShortcutInfoList. The installed-app list
 * loads on a background thread and is handed back through mHandler to fill the app dialog if it is
 * open. The shortcut picker records the tapped row in mCurrentShortcutAppIndex, and
 * onActivityResult later reads it to label the returned shortcut.
 */
package com.meldaren.shortcutsfornoteedge.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldaren.shortcutsfornoteedge.R;
import com.meldaren.shortcutsfornoteedge.controller.AppPreferences;
import com.meldaren.shortcutsfornoteedge.controller.ShortcutController;
import com.meldaren.shortcutsfornoteedge.controller.Utils;
import com.meldaren.shortcutsfornoteedge.model.ShortcutApp;
import com.meldaren.shortcutsfornoteedge.model.ShortcutInfo;
import com.meldaren.shortcutsfornoteedge.view.AdapterAppShortcut;
import com.meldaren.shortcutsfornoteedge.view.AdapterShortcutInfo;
import com.meldaren.shortcutsfornoteedge.view.ItemContactAdapter;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.mobeta.android.dslv.DragSortListView.RemoveListener;

import java.util.ArrayList;

public class MainActivity extends Activity implements OnClickListener,
		OnCheckedChangeListener {
	private final String TAG = "MainActivity";
	/**
	 * Request code for the shortcut-creation activity; onActivityResult only acts on results
	 * carrying this code.
	 */
	private static final int REQUEST_CODE_GET_SHORTCUT = 2015;
	private static final int REQUEST_CODE_PICK_CONTACT = 1;
	private ShortcutController mShortcutController;
	private AppPreferences mAppPreference;
	private Utils mUtils;

	// view
	private Button mAddBtn;
	private ImageButton mUpdateBtn;
	private Button mAddShortcutBtn;
	private Button mMoreAppBtn;
	private ItemContactAdapter mAdapterShortcutInfo;
	private ShortcutInfo mShortcutInfo;
	private Dialog mAppListDialog;
	private Dialog mShortcutAppListDialog;
	private AlertDialog.Builder mAppListDialogBuilder;
	private AlertDialog.Builder mShortcutAppListDialogBuilder;
	/**
	 * Written by the loader thread in initData and read on the UI thread; stays null until loading
	 * finishes, which showAppListDialog uses to decide whether to show the progress bar.
	 */
	private ArrayList<ShortcutInfo> mAppList;
	/**
	 * Fetched lazily the first time the shortcut picker opens and reused on later openings.
	 */
	private ArrayList<ShortcutApp> mShortcutAppList;
	private ArrayList<ShortcutInfo> mShortcutInfoList;
	private AdapterShortcutInfo mAdapterAppDialog;
	/**
	 * Progress bar of the most recently built app dialog, hidden by the loader's posted runnable
	 * once data arrives.
	 */
	private ProgressBar mLoadingBarAppDialog;
	private Handler mHandler;
	private Toast mToast;
	private CheckBox mCircleStyleCheckbox;
	private boolean[] mIsShowAppList;
	/**
	 * Row last tapped in the shortcut picker, kept across the startActivityForResult round trip so
	 * addNewShortcut knows which app produced the result.
	 */
	private int mCurrentShortcutAppIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
	}

	private void init() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		mAppPreference = AppPreferences.getInstance(this);
		mShortcutController = ShortcutController.getInstance(this);
		mUtils = Utils.getInstance(this);
		mHandler = new Handler();
		initData();
		initView();
	}

	private void initView() {
		mAddBtn = (Button) findViewById(R.id.btnAdd);
		mUpdateBtn = (ImageButton) findViewById(R.id.btnUpdate);
		mAddShortcutBtn = (Button) findViewById(R.id.btnAddShortcut);
		mMoreAppBtn = (Button) findViewById(R.id.btnMore);
		// On KitKat and older, buttons get the app's drawable backgrounds and white text instead
		// of the default styling.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			mAddBtn.setBackgroundResource(R.drawable.bg_button);
			mAddBtn.setTextColor(Color.WHITE);
			mAddShortcutBtn.setBackgroundResource(R.drawable.bg_button);
			mAddShortcutBtn.setTextColor(Color.WHITE);
			mMoreAppBtn.setBackgroundResource(R.drawable.bg_button_more);
			mMoreAppBtn.setTextColor(Color.WHITE);
		}
		// List application
		DragSortListView listView = (DragSortListView) findViewById(R.id.lsvShortcutInfoList);
		// The adapter wraps mShortcutInfoList, so initData must already have filled that list.
		mAdapterShortcutInfo = new ItemContactAdapter(this,
				R.layout.item_contact, mShortcutInfoList);
		listView.setAdapter(mAdapterShortcutInfo);

		listView.setDropListener(onDropListener);
		listView.setRemoveListener(onRemoveListener);
		listView.setOnItemClickListener(mShortcutItemClickListener);
		TextView galleryTitleTxt = (TextView) findViewById(R.id.txtGallery);
		galleryTitleTxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ff.ttf"));
		mCircleStyleCheckbox = (CheckBox) findViewById(R.id.cbCicle);
		// The saved state is applied before initViewListener attaches the change listener, so this
		// call does not trigger setCircleStyle or write the preference back.
		mCircleStyleCheckbox.setChecked(mAppPreference.isCircle());
		initViewListener();

	}

	private void initViewListener() {
		mAddBtn.setOnClickListener(this);
		mAddShortcutBtn.setOnClickListener(this);
		mUpdateBtn.setOnClickListener(this);
		mMoreAppBtn.setOnClickListener(this);
		mCircleStyleCheckbox.setOnCheckedChangeListener(this);
	}

	private void initData() {
		// The saved shortcuts load synchronously, while the slower installed-app scan runs on the
		// thread below.
		mShortcutInfoList = mShortcutController.getListShortcut();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "Eagle getListApp");
				if (mShortcutController != null) {
					mAppList = mShortcutController.getListApp();
				}
				Log.e(TAG, "Eagle getListApp size = " + mAppList.size());
				// UI work is posted to mHandler, created on the main thread in init, because views
				// must be touched from that thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The result is applied only if the app dialog is currently showing; if it
						// opens later, showAppListDialog reads mAppList directly.
						if (mAppListDialog != null && mAppListDialog.isShowing()) {
							if (mLoadingBarAppDialog != null) {
								mLoadingBarAppDialog.setVisibility(View.GONE);
							}
							if (mAdapterAppDialog != null) {
								mAdapterAppDialog.setShortcutList(mAppList);
								mAdapterAppDialog.notifyDataSetChanged();
							}
						}
					}
				});

			}
		}).start();
	}

	/**
	 * Handles a completed drag in the list view: the item is taken out at its old position and
	 * inserted at the new one.
	 */
	private DropListener onDropListener = new DropListener() {
		@Override
		public void drop(int from, int to) {
			// Dropping a row back where it started changes nothing, so the remove and insert pair
			// is skipped.
			if (from != to) {
				ShortcutInfo item = mAdapterShortcutInfo.getItem(from);
				mAdapterShortcutInfo.remove(item);
				mAdapterShortcutInfo.insert(item, to);
			}
		}
	};

	/**
	 * Called when a row is removed by a list gesture; the row's item is taken out of the adapter
	 * by its position.
	 */
	private RemoveListener onRemoveListener = new RemoveListener() {
		@Override
		public void remove(int which) {
			mAdapterShortcutInfo.remove(mAdapterShortcutInfo.getItem(which));
		}
	};

	private OnItemClickListener mShortcutItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position is checked against the list size so a tap on a row that no longer matches
			// the data does nothing.
			if (mShortcutInfoList != null && (position >= 0)
					&& (position < mShortcutInfoList.size())
					&& mShortcutController != null) {
				mShortcutController.openShortcut(mShortcutInfoList
						.get(position));
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and results without data are ignored, so the picker dialog stays open
		// when the user backs out.
		if (data != null && resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case REQUEST_CODE_GET_SHORTCUT:
				// The result is added before the dialog is dismissed, using the index saved when
				// the picker row was tapped.
				addNewShortcut(data);
				if(mShortcutAppListDialog != null){
					mShortcutAppListDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	}
	
	private void updateUIShortcutList(){
		if(mAdapterShortcutInfo != null){
			mAdapterShortcutInfo.notifyDataSetChanged();
			Log.e("Hazard", "Hazard notifi data change");
		}
	}
	
	/**
	 * Display a toast.
	 * 
	 * @param message
	 *            The text show on toast.
	 * @param duration
	 *            The duration is one of 0 for a short toast and 1 for a long
	 *            toast.
	 */
	private void showToast(String message, int duration) {
		if (mToast == null) {
			mToast = new Toast(getApplicationContext());
		}
		// Any duration other than the two Toast constants falls back to short; for example, a
		// value of 5 becomes LENGTH_SHORT.
		if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
			duration = Toast.LENGTH_SHORT;
		}

		if (mToast != null) {
			mToast.cancel();
			// A null or empty message shows no toast.
			if (message != null && message.length() > 0) {
				Toast.makeText(this, message, duration).show();
			}
		}
	}
	private void showShortcutAppListDialog(){
		if (mShortcutAppListDialogBuilder == null) {
			mShortcutAppListDialogBuilder = new AlertDialog.Builder(this,
					R.style.myThemeDialog);
		}
		View v = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.list_app_layout, null);
		mShortcutAppListDialogBuilder.setView(v);
		// The dialog is created only on the first call and reused after that, while a new content
		// view is inflated on each call.
		if (mShortcutAppListDialog == null && mShortcutAppListDialogBuilder != null) {

			mShortcutAppListDialog = mShortcutAppListDialogBuilder.create();
			
		}
		TextView txtDialogTitle = (TextView) v.findViewById(R.id.txt_Name);
		txtDialogTitle.setText("ADD SHORTCUT");
		ListView shortcutAppLsv = (ListView) v
				.findViewById(R.id.listApp);
		Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mShortcutAppListDialog != null) {
					mShortcutAppListDialog.dismiss();
				}
			}
		});
		
		AdapterAppShortcut adapterAppShortcut = new AdapterAppShortcut(this);
		if (mShortcutAppList == null && mShortcutController != null) {
			mShortcutAppList = mShortcutController.getAppShortcutList();
		}
		adapterAppShortcut.setShortcutList(mShortcutAppList);
		shortcutAppLsv.setAdapter(adapterAppShortcut);
		shortcutAppLsv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if ( mShortcutAppList != null
								&& (position >= 0)
								&& (position < mShortcutAppList.size())
								&& mShortcutController != null) {
							// Example: tapping row 2 stores 2 here, then the app's shortcut intent
							// is launched; when it returns, addNewShortcut reads the package and
							// name of mShortcutAppList.get(2).
							mCurrentShortcutAppIndex = position;
							startActivityForResult(mShortcutAppList.get(position).getIntent(),
									REQUEST_CODE_GET_SHORTCUT);
						}
					}
				});
		mShortcutAppListDialog.show();
	}
	/**
	 * Show dialog view list application
	 */
	private void showAppListDialog() {
		if (mAppListDialogBuilder == null) {
			mAppListDialogBuilder = new AlertDialog.Builder(this,
					R.style.myThemeDialog);
		}
		View v = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.list_app_layout, null);
		mAppListDialogBuilder.setView(v);
		// A new dialog is built on each call, so mAppListDialog always points at the latest one,
		// which the loader's posted runnable checks.
		mAppListDialog = mAppListDialogBuilder.create();
		TextView txtDialogTitle = (TextView) v.findViewById(R.id.txt_Name);
		txtDialogTitle.setText("ADD APPLICATION");
		ListView appListview = (ListView) v.findViewById(R.id.listApp);
		Button btnCancel = (Button) v
				.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mAppListDialog != null) {
					mAppListDialog.dismiss();
				}
			}
		});
		mLoadingBarAppDialog = (ProgressBar) v
				.findViewById(R.id.progressbarLoading);
		mAdapterAppDialog = new AdapterShortcutInfo(this);
		// mAppList may still be null here if loading is not done; the loader later sets the list
		// on this adapter.
		mAdapterAppDialog.setShortcutList(mAppList);
		appListview.setAdapter(mAdapterAppDialog);
		appListview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (mAppList != null && (position >= 0)
								&& (position < mAppList.size())) {
							mShortcutInfo = mAppList.get(position);
							// The controller performs the add and the list adapter is then told to
							// redraw; the dialog closes after any valid tap, even when nothing was
							// added.
							if (mShortcutInfoList != null && mShortcutInfo != null) {
								mShortcutController.addShortcut(mShortcutInfo);
								updateUIShortcutList();
							}
							if (mAppListDialog != null) {
								mAppListDialog.dismiss();
							}
						}
					}
				});
		
		// While the background load is still running, the progress bar shows and the posted
		// runnable in initData hides it when data arrives.
		if (mAppList == null) {
			Log.d(TAG, "Eagle mAppList is null");
			if (mLoadingBarAppDialog != null) {
				mLoadingBarAppDialog.setVisibility(View.VISIBLE);
			}
		} else {
			Log.d(TAG, "Eagle mAppList size =  " + mAppList.size());
			if (mLoadingBarAppDialog != null) {
				mLoadingBarAppDialog.setVisibility(View.GONE);
			}
		}
		mAppListDialog.show();
	}

	/**
	 * update contact 
	 */
	private void update() {
		// Only redraws the current rows from the adapter's data and then shows the success toast;
		// no data is reloaded here.
		if (mAdapterShortcutInfo != null) {
			mAdapterShortcutInfo.notifyDataSetChanged();
		}
		Toast.makeText(getApplicationContext(),
				"Update Contacts infomation success!", Toast.LENGTH_LONG).show();
	}

	private void openMoreApps() {
		// The store app's market URI is tried first; if no activity handles it, the same developer
		// page opens as a web address.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://apps/developer?id=Sample+Developer"));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No market app installed, fall back to the web store
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
			startActivity(intent);
		}
	}

	private void hideName(boolean isSelected) {
		mAppPreference.setHideName(isSelected);
	}

	/**
	 * The preference is saved first so that rows redrawn by notifyDataSetChanged can pick up the
	 * new style.
	 */
	private void setCircleStyle(boolean isSelected) {
		mAppPreference.setCircle(isSelected);
		mAdapterShortcutInfo.notifyDataSetChanged();
	}
	
	private void addNewShortcut(Intent data){
		// The saved index is checked against the cached picker list, and the shortcut is stored
		// with that app's package and display name.
		if(data != null && mShortcutController != null 
				&& mShortcutAppList != null 
				&& (mCurrentShortcutAppIndex >= 0)
				&& (mCurrentShortcutAppIndex < mShortcutAppList.size() )){
			mShortcutInfo = mShortcutController.addShortcut(data, mShortcutAppList.get(mCurrentShortcutAppIndex).getPackageName(),
					mShortcutAppList.get(mCurrentShortcutAppIndex).getAppName());
			updateUIShortcutList();
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks from the four buttons registered in initViewListener are routed by view id; other
		// ids are ignored.
		switch (v.getId()) {
		case R.id.btnUpdate:
			update();
			break;
		case R.id.btnAdd:
			showAppListDialog();
			break;
		case R.id.btnAddShortcut:
			showShortcutAppListDialog();
			break;
		case R.id.btnMore:
			openMoreApps();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the circle-style checkbox is handled; its checked state is passed to
		// setCircleStyle.
		switch (buttonView.getId()) {
		case R.id.cbCicle:
			setCircleStyle(isChecked);
			break;
		default:
			break;
		}
	}
}
