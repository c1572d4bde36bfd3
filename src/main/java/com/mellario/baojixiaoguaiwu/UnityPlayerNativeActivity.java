/*
 * Hosts the Unity player inside a NativeActivity and links it to several billing, login,
 * statistics and gift SDKs. onCreate sets the static activity references and picks a billing
 * backend from the SIM operator code through initPay. It then builds the UnityPlayer and starts
 * the Matrix login, whose callback parses a token and fetches user info. A purchase runs from
 * pay(int) through the static mHandler to the backend chosen by mType, and each backend answers
 * the "payObject" game object with "index:1" on success or "index:0" otherwise. Lifecycle and
 * input events are forwarded to mUnityPlayer.
 */
package com.mellario.baojixiaoguaiwu;

import android.app.Activity;
import android.app.NativeActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.stat.QHStatDo;
import com.syvalio.android.request.TWGiftCallback;
import com.syvalio.android.request.TWGiftHelper;
import com.mellario.baojixiaoguaiwu.utils.ProgressUtil;
import com.mellario.baojixiaoguaiwu.utils.QihooUserInfo;
import com.mellario.baojixiaoguaiwu.utils.QihooUserInfoListener;
import com.mellario.baojixiaoguaiwu.utils.QihooUserInfoTask;
import com.mellario.pay.switchsdk.interfaces.GameStartState;
import com.mellario.pay.switchsdk.interfaces.ISDKSwitch;
import com.mellario.pay.switchsdk.interfaces.OnGameStartListener;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UnityPlayerNativeActivity extends NativeActivity {

	/**
	 * Both static activity references are set in onCreate before initPay runs, because initPay and
	 * the static payment code use them instead of an instance.
	 */
	public static Activity currentActivity = null;
	static Activity thisActivity;
	protected UnityPlayer mUnityPlayer;

	private static final String TAG = "SdkUserBaseActivity";
	protected boolean mIsLandscape;

	/**
	 * Stays Params.CHINA_MOBILE unless initPay matches the SIM operator code to another carrier
	 * constant.
	 */
	static int mType = Params.CHINA_MOBILE;
	static Handler unipayHandler = new Handler(Looper.getMainLooper());
	/**
	 * Created only when initPay sets up the Purchase backend; the handler later passes it to
	 * Purchase orders.
	 */
	static IAPListenner mListener;

	/**
	 * Maps the result flag to the Unity message: 1 sends "n:1" and every other flag sends "n:0",
	 * where n is the current mCurNumber. For example, flag 2 with mCurNumber 4 sends "4:0".
	 */
	static Utils.UnipayPayResultListener unipay_listener = new Utils.UnipayPayResultListener() {

		@Override
		public void PayResult(String paycode, int flag, int flag2, String desc) {
			Log.i("-------handleMessage------", "flag: " + flag + "---desc----:"
					+ desc);
			switch (flag) {

			case 1:
				UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+1);
				break;
			case 2:
				UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+0);
				break;
			default:
				UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+0);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before super.onCreate adds any content to the
		// window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		currentActivity = this;
		thisActivity = this;

		// initPay reads thisActivity, so it must come after the two assignments above.
		initPay();

		TWGiftHelper.Init(thisActivity, TwGiftUnityCB);
		
		GameInterface.initializeApp(this);
		
		// Releases the window surface from the native activity so the UnityPlayer view can draw
		// into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		// Fullscreen is applied only when the Unity settings keep "hide_status_bar" true, which is
		// also the default when the setting is absent.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		// The login always asks for landscape; its result comes back through mLoginCallback.
		this.doSdkLogin(true);
	}

	/**
	 * Opens the SDK exit screen in a ContainerActivity; the user's choice comes back through
	 * mQuitCallback.
	 */
	protected void doSdkQuit(boolean isLandscape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandscape);
		bundle.putInt("function_code", 2050);
		// 游戏指定界面背景图
		bundle.putString("ui_background_pictrue", "");

		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);

		Matrix.invokeActivity(this, intent, mQuitCallback);
	}

	/**
	 * 登录界面
	 * 
	 * @param isLandscape
	 *            是否为横版界面
	 */
	protected void doSdkLogin(boolean isLandscape) {
		// Clears the offline flag before each login, so checkLoginInfo needs a valid user until
		// something sets the flag again.
		mIsInOffline = false;
		Intent intent = getLoginIntent(isLandscape);
		Matrix.execute(this, intent, mLoginCallback);
	}

	private Intent getLoginIntent(boolean isLandscape) {
		Intent intent = new Intent(this, ContainerActivity.class);
		// 横屏
		intent.putExtra("screen_orientation", isLandscape);
		// 设置 login；
		intent.putExtra("function_code", 257);
		// 支持离线
		intent.putExtra("support_offline", true);

		return intent;
	}

	/**
	 * Reads the user's choice from the exit screen: "which" 0 keeps the game running, and any
	 * other value, including a missing one read as -1, goes to the home screen and kills the
	 * process. If the JSON does not parse, only the stack trace is printed.
	 */
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			try {
				JSONObject json = new JSONObject(data);
				int which = json.optInt("which", -1);
				json.optString("label");
				switch (which) {

				case 0:

					break;
				// 直接退出游戏
				default:
					Intent startMain = new Intent(Intent.ACTION_MAIN);
					startMain.addCategory(Intent.CATEGORY_HOME);
					startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(startMain);
					android.os.Process.killProcess(android.os.Process.myPid());
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	protected String mAccessToken = null;
	private boolean mIsInOffline = false;

	/**
	 * A cancelled login returns early. Otherwise the cached user info is dropped, the user object
	 * and access token are parsed, and user info is fetched only when the token is non-empty.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (isCancelLogin(data))
				return;

			mIsInOffline = false;
			mQihooUserInfo = null;
			// 解析登录数据以获取用户信息
			QihooUserInfo info = parseUserInfoFromLoginResult(data);
			mAccessToken = parseAccessTokenFromLoginResult(data);
			// 解析access token，用于获取用户信息接口
			if (!TextUtils.isEmpty(mAccessToken)) {
				getUserInfo(info);
			}
		}
	};

	/**
	 * A result whose "errno" is missing or equals -1 counts as a cancel. For example, {"errno":0}
	 * returns false. Input that is not JSON also returns false, so it is not treated as a cancel.
	 */
	private boolean isCancelLogin(String data) {
		try {
			JSONObject json = new JSONObject(data);
			int error_code = json.optInt("errno", -1);
			if (-1 == error_code) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Walks data.user_login_res.data.accessinfo.user_me; if any level is missing, the exception is
	 * printed and null is returned.
	 */
	private QihooUserInfo parseUserInfoFromLoginResult(String loginRes) {
		QihooUserInfo info = null;

		try {
			JSONObject jo = new JSONObject(loginRes);
			JSONObject data = jo.getJSONObject("data");
			JSONObject user_login_res = data.getJSONObject("user_login_res");
			JSONObject dda = user_login_res.getJSONObject("data");
			JSONObject accessinfo = dda.getJSONObject("accessinfo");
			JSONObject joUserMe = accessinfo.getJSONObject("user_me");
			info = QihooUserInfo.parseUserInfo(joUserMe);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * In offline mode any user passes; otherwise the info must be non-null and valid.
	 */
	private boolean checkLoginInfo(QihooUserInfo usrInfo) {
		return mIsInOffline || (null != usrInfo && usrInfo.isValid());
	}

	protected void doSdkGetUserInfo(QihooUserInfo usrinfo) {
		if (checkLoginInfo(usrinfo)) {
			Intent intent = getUserInfoIntent();
			Matrix.execute(this, intent, new IDispatcherCallback() {

				@Override
				public void onFinished(String data) {
				}
			});
		}
	}

	/**
	 * The qid is read from an EditText in the current layout and sent with function code 515.
	 */
	private Intent getUserInfoIntent() {
		EditText et = findViewById(R.id.et_get_user_info);
		String qid = et.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("function_code", 515);
		intent.putExtra("qid", qid);
		return intent;
	}

	protected QihooUserInfo mQihooUserInfo;

	/**
	 * Shows a cancellable progress dialog while the task requests user info with the access token
	 * and the app key. Cancelling the dialog cancels the task.
	 */
	private void getUserInfo(final QihooUserInfo info) {
		final QihooUserInfoTask userInfoTask = QihooUserInfoTask.newInstance();
		final ProgressDialog progress = ProgressUtil.show(this,
				R.string.get_user_title, R.string.get_user_message,
				new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (null != userInfoTask) {
							userInfoTask.doCancel();
						}
					}
				});

		userInfoTask.doRequest(this, mAccessToken, Matrix.getAppKey(this),
				new QihooUserInfoListener() {

					@Override
					public void onGotUserInfo(final QihooUserInfo userInfo) {
						// The dialog is dismissed for every result. The id is copied only when the
						// login gave info and the returned info is valid.
						progress.dismiss();
						if (null != info && null != userInfo && userInfo.isValid()) {
							info.setId(userInfo.getId());
						}
					}
				});
	}

	protected void onDestroy() {
		// The Unity player is shut down before the activity's own teardown.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	public boolean dispatchKeyEvent(KeyEvent event) {
		return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer
				.injectEvent(event) : super.dispatchKeyEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * The 1-based item index of the purchase in progress. It is shared by pay, the handler and
	 * every payment callback, so a later pay() call changes the index that earlier callbacks
	 * report.
	 */
	static int mCurNumber = 0;

	/**
	 * These static methods pass their arguments unchanged to the matching QHStatDo statistics
	 * calls.
	 */
	public static void startLevel(String aName) {
		QHStatDo.startLevel(aName);
	}

	public static void finishLevel(String aName) {
		QHStatDo.finishLevel(aName);
	}

	public static void failLevel(String aName, String reason) {
		QHStatDo.failLevel(aName, reason);
	}

	public static void startTask(String aName, String level) {
		QHStatDo.startTask(aName, level);
	}

	public static void finishTask(String aName) {
		QHStatDo.finishTask(aName);
	}

	public static void failTask(String aName, String reason) {
		QHStatDo.failTask(aName, reason);
	}

	public static void pay(int aValue, int aCurrency, int aType) {
		QHStatDo.pay(aValue, aCurrency, aType);
	}

	public static void buy(String aItem, int aValue, int aCurrency) {
		QHStatDo.buy(aItem, aValue, aCurrency);
	}

	public static void use(String aItem, int aValue, int aCurrency) {
		QHStatDo.use(aItem, aValue, aCurrency);
	}

	/**
	 * Returns data.access_token from the login JSON, or null if either key is missing or the JSON
	 * does not parse.
	 */
	private String parseAccessTokenFromLoginResult(String loginRes) {
		String token = null;

		try {
			JSONObject jo = new JSONObject(loginRes);
			JSONObject data = jo.getJSONObject("data");
			token = data.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return token;
	}

	/**
	 * Handles only what == 0. It reads mType and mCurNumber when the message is processed, not
	 * when it was sent. It then runs one of three paths: GameInterface billing (mobile, platform
	 * 3), a Purchase order (other mobile platforms), the Utils unicom pay, or EgamePay for
	 * telecom.
	 */
	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Log.i("-------handleMessage------", "msg.what = " + msg.what + " arg1=" + msg.arg1);
			String code = getName(mType, mCurNumber);
            switch (msg.what) {
            case 0:
            	if (Params.CHINA_MOBILE == mType) {
    			if (Params.m_iPlatform == 3) {
    				// On platform 3 the billing index comes from Params.unicom_names, the same
    				// array getName uses for this case.
    				GameInterface.doBilling(currentActivity, true, true, Params.unicom_names[mCurNumber-1], null,
    						new GameInterface.IPayCallback() {
    							@Override
    							public void onResult(int resultCode, String billingIndex, Object obj) {
    								switch (resultCode) {
    								case 1:
    									// 计费成功
    					    			UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+1);
    									break;
    								case 2:
    									// 计费失败
    									UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+0);
    									break;
    								default:
    									// 计费失败
	    				    			UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+0);
    									break;
    								}
    							}
    						});
				} else {
    				try {
    					Purchase.getInstance().order(currentActivity, code, mListener);
    				} catch (Exception e1) {
    					e1.printStackTrace();
    				}
				}
			}
			else if (Params.CHINA_UNICOM == mType)
			{
				Log.i("-------handleMessage------", "startunicomPay");
				Utils.getInstances().pay(currentActivity, code, unipay_listener);
			}
			else if (Params.CHINA_TELECOM == mType)
			{
				HashMap<String, String> payParams = new HashMap<String, String>();
		        payParams.put("toolsAlias", code);
		        // The description is taken from Params.chinatel_descs at the same 1-based index as
		        // the tools alias.
		        payParams.put("toolsDesc", Params.chinatel_descs[mCurNumber - 1]);
		        Log.i("---codeMessage---", "mCurNumber=" + Integer.toString(mCurNumber) + "chinatel_desc=" + Params.chinatel_descs.length);

		        EgamePay.pay(thisActivity, payParams, new EgamePayListener() {
		            @Override
		            public void paySuccess(Map<String, String> params) {
		    			UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+1);
		            }

		            @Override
		            public void payFailed(Map<String, String> params, int errorInt) {
		    			UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+0);
		            }

		            @Override
		            public void payCancel(Map<String, String> params) {
		    			UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber+":"+0);
		            }
		        });
			}
            break;
            }
        }
    };

	public int getIndex()
	{
		return mCurNumber;
	}

	public void telecomGameExit()
	{
		doSdkQuit(true);
	}
	
	/**
	 * Stores the index first, so the handler and callbacks can read it. A message is posted only
	 * when getName finds a code; if it finds none, nothing is sent back to Unity.
	 */
	public void pay(int number)
	{
		mCurNumber = number;
		String code = getName(mType, number);
		Log.i("codeMessage", "code: " + code);
		if(code != null)
		{
			Message m = new Message();
	        m.what = 0;
	        m.arg1 = mType;
	        mHandler.sendMessage(m);
		}
	}

	//资费ID
	static String getName(int type, int index) {
		String name = null;

		switch (type) {
		case Params.CHINA_MOBILE:
			if (Params.m_iPlatform == 3) {
				if (Params.unicom_names.length >= index)
					name = Params.unicom_names[index - 1];
			} 
			else {
				if (Params.mm_names.length >= index)
					name = Params.mm_names[index - 1];
			}
			break;
		case Params.CHINA_UNICOM:
			if (Params.unicom_names.length >= index)
   			name = Params.unicom_names[index - 1];
			break;
		case Params.CHINA_TELECOM:
	       if (Params.chinatel_names.length >= index)
	   		name= Params.chinatel_names[index - 1];
			break;
		}

		return name;
	}

	//当前apk版本号
	public String getVersion() {
		// Returns the package's versionName, or "" if the package lookup fails. The label is
		// loaded only for logging.
		String version = "";
		try {
			PackageInfo pinfo = thisActivity.getPackageManager().getPackageInfo(
					thisActivity.getApplication().getPackageName(), 0);
			String appname = pinfo.applicationInfo.loadLabel(
					thisActivity.getPackageManager()).toString();
			String versionName = pinfo.versionName;
			version = versionName;
			Log.i("getVersion()", ": " + version);
			System.out.println("appName:" + appname);
			System.out.println("versionName:" + versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	//运营商类型
	public int getOperation()
	{
		// Returns 2 for China Telecom, 1 for China Mobile, and 0 for China Unicom or an unmatched type.
		int operation= 0 ;
		if( Params.CHINA_TELECOM == mType ) {
			operation = 2 ;
		} else if ( Params.CHINA_MOBILE == mType ) {
			operation = 1 ;
		} else if ( Params.CHINA_UNICOM == mType ) {
		}
		return operation;
	}
	
	public String getUMengAPPKey()
	{
		String umengAppkey = "";
		try {
			// Reads the UMENG_APPKEY meta-data from the manifest; returns "" if the package lookup
			// fails.
			ApplicationInfo appInfo = thisActivity.getPackageManager().getApplicationInfo(thisActivity.getPackageName(), PackageManager.GET_META_DATA);
			umengAppkey = appInfo.metaData.getString("UMENG_APPKEY");
			Log.i("-------umeng------", "umengAppkey:" + umengAppkey );
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return umengAppkey;
	}

	public String getUMengChannelID()
	{
		String umengChannelID = "";
		try {
			// Same lookup as getUMengAPPKey, but for the UMENG_CHANNEL meta-data entry.
			ApplicationInfo appInfo = thisActivity.getPackageManager().getApplicationInfo(thisActivity.getPackageName(), PackageManager.GET_META_DATA);
			umengChannelID = appInfo.metaData.getString("UMENG_CHANNEL");
			Log.i("-------umeng------", "umengAppkey:" + umengChannelID );
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return umengChannelID ;
	}

	public void moreGame()
	{
		// Telecom and unicom open a fixed web page with an ACTION_VIEW intent, mobile uses
		// GameInterface, and any other type does nothing.
		if( Params.CHINA_TELECOM == mType ) {
	   		Intent intent = new Intent();
	   		intent.setAction(Intent.ACTION_VIEW);
	   		intent.setData(android.net.Uri.parse("http://wapgame.189.cn"));
	        thisActivity.startActivity(intent);
		} else if ( Params.CHINA_MOBILE == mType ) {
			GameInterface.viewMoreGames(thisActivity);
		} else if ( Params.CHINA_UNICOM == mType ) {
       		Intent intent = new Intent();
       		intent.setAction(Intent.ACTION_VIEW);
       		intent.setData(android.net.Uri.parse("http://m.mopo.com?storeId=35081"));
            thisActivity.startActivity(intent);
		}   	
	}

	public int GetMusicStatus()
	{
    	// Turns the GameInterface music flag into 1 or 0.
    	if (GameInterface.isMusicEnabled()) 
    		return 1;
    	return 0;
	}
	
	public int GetPlatformID()
	{
		// Maps Params.m_iPlatform to a platform id: 1 gives 1, 2 gives 3, and any other value,
		// including 3, gives 2.
		int pfid = 2 ;
		switch (Params.m_iPlatform) {
		case 1:
			pfid = 1 ;
			break;
		case 2:
			pfid = 3 ;
			break;
		default:
			break;
		} 
		return pfid ;
	}

	public int GetQuitType()
	{
		return 1;
	}

	public void gameStart() {
		// Shows a toast for a successful start and for four failure states. Any other failure
		// state shows nothing.
		ISDKSwitch.DEFAULT.gameStart(UnityPlayerNativeActivity.this, new OnGameStartListener() {
			@Override
			public void onStartSuccess() {
				showToast("启动成功");
			}

			@Override
			public void onStartFaild(GameStartState type, String msg) {
				if (type == GameStartState.LESS_CHANNELID)
					showToast("缺少ZYF_ChannelID ");
				else if (type == GameStartState.LESS_PAYSDKINFO)
					showToast("缺少PaySdkInfo文件 ");
				else if (type == GameStartState.CHECK_PAYSDKINFO_ERROR)
					showToast("PaySdkInfo格式不符 ");
				else if (type == GameStartState.TNETWORK_ERROR)
					showToast(msg);
			}
		});
	}

	private void showToast(String msg) {
		Toast.makeText(UnityPlayerNativeActivity.this, msg, 1000).show();
	}

	public void SetPreferencesInt(String aName, int aInt) {
		// Each name gets its own preferences file, and the value is stored under that same name as
		// a decimal string.
		SharedPreferences sharedata = getSharedPreferences(aName, MODE_PRIVATE);
		SharedPreferences.Editor sharedata_edit = sharedata.edit();
		sharedata_edit.putString(aName, Integer.toString(aInt));
		sharedata_edit.commit();
	}

	public int GetPreferencesInt(String aName) {
		SharedPreferences sharedata = getSharedPreferences(aName, MODE_PRIVATE);
		String result = sharedata.getString(aName, null);
		Log.i("GetPreferencesInt", "data=" + result);
		// A missing entry returns -1, so a stored -1 cannot be told apart from a missing one.
		return result == null ? -1 : Integer.parseInt(result);
	}

	private boolean isConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Counts as connected only when an active network exists and reports itself available.
		return (activeNetInfo != null && activeNetInfo.isAvailable());
	}

	private void restartApplication() {
		// Finishes this activity, then starts the package's launch activity again with clear-top
		// and new-task flags.
		this.finish();
		
		/**重启应用**/
        Intent i = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName()); 
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK); 
        this.startActivity(i);
	}

	private void readConfig(String platformID) {
		// Falls back to platform 3 when no value is stored. For example, a stored 1 sets
		// Params.m_iPlatform to 1.
		int platform = GetPreferencesInt(platformID);
		if (platform == -1) {
			Log.i("umeng", "id:-1");
			Params.m_iPlatform = 3;
		} else {
			Log.i("umeng", "id: " + platform);
			Params.m_iPlatform = platform;
		}
	}

	private String sdkType = "";
	public void getSdkType() {
		sdkType = ISDKSwitch.DEFAULT.getSdkType(this);
		Log.i("switch", "sdkType1: " + sdkType);
	}
	
	public void initPay() {
		// Sets both Params.spn and mType from the SIM operator code. An empty or unmatched code
		// leaves mType unchanged, which is Params.CHINA_MOBILE by default.
		TelephonyManager telephonyManager = (TelephonyManager)thisActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String sid = telephonyManager.getSimOperator(); // 取得SID
		Log.i("", "网络：sid=" + sid);

		if (sid != null) {
			if (sid.contentEquals("46000") || sid.contentEquals("46002") || sid.contentEquals("46007")) {
				Params.spn = Params.CHINA_MOBILE;
				mType = Params.CHINA_MOBILE;
			} else if (sid.contentEquals("46001") || sid.contentEquals("46010") || sid.contentEquals("46006")) {
				Params.spn = Params.CHINA_UNICOM;
				mType = Params.CHINA_UNICOM;
			} else if (sid.contentEquals("46003")) {
				Params.spn = Params.CHINA_TELECOM;
				mType = Params.CHINA_TELECOM;
			}
		}

		switch (mType) {
		case Params.CHINA_MOBILE:
			// Platform 3 needs no setup here because GameInterface.initializeApp runs in onCreate;
			// other mobile platforms set up Purchase and mListener.
			if (Params.m_iPlatform == 3) {
				Log.i("PlatForm", "paltForm:jidi");
				break;
			}
			Log.i("PlatForm", "paltForm:mm");

			BaseHandler handler = new BaseHandler(thisActivity);
			mListener = new IAPListenner(thisActivity, handler);
			Purchase purchase_mm = Purchase.getInstance();
			purchase_mm.setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY", 1);
			purchase_mm.init(thisActivity, mListener);
			break;
		case Params.CHINA_TELECOM:
			Log.i("PlatForm", "paltForm:telecom");
			Log.i("initPay", "EgamePay.init(this) is ok");
			EgamePay.init(thisActivity);
			break;
		case Params.CHINA_UNICOM:
			Log.i("PlatForm", "paltForm:unicom");
			break;
		}
	}

	TWGiftHelper gift ;
	public void TWGiftStart()
	{
		TWGiftHelper.getInstance().Start();
	}
	
	/**
	 * Sends each received id to Unity as a separate "GiftCallBack" message, in array order.
	 */
	TWGiftCallback TwGiftUnityCB = new TWGiftCallback() {
		public void send(String[] ids )
		{  	
			for(int i=0;i<ids.length;i++)
			{
				UnityPlayer.UnitySendMessage("payObject", "GiftCallBack", ids[i]);
			}
		}
	};
}
