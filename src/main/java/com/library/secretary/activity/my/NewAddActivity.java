/*
 * Builds a form for creating or editing a memorial record with a photo, name, sex, birth date and
 * death date. onCreate reads either a family member or a tombstone object from the intent, and
 * initData fills the form from whichever one is present. The tombstone case is the edit case and
 * also supplies the memorial id and version. Photo results arrive in onActivityResult and only set
 * mPath and the preview. Date dialogs write yyyy-MM-dd text, and saveMemorial validates the
 * fields, turns them back into request parameters and posts them, as multipart when a photo path
 * is set. Edit mode returns a result to its caller, while create mode opens TombstoneActivity.
 */
package com.library.secretary.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.TombstoneBean;
import com.library.secretary.entity.mine.FamilyMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.net.SubmitThread;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.widget.Date1Dialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.UploadPhotosDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 新建或编辑逝者纪念信息
 */
public class NewAddActivity extends CeleryBaseActivity implements View.OnClickListener {
	/**
	 * Same object as this, kept as a field so that anonymous listeners and dialogs can refer to
	 * the activity.
	 */
	private Activity mContext;
	private ImageView mImageTouxiang;//头像
	private RelativeLayout mRl_image;//点击选择头像
	private EditText mEd_name;//姓名
	private RadioGroup mRg;
	private RadioButton mRb_nan;
	private RadioButton mRb_nv;
	private TextView mEd_day;
	private TextView mEd_deathday;
	private TextView mChuangJan;
	private FamilyMemberModel mFamilyMemberModel;
	private TombstoneBean mTombstoneBean;
	/**
	 * Stays 0 for a new memorial. A nonzero value is sent as pkMemberMemorial so that the request
	 * targets that existing record.
	 */
	private int mPkMemberMemorial = 0;//纪念堂id
	private int mPkMember;
	/**
	 * Local path of the chosen photo. When it is empty or null, no file is attached and the plain
	 * POST path is used.
	 */
	private String mPath;
	private String TAG = NewAddActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_add);
		mContext = this;
		Intent intent = getIntent();
		if (intent != null) {
			// One of these extras is expected: a family member for a new record or a tombstone for
			// editing. When no family member is given, initData reads the tombstone without a null
			// check.
			mFamilyMemberModel = (FamilyMemberModel) intent.getSerializableExtra("KEY_FAMILY_MEMBER_MODEL");
			mTombstoneBean = (TombstoneBean) intent.getSerializableExtra("KEY_FAMILY_TOMBSTONE_MODEL");
		}
		initView();
	}

	private void initView() {
		ImageView back = (ImageView) findViewById(R.id.id_back_btn_iv);
		mImageTouxiang = (ImageView) findViewById(R.id.imageTouxiang);
		mRl_image = (RelativeLayout) findViewById(R.id.btn_rl_xztx);
		mEd_name = (EditText) findViewById(R.id.ed_name);
		mRg = (RadioGroup) findViewById(R.id.rg1);
		mRb_nan = (RadioButton) findViewById(R.id.rg_btn_nan);
		mRb_nv = (RadioButton) findViewById(R.id.rg_btn_nv);
		mEd_day = (TextView) findViewById(R.id.ed_day);
		mEd_deathday = (TextView) findViewById(R.id.ed_deathday);
		mChuangJan = (TextView) findViewById(R.id.id_ChuangJan);
		mRl_image.setOnClickListener(this);
		mEd_day.setOnClickListener(this);
		mEd_deathday.setOnClickListener(this);
		mChuangJan.setOnClickListener(this);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Re-checks the button that matches checkedId. Any id other than the female button selects
		// male.
		mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				if (checkedId == R.id.rg_btn_nv) {
					mRb_nv.setChecked(true);
				} else {
					mRb_nan.setChecked(true);
				}
			}
		});
		initData();
	}

	private void initData() {
		String sex = "";
		String name = "";
		String birthday = "";
		String deathday = "";
		String attachName = "";
		if (mFamilyMemberModel != null) {
			name = mFamilyMemberModel.getName();
			birthday = mFamilyMemberModel.getBirthday();
			sex = mFamilyMemberModel.getSex();
			mPkMember = mFamilyMemberModel.getPkMember();
		} else {
			// The nested null checks leave the fields empty if member or personal info is missing,
			// but the memorial id below is still read.
			if (mTombstoneBean.getMember() != null) {
				if (mTombstoneBean.getMember().getPersonalInfo() != null) {
					name = mTombstoneBean.getMember().getPersonalInfo().getName();
					birthday = DateUtil.getTime3(mTombstoneBean.getMember().getPersonalInfo().getBirthday());
					// A deathday of 0 counts as unset and leaves the field blank, and saveMemorial
					// then refuses to save until a date is picked.
					if (mTombstoneBean.getMember().getPersonalInfo().getDeathday() != 0) {
						deathday = DateUtil.getTime3(mTombstoneBean.getMember().getPersonalInfo().getDeathday());
					}
					sex = mTombstoneBean.getMember().getPersonalInfo().getSex().getValue();
					attachName = mTombstoneBean.getAttachName();
					mPkMember = mTombstoneBean.getMember().getPkMember();
				}
			}
			mPkMemberMemorial = mTombstoneBean.getPkMemberMemorial();
		}
		mEd_day.setText(birthday);
		mEd_deathday.setText(deathday);
		// Any sex value other than the female label, including an empty one, selects the male
		// button.
		if (TextUtils.equals(sex, "女")) {
			mRb_nv.setChecked(true);
		} else {
			mRb_nan.setChecked(true);
		}
		mEd_name.setText(name);
		ImageLoader.with(this).load(BaseConfig.SERVER_PATH + attachName).into(mImageTouxiang);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries a Bitmap in the "data" extra. It is written to external storage
		// as a quality-100 JPEG under a 14-digit timestamp name before being shown. Request code 2
		// carries a list of chosen file paths.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String state = android.os.Environment.getExternalStorageState();
				if (state.equals(Environment.MEDIA_MOUNTED)) {
					DateFormat df = new DateFormat();
					// File names have one-second resolution and use "kk", the hour of the day.
					String name = df.format("yyyyMMddkkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
					Bitmap bm = (Bitmap) data.getExtras().get("data");
					File mFile1 = new File("/sdcard/evvirio/Image/");
					mFile1.mkdirs();// 创建文件夹
					String fileName = "/sdcard/evvirio/Image/" + name;
					FileOutputStream b = null;
					try {
						b = new FileOutputStream(fileName);
						bm.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						// If the file cannot be opened, the method returns before mPath is set, so
						// any earlier photo remains the one that would be uploaded.
						return;
					} finally {
						if (b != null) {
							try {
								b.flush();
								b.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					try {
						mPath = fileName;
						mImageTouxiang.setImageBitmap(bm);
					} catch (Exception e) {
						Log.e("error", e.getMessage());
					}
				} else {
					Log.i("TestFile", "SD card is not avaiable/writeable right now.");
				}
			}
		} else if (requestCode == 2) {// 选择图片后返回
			if (resultCode == RESULT_OK) {
				ArrayList<String> imagePath = data.getStringArrayListExtra("select_result");
				// Only the first path is used, and the file is decoded at full size for the
				// preview.
				mPath = imagePath.get(0);
				Bitmap bm = BitmapFactory.decodeFile(mPath);
				mImageTouxiang.setImageBitmap(bm);
			}
		}
	}

	//保存
	private void saveMemorial() {
		// The checks run in field order and stop at the first empty field, showing its message and
		// sending nothing.
		if (TextUtils.isEmpty(mEd_name.getText().toString())) {
			T.showMsg(mContext, "请输入姓名");
			return;
		}
		if (TextUtils.isEmpty(mEd_day.getText().toString())) {
			T.showMsg(mContext, "请选择出生日期");
			return;
		}
		if (TextUtils.isEmpty(mEd_deathday.getText().toString())) {
			T.showMsg(mContext, "请选择逝世日期");
			return;
		}
		final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
		dialog.displayDialog(getSupportFragmentManager());
		HashMap<String, String> params = new HashMap<>();
		HashMap<String, File> fileParam = new HashMap<>();
		// A photo path makes the request go through the multipart SubmitThread further down
		// instead of the plain POST.
		if (!TextUtils.isEmpty(mPath)) {
			fileParam.put("file", new File(mPath));
		}
		params.put("member", String.valueOf(mPkMember));
		if (mPkMemberMemorial != 0) {
			params.put("pkMemberMemorial", String.valueOf(mPkMemberMemorial));
		}
		params.put("name", mEd_name.getText().toString());
		String sex = "";
		// The checked button maps to Male or Female for the server. If neither is checked, sex is
		// sent as an empty string.
		if (mRb_nan.isChecked()) {
			sex = "Male";
		} else if (mRb_nv.isChecked()) {
			sex = "Female";
		}
		params.put("sex", sex);
		// The version is sent only when editing, and it is taken from the loaded tombstone.
		if (mTombstoneBean != null) {
			params.put("version", mTombstoneBean.getVersion() + "");
		}
		// The yyyy-MM-dd text is converted back through DateUtil.getTime and sent as its string
		// form.
		params.put("birthday", "" + DateUtil.getTime(mEd_day.getText().toString()));
		params.put("deathday", "" + DateUtil.getTime(mEd_deathday.getText().toString()));
		IResponseParser responseParser = new IResponseParser() {
			@Override
			public void onSuccess(String data) {
				dialog.dismiss();
				Log.d(TAG, data);
				// In edit mode the caller gets result code 1 and this screen closes. In create
				// mode TombstoneActivity is started with CLEAR_TOP, which removes any activities
				// above an existing instance of it, though this screen itself is not finished
				// here.
				if (mTombstoneBean != null) {
					Intent intent = new Intent();
					setResult(1, intent);
					finish();
				} else {
					Intent intent = new Intent(mContext, TombstoneActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}

			@Override
			public void onError(int errorCode, String msg) {
				// Errors are logged and a failure message is shown. Dismissing the dialog lets the
				// user press save again.
				dialog.dismiss();
				Log.d(TAG, errorCode + "===");
				T.showMsg(mContext, "保存失败");
			}
		};
		if (fileParam.size() > 0) {
			new SubmitThread(mContext, BaseConfig.SAVE_MEMORIAL(), params, fileParam, responseParser).start();
		} else {
			new RequestManager().requestXutils(mContext, BaseConfig.SAVE_MEMORIAL(), params, HttpRequest.HttpMethod.POST
					, responseParser);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_rl_xztx) {
			UploadPhotosDialog uploadPhotosDialog = new UploadPhotosDialog(mContext);
			uploadPhotosDialog.showDialog();
		} else if (viewId == R.id.ed_day) {
			Date1Dialog date1Dialog = new Date1Dialog(mContext, R.style.MyDialog1);
			date1Dialog.show();
			date1Dialog.setDate1Listener(new Date1Dialog.Date1Listener() {
				@Override
				public void getDate(int iYear, int iMonth, int iDay) {
					// Month and day get a leading zero when below 10. With year Y, month 3 and day
					// 7 give Y-03-07, while month 11 and day 25 give Y-11-25. This text is what
					// saveMemorial later parses.
					if (iMonth < 10 && iDay < 10) {
						String news = (iYear + "-0" + iMonth + "-0" + iDay);
						mEd_day.setText(news);
					} else if (iMonth < 10 && iDay >= 10) {
						String news = (iYear + "-0" + iMonth + "-" + iDay);
						mEd_day.setText(news);
					} else if (iMonth >= 10 && iDay < 10) {
						String news = (iYear + "-" + iMonth + "-0" + iDay);
						mEd_day.setText(news);
					} else {
						String news = (iYear + "-" + iMonth + "-" + iDay);
						mEd_day.setText(news);
					}
				}
			});
		} else if (viewId == R.id.ed_deathday) {
			Date1Dialog date2Dialog = new Date1Dialog(mContext, R.style.MyDialog1);
			date2Dialog.show();
			date2Dialog.setDate1Listener(new Date1Dialog.Date1Listener() {
				@Override
				public void getDate(int iYear, int iMonth, int iDay) {
					// Uses the same zero padding as the birth date picker, but writes to the death
					// date field.
					if (iMonth < 10 && iDay < 10) {
						String news = (iYear + "-0" + iMonth + "-0" + iDay);
						mEd_deathday.setText(news);
					} else if (iMonth < 10 && iDay >= 10) {
						String news = (iYear + "-0" + iMonth + "-" + iDay);
						mEd_deathday.setText(news);
					} else if (iMonth >= 10 && iDay < 10) {
						String news = (iYear + "-" + iMonth + "-0" + iDay);
						mEd_deathday.setText(news);
					} else {
						String news = (iYear + "-" + iMonth + "-" + iDay);
						mEd_deathday.setText(news);
					}
				}
			});
		} else if (viewId == R.id.id_ChuangJan) {
			// Saving is the only path that sends data. Leaving through the back arrow discards the
			// form.
			saveMemorial();
		}
	}
}
