/*
 * Supplies list rows for ShortcutInfo entries using the item_contact_add layout. Each row shows
 * the app name when the entry is an app, or else the shortcut name, with an icon decoded from the
 * entry's stored bytes through the shared Utils instance. The list is set by reference, and a null
 * list gives a count of 0. Row views are recycled through a ContactHolder kept in the row tag.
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

public class AdapterShortcutInfo extends BaseAdapter {
	private final String TAG = "AdapterAppList";
	private final Context mContext ;
	private ArrayList<ShortcutInfo> mShortcutList;
	private Utils mUtils;

	
	public AdapterShortcutInfo(Context context){
		mContext=context;
		// Fetched once at construction and reused for every icon decode.
		mUtils = Utils.getInstance(mContext);
	}
	

	
	public void setShortcutList(ArrayList<ShortcutInfo> mShortcutList){
		this.mShortcutList=mShortcutList;
	}
	
	public ArrayList<ShortcutInfo> getShortcutList(){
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
			holder.imgColor = (ImageView) row.findViewById(R.id.btn_color);
			
			row.setTag(holder);		
		} else {
			holder = (ContactHolder) row.getTag();	
		}
		// Relies on getCount being 0 while the list is null, so the framework never asks for a row
		// then.
		ShortcutInfo m = mShortcutList.get(position);
		// App entries are labelled by app name; other shortcuts use their own shortcut name.
		if (m.isAPP())
			holder.txtName.setText(m.getAppName());
		else
			holder.txtName.setText(m.getShortcutName());
		Bitmap bitmap = null;
		if (mUtils!=null)
			bitmap=mUtils.convertByteArray2Bitmap(m.getShortcutIcon());
		// A null bitmap, from a failed decode or a missing mUtils, leaves the icon blank rather
		// than keeping a recycled row's old image.
		holder.imgIcon.setImageBitmap(bitmap);
		return row;
	}
}
