/*
 * Supplies list rows for ShortcutApp entries, inflating item_contact_add and filling in the app
 * name and the entry's drawable icon. The list is set by reference through setShortcutList;
 * getCount and getItem treat a null list as empty. New rows store a ContactHolder in their tag,
 * and recycled rows read it back, so view lookups happen once per row view.
 */
package com.meldaren.shortcutsfornoteedge.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaren.shortcutsfornoteedge.R;
import com.meldaren.shortcutsfornoteedge.model.ShortcutApp;

import java.util.ArrayList;

public class AdapterAppShortcut extends BaseAdapter {
	private final String TAG = "AdapterAppList";
	private final Context mContext ;
	private ArrayList<ShortcutApp> mShortcutList;
	
	public AdapterAppShortcut(Context context){
		mContext=context;
	}
	
	public void setShortcutList(ArrayList<ShortcutApp> mShortcutList){
		this.mShortcutList=mShortcutList;
	}
	
	public ArrayList<ShortcutApp> getAppList(){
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
		return 0;
	}

	/**
	 * Caches a row's child views so a recycled row skips findViewById; getView fills in only the
	 * icon and the name.
	 */
	static class ContactHolder {
		ImageView imgIcon;
		TextView txtName;
		TextView txtPhone;
		ImageView imgColor;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ContactHolder holder = null;
		
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item_contact_add, parent, false);
			
			holder = new ContactHolder();
			holder.imgIcon = (ImageView) row.findViewById(R.id.img_avatar);
			holder.txtName = (TextView) row.findViewById(R.id.txt_Name);
			// Looked up for the holder, but getView never changes it.
			holder.imgColor = (ImageView) row.findViewById(R.id.btn_color);
			
			row.setTag(holder);		
		} else {
			holder = (ContactHolder) row.getTag();	
		}
		// No bounds or null check here; the framework asks only for positions below getCount,
		// which is 0 while the list is null.
		ShortcutApp m = mShortcutList.get(position);
		holder.txtName.setText(m.getAppName());
		holder.imgIcon.setImageDrawable(m.getIcon());
		return row;
	}
	
}
