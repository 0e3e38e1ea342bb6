/*
 * Sends an optional file plus optional text fields to a URL as a hand-built multipart/form-data
 * POST and returns the response body. Text fields are written first, each as its own part, then
 * the file is streamed straight from disk, and the body ends with the closing boundary. Any
 * non-200 status or any exception yields null, with the error logged.
 */
package com.lanvelor.platform.hgtv.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import tutu.Logger;

public final class UploadUtil {
	
	private static final String PREFIX_DASHES = "--";   
	private static final String LINE_BREAK = "\r\n";
	private static final String MULTIPART_TYPE = "multipart/form-data"; 
	private static final String LOG_TAG =  "UploadUtil";
	private static final int READ_TIMEOUT = 100*1000; 
	private static final int CONNECT_TIMEOUT = 100*1000;
	private static final String CHARSET = "utf-8";
	/**
	 * Created once per class load and shared by all uploads.
	 */
	private static final String BOUNDARY =  UUID.randomUUID().toString(); 
	
    /**
     * Returns the body only for status 200; other statuses and every exception, runtime ones
     * included, return null.
     */
    public static String uploadFile(File file, String fileFormName,
                                    String requestURL , Map<String, String> params) {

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
            conn.setRequestProperty("Content-Type", MULTIPART_TYPE +";boundary=" + BOUNDARY); 

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream()); 
            int bytes = 0;
            
            // One builder is reused, cleared before each field and again before the file part, so
            // no text from one part leaks into the next.
            StringBuilder sb = new StringBuilder();
            if ( params != null && params.size() > 0 ){
	            Iterator<Entry<String, String>> it = params.entrySet().iterator();
	            
	            while(it.hasNext()){
	            	Entry<String, String> entry = it.next();
	            	String key = entry.getKey();
	            	String value = entry.getValue();
	            	sb.delete(0, sb.length());
	            	sb.append(PREFIX_DASHES).append(BOUNDARY).append(LINE_BREAK);
	            	sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_BREAK)
	            			.append(LINE_BREAK);
	            	sb.append(value).append(LINE_BREAK);
	            	
	            	dos.write(sb.toString().getBytes());
	            }
            }
            
            sb.delete(0, sb.length());
            // With a null file no file part is written, but the closing delimiter is still sent,
            // so only the fields reach the server.
            if ( file != null ) {
            	sb.append(PREFIX_DASHES).append(BOUNDARY).append(LINE_BREAK);
	            StringBuilder sb1 = sb;
	            // The sent filename is a random UUID, an underscore and the local name, e.g.
	            // photo.png becomes <uuid>_photo.png.
	            sb1.append("Content-Disposition:form-data; name=\""+fileFormName+"\"; filename=\""
	                            + (UUID.randomUUID().toString() + "_" + file.getName()) + "\"" + LINE_BREAK);  
	            // The part is always labelled image/jpg, whatever the file contains.
	            sb1.append("Content-Type:image/jpg" + LINE_BREAK); 
	            sb1.append(LINE_BREAK);  
	            dos.write(sb1.toString().getBytes());  
	            
	            InputStream is = new FileInputStream(file);
	            // Logs the size in KB by integer division, so a 3000-byte file logs 2.
	            Logger.debug(LOG_TAG, "upload file len %d", is.available() / 1024);
	            byte[] bufferOut1 = new byte[1024];
	            // Streams in 1024-byte chunks, so the file is never held whole in memory.
	            while ((bytes = is.read(bufferOut1)) != -1) {  
	                dos.write(bufferOut1, 0, bytes);  
	            }  
	            is.close(); 
            }
            
            dos.write(LINE_BREAK.getBytes());  
            byte[] end_data = (PREFIX_DASHES + BOUNDARY + PREFIX_DASHES + LINE_BREAK).getBytes();   
            dos.write(end_data);  
            dos.flush(); 

            int res = conn.getResponseCode();	
            Logger.debug(LOG_TAG, "response code: %d", res);
            if (200 == res) {  
            	Logger.debug(LOG_TAG, "request success");  
                InputStream input = conn.getInputStream();
                StringBuilder sb1 = new StringBuilder();  
                int ss;  
                // Each byte is appended as one char, so the body is read as single-byte
                // characters, not decoded as UTF-8.
                while ((ss = input.read()) != -1) {  
                    sb1.append((char) ss);  
                }  
                String result = sb1.toString();  
                Logger.debug(LOG_TAG, "result : %s", result);
                return result;
            } else{  
            	Logger.debug(LOG_TAG, "request error");  
            }  
        } catch (Exception e) {
            // file may be null here, in which case the log shows null for the name.
            Logger.error(LOG_TAG, "Upload file %s error %s", file != null ? file.getName() : null, e.toString());
        }
        
        return null;
    } 
}
