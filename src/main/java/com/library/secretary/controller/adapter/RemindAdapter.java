/*
 * Lists reminders. Each row has a title, a button that plays the reminder's recording from the
 * network, an on/off switch and a fixed-size right-hand area whose taps go to a listener set by
 * the host. All rows share one MediaPlayer: tapping play resets it, points it at the item's URL
 * and prepares it in the background. The prepared handler starts playback, and the completion
 * handler re-enables the last tapped button. Toggling the switch stores the new state in the item
 * and sends it to the server with the reminder's key.
 */
package com.library.secretary.controller.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.View.ToggleButton;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.RemindListBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class RemindAdapter extends BaseAdapter{

	private List<RemindListBean> list;
	private Activity context;
	/**
	 * One player serves the whole list, so starting playback from one row replaces whatever
	 * another row was playing.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * Set to a row's button when that row's play button is tapped. The completion handler reads
	 * this field when it runs, not when it is created.
	 */
	private Button btn_luyin;
	/**
	 * Side length in pixels of the square right-hand area of each row, given by the caller.
	 */
	private int mRightWidth = 0;

	public RemindAdapter(List<RemindListBean> list, Activity context, int mRightWidth) {
		this.list = list;
		this.context = context;
		this.mRightWidth = mRightWidth;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_remind, parent,false);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		final Button btn_play = (Button) view.findViewById(R.id.btn_luyin);
		TextView tv_tx_event = (TextView) view.findViewById(R.id.tv_tx_event);
		ToggleButton switch_remind = (ToggleButton) view.findViewById(R.id.switch_remind);

		final RelativeLayout layout_right = (RelativeLayout) view.findViewById(R.id.item_right);
		RelativeLayout mTvDelete = (RelativeLayout) view.findViewById(R.id.item_left);

		
		//设置左右两部分的宽高
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mTvDelete.setLayoutParams(mParams);
		// The right area becomes an mRightWidth by mRightWidth square, while the left area fills
		// the row.
		LinearLayout.LayoutParams mTvParams = new LinearLayout.LayoutParams(mRightWidth, mRightWidth);
		layout_right.setLayoutParams(mTvParams);
		
		
		tv_tx_event.setText(list.get(position).getTitle());
		// A tap is forwarded with the row position only when a listener has been set; otherwise it
		// is ignored.
		layout_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onRightItemClick(v, position);

				}

			}
		});

        //播放录音
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	try {
					// The previously tapped button becomes clickable again before this one takes
					// its place, so only the button whose recording is loading or playing stays
					// disabled.
					if (btn_luyin != null) {
						btn_luyin.setClickable(true);
					}
					btn_luyin = btn_play;
					Uri uri=Uri.parse("https://dev.example/home-t7135"+list.get(position).getUrl());
					// reset returns the shared player to its idle state, so setDataSource can be
					// called again after an earlier track.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(context,uri);
					// Preparation runs in the background; playback starts in the prepared handler
					// below.
					mediaPlayer.prepareAsync();
					btn_luyin.setClickable(false);

				} catch (IOException e) {
					// If setDataSource throws, this toast is shown and the new button stays
					// clickable, because setClickable(false) is skipped.
					T.showMsg(context,"播放失败!");
				}
            }
        });
		// These three listeners are set again on the same player at each getView call, and each
		// call replaces the previous ones.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
            	btn_luyin.setClickable(true);
			}
		});
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning false lets the player go on to call the completion listener, which
				// re-enables the button.
				T.showMsg(context,"播放失败!");
				return false;
			}
		});
		setToggleStatus(list.get(position).isOpenFlag(),switch_remind);
		Log.e("RemindActivity",list.get(position).isOpenFlag()+"");

		switch_remind.setOnToggleChanged( new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				// The new state is kept in the item, so a rebuilt row shows it, and goes out as
				// "true" or "false", together with the reminder's key as a string.
				list.get(position).setOpenFlag(on);
				remindOpenFlag(on+"",list.get(position).getPkMemberDeviceRemind()+"");
			}
		});
		return view;
	}

	/**
	 * Moves the switch to the given state through toggleOn or toggleOff.
	 */
	public void setToggleStatus(boolean on,ToggleButton toggleButton){
		if (on){
			toggleButton.toggleOn();
		}else {
			toggleButton.toggleOff();
		}
	}

	 /**
	  * Null until setOnRightItemClickListener is called.
	  */
	 private onRightItemClickListener mListener = null;
	 /*
	  * 设置右侧点击回调
	  * */
	 public void setOnRightItemClickListener(onRightItemClickListener listener){
	        mListener = listener;
	    }
	 /*
	  * 定义一个接口并定义方法
	  * */
	 public interface onRightItemClickListener {
	        void onRightItemClick(View v, int position);
	    }

	 /**
	  * 修改提醒开启或关闭请求
	  * */

	private void remindOpenFlag(String openflag, String id){
		HashMap<String, String> getParams = new HashMap<>();
		getParams.put("openFlag", openflag);
		IResponseParser responseParser = new IResponseParser() {
			@Override
			public void onSuccess(String result) {
				if (!TextUtils.isEmpty(result)){
					Log.d("RemindActivity",result);
				}else {
					T.showMsg(context,"开启或关闭失败!");
				}

			}

			@Override
			public void onError(int error, String msg) {
				Log.d("RemindActivity",error+"");
			    T.showMsg(context,"开启或关闭失败!");
			}
		};
		new RequestManager().requestXutils(context, BaseConfig.REMIND() + id, getParams, HttpRequest.HttpMethod.GET, responseParser);
	}
}
