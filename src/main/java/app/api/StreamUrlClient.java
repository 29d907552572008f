/*
 * Asks the active account's server for a playable stream URL. On each getStreamUrl call, Retrofit
 * is rebuilt against the server URL with its port removed, the shared headers are reset to the
 * single action entry, and the request item is posted. The outcome goes to the event bus with code
 * 0 when the reply has a non-empty cmd and code 1 otherwise. The static account and headers fields
 * are shared by every instance.
 */
package app.api;

import android.util.Log;

import com.google.gson.Gson;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.StreamUrlItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrlRequestItem;

import app.account.cache.AccountHelper;
import app.event.model.EventBusPoster;
import app.net.http.SingleOkHttpClient;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class StreamUrlClient {
	public static final String TAG = "m";
	public static StreamUrlClient instance;
	public String actionKey = "action";
	public String actionValue = "get_stream_url";

    public Retrofit retrofit;
    
    /**
     * Filled from AccountHelper on the first getApiBaseUrl call and then reused; it changes only
     * if something sets it back to null.
     */
    public static Account account;
    public static HashMap<String,String> headers;

    public ApiService api;

	public static synchronized StreamUrlClient getInstance(){
		if(instance == null){
			instance = new StreamUrlClient();
		}
		return instance;
	}
	
    /**
     * Empties the old map, so any holder of that reference also sees it cleared, and then installs
     * a new empty map.
     */
    public static void clearHeaders(){
    	if (headers != null){
    		headers.clear();
    	}
		headers = new HashMap<String, String>();
    }
    
    public String getApiBaseUrl(){
    	if(account == null){
     		account = AccountHelper.getActiveAccount();
    	}
    	
    	String UrlTotal = account.getServerUrl();
    	Log.d(TAG, "apiBaseUrl() UrlTotal="+UrlTotal);
    	
    	// Cut the server URL at its last ':' (the port part), when it has one
    	int t_Index = UrlTotal.lastIndexOf(":");
    	String UrlApi = t_Index > UrlTotal.indexOf("//") ? UrlTotal.substring(0, t_Index) : UrlTotal;
    	Log.d(TAG, "apiBaseUrl() UrlApi="+UrlApi);
    	return UrlApi;
    	
    } 
	    
    public void initRetrofit(){
        retrofit = new Retrofit.Builder()
        		.baseUrl(getApiBaseUrl())
        		.addConverterFactory(GsonConverterFactory.create())
        		.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        		.client(SingleOkHttpClient.getClient())
        		.build();
        api = retrofit.create(ApiService.class);
    }

    public void getStreamUrl(StreamUrlRequestItem fr_StreamUrlRequestItem){
    	// buildStreamUrlRequest runs synchronously on the caller's thread, so the Retrofit rebuild
    	// and the header reset are finished before the subscription starts.
    	buildStreamUrlRequest(fr_StreamUrlRequestItem)
    	.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    	.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    	.subscribe(new ApiObserver<StreamUrlItem>() {
    		@Override
    		public void handleResult(StreamUrlItem fr_StreamUrlItem) {
    			if (fr_StreamUrlItem != null){

        			String t_Cmd = fr_StreamUrlItem.getCmd();
        			Log.d(TAG, "getStreamUrl() Cmd="+t_Cmd);
        			
        			// Success requires a non-null, non-empty cmd; a reply without one is still
        			// posted, but with code 1.
        			if (t_Cmd!=null && t_Cmd.length()>0){
						EventBusPoster.post(0, fr_StreamUrlItem);
        			}
        			else {
        				Log.e(TAG, "getStreamUrl() Cmd is null, error.");
        				
						EventBusPoster.post(1, fr_StreamUrlItem);
        			}
    			}
    			else {
    				Log.e(TAG, "getStreamUrl() fr_StreamUrlInfo is null, error.");
    				
					EventBusPoster.post(1, fr_StreamUrlItem);
    			}
    			
    		}

    		@Override
    		public void showError(int errorCode, String errorMsg) {
    			Log.e(TAG, "getStreamUrl() onFail, error, code="+errorCode);
				// The failure event carries a null item; the error code appears only in the log.
				EventBusPoster.post(1, (StreamUrlItem) null);
    		}      		
    	});
    }
    
	public Observable<StreamUrlItem> buildStreamUrlRequest(StreamUrlRequestItem fr_StreamUrlRequestItem) {
		// Retrofit is rebuilt on every request so the base URL follows the cached account's server
		// URL.
		instance.initRetrofit();
		StreamUrlClient.clearHeaders();
		
		headers.put(actionKey, actionValue);

		Log.d(TAG, "getStreamUrlData() fr_StreamUrlRequestItem="+fr_StreamUrlRequestItem.toString());
    	
    	Gson t_JsonParser = new Gson();
		// This JSON is used only for the log line; the actual body is serialized by Retrofit's
		// Gson converter.
		String t_Json = t_JsonParser.toJson(fr_StreamUrlRequestItem);
    	Log.d(TAG, "getStreamUrlData() fr_StreamUrlRequestItem.json="+t_Json);

        // A copy of headers is passed, so a later clearHeaders call cannot change the map already
        // handed to this request.
        return api.postStreamUrl(new HashMap<String, String>(headers), fr_StreamUrlRequestItem);
    }
}
