/*
 * Shows a full-width popup with three buttons and forwards each tap to a caller-supplied
 * onIconClick handler as toLocal, toTakephoto or cancel. The constructor inflates the layout and
 * wires all three buttons to the shared onClickListener. It sizes the window to full width and
 * content height, and adds a touch listener that closes the popup when the user taps above the
 * inner panel. setIconClick must be called before any button is tapped, because the listener calls
 * the handler directly.
 */
package com.library.secretary.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.library.secretary.R;

public class IconPopupWindow extends PopupWindow {

	Activity context ;
	public IconPopupWindow(Activity context){
		iconView = LayoutInflater.from(context).inflate(R.layout.layout_iconpop, null);
		Button btnlocal = (Button) iconView.findViewById(R.id.btnlocal);
		Button btntakephoto = (Button) iconView.findViewById(R.id.btntakephoto);
		Button btncancel = (Button) iconView.findViewById(R.id.btncancel);
		
		btnlocal.setOnClickListener(onClickListener);
		btntakephoto.setOnClickListener(onClickListener);
		btncancel.setOnClickListener(onClickListener);
		
		// 设置View
		this.setContentView(iconView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setAnimationStyle(R.style.animpopup);

		// Only touches that reach the root view get here. The release point is compared with the
		// top of lineariconpoplayout, so a tap in the area above the visible panel counts as
		// outside. Returning true consumes every touch on the root.
		iconView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) { 
				// 判断弹窗的位置，进行dismiss()
				// 这点，只要背景是半透明就看不出来，实际还是弹窗
				int height =  iconView.findViewById(R.id.lineariconpoplayout).getTop(); 
				int y = (int) event.getY(); 
				// For example, if the panel's top is at 600 px, a release at y=450 dismisses the
				// popup and a release at y=700 does not.
				if (event.getAction() == MotionEvent.ACTION_UP) { 
					if (y < height) { 
						dismiss(); 
					} 
				} 
				return true; 
				}
			});
	}
	
	View iconView ;
	
	onIconClick oniconClick ;
	
	public void setIconClick(onIconClick oniconclick){
		this.oniconClick = oniconclick;
	}
	
	/**
	 * Chooses the callback by the clicked view's id. A view with any other id is ignored.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.btncancel){
				oniconClick.cancel();
			}else if(id == R.id.btnlocal){
				oniconClick.toLocal();
			}else if(id == R.id.btntakephoto){
				oniconClick.toTakephoto();
			}
		}
	}; 
	
	public interface onIconClick{
		void toLocal();
		void toTakephoto();
		void cancel();
	}
	
}
