/*
 * Main screen: a sliding side menu with a swappable content fragment. onCreate builds the menu and
 * binds views. When online it runs a version check and an unread-message check on background
 * threads; offline it loads the saved login directly. Workers hand results to mHandler, which
 * updates views on the main thread. The online chain is CheckVersion, DECIDE, Decide, getLogin,
 * getClassContent, GETUSERINFO, showContent, getBitMap, SHOWIMAGE. Workers write the shared fields
 * sVersion, mMyPersonCenterObject and mBitmapUri before posting the message that reads them. Login
 * state lives in the static MyDB and its preferences.
 */
package com.valvolor.fifty_yin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolor.login.LoginActivity;
import com.valvolor.message.GetMessageNum;
import com.valvolor.message.MyMessageActivity;
import com.valvolor.personcenter.GetClass_personcenter;
import com.valvolor.personcenter.MyPersonCenterObject;
import com.valvolor.util.BuildingActionBar;
import com.valvolor.util.CheckInternet;
import com.valvolor.util.JSON2;
import com.valvolor.util.Json;
import com.valvolor.util.MyDB;
import com.valvolor.util.MyToast;
import com.valvolor.util.MyTransition;
import com.valvolor.util.MyVersion;
import com.valvolor.util.myDialog;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jallemex.providers.DownloadImage;
import com.jallemex.providers.myDonwload;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends SlidingFragmentActivity {
	
	public final String TAG = "MainActivity";
    /**
     * The executor is static and single-threaded, so profile loads and avatar downloads from any
     * instance run one at a time in submission order.
     */
    public static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();// 创建线程池
    private Fragment mContent;// 当前显示的内容
    public static FragmentManager mFragmentManager;
    
    /**
     * These are the message codes switched on in mHandler; each matches one kind of background
     * result.
     */
    public final int GETUSERINFO = 1;//获取用户信息
    public final int SHOWIMAGE = 2;//显示头像
    public final int DECIDE = 5;//提示更新版本
    public final int NEWMESSAGE = 6;//新消息红点
    
    
    public ImageView IVmenu;
    public ImageView IVred;
    public ImageButton IBnews;
    
    //自定义Menu布局
  	public LinearLayout LLlogin;
  	public TextView LLname;
  	public TextView TVweiizaodao;
  	public TextView TVweishequ;
  	public TextView TVopenclass;
  	public TextView TVizaodao;
  	public TextView TViweixin;
  	public ImageView IVimg;
  	public TextView LLoutLogin;
  	public TextView LLabout;
  	public TextView LLupdata;
  	public TextView TTfeedback;
  	
  	
  	public DownloadImage mDownloadImage;
  	public MyPersonCenterObject mMyPersonCenterObject;
  	/**
  	 * A worker writes this just before sending SHOWIMAGE. A null value makes the handler show the
  	 * default avatar.
  	 */
  	public Bitmap mBitmapUri = null;
  	/**
  	 * This counts back steps handled by the web view. While it is 1 or more, the back key
  	 * decrements it and calls goBack; at 0 the exit dialog is shown. The study and about menu
  	 * entries reset it to 0.
  	 */
  	public static int myFragmentNumber = 0;
  	public myDonwload mDonwload;
	/**
	 * This holds the result of the last version check, or null when that check was not connected
	 * or failed.
	 */
	public String[] sVersion = null;
	/**
	 * This is set only by the manual update entry; it lets Decide show the already-latest toast.
	 */
	public boolean updataBoolean = false;
	/**
	 * Only the first DECIDE message after arming is acted on. The flag starts true, is cleared
	 * after handling and is re-armed by the update menu entry. Because Decide ends in getLogin,
	 * this also limits login loading to once per armed check.
	 */
	public boolean DECIDEboolean = true;
  	
	
	/***************************************************************
     *处理后台线程发来的消息:
     *显示用户信息、显示头像、提示更新版本
     */
    @SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
        
   
       // The handler is created with the activity on the main thread, so these cases may touch
       // views.
       @SuppressLint("NewApi")
       public void handleMessage(android.os.Message msg) {
        	super.handleMessage(msg);
            switch(msg.what){
           
            case GETUSERINFO://获取用户信息
            	showContent();
            	break;
            case SHOWIMAGE://展示用户头像
                // A null bitmap means the profile fetch was skipped or failed, or the download
                // gave null. The default avatar then goes on IVimg, whatever view msg.obj holds.
                if(mBitmapUri != null){         
                    MyDB.publicBMhead=mBitmapUri;
                    ImageView nowImageView = (ImageView)msg.obj;
                    //将bitmap对象转为drawable对象
                    BitmapDrawable drawable= new BitmapDrawable(getResources(),mBitmapUri);
                    // setBackground exists only from API 16; older devices fall back to
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  
                        //为ImageView对象设置背景   
                    	nowImageView.setBackground(drawable);                          
                    } else {  
                      nowImageView.setBackgroundDrawable(drawable);  
                    } 
                    } else {
                    IVimg.setBackgroundResource(R.drawable.personal__shared__avatar);
                	}
            	break;
            case DECIDE://提示更新版本
            	
            	// msg.obj is the FT flag from CheckVersion: true for the startup check, false for
            	// the manual one.
            	boolean nowFT = (Boolean) msg.obj;
            	if(DECIDEboolean){
            		if(nowFT){
            			Decide(true);
            		}else{
            			Decide(false);
            		}
            		DECIDEboolean = false;
            	}
            	break;
            case NEWMESSAGE://新消息红点
            	// msg.obj is the Boolean computed in checkNewMessage; true shows the red dot.
            	IVred.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
            	break;
            }

        }
    };
    
    
  

    
   
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildingActionBar.setActionBarLayout(R.layout.valvolor_actionbar,this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		MobclickAgent.updateOnlineConfig(MainActivity.this);//在线更新参数  
		
		MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式
		
		// initSlidingMenu must run before init, because init finds views in the layouts it
		// inflates.
		initSlidingMenu(savedInstanceState);
		init();
		// When online, the login is loaded later through DECIDE, Decide and getLogin. That is why
		// only the offline branch calls getLogin directly.
		if(CheckInternet.isNetworkAvailable(this) == 1 || CheckInternet.isNetworkAvailable(this) == 0){
			CheckVersion(true);
			checkNewMessage();
		}else{
			MyToast.ShowToast(this, "当前无网络");
			getLogin();
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.sync();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
		

	private void initSlidingMenu(Bundle savedInstanceState) {
		// A fragment saved under the key mContent is reused; otherwise valvolorActivity becomes
		// the first content.
		if (savedInstanceState != null)
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		// set the content and Behind View
		setContentView(R.layout.activity_main);
		setBehindContentView(R.layout.main_menu);

		
		// set the Above View
		if (mContent == null)
			mContent = new valvolorActivity();

		// set the Above View
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_main, mContent).commit();
		mFragmentManager = getSupportFragmentManager();
		// customize the SlidingMenu 
		
		getSlidingMenu().setTouchModeAbove(1);// 可以滑动的位置
		getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
		getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
		getSlidingMenu().setFadeDegree(0.35f);
		
		TextView TVversion = (TextView) findViewById(R.id.main_menu_version);
		// The label is "v" followed by MyVersion.GetVersion and a fixed suffix.
		String sVersion = "v" + MyVersion.GetVersion(this) + "©demoschool.example";
		TVversion.setText(sVersion);
		
	}

	public void init() {
		
		IVmenu = (ImageView)findViewById(R.id.valvolor_actionbar_menu);
		IVred = (ImageView)findViewById(R.id.valvolor_actionbar_red);
		IBnews = (ImageButton)findViewById(R.id.valvolor_actionbar_news);
		
		LLlogin = (LinearLayout) findViewById(R.id.main_menu_login);
		LLname = (TextView) findViewById(R.id.main_menu_name);
		TVweiizaodao = (TextView) findViewById(R.id.main_menu_webizaodao);
		TVweishequ = (TextView) findViewById(R.id.main_menu_webweishequ);
		TVopenclass = (TextView) findViewById(R.id.main_menu_openclass);
		TVizaodao = (TextView) findViewById(R.id.main_menu_studing);
		TViweixin = (TextView) findViewById(R.id.main_menu_weixin);
		
		
		IVimg = (ImageView) findViewById(R.id.main_menu_img);

		LLoutLogin = (TextView) findViewById(R.id.main_menu_outlogin);
		LLabout = (TextView) findViewById(R.id.main_menu_about);
		LLupdata = (TextView) findViewById(R.id.main_menu_updata);
		
		TTfeedback = (TextView) findViewById(R.id.main_menu_feedback);
		
		// Every view gets its own listener instance; all of them dispatch on the clicked view's
		// id.
		TTfeedback.setOnClickListener(new myListener());
		IVmenu.setOnClickListener(new myListener());
		LLlogin.setOnClickListener(new myListener());
		TVweiizaodao.setOnClickListener(new myListener());
		TVweishequ.setOnClickListener(new myListener());
		TVopenclass.setOnClickListener(new myListener());
		IBnews.setOnClickListener(new myListener());
		TVizaodao.setOnClickListener(new myListener());
		LLoutLogin.setOnClickListener(new myListener());
		LLabout.setOnClickListener(new myListener());
		LLupdata.setOnClickListener(new myListener());
		
		TViweixin.setOnClickListener(new myListener());
		
		mDownloadImage = new DownloadImage(this);
		
		MainActivity.myFragmentNumber = 0;
	}
	

	
	class myListener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.main_menu_openclass:
				// Each web entry assigns MyDB.WebUrl before a new WebActivity is created and
				// swapped in.
				MyDB.WebUrl = MyDB.publicUri_zhibo;
				switchContent(new WebActivity());
				break;
			case R.id.main_menu_weixin:
				showWeixinDialog();
				getSlidingMenu().showContent();
				break;
			case R.id.main_menu_webizaodao:
				MyDB.WebUrl = MyDB.publicUri_mobile;
				switchContent(new WebActivity());
				break;
			case R.id.main_menu_webweishequ:
				MyDB.WebUrl = MyDB.publicUri_weishequ;
				switchContent(new WebActivity());
				break;
			case R.id.main_menu_studing:
				switchContent(new valvolorActivity());
				myFragmentNumber = 0;
				break;
			case R.id.valvolor_actionbar_news:
				// The message screen replaces this activity, which finishes.
				Intent intent = new Intent(MainActivity.this,MyMessageActivity.class);
				startActivity(intent);
				finish();
				MyTransition.ComeIn(MainActivity.this);
				break;
			case R.id.main_menu_login:
				// This opens the login screen only when no uid is held; with a uid the tap does
				// nothing.
				if(MyDB.publicUid.equals("")){
					Intent intent1 = new Intent(MainActivity.this,LoginActivity.class);
					startActivity(intent1);
					finish();
					MyTransition.ComeIn(MainActivity.this);
				}
				break;	
				
				
				
					case R.id.main_menu_outlogin:
						LoginOut();
						break;
					case R.id.valvolor_actionbar_menu:
						toggle();
						break;
					case R.id.main_menu_about:
					switchContent(new MyMoreActivity_about());
					myFragmentNumber = 0;
					break;
					case R.id.main_menu_updata:
						// A manual check arms the toast and the DECIDE gate, and passes false so
						// that any newer version prompts.
						updataBoolean = true;
						DECIDEboolean = true;
						CheckVersion(false);
						break;
					case R.id.main_menu_feedback:
						Intent intent2 = new Intent(MainActivity.this,MyMoreActivity_Feedback.class);
						startActivity(intent2);
						MyTransition.ComeIn(MainActivity.this);
						break;
					
				
					

			default:
				break;
			}
		}

		
	}
	//获取个人信息
	public void getLogin() {
		try {
			// Saved values are restored only when the auto-login flag is set. They are copied into
			// MyDB and the profile fetch is queued.
			if(MyDB.mSharedPreferences.getBoolean("AUTO_ISCHECK", false)){
				MyDB.publicUid = MyDB.mSharedPreferences.getString("userUid", "");
				MyDB.payfor = MyDB.mSharedPreferences.getString("payfor", "");
				MyDB.myIdentity= MyDB.mSharedPreferences.getString("myIdentity", "");
				getClassContent();
				// The logout entry is shown only when a non-empty uid was restored.
				if(!MyDB.publicUid.equals("")){
					LLoutLogin.setVisibility(View.VISIBLE);
				}
				
			}else{
				IVimg.setBackgroundResource(R.drawable.personal__shared__avatar);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	//退出登陆
	public void LoginOut(){
		
			// This clears the login in memory and in preferences, then restarts this activity so
			// the menu is rebuilt logged out.
			SharedPreferences.Editor mEditor = MyDB.mSharedPreferences.edit();
			//内存清空
			MyDB.publicUid = "";
			MyDB.payfor = "";
			MyDB.myIdentity= "";
			//缓存清空
			mEditor.putBoolean("AUTO_ISCHECK", false); 
			mEditor.putString("userUid", MyDB.publicUid);
			mEditor.putString("payfor", MyDB.payfor);
			mEditor.putString("myIdentity", MyDB.myIdentity);
			mEditor.commit();
			//注销后重新启动主界面
			Intent intent = new Intent(MainActivity.this, MainActivity.class);
			finish();
			startActivity(intent);
			
	}
	
	
	
	/***************************************************************
     * 获取登录用户信息
     */
    public MyPersonCenterObject getClassContent() {
            // Connected with a profile, the worker sends GETUSERINFO. When not connected or when
            // the profile is null, it sends SHOWIMAGE with a null bitmap so the default avatar
            // shows. An exception is only logged.
            singleThreadExecutor.execute(new Runnable() { // 独立线程发送数据
                public void run() {
                    synchronized (this) {//独立线程发送数据
                    	try {
	    					if (JSON2.isConnected()) {
	    						mMyPersonCenterObject = GetClass_personcenter.getClassPersonCenter(MyDB.publicUid);
	    						if(mMyPersonCenterObject != null){
	    							mHandler.sendEmptyMessage(GETUSERINFO);
	    						} else {
	    							mBitmapUri = null;//SHOWIMAGE在主线程放默认头像
	    							mHandler.obtainMessage(SHOWIMAGE, IVimg).sendToTarget();
	    						}
	    					}	
							else{
								mBitmapUri = null;
								mHandler.obtainMessage(SHOWIMAGE, IVimg).sendToTarget();
							}		
	    				} catch (Exception e) {
	    					Log.e(TAG, "崩溃了:getClassContent()");
	    				}
                      return;
                    }
                }
            });
		// This returns the field as it stands when the task is queued. The fetched profile reaches
		// the UI through GETUSERINFO.
		return mMyPersonCenterObject;
    }

	/***************************************************************
     * (GETUSERINFO){//展示用户基本信息}
     */
	@Override
	public void showContent() {
		try{
			// 解析用户数据
			String sImage = mMyPersonCenterObject.getUserImg();
			String sName = mMyPersonCenterObject.getUserName();
			LLname.setText(sName);
			getBitMap(sImage,IVimg);
	
		}catch(Exception e){
			e.printStackTrace();
			Log.e(TAG, "showContent()");
		}
	}
    
    /***************************************************************
     * 获取头像
     */
    public void getBitMap(final String sImageView,final ImageView mIVteacher){
       
        singleThreadExecutor.execute(new Runnable() { // 独立线程发送数据
            public void run() {
                synchronized (this) {                   
                    try {
                    	// The bitmap is stored in the shared mBitmapUri before the message is
                    	// sent, and the handler reads it from there.
                    	Bitmap mBitmap = mDownloadImage.getBitmap_nochache(sImageView);
                    	Message mMessage = mHandler.obtainMessage(SHOWIMAGE);
                    	mMessage.obj = mIVteacher;
                    	mBitmapUri = mBitmap;
                    	mHandler.sendMessage(mMessage);
					} catch (Exception e) {
						Log.e(TAG, "图片下载失败");
						e.printStackTrace();
					}
                }
                return;
            }
        });
    }
	
    /***************************************************************
     * 网页切换
     */
	public void switchContent(Fragment fragment) {
		// mContent tracks the shown fragment so that the back stack and state restore refer to the
		// current page.
		mContent = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.activity_main, fragment).commit();
		getSlidingMenu().showContent();
	}


	
	/***************************************************************
     * 显示微信号提示框
     */
    public void showWeixinDialog() {
		//创建对话框
		final Dialog myDialog_weixin;
		myDialog_weixin = new Dialog(MainActivity.this,R.style.TANCStyle);
		myDialog_weixin.setContentView(R.layout.dialog_weixin);
		Window window = myDialog_weixin.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle); 
		//注册控件
		TextView TVweixin = (TextView) myDialog_weixin.findViewById(R.id.dialog_weixin_button);
		//设置监听
		TVweixin.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The fixed account text is placed on the clipboard, then the dialog closes.
				mClipboardManager.setText("demoschool");
				MyToast.ShowToast(MainActivity.this, "复制微信号成功!");
				myDialog_weixin.cancel();
		    }
		});
		myDialog_weixin.show();	
	}

    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed (true); other keys get the default handling.
		boolean b = true;
		 if(keyCode==KeyEvent.KEYCODE_BACK){  
			 if(myFragmentNumber>=1){
					myFragmentNumber --;
					WebActivity.mWebView.goBack();
				}
				else{
					myDialog.myDialog_Finish(this);
					}
		 }
		 else{
			 b = super.onKeyDown(keyCode, event);
		 }
		
		return b;
	}
	
	/**
	 * 版本更新检测
	 */
	public void CheckVersion(final boolean FT) {
		// 独立线程发送数据版本检测
		new Thread() {
			public void run() {
				try {
					// Locking on Json.class keeps this request from overlapping the one in
					// checkNewMessage.
					synchronized (Json.class) {//Json只有一个serviceURL,请求不能并行
					// The field is cleared first, so a failed or offline check leaves null and
					// Decide skips the version logic.
					sVersion = null;//取不到版本时不用上次的版本
					if (Json.isConnected(MyDB.VersionPHP)) {
						String[] version = Get_Version.getVersion();
						sVersion = version;
					}
					}
				} catch (Exception e) {
					Log.e(TAG, "崩溃了:SendSuggest()");
				}
				//取不到版本时Decide也要恢复登录
				Message mMessage = mHandler.obtainMessage(DECIDE);
				mMessage.obj = FT;
				mHandler.sendMessage(mMessage);
				return;
			}
		}.start();
	}
	
	
	/**
	 * 新消息检测: 服务器有未存储的消息ID时显示红点
	 */
	public void checkNewMessage() {
		new Thread() {
			public void run() {
				try {
					ArrayList<String> ids = null;
					synchronized (Json.class) {//Json只有一个serviceURL,请求不能并行
						if (Json.isConnected("http://www.learnapp.example/api/mobile_app/messNum.php")) {
							ids = GetMessageNum.getMessageNum();
						}
					}
					// The dot shows when the server returned IDs and any of them is missing from
					// the stored MessageID set. Null IDs or an empty list hide it.
					Set<String> stored = MyDB.mSharedPreferences.getStringSet("MessageID", new HashSet<String>());
					mHandler.obtainMessage(NEWMESSAGE, ids != null && !stored.containsAll(ids)).sendToTarget();
				} catch (Exception e) {
					Log.e(TAG, "崩溃了:checkNewMessage()");
				}
			}
		}.start();
	}

	/**
	 * 提示更新
	 * @param message
	 */
	public void showDialog(String message){
		
		try{
			// The APK name is the text after the last '/'. For example, ".../app.apk" gives
			// "app.apk", and a URL with no slash gives the whole string. A null URL throws, which
			// is logged, and APKname keeps its old value.
			int iName = MyDB.VersionURL.lastIndexOf("/");
			MyDB.APKname = MyDB.VersionURL.substring(iName+1);
		}catch(Exception e1){
			Log.e(TAG, "showDialog()");
		}
		
		
		if(MyDB.APKname != null){
			final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("发现新版本,是否更新?")
					.setMessage(message).setPositiveButton("更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The download starts only on the positive button; the negative button just
					// closes the dialog.
					mDonwload=new myDonwload(MainActivity.this,MyDB.VersionURL,MyDB.APKname);
					mDonwload.download("学习助手", "版本升级");
				}
			}).setNegativeButton("暂不更新",null).create();
			dialog.show();
		}

	}
    	
	public void Decide(boolean FT) {
		if(sVersion != null){
			try {
				
				
				
				String nowversion = sVersion[0];
				String nowinfo = sVersion[1];
				// A version code of "n" skips the comparison entirely.
				if(!nowversion.equals("n")){
					int nowVersion = MyVersion.getVerCode(this);
					// A non-numeric code throws NumberFormatException, which is caught and logged;
					// getLogin still runs.
					int newVersion = Integer.valueOf(nowversion);
					
					if(newVersion > nowVersion){
						if(MyDB.VersionURL!=null){
							
							// A new code that is a multiple of 5 prompts even on the startup
							// check; other codes prompt only on a manual check. For example, 10
							// prompts at startup, while 11 prompts only after the user taps
							// update.
							if(newVersion % 5 ==0){
								showDialog(nowinfo);
							}else{
								if(FT==false){
									showDialog(nowinfo);
								}
							}
							
						}
					}else{
						if(updataBoolean){
							MyToast.ShowToast(this, "已是最新版本!");
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "Decide");
			}
			
		}
		
		// This runs whether or not a version was obtained, so the login always loads after a
		// check.
		getLogin();
	}

}
