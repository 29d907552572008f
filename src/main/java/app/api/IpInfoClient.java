/*
 * Requests IP information for the device from the service at baseUrl through Retrofit and the
 * shared OkHttp client. The answer is copied into the IpInfoItem singleton and announced on the
 * event bus, with code 0 for success and 1 for failure or no data. Use getInstance, because it is
 * the only path that runs initRetrofit; until that runs, api is null.
 */
package app.api;

import android.util.Log;

import com.vs.vsplayer.http.entity.xsteam.CA01Data.IpInfoItem;

import app.event.model.EventBusPoster;
import app.net.http.SingleOkHttpClient;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IpInfoClient {
	public static final String TAG = "n";

    public static IpInfoClient instance;
    public Retrofit retrofit;
    public ApiService api;
    public static String baseUrl = "https://ipapi.co/";
    public static final int RETRY_COUNT = 4;


    /**
     * Synchronized so that concurrent first calls create only one instance and build Retrofit only
     * once.
     */
    public static synchronized IpInfoClient getInstance(){
        if(instance == null){
            instance = new IpInfoClient();
            instance.initRetrofit();
        }
        return instance;
    }
    
    public String getBaseUrl(){
    	Log.d(TAG, "apiBaseUrl() IPInfoHttpUrl="+baseUrl);

        return baseUrl;
    }

    public Observable<IpInfoItem> fetchIpInfo() {
    	Log.d(TAG, "getIpInfo() start.");
    	return  api.getServerIpInfo();
    }
    
    public void loadIpInfo(){
    	fetchIpInfo()
    	.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    	.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    	.subscribe(new ApiObserver<IpInfoItem>() {
    		@Override
    		public void handleResult(IpInfoItem fr_IpInfo) {
    			if (fr_IpInfo != null){
    				// The shared IpInfoItem is updated before the event is posted, so subscribers
    				// that read the singleton see the new values.
    				IpInfoItem.getInstance().copyFrom(fr_IpInfo);
    				Log.d(TAG, "getIpInfoData() fr_IpInfo="+fr_IpInfo.toString());
    				
					EventBusPoster.post(0, fr_IpInfo);
    			}
    			else {
					EventBusPoster.post(1, fr_IpInfo);
    			}
    		}

    		@Override
    		public void showError(int errorCode, String errorMsg) {
				// Any request failure posts code 1 with a null item and drops the error details.
				EventBusPoster.post(1, (IpInfoItem) null);
    		}      		
    	});
    }    

    /**
     * baseUrl is read only here, so changing the static field later has no effect on an instance
     * that is already built.
     */
    public void initRetrofit(){
        retrofit = new Retrofit.Builder()
        		.baseUrl(getBaseUrl())
        		.addConverterFactory(GsonConverterFactory.create())
        		.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        		.client(SingleOkHttpClient.getClient())
        		.build();
        api = retrofit.create(ApiService.class);
    }      

}
