/*
 * Runs a configurable browser shell on one screen. onCreate reads the AppConfig flags, builds the
 * home URL, wires the toolbar and download controls, and shows either the welcome/ad screen or the
 * agreement panel; init configures the page view and jump loads the home or launch URL into it.
 * Page events come back through listeners and WebViewClientImpl, which call into this class for
 * downloads, external apps, titles and full-screen video. File uploads follow a fixed path: a
 * chooser, camera or picker is started with a request code, onActivityResult answers exactly one
 * of three pending callbacks, and releaseUpload empties them on cancel or failure. EventBus
 * messages registered in onCreate can load URLs, restart the video-ad timer or recheck orientation
 * until onDestroy unregisters.
 */
package app.browser.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import app.client.main.util.ToastUtil;
import app.client.main.util.ConfigStore;
import app.client.main.util.TipsDialog;
import com.webapp.shell.util.EventBusHelper;
import app.client.main.util.PreferenceUtils;
import com.webapp.shell.util.EventMessage;
import app.client.main.util.NativeAdManager;
import app.client.main.util.PermissionHelper;
import app.client.main.util.MediaUtil;
import app.client.main.util.VersionChecker;
import app.client.main.util.AdLoader;
import com.webapp.shell.util.BaseAdLoader;
import com.webapp.shell.util.DownloadUtil;
import app.client.main.util.LicenseGuard;
import com.webapp.shell.util.ThreadUtil;
import app.host.core.util.ApkInstaller;
import com.webapp.shell.scan.activity.CameraActivity;
import com.webapp.shell.scan.activity.CameraChecker;
import app.client.main.util.ConfiguredWebView;
import app.client.core.browser.BrowserWidget;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity {
    private static final String TAG = "==";
    private static final int MAX_PROGRESS = 100;
    private static final int welcomeDelaySeconds = 14;
    public static final int resultPermissionGranted = 1;
    /**
     * Both file pickers start with this code, and onActivityResult handles it after the camera and
     * legacy-upload cases, whatever the result code was.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    public static final int RESULT_NONE = 0;
    static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Static, so the double-press timer survives across instances; because it starts at class-load
     * time, a press within two seconds of loading also counts as the second press.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    public Activity activity;
    ViewGroup welcomeLayout;
    ImageView welcomeImage;
    FrameLayout lawsLayout;
    TextView disagreeText;
    TextView agreeText;
    TextView countDownText;
    FrameLayout websiteFrame;
    EditText searchText;
    TextView adInfoText;
    private ImageButton backButton, forwardButton, exitButton, moreButton, homeButton;
    private ImageView qrCodeIcon;
    WebView welcomeWebView;

    /**
     * Assigned only in init, so methods that touch it before then (onBackPressed, loadUrl,
     * onNewIntent) check it for null first.
     */
    ConfiguredWebView webView;
    static String[] imageMimeTypes = {StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")};
    /**
     * Alpha values on the 0–255 scale used by updateBackForwardButtons: 255 shows a button as
     * usable, 120 dims it.
     */
    private final int DISABLED_ALPHA = 120;
    private final int ENABLED_ALPHA = 255;
    private final int NO_FLAG = 0;
    private Button cancelButton;
    Button pauseButton;
    /**
     * At most one of this and the two public callbacks below is expected to be waiting; each is
     * answered once and then set to null so it is never answered twice.
     */
    private ValueCallback<Uri> uploadCallback;
    private LinearLayout fullScreenVideoContainer;
    private ProgressBar progressBar = null;
    Handler uiHandler = ThreadUtil.getHandler();
    private boolean isFullScreen = false;
    private AlertDialog dialog;
    /**
     * Built once in onCreate from the configured home URL plus a query parameter and the unique id
     * from LicenseGuard.
     */
    String homeUrl = "";
    private String id = StringDecryptor.decrypt("");
    private ConfiguredWebView webView1;
    ViewGroup websiteContainer;
    boolean isFirstLoad = false;
    int pendingStatus = 0;
    public ValueCallback<Uri[]> fileUploadCallback;
    public ValueCallback<Uri> filePathCallback;
    public BrowserWidget browserWidget;
    /**
     * Set by takePhoto before the camera starts and handed back to the page when request 11
     * returns OK.
     */
    Uri cameraImageUri;
    Uri pendingUri;
    /**
     * Stays null unless the launching intent carried an http or https URI; jump prefers it over
     * homeUrl.
     */
    private URL initialUrl;
    TextView downloadInfoLabel;
    Button addButton;
    View downloadLayout;
    BaseAdLoader welcomeAdLoader;
    RelativeLayout adLayout;
    /**
     * Updated both by checkPermission and by the permission-result callback, so it reflects
     * whichever ran last.
     */
    private boolean hasPermission = false;
    /**
     * onCreate posts message 1 to this handler after 10 ms, and onDestroy removes every pending
     * message so none arrives after the activity is gone.
     */
    Handler timerHandler = new MainHandler(this);

    /**
     * Returns true when the lowercased text starts with either of two fixed prefixes, or when
     * splitting on dots yields more than two pieces; for example "a.b.c" splits into 3 and counts,
     * while "site.com" splits into 2 and counts only with a prefix. Null or empty text returns
     * false.
     */
    public static boolean isNetportUrl(String url) {
        if (url != null && !url.equals("")) {
            return url.toLowerCase().startsWith(StringDecryptor.decrypt(""))
                    || url.toLowerCase().startsWith(StringDecryptor.decrypt(""))
                    || url.split("\\.").length > 2;
        }
        return false;
    }

    /**
     * Looks up activities for a fixed action and category, then launches the URL in the first one
     * whose lowercased application label contains any of three fixed substrings; if none
     * qualifies, it falls back to a system chooser.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        Intent browserIntent = new Intent(StringDecryptor.decrypt(""), null);
        browserIntent.addCategory(StringDecryptor.decrypt(""));
        List<ResolveInfo> list = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String action = StringDecryptor.decrypt("");
        if (list != null && list.size() > 0) {
            for (ResolveInfo info : list) {
                String lowerCase = packageManager.getApplicationLabel(info.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                // Labels that match none of the substrings are skipped, so only the first
                // qualifying entry in the query order is used, and the method returns right after
                // launching it.
                if (!lowerCase.contains(StringDecryptor.decrypt("")) && !lowerCase.contains(StringDecryptor.decrypt("")) && !lowerCase.contains(StringDecryptor.decrypt(""))) {
                    continue;
                }
                Intent launchIntent = new Intent();
                launchIntent.setAction(action);
                launchIntent.setData(Uri.parse(url));
                launchIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                context.startActivity(launchIntent);
                return;
            }
        }
        // No matching browser found: let the user pick one
        Intent chooserIntent = new Intent();
        chooserIntent.setAction(action);
        chooserIntent.setData(Uri.parse(url));
        // The chooser starts only if some activity can handle the intent, so with no handler the
        // call does nothing and throws nothing.
        if (chooserIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(chooserIntent, context.getString(R.string.choose_browser)));
        }
    }

    /**
     * Starts the analytics SDK only when an app key is configured, and asks for permissions at
     * load time only when the config says so.
     */
    final void givePermissionEx() {
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        if (AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD) {
            MediaUtil.givePermissionSimple(this, false);
        }
    }

    /**
     * Setup order matters here: the window features and full-screen flags must be set before
     * setContentView, the views must be found before listeners are attached, and the welcome
     * branch at the end decides between the ad/countdown path and the agreement panel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // The orientation is fixed from config at once, and onKeyDown restores the same value
        // after full-screen video.
        setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Already running and brought to front again: close this duplicate instance
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // True when a stored config entry equals a fixed value; when the welcome screen is turned
        // off it is forced to true, so permissions and analytics are always started in that case.
        boolean showWelcome = ConfigStore.GetConfig(this, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).equals(StringDecryptor.decrypt(""));
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) {
            showWelcome = true;
        }
        if (showWelcome) {
            givePermissionEx();
        }
        if (AppConfig.replaceflag_IS_FULL_SCREEN) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ThreadUtil.setStatusBarColor(this, Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR));
        setContentView(R.layout.activity_main);
        this.homeUrl = AppConfig.replaceflag_mHomeUrl;
        this.homeUrl += this.homeUrl.contains("?") ? "&" : "?";
        this.homeUrl += StringDecryptor.decrypt("");
        this.homeUrl += LicenseGuard.getUniqueId(this);
        EventBusHelper.register(this);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Uri data = intent.getData();
                // Only http and https launch URIs are kept; a malformed one is caught and
                // initialUrl stays null, so the home URL is used instead.
                if (isWebUri(data)) {
                    this.initialUrl = new URL(data.toString());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e2) {
            }
        }
        try {
            // Hardware acceleration
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e3) {
        }
        this.adInfoText = findViewById(R.id.txtAdInfo);
        this.welcomeLayout = findViewById(R.id.divWelcome);
        this.websiteContainer = findViewById(R.id.divWebsite);
        this.webView1 = findViewById(R.id.webview1);
        // Block screenshots
        if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // This must run before any page title arrives, because onReceivedTitle writes to
        // searchText, which is found here.
        initButtonListeners();
        PtrClassicFrameLayout mPtrFrame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Exactly one of the two page views is visible, and init selects the matching one
        // (webview2 inside the pull-to-refresh frame, otherwise webview1).
        this.webView1.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
        mPtrFrame.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PullRefreshHandler(this, mPtrFrame));
        this.timerHandler.sendEmptyMessageDelayed(1, 10);
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            NativeAdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
        }
        if (AppConfig.replaceflag_IS_SHOW_TIPSDIALOG) {
            TipsDialog.show(this, AppConfig.replaceflag_TIPS_DIALOG_INFO, AppConfig.replaceflag_TIPS_DIALOG_URL, AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
        }
        if (AppConfig.replaceflag_IS_SHOW_CHECKVERSION) {
            VersionChecker.show(this, AppConfig.replaceflag_CHECKVERSION_URL, AppConfig.replaceflag_CHECKVERSION_EVERYTIME);
        }
        if (AppConfig.replaceflag_IS_SHOW_REGMACHINE) {
            LicenseGuard.show(this, AppConfig.replaceflag_REGMACHINE_TIPS, AppConfig.replaceflag_REGMACHINE_SECRET);
        }
        // The span is a count of minutes stored as text and must parse as an integer, because a
        // NumberFormatException here is not caught; zero or a negative value disables the video-ad
        // timer.
        if (Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) > 0) {
            PopVideoAd();
        }
        this.welcomeLayout.setVisibility(AppConfig.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);
        new EditText(this).setOnTouchListener(new TouchListener(this));
        this.downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        this.addButton = findViewById(R.id.mSingleDownloadAddBtn);
        this.pauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        this.cancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        this.downloadLayout = findViewById(R.id.divDownload);
        if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (AppConfig.replaceflag_IS_SHOW_WELCOME) {
            this.adLayout = findViewById(R.id.rl_add);
            this.welcomeImage = findViewById(R.id.iv_welcome);
            this.welcomeWebView = findViewById(R.id.welcome_webview);
            this.lawsLayout = findViewById(R.id.iv_Law);
            this.disagreeText = findViewById(R.id.tv_disagree);
            this.agreeText = findViewById(R.id.tv_agree);
            this.websiteFrame = findViewById(R.id.frmWebsite);
            this.countDownText = findViewById(R.id.counterDown);
            // With a prior agreement, or when agreement is not required, the panel is hidden and
            // the welcome ad path runs; otherwise the countdown is hidden and the agreement panel
            // is shown.
            if (showWelcome || !AppConfig.replaceflag_IS_SHOW_REGLAWS) {
                if (this.lawsLayout != null) {
                    this.lawsLayout.setVisibility(View.GONE);
                }
                initWelcome();
            } else {
                if (this.countDownText != null) {
                    this.countDownText.setVisibility(View.GONE);
                }
                if (this.lawsLayout != null) {
                    this.lawsLayout.setVisibility(View.VISIBLE);
                }
            }
            this.disagreeText.setOnClickListener(new DisagreeClickListener(this));
            this.agreeText.setOnClickListener(new AgreeConfirmListener(this));
            findViewById(R.id.iv_welcome).setOnClickListener(new AgreeClickListener(this, showWelcome));
            this.countDownText.setOnClickListener(new AgreeClickListener(this, showWelcome));
            findViewById(R.id.linkLaws).setOnClickListener(new OpenLawsClickListener(this));
            findViewById(R.id.linkPrivate).setOnClickListener(new OpenPrivacyClickListener(this));
            findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebClickListener(this));
            this.countDownText.setVisibility(View.GONE);
            // Equivalent to returning when agreement is required and not yet given, so the
            // countdown never starts while the agreement panel is waiting for an answer.
            if ((!AppConfig.replaceflag_IS_SHOW_REGLAWS || !showWelcome) && AppConfig.replaceflag_IS_SHOW_REGLAWS) {
                return;
            }
            this.countDownText.setVisibility(AppConfig.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
            // A 3000 ms timer with 1000 ms ticks drives the welcome countdown text.
            new WelcomeCountDownTimer(this, 3000, 1000).start();
        }
    }

    /**
     * Returns whether storage access is available and shows a dialog when it is not. API 30 and
     * above needs all-files access, API 23 and below is treated as granted, and the levels in
     * between check one runtime permission.
     */
    public boolean checkPermission() {
        this.hasPermission = false;
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                // Any earlier dialog is dismissed first, so repeated calls never stack dialogs.
                if (this.dialog != null) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
                this.dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.storage_permission_message).setNegativeButton(R.string.dialog_negative, new DialogDismissListener(this)).setPositiveButton(R.string.dialog_ok, new OpenLinkClickListener(this)).create();
                this.dialog.show();
            } else {
                this.hasPermission = true;
            }
        } else if (Build.VERSION.SDK_INT <= 23) {
            // No runtime check is made at these levels, so the result is true without asking.
            this.hasPermission = true;
        } else if (ActivityCompat.checkSelfPermission(this, StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            if (this.dialog != null) {
                this.dialog.dismiss();
                this.dialog = null;
            }
            this.dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.storage_permission_message).setPositiveButton(R.string.dialog_ok, new StoragePermissionClickListener(this)).create();
            this.dialog.show();
        } else {
            this.hasPermission = true;
        }
        return this.hasPermission;
    }

    public void hideWelcome() {
        this.welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the download panel and binds the add button to this URL, then clicks it at once so the
     * download starts without user input; the cancel and pause buttons are rebound on every call.
     */
    public void down(String url) {
        this.downloadLayout.setVisibility(View.VISIBLE);
        this.addButton.setOnClickListener(new DownloadAddClickListener(this, url));
        this.addButton.performClick();
        this.cancelButton.setOnClickListener(new PauseDownloadClickListener(this));
        this.pauseButton.setOnClickListener(new PauseAllClickListener(this));
    }

    /**
     * When agreement is required and the stored flag does not match, the activity restarts itself
     * and finishes; otherwise, if ads are on, the welcome ad loads into adLayout.
     */
    private void initWelcome() {
        if (AppConfig.replaceflag_IS_SHOW_REGLAWS && !ConfigStore.GetConfig(this, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).equals(StringDecryptor.decrypt(""))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (AppConfig.replaceflag_IS_SHOW_AD) {
            this.welcomeAdLoader = new AdLoader(this);
            this.welcomeAdLoader.load(this.adLayout);
        }
    }

    /**
     * Requires init to have set webView. It loads the launch URL if one was captured and the home
     * URL otherwise, then swaps the welcome screen for the site container.
     */
    public final void jump() {
            this.websiteContainer.setVisibility(View.VISIBLE);
            if (this.initialUrl == null) {
                this.webView.loadUrl(this.homeUrl);
            } else {
                this.webView.loadUrl(this.initialUrl.toString());
            }
            this.welcomeLayout.setVisibility(View.GONE);
    }

    private void PopVideoAd() {
        if (AppConfig.replaceflag_IS_SHOWADTIME) {
            this.adInfoText.setVisibility(View.VISIBLE);
        }
        // The span is in minutes, so the total runs span × 60 000 ms with one-second ticks; a span
        // of "5" gives 300 000 ms.
        new AdCountDownTimer(this, Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000).start();
    }

    /**
     * Splits a count of seconds into minutes and seconds, and the minutes are shown only when
     * positive: 125 gives minute 2 and second 5, while exactly 60 stays as 0 minutes and 60
     * seconds because the test is strictly greater than 60.
     */
    public String formatLongToTimeStr(Long l) {
        int hour;
        int minute;
        int second = l.intValue();
        if (second > 60) {
            minute = second / 60;
            second %= 60;
        } else {
            minute = 0;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute %= 60;
        }
        return (minute > 0 ? minute + StringDecryptor.decrypt("") : "") + second + StringDecryptor.decrypt("");
    }

    /**
     * Requests media permissions through MediaUtil, then shows the source picker without waiting
     * for the result.
     */
    public void openImageChooserActivity() {
        MediaUtil.givePermission(this);
        selectImage();
    }

    /**
     * Creates a uniquely named target file in the private files directory and passes its
     * FileProvider URI to the camera, so the camera app can write there; request code 11 ties the
     * result back to onActivityResult.
     */
    final void takePhoto() {
        String action = StringDecryptor.decrypt("");
        File photoFile = new File(getFilesDir(), System.currentTimeMillis() + StringDecryptor.decrypt(""));
        // A new file only needs its parent directory to exist, and a leftover file with the same
        // name is deleted first.
        if (!photoFile.exists()) {
            photoFile.getParentFile().mkdirs();
        } else {
            photoFile.delete();
        }
        try {
            Intent takePictureIntent = new Intent(action);
            this.cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + StringDecryptor.decrypt(""), photoFile);
            takePictureIntent.putExtra(StringDecryptor.decrypt(""), this.cameraImageUri);
            startActivityForResult(takePictureIntent, 11);
        } catch (Exception e2) {
            // If the URI cannot be built or no camera activity starts, the message is shown and
            // every pending upload callback is answered, so the page is never left waiting.
            ToastUtil.showLongToast(this, e2.getMessage());
            releaseUpload();
        }
    }

    private void afterOpenCamera() {
        File f = new File(getFilesDir(), System.currentTimeMillis() + StringDecryptor.decrypt(""));
        addImageGallery(f);
    }

    /**
     * Inserts a row into the external images table of the MediaStore with the file's absolute path
     * and one fixed column value, so that the image appears to gallery apps.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(""), file.getAbsolutePath());
        values.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The single-file picker; its result reaches the page through onActivityResult under
     * FILE_CHOOSER_REQUEST_CODE.
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecryptor.decrypt(""));
        i.addCategory(StringDecryptor.decrypt(""));
        i.setType(StringDecryptor.decrypt(""));
        startActivityForResult(Intent.createChooser(i, StringDecryptor.decrypt("")), FILE_CHOOSER_REQUEST_CODE);
    }

    final void openFilesChooseProcess() {
        Intent i = new Intent(StringDecryptor.decrypt(""));
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, StringDecryptor.decrypt("")), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * The three entries go in camera, gallery, file order, and ImageChooserListener maps the
     * tapped index to an action; dismissing the dialog releases every pending callback.
     */
    protected void selectImage() {
        String[] options = {getString(R.string.image_source_camera), getString(R.string.image_source_gallery), getString(R.string.image_source_file)};
        new AlertDialog.Builder(this).setItems(options, new ImageChooserListener(this)).setOnCancelListener(new ReleaseOnCancelListener(this)).show();
    }

    /**
     * Answers each waiting callback with an empty or null value and then clears it; it is safe to
     * call repeatedly because callbacks already cleared are skipped.
     */
    final void releaseUpload() {
        if (this.uploadCallback != null) {
            this.uploadCallback.onReceiveValue(Uri.parse(""));
            this.uploadCallback = null;
        }
        if (this.fileUploadCallback != null) {
            this.fileUploadCallback.onReceiveValue(null);
            this.fileUploadCallback = null;
        }
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
    }

    /**
     * Dispatches by request code: 0 answers the legacy single-URI callback, 11 returns the camera
     * photo, and FILE_CHOOSER_REQUEST_CODE returns picker results; a cancel releases everything.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        Log.e(TAG, StringDecryptor.decrypt("") + requestCode + StringDecryptor.decrypt("") + resultCode + StringDecryptor.decrypt("") + data);
        if (resultCode == RESULT_OK) {
            // The inner resultCode test always passes inside this branch, so a null data intent is
            // the only case that yields a null URI here.
            if (requestCode == 0) {
                if (this.uploadCallback != null) {
                    if (!(data == null || resultCode != RESULT_OK)) {
                        result = data.getData();
                    }
                    this.uploadCallback.onReceiveValue(result);
                    this.uploadCallback = null;
                }
            } else if (requestCode == 11) {
                // Photo taken with the camera
                if (this.fileUploadCallback != null) {
                    this.fileUploadCallback.onReceiveValue(new Uri[]{this.cameraImageUri});
                    this.fileUploadCallback = null;
                } else if (this.filePathCallback != null) {
                    this.filePathCallback.onReceiveValue(this.cameraImageUri);
                    this.filePathCallback = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Because this empties all callbacks, a cancelled picker reaches the check below with
            // nothing pending and returns early.
            releaseUpload();
        }
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (this.filePathCallback == null && this.fileUploadCallback == null) {
                return;
            }
            // The array-style callback takes priority and goes through onActivityResultAboveL,
            // which can return several URIs; the single-URI callback gets just the data URI.
            result = (data != null && resultCode == RESULT_OK) ? data.getData() : null;
            if (this.fileUploadCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(result);
                this.filePathCallback = null;
            }
        }
    }

    /**
     * Builds the URI array for the multi-file callback: null on failure or cancel, one entry per
     * item in the clip data, or a single entry from the data string.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && this.fileUploadCallback != null) {
            if (resultCode != RESULT_OK || intent == null) {
                results = null;
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // When both are present, the single data-string URI replaces the clip list, so the
                // clip items are returned only when no data string is set.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            this.fileUploadCallback.onReceiveValue(results);
            this.fileUploadCallback = null;
        }
    }

    public void checkFullScreen() {
        this.isFullScreen = PreferenceUtils.getBoolean(this, "", false);
        fullScreen(this.isFullScreen);
    }

    public void fullScreen(boolean enable) {
    }

    /**
     * Hides or shows the top and bottom bars only if config enables them, always toggles the
     * progress bar, and sets the status bar to the opposite of full screen.
     */
    public void showFullScreen(boolean fullScreen) {
        if (AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR) {
            findViewById(R.id.topSearchBar).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
        if (AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR) {
            findViewById(R.id.bottomNavigateBar).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
        findViewById(R.id.progressBar1).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        setStatusBarVisibility(!fullScreen);
    }

    /**
     * The mask is FLAG_FULLSCREEN, so passing 0 clears that bit and passing the flag sets it, and
     * other window flags are untouched.
     */
    private void setStatusBarVisibility(boolean isVisible) {
        this.activity.getWindow().setFlags(isVisible ? this.NO_FLAG : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return this.isFullScreen;
    }

    /**
     * Creates the video container lazily and adds it to the decor view once; later calls reuse it.
     */
    private void initVideoView() {
        if (this.fullScreenVideoContainer == null) {
            this.fullScreenVideoContainer = new LinearLayout(this);
            ((ViewGroup) getWindow().getDecorView()).addView(this.fullScreenVideoContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Dims the back and forward buttons when the page history has no entry in that direction.
     */
    final void updateBackForwardButtons(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack()) {
            this.backButton.setAlpha(this.ENABLED_ALPHA);
        } else {
            this.backButton.setAlpha(this.DISABLED_ALPHA);
        }
        if (view.canGoForward()) {
            this.forwardButton.setAlpha(this.ENABLED_ALPHA);
        } else {
            this.forwardButton.setAlpha(this.DISABLED_ALPHA);
        }
    }

    /**
     * Before init runs, or when there is no history, back goes to exit, which may ask for
     * confirmation; otherwise it goes back one page.
     */
    @Override
    public void onBackPressed() {
        if (this.webView == null || !this.webView.canGoBack()) {
            exit();
            return;
        }
        this.webView.goBack();
    }

    /**
     * When the activity handles orientation changes itself, portrait forces the status bar to show
     * and landscape hides it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                return;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                return;
            default:
                return;
        }
    }

    /**
     * Without an exit dialog, two back presses within 2000 ms end the process. With ads on, a
     * loaded native ad goes into AdDialog and a ConfirmDialog is used only when no ad is ready;
     * with ads off, a plain ConfirmDialog is shown.
     */
    public void exit() {
        if (!AppConfig.replaceflag_IS_SHOW_EXITDIALOG) {
            // The first press only shows the toast and records the time; a second press within two
            // seconds finishes and calls System.exit.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else if (AppConfig.replaceflag_IS_SHOW_AD) {
            // getAd may return null when no ad has loaded yet, which is why it is checked before
            // AdDialog is built.
            TTNativeExpressAd nativeAd = NativeAdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
            if (nativeAd != null) {
                final AdDialog dialog2 = new AdDialog(this);
                dialog2.setPositiveButton(getString(R.string.exit_ad_button), new ExitDialogListener(this));
                dialog2.setAd(nativeAd);
                dialog2.show();
                return;
            }
            new ConfirmDialog(this).setTitleEx(this.activity.getString(R.string.dialog_title)).setMessageEx(getString(R.string.exit_message)).setNegativeButton(this.activity.getString(R.string.dialog_ok), new FinishClickListener(this)).setPositiveButton(getString(R.string.exit_confirm), new ShowAdClickListener(this)).show();
        } else {
            new ConfirmDialog(this).setTitleEx(this.activity.getString(R.string.dialog_title)).setMessageEx(getString(R.string.exit_message)).setNegativeButton(this.activity.getString(R.string.dialog_ok), new ExitCancelClickListener(this)).setPositiveButton(getString(R.string.exit_confirm), new ExitConfirmClickListener(this)).show();
        }
    }

    /**
     * Puts the page title in the search box, and loads a fixed URL when the title contains any of
     * four fixed substrings.
     */
    public void onReceivedTitle(String title) {
        this.searchText.setText(title);
        if (title.contains(StringDecryptor.decrypt("")) || title.contains(StringDecryptor.decrypt("")) || title.contains(StringDecryptor.decrypt("")) || title.contains(StringDecryptor.decrypt(""))) {
            this.webView.loadUrl(StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // Only the first grant result is checked, so for a multi-permission request the
                // flag follows the first permission alone; an empty result array counts as denied.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    this.hasPermission = false;
                    return;
                } else {
                    this.hasPermission = true;
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Caps progress at 100; the custom drawable is optional, and a failure while loading it keeps
     * the default look.
     */
    private void initProgressBar() {
        this.progressBar = findViewById(R.id.progressBar1);
        this.progressBar.setMax(MAX_PROGRESS);
        try {
            this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_drawable));
        } catch (Exception e) {
        }
    }

    /**
     * Rewrites the current primary clip and then sets the text to null, and any exception is
     * ignored because clipboard access can fail in the background.
     */
    public void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecryptor.decrypt(""));
        if (clipboardManager != null) {
            try {
                clipboardManager.setPrimaryClip(clipboardManager.getPrimaryClip());
                clipboardManager.setText(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Must run before jump or loadUrl, since it assigns webView. It attaches the page listener,
     * download listener, client and BrowserWidget, applies the settings, and loads the first page
     * at once if there is no welcome screen.
     */
    final void init() {
        // This matches the visibility chosen in onCreate, so the configured view is always the
        // visible one.
        this.webView = findViewById(AppConfig.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1);
        RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.webView.setLayoutParams(mParam);
        // When copying is off, long presses are consumed and ClipboardClearTask is scheduled two
        // seconds later with its own handler.
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            this.webView.setOnLongClickListener(new ConsumeLongClickListener(this));
            Handler handler = new Handler();
            handler.postDelayed(new ClipboardClearTask(this, handler), 2000);
        }
        initProgressBar();
        this.webView.setWebViewPage(this);
        this.webView.setDownloadListener(new DownloadStartListener(this));
        // BrowserWidget receives the same progress bar found by initProgressBar just above, so the
        // progress bar has to exist before this line.
        this.browserWidget = new BrowserWidget(this, this.webView, this.progressBar, this.activity);
        MediaUtil.saveBitmap(this, this.webView);
        initProgressBar();
        this.webView.setWebViewClient(new WebViewClientImpl(this));
        WebSettings mSettings = this.webView.getSettings();
        mSettings.setAllowFileAccess(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mSettings.setSupportZoom(false);
        mSettings.setBuiltInZoomControls(false);
        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setSupportMultipleWindows(false);
        mSettings.setAppCacheEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setGeolocationEnabled(true);
        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mSettings.setAppCachePath(getDir(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).getPath());
        mSettings.setDatabasePath(getDir(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).getPath());
        mSettings.setGeolocationDatabasePath(getDir(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).getPath());
        mSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With the welcome screen on, the first load waits until the welcome flow calls jump.
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) {
            jump();
        }
        long jsStart = System.currentTimeMillis();
        String message = StringDecryptor.decrypt("") + (System.currentTimeMillis() - jsStart);
        TbsLog.d(StringDecryptor.decrypt(""), message);
        // createInstance has to come before getInstance, which is why the cookie sync is split
        // around the full-screen setup.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Runs only when the X5 extension is available; with a plain system view it returns without
     * changes.
     */
    private void enableX5FullscreenFunc() {
        if (this.webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecryptor.decrypt(""), true);
            data.putBoolean(StringDecryptor.decrypt(""), false);
            data.putInt(StringDecryptor.decrypt(""), 2);
            this.webView.getX5WebViewExtension().invokeMiscMethod(StringDecryptor.decrypt(""), data);
        }
    }

    /**
     * Parses an intent-scheme URL, limits it to BROWSABLE handlers and clears any explicit
     * component or selector, so the target is resolved only through intent filters; if nothing
     * resolves, a fallback intent is built from the raw URL.
     */
    final void startThirdpartyApp(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // The fallback action depends on whether the URL contains one fixed substring, and
            // both fallbacks carry the URL as data.
            if (getPackageManager().resolveActivity(intent, this.NO_FLAG) == null) {
                if (url.contains(StringDecryptor.decrypt(""))) {
                    intent = new Intent(StringDecryptor.decrypt(""));
                    intent.setData(Uri.parse(url));
                } else {
                    intent = new Intent(StringDecryptor.decrypt(""), Uri.parse(url));
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * True when the URL starts with any of four fixed prefixes; a null URL throws.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt(""));
    }

    /**
     * Finds the toolbar views, shows or hides both bars from config, and attaches one listener per
     * control.
     */
    private void initButtonListeners() {
        this.backButton = findViewById(R.id.btnBack1);
        this.forwardButton = findViewById(R.id.btnForward1);
        this.exitButton = findViewById(R.id.btnExit1);
        this.homeButton = findViewById(R.id.btnHome1);
        this.searchText = findViewById(R.id.search_text);
        this.moreButton = findViewById(R.id.btnMore);
        this.qrCodeIcon = findViewById(R.id.QR_code_icon);
        findViewById(R.id.topSearchBar).setVisibility(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.forwardButton.setOnClickListener(new ForwardClickListener(this));
        this.searchText.setOnKeyListener(new EnterKeyUrlListener(this));
        this.moreButton.setOnClickListener(new MoreClickListener(this));
        this.searchText.setOnFocusChangeListener(new UrlFocusChangeListener(this));
        this.searchText.addTextChangedListener(new SearchTextWatcher(this));
        this.homeButton.setOnClickListener(new HomeClickListener(this));
        this.exitButton.setOnClickListener(new ExitClickListener(this));
        this.qrCodeIcon.setOnClickListener(new CameraPermissionClickListener(this));
    }

    /**
     * Opens the scanner only when CameraChecker says the camera can be used; otherwise it shows a
     * toast.
     */
    final void openCamera() {
        if (CameraChecker.isCameraCanUse()) {
            startActivity(new Intent(this, CameraActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.camera_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back during full-screen video restores the orientation and bars; when video plays in the
     * page view, it also goes back in history and consumes the key, and falls through to the
     * default handling when there is no history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && WebAdApplication.isVideoFullScreen) {
            WebAdApplication.isVideoFullScreen = false;
            setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showFullScreen(false);
            if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
                if (this.webView == null || !this.webView.canGoBack()) {
                    return super.onKeyDown(keyCode, event);
                }
                this.webView.goBack();
                // canGoBack is checked again inside updateBackForwardButtons, so the button alpha
                // matches the history after goBack.
                if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                    updateBackForwardButtons(this.webView);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The ToastCallback receives the outcome of the single permission named here.
     */
    final void requestPermissions() {
        PermissionHelper.requestPermissions(this, new ToastCallback(this), StringDecryptor.decrypt(""));
    }

    /**
     * Does nothing until init has set webView; the input goes through formatUrl, so plain text
     * becomes a search.
     */
    public void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(formatUrl(url));
            this.webView.requestFocus();
        }
    }

    /**
     * Address-like input is rebuilt so that exactly one leading prefix remains, and anything else
     * becomes a search-engine URL. Null returns "" and other non-address text returns the search
     * prefix followed by the text.
     */
    public String formatUrl(String url) {
        String url2 = "";
        if (isNetportUrl(url)) {
            String httpsUrl = StringDecryptor.decrypt("");
            if (url != null && url.contains(httpsUrl)) {
                // replaceAll removes every occurrence (the prefix is treated as a regex), and the
                // prefix is put back once only if something remains; for example two copies of
                // httpsUrl in front of "x.y.z" collapse to one.
                String tmp = url.replaceAll(httpsUrl, "");
                if (!tmp.equals("")) {
                    url = httpsUrl + tmp;
                }
            }
            String nh = StringDecryptor.decrypt("");
            if (url != null && url.contains(nh)) {
                String tmp2 = url.replaceAll(nh, "");
                if (!tmp2.equals("")) {
                    url = nh + tmp2;
                }
            }
            // The third and fourth prefixes are replaced with httpsUrl rather than kept.
            if (url != null) {
                String prefix3 = StringDecryptor.decrypt("");
                if (url.contains(prefix3)) {
                    String tmp3 = url.replaceAll(prefix3, "");
                    if (!tmp3.equals("")) {
                        url = httpsUrl + tmp3;
                    }
                }
            }
            if (url != null) {
                String prefix4 = StringDecryptor.decrypt("");
                if (url.contains(prefix4)) {
                    String tmp4 = url.replaceAll(prefix4, "");
                    if (!tmp4.equals("")) {
                        url = httpsUrl + tmp4;
                    }
                }
            }
            url2 = url;
            // Input that has neither httpsUrl nor nh by this point gets httpsUrl in front.
            if (!url2.contains(httpsUrl) && !url2.contains(nh)) {
                url2 = httpsUrl + url2;
            }
        } else if (url != null) {
            url2 = AppConfig.replaceflag_search_engine_baidu + url;
        }
        return url2;
    }

    /**
     * Runs on the main thread. The three codes are tested separately, not as else-if, so one
     * message could trigger more than one action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(EventMessage<String> eventMessage) {
        if (eventMessage.getCode() == WebAdApplication.EVENT_LOAD_URL) {
            loadUrl(eventMessage.getData());
        }
        if (eventMessage.getCode() == WebAdApplication.requestCodeInstall) {
            PopVideoAd();
        }
        if (eventMessage.getCode() == WebAdApplication.requestCodeSettings) {
            checkVertical();
        }
    }

    /**
     * A 1500 ms timer with 500 ms ticks rechecks the orientation after a settings change.
     */
    private void checkVertical() {
        new OrientationCountDownTimer(this, 1500, 500).start();
    }

    /**
     * A running instance loads new http or https links into the current page; other intents, or
     * any intent before init, are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (!(intent == null || this.webView == null || !isWebUri(intent.getData()))) {
            this.webView.loadUrl(intent.getData().toString());
        }
    }

    /**
     * Only http and https schemes match, in any case; a null URI or scheme gives false.
     */
    private static boolean isWebUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Only URLs with one fixed prefix are handled. The URL goes into a script twice, and the
     * script is posted to the page view's queue so it runs on the UI thread.
     */
    private void downBlobUrl(String url) {
        if (url.startsWith(StringDecryptor.decrypt(""))) {
            String data = new StringBuilder(StringDecryptor.decrypt("")).append(url).append(StringDecryptor.decrypt("")).append(url).append(StringDecryptor.decrypt("")).toString();
            String script = new StringBuilder(StringDecryptor.decrypt("")).append(data).toString();
            this.webView.post(new LoadJsTask(this, script));
        }
    }

    /**
     * Returns whether the URL is treated as a download. It is false when downloads are off, true
     * when the URL starts with the blob prefix, and otherwise decided by the response headers from
     * a GET request.
     */
    public boolean isDownloadUrl(Context context, String url) {
        if (!AppConfig.replaceflag_IS_ALLOW_DOWNLOAD) {
            DownloadUtil.showToast(context, context.getString(R.string.download_disabled));
            return false;
        } else if (url.startsWith(StringDecryptor.decrypt(""))) {
            DownloadUtil.showToast(this, context.getString(R.string.blob_download_started));
            downBlobUrl(url);
            return true;
        } else {
            try {
                URL urls = new URL(url);
                // The network request runs on the calling thread, and any failure while connecting
                // or reading headers is caught and gives false.
                HttpURLConnection urlCon = (HttpURLConnection) urls.openConnection();
                urlCon.setRequestMethod("GET");
                Map<String, List<String>> mapToken = urlCon.getHeaderFields();
                List<String> temp = mapToken.get(StringDecryptor.decrypt(""));
                // A missing header, or one containing a fixed substring, means the response is not
                // a file, so the connection is closed and the page handles the URL itself.
                if (temp == null || temp.toString().contains(StringDecryptor.decrypt(""))) {
                    urlCon.disconnect();
                    return false;
                }
                List<String> disposition = mapToken.get(StringDecryptor.decrypt(""));
                if (disposition != null) {
                    // The disposition header list is stored per URL through
                    // DownloadUtil.putEndLocalName, to be used when the file is saved.
                    DownloadUtil.putEndLocalName(url, disposition.toString());
                }
                urlCon.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // The popup controller runs on the main thread, even though the header check above may
            // not.
            ThreadUtil.runInMainThread(new AdPopupController(this, context, url));
            return true;
        }
    }

    /**
     * Stops pending timer messages before the page view is destroyed, then unregisters from
     * EventBus to match the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacksAndMessages(null);
        }
        if (this.webView != null) {
            // The null check covers an activity that finished in onCreate before init ran.
            this.webView.destroy();
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

}
