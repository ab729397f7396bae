/*
 * Posts string requests to one of two endpoints through HttpConnection and returns the reply as a
 * string. The request bytes are passed through M2.M2Encode before sending and the reply through
 * M2.M2Decode. Passwords are masked in the logged copies only, and elapsed time and size are
 * logged. A separate helper writes bytes to a file.
 */
package cn.fendedex.base.http.base.net;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.m2.M2;

import java.io.FileOutputStream;

public class HttpWorker {
	private static final String CLASS_NAME = HttpWorker.class.getSimpleName();

	public static String doPost(String request) throws Exception {
		// "api" is appended directly to the returned base, with no separator added.
		String url = FendedexApp.getZuhaoWebUrl() + "api";
		return doHttpPost(url, request);
	}

	public static String doPostAssistant(String request) throws Exception {
		String url = FendedexApp.serverUrl("https://backend.example/api");
		return doHttpPost(url, request);
	}

	private static String doHttpPost(String url, String request)
			throws Exception {
		// mask passwords before logging
		String requestPrint;
		// The lazy .*? stops at the next quote, e.g. {"password":"abc","x":1} logs as
		// {"password":"*","x":1}; the unmasked request is still what gets sent.
		if (request.contains("\"password\":\"")) {
			requestPrint = request.replaceAll("\"password\":\".*?\"",
					"\"password\":\"*\"");
		} else {
			requestPrint = request;
		}

		HttpConnection pHttpConnection = new HttpConnection();
		long start = System.currentTimeMillis();
		// getBytes here and new String below use the platform default charset.
		byte[] bodyData = pHttpConnection.getBodyStrByPost(url,
				M2.M2Encode(request.getBytes()));
		// null covers the offline case and non-timeout failures; timeouts arrive instead as
		// AssistantException thrown by the call above.
		if (bodyData == null || bodyData.length == 0) {
			throw new Exception("服务器无响应，请稍后再试");
		}
		// Timing stops after the transfer, so decoding is not included in time.
		long end = System.currentTimeMillis();
		// size is the length of the encoded body as received, before decoding.
		long size = bodyData.length;
		byte[] bytds = M2.M2Decode(bodyData);
		if (bytds == null) {
			throw new Exception("服务数据异常，请稍后再试");
		}
		String result = new String(bytds);
		String resultPrint;
		if (result.contains("\"password\":\"")) {
			resultPrint = result.replaceAll("\"password\":\".*?\"",
					"\"password\":\"*\"");
		} else {
			resultPrint = result;
		}
		
		long time = end - start;
		final String logMessage = "time:" + time + "`size:" + size + "\nrequest:"
				+ requestPrint + "\nresponse:" + resultPrint;
		// Calls that take longer than 1000 ms are logged at error level.
		if (time > 1000)
			Logger.error(CLASS_NAME, "doPost", logMessage);
		else
			Logger.info(CLASS_NAME, "doPost", logMessage);
		Logger.printJson(requestPrint, resultPrint);
		return result;
	}

	/**
	 * append chooses between appending and truncating. Returns false only if opening, writing or
	 * flushing fails; a failed close still returns true.
	 */
	public static boolean file_put_contents(String path, byte[] content,
			boolean append) {
		FileOutputStream ous = null;
		try {
			ous = new FileOutputStream(path, append);
			ous.write(content);
			ous.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (ous != null)
				try {
					ous.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return true;
	}

}
