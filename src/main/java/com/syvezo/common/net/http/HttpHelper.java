/*
 * Runs HTTP calls off the main thread and hands the status and response text to a ResponseHandler
 * on the main thread. get, post, put and upload all go through send. post and put send their body
 * as JSON from the shared Gson, which ResponseHandler also uses to parse replies. upload sends a
 * file's raw bytes.
 */
package com.syvezo.common.net.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

public class HttpHelper {
	static final Gson gson = new Gson();

	public static String buildUrl(String host, String path) {
		return "http://" + host + path;
	}

	public static void get(String url, ResponseHandler handler) {
		send("GET", url, null, null, handler);
	}

	public static void post(String url, Object body, ResponseHandler handler) {
		send("POST", url, body, "application/json", handler);
	}

	public static void put(String url, Object body, ResponseHandler handler) {
		send("PUT", url, body, "application/json", handler);
	}

	public static void upload(String url, String filePath, String contentType, ResponseHandler handler) {
		send("POST", url, new File(filePath), contentType, handler);
	}

	private static void send(String method, String url, Object body, String contentType,
			ResponseHandler handler) {
		new Thread(() -> {
			// Stays 0 if the connection fails before a response code arrives, so the handler sees
			// a non-2xx status along with the exception text.
			int status = 0;
			String text;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestMethod(method);
				if (body != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", contentType);
					connection.getOutputStream().write(body instanceof File
							? Files.readAllBytes(((File) body).toPath()) : gson.toJson(body).getBytes());
				}
				status = connection.getResponseCode();
				// Codes of 400 and above are read from the error stream. The \\A delimiter makes
				// the whole body one token, and an empty body gives an empty string.
				Scanner scanner = new Scanner(status < 400 ? connection.getInputStream()
						: connection.getErrorStream()).useDelimiter("\\A");
				text = scanner.hasNext() ? scanner.next() : "";
			} catch (Exception e) {
				text = e.toString();
			}
			int code = status;
			String reply = text;
			new Handler(Looper.getMainLooper()).post(() -> handler.handle(code, reply));
		}).start();
	}
}
