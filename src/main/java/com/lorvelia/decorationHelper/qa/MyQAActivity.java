/*
 * Shared form for writing a question or an answer. Subclasses supply the title, hint and submit
 * action, while this class handles the text field, an optional image and login. Submitting from
 * the menu first checks the text length. It then calls submit directly if the user is logged in,
 * or opens the login screen and submits from onActivityResult when the user returns logged in. The
 * image comes from a bottom popup, and the chosen file is kept in file until submission.
 */
package com.lorvelia.decorationHelper.qa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.TBaseActivity;
import com.lorvelia.decorationHelper.To8toLoginActivity;
import com.lorvelia.decorationHelper.comm.TAccountManager;
import com.lorvelia.decorationHelper.network.TImageItem;
import com.lorvelia.decorationHelper.util.TCommUtil;

import java.io.File;

/**
 * 我要提问/回复---共用界面
 *
 */
public abstract class MyQAActivity extends TBaseActivity implements View.OnClickListener {
    private EditText mEditText;

    private PopupWindow popupWindow;

    private ImageView selectimg;

    /**
     * Image to attach. It is null when none was chosen, and submit then receives a null path.
     */
    private File file;

    /**
     * Protected so that subclasses' submit callbacks can show and dismiss it.
     */
    protected ProgressDialog pdlog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wd_toanser);
        initdata();
        initview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calculator_menu, menu);
        return true;
    }

    /**
     * Rejects text shorter than 6 characters. For example, 5 characters shows a toast and returns
     * false, so nothing is submitted.
     */
    protected boolean checkContent() {
        boolean result = true;
        String content = mEditText.getText().toString();
        if (content == null || content.length() < 6) {
            Toast.makeText(this, "请确认内容不少于6个字", Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.action_submit) {

            // Login is required. When the user is not logged in, the typed text stays in the field
            // so onActivityResult can submit it after login.
            if (checkContent()) {
                if (TAccountManager.isLogin())
                    submit(TAccountManager.uid, mEditText.getText().toString(), file == null ? null
                            : file.getPath());
                else {
                    Intent intent = new Intent(this, To8toLoginActivity.class);
                    startActivityForResult(intent, LOGIN_CODE);
                }
            }
        } else {
            // Any other menu item falls back to the base class handling.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * onCreate calls this before initview. Subclasses that override it call super so the title is
     * set.
     */
    @Override
    public void initdata() {
        actionBar.setTitle(getTitleResId());
    }

    @Override
    public void initview() {
        selectimg = (ImageView) findViewById(R.id.selectimg);
        selectimg.setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.wd_coment);
        mEditText.setHint(getHint());
        // The popup is built once here and shown later when the image view is clicked.
        createPopupWindow();
        pdlog = new ProgressDialog(this);
        pdlog.setMessage("正在提交");
    }

    protected String getHint() {
        return "";
    }

    private static final int LOGIN_CODE = 100;

    /**
     * Login results are handled first. Any other request code goes through the image cases and
     * then to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_CODE) {
            if (TAccountManager.isLogin()) {
                submit(TAccountManager.uid, mEditText.getText().toString() ,
                        (file != null ? file.getPath() : null));
            }
        } else {
            switch (requestCode) {
                case 3023: // photo taken with the camera
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    // Uses the file held in TCommUtil.file. If that file does not exist, a failure
                    // toast is shown and any earlier image stays selected.
                    if (TCommUtil.file.exists()) {
                        file = TCommUtil.file;
                        selectimg.setImageBitmap(TImageItem.createBestSizeBitmap(file.getPath(),
                                100, 0));
                    } else {
                        Toast.makeText(this, "拍照失败，请在试一次", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3024: // image picked from the gallery
                    if (data == null) {
                        return;
                    }
                    Uri selectedImage = data.getData();

                    // Resolves the picked content URI to a file path through the media DATA
                    // column.
                    Cursor cursor = getContentResolver().query(selectedImage, null, null, null,
                            null);
                    cursor.moveToFirst();

                    file = new File(cursor.getString(
                            cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    cursor.close();
                    // The preview is updated only when the resolved file exists.
                    if (file.exists()) {
                        selectimg.setImageBitmap(TImageItem.createBestSizeBitmap(file.getPath(),
                                100, 0));
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectimg:
                // Shown at the bottom of the screen. The popup takes focus and closes on an
                // outside touch, which relies on the background drawable set when it is created.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                break;
            default:
                break;
        }
    }

    private void createPopupWindow() {
        // 定义popuwindow
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popupwindow_item, null);
        Button btn_qx = (Button) popupWindow_view.findViewById(R.id.btn_qx);
        Button btn_pz = (Button) popupWindow_view.findViewById(R.id.btn_pz);
        Button btn_xz = (Button) popupWindow_view.findViewById(R.id.btn_xz);
        btn_qx.setOnClickListener(new IOnClickListener());
        btn_pz.setOnClickListener(new IOnClickListener());
        btn_xz.setOnClickListener(new IOnClickListener());
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
        popupWindow =
                new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow为透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupLongAnimation);
    }

    /**
     * Every popup button first dismisses the popup. btn_pz then calls TCommUtil.paiZhao, btn_xz
     * calls TCommUtil.xiangce, and btn_qx only closes the popup.
     */
    public class IOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_pz:
                    popupWindow.dismiss();
                    TCommUtil.paiZhao(MyQAActivity.this);
                    break;
                case R.id.btn_xz:
                    popupWindow.dismiss();
                    TCommUtil.xiangce(MyQAActivity.this);
                    break;
                case R.id.btn_qx:
                    popupWindow.dismiss();
                    break;
            }
        }
    }

    /**
     * Called with the logged-in uid, the entered text and the image path or null. Each subclass
     * decides what submitting means.
     */
    protected abstract void submit(String uid, String content, String file);

    /**
     * String resource shown as the action bar title.
     */
    protected abstract int getTitleResId();

}
