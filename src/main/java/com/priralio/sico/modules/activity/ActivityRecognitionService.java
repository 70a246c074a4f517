package com.priralio.sico.modules.activity;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.widget.Toast;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.priralio.sico.common.ActivityPreferences;
import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoActivity;
import com.priralio.sico.model.vo.ActivityVo;
import com.priralio.sico.modules.persistence.ActivityDatabase;

import java.util.List;

/**
 * Each intent is handled by onHandleIntent on a single worker thread, one at a time, so the
 * history read in isRepeatActivity and the save at the end of one intent cannot interleave with
 * another intent's.
 */
public class ActivityRecognitionService extends IntentService {
	
	private final transient String TAG = getClass().toString();
    private final transient ActivityDatabase database = new ActivityDatabase(this);
    private final transient ActivityRecognizer activityRecognizer = new ActivityRecognizer(database);
    
    Handler mHandler;
    
    public ActivityRecognitionService() {
        super("Activity Recognition Service");
        DLog.i(TAG, "ActivityRecognitionService is created.");
        // Handler() binds to the looper of the thread running the constructor, which for a service
        // is the main thread. Work posted to mHandler therefore runs there rather than on the
        // worker thread.
        mHandler = new Handler();
    }
    
    /**
     * 사용자 동작 type 별로 string 으로 변환하여 반환한다.
     */
    private String getNameFromType(int type) {
    	
        // Any type not listed below falls through to "unknown".
        switch(type) {
          case DetectedActivity.IN_VEHICLE:
            return "in_vehicle";
          case DetectedActivity.ON_BICYCLE:
            return "on_bicycle";
          case DetectedActivity.ON_FOOT:
            return "on_foot";
          case DetectedActivity.STILL:
            return "still";
          case DetectedActivity.UNKNOWN:
            return "unknown";
          case DetectedActivity.TILTING:
            return "tilting";
          case DetectedActivity.WALKING:
        	return "walking";
          case DetectedActivity.RUNNING:
            return "running";
        }
        return "unknown";
    }

    /**
     * ON_FOOT 상태일 경우에 POSSIBLE ACTIVITY 에서 2번째의 서브 동작이 
     * 아래 동작 중 하나일 경우 서브 동작 정보를 반환한다. 
     * <p/> 
     * <ul>
     * <li> DetectedActivity.WALKING
     * <li> DetectedActivity.RUNNING
     * </ul>
     */
    private DetectedActivity getSubActivity(ActivityRecognitionResult result) {
    	
    	// Index 1 is the second most probable entry, so at least two entries are needed. Returns
    	// null when there are fewer or when that entry is neither WALKING nor RUNNING.
    	if(result.getProbableActivities().size() > 1) {    	    
	    	final DetectedActivity detectedActivity = result.getProbableActivities().get(1);
	    	
	    	if(detectedActivity.getType() == DetectedActivity.WALKING ||
	    			detectedActivity.getType() == DetectedActivity.RUNNING ) {
	    	    return detectedActivity;
	    	}
    	}
    	
    	return null;
    }
        
    /**
     * 사용자 동작의 반복 여부를 판단한다.
     * 
     * @param type 사용자 동작 type
     * @param repeatCnt 반복 카운트
     * 
     * @return 사용자 동작의 반복 여부 결과
     */
    private boolean isRepeatActivity(int type, int repeatCnt) {
    	
    	boolean isRepeat = true;
    	DLog.d(TAG, "isRepeatActivity()");
    
    	// A repeat count of 1 needs no history, so only the confidence test can trigger a
    	// broadcast. Values below 1 are not special-cased and reach getActivities as zero or less.
    	if(repeatCnt == 1) {
    		return false;
    	}
    
    	/* 사용자의 최근 동작들을 가져온다. */
    	SicoActivities activities = activityRecognizer.getActivities(repeatCnt-1);
    	List<ActivityVo> activityList =  activities.getActivities();
    	DLog.d(TAG, "activities.size()=" + activityList.size());
    
    	/* 저장된 동작 수가 반복횟수와 맞지 않으면 */
    	if(activityList.size() != repeatCnt-1) {
    		return false;
    	}

    	for(int i=0; i<activityList.size(); i++) {
    		DLog.d(TAG, "index=" + i + ", activity=" + activityList.get(i).getActivity());

    		// Compares the type after ON_FOOT substitution, so a stored WALKING does not match a
    		// current ON_FOOT.
    		if(activityList.get(i).getType() != type) {
    			isRepeat = false;
    			break;
    		}
    	}
    
    	return isRepeat;
    }

    /**
     * 서비스에 바인드될 때 호출된다.
     */
    @Override
    public IBinder onBind(Intent intent) {
    	DLog.i(TAG, "onBind");
        return super.onBind(intent);
    }

    /**
     * ActivityRecognitionSerivce 가 생성되었을 때 onCreate() 가 호출된다.
     */
    @Override
    public void onCreate() {
    	DLog.i(TAG, "onCreate");
        super.onCreate();     
    }

    /**
     * ActivityRecognitionSerivce 가 소멸될 때 onDestroy() 가 호출된다.
     */
    @Override
    public void onDestroy() {
    	DLog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * IntentService 를 상속받아 ActivityRecognitionSerivce 가 호출되었을 때 onHandleIntent(Intent intent)가
     * 콜백되며 이곳에 주요 기능들을 배치한다.
     */
    @Override
    protected void onHandleIntent(Intent intent) {           
    	DLog.i(TAG, "onHandleIntent : " + intent.toString());
    	    	
    	/* shared preference 에 저장된 파라미터 설정값들을 갖고 온다 */
    	ActivityPreferences prefs = new ActivityPreferences(this);
        prefs.loadPreference();
        String serviceId = prefs.getServiceId();
        int minConfidence = prefs.getMinConfidence();
        int repeatCount = prefs.getRepeatCount();
        
        DLog.d(TAG, "serivceId=" + serviceId 
        		    + ", minConfidence=" + minConfidence
        		    + ", repeatCount=" + repeatCount);
        
        /* 인텐트에 액티비티 인식 결과가 있을 때만 처리한다 */
        DLog.d(TAG, "ActivityRecognitionResult.hasResult(intent)=" + ActivityRecognitionResult.hasResult(intent));
        // Intents without a recognition result are ignored entirely, and nothing is saved.
        if (ActivityRecognitionResult.hasResult(intent)) {
        	
        	int activity;
        	int confidence;
        	String name;
        	
        	/* 최근 액티비티 결과 */
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            
            DLog.d(TAG, "getElapsedRealtimeMillis=" + result.getElapsedRealtimeMillis());
            
            /* 가장 가능성이 높은 액티비티 결과 */          
            activity = result.getMostProbableActivity().getType();
            confidence = result.getMostProbableActivity().getConfidence();
            name = getNameFromType(activity);
                                  
            DLog.i(TAG, "activity : " + name + ", type : " + activity + ", confidence : " + confidence);
           
            /* ON_FOOT type에 대해 POSSIBLE ACTIVITY 의 2번째 서브 동작이 WALKING 또는 RUNNING 일 경우 
             * 서브 동작 정보로 대체한다. */
            if(activity == DetectedActivity.ON_FOOT) {
            	final DetectedActivity subActivity = getSubActivity(result);
            	
            	if(subActivity != null) {
            		activity = subActivity.getType();
            		confidence = subActivity.getConfidence();
            		name = getNameFromType(activity);
            	}
            }
            
            /* 주어진 조건의 결과값만 반환한다 */
            if(confidence >= minConfidence || isRepeatActivity(activity, repeatCount)) {
            	DLog.i(TAG, "The results for a given condition");
            	
            	// The action is suffixed with serviceId, so a receiver's intent-filter must use
            	// exactly this prefix plus the same id. Only receivers of this app's package get it.
            	final Intent signalTransmitIntent = new Intent("com.priralio.sico.service.ACTIVITY_RECOGNITION_DATA_" + serviceId);
                          	
            	/* 액티비티 결과에 대한 정보를 컨텐츠 컨텍스트 엔진에 전송할 용도로 브로드캐스트 인텐트를 생성한다.
            	 * 
            	 * 시나리오 엔진에서는 이 브로드캐스트 메시지를 받으려면 해당 서비스별로 
            	 * BroadcastReceiver 를 구현하고, intent-filter 를 정의하여 등록하여야 한다. 
            	 * intent-filter 에는 아래 "com.priralio.sico.service.ACTIVITY_RECOGNITION_DATA_" 와 
	             * serviceId를 조합하여 사용한다.
            	 */
            	signalTransmitIntent.putExtra("activity", name);
            	signalTransmitIntent.putExtra("type", activity);
            	signalTransmitIntent.putExtra("confidence", confidence);           	
            	signalTransmitIntent.setPackage(getPackageName());
            	sendBroadcast(signalTransmitIntent);
            }
            
            /* ActivityRecognizer 클래스에 전달하기 위한 SicoActivity 객체 생성한다 */
            Parcel inParcel = Parcel.obtain();
            // Parcel values are read back in write order: message, type, name, confidence. This
            // sequence must stay aligned with what SicoActivity(Parcel) reads.
            inParcel.writeString("activity is " + name);
            inParcel.writeInt(activity);
            inParcel.writeString(name);
            inParcel.writeInt(confidence);
            // Rewind so the constructor reads from the first written value.
            inParcel.setDataPosition(0);
            SicoActivity sicoActivity = new SicoActivity(inParcel);
            inParcel.recycle();                   
            
            DLog.d(TAG, sicoActivity.toString());

            activityRecognizer.saveActivity(sicoActivity);
        }
    }

    /**
     * ActivityRecognitionSerivce 의 시작 요청이 들어 왔을 때 onStart()가 호출된다.
     * 시작 아이디(startId)는 start request 때 부여한 고유 아이디로 현재의 요청을 식별한다.
     */
    @Override
    public void onStart(Intent intent, int startId) 
    {
    	DLog.i(TAG, "onStart");
        super.onStart(intent, startId);
    }

    /**
     * ActivityRecognitionSerivce의 시작을 요청할 때 onStartCommand()가 호출된다. 이때 시작 아이디(startId)는 각
     * 요청(request)를 식별한다.
     */     
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
    	DLog.i(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 프로세스가 종료된 후 서비스가 다시 시작될 때 인텐트를 다시 전달할지 설정한다.
     */
    @Override
    public void setIntentRedelivery(boolean enabled) 
    {
    	DLog.i(TAG, "setIntentRedelivery");
        super.setIntentRedelivery(enabled);
    }
    
    /**
     * 액티비티 Toast 를 발생한다.
     */  
	public class DisplayToast implements Runnable{
	    private final Context mContext;   
	    String mText;
	
	    public DisplayToast(Context mContext, String text){
			this.mContext = mContext;
			mText = text;
		}
	
		public void run(){
		    Toast.makeText(mContext, mText, Toast.LENGTH_SHORT).show();
		}
	}
}
