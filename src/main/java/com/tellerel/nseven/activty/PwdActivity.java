/*
 * Runs a four-digit PIN screen that either creates a passcode or checks one before opening
 * MainActivity. initViews reads the stored value, and an empty result puts the screen in setup
 * mode; anything else puts it in verify mode. Keypad clicks reach onClick, which passes digits to
 * inputDigit until four are buffered. The confirm key then hands the buffer to verifyPassword.
 * Setup mode needs two matching entries, with the first kept in firstPassword between calls,
 * before it stores the value.
 */
package com.tellerel.nseven.activty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerel.nseven.MainActivity;
import com.tellerel.nseven.R;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.util.PrefsHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * onClick switches over R.id values, and this annotation keeps lint from flagging that.
 */
@SuppressLint("NonConstantResourceId")
public class PwdActivity extends AdActivity {
    /**
     * Preferences file "PWD"; the passcode is read from and written to key "Password".
     */
    private PrefsHelper prefs;
    /**
     * Holds the digits typed since the last clear; inputDigit keeps its length between 0 and 4.
     */
    private String inputBuffer = "";
    /**
     * Holds the first entry in setup mode. Empty means the next submission is a first entry, and
     * non-empty means it is the confirmation.
     */
    private String firstPassword = "";
    /**
     * Loaded once in initViews and not refreshed; empty selects setup mode.
     */
    private String savedPassword = "";
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.qib4)
    QMUIAlphaImageButton qib4;
    @BindView(R.id.qib5)
    QMUIAlphaImageButton qib5;
    @BindView(R.id.qib6)
    QMUIAlphaImageButton qib6;
    @BindView(R.id.qib7)
    QMUIAlphaImageButton qib7;
    @BindView(R.id.qib8)
    QMUIAlphaImageButton qib8;
    @BindView(R.id.qib9)
    QMUIAlphaImageButton qib9;
    @BindView(R.id.qib10)
    QMUIAlphaImageButton qib10;
    @BindView(R.id.qib11)
    QMUIAlphaImageButton qib11;
    @BindView(R.id.qib12)
    QMUIAlphaImageButton qib12;
    @BindView(R.id.pass)
    ConstraintLayout pass;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd;
    }

    @Override
    protected void initViews() {
        prefs = new PrefsHelper(this, "PWD");
        // The "" default makes an absent key behave like no passcode, so the screen starts in
        // setup mode.
        savedPassword = prefs.getString("Password", "");
        if (savedPassword.isEmpty()) {
            tvtitle.setText("设置密码");
        } else {
            tvtitle.setText("输入密码");
        }
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }




    /**
     * Maps the keypad: qib1 to qib9 type 1 to 9, qib11 types 0, qib10 closes the screen and qib12
     * submits. Any other id falls to default and does nothing, and that includes the pass layout,
     * which also forwards here.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:
                inputDigit("1");
                break;
            case R.id.qib2:
                inputDigit("2");
                break;
            case R.id.qib3:
                inputDigit("3");
                break;
            case R.id.qib4:
                inputDigit("4");
                break;
            case R.id.qib5:
                inputDigit("5");
                break;
            case R.id.qib6:
                inputDigit("6");
                break;
            case R.id.qib7:
                inputDigit("7");
                break;
            case R.id.qib8:
                inputDigit("8");
                break;
            case R.id.qib9:
                inputDigit("9");
                break;
            case R.id.qib10:
                finish();
                break;
            case R.id.qib11:
                inputDigit("0");
                break;
            case R.id.qib12:

                // Submitting with fewer than four digits only shows a toast and keeps the buffer.
                // For example, typing 1 and 2 and then confirming leaves "12" in place for two
                // more digits.
                if (inputBuffer.length() < 4) {
                    Toast.makeText(activity, "请输入4位密码", Toast.LENGTH_LONG).show();
                    return;
                }
                verifyPassword();
                break;
            default:
                break;
        }
    }

    private void inputDigit(String digit) {
        // A fifth digit is dropped, so verifyPassword always receives exactly four characters.
        if (inputBuffer.length() == 4) return;
        inputBuffer += digit;
        // Redraws all four dots from the new length: the first n get ic_inputstxt and the rest get
        // ic_uninout. After the third digit, iv1 to iv3 are filled and iv4 is empty.
        switch (inputBuffer.length()) {
            case 1:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_uninout);
                iv3.setImageResource(R.mipmap.ic_uninout);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 2:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_uninout);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 3:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_inputstxt);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 4:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_inputstxt);
                iv4.setImageResource(R.mipmap.ic_inputstxt);
                break;
        }

    }

    private void verifyPassword() {
        if (TextUtils.isEmpty(savedPassword)) {

            if (TextUtils.isEmpty(firstPassword)) {
                // 第一次输入
                firstPassword = inputBuffer;
                // The cleared buffer lets the confirmation be typed from scratch. The now
                // non-empty firstPassword sends the next submission to the comparison branch.
                inputBuffer = "";
                tvtitle.setText("再次输入密码确认");
            } else {
                // 第二次确认
                if (TextUtils.equals(inputBuffer, firstPassword)) {
                    // 两次一致，保存密码
                    prefs.putString("Password", inputBuffer);
                    // The passcode is stored only after a matching pair, and then MainActivity
                    // opens and this screen finishes.
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // 两次不一致，重新输入
                    firstPassword = "";
                    inputBuffer = "";
                    tvtitle.setText("设置密码");
                    Toast.makeText(activity, "两次输入不一致，请重新输入", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // 已有密码，直接验证
            if (TextUtils.equals(inputBuffer, savedPassword)) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                firstPassword = "";
                inputBuffer = "";
                Toast.makeText(activity, "密码错误，请重新输入", Toast.LENGTH_LONG).show();
            }
        }
        // Every branch reaches this point, so the dots return to empty to match the cleared buffer
        // or the closing screen.
        iv1.setImageResource(R.mipmap.ic_uninout);
        iv2.setImageResource(R.mipmap.ic_uninout);
        iv3.setImageResource(R.mipmap.ic_uninout);
        iv4.setImageResource(R.mipmap.ic_uninout);
    }


}
