/*
 * Checks the server for a newer build of the app and, when none is needed, keeps a loading image
 * under /sdcard/ current. onCreate reads the installed version code and sends one update-check
 * request only when the network is both connected and available, otherwise it stops at once. The
 * reply flows from callBack through handleResult, which unwraps the envelope, into handleJson.
 * There the installed and server version codes are compared: a newer server build opens
 * UpdateDialogActivity with the message and download URL, otherwise the image named by the server
 * is downloaded by MyAsyncTask if needed. saveImageToSDCard writes it as PNG and records its name
 * both in preferences and in the FILENAME text file.
 */
package com.torriren.doctor.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.SetCheckUpdate;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.FileWriteAndRead;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.logic.LogicSet;
import com.torriren.doctor.ui.person.UpdateDialogActivity;
import com.ixvivel.struct2.classes.NetInfoParams;
import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.core.AjaxCallBack;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.ixvivel.struct2.http.entityhandle.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;

public class VersionService extends Service{
	
	/**
	 * Text file under SDCARD into which the current loading-image name is written, both when the
	 * image already exists and after a fresh download is saved.
	 */
	public static final String FILENAME = "bsk_health_loading_img.text";
	private static final String SDCARD = "/sdcard/";

    private String TAG = VersionService.class.getSimpleName();
    private int getCode;//apk版本号
    private int versionCode;//服务器获取apk版本号
    private String imgUrl;  
    private String url;
    private SetCheckUpdate list;
    private String content="";
    /**
     * Server-given image name, used both as the local file name under SDCARD and as the value
     * stored through SaveLoadName.
     */
    private String fileName;
    private FinalHttp httpRequest;
    private UserSharedData userShare;
    /**
     * Written by the background task and then returned from it, so a failed download returns
     * whatever this field last held.
     */
    private Bitmap bitmap;
    private String filePath; 
	private FileWriteAndRead fileManger;
    

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// The shared preference singleton is given a context before any Get or Save call made
		// later in the reply handling.
		userShare=UserSharedData.getInstance();
		userShare.SetContext(this);
		fileManger = new FileWriteAndRead(getApplicationContext());
		httpRequest = new FinalHttp(this);
		PackageInfo packageInfo;
		try {    
            // If the package lookup fails, the trace is printed and getCode stays 0, so any
            // positive server version counts as newer.
            packageInfo = getApplicationContext().getPackageManager().getPackageInfo(  
            	"com.torriren.doctor", 0);  
            getCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();
        }
		if(NetInfoParams.getInstance(this).isConnected()&&NetInfoParams.getInstance(this).isAvailable()){
    		sendRequest();
    	}else{
    		stopSelf();
    	}
	}
	private void sendRequest() {
		AjaxParams params=new AjaxParams();
		params.put("fileName", "BSKDoctor");
		params.put("m_area", Constants.m_area+"");
		// Request code 0 is passed along, and the reply reaches handleResult or stopSelf through
		// callBack.
		httpRequest.get("https://203.0.113.10:8090/facade/su_checkSoftwareUpdate.do?mobileType=android", params, callBack,0);
	}
	protected void handleJson(int which, String json) {
		
		Log.e(TAG, json+"");
		try {
			list = LogicSet.parseCheckUpdate(json);
			// An empty server version leaves versionCode at its previous value, 0 on the first
			// reply, so no update dialog follows. Example: installed 12 and server "13" gives 12 <
			// 13, which opens the dialog.
			if(!TextUtils.isEmpty(list.getVersionCode())){
				versionCode = Integer.valueOf(list.getVersionCode());
			}
			url = list.getUrl();
			content = list.getContent();
			if(getCode<versionCode){
				Intent intent=new Intent(VersionService.this,UpdateDialogActivity.class);
				// NEW_TASK is needed because the activity is started from a Service context rather
				// than from an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("msg", content);
				intent.putExtra("requesturl", url);
				startActivity(intent);
				stopSelf();
			}else{
				fileName =list.getImgName();
				imgUrl = list.getImgUrl();
		        Log.e(TAG, userShare.GetLoadName()+"   "+fileName);
		        // Example: image name "x.png" gives the path "/sdcard/x.png".
		        filePath = SDCARD + fileName;
		        File file = new File(filePath);
		        // A missing file is downloaded when no name is stored yet or the stored name
		        // differs. If the file is missing but its name is already stored, nothing is done.
		        if (!file.exists()) {
		            if (userShare.GetLoadName() == null) {
		                new MyAsyncTask().execute(imgUrl);  
		            } else {
		                if (!userShare.GetLoadName().equals(fileName)) {
		                    new MyAsyncTask().execute(imgUrl);  
		                }
		            } 
		        } else {
		        	// When the file is already on disk, only its name is recorded, the same
		        	// bookkeeping saveImageToSDCard does after a download.
		        	fileManger.writeFiles(fileName, SDCARD+FILENAME);
		        	userShare.SaveLoadName(fileName);
		        }
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Runs after both branches and after a JSON error, whether or not a download was started.
		stopSelf();
	}
	
	protected void handleResult(int requestCode, HttpResult result) {
		String baseJson = result.baseJson;
		BaseBean baseBean = LogicBase.getInstance().parseData(baseJson);
		// Only code 1 carries data worth parsing; any other code ends the service.
		switch (baseBean.getCode()) {
		case 1:
			handleJson(requestCode, baseBean.getData());// 解析dataJson数据
			break;
		default:
			stopSelf();
			break;
		}
	}
	
	private AjaxCallBack<HttpResult> callBack=new AjaxCallBack<HttpResult>() {
		@Override
		public void onSuccess(HttpResult httpResult) {
			handleResult(httpResult.which, httpResult);
		}
		@Override
		public void onFailure(int which, HttpExceptionResult result) {
			stopSelf();
		}
	};
	
    /**
     * The scale factors are target size over current size. Example: 200x100 to 400x50 gives 2.0
     * horizontally and 0.5 vertically. createBitmap's last argument turns on filtering.
     */
    public Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float)newWidth / width);
        float scaleHeight = ((float)newHeight / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }
    
    /**
     * Any existing file at the path is deleted first. PNG is lossless, so the 100 quality value
     * has no effect on the output.
     */
    public void saveImageToSDCard(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            boolean isSave = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (isSave) {
                fos.flush();
                fos.close();
            }
            fileManger.writeFiles(fileName, SDCARD+FILENAME);
        	userShare.SaveLoadName(fileName);
            Log.e(TAG,"保存成功！");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG,"保存失败！");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG,"保存失败！");
        }
    }

	
    /**
     * Downloads the image off the main thread. onPostExecute then runs on the main thread and
     * either saves the image or shows a toast.
     */
    private class MyAsyncTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The whole response is buffered in memory, 1024 bytes at a time, before decoding.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                URL url = new URL(params[0]);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setDoInput(true);
                con.connect();
                InputStream is = con.getInputStream();
                int max = con.getContentLength();
                int len = -1;
                int process = 0;
                byte[] buffer = new byte[1024];
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                    bos.flush();
                    process += len;
                    // max comes from getContentLength and is -1 when the server sends no length.
                    // onProgressUpdate ignores the values anyway.
                    publishProgress(max, process);
                }
                is.close();
                con.disconnect();
                byte[] bt = bos.toByteArray();
                // decodeByteArray returns null when the bytes are not a decodable image.
                bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;   
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null bitmap covers both a failed download and undecodable bytes, and both show a
            // prompt to check the network.
            if (result != null) {
                saveImageToSDCard(SDCARD + fileName, result);
            } else {
                Toast.makeText(VersionService.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
