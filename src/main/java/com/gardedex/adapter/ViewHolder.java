/*
 * A generic row holder. get() inflates the layout once per new row and stores the holder in the
 * root view's tag. getView(id) looks up a child on first use and caches it in a SparseArray keyed
 * by id. setText returns this, so calls can be chained.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

     private SparseArray views;

     private View rootView;

     private int position;

     private Context context;

     private ViewHolder(Context ctx, ViewGroup parent, int layoutId) {
          views = new SparseArray<View>();

          this.context = ctx;

          // attachToRoot false applies the parent's layout params without adding the view to the
          // parent.
          View view = LayoutInflater.from(context).inflate(layoutId, parent, false);

          view.setTag(this);

          this.rootView = view;

     }

     public static ViewHolder get(Context ctx, View convertView, ViewGroup parent,
               int layoutId, int position) {
          ViewHolder holder = null;

          if (convertView == null) {
               holder = new ViewHolder(ctx, parent, layoutId);
          } else {
               // The convert view must have been created by this class, or the tag cast fails.
               // rootView is then pointed at it.
               holder = (ViewHolder) convertView.getTag();
               holder.rootView = convertView;
          }

          holder.position = position;
          return holder;
     }

     public View getRootView() {
          return rootView;
     }

     public View getView(int id) {
          View view = (View) views.get(id);

          // A missing id caches null, so it is looked up again on the next call.
          if (view == null) {
               view = rootView.findViewById(id);
               views.put(id, view);
          }
          return view;
     }

     public ViewHolder setText(int id, CharSequence text) {
          View view = getView(id);
          // Views that are not TextViews, or are missing, are skipped without error.
          if (view instanceof TextView) {
               ((TextView) view).setText(text);
          }

          return this;
     }

     /**
      * Delegates to setText, since a String is a CharSequence.
      */
     public ViewHolder setText2(int id, String text) { return setText(id, text); }

}
