/*
 * Builds the post editor: a circle chosen from a list, a title, free text, and a three-column grid
 * of pictures picked through the system chooser. The presenter fills the fields and picture list
 * from a saved draft and loads the circles, answering through backHistoryData and backCircleList.
 * Picked images are copied into the cache directory, and their paths are kept in selectImgPaths
 * for the grid adapter to show. Sending checks the circle and title, stores a new draft row and
 * starts the upload service with the account's latest sending row. It then closes the screen.
 */
package com.evvirio.lyqlibrary.aty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvirio.lyqlibrary.Constants;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.adapter.SendDynamicAtyAdapter;
import com.evvirio.lyqlibrary.db.DbManager;
import com.evvirio.lyqlibrary.di.component.DaggerActivityComponent;
import com.evvirio.lyqlibrary.di.module.ActivityModule;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.model.DynamicBean;
import com.evvirio.lyqlibrary.mvp.biz.ISendDynamicAtyPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.ISendDynamicAtyView;
import com.evvirio.lyqlibrary.service.SendDynamicServiceOss;
import com.evvirio.lyqlibrary.util.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Writes a post: circle, title, text and up to 9 pictures. Sending saves it as a draft
 * (send_dynamic_list) and hands it to SendDynamicServiceOss; the latest failed draft comes back
 * on opening.
 */
public class SendDynamicActivity extends BaseActivity implements ISendDynamicAtyView {
    /**
     * The request code is checked in onActivityResult, so results of other requests are ignored.
     */
    private static final int REQUEST_PICK = 1001;

    @Inject
    ISendDynamicAtyPresenterCompl iSendDynamicAtyPresenterCompl;

    private TextView tvCircle;
    private EditText etTitle;
    private EditText etContent;
    /**
     * Local file paths of the chosen pictures, in display order. The list is filled from the draft
     * via doInitData, shrunk by the adapter's delete callback and extended by picker results.
     */
    private List<String> selectImgPaths = new ArrayList<>();
    private SendDynamicAtyAdapter sendDynamicAtyAdapter;
    private List<CircleListBean.DataBean> circles = new ArrayList<>();
    /**
     * Id of the chosen circle. While it is null or empty, send refuses to proceed.
     */
    private String circleId;
    /**
     * The restored draft, if any. send sets its status to 1 before storing the new row.
     */
    private DynamicBean historyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dynamic);
        // Injection must run before the presenter field is used further down.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        initToolbar();
        navTitleText.setText("发帖");
        tvAction.setText("发送");
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        tvCircle = (TextView) findViewById(R.id.tv_circle);
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCircle();
            }
        });
        // The adapter is created before doInitData, which receives it together with the picture
        // list.
        sendDynamicAtyAdapter = new SendDynamicAtyAdapter(this, selectImgPaths, new SendDynamicAtyAdapter.OnClickListener() {
            @Override
            public void click() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // EXTRA_ALLOW_MULTIPLE lets the picker return several images, which then arrive as
                // clip data.
                startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
            }

            @Override
            public void delete(String photo) {
                // Removes the first entry equal to the path, then refreshes the grid.
                selectImgPaths.remove(photo);
                sendDynamicAtyAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(sendDynamicAtyAdapter);
        // Draft data and circles are requested only after the views and adapter exist, because the
        // answers write into them.
        iSendDynamicAtyPresenterCompl.doInitData(etTitle, etContent, selectImgPaths, sendDynamicAtyAdapter);
        iSendDynamicAtyPresenterCompl.doGetAllCircleList();
    }

    @Override
    public void backHistoryData(DynamicBean dynamicBean) {
        historyBean = dynamicBean;
        // an empty path list splits into one empty entry
        selectImgPaths.remove("");
        sendDynamicAtyAdapter.notifyDataSetChanged();
        // A null draft leaves circleId as it was.
        if (dynamicBean != null) {
            circleId = dynamicBean.getCirclelist();
        }
    }

    @Override
    public void backCircleList(CircleListBean circleListBean) {
        circles.clear();
        if (circleListBean != null && circleListBean.getData() != null) {
            circles.addAll(circleListBean.getData());
        }
        // Shows the name of the circle whose id matches circleId, such as the draft's circle. With
        // no match, the label keeps its text.
        for (CircleListBean.DataBean circle : circles) {
            if (circle.getId().equals(circleId)) {
                tvCircle.setText(circle.getName());
            }
        }
    }

    private void chooseCircle() {
        // Names are taken in list order, so the tapped index maps back to the same circle. With no
        // circles loaded, the dialog has no items.
        String[] names = new String[circles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = circles.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("选择圈子").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                circleId = circles.get(which).getId();
                tvCircle.setText(circles.get(which).getName());
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes, cancelled picks and empty results.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as clip data, while a single pick may arrive only through getData.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Stops at 9 pictures in total, counting those already chosen. With 7 chosen and 4
            // picked, only the first 2 are added.
            if (selectImgPaths.size() >= 9) {
                break;
            }
            // the upload re-encodes the file in place, so it works on its own copy
            File file = new File(getCacheDir(), "lyq_" + System.currentTimeMillis() + "_" + selectImgPaths.size() + ".jpg");
            // Both streams close when the block exits. If one picture fails, a toast is shown and
            // the loop moves on to the next.
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The path is added only after the whole copy has succeeded.
                selectImgPaths.add(file.getPath());
            } catch (Exception e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        sendDynamicAtyAdapter.notifyDataSetChanged();
    }

    private void send() {
        String title = etTitle.getText().toString().trim();
        // The circle is checked before the title, so with both missing only the circle prompt
        // appears.
        if (TextUtils.isEmpty(circleId)) {
            Toast.makeText(this, "请选择圈子", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String account = SPUtil.getLoginAccount(this);
        if (historyBean != null) {
            // the failed draft goes out as this new post
            historyBean.status = 1;
            DbManager.updateDynamic(this, historyBean);
        }
        DynamicBean dynamicBean = new DynamicBean();
        dynamicBean.account = account;
        dynamicBean.title = title;
        dynamicBean.circlelist = circleId;
        // The text is stored untrimmed, unlike the title.
        dynamicBean.content = etContent.getText().toString();
        // Paths are joined with a backquote, so ["/c/a.jpg", "/c/b.jpg"] becomes
        // "/c/a.jpg`/c/b.jpg". No pictures gives an empty string.
        dynamicBean.imageurls = TextUtils.join("`", selectImgPaths);
        DbManager.insetDynamic(this, dynamicBean);
        Intent intent = new Intent(this, SendDynamicServiceOss.class);
        intent.putExtra(Constants.SERVICE_COMMAND_TAG, getString(R.string.NOTICE_SEND_DYNAMIC));
        // The row is read back after the insert, so the service receives the stored draft for this
        // account.
        intent.putExtra(Constants.SERVICE_COMMAND_DATA, DbManager.quryLasterSendingDynamic(this, account));
        startService(intent);
        // The screen closes right away, and sending continues in the service.
        finish();
    }
}
