/*
 * Supplies list rows for ShortcutInfo entries, each showing an icon decoded from the entry's
 * stored bytes, an app name and a package name. The list is handed in by setShortcutList and kept
 * by reference, so the caller must call notifyDataSetChanged after changing it. A null list reads
 * as empty, and missing names or icons fall back to "Unknow" or the launcher icon. Row views are
 * recycled with an ItemHolder kept in each row's tag.
 */
package com.meldaren.shortcutsfornoteedge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaren.shortcutsfornoteedge.R;
import com.meldaren.shortcutsfornoteedge.controller.Utils;
import com.meldaren.shortcutsfornoteedge.model.ShortcutInfo;

import java.util.ArrayList;

public class AdapterApp extends BaseAdapter {
	private final String TAG = "AdapterAppList";
	private final Context mContext ;
	private ArrayList<ShortcutInfo> mShortcutList;
	/**
	 * Shared between calls and rebound on every getView, so it only ever refers to the holder of
	 * the row being bound right now.
	 */
	private ItemHolder mItemHolder;
	private Utils mUtils;

	public AdapterApp(Context context){
		mContext = context;
		mUtils = Utils.getInstance(mContext);
	}
	

	
	public void setShortcutList(ArrayList<ShortcutInfo> mShortcutList){
		this.mShortcutList=mShortcutList;
	}
	
	public ArrayList<ShortcutInfo> getAppList(){
		return mShortcutList;
	}
	
	@Override
	public int getCount() {
		return (mShortcutList!=null)?mShortcutList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return (mShortcutList!=null && position>=0 && position<mShortcutList.size())?mShortcutList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	
	

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result= convertView;
		if (result==null) {
			mItemHolder=new ItemHolder();
			result = LayoutInflater.from(mContext).inflate(R.layout.item_shortcut_app, parent, false);
			mItemHolder.mAppIcon=(ImageView)result.findViewById(R.id.imgViewAppIcon);
			mItemHolder.mAppName=(TextView)result.findViewById(R.id.txtAppNameItem);	
			mItemHolder.mPackageName=(TextView)result.findViewById(R.id.txtPackageNameItem);
	
			result.setTag(mItemHolder);
			// The icon view is also stored under its own id as a second tag, apart from the holder
			// tag.
			result.setTag(R.id.imgViewAppIcon, mItemHolder.mAppIcon);
		} else {
			mItemHolder=(ItemHolder)result.getTag();
		}
		mItemHolder.mAppName.requestFocus();
		// Selecting the name is what a TextView needs to run a marquee ellipsize, if the layout
		// sets one.
		mItemHolder.mAppName.setSelected(true);
		// If the position is out of range, a recycled row keeps whatever it showed before.
		if(mShortcutList!=null && position>=0 && position<mShortcutList.size()) {
			ShortcutInfo shortcutInfo=mShortcutList.get(position);
			if(shortcutInfo!=null){
				Bitmap bitmap = null;
				if (mUtils!=null)
					bitmap=mUtils.convertByteArray2Bitmap(shortcutInfo.getShortcutIcon());
				// The bitmap is null when mUtils is missing or the bytes do not decode, and the
				// launcher icon is shown instead.
				if(bitmap!=null)				
					mItemHolder.mAppIcon.setImageBitmap(bitmap);
				else
					mItemHolder.mAppIcon.setImageResource(R.drawable.ic_launcher);
				String name=shortcutInfo.getAppName();			
				if (name==null)
					name = "Unknow";
				mItemHolder.mAppName.setText(name);
				
				String packageName = shortcutInfo.getPackageName();
				if (packageName ==null)
					packageName = "Unknow";
				
				mItemHolder.mPackageName.setText(packageName);
			}
		}
		return result;
	}

	
	
	

	
	
	class ItemHolder{
		ImageView mAppIcon;
		TextView mAppName;
		TextView mPackageName;
	}
}
