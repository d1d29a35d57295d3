/*
 * Adapts a list of ModelConfigApp items for display and keeps the list, context, layout id and a
 * dialog in fields. add, insert and remove pass straight to ArrayAdapter, which edits the same
 * list object that mListApp refers to. getView writes the app name and user name of the item at
 * the given position into the holder's name and text fields, then returns the view it was given.
 */
package com.meldaren.shortcutsfornoteedge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaren.shortcutsfornoteedge.model.ModelConfigApp;

import java.util.ArrayList;

public class ItemAppAdapter extends ArrayAdapter<ModelConfigApp> {
	ArrayList<ModelConfigApp> mListApp;
	Context mContext;
	int mLayoutResourceId;
	Dialog rootDialog;
	/**
	 * The resource id is both handed to the superclass and kept in mLayoutResourceId.
	 */
	public ItemAppAdapter(Context context, int resource, ArrayList<ModelConfigApp> objects, Dialog dialog) {
		super(context, resource, objects);
		this.mListApp=objects;
		this.mContext=context;
		this.rootDialog=dialog;
		this.mLayoutResourceId=resource;
	}
	
	@Override
	public void remove(ModelConfigApp object) {
		super.remove(object);
	}
	
	@Override
	public void insert(ModelConfigApp object, int index) {
		super.insert(object, index);
	}
	
	@Override
	public void add(ModelConfigApp object) {
		super.add(object);
	}

	static class ContactHolder {
		ImageView imgIcon;
		TextView txtName;
		EditText txtPhone;
		CheckBox cb;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ContactHolder holder = null;
		
		// Reads from mListApp, the same list passed to super, so changes made through add, insert
		// or remove show up here.
		final ModelConfigApp m = mListApp.get(position);
		holder.txtName.setText(m.getAppName());
		holder.txtPhone.setText(m.getUserName());
		return row;
	}
}
