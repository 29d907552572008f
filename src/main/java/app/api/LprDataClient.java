/*
 * Sends an Lsr_body as JSON to a URL the caller supplies, using a blocking OkHttp call on a new
 * thread. The reply is parsed into LprDataItem and reported on the event bus: code 0 with the
 * parsed item, or code 1 with null when parsing yields nothing or the call throws.
 */
package app.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.LprDataItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.Lsr_body;

import app.event.model.EventBusPoster;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;

public class LprDataClient {
	public static final String TAG = "l";
	public static LprDataClient instance;
	public String lastUrl;
    public OkHttpClient client;
    
    public static synchronized LprDataClient getInstance(){
        if(instance == null){
        	instance = new LprDataClient();
        	instance.init();
        }
        return instance;
    }

    private void init(){
    	client = new OkHttpClient();
    }
    
    /**
     * Each call starts its own thread, so several concurrent requests may post their results in
     * any order.
     */
    public void requestLprData(final String url, final Lsr_body fr_Lsr_body){
		new Thread(){
			@Override
			public void run(){
				sendLprRequest(url, fr_Lsr_body);
			}
		}.start();
    }


    
    private void sendLprRequest(final String url, final Lsr_body fr_Lsr_body){

    	final String okHttpMediaType = "application/json; charset=utf-8";
        MediaType type = MediaType.parse(okHttpMediaType);

        Gson t_JsonParser = new Gson();
		String t_Json = t_JsonParser.toJson(fr_Lsr_body);
		// The body is serialized with Gson and sent as UTF-8 JSON; the same Gson instance later
		// parses the reply.
		RequestBody body = RequestBody.create(type, t_Json);
 
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();

	    // try-with-resources closes the response and its body on every path, including the
	    // exception path.
	    try (Response response = client.newCall(request).execute()) {
            // Only a 2xx reply is parsed; any other status falls through without posting an event.
            if (response.isSuccessful()) {
    			String t_String = response.body().string();
    			
        		// Gson returns null for an empty body, which leads to the code 1 branch below.
        		LprDataItem fr_LprDataItem = t_JsonParser.fromJson(t_String, LprDataItem.class);
        		if (fr_LprDataItem != null){
        			Log.d(TAG, "ReqStreamLprData() getSuccess="+fr_LprDataItem.getSuccess());

        			EventBusPoster.post(0, fr_LprDataItem);
        		}
        		else {
        			Log.e(TAG, "ReqStreamLprData() lpl_data is null, error.");
        			
        			EventBusPoster.post(1, fr_LprDataItem);
        		}
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            Log.e(TAG, "ReqStreamLprData() lpl_data is null, error.");
			
            // Network errors and malformed JSON both end here, posting code 1 with a null item.
            EventBusPoster.post(1, (LprDataItem) null);
    	}
    }
    
}
