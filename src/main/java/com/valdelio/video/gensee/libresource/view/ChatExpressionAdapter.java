/*
 * Supplies the library's AbsGridViewAvatarAdapter with this app's resources:
 * single_expression_layout as the layout of each grid cell, and, through a holder subclass,
 * R.id.image as the image view inside that cell. The context, selection callback and row and
 * column counts go straight to the base constructor unchanged.
 */
package com.valdelio.video.gensee.libresource.view;

import android.content.Context;
import android.view.View;

import com.valdelio.video.R;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;

public class ChatExpressionAdapter extends AbsGridViewAvatarAdapter {

	public ChatExpressionAdapter(Context context,
			SelectAvatarInterface selected, int row, int col) {
		super(context,selected,row,col);
	}

	@Override
	protected int getChatGvItemLyId() {
		return R.layout.single_expression_layout;
	}
	
	@Override
	protected AbsGridViewHolder getGridViewHolder(View convertView) {
		return new GridViewHolder(convertView);
	}
	
	private class GridViewHolder extends AbsGridViewHolder {

		public GridViewHolder(View convertView) {
			super(convertView);
		}

		@Override
		protected int getChatExpressionIvId() {
			return R.id.image;
		}
		
	}
}
