/*
 * Adapts ShortcutInfo entries for display and persists the list through the shared
 * ShortcutController after every add, insert or remove. Each row shows the app name for app
 * entries or else the shortcut name, with an icon decoded from stored bytes by Utils. When
 * AppPreferences reports circle mode, the icon is cropped by Utils.getCroppedBitmap and given the
 * bg_7 background; otherwise the plain bitmap is shown with no background. Rows inflate the layout
 * id given to the constructor and are recycled through a ContactHolder kept in the row tag.
 */
package com.meldaren.shortcutsfornoteedge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaren.shortcutsfornoteedge.R;
import com.meldaren.shortcutsfornoteedge.controller.AppPreferences;
import com.meldaren.shortcutsfornoteedge.controller.ShortcutController;
import com.meldaren.shortcutsfornoteedge.controller.Utils;
import com.meldaren.shortcutsfornoteedge.model.ShortcutInfo;

import java.util.ArrayList;

public class ItemContactAdapter extends ArrayAdapter<ShortcutInfo> {
	ArrayList<ShortcutInfo> mListContact;
	Context mContext;
	int mLayoutResourceId;
	ShortcutController mShortcutController;
	private Utils mUtils;
	
	public ItemContactAdapter(Context context, int resource, ArrayList<ShortcutInfo> objects) {
		super(context, resource, objects);
		this.mListContact=objects;
		this.mContext=context;
		this.mLayoutResourceId=resource;
		// Fetched once; every list change below commits through this same controller.
		this.mShortcutController=ShortcutController.getInstance(context);
		mUtils = Utils.getInstance(mContext);
	}
	
	@Override
	public void remove(ShortcutInfo object) {
		super.remove(object);
		// The commit runs after super.remove, so it happens only once the entry is actually gone
		// from the list.
		mShortcutController.CommitList();
	}
	
	@Override
	public void insert(ShortcutInfo object, int index) {
		super.insert(object, index);		
		mShortcutController.CommitList();
	}
	
	@Override
	public void add(ShortcutInfo object) {
		super.add(object);
		mShortcutController.CommitList();
	}

	@Override
	public int getCount() {
		// Counts mListContact directly and returns 0 for a null list rather than failing.
		return (mListContact!=null)?mListContact.size():0;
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
			// Uses the layout id passed to the constructor, so that layout must contain
			// img_avatar, txt_Name and btn_color.
			row = inflater.inflate(mLayoutResourceId, parent, false);
			
			holder = new ContactHolder();
			holder.imgIcon = (ImageView) row.findViewById(R.id.img_avatar);
			holder.txtName = (TextView) row.findViewById(R.id.txt_Name);
			holder.imgColor = (ImageView) row.findViewById(R.id.btn_color);
			
			row.setTag(holder);		
		} else {
			holder = (ContactHolder) row.getTag();	
		}

		ShortcutInfo m = mListContact.get(position);
		if (m.isAPP())
			holder.txtName.setText(m.getAppName());
		else
			holder.txtName.setText(m.getShortcutName());
		
		Bitmap bitmap = null;
		
		if (mUtils!=null)
			bitmap=mUtils.convertByteArray2Bitmap(m.getShortcutIcon());
		
		// The preference is read on every bind, so a change to circle mode shows once rows are
		// bound again.
		if (AppPreferences.getInstance(mContext).isCircle() ==true) {
			holder.imgColor.setVisibility(View.INVISIBLE);
			holder.imgIcon.setBackgroundResource(R.drawable.bg_7);
			holder.imgIcon .setImageBitmap(Utils.getCroppedBitmap(bitmap));
			// The decoded bitmap is recycled only after the crop has been made from it, and only
			// in this branch; the other branch shows the decoded bitmap itself, so it must stay
			// alive there.
			if (bitmap != null)
				bitmap.recycle();
		}
		else{
			holder.imgColor.setVisibility(View.INVISIBLE);
			// Clears the bg_7 background a recycled row may still carry from circle mode.
			holder.imgIcon .setBackgroundResource(0);
			holder.imgIcon .setImageBitmap(bitmap);
		}
		
		return row;
	}
}
