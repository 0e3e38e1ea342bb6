/*
 * Uploads a bitmap as JPEG in a hand-built multipart/form-data POST and reports progress to an
 * optional listener. Text fields are written first, then the image part, and the body ends with
 * the boundary followed by two dashes. The other helpers read a whole file into memory and decode
 * a scaled, rotated bitmap from a path.
 */
package com.lanvelor.platform.hgtv.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import tutu.Logger;

public class ImageUploadUtil {
	
	private static final String PREFIX_DASHES = "--";   
	private static final String LINE_BREAK = "\r\n";
	private static final String MULTIPART_TYPE = "multipart/form-data"; 
	private static final String LOG_TAG =  "ImageUploadUtil";
	private static final String CHARSET = "utf-8";
	/**
	 * Generated once when the class loads, so every upload in the process shares this boundary.
	 */
	private static final String BOUNDARY =  UUID.randomUUID().toString(); 

	/**
	 * Both timeouts are in milliseconds, 100 seconds each.
	 */
	private static int READ_TIMEOUT = 100*1000; 
	private static int CONNECT_TIMEOUT = 100*1000;
	
    /**
     * Returns the body decoded as UTF-8 on status 200, an empty string for any other status, and
     * the exception message on a malformed URL or I/O failure. It blocks on network I/O, so call
     * it off the Android main thread.
     */
    public static String uploadBitmap(Bitmap bitmap, String fileFormName, String requestURL , 
    		Map<String, String> params, final ProgressListener listener) { 
        try { 
            URL url = new URL(requestURL); 
            HttpURLConnection conn = (HttpURLConnection) url .openConnection(); 
            conn.setReadTimeout(READ_TIMEOUT);   
            conn.setConnectTimeout(CONNECT_TIMEOUT); 

            conn.setDoInput(true); 
            conn.setDoOutput(true); 
            conn.setUseCaches(false); 
            conn.setRequestMethod("POST"); 
            conn.setRequestProperty("Charset", CHARSET);   
            conn.setRequestProperty("connection", "keep-alive"); 
            // The boundary here must match the delimiter lines written into the body, or the
            // server cannot split the parts.
            conn.setRequestProperty("Content-Type", MULTIPART_TYPE +";boundary=" + BOUNDARY); 
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream()); 
            
            //添加 请求参数
            if ( params != null && params.size() > 0 ){
            	Iterator<String> it = params.keySet().iterator();
            	
            	while (it.hasNext()){
            		StringBuffer sb = new StringBuffer();
            		String key = it.next();
            		String value = params.get(key);
            		
            		// Each field is its own part: delimiter line, a Content-Disposition naming the
            		// key, a blank line, then the value and CRLF.
            		sb.append(PREFIX_DASHES).append(BOUNDARY).append(LINE_BREAK);
		            sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_BREAK)
		            			.append(LINE_BREAK);
		            sb.append(value).append(LINE_BREAK);
		            
		            String p = sb.toString();
		            Logger.verbose(LOG_TAG, key + "=" + p + "##");
		            // getBytes() with no argument uses the platform default charset, not CHARSET.
		            dos.write(p.getBytes());
            	}
            }
            
            //添加 图片数据
            StringBuffer sb1 = new StringBuffer();  
            sb1.append(PREFIX_DASHES).append(BOUNDARY).append(LINE_BREAK);  
            // The sent filename is a fresh random UUID plus .jpg.
            sb1.append("Content-Disposition:form-data; name=\""+fileFormName+"\"; filename=\""  
                            + UUID.randomUUID().toString() + ".jpg\"" + LINE_BREAK);  
            sb1.append("Content-Type:image/jpg" + LINE_BREAK);  
            sb1.append(LINE_BREAK);  
            dos.write(sb1.toString().getBytes());
            
            InputStream is = null;
            {
	            ByteArrayOutputStream out = new ByteArrayOutputStream();
	    		// Compression finishes in memory before sending, so the total size is known up
	    		// front.
	    		bitmap.compress(CompressFormat.JPEG, 100, out);

	    		byte[] arrs = out.toByteArray();
	    		is = new ByteArrayInputStream(arrs);
            }
            // For a ByteArrayInputStream available() is the full length, e.g. 250000 bytes, logged
            // as 244 by integer division.
            final int total = is.available();
            Logger.debug("compressImage upload ：", String.format(total / 1024 +""));  
            
            long count = 0;  
            int bytes = 0;  
            byte[] bufferOut = new byte[1024];
            if ( listener != null ){
            	listener.onProgress(0, total);
            }
            // Writes 1024-byte chunks and reports the running count after each; a 2500-byte image
            // reports 0, 1024, 2048, then 2500 of 2500.
            while ((bytes = is.read(bufferOut)) != -1) {  
                count += bytes;  
                dos.write(bufferOut, 0, bytes);  
                if ( listener != null){
                	listener.onProgress(count, total);
                }
            } 
            try{
            	is.close();
            }catch(Exception e){}
            
            // A CRLF ends the image part before the closing delimiter.
            dos.write(LINE_BREAK.getBytes());  
            byte[] end_data = (PREFIX_DASHES + BOUNDARY + PREFIX_DASHES + LINE_BREAK).getBytes();   
            dos.write(end_data);  
            
            dos.flush(); 

            // Reading the status completes the request and waits for the server or the read
            // timeout.
            int res = conn.getResponseCode();
            Logger.debug(LOG_TAG,"response code:"+res);  
            if (res==200) {  
            	Logger.debug("request success","");  
                InputStream input = conn.getInputStream();  
                ByteArrayOutputStream response = new ByteArrayOutputStream();  
                int nextByte;  
                while ((nextByte = input.read()) != -1) {  
                    response.write(nextByte);  
                }  
                String result = response.toString(CHARSET);  
                Logger.debug(LOG_TAG + "result : ",result);  
                return result;
            } else{  
            	Logger.debug(LOG_TAG,"request error");  
            	return "";
            }  
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
            Logger.debug("upload Exception: ", e.getMessage());
            return e.getMessage();
        } catch (IOException e) {  
            e.printStackTrace();  
            Logger.debug("upload Exception: ", e.getMessage());
            return e.getMessage();
        }  
    }
    
    private static InputStream toJpegStream(Bitmap bm){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(CompressFormat.JPEG, 100, out);
		return new ByteArrayInputStream(out.toByteArray());
    }
    
    /**
     * Receives bytes written so far and the total image size, on the uploading thread.
     */
    public static interface ProgressListener {
    	public void onProgress(long byteWrite, long byteTotal);
    }
    
    /**
     * Returns null if the file cannot be opened or a read fails; otherwise the whole file, read
     * one byte at a time.
     */
    public static byte[] readFileBytes(String path){
    	File f = new File(path);
    	
    	FileInputStream is = null;
    	
    	try {
			is = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
    	if (is == null) {
    		return null;
    	}
    	byte[] buff = null;
    	try {
    		ByteArrayOutputStream os = new ByteArrayOutputStream();
    		int c = is.read();
			while (c != -1 ) {
				os.write(c);
				c = is.read();
			}

			buff = os.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
    	return buff;
    }
    
    public static Bitmap decodeSampledBitmap(String path){
		// Reads the rotation angle before decoding, then passes the decoded bitmap and that angle
		// to rotateBitmap.
		int degree = BitmapUtils.readExifRotation(path);
		
		Bitmap bmp = BitmapUtils.decodeScaledFile(path, 1024, 1024, 200);
		//解决旋转问题
		bmp = BitmapUtils.rotateBitmap(degree, bmp);
		
		return bmp;
    }
}
